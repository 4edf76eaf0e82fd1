/*
 * Supplies one HotVideoFragment page per video type, titled with the type's name. setVideoTypes
 * replaces the list and notifies the pager. Until it is called, getCount returns 0, so the pager
 * requests no pages.
 */
package com.telveno.android.viewadapter.community;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telveno.android.data.community.CommunityHotVideoTypeListData;
import com.telveno.android.presenter.fragment.community.HotVideoFragment;
import com.telveno.android.util.StringUtil;

import java.util.List;

public class HotVideoAdapter extends FragmentPagerAdapter {

    private List<CommunityHotVideoTypeListData.VideotypeEntity> videoTypes;

    public HotVideoAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        CommunityHotVideoTypeListData.VideotypeEntity videoType = videoTypes.get(position);

        // A null entry still gets a page, built with the id "0", and its title is taken from
        // StringUtil.safeString(null).
        return HotVideoFragment.newInstance(videoType != null ? videoType.getId() : "0");
    }

    @Override
    public int getCount() {
        return videoTypes == null ? 0 : videoTypes.size();
    }

    public void setVideoTypes(List<CommunityHotVideoTypeListData.VideotypeEntity> videoTypes) {
        this.videoTypes = videoTypes;
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CommunityHotVideoTypeListData.VideotypeEntity videoType = videoTypes.get(position);
        return StringUtil.safeString(videoType != null ? videoType.getType_name() : null);
    }
}
