/*
 * Pages a fixed list of fragments and labels each page from a parallel title array, so titles[i]
 * names fragments[i]. The page count comes from the fragment list only, so the title array needs
 * at least as many entries.
 */
package com.telveno.android.viewadapter.operation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 品牌筛选抽屉: 热门品牌 / 所有品牌 两页.
 */
public class ScreenBrandFragmentViewPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private List<Fragment> fragments;

    public ScreenBrandFragmentViewPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // This list has no null check, unlike the other adapters here, so fragments must be
        // non-null.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
