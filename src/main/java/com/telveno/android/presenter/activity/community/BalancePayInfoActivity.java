/*
 * Lets the user pay an order from account balance; the order is identified by the order_sn extra.
 * On every start it reloads the order's pay info. A response handled as request type 0 then shows
 * one of two layouts: an "ok" result shows the SMS-code and password form with the account's phone
 * number, and any other result shows a layout that links to SetBalancePasswordActivity. The SMS
 * button asks for a code, and a successful type 1 response starts a 59-second countdown on that
 * button. The pay button checks both inputs and submits them with orderSn, and a successful type 2
 * response opens PaySuccessActivity.
 */
package com.telveno.android.presenter.activity.community;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.presenter.activity.member.SetBalancePasswordActivity;
import com.telveno.android.presenter.activity.trade.PaySuccessActivity;
import com.telveno.android.presenter.activity.trade.PublicBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BalancePayInfoActivity extends PublicBaseActivity implements RequestCallback {
    private TextView setPasswordLink;
    private LinearLayout hasPasswordLayout;
    private LinearLayout noPasswordLayout;
    private TextView phoneNumberView;
    private TextView smsButton;
    private EditText smsCodeInput;
    private EditText payPasswordInput;
    private TextView payNowButton;
    /**
     * Order number from the launching Intent; it is used to load the pay info, to submit the
     * payment and as the extra passed to PaySuccessActivity.
     */
    private String orderSn;

    @Override
    public String getTitleText() {
        return "余额支付";
    }

    @Override
    public int getLayoutBackgroundRes() {
        return 0;
    }

    @Override
    public int getRightButtonRes() {
        return 0;
    }

    @Override
    public boolean isRightButtonVisible() {
        // The title bar's right button is hidden, which is why onRightButtonClick has an empty
        // body.
        return false;
    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_balance_pay_info,null);
        // 有支付密码
        hasPasswordLayout = (LinearLayout) view.findViewById(R.id.linear_haspsw);
        // Both form layouts start hidden, and only the type 0 response makes one of them visible.
        // Until that reply arrives, or if it fails to parse, neither the form nor the set-password
        // link is shown.
        hasPasswordLayout.setVisibility(View.GONE);
        // 手机号码
        phoneNumberView = (TextView) view.findViewById(R.id.tv_phone_number);
        //验证码获取
        smsButton = (TextView) view.findViewById(R.id.tv_get_checkedpsw);
        // The selected state marks the countdown: onTick sets it to true and onFinish resets it to
        // false.
        smsButton.setSelected(false);
        //验证码输入框
        smsCodeInput = (EditText) view.findViewById(R.id.et_check_sms);
        //支付密码输入框
        payPasswordInput = (EditText) view.findViewById(R.id.et_sms_psw);
        //立即支付
        payNowButton = (TextView) view.findViewById(R.id.tv_paynow);
        // 没有有支付密码
        noPasswordLayout = (LinearLayout) view.findViewById(R.id.linear_nopsw);
        noPasswordLayout.setVisibility(View.GONE);
        //设置支付密码
        setPasswordLink = (TextView) view.findViewById(R.id.tv_goto_setpsw);
        return view;
    }

    @Override
    public void onContentAdded() {
        // All three buttons go through onClick below, which dispatches on the view id.
        smsButton.setOnClickListener(this);
        payNowButton.setOnClickListener(this);
        setPasswordLink.setOnClickListener(this);
    }

    @Override
    public void initData() {
        //获取上一个页面传过来的order_sn
        orderSn = getIntent().getStringExtra("order_sn");
        // Replies come back to this activity as the RequestCallback, and onRequestSuccess2 sorts
        // them by requestType.
        loadOrderInfo(orderSn);
        // 59000 ms with 1000 ms ticks, so the label counts down from about 59.
        // millisUntilFinished/1000 truncates, so 58999 shows as 58. The timer is only built here;
        // a successful type 1 response starts it.
        countDownTimer = new SmsCountDownTimer(59000, 1000);
    }


    @Override
    protected void onStart() {
        super.onStart();
        //重新加载数据
        initData();

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, before the ids handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_goto_setpsw:
                Intent intent = new Intent(this, SetBalancePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_get_checkedpsw://获取验证码
                // This screen passes no phone number with the code request. The countdown starts
                // only when a response handled as type 1 reports ok.
                RequestApi.getCodeNoPhone(this);
                break;
            case R.id.tv_paynow://立即支付
                submitPay();
                break;
            default:
                break;
        }
    }

    private void loadOrderInfo(String orderSn) {
        RequestApi.balancePayInfo(orderSn, this);
    }

    /**
     * Checks the SMS code first and the pay password second, both after trimming. The first empty
     * one gets a toast and no request is sent. For example, a filled code with a password of only
     * spaces trims to empty and stops at the second check.
     */
    private void submitPay() {
        String smsCode = smsCodeInput.getText().toString().trim();
        String payPassword = payPasswordInput.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            LoadingDialogUtil.showToast(this,"手机验证码不能为空");
        } else if (TextUtils.isEmpty(payPassword)) {
            LoadingDialogUtil.showToast(this,"支付密码不能为空");
        } else {
            RequestApi.balancePay(orderSn, smsCode, payPassword, this);
        }
    }

    /**
     * Created in initData, started on a successful type 1 response and cancelled in onDestroy.
     */
    SmsCountDownTimer countDownTimer;

    @Override
    public void onRequestStart(int requestType) {
        // Each request shows the shared loading dialog; both the success path and the error path
        // hide it again.
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess2(int requestType, int code, String result) {
        // The dialog is hidden before parsing, so a reply that fails to parse cannot leave it on
        // screen.
        LoadingDialog.hide();
        switch (requestType) {
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when a key is absent. A reply missing any of
                    // these three keys therefore ends in the catch, and both layouts stay hidden.
                    String result_code = jsonObject.getString("result_code");
                    String error_code = jsonObject.getString("error_code");
                    String result_msg = jsonObject.getString("result_msg");
                    Logger.logError("result_code", "----" + result_code);
                    // An "ok" result shows the pay form and puts data.mob in the phone view; any
                    // other result shows the set-password layout instead.
                    if ("ok".equals(result_code)) {
                        hasPasswordLayout.setVisibility(View.VISIBLE);
                        noPasswordLayout.setVisibility(View.GONE);
                        JSONObject datajson = jsonObject.getJSONObject("data");
                        if (datajson != null) {
                            String mob = datajson.getString("mob");
                            phoneNumberView.setText(mob);
                        }
                    } else {
                        hasPasswordLayout.setVisibility(View.GONE);
                        noPasswordLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String result_code = jsonObject.getString("result_code");
                    String error_code = jsonObject.getString("error_code");
                    String result_msg = jsonObject.getString("result_msg");
                    Logger.logError("result_code", "----" + result_code);
                    if ("ok".equals(result_code)) {
                        // Only an ok reply starts the countdown; a failed code request leaves the
                        // button clickable.
                        countDownTimer.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String result_code = jsonObject.getString("result_code");
                    String error_code = jsonObject.getString("error_code");
                    String result_msg = jsonObject.getString("result_msg");
                    Logger.logError("result_code", "----" + result_code);
                    // The server message is shown whatever the outcome. Only an ok result opens
                    // PaySuccessActivity, and since finish is not called this activity stays in
                    // the back stack.
                    LoadingDialogUtil.showToast(this,result_msg);
                    if("ok".equals(result_code)){
                        startActivity(new Intent(this, PaySuccessActivity.class).putExtra("order_sn",orderSn));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestError(int requestType, Throwable tr) {
        // A failure only hides the dialog; no message is shown and the layouts keep their current
        // state.
        LoadingDialog.hide();
    }

    /**
     * Drives the SMS button's label, clickability and selected state; it is an inner class so it
     * can reach smsButton.
     */
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //倒计时结束
            smsButton.setText("重新验证");
            // Makes the button clickable again so the user can request another code.
            smsButton.setClickable(true);
            smsButton.setSelected(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //倒计时中
            smsButton.setClickable(false);
            // Whole seconds remaining; for example, 42300 ms shows 42.
            smsButton.setText("重新获取" + millisUntilFinished / 1000);
            smsButton.setSelected(true);
            //按钮上显示倒计时数字
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoadingDialog.hide();
        if (countDownTimer != null) {
            // Cancels the countdown so no tick or finish callback touches the views after the
            // activity is destroyed.
            countDownTimer.cancel();
        }
    }
}
