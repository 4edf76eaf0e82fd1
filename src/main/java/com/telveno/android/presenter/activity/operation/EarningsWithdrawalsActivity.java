/*
 * Shows the user's withdrawable earnings and the available cash-out styles, fetched from the
 * rpccps/cash_index endpoint each time the screen resumes. The response arrives in
 * onRequestSuccess, which keeps the parsed CashIndexData, shows the integer part of the total
 * income, and posts a message to the handler; the handler builds the list adapter. Tapping a row
 * opens a balance screen or a card screen, depending on the row's type, and passes along the rule
 * link and the truncated total. The rule text opens the same rule link in a web view. A loading
 * dialog is shown before the request and hidden on success or error.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.CashIndexData;
import com.telveno.android.model.operation.CashIndexParser;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.viewadapter.operation.CashIndexAdapter;
import com.telveno.android.webnative.app.UrlManager;

/**
 * 提现Activity
 */

public class EarningsWithdrawalsActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,RequestListener{
    private ImageView backButton;
    private TextView priceText;
    private ListView cashStyleListView;
    private TextView ruleText;
    private CashIndexAdapter cashStyleAdapter;
    private CashIndexData cashIndexData;
    /**
     * Serves both as the request id passed to RequestManager and as the what value of the message
     * sent to the handler.
     */
    private static final int REQUEST_CASH_INDEX = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings_withdrawals);
        initViews();
        initListener();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume rather than onCreate re-fetches the total every time the screen
        // returns to the foreground, for example after coming back from a withdrawal screen.
        initData();
    }
    private void initData() {
        LoadingDialog.show();
        RequestManager.getInstance().request(REQUEST_CASH_INDEX, "post", "rpccps/cash_index",
                RequestParameterFactory.getInstance().signedCommonParams(), new CashIndexParser(), this);
    }

    private void initListener() {
        backButton.setOnClickListener(this);
        cashStyleListView.setOnItemClickListener(this);
        ruleText.setOnClickListener(this);
    }

    private void initViews() {
         backButton = (ImageView) findViewById(R.id.iv_back);
         priceText = (TextView) findViewById(R.id.tv_price);
         cashStyleListView = (ListView) findViewById(R.id.lv_list);
         ruleText = (TextView) findViewById(R.id.tv_rule);
    }

    @Override
    public void onRequestStart(int request) {

    }

    @Override
    public void onRequestSuccess(int request, int responseType, Result<?> result) {
        LoadingDialog.hide();
        switch (request){
            case REQUEST_CASH_INDEX:
                // Any result code other than "ok", or null data, leaves the previous total, list
                // and cashIndexData as they were; the dialog has already been hidden above.
                if("ok".equals(result.getResult_code())){
                    cashIndexData=(CashIndexData)result.getData();
                  if(cashIndexData!=null){
                      // The total is shown without its fraction: an income_total of "128.75" is
                      // displayed as "128".
                      priceText.setText(getIntegerPart(cashIndexData.getIncome_total()));
                      // The adapter is not built inline here; the message hands that work to the
                      // handler, which reads the cashIndexData field when the message is
                      // processed.
                      Message message=new Message();
                      message.what = REQUEST_CASH_INDEX;
                      handler.sendMessage(message);
                  }
                }
                break;
        }
    }
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_CASH_INDEX:
                    // The adapter is created only when none exists yet, so later responses from
                    // onResume refresh the total text and cashIndexData but keep the adapter built
                    // from the first list.
                    if(cashStyleAdapter==null){
                        cashStyleAdapter=new CashIndexAdapter(EarningsWithdrawalsActivity.this,cashIndexData.getCash_style_list());
                        cashStyleListView.setAdapter(cashStyleAdapter);
                    }
                    break;
            }
        }
    };
    @Override
    public void onRequestError(int requestId, Throwable error) {
        LoadingDialog.hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_rule:
                // Before the first successful response cashIndexData is null, so tapping the rule
                // text does nothing.
                if(cashIndexData!=null){
                    UrlManager.getInstance().handlerUrlDataWebView(cashIndexData.getRule_link(),"分享赚钱规则说明");
                }
                break;
        }
    }

    /**
     * Returns the text before the first '.', truncating rather than rounding: "9.99" gives "9",
     * "250" comes back unchanged, and ".5" gives an empty string.
     */
    private String getIntegerPart(String price){
        if(price.contains(".")){
            return price.substring(0,price.indexOf("."));
        }else {
            return price;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tapped row's type selects the target screen: "0" opens CashBalanceActivity and "1"
        // opens CashBrandCardActivity; any other type does nothing.
        if("0".equals(cashIndexData.getCash_style_list().get(position).getType())){
            Intent intent=new Intent(EarningsWithdrawalsActivity.this,CashBalanceActivity.class);
            intent.putExtra("rule_link",cashIndexData.getRule_link());
            //我只拿第一个比例
            intent.putExtra("ratio",cashIndexData.getCash_style_list().get(0).getRatio());
            // Passes the already truncated total, so the next screen receives "128" for an income
            // of "128.75".
            intent.putExtra("income_total",getIntegerPart(cashIndexData.getIncome_total()));
            startActivity(intent);
        }else if("1".equals(cashIndexData.getCash_style_list().get(position).getType())){
            Intent intent=new Intent(EarningsWithdrawalsActivity.this,CashBrandCardActivity.class);
            intent.putExtra("rule_link",cashIndexData.getRule_link());
            intent.putExtra("income_total",getIntegerPart(cashIndexData.getIncome_total()));
            startActivity(intent);
        }
    }


}
