/*
 * Supplies the three fragments of the brand section pager: category, brand and flagship at
 * positions 0 to 2. getItem creates a new fragment per call, and the FragmentPagerAdapter base
 * keeps fragments it has created in the FragmentManager.
 */
package com.telveno.android.viewadapter.operation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telveno.android.presenter.fragment.commodity.BrandOperationFragment;
import com.telveno.android.presenter.fragment.commodity.ClassifyOperationFragment;
import com.telveno.android.presenter.fragment.commodity.FlagshipOperationFragment;

public class HomeBrandAdapter extends FragmentPagerAdapter {

    /**
     * These constants are the switch cases in getItem and must stay within 0 to getCount() - 1.
     */
    public static final int TYPE_CLASSIFY = 0;
    public static final int TYPE_BRAND = 1;
    public static final int TYPE_FLAGSHIP = 2;

    public HomeBrandAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 2 match no case and return null.
        Fragment fragment = null;
        switch (position) {
            case TYPE_CLASSIFY:
                fragment = new ClassifyOperationFragment();
                break;
            case TYPE_BRAND:
                fragment = new BrandOperationFragment();
                break;
            case TYPE_FLAGSHIP:
                fragment = new FlagshipOperationFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at 3 to match the three TYPE constants.
        return 3;
    }
}
