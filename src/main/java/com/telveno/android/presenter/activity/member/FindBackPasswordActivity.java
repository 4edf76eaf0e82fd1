/*
 * Runs the first step of password recovery. The user enters a registered phone number or email,
 * plus the picture code drawn by PicCheckCodeView. onCreate binds the views, wires the listeners,
 * then asks the server for a picture code; its text is kept in checkCode and drawn on the view.
 * Two text watchers keep accountFilled, codeFilled and canCommit in step and tint the commit
 * button. On commit the typed code is compared locally with checkCode. An email address then
 * triggers the forget-password request and a tip dialog on success, while any other account is
 * handed to FindBackPasswordByPhoneActivity as the phone number.
 */
package com.telveno.android.presenter.activity.member;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.component.PicCheckCodeView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.PicCheckCodeBean;
import com.telveno.android.model.member.GetPicCheckCodeParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class FindBackPasswordActivity extends BaseActivity implements View.OnClickListener, RequestListener, RequestCallback {

    /**
     * Request ids passed to RequestManager and echoed back in the callbacks; each callback
     * switches on them to know which reply it holds.
     */
    private static final int REQUEST_CHECK_CODE = 0;
    private static final int REQUEST_FORGET_PASSWORD = 1;

    private RelativeLayout backLayout;
    private EditText accountInput;
    private ImageView accountCleanView;
    private EditText imageCodeInput;
    private PicCheckCodeView checkCodeView;
    private TextView changeCodeView;
    private TextView commitView;

    /**
     * Set by the two text watchers; canCommit is true only while both accountFilled and codeFilled
     * are true, and onClick ignores the commit button otherwise.
     */
    private boolean accountFilled = false;
    private boolean codeFilled = false;
    private boolean canCommit = false;

    /**
     * savedUserName comes from preferences and is the fallback account for picture code requests;
     * checkCode holds the last code text the server returned and stays null until the first
     * successful reply.
     */
    private String savedUserName;
    private String checkCode;

    private Dialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById searches it; initListener
        // then needs the bound views, and initData needs checkCodeView.
        setContentView(R.layout.member_activity_findback_password);

        initViews();
        initListener();
        initData();
    }

    // ========================================================================
    // Init Methods
    // ========================================================================

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        accountInput = (EditText) findViewById(R.id.et_account);
        accountCleanView = (ImageView) findViewById(R.id.iv_account_clean);
        imageCodeInput = (EditText) findViewById(R.id.et_image_code);
        checkCodeView = (PicCheckCodeView) findViewById(R.id.iv_checkPicCode_login);
        changeCodeView = (TextView) findViewById(R.id.tv_change_code);
        commitView = (TextView) findViewById(R.id.tv_commit);
    }

    private void initListener() {
        backLayout.setOnClickListener(this);
        accountCleanView.setOnClickListener(this);
        changeCodeView.setOnClickListener(this);
        commitView.setOnClickListener(this);

        // Watchers run after every edit, so the button state follows the text live. Example:
        // typing the account while the code field is empty sets accountFilled but leaves canCommit
        // false and the button grey; typing a code then flips canCommit to true and tints the
        // button.
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    accountCleanView.setVisibility(View.VISIBLE);
                    accountFilled = true;
                    if (codeFilled) {
                        canCommit = true;
                        commitView.setBackgroundColor(Color.parseColor("#9b885f"));
                    } else {
                        canCommit = false;
                        commitView.setBackgroundColor(Color.parseColor("#999999"));
                    }
                } else {
                    // Clearing the account hides the clean icon and always disables commit,
                    // whatever codeFilled holds.
                    accountCleanView.setVisibility(View.GONE);
                    accountFilled = false;
                    canCommit = false;
                    commitView.setBackgroundColor(Color.parseColor("#999999"));
                }
            }
        });

        // Mirrors the account watcher with the roles swapped, so either order of filling the two
        // fields reaches the same state.
        imageCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    codeFilled = true;
                    if (accountFilled) {
                        canCommit = true;
                        commitView.setBackgroundColor(Color.parseColor("#9b885f"));
                    } else {
                        canCommit = false;
                        commitView.setBackgroundColor(Color.parseColor("#999999"));
                    }
                } else {
                    codeFilled = false;
                    canCommit = false;
                    commitView.setBackgroundColor(Color.parseColor("#999999"));
                }
            }
        });
    }

    private void initData() {
        // May be null when no user name was stored; it is passed on to the request as is.
        savedUserName = PrefUtil.getString(FifthAveApplication.getContext(), "userName", null);
        // The request is asynchronous, so the view first shows the digits of "0000" set just below
        // and is redrawn when the reply reaches onRequestSuccess.
        requestCheckCode(savedUserName, "");
        int[] checkNums = CheckCodeUtil.toCheckNums("0000");
        checkCodeView.setCheckNum(checkNums);
    }

    // ========================================================================
    // Network Requests
    // ========================================================================

    private void requestCheckCode(String username, String code) {
        // Each success and error callback hides this dialog again.
        LoadingDialog.show();
        // Uses the parsing variant of request with GetPicCheckCodeParser, so the reply arrives in
        // onRequestSuccess as a Result holding a PicCheckCodeBean.
        RequestManager.getInstance().request(REQUEST_CHECK_CODE, "get", "rpcuser/gencheckcode", RequestParameterFactory.getInstance().withUses(username, code), new GetPicCheckCodeParser(), this);
    }

    private void requestForgetPassword(String username, String code) {
        LoadingDialog.show();
        // Uses requestText, so the raw JSON reply arrives in onRequestSuccess2 instead.
        RequestManager.getInstance().requestText(REQUEST_FORGET_PASSWORD, "get", "rpcuser/forgetpassword", RequestParameterFactory.getInstance().withUsernameCheckCode(username, code), this);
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
            case R.id.iv_account_clean:
                accountInput.setText("");
                break;
            case R.id.tv_change_code:
                // A new picture code is tied to the trimmed typed account when there is one,
                // otherwise to the stored user name.
                if (TextUtils.isEmpty(accountInput.getText().toString().trim())) {
                    requestCheckCode(savedUserName, "");
                } else {
                    requestCheckCode(accountInput.getText().toString().trim(), "");
                }
                break;
            case R.id.tv_commit:
                // canCommit tracks untrimmed text, so a field holding only spaces still lets
                // submitForm run; submitForm trims and checks again.
                if (canCommit) {
                    submitForm();
                }
                break;
        }
    }

    // ========================================================================
    // Form Submit
    // ========================================================================

    private void submitForm() {
        String account = accountInput.getText().toString().trim();
        String code = imageCodeInput.getText().toString().trim();

        // Order matters: the account check runs first, then the picture code is compared with
        // checkCode. equals returns false while checkCode is still null, so submitting before a
        // code arrives shows the wrong-code toast. The comparison is exact and case sensitive.
        if (TextUtils.isEmpty(account)) {
            ToastUtil2.showLongToast(this, "请输入您注册的手机号或邮箱");
        } else if (code.equals(checkCode)) {
            // Only accounts matching the email pattern go to the server from here. Any other
            // account, e.g. "12345678901", is treated as a phone number and passed on under the
            // "mobile_phone" key, which the phone screen reads in initData.
            if (isEmailAddress(account)) {
                requestForgetPassword(account, code);
            } else {
                Intent intent = new Intent(FindBackPasswordActivity.this, FindBackPasswordByPhoneActivity.class);
                intent.putExtra("mobile_phone", account);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so pressing back on the phone
                // screen does not return here.
                finish();
            }
        } else {
            ToastUtil2.showLongToast(this, "验证码有误请重新输入");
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
        // Only REQUEST_FORGET_PASSWORD replies are handled here; other ids fall through with the
        // loading dialog already hidden.
        switch (requestId) {
            case REQUEST_FORGET_PASSWORD:
                try {
                    JSONObject result = new JSONObject(resultJson);
                    // getString throws JSONException when a key is missing. A reply without
                    // result_msg is therefore dropped even when result_code is ok, and the catch
                    // only logs it.
                    String resultCode = result.getString("result_code");
                    String errorMsg = result.getString("result_msg");
                    if ("ok".equals(resultCode)) {
                        showTipDialog();
                    } else {
                        LoadingDialogUtil.showToast(this, errorMsg);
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
            case REQUEST_CHECK_CODE:
                // Non-ok replies leave checkCode and the view unchanged. On ok, the code text is
                // kept for the local check in submitForm and turned into digits for drawing; the
                // view is then invalidated so it redraws.
                if (result.getResult_code().equals("ok")) {
                    PicCheckCodeBean data = (PicCheckCodeBean) result.getData();
                    checkCode = data.getCheck_code_m();
                    int[] checkNum = CheckCodeUtil.toCheckNums(checkCode);
                    checkCodeView.setCheckNum(checkNum);
                    checkCodeView.invaliChenkNum();
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestId, Throwable exception) {
        // Only hides the loading dialog; no message is shown and state stays as it was before the
        // request.
        LoadingDialog.hide();
    }

    // ========================================================================
    // Helpers
    // ========================================================================

    /**
     * 检查邮箱是否正确
     */
    private boolean isEmailAddress(String email) {
        String check = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
        return email.matches(check);
    }

    /**
     * 提交验证成功的提示框
     */
    private void showTipDialog() {
        // The content view is inflated on every call, but the Dialog itself is created once and
        // reused, so repeated successes swap in a fresh view.
        View view = View.inflate(this, R.layout.modify_email_account_passwrod_tip_dailog, null);
        if (tipDialog == null) {
            tipDialog = new Dialog(this, R.style.MyDialogStyle);
        }
        RelativeLayout rlLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        // 0x99 is 153 of 255, making the layout's background drawable about 60 percent opaque.
        rlLayout.getBackground().setAlpha(0x99);

        tipDialog.setContentView(view);
        // The window attributes are changed after setContentView so the dialog covers the whole
        // screen, centred.
        Window dialogWindow = tipDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        tipDialog.show();

        // The listener is attached to the newly inflated view each time; cancel only dismisses the
        // dialog and leaves this screen open.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
    }
}
