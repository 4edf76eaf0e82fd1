/*
 * Shows two pages, live and preview, in a ViewPager under two text tabs, and keeps the tab
 * highlight and the current page in step. A tab click and a swipe both end in setTabSelected. It
 * marks one tab selected and clears the other, then moves the pager to page 0 or 1 when the
 * adapter has at least two pages. The back view finishes the activity.
 */
package com.telveno.android.presenter.activity.community;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.community.LiveVideoAdapter;

/**
 * 直播预告活动类 此类用于展示直播和直播预告的fragment
 * 
 */
public class LiveVideoListActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 返回试图
	 */
	private View backView;
	/**
	 * 直播试图
	 */
	private TextView liveTabView;
	/**
	 * 直播预告试图
	 */
	private TextView previewTabView;

	/**
	 * 直播和直播预告的viewpager
	 */
	private ViewPager mViewPager;
	/**
	 * 显示两个tab页面的adapter
	 */
	private LiveVideoAdapter pagerAdapter;

	private LiveVideoAdapter videoAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_video_list);
		// initView must run before initListener, because the listeners are attached to the views
		// that initView looks up.
		initView();
		initListener();
	}

	/**
	 * 初始化试图
	 */
	private void initView() {
		backView = findViewById(R.id.ib_title_left);
		mViewPager = (ViewPager) findViewById(R.id.vp_live_list);
		pagerAdapter = new LiveVideoAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(pagerAdapter);
		liveTabView = (TextView) findViewById(R.id.tv_live);
		previewTabView = (TextView) findViewById(R.id.tv_preview);
		// Starts on the live tab. This runs before the page listener is added, so it only sets the
		// highlight and the pager position.
		setTabSelected(true);
	}

	/**
	 * 初始化试图事件
	 */
	private void initListener() {
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Only positions 0 and 1 map to tabs; any other page leaves the highlight as it
				// is.
				switch (position) {
				case 0:
					setTabSelected(true);
					break;

				case 1:
					setTabSelected(false);
					break;

				default:
					break;
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		liveTabView.setOnClickListener(this);
		previewTabView.setOnClickListener(this);
		backView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Ids other than these three are ignored.
		switch (v.getId()) {
		case R.id.ib_title_left:
			finish();
			break;
		case R.id.tv_live:
			setTabSelected(true);
			break;
		case R.id.tv_preview:
			setTabSelected(false);
			break;
		}
	}

	private void setTabSelected(boolean liveTabSelected) {
		if (liveTabSelected) {
			liveTabView.setSelected(true);
			previewTabView.setSelected(false);
			// The page only moves when the adapter reports two or more pages, so with fewer pages
			// a tab click changes only the highlight.
			if (pagerAdapter.getCount() >= 2) {
				mViewPager.setCurrentItem(0);
			}
		} else {
			liveTabView.setSelected(false);
			previewTabView.setSelected(true);
			if (pagerAdapter.getCount() >= 2) {
				mViewPager.setCurrentItem(1);
			}
		}
	}
}
