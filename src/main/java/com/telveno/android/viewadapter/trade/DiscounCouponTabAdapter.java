/*
 * Serves a fixed list of fragments to a pager through FragmentPagerAdapter. Page i shows
 * fragments.get(i) and the page count is the list size, so the list must not be null.
 */
package com.telveno.android.viewadapter.trade;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

//优惠券Tab中的适配器
public class DiscounCouponTabAdapter  extends FragmentPagerAdapter {


    ArrayList<Fragment> fragments;

    public DiscounCouponTabAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
            super(fm);
        this.fragments=fragments;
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
