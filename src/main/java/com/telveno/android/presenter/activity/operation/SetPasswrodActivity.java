/*
 * Lets a user whose phone has been verified set a new password, entered twice. The phone number
 * and check code come from the launching Intent. Each of the two fields has its own watcher that
 * records whether that field is non-empty and enables commit only when both are. A commit tap
 * checks that the two trimmed values match and are at least 6 characters long, then posts them to
 * the reset endpoint. On "ok" it opens the password login screen with the phone number and closes.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.model.app.ResultParser;
import com.telveno.android.presenter.activity.app.BaseActivity;

public class SetPasswrodActivity extends BaseActivity implements View.OnClickListener, RequestListener {

    private static final int REQUEST_CHANGE_PASSWORD = 0;

    private RelativeLayout backLayout;
    private TextView commitView;
    private EditText newPasswordInput;
    private ImageView clearNewPasswordButton;
    private EditText confirmPasswordInput;
    private ImageView clearConfirmPasswordButton;

    /**
     * Each flag is written only by its own field's watcher and read by the other's, so commit
     * enables when the second field becomes non-empty.
     */
    private boolean newPasswordFilled = false;
    private boolean confirmPasswordFilled = false;
    /**
     * Whichever watcher fired last sets this flag; onClick checks it before validating.
     */
    private boolean commitEnabled = false;
    private String mobilePhone;
    private String checkCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_passwrod);
        initViews();
        initListener();
        initData();
    }

    private void initData() {
        // Both values are passed unchanged to the reset request and are null if the extras are
        // missing.
        mobilePhone = getIntent().getStringExtra("mobile_phone");
        checkCode = getIntent().getStringExtra("phone_checkcode");
    }
    
    private void initListener() {
        backLayout.setOnClickListener(this);
        clearNewPasswordButton.setOnClickListener(this);
        clearConfirmPasswordButton.setOnClickListener(this);
        commitView.setOnClickListener(this);

        // The test is raw emptiness, not trimmed length, so a field holding only spaces counts as
        // filled.
        newPasswordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    clearNewPasswordButton.setVisibility(View.VISIBLE);
                    newPasswordFilled = true;
                    // Commit turns on only if the confirmation field was already non-empty.
                    if (confirmPasswordFilled) {
                        commitEnabled = true;
                        commitView.setBackgroundColor(Color.parseColor("#9b885f"));
                    } else {
                        commitEnabled = false;
                        commitView.setBackgroundColor(Color.parseColor("#999999"));
                    }

                } else {
                    // Emptying either field always disables commit, whatever the other field
                    // holds.
                    clearNewPasswordButton.setVisibility(View.GONE);
                    newPasswordFilled = false;
                    commitEnabled = false;
                    commitView.setBackgroundColor(Color.parseColor("#999999"));
                }
            }
        });
        // Mirrors the first watcher, with the roles of the two fields swapped.
        confirmPasswordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    clearConfirmPasswordButton.setVisibility(View.VISIBLE);
                    confirmPasswordFilled = true;
                    // Example: typing into the confirmation field while the new password is still
                    // empty leaves commit grey and disabled.
                    if (newPasswordFilled) {
                        commitEnabled = true;
                        commitView.setBackgroundColor(Color.parseColor("#9b885f"));
                    } else {
                        commitEnabled = false;
                        commitView.setBackgroundColor(Color.parseColor("#999999"));
                    }
                } else {
                    clearConfirmPasswordButton.setVisibility(View.GONE);
                    // Clearing the confirmation disables commit even when the new password is
                    // still filled.
                    confirmPasswordFilled = false;
                    commitEnabled = false;
                    commitView.setBackgroundColor(Color.parseColor("#999999"));
                }
            }
        });
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        newPasswordInput = (EditText) findViewById(R.id.new_password);
        clearNewPasswordButton = (ImageView) findViewById(R.id.iv_new_password_clean);
        confirmPasswordInput = (EditText) findViewById(R.id.et_check_new_password);
        clearConfirmPasswordButton = (ImageView) findViewById(R.id.iv_check_new_password_clean);
        commitView = (TextView) findViewById(R.id.tv_commit);
    }

    private void submitNewPassword() {
        // Both trimmed values are sent; by the time this runs, validateAndSubmit has checked that
        // they are equal.
        RequestManager.getInstance().request(REQUEST_CHANGE_PASSWORD, "post", "rpcuser/fphone",
                RequestParameterFactory.getInstance().withPasswordReset(mobilePhone,
                        checkCode,
                        newPasswordInput.getText().toString().trim(),
                        confirmPasswordInput.getText().toString().trim()),
                new ResultParser(), this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_back:
            finish();
            break;
        case R.id.tv_commit:
            // Taps on the grey button do nothing, because the flag is false until both fields hold
            // text.
            if (commitEnabled) {
                validateAndSubmit();
            }
            break;
        case R.id.iv_new_password_clean:
            // setText("") fires the watcher's empty branch, which hides this icon and disables
            // commit.
            newPasswordInput.setText("");
            break;
        case R.id.iv_check_new_password_clean:
            confirmPasswordInput.setText("");
            break;
        default:
            break;

        }
    }

    private void validateAndSubmit() {
        // Equality is checked before length, so a mismatch is reported first. For example,
        // "abc123" against "abc124" shows the mismatch message.
        if (!newPasswordInput.getText().toString().trim().equals(confirmPasswordInput.getText().toString().trim())) {
            LoadingDialogUtil.showToast(this, "两次输入密码不一致");
        } else if (newPasswordInput.getText().toString().trim().length() < 6) {
            LoadingDialogUtil.showToast(this, "密码长度为6-16位之间");
        } else {
            // Sent only when both checks pass.
            submitNewPassword();
        }
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onRequestSuccess(int requestId, int requestCode, Result<?> result) {
        LoadingDialog.hide();
        switch (requestId) {
        case REQUEST_CHANGE_PASSWORD:
            // Success sends the user to log in again with the new password.
            if (result.getResult_code().equals("ok")) {
                LoadingDialogUtil.showToast(this, "修改成功,请重新登录");
                // The phone number is passed on, presumably so the login screen can prefill it.
                Intent intent =new Intent(this,AccountPasswordLoginActivity.class);
                intent.putExtra("mobile_phone", mobilePhone);
                startActivity(intent);
                finish();
            } else {
                // A rejection shows the server's own message, and the user stays on this screen.
                LoadingDialogUtil.showToast(this, result.getResult_msg());
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onRequestError(int requestId, Throwable e) {
        // Errors only hide the dialog; the fields keep their text, so the user can tap commit
        // again.
        LoadingDialog.hide();
    }

}
