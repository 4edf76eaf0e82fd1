/*
 * Lists countries or areas page by page in a RecyclerView inside a pull-to-refresh layout.
 * nextPage drives paging: "1" means the first page, the server's next_page value is stored after
 * each non-empty page, and null or empty means no pages remain. Pull-to-refresh and load-more set
 * isRefreshing or isLoadMore before calling loadData, and the success or error callbacks clear
 * those flags and finish the matching animation. Rows go into countryList and are shown through
 * MSG_UPDATE_LIST on the handler, which builds the adapter once and afterwards only notifies it.
 */
package com.telveno.android.presenter.activity.operation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaModuleCountryAreaData;
import com.telveno.android.model.operation.OverseaModuleCountryAreaParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.operation.CountryAreaAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OverseaModuleCountryAreaActivity extends BaseActivity implements View.OnClickListener, RequestListener {


    /**
     * Message code that refreshes the list view from countryList.
     */
    private static final int MSG_UPDATE_LIST = 0;
    private ImageView mIvBack;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private RelativeLayout layoutNoConnection;
    private TextView tvConnection;
    private TwinklingRefreshLayout refreshLayout;
    private CustomHeaderView headerView;
    private CustomFooterView footerView;

    /**
     * Page token sent with each request; "1" marks a first-page load and an empty value ends
     * paging.
     */
    private String nextPage = "1";
    private CountryAreaAdapter adapter;
    /**
     * Set by the refresh and load-more callbacks so the handler and the request callbacks know
     * which animation to finish.
     */
    private boolean isRefreshing = false;
    private boolean isLoadMore = false;
    /**
     * Holds every loaded row across pages; it is cleared only when a reply arrives while nextPage
     * is "1".
     */
    private List<OverseaModuleCountryAreaData.Ovsproject_country> countryList = new ArrayList<>();
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_LIST:
                    // The adapter is created on the first update with countryList and reused
                    // afterwards; later updates only call notifyDataSetChanged.
                    if (adapter == null) {
                        adapter = new CountryAreaAdapter(OverseaModuleCountryAreaActivity.this, countryList);
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // Each active gesture animation is ended here after the list is updated, and
                    // its flag is reset.
                    if (isRefreshing) {
                        isRefreshing = false;
                        refreshLayout.finishRefreshing();
                    }
                    if (isLoadMore) {
                        isLoadMore = false;
                        refreshLayout.finishLoadmore();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oversea_module_country_area);
        // The no-connection views and refreshLayout must both be bound before loadData, since
        // updateNetworkState toggles both.
        bindNoConnectionViews();
        bindViews();
        initListener();
        // The first load shows the blocking dialog; refresh and load-more loads rely on the
        // layout's own header and footer instead.
        loadData(true);
    }

    private void bindNoConnectionViews() {
        layoutNoConnection = (RelativeLayout) findViewById(R.id.layout_no_connection);
        tvConnection = (TextView) findViewById(R.id.tv_connection);
        tvConnection.setOnClickListener(this);
    }

    /**
     * 更新网络状态
     */
    private boolean updateNetworkState() {
        // True only when connected; each call shows exactly one of the no-connection panel and
        // refreshLayout.
        boolean state = false;
        if (!NetworkUtils.isNetworkConnected(this)) {
            layoutNoConnection.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layoutNoConnection.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            state = true;
        }
        return state;
    }

    private void bindViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recycler);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        // Overscroll height 0 and auto load-more are TwinklingRefreshLayout settings; the custom
        // header and footer take the place of its default indicators.
        refreshLayout.setOverScrollHeight(0);
        refreshLayout.setAutoLoadMore(true);
        headerView = new CustomHeaderView(this);
        footerView = new CustomFooterView(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                isRefreshing = true;
                // Refresh resets paging to page 1 and resets the footer's load-more state, so the
                // reply clears and refills countryList.
                nextPage = "1";
                footerView.onResetLoadMore();
                loadData(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                // TextUtils.isEmpty treats both null and "" as the end of paging, so no request is
                // sent and the footer shows the all-loaded message.
                if (TextUtils.isEmpty(nextPage)) {
                    footerView.onLoadMoreNothing("所有数据已加载完毕");
                    refreshLayout.finishLoadmore();
                } else {
                    isLoadMore = true;
                    loadData(false);
                }
            }
        });
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
    }

    private void loadData(boolean isShowLoading) {
        if (updateNetworkState()) {
            if (isShowLoading) {
                LoadingDialog.show();
            }
            // Request code 0 matches onRequestSuccess; withPage sends the current nextPage.
            RequestManager.getInstance().sendRequest(0,
                    "post",
                    "http://api.restful.example",
                    "ovscountry/ovscountry_list",
                    RequestParameterFactory.getInstance().withPage(nextPage),
                    new OverseaModuleCountryAreaParser(),
                    this);
        }
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
        LoadingDialog.hide();
        switch (requestCode) {
            case 0:
                if ("ok".equals(result.getResult_code())) {
                    OverseaModuleCountryAreaData data = (OverseaModuleCountryAreaData) result.getData();
                    if (data != null) {
                        List<OverseaModuleCountryAreaData.Ovsproject_country> list = data.getOvsproject_country();
                        if (list != null && list.size() > 0) {
                            // If paging had already ended before this non-empty reply arrived, its
                            // rows are dropped, only the load-more animation is finished, and no
                            // update is posted.
                            if (TextUtils.isEmpty(nextPage)) {
                                if (isLoadMore) {
                                    isLoadMore = false;
                                    refreshLayout.finishLoadmore();
                                }
                                return;
                            }
                            // Example: on a refresh nextPage is "1", so the old rows are cleared,
                            // the new rows are added, and nextPage becomes the server's next_page,
                            // say "2", for the following load-more.
                            if ("1".equals(nextPage)) {
                                if (countryList != null) {
                                    countryList.clear();
                                }
                            }
                            countryList.addAll(list);
                            nextPage = data.getNext_page();
                        } else {
                            // An empty first page clears the whole list. An empty later page keeps
                            // the list and ends paging. The update is still posted.
                            if ("1".equals(nextPage)) {
                                if (countryList != null) {
                                    countryList.clear();
                                }
                            } else {
                                nextPage = "";
                            }
                        }
                    }
                    // Posted for "ok" replies, including one whose data is null, so the handler
                    // ends the active animation.
                    Message msg = new Message();
                    msg.what = MSG_UPDATE_LIST;
                    handler.sendMessage(msg);
                } else {
                    // A reply that is not "ok" leaves countryList and nextPage unchanged and only
                    // ends the active animation.
                    if (isRefreshing) {
                        isRefreshing = false;
                        refreshLayout.finishRefreshing();
                    }
                    if (isLoadMore) {
                        isLoadMore = false;
                        refreshLayout.finishLoadmore();
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        // Errors leave the list and nextPage as they were, so the next load-more requests the same
        // page again.
        LoadingDialog.hide();
        if (isRefreshing) {
            isRefreshing = false;
            refreshLayout.finishRefreshing();
        }
        if (isLoadMore) {
            isLoadMore = false;
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_connection:
                // Retry reloads with the dialog, using whatever nextPage currently holds.
                loadData(true);
                break;
        }
    }
}
