/*
 * Creates the goods-detail tab fragments on demand and keeps them in a static cache keyed by tab
 * position. The positions are 0 for the detail page, 1 for attributes, 2 for brand and 3 for
 * comments, so this order must match the order of the tabs that ask for them.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

public class GoodsDetailFragmentFactory {
    public static SparseArray<Fragment> fragmentCache = new SparseArray<>();

    public static Fragment getFragment(int position) {
        // A hit in the cache skips the switch entirely, so a page keeps its state across repeated
        // lookups.
        Fragment fragment = fragmentCache.get(position);

        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new GoodsDetailFragment();
                    break;
                case 1:
                    fragment = new GoodsDetailAttrFragment();
                    break;
                case 2:
                    fragment = new GoodsDetailBrandFragment();
                    break;
                case 3:
                    fragment = new GoodsDetailCommentFragment();
                    break;
            }
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }
}
