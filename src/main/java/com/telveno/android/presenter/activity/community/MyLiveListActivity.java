/*
 * Shows the user's live items in a pager under a fixed tab strip, below a black toolbar that is
 * titled through CustomtoolBar with its right item hidden. The adapter owns the pages, and
 * selectPage lets callers ask it to refresh a page by mode.
 */
package com.telveno.android.presenter.activity.community;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.telveno.android.R;
import com.telveno.android.component.customview.CustomtoolBar;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.viewadapter.community.MyLiveAdapter;

/**
 * 我的直播Activity
 *
 */
public class
MyLiveListActivity extends BaseActivity {

	private MyLiveAdapter liveAdapter;
	private TabLayout mTabLayout;
	private ViewPager mViewPager;
	private Toolbar mToolBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_live_list);
		initViews();
	}

	/**
	 * 初始化试图
	 */
	private void initViews() {
		mToolBar = (Toolbar) findViewById(R.id.tb_my_live);
		CustomtoolBar customtoolBar = new CustomtoolBar(this,mToolBar);
		customtoolBar.setBGColor(DimenUtils.getColor(R.color.black));
		customtoolBar.setTitle("我的直播");
		customtoolBar.hideRight();

		mTabLayout = (TabLayout) findViewById(R.id.tabl_my_live);
		mViewPager = (ViewPager) findViewById(R.id.vp_my_live);
		liveAdapter = new MyLiveAdapter(getSupportFragmentManager());
		// Keeps up to three pages on each side of the current one alive, so switching tabs does
		// not rebuild their fragments.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setAdapter(liveAdapter);
		// Tab titles come from the adapter, so the adapter must be set before the tab layout is
		// linked.
		mTabLayout.setupWithViewPager(mViewPager);
		mTabLayout.setTabMode(TabLayout.MODE_FIXED);

	}

	/**
	 * 选择页面
	 *
	 * @param mode
	 */
	public void selectPage(int mode) {
		// Passes the pager along so the adapter can act on it; refreshFragment decides what a mode
		// value selects.
		liveAdapter.refreshFragment(mode, mViewPager);
	}


}
