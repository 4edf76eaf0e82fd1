/*
 * Hosts three brand tabs in a SlindingBaseView, whose adapter is a BrandPartAdapter built from the
 * tab titles.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.component.slindingview.SlindingBaseView;
import com.telveno.android.component.slindingview.adapter.BasicAdapter;
import com.telveno.android.viewadapter.commodity.BrandPartAdapter;

public class BrandContentFragment extends Fragment {

    private SlindingBaseView slidingView;
    private String tabTitles[] = new String[]{"旗舰店", "所有品牌", "集合店"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        slidingView = new SlindingBaseView(this.getActivity()) {
            @Override
            protected BasicAdapter initAdapter() {
                // The child fragment manager ties fragments created for the tabs to this fragment
                // rather than to the activity.
                return new BrandPartAdapter(getChildFragmentManager(), tabTitles);
            }
        };
        return slidingView.rootView;
    }
}
