/*
 * Shows one immigration-service category, chosen by the cata_id extra, as a pull-to-refresh list
 * with a bottom bar of two actions. Every load first checks the network: offline it swaps the list
 * and bottom bar for a retry layout, online it posts a detail request whose parsed result comes
 * back to onRequestSuccess. A good result is kept in serviceData and handed to the Handler, which
 * feeds the adapter's four sections, scrolls to the top and ends any refresh in progress. The
 * refreshing flag is shared by the pull-down callback, the Handler and both request callbacks, and
 * each of them can clear it.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaModuleImmigrationServiceData;
import com.telveno.android.data.operation.OverseaModuleImmigrationServiceNavData;
import com.telveno.android.model.operation.OverseaModuleImmigrationServiceInfoParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.operation.ImmigrationServiceAdapter;
import com.telveno.android.viewadapter.operation.NavAdapter;
import com.telveno.android.webnative.app.UrlManager;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 移民服务页面
 */
public class OverseaModuleImmigrationServiceActivity extends BaseActivity implements View.OnClickListener,
        RequestListener, NavAdapter.NavItemClickListener {

    // 返回键
    private ImageView mIvBack;
    // 标题
    private TextView mTvTitle;
    /**
     * Title from the tv_title_cn extra; it is read in onCreate before initViews copies it into the
     * title view.
     */
    private String mTitle;
    // 列表
    private RecyclerView mRecyclerView;
    // 分类ID
    private String cataId;
    // 布局
    private LinearLayoutManager layoutManager;
    // 刷新
    private TwinklingRefreshLayout refreshLayout;
    // 头部
    private CustomHeaderView headerView;
    // 尾部
    private CustomFooterView footerView;
    // 适配器
    private ImmigrationServiceAdapter adapter;
    // 数据
    private OverseaModuleImmigrationServiceData serviceData;
    // 详情请求
    private static final int REQUEST_CODE_DETAIL = 0;
    // 正在刷新
    private boolean refreshing = false;
    // 已经在加载更多
    private boolean isLoadMore = false;
    // 底部导航条
    private RecyclerView navRecyclerView;
    private LinearLayoutManager navLayoutManager;
    // 导航数据
    private List<OverseaModuleImmigrationServiceNavData> navList;
    // 底部栏
    private LinearLayout bottomLayout;
    // 免费评估
    private TextView freeAssessmentView;
    // 在线咨询
    private TextView onlineConsultingView;
    // 导航的适配器
    private NavAdapter navAdapter;
    private boolean pendingNavRequest = false;
    private int pendingScrollPosition = 0;
    // 当前的位置
    private int currentPosition = 0;
    // 无网布局
    private TextView retryButton;
    /**
     * Shown in place of refreshLayout and bottomLayout when checkNetworkAndToggleViews finds no
     * network; its tv_connection child retries the load.
     */
    private RelativeLayout noConnectionLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before initViews, which hands cataId to the adapter and mTitle
        // to the title view. Both init steps must run before loadData, whose network check touches
        // noConnectionLayout, refreshLayout and bottomLayout.
        setContentView(R.layout.activity_oversea_module_immigration_service);
        Intent intent = getIntent();
        cataId = intent.getStringExtra("cata_id");
        mTitle = intent.getStringExtra("tv_title_cn");
        initNoConnectionView();
        initViews();
        initListener();
        // The first load shows the loading dialog; pull-down reloads pass false because the
        // refresh header already shows progress.
        loadData(true);
    }

    private void initNoConnectionView() {
        noConnectionLayout = (RelativeLayout) findViewById(R.id.layout_no_connection);
        retryButton = (TextView) findViewById(R.id.tv_connection);
        retryButton.setOnClickListener(this);
    }

    /**
     * Returns whether the network is up and makes the visible views match: offline the retry
     * layout replaces the list and bottom bar, online the reverse. A later successful retry
     * therefore restores the normal screen.
     */
    private boolean checkNetworkAndToggleViews() {
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(this);
        if (!networkAvailable) {
            noConnectionLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            noConnectionLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
        return networkAvailable;
    }

    private void initViews() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(mTitle);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        freeAssessmentView = (TextView) findViewById(R.id.tv_free_assessment);
        onlineConsultingView = (TextView) findViewById(R.id.tv_online_consulting);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recycler);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        headerView = new CustomHeaderView(this);
        footerView = new CustomFooterView(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);
        // Only pull-down refresh is enabled, so the empty onLoadMore below is not reached through
        // the footer.
        refreshLayout.setEnableLoadmore(false);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is built empty with the category ID; its content arrives later through the
        // setters called by the Handler.
        adapter = new ImmigrationServiceAdapter(this, cataId);
        mRecyclerView.setAdapter(adapter);
        // A pull-down marks refreshing before reloading, so whichever callback ends the request
        // knows to call finishRefreshing and stop the header.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                // 当前正在刷新
                refreshing = true;
                // 重新请求数据
                loadData(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
            }
        });
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        mIvBack.setOnClickListener(this);
        freeAssessmentView.setOnClickListener(this);
        onlineConsultingView.setOnClickListener(this);
    }

    private void loadData(boolean showLoading) {
        if (checkNetworkAndToggleViews()) {
            requestServiceData(showLoading);
        }
    }

    /**
     * 请求数据
     */
    private void requestServiceData(boolean showLoading) {
        if (showLoading) {
            LoadingDialog.show();
        }
        // The request code routes the answer to the REQUEST_CODE_DETAIL branch of the callbacks.
        // The parser turns the body into a Result carrying OverseaModuleImmigrationServiceData,
        // and this activity receives onRequestSuccess or onRequestError.
        RequestManager.getInstance().request(
                REQUEST_CODE_DETAIL,
                "post",
                "http://api.restful.shop.example",
                "ovscata/ovscata_detail",
                RequestParameterFactory.getInstance().withCataId(cataId), new OverseaModuleImmigrationServiceInfoParser(), this);
    }

    /**
     * Created in a field initializer, so it is tied to the thread that constructs the activity. UI
     * work from a request result is done here through a message rather than in the callback
     * itself.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case REQUEST_CODE_DETAIL:
                    adapter.setOvscata(serviceData.getOvscata());
                    adapter.setHotProject(serviceData.getHot_project());
                    adapter.setProjectCata(serviceData.getProject_cata());
                    adapter.setInteractionAnswer(serviceData.getInteraction_answer());
                    adapter.refresh();
                    break;
            }
            // 自动滚到首部
            mRecyclerView.smoothScrollToPosition(0);
            // 当前正在刷新
            if (refreshing) {
                // The flag is cleared together with the header, so a later request that did not
                // start from a pull-down does not call finishRefreshing.
                refreshing = false;
                refreshLayout.finishRefreshing();
            }
            // 当前正在加载更多
            if (isLoadMore) {
                isLoadMore = false;
                refreshLayout.finishLoadmore();
            }
        }

        ;
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_connection:
                // Retry repeats the network check; if it now passes, the views swap back and the
                // request runs with the loading dialog.
                loadData(true);
                break;
            case R.id.tv_free_assessment:
                String evaluate_url = "http://m.shop.example/oversea/evaluate";
                // Hands a fixed evaluation page and the title 免费评估 to UrlManager.
                UrlManager.getInstance().handlerUrlDataWebView(evaluate_url, "免费评估");
                break;
            case R.id.tv_online_consulting:
                ChatParamsBody chatParamsBody = new ChatParamsBody();
                chatParamsBody.itemparams.clicktoshow_type = 0;
                // startChat returns an int; any non-zero value is treated as a failure, and a
                // toast asks the user to open the chat again.
                int result = Ntalker.getInstance().startChat(this, "YOUR_NTALKER_SETTING_ID", null, null, null, chatParamsBody);
                if (result != 0) {
                    ToastUtil2.showToast(OverseaModuleImmigrationServiceActivity.this, "打开聊窗失败,请重新打开");
                }
                break;
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestSuccess(int requestCode, int statusCode, Result<?> responObj) {

        // The dialog is hidden for every result, including pull-down reloads that never showed it.
        LoadingDialog.hide();
        switch (requestCode) {
            case REQUEST_CODE_DETAIL:
                // Comparing from the literal keeps a null result code from throwing. A code other
                // than ok, or ok with null data, falls through to the refresh cleanup below.
                if ("ok".equals(responObj.getResult_code())) {
                    OverseaModuleImmigrationServiceData data = (OverseaModuleImmigrationServiceData) responObj.getData();
                    if (data != null) {
                        // 获取数据
                        serviceData = (OverseaModuleImmigrationServiceData) responObj.getData();
                        Message msg = new Message();
                        msg.what = REQUEST_CODE_DETAIL;
                        handler.sendMessage(msg);
                        // This break leaves the switch early and skips the cleanup below, because
                        // the Handler will end the refresh. For example, ok with data exits here,
                        // while ok with null data reaches finishRefreshing directly.
                        break;
                    }
                }
                // 当前正在刷新
                if (refreshing) {
                    refreshing = false;
                    refreshLayout.finishRefreshing();
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable throwable) {

        // On failure the adapter keeps whatever it last showed; only the dialog and any refresh or
        // load-more indicator are stopped.
        LoadingDialog.hide();
        // 当前正在刷新
        if (refreshing) {
            refreshing = false;
            refreshLayout.finishRefreshing();
        }
        // 当前正在加载更多
        if (isLoadMore) {
            isLoadMore = false;
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Derives bottom navigation labels from serviceData: one for hot projects if that list is
     * non-empty, one per project category name, and one for interaction answers if non-empty. With
     * 2 hot projects, 3 categories and 1 answer, the list holds 5 entries and entry 0 is marked
     * selected.
     */
    private void buildNavList() {
        navList = new ArrayList<>();
        if (navList != null && navList.size() > 0) {
            navList.clear();
        }
        if (serviceData != null) {
            if (serviceData.getHot_project() != null && serviceData.getHot_project().size() > 0) {
                OverseaModuleImmigrationServiceNavData navData = new OverseaModuleImmigrationServiceNavData("热门项目");
                navList.add(navData);
            }
            if (serviceData.getProject_cata() != null && serviceData.getProject_cata().size() > 0) {
                for (int i = 0; i < serviceData.getProject_cata().size(); i++) {
                    OverseaModuleImmigrationServiceNavData navData = new OverseaModuleImmigrationServiceNavData(serviceData.getProject_cata().get(i).getCata_name());
                    navList.add(navData);
                }
            }
            if (serviceData.getInteraction_answer() != null && serviceData.getInteraction_answer().size() > 0) {
                OverseaModuleImmigrationServiceNavData navData = new OverseaModuleImmigrationServiceNavData("互动问答");
                navList.add(navData);
            }
            // The nav adapter and its click listener are attached only when at least one label was
            // added.
            if (navList != null && navList.size() > 0) {
                navList.get(0).setSelect(true);
                navAdapter = new NavAdapter(this, navList);
                navRecyclerView.setAdapter(navAdapter);
                navAdapter.setNavItemClickListener(this);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
    }
}
