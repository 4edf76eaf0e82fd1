/*
 * Lets the user type an email address and send it through ApiClient to bind it to the account.
 * initUI wires the back row and the submit button to onClick, which either closes the screen or
 * calls submitEmail. The RequestCallback hooks show LoadingDialog when a request starts and hide
 * it on error or success. A successful response is parsed by handleBindResult, which toasts the
 * server message and, when result_code is "ok", returns RESULT_OK to the caller and finishes.
 */
package com.telveno.android.presenter.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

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
 * 绑定用户邮箱
 */
public class UserBindEmailActivity extends BaseActivity implements android.view.View.OnClickListener,RequestCallback {

    private RelativeLayout rl_back;

    private EditText et_user_bind_email;

    private String email;
    private Button btn_user_bind_email;
    private ApiClient tokenUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bind_email);

        initUI();

    }

    /**
     * 初始化视图
     */
    private void initUI() {

        et_user_bind_email = (EditText) findViewById(R.id.et_user_bind_email);
        // While the field has focus its hint is cleared, and it comes back on blur; see
        // mhintListener.
        et_user_bind_email.setOnFocusChangeListener(mhintListener);
        btn_user_bind_email = (Button) findViewById(R.id.btn_user_bind_email);

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);

        btn_user_bind_email.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        ViewUtil.btt_underline_interaction(rl_back, 25, 25, 25, 25);
        tokenUtil = new ApiClient(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back: {
                finish();
            }
            break;
            case R.id.btn_user_bind_email: {
                submitEmail();
            }
            break;
            default:
                break;
        }
    }

    /**
     * 绑定邮箱的方法
     */
    private void submitEmail() {
        // The text is read only when the button is clicked, kept in email, and passed to
        // submitOrder exactly as typed.
        email = et_user_bind_email.getText().toString();

        tokenUtil.submitOrder(email);

    }

    /**
     * On focus the current hint is parked in the view's tag and the hint emptied; on blur it is
     * read back from the tag, so the tag holds the hint only between those two events.
     */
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
        // The dialog is hidden before parsing, so it is gone even when the body is not valid JSON.
        LoadingDialog.hide();
        handleBindResult(responseString);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides a dialog left by a request that has not answered by the time this screen stops.
        LoadingDialog.hide();
    }
    /**
     * 更新数据和UI
     */
    private void handleBindResult(String result) {
        // Both keys are read with getString, so a body missing either one throws JSONException,
        // which is only printed: no toast appears and the screen stays open.
        try {
            JSONObject obj = new JSONObject(result);

            String result_code =obj.getString("result_code");
            String result_msg = obj.getString("result_msg");

            // On "ok" this returns RESULT_OK and closes the screen. The toast with result_msg
            // shows whether or not the bind succeeded.
            if(result_code.equals("ok")){
                // The intent names AccountSettingActivity but carries no extras, so the caller
                // learns only RESULT_OK.
                this.setResult(RESULT_OK,new Intent(this,AccountSettingActivity.class));
                finish();
            }

            LoadingDialogUtil.showToast(this,result_msg);



        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
