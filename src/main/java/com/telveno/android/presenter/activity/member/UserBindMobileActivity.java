/*
 * Binds a phone number to the account in two steps: first a verification code is fetched, then the
 * number and code are submitted. Tapping the code label validates the number, starts a 59-second
 * VerifyCodeTimer that locks the label, and calls getPhoneCheckedCode. Tapping the bind label
 * sends the stored number and the typed code through submitLogin. Responses of request type
 * REQUEST_VERIFY_CODE go to handleBindResult, which toasts the server message and, on "ok",
 * returns RESULT_BOUND with that message to the caller and finishes.
 */
package com.telveno.android.presenter.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.config.ApiClient;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.presenter.activity.app.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机界面
 */
public class UserBindMobileActivity extends BaseActivity implements android.view.View.OnClickListener,RequestCallback {

    /**
     * Counts down the resend delay shown on tv_verification_code; cancelled in onDestroy.
     */
    private VerifyCodeTimer Vtimer;
    private TextView tv_verification_code;
    private EditText et_user_bindNumber, et_verification_bindNumber;
    private TextView tv_bind_usernumber;
    private RelativeLayout rl_back;
    private ApiClient tokenUtil;
    private static final String TAG = UserBindMobileActivity.class.getSimpleName();
    /**
     * onRequestSuccess2 handles only this request type; any other type is dropped once the dialog
     * is hidden.
     */
    private static final int REQUEST_VERIFY_CODE = 0;
    /**
     * Result code passed to setResult after a successful bind; 1 equals
     * Activity.RESULT_FIRST_USER, so callers can tell it apart from RESULT_OK (-1).
     */
    private static final int RESULT_BOUND = 1;
    //存储手机号
    private String mobile;
    //存储验证码
    private String checkCode;
    private boolean isCheck = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bind_user_number);
        tokenUtil = new ApiClient(this);
        initUI();

    }

    /**
     * 初始化视图
     */
    private void initUI() {
        // 59000 ms with 1000 ms ticks: the label counts down from about 58, and onFinish makes it
        // clickable again.
        Vtimer = new VerifyCodeTimer(59000, 1000);
        et_user_bindNumber = (EditText) findViewById(R.id.et_user_bindNumber);
        et_verification_bindNumber = (EditText) findViewById(R.id.et_verification_bindNumber);
        tv_verification_code = (TextView) findViewById(R.id.tv_verification_code);
        tv_bind_usernumber = (TextView) findViewById(R.id.tv_bind_usernumber);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);


        tv_verification_code.setOnClickListener(this);
        tv_bind_usernumber.setOnClickListener(this);
        rl_back.setOnClickListener(this);

        et_user_bindNumber.setOnFocusChangeListener(mhintListener);
        et_verification_bindNumber.setOnFocusChangeListener(mhintListener);

        ViewUtil.btt_underline_interaction(rl_back, 25, 25, 25, 25);
    }

    View.OnFocusChangeListener mhintListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText e = (EditText) v;
            if (hasFocus) {// 获得焦点（点击时

                e.setTag(e.getHint().toString());// 寄存hint值

                e.setHint("");// 清空hint

            } else {// 失去焦点

                e.setHint(e.getTag().toString());// 恢复hint值
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verification_code: {//获得验证码
                //保存手机号
                mobile = et_user_bindNumber.getText().toString();
                // mobile is captured only here, when a code is requested, so later edits to the
                // number field do not change what submitVerifyCode sends.
                requestVerifyCode(mobile);
            }
            break;
            case R.id.tv_bind_usernumber: {//提交验证码进行手机绑定
                submitVerifyCode();
            }
            break;
            case R.id.rl_back: {
                finish();
            }
            break;
            default:
                break;
        }
    }

    /**
     * 提交验证码进行手机绑定
     */
    private void submitVerifyCode(){
        // Checks run in order: an empty code is reported first, then an empty mobile, which means
        // the code label was never tapped with a number filled in.
        checkCode = et_verification_bindNumber.getText().toString();
        if (TextUtils.isEmpty(checkCode)){
            LoadingDialogUtil.showToast(this,"请输入验证码");
        }else if (TextUtils.isEmpty(mobile)){
            LoadingDialogUtil.showToast(this,"请先获取验证码");
        }else {
            tokenUtil.submitLogin(mobile,checkCode);
        }
    }

    @Override
    public void onRequestStart(int requestType) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestError(int requestType, Throwable error) {
        LoadingDialog.hide();
    }

    @Override
    public void onRequestSuccess2(int requestType, int statusCode,
                                  String responseString) {
        LoadingDialog.hide();
        // A null body is dropped after the dialog is hidden; a non-null body is routed by
        // requestType.
        if (responseString != null) {
            switch (requestType) {
                case REQUEST_VERIFY_CODE://绑定手机的回调
                    handleBindResult(responseString);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoadingDialog.hide();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer first stops onTick and onFinish from touching the label after the
        // activity is destroyed.
        Vtimer.cancel();
        super.onDestroy();
    }


    /**
     * 请求手机绑定验证码
     *
     * @param phone
     *         手机号
     */
    private void requestVerifyCode(String phone) {
        // Empty input and a bad format get different toasts. Only a number passing isValidMobile
        // starts the countdown, and it starts before the request, so the label stays locked even
        // if the request fails.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        }
        else if (isValidMobile(phone)) {
            Vtimer.start();
            //"请求验证码"
            tokenUtil.getPhoneCheckedCode(phone);
        }
        else {
            Toast.makeText(this, "手机格式有误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Accepts exactly 11 digits: a 1, then one of 3 to 9, then nine more, because matches tests
     * the whole string. For example 13000000000 passes, while 12000000000 and the ten-digit
     * 1300000000 fail.
     */
    public static boolean isValidMobile(String mTel) {
        if (TextUtils.isEmpty(mTel)) {
            return false;
        }
        String regExp = "[1][3456789]\\d{9}";
        return mTel.matches(regExp);
    }

    /**
     * 更新数据和UI
     */
    private void handleBindResult(String result) {
        // If result_code or result_msg is missing, JSONException is thrown and only printed, so no
        // toast is shown.
        try {
            JSONObject obj = new JSONObject(result);
            String result_code =obj.getString("result_code");
            String result_msg = obj.getString("result_msg");

            // Both branches toast result_msg; only "ok" also puts it in the result intent under
            // "result_msg" and closes the screen.
            if(result_code.equals("ok")){
                LoadingDialogUtil.showToast(this,result_msg);
                Bundle data = new Bundle();
                data.putString("result_msg", result_msg);
                Intent intent = new Intent(this, AccountSettingActivity.class);
                intent.putExtras(data);
                this.setResult(RESULT_BOUND, intent);
                finish();
            }else {
                LoadingDialogUtil.showToast(this,result_msg);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tv_verification_code.setText("重新验证");
            tv_verification_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Setting clickable on every tick keeps the label disabled for the whole countdown.
            // Integer division truncates, so 58999 ms shows as 58.
            tv_verification_code.setClickable(false);
            tv_verification_code.setText("重新获取" + (millisUntilFinished / 1000));
        }
    }

}
