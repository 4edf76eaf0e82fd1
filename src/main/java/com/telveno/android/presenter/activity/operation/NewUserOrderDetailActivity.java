/*
 * Shows one order's details, fetched by the id passed in the launching intent, and runs the
 * actions that the order's status allows. onResume sends the detail request with flag 0. Its
 * parsed result is stored in userOrderDetail and posted to the handler, whose initView fills in
 * the status bar, logistics, product list and price rows. The status text is mapped to the STATE_
 * constants in three places: one sets the bottom button labels and two choose the click actions,
 * so all three must stay in step. Button actions send requests with flags 1 to 6, and each
 * response comes back through onRequestSuccess2 for raw JSON or onRequestSuccess for parsed data.
 * Buying again is a callback chain: checkIndex walks allProducts one availability check at a time,
 * then addToCartIndex walks purchasableProducts one cart add at a time, and resetCheckState clears
 * both indexes and all three lists.
 */
package com.telveno.android.presenter.activity.operation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ToastUtil;
import com.telveno.android.util.Base64Codec;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.component.customview.MyListView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.GoodsDetailCanBuyData;
import com.telveno.android.data.operation.UserOrderDetailData;
import com.telveno.android.data.trade.AddToShoppingCarManager;
import com.telveno.android.model.operation.GoodsDetailCanBuyParser;
import com.telveno.android.model.operation.UserOrderDetailParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.trade.ReserveInformationActivity;
import com.telveno.android.presenter.activity.trade.SelectPaymentMethodActivity2;
import com.telveno.android.viewadapter.operation.UnavailableProductAdapter;
import com.telveno.android.viewadapter.operation.OrderProductAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新版订单详情页面
 */
public class NewUserOrderDetailActivity extends BaseActivity implements View.OnClickListener, RequestCallback, RequestListener {
    // 待付款
    private static final int STATE_UNPAID = 0;
    // 待发货
    private static final int STATE_UNSHIPPED = 1;
    // 已发货
    private static final int STATE_SHIPPED = 2;
    // 交易完成
    private static final int STATE_COMPLETED = 3;
    // 交易取消
    private static final int STATE_CANCELLED = 4;
    // 交易超时
    private static final int STATE_TIMEOUT = 5;
    // 其他
    private static final int STATE_OTHER = 6;
    private ImageView mIvBack;
    /**
     * 无网络布局
     */
    private RelativeLayout layoutNoConnection;
    /**
     * Retry text inside the no-connection layout; a click on it runs initData again.
     */
    private TextView tvConnection;
    /**
     * Hidden by checkNetwork when offline. Its bottom margin is set by adjustScrollMargin, and the
     * handler scrolls it back to the top after every load.
     */
    private ScrollView scrollView;
    /**
     * 订单状态信息
     */
    private TextView tvOrderState;
    /**
     * 待付款时显示待付款剩余时间及待付款金额
     */
    private RelativeLayout rlBottom;
    /**
     * Shows the payable order_amount in the bottom bar, and is visible only in the unpaid state.
     */
    private TextView tvOrderPrice;
    /**
     * Holds the three countdown fields. startCountDown shows it only when a future payment
     * deadline exists, and hideCountDown hides it in every other state.
     */
    private LinearLayout llCountDown;
    /**
     * Hour part of the countdown, written with a trailing colon, as is the minute field; the
     * second field has no colon.
     */
    private TextView tvCountDownHour;
    private TextView tvCountDownMinute;
    private TextView tvCountDownSecond;
    /**
     * 物流信息
     */
    private LinearLayout llLogisticsStateOne;
    /**
     * Latest shipping message of the single shipment, filled only when shipping_info_num is 1.
     */
    private TextView tvLogisticsStateOneInfo;
    private TextView tvLogisticsStateOneTime;
    /**
     * Block shown instead of the single-shipment block when shipping_info_num is 2; a click on it
     * opens the list of shipments.
     */
    private LinearLayout llLogisticsStateTwo;
    private TextView tvLogisticsStateTwoInfo;
    /**
     * Receiver block, hidden when the receiver name is null or empty.
     */
    private LinearLayout llLogisticsUser;
    private TextView tvLogisticsUserInfo;
    private TextView tvLogisticsUserAddress;
    /**
     * 商品列表
     */
    private MyListView productListView;
    /**
     * 订单信息
     */
    private TextView tvOrderNumber;
    /**
     * A click on it copies the order number to the clipboard.
     */
    private TextView tvOrderNumberCopy;
    private TextView tvOrderTime;
    private TextView tvOrderPayMethod;
    /**
     * Pay time row, hidden while pay_time is 0.
     */
    private LinearLayout llOrderPayTime;
    private TextView tvOrderPayTime;
    private TextView tvOrderLogisticsMethod;
    /**
     * Arrow icon shown only when the delivery type id is 12, the same check that makes a click on
     * rlLogisticsMethod open the reservation screen.
     */
    private ImageView ivOrderLogisticsMethod;
    /**
     * Delivery method row, with a click listener registered in initListener.
     */
    private RelativeLayout rlLogisticsMethod;
    private TextView tvOrderSource;
    private TextView tvOrderPriceSum;
    private TextView tvOrderCoupon;
    private TextView tvOrderDiscount;
    private TextView tvOrderBalance;
    private TextView tvOrderFreight;
    private TextView tvOrderTaxation;
    private TextView tvOrderPackage;
    private TextView tvOrderInvoice;
    private TextView tvOrderZiti;
    private TextView tvOrderPriceSubmit;
    /**
     * Each price row below is hidden by bindOrderInfo when its amount is empty, "0" or "0.00".
     */
    private RelativeLayout rlOrderCoupon;
    private RelativeLayout rlOrderDiscount;
    private RelativeLayout rlOrderBalance;
    private RelativeLayout rlOrderFreight;
    private RelativeLayout rlOrderTaxation;
    private RelativeLayout rlOrderPackage;
    private RelativeLayout rlOrderInvoice;
    private RelativeLayout rlOrderZiti;
    /**
     * 取消订单
     */
    private Dialog cancelOrderDialog;
    /**
     * 全部下架弹窗
     */
    private Dialog allTipDialog;
    /**
     * 部分下架弹窗
     */
    private Dialog someTipDialog;
    /**
     * 删除订单弹窗
     */
    private Dialog deleteOrderDialog;
    /**
     * 确认收货弹窗
     */
    private Dialog receiveGoodsDialog;
    /**
     * 底部动态按钮
     */
    private TextView tvBottomLeft;
    /**
     * Middle bottom button. Its label and action depend on the status, as set in bindStatusButtons
     * and handled in handleBottomMiddleClick.
     */
    private TextView tvBottomMiddle;
    /**
     * Right bottom button, present in every state except STATE_OTHER; its action is chosen in
     * handleBottomRightClick.
     */
    private TextView tvBottomRight;

    /**
     * 订单id
     */
    private int orderId;
    /**
     * 订单状态
     */
    private String orderStatus;
    /**
     * 订单详情
     */
    private UserOrderDetailData userOrderDetail;
    /**
     * A new adapter is built on every detail load, so it always reflects the latest product groups
     * and status text.
     */
    private OrderProductAdapter orderProductAdapter;
    /**
     * Holds at most one running timer. It is cancelled before a new one starts, in hideCountDown
     * and in onDestroy, and set to null in onFinish.
     */
    private CountDownTimer countDownTimer;

