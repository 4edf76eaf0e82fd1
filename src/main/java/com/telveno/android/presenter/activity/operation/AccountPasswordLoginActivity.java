/*
 * Runs a login screen where the user signs in with account and password, with a picture check code
 * when the server asks for one. Two text watchers keep accountFilled, passwordFilled and
 * loginEnabled in step and recolor the login button. A tap on that button goes through
 * attemptLogin to login, which posts to the server with this activity as the listener. Replies
 * return through onRequestSuccess, told apart by LOGIN_REQUEST and PIC_CODE_REQUEST: success saves
 * the login and closes, while a refusal that asks for a captcha reveals the code row and fetches a
 * code. Back, forgot-password and fast-login taps all finish this screen.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.AppUtil;
import com.telveno.android.util.CheckCodeUtil;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.component.PicCheckCodeView;
import com.telveno.android.data.app.GlobleContants;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.LoginBean;
import com.telveno.android.data.member.PicCheckCodeBean;
import com.telveno.android.model.member.GetPicCheckCodeParser;
import com.telveno.android.model.member.LoginParser;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.member.FindBackPasswordActivity;

/**
 *顶部返回
 * 账号输入框：清空
 * 密码输入框：隐藏或显示，清空
 */
public class AccountPasswordLoginActivity extends BaseActivity implements View.OnClickListener,RequestListener{
    private RelativeLayout rlBack,rlImageCode;
    private EditText etAccount,etPassword,etImageCode;
    private ImageView ivAccountClean,ivPasswordClean;
    private TextView tvHide,tvForgetPassword,tvLogin,tvFastLogin,tvChangeCode;
    //是否显示密码
    private boolean passwordVisible =false;
    /**
     * Holds the data of the last login reply, whether the login succeeded or was refused.
     */
    private LoginBean loginBean;
    /**
     * Request codes passed to RequestManager and handed back as what in the callbacks, so
     * onRequestSuccess can tell a login reply from a check-code reply.
     */
    private static final int LOGIN_REQUEST=0;
    private static final int PIC_CODE_REQUEST=1;
    //显示图形验证码的view
    private PicCheckCodeView picCheckCodeView;
    /**
     * Shared form state: the two filled flags are set only by the text watchers, and loginEnabled
     * is true only when both are. captchaEnabled turns true once the server asks for a picture
     * code and is never reset here.
     */
    private boolean accountFilled =false,passwordFilled=false,loginEnabled =false,captchaEnabled =false;
    /**
     * initView must run first, since initListener and initData both use the fields it sets; when
     * initData fills the account field, the account watcher also runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_password_login);
        initView();
        initListener();
        initData();
    }
    private void initData() {
        //获取传入的手机号码，可能为空。
        String mobile_phone= getIntent().getStringExtra("mobile_phone");
        if(!TextUtils.isEmpty(mobile_phone)){
            etAccount.setText(mobile_phone);
            etAccount.setSelection(mobile_phone.length());
        }

        // Gives the picture code view a fixed starting value to draw before any code arrives from
        // the server.
        int[] checkNum = CheckCodeUtil.toCheckNum("0000");
        picCheckCodeView.setCheckNum(checkNum);
    }
    private void initListener() {
        rlBack.setOnClickListener(this);
        ivAccountClean.setOnClickListener(this);
        tvHide.setOnClickListener(this);
        ivPasswordClean.setOnClickListener(this);
        tvChangeCode.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        tvFastLogin.setOnClickListener(this);
        //注册输入框事件
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs on every edit, including setText from initData or the clear icon. Login is
            // enabled only if the password is already filled: typing a first letter while the
            // password is empty leaves the button disabled.
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    ivAccountClean.setVisibility(View.VISIBLE);
                    accountFilled =true;
                    if (passwordFilled) {
                        loginEnabled =true;
                        tvLogin.setBackgroundColor(Color.parseColor("#9b885f"));
                    } else {
                        loginEnabled =false;
                        tvLogin.setBackgroundColor(Color.parseColor("#999999"));
                    }
                } else {
                    ivAccountClean.setVisibility(View.GONE);
                    accountFilled =false;
                    loginEnabled =false;
                    tvLogin.setBackgroundColor(Color.parseColor("#999999"));
                }
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Mirrors the account watcher: the clear icon follows whether the password is empty,
            // and loginEnabled also needs accountFilled.
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    ivPasswordClean.setVisibility(View.VISIBLE);
                    passwordFilled =true;
                    if (accountFilled) {
                        loginEnabled =true;
                        tvLogin.setBackgroundColor(Color.parseColor("#9b885f"));
                    } else {
                        loginEnabled =false;
                        tvLogin.setBackgroundColor(Color.parseColor("#999999"));
                    }
                } else {
                    ivPasswordClean.setVisibility(View.GONE);
                    passwordFilled =false;
                    loginEnabled =false;
                    tvLogin.setBackgroundColor(Color.parseColor("#999999"));
                }
            }
        });
    }
    private void initView() {
        rlBack= (RelativeLayout) findViewById(R.id.rl_back);
        etAccount= (EditText) findViewById(R.id.et_account);
        ivAccountClean= (ImageView) findViewById(R.id.iv_account_clean);
        etPassword= (EditText) findViewById(R.id.et_password);
        tvHide= (TextView) findViewById(R.id.tv_hide);
        ivPasswordClean= (ImageView) findViewById(R.id.iv_passwrod_clean);
        rlImageCode= (RelativeLayout) findViewById(R.id.rl_image_code);
        etImageCode= (EditText) findViewById(R.id.et_image_code);
        picCheckCodeView= (PicCheckCodeView) findViewById(R.id.iv_checkPicCode_login);
        tvChangeCode= (TextView) findViewById(R.id.tv_change_code);
        tvLogin= (TextView) findViewById(R.id.tv_login);
        tvForgetPassword= (TextView) findViewById(R.id.tv_forget_password);
        tvFastLogin= (TextView) findViewById(R.id.tv_fast_login);
    }

    /**
     * A single handler serves every clickable view, chosen by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                // When this flag is set, the running MainActivity found through AppManager is
                // switched to its home tab before this screen closes; the cast expects AppManager
                // to find that activity.
                if(GlobleContants.IS_USER_CENTER_TO_LOGIN){
                    ((MainActivity) AppManager.findActivity(MainActivity.class)).showHomeTab();
                }
                finish();
                break;
            case R.id.iv_account_clean:
                etAccount.setText("");
                break;
            /**隐藏或显示密码**/
            case R.id.tv_hide:
                // passwordVisible flips on each tap. The input type decides whether the field
                // shows its text, and the label then offers the opposite action.
                if(!passwordVisible ){
                    //setInputType这里的type就是InputType的type
                    //visiblePassword代表该输入框显示密码
                    //textPassword代表该输入框不显示密码
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordVisible=true;
                    tvHide.setText("不显示");
                }else{
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordVisible=false;
                    tvHide.setText("显示");
                }
                //将游标放到输入框末尾
                etPassword.setSelection(etPassword.getText().toString().length());
                break;
            case R.id.iv_passwrod_clean:
                etPassword.setText("");
                break;
            case R.id.tv_change_code:
                requestPicCheckCode();
                break;
            case R.id.tv_login:
                // Taps while either field is empty do nothing, because loginEnabled is false then.
                if(loginEnabled){
                    attemptLogin();
                }
                break;
            case R.id.tv_forget_password:
                Intent intent = new Intent(this,FindBackPasswordActivity.class);
                startActivity(intent);
                // This screen is finished right after the next one starts, so Back from there does
                // not come back here.
                finish();
                break;
            case R.id.tv_fast_login:
                Intent fastLoginIntent = new Intent(this,FastLoginActivity.class);
                startActivity(fastLoginIntent);
                finish();
                break;
        }
    }
    @Override
    public void onRequestStart(int what) {

    }


    /**
     * Closes the loading dialog opened by login or requestPicCheckCode, then branches on the
     * request code.
     */
    @Override
    public void onRequestSuccess(int what, int responseCode, Result<?> result) {
        LoadingDialog.hide();
        switch (what){
            case LOGIN_REQUEST:
                // A result code of ok counts as success; any other code is a refusal whose data is
                // still read as a LoginBean.
                if(result.getResult_code().equals("ok")){
                    loginBean = (LoginBean) result.getData();

                    //保存用户登录信息
                    AppUtil.saveLogin(this,loginBean);

                    // Records that this sign-in was not a fast login and stops the register dialog
                    // from showing, then closes the screen.
                    PrefUtil.putBoolean2(FifthAveApplication.getContext(), "is_fast_login",false);
                    //设置注册弹框为不需显示
                    PrefUtil.putBoolean2(FifthAveApplication.getContext(), "is_show_register_dialog",false);

                    finish();
                }else {
                    loginBean = (LoginBean) result.getData();
                    // If the refused login says a captcha is needed, the code row is shown and
                    // captchaEnabled makes later attempts require a code; otherwise the server's
                    // message is shown as a toast.
                    if(loginBean.isCaptcha_enabled()){
                        rlImageCode.setVisibility(View.VISIBLE);
                        captchaEnabled =true;
                        requestPicCheckCode();
                    }else{
                        LoadingDialogUtil.showToast(this,result.getResult_msg());
                    }
                }
                break;
            case PIC_CODE_REQUEST:
                if (result.getResult_code().equals("ok")) {
                    PicCheckCodeBean picCheckCodeBean = (PicCheckCodeBean) result.getData();
                    // CheckCodeUtil turns the server's code string into an int array, which is
                    // handed to the view; the view is then refreshed and its row made visible.
                    int[] checkNum = CheckCodeUtil.toCheckNum(picCheckCodeBean.getCheck_code_m());
                    picCheckCodeView.setCheckNum(checkNum);
                    picCheckCodeView.invaliChenkNum();
                    rlImageCode.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * On error only the loading dialog is closed; no message is shown and the form keeps its
     * contents.
     */
    @Override
    public void onRequestError(int what, Throwable error) {
        LoadingDialog.hide();
    }
    //验证图形验证码并登录
    private void attemptLogin() {
        //如果不需要验证码或者已经填写了验证码，则进行登录
        if(!captchaEnabled || !TextUtils.isEmpty(etImageCode.getText().toString().trim())){
            // Reached only when no captcha is required or the code field holds non-blank text;
            // otherwise a toast asks for the code.
            login();
        }else{
            LoadingDialogUtil.showToast(this,"请输入验证码");
        }
    }

    /**
     * Shows the loading dialog and posts the trimmed account, password and code; the code is sent
     * even when empty, as it is when no captcha was requested.
     */
    private void login() {
        LoadingDialog.show();
        RequestManager.getInstance().request(LOGIN_REQUEST,"post","rpcuser/login",
                RequestParameterFactory.getInstance().withLoginCheckCode(etAccount.getText().toString().trim(),etPassword.getText().toString().trim(),etImageCode.getText().toString().trim()),new LoginParser(),this);
    }
    /**
     * Fetches a new picture code for the trimmed account text; the reply arrives in
     * onRequestSuccess under PIC_CODE_REQUEST.
     */
    private void requestPicCheckCode() {
        LoadingDialog.show();
        RequestManager.getInstance().request(PIC_CODE_REQUEST,"get","rpcuser/gencheckcode", RequestParameterFactory.getInstance().withUses(etAccount.getText().toString().trim(),""),new GetPicCheckCodeParser(),this);
    }
    /**
     * Treats the Back key like the top back button and consumes it by returning true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断用户按返回键
        if(keyCode== KeyEvent.KEYCODE_BACK){
            //跳转至MainActivity
            if(GlobleContants.IS_USER_CENTER_TO_LOGIN){
                ((MainActivity) AppManager.findActivity(MainActivity.class)).showHomeTab();
            }
            finish();
            return true;
        }
        // Keys other than Back are passed on to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
