/*
 * Builds one video-list fragment per video type and uses the type's name as the tab title. The
 * type list starts empty and grows through addVideoTypes, which then tells the pager that the
 * count has changed.
 */
package com.telveno.android.viewadapter.operation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telveno.android.data.community.CommunityHotVideoTypeListData;
import com.telveno.android.presenter.fragment.operation.HomeCommunityVideoListFargment;
import com.telveno.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区首页视频
 */
public class HomeCommunityVideoAdapter extends FragmentPagerAdapter {

    // 视频类型列表
    private List<CommunityHotVideoTypeListData.VideotypeEntity> videoTypes = new ArrayList<>();

    public HomeCommunityVideoAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The page's fragment is created from the id of the type at that position.
        return HomeCommunityVideoListFargment.newInstance(videoTypes.get(position).getId());
    }

    @Override
    public int getCount() {
        // 0 until addVideoTypes has been called with a non-empty list.
        return  videoTypes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The type name passes through StringUtil.formatText before display.
        return StringUtil.formatText(videoTypes.get(position).getType_name());
    }

    /** 添加视频类型列表
     *
     * @param typeList 视频类型列表
     */
    public void addVideoTypes(List<CommunityHotVideoTypeListData.VideotypeEntity> typeList) {
        // Appends rather than replaces, so adding the same list twice shows each type twice; a
        // null list adds nothing but still triggers the refresh.
        if (typeList != null) videoTypes.addAll(typeList);
        // 刷新
        notifyDataSetChanged();
    }
}
