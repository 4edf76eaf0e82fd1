/*
 * Shows the payment methods for an existing order, starts payment with the method the server
 * reports, and holds the user with a dialog when they try to leave. onCreate stores the amount,
 * order id, type and order number from the extras, and initData requests the method list when
 * orderCleaning is set, again on every onResume. Replies come back through the RequestCallback
 * methods by request id: 0 refills paymentList and the adapter, 1 goes to handlePayResponse, which
 * dispatches on pay_method_id to Alipay, WeChat, a web screen or balance pay, and 3 updates the
 * shown total. Alipay's PayTask runs on a worker thread and reports to mHandler.
 */
package com.telveno.android.presenter.activity.trade;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.telveno.android.R;
import com.telveno.android.pay.AlipayPayHelper;
import com.telveno.android.pay.AlipayResult;
import com.telveno.android.pay.WechatPayment;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.data.trade.GenerateOrder;
import com.telveno.android.data.trade.OrderSettlement;
import com.telveno.android.data.trade.bean.PayMentBean;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.community.BalancePayInfoActivity;
import com.telveno.android.presenter.activity.member.UserOrderActivity;
import com.telveno.android.viewadapter.trade.PayMethodWithAmountAdapter;
import com.telveno.android.webnative.trade.SelectICBCWebActivity;
import com.telveno.android.webnative.trade.SelectUnionPayWebActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectPaymentMethodActivity2 extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,RequestCallback {

	private RadioButton payRadio;
	private CheckBox unionPayCheck, icbcCheck, wechatCheck, balanceCheck;
	private ListView paymentListView;
	private ImageView backImage;
	private TextView priceText; // 总金额
	private Button confirmButton;
	private OrderSettlement orderSettlement; // 获取支付价格信息请求实体
	private GenerateOrder orderGenerator; // 获取支付方式请求实体
	private RelativeLayout payMethodLayout;
	private List<PayMentBean> paymentList;
	private PayMethodWithAmountAdapter paymentAdapter;
	/**
	 * When this is false, initData never asks for the list, so the list stays empty.
	 */
	private boolean isOrderCleaning;
	/**
	 * allow_change comes from the last list response and is copied onto every parsed bean.
	 */
	private String order_amount,order_id,type,allow_change;
	/**
	 * This is static, so every instance shares it, and each launch with extras overwrites it. The
	 * Alipay handler and the requests of this screen use mOrderSn, the copy kept per instance.
	 */
	public static String order_sn;
	private String mOrderSn;

	/**
	 * subject, describe and price are filled by parsePaymentList and read by pay. subject is the
	 * order number, price is the amount from the response, and describe is the pay_name of the
	 * last list entry: for entries [A, B], describe is "B".
	 */
	private String subject = "";
	private String describe = "";
	private String price;
	private int position;
	/** 未支付成功dialog */
	private View unsuccessView;
	/** 未支付成功提示  */
	private TextView tipTextOne,tipTextTwo,checkButton,cancelButton;
	/** 显示未支付成功dialog */
	private Dialog unsuccessDialog;
	private String orderNumber;
	private IWXAPI wxApi;
	private AlipayPayHelper payHelper;
	private String pendingText;
	private Object obj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_activity_select_pay_method);
		initUI();
		orderSettlement = new OrderSettlement(this);
		orderGenerator = new GenerateOrder(this);
		Bundle b = getIntent().getExtras();
		if (b != null) {
			isOrderCleaning = b.getBoolean("orderCleaning");
			order_amount = b.getString("order_amount");
			order_id = b.getString("order_id");
			type = b.getString("type");
			mOrderSn = b.getString("order_sn");
			// Writes the static copy after the instance copy, so another instance launched later
			// replaces order_sn but not this screen's mOrderSn.
			order_sn = mOrderSn;
			Logger.i("lyy", " order_amount "+ order_amount + "  order_sn  " + order_sn + " order_id  " + order_id + " type " + type);
			priceText.setText("¥" + order_amount);
			boolean orderSubmiss = b.getBoolean("orderSubmiss");
			// onResume also calls initData, so the list is requested again each time the screen
			// returns to the foreground, for example from a payment web screen.
			initData();
		}
		wxApi = WXAPIFactory.createWXAPI(this, null);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		// mHandler is a field initializer, so it already exists when the helper receives it here.
		payHelper = new AlipayPayHelper(this, mHandler);
	}
	
	private void initData(){
		if (isOrderCleaning) {
			// Unlike the other selection screen, this one passes "1" and the real order id.
			orderSettlement.getPayMmentData(String.valueOf(1), order_id, "", "0",order_amount);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}

	private void initUI() {
		paymentListView = (ListView) findViewById(R.id.lv_trave_payment);
		backImage = (ImageView) findViewById(R.id.iv_title_back);
		priceText = (TextView) findViewById(R.id.tv_user_price);
		confirmButton = (Button) findViewById(R.id.btn_select_sure);
		payMethodLayout = (RelativeLayout) findViewById(R.id.rl_pay_method);
		payMethodLayout.setVisibility(View.VISIBLE);
		// The list is created once, and parsePaymentList clears and refills this same object.
		paymentList = new ArrayList<PayMentBean>();
		// order_id and order_amount are still null here because initUI runs before the extras are
		// read; the real order id reaches the adapter later through updatePayMethods.
		paymentAdapter = new PayMethodWithAmountAdapter(this,paymentList,order_id,order_amount);
		paymentListView.setAdapter(paymentAdapter);
	    paymentListView.setOnItemClickListener(this);
		confirmButton.setOnClickListener(this);
		backImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_title_back:
			showUnsuccessDialog();
			break;
		case R.id.btn_select_sure:
			// Payment does not start here. The pay-type request is sent for this instance's order
			// number, and the chosen method is acted on only when its reply reaches the
			// RequestCallback methods.
			orderGenerator.getPayType(mOrderSn);  //立即付款 回调跳转支付
			Logger.i("pay_order_sn", "" + mOrderSn);
			break;
		default:
			break;
		}
	}
    
	private void parsePaymentList(String responseData) {
		Logger.i("PAYD", responseData);
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(responseData);
		   JSONObject	jsondata = jsonObject.getJSONObject("data");
		   allow_change = jsondata.getString("allow_change");
		   // This local shadows the field, so the field keeps the launch amount while price takes
		   // the server's amount.
		   String order_amount = jsondata.getString("order_amount");
			JSONArray arrary = jsondata.getJSONArray("payment_list");
			// Cleared before the loop: if the JSON breaks partway, the list holds only the entries
			// read so far.
			paymentList.clear();
			int length = arrary.length();
			for (int i = 0; i < length; i++) {
				PayMentBean paymentMent = new PayMentBean();
				JSONObject object = arrary.getJSONObject(i);
				describe = object.getString("pay_name");
				subject = mOrderSn;
				orderNumber = mOrderSn;
				price = order_amount;
				paymentMent.setAllow_change(allow_change);
				paymentMent.setPay_name(object.getString("pay_name"));
				paymentMent.setIcon_url(object.getString("icon_url"));
				paymentMent.setPay_type_id(object.getString("pay_type_id"));
				paymentMent.setPay_order(object.getString("pay_order"));
				paymentMent.setIs_online(object.getString("is_online"));
				paymentMent.setPay_desc(object.getString("pay_desc"));
				paymentMent.setPayment_promote(object.getString("payment_promote"));
				paymentMent.setSelected(object.getString("selected"));
				paymentList.add(paymentMent);
			}
			Logger.i("lyy","activity   请求成功");
			paymentAdapter.updatePayMethods(paymentList,order_id);
		} catch (JSONException e) {
			e.printStackTrace();
			// The adapter is refreshed even after a parse error, so it shows whatever part of the
			// list was read, possibly nothing.
			paymentAdapter.updatePayMethods(paymentList,order_id);
		}
	}
	
	/** 点击list条目重新计算合计金额 */
	public void updateTotalPrice(String responseData) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(responseData);
			JSONObject jsondata = jsonObject.getJSONObject("data");
			// The value is discarded, but a missing allow_change key still throws and skips the
			// price update.
			jsondata.getString("allow_change");
			String newAmount = jsondata.getString("order_amount");
			// An empty or null amount falls back to the field, which is the launch amount or the
			// amount from the last pay-type reply, since handlePayResponse overwrites it; for
			// example "" shows "¥" plus that value.
			if (!"".equals(StringUtil.nullToEmpty(newAmount))) {
				priceText.setText("¥" + newAmount);
			}else {
				priceText.setText("¥" + order_amount);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		LoadingDialog.hide();
	}

	// 检查是否安装微信
	private boolean isWeChatAvailable() {
		// Both checks must pass: WeChat must be installed and must support the payment API.
		return wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
	}
	
	
	/** 支付宝支付*/
	public void pay(String notify_url,final String pay_order_sn) {
		String orderInfo = null;
		if (price == null || subject == null || describe == null) {
		} else {
			orderInfo = payHelper.buildOrderInfo(pay_order_sn, subject, describe, price, notify_url);
		}
		String sign = payHelper.signOrder(orderInfo);
		try {
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Builds orderInfo&sign="<encoded sign>"&<sign type>. URL encoding turns characters such
		// as '+' into %2B and '=' into %3D before the signature is quoted.
		final String ordertel = orderInfo + "&sign=" + "\"" + sign + "\"" + "&"+ payHelper.getSignType();
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask payTask = new PayTask(
						SelectPaymentMethodActivity2.this);
				// PayTask.pay blocks until Alipay returns, which is why this runs on its own
				// thread; the raw result goes to mHandler with what = 1.
				String result = payTask.pay(ordertel);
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
	
	/** 打开银联在线支付*/
	public void openUnionPayWeb(String orderSn){
		Bundle b = new Bundle();
		b.putString("order_sn", orderSn);
		b.putString("title", "银联在线支付");
		startActivity(new Intent(SelectPaymentMethodActivity2.this,
				SelectUnionPayWebActivity.class).putExtras(b));
	}
	/** 打开五道白条支付界面 */
	public void openWhiteBarWeb(String orderSn){
		// The same web screen serves union pay; only the title extra differs.
		Bundle b = new Bundle();
		b.putString("order_sn", orderSn);
		b.putString("title", "五道白条");
		startActivity(new Intent(SelectPaymentMethodActivity2.this,
				SelectUnionPayWebActivity.class).putExtras(b));
	}
	
	/** 打开银行贷款支付  */
	public void openIcbcWeb(String orderSn){
		Bundle b = new Bundle();
		b.putString("order_sn", orderSn);
		startActivity(new Intent(SelectPaymentMethodActivity2.this,
				SelectICBCWebActivity.class).putExtras(b));
	}
	
	/**  点击立即付款*/
	public void handlePayResponse(String responseData,String order_sn){
		try {
			Logger.i("SPM", responseData);
			JSONObject object = new JSONObject(responseData);
			// Any result_code other than "ok" shows the server's result_msg and starts no payment.
			if(object.getString("result_code").equals("ok")){
				JSONObject json = object.getJSONObject("data");
				if (json != null) {
					String pay_method_id = json.getString("pay_method_id");
					order_amount = json.getString("order_amount");
					// The index comes from the launching intent, with 0 as the default; an
					// out-of-range index leaves pay_type_id null instead of throwing.
					position = getIntent().getIntExtra("position", 0);
					String pay_type_id = position >= 0 && position < paymentList.size()
							? paymentList.get(position).getPay_type_id() : null;
					JSONObject appPayParams = null;
					// app_pay_paras is optional; when it is missing the exception is caught and
					// appPayParams stays null. Only the Alipay and WeChat branches read it.
					try {
						appPayParams = json.getJSONObject("app_pay_paras");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Logger.i("lyy",  pay_method_id +"  pay_method_id   ");
						// trim lets " 6 " match "6"; an id that is not listed falls to default and
						// nothing happens.
						switch (pay_method_id.trim()) {
						case "6":
							// 支付宝支付
						    String notify_url = appPayParams.getString("notify_url");
							pay(notify_url, order_sn);
							break;
						case "29":
							// 银行贷款
							openIcbcWeb(order_sn);
							break;
						case "32":
							// 银联支付
							openUnionPayWeb(order_sn);
							break;
						case "66":
							// 五道白条
							openWhiteBarWeb(order_sn);
							break;
						case "1":
							// 余额支付
							startActivity(new Intent(SelectPaymentMethodActivity2.this,
									BalancePayInfoActivity.class).putExtra("order_sn", order_sn));
							break;
						case "61":
							// 微信支付
							 notify_url = appPayParams.getString("notify_url");
							 String prepayid = appPayParams.getString("prepay_id");
							 // WeChat receives only the prepay id; the notify_url read above goes
							 // unused in this branch.
							 if (isWeChatAvailable()) {
									WechatPayment.sendPayRequest(SelectPaymentMethodActivity2.this, prepayid);
								} else {
									LoadingDialogUtil.showToast(this,
											"您尚未安装微信，请选择其他支付方式");
								}
							break;
						case "3":
							// 货到付款
							LoadingDialogUtil.showToast(this, "暂时不支持货到付款...");
							break;
						case "64":
							LoadingDialogUtil.showToast(this, "暂未开发，请等待");
							break;
						default:
							break;
						}
				}
			}else {
				LoadingDialogUtil.showToast(this, object.getString("result_msg"));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean flag;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
	           showUnsuccessDialog();
	           // The back key never reaches super, so pressing it shows the dialog rather than
	           // closing the screen.
	           flag = false;
	        }else{
	           flag = super.onKeyDown(keyCode, event);
	        }
		return flag;
	}
	
     /** 订单未支付成功dialog */
	private void showUnsuccessDialog(){
		// The view is inflated and its listeners attached on the first call only, then reused on
		// later calls.
		if (unsuccessView == null) {
			unsuccessView = View.inflate(SelectPaymentMethodActivity2.this,R.layout.dailog_pay_unsuccessful, null);
			tipTextOne = (TextView) unsuccessView.findViewById(R.id.tv_pay_tx1);
			tipTextTwo = (TextView) unsuccessView.findViewById(R.id.tv_pay_tx2);
			checkButton = (TextView) unsuccessView.findViewById(R.id.tv_pay_check);
			cancelButton = (TextView) unsuccessView.findViewById(R.id.tv_pay_cancel);
			
			checkButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SelectPaymentMethodActivity2.this, UserOrderActivity.class);
					// Opens the order list and finishes this screen, so returning from that list
					// does not come back here.
					startActivityForResult(intent, 103);
					finish();
				}
			});
			
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (unsuccessDialog != null) {
						// Despite its name, this button resends the pay-type request for the same
						// order and closes the dialog, which resumes payment.
						orderGenerator.getPayType(mOrderSn);  //立即付款 回调跳转支付
						Logger.i("pay_order_sn", "" + mOrderSn);
						unsuccessDialog.dismiss();
					}
				}
			});
		}
		
		if (unsuccessDialog == null) {
			unsuccessDialog = new Dialog(SelectPaymentMethodActivity2.this,R.style.StyleLogoutDialog);
		}
		// The content and the wrap-content, centred window layout are applied again on every call;
		// only the Dialog object is reused.
		unsuccessDialog.setContentView(unsuccessView);
		Window unsuccessWindow = unsuccessDialog.getWindow();
		WindowManager.LayoutParams unsuccessLayoutParams = unsuccessWindow.getAttributes();
		unsuccessLayoutParams.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;    
		unsuccessLayoutParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		unsuccessLayoutParams.gravity = Gravity.CENTER;	
		unsuccessWindow.setAttributes(unsuccessLayoutParams);
		// Prevents a second show when the back key and the back arrow are both used while the
		// dialog is open.
		if (!unsuccessDialog.isShowing()) {
			unsuccessDialog.show();
		}
	}
	
	/**
	 * Created during activity construction on the main thread, so Alipay results posted from the
	 * worker thread are handled on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1: {	
				// 支付宝支付结果返回码 = 9000，订单支付成功	//8000，正在处理中
				AlipayResult alipayResult = new AlipayResult((String) msg.obj);
				String resultInfo = alipayResult.getResult();
				String resultStatus = alipayResult.getResultStatus();
				// Only "9000" moves on to PaySuccessActivity, with this instance's order number.
				// "8000" and every other status show only a toast, and this screen stays open in
				// all three cases.
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(SelectPaymentMethodActivity2.this, "支付成功",Toast.LENGTH_SHORT).show();
					startActivity(new Intent(SelectPaymentMethodActivity2.this,PaySuccessActivity.class)
						.putExtra("order_sn", mOrderSn));
				} else if(TextUtils.equals(resultStatus, "8000")){
					Toast.makeText(SelectPaymentMethodActivity2.this, "支付结果确认中",Toast.LENGTH_SHORT).show();
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					Toast.makeText(SelectPaymentMethodActivity2.this, "支付失败",Toast.LENGTH_SHORT).show();
				}
			}
				break;
			case 2: {

				Toast.makeText(SelectPaymentMethodActivity2.this,
						"检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
			}
			default:
				break;
			}
		};
	};
	
	/**
	 * Holds the most recent request-1 reply.
	 */
	private String responseData2;
	@Override
	public void onRequestStart(int requestId) {
		LoadingDialog.show();
	}
	@Override
	public void onRequestSuccess2(int requestId, int resultCode, String responseData) {
		Logger.i("requestData", "data:" + responseData);
		LoadingDialog.hide();
		if (responseData != null) {
			// Replies with ids other than 0, 1 and 3 are ignored, apart from hiding the loading
			// dialog.
			switch (requestId) {
			case 0:
				parsePaymentList(responseData);  //获取支付方式数据
				break;
			case 1:
				responseData2 = responseData;
				handlePayResponse(responseData2 ,mOrderSn);  //根据返回的数据类型进行不同的操作
				break;
			case 3:  //点击条目重新请求
	              Logger.i("lyy","点击条目重新请求  请求成功");
	              updateTotalPrice(responseData);
				break;
			}
		}
		LoadingDialog.hide();
	}
	@Override
	public void onRequestError(int requestId, Throwable error) {
		LoadingDialog.hide();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A tap on a row only shows a toast with its index; it does not change position or the
		// amount.
		LoadingDialogUtil.showToast(this, "你点击的是" + position);
	}

}
