/*
 * Lets the user request a verification code for a phone number and enter a new password twice. The
 * send-code button checks the phone field, starts ResendCodeTimer and issues request 0 through
 * RequestManager. This activity receives the callbacks: it shows the loading dialog on start and
 * hides it on success or error. On an error for request 0 the timer is cancelled and its onFinish
 * is called by hand, so the button can be used again. The confirm button only validates the two
 * password fields and reports the first failing rule with a toast.
 */
package com.telveno.android.presenter.activity.trade;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.data.app.Result;
import com.telveno.android.model.app.IParser;
import com.telveno.android.model.app.ResultParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

/**
 * 余额支付：设置支付密码
 *
 */
public class SetBalancePaymentPasswordActivity extends BaseActivity implements View.OnClickListener,RequestListener,IParser {

    private static final String TAG = SetBalancePaymentPasswordActivity.class.getSimpleName();

    private ImageView backIcon;
    private EditText phoneEdit;
    private Button sendCodeButton;
    private EditText codeEdit;
    private EditText pwdEdit;
    private EditText confirmPwdEdit;
    private Button confirmButton;

    /**
     * Created once in initData and reused for every send; while it runs, onTick keeps the send
     * button unclickable.
     */
    private ResendCodeTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.trade_activity_set_balance_pay_pwd);

        initUI();

        initData();
    }

    private void initData() {
        // Runs 9000 ms with a tick every 1000 ms; onTick shows whole seconds left by integer
        // division, so 8400 ms remaining displays 8.
        countDownTimer = new ResendCodeTimer(9 * 1000, 1 * 1000);
    }

    private void initUI() {
        // 返回按钮
        backIcon = (ImageView) findViewById(R.id.iv_title_back);
        // 手机号码输入框
        phoneEdit = (EditText) findViewById(R.id.et_phone_number);
        // 重新获取验证码按钮
        sendCodeButton = (Button) findViewById(R.id.bt_get_state_code);
        // 验证码输入框
        codeEdit = (EditText) findViewById(R.id.et_state_code);
        // 支付密码输入框
        pwdEdit = (EditText) findViewById(R.id.et_password);
        // 确认密码输入框
        confirmPwdEdit = (EditText) findViewById(R.id.et_sure_password);
        // 确认修改按钮
        confirmButton = (Button) findViewById(R.id.bt_sure_updatePwd);

        backIcon.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // 重新获取验证码
            case R.id.bt_get_state_code:
                // 获取输入电话号码
                String phone = phoneEdit.getText().toString().trim();
                // Checks run on the trimmed text, so a field holding only spaces counts as empty.
                if (TextUtils.isEmpty(phone)){
                    Toast.makeText(this,"手机号不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only the length is checked, so any 11 characters pass this step.
                if (phone.length() != 11){
                    Toast.makeText(this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The timer starts before the request is sent, so onTick locks the button until
                // the countdown ends or onRequestError stops it.
                countDownTimer.start();
                getPhoneCheckedCode(phone);
                break;

            // 确认修改
            case R.id.bt_sure_updatePwd:
                // 1.获取页面中的密码以及确认密码
                String pwd = pwdEdit.getText().toString().trim();
                String confirmPwd = confirmPwdEdit.getText().toString().trim();
                // This toast fires only when both fields are empty; if only one is empty the later
                // checks catch it, an empty pwd by the length rule and an empty confirmPwd by the
                // equality rule.
                if (TextUtils.isEmpty(pwd) && TextUtils.isEmpty(confirmPwd)){
                    Toast.makeText(this,"密码与确认密码不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                // 2.密码长度不能小于6位或者大于16位
                if (pwd.length() > 16 || pwd.length() < 6){
                    // The range is inclusive: 6 and 16 characters pass, while 5 or 17 are
                    // rejected. Only pwd is measured, and confirmPwd must then equal it exactly.
                    Toast.makeText(this,"密码长度不能小于6位或者大于16位",Toast.LENGTH_SHORT).show();
                    return;
                }
                // 3.判断两次密码是否一致
                if (!pwd.equals(confirmPwd)){
                    Toast.makeText(this,"两次输入密码不一致",Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }

    }

    @Override
    public Object parse(String json) {
        // Returns null for any input; the code request parses its reply with a ResultParser
        // instead.
        return null;
    }

    @Override
    public void onRequestStart(int requestCode) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int requestCode, int code, Result<?> result) {
        LoadingDialog.hide();

        switch (requestCode) {
            case 0:
                // Request 0 is the verification-code call; the reply's code, message and data are
                // joined into one long toast.
                ToastUtil2.showLongToast(this, result.getResult_code() + result.getResult_msg() + result.getData());
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        LoadingDialog.hide();
        if (requestCode == 0) {
            // cancel() does not invoke onFinish, so it is called directly to restore the button's
            // text and make it clickable again.
            countDownTimer.cancel();
            countDownTimer.onFinish();
            Toast.makeText(this, "获取验证码失败，请重试", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the loading dialog once the screen is no longer visible, so it is not left showing
        // while a request is still in flight.
        LoadingDialog.hide();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Stops pending ticks so onTick and onFinish do not update the button of a destroyed
            // activity; the null check covers an activity destroyed before initData ran.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Sends request code 0 as a GET to the legacy phone-code endpoint, with the phone added by the
     * parameter factory. Replies come back to this activity's onRequestStart, onRequestSuccess or
     * onRequestError.
     */
    private void getPhoneCheckedCode(String phone) {
        // 请求接口
        RequestManager requestManager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance()
                .withMobilePhone(phone);
        requestManager.request(
                0,
                "get",
                ApiEndpoints.UserPhoneCodeLegacy,
                params,
                new ResultParser(),
                this);
    }

    /**
     * 重新获取验证码的倒计时
     */
    class ResendCodeTimer extends CountDownTimer {

        /**
         * Both the total duration and the tick interval are in milliseconds.
         */
        public ResendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Runs when the countdown ends or when onRequestError calls it, re-enabling the button
            // with retry text.
            sendCodeButton.setText("重新验证");
            sendCodeButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disables the button on every tick, so it stays locked for the whole countdown.
            sendCodeButton.setClickable(false);
            sendCodeButton.setText("重新获取" + millisUntilFinished / 1000);
        }
    }


    
}
