/*
 * Supplies one page per review status to a ViewPager of the user's own publications.
 * setVideoStatusList replaces the status list and asks the pager to refresh. getItem then builds a
 * CommunityMyPublisherFragment for that entry's status, and getPageTitle shows that entry's name
 * as the tab title. Until a list is set, getCount is 0, so no pages are requested.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telveno.android.data.community.CommunityMyVideoStatusData;
import com.telveno.android.presenter.activity.community.CommunityMyPublishActivity;
import com.telveno.android.presenter.fragment.community.CommunityMyPublisherFragment;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StringUtil;

import java.util.List;

/**
 * 我的发布的ViewPager的数据适配器
 */
public class CommunityMyPublishAdapter extends FragmentPagerAdapter {

    private CommunityMyPublishActivity publishActivity;
    private List<CommunityMyVideoStatusData> videoStatusList;

    /**
     * The context is cast to CommunityMyPublishActivity, so the adapter has to be created from
     * that activity.
     */
    public CommunityMyPublishAdapter(FragmentManager fm, Context context) {
        super(fm);
        publishActivity = (CommunityMyPublishActivity) context;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no stored fragment for the position. A
        // null entry produces a fragment with an empty status.
        CommunityMyVideoStatusData videoStatusData = videoStatusList.get(position);
        String status = "";
        if(videoStatusData != null){
            status = videoStatusData.getStatus();
        }
        Logger.logInfo("devuser" , "审核状态id----" +status);
        return CommunityMyPublisherFragment.newInstance(status);
    }

    @Override
    public int getCount() {
        return videoStatusList == null ? 0: videoStatusList.size();
    }

    /**
     * 设置数据 刷新页面
     * @param videoStatusList
     */
    public  void  setVideoStatusList(List<CommunityMyVideoStatusData> videoStatusList){
        this.videoStatusList = videoStatusList;
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null name gives an empty tab title.
        return StringUtil.nullToEmpty(videoStatusList.get(position).getName());
    }


}
