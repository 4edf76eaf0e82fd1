/*
 * Lets the user apply part of their account balance, protected by a payment password, to an order
 * being settled. onCreate reads the order amount from the launching extras and asks
 * OrderSettlement for the available balance; a reply of type 2 is parsed by handleUserBalance into
 * user_money and the balance label. On confirm, checkAndPay checks the input against the order
 * amount and that stored balance before asking OrderSettlement to verify the payment conditions. A
 * type-0 reply that approves returns the amount and password to the caller with result code 98 and
 * closes the screen.
 */
package com.telveno.android.presenter.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.UiStrings;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.data.trade.OrderSettlement;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.member.SetBalancePasswordActivity;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *结算页面的使用余额支付页面，确认后可用余额支付检测
 */
public class ConfirmationOfOrderUseBalanceActivity extends BaseActivity implements View.OnClickListener, RequestCallback {
	
	private RelativeLayout backLayout;
	private Button pwdShowButton;//显示密码按钮
	private Button sureButton;//确定按钮
	private EditText pwdEdit;//密码输入框
	private EditText balanceEdit;//使用余额输入框
	private TextView balancePriceView;//可用余额模块
	private TextView modifyPwdView;//修改余额支付密码模块
	private OrderSettlement orderSettlement;
	/**
	 * False means the password is masked; each tap on the show button flips it together with the
	 * button text and the transformation method.
	 */
	private Boolean pwdVisible=false;//显示密码标记
	private String userMoneyCent;//可用余额--分
	/**
	 * Stays null until a successful balance reply; checkAndPay refuses to send a payment check
	 * while it is null.
	 */
	private String user_money;//可用余额
	private String balanceInput;//输入用于支付的余额
	private String pwdInput;//输入的支付密码
	/**
	 * Kept as text and parsed with Float.parseFloat on each confirm, so it must hold a numeric
	 * string.
	 */
	private String order_amount;
	private String surplusVal;
	private float balanceValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_activity_user_balance);
		// Expects extras carrying order_amount and surplus_val.
		Bundle bundle = getIntent().getExtras();
		order_amount = bundle.getString("order_amount");
		surplusVal = bundle.getString("surplus_val");
		orderSettlement = new OrderSettlement(this);
		orderSettlement.getOrderBalance();
		Logger.logInfo("trade","  surplus_val  "+surplusVal);
		initUI();
	}
	
	private void initUI() {
		backLayout=(RelativeLayout) findViewById(R.id.rl_back);
		balancePriceView=(TextView) findViewById(R.id.tv_user_balance_price);
		pwdEdit=(EditText) findViewById(R.id.et_user_balance_pwd);
		balanceEdit=(EditText) findViewById(R.id.et_user_balance);
		pwdShowButton=(Button) findViewById(R.id.bt_balance_pwd_show);
		sureButton=(Button) findViewById(R.id.bt_user_balance_sure);
		modifyPwdView=(TextView) findViewById(R.id.tv_user_balance_modify_pwd);

		backLayout.setOnClickListener(this);
		pwdShowButton.setOnClickListener(this);
		modifyPwdView.setOnClickListener(this);
		sureButton.setOnClickListener(this);

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back://返回按钮
			finish();
			break;
		case R.id.bt_balance_pwd_show://显示密码按钮
			if (!pwdVisible) {//标记为假时，切换为明文显示密码
				pwdShowButton.setText("不显示");
				pwdVisible=pwdVisible?false:true;
				pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}else{//标记为真时，切换为密文显示密码
				pwdShowButton.setText("显示");
				pwdVisible=pwdVisible?false:true;
				pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			// Puts the caret back at the end of the text after the transformation method is
			// swapped.
			pwdEdit.setSelection(pwdEdit.getText().toString().length());
			break;
		case R.id.bt_user_balance_sure://确定按钮
			// Both values are kept in fields because handlePayCondition sends these exact strings
			// back to the caller once the server approves.
			balanceInput = balanceEdit.getText().toString();
			pwdInput = pwdEdit.getText().toString();
			checkAndPay(balanceInput,pwdInput);
			break;
		case R.id.tv_user_balance_modify_pwd://修改余额支付密码模块
			startActivity(new Intent(ConfirmationOfOrderUseBalanceActivity.this, SetBalancePasswordActivity.class));
			break;
		default:
			break;
		}
	}

	public void checkAndPay(String balanceInput,String pwdInput){
		// Both fields must be non-empty; otherwise an empty amount is reported first, and only
		// then a missing password.
		if(balanceInput != null && !balanceInput.equals("")&& pwdInput != null && !pwdInput.equals("")){
			// An input that does not parse as a float is refused, and so is a confirm before
			// handleUserBalance has stored a balance.
			try {
				balanceValue = Float.parseFloat(balanceInput);
			} catch (NumberFormatException e) {
				LoadingDialogUtil.showToast(this, "请输入正确的金额");
				return;
			}
			float order_amount_float = Float.parseFloat(order_amount);
			DecimalFormat df = new DecimalFormat(".00");
			df.format(balanceValue);
			df.format(order_amount_float);
			Logger.logInfo("trade"," balance " + balanceValue + "  order_amount  "  + order_amount_float + "   " + balanceInput);
			// Checks run in order: order total, then whether a balance is known, then the balance
			// itself; only input passing all three is sent. Example: order 50.00, balance 30.00,
			// input 40 passes the first check, fails the third and shows the over-balance toast.
			if (balanceValue > order_amount_float){

				LoadingDialogUtil.showToast(this, "您输入的余额超过您应支付的余额");

			} else if (user_money == null) {

				LoadingDialogUtil.showToast(this, UiStrings.BUSY_MESSAGE);

			} else if (balanceValue > Float.parseFloat(user_money)) {

				LoadingDialogUtil.showToast(this, "您输入的余额超过了您的可用余额");

			}else{
				// The server's answer to this check comes back as type 0 and is handled by
				// handlePayCondition.
				orderSettlement.checkOrderBalancePayInfo(balanceValue, pwdInput);
			}
			Logger.logInfo("trade",balanceInput);
		} else if(balanceInput == null || balanceInput.equals("")){
			LoadingDialogUtil.showToast(this,"请输入使用余额");
		} else {
			LoadingDialogUtil.showToast(this,"请输入密码");
		}



	}
	
    @Override
    public void onRequestStart(int requestType) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess2(int configType,int id, String result) {
    	Log.i("userBalance", "userBalanceData："+result);
        LoadingDialog.hide();
        if (result != null) {
            switch (configType) {
            	case 0://检测支付条件，返回处理方法
                    handlePayCondition(result);
            		break;
            	case 2://获取可用余额，返回处理方法
					handleUserBalance(result);
					break;
            	default:
            		break;
            }
        }
    }

    @Override
    public void onRequestError(int configType,Throwable error) {
        LoadingDialog.hide();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoadingDialog.hide();
    }
    
	/**
	 * 获取可用余额返回处理方法
	 */
	public void handleUserBalance(String result){
		// Expects result_code plus a data object with user_money and user_money_cent. On a non-ok
		// code the label shows 0.00 but user_money keeps its earlier value; a JSON error is only
		// printed.
		try{
            JSONObject localJSONObject = new JSONObject(result);
            String result_code = localJSONObject.getString("result_code");
            if(result_code.equals("ok")){
            	JSONObject dataObject = localJSONObject.getJSONObject("data");
            	user_money = dataObject.getString("user_money");
            	userMoneyCent = dataObject.getString("user_money_cent");
            	balancePriceView.setText("¥"+user_money);
            }else{
            	LoadingDialogUtil.showToast(this,UiStrings.BUSY_MESSAGE);
            	balancePriceView.setText("¥ 0.00");
            }
		}catch (JSONException e) {
			e.printStackTrace();
		}
		LoadingDialogUtil.hideLoading(this);
	}
	
	/**
	 * 检测支付条件返回处理方法
	 */
	public boolean handlePayCondition(String result){
		// Approval needs result_code "ok" and result_msg equal to the exact text below; an "error"
		// code shows result_msg as a toast, and any other code does nothing. The returned flag is
		// true only on approval.
		boolean isPayEligible = false;
		try{
            JSONObject localJSONObject = new JSONObject(result);
            String result_code = localJSONObject.getString("result_code");
            String result_msg = localJSONObject.getString("result_msg");
            if(result_code.equals("ok".trim())&&result_msg.equals("满足支付条件".trim())){
                //满足支付条件时，把使用的余额和支付密码回传给结算页面
            	isPayEligible=true;
            	Bundle extras = new Bundle();
            	// The amount is returned as the raw text typed, not the parsed float.
            	extras.putString("user_balance", balanceInput);
            	extras.putString("user_balance_pay", pwdInput);
            	Intent mIntent = new Intent(ConfirmationOfOrderUseBalanceActivity.this,OrderClearingActivity.class);				
            	mIntent.putExtras(extras);
            	// The caller must match result code 98 to read these extras; the component set on
            	// the intent plays no part in delivering the result.
            	setResult(98, mIntent);
            	finish();
            }else if(result_code.equals("error".trim())){
            	LoadingDialogUtil.showToast(this,""+result_msg);
            }
		}catch(JSONException e){
			e.printStackTrace();
		}
		return isPayEligible;
	}
}
