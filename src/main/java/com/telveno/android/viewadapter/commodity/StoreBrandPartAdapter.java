/*
 * Supplies the fragments for a tabbed brand-goods page: the tab titles go to BasicAdapter, and
 * each page's fragment comes from StoreClassifyFragmentFactory.
 */
package com.telveno.android.viewadapter.commodity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.telveno.android.component.slindingview.adapter.BasicAdapter;
import com.telveno.android.presenter.fragment.commodity.StoreClassifyFragmentFactory;

/**
 * 品牌商品 Adapter
 *
 */
public class StoreBrandPartAdapter extends BasicAdapter {

    public StoreBrandPartAdapter(FragmentManager fm, String[] titles) {
        super(fm, titles);

    }

    @Override
    public Fragment getItem(int position) {
        // The position is passed straight through, so page i shows the factory's fragment for
        // index i.
        return StoreClassifyFragmentFactory.getFragment(position);
    }
}
