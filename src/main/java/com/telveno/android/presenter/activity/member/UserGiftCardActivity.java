/*
 * Collects a gift card number, its card code, a mobile number and an SMS code, checks that each is
 * filled in, and sends them through ApiClient to activate the card. Server replies come back
 * through the RequestCallback methods and are routed by request id to handleActivateResult or
 * handleCheckCodeResult. captchaEnabled is the state these paths share: it starts false, is reset
 * from each activation reply, and decides both whether the picture-code row is visible and whether
 * submitActivation sends a picture code. A successful activation opens a reusable dialog that
 * leads to the balance screen, and a CheckCodeTimer locks the SMS button for about a minute after
 * each code request.
 */
package com.telveno.android.presenter.activity.member;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telveno.android.R;
import com.telveno.android.config.ApiClient;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.CheckCodeUtil;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.component.PicCheckCodeView;
import com.telveno.android.presenter.activity.app.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

//礼品卡激活界面
public class UserGiftCardActivity extends BaseActivity implements View.OnClickListener, RequestCallback {

    private RelativeLayout backLayout;
    private EditText cardNumberInput;
    private EditText cardCodeInput;
    private EditText phoneInput;
    private EditText phoneCodeInput;
    private TextView recordLinkText;
    private Button activateButton;
    private TextView getCodeButton;
    private LinearLayout picCodeLayout;
    private EditText picCodeInput;
    private TextView changePicCodeText;
    private PicCheckCodeView picCheckCodeView;
    private String username;

