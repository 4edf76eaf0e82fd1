/*
 * Shows the store order list, with pull-down reloading from the first page and pull-up loading the
 * next one. Paging state is two fields: nextPage, sent with each request and replaced by the
 * server's next_page on success, and refreshing, which tells the adapter whether the page is a
 * reload and decides whether the empty view is updated. When nextPage is empty, pull-up only stops
 * the refresh indicator.
 */
package com.telveno.android.presenter.fragment.operation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telveno.android.R;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.StoreOrderData;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.viewadapter.member.StoreOrderAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 门店订单页(我的订单中的第二页), 与 StoreOrderActivity 同一接口.
 */
public class StoreOrderFragment extends Fragment {

    private PullToRefreshListView mPlv;
    private View emptyView;
    private StoreOrderAdapter adapter;
    /**
     * True for the first load and for pull-down reloads; it is set back to false after a reload
     * succeeds with data.
     */
    private boolean refreshing = true;
    /**
     * Page number as text from the server; the first load asks for "1".
     */
    private String nextPage = "1";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_order, container, false);
        emptyView = view.findViewById(R.id.ll_empty);
        mPlv = (PullToRefreshListView) view.findViewById(R.id.plv_store_order);
        PullToRefreshUtil.initPullToRefresh(mPlv);
        // BOTH enables pulling down and pulling up.
        mPlv.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new StoreOrderAdapter(getActivity());
        mPlv.setAdapter(adapter);
        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshing = true;
                // A reload restarts at page 1.
                nextPage = "1";
                requestOrders();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Marks the coming page as a further page, not a reload.
                refreshing = false;
                // When nextPage, after emptyIfNull, is empty, no request is made and only the pull
                // indicator is stopped.
                if ("".equals(StringUtil.emptyIfNull(nextPage))) {
                    PullToRefreshUtil.stopRefresh(mPlv);
                } else {
                    requestOrders();
                }
            }
        });
        // The first load uses the initial field values, so it runs as a reload of page 1.
        requestOrders();
        return view;
    }

    private void requestOrders() {
        RequestApi.storeOrderList(nextPage, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                // A null data object leaves the list, the page and the empty view unchanged; the
                // dialog and indicator are still stopped.
                StoreOrderData returnData = (StoreOrderData) result.getData();
                if (returnData != null) {
                    // The adapter is told through refreshing whether this page is a reload or a
                    // further page.
                    adapter.setOrders(returnData.getOrder(), refreshing);
                    if (refreshing) {
                        // Only a reload chooses between the empty view and the list, e.g. a reload
                        // with zero orders hides the list and shows the empty view, while an empty
                        // further page changes neither.
                        boolean empty = returnData.getOrder() == null || returnData.getOrder().size() == 0;
                        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                        mPlv.setVisibility(empty ? View.GONE : View.VISIBLE);
                        refreshing = false;
                    }
                    // Stored after reloads too, so the next pull-up asks for the page the server
                    // named.
                    nextPage = returnData.getNext_page();
                }
                LoadingDialog.hide();
                mPlv.onRefreshComplete();
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
                mPlv.onRefreshComplete();
            }
        });
    }
}
