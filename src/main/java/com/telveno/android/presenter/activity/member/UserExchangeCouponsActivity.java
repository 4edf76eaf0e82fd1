/*
 * Lets the user redeem a coupon code bound to a phone number. Tapping the get-code view checks the
 * phone format, starts a 59-second countdown that locks that view, and asks ApiClient for an SMS
 * code; the exchange button checks the inputs and calls submitPassword. Responses come back
 * through the RequestCallback methods, which route request code 2 to handleExchangeResult and 3 to
 * handleCheckCodeResult. A failed exchange whose response sets captcha_enabled shows the
 * picture-code row and requests a picture code, which is stored in picCode and shown. Later
 * submissions must match it before anything is sent. picCodeRequired is set by each exchange
 * response and read by submitExchange.
 */
package com.telveno.android.presenter.activity.member;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.config.ApiClient;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
* 个人中心-输入优惠券兑换码页面
*/
public class UserExchangeCouponsActivity extends BaseActivity implements View.OnClickListener, RequestCallback {

    //优惠券申请码输入框
    private EditText couponNumberEdit;
    //申请优惠券的手机号输入框
    private EditText telEdit;
    //申请优惠券的验证码输入框
    private EditText checkCodeEdit;
    //兑换优惠券按钮
    private Button exchangeButton;
    //返回上页面按钮
    private RelativeLayout backLayout;
    //获得验证码按钮
    private TextView getCodeView;
    //图形验证码显示文本框
    private TextView picCodeView;
    //图形验证码输入框
    private EditText picCodeEdit;
    //优惠券相关接口请求
    private ApiClient couponApi;
    //图形验证码获取的验证码的值
    private String picCode;
    //验证码定时器
    private CouponCountDownTimer countDownTimer;
    //图形验证码显示的线性布局
    private LinearLayout picCodeLayout;
    //记录是否需要图形验证码
    private boolean picCodeRequired = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_exchange_coupons);
        initUI();
    }

    /**
     * 提交兑换密码数据
     */
    private void submitExchange() {
        String tel = telEdit.getText().toString().trim();
        String couponNumber = couponNumberEdit.getText().toString().trim();
        String checkCode = checkCodeEdit.getText().toString().trim();
        // Fields are checked in the order code, phone, SMS code, so only the first empty one is
        // reported; after trim() a field holding only spaces counts as empty.
        if (couponNumber.equals("") || couponNumber == null) {
            LoadingDialogUtil.showToast(this, "请输入优惠券兑换码");
        } else if (tel.equals("") || tel == null) {
            LoadingDialogUtil.showToast(this, "请输入手机号");
        } else if (checkCode.equals("") || checkCode == null) {
            LoadingDialogUtil.showToast(this, "请输入手机验证码");
        } else {
            // The loading indicator is shown before the picture-code checks, so each local
            // rejection below must hide it again before its toast.
            LoadingDialogUtil.showLoading(this);
            if (picCodeRequired) { // 需要图形验证码，则需要验证验证码是否输入正确
                String picCodeInput = picCodeEdit.getText().toString().trim();
                if (picCodeInput.equals("") || picCodeInput == null) {// 图形验证码为空
                    LoadingDialogUtil.hideLoading(this);
                    LoadingDialogUtil.showToast(this, "请输入图形验证码");
                } else if (!picCodeInput.equals(picCode)) {// 图形验证码输入错误
                    LoadingDialogUtil.hideLoading(this);
                    LoadingDialogUtil.showToast(this, "验证码错误，请重新输入");
                } else {// 图形验证码输入正确，执行兑换操作
                    couponApi.submitPassword(couponNumber, checkCode, tel, picCodeInput);
                }
            } else {
                // With no picture code required, null is sent in its place.
                couponApi.submitPassword(couponNumber, checkCode, tel, null);
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initUI() {
        // 59000 ms in total with 1000 ms ticks; onTick shows the whole seconds left, e.g. 42500 ms
        // remaining displays 42, because integer division drops the fraction.
        countDownTimer = new CouponCountDownTimer(59000, 1000);
        // Created here, so the click handlers that use couponApi depend on onCreate having called
        // initUI first.
        couponApi = new ApiClient(this);
        couponNumberEdit = (EditText) findViewById(R.id.et_exchange_coupons_number);
        telEdit = (EditText) findViewById(R.id.et_coupons_userTelNum);
        checkCodeEdit = (EditText) findViewById(R.id.et_user_coupons_Tel_checkcode);
        getCodeView = (TextView) findViewById(R.id.bt_get_coupons_checkcode);
        exchangeButton = (Button) findViewById(R.id.bt_exchange_coupons);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        picCodeEdit = (EditText) findViewById(R.id.et_checkPicCode_coupons);
        // This row's visibility changes only in handleExchangeResult, according to
        // captcha_enabled.
        picCodeLayout = (LinearLayout) findViewById(R.id.ll_CheckPicCode_coupons);
        picCodeView = (TextView) findViewById(R.id.tv_checkPicCode_coupons);
        ViewUtil.expandTouchArea(backLayout, 25, 25, 25, 25);
        backLayout.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);
    }

    /**
     * 点击事件监听器
     *
     * @param v 各种控件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back://返回上页面按钮
                finish();
                break;
            case R.id.bt_get_coupons_checkcode://获得验证码按钮
                // getText().toString() gives "" for an empty field, which isValidPhone rejects, so
                // the user sees the format error toast.
                requestCheckCode(telEdit.getText().toString().trim());
                break;
            case R.id.bt_exchange_coupons://兑换优惠券按钮
                submitExchange();
                break;
            default:
                break;
        }
    }

    /**
     * 请求回调接口
     *
     * @param requestCode 请求的标识码
     */
    @Override
    public void onRequestStart(int requestCode) {
        // Shows the shared LoadingDialog for any request of this activity, whatever its request
        // code.
        LoadingDialog.show();
    }

    /**
     * 请求回调接口
     *
     * @param requestCode  请求的标识码
     * @param resultCode   结果操作码
     * @param responseView 结果返回的信息
     */
    @Override
    public void onRequestSuccess2(int requestCode, int resultCode, String responseView) {
        // The dialog is hidden before dispatch; a null response body is dropped silently.
        LoadingDialog.hide();
        if (responseView != null) {
            // Request code 2 is the exchange result and 3 the picture code result; any other code
            // is ignored.
            switch (requestCode) {
                //兑换优惠券请求结果
                case 2:
                    Log.i("coupons", responseView);
                    handleExchangeResult(responseView);
                    break;
                //图形验证码请求结果
                case 3:
                    handleCheckCodeResult(responseView);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 请求回调接口
     *
     * @param requestCode   请求的标识码
     * @param responseThrow 请求失败的信息
     */
    @Override
    public void onRequestError(int requestCode, Throwable responseThrow) {
        // Failures only hide the dialog; the countdown keeps running and no message is shown.
        LoadingDialog.hide();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before the activity is torn down so that later ticks do not update getCodeView
        // on a destroyed screen.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the dialog when the screen leaves the foreground, so it does not stay up while a
        // request is still pending.
        LoadingDialog.hide();
    }

    /**
     * 判断手机号码是否有效
     *
     * @param mobiles 手机号码
     * @return 手机号码有效性
     */
    public static boolean isValidPhone(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        } else {
            // The whole string must be 11 digits: a 1, then one of 3–9, then nine more digits;
            // e.g. 13812345678 matches, while 12812345678 or a 10-digit number does not.
            Pattern p = Pattern.compile("[1][3456789]\\d{9}");
            Matcher m = p.matcher(mobiles);
            return m.matches();
        }
    }

    /**
     * 请求获得验证码
     *
     * @param mobileStr 手机号码
     */
    private void requestCheckCode(String mobileStr) {
        if (mobileStr == null) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else {
            if (isValidPhone(mobileStr)) {
                // The countdown starts before the request is sent and runs whatever the request's
                // outcome is.
                countDownTimer.start();
                couponApi.getPhoneCheckedCode(mobileStr);
            } else {
                Toast.makeText(this, "手机格式有误,请检查", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 处理兑换优惠券请求的结果
     *
     * @param responseView 请求兑换优惠券接口返回的信息
     */
    private void handleExchangeResult(String responseView) {
        // Hides the loading state opened in submitExchange before the response is parsed.
        LoadingDialogUtil.hideLoading(this);
        try {
            JSONObject rootJson = new JSONObject(responseView);
            String resultCode = rootJson.getString("result_code");
            String resultMsg = rootJson.getString("result_msg");
            // Read before result_code is checked, so "data" and captcha_enabled must be present
            // even on success; if either is missing, a JSONException is thrown and only logged, so
            // no toast is shown and the screen stays open.
            picCodeRequired = rootJson.getJSONObject("data").getBoolean("captcha_enabled");
            if (resultCode.equals("ok")) {
                LoadingDialogUtil.showToast(this, resultMsg);
                // On success the toast shows the server's message and the activity closes,
                // returning to the coupon screen.
                finish();
            } else {
                // 是否需要图形验证码
                if (picCodeRequired) {
                    picCodeLayout.setVisibility(View.VISIBLE);
                    // The user name comes from preferences and is null if none was saved.
                    String userName = PrefUtil.getString(FifthAveApplication.getContext(), "userName", null);
                    // The response to this request arrives as request code 3 and is shown by
                    // handleCheckCodeResult.
                    couponApi.requestCheckCode(userName, null);
                } else {
                    // Any other failure gets a generic toast and hides the picture-code row again.
                    LoadingDialogUtil.showToast(this, "输入错误，请检查");
                    picCodeLayout.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理图形验证码请求的结果
     *
     * @param responseView 请求图形验证码接口返回的信息
     */
    private void handleCheckCodeResult(String responseView) {
        LoadingDialogUtil.hideLoading(this);
        try {
            JSONObject rootJson = new JSONObject(responseView);
            String resultCode = rootJson.getString("result_code");
            // "data" is read before result_code is checked, so a missing "data" throws even for a
            // failed result.
            JSONObject dataJson = rootJson.getJSONObject("data");
            if (resultCode.equals("ok")) {
                // picCode changes only on an "ok" response; otherwise the previous value, possibly
                // null, stays and is still used for comparison.
                picCode = dataJson.getString("check_code_m");
                picCodeView.setText(picCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class, so its callbacks can reach the activity's getCodeView.
     */
    class CouponCountDownTimer extends CountDownTimer {

        public CouponCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeView.setText("重新验证");
            // Re-enables the view when the countdown ends, so another code can be requested.
            getCodeView.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set on every tick, which keeps the view locked for the whole countdown.
            getCodeView.setClickable(false);
            getCodeView.setText("重新获取" + millisUntilFinished / 1000);
        }
    }
}
