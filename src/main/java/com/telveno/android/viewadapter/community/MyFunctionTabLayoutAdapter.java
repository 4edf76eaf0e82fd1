/*
 * Builds one order-list page per status entry in a tabbed pager: each entry's status value is
 * passed to a new MyFunctionFragment, and its name becomes the tab title. setStatusList swaps in
 * the whole list and asks the pager to refresh.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telveno.android.data.community.CommunityMyVideoStatusData;
import com.telveno.android.presenter.activity.community.FunctionOrdersListActivity;
import com.telveno.android.presenter.fragment.community.MyFunctionFragment;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单分页Adapter
 */
public class MyFunctionTabLayoutAdapter extends FragmentPagerAdapter {

	private FunctionOrdersListActivity fragmentActivity;
	private List<CommunityMyVideoStatusData> statusList = new ArrayList<>();

	public MyFunctionTabLayoutAdapter(FragmentManager fragmentManager, Context context) {
		super(fragmentManager);
		// The context must be a FunctionOrdersListActivity; any other context fails this cast.
		fragmentActivity = (FunctionOrdersListActivity) context;
	}

	@Override
	public Fragment getItem(int position) {
		CommunityMyVideoStatusData data = statusList.get(position);
		// A null entry still yields a page, built with an empty status.
		String status = "";
		if(data != null) {
			status = data.getStatus();
		}
		Logger.logInfo("jdoe", "审核状态id----" + status);
		return MyFunctionFragment.newInstance(status);
	}

	@Override
	public int getCount() {
		// A null list passed to setStatusList counts as zero pages.
		return statusList == null ? 0 : statusList.size();
	}

	public void setStatusList(List<CommunityMyVideoStatusData> statusList) {
		// The list is stored as given, not copied.
		this.statusList = statusList;
		notifyDataSetChanged();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String name = statusList.get(position).getName();
		// A missing name gives an empty tab title.
		return StringUtil.nullToEmpty(name);
	}

}
