/*
 * Reuses the group-buy list of MyCollageFragment and, the first time it loads while visible,
 * switches to the sub-page whose index was passed to newInstance.
 */
package com.telveno.android.presenter.fragment.operation;

import android.os.Bundle;

/**
 * 我的订单中的拼团订单页: 即"我的拼团", 打开时定位到指定的子页(全部/拼团中/待收货).
 */
public class CollageOrderFragment extends MyCollageFragment {

    private boolean positioned;

    public static CollageOrderFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        CollageOrderFragment fragment = new CollageOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // positioned makes the jump happen once, so later lazy loads leave the user's chosen
        // sub-page alone; it also waits until the fragment is visible and has a view.
        if (!positioned && isUserVisible && getView() != null) {
            positioned = true;
            setCurrentPage(getArguments().getInt("position"));
        }
    }
}
