/*
 * Inflates a layout with a tab strip and a ViewPager, fills the pager from the adapter a subclass
 * supplies, and binds the strip to that pager; rootView holds the inflated result.
 */
package com.telveno.android.component.slindingview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telveno.android.R;
import com.telveno.android.component.slindingview.adapter.BasicAdapter;

public abstract class SlindingBaseView {

	public View rootView;
	protected Context mContext;
	private PagerSlidingTab mPagerSlidingTab;
	private ViewPager mViewPager;

	public PagerSlidingTab getmPagerSlidingTab() {
		return mPagerSlidingTab;
	}

	public ViewPager getmViewPager() {
		return mViewPager;
	}

	/**
	 * Calls initView, so the subclass's initAdapter runs before that subclass's own constructor
	 * body and field initializers have run.
	 */
	public SlindingBaseView(Context mContext) {
		super();
		this.mContext = mContext;
		rootView = initView();
	}

	public View initView() {
		View view = View.inflate(mContext, R.layout.pager_sliding_base, null);
		mPagerSlidingTab = (PagerSlidingTab) view
				.findViewById(R.id.pst_tabs);
		mPagerSlidingTab.setShouldExpand(true);
		mViewPager = (ViewPager) view .findViewById(R.id.vp_content);
		mViewPager.setAdapter(initAdapter());
		mPagerSlidingTab.setViewPager(mViewPager);
		return view;
	}
	
	protected abstract BasicAdapter initAdapter();

}
