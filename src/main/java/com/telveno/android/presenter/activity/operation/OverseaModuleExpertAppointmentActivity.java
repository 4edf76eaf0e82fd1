/*
 * Collects a name, phone number, SMS code and time slot to book an appointment with the expert
 * whose name and id come from the launching intent. Three text watchers and the time dialog each
 * set one completion flag, and updateCommitState combines them into formValid and the submit
 * button's color. The send-code button is guarded by codeSending, which stays true while a request
 * is pending or the 60-second countdown runs; it is cleared on a failed reply, a request error or
 * when the countdown ends. Both requests are posted with this activity as callback, and
 * onRequestSuccess2 routes the replies by request code.
 */
package com.telveno.android.presenter.activity.operation;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ToastUtil;
import com.telveno.android.component.wheelview.OnWheelScrollListener;
import com.telveno.android.component.wheelview.WheelView;
import com.telveno.android.component.wheelview.adpter.ArrayWheelAdapter;
import com.telveno.android.presenter.activity.app.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专家预约
 */
public class OverseaModuleExpertAppointmentActivity extends BaseActivity implements View.OnClickListener, RequestCallback {
    //返回按钮
    private ImageView mIvBack;
    //专家名字 ， id
    private String expertName, expertId;
    private TextView tipTitleView;
    private TextView tipContentView;
    //输入名字
    private EditText nameInput;
    //输入手机号
    private EditText phoneInput;
    //输入验证码
    private EditText codeInput;
    //发送验证码
    private TextView sendCodeButton;
    //选择预约时间  布局 || 按钮
    private RelativeLayout timeRow;
    private TextView timeView;
    //提交
    private TextView commitButton;
    //选择弹窗
    private Dialog timeDialog;
    /**
     * A wheel position indexes these arrays, and the chosen entries are joined with a space into
     * the time text that is later submitted.
     */
    private String[] dateOptions = {"周末", "工作日", "周末+工作日"};
    private String[] timeOptions = {"9:00-13:00", "13:00-18:00", "18:00-21:00"};
    private String selectedDate;
    private String selectedTime;
    //发送验证码请求
    private static final int REQUEST_SEND_CODE = 0;
    //提交请求
    private static final int REQUEST_SUBMIT = 1;
    //控制属性
    private boolean codeSending = false;
    private CountDownTimer countDownTimer;
    private boolean formValid = false;
    /**
     * One flag per required input; updateCommitState needs all four true before formValid is set.
     */
    private boolean nameFilled = false, phoneFilled = false, codeFilled = false, timeChosen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oversea_module_expert_appointment);
        // getStringExtra returns null when the extra is absent; both values are forwarded
        // unchanged into the submit parameters.
        expertName = getIntent().getStringExtra("expert_name");
        expertId = getIntent().getStringExtra("expert_id");
        initViews();
        initListener();
        initData();
    }

    // 发送验证码
    private void requestSmsCode() {
        // The loading dialog shown here is hidden in both onRequestSuccess2 and onRequestError.
        LoadingDialog.show();
        // 调用后台接口获取短信验证码
        RequestManager.getInstance().sendRequest(REQUEST_SEND_CODE, "post", "https://api.restful.store.example",
                "user/getphonecode", RequestParameterFactory.getInstance().withMobileOnly(phoneInput.getText().toString().trim()), this);
    }

    // 提交预约
    private void submitAppointment() {
        // The time is sent as timeView's displayed text, for example "周末 9:00-13:00", rather than
        // as the separate selectedDate and selectedTime fields.
        LoadingDialog.show();
        // 调用后台接口提交预约
        RequestManager.getInstance().sendRequest(REQUEST_SUBMIT, "post", "https://api.restful.store.example",
                "ovsexpert/add_appoint_expert", RequestParameterFactory.getInstance().withExpertAppointment(expertName, expertId, phoneInput.getText().toString().trim(),
                        nameInput.getText().toString().trim(), timeView.getText().toString().trim(), codeInput.getText().toString().trim()), this);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        timeRow.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    private void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        tipTitleView = (TextView) findViewById(R.id.tv_tip);
        tipContentView = (TextView) findViewById(R.id.tv_tip_content);
        nameInput = (EditText) findViewById(R.id.et_name);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        codeInput = (EditText) findViewById(R.id.et_code);
        sendCodeButton = (TextView) findViewById(R.id.tv_code);
        timeRow = (RelativeLayout) findViewById(R.id.rl_time);
        timeView = (TextView) findViewById(R.id.tv_time);
        commitButton = (TextView) findViewById(R.id.tv_commit);

        // 监听姓名输入
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher only records whether its field is non-empty and then rechecks the
                // whole form, so clearing any field disables submit again.
                if (s.length() > 0) {
                    nameFilled = true;
                } else {
                    nameFilled = false;
                }
                updateCommitState();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        // 监听手机号输入
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    phoneFilled = true;
                } else {
                    phoneFilled = false;
                }
                updateCommitState();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        // 监听验证码输入
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    codeFilled = true;
                } else {
                    codeFilled = false;
                }
                updateCommitState();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_code:
                // The regex needs exactly 11 digits, starting with 1 and then a digit from 3 to 9.
                // For example, "13800000000" passes but "12800000000" fails on the second digit,
                // which gives a toast and a red border.
                if (isValidPhone(phoneInput.getText().toString().trim())) {
                    phoneInput.setBackgroundResource(R.drawable.textview_border_gray_1px_no_radios);
                    // Blocks a second SMS request while one is in flight or the countdown is still
                    // running.
                    if (!codeSending) {
                        codeSending = true;
                        requestSmsCode();
                    }
                } else {
                    ToastUtil.showToast(this, "请输入正确的手机号");
                    phoneInput.setBackgroundResource(R.drawable.textview_border_red_1px_no_radios);
                }
                break;
            case R.id.rl_time:
                showTimeDialog();
                break;
            case R.id.tv_commit:
                // Taps on the greyed-out button do nothing until all four inputs are complete.
                if (formValid) {
                    submitAppointment();
                }
                break;
        }
    }

    @Override
    public void onRequestSuccess2(int requestCode, int flag, String da) {
        LoadingDialog.hide();
        switch (requestCode) {
            case REQUEST_SEND_CODE:
                try {
                    JSONObject jsonObject = new JSONObject(da);
                    // getString throws JSONException when the key is missing, so a malformed reply
                    // falls into the catch and re-enables sending.
                    String result_code = jsonObject.getString("result_code");
                    if ("ok".equals(result_code)) {
                        // 发送验证码成功
                        startCodeCountdown();
                    } else {
                        // 发送验证码失败
                        codeSending = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    codeSending = false;
                }
                break;
            case REQUEST_SUBMIT:
                try {
                    JSONObject jsonObject = new JSONObject(da);
                    String result_code = jsonObject.getString("result_code");
                    // result_msg is read before the code is checked, so a reply without it goes to
                    // the catch and shows the generic failure toast even if the code is "ok".
                    String result_msg = jsonObject.getString("result_msg");
                    if ("ok".equals(result_code)) {
                        // 提交成功
                        ToastUtil.showToast(this, result_msg);
                        finish();
                    } else {
                        // 提交失败，显示错误信息
                        ToastUtil.showToast(this, result_msg);
                        // Only these two exact server messages highlight a specific field and set
                        // the inline tip; any other failure message is only shown as a toast.
                        if ("手机验证码不正确".equals(result_msg)) {
                            codeInput.setBackgroundResource(R.drawable.textview_border_red_1px_no_radios);
                            tipTitleView.setTextColor(Color.parseColor("#ff6666"));
                            tipContentView.setText("*手机验证码不正确");
                        } else if ("手机号格式不正确".equals(result_msg)) {
                            phoneInput.setBackgroundResource(R.drawable.textview_border_red_1px_no_radios);
                            tipTitleView.setTextColor(Color.parseColor("#ff6666"));
                            tipContentView.setText("*手机号格式不正确");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(this, "提交失败");
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable e) {
        LoadingDialog.hide();
        // 验证码请求失败后允许重新获取
        if (requestCode == REQUEST_SEND_CODE) {
            codeSending = false;
        }
    }

    /**
     * 开始60秒倒计时
     */
    private void startCodeCountdown() {
        // Runs 60 000 ms with 1 000 ms ticks; integer division gives whole seconds, e.g. 59 500 ms
        // remaining shows 59. codeSending stays true until onFinish.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeButton.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                codeSending = false;
                sendCodeButton.setText("重新获取");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from writing to the button after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 更新提交按钮状态（表单是否完整）
     */
    private void updateCommitState() {
        if (nameFilled && phoneFilled && codeFilled && timeChosen) {
            formValid = true;
            commitButton.setBackgroundColor(Color.parseColor("#33a0ff"));
        } else {
            formValid = false;
            commitButton.setBackgroundColor(Color.parseColor("#cccccc"));
        }
    }

    // 验证手机号格式
    private boolean isValidPhone(String phone) {
        // TextUtils.isEmpty covers both null and the empty string before the regex runs.
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // 简单的手机号验证
        return phone.matches("[1][3-9]\\d{9}");
    }

    /**
     * 显示选择预约时间的弹窗
     */
    private void showTimeDialog() {
        // A new content view is inflated on each opening while the Dialog itself is reused. Both
        // wheels go back to index 0 and the selections reset, so confirming without scrolling
        // yields "周末 9:00-13:00".
        View view = View.inflate(this, R.layout.item_oversea_module_expert_appointment_dailog_set_arrive_time, null);
        if (timeDialog == null) {
            timeDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
        }
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView commit = (TextView) view.findViewById(R.id.tv_commit);
        final WheelView dateWheel = (WheelView) view.findViewById(R.id.arrive_date);
        final WheelView timeWheel = (WheelView) view.findViewById(R.id.arrive_time);
        // 初始化日期滚轮
        ArrayWheelAdapter dateAdapter = new ArrayWheelAdapter(this, dateOptions);
        dateAdapter.setTextColor(Color.BLACK);
        dateAdapter.setTextSize(16);
        dateWheel.setViewAdapter(dateAdapter);
        dateWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The selection is captured only when a scroll finishes; the defaults set below
                // cover confirming with no scroll at all.
                selectedDate = dateOptions[dateWheel.getCurrentItem()];
            }
        });
        dateWheel.setVisibleItems(7);
        dateWheel.setCurrentItem(0);
        // 初始化时间滚轮
        ArrayWheelAdapter timeAdapter = new ArrayWheelAdapter(this, timeOptions);
        timeAdapter.setTextColor(Color.BLACK);
        timeAdapter.setTextSize(16);
        timeWheel.setViewAdapter(timeAdapter);
        timeWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                selectedTime = timeOptions[timeWheel.getCurrentItem()];
            }
        });
        timeWheel.setVisibleItems(7);
        timeWheel.setCurrentItem(0);
        selectedDate = dateOptions[0];
        selectedTime = timeOptions[0];
        // Full width, content height and bottom gravity make the dialog a sheet anchored to the
        // bottom edge.
        timeDialog.setContentView(view);
        Window window = timeDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialogAnimation);
        timeDialog.show();
        // Cancel only dismisses; timeView and timeChosen keep any earlier choice.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeDialog.dismiss();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming is the only place that sets timeChosen, then it rechecks whether the
                // form is complete.
                timeDialog.dismiss();
                timeView.setText(selectedDate + " " + selectedTime);
                timeChosen = true;
                updateCommitState();
            }
        });
    }

    private void initData() {

    }

    /**
     * Required by RequestCallback; the loading dialog is already shown before each request is
     * sent.
     */
    @Override
    public void onRequestStart(int requestCode) {

    }
}
