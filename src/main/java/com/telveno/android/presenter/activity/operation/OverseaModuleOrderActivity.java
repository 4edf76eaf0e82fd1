/*
 * Shows a paged list of module orders, filled by posting the current page number to the orderlist
 * endpoint, with pull-to-refresh and automatic load-more on a TwinklingRefreshLayout. The page
 * cursor pageNo starts at "1". Each successful page replaces it with the server's next_page, and
 * an empty pageNo means there are no further pages. Responses arrive through the RequestListener
 * callbacks, which update orderList and then post a message to the handler. The handler creates or
 * notifies the adapter and ends the refresh or load-more animation. The isRefreshing and
 * isLoadMore flags record which gesture started a request, so every callback path can finish the
 * matching animation. Tapping a row opens the detail screen for that order.
 */
package com.telveno.android.presenter.activity.operation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.telveno.android.data.operation.OverseaModuleOrderData;
import com.telveno.android.model.operation.OverseaModuleOrderParser;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.operation.OrderListAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 介绍：订单列表页
 */

public class OverseaModuleOrderActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, RequestListener {

    private ImageView mIvBack;
    private TwinklingRefreshLayout refreshLayout; // 自定义刷新控件
    private CustomHeaderView headerView; // 自定义的头部刷新视图
    private CustomFooterView footerView; // 自定义的加载更多视图

    private ListView orderListView;
    /**
     * Set by the pull-down listener and cleared by whichever callback ends the refresh animation.
     */
    private boolean isRefreshing = false;

    /**
     * Set by the load-more listener and cleared by whichever callback ends the load-more
     * animation.
     */
    private boolean isLoadMore = false;
    /**
     * Page cursor sent with each request. "1" makes the next success replace the list, and ""
     * marks that the last page has been fetched, so onLoadMore stops requesting.
     */
    private String pageNo = "1";

    /**
     * Handed to OrderListAdapter on the first success. It is only ever cleared and appended in
     * place, never reassigned, and onItemClick indexes it by row position.
     */
    private List<OverseaModuleOrderData.OverseaModuleOrderList> orderList = new ArrayList<>();

    private OrderListAdapter orderAdapter;
    private RelativeLayout emptyLayout;
    private TextView selectText;

    private RelativeLayout noConnectionLayout;
    private TextView connectionText;

