/*
 * Lets a user who has already verified a phone number choose a password and finish registering.
 * The phone number and check code come from the launching Intent. A text watcher on the single
 * password field keeps a commit flag and the button colour in step. A tap on commit posts the
 * trimmed password to the register endpoint through RequestManager, and onRequestSuccess2 parses
 * the raw JSON reply by hand. On "ok" it saves the returned token as the login, stores any coupons
 * for CouponDialog and closes. Otherwise it shows the server's first non-empty error text.
 */
package com.telveno.android.presenter.activity.operation;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.AppUtil;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.CouponDialog;
import com.telveno.android.data.member.LoginBean;
import com.telveno.android.data.operation.CouponInfo;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 设置密码
 * 
 */
public class RegistSetPasswrodActivity extends BaseActivity implements View.OnClickListener, RequestCallback {

    /**
     * Request id passed to RequestManager and matched in onRequestSuccess2, so the callback can
     * tell which call answered.
     */
    private static final int REQUEST_REGISTER = 0;
    
    
    private RelativeLayout backLayout;
    private TextView commitView;
    private EditText passwordInput;
    private ImageView clearPasswordButton;
    private TextView togglePasswordView;
    /**
     * Tracks which input type the field currently has, so the toggle knows which way to switch and
     * which label to show.
     */
    private boolean passwordVisible = false;
    /**
     * Set only by the text watcher: true while the trimmed password has at least 6 characters.
     */
    private boolean commitEnabled = false;
    /**
     * True from a commit tap until the request succeeds or fails, so repeated taps while waiting
     * send only one register call.
     */
    private boolean registerPending = false;
    /**
     * Both values are read from the Intent in initData and passed unchanged to the register
     * request; either is null if the extra is absent.
     */
    private String mobilePhone;
    private String checkCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_set_password);
        // Views must be bound before initListener attaches listeners to them, so this order
        // matters.
        initViews();
        initListener();
        initData();
    }

    private void initData() {
        mobilePhone = getIntent().getStringExtra("mobile_phone");
        checkCode = getIntent().getStringExtra("phone_checkcode");
    }

    private void initListener() {
        backLayout.setOnClickListener(this);
        togglePasswordView.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        commitView.setOnClickListener(this);

        
        // Only afterTextChanged does work; it runs on every edit, including the setText("") from
        // the clear button.
        passwordInput.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              
                
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            // Commit state depends on the trimmed length, the same text submitRegister sends.
            // For example, "12345" (5) stays grey and disabled, while "123456" (6) turns gold and
            // enables it. "12345 " also stays disabled.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if(s.toString().trim().length()>=6){
                        commitEnabled = true;
                        commitView.setBackgroundColor(Color.parseColor("#9b885f"));
                    }else{
                        commitEnabled = false;
                        commitView.setBackgroundColor(Color.parseColor("#999999"));
                    }
                    // Visibility of the clear button follows the raw text, not the trimmed text,
                    // so "   " shows the clear icon while commit stays disabled.
                    clearPasswordButton.setVisibility(View.VISIBLE);
                }else {
                    // Empty text hides the clear icon and forces commit off, whatever its earlier
                    // state.
                    clearPasswordButton.setVisibility(View.GONE);
                    commitEnabled = false;
                    commitView.setBackgroundColor(Color.parseColor("#999999"));
                }
            }
        });
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        passwordInput = (EditText) findViewById(R.id.et_password);
        togglePasswordView = (TextView) findViewById(R.id.tv_hide);
        clearPasswordButton = (ImageView) findViewById(R.id.iv_password_clean);
        commitView = (TextView) findViewById(R.id.tv_commit);
    }
    
    /**
     * The same trimmed text is sent as both the password and its confirmation, because this screen
     * has only one field.
     */
    private void submitRegister() {
        RequestManager.getInstance().requestText(REQUEST_REGISTER, "post", "rpcuser/register",
                 RequestParameterFactory.getInstance().withRegisterInfo(
                        mobilePhone, checkCode,
                        passwordInput.getText().toString().trim(),
                        passwordInput.getText().toString().trim()),this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_back:
            finish();
            break;
        case R.id.tv_hide:
            if (!passwordVisible) {
                // Shows the characters; the else branch restores masked password input and the
                // "显示" label.
                passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                passwordVisible = true;
                togglePasswordView.setText("不显示");
            } else {
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordVisible = false;
                togglePasswordView.setText("显示");
            }
            // Changing the input type can move the cursor, so it is put back at the end of the
            // current text.
            passwordInput.setSelection(passwordInput.getText().toString().length());
            break;
        case R.id.tv_commit:
            // The button stays clickable at all times. The flag kept by the watcher, together
            // with the pending flag, decides whether a tap submits.
            if (commitEnabled && !registerPending) {
                // Set before the request is sent, so a second tap arriving before any callback is
                // ignored.
                registerPending = true;
                submitRegister();
            }
            break;
        case R.id.iv_password_clean:
            // Clearing the field fires the watcher's empty branch, which hides this icon and
            // disables commit.
            passwordInput.setText("");
            break;
        default:
            break;
        }
    }

    @Override
    public void onRequestStart(int requestId) {

    }
    
    @Override
    public void onRequestSuccess2(int requestId, int requestCode, String result) {
        LoadingDialog.hide();
        // Cleared first so that any reply, including a failed or unparseable one, allows another
        // attempt.
        registerPending = false;
        switch (requestId) {
        case REQUEST_REGISTER:
            try {
                JSONObject object = new JSONObject(result);
                // getString throws JSONException when the key is missing; that is caught below and
                // the screen stays open with no message.
                String registerResult= object.getString("result_code");
                if("ok".equals(registerResult)){
                    LoginBean loginData = new LoginBean();
                    
                    JSONObject data = object.getJSONObject("data");
                    String mToken = data.getString("mtoken");
                    loginData.setMtoken(mToken);
                    // A missing "coupon_info" key throws before saveLogin, so the login is not
                    // saved in that case.
                    JSONArray jsonArray = data.getJSONArray("coupon_info");

                    if (jsonArray != null && jsonArray.length() > 0) {
                        List<CouponInfo> list = new ArrayList<CouponInfo>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject couponObject = jsonArray.getJSONObject(i);
                            String start_time = couponObject.getString("start_time");
                            String expired_time = couponObject.getString("expired_time");
                            int par_value = couponObject.getInt("par_value");
                            String min_amount = couponObject.getString("min_amount");
                            CouponInfo info = new CouponInfo();
                            info.setStart_time(start_time);
                            info.setExpired_time(expired_time);
                            info.setPar_value(par_value);
                            info.setMin_amount(min_amount);
                            list.add(info);
                        }
                        // The parsed coupons go into a static field on CouponDialog, and the
                        // preference flag marks a new registration; both are set only when at
                        // least one coupon came back.
                        CouponDialog.list = list;
                        PrefUtil.putBoolean2(FifthAveApplication.getContext(), "is_new_register", true);
                    }
                    
                    // The saved login carries only the token, taken from data.mtoken; finish()
                    // then returns to the previous screen.
                    AppUtil.saveLogin(this,loginData);
                    finish();
                }else{
                    // On failure both keys are read before either is tested, so a reply missing
                    // either one throws and shows nothing. If both are non-empty, only
                    // check_code_m is shown.
                    JSONObject data = object.getJSONObject("data");
                    String check_code_m = data.getString("check_code_m");
                    String phone_checkcode = data.getString("phone_checkcode");
                    if (!TextUtils.isEmpty(check_code_m)) {
                        LoadingDialogUtil.showToast(this,check_code_m);
                    }else if (!TextUtils.isEmpty(phone_checkcode)) {
                        LoadingDialogUtil.showToast(this,phone_checkcode);
                    }
                   
                }
            } catch (JSONException e) {
                // Parse errors are only logged; registerPending was already reset, so the user can
                // tap commit again.
                e.printStackTrace();
            }
            break;

        }
    }

    @Override
    public void onRequestError(int requestId, Throwable e) {
        LoadingDialog.hide();
        // Resetting the flag on a network error lets the next tap resend the request.
        registerPending = false;
    }

}
