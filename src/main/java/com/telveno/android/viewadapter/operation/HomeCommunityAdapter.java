/*
 * Fragment pager for the community home with four titled tabs: worth-buying, live, video and
 * activity. Tab labels come from the titles array, and getCount uses that array's length. The
 * array order and the TYPE constants must therefore stay in step.
 */
package com.telveno.android.viewadapter.operation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telveno.android.presenter.fragment.community.ActivityFragment;
import com.telveno.android.presenter.fragment.community.CommunityHomeVideoFargment;
import com.telveno.android.presenter.fragment.community.HomeCommunityLiveFragment;
import com.telveno.android.presenter.fragment.community.WorthBuyingFragment;
import com.telveno.android.presenter.fragment.operation.HomeCommunityVideoFargment;

public class HomeCommunityAdapter extends FragmentPagerAdapter {

    /**
     * Position values used as the switch cases in getItem, matching the order of titles.
     */
    public static final int TYPE_WORTH_BUYING = 0;
    public static final int TYPE_LIVE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_ACTIVITY = 3;
    /**
     * Public and mutable; entry i is the label of tab i, so changing its length changes the tab
     * count.
     */
    public String[] titles = {"值得买", "直播", "视频", "活动"};


    public HomeCommunityAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Each case creates a new fragment for that tab position.
        switch (position) {
            case TYPE_WORTH_BUYING:
                fragment = new WorthBuyingFragment();
                break;
            case TYPE_LIVE:
                fragment = new HomeCommunityLiveFragment();
                break;
            case TYPE_VIDEO:
                fragment = new HomeCommunityVideoFargment();
                break;
            case TYPE_ACTIVITY:
                fragment = new ActivityFragment();
                break;
            // Reached only for positions above 3, which getCount does not expose while titles has
            // four entries.
            default:
                fragment = new CommunityHomeVideoFargment();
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
        // Indexes the array directly, so positions must be below titles.length.
        return titles[position];
    }
}
