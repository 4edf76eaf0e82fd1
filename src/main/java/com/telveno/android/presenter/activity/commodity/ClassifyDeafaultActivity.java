/*
 * Shows a category's commodity results with brand, classify and sort tabs plus a filter button.
 * onCreate reads the category id, title and query values from the intent, puts the title in the
 * header and replaces the content frame with a new default fragment. Each tab click builds a new
 * fragment and replaces whatever the frame holds, so no tab fragment is reused. The filter button
 * forwards the current query values to ClassifyFilterActivity under request code 98, and
 * onActivityResult only shows the two codes in a toast.
 */
package com.telveno.android.presenter.activity.commodity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.commodity.ClassifyBrandFragment;
import com.telveno.android.presenter.fragment.commodity.ClassifyDefaultFragment;
import com.telveno.android.presenter.fragment.commodity.ClassifyLevelFragment;
import com.telveno.android.presenter.fragment.commodity.ClassifyOrderFragment;

// 分类
public class ClassifyDeafaultActivity extends BaseActivity implements OnClickListener {
	private Bundle params;
	private FrameLayout contentLayout;
	private ImageView backIcon, filterIcon;
	private TextView brandTab, classifyTab, sortTab, titleView;
	private ClassifyLevelFragment levelFragment;
	private ClassifyDefaultFragment defaultFragment;
	private ClassifyBrandFragment brandFragment;
	private ClassifyOrderFragment orderFragment;
	private String title, brand_id, id, sort, order, price, attr, location;
	public Activity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.commodity_activity_classify_defalult);
		initUI();

		final Intent tIntent = getIntent();
		id = tIntent.getStringExtra("id");
		// The title is read under the key "tilte", so a sender must use that exact spelling or the
		// header gets null.
		title = tIntent.getStringExtra("tilte");
		brand_id = getIntent().getStringExtra("brand_id");
		sort = getIntent().getStringExtra("sort");
		order = getIntent().getStringExtra("order");
		price = getIntent().getStringExtra("price");
		attr = getIntent().getStringExtra("attr");
		location = getIntent().getStringExtra("location");
		titleView.setText(title);
		titleView.setTextColor(Color.BLACK);
		Log.d("分类id", "----------------------------" + id);
		Log.d("分类tilte", "----------------------------" + title);

		defaultFragment = new ClassifyDefaultFragment();
		// There is no savedInstanceState check, so every creation, including a recreation,
		// installs a fresh default fragment in place of any restored one.
		getSupportFragmentManager().beginTransaction().replace(R.id.gv_indexsearch_content, defaultFragment).commit();

	}

	/**
	 * Registers this activity as click listener for back, the three tabs and the filter icon, all
	 * handled in one switch in onClick.
	 */
	private void initUI() {
		contentLayout = (FrameLayout) findViewById(R.id.gv_indexsearch_content);
		backIcon = (ImageView) findViewById(R.id.iv_indexsearch_back);
		titleView = (TextView) findViewById(R.id.tv_classify_title);
		filterIcon = (ImageView) findViewById(R.id.iv_indexSearch_filter);
		brandTab = (TextView) findViewById(R.id.btn_indexsearch_brand);
		classifyTab = (TextView) findViewById(R.id.btn_indexsearch_classfity);
		sortTab = (TextView) findViewById(R.id.btn_indexsearch_sort);

		backIcon.setOnClickListener(this);
		brandTab.setOnClickListener(this);
		classifyTab.setOnClickListener(this);
		sortTab.setOnClickListener(this);
		filterIcon.setOnClickListener(this);

	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_indexsearch_back:
			finish();
			break;
		case R.id.iv_indexSearch_filter:
			// 跳转到分类的页面
			final Intent mIntent = new Intent(ClassifyDeafaultActivity.this, ClassifyFilterActivity.class);
			mIntent.putExtra("id", id);
			mIntent.putExtra("brand_id", brand_id);
			mIntent.putExtra("sort", sort);
			mIntent.putExtra("order", order);
			mIntent.putExtra("price", price);
			mIntent.putExtra("attr", attr);
			mIntent.putExtra("location", location);
			// The result comes back to onActivityResult with 98 as its request code.
			startActivityForResult(mIntent, 98);

			break;
		case R.id.btn_indexsearch_classfity:
			// Each click creates a new fragment, so returning to a tab rebuilds it from scratch
			// rather than showing the earlier instance.
			levelFragment = new ClassifyLevelFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.gv_indexsearch_content, levelFragment).commit();

			break;

		case R.id.btn_indexsearch_brand:
			brandFragment = new ClassifyBrandFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.gv_indexsearch_content, brandFragment).commit();

			break;
		case R.id.btn_indexsearch_sort:
			orderFragment = new ClassifyOrderFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.gv_indexsearch_content, orderFragment).commit();

			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This toast appears for every result, whatever its codes.
		Toast.makeText(ClassifyDeafaultActivity.this, "requestCode=" + requestCode + ":resultCode=" + resultCode, Toast.LENGTH_LONG).show();
	}

}
