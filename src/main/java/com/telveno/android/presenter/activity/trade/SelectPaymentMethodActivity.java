/*
 * Lists the payment methods the server offers for an order and hands the one at a launch-supplied
 * position back to the calling screen. onCreate shows the amount from the extras and asks
 * OrderSettlement for payment data. It passes "0" as the first argument when orderCleaning is set,
 * and otherwise "1" when orderSubmiss is set; with neither flag it sends no request. Responses
 * arrive through the RequestCallback methods, and only request id 0 is parsed into paymentList and
 * bound to a PayMethodAdapter. Confirming takes the index from the launching intent, not from a
 * tap on the list, and returns that bean with result code 98.
 */
package com.telveno.android.presenter.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.Logger;
import com.telveno.android.data.trade.OrderSettlement;
import com.telveno.android.data.trade.bean.PayMentBean;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.trade.PayMethodAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 选择支付方式 */
public class SelectPaymentMethodActivity extends BaseActivity implements View.OnClickListener,RequestCallback {

	private RadioButton payRadio;
	private CheckBox unionPayCheck,icbcCheck,wechatCheck,balanceCheck;
	private ListView paymentListView;
	private RelativeLayout backLayout;
	private TextView priceText;
	private Button confirmButton;
	/**
	 * Stays null until request 0 succeeds, because only parsePaymentList assigns it; while it is
	 * null, confirm does nothing.
	 */
	private List<PayMentBean> paymentList;
	private OrderSettlement orderSettlement;
	/**
	 * Re-read from the launching intent on every confirm click, with 0 when the extra is absent,
	 * so the list view's own selection never affects which bean is returned.
	 */
	private int position;
	private String order_amount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_activity_select_pay_method);
		initUI();
		orderSettlement = new OrderSettlement(this);
		Bundle b = getIntent().getExtras();
		if (b != null) {
			boolean orderCleaning = b.getBoolean("orderCleaning");
			order_amount = b.getString("order_amount");
			priceText.setText("¥"+ order_amount);
			boolean orderSubmiss = b.getBoolean("orderSubmiss");
			// If both flags are true, orderCleaning wins and only the "0" request is sent.
			if (orderCleaning) {
				orderSettlement.getPayMmentData(String.valueOf(0), "", "", "0",order_amount);
			} else if (orderSubmiss) {
				orderSettlement.getPayMmentData(String.valueOf(1), "", "", "0",order_amount);
			}
		}
		
	}
	private void initUI() {
		paymentListView = (ListView) findViewById(R.id.lv_trave_payment);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		priceText = (TextView) findViewById(R.id.tv_user_price);
		confirmButton = (Button) findViewById(R.id.btn_select_sure);
		confirmButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			this.finish();
			break;
		case R.id.btn_select_sure:
			position = getIntent().getIntExtra("position", 0);
			// Bounds guard: with three parsed methods, a position of 3 or -1 leaves the screen
			// open and returns nothing.
			if (paymentList == null || position < 0 || position >= paymentList.size()) {
				break;
			}
			final PayMentBean payMentBean = paymentList.get(position);
			if (payMentBean != null) {
				Bundle b = new Bundle();
				// The caller must read the bean under the key "PaymentMethold" exactly as spelled
				// here.
				b.putSerializable("PaymentMethold", payMentBean);
				Intent i = new Intent();
				i.putExtras(b);
				// The back layout calls finish without setResult, so only this path delivers code
				// 98 and a bean to the caller.
				this.setResult(98, i);
				finish();
			}
			break;
		default:
			break;
		}
	}
	private void parsePaymentList(String responseData) {
		// Each parse replaces the list. Every field is read with getString, so a missing key
		// throws, and the list keeps only the entries parsed before that one.
		paymentList = new ArrayList<PayMentBean>();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(responseData);
		   JSONObject	jsondata = jsonObject.getJSONObject("data");
			JSONArray arrary = jsondata.getJSONArray("payment_list");
			int length = arrary.length();
			for (int i = 0; i < length; i++) {
				PayMentBean paymentMent = new PayMentBean();
				JSONObject object = arrary.getJSONObject(i);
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
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Hides any loading dialog raised by onRequestStart when the screen stops, in case a
		// request is still pending.
		LoadingDialog.hide();
	}
	@Override
	public void onRequestStart(int requestId) {
		LoadingDialog.show();
	}
	@Override
	public void onRequestSuccess2(int requestId, int resultCode, String responseData) {
		Logger.i("requestData", "data:" + responseData);
		LoadingDialog.hide();
		if (responseData != null) {
			switch (requestId) {
			// Only request id 0 is handled; replies with any other id just hide the loading
			// dialog.
			case 0:
				 parsePaymentList(responseData);
				PayMethodAdapter adapter = new PayMethodAdapter(this,paymentList,"");
				paymentListView.setAdapter(adapter);
				break;
			default:
				break;
			}
		}
		LoadingDialog.hide();
	}
	@Override
	public void onRequestError(int requestId, Throwable error) {
		LoadingDialog.hide();
	}
	
}
