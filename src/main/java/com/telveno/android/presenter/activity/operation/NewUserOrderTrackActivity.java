/*
 * Shows the tracking detail of one order. onCreate reads the order id from the launching intent,
 * binds the views and click listeners, then posts an order-detail request with request id 0 and
 * this activity as the listener. On a reply with result code "ok" and non-null data, the header
 * text views are filled; if the shipping list is not empty, it is stored and a message is posted
 * to the handler, which puts a new adapter on the list view. The loading dialog is shown before
 * the request and hidden in both the success and the error callback. Tapping the service text
 * opens a chat window through the Ntalker library.
 */
package com.telveno.android.presenter.activity.operation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OrderTrackInfo;
import com.telveno.android.model.operation.OrderTrackInfoParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.operation.ShippingInfoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人购订单跟单
 */
public class NewUserOrderTrackActivity extends BaseActivity implements View.OnClickListener, RequestListener {

    private ImageView mIvBack;  //返回键
    private TextView tvOrderNumber; //订单号
    private TextView tvService; //客户服务
    private TextView tvOrderState; //订单状态
    private TextView tvOrderTime;  //订单时间
    private ListView mListView;  //商品内容列表
    private List<OrderTrackInfo.Shipping_info> shippingInfoList = new ArrayList<> (); //商品列表内容集合
    private int orderId; //订单号
    private static final int MSG_SHIPPING_LOADED = 0;//加载订单信息
    private OrderTrackInfo orderTrackInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_order_track);
        // Becomes -1 when the intent carries no "order_id"; the value is sent in the request
        // either way.
        orderId = getIntent().getIntExtra("order_id",-1);
        findViews();
        initListeners();
        initData();
    }

    private void findViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        tvOrderNumber = (TextView) findViewById(R.id.tv_order_number);
        tvService = (TextView) findViewById(R.id.tv_service);
        tvOrderState = (TextView) findViewById(R.id.tv_order_state);
        tvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        mListView = (ListView) findViewById(R.id.lv_list);
    }

    private void initListeners() {
        mIvBack.setOnClickListener(this);
        tvService.setOnClickListener(this);
    }

    private void initData() {
        LoadingDialog.show();
        RequestManager requestManager = RequestManager.getInstance();
        String cmdName = "rpcucenter/orderdetail";
        // Request id 0 is the case that onRequestSuccess switches on; the parser turns the reply
        // into an OrderTrackInfo.
        requestManager.request(0,
                "post", cmdName, RequestParameterFactory.getInstance().withOrderIdInt(orderId),
                new OrderTrackInfoParser(),
                this);
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_SHIPPING_LOADED:
                    mListView.setAdapter(new ShippingInfoAdapter(NewUserOrderTrackActivity.this,shippingInfoList));
                    break;

            }
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_service:
                ChatParamsBody chatParamsBody = new ChatParamsBody();
                // startChat returns an int; any value other than 0 is treated as a failure and
                // shows a toast asking the user to retry.
                int dialog = Ntalker.getInstance().startChat(this, "YOUR_NTALKER_SETTING_ID",null, null,null, chatParamsBody);
                if (dialog != 0){
                    ToastUtil2.showToast(getActivity(), "打开聊窗失败,请重新打开");
                }
                break;

        }
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onRequestSuccess(int requestId, int statusCode, Result<?> retData) {
        // Hidden before the result is checked, so the dialog also closes when the code is not "ok"
        // or the data is null.
        LoadingDialog.hide();
        switch (requestId){
            case 0:
                if ("ok".equals(retData.getResult_code())){
                    final OrderTrackInfo data = (OrderTrackInfo) retData.getData();
                    if (data!=null){
                        orderTrackInfo = data;
                        initView();
                        List<OrderTrackInfo.Shipping_info> shipping_info = data.getShipping_info();
                        // With a null or empty shipping list the header is still filled, but the
                        // list view gets no adapter.
                        if (null!=shipping_info&&shipping_info.size()>0){
                            shippingInfoList = shipping_info;
                            Message message = new Message();
                            message.what = MSG_SHIPPING_LOADED;
                            handler.sendMessage(message);
                        }

                    }
                }
                break;
        }

    }
    /**
     * 填充头部
     */
    private void initView() {
        // Relies on orderTrackInfo having been assigned in onRequestSuccess just before this call.
        tvOrderNumber.setText(orderTrackInfo.getOrder_sn());
        tvOrderState.setText(orderTrackInfo.getShipping_status_str());
        tvOrderTime.setText(orderTrackInfo.getShipping_time_str());
    }
    @Override
    public void onRequestError(int requestId, Throwable error) {
        // Only closes the dialog; the screen keeps its empty fields and no message is shown.
        LoadingDialog.hide();
    }

}
