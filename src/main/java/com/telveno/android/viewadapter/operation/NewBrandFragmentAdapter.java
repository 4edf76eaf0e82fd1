/*
 * Fragment pager over fragments and titles supplied by the caller and paired by index, with the
 * fragment list setting the page count. It records the primary fragment so callers can reach the
 * visible page.
 */
package com.telveno.android.viewadapter.operation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class NewBrandFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Needs at least as many entries as fragments, since getPageTitle indexes it directly.
     */
    private String[] titles;
    private ArrayList<Fragment> fragments;

    private Fragment currentFragment;

    public NewBrandFragmentAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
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
        // A null or empty fragment list gives 0 pages.
        return fragments != null && fragments.size() > 0 ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Null before the first call; it then tracks the page the pager last made primary.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
