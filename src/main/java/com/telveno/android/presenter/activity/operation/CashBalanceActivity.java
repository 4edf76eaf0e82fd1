/*
 * Lets the user move an amount from their withdrawable income into their balance. The caller
 * passes the rule link, the available total and a ratio as intent extras. A text watcher on the
 * amount field checks each edit, updates the two hint texts and the submit background, and keeps
 * canCommit in step. Submit sends the request only while canCommit is true, and an "ok" reply
 * closes the screen with a toast.
 */
package com.telveno.android.presenter.activity.operation;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.model.operation.BankListParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.webnative.app.UrlManager;

import java.text.DecimalFormat;

public class CashBalanceActivity extends BaseActivity implements View.OnClickListener, RequestListener {

    /**
     * Request type echoed back to onRequestSuccess to select the balance handler.
     */
    private static final int REQUEST_BALANCE = 0x00;

    //返回按钮
    private ImageView backButton;
    //帮助按钮
    private ImageView helpButton;
    //输入提现金额
    private EditText cashPriceEdit;
    //清空按钮
    private ImageView cleanButton;
    //可提现金额文本
    private TextView canCashPriceText;
    //提示文本
    private TextView tipText;
    //提交按钮
    private TextView commitButton;

    /**
     * True when the entered amount is a multiple of 100 and not above incomeTotal; it is written
     * only by the amount watcher and the clear button.
     */
    private boolean canCommit = false;
    //分享赚钱帮助
    private String ruleLink;
    //可提现金额
    private String incomeTotal;
    //提现比例
    private String ratio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_balance);
        initViews();
        initListener();
        initData();
    }

    private void initData() {
        ruleLink = getIntent().getStringExtra("rule_link");
        incomeTotal = getIntent().getStringExtra("income_total");
        ratio = getIntent().getStringExtra("ratio");
        // incomeTotal is shown as received, but the watcher later parses it as an int, so it must
        // hold a whole number.
        canCashPriceText.setText("可提现金额 " + incomeTotal + "元");
    }

    private void initListener() {
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        cashPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the one caused by setText("") in onClick.
                if (!TextUtils.isEmpty(s.toString())){
                    cleanButton.setVisibility(View.VISIBLE);
                    // Both sides are parsed with Integer.parseInt, so the input and incomeTotal
                    // must be integer strings.
                    if (Integer.parseInt(s.toString()) > Integer.parseInt(incomeTotal)){
                        canCashPriceText.setText("输入金额超过可提现金额");
                        canCashPriceText.setTextColor(Color.parseColor("#ff0000"));
                        tipText.setText("输入金额超过可提现金额");
                        tipText.setTextColor(Color.parseColor("#ff0000"));
                    }else {
                        // Within the limit, the arrival amount is shown only for multiples of 100;
                        // for example, 300 shows 300 × (1 + ratio). Any other value shows the
                        // multiple-of-100 hint.
                        if (Integer.parseInt(s.toString()) % 100 == 0){
                            canCashPriceText.setText("可提现金额 "+incomeTotal+"元");
                            tipText.setText("实际到账"+ calcArrivalAmount(s.toString()) +"元");
                        }else {
                            canCashPriceText.setText("提现金额必须为100元整数倍");
                            tipText.setText("提现金额必须为100元整数倍");
                        }
                        canCashPriceText.setTextColor(Color.parseColor("#999999"));
                        tipText.setTextColor(Color.parseColor("#999999"));
                    }
                    // The button state is decided apart from the texts: gold and committable only
                    // when both rules hold. With a total of 500, 300 passes, while 350 and 600 do
                    // not.
                    if (Integer.parseInt(s.toString()) % 100 == 0
                            && Integer.parseInt(s.toString()) <= Integer.parseInt(incomeTotal)) {
                        commitButton.setBackgroundResource(R.drawable.textview_border_gold_1px_full);
                        canCommit = true;
                    }else {
                        commitButton.setBackgroundResource(R.drawable.textview_border_gray_2px_full);
                        canCommit = false;
                    }

                }else {
                    // An empty field hides the clear button, blanks the tip and disables submit,
                    // but leaves canCashPriceText as it was.
                    cleanButton.setVisibility(View.GONE);
                    tipText.setText("");
                    tipText.setTextColor(Color.parseColor("#999999"));
                    commitButton.setBackgroundResource(R.drawable.textview_border_gray_2px_full);
                    canCommit = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /*
    * 计算实际到账金额
    * */
    private String calcArrivalAmount(String money) {
        // Adds the ratio on top of the amount: 200 with ratio 0.05 gives 200 × 1.05 = 210,
        // formatted as "210.00". The "#.00" pattern always keeps two decimals and drops a zero
        // integer part, so 0.5 becomes ".50".
        double amount = Double.valueOf(money)*(1+Double.valueOf(ratio));
        return new DecimalFormat("#.00").format(amount).toString();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        helpButton = (ImageView) findViewById(R.id.iv_help);
        cashPriceEdit = (EditText)  findViewById(R.id.et_cash_price);
        cleanButton = (ImageView) findViewById(R.id.iv_clean);
        canCashPriceText = (TextView) findViewById(R.id.tv_can_cash_price);
        commitButton = (TextView) findViewById(R.id.tv_commit);
        tipText = (TextView) findViewById(R.id.tv_tip);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                CashBalanceActivity.this.finish();
                break;
            case R.id.iv_help:
                UrlManager.getInstance().handlerUrlDataWebView(ruleLink, "分享赚钱规则说明");
                break;
            case R.id.tv_commit:
                // Taps are ignored while the amount is invalid; the gray background is only a
                // visual cue.
                if (canCommit){
                    requestCash();
                }
                break;
            case R.id.iv_clean:
                // Clearing fires the watcher's empty branch, which already hides the clear button;
                // the lines below also reset the available-amount text that the branch leaves
                // alone.
                cashPriceEdit.setText("");
                canCashPriceText.setText("可提现金额 "+incomeTotal+"元");
                canCashPriceText.setTextColor(Color.parseColor("#999999"));
                tipText.setText("");
                tipText.setTextColor(Color.parseColor("#999999"));
                commitButton.setBackgroundResource(R.drawable.textview_border_gray_2px_full);
                canCommit = false;
                break;
            default:
                break;
        }
    }

    /*
    * 请求提现
    * */
    private void requestCash() {
        LoadingDialog.show();
        // Sends the trimmed amount and the ratio from the intent; the reply is parsed with
        // BankListParser, and only its result code and message are used.
        RequestManager.getInstance().request(REQUEST_BALANCE,"post", "rpccps/balance", RequestParameterFactory.getInstance().withBalanceRatio(cashPriceEdit.getText().toString().trim(),ratio),new BankListParser(), this);
    }

    @Override
    public void onRequestStart(int requestType) {

    }

    @Override
    public void onRequestSuccess(int requestType, int what, Result<?> mResult) {
        LoadingDialog.hide();
        switch (requestType) {
            case REQUEST_BALANCE:
                // Only an "ok" code closes the screen; any other code shows the server's message
                // and keeps the entered amount.
                if ("ok".equals(mResult.getResult_code())){
                    CashBalanceActivity.this.finish();
                    LoadingDialogUtil.showToast(CashBalanceActivity.this, "恭喜您成功提现至余额，钱已到账");
                }else {
                    LoadingDialogUtil.showToast(CashBalanceActivity.this, mResult.getResult_msg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestError(int requestType, Throwable error) {
        // Errors only clear the loading dialog, so the user stays on the screen and can submit
        // again.
        LoadingDialog.hide();
    }
}
