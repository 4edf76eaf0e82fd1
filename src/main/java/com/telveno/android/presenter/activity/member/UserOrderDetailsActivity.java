/*
 * Shows the details of one order and drives the actions a buyer can take on it. onCreate wires the
 * views, then reads order_id and order_sn from the launching Intent and requests the detail. The
 * JSON reply comes back through onRequestSuccess2, where parseOrderDetail fills the header, fee
 * rows, goods list and status-dependent bottom bars, and stores order_sn, pay_method, order_amount
 * and the share fields that later clicks reuse. Every click, including those inside the cancel
 * dialog, lands in the one onClick switch, which either opens another screen or sends a request
 * whose reply returns through the same callback.
 */
package com.telveno.android.presenter.activity.member;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ToastUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.Base64Codec;
import com.telveno.android.data.trade.GenerateOrder;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.presenter.activity.trade.ReserveInformationActivity;
import com.telveno.android.presenter.activity.trade.SelectPaymentMethodActivity2;
import com.telveno.android.webnative.member.UserOrderTrackWebActivity;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one order. All requests report back to this object, and the id given to RequestManager picks
 * the handler in onRequestSuccess2: 1 cancel, 2 detail, 3 confirm receipt, 4 share coupon. Id 0 is
 * handled there but never sent from this class.
 */
