/*
 * Shows the order submission confirmation screen, whose only wired control is the title back icon.
 */
package com.telveno.android.presenter.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;

/**
 * 订单提交成功界面
 */
public class OrderSubmissionSuccess extends BaseActivity implements View.OnClickListener {

    private ImageView backImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_activity_order_submission_success);
        initUI();
    }

    private void initUI() {
        backImageView = (ImageView) findViewById(R.id.iv_title_back);

        backImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                // The back icon opens OrderClearingActivity instead of finishing this screen, and
                // no finish() call is made before the new one starts.
                startActivity(new Intent(OrderSubmissionSuccess.this, OrderClearingActivity.class));
                break;
        }
    }
}
