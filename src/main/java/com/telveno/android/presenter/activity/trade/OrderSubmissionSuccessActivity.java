/*
 * Shows the pay step after an order is submitted: it loads the payment entries for the order
 * number it was launched with, draws one row per sub-order and starts whichever payment channel
 * the server names. initData asks GenerateOrder for pay data, and onRequestSuccess2 routes each
 * response by request code: 0 parses and renders the rows, 1 picks a payment channel and 2 applies
 * a changed payment method. The fields currentOrderSn, subject, describe, price and encryptOrderSn
 * are written while rows are rendered or tapped, and are read later by pay() and onActivityResult.
 * Alipay runs on a worker thread and reports back to mHandler on the main thread.
 */
package com.telveno.android.presenter.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.telveno.android.R;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.pay.AlipayPayHelper;
import com.telveno.android.pay.AlipayResult;
import com.telveno.android.pay.WechatPayment;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.data.trade.GenerateOrder;
import com.telveno.android.data.trade.GoToPayData;
import com.telveno.android.data.trade.bean.PayMentBean;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.community.BalancePayInfoActivity;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.webnative.trade.SelectICBCWebActivity;
import com.telveno.android.webnative.trade.SelectUnionPayWebActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单提交成功
 */
public class OrderSubmissionSuccessActivity extends BaseActivity implements View.OnClickListener,RequestCallback{

	/**
	 * Passed to startActivityForResult when a row's payment label is tapped, and matched again in
	 * onActivityResult.
	 */
	public static final int REQUEST_PAYMENT_METHOD = 101;// 选择支付方式请求码
	/**
	 * Reassigned for every rendered row and again on each label tap, so it refers to the last row
	 * drawn or the last row tapped; handleCheckResult writes the newly chosen method name into it.
	 */
	private TextView paymentTypeView;
	private ImageView backImage;
	private Button checkOrderButton, payNowButton;
	private LinearLayout payItemContainer;
	private GenerateOrder generateOrder;
	private String order_sn; // 提交订单返回的订单号
	private List<GoToPayData> goToPayList;// 立即支付数据
	private IWXAPI wxApi;// 微信支付
	/**
	 * Set to each row's order number while rendering, so it ends as the last row's; a row's pay
	 * button overwrites it with that row's number before the pay-type request.
	 */
	private String currentOrderSn;// 记录操作的订单号
	private String mac;

	/**
	 * Taken from the last order_info entry with is_face_pay equal to 0.
	 */
	private String payMethodId;
	/**
	 * subject, describe and price feed payHelper.buildOrderInfo in pay(); pay() only builds order
	 * info when none of them is null.
	 */
	private String subject = "";
	private String describe = "";
	private String price;

