/*
 * Lets the user set a new password after proving ownership of a phone number with a texted code.
 * The code button checks the number, starts a 59-second countdown that locks the button, and asks
 * ApiClient to send the code. The submit button checks both password fields and passes code, phone
 * and both passwords to ApiClient.submitRegister. Replies arrive through the RequestCallback
 * methods: the loading dialog is hidden, and for request code 2 the JSON reply is parsed, a toast
 * shows its message, and the screen closes on an "ok" result code.
 */
package com.telveno.android.presenter.activity.member;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.telveno.android.R;
import com.telveno.android.config.ApiClient;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SetBalancePasswordActivity extends BaseActivity implements
		OnClickListener, RequestCallback {
	
	private static final String TAG = "SetBalancePasswordActivity";
	private Button getCodeButton;
	private SendCodeCountDownTimer sendCodeTimer;
	private RelativeLayout rlBack;
	private EditText phoneEdit;
	private EditText stateCodeEdit;
	private EditText pwdEdit,surePwdEdit;
	private Button updatePwdButton;
	private ApiClient presenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_activity_set_balance_pay_pwd);
		initUI();
		initData();
	}
	
	private void initData() {
		presenter = new ApiClient(this);	
		// The countdown runs 59000 ms with a tick every 1000 ms, so onTick shows whole seconds
		// left by integer division (58500 / 1000 = 58), counting down from about 59.
		sendCodeTimer = new SendCodeCountDownTimer(59 * 1000, 1000);
	}

	private void initUI() {
		rlBack = ((RelativeLayout) findViewById(R.id.rl_back));
		phoneEdit = ((EditText) findViewById(R.id.et_phone_number));
		getCodeButton = ((Button) findViewById(R.id.bt_get_state_code));
		stateCodeEdit = ((EditText) findViewById(R.id.et_state_code));
		pwdEdit = ((EditText) findViewById(R.id.et_password));
		surePwdEdit = ((EditText) findViewById(R.id.et_sure_password));
		updatePwdButton = ((Button) findViewById(R.id.bt_sure_updatePwd));
		rlBack.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		updatePwdButton.setOnClickListener(this);
		ViewUtil.expandTouchArea(rlBack, 25, 25, 25, 25);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.bt_get_state_code:
			// The number is passed untrimmed, so leading or trailing spaces make it fail the
			// pattern in isPhoneValid, although submitUpdatePwd sends it trimmed.
			String phone = phoneEdit.getText().toString();
			requestStateCode(phone);
			break;

		case R.id.bt_sure_updatePwd:
			submitUpdatePwd();
			break;
		default:
			break;
		}
		
	}
	
	
	/**
	 * 判断电话合法性 并发送请求
	 */
	private void requestStateCode(String phone) {
		if (phone == null) {
			Toast.makeText(SetBalancePasswordActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
		}else {
			if (isPhoneValid(phone)) {
				// The countdown starts before the request is sent, and onRequestError does not
				// stop it, so the button stays locked for the full countdown even when sending the
				// code fails.
				sendCodeTimer.start();
				//请求服务器端发送手机验证码
				presenter.getPhoneCheckedCode(phone);
			} else {
				Toast.makeText(SetBalancePasswordActivity.this,"手机格式有误" , Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Returns false for null or empty input; otherwise the whole string must be an 11-digit number
	 * starting with 1 whose second digit is 3 to 9, e.g. "13812345678" passes, while "12812345678"
	 * and the 12-digit "138123456789" fail, since String.matches needs a full match.
	 */
	public static boolean isPhoneValid(String phone) {
		if (TextUtils.isEmpty(phone)) {
			return false;
		} else {
			String check = "[1][3456789]\\d{9}";
			return phone.matches(check);
		}
	}
	
	
	/**
	 * A non-static inner class, so its callbacks can reach getCodeButton on the activity.
	 */
	class SendCodeCountDownTimer extends CountDownTimer {

		public SendCodeCountDownTimer(long millisInFuture,
				long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getCodeButton.setText("重新验证");
			getCodeButton.setClickable(true);//重新获得点击
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Clickability is switched off on every tick and only restored in onFinish; once
			// cancel() runs in onDestroy, onFinish is not called.
			getCodeButton.setClickable(false);//设置不能点击
			getCodeButton.setText("重新获取" + millisUntilFinished / 1000);//设置倒计时时间
		}
	}
	
	/**提交修改支付密码**/
	private void submitUpdatePwd() {
		String pwd = pwdEdit.getText().toString().trim();
		String surePwd = surePwdEdit.getText().toString().trim();
		String stateCode = stateCodeEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim();
		// This message shows only when both fields are empty. If just one is empty, the checks
		// below still catch it: an empty pwd fails the length check, and an empty surePwd with a
		// valid pwd fails the equality check.
		if (TextUtils.isEmpty(pwd) && TextUtils.isEmpty(surePwd)) {
			Toast.makeText(SetBalancePasswordActivity.this, "密码与确认密码不能为空", Toast.LENGTH_SHORT)
					.show();
		} else {
			// Length is taken after trim and 6 to 16 characters inclusive are accepted, e.g.
			// "12345" is rejected and "123456" is accepted.
			if (pwd.length() > 16 || pwd.length() < 6) {
				Toast.makeText(SetBalancePasswordActivity.this, "密码长度不能小于6位或者大于16位", Toast.LENGTH_SHORT)
						.show();
			} else {
				if (!pwd.equals(surePwd)) {
					Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT)
							.show();
				} else {
					// The code and phone are sent as typed (trimmed) without their own checks
					// here, so either may be empty.
					presenter.submitRegister(stateCode, phone, pwd, surePwd);
				}
			}
		}
	}

	@Override
	public void onRequestStart(int requestCode) {
		LoadingDialog.show();
	}

	@Override
	public void onRequestSuccess2(int requestCode, int code, String data) {
		LoadingDialog.hide();
		if (data != null) {
			switch (requestCode) {
			case 2:
				Log.i("----data", data+"");
				parseResult(data);
				break;
			}
		}
		
	}
	
	/**
	 * getString throws JSONException when result_code or result_msg is missing; the exception is
	 * only printed, so no toast appears and the screen stays open. With "ok" the message is shown
	 * and the screen closes; otherwise the message is shown and the user can correct the input and
	 * retry.
	 */
	public void parseResult(String result) {
		
		try {
			JSONObject jsonObject = new JSONObject(result);
			String result_code = jsonObject.getString("result_code");
			String result_msg = jsonObject.getString("result_msg");
			if (result_code.equals("ok")) {
				LoadingDialogUtil.showToast(this, result_msg);
				finish();
			} else {
				LoadingDialogUtil.showToast(this, result_msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onRequestError(int requestCode, Throwable error) {
		LoadingDialog.hide();
	}

	/**
	 * 当前页面停止时，调用对话框消失
	 */
	@Override
	protected void onStop() {
		super.onStop();
	    LoadingDialog.hide();
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled first, so no tick or finish callback touches getCodeButton after
		// the activity is destroyed.
		sendCodeTimer.cancel();
		super.onDestroy();
	}
	
}
