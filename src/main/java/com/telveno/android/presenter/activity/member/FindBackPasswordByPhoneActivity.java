/*
 * Runs the phone step of password recovery for the number passed in as "mobile_phone". The user
 * asks for an SMS code through the timer view; a successful reply starts a 60-second countdown,
 * and timerRunning locks the view until the countdown ends or the request fails. Commit posts the
 * phone, SMS code and picture code. An ok reply forwards the phone and SMS code to
 * SetPasswrodActivity. A failed reply shows the server's message or, when it asks for a captcha,
 * reveals the picture code row and sets imageCodeRequired so later submissions need it. Text
 * watchers keep phoneFilled, smsCodeFilled and canCommit in step with the button colour.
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
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.CheckCodeUtil;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.component.PicCheckCodeView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.PicCheckCodeBean;
import com.telveno.android.model.member.GetPicCheckCodeParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.operation.SetPasswrodActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FindBackPasswordByPhoneActivity extends BaseActivity implements View.OnClickListener, RequestListener, RequestCallback {

    /**
     * Request ids echoed back by RequestManager: SMS and verify replies are raw text handled in
     * onRequestSuccess2, while the image code reply is parsed and handled in onRequestSuccess.
     */
    private static final int REQUEST_SMS_CODE = 0;
    private static final int REQUEST_VERIFY_CODE = 1;
    private static final int REQUEST_IMAGE_CODE = 2;

    private RelativeLayout backLayout;
    private EditText phoneInput;
    private ImageView phoneCleanView;
    private EditText smsCodeInput;
    private TextView timerView;
    private ImageView smsCodeCleanView;
    private RelativeLayout imageCodeLayout;
    private EditText imageCodeInput;
    private PicCheckCodeView checkCodeView;
    private TextView changeCodeView;
    private TextView commitView;

    private boolean phoneFilled = false;
    private boolean smsCodeFilled = false;
    /**
     * Set before the SMS request so repeated taps send only one. It is cleared on a non-ok reply,
     * on a request error for REQUEST_SMS_CODE, or when the countdown finishes.
     */
    private boolean timerRunning = false;
    private boolean canCommit = false;
    /**
     * Becomes true only when a verify reply asks for a captcha; from then on validateAndSubmit
     * also requires the picture code field.
     */
    private boolean imageCodeRequired = false;
    /**
     * Kept in a field so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews binds its views; initData then needs phoneInput
        // and checkCodeView.
        setContentView(R.layout.member_activity_findback_password_phonecheck);

        initViews();
        initListener();
        initData();
    }

    // ========================================================================
    // Init Methods
    // ========================================================================

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        phoneInput = (EditText) findViewById(R.id.et_phone_number);
        phoneCleanView = (ImageView) findViewById(R.id.iv_phone_number_clean);
        smsCodeInput = (EditText) findViewById(R.id.et_number_code);
        timerView = (TextView) findViewById(R.id.tv_timer);
        smsCodeCleanView = (ImageView) findViewById(R.id.iv_number_code_clean);
        imageCodeLayout = (RelativeLayout) findViewById(R.id.rl_image_code);
        imageCodeInput = (EditText) findViewById(R.id.et_image_code);
        checkCodeView = (PicCheckCodeView) findViewById(R.id.iv_checkPicCode_login);
        changeCodeView = (TextView) findViewById(R.id.tv_change_code);
        commitView = (TextView) findViewById(R.id.tv_commit);
    }

    private void initListener() {
        backLayout.setOnClickListener(this);
        phoneCleanView.setOnClickListener(this);
        smsCodeCleanView.setOnClickListener(this);
        timerView.setOnClickListener(this);
        changeCodeView.setOnClickListener(this);
        commitView.setOnClickListener(this);

        // Runs after each edit; commit is enabled only while both the phone and SMS code fields
        // hold text. Example: clearing the phone via the clean icon sets phoneFilled false and
        // greys the button, even with an SMS code typed.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    phoneCleanView.setVisibility(View.VISIBLE);
                    phoneFilled = true;
                    if (smsCodeFilled) {
                        canCommit = true;
                        commitView.setBackgroundColor(Color.parseColor("#9b885f"));
                    } else {
                        canCommit = false;
                        commitView.setBackgroundColor(Color.parseColor("#999999"));
                    }
                } else {
                    phoneCleanView.setVisibility(View.GONE);
                    phoneFilled = false;
                    canCommit = false;
                    commitView.setBackgroundColor(Color.parseColor("#999999"));
                }
            }
        });

        // Same scheme as the phone watcher with the roles swapped. No watcher is set on the
        // picture code field, so it never affects canCommit.
        smsCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    smsCodeCleanView.setVisibility(View.VISIBLE);
                    smsCodeFilled = true;
                    if (phoneFilled) {
                        canCommit = true;
                        commitView.setBackgroundColor(Color.parseColor("#9b885f"));
                    } else {
                        canCommit = false;
                        commitView.setBackgroundColor(Color.parseColor("#999999"));
                    }
                } else {
                    smsCodeCleanView.setVisibility(View.GONE);
                    smsCodeFilled = false;
                    canCommit = false;
                    commitView.setBackgroundColor(Color.parseColor("#999999"));
                }
            }
        });
    }

    private void initData() {
        // setSelection uses the string's length, so the extra is expected to be present; it puts
        // the cursor after the prefilled number.
        String mobilePhone = getIntent().getStringExtra("mobile_phone");
        phoneInput.setText(mobilePhone);
        phoneInput.setSelection(mobilePhone.length());

        // The picture code view starts with the digits of "0000" until requestImageCode gets a
        // real code.
        int[] checkNums = CheckCodeUtil.toCheckNums("0000");
        checkCodeView.setCheckNum(checkNums);
    }

    // ========================================================================
    // Network Requests
    // ========================================================================

    private void requestSmsCode() {
        LoadingDialog.show();
        // Sent as a POST with only the trimmed phone; the raw JSON reply is handled in
        // onRequestSuccess2.
        RequestManager.getInstance().requestText(REQUEST_SMS_CODE, "post", "rpcuser/getphonecode",
                RequestParameterFactory.getInstance().withMobileOnly(phoneInput.getText().toString().trim()), this);
    }

    private void submitSmsCode() {
        LoadingDialog.show();
        // The picture code field is sent as typed, even before its row is shown, in which case it
        // may be empty.
        RequestManager.getInstance().requestText(REQUEST_VERIFY_CODE, "post", "rpcuser/phone_checkcode",
                RequestParameterFactory.getInstance().withMobileCheckCodeB(
                        phoneInput.getText().toString().trim(),
                        imageCodeInput.getText().toString().trim(),
                        smsCodeInput.getText().toString().trim()), this);
    }

    private void requestImageCode() {
        LoadingDialog.show();
        // Requests a picture code tied to the phone number currently typed; the parsed reply
        // arrives in onRequestSuccess.
        RequestManager.getInstance().request(REQUEST_IMAGE_CODE, "get", "rpcuser/gencheckcode",
                RequestParameterFactory.getInstance().withUses(phoneInput.getText().toString().trim(), ""),
                new GetPicCheckCodeParser(), this);
    }

    // ========================================================================
    // OnClick Listener
    // ========================================================================

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_phone_number_clean:
                phoneInput.setText("");
                break;
            case R.id.tv_timer:
                // The flag is set before the request goes out, so taps during the request or the
                // countdown are ignored.
                if (!timerRunning) {
                    timerRunning = true;
                    requestSmsCode();
                }
                break;
            case R.id.iv_number_code_clean:
                smsCodeInput.setText("");
                break;
            case R.id.tv_change_code:
                // No flag guards this, so each tap sends another request.
                requestImageCode();
                break;
            case R.id.tv_commit:
                if (canCommit) {
                    validateAndSubmit();
                }
                break;
        }
    }

    /**
     * canCommit follows untrimmed text, so this rechecks the trimmed values: a field of only
     * spaces reaches here and is rejected with a toast. The picture code is checked only once
     * imageCodeRequired is set.
     */
    private void validateAndSubmit() {
        if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
            LoadingDialogUtil.showToast(this, "请输入手机号");
        } else if (TextUtils.isEmpty(smsCodeInput.getText().toString().trim())) {
            LoadingDialogUtil.showToast(this, "请输入验证码");
        } else {
            if (imageCodeRequired && TextUtils.isEmpty(imageCodeInput.getText().toString().trim())) {
                LoadingDialogUtil.showToast(this, "请输入验证码");
            } else {
                submitSmsCode();
            }
        }
    }

    // ========================================================================
    // RequestListener Callbacks
    // ========================================================================

    @Override
    public void onRequestStart(int requestId) {
    }

    @Override
    public void onRequestSuccess2(int requestId, int resultId, String resultJson) {
        LoadingDialog.hide();
        switch (requestId) {
            case REQUEST_SMS_CODE:
                // On ok the countdown starts; on any other code the lock is released so the user
                // can tap again. A reply that fails to parse is only logged.
                try {
                    JSONObject result = new JSONObject(resultJson);
                    String resultCode = result.getString("result_code");
                    if ("ok".equals(resultCode)) {
                        startCountdown();
                    } else {
                        timerRunning = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_VERIFY_CODE:
                try {
                    JSONObject result = new JSONObject(resultJson);
                    String resultCode = result.getString("result_code");
                    // Success passes the trimmed phone and SMS code to SetPasswrodActivity and
                    // finishes this screen, so pressing back does not return here.
                    if ("ok".equals(resultCode)) {
                        Intent intent = new Intent(FindBackPasswordByPhoneActivity.this, SetPasswrodActivity.class);
                        intent.putExtra("mobile_phone", phoneInput.getText().toString().trim());
                        intent.putExtra("phone_checkcode", smsCodeInput.getText().toString().trim());
                        startActivity(intent);
                        finish();
                    } else {
                        // getJSONObject and getString throw JSONException when the data object or
                        // any of its three keys is missing, so all of them must be present or
                        // nothing is shown.
                        JSONObject data = result.getJSONObject("data");
                        String checkCodeM = data.getString("check_code_m");
                        String phoneCheckCode = data.getString("phone_checkcode");
                        String captchaEnabled = data.getString("captcha_enabled");

                        // Only the first non-empty message is shown, and a picture code message
                        // wins over an SMS code message. When both are empty and captcha_enabled
                        // is "1", the picture code row is requested instead; otherwise the failure
                        // is silent.
                        if (!TextUtils.isEmpty(checkCodeM)) {
                            LoadingDialogUtil.showToast(FindBackPasswordByPhoneActivity.this, checkCodeM);
                        } else if (!TextUtils.isEmpty(phoneCheckCode)) {
                            LoadingDialogUtil.showToast(FindBackPasswordByPhoneActivity.this, phoneCheckCode);
                        } else if ("1".equals(captchaEnabled)) {
                            imageCodeRequired = true;
                            requestImageCode();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestId, int resultId, Result<?> result) {
        LoadingDialog.hide();
        switch (requestId) {
            case REQUEST_IMAGE_CODE:
                // The picture code row is revealed only here, after an ok reply. The code text is
                // drawn but not kept, since the typed value goes to the server with the verify
                // request.
                if (result.getResult_code().equals("ok")) {
                    PicCheckCodeBean data = (PicCheckCodeBean) result.getData();
                    int[] checkNum = CheckCodeUtil.toCheckNums(data.getCheck_code_m());
                    checkCodeView.setCheckNum(checkNum);
                    checkCodeView.invaliChenkNum();
                    imageCodeLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestId, Throwable exception) {
        LoadingDialog.hide();
        // Only the SMS request holds the timerRunning lock, so only its error releases it; other
        // errors just hide the loading dialog.
        if (requestId == REQUEST_SMS_CODE) {
            timerRunning = false;
        }
    }

    // ========================================================================
    // Helpers
    // ========================================================================

    private void startCountdown() {
        // 60000 ms in total with a tick every 1000 ms. The label shows whole seconds by integer
        // division, e.g. 59 when 59400 ms remain.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerView.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // Releases the lock so the timer view can request a new SMS code.
                timerRunning = false;
                timerView.setText("重新获取");
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // timerView after the screen is gone. The timer is null if no SMS code request ever
        // succeeded.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
