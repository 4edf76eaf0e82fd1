/*
 * Hosts UserCommentCenterFragment in the fl_user_wait_evaluate container, adding only a back
 * control around it; onCreate sets the layout and then calls setupFragment.
 */
package com.telveno.android.presenter.activity.member;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.telveno.android.R;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.member.UserCommentCenterFragment;

/**
 * 用户中心之待评论界面
 */
public class UserWaitCommentActivity extends BaseActivity implements OnClickListener{

	private RelativeLayout backLayout;//返回按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_wait_evaluate);
		setupFragment();
	}

	/**
	 * Runs on every creation of the activity, so a new fragment replaces whatever the container
	 * holds each time.
	 */
	private void setupFragment(){
		backLayout = (RelativeLayout)findViewById(R.id.rl_back);
		backLayout.setOnClickListener(this);
		//调整位置
		ViewUtil.setPadding(backLayout,25,25,25,25);
		//替换
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_user_wait_evaluate, new UserCommentCenterFragment()).commit();
	}

	@Override
	public void onClick(View v) {
		// Only the back layout registers this listener, so any click here closes the screen.
		finish();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Hides the loading indicator so that one still showing is not left behind once this
		// screen stops.
		LoadingDialog.hide();
	}
}
