/*
 * Fetches one order's details by the order_id string extra, posting it to the orderdetail
 * endpoint, and fills a fixed set of text views from the result. onCreate binds the views, then
 * checks connectivity and sends the request. When offline it shows the no-connection layout, whose
 * text retries on tap. An "ok" response stores the data in orderDetail and posts a message to the
 * handler, which calls initView to write every field. Errors and other result codes only hide the
 * loading dialog, leaving the views as the layout defines them.
 */
package com.telveno.android.presenter.activity.operation;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaModuleOrderDetailData;
import com.telveno.android.model.operation.OverseaModuleOrderDetailParser;
import com.telveno.android.presenter.activity.app.BaseActivity;

/**
 * 介绍：订单详情页
 */

public class OverseaModuleOrderDetailActivity extends BaseActivity implements
        View.OnClickListener, RequestListener {

    private ImageView mIvBack;

    private TextView orderNumberText;
    private TextView orderStatusText;
    private TextView orderNameText;
    private TextView orderNumberTwoText;
    private TextView orderUserText;
    private TextView orderTimeText;
    private TextView orderTimeTwoText;
    private TextView orderPriceText;
    private TextView orderStatusTwoText;

    /**
     * Read from the intent in onCreate; it is the only parameter of the detail request.
     */
    private String orderId; // 订单id

    private static final int REQUEST_ORDER_DETAIL = 0; // 获取订单详情
    /**
     * Assigned only on an "ok" response, before the handler message is sent, so it is already set
     * whenever initView runs.
     */
    private OverseaModuleOrderDetailData orderDetail; // 订单详情

    private LinearLayout detailLayout;

    private RelativeLayout noConnectionLayout;
    private TextView connectionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oversea_module_order_detail);

        orderId = getIntent().getStringExtra("order_id");

        initViews();
        initListener();
        // initConnectionViews must run before initData, because checkConnection uses
        // noConnectionLayout.
        initConnectionViews();
        initData();
    }

    /**
     * Swaps the detail and no-connection layouts and returns true only when online, so initData
     * sends nothing while offline.
     */
    private boolean checkConnection() {
        boolean flag = false;
        if (!NetworkUtils.isConnected(this)) {
            detailLayout.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.VISIBLE);
        } else {
            detailLayout.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.GONE);
            flag = true;
        }

        return flag;
    }

    private void initConnectionViews() {
        noConnectionLayout = (RelativeLayout) findViewById(R.id.layout_no_connection);
        connectionText = (TextView) findViewById(R.id.tv_connection);

        // The retry tap reaches onClick, which calls initData again.
        connectionText.setOnClickListener(this);
    }

    private void initData() {
        if (checkConnection()) {
            // 弹出框
            LoadingDialog.show();

            // The answer returns on onRequestSuccess or onRequestError tagged with
            // REQUEST_ORDER_DETAIL.
            RequestManager.getInstance().request(REQUEST_ORDER_DETAIL, "post", "http://api.example", "ovsucenter/orderdetail", RequestParameterFactory.getInstance().withOrderId(orderId), new OverseaModuleOrderDetailParser(), this);
        }
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
    }

    private void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);

        detailLayout = (LinearLayout) findViewById(R.id.ll_order_detail);

        orderNumberText = (TextView) findViewById(R.id.tv_order_number);
        orderStatusText = (TextView) findViewById(R.id.tv_order_status);
        orderNameText = (TextView) findViewById(R.id.tv_order_name);
        orderNumberTwoText = (TextView) findViewById(R.id.tv_order_number_two);
        orderUserText = (TextView) findViewById(R.id.tv_order_user);
        orderTimeText = (TextView) findViewById(R.id.tv_order_time);
        orderTimeTwoText = (TextView) findViewById(R.id.tv_order_time_two);
        orderPriceText = (TextView) findViewById(R.id.tv_order_price);
        orderStatusTwoText = (TextView) findViewById(R.id.tv_order_status_two);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_connection:
                initData();
                break;
        }
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    /**
     * Message 0 is posted only by onRequestSuccess, after orderDetail has been set.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initView();
                    break;
            }
        }
    };

    @Override
    public void onRequestSuccess(int requestId, int responseCode, Result<?> result) {
        LoadingDialog.hide(); // 移除加载数据时的圆形进度条

        switch (requestId) {
            case REQUEST_ORDER_DETAIL:
                // Any other result code leaves the screen as it was, apart from hiding the dialog.
                if ("ok".equals(result.getResult_code())) {
                    orderDetail = (OverseaModuleOrderDetailData) result.getData();

                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestId, Throwable error) {
        LoadingDialog.hide(); // 移除加载数据时的圆形进度条
    }

    /**
     * Copies orderDetail into the views. The order id and the status each appear twice, once in
     * the header and once in the detail rows. The + "" turns non-string values into text.
     */
    private void initView() {
        orderNumberText.setText(orderDetail.getOrder_id() + "");

        // The status color depends on whether the description contains "取消": one color when it
        // does, another otherwise.
        if (orderDetail.getOrder_status_desc().contains("取消")) {
            orderStatusText.setTextColor(Color.parseColor("#ff6666"));
        } else {
            orderStatusText.setTextColor(Color.parseColor("#33a0ff"));
        }
        orderStatusText.setText(orderDetail.getOrder_status_desc());
        orderNameText.setText(orderDetail.getProduct_name());
        orderNumberTwoText.setText(orderDetail.getOrder_id() + ""); //  订单编号
        // The investor name is shown as last name, then a space, then first name.
        orderUserText.setText(orderDetail.getInvestor_last_name() + " " + orderDetail.getInvestor_first_name()); // 投资人
        orderTimeText.setText(orderDetail.getAdd_time() + ""); // 下单时间
        orderTimeTwoText.setText(orderDetail.getStart_interest_day() + ""); // 起息时间
        orderPriceText.setText(orderDetail.getOrder_invest_amount() + ""); // 投资金额
        orderStatusTwoText.setText(orderDetail.getOrder_status_desc() + ""); // 状态
    }
}
