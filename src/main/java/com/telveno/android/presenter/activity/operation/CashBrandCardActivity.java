/*
 * Lets the user withdraw income to a bank card. On every resume it reads the withdrawable total
 * and rule link from the launching intent and posts a request for the user's verification and card
 * info. The parsed result comes back in onRequestSuccess, which hands it to the handler, and the
 * handler calls refreshViewState to fill the labels. Each edit of the amount is checked by the
 * text watcher, which keeps the outcome in commitEnabled. The submit click reads that flag and the
 * static card fields before it sends the withdrawal, and the fields are filled either from the
 * loaded default card or from the card list screen's returned result.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.CashBrandCardData;
import com.telveno.android.model.operation.CashBrandCardParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.webnative.app.UrlManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 *
 */
public class CashBrandCardActivity extends BaseActivity implements View.OnClickListener, RequestListener, RequestCallback{

    /**
     * Request code for the verification and card info load; the handler also uses it as the
     * message code that triggers refreshViewState.
     */
    private static final int REQUEST_CODE_LOAD = 0;
    /**
     * The withdrawal is sent with requestText, so its reply arrives as a raw string in
     * onRequestSuccess2, not as a parsed Result.
     */
    private static final int REQUEST_CODE_WITHDRAW = 1;//提现
    private ImageView backButton,//返回
                        helpButton;//帮助按钮
    private RelativeLayout realNameLayout,//实名认证布局
                            selectBrandCardLayout;//选择银行卡布局
    private TextView realNameText,//实名认证文本框
                    realNameStateText,//已选银行卡
                    canCashPriceText,//可提现金额
                     commitButton;//提交按钮
    private ImageView cleanButton;//提现-清空按钮
    private EditText priceInput;//提现金额
    private CashBrandCardData cashBrandCardData;
    private String incomeTotal;//可提现总额
    private String ruleLink;//分享赚钱规则连接
    /**
     * The selected card fields are static, so every instance of this class sees the same values.
     * refreshViewState and onActivityResult write them, and the commit click and submitWithdraw
     * read them.
     */
    public static String bankId;//银行id
    public static String bankTypeId;//银行type_id
    public static String bankName;//银行名称
    public static String cardNumber;//银行卡号
    /**
     * Set when the card list screen is opened and never cleared by this class. While it is true,
     * refreshViewState keeps the card chosen in the list and does not overwrite it with the
     * server's default card.
     */
    private boolean brandCardSelected=false;
    /**
     * Written by the amount watcher and cleared by the clean button. The commit click also
     * requires a non-empty bankId before it submits.
     */
    private boolean commitEnabled = false;//提现按钮是否可用

