/*
 * First step of registration: the user enters a phone number and an SMS code, and sometimes an
 * image captcha, and is then sent to a password screen carrying the phone and the code. All three
 * requests use this activity as listener and are told apart by request code. The SMS-code and
 * registration replies come back as raw JSON text through onRequestSuccess2. The captcha reply is
 * parsed and arrives through onRequestSuccess. Flags carry state between taps: codeSending blocks
 * repeat SMS requests, phoneFilled and codeFilled set canRegist and the button color, and
 * picCodeRequired turns on once the server asks for a captcha.
 */
package com.telveno.android.presenter.activity.member;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.CheckCodeUtil;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.component.PicCheckCodeView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.PicCheckCodeBean;
import com.telveno.android.model.member.GetPicCheckCodeParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.operation.RegistSetPasswrodActivity;
import com.telveno.android.webnative.app.UrlOnClickListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RegistActivity:手机号和短信验证码注册
 */

public class RegistActivity extends BaseActivity implements View.OnClickListener, RequestListener, RequestCallback {

    /**
     * Request codes that route each reply to its case in the success callbacks.
     */
    private static final int PHONE_CODE_REQUEST = 0x0000;
    private static final int REGIST_REQUEST = 0x0001;
    private static final int PIC_CODE_REQUEST = 0x0002;
    private RelativeLayout backLayout;
    private EditText phoneEdit;
    private ImageView phoneCleanView;
    private EditText codeEdit;
    private TextView timerText;
    private ImageView codeCleanView;
    private RelativeLayout imageCodeLayout;
    private EditText imageCodeEdit;
    private PicCheckCodeView picCheckCodeView;
    private TextView changeCodeText;
    private TextView registButton;
    private TextView ruleText;
    /**
     * Page opened by the rule text under the user-agreement title.
     */
    private String helpUrl = "http://m.mall.example/help/question/112";
    /**
     * True from the tap on the timer text until the countdown finishes or the SMS request fails;
     * while true, further taps send nothing.
     */
    private boolean codeSending = false;
    private boolean phoneFilled = false;
    private boolean codeFilled = false;
    /**
     * True only while both the phone field and the code field are non-empty; it says nothing about
     * the number's format.
     */
    private boolean canRegist = false;
    /**
     * Set once the server asks for a captcha and never cleared here; it makes the image code
     * mandatory in submitRegist.
     */
    private boolean picCodeRequired = false;
    /**
     * Non-null only while a countdown runs; onRequestError uses this to decide whether to release
     * codeSending.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be looked up before listeners are attached, since initListener dereferences
        // every view field.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_activity_regist);
        initViews();
        initListener();
        initData();
    }

    private void initData() {

    }

    private void initListener() {
        backLayout.setOnClickListener(this);
        phoneCleanView.setOnClickListener(this);
        timerText.setOnClickListener(this);
        codeCleanView.setOnClickListener(this);
        changeCodeText.setOnClickListener(this);
        registButton.setOnClickListener(this);
        ruleText.setOnClickListener(this);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recomputes canRegist from both flags after each edit; the code watcher below mirrors
            // this. For example, a phone typed while the code is empty keeps the button grey and
            // canRegist false until a code is entered.
            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(s.toString())) {
                    phoneCleanView.setVisibility(View.VISIBLE);
                    phoneFilled = true;

                    if (codeFilled) {
                        canRegist = true;
                        registButton.setBackgroundColor(Color.parseColor("#9b885f"));
                    } else {
                        canRegist = false;
                        registButton.setBackgroundColor(Color.parseColor("#999999"));
                    }

                } else {
                    phoneCleanView.setVisibility(View.GONE);
                    phoneFilled = false;
                    canRegist = false;

                    registButton.setBackgroundColor(Color.parseColor("#999999"));
                }

            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(s.toString())) {
                    codeCleanView.setVisibility(View.VISIBLE);
                    codeFilled = true;

                    if (phoneFilled) {
                        canRegist = true;
                        registButton.setBackgroundColor(Color.parseColor("#9b885f"));
                    } else {
                        canRegist = false;
                        registButton.setBackgroundColor(Color.parseColor("#999999"));
                    }

                } else {
                    codeCleanView.setVisibility(View.GONE);
                    codeFilled = false;
                    canRegist = false;

                    registButton.setBackgroundColor(Color.parseColor("#999999"));
                }

            }
        });
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);

        phoneEdit = (EditText) findViewById(R.id.et_phone_number);
        phoneCleanView = (ImageView) findViewById(R.id.iv_phone_number_clean);

        codeEdit = (EditText) findViewById(R.id.et_number_code);
        timerText = (TextView) findViewById(R.id.tv_timer);

        codeCleanView = (ImageView) findViewById(R.id.iv_number_code_clean);

        imageCodeLayout = (RelativeLayout) findViewById(R.id.rl_image_code);

        imageCodeEdit = (EditText) findViewById(R.id.et_image_code);

        picCheckCodeView = (PicCheckCodeView) findViewById(R.id.iv_checkPicCode_login);

        changeCodeText = (TextView) findViewById(R.id.tv_change_code);

        registButton = (TextView) findViewById(R.id.tv_regist);

        ruleText = (TextView) findViewById(R.id.tv_rule);

    }

    /**
     * requestText delivers the raw reply to onRequestSuccess2. The phone is trimmed before
     * sending.
     */
    private void requestPhoneCode() {
        LoadingDialog.show();
        RequestManager.getInstance().requestText(PHONE_CODE_REQUEST,
                "post",
                "rpcuser/getregistephonecode",
                RequestParameterFactory.getInstance().withMobilePhone(phoneEdit.getText().toString().trim()),
                this);
    }

