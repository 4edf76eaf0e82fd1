/*
 * Shows a paged list of information items for the "type" passed in the intent, with
 * pull-to-refresh and automatic load-more. loadData first switches between the no-connection
 * layout and the refresh layout, and only when online does it post the type and nextPage to the
 * list endpoint. onRequestSuccess merges the returned page into the shared advices list and
 * advances nextPage, then posts a message to the handler. The handler creates or refreshes the
 * adapter and closes whichever indicator the refreshing or isLoadMore flag says is open. nextPage
 * works as a small state machine: "1" means the list is replaced, a server value means the next
 * page to append, and empty means paging is over.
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
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaModuleInformationData;
import com.telveno.android.model.operation.OverseaModuleInformationParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.operation.OverseaModuleInformationAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
* @Description: 资讯
*/
public class OverseaModuleInformationActivity extends BaseActivity implements View.OnClickListener, RequestListener {
    private ImageView mIvBack;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout noConnectionLayout;
    private TextView connectionRetryView;
    private LinearLayoutManager layoutManager;
    private OverseaModuleInformationAdapter adapter;
    private CustomHeaderView headerView;
    private CustomFooterView footerView;

    /**
     * Read once in onCreate and sent unchanged with every list request.
     */
    private String mType;
    /**
     * Starts at "1" so the first response replaces the list; after each non-empty page it holds
     * the server's next_page, and it becomes "" once an empty page arrives.
     */
    private String nextPage = "1";
    /**
     * Set by the pull-to-refresh listener and cleared only where finishRefreshing is called, so
     * each refresh closes its header exactly once.
     */
    private boolean refreshing = false;
    /**
     * Set by the load-more listener and cleared wherever finishLoadmore is called after a request.
     */
    private boolean isLoadMore = false;
    /**
     * Items accumulated across pages; it is only changed in place with clear and addAll and never
     * reassigned, so the adapter built from it sees later pages after notifyDataSetChanged.
     */
    private List<OverseaModuleInformationData.Ovsadvice_advice> advices = new ArrayList<OverseaModuleInformationData.Ovsadvice_advice>();

