/*
 * Shows a paged list of member point records from the "rpcpoint/point_log_new" endpoint, with
 * pull-to-refresh and load-more. initData checks connectivity and then requests the page held in
 * nextPage. onRequestSuccess merges the records into the shared pointsList and stores the server's
 * next page. A handler message then binds or refreshes the adapter and closes any running refresh
 * or load-more animation. The isRefreshing and isLoadMore flags, set by the refresh listener, tell
 * each callback which animation to finish, and an empty nextPage marks that no further pages
 * remain.
 */
package com.telveno.android.presenter.activity.operation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.telveno.android.data.member.MemberPointsRecordData;
import com.telveno.android.model.member.UserMenberPointsRecordParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.operation.PointsRecordAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分详情页面
 */

public class MyPointDetailActivity extends BaseActivity implements View.OnClickListener,RequestListener  {

    private ImageView backButton;
    private ListView pointListView;
    private TextView connectionRetryView;
    private RelativeLayout noConnectionLayout;
    private PointsRecordAdapter pointAdapter;

    /**
     * Request id passed to RequestManager and checked again in onRequestSuccess to route the
     * response.
     */
    private static final int REQUEST_POINT_LIST = 0;
    /**
     * Page to request next, kept as a string. "1" means the first page, so a successful non-empty
     * reply replaces the list instead of extending it. An empty string means the server reported
     * no further page, so load-more stops.
     */
    private String nextPage = "1"; // 加载更多--页数
    private boolean isRefreshing = false; // 是否下拉刷新
    private boolean isLoadMore = false; // 是否加载更多
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place rather than
     * replaced, so the adapter built on it keeps showing the current records.
     */
    private List<MemberPointsRecordData.PointsBean> pointsList=new ArrayList<>();//积分记录列表数据