	/**
	 * Being static, it keeps its value across instances, and it is only written when the
	 * USER_CENTER extra is present.
	 */
	public static boolean fromUserCenter = false;// 判断是否UserCenter页面跳转过来?

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_activity_order_submission_success);

		// Views are looked up before any request is sent, so the response callbacks have a
		// container to render rows into.
		initUI();// 初始化UI
		initData();// 初始化数据

		// 微信支付
		wxApi = WXAPIFactory.createWXAPI(this, null);
		// Registers the app id with the WeChat API that isWeChatAvailable and WechatPayment rely
		// on.
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		// 支付宝
		payHelper = new AlipayPayHelper(this, mHandler);
		
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 判断是否安装微信
	 * 
	 * @return
	 */
	private boolean isWeChatAvailable() {
		// WeChat must be both installed and new enough to support the API before a WeChat payment
		// is attempted.
		return wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
	}

	/**
	 * Either launch extra starts a pay-data request, tagged "pay_now" or "pay_ucenter". If both
	 * are present, two requests go out and order_sn keeps the user-center value.
	 */
	private void initData() {
		generateOrder = new GenerateOrder(this);

		// 从提交订单页面跳转过来?
		Bundle buns = getIntent().getBundleExtra("OrderClearing");
		if (buns != null) {
			order_sn = buns.getString("order_sn");
			generateOrder.getGoToPayData(order_sn, "pay_now");
		}

		// 从我的订单页面跳转过来?
		Bundle buns2 = getIntent().getBundleExtra("USER_CENTER");
		if (buns2 != null) {
			fromUserCenter = buns2.getBoolean("user_center");
			order_sn = buns2.getString("order_sn");
			Logger.logDebug("order_sn_base64", order_sn);
			generateOrder.getGoToPayData(order_sn, "pay_ucenter");
		}

	}

	private void initUI() {
		backImage = (ImageView) findViewById(R.id.iv_title_back);
		backImage.setOnClickListener(this);

		payItemContainer = (LinearLayout) findViewById(R.id.ll_order_gotopay);
		checkOrderButton = (Button) findViewById(R.id.btn_check_order);
		payNowButton = (Button) findViewById(R.id.btn_order_pay_now);

		checkOrderButton.setOnClickListener(this);
		payNowButton.setOnClickListener(this);

		// backImage 扩大点击范围
		ViewUtil.expandTouchArea(backImage, 25, 25, 25, 25);
	}

	@Override
	public void onClick(View view) {
		// The back arrow and "check order" both open MainActivity without finishing this screen;
		// "pay now" requests the pay type for currentOrderSn, which is the last rendered row
		// unless a row's pay button changed it.
		switch (view.getId()) {
		case R.id.iv_title_back:// 返回首页
			startActivity(new Intent(this, MainActivity.class));
			break;
		case R.id.btn_check_order:// 查看订单(返回首页)
			startActivity(new Intent(this, MainActivity.class));
			break;
		case R.id.btn_order_pay_now:// 立即支付
			generateOrder.getPayType(currentOrderSn);
			break;
		}
	}

	/**
	 * 请求开始
	 */
	@Override
	public void onRequestStart(int requestCode) {
		LoadingDialog.show();
	}

	@Override
	public void onRequestSuccess2(int requestCode, int tag, String result) {
		// The loading dialog is hidden before the null check, so a null result still clears it.
		LoadingDialog.hide();
		if (result == null) {
			return;
		}
		// Code 0 carries pay data, code 1 a pay-type reply for the order being paid, and code 2
		// the reply to a payment-method change; other codes are ignored.
		switch (requestCode) {
		case 0:// 订单支付数据请求
			parseOrderInfo(result);
			renderPayItems(goToPayList);
			break;
		case 1:
			pendingResponse = result;
			handlePayResponse(pendingResponse, currentOrderSn);
			break;
		case 2:
			handleCheckResult(result);
			break;

		default:
			break;
		}
	}

	/**
	 * 处理修改支付方式结果
	 * 
	 * @param result
	 */
	private void handleCheckResult(String result) {
		// selectedPayment is set in onActivityResult before the update request goes out. The label
		// only changes on "ok", but result_msg is shown either way; a missing field throws and
		// nothing is shown.
		try {
			JSONObject jsonObject = new JSONObject(result);
			String result_code = jsonObject.getString("result_code");
			String result_msg = jsonObject.getString("result_msg");
			if (result_code.equals("ok")) {
				paymentTypeView.setText(selectedPayment.getPay_name());
			}
			LoadingDialogUtil.showToast(this, "" + result_msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the container first so re-rendering doesn't duplicate rows; an empty or null list
	 * leaves the old rows in place.
	 */
	private void renderPayItems(final List<GoToPayData> list) {
		if (list != null && list.size() > 0) {
			int len = list.size();
			payItemContainer.removeAllViews();
			for (int i = 0; i < len; i++) {
				final GoToPayData goToPayData = list.get(i);
				View contentView = View.inflate(this, R.layout.trade_order_pay_item, null);
				TextView orderNumberView = (TextView) contentView.findViewById(R.id.tv_commit_order_number);
				paymentTypeView = (TextView) contentView.findViewById(R.id.tv_commit_order_paytype);
				TextView orderPricesView = (TextView) contentView.findViewById(R.id.tv_commit_order_prices);
				Button payButton = (Button) contentView.findViewById(R.id.btn_order_pay);

				currentOrderSn = goToPayData.getOrder_sn();
				orderNumberView.setText(currentOrderSn);

				describe = goToPayData.getPay_name();

				subject = goToPayData.getOrder_sn();

				paymentTypeView.setText(describe);
				// An empty pay name shows 支付宝 as the label while describe itself stays empty.
				if (describe.equals("") || describe.equals(null)) {
					paymentTypeView.setText("支付宝");
				}
				// payNowButton belongs to the whole page, so a single cash-on-delivery row hides
				// it for every order.
				if (describe.equals("货到付款")) {
					paymentTypeView.setText(describe);
					payButton.setVisibility(View.GONE);
					payNowButton.setVisibility(View.GONE);
				}
				// The amount is formatted from a double, so 12.5 shows as "¥ 12.5" and 100 as "¥
				// 100.0".
				orderPricesView.setText("¥ " + String.valueOf(goToPayData.getOrder_amount()));
				goToPayData.getPay_method_id();

				paymentTypeView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cash-on-delivery rows can't change method. For other rows, the tapped
						// label and the encoded order number are kept so the chosen method is
						// applied to this row's order.
						if (!goToPayData.getPay_name().equals("货到付款")) {
							paymentTypeView = (TextView) v;
							encryptOrderSn = StringUtil.encode(goToPayData.getOrder_sn());
							Bundle data = new Bundle();
							data.putBoolean("orderSubmiss", true);
							startActivityForResult(new Intent(OrderSubmissionSuccessActivity.this, SelectPaymentMethodActivity.class)
									.putExtras(data), REQUEST_PAYMENT_METHOD);
						}
					}
				});

				payButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Copies this row's values into the shared fields before the pay-type
						// request, so handlePayResponse and pay() act on this row and not on the
						// last one rendered.
						currentOrderSn = goToPayData.getOrder_sn();
						subject = goToPayData.getOrder_sn();
						describe = goToPayData.getPay_name();
						price = String.valueOf(goToPayData.getOrder_amount());
						generateOrder.getPayType(currentOrderSn);
					}
				});

				payItemContainer.addView(contentView);
			}
		}
	}

	/**
	 * Written by parseOrderInfo (the last entry wins) and by each label tap; onActivityResult
	 * sends it with the chosen payment id.
	 */
	private String encryptOrderSn;
	private PayMentBean selectedPayment;

	/**
	 * 选择支付方式
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A null result intent, for example when the user backs out of the picker, changes
		// nothing.
		if (data != null) {
			switch (requestCode) {
			case REQUEST_PAYMENT_METHOD:
				selectedPayment = (PayMentBean) data.getSerializableExtra("PaymentMethold");
				if (selectedPayment != null) {
					String selectedPaymentId = selectedPayment.getPay_type_id();
					// Both branches send the same encoded order number; the user-center branch
					// passes a fresh String copy of it.
					if (fromUserCenter) {
						String orderSn = new String(encryptOrderSn);
						generateOrder.updatePayment(selectedPaymentId, orderSn);
					} else {
						generateOrder.updatePayment(selectedPaymentId, encryptOrderSn);
					}
				}
				break;
			default:
				break;
			}
		}

	}

	/**
	 * 请求失败
	 */
	@Override
	public void onRequestError(int requestCode, Throwable arg1) {
		LoadingDialog.hide();
	}

	/**
	 * 隐藏进度条
	 */
	@Override
	protected void onStop() {
		// Hides the dialog when the screen leaves the foreground so it is not left showing.
		super.onStop();
		LoadingDialog.hide();
	}

	/*
	 * 解析数据
	 */
	public void parseOrderInfo(String str) {
		// Expects result_code, result_msg and data.order_info, an array whose entries have
		// is_face_pay, pay_method_id, order_sn, order_amount and pay_name. A non-"ok" code shows
		// the message and closes the screen. A missing field stops the loop with the entries
		// parsed so far already in the list.
		try {
			JSONObject object = new JSONObject(str);
			String result_code = object.getString("result_code");
			String result_msg = object.getString("result_msg");

			if (result_code.equals("ok")) {
				object = object.getJSONObject("data");
				JSONArray data = object.getJSONArray("order_info");
				int len = data.length();
				// A new list is created on each parse, so rows from an earlier response are not
				// carried over.
				goToPayList = new ArrayList<GoToPayData>(len);
				if (data != null && len > 0) {
					for (int i = 0; i < data.length(); i++) {
						JSONObject itemObj = data.getJSONObject(i);
						GoToPayData pojo = new GoToPayData();

						int is_face_pay = itemObj.getInt("is_face_pay");
						String pay_method_id = itemObj.getString("pay_method_id");
						encryptOrderSn = StringUtil.encode(itemObj.getString("order_sn"));
						pojo.setIs_face_pay(is_face_pay);

						// Only entries with is_face_pay equal to 0 set price and payMethodId, so
						// with two such entries the second one's values remain.
						if (is_face_pay == 0) {
							price = String.valueOf(itemObj.getDouble("order_amount"));
							payMethodId = pay_method_id;
						}

						pojo.setOrder_amount(itemObj.getDouble("order_amount"));
						pojo.setOrder_sn(itemObj.getString("order_sn"));
						pojo.setPay_method_id(pay_method_id);
						pojo.setPay_name(itemObj.getString("pay_name"));

						goToPayList.add(pojo);
					}
				}
			} else {
				LoadingDialogUtil.showToast(this, result_msg);
				finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private AlipayPayHelper payHelper;

	/*
	 * 支付宝支付
	 */
	public void pay(String url, String orderSn) {
		// The signed string is orderInfo followed by &sign="<URL-encoded signature>"& and then the
		// sign type from payHelper. Only the signature is URL-encoded; orderInfo is appended as
		// built.
		String orderInfo = null;
		String sign = null;
		if (price != null && subject != null && describe != null) {
			orderInfo = payHelper.buildOrderInfo(orderSn, subject, describe, price, url);

		}
		/**
		 * 对订单信息签名
		 */
		sign = payHelper.signOrder(orderInfo);
		// UTF-8 is a charset every Java platform supports, so this catch is not reached in
		// practice.
		try {
			/**
			 * 仅需对 sign 做 URL 编码
			 */
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		/**
		 * 完整的符合支付宝参数规范的订单信息
		 */
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + payHelper.getSignType();

		// PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread and hands
		// its result to mHandler as message 1.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				/**
				 * 1. 创建支付宝支付的对象 2. 调用pay方法，得到支付结果 3. 支付结果在 mHandler 中进行处理
				 */
				PayTask alipay = new PayTask(OrderSubmissionSuccessActivity.this);
				/**
				 * 调用支付宝支付接口，获取支付结果 String
				 */
				String result = alipay.pay(payInfo);

				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Created during field setup on the UI thread, so handleMessage runs on the main thread and
	 * may touch views and start activities.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1: {
				// Status 9000 opens PaySuccessActivity, 8000 shows "pending confirmation", and any
				// other status, including cancellation, shows failure.
				AlipayResult alipayResult = new AlipayResult((String) msg.obj);
				/**
				 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
				 */
				alipayResult.getResult();
				String resultStatus = alipayResult.getResultStatus();

				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(OrderSubmissionSuccessActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
					// Passes order_sn from the launch intent, not currentOrderSn.
					startActivity(new Intent(OrderSubmissionSuccessActivity.this, PaySuccessActivity.class).putExtra("order_sn",order_sn));
				} else {
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(OrderSubmissionSuccessActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						Toast.makeText(OrderSubmissionSuccessActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
			case 2: {
				Toast.makeText(OrderSubmissionSuccessActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}

			default:
				break;

			}
		}
	};

	private String pendingResponse;

	/**
	 * 跳转到银联支付页面
	 * <br>银联网页支付
	 * @param orderSn
	 */
	public void openUnionPayWeb(String orderSn) {
		// The web activity receives the order number under the "order_sn" extra.
		Bundle extras = new Bundle();
		extras.putString("order_sn", orderSn);
		startActivity(new Intent(this, SelectUnionPayWebActivity.class).putExtras(extras));
	}

	/**
	 * 跳转工商银行支付页面
	 * 
	 * @param orderSn
	 */
	public void openIcbcWeb(String orderSn) {
		Bundle extras = new Bundle();
		extras.putString("order_sn", orderSn);
		startActivity(new Intent(this, SelectICBCWebActivity.class).putExtras(extras));
	}

	/**
	 * orderValidityTime is 86400000 ms, one day, after orderTime; both use the yyyyMMddHHmmss
	 * pattern. reqNo is the current millisecond count with "00001" appended.
	 */
	public void buildPayRequest() {
		String orderSeq = String.valueOf(System.currentTimeMillis());

		String reqNo = System.currentTimeMillis() + "00001";

		String orderTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
		String orderValidityTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + 86400000L));

		StringBuilder builder = new StringBuilder();
		builder.append("MERCHANTID").append("=").append("YOUR_MERCHANT_ID");
		builder.append("&ORDERNO").append("=").append("20150713093607");
		builder.append("&ORDERREQNO").append("=").append("20150713093607000001");
		builder.append("&ORDERDATE").append("=").append("20150713");
		builder.append("&KEY").append("=").append("YOUR_PAY_KEY");

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("merchantId", "YOUR_MERCHANT_ID");
		map.put("orderNo", "20150713093607");
		map.put("orderReqNo", "20150713093607000001");
		map.put("orderDate", "20150713");
		map.put("mac", mac);

		String data1 = new StringBuilder().append("MERCHANTID=").append("YOUR_MERCHANT_ID").append("&").append("SUBMERCHANTID=").append("&")
				.append("MERCHANTPWD=").append("YOUR_MERCHANT_PWD").append("&").append("ORDERSEQ=").append(orderSeq).append("&").append("ORDERAMOUNT=")
				.append("0.01").append("&").append("ORDERTIME=").append(orderTime).append("&").append("ORDERVALIDITYTIME=").append(orderValidityTime)
				.append("&").append("PRODUCTDESC=").append("Test").append("&").append("CUSTOMERID=").append("12345678901").append("&")
				.append("PRODUCTAMOUNT=").append("0.01").append("&").append("ATTACHAMOUNT=").append("0").append("&").append("CURTYPE=").append("RMB")
				.append("&").append("BACKMERCHANTURL=").append("http://127.0.0.1:8040/wapBgNotice.action").append("&").append("ATTACH=").append("&")
				.append("PRODUCTID=").append("04").append("&").append("USERIP=").append("192.168.11.130").append("&").append("DIVDETAILS=").append("&")
				.append("ACCOUNTID=").append("&").append("BUSITYPE=").append("04").append("&").append("ORDERREQTRANSEQ=").append(reqNo).append("&")
				.append("SERVICE=").append("mobile.security.pay").append("&").append("SIGNTYPE=").append("MD5").append("&").append("SIGN=").append(mac)
				.append("&").append("SUBJECT=").append("商品测试").append("&").append("SWTICHACC=").append("true").append("&").append("SESSIONKEY=")
				.append("asdfasdfahskfjalsdfkajsdfljasdlfjsjfkj").append("&").append("OTHERFLOW=").append("01ACCESSTOKEN")
				.append("lajsfsdjfaljdsflajdsfjalkjslaajdlsjfaldjf").toString();

	}

	/**
	 * 处理支付方法
	 * 
	 * @param result
	 */
	public void handlePayResponse(String result, String currentOrderSn) {
		// Reads data.pay_method_id and app_pay_paras; a missing app_pay_paras is caught and left
		// null. The trimmed id selects the channel: 6 Alipay with notify_url, 61 WeChat with
		// prepay_id when available, 29 and 32 the ICBC web page, 1 balance payment, 3 hides
		// pay-now, and 64 shows a not-yet-available notice. Unlisted ids do nothing.
		try {
			JSONObject jsonObject = new JSONObject(result);
			String result_code = jsonObject.getString("result_code");
			if (result_code.equals("ok")) {
				jsonObject = jsonObject.getJSONObject("data");
				if (jsonObject != null) {
					String pay_method_id = jsonObject.getString("pay_method_id");
					String order_amount = jsonObject.getString("order_amount");
					JSONObject app_pay_paras = null;
					try {
						app_pay_paras = jsonObject.getJSONObject("app_pay_paras");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					switch (pay_method_id.trim()) {
					case "6": // 支付宝支付
						pay(app_pay_paras.getString("notify_url"), currentOrderSn);
						break;
					case "61":
						String notify_url = app_pay_paras.getString("notify_url");
						String prepayIde_id = app_pay_paras.getString("prepay_id");
						if (isWeChatAvailable()) {
							WechatPayment.sendPayRequest(this, prepayIde_id);
						} else {
							LoadingDialogUtil.showToast(this, "您尚未安装微信，请选择其他支付方式");
						}
						break;
					case "64":// 银联网页支付
						LoadingDialogUtil.showToast(this,"暂未开发，请等待");
						break;
					case "29":// 工商银行网页支付
						openIcbcWeb(currentOrderSn);
						break;
					case "32":// 工商银行
						openIcbcWeb(currentOrderSn);
						break;
					case "1":// 余额支付
						startActivity(new Intent(this, BalancePayInfoActivity.class).putExtra("order_sn", currentOrderSn));
						break;
					case "3": // 货到付款
						payNowButton.setVisibility(View.GONE);
						break;
					}

				}
			} else {
				// A non-"ok" reply only shows result_msg; no payment starts.
				String result_msg = jsonObject.getString("result_msg");
				LoadingDialogUtil.showToast(this, result_msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
