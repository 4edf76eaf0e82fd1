/*
 * Shows the details of one reward earned from a friend's order, identified by the "order_sn"
 * Intent extra. onCreate binds views, sets listeners and starts the income_detail request.
 * RewardDetailParser turns the reply into RewardDetailData. onRequestSuccess keeps that object and
 * fills the avatar, text fields, arrival state and rate from it. The share and see-detail taps
 * both read the kept object, so they do nothing until a successful reply has arrived.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.RewardDetailData;
import com.telveno.android.model.member.RewardDetailParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.member.ShareRewardWebActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;

public class RewardDetailActivity extends BaseActivity implements View.OnClickListener, RequestListener {
    
    /**
     * The only request id here, matched in onRequestSuccess.
     */
    private static final int REQUEST_DETAIL = 0;
    private RelativeLayout backLayout;
    private CircleImageView avatarView;
    private TextView headInfoView;
    private TextView rewardPriceView;
    private TextView rewardTimeView;
    private TextView rewardStateView;
    private TextView payPriceView;
    private TextView rewardProportionView;
    private TextView seeDetailView;
    private TextView shareView;

    /**
     * Null until an "ok" detail reply arrives; every tap handler checks it before use.
     */
    private RewardDetailData rewardDetailData;
    private String order_sn;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_detail);
        initViews();
        initListener();
        initData();
    }
    
    private void initData() {
        // The order number is read before loadDetail, which sends it as the request parameter.
        order_sn = getIntent().getStringExtra("order_sn");

        loadDetail();
    }

    private void initListener() {
        backLayout.setOnClickListener(this);
        seeDetailView.setOnClickListener(this);
        shareView.setOnClickListener(this);
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        avatarView = (CircleImageView) findViewById(R.id.iv_head);
        headInfoView = (TextView) findViewById(R.id.tv_head_info);
        rewardPriceView = (TextView) findViewById(R.id.tv_reward_price);
        rewardTimeView = (TextView) findViewById(R.id.tv_reward_time);
        rewardStateView = (TextView) findViewById(R.id.tv_reward_state);
        payPriceView = (TextView) findViewById(R.id.tv_pay_price);
        rewardProportionView = (TextView) findViewById(R.id.tv_reward_proportion);
        seeDetailView = (TextView) findViewById(R.id.tv_see_detail);
        shareView = (TextView) findViewById(R.id.tv_share);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_back:
            finish();
            break;
        case R.id.tv_share:
            share();
            break;
        case R.id.tv_see_detail:
            // Ignores taps made before the detail has loaded, since the activity id comes from the
            // loaded data.
            if (rewardDetailData == null) {
                break;
            }
            Intent intent = new Intent(this,ShareRewardWebActivity.class);
            // The activity id is converted to a String before it is passed to the web page screen.
            intent.putExtra("activity_id", String.valueOf(rewardDetailData.getInfo().getActivity_id()));
            startActivity(intent);
            break;
        
        default:
            break;
        }
    }
    
    private void share() {
        // Nothing is shared until the detail has loaded, because all four share fields come from
        // it.
        if (rewardDetailData == null) {
            return;
        }
        ShareDialog.showShareDialog(this, rewardDetailData.getInfo().getShare_desc(), rewardDetailData
                .getInfo().getShare_title(), rewardDetailData.getInfo().getShare_img(),
                rewardDetailData.getInfo().getShare_url());

    }
    
    public void loadDetail() { 
        // The dialog shown here is hidden in onRequestSuccess, onRequestError or onDestroy,
        // whichever comes first.
        LoadingDialog.show();
        RequestManager.getInstance().request(REQUEST_DETAIL, "post", "rpccps/income_detail",
                RequestParameterFactory.getInstance().withOrderSnF(order_sn), new RewardDetailParser(), this);
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onRequestSuccess(int requestId, int requestCode, Result<?> result) {
        LoadingDialog.hide();
        switch (requestId) {
        case REQUEST_DETAIL:
            // A non-"ok" reply leaves the views as laid out and rewardDetailData still null.
            if (result.getResult_code().equals("ok")) {
                rewardDetailData = (RewardDetailData) result.getData();
                ImageLoader.getInstance().displayImage(rewardDetailData.getInfo().getAvatar(), avatarView,DisplayOptions.DEFAULT_OPTIONS);
                // The header reads "your friend <username> bought goods", using the username from
                // the reply.
                headInfoView.setText("您的好友"+rewardDetailData.getInfo().getUsername()+"购买了商品");
                rewardPriceView.setText(rewardDetailData.getInfo().getOrder_amount());
                rewardTimeView.setText(DateUtils2.formatDateString(rewardDetailData.getInfo().getConfirm_shipping_time(), ""));
                // An is_arrival of exactly 1 shows "已到账" (credited); any other value shows "未到账".
                if (1 == rewardDetailData.getInfo().getIs_arrival()) {
                    rewardStateView.setText("已到账");
                }else {
                    rewardStateView.setText("未到账");
                }
                payPriceView.setText(rewardDetailData.getInfo().getRebate_price());
                // The rate is turned into a double and shown as a percentage by formatRate.
                rewardProportionView.setText(formatRate(Double.valueOf(rewardDetailData.getInfo().getRebate_rate()).doubleValue()));
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onRequestError(int requestId, Throwable e) {
        LoadingDialog.hide();

    }

    // 返回一个format好的string类型
    private String formatRate(double d) {
        // The percent pattern multiplies by 100 and keeps two decimals: 0.05 gives "5.00%" and
        // 0.1234 gives "12.34%".
        DecimalFormat de = new DecimalFormat("0.00%");
        return de.format(d);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides a dialog that may still be showing if the screen closes while the request is
        // pending.
        LoadingDialog.hide();

    }
}
