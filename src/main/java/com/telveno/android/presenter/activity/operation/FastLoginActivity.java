/*
 * Logs a user in by phone number and SMS code, with an optional image captcha and three
 * third-party platforms. The login button runs in two stages: first it checks the number format,
 * requests an SMS code and slides the code field into view; once the server confirms the code was
 * sent, isCodeNotSent turns false and further taps submit the login. The phone-code and login
 * requests use requestText, so their raw JSON arrives in onRequestSuccess2; the picture-code
 * request uses a parser, so it arrives in onRequestSuccess. The isCounting flag, shared by the
 * timer text, submitPhone, the callbacks and the countdown, allows only one code request at a
 * time. A successful login saves the token and two preference flags, then closes the screen.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.PicCheckCodeView;
import com.telveno.android.data.app.GlobleContants;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.LoginBean;
import com.telveno.android.data.member.PicCheckCodeBean;
import com.telveno.android.model.member.GetPicCheckCodeParser;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ThirdPartyLogin;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.member.RegistActivity;
import com.telveno.android.util.AppUtil;
import com.telveno.android.util.CheckCodeUtil;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.PrefUtil;
import com.nineoldandroids.animation.ValueAnimator;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号快速登录
 */

public class FastLoginActivity extends BaseActivity implements View.OnClickListener,RequestListener,RequestCallback {

    private RelativeLayout backLayout;
    private EditText phoneEdit;
    private ImageView phoneCleanIcon;
    private RelativeLayout numberCodeLayout;
    private EditText numberCodeEdit;
    private TextView timerText;
    private ImageView numberCodeCleanIcon;
    private RelativeLayout imageCodeLayout;
    private EditText imageCodeEdit;
    private PicCheckCodeView picCheckCodeView;
    private TextView changeCodeText;
    private TextView loginButton;
    private TextView registerText;
    private TextView loginPasswordText;
    private RelativeLayout wxLayout;
    private RelativeLayout qqLayout;
    private RelativeLayout sinaLayout;

    /**
     * Set before a code request so repeated taps send one request. It is cleared
     * when that request fails or the countdown finishes.
     */
    private boolean isCounting = false;
    /**
     * Created anew for each successful code request and cancelled in onDestroy; it stays null if
     * no code was ever sent.
     */
    private CountDownTimer downTimer;
    /**
     * Set by the phone watcher whenever the field is non-empty, without checking the format; the
     * format is checked only in submitPhone.
     */
    private boolean isPhoneValid = false;
    /**
     * Decides what the login button does; it becomes false only after an "ok" phone-code response
     * and is never set back to true in this class.
     */
    private boolean isCodeNotSent = true;
    /**
     * Turned on when a failed login reports captcha_enabled as "1"; from then on checkAndLogin
     * also requires the image code field.
     */
    private boolean needImageCode = false;

