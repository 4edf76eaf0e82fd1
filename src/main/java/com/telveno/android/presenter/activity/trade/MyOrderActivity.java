/*
 * Shows the my-orders screen by inflating its layout in onCreate, and wires no views, listeners or
 * data.
 */
package com.telveno.android.presenter.activity.trade;

import android.os.Bundle;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_activity_order_myorder);
    }

}
