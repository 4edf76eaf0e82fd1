/*
 * Confirms a phone number by SMS code, then binds a bank card whose details arrive as intent
 * extras. Tapping the timer sends a code; an "ok" reply starts a 60-second countdown, and
 * sendingCode blocks new sends until the countdown ends or the send fails. Commit posts the card
 * with the typed code. On success the card list is fetched, the first card is copied into
 * CashBrandCardActivity's static fields, and that screen is brought to the top. Text replies
 * arrive in onRequestSuccess2, and the parsed card list in onRequestSuccess.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.CashBrandCardListData;
import com.telveno.android.model.operation.CashBrandCardListParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.webnative.app.UrlManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入手机验证码
 */
public class VerifyPhoneNumberActivity extends BaseActivity implements View.OnClickListener ,RequestListener,RequestCallback{
    private ImageView backView;
    private EditText numberInput;
    private TextView timerView;
    private TextView commitView;
    private TextView cancelView;
    private LinearLayout bottomLayout;
    /**
     * True from the tap that sends a code until the countdown finishes or the send fails; it
     * guards against repeated sends.
     */
    private boolean sendingCode = false;
    private CountDownTimer countDownTimer;
    private String mobilePhone;
    private String bankName;
    private String cardNumber;
    private String cardType;
    /**
     * Request codes that route each response to its case in the callbacks.
     */
    private static final int REQ_SEND_CODE = 0x00;
    private static final int REQ_BIND_CARD = 0x01;
    private static final int REQ_CARD_LIST = 0x02;
    private TextView mTvDes;
    private String ruleLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone_number);
        // Views must be bound before listeners are set and before initData writes to mTvDes.
        bindViews();
        initListener();
        initData();
    }

    private void initData() {
        ruleLink = getIntent().getStringExtra("rule_link");
        bankName = getIntent().getStringExtra("bank_name");
        cardNumber = getIntent().getStringExtra("card_number");
        cardType = getIntent().getStringExtra("card_type");
        mobilePhone = getIntent().getStringExtra("mobile_phone");
        if (!TextUtils.isEmpty(mobilePhone)) {
            // length() minus substring(3).length() is 3, so this shows the first three characters,
            // four stars, then everything from index 7. For example "12345678901" shows
            // "123****8901". Numbers shorter than 7 characters throw here.
            mTvDes.setText("领取现金卷需要短信确认，验证码将发送至：\n" + mobilePhone.substring(0, mobilePhone.length() - mobilePhone.substring(3).length()) + "****" + mobilePhone.substring(7));
        }
    }

    private void initListener() {
        backView.setOnClickListener(this);
        timerView.setOnClickListener(this);
        commitView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
    }

    private void bindViews() {
        backView = (ImageView) findViewById(R.id.iv_back);
        numberInput = (EditText) findViewById(R.id.et_number);
        timerView = (TextView) findViewById(R.id.tv_timer);
        mTvDes = (TextView) findViewById(R.id.tv_des);
        commitView = (TextView) findViewById(R.id.tv_commit);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
    }

    private void sendVerifyCode(){
        LoadingDialog.show();
        // The reply comes to onRequestSuccess2 as REQ_SEND_CODE; the countdown starts only once
        // the server answers ok.
        RequestManager.getInstance().requestText(REQ_SEND_CODE,"post", "rpcuser/getphonecode", RequestParameterFactory.getInstance().withMobileOnly(mobilePhone),this);
    }

    private void bindCard(){
        LoadingDialog.show();
        // Spaces are removed from the card number (for example "1234 5678" becomes "12345678"),
        // and the typed code is trimmed. The intent must carry card_number.
        RequestManager.getInstance().requestText(REQ_BIND_CARD,"post","rpccps/bind_card",
                RequestParameterFactory.getInstance().withBankCardBinding(bankName,cardNumber.replace(" ",""),cardType,mobilePhone,numberInput.getText().toString().trim()),this);
    }

    private void loadCardList() {
        LoadingDialog.show();
        // Asks for page "1" with a parser, so the reply comes back as a Result in
        // onRequestSuccess.
        RequestManager.getInstance().request(REQ_CARD_LIST,"post", "rpccps/bankcard_list",
                RequestParameterFactory.getInstance().withPageL("1"), new CashBrandCardListParser(), this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                bindCard();
                break;
            case R.id.tv_timer:
                // Taps are ignored while a send is pending or the countdown is running.
                if (!sendingCode) {
                    sendingCode = true;
                    sendVerifyCode();
                }
                break;
            case R.id.ll_bottom:
                UrlManager.getInstance().handlerUrlDataWebView(ruleLink,"分享赚钱规则说明");
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void startCountdown() {
        // Runs 60,000 ms with one tick per second. The label shows whole seconds by integer
        // division, so 45,500 ms shows 45.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerView.setText("重新获取(" + (millisUntilFinished / 1000) + ")");
            }

            @Override
            public void onFinish() {
                // Re-enables sending once time runs out.
                sendingCode = false;
                timerView.setText("重新获取");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no tick updates timerView after the Activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess(int type, int statusCode, Result<?> result) {
        LoadingDialog.hide();
        switch (type) {
            case REQ_CARD_LIST:
                if ("ok".equals(result.getResult_code())) {
                    CashBrandCardListData data = (CashBrandCardListData) result.getData();
                    if (data != null) {
                        List<CashBrandCardListData.CashBrandList> list = data.getList();
                        if (list != null && list.size() > 0) {
                            // Only the first card in the list is used. CLEAR_TOP with SINGLE_TOP
                            // brings an existing CashBrandCardActivity forward instead of stacking
                            // a new one.
                            CashBrandCardActivity.bankName = list.get(0).getBank_name();
                            CashBrandCardActivity.bankId = list.get(0).getId();
                            CashBrandCardActivity.bankTypeId = list.get(0).getType_id();
                            CashBrandCardActivity.cardNumber = list.get(0).getCard_number();
                            startActivity(new Intent(this, CashBrandCardActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestSuccess2(int type, int statusCode, String result) {
        LoadingDialog.hide();
        JSONObject jsonObject = null;
        switch (type) {
            case REQ_SEND_CODE:
                try {
                    jsonObject = new JSONObject(result);
                    // Any result_code other than ok, or JSON that cannot be parsed, clears
                    // sendingCode so the user can try again.
                    if ("ok".equals(jsonObject.getString("result_code"))) {
                        if (!TextUtils.isEmpty(mobilePhone)) {
                            mTvDes.setText("验证码已发送至：\n" + mobilePhone.substring(0, mobilePhone.length() - mobilePhone.substring(3).length()) + "****" + mobilePhone.substring(7));
                        }
                        startCountdown();
                    } else {
                        sendingCode = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    sendingCode = false;
                }
                break;
            case REQ_BIND_CARD:
                try {
                    jsonObject = new JSONObject(result);
                    String resultCode = jsonObject.getString("result_code");
                    // getString throws if result_msg is absent, so even an ok reply without it
                    // falls into the catch and shows no toast.
                    String resultMsg = jsonObject.getString("result_msg");
                    if ("ok".equals(resultCode)) {
                        LoadingDialogUtil.showToast(this, "添加成功");
                        // A successful bind reloads the card list, and that reply is what leads to
                        // the card screen.
                        loadCardList();
                    } else {
                        LoadingDialogUtil.showToast(this, resultMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        LoadingDialog.hide();
        switch (requestCode) {
            // Only a failed code send needs its flag reset; other errors just hide the loading
            // dialog.
            case REQ_SEND_CODE:
                sendingCode = false;
                break;
        }
    }
}
