/*
 * Hosts the order-center fragment for the order type given in the intent's "argument" extra, with
 * a back button that finishes the activity. It also serves as a RequestCallback. A non-null string
 * result is saved into this activity's intent under "data" and forwarded to orderListener with a
 * position mapped from the request code. Forwarding happens only when orderListener is non-null.
 */
package com.telveno.android.presenter.activity.member;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.member.UserOrderCenterFragment;

public class UserOrderActivity extends BaseActivity implements View.OnClickListener,RequestCallback {

    private int orderType = 0;
    private RelativeLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_activity_order_myorder);

        readOrderType();
        initUI();

    }

    /**
     * 读取订单类型
     */
    private void readOrderType(){
        // A missing "argument" extra gives order type 0.
        orderType = getIntent().getIntExtra("argument",0);
    }

    /**
     * 初始化界面
     */
    private void initUI(){
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        backLayout.setOnClickListener(this);
        // replace swaps out any fragment already in the container, so only one order-center
        // fragment is attached to it.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_order_myorder, UserOrderCenterFragment.newInstance(orderType))
                .commit();
    }

    /**
     * 请求结果的回调监听
     */
    private OrderSelectionListener orderListener;

    /**
     * Receives a request result together with a position chosen from the request code.
     */
    public interface OrderSelectionListener{
        void onOrderSelected(int postion,String data);
    }

    @Override
    public void onClick(View v) {

            switch (v.getId()) {
                case R.id.rl_back:
                    finish();

                    break;

                default:
                    break;
            }

    }

    @Override
    public void onRequestStart(int requestCode) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess2(int requestCode, int responseCode, String resultContent) {
        LoadingDialog.hide();
        if (resultContent != null) {
            // Writing into the activity's own intent lets later code read the latest result
            // through getIntent().
            getIntent().putExtra("data",""+resultContent);
            LoadingDialogUtil.hideLoading(this);
            // The if has no braces and governs the whole switch. Request code 0 maps to position
            // 2, 1 to 0 and 4 to 1; any other code is ignored.
            if (orderListener != null)
            switch (requestCode) {
                case 0:
                    orderListener.onOrderSelected(2,resultContent);
                    break;
                case 1:
                    orderListener.onOrderSelected(0, resultContent);
                    break;
                case 4:
                    orderListener.onOrderSelected(1,resultContent);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable errorException) {
        // An error only hides the dialog; nothing is forwarded to the listener.
        LoadingDialog.hide();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Hides the dialog so it does not stay on screen after the activity stops.
        LoadingDialog.hide();
    }
}