    private Dialog successDialog;
    private View successView;
    private TextView successTitleText;
    private TextView successDescText;
    private TextView successConfirmButton;
    private TextView successCancelButton;
    /**
     * Holds the server's captcha_enabled flag from the last activation reply; the picture-code
     * row's visibility and the last argument to submitAddress both follow it.
     */
    private boolean captchaEnabled;
    /**
     * Created once in initData and reused for every SMS request; cancelled in onDestroy.
     */
    private CheckCodeTimer countDownTimer;
    private ApiClient presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_gift_card);
        // initUI must run first, because initData writes to picCheckCodeView, which is only looked
        // up in initUI.
        initUI();
        initData();

    }

    private void initData() {
        // Requires the launching Intent to carry an extras Bundle, otherwise getExtras() returns
        // null and this line throws; username is later passed to every picture-code request.
        username = getIntent().getExtras().getString("username");
        //P层中转
        presenter = new ApiClient(this);
        //短信验证码计时器
        countDownTimer = new CheckCodeTimer(59000, 1000);
        //图形验证码
        int[] picCheckCode = CheckCodeUtil.parseCheckNum("0000");
        // Gives the picture-code view an initial digit array before any code has been fetched from
        // the server.
        picCheckCodeView.setCheckNum(picCheckCode);
    }

    private void initUI() {
        // 默认无图形验证码
        captchaEnabled = false;

        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        cardNumberInput = (EditText) findViewById(R.id.et_giftcard_number);
        cardCodeInput = (EditText) findViewById(R.id.et_giftcard_checkcode);
        phoneInput = (EditText) findViewById(R.id.et_giftcard_userTelNum);
        phoneCodeInput = (EditText) findViewById(R.id.et_user_giftcard_Tel_checkcode);
        recordLinkText = (TextView) findViewById(R.id.tv_activation_record);
        activateButton = (Button) findViewById(R.id.bt_giftcard_activation);
        getCodeButton = (TextView) findViewById(R.id.bt_get_giftcard_checkcode);
        picCodeLayout = (LinearLayout) findViewById(R.id.ll_CheckPicCode);
        picCodeInput = (EditText) findViewById(R.id.et_checkPicCode_giftCard);
        changePicCodeText = (TextView) findViewById(R.id.tv_change_giftCard_checkCode);
        picCheckCodeView = (PicCheckCodeView) findViewById(R.id.checkPicCode_giftCard);

        backLayout.setOnClickListener(this);
        activateButton.setOnClickListener(this);
        recordLinkText.setOnClickListener(this);
        changePicCodeText.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);

        // 控制图形验证码的显示与隐藏
        if (captchaEnabled) {
            picCodeLayout.setVisibility(View.VISIBLE);
        } else {
            picCodeLayout.setVisibility(View.GONE);
        }

        // 设置按钮与边缘的距离
        ViewUtil.setPadding(backLayout, 25, 25, 25, 25);
    }

    @Override
    public void onRequestStart(int what) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess2(int what, int code, String data) {
        LoadingDialog.hide();
        // A null body ends handling here, and ids other than 0 and 3 are ignored.
        if (data != null) {
            // Closes the LoadingDialogUtil indicator that submitActivation opens before sending.
            LoadingDialogUtil.hideLoading(this);
            switch (what) {
                case 0: {//礼品卡激活请求
                    handleActivateResult(data);
                    break;
                }

                case 3:    //获取图形验证码
                    handleCheckCodeResult(data);
                    break;
            }
        }
    }

    @Override
    public void onRequestError(int what, Throwable error) {
        LoadingDialog.hide();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoadingDialog.hide();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Stops pending ticks so CheckCodeTimer does not write to getCodeButton after the
            // activity is destroyed.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_change_giftCard_checkCode://更换验证码
                // Asks ApiClient for a new picture code for the current username.
                presenter.requestCheckCode(username, null);
                break;
            case R.id.bt_get_giftcard_checkcode://获取短信验证码
                // Passes the raw, untrimmed text, so a number with surrounding spaces fails the
                // format check.
                requestPhoneCode(phoneInput.getText().toString());
                break;
            case R.id.tv_activation_record://礼品卡激活记录
                startActivity(new Intent(UserGiftCardActivity.this, UserGiftCardRecordActivity.class));
                break;
            case R.id.bt_giftcard_activation://礼品卡激活请求
                submitActivation();
                break;

        }
    }

    /**
     * 提交激活信息
     */
    private void submitActivation() {
        // All four fields are trimmed, so input made only of spaces counts as empty.
        String giftCardNumber = cardNumberInput.getText().toString().trim();
        String giftCardCode = cardCodeInput.getText().toString().trim();
        String mobileNumber = phoneInput.getText().toString().trim();
        String phoneCode = phoneCodeInput.getText().toString().trim();

        // 校验礼品卡卡号
        if (giftCardNumber.equals("") || giftCardNumber == null) {
            LoadingDialogUtil.showToast(this, "请输入礼品卡号");
            return;
        }

        // 校验礼品卡验证码
        if (giftCardCode.equals("") || giftCardCode == null) {
            LoadingDialogUtil.showToast(this, "请输入礼品卡验证码");
            return;
        }

        // 校验手机号码
        if (mobileNumber.equals("") || mobileNumber == null) {
            LoadingDialogUtil.showToast(this, "请输入手机号");
            return;
        }

        // 校验手机验证码
        if (phoneCode.equals("") || phoneCode == null) {
            LoadingDialogUtil.showToast(this, "请输入手机验证码");
            return;
        }

        // Shown before the captcha branch, so the empty-captcha case below must hide it again.
        LoadingDialogUtil.showLoading(this);

        // 是否需要图片验证码
        if (captchaEnabled) {
            // Not trimmed, unlike the other four fields.
            String picCheckCode = picCodeInput.getText().toString();
            // 验证图形验证码
            if (!picCheckCode.equals("") && picCheckCode != null) {
                presenter.submitAddress(giftCardNumber, giftCardCode, mobileNumber,
                        phoneCode, picCheckCode);
            } else {
                LoadingDialogUtil.showToast(this, "请输入图形验证码");
                LoadingDialogUtil.hideLoading(this);
            }
        } else {
            // With the captcha off, null is passed in the picture-code position.
            presenter.submitAddress(giftCardNumber, giftCardCode, mobileNumber,
                    phoneCode, null);
        }
    }

    /**
     * 判断手机格式是否正确
     *
     * @param mobile 手机号
     * @return 是否为有效手机号
     */
    public static boolean isValidPhone(String mobile) {
        // matches() needs the whole string to fit: "1", then a digit from 3 to 9, then nine
        // digits, 11 digits in all. 13812345678 passes, 12812345678 and 1381234567 fail.
        return !TextUtils.isEmpty(mobile) && mobile.matches("[1][3456789]\\d{9}");
    }

    /**
     * 请求手机的验证码
     */
    private void requestPhoneCode(String telnum) {
        if (telnum == null) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (isValidPhone(telnum)) {
            // The countdown starts when the request is sent, not when it succeeds, so the button
            // stays locked even if the SMS request fails.
            countDownTimer.start();
            presenter.getPhoneCheckedCode(telnum);
        } else {
            // Also reached for an empty field, since isValidPhone rejects an empty string.
            Toast.makeText(this, "手机格式有误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 解析激活返回信息
     */
    private void handleActivateResult(String data) {
        try {
            // Every key read below is required; a missing result_code, result_msg, data or
            // data.captcha_enabled throws JSONException, which is only printed, so the user sees
            // no message.
            JSONObject jObject = new JSONObject(data);
            // 结果码
            String result_code = jObject.getString("result_code");
            // 结果信息
            String result_msg = jObject.getString("result_msg");

            JSONObject dataObject = jObject.getJSONObject("data");
            // 图像验证码是否需要
            captchaEnabled = dataObject.getBoolean("captcha_enabled");

            if (result_code.equals("ok")) {
                showSuccessDialog();
            } else {
                // A failed activation either asks for a picture code, showing the row and fetching
                // a new image, or just reports an input error and hides the row.
                if (captchaEnabled) {
                    picCodeLayout.setVisibility(View.VISIBLE);
                    presenter.requestCheckCode(username, null);
                } else {
                    LoadingDialogUtil.showToast(this, "输入错误，请检查");
                    picCodeLayout.setVisibility(View.GONE);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析验证码返回信息
     */
    private void handleCheckCodeResult(String data) {
        try {
            JSONObject jObject = new JSONObject(data);
            // 结果码
            String result_code = jObject.getString("result_code");

            JSONObject dataObject = jObject.getJSONObject("data");
            // Non-ok replies leave the current picture unchanged; data must still exist, or the
            // read above throws.
            if (result_code.equals("ok")) {
                //验证码
                String codeText = dataObject.getString("check_code_m");
                // The server's check_code_m string is turned by CheckCodeUtil into the int array
                // the view takes, and invaliChenkNum is then called on the view.
                int[] checkCode = CheckCodeUtil.parseCheckNum(codeText);
                picCheckCodeView.setCheckNum(checkCode);
                picCheckCodeView.invaliChenkNum();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示提交成功对话框
     */
    private void showSuccessDialog() {
        // The content view and its listeners are built only on the first success and reused after
        // that.
        if (successView == null) {
            successView = View.inflate(this, R.layout.dailog_gift_card_succeed, null);
            successTitleText = (TextView) successView.findViewById(R.id.tv_gift_card_tx1);
            successDescText = (TextView) successView.findViewById(R.id.tv_gift_card_tx2);
            successConfirmButton = (TextView) successView.findViewById(R.id.tv_gift_card_check);
            successCancelButton = (TextView) successView.findViewById(R.id.tv_gift_card_cancel);

            successConfirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserGiftCardActivity.this, UserBalanceActivity.class);
                    // Opens the balance screen with request code 103; the dialog itself is left
                    // open.
                    startActivityForResult(intent, 103);
                }
            });

            successCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (successDialog != null) {
                        successDialog.dismiss();
                        // Cancel both closes the dialog and leaves the activation screen.
                        UserGiftCardActivity.this.finish();
                    }
                }
            });

        }
        if (successDialog == null) {
            successDialog = new Dialog(this, R.style.StyleLogoutDialog);
        }
        successDialog.setContentView(successView);

        Window window = successDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sizes the dialog window to its content and centres it; this is reapplied on every call.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        // Skips show() when the dialog is already on screen, e.g. after a repeated success reply.
        if (!successDialog.isShowing()) {
            successDialog.show();
        }
    }


    //定时器
    class CheckCodeTimer extends CountDownTimer {
        public CheckCodeTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // Runs when the 59 s have passed: relabels the SMS button and makes it clickable
            // again.
            getCodeButton.setText("重新验证");
            getCodeButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick, so the button stays locked for the whole countdown.
            getCodeButton.setClickable(false);
            // Integer division floors the remaining time, e.g. 41500 ms left shows 41.
            getCodeButton.setText("重新获取" + millisUntilFinished / 1000);
        }
    }
}
