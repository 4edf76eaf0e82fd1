/*
 * Lists experts page by page with pull-to-refresh and automatic load-more. nextPage holds the page
 * to request: it starts at "1", a refresh resets it to "1", and each successful page replaces it
 * with the server's next_page, where an empty value means no more pages. onRequestSuccess clears
 * expertList for page 1, appends the new items and posts to the main-thread handler. The handler
 * attaches or refreshes the adapter and closes whichever spinner the isRefreshing or isLoadMore
 * flag marks. Error and non-ok responses close the spinners and leave the list unchanged.
 */
package com.telveno.android.presenter.activity.operation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaModuleExpertListData;
import com.telveno.android.model.operation.OverseaModuleExpertListParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.operation.ExpertListAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OverseaModuleExpertListActivity extends BaseActivity implements View.OnClickListener, RequestListener {
    /**
     * The adapter is built once over expertList, and later updates only notify it. That works
     * because the code only clears and appends to this same list object and never replaces it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_LIST:
                    if (expertListAdapter == null) {
                        expertListAdapter = new ExpertListAdapter(OverseaModuleExpertListActivity.this, expertList);
                        mRecyclerView.setAdapter(expertListAdapter);
                    } else {
                        expertListAdapter.notifyDataSetChanged();
                    }
                    // The flags set by the refresh listener tell which spinner to finish, and each
                    // is cleared so a later response does not finish it again.
                    if (isRefreshing) {
                        isRefreshing = false;
                        refreshLayout.finishRefreshing();
                    }
                    if (isLoadMore) {
                        isLoadMore = false;
                        refreshLayout.finishLoadmore();
                    }
                    break;
                default:
                    break;

            }

        }
    };
    private static final int MSG_UPDATE_LIST = 0;
    private ImageView mIvBack;
    private ImageView ivShare;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private TwinklingRefreshLayout refreshLayout;
    // 可以自定义刷新头或布局
    private CustomHeaderView headerView;
    private CustomFooterView footerView;
    private ExpertListAdapter expertListAdapter;
    /**
     * Page number sent with the next request, kept as a string; empty once the server reports no
     * further page.
     */
    private String nextPage = "1";
    private boolean isRefreshing = false;
    private boolean isLoadMore = false;
    private List<OverseaModuleExpertListData.ExpertList> expertList = new ArrayList<>();
    private TextView tvConnection;
    private RelativeLayout layoutNoConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oversea_module_expert_list);
        initViews();
        initListener();
        initNetworkViews();
        // Passing true shows the blocking loading dialog; refresh and load-more pass false because
        // the layout shows its own spinner.
        loadData(true);

    }

    /**
     * @see 加载数据
     */
    private void loadData(boolean showLoadingDialog) {
        // Offline, the list is swapped for the no-connection view and no request is sent.
        if (!checkNetwork()) {
            return;
        }
        if (showLoadingDialog) {
            LoadingDialog.show();
        }
        RequestManager
                .getInstance()
                .request(0, "post", "http://service.example", "ovsexpert/list", RequestParameterFactory.getInstance().withPage(nextPage), new OverseaModuleExpertListParser(), this);
    }

    /**
     * @see 初始化视图
     */
    private void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recycler);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOverScrollHeight(0);

        //开启上拉加载功能
        refreshLayout.setAutoLoadMore(true);
        headerView = new CustomHeaderView(this);
        footerView = new CustomFooterView(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            /**
             * @see 下拉刷新的方法
             */
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                isRefreshing = true;
                // Resetting to "1" makes onRequestSuccess clear the list before adding the first
                // page; onResetLoadMore readies the footer again after an end-of-list message.
                nextPage = "1";
                footerView.onResetLoadMore();
                loadData(false);
            }

            /**
             *@see 加载更多
             */
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // An empty nextPage means the last page has already loaded, so the footer shows
                // the end-of-list text and the spinner closes without a request. The field is
                // reached through the activity because the parameter has the same name.
                if (TextUtils.isEmpty(nextPage)) {
                    footerView.onLoadMoreNothing("所有数据已加载完毕");
                    OverseaModuleExpertListActivity.this.refreshLayout.finishLoadmore();
                } else {
                    isLoadMore = true;
                    loadData(false);
                }
            }
        });

    }

    /**
     * @see 初始化监听器
     */
    private void initListener() {
        mIvBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    /**
     * @see 初始化网络Views
     */
    private void initNetworkViews() {
        layoutNoConnection = (RelativeLayout) findViewById(R.id.layout_no_connection);
        tvConnection = (TextView) findViewById(R.id.tv_connection);
        tvConnection.setOnClickListener(this);
    }

    /**
     * @see 检查网络
     */
    private boolean checkNetwork() {
        // Shows exactly one of the refresh layout and the no-connection view on each call.
        if (NetworkUtils.isNetworkAvailable(this)) {
            layoutNoConnection.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            return true;
        } else {
            layoutNoConnection.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only back and retry are handled here; retry reloads the current nextPage with the
        // loading dialog.
        if (i == R.id.iv_back) {
            finish();

        } else if (i == R.id.tv_connection) {
            loadData(true);

        }
    }

    @Override
    public void onRequestStart(int requestType) {

    }

    @Override
    public void onRequestSuccess(int requestType, int statusCode, Result<?> result) {
        LoadingDialog.hide();
        if (requestType == 0) {
            if ("ok".equals(result.getResult_code())) {
                OverseaModuleExpertListData expertListData = (OverseaModuleExpertListData) result.getData();
                if (expertListData != null) {
                    // 1.列表数据
                    List<OverseaModuleExpertListData.ExpertList> tempList = expertListData.getList();
                    if (tempList != null && tempList.size() > 0) {
                        // A non-empty page that arrives when nextPage is already empty is not
                        // added; only the load-more spinner closes, and no handler message is
                        // sent.
                        if (TextUtils.isEmpty(nextPage)) {
                            if (isLoadMore) {
                                isLoadMore = false;
                                refreshLayout.finishLoadmore();
                            }
                            return;
                        }
                        // Page 1 replaces the list, so a refresh does not duplicate items. For
                        // example, page 1 with 10 items and next_page "2" leaves 10 items and
                        // nextPage "2". Page 2 with 8 items and an empty next_page leaves 18, and
                        // the next load-more stops in onLoadMore.
                        if ("1".equals(nextPage)) {
                            if (expertList != null) {
                                expertList.clear();
                            }
                        }
                        expertList.addAll(tempList);
                        // 2.nextPage
                        nextPage = expertListData.getNext_page();

                    } else {
                        // An empty or missing first page empties the shown list; a later one keeps it.
                        if ("1".equals(nextPage) && expertList != null) {
                            expertList.clear();
                        }
                        nextPage = expertListData.getNext_page();
                    }
                }
                // Posted even when the data object is null, so the spinners still close through
                // the handler.
                Message message = new Message();
                message.what = MSG_UPDATE_LIST;
                handler.sendMessage(message);

            } else {
                // For a non-ok code the list stays as it was and only the spinners are closed.
                if (isRefreshing) {
                    isRefreshing = false;
                    refreshLayout.finishRefreshing();
                }
                if (isLoadMore) {
                    isLoadMore = false;
                    refreshLayout.finishLoadmore();
                }

            }
        }
    }

    @Override
    public void onRequestError(int requestType, Throwable t) {
        LoadingDialog.hide();
        // A failed request closes the active spinners directly, without going through the handler.
        if (isRefreshing) {
            isRefreshing = false;
            refreshLayout.finishRefreshing();
        }
        if (isLoadMore) {
            isLoadMore = false;
            refreshLayout.finishLoadmore();
        }
    }
}
