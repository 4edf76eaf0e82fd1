/*
 * Shows a store screen: sets the activity_store_home layout and puts a StoreFragment into
 * fl_content, built from the launching intent's "type" extra, which is null when the caller did
 * not set it.
 */
package com.telveno.android.presenter.fragment.operation;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.commodity.StoreFragment;

/**
 * 店铺Activity
 */
public class StoreHomeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_home);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fl_content,
				StoreFragment.newInstance(getIntent().getStringExtra("type")));
		ft.commit();
	}
}
