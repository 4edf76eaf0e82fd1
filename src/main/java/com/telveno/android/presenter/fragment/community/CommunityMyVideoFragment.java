/*
 * Shows a paged, pull-to-refresh list of the user's videos for one review status, and opens a
 * video detail screen when an item is tapped. newInstance stores the status as the "typeid"
 * argument, and onCreate reads it back into status and builds the adapter. createContentView
 * inflates the view once, wires the list and loads page "1". Every later load also goes through
 * loadVideos, whose callback updates nextPage, hands the new items to the adapter with a refresh
 * flag, and toggles the empty view from the adapter count. When the host activity's editMode is
 * set, onStart switches the adapter into select mode.
 */
package com.telveno.android.presenter.fragment.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommunityMyVideoData;
import com.telveno.android.presenter.activity.community.CommunityMyVideoActivity;
import com.telveno.android.presenter.activity.community.VideoDetailActivity;
import com.telveno.android.presenter.fragment.app.FashionBaseFragment;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.viewadapter.community.CommunityMyVideoAdapter2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 社区-我的视频
 * （"已审核","审核中","未通过"）
 */

public class CommunityMyVideoFragment extends FashionBaseFragment {


    private PullToRefreshListView mPlv;
    private View mRootView;
    /**
     * Paging cursor for the next request. It starts at "1", is reset to "1" on pull-down, and is
     * overwritten by each successful response's next_page. A null or empty value makes pull-up
     * show the no-more-data footer instead of sending a request.
     */
    private String nextPage = "1";
    private static final String ARG_TYPE_ID = "typeid";
    /**
     * Static, so one value is shared by every instance: each newInstance call overwrites it, and
     * getEmptyName overwrites it again with a fixed label.
     */
    private static String statusLabel;//用来辅助显示对应的listview为空的提示
    public CommunityMyVideoAdapter2 adapter;
    /**
     * Review status sent with each request. The default "1" is replaced in onCreate by the
     * "typeid" argument.
     */
    public String status = "1";
    private CommunityMyVideoActivity activity;
    /**
     * Set by the refresh listeners, but the success callback declares its own local isRefresh
     * derived from the requested page.
     */
    private boolean isRefresh = true;
    public List<CommunityMyVideoData.ListBean> videoList;
    private String typeId;

    public static CommunityMyVideoFragment newInstance(String typeid) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TYPE_ID, typeid);
        CommunityMyVideoFragment fragment = new CommunityMyVideoFragment();
        Logger.i("jsmith", "CommunityMyVideoFragment的typeId---" + typeid);
        // Maps "2", "1" and "3" to labels, and any other typeid leaves statusLabel as it was. A
        // null typeid throws here.
        if (typeid.equals("2")) {
            statusLabel = "已审核";
        } else if (typeid.equals("1")) {
            statusLabel = "审核中";
        } else if (typeid.equals("3")) {
            statusLabel = "未通过";
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only for instances built through newInstance.
        status = getArguments().getString(ARG_TYPE_ID);
        Logger.i("jsmith", "mStatus----" + status);
        // The host must be a CommunityMyVideoActivity, otherwise this cast throws
        // ClassCastException.
        activity = (CommunityMyVideoActivity) getActivity();
        adapter = new CommunityMyVideoAdapter2((CommunityMyVideoActivity) getActivity());
        Logger.i("jsmith", "创建了新的adapter" + adapter.toString());
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.i("jsmith", "是否显示底部布局和checkbox--" + activity.editMode);
        // This only turns select mode on, because showBottomLayout(false) does nothing.
        if (activity.editMode) {
            showBottomLayout(activity.editMode);
        }
    }


    public void showBottomLayout(boolean show) {
        if (show) {
            adapter.setSelectMode(show);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached, so inflation, listener setup and the first page load happen
        // once per fragment instance, not on every view recreation.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.pager_community_hot_video, null);
            mPlv = (PullToRefreshListView) mRootView.findViewById(R.id.plv_community_hot_video);
            initUI();
            initData();
        }
        return mRootView;
    }

    @Override
    public String getEmptyName() {
        // Returns "相关" for every status and overwrites the shared static label.
        statusLabel = "相关";
        return statusLabel;
    }


    private void initUI() {

        mPlv.setAdapter(adapter);
        PullToRefreshUtil.initPullToRefresh(mPlv);
        // BOTH enables pull-down (reload from page "1") and pull-up (load nextPage).
        mPlv.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置刷新监听
        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = true;
                nextPage = "1";
                mPlv.setMode(PullToRefreshBase.Mode.BOTH);
                Logger.i("jsmith", "shuaxin---" + status);
                loadVideos(status, nextPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = false;
                Logger.i("jsmith", "jiazai---" + status);
                // A null or empty nextPage means the last response reported no further page.
                if (nextPage != null && !"".equals(nextPage)) {
                    loadVideos(status, nextPage);
                } else {
                    PullToRefreshUtil.showNoMoreData(mPlv);
                }
            }
        });

    }

    private void initData() {
        mPlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item is cast to ListBean, and its id is passed to the detail screen
                // as the "id" extra.
                String templateId = ((CommunityMyVideoData.ListBean) parent.getItemAtPosition(position)).getId();
                Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                intent.putExtra("id", templateId);
                getActivity().startActivity(intent);
            }
        });
        loadVideos(status, nextPage);
    }

    public void loadVideos(final String status, final String page) {
        RequestApi.myVideoList(status, page, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                // The loading dialog shown here is hidden in both the success and the error
                // callback.
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
                LoadingDialog.hide();
                CommunityMyVideoData data = (CommunityMyVideoData) result.getData();
                if (data != null) {
                    // The local flag comes from the requested page. Page "1" gives true and page
                    // "2" gives false, and setData receives it with the new list.
                    boolean isRefresh = false;
                    if ("1".equals(page)) {
                        isRefresh = true;
                    }
                    // next_page is converted with StringUtil.toStr, and an empty result stops
                    // further pull-up requests.
                    nextPage = StringUtil.toStr(data.getNext_page());
                    videoList = data.getList();
                    Logger.i("jsmith", "isRefresh*****" + isRefresh);
                    adapter.setData(videoList, isRefresh);
                    Logger.i("jsmith", "lists***********" + adapter.videos.toString());
                }
                // Visibility depends on the adapter count, not on this response. When data is
                // null, the earlier items and their visibility stay.
                int count = adapter.getCount();
                Logger.i("jsmith", "count--" + count);
                if (count > 0) {
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
                LoadingDialog.hide();
                // Ends the pull indicator for both pull-down and pull-up.
                mPlv.onRefreshComplete();
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
                mPlv.onRefreshComplete();
                // On error the existing items are kept, and the empty view appears only if the
                // adapter holds none.
                if (adapter.getCount() > 0) {
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the dialog in case a request started by this fragment is still showing it.
        LoadingDialog.hide();
    }
}
