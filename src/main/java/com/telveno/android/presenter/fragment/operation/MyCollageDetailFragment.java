/*
 * Shows one page-by-page list of the signed-in user's group-buy orders, filtered by the status
 * string passed in through newInstance. Loading starts only after both onViewCreated and a visible
 * user hint have been seen. lazyLoad then binds the views and sends a list request. The request
 * needs a stored token; without one the login screen opens, and onActivityResult retries.
 * Responses come back through the RequestManager callbacks. Each page of results is appended to
 * the shared orders list and handed to the adapter through a Handler message, while nextPage moves
 * from "1" to each server-supplied next page. When the adapter reports a receipt confirmation, a
 * dialog asks the user, sends confirm_shipping, and reloads from page one.
 */
package com.telveno.android.presenter.fragment.operation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ToastUtil;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.data.app.GlobleContants;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.MyCollageDetailData;
import com.telveno.android.model.operation.MyCollageDetailParser;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.CollageActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.viewadapter.operation.MyCollageDetailAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的拼团
 */

public class MyCollageDetailFragment extends Fragment implements View.OnClickListener, RequestCallback, RequestListener,MyCollageDetailAdapter.OnReceiptConfirmListener{

    /**
     * Bundle key under which newInstance stores the status; lazyLoad reads it back into status.
     */
    private static final String ARGUMENT_KEY = "argument";

    /**
     * Read from the arguments in lazyLoad and sent with every list request; it stays null if the
     * fragment has no arguments.
     */
    private String status; //0-全部	1-拼团中	2-待收货
    private TextView retryText;
    /**
     * Set in onViewCreated; together with isUserVisible it gates lazyLoad, so views are looked up
     * only after the layout exists.
     */
    private boolean isPrepared;
    protected boolean isUserVisible;
    /**
     * Cached so that recreating the view returns the same inflated layout instead of inflating a
     * new one.
     */
    private View mView;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;

    /**
     * These request codes route each response in onRequestSuccess, onRequestSuccess2 and
     * onActivityResult.
     */
    private static final int REQUEST_ORDER_LIST = 0; //获取已购买的拼团列表
    private static final int REQUEST_LOGIN = 1; //登录页面
    private static final int REQUEST_CONFIRM_SHIPPING = 2; //确认收货
    private RelativeLayout noConnectionLayout;
    private CustomHeaderView headerView;
    private CustomFooterView footerView;

    /**
     * Holds every page loaded so far; it is cleared when page "1" arrives and appended to for
     * later pages, and it is the list the adapter is built on.
     */
    private List<MyCollageDetailData.OrderList> orders = new ArrayList<MyCollageDetailData.OrderList>();
    /**
     * "1" means the first page; after each non-empty page it takes the server's next_page, and an
     * empty value means no further page exists.
     */
    private String nextPage = "1";
    private TwinklingRefreshLayout refreshLayout;
    /**
     * These two flags record which refreshLayout animation is pending, so that the success, empty
     * and error paths end only that one.
     */
    private boolean isRefreshing = false;
    private boolean isLoadMore = false;

    private MyCollageDetailAdapter adapter;
    /**
     * Created once and reused; each showConfirmReceiptDialog call gives it a freshly inflated
     * content view.
     */
    private Dialog confirmDialog;