public class UserOrderDetailsActivity extends BaseActivity implements
		View.OnClickListener, RequestCallback {
	

	private RelativeLayout backLayout;
	private TextView orderNumText;// 订单号
	private TextView orderStateText;// 状态
	private TextView receiverNameText;// 收货人姓名
	private TextView receiverPhoneText;// 收货人手机号
	private TextView receiverAddressText;// 收货人地址
	private LinearLayout goodsLayout;
	private TextView payTypeText;// 支付方式
	private TextView deliveryText;// 配送方式

	private LinearLayout reducePriceLayout;//立减优惠权
	private TextView deletePriceText;//立减优惠权金额
	private LinearLayout balanceLayout;// 余额布局
	private TextView balanceAllPriceText;// 余额
	private LinearLayout deliveryLayout;
	private TextView goodsPriceText;// 商品总额
	private LinearLayout discountLayout;// 优惠券布局
	private LinearLayout freightLayout;// 运费布局
	private LinearLayout packFeeLayout;// 包装费布局
	private LinearLayout invoiceFeeLayout;// 发票费布局
	private LinearLayout surplusFeeLayout;// 有税抵扣
	private TextView discountAllPriceText;// 优惠券
	private TextView shippingFeeText;// 运费
	private TextView surplusFeeText;// 有税抵扣
	private TextView packFeeText;// 包装费
	private TextView invoiceFeeText;// 发票费
	/**
	 * Looked up with the same id as invoiceFeeText in initUI, so both fields point at the one
	 * view.
	 */
	private TextView invoiceFeeTextAlt;// 发票费
	private TextView orderTotalText;// 订单总额
	private TextView orderTimeText;// 生成的时间
	private LinearLayout settlementLayout;// 结算通栏
	private RelativeLayout buyAgainLayout;// 在次购买通栏
	private RelativeLayout trackLayout;// 物流信息通栏
	private RelativeLayout confirmReceiveLayout;// 确认收货通栏
	private Button payNowButton;// 立即支付
	private Button cancelButton;//取消订单
	private Button buyAgainButton;// 在次购买
	private Button confirmReceiveButton;// 确认收货
	private TextView trackText;// 物流跟踪
	private TextView complaintText;// 投诉
	private Dialog cancelDialog;//取消订单弹框
	/**
	 * Set from the launching Intent and reused to reload the detail after confirm receipt and as
	 * the order_id extra for payment.
	 */
	private int orderId;
	/**
	 * May come from the Intent, but parseOrderDetail overwrites it with the server's value, and
	 * cancel, pay, track and reservation clicks all send this field.
	 */
	private String order_sn;
	private String pay_method;// 支付方式
	/**
	 * Filled only by parseOrderDetail, so it stays null until the detail reply has been parsed.
	 */
	private String order_amount;// 订单金额
	private TextView orderTypeText;
	/**
	 * The value "12" makes the delivery row clickable so it can open ReserveInformationActivity.
	 */
	private String delivery_type_id;
	/**
	 * Taken from the detail reply's share_info object and handed to ShareDialog when the share
	 * icon is tapped.
	 */
	private String share_content, share_title, share_image, share_url;
	private ImageView shareButton;
	/**
	 * A value of 1 shows the share icon; any other value hides it.
	 */
	private int shareIsShow;
	/**
	 * Built by initSharePopup; the share-coupon reply and the popup's close icon both use it.
	 */
	private PopupWindow sharePopup;
	private View sharePopupView;
	private TextView paySuccessText;
	/**
	 * Coupon amount from the share-coupon reply, shown in the popup's text view.
	 */
	private String amount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details);
		// initUI has to run first, because the detail reply writes into the views it looks up.
		initUI();
		initData();
	}


	// 初始化分享弹出框
	private void initSharePopup() {
		// Builds a full-screen popup whose text view later receives the coupon amount from the
		// share-coupon reply.
		sharePopupView = LayoutInflater.from(this).inflate(
				R.layout.success_share_ritual, null);
		sharePopup = new PopupWindow(sharePopupView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		sharePopup.setFocusable(true);
		sharePopup.setOutsideTouchable(true);
		sharePopup.update();
		sharePopup.setBackgroundDrawable(new BitmapDrawable());
		paySuccessText = (TextView) sharePopupView
				.findViewById(R.id.tv_pay_success);
		Button successBut = (Button) sharePopupView
				.findViewById(R.id.but_success);
		ImageView closePopup = (ImageView) sharePopupView
				.findViewById(R.id.iv_share_succees);

		closePopup.setOnClickListener(this);
		// Dims the activity window to 30% as soon as the popup is built, not when it is shown;
		// both dismiss paths set alpha back to 1.
		setWindowAlpha(0.3f);
		// Tapping anywhere on the popup's root view closes it, the same as the close icon handled
		// in onClick.
		sharePopupView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sharePopup.dismiss();
				setWindowAlpha(1f);
			}
		});

	}
	
	public void setWindowAlpha(float alpha) {
		// Changes the alpha of this activity's window attributes, so the whole screen fades behind
		// the popup; it must be written back with setAttributes to take effect.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = alpha;
		getWindow().setAttributes(params);
	}

	private void initData() {
		// 获取传递过来的订单Id
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			// getInt returns 0 when the key is absent, so orderId is 0 if the launcher sent extras
			// without an order_id.
			orderId = extras.getInt("order_id");
		}

		// 获取订单数据
		String order_sn = getIntent().getStringExtra("order_sn");
		// Read again with an explicit 0 default. This value is what gets requested below, whether
		// or not order_sn was present.
		int id_order = getIntent().getIntExtra("order_id", 0);
		// The fields are set from the Intent only when an order_sn came with it; otherwise orderId
		// keeps the value read above.
		if(order_sn != null){
			this.order_sn = order_sn;
			this.orderId = id_order;
		}
		
		loadOrderDetail(id_order);
	}

	private void initUI() {
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		orderNumText = (TextView) findViewById(R.id.tv_detail_order_num);
		complaintText = (TextView) findViewById(R.id.btn_order_detail_complaint);
		orderStateText = (TextView) findViewById(R.id.tv_detail_order_state);
		trackText = (TextView) findViewById(R.id.tv_order_detail_track);
		receiverNameText = (TextView) findViewById(R.id.tv_detail_order_reciver);
		receiverPhoneText = (TextView) findViewById(R.id.tv_detail_order_reciverNum);
		receiverAddressText = (TextView) findViewById(R.id.tv_detail_order_reciver_addr);
		goodsLayout = (LinearLayout) findViewById(R.id.ll_user_order_detail_goods);
		payTypeText = (TextView) findViewById(R.id.tv_order_detail_payType);// 支付方式
		deliveryText = (TextView) findViewById(R.id.tv_detail_order_delivery);
		//分享按钮
		shareButton = (ImageView) findViewById(R.id.iv_share_order);
		
		
		discountLayout = (LinearLayout) findViewById(R.id.ll_order_detail_discount);
		freightLayout = (LinearLayout) findViewById(R.id.ll_order_detail_freight);
		surplusFeeLayout = (LinearLayout) findViewById(R.id.ll_oreder_youshuifei);
		packFeeLayout = (LinearLayout) findViewById(R.id.ll_order_detail_pack_fee);
		invoiceFeeLayout = (LinearLayout) findViewById(R.id.ll_order_detail_invoice_fee);
		reducePriceLayout = (LinearLayout) findViewById(R.id.ll_order_detail_reduce_price);//立减价格
		balanceLayout = (LinearLayout) findViewById(R.id.ll_order_detail_balance);
		
		deliveryLayout = (LinearLayout) findViewById(R.id.ll_detail_order_delivery);
		
		balanceAllPriceText = (TextView) findViewById(R.id.tv_order_balance_all_price);
		deletePriceText = (TextView) findViewById(R.id.tv_delete_price);
		orderTypeText = (TextView) findViewById(R.id.tv_type_orderdetail);
		goodsPriceText = (TextView) findViewById(R.id.tv_detail_order_price);
		discountAllPriceText = (TextView) findViewById(R.id.tv_order_discount_all_price);
		shippingFeeText = (TextView) findViewById(R.id.tv_order_shipping_fee);
		surplusFeeText = (TextView) findViewById(R.id.tv_order_youshuifei);//有税抵扣
		packFeeText = (TextView) findViewById(R.id.tv_pack_fee);
		invoiceFeeText = (TextView) findViewById(R.id.tv_invoice_fee);
		// Same resource id as the line above, so setting text through either field changes the
		// same TextView.
		invoiceFeeTextAlt=(TextView)findViewById(R.id.tv_invoice_fee);
		orderTotalText = (TextView) findViewById(R.id.tv_order_total_price);
		orderTimeText = (TextView) findViewById(R.id.tv_produect_order_time);
		settlementLayout = (LinearLayout) findViewById(R.id.rl_order_detail_settlement);
		buyAgainLayout = (RelativeLayout) findViewById(R.id.rl_order_detail_buyagain);
		trackLayout = (RelativeLayout) findViewById(R.id.rl_user_order_track);
		confirmReceiveLayout = (RelativeLayout) findViewById(R.id.rl_order_detail_confirmRecive);
		cancelButton = (Button) findViewById(R.id.btn_order_cancel);
		payNowButton = (Button) findViewById(R.id.btn_user_center_paynow);
		buyAgainButton = (Button) findViewById(R.id.btn_user_center_buyagain);
		confirmReceiveButton = (Button) findViewById(R.id.btn_user_center_confirmReceive);

		// 设置点击事件
		shareButton.setOnClickListener(this);	
		backLayout.setOnClickListener(this);
		payNowButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		buyAgainButton.setOnClickListener(this);
		trackLayout.setOnClickListener(this);
		confirmReceiveButton.setOnClickListener(this);
		// setOnClickListener makes a view clickable, so setClickable(false) must come after it;
		// parseOrderDetail turns clicking back on only for delivery type "12".
		deliveryLayout.setOnClickListener(this);
		deliveryLayout.setClickable(false);

		// 隐藏物流跟踪文字
		trackText.setVisibility(View.INVISIBLE);
		// 设置返回键物理范围
		ViewUtil.expandTouchArea(backLayout, 25, 25, 25, 25);
	}

	/**
	 * 请求该订单的具体
	 * 
	 * @param orderId
	 */
	public void loadOrderDetail(int orderId) {
		RequestManager fhttp = RequestManager.getInstance();
		// Sends the order id as an int under request id 2; the reply is parsed by
		// parseOrderDetail.
		RequestParams params = RequestParameterFactory.getInstance().withOrderIdInt(orderId);
		fhttp.requestText(2, "get", ApiEndpoints.UcenterOrderDetail, params, this);
	}

	/**
	 * 取消订单
	 * 
	 * @param orderId
	 */
	public void cancelOrder(String orderId, String cancelCauses) {

		RequestManager fhttp = RequestManager.getInstance();
		// The confirm button in the cancel dialog passes order_sn here, not the numeric id, and a
		// null reason.
		RequestParams params = RequestParameterFactory.getInstance().withRefundReason(orderId, cancelCauses);
		fhttp.requestText(1, "get", ApiEndpoints.UcenterCancelOrder, params, this);
	}

	/**
	 * 确认收货
	 * 
	 * @param orderId
	 */
	public void confirmReceive(String orderId) {

		RequestManager fhttp = RequestManager.getInstance();
		RequestParams params = RequestParameterFactory.getInstance().withOrderId(orderId);
		// Request id 3 routes the reply to handleConfirmReceiveResult.
		fhttp.requestText(3, "post", ApiEndpoints.UcenterUpdateShippingStatus, params, this);
	}


	/**
	 * 订单分享后调用接口获取分享红包
	 * 
	 * @param orderId
	 */
	public void requestShareCoupon(String orderId) {
		RequestManager fhttp = RequestManager.getInstance();
		// Despite the parameter name, the value is passed to withOrderSnE; the reply is handled by
		// case 4 in onRequestSuccess2.
		RequestParams params = RequestParameterFactory.getInstance().withOrderSnE(orderId);
		fhttp.requestText(4, "post",
				"rpccoupon/ordershare_coupon", params, this);
	}

	@Override
	public void onRequestStart(int id) {
		// Each request shows the shared loading dialog; both the success and error callbacks hide
		// it.
		LoadingDialog.show();

	}

	// 请求成功回调
	@Override
	public void onRequestSuccess2(int id, int resultFlag, String result) {
		// Hidden before the null check, so a null result still clears the loading dialog but
		// otherwise does nothing.
		LoadingDialog.hide();
		if (result != null) {
			switch (id) {
			case 0:// 支付
				handleGoToPayResult(result);
				break;
			case 1:// 取消订单
				handleCancelOrderResult(result);
				break;
			case 2:// 请求获取订单数据
				parseOrderDetail(result);
				break;
			case 3:// 确认收货
				handleConfirmReceiveResult(result);
				break;
			case 4:// 分享弹窗
				try {
					// On any result_code other than "ok", or a JSON parse failure, the popup is
					// not shown and amount keeps its old value.
					JSONObject jsonObject = new JSONObject(result);
					String okStatue = jsonObject.getString("result_code");
					if (okStatue.equals("ok")) {
						JSONObject dataArray = jsonObject
								.getJSONObject("data");
						amount = dataArray.getString("amount");
						Logger.logInfo("DAS", result);
						// Anchored at its own content view; the popup is full screen, so it covers
						// the activity.
						sharePopup.showAsDropDown(sharePopupView);
						paySuccessText.setText(amount);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				break;
			}
		}
	}

	/**
	 * 处理确认收货结果
	 * 
	 * @param result
	 */
	private void handleConfirmReceiveResult(String result) {
		Log.i("getConfirmRequest", ":" + result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			String resultCode = jsonObject.getString("result_code");
			String msg = jsonObject.getString("result_msg");
			if (resultCode.equals("ok")) {
				ToastUtil.showToast(this, msg);
				// Reloads with the stored orderId so the bottom bars follow the new status, for
				// example "交易完成" hides the confirm-receipt bar. A non-ok result shows nothing.
				loadOrderDetail(orderId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 去支付
	 * 
	 * @param result
	 */
	private void handleGoToPayResult(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			String resultCode = jsonObject.getString("result_code");
			String msg = jsonObject.getString("result_msg");
			if (resultCode.equals("ok")) {
				Bundle bundle = new Bundle();
				// order_sn is Base64-encoded before it goes to the payment screen, the same as in
				// goToPay.
				bundle.putString("order_sn",Base64Codec.encode(order_sn.getBytes()));

				bundle.putString("order_amount", order_amount);
				// Sent as a string, so an orderId of 42 becomes "42".
				bundle.putString("order_id", orderId + "");
				bundle.putBoolean("orderCleaning", true);
				bundle.putBoolean("user_center", true);
				startActivity(new Intent(this,SelectPaymentMethodActivity2.class)
						.putExtras(bundle));
			} else {
				// Any result_code other than "ok" shows this toast instead of opening the payment
				// screen.
				ToastUtil.showToast(this, "订单已经失效了，快去从新下单吧~");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRequestError(int id, Throwable error) {
		// Only hides the loading dialog; the user gets no message and no retry is made.
		LoadingDialog.hide();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.rl_back:
			finish();
			break;
		// 取消订单
		case R.id.btn_order_cancel:
			showCancelDialog();
			break;
		// 点击立即支付
		case R.id.btn_user_center_paynow:
			goToPay();
			break;
		// 确认收货
		case R.id.btn_user_center_confirmReceive:
			// Sends the numeric id as a string, for example 42 becomes "42".
			confirmReceive(String.valueOf(orderId));
			break;
		// 物流跟踪
		case R.id.rl_user_order_track:
			openOrderTrack();
			break;
			
		case R.id.ll_detail_order_delivery:
			// Only reachable once parseOrderDetail has made the row clickable for delivery type
			// "12".
			Intent intent = new Intent(this, ReserveInformationActivity.class);
			intent.putExtra("order_sn", order_sn);
			startActivity(intent);
			break;
			
		// 处理分享事件
		case R.id.iv_share_order:
			// The share fields are null until the detail reply has been parsed, and no listener is
			// passed.
			ShareDialog.showShareDialogWithListener(this,share_content,
					share_title, share_image,share_url,null);			
			break;
		case R.id.iv_share_succees:	
			sharePopup.dismiss();
			setWindowAlpha(1f);
			break;
			
		//取消订单操作	
		case R.id.tv_order_cancel:
			// The dialog's buttons call back into this same switch because showCancelDialog
			// registers this activity as their listener.
			cancelDialog.dismiss();	
			break;
		case R.id.tv_order_cancel_sure:
			// Cancellation always sends a null reason; the reply goes to handleCancelOrderResult.
			cancelOrder(order_sn, null);
			cancelDialog.dismiss();
			break;

		default:
			break;
		}

	}

	/**
	 * 解析数据并updateUI
	 * 
	 * @param result
	 */
	private void parseOrderDetail(String result) {
		try {
			Logger.logInfo("PSA",result);
			// 完整的json
			JSONObject jsonObject = new JSONObject(result);
			// getString throws on any missing key, so one absent field stops the parse there and
			// leaves later views unchanged.
			String okStatue = jsonObject.getString("result_code");
			if (okStatue.equals("ok")) {
				// 订单信息
				JSONObject dataArray = jsonObject.getJSONObject("data");
				// 订单头布局
				String status = dataArray.getString("status");
				String addTime = dataArray.getString("add_time");
		
				// Overwrites any order_sn from the Intent, so later actions use the server's
				// value.
				order_sn = dataArray.getString("order_sn");
				pay_method = dataArray.getString("pay_method");
				orderNumText.setText(order_sn);
				orderStateText.setText(status);
				receiverNameText.setText(dataArray.getString("receiver_name"));
				receiverPhoneText.setText(dataArray.getString("mobile_phone"));
				receiverAddressText.setText(dataArray.getString("receiver_detail"));
				// 支付方式
				payTypeText.setText(dataArray.getString("pay_method"));
				// 配送方式
				deliveryText.setText(dataArray.getString("delivery_type_name"));
				
				// 订单详情布局
				goodsPriceText.setText(dataArray.getString("goods_amount"));// 商品总额
				String discountAllPrice = dataArray.getString("discount_all_price");// 优惠总额
				String packFee = dataArray.getString("pack_fee");// 打包费${pack_fee}
				String shippingFee = dataArray.getString("shipping_fee");// 运费${shipping_fee}
				String surplusFee=dataArray.getString("tax_fee");	// 有税抵扣				
				String invoiceFee = dataArray.getString("invoice_fee");// 发票费${invoice_fee}
				delivery_type_id = dataArray.getString("delivery_type_id");
				String balance = dataArray.getString("surplus_val");//余额
				// Read as an int, so a reduction of 5 is shown as "-¥ 5", with no decimal places.
				int deletrPrice = dataArray.getInt("selftostore_save");//立减
				// Clickable is only ever set to true here, so a reload with another delivery type
				// leaves the row clickable.
				if(delivery_type_id.equals("12")){
					deliveryLayout.setClickable(true);
			    }
				shareIsShow = dataArray.getInt("share_is_show");
				JSONObject shareInfo = dataArray.getJSONObject("share_info");
				share_title = shareInfo.getString("share_title");
				share_content = shareInfo.getString("share_content");
				share_image = shareInfo.getString("share_image");
				share_url = shareInfo.getString("share_url");
				
				if (shareIsShow == 1) {
					shareButton.setVisibility(View.VISIBLE);
				} else {
					shareButton.setVisibility(View.GONE);
				}

				// 根据返回的参数显示布局
				// 优惠布局的显示控制
				if(deletrPrice==0){
					reducePriceLayout.setVisibility(View.GONE);
				}else{
					reducePriceLayout.setVisibility(View.VISIBLE);
				}
				// Set even when the row is hidden, so the text is ready if the row ever shows.
				deletePriceText.setText("-¥ "+deletrPrice);
				
				//订单的生成时间
				Long time=Long.parseLong(addTime)*1000;
				SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				orderTimeText.setText(sdr.format(new Date(time)));

				Logger.logInfo("lyy", " discount_all_price  "+discountAllPrice);
				// 判断是否显示优惠
				setPriceOrHide(balance, balanceLayout, balanceAllPriceText);// 余额
				setPriceOrHide(discountAllPrice, discountLayout, discountAllPriceText);// 优惠券
				setPriceOrHide(packFee, packFeeLayout, packFeeText);// 包装费
				setPriceOrHide(shippingFee, freightLayout, shippingFeeText);// 运费
				setPriceOrHide(surplusFee, surplusFeeLayout, surplusFeeText);// 有税抵扣
				setPriceOrHide(invoiceFee, invoiceFeeLayout, invoiceFeeText);// 发票费	
				order_amount = dataArray.getString("order_amount");
				orderTotalText.setText("¥"+dataArray.getString("order_amount"));// 实付款

				// 根据订单的状态标识设置底部布局
				switch (status.trim()) {

				// 待付款
				case "待付款":
					complaintText.setVisibility(View.GONE);// 隐藏投诉
					settlementLayout.setVisibility(View.VISIBLE);// 显示结算通栏
					confirmReceiveLayout.setVisibility(View.GONE);// 隐藏确认收货通栏
					break;

				// 已取消
				case "已取消":
					complaintText.setVisibility(View.GONE);// 隐藏投诉
					confirmReceiveLayout.setVisibility(View.GONE);// 隐藏确认收货通栏
					settlementLayout.setVisibility(View.GONE);// 隐藏结算通信
					break;
					
				// 已发货
				case "已发货":
					// Does not change settlementLayout, so that bar keeps whatever visibility it
					// had before.
					complaintText.setVisibility(View.GONE);
					
					buyAgainLayout.setVisibility(View.GONE);
					confirmReceiveLayout.setVisibility(View.VISIBLE);
					break;

				// 交易完成
				case "交易完成":
					settlementLayout.setVisibility(View.GONE);// 隐藏结算通信
					buyAgainLayout.setVisibility(View.GONE);
					confirmReceiveLayout.setVisibility(View.GONE);// 隐藏确认收货通栏
					break;

				default:
					break;
				}

				// 商品布局，此处可有多个
				JSONArray proinfoArray = dataArray.getJSONArray("Proinfo");
				// An empty goods array leaves any rows from an earlier load on screen, because the
				// clear only runs when the array has items.
				if(proinfoArray != null && proinfoArray.length() > 0){
					// 重新加载时先清空已有的商品
					goodsLayout.removeAllViews();
					for (int i = 0; i < proinfoArray.length(); i++) {
						JSONObject goodsObject = proinfoArray.getJSONObject(i);
						View goodsView = View.inflate(this,
								R.layout.member_fragment_order_item_goods, null);
	
						ImageView goodsImg = (ImageView) goodsView
								.findViewById(R.id.iv_user_center_goods_img);
						TextView brandNameText = (TextView) goodsView
								.findViewById(R.id.tv_user_order_goods_brand_name);
						TextView skuTitle = (TextView) goodsView
								.findViewById(R.id.tv_order_goods_sku_title);
						TextView propertiesSku = (TextView) goodsView
								.findViewById(R.id.tv_order_goods_attr);
						// This local row view hides the field of the same name, so the goods total
						// set above is not touched.
						TextView goodsPriceText = (TextView) goodsView
								.findViewById(R.id.tv_user_goods_price);
						TextView goodsNumText = (TextView) goodsView
								.findViewById(R.id.user_center_order_number);
						brandNameText.setText(goodsObject.getString("brand_name"));
						skuTitle.setText(goodsObject.getString("sku_title"));
						propertiesSku.setText(goodsObject.getString("properties_sku"));
						goodsPriceText.setText(goodsObject.getString("promote_price"));
						// 商品图片的Url
						String thumb = goodsObject.getString("thumb");
						goodsNumText.setText("X" + goodsObject.getString("product_number"));
						
						// The product_id tag is what itemClickListener reads to open the product
						// page.
						goodsView.setTag(goodsObject.getString("product_id"));
						goodsView.setOnClickListener(itemClickListener);
	
						ImageLoader.getInstance()
								.displayImage(thumb,goodsImg,DisplayOptions.DEFAULT_OPTIONS);
	
						// 获取商品数据后填加到容器
						goodsLayout.addView(goodsView);
					}

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void setPriceOrHide(String priceStr, ViewGroup upLayout,
			TextView downView) {
		// 判断是否显示优惠
		if (priceStr.equals("0.00") || priceStr.equals("0")) {
			upLayout.setVisibility(View.GONE);
		} else {
			downView.setText("¥" + priceStr);
		}
	}

	/**
	 * 取消订单
	 * 
	 * @param result
	 */
	private void handleCancelOrderResult(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			String resultCode = jsonObject.getString("result_code");
			String msg = jsonObject.getString("result_msg");
			if (resultCode.equals("ok")) {
				ToastUtil.showToast(this, msg);			
				// This activity finishes right after, so any result for request code 101 is not
				// handled here.
				startActivityForResult(new Intent(this,UserOrderActivity.class), 101);
				finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示取消订单dialog
	 */
	private void showCancelDialog() {

		// A new layout is inflated each time, while the Dialog object is created once and reused
		// with the new content.
		View inflate = android.view.View.inflate(this,
				R.layout.user_center_order_cancel_dailog, null);
	    if (cancelDialog == null) {
	    	cancelDialog = new Dialog(this, R.style.MyDialogStyle);
		}
		TextView btn_cancel = (TextView) inflate
				.findViewById(R.id.tv_order_cancel);
		TextView btn_ok = (TextView) inflate.findViewById(R.id.tv_order_cancel_sure);	
		cancelDialog.setContentView(inflate);
		Window dialogWindow = cancelDialog.getWindow();

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The dialog window fills the screen and is centered.
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
		cancelDialog.show();

		// 设置监听事件	
		btn_cancel.setOnClickListener(UserOrderDetailsActivity.this);
		btn_ok.setOnClickListener(UserOrderDetailsActivity.this);
	}

	/**
	 * 点击立即支付事件
	 */
	private void goToPay() {
		// order_sn must already be set, from the Intent or the detail reply, because getBytes is
		// called on it here.
		new GenerateOrder(this).getGoToPayData(Base64Codec.encode(order_sn.getBytes()), "pay_ucenter");
	
	}

	/**
	 * 打开物流信息界面
	 */
	private void openOrderTrack() {
		// 跳入物流详情界面
		Bundle bundle = new Bundle();
		bundle.putString("order_sn", order_sn);
		// pay_method is known only after the detail reply, so it is null if the track bar is
		// tapped earlier.
		bundle.putString("pay_method", pay_method);
		startActivity(new Intent(this,
				UserOrderTrackWebActivity.class).putExtras(bundle));
	}

	/** 内部点击事件----跳入商品详情 */
	private View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens product details only when the row's tag is non-empty after
			// StringUtil.nullToEmpty.
			String goodsId = (String) v.getTag();
			if (!"".equals(StringUtil.nullToEmpty(goodsId))) {
				Intent intent = new Intent();
				intent.setClass(UserOrderDetailsActivity.this, NewGoodDetailsActivity.class);
				intent.putExtra("id", goodsId);
				startActivity(intent);
			}
		}
	};


}
