/*
 * Entry screen with a rules link and an apply button. Tapping apply first asks
 * rpcucenter/is_validate_mobile whether the user's mobile number is validated. onRequestSuccess
 * then opens the credit application web page or starts UserBindMobileActivity, depending on the
 * answer.
 */
package com.telveno.android.presenter.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.ApiConfig;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.CheckIsValidateData;
import com.telveno.android.model.member.CheckIsValidateMobileParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.webnative.app.UrlManager;
import com.loopj.android.http.RequestParams;

import java.io.File;

public class FiveLousRegisterActivity extends BaseActivity implements View.OnClickListener, RequestListener{

    /** 返回 **/
    private RelativeLayout backLayout;

    /** 提交申请 **/
    private TextView registerText;

    /** 白条规则 **/
    private TextView ruleText;

    /** 白条常见问题 **/
    private static final String helpUrl
            = "http://m.shop.example/help/question_list/"+67;

    /** 检查手机是否验证 **/
    public static final int REQUEST_VALIDATE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_five_lous_register);

        initViews();
        initListener();

    }

    /**
     * 监听
     */
    private void initListener() {
        backLayout.setOnClickListener(this);
        ruleText.setOnClickListener(this);
        registerText.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        ruleText = (TextView) findViewById(R.id.tv_rule);
        registerText = (TextView) findViewById(R.id.tv_register);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_rule:
                // Opens the same help question list URL that the help icon in
                // FiveLousLoginActivity uses.
                openHelp();
                break;
            case R.id.tv_register:
                checkMobileValidate();
                break;
        }
    }

    /**
     * 打开白条常见问题
     */
    private void openHelp() {
        UrlManager.getInstance().handlerUrlDataWebView(helpUrl, "白条常见问题");
    }

    /**
     * 检查手机是否验证
     */
    private void checkMobileValidate() {
        // The dialog is hidden in both callbacks, success or error.
        LoadingDialog.show();
        // Only the signed common params are sent; the answer decides which screen comes next.
        RequestManager.getInstance().request(REQUEST_VALIDATE, "post",
                "rpcucenter/is_validate_mobile",
                RequestParameterFactory.getInstance().signedCommonParams(),
                new CheckIsValidateMobileParser(), this);
    }

    @Override
    public void onRequestStart(int tag) {

    }

    @Override
    public void onRequestSuccess(int flag, int statuscode, Result<?> data) {
        LoadingDialog.hide();
        switch (flag) {
            case REQUEST_VALIDATE:
                // A non-"ok" result, like a network error, leaves the user on this screen with no
                // message.
                if ("ok".equals(data.getResult_code())) {
                    CheckIsValidateData checkIsValidateData = (CheckIsValidateData) data.getData();
                    // Only the exact string "1" counts as validated. Any other value, including
                    // null, sends the user to bind a mobile number instead.
                    if ("1".equals(checkIsValidateData.getIs_validate())) {

                        RequestParams params = RequestParameterFactory.getInstance().signedCommonParams();
                        // Same URL shape as the advance-repayment page: base URL, "/" on Android,
                        // the path, then '?' and the params' string form.
                        String url = ApiConfig.getInstance().getBaseUrl()+File.separator+"rpcucenter/webview_uubee_credit"+
                                "?"+params;
                        UrlManager.getInstance().handlerUrlDataWebView(url, "五道白条");
                    } else {
                        Intent intent = new Intent(this, UserBindMobileActivity.class);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestError(int flag, Throwable error) {
        LoadingDialog.hide();
    }
}
