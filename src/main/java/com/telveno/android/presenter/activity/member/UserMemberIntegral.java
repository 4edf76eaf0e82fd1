/*
 * Activity that only inflates the member points layout; it wires no views and loads no data, so
 * everything shown comes from the layout.
 */
package com.telveno.android.presenter.activity.member;

import android.os.Bundle;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;

/**
 * ClassName  UserMemberIntegral
 *
 * @class 会员积分界面
 */
public class UserMemberIntegral extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_member_integral);
    }
}