    private LinearLayout emptyLayout;
    private TextView toSelectButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.operation_fragment_my_collage_detail, null);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated and setUserVisibleHint can arrive in either order, so both call lazyLoad,
        // and it proceeds only once both flags are true.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //相当于onResume()
        if (getUserVisibleHint()) {
            isUserVisible = true;
            lazyLoad();
        } else {
            isUserVisible = false;
        }
    }

    protected void lazyLoad() {
        if (!isUserVisible || !isPrepared) {
            return;
        }
        // Each time the fragment becomes visible again, this rebinds the views, replaces the
        // header and footer views, and sends a request with the current nextPage.
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getString(ARGUMENT_KEY);
        }
        // This order matters: requestOrders calls updateNetworkState, which needs both
        // refreshLayout and noConnectionLayout already found.
        initNoConnectionView();
        initViews();
        initListener();
        requestOrders(true);
    }

    private void initNoConnectionView() {
        noConnectionLayout = (RelativeLayout) mView.findViewById(R.id.layout_no_connection);
        retryText = (TextView) mView.findViewById(R.id.tv_connection);
        retryText.setOnClickListener(this);
    }

    /**
     * Returns false while offline, and in that case swaps the list for the retry layout; whenever
     * a network is available it shows the list again.
     */
    private boolean updateNetworkState() {
        boolean isNetworkReady = true;
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            refreshLayout.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.VISIBLE);
            isNetworkReady = false;
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.GONE);
            isNetworkReady = true;
        }
        return isNetworkReady;
    }

    /**
     * 请求拼团详情
     */
    private void requestOrders(boolean isOpenDialog){
        if (!updateNetworkState()) {
            return;
        }
        //判断是否是登陆状态
        String token = PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", "");
        // Without a token the login page opens instead of a request. onActivityResult retries only
        // once a token has been stored.
        if (TextUtils.isEmpty(token)) {
            // A shared static flag is set to true before a login screen is started and cleared
            // once a token exists.
            GlobleContants.IS_MY_COLLAGE_TO_LOGIN = true;
            // If the preference was never written, it defaults to true, so the fast login page is
            // used.
            boolean isFastLogin = PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true);
            if (isFastLogin) {//如果出现快速登录就先进入快速登录页面
                startActivityForResult(new Intent(getActivity(), FastLoginActivity.class), REQUEST_LOGIN);
                return;
            }
            //否则进入账号密码登录页面
            startActivityForResult(new Intent(getActivity(), AccountPasswordLoginActivity.class), REQUEST_LOGIN);
            return;
        } else {
            GlobleContants.IS_MY_COLLAGE_TO_LOGIN = false;
            // Only the initial load, network retry and post-confirmation reload pass true;
            // pull-to-refresh and load-more pass false because the refresh layout shows its own
            // animation.
            if (isOpenDialog) {
                LoadingDialog.show();
            }
            // The response is parsed by MyCollageDetailParser and arrives in onRequestSuccess
            // under REQUEST_ORDER_LIST; a failure arrives in onRequestError.
            RequestManager.getInstance().sendRequest(REQUEST_ORDER_LIST, "post",
                    "http://api.restful.example",
                    "fightgroups/myfightgrouporders",
                    RequestParameterFactory.getInstance().withStatusPage(status, nextPage),
                    new MyCollageDetailParser(),
                    this);
        }
    }

    /**
     * 确认收货
     * @param order_id
     */
    private void confirmShipping(String order_id){
        LoadingDialog.show();
        // A raw request skips the parser, so the reply arrives as a JSON string in
        // onRequestSuccess2.
        RequestManager.getInstance().sendRawRequest(REQUEST_CONFIRM_SHIPPING, "post",
                "http://api.restful.example",
                "fightgroups/confirm_shipping",
                RequestParameterFactory.getInstance().withOrderIdOnly(order_id),
                this);
    }

    private void initListener() {
        toSelectButton.setOnClickListener(this);
    }

    private void initViews() {
        emptyLayout = (LinearLayout) mView.findViewById(R.id.ll_layout_empty);
        toSelectButton = (TextView) mView.findViewById(R.id.tv_to_select);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_recycler);
        refreshLayout = (TwinklingRefreshLayout) mView.findViewById(R.id.refreshLayout);
        // Overscroll height 0 and auto load-more let load-more start when the list reaches its
        // end, without a drag past the end.
        refreshLayout.setOverScrollHeight(0);
        refreshLayout.setAutoLoadMore(true);
        headerView = new CustomHeaderView(getActivity());
        footerView = new CustomFooterView(getActivity());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        refreshLayout.setOnRefreshListener(new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                // Resetting to "1" makes onRequestSuccess clear the old orders before adding the
                // new page, so the refresh replaces the list rather than extending it.
                nextPage = "1";
                isRefreshing = true;
                footerView.onResetLoadMore();
                requestOrders(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                // An empty nextPage means the last response had no further page, so no request is
                // sent and only the footer message and the animation end are shown.
                if (TextUtils.isEmpty(nextPage)) {
                    footerView.onLoadMoreNothing("所有数据已加载完毕");
                    refreshLayout.finishLoadmore();
                } else {
                    isLoadMore = true;
                    requestOrders(false);
                }
            }
        });
    }

    /**
     * The argument becomes status; MyCollageFragment passes "0", "1" or "2".
     */
    public static MyCollageDetailFragment newInstance(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_KEY, argument);
        MyCollageDetailFragment fragment = new MyCollageDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess2(int requestCode, int statusCode, String rawJsonData) {
        //dismiss dialog
        LoadingDialog.hide();
        switch (requestCode) {
            case REQUEST_CONFIRM_SHIPPING:
                try {
                    JSONObject jsonObject = new JSONObject(rawJsonData);
                    String result_code = jsonObject.getString("result_code");
                    String result_msg = jsonObject.getString("result_msg");
                    // A successful confirmation reloads from page one with the loading dialog
                    // shown, so the changed order appears in its new state.
                    if ("ok".equals(result_code)) {
                        nextPage = "1";
                        isRefreshing = true;
                        footerView.onResetLoadMore();
                        requestOrders(true);
                    } else {
                        // Any other result_code shows the server's message, and the list is left
                        // as it is.
                        ToastUtil.showToast(getActivity(), result_msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
        //dismiss dialog
        LoadingDialog.hide();
        switch (requestCode) {
            case REQUEST_ORDER_LIST:
                if ("ok".equals(result.getResult_code())) {
                    MyCollageDetailData data = (MyCollageDetailData) result.getData();
                    // A null payload is handled like a failed request: pending animations end and
                    // nothing else changes.
                    if (data == null) {
                        onRequestError(requestCode, null);
                        return;
                    }
                    List<MyCollageDetailData.OrderList> orderList = data.getList();
                    // A null or empty list swaps the list for the empty layout and ends whichever
                    // animation is pending; orders and nextPage stay unchanged.
                    if (orderList == null || orderList.size() <= 0){
                        emptyLayout.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        if (isRefreshing) {
                            isRefreshing = false;
                            refreshLayout.finishRefreshing();
                        }
                        if (isLoadMore) {
                            isLoadMore = false;
                            refreshLayout.finishLoadmore();
                        }
                        return;
                    }
                    emptyLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    // If nextPage is already empty when a page arrives, the received items are not
                    // added and only a pending load-more is finished.
                    if (TextUtils.isEmpty(nextPage)){
                        if (isLoadMore) {
                            isLoadMore = false;
                            refreshLayout.finishLoadmore();
                        }
                        return;
                    }
                    // Page "1" replaces the list and later pages extend it. For example, page "1"
                    // with 10 items and next_page "2" leaves 10 orders; page "2" with 10 more and
                    // an empty next_page leaves 20, and the next load-more shows the end message.
                    if ("1".equals(nextPage) && orders != null){
                        orders.clear();
                    }
                    orders.addAll(orderList);
                    nextPage = data.getNext_page();
                    // The adapter update goes through the handler instead of being done inline;
                    // message what 0 is the only case it handles.
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                } else {
                    onRequestError(requestCode, null);
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable throwable) {
        //dismiss dialog
        LoadingDialog.hide();
        // Failures end both animations but show no message to the user.
        if (isRefreshing) {
            isRefreshing = false;
            refreshLayout.finishRefreshing();
        }
        if (isLoadMore) {
            isLoadMore = false;
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * It is created with the no-argument constructor, so it runs on the looper of the thread that
     * constructed the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The first non-empty page creates the adapter over orders and attaches it;
                    // later pages only notify the existing adapter.
                    if (adapter == null) {
                        adapter = new MyCollageDetailAdapter(getActivity(), orders);
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // The listener is set again on every update, so it is also present on a newly
                    // created adapter.
                    adapter.setOnReceiptConfirmListener(MyCollageDetailFragment.this);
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_connection:
                // Retry re-checks the network and sends the request with the current nextPage.
                requestOrders(true);
                break;
            case R.id.tv_to_select:
                ((CollageActivity) getActivity()).selectHomeTab();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; the stored token alone decides whether the list is retried.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Retries only when the login stored a token.
            case REQUEST_LOGIN:
                if (!TextUtils.isEmpty(PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", ""))) {
                    requestOrders(true);
                } else {
                    // A failed login is handled like a failed request, so any pending refresh
                    // animation ends.
                    onRequestError(requestCode, null);
                }
                break;
        }
    }

    @Override
    public void onReceiptConfirm(int positon) {
        showConfirmReceiptDialog(positon);
    }

    private void showConfirmReceiptDialog(final int position){
        // A new content view is inflated on every call, so the click listeners below belong to
        // this showing only.
        View confirmDialogView = View.inflate(getActivity(), R.layout.to_weixin_dailog, null);
        if (confirmDialog == null) {
            confirmDialog = new Dialog(getActivity(),
                    R.style.MyDialogStyle);
        }
        RelativeLayout rl_layout = (RelativeLayout) confirmDialogView
                .findViewById(R.id.rl_layout);//整个布局root
        TextView tv_cancel = (TextView) confirmDialogView
                .findViewById(R.id.tv_cancel);
        TextView tv_title = (TextView) confirmDialogView
                .findViewById(R.id.tv_title);
        TextView tv_wx = (TextView) confirmDialogView
                .findViewById(R.id.tv_sure);
        // The root background's alpha is set to 53 on the 0-255 scale, which makes the overlay
        // mostly transparent.
        rl_layout.getBackground().setAlpha(53);
        tv_title.setText("请确认已收到商品");
        tv_cancel.setText("没收到");
        tv_wx.setText("已收到");
        confirmDialog.setContentView(confirmDialogView);
        Window confirmDialogWindow = confirmDialog.getWindow();
        WindowManager.LayoutParams lp = confirmDialogWindow
                .getAttributes();
        // A full-screen window lets the semi-transparent root cover the whole screen, with the
        // content centred.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        lp.gravity = Gravity.CENTER; // 中间弹出
        confirmDialogWindow.setAttributes(lp);
        confirmDialog.show();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });

        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                // The position captured when the dialog opened picks the order, and its id is sent
                // as a string; a successful reply makes onRequestSuccess2 reload page one.
                confirmShipping(orders.get(position).getId()+"");
            }
        });
    }
}
