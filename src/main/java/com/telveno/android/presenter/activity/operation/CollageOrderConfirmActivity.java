/*
 * Shows a group-buy order for confirmation and submits it, then hands the created order to the
 * payment screen. onCreate binds views and listeners, then initData reads the "id" and "user_id"
 * extras and, when the network is up, posts the order-info request with the current addressId. The
 * parsed reply is stored in orderData, and a handler message runs bindData to fill the address,
 * product and price views. Tapping an address row opens the address list for result, and a picked
 * address updates addressId and repeats the order-info request. The commit button posts the submit
 * request one at a time, guarded by canSubmit, and on an "ok" reply saves group ids in preferences
 * and opens payment.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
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
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.ReciverAddressBean;
import com.telveno.android.data.operation.CollageOrderConfirmData;
import com.telveno.android.model.operation.CollageOrderConfirmParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.trade.ReceivingAddressListActivity;
import com.telveno.android.presenter.activity.trade.SelectPaymentMethodActivity2;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼单确认订单
 */
public class CollageOrderConfirmActivity extends BaseActivity implements View.OnClickListener, RequestCallback, RequestListener {
    /**
     * Tags passed with each request and switched on in the shared callbacks: the order-info reply
     * is handled in onRequestSuccess as a parsed Result, and the submit reply in onRequestSuccess2
     * as the raw JSON string.
     */
    private static final int REQUEST_ORDER_INFO = 0;
    private static final int REQUEST_SUBMIT_ORDER = 1;

    private ImageView mIvBack;

    private RelativeLayout noConnectionLayout;
    private TextView connectionRetryText;

    private RelativeLayout hasAddressLayout;
    private TextView addressNameText;
    private TextView addressDetailText;
    private RelativeLayout noAddressLayout;
    private TextView topSumPriceText;
    private ImageView productImage;
    private TextView mTvTitle;
    private TextView propertiesText;
    private TextView quantityText;
    private TextView collagePriceText;
    private TextView normalPriceText;
    private TextView bottomSumPriceText;
    private TextView commitButton;

    /**
     * Built in the constructor, so its messages run on the thread that created the activity;
     * bindData is reached only through this handler.
     */
    private Handler handler;
    private String mId;
    private String userId;
    /**
     * Sent with every order-info request; it stays empty until handleAddressResult stores the id
     * of an address picked from the list.
     */
    private String addressId = "";
    private CollageOrderConfirmData orderData;
    /**
     * Cleared by bindData when the order info has no user address, and checked before submitting;
     * it starts true, so the address check does not block a tap that comes before the first
     * bindData.
     */
    private boolean hasValidAddress = true;
    /**
     * Submit latch: set false when a submit request goes out, and set back to true only by
     * enableSubmit, after a non-"ok" or unparsable reply or a network error on the submit request.
     */
    private boolean canSubmit = true;

