/*
 * Hosts the shopping bag as a fragment: after inflating the cart layout it replaces the content of
 * fl_content_shopping with a HomeShopBagFragment built by newInstance(1).
 */
package com.telveno.android.presenter.activity.trade;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.operation.HomeShopBagFragment;

/**
 * 购物车
 */
public class ShoppingCartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.trade_activity_cart);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_content_shopping, HomeShopBagFragment.newInstance(1));
        // commit() only schedules the transaction, so the fragment is attached after onCreate
        // returns.
        ft.commit();
    }
}
