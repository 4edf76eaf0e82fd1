/*
 * Pager adapter that creates one MyBookFunctionFragment page per status in statusList. The status
 * id of the entry becomes the fragment's argument, and its name becomes the tab title.
 * setStatusList replaces the list and triggers a refresh.
 */
package com.telveno.android.viewadapter.community;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telveno.android.data.community.CommunityMyVideoStatusData;
import com.telveno.android.presenter.fragment.community.MyBookFunctionFragment;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约-活动-adapter
 */
public class MyBookFunctionTabAdapter extends FragmentPagerAdapter {
    private List<CommunityMyVideoStatusData> statusList = new ArrayList<>();
    public MyBookFunctionTabAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        // A null entry gives an empty status id instead of failing.
        CommunityMyVideoStatusData communityMyVideoStatusData = statusList.get(position);
        String status_id = "";
        if(communityMyVideoStatusData!=null){
            status_id=communityMyVideoStatusData.getStatus();
        }
        Logger.logInfo("devuser","审核状态id----"+status_id);
        // FragmentPagerAdapter calls getItem only when no fragment for this position exists yet,
        // so replacing the list does not rebuild fragments already created.
        return MyBookFunctionFragment.newInstance(status_id);
    }
    @Override
    public int getCount() {
        // Returns 0 when setStatusList was given null.
        return statusList == null ? 0 : statusList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null name becomes an empty title, but a null entry still throws here.
        return StringUtil.nullToEmpty(statusList.get(position).getName());
    }
    public void setStatusList(List<CommunityMyVideoStatusData> statusList) {
        // Keeps the caller's list by reference, so later changes to it by the caller show up here.
        this.statusList = statusList;
        notifyDataSetChanged();
    }
}
