/*
 * Drives the order-list tabs: one FunctionOrdersFragment per status entry, titled by the entry's
 * name. It works the same way as the video status pager, except that the list starts empty rather
 * than null.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telveno.android.data.community.CommunityMyVideoStatusData;
import com.telveno.android.presenter.activity.community.FunctionOrdersListActivity;
import com.telveno.android.presenter.fragment.community.FunctionOrdersFragment;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FunctionOrdersTabLayoutAdapter extends FragmentPagerAdapter {
	private FunctionOrdersListActivity activity;
	/**
	 * Starts empty, but setStatusList can still store null, which getCount treats as zero pages.
	 */
	private List<CommunityMyVideoStatusData> statusList=new ArrayList<CommunityMyVideoStatusData>();

	@Override
	public Fragment getItem(int position) {
		CommunityMyVideoStatusData data = statusList.get(position);
		String id = "";
		if (data != null) {
			id = data.getStatus();
		}

		Logger.logInfo("wangyb", "审核状态id----" + id);
		return FunctionOrdersFragment.newInstance(id);
	}

	@Override
	public int getCount() {
		return statusList == null ? 0 : statusList.size();
	}

	public void setStatusList(List<CommunityMyVideoStatusData> statusList) {
		this.statusList = statusList;
		notifyDataSetChanged();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return StringUtil.nullToEmpty(statusList.get(position).getName());
	}
	/**
	 * The context must be a FunctionOrdersListActivity, or the cast throws ClassCastException.
	 */
	public FunctionOrdersTabLayoutAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.activity = (FunctionOrdersListActivity) context;

	}
}
