/*
 * Hosts a tab strip over a ViewPager whose pages come from HomeCommunityLiveAdapter. The adapter
 * is built on the child fragment manager, so those pages are nested under this fragment.
 */
package com.telveno.android.presenter.fragment.community;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.viewadapter.operation.HomeCommunityLiveAdapter;

public class HomeCommunityLiveFragment extends Fragment {

    private View view;
    private TabLayout mTabLayout;
    private ViewPager viewPager;
    private HomeCommunityLiveAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view, pager adapter and tab link are created on the first call only; later calls
        // return the same view without building a second adapter.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.community_fragment_operation, null);
            mTabLayout = (TabLayout) view.findViewById(R.id.tabl_home_community_live);
            viewPager = (ViewPager) view.findViewById(R.id.viewpager_community);
            adapter = new HomeCommunityLiveAdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);
            mTabLayout.setupWithViewPager(viewPager);

        }


        return view;
    }

}
