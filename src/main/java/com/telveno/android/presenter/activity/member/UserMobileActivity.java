/*
 * Shows the phone number passed in the "Tel" intent extra and closes when the enlarged back area
 * is tapped. initUI runs before initData so telText is bound before the number is set.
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
 *  ClassName  UserMobileActivity
 *  @class 显示传入的电话号码
 */
public class UserMobileActivity extends BaseActivity {

    private TextView telText;
    private RelativeLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usr_mobile);
        initUI();
        initData();
    }

    private void initData() {
        // Callers must supply the extras. If the intent carries none, getExtras() returns null and
        // this line throws; a missing "Tel" key just yields null text.
        String tel = getIntent().getExtras().getString("Tel");
        telText.setText(tel);
    }

    private void initUI() {

        telText = (TextView) findViewById(R.id.tv_user_show_tel);

        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        // Enlarges the back area's tap region by 25 on each side.
        ViewUtil.expandTouchArea(backLayout, 25, 25, 25, 25);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