    /**
     * Message what 0 is the only code handled; onRequestSuccess sends it after storing orderData.
     */
    public CollageOrderConfirmActivity() {
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        bindData();
                        break;
                }
            }
        };
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_order_confirm);
        initViews();
        initListener();
        initNoConnectionView();
        // initNoConnectionView must run before this, because checkNetwork, reached from initData,
        // toggles noConnectionLayout, which is looked up there.
        initData();
    }

    private void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        hasAddressLayout = (RelativeLayout) findViewById(R.id.rl_has_address);
        addressNameText = (TextView) findViewById(R.id.tv_address_name);
        addressDetailText = (TextView) findViewById(R.id.tv_address_des);
        noAddressLayout = (RelativeLayout) findViewById(R.id.rl_no_address);
        topSumPriceText = (TextView) findViewById(R.id.tv_sum_price_top);
        productImage = (ImageView) findViewById(R.id.iv_image);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        propertiesText = (TextView) findViewById(R.id.tv_other);
        quantityText = (TextView) findViewById(R.id.tv_number);
        collagePriceText = (TextView) findViewById(R.id.tv_price_collage);
        normalPriceText = (TextView) findViewById(R.id.tv_price_normal);
        bottomSumPriceText = (TextView) findViewById(R.id.tv_sum_price_bottom);
        commitButton = (TextView) findViewById(R.id.tv_commit);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        hasAddressLayout.setOnClickListener(this);
        noAddressLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    private void initNoConnectionView() {
        noConnectionLayout = (RelativeLayout) findViewById(R.id.layout_no_connection);
        connectionRetryText = (TextView) findViewById(R.id.tv_connection);
        connectionRetryText.setOnClickListener(this);
    }

    /**
     * Also serves as the retry action and as the refresh after an address is picked; the extras
     * are re-read each time, and while offline nothing is requested and only the no-connection
     * layout changes.
     */
    private void initData() {
        mId = getIntent().getStringExtra("id");
        userId = getIntent().getStringExtra("user_id");
        if (checkNetwork()) {
            requestOrderInfo();
        }
    }

    /**
     * The parser turns the reply into the CollageOrderConfirmData that onRequestSuccess receives;
     * mId, userId and addressId go out as the request parameters.
     */
    private void requestOrderInfo() {
        LoadingDialog.show();
        RequestManager.getInstance().request(REQUEST_ORDER_INFO, "post", "http://api.shop.example", "fightgroups/orderinfo",
                RequestParameterFactory.getInstance().withIdUserAddress(mId,userId,addressId), new CollageOrderConfirmParser(), this);
    }

    /**
     * Sends only the order id; no parser is passed, and the raw reply is read in
     * onRequestSuccess2.
     */
    private void requestSubmitOrder() {
        LoadingDialog.show();
        RequestManager.getInstance().request(REQUEST_SUBMIT_ORDER, "post", "http://api.shop.example", "fightgroups/add_order",
                RequestParameterFactory.getInstance().withIdOnly(mId), this);
    }

    /**
     * Shows the no-connection layout and returns false when NetworkUtils reports no network;
     * otherwise it hides that layout and returns true.
     */
    private boolean checkNetwork() {
        boolean available = false;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            noConnectionLayout.setVisibility(View.VISIBLE);
        } else {
            available = true;
            noConnectionLayout.setVisibility(View.GONE);
        }
        return available;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                // A missing address blocks first, then the latch; a second tap while a submit is
                // pending only shows the duplicate-order toast.
                if (hasValidAddress) {
                    if (canSubmit) {
                        // The latch is closed and the button greyed before the request goes out,
                        // so taps during the request cannot send another one.
                        canSubmit = false;
                        commitButton.setBackgroundColor(Color.parseColor("#cccccc"));
                        requestSubmitOrder();
                    }else {
                        ToastUtil.showToast(this,"请勿重复提交订单~");
                    }
                } else {
                    ToastUtil.showToast(this,"请选择收货地址~");
                }
                break;
            // Both address rows open the same list with request code 0, which onActivityResult
            // routes to handleAddressResult.
            case R.id.rl_has_address:
                startActivityForResult(new Intent(CollageOrderConfirmActivity.this, ReceivingAddressListActivity.class),0);
                break;
            case R.id.rl_no_address:
                startActivityForResult(new Intent(CollageOrderConfirmActivity.this, ReceivingAddressListActivity.class),0);
                break;
            case R.id.tv_connection:
                initData();
                break;
        }
    }

    @Override
    public void onRequestStart(int requestTag) {

    }

    @Override
    public void onRequestSuccess2(int requestTag, int httpCode, String result) {
        LoadingDialog.hide();
        switch (requestTag) {
            case REQUEST_SUBMIT_ORDER:
                // getString and getJSONObject throw JSONException when result_code, result_msg or
                // any of the data fields is missing, and the catch reopens the submit latch.
                try {
                    JSONObject object = new JSONObject(result);
                    String resultCode = object.getString("result_code");
                    String resultMsg = object.getString("result_msg");
                    if ("ok".equals(resultCode)) {
                        JSONObject data = object.getJSONObject("data");
                        String orderSn = data.getString("order_sn");
                        String orderId = data.getString("order_id");
                        String orderAmount = data.getString("order_amount");
                        String type = data.getString("type");
                        String is_fightgroup = data.getString("is_fightgroup");
                        String fight_order_id = data.getString("fight_order_id");
                        // orderCleaning and the order amount, id, sn and type go to the payment
                        // screen as extras, while the group flag, the group order id and the order
                        // sn are also written to PrefUtil.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("orderCleaning",true);
                        bundle.putString("order_amount",orderAmount);
                        bundle.putString("order_id",orderId);
                        bundle.putString("order_sn",orderSn);
                        bundle.putString("type", type);
                        PrefUtil.putString(this,"is_fightgroup", is_fightgroup);
                        PrefUtil.putString(this,"fight_group_id", fight_order_id);
                        PrefUtil.putString(this,"fight_group_order_sn", orderSn);
                        // canSubmit stays false after success, so the button stays grey and any
                        // later tap here only shows the duplicate-order toast.
                        startActivity(new Intent(CollageOrderConfirmActivity.this, SelectPaymentMethodActivity2.class).putExtras(bundle));
                    } else {
                        // A non-"ok" code reopens the latch and shows the server's result_msg.
                        enableSubmit();
                        ToastUtil.showToast(this,resultMsg );
                    }
                } catch (JSONException e) {
                    enableSubmit();
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestTag, int httpCode, Result<?> result) {
        LoadingDialog.hide();
        switch (requestTag) {
            case REQUEST_ORDER_INFO:
                if ("ok".equals(result.getResult_code())) {
                    CollageOrderConfirmData data = (CollageOrderConfirmData) result.getData();
                    if (data != null) {
                        orderData = data;
                        // orderData is assigned before the message is sent, so bindData reads the
                        // new data; a non-"ok" code or null data leaves the screen unchanged.
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }
                }
                break;
        }
    }

    /**
     * Any request error hides the loading dialog and shows the network toast; only a failed submit
     * reopens the latch, because the order-info request never closes it.
     */
    @Override
    public void onRequestError(int requestTag, Throwable error) {
        LoadingDialog.hide();
        if (requestTag == REQUEST_SUBMIT_ORDER) {
            enableSubmit();
        }
        ToastUtil.showToast(this, "网络异常，请稍后重试~");
    }

    /** 恢复提交按钮，可再次提交 */
    private void enableSubmit() {
        canSubmit = true;
        commitButton.setBackgroundColor(Color.parseColor("#e4393c"));
    }

    /**
     * Needs orderData to be set. The address block is switched on whether getUser_address() is
     * null, and the price and product views are filled in both cases.
     */
    private void bindData() {
        if (orderData.getUser_address() == null) {
            noAddressLayout.setVisibility(View.VISIBLE);
            hasAddressLayout.setVisibility(View.GONE);
            hasValidAddress = false;
        } else {
            // With an address, the name line keeps the first 3 characters of the phone, adds
            // "****", then everything from index 7 on, e.g. 13812345678 becomes 138****5678; the
            // detail line joins province, city, district and street with spaces.
            noAddressLayout.setVisibility(View.GONE);
            hasAddressLayout.setVisibility(View.VISIBLE);
            hasValidAddress = true;
            // the middle digits of the phone number are masked
            addressNameText.setText("收件人："+orderData.getUser_address().getReceiver_name() + "  " + orderData.getUser_address().getMobile_phone().substring(0, 3) +
                    "****" + orderData.getUser_address().getMobile_phone().substring(7));
            addressDetailText.setText(orderData.getUser_address().getProvince_name() + " " + orderData.getUser_address().getCity_name() +
                    " " + orderData.getUser_address().getDistrict_name() + " " + orderData.getUser_address().getReceiver_address());

        }
        // The same order_amount fills both the top total and the bottom "合计" total.
        topSumPriceText.setText("¥ " + orderData.getOrder_amount());
        ImageLoader.getInstance().displayImage(orderData.getGoodlist().getProduct_thumb(),productImage,DisplayOptions.DEFAULT_OPTIONS);
        mTvTitle.setText(orderData.getGoodlist().getProduct_name());
        propertiesText.setText(orderData.getGoodlist().getProperties_sku());
        // The quantity is fixed at one piece rather than read from the order data.
        quantityText.setText("x 1");
        collagePriceText.setText("¥ " + orderData.getGoodlist().getFightgroups_price());
        normalPriceText.setText("¥ " + orderData.getGoodlist().getProduct_price());
        // OR-ing in the strike-through flag keeps the view's other paint flags and crosses out the
        // normal price next to the group price.
        normalPriceText.setPaintFlags(normalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        bottomSumPriceText.setText("合计 ¥ " + orderData.getOrder_amount());
    }

    /**
     * Request code 0 is the code both address rows use; resultCode is not checked, so only the
     * presence of data decides whether anything changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 0:
                handleAddressResult(data);
                break;

        }

    }

    /**
     * Reads the Serializable "addressInfo" extra; when it is present, its address id replaces
     * addressId and initData fetches the order info again for that address.
     */
    private void handleAddressResult(Intent data){
        if (data!=null){
            Bundle extras = data.getExtras();
            ReciverAddressBean addressBean= (ReciverAddressBean) extras.getSerializable("addressInfo");
            if (addressBean!=null){
                addressId=addressBean.getAddress_id();
                initData();
            }
        }
    }
}
