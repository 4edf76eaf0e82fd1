/*
 * Confirms a successful booking and reports back to EventBookActivity. The activity id arrives
 * under EXTRA_ACTIVITY_ID. The commit button sets RESULT_OK and finishes. The see button opens
 * MyBookFunctionsListActivity with that id, then clicks commit, so this screen and the booking
 * form both close.
 */
package com.telveno.android.presenter.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.community.MyBookFunctionsListActivity;

public class EventBookSuccessActivity extends BaseActivity implements OnClickListener {
	
	/**
	 * Key shared with EventBookActivity, which puts the booked activity's id under it.
	 */
	public static final String EXTRA_ACTIVITY_ID = "activity_id";
	
	private String activityId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_activity_eventbook_success);
		initData();
		initUI();
	}
	
	private void initData(){
		Intent intent = getIntent();
		activityId = intent.getStringExtra(EXTRA_ACTIVITY_ID);
	}
	
	private void initUI(){
		RelativeLayout back = (RelativeLayout) findViewById(R.id.rl_back);
		TextView commit = (TextView) findViewById(R.id.tv_commit_eventbook_success);
		TextView see = (TextView) findViewById(R.id.tv_see_eventbook_success);
		
		commit.setOnClickListener(this);
		see.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EventBookSuccessActivity.this, MyBookFunctionsListActivity.class);
				intent.putExtra("activity_id", activityId);
				startActivity(intent);
				// Runs commit's handler, so the result is set and this screen finishes after the
				// list is launched.
				commit.performClick();
			}
		});
		back.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back finishes without setResult, so the caller gets RESULT_CANCELED; EventBookActivity
		// still finishes because it does not check the code.
		case R.id.rl_back:
				finish();
			break;
		case R.id.tv_commit_eventbook_success:
			Intent resultIntent = new Intent(EventBookSuccessActivity.this, EventBookActivity.class);
			setResult(RESULT_OK, resultIntent);
			finish();
			break;

		default:
			break;
		}
	}

}
