/*
 * Backs the order tabs with BasicAdapter, handing it the fragment manager and tab titles and
 * taking each page's fragment from FragmentCache by its position.
 */
package com.telveno.android.viewadapter.trade;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.telveno.android.component.slindingview.adapter.BasicAdapter;
import com.telveno.android.presenter.fragment.trade.FragmentCache;

/**
 * 我的订单中各部分的适配器
 */
public class MyOrderPartAdapter extends BasicAdapter{

    public MyOrderPartAdapter(FragmentManager fm,String[] tabIndicators) {
        super(fm, tabIndicators);
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentCache.getFragment(position);
    }

}
