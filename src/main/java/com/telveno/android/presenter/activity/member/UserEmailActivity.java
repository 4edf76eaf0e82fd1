/*
 * Shows the user's email address, taken from the "email" extra of the starting intent, in a single
 * text view. onCreate runs initUI before initData, because initData writes into emailView, which
 * initUI assigns. The back layout's click finishes the activity.
 */
package com.telveno.android.presenter.activity.member;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.util.ViewUtil;

/**
 * 个人中心-用户邮件页面
 *
 */
public class UserEmailActivity extends BaseActivity implements View.OnClickListener {

    //显示邮箱控件
    private TextView emailView;
    //返回上页面按钮
    private RelativeLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_email);
        initUI();
        // Order matters: initData calls setText on emailView, which is null until initUI has run.
        initData();
    }

    /**
     * 初始化控件
     */
    private void initUI() {
        emailView = (TextView) findViewById(R.id.tv_user_show_email);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        backLayout.setOnClickListener(this);
        ViewUtil.expandTouchArea(backLayout, 25, 25, 25, 25);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Requires the starting intent to carry extras: getExtras() returns null otherwise, and
        // the next line would throw.
        Bundle bundle = getIntent().getExtras();
        // A missing "email" key gives null rather than an exception.
        String email = bundle.getString("email");
        emailView.setText(email);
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
            default:
                break;
        }
    }

}
