/*
 * Shows the details of one group-buy order and lets the buyer confirm receipt. onCreate binds
 * views, then initData reads the "id" extra and, when online, posts the order-detail request; the
 * parsed CollageOrderDetailData is stored in orderData, and a handler message runs bindData to
 * fill the order, receiver, product and price views. When the order status is 2, the bottom bar
 * with tracking and confirm-receipt is shown. Confirming goes through a dialog and posts the
 * confirm-shipping request with the order's id. On an "ok" reply it switches the CollageActivity
 * found via AppManager to item 0 and closes this screen, while both tracking entries open the
 * order-track web page with the order and shipping numbers.
 */
package com.telveno.android.presenter.activity.operation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ToastUtil;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.CollageOrderDetailData;
import com.telveno.android.model.operation.CollageOrderDetailParser;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.webnative.member.UserOrderTrackWebActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合作拼单详情
 */
public class CollageOrderDetailActivity extends BaseActivity implements View.OnClickListener, RequestCallback, RequestListener {
    /**
     * Tags switched on in the shared callbacks: the detail request's parsed Result arrives in
     * onRequestSuccess, and the confirm request's raw JSON arrives in onRequestSuccess2.
     */
    private static final int REQUEST_DETAIL = 0;
    private static final int REQUEST_CONFIRM_SHIPPING = 1;

    private ImageView mIvBack;
    private ScrollView scrollView;
    private TextView orderNumberText;
    private TextView orderStatusText;
    private RelativeLayout orderTrackLayout;
    private TextView orderTrackTopText;
    private TextView nameText;
    private TextView phoneText;
    private TextView addressText;
    private TextView payMethodText;
    private TextView sendMethodText;
    private TextView productSubtotalText;
    private TextView freightText;
    private TextView productPriceText;
    private TextView sendTimeText;
    private LinearLayout bottomLayout;
    private TextView orderTrackBottomText;
    private TextView confirmReceiptButton;
    private ImageView productImage;
    private TextView mTvTitle;
    private TextView mTvDes;
    private TextView sizeText;
    private TextView priceText;

    private RelativeLayout noConnectionLayout;
    private TextView connectionRetryText;

    /**
     * Created in the constructor; message what 0 is its only code and runs bindData on the thread
     * that built the activity.
     */
    private Handler handler;
    private String mId;
    /**
     * Null until the first detail reply arrives; openOrderTrack checks for that, and bindData and
     * the dialog's confirm action read from it.
     */
    private CollageOrderDetailData orderData;
    /**
     * Created on first use and reused afterwards; each showConfirmReceiptDialog call gives it a
     * freshly inflated content view.
     */
    private Dialog confirmDialog;

    public CollageOrderDetailActivity() {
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
        setContentView(R.layout.activity_collage_order_detail);
        initViews();
        initListener();
        initNoConnectionView();
        // initViews and initNoConnectionView must both run first, because checkNetwork, reached
        // from initData, toggles scrollView and noConnectionLayout, which they look up.
        initData();
    }

