/*
 * Builds the same tabbed pager as SlindingBaseView, but from the scroll-view layout with its own
 * view ids and a WrapContentViewPager; a subclass supplies the adapter, which is set on the pager
 * before the tab strip is bound to it.
 */
package com.telveno.android.component.slindingview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telveno.android.R;
import com.telveno.android.component.customview.WrapContentViewPager;
import com.telveno.android.component.slindingview.adapter.BasicAdapter;

/**
 * 主要解决嵌套到scollerview后拉动viewpager显示不全的问题
 */
public abstract class SlindingBaseViewForScollerView {

	public View rootView;
	protected Context mContext;
	private PagerSlidingTab mPagerSlidingTab;
	private WrapContentViewPager mViewPager;

	public PagerSlidingTab getmPagerSlidingTab() {
		return mPagerSlidingTab;
	}

	/**
	 * Returned as the ViewPager supertype, so callers get no WrapContentViewPager-specific API
	 * through this getter.
	 */
	public ViewPager getmViewPager() {
		return mViewPager;
	}

	/**
	 * initView runs during construction, so initAdapter must not depend on fields the subclass
	 * sets itself.
	 */
	public SlindingBaseViewForScollerView(Context mContext) {
		super();
		this.mContext = mContext;
		rootView = initView();
	}

	public View initView() {
		View view = View.inflate(mContext, R.layout.pager_sliding_base_for_scollerview, null);
		mPagerSlidingTab = (PagerSlidingTab) view
				.findViewById(R.id.pst_tabs_for_scroller);
		mPagerSlidingTab.setShouldExpand(true);
		mViewPager = (WrapContentViewPager) view .findViewById(R.id.vp_content_for_scroller);
		mViewPager.setAdapter(initAdapter());
		mPagerSlidingTab.setViewPager(mViewPager);
		return view;
	}
	
	protected abstract BasicAdapter initAdapter();

}
