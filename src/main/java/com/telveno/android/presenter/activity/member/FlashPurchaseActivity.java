/*
 * Shows a paged flash-sale list from rpcpromote/flashsales inside a TwinklingRefreshLayout with
 * custom header and footer views. onCreate loads page 1. A pull-down resets the counter to "1",
 * and a pull-up requests the stored next page unless that counter is empty. onRequestSuccess
 * replaces or extends flashPurchases and posts to the handler. The handler builds the adapter
 * once, later only notifies it, then closes whichever animation the two flags mark as running. The
 * latest response is kept for sharing.
 */
package com.telveno.android.presenter.activity.member;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.FlashPurchaseData;
import com.telveno.android.model.member.FlashPurchaseParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.member.FlashPurchaseAdapter;
import com.telveno.android.webnative.app.UrlManager;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FlashPurchaseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RequestListener{

    /** 返回 **/
    private RelativeLayout backLayout;

    /** 分享按钮 **/
    private ImageView shareIcon;

    /** 下拉刷新 控件 **/
    private TwinklingRefreshLayout refreshLayout;

    private CustomHeaderView headerView;

    /**
     * Kept so a pull-down can reset its end-of-list state and a load-more can show the
     * everything-loaded message.
     */
    private CustomFooterView footerView;

    /** 列表 **/
    private ListView mListView;

    /** 页数 **/
    private String nextPage = "1";

    /** 列表数据 **/
    private FlashPurchaseData flashPurchaseData;

    /** 列表数据 **/
    private List<FlashPurchaseData.FlashPurchase> flashPurchases = new ArrayList<>();

    /** 适配器 **/
    private FlashPurchaseAdapter adapter;

    /** 刷新 **/
    private boolean refreshing = false;
    /**
     * refreshing and isLoadMore record which gesture started the current request, so finishLoading
     * closes only that animation.
     */
    private boolean isLoadMore = false;

    /** 只有一个list **/
    private static final int TYPE_LIST = 0;

    /**
     * Bound to the main thread like any no-argument Handler built during construction. It treats
     * every message the same way and ignores msg.what.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {

                // 设置适配器
                if (adapter == null) {
                    // Created on the first successful load only. It is handed the list itself, so
                    // later loads just change flashPurchases and notify.
                    adapter = new FlashPurchaseAdapter(FlashPurchaseActivity.this,
                            flashPurchases, flashPurchaseData);
                    mListView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

            // 关闭加载
            finishLoading();
        }
    };

    /**
     * Each flag is cleared as its animation is closed, so a second call does nothing. Both the
     * handler and onRequestError call it.
     */
    private void finishLoading() {
        if (refreshing) {
            refreshing = false;
            refreshLayout.finishRefreshing();
        }
        if (isLoadMore) {
            isLoadMore = false;
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_purchase);

        initViews();
        initListener();
        loadFlashPurchases(nextPage);

    }

    /**
     * 获取闪购列表
     */
    private void loadFlashPurchases(String page) {

        // Shown for every load, pull gestures included. It is hidden in both callbacks and in
        // onDestroy.
        LoadingDialog.show();
        RequestManager.getInstance().request(TYPE_LIST, "post",
                "rpcpromote/flashsales", RequestParameterFactory.getInstance()
                .withPageL(page), new FlashPurchaseParser(), this);
    }

    /**
     * 监听
     */
    private void initListener() {
        backLayout.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        // Clicks are registered on the ListView itself; onItemClick skips row 0.
        mListView.setOnItemClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        shareIcon = (ImageView) findViewById(R.id.share_icon);
        mListView = (ListView) findViewById(R.id.lv_list);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);

        refreshLayout.setEnableOverScroll(false);
        headerView = new CustomHeaderView(FlashPurchaseActivity.this);
        footerView = new CustomFooterView(FlashPurchaseActivity.this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                refreshing = true;
                // Clears the footer's everything-loaded message from an earlier end of list before
                // reloading from page 1.
                footerView.onResetLoadMore();
                nextPage = "1";
                loadFlashPurchases(nextPage);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                // An empty counter means the last response had no next page. No request is sent;
                // the footer shows that everything is loaded and load-more is closed at once.
                if (TextUtils.isEmpty(nextPage)) {
                    footerView.onLoadMoreNothing("所有数据已加载完毕");
                    refreshLayout.finishLoadmore();
                } else {
                    // Set before the request so that finishLoading closes load-more when the
                    // answer arrives.
                    isLoadMore = true;
                    loadFlashPurchases(nextPage);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                FlashPurchaseActivity.this.finish();
                break;
            case R.id.share_icon:
                share();
                break;
        }
    }

    /**
     * 分享
     */
    private void share() {
        // 数据未加载完成时无分享信息
        if (flashPurchaseData == null || flashPurchaseData.getShare_info() == null) {
            return;
        }
        ShareDialog.showShareDialog(this, flashPurchaseData.getShare_info().getShare_content(),
                flashPurchaseData.getShare_info().getShare_title(),
                flashPurchaseData.getShare_info().getShare_image(),
                flashPurchaseData.getShare_info().getShare_link());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) return;  // row 0 is the title row, not an item
        // position - 1 turns the row into a list index. Show type "1" opens the item's target URL;
        // any other type shows its alert text instead.
        if ("1".equals(flashPurchases.get(position-1).getShow_type())) {
            UrlManager.getInstance().handlerUrl(flashPurchases.get(position-1).getTarget_url());
        } else {
            LoadingDialogUtil.showToast(this, flashPurchases.get(position-1).getAlert_info());
        }

    }

    @Override
    public void onRequestStart(int tag) {

    }

    @Override
    public void onRequestSuccess(int flag, int statuscode, Result<?> data) {

        LoadingDialog.hide();

        switch (flag) {
            case TYPE_LIST:
                if ("ok".equals(data.getResult_code())) {
                    // Stored even when the list is empty, so share() can use the newest share
                    // info.
                    flashPurchaseData = (FlashPurchaseData) data.getData();
                    if (flashPurchaseData != null) {
                        List<FlashPurchaseData.FlashPurchase> list = flashPurchaseData.getList();
                        // An empty or null list leaves the rows and counter as they are, but the
                        // handler is still posted so the running animation closes.
                        if (list != null && list.size() > 0) {
                            // 判断是否是最后一页
                            if (TextUtils.isEmpty(nextPage)) {
                                // No handler message follows this return, so load-more is closed
                                // here directly and the dropped rows never reach the list.
                                if (isLoadMore) {
                                    isLoadMore = false;
                                    refreshLayout.finishLoadmore();
                                }
                                return;
                            }
                            // A counter of "1" (first load or pull-down) replaces the rows instead
                            // of adding to them.
                            if ("1".equals(nextPage) && flashPurchases != null) {
                                flashPurchases.clear();
                            }
                            flashPurchases.addAll(list);
                            // Trace: page "1" returns 20 rows and next_page "2", giving 20 rows
                            // and counter "2". A page returning an empty next_page sets the
                            // counter to "", and the next pull-up stops in onLoadMore without a
                            // request.
                            nextPage = flashPurchaseData.getNext_page();
                        }
                        handler.sendEmptyMessage(TYPE_LIST);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestError(int flag, Throwable error) {
        LoadingDialog.hide();
        // Closes any running refresh or load-more animation; rows and counter keep their values.
        finishLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the loading dialog if a request is still open when the screen is destroyed.
        LoadingDialog.hide();
    }
}
