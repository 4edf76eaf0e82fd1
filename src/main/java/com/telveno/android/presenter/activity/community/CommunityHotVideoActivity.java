/*
 * Hosts a tabbed pager of hot-video categories. initViews attaches a HotVideoAdapter to the
 * ViewPager and links the TabLayout to it. initData then calls loadVideoTypes, which fetches the
 * category list and hands it to the adapter. The start and error callbacks do nothing, so a failed
 * request shows no message and hands no categories to the adapter. selectPage lets callers switch
 * the visible page by index.
 */
package com.telveno.android.presenter.activity.community;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.component.customview.CustomtoolBar;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommunityHotVideoTypeListData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.community.HotVideoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区热门视频
 */
public class CommunityHotVideoActivity extends BaseActivity {
    private Toolbar mToolBar;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private HotVideoAdapter videoAdapter;

    /**
     * Category entries passed to the adapter; addAll appends, so each successful load adds to the
     * entries already held.
     */
    private List<CommunityHotVideoTypeListData.VideotypeEntity> videoTypes = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_hot_video);

        initViews();
        initData();
    }

    private void initViews() {
        mToolBar = (Toolbar) findViewById(R.id.tb_community_hot_video);
        new CustomtoolBar(this, mToolBar);//自定义Toolbar

        mTabLayout = (TabLayout) findViewById(R.id.tabl_community_hot_video);
        mViewPager = (ViewPager) findViewById(R.id.vp_community_hot_video);

        // The adapter is attached before setupWithViewPager, so the TabLayout can build its tabs
        // from it; scrollable mode lets many categories fit in one row.
        videoAdapter = new HotVideoAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(videoAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    private void initData() {
        loadVideoTypes();


    }

    private void loadVideoTypes() {
        RequestApi.hotVideoTypeList( new RequestListener() {
            @Override
            public void onRequestStart(int requestId) {

            }

            @Override
            public void onRequestSuccess(int requestId, int statusCode, Result<?> result) {
                CommunityHotVideoTypeListData videoTypeListData = (CommunityHotVideoTypeListData) result.getData();
                if (videoTypeListData != null) {
                    // The same list instance is handed to the adapter again after each append.
                    videoTypes.addAll(videoTypeListData.getVideotype());
                    videoAdapter.setVideoTypes(videoTypes);
                }
            }

            @Override
            public void onRequestError(int requestId, Throwable error) {

            }
        });
    }

    /**
     * Changes the pager's current page; the linked TabLayout follows because of
     * setupWithViewPager.
     */
    public void selectPage(int index) {
        mViewPager.setCurrentItem(index);
    }
}
