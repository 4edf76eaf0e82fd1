/*
 * Shows one video category as a pull-to-refresh list, paged through RequestApi.fashionVideoList.
 * The category id is passed to newInstance, travels in the arguments bundle, is read in onCreate,
 * and is given to both the request and LiveVideoAdapter2. The view tree is built once, and the
 * first page loads once from onActivityCreated. Pull-down reloads page "1", and pull-up follows
 * the server's next_page value. After each successful response, either the list or a restyled
 * empty view is shown, depending on the adapter's item count. With no network, a retry layout
 * replaces the list.
 */
package com.telveno.android.presenter.fragment.operation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.component.customview.EmptyViewBlack;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.HomeVideoList;
import com.telveno.android.viewadapter.operation.LiveVideoAdapter2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 首页社区视频列表页面
 */

public class HomeCommunityVideoListFargment extends Fragment implements View.OnClickListener {
    private EmptyViewBlack emptyView;
    private PullToRefreshListView mPlv;
    private LiveVideoAdapter2 adapter;
    private FrameLayout rootView;
    private RelativeLayout noConnectionLayout;
    private TextView retryButton;
    private String nextPage = "1";
    /**
     * Category id from the "id" argument. It stays null when no arguments were set and is passed
     * unchanged to the adapter and to every request.
     */
    private String mId;
    private boolean isRefreshing;
    private boolean dataLoaded = false;

    /**
     * The id is stored in the arguments bundle, so it is still available when the framework
     * recreates the fragment. onCreate reads it back under the same "id" key.
     */
    public static HomeCommunityVideoListFargment newInstance(String id){
        Bundle bundle  =  new Bundle();
        bundle.putString("id",id);
        HomeCommunityVideoListFargment fragment  = new HomeCommunityVideoListFargment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null){
            mId = arguments.getString("id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = (FrameLayout) inflater.inflate(R.layout.fragment_home_community_live, null);
            mPlv = (PullToRefreshListView) rootView.findViewById(R.id.plv_list_base);
            PullToRefreshUtil.initRefreshView(mPlv);
            mPlv.setMode(PullToRefreshBase.Mode.BOTH);
            emptyView = (EmptyViewBlack) rootView.findViewById(R.id.evb_empty_view);
            //设置统一的空布局
            ImageView emptyIv = (ImageView) emptyView.findViewById(R.id.iv_empty_video);
            // The shared empty layout is restyled for this screen. It gets its own image and
            // background, shows only the top text line with a fixed message, and hides the back
            // button.
            emptyIv.setImageResource(R.mipmap.community_my_article_empty);
            RelativeLayout relVideo = (RelativeLayout) emptyView.findViewById(R.id.rel_empty_video);
            relVideo.setBackgroundColor(getResources().getColor(R.color.view_divider_c));
            TextView tvUp = (TextView) emptyView.findViewById(R.id.tv_empty_video_up);
            TextView tvBack = (TextView) emptyView.findViewById(R.id.tv_empty_video_back);
            TextView tvDown = (TextView) emptyView.findViewById(R.id.tv_empty_video_down);
            tvBack.setVisibility(View.GONE);
            tvDown.setVisibility(View.GONE);
            tvUp.setText("暂无相关内容");
            tvUp.setTextColor(getResources().getColor(R.color.white));
            emptyView.hideBackBtn();
            //隐藏空布局
            showEmptyView(false);
            // mId is already set here, because onCreate runs before onCreateView.
            adapter = new LiveVideoAdapter2(mId);
            mPlv.setAdapter(adapter);
            // 初始化控件
            initView();
            // 初始化监听器
            initListener();
        }
        return rootView;
    }

    private void initView() {
        noConnectionLayout = (RelativeLayout) rootView.findViewById(R.id.layout_no_connection);
        retryButton = (TextView) rootView.findViewById(R.id.tv_connection);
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
        loadData("1", true);
    }

    private boolean checkNetwork() {
        boolean isConnectionSuccess;
        if (!com.telveno.android.util.NetworkUtils.isNetworkAvailable(getActivity())) {
            mPlv.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.VISIBLE);
            isConnectionSuccess = false;
        } else {
            mPlv.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.GONE);
            isConnectionSuccess = true;
        }
        return isConnectionSuccess;
    }

    private void initListener() {
        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefreshing = true;
                // nextPage is not reset here; the first page's response overwrites it when it
                // arrives.
                loadData("1", isRefreshing);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefreshing = false;
                // An empty next_page from the last response stops paging, and the list is only
                // told that there is no more data.
                if ("".equals(StringUtil.nullToEmpty(nextPage))) {
                    PullToRefreshUtil.onNoMoreData(mPlv);
                } else {
                    loadData(nextPage, isRefreshing);
                }
            }
        });
    }

    /**
     * 显示空布局
     */
    protected void showEmptyView(boolean visible) {
        if (visible) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            if (mPlv != null) {
                mPlv.setVisibility(View.GONE);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (mPlv != null) {
                mPlv.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * 加载数据
     */
    protected void loadData(String page, final boolean isRefresh) {
        // Nothing is sent when checkNetwork fails, so the list and empty view keep their previous
        // state.
        if (checkNetwork()) {
            RequestApi.fashionVideoList(mId, page, new RequestListener() {
                @Override
                public void onRequestStart(int requestCode) {

                }

                @Override
                public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                    HomeVideoList data = (HomeVideoList) result.getData();
                    if (data != null) {
                        // The cursor is stored before the adapter update. For example, next_page
                        // "4" makes the next pull-up request page "4" with isRefresh false.
                        nextPage = data.getNext_page();
                        adapter.setData2(data.getVlist(), isRefresh);
                    }
                    mPlv.onRefreshComplete();
                    // The choice depends on the adapter's total count after setData2, not on this
                    // response alone. An adapter that ends up with no items shows the empty view
                    // in place of the list.
                    if (adapter.getCount() > 0) {
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }
                }

                @Override
                public void onRequestError(int requestCode, Throwable error) {
                    // On error, only the refresh indicator is stopped. nextPage stays the same, so
                    // the next pull-up asks for the same page again.
                    mPlv.onRefreshComplete();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the retry button is handled. It reloads page "1" with isRefresh true after a new
        // network check.
        switch (v.getId()) {
            case R.id.tv_connection:
                initData();
                break;
            default:
                break;
        }
    }
}
