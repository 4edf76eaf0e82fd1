/*
 * Supplies ViewPager pages from a caller-provided fragment list, titled from a parallel title
 * array. The page count comes from the titles, so the list must hold at least as many fragments as
 * there are titles.
 */
package com.telveno.android.viewadapter.member;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我的界面viewpager的adapter
 *
 */
public class UserCenterVPAdapter extends FragmentPagerAdapter {

	private Context context;
	private List<Fragment> fragments;
	private int pageCount = 0;
	private String[] titles;


	public UserCenterVPAdapter(FragmentManager fm, Context context, List<Fragment> fragments, String[] titles) {
		super(fm);
		this.context = context;
		this.fragments = fragments;
		this.titles = titles;
		// The count is fixed at construction from the title array's length; the fragment list's
		// size is not consulted.
		pageCount = titles.length;
	}

	@Override
	public Fragment getItem(int position) {

		// Returns the caller's fragment at this index, so the list order must match the title
		// order.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return pageCount;
	}


	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
