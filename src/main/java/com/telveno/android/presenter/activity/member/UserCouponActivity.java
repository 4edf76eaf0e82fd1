/*
 * Shows the coupon screen. initUI wires the back and exchange views to onClick and puts a new
 * UserCouponsCenterFragment into the fl_coupon container, so the fragment supplies the coupon
 * content inside this activity. onClick tells the two views apart by id: back finishes the
 * activity, and exchange opens UserExchangeCouponsActivity, where a coupon code is entered.
 */
package com.telveno.android.presenter.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.member.UserCouponsCenterFragment;
import com.telveno.android.util.ViewUtil;

/**
 * 个人中心-优惠劵页面
 */
public class UserCouponActivity extends BaseActivity implements View.OnClickListener {

    //返回上页面按钮
    private RelativeLayout backLayout;
    //跳转到输入优惠券页面
    private TextView exchangeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initUI so the view lookups and the fl_coupon container of the fragment
        // transaction resolve against this layout.
        setContentView(R.layout.activity_user_coupon);
        initUI();
    }

    /**
     * 初始化控件
     */
    private void initUI() {
        exchangeView = (TextView) findViewById(R.id.tv_coupons_exchange);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);

        // Both views share this activity as listener, so onClick must branch on the view id.
        backLayout.setOnClickListener(this);
        exchangeView.setOnClickListener(this);

        //初始化优惠券中心Fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_coupon, new UserCouponsCenterFragment()).commit();
        ViewUtil.expandTouchArea(backLayout, 25, 25, 25, 25);
    }

    /**
     * 点击事件监听器
     *
     * @param v 各种控件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back://返回上页面按钮
                finish();
                break;
            case R.id.tv_coupons_exchange:
                // Started on top of this activity, so when the exchange screen finishes, the user
                // returns to this coupon screen.
                Intent exchangeIntent = new Intent(this, UserExchangeCouponsActivity.class);
                startActivity(exchangeIntent);
                break;
            default:
                break;
        }
    }
}
