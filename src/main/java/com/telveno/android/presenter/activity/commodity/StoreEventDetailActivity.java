/*
 * Lists a store's promotion events, taking the StoreDetailData serialized under storeDetailData
 * inside the bundle1 extra. It inflates one row per promotion with its name, its start and end
 * time joined by a dash, and its description, in list order. The back button finishes the screen.
 */
package com.telveno.android.presenter.activity.commodity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.StoreDetailData;
import com.telveno.android.presenter.activity.app.BaseActivity;

/**
 * 门店活动详情: 列出门店详情("bundle1" 中的 "storeDetailData")的每个促销活动.
 */
public class StoreEventDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_event_detail);
		findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Bundle bundle = getIntent().getBundleExtra("bundle1");
		// A missing bundle or a missing entry gives null, which the check below handles.
		StoreDetailData data = bundle == null ? null : (StoreDetailData) bundle.getSerializable("storeDetailData");
		// With no data or no promotion list, the container stays empty and only the back button
		// does anything.
		if (data == null || data.getActivity_promote() == null) {
			return;
		}
		LinearLayout container = (LinearLayout) findViewById(R.id.ll_event_store_event_detail);
		for (StoreDetailData.ActivityPromoteBean promote : data.getActivity_promote()) {
			// The parent is null, so rows are inflated detached and addView attaches each one in
			// list order.
			View item = View.inflate(this, R.layout.item_store_event_detail, null);
			((TextView) item.findViewById(R.id.tv_name_store_event)).setText(promote.getActivity_name());
			((TextView) item.findViewById(R.id.tv_time_store_event)).setText(promote.getStart_time() + " - " + promote.getEnd_time());
			((TextView) item.findViewById(R.id.tv_desc_store_event)).setText(promote.getActivity_description());
			container.addView(item);
		}
	}
}