    /**
     * Request id echoed back in the callbacks to select the switch branch.
     */
    private static final int REQUEST_ORDER_LIST = 0; // 获取跨境模块订单列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oversea_module_order);
        initViews();
        initListener();
        // Order matters: initListener needs the views from initViews, and loadOrderList calls
        // checkConnection, which needs noConnectionLayout from initConnectionViews.
        initConnectionViews();
        // true shows the blocking LoadingDialog for the first load. The pull gestures pass false
        // because the refresh layout shows its own indicator.
        loadOrderList(true);
    }

    /**
     * Swaps the list and the no-connection layout according to NetworkUtils.isConnected, and
     * returns true only when online, so offline calls send no request.
     */
    private boolean checkConnection() {
        boolean flag = false;
        if (!NetworkUtils.isConnected(this)) {
            refreshLayout.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.GONE);
            flag = true;
        }

        return flag;
    }

    private void initConnectionViews() {
        noConnectionLayout = (RelativeLayout) findViewById(R.id.layout_no_connection);
        connectionText = (TextView) findViewById(R.id.tv_connection);

        // Tapping the retry text reaches onClick, which calls loadOrderList(true) again.
        connectionText.setOnClickListener(this);
    }

    private void loadOrderList(boolean bool) {
        if (checkConnection()) {
            if (bool) {
                // 弹出框
                LoadingDialog.show();
            }
            // The parser turns the reply into Result data. The answer comes back on
            // onRequestSuccess or onRequestError tagged with REQUEST_ORDER_LIST.
            RequestManager.getInstance().request(REQUEST_ORDER_LIST, "post", "http://api.example", "ovsucenter/orderlist", RequestParameterFactory.getInstance().withPage(pageNo), new OverseaModuleOrderParser(), this);
        }
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        selectText.setOnClickListener(this);
        orderListView.setOnItemClickListener(this);
    }

    private void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        orderListView = (ListView) findViewById(R.id.lv_list);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_layout_empty);
        selectText = (TextView) findViewById(R.id.tv_select);

        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOverScrollHeight(0);
        refreshLayout.setAutoLoadMore(true);// 设置是否开启自动加载更多
        headerView = new CustomHeaderView(this);
        footerView = new CustomFooterView(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);
        // 下拉刷新,上拉加载更多监听
        refreshLayout
                .setOnRefreshListener(new RefreshListenerAdapter() {
                    @Override
                    public void onRefresh(
                            final TwinklingRefreshLayout layout) {
                        isRefreshing = true;
                        // Restarting from page "1" makes onRequestSuccess replace the rows instead
                        // of appending to them.
                        pageNo = "1"; // 将页码设置为1

                        footerView.onResetLoadMore();
                        loadOrderList(false);
                    }

                    @Override
                    public void onLoadMore(
                            TwinklingRefreshLayout layout) {


                            // An empty cursor means the last page was already fetched. The footer
                            // shows the end message and load-more finishes immediately, without a
                            // request.
                            if (TextUtils.isEmpty(pageNo)) {
                                footerView.onLoadMoreNothing("所有数据已加载完毕");
                                refreshLayout.finishLoadmore();
                            } else {
                                // The flag lets whichever callback answers end the load-more
                                // animation.
                                isLoadMore = true;
                                loadOrderList(false);
                            }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select:
                // Looks up the running OverseaModuleActivity, if there is one, and switches it to
                // page 0 before this screen closes.
                Activity activity = AppManager.findActivity(OverseaModuleActivity.class);
                if (activity != null)
                    ((OverseaModuleActivity) activity).selectPage(0);
                finish();
                break;
            case R.id.tv_connection:
                loadOrderList(true);
                break;
        }
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    /**
     * Applies to the views the rows that onRequestSuccess has already written into orderList, then
     * ends any running animation.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The adapter is created on the first message and reused afterwards, receiving
                    // only change notifications.
                    if (orderAdapter == null) {
                        orderAdapter = new OrderListAdapter(OverseaModuleOrderActivity.this, orderList);
                        orderListView.setAdapter(orderAdapter);
                    } else {
                        orderAdapter.notifyDataSetChanged();
                    }

                    // 刷新的操作
                    if (isRefreshing) {
                        isRefreshing = false;
                        //  结束刷新
                        refreshLayout.finishRefreshing();
                    }

                    // 上拉加载更多的操作
                    if (isLoadMore) {
                        isLoadMore = false;
                        // 结束加载更多
                        refreshLayout.finishLoadmore();
                    }
                    break;
            }
        }
    };


    @Override
    public void onRequestSuccess(int requestId, int responseCode, Result<?> result) {
        LoadingDialog.hide(); // 移除加载数据时的圆形进度条

        switch (requestId) {
            case REQUEST_ORDER_LIST:
                // Any result code other than "ok" only ends the active animation. The list and
                // pageNo stay unchanged.
                if ("ok".equals(result.getResult_code())) {
                    OverseaModuleOrderData data = (OverseaModuleOrderData) result.getData();
                    List<OverseaModuleOrderData.OverseaModuleOrderList> items = data.getList();

                    if (items != null && items.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);

                        // A non-empty page while the cursor is empty is not added. Only load-more
                        // is ended, and the break skips the handler message, so the adapter is not
                        // notified.
                        if (TextUtils.isEmpty(pageNo)) {
                            if (isLoadMore) {
                                isLoadMore = false;
                                // 结束加载更多
                                refreshLayout.finishLoadmore();
                            }
                            break;
                        } else {
                            // Page "1" replaces the rows; later pages append. Example: the first
                            // page returns 10 items with next_page "2", giving 10 rows and pageNo
                            // "2". Load-more then returns 5 items with next_page "", giving 15
                            // rows and pageNo "", after which onLoadMore stops requesting.
                            if ("1".equals(pageNo) && orderList != null) {
                                orderList.clear();
                            }

                            orderList.addAll(items);

                            // 设置下一个页码。当下一个页码为""时，list列表里面已经没有数据了
                            pageNo = data.getNext_page();
                        }

                    } else if ("1".equals(pageNo)) {
                        // An empty first page shows the empty layout in place of the refresh
                        // layout and drops the old rows.
                        emptyLayout.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);

                        if (orderList != null) {
                            orderList.clear();
                        }
                    } else {
                        // An empty later page marks the end, so the next onLoadMore shows the end
                        // message instead of requesting.
                        pageNo = "";
                    }

                    // The handler then refreshes the adapter and ends the animations for every
                    // path that reaches this point.
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                } else {
                    // 刷新的操作
                    if (isRefreshing) {
                        isRefreshing = false;
                        //  结束刷新
                        refreshLayout.finishRefreshing();
                    }

                    // 上拉加载更多的操作
                    if (isLoadMore) {
                        isLoadMore = false;
                        // 结束加载更多
                        refreshLayout.finishLoadmore();
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestId, Throwable error) {
        // On failure, only the dialog and any running animation are ended. pageNo is unchanged, so
        // the next gesture asks for the same page.
        LoadingDialog.hide(); // 移除加载数据时的圆形进度条

        // 刷新的操作
        if (isRefreshing) {
            isRefreshing = false;
            //  结束刷新
            refreshLayout.finishRefreshing();
        }

        // 上拉加载更多的操作
        if (isLoadMore) {
            isLoadMore = false;
            // 结束加载更多
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(OverseaModuleOrderActivity.this, OverseaModuleOrderDetailActivity.class);
        // The order id is turned into a String with + "" because the detail screen reads it with
        // getStringExtra.
        intent.putExtra("order_id", orderList.get(position).getOrder_id() + "");
        startActivity(intent);
    }
}