    //下拉刷新,加载更多控件
    private TwinklingRefreshLayout refreshLayout;
    private CustomFooterView footerView;
    private CustomHeaderView headerView;
    /**
     * Applies a finished load on the handler's thread. The first message creates and attaches the
     * adapter and later ones only notify it. Then whichever of the refresh or load-more animations
     * is running is closed and its flag reset.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (pointAdapter == null) {
                        pointAdapter = new PointsRecordAdapter(MyPointDetailActivity.this, pointsList);
                        pointListView.setAdapter(pointAdapter);
                    } else {
                        pointAdapter.notifyDataSetChanged();
                    }
                    //显示下拉刷新
                    if (isRefreshing) {
                        isRefreshing = false;
                        refreshLayout.finishRefreshing();
                    }
                    //加载更多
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
        setContentView(R.layout.activity_my_point_detail);
        // findViews must run before initListener, and initConnectionViews before initData, because
        // those calls read the views being looked up here.
        findViews();
        initListener();
        initConnectionViews();
        initData();
    }

    /**
     * Toggles between the list and the no-connection layout from the current network state. It
     * returns whether the network is available, so callers only send a request when it is.
     */
    private boolean showContentIfConnected() {
        boolean connected = true;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            refreshLayout.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.VISIBLE);
            connected = false;
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.GONE);
        }

        return connected;
    }

    private void initConnectionViews() {
        noConnectionLayout = (RelativeLayout) findViewById(R.id.layout_no_connection);
        connectionRetryView = (TextView) findViewById(R.id.tv_connection);
        connectionRetryView.setOnClickListener(this);
    }

    /**
     * 获取数据
     */
    private void initData() {
        // 先根据当前网络情况决定显示有效内容还是无网络界面
        boolean isConnected = showContentIfConnected();

        // The same request serves first load, refresh, retry and load-more; only nextPage decides
        // which page is fetched.
        if (isConnected) {
            LoadingDialog.show();
            RequestManager.getInstance().request(REQUEST_POINT_LIST, "post",
                    "rpcpoint/point_log_new", RequestParameterFactory.getInstance().withPageL(nextPage),
                    new UserMenberPointsRecordParser(), this);
        }
    }

    /**
     * 触发监听事件的管理
     */
    private void initListener() {
        backButton.setOnClickListener(this);
    }

    /**
     * 加载组件
     */
    private void findViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        pointListView = (ListView) findViewById(R.id.lv_list);

        //下拉刷新
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableOverScroll(false);
        headerView = new CustomHeaderView(this);
        footerView = new CustomFooterView(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);
        // Pull-down resets paging to "1" and resets the footer, so the reply replaces the list.
        // Pull-up requests the stored next page unless it is empty. In that case the footer shows
        // the end-of-data text and the load-more animation is closed at once.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                isRefreshing = true;
                nextPage = "1";
                footerView.onResetLoadMore();
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                if (TextUtils.isEmpty(nextPage)) {
                    footerView.onLoadMoreNothing("所有数据已加载完毕");
                    refreshLayout.finishLoadmore();
                } else {
                    // 还有下一页
                    isLoadMore=true;
                    initData();

                }
            }
        });
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_connection:
                // 网络连接由无连接到有连接的时候 如果有有效内容则显示列表，否则继续显示无网络界面
                initData();
                break;
        }
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    /**
     * Only a result code of "ok" updates data; any other code just closes the running animations.
     * For example, with nextPage "1", a reply of 10 records and next page "2" clears the list,
     * appends the 10 records and stores "2". A later load-more for "2" whose reply carries next
     * page "" appends those records and stores "", so the next pull-up shows the end text.
     */
    @Override
    public void onRequestSuccess(int requestId, int statusCode, Result<?> result) {
        LoadingDialog.hide();
        switch (requestId) {
            case REQUEST_POINT_LIST:
                if ("ok".equals(result
                        .getResult_code())) {
                    MemberPointsRecordData dada = (MemberPointsRecordData) result.getData();
                    if (dada != null) {
                        List<MemberPointsRecordData.PointsBean>
                                pointList = dada.getPoint_list();
                        if (pointList != null&&pointList.size()>0) {
                            // Records arriving while nextPage is already empty are not added. Only
                            // the load-more animation is closed, and the break skips the handler
                            // message.
                            if (TextUtils.isEmpty(nextPage)) {
                                if (isLoadMore == true) {
                                   isLoadMore = false;
                                    refreshLayout.finishLoadmore();

                                }
                                // 已无更多数据，不再刷新列表
                                break;
                            } else {
                                if ("1".equals(nextPage)&&pointsList!=null){
                                    pointsList.clear();
                                }
                                pointsList.addAll(pointList);
                                // The server's next page replaces the one just used; an empty
                                // value here ends paging.
                                nextPage = dada.getNext_page();
                            }
                        } else {
                            // An empty or missing first page clears the shown records. Either way
                            // there is nothing more to load.
                            if ("1".equals(nextPage)&&pointsList!=null){
                                pointsList.clear();
                            }
                            nextPage = "";
                        }
                    }

                    // The adapter update goes through the handler so that one code path both
                    // refreshes the list and finishes the animations.
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                } else {
                    //显示下拉刷新
                    if (isRefreshing) {
                        isRefreshing = false;
                        refreshLayout.finishRefreshing();
                    }
                    //加载更多
                    if (isLoadMore) {
                        isLoadMore = false;
                        refreshLayout.finishLoadmore();
                    }
                }
                break;
        }
    }

    /**
     * On failure the list and nextPage stay as they were, so a later pull-up asks for the same
     * page again. Only the dialog and any running animation are closed.
     */
    @Override
    public void onRequestError(int requestId, Throwable error) {
        LoadingDialog.hide();
        //显示下拉刷新
        if (isRefreshing) {
            isRefreshing = false;
            refreshLayout.finishRefreshing();
        }
        //加载更多
        if (isLoadMore) {
            isLoadMore = false;
            refreshLayout.finishLoadmore();
        }
    }

}
