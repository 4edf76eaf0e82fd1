/*
 * Shows the user's subscribed live streams in a paged list supplied by ListBaseBlackActivity,
 * which calls the three hooks here. initViews styles the title bar and empty view, and initData
 * attaches the adapter and starts the first request. requestData fetches the page given by
 * getPageIndex and stores the server's next page back with setPageIndex.
 */
package com.telveno.android.presenter.activity.community;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.component.customview.TopTitleView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.VideoSubscriveList;
import com.telveno.android.presenter.activity.app.ListBaseBlackActivity;
import com.telveno.android.viewadapter.community.LiveSubscribeAdapter;

/**
 * 我订阅的直播列表
 */
public class VideoSubscribeListActivity extends ListBaseBlackActivity {
    private LiveSubscribeAdapter adapter;

    @Override
    protected void initViews() {
        TopTitleView titleView = getTitleView();
        if (titleView != null) {
            titleView.setLeftImg(R.mipmap.iv_back_white);
            titleView.setTitle("我订阅的直播");
            titleView.setBgColor(DimenUtils.getColor(R.color.video_toolbar_bg));
            titleView.setTextColor(DimenUtils.getColor(R.color.white));
        }
        setBgColor(DimenUtils.getColor(R.color.video_toolbar_bg));
        setEmptyView("暂无相关订阅", "", "返回", R.mipmap.empty_video_black);
        // setBgColor is called twice here, and the later empty_video_bg colour is the one left
        // applied.
        setBgColor(DimenUtils.getColor(R.color.empty_video_bg));
    }


    @Override
    protected void initData() {

        adapter = new LiveSubscribeAdapter(this);
        getListView().setAdapter(adapter);
        requestData();
    }

    @Override
    protected void requestData() {
        RequestApi.subscribeList(getPageIndex(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int status, Result<?> baseBean) {

                if ("ok".equals(baseBean.getResult_code())) {
                    VideoSubscriveList video_Info = (VideoSubscriveList) baseBean
                            .getData();
                    if (null != video_Info) {
                        // isRefreshing() tells the adapter whether this response belongs to a
                        // refresh, and the next page token is saved only when data arrives.
                        adapter.setData(video_Info.getList(),
                                isRefreshing());
                        setPageIndex(video_Info.getNext_page());
                    }
                }
                // The empty view depends on the adapter's total count, not on this response, so an
                // empty later page or a non-ok result keeps earlier rows visible.
                if (adapter.getCount() > 0) {
                    switchToEmptyView(false);
                } else {
                    switchToEmptyView(true);
                }
                getListView().onRefreshComplete();
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
                // The same rule applies on error: rows already loaded stay on screen, and the
                // empty view appears only when there are none.
                if (adapter.getCount() > 0) {
                    switchToEmptyView(false);
                } else {
                    switchToEmptyView(true);
                }
                getListView().onRefreshComplete();
            }
        });
    }
}
