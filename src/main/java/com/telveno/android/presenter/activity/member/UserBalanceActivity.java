/*
 * Shows the user's balance and links to the balance detail list and the balance password screen.
 * OrderSettlement is created with this activity as its RequestCallback, and onStart asks it for
 * the balance, so the value is fetched each time the screen becomes visible. The raw response
 * arrives in onRequestSuccess2 and, for request code 2, is parsed by showBalance into the balance
 * text.
 */
package com.telveno.android.presenter.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.UiStrings;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.data.trade.OrderSettlement;
import com.telveno.android.presenter.activity.app.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 用户余额
 */
public class UserBalanceActivity extends BaseActivity implements OnClickListener, RequestCallback {

	/**余额*/
	private TextView balanceView;
	/**修改密码*/
	private Button updatePwdButton;
	/**返回**/
	private RelativeLayout backView;
	/**余额详情明细**/
	private TextView detailView;

	private OrderSettlement orderSettlement;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_balance);
		initUI();
		// Created after initUI, so balanceView exists before any callback; onStart, which uses
		// this field, runs after onCreate.
		orderSettlement = new OrderSettlement(this);
	}

	private void initUI() {
		balanceView = (TextView) findViewById(R.id.tv_user_balance);
		updatePwdButton = (Button) findViewById(R.id.btn_updata_balance_pwd);
		backView = (RelativeLayout) findViewById(R.id.rl_back);
		detailView = (TextView) findViewById(R.id.tv_balance_detail);

		updatePwdButton.setOnClickListener(this);
		backView.setOnClickListener(this);
		detailView.setOnClickListener(this);

		// Enlarges the back view's touch area by 25 on each side so it is easier to hit.
		ViewUtil.expandTouchArea(backView, 25, 25, 25, 25);
	}

	@Override
	protected void onStart() {
		super.onStart();
		//获取用户余额
		orderSettlement.getOrderBalance();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.tv_balance_detail://余额详情列表
			startActivity(new Intent(this, UserBalanceDetailActivity.class));
			break;
		case R.id.btn_updata_balance_pwd:
			//修改密码
			startActivity(new Intent(this, SetBalancePasswordActivity.class));
			break;
		}
	}

	@Override
	public void onRequestStart(int requestCode) {
		LoadingDialog.show();
	}

	@Override
	public void onRequestSuccess2(int requestCode, int resultCode, String response) {
		LoadingDialog.hide();
		if (response != null) {
			// Only request code 2 is handled; a null response or any other code only hides the
			// loading dialog.
			switch (requestCode) {
			case 2:
				showBalance(response);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onRequestError(int requestCode, Throwable e) {
		LoadingDialog.hide();
	}


	@Override
	protected void onStop() {
		super.onStop();
		LoadingDialog.hide();
	}

	/**
	 * 显示用户余额
	 */
	public void showBalance(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			// getString throws JSONException if result_code, or on "ok" the data.user_money value,
			// is missing; the catch only logs it, so the previous text stays shown.
			String resultCode = jsonObject.getString("result_code");
			if(resultCode.equals("ok")) {
				JSONObject json = jsonObject.getJSONObject("data");
				String money = json.getString("user_money");
				// The value is shown as is after a currency sign; for example, user_money "12.50"
				// becomes ¥12.50.
				balanceView.setText("¥" + money);
			} else {
				LoadingDialogUtil.showToast(this, UiStrings.BUSY_MESSAGE);
				// A non-ok result shows a busy toast and a zero balance instead of keeping the old
				// value.
				balanceView.setText("¥" + "0");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached on both the success path and the parse-failure path.
		LoadingDialogUtil.hideLoading(this); 
	}
}
