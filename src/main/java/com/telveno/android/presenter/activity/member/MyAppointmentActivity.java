/*
 * Hub for the member's bookings. initViews looks up four rows, initListeners makes this activity
 * their click listener, and onClick maps each row to finishing or to the booked activities, store
 * bookings or video subscriptions list.
 */
package com.telveno.android.presenter.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.community.MyBookFunctionsListActivity;
import com.telveno.android.presenter.activity.community.VideoSubscribeListActivity;

public class MyAppointmentActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout backLayout;
    private RelativeLayout activityLayout;
    private RelativeLayout storeLayout;
    private RelativeLayout videoLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_appointment);

        // initViews must run first, because initListeners dereferences the fields it fills.
        initViews();
        initListeners();
    }

    private void initListeners() {
        backLayout.setOnClickListener(this);
        activityLayout.setOnClickListener(this);
        storeLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        activityLayout = (RelativeLayout) findViewById(R.id.rl_appointment_activity);
        storeLayout = (RelativeLayout) findViewById(R.id.rl_appointment_store);
        videoLayout = (RelativeLayout) findViewById(R.id.rl_appointment_video);
    }

    @Override
    public void onClick(View v) {
        // Only the four rows attached in initListeners call this method, and each of their ids has
        // a case.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_appointment_activity:
                startActivity(new Intent(this,MyBookFunctionsListActivity.class));
                break;
            case R.id.rl_appointment_store:
                startActivity(new Intent(this,UsersBookingActivity.class));
                break;
            case R.id.rl_appointment_video:
                startActivity(new Intent(this,VideoSubscribeListActivity.class));
                break;
        }
    }
}