    /**
     * Used both as the request id passed to sendRequest and as the handler message code, so the
     * two switches must keep matching.
     */
    private static final int LIST_REQUEST_TYPE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oversea_module_information);
        mType = getIntent().getStringExtra("type");

        // initViews and initNoConnectionViews must run before loadData, because updateNetworkView
        // touches both refreshLayout and noConnectionLayout.
        initViews();
        initNoConnectionViews();
        initListener();
        loadData(true);
    }

    /**
     * show is true for the first load and the retry button, which use the blocking dialog, and
     * false for pull gestures, which already show their own header or footer.
     */
    private void loadData(boolean show) {
        if (!updateNetworkView()) {
            return;
        }

        if (show) {
            LoadingDialog.show();
        }

        // The response comes back through onRequestSuccess or onRequestError of this activity,
        // tagged with LIST_REQUEST_TYPE.
        RequestManager.getInstance().sendRequest(LIST_REQUEST_TYPE, "post",
                "http://api.store.example", "ovsadvice/ovsadvice_advice",
                RequestParameterFactory.getInstance().withTypePage(mType, nextPage),
                new OverseaModuleInformationParser(), this);
    }

    private void initNoConnectionViews() {
        noConnectionLayout = (RelativeLayout) findViewById(R.id.layout_no_connection);
        connectionRetryView = (TextView) findViewById(R.id.tv_connection);
        connectionRetryView.setOnClickListener(this);
    }

    /**
     * Returns true only when a network is available, showing the list when online and the
     * no-connection layout when offline.
     */
    private boolean updateNetworkView() {
        boolean connected = false;

        if (!NetworkUtils.isNetworkAvailable(this)) {
            noConnectionLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            noConnectionLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            connected = true;
        }

        return connected;
    }


    private void initListener() {
        mIvBack.setOnClickListener(this);
        connectionRetryView.setOnClickListener(this);
    }

    private void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recycler);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        // Sets the over-scroll height to zero on the refresh layout.
        refreshLayout.setOverScrollHeight(0);
        refreshLayout.setAutoLoadMore(true); // 自动加载更多
        headerView = new CustomHeaderView(this);
        footerView = new CustomFooterView(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);

        // 创建一个线性布局管理器
        layoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {  // 刷新
                refreshing = true;
                // Resetting to "1" makes the success handler clear advices before adding, so a
                // refresh after three appended pages leaves only the new first page.
                nextPage = "1";
                // Clears any "all loaded" state the footer showed, so load-more works again after
                // the refresh.
                footerView.onResetLoadMore();
                loadData(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) { // 加载更多
                // An empty nextPage means an earlier response ended paging, so no request is sent
                // and the footer is closed right away.
                if (TextUtils.isEmpty(nextPage)) { // 所有数据加载完毕
                    footerView.onLoadMoreNothing("所有数据已加载完毕");
                    refreshLayout.finishLoadmore(); // 加载完毕
                } else {
                    isLoadMore = true;
                    loadData(false);
                }
            }
        });
    }

    private Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case LIST_REQUEST_TYPE:
                    // The first delivered result builds the adapter over advices; later results
                    // only notify it, since the list object stays the same.
                    if (adapter == null) {
                        adapter = new OverseaModuleInformationAdapter(OverseaModuleInformationActivity.this,
                                advices);
                        //                 设置RecyclerView的适配器
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                    // Both flags are checked on their own so a refresh and a load-more in flight
                    // are each closed.
                    if (refreshing) {
                        refreshing = false;
                        refreshLayout.finishRefreshing(); // 刷新完毕
                    }

                    if (isLoadMore) {
                        isLoadMore = false;
                        refreshLayout.finishLoadmore(); // 加载完毕
                    }
                    break;
            }
        }
    };

    @Override
    public void onRequestStart(int requestType) {

    }

    @Override
    public void onRequestSuccess(int requestType, int code, Result<?> result) {
        // Hidden on every success, including pull-driven loads where it was never shown.
        LoadingDialog.hide();

        switch (requestType) {
            case LIST_REQUEST_TYPE :
                // Results whose code is not "ok" leave advices and nextPage untouched and only
                // close the open indicators.
                if ("ok".equals(result.getResult_code())) {
                    OverseaModuleInformationData data = (OverseaModuleInformationData)result.getData();
                    if (data != null) {
                        List<OverseaModuleInformationData.Ovsadvice_advice> list = data.getOvsadvice_advice();
                        if (list != null && list.size() > 0) {
                            // A non-empty page that arrives after paging has already ended is
                            // dropped; the break leaves the switch, so no handler message is sent
                            // and the adapter is not notified.
                            if (TextUtils.isEmpty(nextPage)) {
                                if (isLoadMore) {
                                    isLoadMore = false;
                                    refreshLayout.finishLoadmore(); // 加载完毕
                                }

                                break;
                            } else if ("1".equals(nextPage) && advices != null) {
                                advices.clear();
                            }

                            advices.addAll(list);
                            // TextUtils.isEmpty treats a null or empty next_page as the end, so
                            // the next onLoadMore shows the "all loaded" footer instead of
                            // requesting.
                            nextPage = data.getNext_page();
                        } else {
                            // A null or empty first page leaves nothing shown; any empty page ends
                            // further load-more requests.
                            if ("1".equals(nextPage) && advices != null) {
                                advices.clear();
                            }
                            nextPage = "";
                        }
                    }

                    // Sent even when data is null, so the adapter is still created and the
                    // indicators are still closed.
                    Message message = new Message();
                    message.what = LIST_REQUEST_TYPE;
                    handler.sendMessage(message);
                } else {
                    if (refreshing) {
                        refreshing = false;
                        refreshLayout.finishRefreshing(); // 刷新完毕
                    }

                    if (isLoadMore) {
                        isLoadMore = false;
                        refreshLayout.finishLoadmore(); // 加载完毕
                    }
                }

                break;
        }

    }

    /**
     * Leaves advices and nextPage as they were, so the next load-more or retry asks for the same
     * page again.
     */
    @Override
    public void onRequestError(int requestType, Throwable e) {
        LoadingDialog.hide();

        if (refreshing) {
            refreshing = false;
            refreshLayout.finishRefreshing(); // 刷新完毕
        }

        if (isLoadMore) {
            isLoadMore = false;
            refreshLayout.finishLoadmore(); // 加载完毕
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back :
                finish();
                break;
            case R.id.tv_connection :
                // Retries with the current nextPage, so the list resumes where it stopped rather
                // than restarting.
                loadData(true);
                break;
        }
    }
}
