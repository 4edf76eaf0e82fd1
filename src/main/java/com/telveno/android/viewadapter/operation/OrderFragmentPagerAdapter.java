/*
 * Serves a fixed list of order fragments to a ViewPager; page count and order follow the list
 * exactly. No page titles are supplied.
 */
package com.telveno.android.viewadapter.operation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我的订单: 线上订单, 门店订单, 拼团订单.
 */
public class OrderFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public OrderFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
