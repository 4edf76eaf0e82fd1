/*
 * Provides a fixed two-page pager of LiveVideoFragment: page 0 is built with
 * LiveVideoFragment.EMPTY_TAG and page 1 with "1".
 */
package com.telveno.android.viewadapter.community;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telveno.android.presenter.fragment.community.LiveVideoFragment;

public class LiveVideoAdapter extends FragmentPagerAdapter {

    public LiveVideoAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is checked first; every other position falls through to the "1" page.
        if (0 == position) {
            return LiveVideoFragment.newInstance(LiveVideoFragment.EMPTY_TAG);
        }
        return LiveVideoFragment.newInstance("1");
    }

    @Override
    public int getCount() {
        return 2;
    }
}
