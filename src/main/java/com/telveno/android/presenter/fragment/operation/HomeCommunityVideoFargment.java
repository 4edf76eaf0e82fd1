/*
 * Shows video categories as scrollable tabs over a ViewPager, with HomeCommunityVideoAdapter
 * supplying the pages. The category list is fetched from RequestApi.hotVideoTypeList on the first
 * onActivityCreated and passed to the adapter through addVideoTypes. The view tree is built once
 * and reused. Without a network, the tabs and pager are hidden behind a no-connection layout whose
 * retry button repeats the fetch.
 */
package com.telveno.android.presenter.fragment.operation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommunityHotVideoTypeListData;
import com.telveno.android.viewadapter.operation.HomeCommunityVideoAdapter;

/**
 * 首页社区视频类型页面
 */

public class HomeCommunityVideoFargment extends Fragment implements View.OnClickListener {
   private View view;
    private TabLayout mTabLayout;
    private ViewPager viewPager;
    private HomeCommunityVideoAdapter adapter;
    private RelativeLayout noConnectionLayout;
    private TextView retryButton;
    /**
     * Limits the automatic fetch in onActivityCreated to the first call; retries go through
     * onClick instead.
     */
    private boolean dataLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tabs and pager are bound, and initView wires the retry button, before onActivityCreated
        // starts any fetch.
        if(view == null){
            view = View.inflate(getActivity(), R.layout.community_fragment_operation, null);
            mTabLayout=(TabLayout)view.findViewById(R.id.tabl_home_community_live);
            viewPager=(ViewPager)view.findViewById(R.id.viewpager_community);
            adapter = new HomeCommunityVideoAdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);
            mTabLayout.setupWithViewPager(viewPager);
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            //初始化控件
            initView();
        }
        return view;
    }
    private void initView() {
        noConnectionLayout = (RelativeLayout) view.findViewById(R.id.layout_no_connection);
        retryButton = (TextView) view.findViewById(R.id.tv_connection);
        retryButton.setOnClickListener(this);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!dataLoaded) {
            initData();
            dataLoaded = true;
        }
    }
    // 加载网络数据
    private void initData() {
        loadVideoTypes();
    }

    /**
     * Also hides the tab strip, so a failed check leaves only the no-connection layout visible. A
     * passing check shows the tabs and pager again.
     */
    private boolean checkNetwork() {
        boolean isConnectionSuccess;
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            viewPager.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.VISIBLE);
            isConnectionSuccess = false;
            mTabLayout.setVisibility(View.GONE);
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.GONE);
            isConnectionSuccess = true;
        }
        return isConnectionSuccess;
    }

    private void loadVideoTypes() {
        if (checkNetwork()) {
            RequestApi.hotVideoTypeList(new RequestListener() {
                @Override
                public void onRequestStart(int requestCode) {
                }

                @Override
                public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                    // A null payload leaves the adapter's current tabs in place.
                    CommunityHotVideoTypeListData hotVideoTypeListData = (CommunityHotVideoTypeListData) result.getData();
                    if(hotVideoTypeListData != null){
                        adapter.addVideoTypes(hotVideoTypeListData.getVideotype());
                    }
                }

                @Override
                public void onRequestError(int requestCode, Throwable error) {
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the retry button is handled. It reruns the category fetch, including the network
        // check.
        switch (v.getId()) {
            case R.id.tv_connection:
                initData();
                break;
            default:
                break;
        }
    }
}
