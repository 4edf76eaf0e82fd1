/*
 * Hosts a NewBrandFragment, built from the "type" intent extra, in the fl_brand container.
 */
package com.telveno.android.presenter.activity.operation;

import android.os.Bundle;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.commodity.BrandFragment;
import com.telveno.android.presenter.fragment.operation.NewBrandFragment;

/**
 * 品牌的Activity
 */
public class BrandActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brand);

		String type = getIntent().getStringExtra("type");
		// The type is also stored in BrandFragment's static mType, shared by everything that reads
		// it.
		BrandFragment.mType = type;
		// Added only on a fresh start, because after recreation the fragment manager restores the
		// existing fragment and adding again would stack a second one.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_brand, NewBrandFragment.newInstance(type))
					.commit();
		}

	}
}
