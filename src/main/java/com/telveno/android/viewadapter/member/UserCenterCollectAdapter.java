/*
 * Pager with two fixed pages: a brand list first and a user list second. Their tab titles live in
 * a mutable array, which the update methods rewrite with a total, then refresh the pager.
 */
package com.telveno.android.viewadapter.member;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telveno.android.presenter.fragment.member.BrandListFragment;
import com.telveno.android.presenter.fragment.member.CollectListUserFragment;

public class UserCenterCollectAdapter extends FragmentPagerAdapter {
	
	/**
	 * Public and shared with the update methods, which overwrite the entries in place.
	 */
	public String[] titles = {"品牌", "用户"};
	
	public UserCenterCollectAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Any position other than 0 falls through to the second title.
		return position == 0?titles[0]:titles[1];
	}

	@Override
	public Fragment getItem(int position) {
		// Builds a new fragment per call; FragmentPagerAdapter calls this only when the fragment
		// for that position is not already held by the FragmentManager.
		return position == 0?new BrandListFragment():new CollectListUserFragment();
	}

	@Override
	public int getCount() {
		return 2;
	}

	public void updateUserTitle(int total) {
		// For a total of 12 the title becomes "用户 （ 12 )".
		titles[1] = "用户 （ " + total + " )";
		notifyDataSetChanged();
	}

	public void updateBrandTitle(int total) {
		titles[0] = "品牌 （ " + total + " )";
		notifyDataSetChanged();
	}
}