    /**
     * 订单中的全部商品
     */
    private List<UserOrderDetailData.Productinfo.Product> allProducts = new ArrayList<>();
    /**
     * 不可购买的商品
     */
    private List<UserOrderDetailData.Productinfo.Product> unavailableProducts = new ArrayList<>();
    /**
     * 可以购买的商品
     */
    private List<UserOrderDetailData.Productinfo.Product> purchasableProducts = new ArrayList<>();
    /**
     * Index into allProducts of the product whose checkcanbuy request (flag 6) is in flight. It
     * advances only after that product's response is sorted into a list.
     */
    private int checkIndex = 0;
    /**
     * Index into purchasableProducts of the product currently being added to the cart. It advances
     * in the cart callback until the last element is reached.
     */
    private int addToCartIndex = 0;

    /**
     * Reads the order id and binds views and listeners once. The first data request waits for
     * onResume, which always follows onCreate, so every view field is set before checkNetwork
     * touches it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView so that the base activity's setup comes first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order_detail);
        Bundle extras = getIntent().getExtras();
        // With no extras, orderId keeps its default of 0, and that value is what initData sends.
        if (extras != null) {
            orderId = extras.getInt("order_id");
        }
        // bindViews must come before initListener, because initListener registers listeners on the
        // fields that bindViews fills.
        bindViews();
        initListener();
        bindNoConnectionViews();
    }

    /**
     * Reloads the order every time the screen comes to the front, so the status after payment,
     * commenting or any other screen is shown fresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Dropping the old detail makes the bottom-button null guards in onClick ignore taps until
        // the new response has been stored.
        if (userOrderDetail != null) {
            userOrderDetail = null;
        }
        initData();
        // Clears any re-buy chain left from before, so a later click starts again from index 0
        // with empty lists.
        resetCheckState();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its onFinish cannot call resetCheckState and initData on a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /*************************** 网络请求 *******************************************************/

    /**
     * 调用cancel_order接口
     */
    private void cancelOrder() {
        // Every request method checks the network first; when offline, checkNetwork switches to
        // the no-connection layout and no request is sent.
        if (checkNetwork()) {
            LoadingDialog.show();
            // Flag 1 routes the raw response to the cancel branch of onRequestSuccess2. The order
            // number is sent with an empty refund reason.
            RequestManager.getInstance().sendRequest(1, "get", "rpcucenter/cancel_order",
                    RequestParameterFactory.getInstance().withRefundReason(userOrderDetail.getOrder_sn(), ""), this);
        }
    }

    /**
     * 请求数据 - 删除订单
     */
    private void deleteOrder() {
        if (checkNetwork()) {
            LoadingDialog.show();
            // Flag 2, sent to an explicit host rather than the request manager's default;
            // identifies the order by its numeric id.
            RequestManager.getInstance().sendHostRequest(2, "get", "https://api.shop.example", "ucenter/delete_order",
                    RequestParameterFactory.getInstance().withOrderIdInt(userOrderDetail.getOrder_id()), this);
        }
    }

    /**
     * 调用gotopay接口
     */
    private void payOrder() {
        if (checkNetwork()) {
            LoadingDialog.show();
            // Flag 3. The order number is sent Base64-encoded from String.getBytes(), which uses
            // the platform default charset, with "pay_ucenter" as the referer value.
            RequestManager.getInstance().sendRequest(3, "post", "rpcshop/gotopay",
                    RequestParameterFactory.getInstance().withOrderSnReferer(Base64Codec.encode(userOrderDetail.getOrder_sn().getBytes()), "pay_ucenter"), this);
        }
    }

    /**
     * 提醒发货
     */
    private void remindShipping() {
        if (checkNetwork()) {
            LoadingDialog.show();
            // Flag 4. The response only produces a toast of the server message.
            RequestManager.getInstance().sendHostRequest(4, "get", "https://api.shop.example", "ucenter/reminder_shipping",
                    RequestParameterFactory.getInstance().withOrderIdInt(userOrderDetail.getOrder_id()), this);
        }
    }

    /**
     * 调用shipping_status接口
     */
    private void confirmReceipt() {
        if (checkNetwork()) {
            LoadingDialog.show();
            // Flag 5, a post that identifies the order by its order number as a string.
            RequestManager.getInstance().sendHostRequest(5, "post", "https://api.shop.example", "ucenter/shipping_status",
                    RequestParameterFactory.getInstance().withOrderSn(userOrderDetail.getOrder_sn() + ""), this);
        }
    }

    /**
     * 查询当前商品是否可以购买，全部查询完成后根据结果提示下架商品或加入购物车
     *
     * @param productId 产品id
     * @param number    购买数量
     */
    private void checkCanBuy(String productId, int number) {
        // Shows the loading dialog once per product in the chain; onRequestSuccess hides it each
        // time before the next check is sent.
        if (checkNetwork()) {
            LoadingDialog.show();
            // Flag 6 with GoodsDetailCanBuyParser, so the result arrives parsed in
            // onRequestSuccess. Every call in this class passes quantity 1.
            RequestManager.getInstance().sendRequestWithParser(6, "post", "rpcshop/checkcanbuy",
                    RequestParameterFactory.getInstance().withProductNumberInt(productId, number), new GoodsDetailCanBuyParser(), this);
        }
    }

    /*************************** 网络请求 *******************************************************/

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The three bottom buttons share one id each across all states, so
        // their meaning is decided later from orderStatus.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // 物流信息块
            case R.id.ll_logistics_state_one:
                // 拆单前物流详情
                Intent trackOneIntent = new Intent(this, NewUserOrderTrackActivity.class);
                trackOneIntent.putExtra("order_id", orderId);  // the tracking screen loads the order by its id
                // The values come from the first entry of shipping_info_mult, the same extras that
                // trackLogistics sends for a single shipment.
                trackOneIntent.putExtra("order_sn", userOrderDetail.getShipping_info_mult().get(0).getOrder_sn());
                trackOneIntent.putExtra("shipping_state", userOrderDetail.getShipping_info_mult().get(0).getShipping_state());
                trackOneIntent.putExtra("shipping_time_str", userOrderDetail.getShipping_info_mult().get(0).getShipping_time_str());
                // The shipping info list is cast to Serializable so it can be put in the intent as
                // an extra.
                trackOneIntent.putExtra("shipping_info", (Serializable) userOrderDetail.getShipping_info_mult().get(0).getShipping_info());
                startActivity(trackOneIntent);
                break;
            // Opens the shipment list screen with the shipment count and the whole
            // shipping_info_mult list.
            case R.id.ll_logistics_state_two:
                // 拆单后物流详情
                Intent intent = new Intent(this, NewUserOrderDetailLogisticsActivity.class);
                intent.putExtra("shipping_info_num", userOrderDetail.getShipping_info_num());
                intent.putExtra("shipping_info_mult", (Serializable) userOrderDetail.getShipping_info_mult());
                startActivity(intent);
                break;
            // 订单编号复制
            case R.id.tv_order_number_copy:
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Uses android.text.ClipboardManager.setText to put the plain order number on the
                // system clipboard, then confirms with a toast.
                clip.setText(userOrderDetail.getOrder_sn());
                ToastUtil.showToast(NewUserOrderDetailActivity.this, "订单编号复制成功");
                break;
            // 门店预约配送
            case R.id.rl_logistics_method:
                // Only delivery type 12 leads anywhere; a click on the row for any other type does
                // nothing.
                if (userOrderDetail.getDelivery_type_id() == 12) {
                    Intent storeintent = new Intent(NewUserOrderDetailActivity.this, ReserveInformationActivity.class);
                    storeintent.putExtra("order_sn", userOrderDetail.getOrder_sn());
                    startActivity(storeintent);
                }
                break;
            // 底部动态按钮
            // 按钮最多3个，根据订单状态展示不同按钮，根据订单状态及按钮的作用处理按钮地点击事件
            case R.id.tv_bottom_left:
                // 查看物流
                if (userOrderDetail != null) {
                    trackLogistics();
                }
                break;
            case R.id.tv_bottom_middle:
                // The guard matters because the detail is set to null on resume and after a
                // successful cancel or confirm, until the reload finishes.
                if (userOrderDetail != null) {
                    handleBottomMiddleClick();
                }
                break;
            case R.id.tv_bottom_right:
                if (userOrderDetail != null) {
                    handleBottomRightClick();
                }
                break;
            // Retry from the no-connection layout; initData checks the network again before
            // sending anything.
            case R.id.tv_connection:
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestStart(int i) {

    }

