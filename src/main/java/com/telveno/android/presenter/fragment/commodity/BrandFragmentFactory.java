/*
 * Creates the brand-page fragments on demand and keeps them in a static cache keyed by tab
 * position. Position 0 gives the flagship fragment, 1 gives the all-brands fragment and 2 gives
 * the collection fragment.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

public class BrandFragmentFactory {
    public static SparseArray<Fragment> fragmentCache = new SparseArray<>();

    public static Fragment getFragment(int position) {
        // A cached fragment is returned as-is, so repeated calls for the same position return the
        // same object rather than a fresh page.
        Fragment fragment = fragmentCache.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new BrandFlagShipFragment();
                    break;
                case 1:
                    fragment = new AllBrandFragment();
                    break;
                case 2:
                    fragment = new BrandCollectionFragment();
                    break;
            }
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }
}
