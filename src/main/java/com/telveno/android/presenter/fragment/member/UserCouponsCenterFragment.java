/*
 * Hosts two coupon pages in a ViewPager tied to a TabLayout, the same way the comment center does.
 * Two UserCouponsFragment instances are built with "index" 0 for usable and 1 for unusable
 * coupons. They are labelled with the fixed tabTitles through UserCenterVPAdapter. Nothing here
 * reads the Intent, so the titles never change.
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

public class UserCouponsCenterFragment extends Fragment {
    private Activity mActivity;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private UserCenterVPAdapter pagerAdapter;

    public String[] tabTitles = new String[]{"可用优惠券", "不可优惠券"};
    private int position;
    private List<Fragment> fragments;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.pager_order_center_slidingbase, null);
        // The fragment list has to exist before initTabs hands it to the pager adapter.
        initFragments();
        initTabs(view);
        return view;
    }


    private void initTabs(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.order_title_tablayout);
        viewPager = (ViewPager) view.findViewById(R.id.vp_usercenter_order_content);
        // With only two pages, this keeps both coupon pages alive while swiping.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new UserCenterVPAdapter(getChildFragmentManager(), mActivity, fragments, tabTitles);
        // Tapping a tab moves the pager to the same index.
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

        // The tabs are built from the adapter after it is attached. The page-change listener moves
        // the tab highlight when the user swipes.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        TabLayout.TabLayoutOnPageChangeListener listener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(listener);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // Each page learns its coupon type only from the "index" argument.
        for (int i = 0; i < 2; i++) {
            UserCouponsFragment fragment = new UserCouponsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }
}
