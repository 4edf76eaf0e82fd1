/*
 * Shows a paged list of store scan orders fetched through RequestApi.storeOrderList, with
 * pull-down to reload from page one and pull-up to append the next page. The refreshing flag and
 * the nextPage field are shared between the refresh listeners and the request callback. The
 * listeners set them before calling requestOrders. The success callback reads refreshing to choose
 * between replacing and appending, then stores the server's next page token for the following
 * pull-up. The list stays hidden until a first page with orders arrives, and an empty first page
 * shows the empty view instead.
 */
package com.telveno.android.presenter.activity.member;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.component.customview.EmptyView;
import com.telveno.android.component.customview.TopTitleView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.StoreOrderData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.member.StoreOrderAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * @ClassName: StoreOrderActivity
 * @Description: 门店扫码已申请列表
 */
public class StoreOrderActivity extends BaseActivity{

    private TopTitleView titleView;
    private EmptyView emptyView;
    private PullToRefreshListView mPlv;

    private StoreOrderAdapter adapter;
    /**
     * Starts true so the first load from onCreate replaces the adapter contents and decides
     * between the list and the empty view; the success callback clears it after a replacing load.
     */
    private boolean refreshing = true;// 是否是刷新操作
    /**
     * Page token sent with each request; it starts at "1" and is replaced by the server's
     * next_page after each success that carries data.
     */
    private String nextPage = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store_order);

        // initViews must run before initListener and loadData, because both use emptyView, mPlv
        // and adapter, which are assigned there.
        initViews();
        initListener();
        loadData();
    }

    protected void initViews() {

        titleView = (TopTitleView) findViewById(R.id.ttv_store_order);
        titleView.setTitle("已申请列表");

        emptyView = (EmptyView) findViewById(R.id.ev_store_order);
        emptyView.setEmptyImg(R.mipmap.empty_icon);
        emptyView.setTitle("暂无门店扫码订单");
        emptyView.setDesc("您还没有相关订单哦");
        emptyView.setBackText("返回");
        // Hidden until a reload returns no orders; the list is likewise GONE until a reload
        // returns at least one.
        emptyView.setIsShow(false);

        mPlv = (PullToRefreshListView) findViewById(R.id.plv_store_order);
        PullToRefreshUtil.initPullToRefresh(mPlv);
        // BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToRefresh below.
        mPlv.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new StoreOrderAdapter(this);
        mPlv.setAdapter(adapter);
        mPlv.setVisibility(View.GONE);

    }

    private void initListener() {
        // A click on the empty view closes the screen.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page "1" with refreshing true makes the next success replace the
                // list rather than append to it.
                refreshing = true;
                nextPage = "1";
                requestOrders();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshing = false;
                // A null or empty token is treated as having no further page, so the pull-up
                // indicator is stopped without sending a request.
                if ("".equals(StringUtil.emptyIfNull(nextPage))) {
                    PullToRefreshUtil.stopRefresh(mPlv);
                } else {
                    //更新数据
                    requestOrders();
                }
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        requestOrders();
    }

    /**
     * 请求数据
     */
    private void requestOrders() {

        //请求数据
        RequestApi.storeOrderList(nextPage, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {

                // The cast expects StoreOrderData. Null data leaves the list, the flag and
                // nextPage unchanged, but the loading state still ends below.
                StoreOrderData returnData = (StoreOrderData) result.getData();

                if (returnData != null) {
                    //刷新
                    if(refreshing){
                        // true replaces the adapter contents; the false branch appends a later
                        // page instead.
                        adapter.setOrders(returnData.getOrder(),true);
                        refreshing = false;
                        // Only a replacing load switches visibility. For example, zero orders on
                        // page one shows the empty view and hides the list, while an empty
                        // appended page changes nothing.
                        if(returnData.getOrder()!=null && returnData.getOrder().size()>0){
                            emptyView.setIsShow(false);
                            mPlv.setVisibility(View.VISIBLE);
                        }else{
                            emptyView.setIsShow(true);
                            mPlv.setVisibility(View.GONE);
                        }
                    }else{
                        adapter.setOrders(returnData.getOrder(),false);
                    }

                    // 更新 nextPage
                    nextPage = returnData.getNext_page();
                }

                //隐藏loading并完成刷新
                LoadingDialog.hide();
                // Runs on every success, including null data, so the pull indicator does not keep
                // spinning after a reply.
                mPlv.onRefreshComplete();
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {

                //隐藏loading并完成刷新
                LoadingDialog.hide();
                // Errors keep the current list and nextPage, so the same page is requested again
                // on the next pull.
                mPlv.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides any loading dialog shown by requestOrders once the screen is no longer visible.
        LoadingDialog.hide();
    }

}
