/*
 * Fragment pager for price-range tabs. Tab titles come from the price ranges, and fragments come
 * from a list built by the caller, paired with the ranges by index. The page count follows the
 * price ranges, so the fragment list needs at least as many entries. setPrimaryItem records the
 * visible fragment for getCurrentFragment.
 */
package com.telveno.android.viewadapter.operation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.telveno.android.data.operation.JoinSingleData;

import java.util.ArrayList;
import java.util.List;

public class JoinSingleAdapter extends FragmentPagerAdapter {
    /**
     * Sets both the page count and each tab's name.
     */
    private List<JoinSingleData.Price_between> priceRanges;
    /**
     * Supplied ready-made by the caller; getItem returns entries from it, not new instances.
     */
    private ArrayList<Fragment> fragments;


    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private Fragment currentFragment;

    public JoinSingleAdapter(FragmentManager fm, List<JoinSingleData.Price_between> priceRanges, ArrayList<Fragment> fragments) {
        super(fm);
        this.priceRanges = priceRanges;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Null or empty gives 0 pages.
        return priceRanges != null && priceRanges.size() > 0 ? priceRanges.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return priceRanges.get(position).getName();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Stored before delegating to the base class so callers can reach the page currently
        // shown.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
