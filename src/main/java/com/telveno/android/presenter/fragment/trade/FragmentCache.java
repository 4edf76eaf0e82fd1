/*
 * Returns the fragment held for a tab position in one static SparseArray shared across the
 * process; on a miss, the position is stored with the value just looked up, and that value is
 * returned.
 */
package com.telveno.android.presenter.fragment.trade;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

public class FragmentCache {

    public static SparseArray<Fragment> fragments = new SparseArray<>();

    public static Fragment getFragment(int postion){

        Fragment fragment = fragments.get(postion);

        if(fragment == null){

            switch (postion){

                default:
                    fragments.put(postion, fragment);
                    break;

            }
        }
        return fragment;
    }


}
