/*
 * Shows a pull-to-refresh feed of mixed items fetched page by page from RequestApi.choicenessList.
 * The view tree is inflated once and kept in rootView, and the first load runs once from
 * onActivityCreated, guarded by dataLoaded. Pull-down restarts at page "1", and pull-up requests
 * the page in nextPage, which each successful response overwrites. Before a page reaches
 * HomeFeedAdapter, bindData turns each entry's raw info into a typed object chosen by the entry's
 * type string. When no network is available, a retry layout replaces the list, and its button
 * starts a fresh first-page load.
 */
package com.telveno.android.presenter.fragment.operation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.component.customview.EmptyViewBlack;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.ActivityListData;
import com.telveno.android.data.community.ArticleListData;
import com.telveno.android.data.community.GoodsListData;
import com.telveno.android.data.operation.ChoicenessListData;
import com.telveno.android.data.operation.HomeLiveShowList;
import com.telveno.android.data.operation.HomeVideoList;
import com.telveno.android.viewadapter.operation.HomeFeedAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * Function:社区精选列表页面
 */

public class HomeChoiceListFragment extends Fragment implements View.OnClickListener {
    private EmptyViewBlack emptyView;
    private PullToRefreshListView mPlv;
    private FrameLayout rootView;
    private RelativeLayout noConnectionLayout;
    private TextView retryButton;
    private HomeFeedAdapter adapter;
    /**
     * Page sent on the next pull-up. It starts at "1" and is replaced by the server's next_page
     * after each successful load, so an empty value ends paging.
     */
    private String nextPage = "1";
    /**
     * Set after the first load so that a later onActivityCreated call does not reload over the
     * cached list.
     */
    private boolean dataLoaded = false;
    private boolean isRefreshing;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are found and wired only the first time. Later calls return the cached rootView
        // with the same list and adapter.
        if (rootView == null) {
            rootView = (FrameLayout) inflater.inflate(R.layout.fragment_home_community_choicelist, null);
            mPlv = (PullToRefreshListView) rootView.findViewById(R.id.plv_choice_list);
            PullToRefreshUtil.initRefreshView(mPlv);
            // BOTH enables the pull-down and pull-up callbacks registered in initListener.
            mPlv.setMode(PullToRefreshBase.Mode.BOTH);
            emptyView = (EmptyViewBlack) rootView.findViewById(R.id.evb_empty_view_choice_list);
            showEmptyView(false);
            adapter = new HomeFeedAdapter();
            mPlv.setAdapter(adapter);
            // 初始化监听器
            initListener();
            //初始化控件
            initView();
        }
        return rootView;
    }

    /**
     * Must run before any load, because checkNetwork toggles noConnectionLayout. onCreateView
     * calls it before onActivityCreated triggers the first load.
     */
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
        // Always page "1" with isRefresh true, so both the first load and the retry button pass
        // true to adapter.setData.
        loadData("1", true);
    }

    private void initListener() {
        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefreshing = true;
                // The cursor is reset before the request, so a pull-down fetches the first page
                // even after several pull-ups.
                nextPage ="1";
                loadData(nextPage, isRefreshing);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefreshing = false;
                // The value comes from the last response, passed through nullToEmpty. When it is
                // empty, pull-up only tells the list that there is no more data and sends no
                // request.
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
     * Nothing is sent when checkNetwork fails. isRefresh is captured by the callback and passed on
     * to adapter.setData.
     */
    private void loadData(String page, final boolean isRefresh) {
        if (checkNetwork()) {
            RequestApi.choicenessList(page, new RequestListener() {
                @Override
                public void onRequestStart(int requestCode) {
                }

                @Override
                public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                    ChoicenessListData data = (ChoicenessListData) result.getData();
                    if (data != null) {
                        // The cursor is updated before binding. For example, a response with
                        // next_page "3" makes the next pull-up call loadData("3", false).
                        nextPage = data.getNext_page();
                        bindData(data,isRefresh);
                    }
                    // Runs on success with or without data, and also in onRequestError, so the
                    // refresh indicator is released after every request that was sent.
                    mPlv.onRefreshComplete();
                }

                @Override
                public void onRequestError(int requestCode, Throwable error) {
                    mPlv.onRefreshComplete();
                }
            });
        }
    }

    /**
     * As a side effect, swaps between the list and the no-connection layout, then returns the
     * result. Every load goes through it, so a passing check restores the list after an earlier
     * failure.
     */
    private boolean checkNetwork() {
        boolean isConnectionSuccess;
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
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

    private void bindData(ChoicenessListData data,boolean isRefresh) {
        // A null list leaves the adapter untouched, so the previous content stays on screen.
        List<ChoicenessListData.ListEntity> list = data.getList();
        if (list != null) {
            // Each entry's info is replaced in place, by type: "1" ArticleListData.ListBean, "2"
            // HomeLiveShowList.ListEntity, "3" HomeVideoList.VlistEntity, "4"
            // ActivityListData.ListBean, "5" GoodsListData.ListBean. Any other type keeps its raw
            // info, and every entry is still given to the adapter.
            for (ChoicenessListData.ListEntity entity : list) {
                if ("1".equals(entity.getType())) {
                    parseArticle(entity);
                } else if ("2".equals(entity.getType())) {
                    parseLive(entity);
                } else if ("3".equals(entity.getType())) {
                    parseVideo(entity);
                } else if ("4".equals(entity.getType())) {
                    parseActivity(entity);
                } else if ("5".equals(entity.getType())) {
                    parseGoods(entity);
                }
            }
            adapter.setData(list,isRefresh);
        }
    }

    // 解析文章
    private void parseArticle(ChoicenessListData.ListEntity listEntity) {
        // Serialises info with toString and parses that text with fastjson into the target class,
        // so the conversion depends on toString yielding JSON text. The four methods below follow
        // the same pattern with other target classes.
        if (listEntity != null && listEntity.getInfo() != null) {
            listEntity.setInfo(JSON.parseObject(
                    listEntity.getInfo().toString(), ArticleListData.ListBean.class));
        }
    }
    //解析直播
    private void parseLive(ChoicenessListData.ListEntity listEntity) {
        if (listEntity != null && listEntity.getInfo() != null) {
            listEntity.setInfo(JSON.parseObject(
                    listEntity.getInfo().toString(), HomeLiveShowList.ListEntity.class));
        }
    }
    //解析视频
    private void parseVideo(ChoicenessListData.ListEntity listEntity) {
        if (listEntity != null && listEntity.getInfo() != null) {
            listEntity.setInfo(JSON.parseObject(
                    listEntity.getInfo().toString(), HomeVideoList.VlistEntity.class));
        }
    }
    //解析活动
    private void parseActivity(ChoicenessListData.ListEntity listEntity) {
        if (listEntity != null && listEntity.getInfo() != null) {
            listEntity.setInfo(JSON.parseObject(
                    listEntity.getInfo().toString(), ActivityListData.ListBean.class));
        }
    }

    //解析商品
    private void parseGoods(ChoicenessListData.ListEntity listEntity) {
        if (listEntity != null && listEntity.getInfo() != null) {
            listEntity.setInfo(JSON.parseObject(
                    listEntity.getInfo().toString(), GoodsListData.ListBean.class));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the retry button is handled. It reruns the first-page load, which checks the
        // network again and swaps the layouts back if the network is available.
        switch (v.getId()) {
            case R.id.tv_connection:
                initData();
                break;
            default:
                break;
        }
    }
}