    /**
     * Handles the raw-string responses for flags 1 to 5. The loading dialog is hidden first, so it
     * closes even when JSON parsing fails.
     */
    @Override
    public void onRequestSuccess2(int flag, int statusCode, String response) {
        LoadingDialog.hide();
        switch (flag) {
            case 1:
                // 取消订单
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when a key is missing. The catch below only
                    // prints it, so no toast appears in that case.
                    String result_code = jsonObject.getString("result_code");
                    String result_msg = jsonObject.getString("result_msg");
                    // On success the old detail and any re-buy state are dropped and the order is
                    // fetched again, so the screen rebuilds for the new status.
                    if ("ok".equals(result_code)) {
                        userOrderDetail = null;
                        resetCheckState();
                        initData();
                    }
                    // The server's message is shown whether or not the code was "ok".
                    ToastUtil.showToast(NewUserOrderDetailActivity.this, result_msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // 删除订单
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result_code = jsonObject.getString("result_code");
                    String result_msg = jsonObject.getString("result_msg");
                    if ("ok".equals(result_code)) {
                        // finish only schedules the close, so the toast after it still appears.
                        finish();
                    }
                    ToastUtil.showToast(NewUserOrderDetailActivity.this, result_msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // 继续支付
                try {
                    // Only result_code is read here. Any value other than "ok" shows the fixed
                    // expiry message instead of a server message.
                    String result_code = new JSONObject(response).getString("result_code");
                    if (result_code.equals("ok")) {
                        // 跳转支付
                        Bundle bundle = new Bundle();
                        // Encoded the same way as in payOrder's request.
                        bundle.putString("order_sn", Base64Codec.encode(userOrderDetail.getOrder_sn().getBytes()));
                        bundle.putString("order_amount", userOrderDetail.getOrder_amount());
                        bundle.putString("order_id", userOrderDetail.getOrder_id() + "");
                        bundle.putBoolean("orderCleaning", true);
                        bundle.putBoolean("user_center", true);
                        // Both preferences are set to empty strings before the payment screen
                        // opens.
                        PrefUtil.putString(NewUserOrderDetailActivity.this, "is_fightgroup", "");
                        PrefUtil.putString(NewUserOrderDetailActivity.this, "fight_group_id", "");
                        // 跳转支付方式选择界面
                        startActivity(new Intent(NewUserOrderDetailActivity.this, SelectPaymentMethodActivity2.class).putExtras(bundle));
                    } else {
                        ToastUtil.showToast(NewUserOrderDetailActivity.this, "订单已经失效了，快去从新下单吧~");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                // 提醒发货
                try {
                    // The reminder shows the server message and ignores result_code.
                    JSONObject reminderJson = new JSONObject(response);
                    String result_msg = reminderJson.getString("result_msg");
                    ToastUtil.showToast(NewUserOrderDetailActivity.this, result_msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                // 确认收货
                try {
                    JSONObject confirmJson = new JSONObject(response);
                    String result_code = confirmJson.getString("result_code");
                    String result_msg = confirmJson.getString("result_msg");
                    // Same refresh pattern as a successful cancel: drop the detail, reset the
                    // checks and reload.
                    if ("ok".equals(result_code)) {
                        userOrderDetail = null;
                        resetCheckState();
                        initData();
                    }
                    ToastUtil.showToast(NewUserOrderDetailActivity.this, result_msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the parsed responses, flag 0 for the order detail and flag 6 for availability
     * checks.
     */
    @Override
    public void onRequestSuccess(int flag, int statusCode, Result<?> result) {
        LoadingDialog.hide();
        switch (flag) {
            case 0:
                // When the code is not "ok", the stored detail is left unchanged and nothing is
                // redrawn.
                if ("ok".equals(result.getResult_code())) {
                    userOrderDetail = (UserOrderDetailData) result.getData();
                    // Posting to the handler defers initView to a later turn of the main thread's
                    // message loop rather than running it inside the callback.
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
                break;
            // 校验可购买
            case 6:
                // If the code is not "ok" or the data is null, no next check is sent and no dialog
                // appears; the lists keep their partial results until the next resetCheckState.
                if ("ok".equals(result.getResult_code())) {
                    GoodsDetailCanBuyData goodsDetailCanBuyData = (GoodsDetailCanBuyData) result.getData();
                    if (goodsDetailCanBuyData != null) {
                        // A canbuy of exactly 1 counts as purchasable; any other value puts the
                        // product in unavailableProducts. Each checked product goes into exactly
                        // one of the two lists.
                        if (goodsDetailCanBuyData.getCanbuy() == 1) {
                            // 可以购买
                            purchasableProducts.add(allProducts.get(checkIndex));
                        } else {
                            // 不可购买
                            unavailableProducts.add(allProducts.get(checkIndex));
                        }
                        // 判断是否全部检查完成
                        if (checkIndex == allProducts.size() - 1) {
                            // 汇总检查结果给出提示
                            handleCheckResult();
                        } else {
                            // For example, with three products: index 0 is sorted, 0 is not 2, so
                            // the index becomes 1 and product 1 is checked, and so on. At index 2,
                            // which equals size minus 1, handleCheckResult runs.
                            checkIndex++;
                            checkCanBuy(allProducts.get(checkIndex).getProduct_id() + "", 1);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the loading dialog is closed. Neither checkIndex nor addToCartIndex is reset, and no
     * retry is made.
     */
    @Override
    public void onRequestError(int flag, Throwable error) {
        LoadingDialog.hide();
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates it. This field is set
     * up with the activity instance, so messages run on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // what 0 is the only message posted, and it means a detail response has been
                // stored in userOrderDetail.
                initView();
                // 将ScrollView拉到顶部
                scrollView.smoothScrollTo(0, 0);
            }
        }
    };

    /**
     * Chooses the tracking screen by shipment count: 1 opens single tracking, 2 opens the shipment
     * list, and any other count does nothing. The buttons that call this are shown only for counts
     * 1 and 2.
     */
    private void trackLogistics() {
        // The single-shipment branch reads only element 0 of shipping_info_mult.
        if (userOrderDetail.getShipping_info_num() == 1) {
            // 拆单前物流详情
            Intent trackOneIntent = new Intent(this, NewUserOrderTrackActivity.class);
            trackOneIntent.putExtra("order_id", orderId);  // the tracking screen loads the order by its id
            trackOneIntent.putExtra("order_sn", userOrderDetail.getShipping_info_mult().get(0).getOrder_sn());
            trackOneIntent.putExtra("shipping_state", userOrderDetail.getShipping_info_mult().get(0).getShipping_state());
            trackOneIntent.putExtra("shipping_time_str", userOrderDetail.getShipping_info_mult().get(0).getShipping_time_str());
            trackOneIntent.putExtra("shipping_info", (Serializable) userOrderDetail.getShipping_info_mult().get(0).getShipping_info());
            startActivity(trackOneIntent);
        } else if (userOrderDetail.getShipping_info_num() == 2) {
            // 拆单后物流详情列表
            Intent intent = new Intent(this, NewUserOrderDetailLogisticsActivity.class);
            // Same extras as the ll_logistics_state_two click in onClick.
            intent.putExtra("shipping_info_num", userOrderDetail.getShipping_info_num());
            intent.putExtra("shipping_info_mult", (Serializable) userOrderDetail.getShipping_info_mult());
            startActivity(intent);
        }
    }

    /**
     * 确认收货弹窗
     */
    private void showReceiveGoodsDialog() {
        // A fresh layout is inflated on every call, but the Dialog object is created once and
        // reused; setContentView swaps in the new layout and its listeners.
        View inflate = View.inflate(this, R.layout.recevie_goods_dailog, null);
        if (receiveGoodsDialog == null) {
            receiveGoodsDialog = new Dialog(this, R.style.MyDialogStyle);
        }
        RelativeLayout rlLayout = (RelativeLayout) inflate.findViewById(R.id.rl_layout);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) inflate.findViewById(R.id.tv_sure);
        // Drawable alpha runs from 0 to 255, so 53 makes the root background mostly transparent.
        rlLayout.getBackground().setAlpha(53);
        receiveGoodsDialog.setContentView(inflate);
        Window dialogWindow = receiveGoodsDialog.getWindow();
        // Matching the parent in both dimensions lets the dialog's own root layout fill the screen
        // behind its centered content.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // Listeners set after show still catch every tap, because taps are handled later on the
        // same main thread.
        receiveGoodsDialog.show();
        tvCancel.setOnClickListener(v -> {
            receiveGoodsDialog.dismiss();
        });
        tvSure.setOnClickListener(v -> {
            // The request result comes back as flag 5; the dialog is dismissed without waiting for
            // it.
            confirmReceipt();
            receiveGoodsDialog.dismiss();
        });
    }

    /**
     * 删除订单弹窗
     */
    private void showDeleteOrderDialog() {
        // Same construction as showReceiveGoodsDialog; confirming sends the delete request (flag
        // 2).
        View inflate = View.inflate(this, R.layout.delete_order_dailog, null);
        if (deleteOrderDialog == null) {
            deleteOrderDialog = new Dialog(this, R.style.MyDialogStyle);
        }
        RelativeLayout rlLayout = (RelativeLayout) inflate.findViewById(R.id.rl_layout);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) inflate.findViewById(R.id.tv_sure);
        rlLayout.getBackground().setAlpha(53);
        deleteOrderDialog.setContentView(inflate);
        Window dialogWindow = deleteOrderDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        deleteOrderDialog.show();
        tvCancel.setOnClickListener(v -> {
            deleteOrderDialog.dismiss();
        });
        tvSure.setOnClickListener(v -> {
            // A successful delete finishes the activity in the flag 2 branch.
            deleteOrder();
            deleteOrderDialog.dismiss();
        });
    }

    /**
     * 取消订单弹窗
     */
    private void showCancelOrderDialog() {
        // Same construction again; confirming sends the cancel request (flag 1), whose success
        // reloads the order.
        View inflate = View.inflate(this, R.layout.cancel_order_dailog, null);
        if (cancelOrderDialog == null) {
            cancelOrderDialog = new Dialog(this, R.style.MyDialogStyle);
        }
        RelativeLayout rlLayout = (RelativeLayout) inflate.findViewById(R.id.rl_layout);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) inflate.findViewById(R.id.tv_sure);
        rlLayout.getBackground().setAlpha(53);
        cancelOrderDialog.setContentView(inflate);
        Window dialogWindow = cancelOrderDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        cancelOrderDialog.show();
        tvCancel.setOnClickListener(v -> {
            cancelOrderDialog.dismiss();
        });
        tvSure.setOnClickListener(v -> {
            cancelOrder();
            cancelOrderDialog.dismiss();
        });
    }

    /**
     * 部分下架弹窗
     */
    private void showUnavailableProductsDialog() {
        // Shown only after every product is checked and some but not all are unavailable, so
        // purchasableProducts is never empty when its confirm button is pressed.
        View inflate = View.inflate(this, R.layout.some_tip_dailog, null);
        if (someTipDialog == null) {
            someTipDialog = new Dialog(this, R.style.MyDialogStyle);
        }
        RelativeLayout rlLayout = (RelativeLayout) inflate.findViewById(R.id.rl_layout);
        TextView tvSure = (TextView) inflate.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        ListView listView = (ListView) inflate.findViewById(R.id.mlv_list);
        // Lists only the products that failed the check.
        listView.setAdapter(new UnavailableProductAdapter(this, unavailableProducts));
        // Must follow setAdapter, because the height is computed from the adapter's first row and
        // count.
        adjustListViewHeight(listView);
        rlLayout.getBackground().setAlpha(53);
        someTipDialog.setContentView(inflate);
        Window dialogWindow = someTipDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        someTipDialog.show();
        tvCancel.setOnClickListener(v -> {
            // Dismissing discards the check results, so the next buy-again click checks every
            // product again.
            resetCheckState();
            someTipDialog.dismiss();
        });
        tvSure.setOnClickListener(v -> {
            // Adds only the purchasable products, one after another, then opens the cart.
            addProductToCart();
            someTipDialog.dismiss();
        });
    }

    /**
     * 全部下架弹窗
     */
    private void showAllUnavailableDialog() {
        // Shown when every product failed the check. Its single button only resets the check
        // state, since there is nothing to add.
        View inflate = View.inflate(this, R.layout.all_tip_dailog, null);
        if (allTipDialog == null) {
            allTipDialog = new Dialog(this, R.style.MyDialogStyle);
        }
        RelativeLayout rlLayout = (RelativeLayout) inflate.findViewById(R.id.rl_layout);
        TextView tvTrue = (TextView) inflate.findViewById(R.id.tv_true);
        rlLayout.getBackground().setAlpha(53);
        allTipDialog.setContentView(inflate);
        Window dialogWindow = allTipDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        allTipDialog.show();
        tvTrue.setOnClickListener(v -> {
            resetCheckState();
            allTipDialog.dismiss();
        });
    }

    /**
     * 重置校验数据
     */
    private void resetCheckState() {
        // Both indexes go back to 0 and all three lists are emptied. Any chain still running would
        // then read indexes into emptied lists, so this is called only at chain boundaries: on
        // resume, before collecting, after the last cart add, on dialog dismissal and before
        // reloads.
        checkIndex = 0;
        addToCartIndex = 0;
        allProducts.clear();
        purchasableProducts.clear();
        unavailableProducts.clear();
    }

    /**
     * 绑定view
     */
    private void initView() {
        // orderStatus must be set first, because the button binding and the product adapter both
        // read it, and later button clicks map it again.
        orderStatus = userOrderDetail.getStatus();
        bindStatusButtons();
        bindLogisticsInfo();
        bindProductList();
        bindOrderInfo();
    }

    /**
     * Chooses the logistics block by shipment count: 0 hides both blocks, 1 shows the single
     * shipment and 2 shows the split notice. Other counts leave both blocks as they were.
     */
    private void bindLogisticsInfo() {
        if (userOrderDetail.getShipping_info_num() == 0) {
            // 无物流信息
            llLogisticsStateOne.setVisibility(View.GONE);
            llLogisticsStateTwo.setVisibility(View.GONE);
        } else if (userOrderDetail.getShipping_info_num() == 1) {
            // 拆单前显示
            llLogisticsStateOne.setVisibility(View.VISIBLE);
            llLogisticsStateTwo.setVisibility(View.GONE);
            // Only the first shipment's latest message and time are used in the single-shipment
            // case.
            tvLogisticsStateOneInfo.setText(userOrderDetail.getShipping_info_mult().get(0).getLast_shipping_info());
            // The time value is turned into a string and formatted with the pattern yyyy-MM-dd
            // HH:mm:ss.
            tvLogisticsStateOneTime.setText(DateUtils2.formatTimestampString(userOrderDetail.getShipping_info_mult().get(0).getShipping_time_str() + "", "yyyy-MM-dd HH:mm:ss"));
        } else if (userOrderDetail.getShipping_info_num() == 2) {
            // 拆单后显示
            llLogisticsStateOne.setVisibility(View.GONE);
            llLogisticsStateTwo.setVisibility(View.VISIBLE);
            // In this branch the count is always 2, so the text reads 您的订单共分2个时段送达.
            tvLogisticsStateTwoInfo.setText("您的订单共分" + userOrderDetail.getShipping_info_num() + "个时段送达");
        }
        // TextUtils.isEmpty treats null and "" alike, so the receiver block is hidden in both
        // cases.
        if (TextUtils.isEmpty(userOrderDetail.getReceiver_name())) {
            llLogisticsUser.setVisibility(View.GONE);
        } else {
            llLogisticsUser.setVisibility(View.VISIBLE);
            // Name and phone share one line, separated by five spaces.
            tvLogisticsUserInfo.setText(userOrderDetail.getReceiver_name() + "     " + userOrderDetail.getMobile_phone());
            tvLogisticsUserAddress.setText(userOrderDetail.getReceiver_address());
        }
    }

    /**
     * 绑定商品列表数据
     */
    private void bindProductList() {
        // The adapter gets the grouped productinfo list, not the flattened allProducts, together
        // with the status text.
        orderProductAdapter = new OrderProductAdapter(this, userOrderDetail.getProductinfo(), orderStatus);
        productListView.setAdapter(orderProductAdapter);
    }

    /**
     * 绑定订单信息
     */
    private void bindOrderInfo() {
        // Fills the order facts first, then the money rows. Deductions get a "¥ -" prefix and fees
        // get "¥ ".
        tvOrderNumber.setText(userOrderDetail.getOrder_sn());
        tvOrderTime.setText(DateUtils2.formatTimestampString(userOrderDetail.getAdd_time() + "", "yyyy-MM-dd HH:mm:ss"));
        tvOrderPayMethod.setText(userOrderDetail.getPay_method());
        // A pay_time of 0 means no payment time, so the row is hidden.
        if (userOrderDetail.getPay_time() != 0) {
            llOrderPayTime.setVisibility(View.VISIBLE);
            tvOrderPayTime.setText(DateUtils2.formatTimestampString(userOrderDetail.getPay_time() + "", "yyyy-MM-dd HH:mm:ss"));
        } else {
            llOrderPayTime.setVisibility(View.GONE);
        }
        tvOrderLogisticsMethod.setText(userOrderDetail.getDelivery_type_name());
        // The arrow marks the only delivery type whose row responds to a click in onClick.
        if (userOrderDetail.getDelivery_type_id() == 12) {
            ivOrderLogisticsMethod.setVisibility(View.VISIBLE);
        } else {
            ivOrderLogisticsMethod.setVisibility(View.GONE);
        }
        tvOrderSource.setText(userOrderDetail.getChannel_name());
        tvOrderPriceSum.setText("¥ " + userOrderDetail.getGoods_amount());
        // Each amount is turned into a string and must not be empty, "0" or "0.00" to be shown.
        // For example, a coupon of 5.5 shows "¥ -5.5", while "0.00" hides the row.
        if (!TextUtils.isEmpty(userOrderDetail.getBonus_price() + "") && !"0.00".equals(userOrderDetail.getBonus_price() + "") && !"0".equals(userOrderDetail.getBonus_price() + "")) {
            tvOrderCoupon.setText("¥ -" + userOrderDetail.getBonus_price());
        } else {
            rlOrderCoupon.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userOrderDetail.getDiscount_all_price() + "") && !"0.00".equals(userOrderDetail.getDiscount_all_price() + "") && !"0".equals(userOrderDetail.getDiscount_all_price() + "")) {
            tvOrderDiscount.setText("¥ -" + userOrderDetail.getDiscount_all_price());
        } else {
            rlOrderDiscount.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userOrderDetail.getSurplus_val() + "") && !"0.00".equals(userOrderDetail.getSurplus_val() + "") && !"0".equals(userOrderDetail.getSurplus_val() + "")) {
            tvOrderBalance.setText("¥ -" + userOrderDetail.getSurplus_val());
        } else {
            rlOrderBalance.setVisibility(View.GONE);
        }
        // Fees (freight, tax, packing and invoice) are shown without the minus sign.
        if (!TextUtils.isEmpty(userOrderDetail.getShipping_fee() + "") && !"0.00".equals(userOrderDetail.getShipping_fee() + "") && !"0".equals(userOrderDetail.getShipping_fee() + "")) {
            tvOrderFreight.setText("¥ " + userOrderDetail.getShipping_fee());
        } else {
            rlOrderFreight.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userOrderDetail.getTax_fee() + "") && !"0.00".equals(userOrderDetail.getTax_fee() + "") && !"0".equals(userOrderDetail.getTax_fee() + "")) {
            tvOrderTaxation.setText("¥ " + userOrderDetail.getTax_fee());
        } else {
            rlOrderTaxation.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userOrderDetail.getPack_fee() + "") && !"0.00".equals(userOrderDetail.getPack_fee() + "") && !"0".equals(userOrderDetail.getPack_fee() + "")) {
            tvOrderPackage.setText("¥ " + userOrderDetail.getPack_fee());
        } else {
            rlOrderPackage.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userOrderDetail.getInvoice_fee() + "") && !"0.00".equals(userOrderDetail.getInvoice_fee() + "") && !"0".equals(userOrderDetail.getInvoice_fee() + "")) {
            tvOrderInvoice.setText("¥ " + userOrderDetail.getInvoice_fee());
        } else {
            rlOrderInvoice.setVisibility(View.GONE);
        }
        // The self-pickup saving is compared numerically with 0 instead of by its string form.
        if (userOrderDetail.getSelftostore_save() == 0) {
            rlOrderZiti.setVisibility(View.GONE);
        } else {
            tvOrderZiti.setText("¥ -" + userOrderDetail.getSelftostore_save());
        }

        // The final payable amount is always shown, even when it is zero.
        tvOrderPriceSubmit.setText("¥ " + userOrderDetail.getOrder_amount());
    }

    /**
     * First maps the status text to a STATE_ constant; any text not listed falls to STATE_OTHER,
     * which hides the bottom bar. The initial -1 is always overwritten by the first switch.
     */
    private void bindStatusButtons() {
        tvOrderState.setText(orderStatus);
        int status = -1;
        // 已取消 is the text that maps to STATE_CANCELLED.
        switch (orderStatus) {
            case "待付款":
                status = STATE_UNPAID;
                break;
            case "待发货":
                status = STATE_UNSHIPPED;
                break;
            case "已发货":
                status = STATE_SHIPPED;
                break;
            case "交易完成":
                status = STATE_COMPLETED;
                break;
            case "已取消":
                status = STATE_CANCELLED;
                break;
            case "交易超时":
                status = STATE_TIMEOUT;
                break;
            default:
                status = STATE_OTHER;
                break;
        }
        // Button labels here must match the actions in handleBottomMiddleClick and
        // handleBottomRightClick. For example, completed with comments shows left 查看物流, middle
        // 再次购买 and right 评价.
        switch (status) {
            // 待付款
            case STATE_UNPAID:
                // Unpaid is the only state that starts the countdown; every other branch calls
                // hideCountDown, so a timer from an earlier load stops when the status changes.
                startCountDown();
                // Whenever the bottom bar is shown, the scroll view gets a bottom margin so its
                // last rows stay above the bar.
                adjustScrollMargin(true);
                rlBottom.setVisibility(View.VISIBLE);
                // 取消订单
                tvBottomMiddle.setText("取消订单");
                // 去支付
                tvBottomRight.setText("去支付");
                tvBottomMiddle.setVisibility(View.VISIBLE);
                tvBottomRight.setVisibility(View.VISIBLE);
                tvBottomLeft.setVisibility(View.GONE);
                tvOrderPrice.setVisibility(View.VISIBLE);
                tvOrderPrice.setText("¥ " + userOrderDetail.getOrder_amount());
                // Unpaid shows the price in the bar, 取消订单 in the middle and 去支付 on the right; the
                // left button stays hidden.
                break;
            // 待发货
            case STATE_UNSHIPPED:
                hideCountDown();
                adjustScrollMargin(true);
                rlBottom.setVisibility(View.VISIBLE);
                // 我要催单
                tvBottomRight.setText("我要催单");
                // Unshipped shows only the right button (催单); the middle handler has no action for
                // this state.
                tvBottomRight.setVisibility(View.VISIBLE);
                tvBottomMiddle.setVisibility(View.GONE);
                tvOrderPrice.setVisibility(View.GONE);
                tvBottomLeft.setVisibility(View.GONE);
                break;
            // 已发货
            case STATE_SHIPPED:
                hideCountDown();
                adjustScrollMargin(true);
                rlBottom.setVisibility(View.VISIBLE);
                // 查看物流
                tvBottomMiddle.setText("查看物流");
                // 确认收货
                tvBottomRight.setText("确认收货");
                tvBottomRight.setVisibility(View.VISIBLE);
                // Logistics can be viewed only for shipment counts 1 or 2, the two cases
                // trackLogistics handles.
                if (userOrderDetail.getShipping_info_num() == 1 || userOrderDetail.getShipping_info_num() == 2) {
                    tvBottomMiddle.setVisibility(View.VISIBLE);
                } else {
                    tvBottomMiddle.setVisibility(View.GONE);
                }
                tvOrderPrice.setVisibility(View.GONE);
                tvBottomLeft.setVisibility(View.GONE);
                break;
            // 交易完成
            case STATE_COMPLETED:
                hideCountDown();
                adjustScrollMargin(true);
                rlBottom.setVisibility(View.VISIBLE);
                tvOrderPrice.setVisibility(View.GONE);
                tvBottomMiddle.setVisibility(View.VISIBLE);
                tvBottomRight.setVisibility(View.VISIBLE);
                // 显示评价按钮时，中间为再次购买，左侧为查看物流
                if (userOrderDetail.is_show_comments()) {
                    tvBottomMiddle.setText("再次购买");
                    tvBottomRight.setText("评价");
                    tvBottomLeft.setText("查看物流");
                    if (userOrderDetail.getShipping_info_num() == 1 || userOrderDetail.getShipping_info_num() == 2) {
                        tvBottomLeft.setVisibility(View.VISIBLE);
                    } else {
                        tvBottomLeft.setVisibility(View.GONE);
                    }
                } else {
                    // 查看物流
                    tvBottomMiddle.setText("查看物流");
                    // 再次购买
                    tvBottomRight.setText("再次购买");
                    // Without comments the left button is hidden, and the middle logistics button
                    // shows only for counts 1 or 2.
                    tvBottomLeft.setVisibility(View.GONE);
                    if (userOrderDetail.getShipping_info_num() == 1 || userOrderDetail.getShipping_info_num() == 2) {
                        tvBottomMiddle.setVisibility(View.VISIBLE);
                    } else {
                        tvBottomMiddle.setVisibility(View.GONE);
                    }
                }
                break;
            // 已取消
            case STATE_CANCELLED:
                hideCountDown();
                adjustScrollMargin(true);
                rlBottom.setVisibility(View.VISIBLE);
                // Cancelled and timed-out orders share the same layout: 删除 in the middle and 再次购买
                // on the right.
                tvBottomMiddle.setText("删除");
                tvBottomRight.setText("再次购买");
                tvBottomMiddle.setVisibility(View.VISIBLE);
                tvBottomRight.setVisibility(View.VISIBLE);
                tvOrderPrice.setVisibility(View.GONE);
                tvBottomLeft.setVisibility(View.GONE);
                break;
            // 交易超时
            case STATE_TIMEOUT:
                hideCountDown();
                adjustScrollMargin(true);
                rlBottom.setVisibility(View.VISIBLE);
                tvBottomMiddle.setText("删除");
                tvBottomRight.setText("再次购买");
                tvBottomMiddle.setVisibility(View.VISIBLE);
                tvBottomRight.setVisibility(View.VISIBLE);
                tvOrderPrice.setVisibility(View.GONE);
                tvBottomLeft.setVisibility(View.GONE);
                break;
            // 其他
            case STATE_OTHER:
                hideCountDown();
                // For unrecognized statuses the bar is hidden and the margin removed, so the
                // content reaches the bottom.
                adjustScrollMargin(false);
                rlBottom.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 重新设置scrollView的底部边距，防止被底部按钮遮挡
     *
     * @param bottomShow 底部按钮框true：显示 false：隐藏
     */
    private void adjustScrollMargin(boolean bottomShow) {
        // setMargins takes pixels, so the 101 bottom margin is in raw pixels. The cast requires
        // the scroll view's layout params to be RelativeLayout.LayoutParams.
        if (bottomShow) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 101);
            scrollView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            scrollView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 隐藏倒计时view并取消倒计时
     */
    private void hideCountDown() {
        // Cancelling a timer that has finished or was never started is harmless, and the null
        // check covers the case where none was made.
        llCountDown.setVisibility(View.GONE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 倒计时，根据结束时间与当前时间差显示剩余支付时间
     */
    private void startCountDown() {
        // The previous timer is cancelled first, so repeated loads never leave two timers writing
        // the same fields.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        String endTime = userOrderDetail.getEnd_pay_time();
        // An end time of "0" or an empty one means no deadline. In that case no timer starts and
        // llCountDown keeps its current visibility.
        if (!"0".equals(endTime) && !TextUtils.isEmpty(endTime)) {
            // end_pay_time is in seconds, so the gap is taken in seconds and then scaled. For
            // example, an end time 3725 seconds after now gives 3,725,000 ms.
            long leaveMillis = (Long.parseLong(endTime) - System.currentTimeMillis() / 1000) * 1000;
            // A deadline already passed hides the countdown without starting a timer or reloading.
            if (leaveMillis <= 0) {
                llCountDown.setVisibility(View.GONE);
                return;
            }
            llCountDown.setVisibility(View.VISIBLE);
            // Ticks once per second until the remaining time runs out.
            countDownTimer = new CountDownTimer(leaveMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long leaveSeconds = millisUntilFinished / 1000;
                    // For 3725 seconds left: 3725 % 60 = 5, shown as "05".
                    long mSecondTime = leaveSeconds % 60;
                    if (mSecondTime >= 10) {
                        tvCountDownSecond.setText(mSecondTime + "");
                    } else {
                        tvCountDownSecond.setText("0" + mSecondTime);
                    }
                    // 3725 / 60 = 62, and 62 % 60 = 2, shown as "02:".
                    long mMinuteTime = (leaveSeconds / 60) % 60;
                    if (mMinuteTime >= 10) {
                        tvCountDownMinute.setText(mMinuteTime + ":");
                    } else {
                        tvCountDownMinute.setText("0" + mMinuteTime + ":");
                    }
                    // 3725 / 3600 = 1, shown as "01:". Hours wrap at 24, so 90000 seconds (25
                    // hours) also shows "01:".
                    long mHourTime = (leaveSeconds / 60 / 60) % 24;
                    if (mHourTime >= 10) {
                        tvCountDownHour.setText(mHourTime + ":");
                    } else {
                        tvCountDownHour.setText("0" + mHourTime + ":");
                    }
                }

                @Override
                public void onFinish() {
                    // Nulling the field before reloading keeps later cancel calls from touching a
                    // finished timer.
                    countDownTimer = null;
                    // 重新获取数据刷新view
                    resetCheckState();
                    // The reload picks up the status the server reports once the payment deadline
                    // has passed.
                    initData();
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * 底部中间按钮点击事件处理，根据状态显示不同按钮，处理不同的点击
     */
    private void handleBottomMiddleClick() {
        // Repeats bindStatusButtons' mapping on the orderStatus from the last load, so the action
        // matches the label shown.
        int status = -1;
        switch (orderStatus) {
            case "待付款":
                status = STATE_UNPAID;
                break;
            case "待发货":
                status = STATE_UNSHIPPED;
                break;
            case "已发货":
                status = STATE_SHIPPED;
                break;
            case "交易完成":
                status = STATE_COMPLETED;
                break;
            case "已取消":
                status = STATE_CANCELLED;
                break;
            case "交易超时":
                status = STATE_TIMEOUT;
                break;
            default:
                status = STATE_OTHER;
                break;
        }
        switch (status) {
            case STATE_UNPAID:
                showCancelOrderDialog();
                break;
            // The middle button is hidden in this state, so there is nothing to handle.
            case STATE_UNSHIPPED:
                break;
            case STATE_SHIPPED:
                trackLogistics();
                break;
            case STATE_COMPLETED:
                // With comments enabled the middle button is 再次购买; without them it is 查看物流.
                if (userOrderDetail.is_show_comments()) {
                    collectAndCheckProducts();
                } else {
                    trackLogistics();
                }
                break;
            case STATE_CANCELLED:
                showDeleteOrderDialog();
                break;
            case STATE_TIMEOUT:
                showDeleteOrderDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 底部右边按钮点击事件处理，根据状态显示不同按钮，处理不同的点击
     */
    private void handleBottomRightClick() {
        // Same mapping again; the right button's action per state matches its label set in
        // bindStatusButtons.
        int status = -1;
        switch (orderStatus) {
            case "待付款":
                status = STATE_UNPAID;
                break;
            case "待发货":
                status = STATE_UNSHIPPED;
                break;
            case "已发货":
                status = STATE_SHIPPED;
                break;
            case "交易完成":
                status = STATE_COMPLETED;
                break;
            case "已取消":
                status = STATE_CANCELLED;
                break;
            case "交易超时":
                status = STATE_TIMEOUT;
                break;
            default:
                status = STATE_OTHER;
                break;
        }
        switch (status) {
            case STATE_UNPAID:
                payOrder();
                break;
            case STATE_UNSHIPPED:
                remindShipping();
                break;
            case STATE_SHIPPED:
                showReceiveGoodsDialog();
                break;
            case STATE_COMPLETED:
                // With comments enabled the right button opens the review list for orderId, the id
                // from the launching intent.
                if (userOrderDetail.is_show_comments()) {
                    Intent intent = new Intent(this, UserOrderCommentListActivity.class);
                    intent.putExtra("order_id", orderId);
                    startActivity(intent);
                } else {
                    collectAndCheckProducts();
                }
                break;
            case STATE_CANCELLED:
                collectAndCheckProducts();
                break;
            case STATE_TIMEOUT:
                collectAndCheckProducts();
                break;
            default:
                break;
        }
    }

    /**
     * 收集所有的商品信息并开始校验
     */
    private void collectAndCheckProducts() {
        // Starts from a clean state and flattens every product group in order into allProducts.
        // The chain then starts at index 0 with quantity 1. The order must hold at least one
        // product, because get(0) on an empty list throws IndexOutOfBoundsException.
        resetCheckState();
        List<UserOrderDetailData.Productinfo> productinfo = userOrderDetail.getProductinfo();
        for (int i = 0; i < productinfo.size(); i++) {
            List<UserOrderDetailData.Productinfo.Product> products = productinfo.get(i).getProduct();
            for (int j = 0; j < products.size(); j++) {
                allProducts.add(products.get(j));
            }
        }
        // Only the first check is sent here; each later one is sent from the flag 6 response.
        checkCanBuy(allProducts.get(checkIndex).getProduct_id() + "", 1);
    }

    /**
     * 处理校验结果
     */
    private void handleCheckResult() {
        // Runs once, after the last product is sorted. For example, with 3 products: 1 unavailable
        // gives the partial dialog, 3 give the all-unavailable dialog, and 0 go straight to the
        // cart.
        if (unavailableProducts.size() > 0) {
            if (unavailableProducts.size() == allProducts.size()) {
                showAllUnavailableDialog();
            } else {
                showUnavailableProductsDialog();
            }
        } else {
            addProductToCart();
        }
    }

    /**
     * 将商品加入购物车
     */
    private void addProductToCart() {
        // Reached only when purchasableProducts is non-empty: either none failed, so it equals
        // allProducts, or the partial dialog was confirmed. Every product is added with quantity
        // 1.
        Map<String, String> params = new HashMap<>();
        params.put("product_id", purchasableProducts.get(addToCartIndex).getProduct_id() + "");
        // source is sent empty, while pack_id, number and status are fixed strings.
        params.put("source", "");
        params.put("good_id", purchasableProducts.get(addToCartIndex).getGoods_id() + "");
        params.put("pack_id", "0");
        params.put("number", "1");
        params.put("seller_id", purchasableProducts.get(addToCartIndex).getSeller_id() + "");
        params.put("store_off_id", purchasableProducts.get(addToCartIndex).getStore_off_id() + "");
        params.put("status", "1");
        submitCartRequest(params);
    }

    /**
     * 将商品加入购物车网络请求
     *
     * @param params 加入购物车的参数
     */
    private void submitCartRequest(Map<String, String> params) {
        // The boolean result is not read, so the chain moves on whether or not each add succeeded.
        AddToShoppingCarManager.addShoppingCar(this, params, new AddToShoppingCarManager.ResultCallBack() {
            @Override
            public void getResult(boolean result) {
                // For example, with 2 purchasable products: the callback at index 0 moves to index
                // 1 and adds it. The callback at index 1 equals size minus 1, so the state is
                // reset and the cart opens.
                if (addToCartIndex == purchasableProducts.size() - 1) {
                    resetCheckState();
                    startActivity(new Intent(NewUserOrderDetailActivity.this, NewShoppingCartActivity.class));
                } else {
                    addToCartIndex++;
                    addProductToCart();
                }
            }
        });
    }

    /**
     * 动态设置listView高度，最多展示4项
     *
     * @param listView 要设置高度的列表
     */
    private void adjustListViewHeight(ListView listView) {
        // 获取listview的适配器
        ListAdapter adapter = listView.getAdapter();
        // With no adapter, the list keeps its layout height.
        if (adapter == null) {
            return;
        }
        LinearLayout.LayoutParams lp = null;
        // Only the first row is measured, and every row is assumed to have that height.
        View view = adapter.getView(0, null, listView);
        // A measure spec of 0 is UNSPECIFIED with size 0, so the row reports its natural height.
        view.measure(0, 0);
        // 获取每一项的高度
        int perHeight = view.getMeasuredHeight();
        int count = adapter.getCount();
        // For example, with rows of 120 px: 2 items give 240 px, and 6 items are capped at 4 rows,
        // 480 px. Counts above 3 always jump straight to 4 rows.
        if (count <= 3) {
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, perHeight * count);
        } else if (count > 3) {
            // 超过3项时固定为4项的高度
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, perHeight * 4);
        }
        listView.setLayoutParams(lp);
    }

    /**
     * 无网络时绑定id
     */
    private void bindNoConnectionViews() {
        // The retry view gets this activity as its listener, which onClick handles under
        // tv_connection.
        layoutNoConnection = (RelativeLayout) findViewById(R.id.layout_no_connection);
        tvConnection = (TextView) findViewById(R.id.tv_connection);
        tvConnection.setOnClickListener(this);
    }

    /**
     * 判断有无网络
     *
     * @return false:无网络 true:有网络
     */
    private boolean checkNetwork() {
        // Toggles between content and the no-connection layout as a side effect. When online it
        // also shows the bottom bar, and it runs before every request.
        if (!NetworkUtils.isNetworkConnected(this)) {
            scrollView.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
            layoutNoConnection.setVisibility(View.VISIBLE);
            return false;
        } else {
            scrollView.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
            layoutNoConnection.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * 绑定id
     */
    private void bindViews() {
        // Must run after setContentView, because every id is looked up in the activity's layout.
        // The mlv_list id here is this layout's list; the dialog layout's list with the same id is
        // looked up separately.
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        tvOrderState = (TextView) findViewById(R.id.tv_order_state);
        tvOrderPrice = (TextView) findViewById(R.id.tv_order_price);

        llLogisticsStateOne = (LinearLayout) findViewById(R.id.ll_logistics_state_one);
        tvLogisticsStateOneInfo = (TextView) findViewById(R.id.tv_logistics_state_one_info);
        tvLogisticsStateOneTime = (TextView) findViewById(R.id.tv_logistics_state_one_time);
        llLogisticsUser = (LinearLayout) findViewById(R.id.ll_logistics_user);
        llLogisticsStateTwo = (LinearLayout) findViewById(R.id.ll_logistics_state_two);
        tvLogisticsStateTwoInfo = (TextView) findViewById(R.id.tv_logistics_state_two_info);
        tvLogisticsUserInfo = (TextView) findViewById(R.id.tv_logistics_user_info);
        tvLogisticsUserAddress = (TextView) findViewById(R.id.tv_logistics_user_address);

        productListView = (MyListView) findViewById(R.id.mlv_list);

        tvOrderNumber = (TextView) findViewById(R.id.tv_order_number);
        tvOrderNumberCopy = (TextView) findViewById(R.id.tv_order_number_copy);
        tvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        tvOrderPayMethod = (TextView) findViewById(R.id.tv_order_pay_method);
        llOrderPayTime = (LinearLayout) findViewById(R.id.ll_order_pay_time);
        tvOrderPayTime = (TextView) findViewById(R.id.tv_order_pay_time);
        rlLogisticsMethod = (RelativeLayout) findViewById(R.id.rl_logistics_method);
        tvOrderLogisticsMethod = (TextView) findViewById(R.id.tv_order_logistics_method);
        ivOrderLogisticsMethod = (ImageView) findViewById(R.id.iv_order_logistics_method);
        tvOrderSource = (TextView) findViewById(R.id.tv_order_source);
        tvOrderPriceSum = (TextView) findViewById(R.id.tv_order_price_sum);
        tvOrderDiscount = (TextView) findViewById(R.id.tv_order_discount);
        tvOrderCoupon = (TextView) findViewById(R.id.tv_order_coupon);
        tvOrderBalance = (TextView) findViewById(R.id.tv_order_balance);
        tvOrderFreight = (TextView) findViewById(R.id.tv_order_freight);
        tvOrderTaxation = (TextView) findViewById(R.id.tv_order_taxation);
        tvOrderPackage = (TextView) findViewById(R.id.tv_order_package);
        tvOrderInvoice = (TextView) findViewById(R.id.tv_order_invoice);
        tvOrderZiti = (TextView) findViewById(R.id.tv_order_ziti);
        tvOrderPriceSubmit = (TextView) findViewById(R.id.tv_order_price_submit);
        rlOrderCoupon = (RelativeLayout) findViewById(R.id.rl_order_coupon);
        rlOrderDiscount = (RelativeLayout) findViewById(R.id.rl_order_discount);
        rlOrderBalance = (RelativeLayout) findViewById(R.id.rl_order_balance);
        rlOrderFreight = (RelativeLayout) findViewById(R.id.rl_order_freight);
        rlOrderTaxation = (RelativeLayout) findViewById(R.id.rl_order_taxation);
        rlOrderPackage = (RelativeLayout) findViewById(R.id.rl_order_package);
        rlOrderInvoice = (RelativeLayout) findViewById(R.id.rl_order_invoice);
        rlOrderZiti = (RelativeLayout) findViewById(R.id.rl_order_ziti);

        llCountDown = (LinearLayout) findViewById(R.id.ll_count_down);
        tvCountDownHour = (TextView) findViewById(R.id.tv_count_down_hour);
        tvCountDownMinute = (TextView) findViewById(R.id.tv_count_down_minute);
        tvCountDownSecond = (TextView) findViewById(R.id.tv_count_down_second);

        rlBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        tvBottomRight = (TextView) findViewById(R.id.tv_bottom_right);
        tvBottomMiddle = (TextView) findViewById(R.id.tv_bottom_middle);
        tvBottomLeft = (TextView) findViewById(R.id.tv_bottom_left);
    }

    /**
     * 注册点击事件
     */
    private void initListener() {
        // The retry view's listener is set in bindNoConnectionViews, not here.
        mIvBack.setOnClickListener(NewUserOrderDetailActivity.this);
        llLogisticsStateOne.setOnClickListener(this);
        llLogisticsStateTwo.setOnClickListener(this);
        tvOrderNumberCopy.setOnClickListener(this);
        rlLogisticsMethod.setOnClickListener(this);

        tvBottomLeft.setOnClickListener(this);
        tvBottomMiddle.setOnClickListener(this);
        tvBottomRight.setOnClickListener(this);
    }

    /**
     * 获取订单详情数据
     */
    private void initData() {
        // Flag 0 with UserOrderDetailParser, sent to the explicit host. The parsed detail arrives
        // in onRequestSuccess and is drawn through the handler.
        if (checkNetwork()) {
            LoadingDialog.show();
            RequestManager.getInstance().sendHostRequestWithParser(0, "post", "https://api.shop.example", "ucenter/orderdetail",
                    RequestParameterFactory.getInstance().withOrderIdInt(orderId), new UserOrderDetailParser(), this);
        }
    }
}
