/*
 * Supplies a tab pager with one page per status entry in the list passed to setStatusList. Each
 * page is a CommunityMyVideoFragment built from its entry's status, and the page title is the
 * entry's name. The list starts null, so the pager shows no pages until setStatusList is called.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telveno.android.data.community.CommunityMyVideoStatusData;
import com.telveno.android.presenter.activity.community.CommunityMyVideoActivity;
import com.telveno.android.presenter.fragment.community.CommunityMyVideoFragment;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StringUtil;

import java.util.List;

public class CommunityMyVideoAdapter extends FragmentPagerAdapter {
	private CommunityMyVideoActivity activity;
	private List<CommunityMyVideoStatusData> statusList;
	final int tabCount = 3;

	public CommunityMyVideoAdapter(FragmentManager fm, Context context) {
		super(fm);
		// The cast needs the context to be a CommunityMyVideoActivity; any other context throws
		// ClassCastException here, when the adapter is built.
		this.activity = (CommunityMyVideoActivity) context;

	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter reuses a fragment it has already added for a position, so this runs
		// only when a page is first created. A null entry yields an empty status id rather than a
		// crash.
		CommunityMyVideoStatusData data = statusList.get(position);
		String id = "";
		if (data != null) {
			id = data.getStatus();
		}

		Logger.logInfo("wangyb", "审核状态id----" + id);
		return CommunityMyVideoFragment.newInstance(id);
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
		// Unlike getItem, this reads the entry without a null check, so a null entry in the list
		// throws here. A null name becomes an empty title.
		return StringUtil.nullToEmpty(statusList.get(position).getName());
	}
	
}
