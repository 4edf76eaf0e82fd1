/*
 * Hosts two comment pages in a ViewPager that is kept in step with a TabLayout, backed by two
 * UserCommentFragment instances with "index" 0 and 1. Both pages and the tab labels come from one
 * UserCenterVPAdapter built over the fragment list and the evaluateTitles array. Page 0 also gets
 * the title array in its arguments. Each onStart looks in the host Activity's Intent for a
 * "comments" bundle, which page 0 writes there. When the bundle is present, evaluateTitles is
 * replaced and the adapter is told to refresh.
 */
package com.telveno.android.presenter.fragment.member;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.viewadapter.member.UserCenterVPAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserCommentCenterFragment extends Fragment {
    private Activity mActivity;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    //评论标题（两个分别是待评价，已评价）
    public String[] evaluateTitles = new String[]{"待评价(0)", "已评价"};

    private UserCenterVPAdapter pagerAdapter;
    private int position;
    private List<Fragment> fragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.pager_order_center_slidingbase, null);
        // The fragment list must exist before initTabs, because the pager adapter is built from
        // it.
        initFragments();
        initTabs(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        loadTitlesFromIntent();
    }

    private void initTabs(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.order_title_tablayout);
        viewPager = (ViewPager) view.findViewById(R.id.vp_usercenter_order_content);
        // There are only two pages, so a limit of 2 keeps both pages alive and neither list is
        // rebuilt when the user swipes.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new UserCenterVPAdapter(getChildFragmentManager(), mActivity, fragments, evaluateTitles);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                position = tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The adapter is attached before the tabs are built from it. The page-change listener
        // moves the selected tab when the user swipes, and the tab listener above moves the pager
        // when a tab is tapped.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        TabLayout.TabLayoutOnPageChangeListener listener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(listener);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // Index 0 is the pending list and index 1 the commented list. Only page 0 gets the titles,
        // because only it writes the pending count back.
        for (int i = 0; i < 2; i++) {
            UserCommentFragment fragment = new UserCommentFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            if (i == 0) {
                bundle.putStringArray("evaluateTitle", evaluateTitles);
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    private void loadTitlesFromIntent() {
        // The bundle is null until page 0 has loaded at least one pending comment, so on the first
        // start the default titles stay.
        Bundle extras = mActivity.getIntent().getBundleExtra("comments");
        if (extras != null) {
            evaluateTitles = extras.getStringArray("evaluateTitle");
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
