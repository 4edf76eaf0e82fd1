/*
 * Hands out one StoreClassifyFragment per tab position, created on first request and cached in a
 * private static map.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

public class StoreClassifyFragmentFactory {
    private static SparseArray<Fragment> fragmentCache = new SparseArray<>();

    public static Fragment getFragment(int position) {
        Fragment fragment = fragmentCache.get(position);
        if (fragment==null){
            // The instance is created without arguments here, so any cata_id it reads must be set
            // on it elsewhere before it is created.
            fragment = new StoreClassifyFragment();
            fragmentCache.put(position,fragment);
        }
        return fragment;
    }
}
