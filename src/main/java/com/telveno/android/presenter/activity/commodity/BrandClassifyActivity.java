/*
 * Shows one brand's commodity list behind three tabs (classify, sort and filter), each backed by a
 * fragment in the same content frame. onCreate reads the brand and query values from the launching
 * intent, puts the brand name in the header and, on a fresh start, adds the default fragment. Each
 * tab click creates its fragment on first use, hides the others through showFragment, removes the
 * default fragment if it is present, and restyles the tab underline and text colours. A result
 * with request code 0 stores the returned filter values in params and in this activity's own
 * intent, then adds a new default fragment.
 */
package com.telveno.android.presenter.activity.commodity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.fragment.commodity.BrandClassifyDefaultFragment;
import com.telveno.android.presenter.fragment.commodity.BrandClassifyLevelFragment;
import com.telveno.android.presenter.fragment.commodity.BrandClassifyOrderFragment;
import com.telveno.android.presenter.fragment.commodity.ClassifyFilterFragment;

// 品牌馆分类

public class BrandClassifyActivity extends BaseActivity implements OnClickListener, RequestCallback {
	private FrameLayout contentLayout;
	private ImageView backIcon, sortIcon;
	private TextView classifyTab, filterTab, publishTimeTab,
			brandNameView;
	private LinearLayout sortLayout;
	private BrandClassifyLevelFragment levelFragment;
	private BrandClassifyDefaultFragment defaultFragment;
	private ClassifyFilterFragment filterFragment;
	private BrandClassifyOrderFragment orderFragment;
	private String brand_name;
	/**
	 * Created at the end of onCreate and filled only in onActivityResult with the returned filter
	 * values.
	 */
	private Bundle params;
	private String id;
	private String cata_id;
	private String sort;
	private String order;
	private String price;
	/**
	 * The empty initial value lasts only until onCreate, which replaces it with the intent extra,
	 * or with null when that extra is absent.
	 */
	private String attr = "";
	/**
	 * Goes through StringUtil.checkNull in onCreate, but is taken as is from the returned data in
	 * onActivityResult.
	 */
	private String is_self = "";
	private String location;
	public Activity mActivity;
    /**
     * The inflated no-network toast view; it stays null when the network is available at creation,
     * and onStop passes it to LoadingDialog.hide.
     */
    private View view;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.commodity_activity_brand_classify);
			
		//判断是否有网络，无网络时，弹出5秒土司提示用户

		if (!NetworkUtils.isNetworkAvailable(BrandClassifyActivity.this)) {
			view = View.inflate(BrandClassifyActivity.this,R.layout.toast_no_net,null);
			LoadingDialog.show(view);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					LoadingDialog.hide(view);
				}
			}, 5000);
			
		}
		// initUI must run first because it looks up brandNameView, which is used just below.
		initUI();
		id = getIntent().getStringExtra("brand_id");
		cata_id = getIntent().getStringExtra("cata_id");
		sort = getIntent().getStringExtra("sort");
		order = getIntent().getStringExtra("order");
		price = getIntent().getStringExtra("price");
		attr = getIntent().getStringExtra("attr");
		brand_name = getIntent().getStringExtra("brand_name");
		// Only is_self goes through StringUtil.checkNull; the other extras are stored exactly as
		// getStringExtra returns them, null if absent.
		is_self = StringUtil.checkNull(getIntent().getStringExtra("is_self"));
		brandNameView.setText(brand_name);
		brandNameView.setTextColor(Color.BLACK);
		Logger.i("lc", "brand_id----" + id);

		// The default fragment is added only on a first creation. After a recreation the fragment
		// manager restores the tagged fragment itself, so adding it again would put a second copy
		// in the frame.
		if (savedInstanceState == null) {
		defaultFragment = new BrandClassifyDefaultFragment();
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.fl_classify_content_brand, defaultFragment,
						"brandClassifyDefaultFragment").commitAllowingStateLoss();
		}
		params = new Bundle();
	}

	/**
	 * Binds the header and tab views and makes this activity the click listener for back and the
	 * three tabs; sortLayout and sortIcon get no listener and only change appearance in onClick.
	 */
	private void initUI() {
		contentLayout = (FrameLayout) findViewById(R.id.fl_classify_content_brand);
		backIcon = (ImageView) findViewById(R.id.iv_classify_back_brand);
		brandNameView = (TextView) findViewById(R.id.tv_classify_brand_name);
		classifyTab = (TextView) findViewById(R.id.tv_classfy_brand);
		publishTimeTab = (TextView) findViewById(R.id.tv_publish_time_brand);
		sortLayout = (LinearLayout) findViewById(R.id.ll_classify_sort_brand);
		sortIcon = (ImageView) findViewById(R.id.iv_sort_icon_brand);
		filterTab = (TextView) findViewById(R.id.tv_brand_classify_filter_brand);

		backIcon.setOnClickListener(this);
		classifyTab.setOnClickListener(this);
		publishTimeTab.setOnClickListener(this);
		filterTab.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_classify_back_brand: // 返回按钮
			finish();
    		break;	
		case R.id.tv_classfy_brand: // 分类
			// The cached field decides whether the fragment exists. On the first click the
			// fragment is added and then shown, in two separate transactions.
			if (levelFragment != null) { // 分类
				showFragment(levelFragment);
			} else {
				levelFragment = new BrandClassifyLevelFragment();
				addFragment(levelFragment, "brandClassifyLevelFragment");
				showFragment(levelFragment);
			}

			// The default fragment is looked up by the tag given when it was added and removed so
			// it no longer sits in the shared frame; once it is gone, later clicks skip this.
			if (getSupportFragmentManager().findFragmentByTag(
					"brandClassifyDefaultFragment") != null) {
				removeFragment(getSupportFragmentManager().findFragmentByTag(
						"brandClassifyDefaultFragment"));
			}

			// tabView显示
			classifyTab.setBackgroundResource(R.mipmap.underline);
			// The underline moves to the classify tab; background resource 0 clears the underline
			// from the other two tabs.
			sortLayout.setBackgroundResource(0);
			filterTab.setBackgroundResource(0);

			// The sort arrow is hidden on the classify and filter tabs; the sort case leaves its
			// visibility unchanged.
			sortIcon.setVisibility(View.GONE);
			classifyTab.setTextColor(getResources().getColor(R.color.textview_select));
			filterTab.setTextColor(getResources().getColor(R.color.textview_normal));
			publishTimeTab.setTextColor(getResources().getColor(R.color.textview_normal));

			break;
		case R.id.tv_publish_time_brand: // 排序
			if (orderFragment != null) {
				showFragment(orderFragment);
			} else {
				orderFragment = new BrandClassifyOrderFragment();
				addFragment(orderFragment, "brandClassifyOrderFragment");
				showFragment(orderFragment);
			}

			if (getSupportFragmentManager().findFragmentByTag(
					"brandClassifyDefaultFragment") != null) {
				removeFragment(getSupportFragmentManager().findFragmentByTag(
						"brandClassifyDefaultFragment"));
			}

			// tabView显示
			sortLayout.setBackgroundResource(R.mipmap.underline);
			// For sorting the underline goes on sortLayout rather than on publishTimeTab, whose
			// text colour is the one switched to selected.
			filterTab.setBackgroundResource(0);
			classifyTab.setBackgroundResource(0);
			
			publishTimeTab.setTextColor(getResources().getColor(R.color.textview_select));
			classifyTab.setTextColor(getResources().getColor(R.color.textview_normal));
			filterTab.setTextColor(getResources().getColor(R.color.textview_normal));
			break;
		case R.id.tv_brand_classify_filter_brand: // 筛选
			// Existence is checked by tag here; filterFragment is taken from the fragment manager
			// when found, or assigned in the branch that adds under this tag.
			if (getSupportFragmentManager().findFragmentByTag(
					"classifyFilterFragment") != null) {
				filterFragment = (ClassifyFilterFragment) getSupportFragmentManager()
						.findFragmentByTag("classifyFilterFragment");
				showFragment(filterFragment);
			} else {
				filterFragment = new ClassifyFilterFragment();
				addFragment(filterFragment, "classifyFilterFragment");
				showFragment(filterFragment);
			}

			if (getSupportFragmentManager().findFragmentByTag(
					"brandClassifyDefaultFragment") != null) {
				removeFragment(getSupportFragmentManager().findFragmentByTag(
						"brandClassifyDefaultFragment"));
			}
			
			filterTab.setBackgroundResource(R.mipmap.underline);
			classifyTab.setBackgroundResource(0);
			sortLayout.setBackgroundResource(0);
			sortIcon.setVisibility(View.GONE);
			
			filterTab.setTextColor(getResources().getColor(R.color.textview_select));
			classifyTab.setTextColor(getResources().getColor(R.color.textview_normal));
			publishTimeTab.setTextColor(getResources().getColor(R.color.textview_normal));
			break;
		}

	}

	/**
	 * 向Activity中添加Fragment
	 */
	public void addFragment(Fragment fragment, String tag) {
		// Each call commits its own transaction with state loss allowed, so an add after
		// onSaveInstanceState still goes through, but it may be lost if the saved state is later
		// restored.
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(R.id.fl_classify_content_brand, fragment, tag);
		ft.commitAllowingStateLoss();
	}

	/**
	 * 从Activity中移除某个Fragment
	 */
	public void removeFragment(Fragment fragment) {
		// Callers pass the result of findFragmentByTag and check it for null first.
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.remove(fragment);
		ft.commitAllowingStateLoss();
	}

	/**
	 * 进行Fragment显示和隐藏切换
	 */
	public void showFragment(Fragment fragment) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		// Every tab fragment created so far is hidden and the requested one is shown, all in one
		// transaction so the switch applies at once. The default fragment is not among them and is
		// left to removeFragment.
		if (levelFragment != null) {
			ft.hide(levelFragment);
		}
		if (filterFragment != null) {
			ft.hide(filterFragment);
		}
		if (orderFragment != null) {
			ft.hide(orderFragment);
		}
		ft.show(fragment);
		ft.commitAllowingStateLoss();
	}

	// 从筛选页面返回到此页面的数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 is handled; any other code reaches default and changes nothing.
		switch (requestCode) {
		case 0:
			// 筛选条件信息
			if (data != null) {
				// The four fields are overwritten even when an extra is missing, which leaves them
				// null.
				attr = data.getStringExtra("attr");
				price = data.getStringExtra("price");
				location = data.getStringExtra("location");
				is_self = data.getStringExtra("is_self");
				Logger.i("lc", "从筛选页面获得的is_self   " + is_self);
				params.putString("attr", attr);
				params.putString("price", price);
				params.putString("location", location);
				params.putString("is_self", is_self);
				// Writing the values back into this activity's intent means later getIntent()
				// calls on this activity see the filtered values instead of the launch values.
				getIntent().putExtra("attr", attr);
				getIntent().putExtra("price", price);
				getIntent().putExtra("location", location);
				getIntent().putExtra("is_self", is_self);
				Log.e("lc", "从ClassFilterActivity获取的数据-----" + attr + "-----"
						+ price + "-----" + location + "   is_self   "
						+ is_self);

				// A fresh default fragment is added under the same tag, so the next tab click
				// finds and removes it just as it does the one from onCreate.
				defaultFragment = new BrandClassifyDefaultFragment();
				getSupportFragmentManager()
						.beginTransaction()
						.add(R.id.fl_classify_content_brand, defaultFragment,
								"brandClassifyDefaultFragment").commitAllowingStateLoss();
			}

			break;

		default:
			break;
		}
	}

	/**
	 * The three RequestCallback methods have empty bodies, so any callback delivered here has no
	 * effect.
	 */
	@Override
    public void onRequestStart(int taskType) {

	}

	@Override
	public void onRequestSuccess2(int taskType, int code, String result) {

	}

	@Override
	public void onRequestError(int taskType, Throwable e) {

	}
	/**
	 * Hides the no-network toast in case the activity stops before the delayed hide runs.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		LoadingDialog.hide(view);
	}
}