    /**
     * Goes through a parser, so the reply arrives in onRequestSuccess as a PicCheckCodeBean.
     */
    private void requestPicCheckCode() {
        LoadingDialog.show();
        RequestManager.getInstance().request(PIC_CODE_REQUEST,
                "get",
                "rpcuser/gencheckcode",
                RequestParameterFactory.getInstance().withUses(phoneEdit.getText().toString().trim(), ""),
                new GetPicCheckCodeParser(),
                this);
    }

    /**
     * Sends the phone, the image code (empty when no captcha was shown) and the SMS code.
     */
    private void requestRegist() {
        LoadingDialog.show();
        RequestManager.getInstance().requestText(REGIST_REQUEST,
                "post",
                "rpcuser/phone_checkcode",
                RequestParameterFactory.getInstance()
                        .withMobileCheckCodeB(phoneEdit.getText().toString().trim(),
                                imageCodeEdit.getText().toString().trim(),
                                codeEdit.getText().toString().trim()),
                this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:

                finish();

                break;

            case R.id.tv_change_code:

                requestPicCheckCode();

                break;

            case R.id.tv_rule:

                UrlOnClickListener urlOnClickListener = new UrlOnClickListener();
                urlOnClickListener.handlerUrlData(helpUrl, "用户协议");

                break;

            case R.id.iv_phone_number_clean:

                phoneEdit.setText("");

                break;

            case R.id.tv_timer:

                // The flag is set before the request, so a second tap during the request or the
                // countdown is ignored.
                if (!codeSending) {
                    codeSending = true;
                    requestPhoneCode();
                }

                break;

            case R.id.iv_number_code_clean:

                codeEdit.setText("");

                break;

            case R.id.tv_regist:

                // canRegist only guarantees non-empty fields; submitRegist does the format checks.
                if (canRegist) {
                    submitRegist();
                }

                break;
        }
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess2(int requestCode, int resultType, String result) {
        // The dialog is hidden first, whichever request replied.
        LoadingDialog.hide();

        JSONObject jsonObject;

        switch (requestCode) {
            case PHONE_CODE_REQUEST:

                try {
                    jsonObject = new JSONObject(result);
                    // getString throws if a key is missing; the catch then releases codeSending
                    // without a toast.
                    String resultCode = jsonObject.getString("result_code");
                    String resultMsg = jsonObject.getString("result_msg");

                    if ("ok".equals(resultCode)) {
                        // codeSending stays true until the countdown finishes.
                        startCountDown();
                    } else {
                        codeSending = false;
                        LoadingDialogUtil.showToast(this, resultMsg);
                    }
                } catch (JSONException e) {
                    codeSending = false;
                    e.printStackTrace();
                }

                break;

            case REGIST_REQUEST:

                try {
                    jsonObject = new JSONObject(result);
                    String resultCode = jsonObject.getString("result_code");
                    if ("ok".equals(resultCode)) {
                        // Forwards the phone and SMS code, and finishes so Back does not return to
                        // this form.
                        Intent intent = new Intent(this, RegistSetPasswrodActivity.class);
                        intent.putExtra("mobile_phone", phoneEdit.getText().toString().trim());
                        intent.putExtra("phone_checkcode", codeEdit.getText().toString().trim());
                        startActivity(intent);
                        finish();
                    } else {
                        // On failure, the first of these wins: an image-code message, then an
                        // SMS-code message, then captcha_enabled "1", which turns on the captcha
                        // and fetches one, then result_msg. For example, data
                        // {"captcha_enabled":"1"} with no messages shows the captcha row and makes
                        // the image code required.
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        if (dataObject == null) {
                            // A missing data object becomes an empty one, so each optString
                            // returns "" rather than failing.
                            dataObject = new JSONObject();
                        }
                        String checkCodeMes = dataObject.optString("check_code_m");
                        String phoneCheckCodeMes = dataObject.optString("phone_checkcode");
                        String captchaEnabled = dataObject.optString("captcha_enabled");
                        if (!TextUtils.isEmpty(checkCodeMes)) {
                            LoadingDialogUtil.showToast(this, checkCodeMes);
                        } else if (!TextUtils.isEmpty(phoneCheckCodeMes)) {
                            LoadingDialogUtil.showToast(this, phoneCheckCodeMes);
                        } else if ("1".equals(captchaEnabled)) {
                            picCodeRequired = true;
                            requestPicCheckCode();
                        } else if (!TextUtils.isEmpty(jsonObject.optString("result_msg"))) {
                            LoadingDialogUtil.showToast(this, jsonObject.optString("result_msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, int resultType, Result<?> result) {
        LoadingDialog.hide();

        switch (requestCode) {
            case PIC_CODE_REQUEST:

                // A result_code other than "ok" leaves the captcha row as it was. The code string
                // is converted by CheckCodeUtil into the int array the view draws.
                if (result.getResult_code().equals("ok")) {
                    PicCheckCodeBean picCheckCodeBean = (PicCheckCodeBean) result.getData();
                    String checkNum = picCheckCodeBean.getCheck_code_m();
                    int[] arrNum = CheckCodeUtil.parseCheckCode(checkNum);
                    picCheckCodeView.setCheckNum(arrNum);
                    picCheckCodeView.invaliChenkNum();
                    imageCodeLayout.setVisibility(View.VISIBLE);
                }

                break;
        }
    }


    /**
     * Shared by all three requests. codeSending is released only when no countdown runs, so an
     * error from a captcha or registration request during the countdown does not re-enable the SMS
     * button.
     */
    @Override
    public void onRequestError(int errorCode, Throwable e) {
        LoadingDialog.hide();
        if (countDownTimer == null) {
            codeSending = false;
        }
    }

    /**
     * Checks run in order and only the first failure shows a toast; the image code is checked only
     * once picCodeRequired is set.
     */
    private void submitRegist() {
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            LoadingDialogUtil.showToast(this, "请输入手机号");
        } else if (!isValidPhone(phoneEdit.getText().toString().trim())) {
            LoadingDialogUtil.showToast(this, "请输入正确手机号");
        } else if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            LoadingDialogUtil.showToast(this, "请输入验证码");
        } else if (picCodeRequired && TextUtils.isEmpty(imageCodeEdit.getText().toString().trim())) {
            LoadingDialogUtil.showToast(this, "请输入验证码");
        } else {
            requestRegist();
        }
    }

    private boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }

        // matches needs the whole string to fit: a 1, then a digit from 3 to 9, then nine digits,
        // eleven in all. "13812345678" passes; "12812345678" fails on its second digit.
        String regex = "[1][3456789]\\d{9}";

        return phone.matches(regex);
    }

    /**
     * Cancelling stops onTick and onFinish from touching views after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    private void startCountDown() {
        // Runs 60 seconds with a tick each second; the label shows whole seconds by integer
        // division, so 59500 ms left reads 59.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {


            @Override

            public void onTick(long millisUntilFinished) {

                timerText.setText("重新获取(" + millisUntilFinished / 1000 + ")");

            }

            @Override

            public void onFinish() {

                // Releases the SMS button and clears the timer, which lets onRequestError release
                // codeSending again after later failures.
                codeSending = false;
                countDownTimer = null;
                timerText.setText("重新获取");

            }

        }.start();
    }
}