    /**
     * These ids tell the shared callbacks which response they are handling; PHONE_CODE and
     * SHORTCUT_LOGIN arrive as text in onRequestSuccess2, and PIC_CHECK_CODE arrives parsed in
     * onRequestSuccess.
     */
    private static final int REQUEST_PHONE_CODE = 0;
    private static final int REQUEST_SHORTCUT_LOGIN = 1;
    private static final int REQUEST_PIC_CHECK_CODE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_login);
        initViews();
        initListener();
        initData();
    }

    private void initData() {
        // Gives the picture view a fixed starting value; a server-issued code replaces it when
        // gencheckcode succeeds.
        int[] chenkNum = CheckCodeUtil.parseCheckNum("0000");
        picCheckCodeView.setCheckNum(chenkNum);
    }

    private void initListener() {
        backLayout.setOnClickListener(this);
        phoneCleanIcon.setOnClickListener(this);
        numberCodeCleanIcon.setOnClickListener(this);
        timerText.setOnClickListener(this);
        changeCodeText.setOnClickListener(this);
        registerText.setOnClickListener(this);
        loginPasswordText.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear icon, marks the phone invalid and greys the login
                // button. Any non-empty text, even "12", re-enables the button.
                if (TextUtils.isEmpty(s.toString()) || s.toString().length() <= 0) {
                    phoneCleanIcon.setVisibility(View.GONE);
                    isPhoneValid = false;
                    loginButton.setBackgroundColor(Color.parseColor("#999999"));
                } else {
                    phoneCleanIcon.setVisibility(View.VISIBLE);
                    isPhoneValid = true;
                    loginButton.setBackgroundColor(Color.parseColor("#9b885f"));
                }
            }

        });

        numberCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code field's clear icon is toggled in onTextChanged; its afterTextChanged is
                // left empty.
                if (TextUtils.isEmpty(s.toString()) || s.toString().length() <= 0) {
                    numberCodeCleanIcon.setVisibility(View.GONE);
                } else {
                    numberCodeCleanIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        phoneEdit = (EditText) findViewById(R.id.et_phone_number);
        phoneCleanIcon = (ImageView) findViewById(R.id.iv_phone_number_clean);
        numberCodeLayout = (RelativeLayout) findViewById(R.id.rl_number_code);
        numberCodeEdit = (EditText) findViewById(R.id.et_number_code);
        timerText = (TextView) findViewById(R.id.tv_timer);
        numberCodeCleanIcon = (ImageView) findViewById(R.id.iv_number_code_clean);
        imageCodeLayout = (RelativeLayout) findViewById(R.id.rl_image_code);
        imageCodeEdit = (EditText) findViewById(R.id.et_image_code);
        picCheckCodeView = (PicCheckCodeView) findViewById(R.id.iv_checkPicCode_login);
        changeCodeText = (TextView) findViewById(R.id.tv_change_code);
        loginButton = (TextView) findViewById(R.id.tv_login);
        registerText = (TextView) findViewById(R.id.tv_register);
        loginPasswordText = (TextView) findViewById(R.id.tv_login_password);
        wxLayout = (RelativeLayout) findViewById(R.id.rl_wx);
        qqLayout = (RelativeLayout) findViewById(R.id.rl_qq);
        sinaLayout = (RelativeLayout) findViewById(R.id.rl_sina);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // When the flag is set, MainActivity is switched to its home tab before this
                // screen closes; the back key does the same in onKeyDown.
                if(GlobleContants.IS_USER_CENTER_TO_LOGIN){
                    MainActivity mainActivity = (MainActivity) AppManager.findActivity(MainActivity.class);
                    mainActivity.showHomeTab();
                }
                finish();
                break;
            case R.id.iv_phone_number_clean:
                phoneEdit.setText("");
                break;
            case R.id.tv_timer:
                // Tapping the timer requests a new code only when no request or countdown is
                // pending. Unlike submitPhone, this path sends the trimmed text without the format
                // check.
                if (!isCounting) {
                    isCounting = true;
                    requestPhoneCode();
                }
                break;
            case R.id.iv_number_code_clean:
                numberCodeEdit.setText("");
                break;
            case R.id.tv_change_code:
                requestPicCheckCode();
                break;
            case R.id.tv_login:
                // An empty phone field makes the login button do nothing at all.
                if (!isPhoneValid) {
                    return;
                }
                // 首次点击先获取短信验证码，之后才提交登录
                if (isCodeNotSent) {
                    // The button label changes to 登录 in submitPhone, but isCodeNotSent stays true
                    // until the server replies "ok". A tap before that reply runs submitPhone
                    // again, which skips the request because isCounting is set and replays the
                    // animations.
                    submitPhone();
                } else {
                    checkAndLogin();
                }
                break;
            case R.id.tv_register:
                // Both the register and password-login links replace this screen rather than
                // stacking on top of it.
                Intent registerIntent = new Intent(FastLoginActivity.this, RegistActivity.class);
                startActivity(registerIntent);
                finish();
                break;
            case R.id.tv_login_password:
                Intent passwordLoginIntent = new Intent(FastLoginActivity.this, AccountPasswordLoginActivity.class);
                startActivity(passwordLoginIntent);
                finish();
                break;
            case R.id.rl_wx:
                // The third-party login result comes back through onActivityResult, which forwards
                // it to UMShareAPI.
                ThirdPartyLogin.loginWithPlatform(FastLoginActivity.this, SHARE_MEDIA.WEIXIN);
                LoadingDialogUtil.showToast(FastLoginActivity.this, "正在使用微信登录,请稍候");
                break;
            case R.id.rl_qq:
                ThirdPartyLogin.loginWithPlatform(FastLoginActivity.this, SHARE_MEDIA.QQ);
                LoadingDialogUtil.showToast(FastLoginActivity.this, "正在使用QQ登录,请稍候");
                break;
            case R.id.rl_sina:
                ThirdPartyLogin.loginWithPlatform(FastLoginActivity.this, SHARE_MEDIA.SINA);
                LoadingDialogUtil.showToast(FastLoginActivity.this, "正在使用微博登录,请稍候");
                break;
        }
    }

    private void submitPhone() {
        // An invalid number such as "12345678901" only shows a toast, leaving the code field
        // hidden and the button text unchanged.
        if (isValidPhone(phoneEdit.getText().toString().trim())) {
            if (!isCounting) {
                isCounting = true;
                requestPhoneCode();
            }
            // The code field is revealed even when isCounting already blocked a new request, so
            // the user can still type a code that was sent earlier.
            numberCodeLayout.setVisibility(View.VISIBLE);
            numberCodeEdit.setFocusable(true);
            numberCodeEdit.setFocusableInTouchMode(true);
            numberCodeEdit.requestFocus();
            slideInNumberCodeLayout();
            fadeInNumberCodeLayout();
            loginButton.setText("登录");
        } else {
            LoadingDialogUtil.showToast(FastLoginActivity.this, "请输入正确手机号");
        }
    }

    private void fadeInNumberCodeLayout() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        // The fade lasts 600 ms, and fillAfter keeps the layout at full opacity once the animation
        // ends.
        animation.setDuration(600);
        animation.setFillAfter(true);
        numberCodeLayout.startAnimation(animation);
    }

    private void slideInNumberCodeLayout() {
        // Animates the layout's top margin from 0 to size88 over 300 ms, keeping the side margins
        // at size74. Each frame reassigns the layout params so the new margin is laid out.
        ValueAnimator animator = ValueAnimator.ofInt(0, DimenUtils.getDimen(R.dimen.size88));
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) numberCodeLayout.getLayoutParams();
                int currentValue = (Integer) animation.getAnimatedValue();
                layoutParams.setMargins(DimenUtils.getDimen(R.dimen.size74), currentValue, DimenUtils.getDimen(R.dimen.size74), 0);
                numberCodeLayout.setLayoutParams(layoutParams);
            }
        });
        animator.start();
    }

    /**
     * Checks run in order: phone, then SMS code, then the image code only when needImageCode is
     * set. Both code checks show the same message.
     */
    private void checkAndLogin() {
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            LoadingDialogUtil.showToast(FastLoginActivity.this, "请输入手机号");
        } else if (TextUtils.isEmpty(numberCodeEdit.getText().toString().trim())) {
            LoadingDialogUtil.showToast(FastLoginActivity.this, "请输入验证码");
        } else if (needImageCode && TextUtils.isEmpty(imageCodeEdit.getText().toString().trim())) {
            LoadingDialogUtil.showToast(FastLoginActivity.this, "请输入验证码");
        } else {
            requestShortcutLogin();
        }
    }

    private boolean isValidPhone(String phoneNumber) {
        // The number must be "1", then a digit from 3 to 9, then nine digits. A number starting
        // "13" with 11 digits passes; one starting "12", or 10 digits long, fails.
        return TextUtils.isEmpty(phoneNumber) ? false : phoneNumber.matches("[1][3456789]\\d{9}");
    }

    private void requestShortcutLogin() {
        LoadingDialog.show();
        // The image code is sent even before a captcha is required, in which case it is whatever
        // that field holds, normally empty.
        RequestManager.getInstance().requestText(REQUEST_SHORTCUT_LOGIN, "post", "rpcuser/shortcut_login",
                RequestParameterFactory.getInstance().withMobileCheckCodeB(
                        phoneEdit.getText().toString().trim(),
                        imageCodeEdit.getText().toString().trim(),
                        numberCodeEdit.getText().toString().trim()),
                this);
    }

    private void requestPhoneCode() {
        LoadingDialog.show();
        // The phone number is sent trimmed. When this request comes from the timer text, its
        // format has not been checked.
        RequestManager.getInstance().requestText(REQUEST_PHONE_CODE, "post", "rpcuser/getphonecode",
                RequestParameterFactory.getInstance().withMobileOnly(phoneEdit.getText().toString().trim()), this);
    }

    private void requestPicCheckCode() {
        LoadingDialog.show();
        RequestManager.getInstance().request(REQUEST_PIC_CHECK_CODE, "get", "rpcuser/gencheckcode",
                RequestParameterFactory.getInstance().withUses(phoneEdit.getText().toString().trim(),""),
                new GetPicCheckCodeParser(), this);
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess2(int requestCode, int statusCode, String content) {
        // The dialog is hidden for every text response before parsing, so a JSON error below
        // leaves no dialog open.
        LoadingDialog.hide();
        JSONObject jsonObject;
        switch (requestCode) {
            case REQUEST_PHONE_CODE:
                try {
                    jsonObject = new JSONObject(content);
                    String resultCode = jsonObject.getString("result_code");
                    // Only an "ok" response starts the 60-second countdown, which keeps isCounting
                    // set until it finishes. A non-ok code or unparsable text clears isCounting at
                    // once, so the user can retry.
                    if ("ok".equals(resultCode)) {
                        isCodeNotSent = false;
                        startCountDown();
                    }  else {
                        isCounting = false;
                    }
                    } catch (JSONException e) {
                    isCounting = false;
                    e.printStackTrace();
                }
                break;
            case REQUEST_SHORTCUT_LOGIN:
                try {
                    jsonObject = new JSONObject(content);
                    String resultCode = jsonObject.getString("result_code");
                    if ("ok".equals(resultCode)) {
                        // The saved LoginBean carries only the mtoken from the data object; the
                        // two flags go into preferences before the screen closes.
                        LoginBean loginBean = new LoginBean();
                        JSONObject data = jsonObject.getJSONObject("data");
                        String mToken = data.getString("mtoken");
                        loginBean.setMtoken(mToken);
                        AppUtil.saveLogin(FastLoginActivity.this,loginBean);
                        PrefUtil.putBoolean2(FifthAveApplication.getContext(), "is_fast_login", true);
                        PrefUtil.putBoolean2(FifthAveApplication.getContext(), "is_show_register_dialog", false);
                        finish();
                    } else {
                        // getString throws when any of the three keys is missing; the catch below
                        // then swallows it, and no message is shown.
                        JSONObject data = jsonObject.getJSONObject("data");
                        String message = data.getString("check_code_m");
                        String message1 = data.getString("phone_checkcode");
                        String isCodeShow = data.getString("captcha_enabled");
                        // Messages take priority over the captcha: check_code_m is shown first,
                        // phone_checkcode second. Only when both are empty and captcha_enabled is
                        // "1" is an image code fetched and required.
                        if(!TextUtils.isEmpty(message)){
                            LoadingDialogUtil.showToast(this,message);
                        }else if(!TextUtils.isEmpty(message1)){
                            LoadingDialogUtil.showToast(this,message1);
                        }else if("1".equals(isCodeShow)){
                            needImageCode=true;
                            requestPicCheckCode();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    @Override
    public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
        LoadingDialog.hide();
        switch (requestCode) {
            case REQUEST_PIC_CHECK_CODE:
                String resultCode = result.getResult_code();
                // On "ok", the server's code is parsed into digits for the picture view, and only
                // then is the image-code row made visible. Other result codes leave the row
                // hidden.
                if(resultCode.equals("ok")){
                    PicCheckCodeBean bean = (PicCheckCodeBean) result.getData();
                    int[] checkNum = CheckCodeUtil.parseCheckNum(bean.getCheck_code_m());
                    picCheckCodeView.setCheckNum(checkNum);
                    picCheckCodeView.invaliChenkNum();
                    imageCodeLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        LoadingDialog.hide();
        // Only a failed phone-code request clears isCounting; a failed login or picture request
        // just hides the dialog.
        if (requestCode == REQUEST_PHONE_CODE) {
            isCounting = false;
        }
    }

    /**
     * 开始计时
     */
    private void startCountDown() {
        // Sixty seconds, ticking once per second. The label shows whole seconds by integer
        // division, so 59 998 ms remaining displays as 重新获取(59).
        downTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerText.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // Clearing isCounting at the end is what lets a tap on the timer text, or a
                // repeated submitPhone, send another code request.
                isCounting = false;
                timerText.setText("重新获取");
            }
        };
        downTimer.start();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key behaves like the back button: it switches to the home tab when the flag
            // is set, closes the screen, and consumes the event.
            case KeyEvent.KEYCODE_BACK:
                if(GlobleContants.IS_USER_CENTER_TO_LOGIN){
                    MainActivity mainActivity = (MainActivity) AppManager.findActivity(MainActivity.class);
                    mainActivity.showHomeTab();
                }
                finish();
                return true;

            default:
                break;
        }
        // Other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**友盟分享*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs this forwarded result to finish the WeChat, QQ or Weibo login started
        // from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to timerText after the activity is
        // destroyed.
        if (downTimer != null) {
            downTimer.cancel();
        }
        super.onDestroy();
    }



}
