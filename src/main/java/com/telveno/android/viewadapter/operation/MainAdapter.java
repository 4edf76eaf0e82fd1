/*
 * Fragment pager for the app's five main tabs: home, mall, store, community and user, at positions
 * 0 to 4. getItem creates a new fragment for a position, and the base FragmentPagerAdapter keeps
 * it in the FragmentManager. setPrimaryItem tracks the fragment the pager is showing, and
 * getCurrentFragment exposes it.
 */
package com.telveno.android.viewadapter.operation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.telveno.android.presenter.fragment.commodity.StoreFragment;
import com.telveno.android.presenter.fragment.member.UserFragment;
import com.telveno.android.presenter.fragment.operation.HomeCommunityFragment;
import com.telveno.android.presenter.fragment.operation.NewHomeFragment;
import com.telveno.android.presenter.fragment.operation.ShoppingMallTestFragment;

public class MainAdapter extends FragmentPagerAdapter {

    /**
     * Public position values used by getItem's switch and available to select a tab.
     */
    public static final int TYPE_HOME = 0;
    public static final int TYPE_MALL = 1;
    public static final int TYPE_STORE = 2;
    public static final int TYPE_COMMUNITY = 3;
    public static final int TYPE_USER = 4;

    public MainAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 4 return null.
        Fragment fragment = null;
        switch (position) {
            case TYPE_HOME:
                fragment = new NewHomeFragment();
                break;
            case TYPE_MALL:
                fragment = new ShoppingMallTestFragment();
                break;
            case TYPE_STORE:
                fragment = new StoreFragment();
                break;
            case TYPE_COMMUNITY:
                fragment = new HomeCommunityFragment();
                break;
            case TYPE_USER:
                fragment = new UserFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must equal the number of TYPE constants.
        return 5;
    }

    /**
     * Null until the pager first sets a primary item, then replaced on each later call.
     */
    private Fragment currentFragment;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Recorded before the base call, so getCurrentFragment reflects the latest primary page.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        // May be null before the pager has shown a page.
        return currentFragment;
    }
}
