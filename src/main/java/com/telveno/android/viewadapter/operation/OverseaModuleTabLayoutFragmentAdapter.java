/*
 * Serves a fixed list of fragments as ViewPager pages and remembers which fragment the pager last
 * made primary, so callers can reach the visible page through getCurrentFragment. getCount treats
 * a null list as zero pages, but getItem reads the list directly.
 */
package com.telveno.android.viewadapter.operation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * 海外模块首页底部四个页面
 */
public class OverseaModuleTabLayoutFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private Fragment currentFragment;

    public OverseaModuleTabLayoutFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // This is recorded before the super call on every setPrimaryItem, so getCurrentFragment
        // returns null until the pager first sets a primary page.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
