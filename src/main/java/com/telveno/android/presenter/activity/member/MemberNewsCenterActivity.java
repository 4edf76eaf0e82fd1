/*
 * Shows the message center screen by inflating its layout in onCreate; this activity loads and
 * binds no data.
 */
package com.telveno.android.presenter.activity.member;

import android.os.Bundle;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;

/**
 * 消息中心
 */
public class MemberNewsCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_activity_news_center);
    }
}
