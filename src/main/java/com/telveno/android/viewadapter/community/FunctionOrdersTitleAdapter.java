/*
 * Supplies a fixed two-page pager: the order tab fragment first, then the user's own function tab
 * fragment.
 */
package com.telveno.android.viewadapter.community;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telveno.android.presenter.fragment.community.FunctionOrdersTabFragment;
import com.telveno.android.presenter.fragment.community.MyFunctionTabFragment;
import com.telveno.android.util.Logger;

public class FunctionOrdersTitleAdapter extends FragmentPagerAdapter {
	public FunctionOrdersTitleAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment;
		// Any position other than 0 gets MyFunctionTabFragment; getCount limits positions to 0 and
		// 1.
		if (position == 0) {
			Logger.logInfo("wangyb", "postion0---" + position);
			fragment = FunctionOrdersTabFragment.newInstance();
		} else {
			Logger.logInfo("wangyb", "postion1---" + position);
			fragment = MyFunctionTabFragment.newInstance();
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}
}