    /**
     * 更新页面的handler
     */
    private Handler handler = new Handler(){
        // Only the load message code is handled; any other what value is ignored.
        public void handleMessage(Message msg) {
            switch (msg.what){
                case REQUEST_CODE_LOAD:
                    refreshViewState();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_brand_card);

        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume, not in onCreate, refreshes the data each time the user comes back,
        // for example from the verification or add-card screens.
        initData();
    }

    /**
     * 请求网络获取实名认证与银行卡信息
     */
    private void initData() {
        // The extras are read again on every resume. If income_total is missing, incomeTotal is
        // null and Integer.parseInt in the watcher throws NumberFormatException.
        ruleLink = getIntent().getStringExtra("rule_link");
        incomeTotal = getIntent().getStringExtra("income_total");

        LoadingDialog.show();
        // CashBrandCardParser turns the response into CashBrandCardData, which reaches
        // onRequestSuccess inside a Result.
        RequestManager.getInstance().request(REQUEST_CODE_LOAD, "post", "rpccps/get_authentication_info", //
                RequestParameterFactory.getInstance().signedCommonParams(), //
                new CashBrandCardParser(), this);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        //设置监听
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        realNameLayout.setOnClickListener(this);
        selectBrandCardLayout.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int befor,
                                      int count) {

                // Example with a total of "500": "300" shows the total in grey and enables commit
                // if bankId is set. "350" shows the multiple-of-100 message and greys commit.
                // "600" shows the red over-limit text and greys commit.
                if (!TextUtils.isEmpty(text.toString())) {// 编辑框中的内容不为空时，显示清空按钮
                    cleanButton.setVisibility(View.VISIBLE);
                    try {
                    // The label and the button are decided separately. The label compares against
                    // the total first, and the button checks divisibility by 100 first.
                    if(Integer.parseInt(text.toString())>Integer.parseInt(incomeTotal)){
                        canCashPriceText.setText("输入金额超过可提现金额");
                        canCashPriceText.setTextColor(Color.parseColor("#ff0000"));
                    }else{
                        if(Integer.parseInt(text.toString())%100==0){
                            canCashPriceText.setText("可提现金额 "+incomeTotal+"元");
                        }else{
                            canCashPriceText.setText("提现金额必须为100元整数倍");
                        }
                        canCashPriceText.setTextColor(Color.parseColor("#999999"));
                    }
                    if(Integer.parseInt(text.toString())%100==0){
                        if(Integer.parseInt(text.toString())<=Integer.parseInt(incomeTotal)){
                            // When bankId is empty, neither the button style nor commitEnabled
                            // changes, so both keep their previous values.
                            if(!TextUtils.isEmpty(bankId)){
                                commitButton.setBackgroundResource(R.drawable.textview_border_gold_1px_full);
                                commitEnabled = true;
                            }
                        }else{
                            commitButton.setBackgroundResource(R.drawable.textview_border_gray_2px_full);
                            commitEnabled = false;
                        }
                    }else{
                        commitButton.setBackgroundResource(R.drawable.textview_border_gray_2px_full);
                        commitEnabled = false;
                    }
                    } catch (NumberFormatException e) {
                        commitButton.setBackgroundResource(R.drawable.textview_border_gray_2px_full);
                        commitEnabled = false;
                    }
                } else {// 编辑框中的内容为空时，隐藏清空按钮
                    // Empty text only hides the clean button; the label and commit state are left
                    // as they were.
                    cleanButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }

        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        helpButton = (ImageView) findViewById(R.id.iv_help);
        realNameLayout = (RelativeLayout) findViewById(R.id.rl_real_name);
        realNameText = (TextView) findViewById(R.id.tv_real_name);
        selectBrandCardLayout = (RelativeLayout) findViewById(R.id.rl_select_brand_card);
        realNameStateText = (TextView) findViewById(R.id.tv_real_name_state);
        priceInput = (EditText) findViewById(R.id.et_cash_price);
        cleanButton = (ImageView) findViewById(R.id.iv_clean);//提现-清空
        canCashPriceText = (TextView) findViewById(R.id.tv_can_cash_price);
        // The commit control is a TextView acting as a button. Its background drawable switches
        // between gold and grey to show whether it is enabled.
        commitButton = (TextView) findViewById(R.id.tv_commit);
    }

    /**
     * 提交提现
     */
    private void submitWithdraw(){
        LoadingDialog.show();
        // The parameters come from the static card fields and the trimmed amount text.
        RequestManager.getInstance().requestText(REQUEST_CODE_WITHDRAW, "post", "rpccps/bank_withdraw", //
                RequestParameterFactory.getInstance().withCardTypeBalance(cardNumber, bankTypeId, priceInput.getText().toString().trim(), bankId), //
                this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回按钮
                this.finish();
                break;
            case R.id.iv_help://分享赚钱规则按钮
                UrlManager.getInstance().handlerUrlDataWebView(ruleLink,"分享赚钱规则说明");
                break;
            case R.id.tv_commit://提交按钮
                // Both conditions must hold, so a stale commitEnabled cannot submit without a
                // selected card.
                if(commitEnabled&&!TextUtils.isEmpty(bankId)){
                    submitWithdraw();
                }
                break;
            case R.id.iv_clean://清空按钮
                // Setting empty text fires onTextChanged, which only hides the clean button. That
                // is why the label and commit state are reset explicitly on the next lines.
                priceInput.setText("");
                canCashPriceText.setText("可提现金额 "+incomeTotal+"元");
                canCashPriceText.setTextColor(Color.parseColor("#999999"));
                commitButton.setBackgroundResource(R.drawable.textview_border_gray_2px_full);
                commitEnabled = false;
                break;
            case R.id.rl_real_name://实名认证,界面跳转
                // Clicks before the first successful load are ignored because no data exists yet.
                if(cashBrandCardData==null) break;
                Intent realNameIntent = new Intent(CashBrandCardActivity.this, NewIdentificationActivity.class);
                realNameIntent.putExtra("real_name",cashBrandCardData.getList_info().getReal_name());
                realNameIntent.putExtra("card_number",cashBrandCardData.getList_info().getCard_number());
                realNameIntent.putExtra("front_image",cashBrandCardData.getList_info().getFront_image());
                realNameIntent.putExtra("opposite_image",cashBrandCardData.getList_info().getOpposite_image());
                startActivity(realNameIntent);
                break;
            case R.id.rl_select_brand_card://选择银行卡,界面跳转
                if(cashBrandCardData==null) break;
                // If the user has a card, the card list is opened for a result. If not, the
                // add-card screen is opened without expecting a result.
                if(cashBrandCardData.getBanklist()!=null){
                    // Set before launching, so the reload on return keeps the card the list sends
                    // back.
                    brandCardSelected=true;
                    Intent selectBrandIntent = new Intent(CashBrandCardActivity.this, CashBrandCardListActivity.class);
                    selectBrandIntent.putExtra("id", bankId);
                    selectBrandIntent.putExtra("rule_link", ruleLink);
                    // The numeric state is turned into a string because the receiving screens read
                    // it as a string extra.
                    selectBrandIntent.putExtra("states", cashBrandCardData.getStates()+"");
                    selectBrandIntent.putExtra("real_name", cashBrandCardData.getList_info().getReal_name());
                    selectBrandIntent.putExtra("card_number", cashBrandCardData.getList_info().getCard_number());
                    selectBrandIntent.putExtra("mobile_phone", cashBrandCardData.getList_info().getMobile_phone());
                    // Request code 0 matches the case handled in onActivityResult.
                    startActivityForResult(selectBrandIntent,0);
                }else{
                    Intent selectBrandAddIntent = new Intent(CashBrandCardActivity.this, AddCashBrandCardActivity.class);
                    selectBrandAddIntent.putExtra("rule_link", ruleLink);
                    selectBrandAddIntent.putExtra("states", cashBrandCardData.getStates()+"");
                    selectBrandAddIntent.putExtra("real_name", cashBrandCardData.getList_info().getReal_name());
                    selectBrandAddIntent.putExtra("card_number", cashBrandCardData.getList_info().getCard_number());
                    selectBrandAddIntent.putExtra("mobile_phone", cashBrandCardData.getList_info().getMobile_phone());
                    startActivity(selectBrandAddIntent);
                }
                break;
        }
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess2(int requestCode, int responseType, String result) {
        // The dialog is hidden first so it closes for both success and failure replies.
        LoadingDialog.hide();
        switch (requestCode) {
            case REQUEST_CODE_WITHDRAW:
                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(result);
                    // getString throws JSONException when a key is missing. In that case the reply
                    // is only logged and no toast is shown.
                    String result_code = jsonObj.getString("result_code");
                    String result_msg = jsonObj.getString("result_msg");
                    // An "ok" reply closes this screen; any other code shows the server's message
                    // and keeps the user here.
                    if ("ok".equals(result_code)) {
                        LoadingDialogUtil.showToast(CashBrandCardActivity.this,
                                "提交成功，审核通过后打款，请等待…");
                        this.finish();
                    }else {
                        LoadingDialogUtil.showToast(CashBrandCardActivity.this,
                                result_msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
        LoadingDialog.hide();
        switch (requestCode) {
            case REQUEST_CODE_LOAD:
                // A non-ok reply or null data leaves the earlier data and views untouched.
                if ("ok".equals(result.getResult_code())) {
                    cashBrandCardData = (CashBrandCardData) result.getData();
                    if (cashBrandCardData != null) {
                        // The view update goes through the handler's message queue instead of
                        // running directly in the callback.
                        Message msg = new Message();
                        msg.what = REQUEST_CODE_LOAD;
                        handler.sendMessage(msg);
                    }
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        // Errors only close the dialog; the page keeps whatever it showed before.
        LoadingDialog.hide();

    }

    /**
     * 刷新布局，解析控件
     */
    private void refreshViewState() {
        // A state of 0 shows the prompt to verify; any other value shows the completed text.
        if(cashBrandCardData.getStates()==0){
            realNameText.setText("为了保障您的合法权益，请核实您的实名身份。");
        }else{
            realNameText.setText("您已完成实名绑定，点击查看。");
        }

        // banklist is a single card object holding the default card.
        if(cashBrandCardData.getBanklist()!=null){//用户已有银行卡
            if(!brandCardSelected){
                // The label is the bank name plus the last four characters of the card number, so
                // "6222000011112222" shows "(2222)". The card number needs at least four
                // characters or substring throws.
                realNameStateText.setText(cashBrandCardData.getBanklist().getBank_name()+"("+cashBrandCardData.getBanklist().getCard_number().substring(cashBrandCardData.getBanklist().getCard_number().length()-4, cashBrandCardData.getBanklist().getCard_number().length())+")");
                bankName = cashBrandCardData.getBanklist().getBank_name();
                bankId = cashBrandCardData.getBanklist().getId();
                cardNumber = cashBrandCardData.getBanklist().getCard_number();
                bankTypeId = cashBrandCardData.getBanklist().getType_id();
            }else{
                // After a list selection, the label shows the static fields returned by the list
                // screen.
                realNameStateText.setText(bankName+"("+cardNumber.substring(cardNumber.length()-4, cardNumber.length())+")");
            }
        }else{//用户未添加银行卡
            realNameStateText.setText("去添加");
        }

        // Resets the label to the total, which replaces any warning the watcher had shown, but
        // leaves commitEnabled unchanged.
        canCashPriceText.setText("可提现金额 "+incomeTotal+"元");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not examined; only non-null data triggers an update. If the list
        // screen closes without a result intent, data is null and the selection stays as it was.
        if (data!=null) {
            switch (requestCode) {

                case 0://到更换默认银行卡成功返回数据
                    // Android calls onActivityResult before onResume. The reload that follows
                    // keeps these values because brandCardSelected is already true.
                    bankName = data.getStringExtra("bank_name");
                    bankId = data.getStringExtra("id");
                    bankTypeId = data.getStringExtra("type_id");
                    cardNumber = data.getStringExtra("card_number");
                    realNameStateText.setText(bankName+"("+cardNumber.substring(cardNumber.length()-4, cardNumber.length())+")");
                    break;

                default:
                    break;
            }
        }

    }


}