    private void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        orderNumberText = (TextView) findViewById(R.id.tv_order_number);
        orderStatusText = (TextView) findViewById(R.id.tv_order_status);
        orderTrackLayout = (RelativeLayout) findViewById(R.id.rl_order_track);
        orderTrackTopText = (TextView) findViewById(R.id.tv_order_track_top);
        nameText = (TextView) findViewById(R.id.tv_name);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        addressText = (TextView) findViewById(R.id.tv_address);
        payMethodText = (TextView) findViewById(R.id.tv_pay_method);
        sendMethodText = (TextView) findViewById(R.id.tv_send_method);
        productSubtotalText = (TextView) findViewById(R.id.tv_product_price_ubtotal);
        freightText = (TextView) findViewById(R.id.tv_product_freight);
        productPriceText = (TextView) findViewById(R.id.tv_product_price);
        sendTimeText = (TextView) findViewById(R.id.tv_send_time);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        orderTrackBottomText = (TextView) findViewById(R.id.tv_order_track_bottom);
        confirmReceiptButton = (TextView) findViewById(R.id.tv_confirm_receipt);
        productImage = (ImageView) findViewById(R.id.iv_image);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvDes = (TextView) findViewById(R.id.tv_des);
        priceText = (TextView) findViewById(R.id.tv_price);
        sizeText = (TextView) findViewById(R.id.tv_size);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        orderTrackLayout.setOnClickListener(this);
        orderTrackBottomText.setOnClickListener(this);
        confirmReceiptButton.setOnClickListener(this);
    }

    /**
     * Offline, it hides the scroll view, shows the no-connection layout and returns false; online,
     * it does the reverse and returns true.
     */
    private boolean checkNetwork() {
        boolean available = false;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            scrollView.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.VISIBLE);
        } else {
            available = true;
            scrollView.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.GONE);
        }
        return available;
    }

    private void initNoConnectionView() {
        noConnectionLayout = (RelativeLayout) findViewById(R.id.layout_no_connection);
        connectionRetryText = (TextView) findViewById(R.id.tv_connection);
        connectionRetryText.setOnClickListener(this);
    }

    /**
     * Also run by the retry text; with no network, nothing is requested.
     */
    private void initData() {
        mId = getIntent().getStringExtra("id");
        if (checkNetwork()) {
            requestOrderDetail();
        }

    }

    /**
     * The "id" extra is sent as the order id, and the parser's result reaches onRequestSuccess.
     */
    private void requestOrderDetail() {
        LoadingDialog.show();
        RequestManager.getInstance().request(REQUEST_DETAIL, "post", "http://api.shop.example",
                "fightgroups/orderdetail", RequestParameterFactory.getInstance().withOrderIdOnly(mId), new CollageOrderDetailParser(), this);
    }

    /**
     * Called with the order's numeric id turned into a string, not the order sn; no parser is
     * passed.
     */
    private void requestConfirmShipping(String order_id) {
        LoadingDialog.show();
        RequestManager.getInstance().request(REQUEST_CONFIRM_SHIPPING, "post", "http://api.shop.example",
                "fightgroups/confirm_shipping", RequestParameterFactory.getInstance().withOrderIdOnly(order_id), this);
    }

    @Override
    public void onRequestStart(int requestTag) {

    }

    @Override
    public void onRequestSuccess2(int requestTag, int httpCode, String result) {
        LoadingDialog.hide();
        switch (requestTag) {
            case REQUEST_CONFIRM_SHIPPING:
                try {
                    JSONObject object = new JSONObject(result);
                    String resultCode = object.getString("result_code");
                    String resultMsg = object.getString("result_msg");
                    if ("ok".equals(resultCode)) {
                        ((CollageActivity)AppManager.findActivity(CollageActivity.class)).setMyCollageItem(0);
                        finish();
                    } else {
                        // A non-"ok" code shows result_msg; a reply missing result_code or
                        // result_msg throws and shows the generic failure toast instead.
                        ToastUtil.showToast(getActivity(),resultMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getActivity(), "请求失败，请稍后重试");
                }
        }
    }

    @Override
    public void onRequestSuccess(int requestTag, int httpCode, Result<?> result) {
        LoadingDialog.hide();
        switch (requestTag) {
            case REQUEST_DETAIL:
                if ("ok".equals(result.getResult_code())) {
                    CollageOrderDetailData data = (CollageOrderDetailData) result.getData();
                    if (data != null) {
                        // orderData is set before the message is posted, so bindData reads the new
                        // reply; a non-"ok" code or null data leaves the views unchanged.
                        orderData = data;
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }
                }
        }
    }

    @Override
    public void onRequestError(int requestTag, Throwable error) {
        // Errors from both requests end here with the same toast, and the screen keeps whatever it
        // already showed.
        LoadingDialog.hide();
        ToastUtil.showToast(getActivity(), "请求失败，请稍后重试");
    }

    /**
     * Needs orderData to be set; the top tracking text joins the shipping name and shipping number
     * with a space.
     */
    private void bindData() {
        orderNumberText.setText(orderData.getOrder_sn());
        orderStatusText.setText(orderData.getStatus_desc());
        orderTrackTopText.setText(orderData.getShipping_name() + " " + orderData.getShipping_sn());
        nameText.setText(orderData.getReceiver_name());
        phoneText.setText(orderData.getMobile_phone());
        addressText.setText(orderData.getReceiver_detail());
        ImageLoader.getInstance().displayImage(orderData.getProduct_thumb(),productImage,DisplayOptions.DEFAULT_OPTIONS);
        mTvTitle.setText(orderData.getBrand_name());
        mTvDes.setText(orderData.getProduct_name());
        priceText.setText("¥ " + orderData.getFightgroups_price());
        sizeText.setText(orderData.getProperties_sku());
        payMethodText.setText(orderData.getPay_method());
        sendMethodText.setText(orderData.getDelivery_type_name());
        productSubtotalText.setText("¥ " + orderData.getGoods_amount());
        freightText.setText("¥ " + orderData.getShipping_fee());
        productPriceText.setText("¥ " + orderData.getOrder_amount());
        // add_time is turned into a string by concatenation with "" and formatted by DateUtils2
        // with the pattern "yyyy-MM-dd HH:mm:ss".
        sendTimeText.setText("下单时间：" + DateUtils2.formatDateString("" + orderData.getAdd_time(),"yyyy-MM-dd HH:mm:ss"));
        // status 2 shows the bottom bar with the confirm-receipt button
        if (orderData.getStatus() == 2) {
            bottomLayout.setVisibility(View.VISIBLE);
            // While the bar is visible, the scroll view's bottom margin is set to R.dimen.size100
            // in pixels via DimenUtils; the else branch hides the bar but does not reset that
            // margin.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            params.setMargins(0,0,0,DimenUtils.getDimensionPixelSize(R.dimen.size100));
            scrollView.setLayoutParams(params);
        }else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The top tracking row and the bottom tracking text both lead to the same
            // openOrderTrack call.
            case R.id.rl_order_track:
                openOrderTrack();
                break;
            case R.id.tv_order_track_bottom:
                openOrderTrack();
                break;
            case R.id.tv_confirm_receipt:
                confirmReceipt();
                break;
            case R.id.tv_connection:
                initData();
                break;
        }
    }

    /**
     * Receipt is only confirmed through the dialog's "已收到" button, never directly from this tap.
     */
    private void confirmReceipt() {
        showConfirmReceiptDialog();
    }

    private void showConfirmReceiptDialog() {
        // A new view is inflated on each call, so the texts and listeners are set on fresh widgets
        // every time, while the Dialog object itself is kept.
        View dialog = View.inflate(getActivity(), R.layout.to_weixin_dailog, null);
        if (confirmDialog == null) {
            confirmDialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        }
        RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.rl_layout);
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView sure = (TextView) dialog.findViewById(R.id.tv_sure);
        // Sets the root background's alpha to 53 out of 255, so the full-screen backdrop is mostly
        // transparent.
        layout.getBackground().setAlpha(53);

        title.setText("请确认已收到商品");
        cancel.setText("没收到");
        sure.setText("已收到");

        confirmDialog.setContentView(dialog);
        Window window = confirmDialog.getWindow();
        // The window is stretched to match its parent in both directions and centred, so the
        // inflated layout covers the screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        confirmDialog.show();

        // Listeners are attached after show(); the cancel button only dismisses the dialog.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then sends orderData's numeric id as a string to
                // requestConfirmShipping.
                confirmDialog.dismiss();
                requestConfirmShipping("" + orderData.getId());
            }
        });
    }

    /**
     * Returns without doing anything before the detail reply has arrived; otherwise it passes
     * order_sn, shipping_name and shipping_sn to UserOrderTrackWebActivity.
     */
    private void openOrderTrack() {
        if (orderData == null) {
            return;
        }
        Bundle mBundle = new Bundle();
        mBundle.putString("order_sn", orderData.getOrder_sn());
        mBundle.putString("shipping_name", orderData.getShipping_name());
        mBundle.putString("shipping_sn", orderData.getShipping_sn());
        startActivity(new Intent(CollageOrderDetailActivity.this, UserOrderTrackWebActivity.class).putExtras(mBundle));
    }


}
