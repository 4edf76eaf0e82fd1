/*
 * Two-tab fragment pager for community live content. Both tabs use one fragment class, created
 * through newInstanceWithType with 0 for live video and 1 for previews.
 */
package com.telveno.android.viewadapter.operation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telveno.android.presenter.fragment.operation.CommunityHomeLiveFargment;

/** 社区首页直播
 *
 */
public class HomeCommunityLiveAdapter extends FragmentPagerAdapter {

    /**
     * Each constant equals the type number passed to newInstanceWithType for that tab.
     */
    public static final int TYPE_VIDEO_LIVE = 0;
    public static final int TYPE_LIVE_PREVIEW = 1;

    /**
     * Labels for positions 0 and 1; its length sets getCount.
     */
    public String[] titles = {"视频直播", "直播预告"};

    public HomeCommunityLiveAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case TYPE_VIDEO_LIVE:
                // 视频直播
                fragment = CommunityHomeLiveFargment.newInstanceWithType(0);
                break;
            case TYPE_LIVE_PREVIEW:
                // 直播预告
                fragment = CommunityHomeLiveFargment.newInstanceWithType(1);
                break;
            // Any other position returns null; getCount limits positions to 0 and 1.
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
