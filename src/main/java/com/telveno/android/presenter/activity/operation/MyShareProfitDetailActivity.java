/*
 * Shows the detail of one share-earning order opened from MyShareProfitListActivity. onCreate
 * binds the views and listeners, then initData reads the order id, time and ratio price from the
 * intent and posts one request. The result comes back through onRequestSuccess. That callback
 * fills the text views from the parsed ShareProfitDetailData and queues MSG_SHOW_DETAIL, whose
 * handler binds the goods list and scrolls to the top. Tapping a goods row opens its product page
 * from the same detailData, and rows exist only after a successful load, since the adapter is set
 * only then.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.component.customview.MyListView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.ShareProfitDetailData;
import com.telveno.android.model.operation.ShareProfitDetailParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.operation.ShareProfitDetailAdapter;

/**
 * 我的分享赚钱-订单详情
 */
public class MyShareProfitDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RequestListener {

    /** 返回 */
    private ImageView backButton;
    /** 列表 */
    private MyListView goodsListView;
    private ScrollView scrollView;

    private TextView priceView;
    private TextView timeLeftView;
    private TextView timeRightView;
    private TextView nameView;
    private TextView orderNumberView;
    private TextView orderPriceView;
    private TextView payTimeView;

    private ShareProfitDetailAdapter goodsAdapter;
    /**
     * Set only in onRequestSuccess and read later by the handler and onItemClick, so both rely on
     * an "ok" response having arrived first.
     */
    private ShareProfitDetailData detailData;

    private static final int MSG_SHOW_DETAIL = 0;

    /**
     * Time string passed in by the list screen. After date formatting it is shown beside the
     * order's add time.
     */
    private String time;
    private String ratioPrice;
    private String orderId;

    /**
     * Created during activity construction, so its messages run on that thread after the current
     * callback returns. The adapter is built only on the first MSG_SHOW_DETAIL; later messages
     * only scroll.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_DETAIL:
                    if (goodsAdapter == null) {
                        goodsAdapter = new ShareProfitDetailAdapter(MyShareProfitDetailActivity.this, detailData.getGoods_list());
                        goodsListView.setAdapter(goodsAdapter);
                    }

                    // Scrolls back to the top after the text and goods list are filled in, so the
                    // screen starts at the beginning of the order.
                    scrollView.smoothScrollTo(0, 0);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_share_profit_detail);

        initViews();
        initListener();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // These keys must match the extras MyShareProfitListActivity puts; an absent key yields
        // null.
        orderId = intent.getStringExtra("order_id");
        time = intent.getStringExtra("time");
        ratioPrice = intent.getStringExtra("ratio_price");

        // The dialog is hidden in both onRequestSuccess and onRequestError, so a finished request
        // closes it either way.
        LoadingDialog.show();

        // Request id 0 is the id onRequestSuccess switches on. ShareProfitDetailParser turns the
        // response into the ShareProfitDetailData read there.
        RequestManager.getInstance().request(
                0,
                "post",
                "rpccps/soon_account_orderdetail",
                RequestParameterFactory.getInstance().withOrderIdB(orderId),
                new ShareProfitDetailParser(),
                this);
    }

    private void initListener() {
        backButton.setOnClickListener(this);
        goodsListView.setOnItemClickListener(this);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        priceView = (TextView) findViewById(R.id.tv_price);
        timeLeftView = (TextView) findViewById(R.id.tv_time_left);
        timeRightView = (TextView) findViewById(R.id.tv_time_right);
        goodsListView = (MyListView) findViewById(R.id.lv_list);
        nameView = (TextView) findViewById(R.id.tv_name);
        orderNumberView = (TextView) findViewById(R.id.tv_order_number);
        orderPriceView = (TextView) findViewById(R.id.tv_order_price);
        payTimeView = (TextView) findViewById(R.id.tv_pay_time);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onRequestSuccess(int requestId, int state, Result<?> data) {
        LoadingDialog.hide();

        switch (requestId) {
            case 0:
                // Any other result code leaves the screen unfilled; only the dialog is closed.
                if ("ok".equals(data.getResult_code())) {
                    detailData = (ShareProfitDetailData) data.getData();
                    if (detailData != null) {
                        priceView.setText(stripDecimal(ratioPrice));
                        // Times are turned into strings with + "" before formatting. The left
                        // label shows the order's add time as month and day, and the right label
                        // shows the passed-in time in the same form.
                        timeLeftView.setText(DateUtils2.formatDateString(detailData.getAdd_time() + "", "MM月dd日"));
                        timeRightView.setText(DateUtils2.formatDateString(time + "", "MM月dd日"));
                        nameView.setText(detailData.getUsername());
                        orderNumberView.setText(detailData.getOrder_sn());
                        orderPriceView.setText("¥" + detailData.getOrder_amount());
                        // Payment time gets the full date-and-time pattern, unlike the month-day
                        // labels above.
                        payTimeView.setText(DateUtils2.formatDateString(detailData.getPay_time() + "", "yyyy-MM-dd HH:mm:ss"));

                        // The goods list is bound through the handler, after all the text above
                        // has been set.
                        Message msg = new Message();
                        msg.what = MSG_SHOW_DETAIL;
                        handler.sendMessage(msg);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestId, Throwable error) {
        // Errors only close the dialog; no message is shown and no retry is made.
        LoadingDialog.hide();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, NewGoodDetailsActivity.class);
        // position indexes the same goods list the adapter was built from.
        intent.putExtra("id", detailData.getGoods_list().get(position).getProduct_id());
        startActivity(intent);
    }

    /**
     * 去小数点
     */
    private String stripDecimal(String old) {
        String result = old;

        // Cuts at the first '.' without rounding, so "12.99" becomes "12" and "30" is returned
        // unchanged.
        if (old.contains(".")) {
            // 截取小数点之前的数据
            result = old.substring(0, old.indexOf("."));
        }

        return result;
    }
}
