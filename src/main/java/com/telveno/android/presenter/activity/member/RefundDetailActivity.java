/*
 * Shows one after-sales request, whose id arrives as the "id" intent extra, and rebuilds the
 * screen from the server's reply each time it starts. onStart calls initData2, which reads the id
 * and calls RequestApi.refundDetail. On success the reply is kept in refundData, its goods go to
 * the list adapter, and bindRefundDetail fills the header and footer that wrap the list: progress,
 * request number, cancel and reapply buttons, apply date, type, state, return address, courier
 * details and refund details. Every click handler reads refundData and does nothing while it is
 * null. A successful cancel reloads through the same path.
 */
package com.telveno.android.presenter.activity.member;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.ServiceChatHelper;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.component.customview.RefundProgressView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.GoodsInfo;
import com.telveno.android.data.member.RefundDetailData;
import com.telveno.android.presenter.activity.app.ListBaseActivity;
import com.telveno.android.presenter.activity.operation.DetailActivity;
import com.telveno.android.viewadapter.member.GoodsOrderAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * @Description:售后详情
 */

public class RefundDetailActivity extends ListBaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the request id; initData reads it with getStringExtra, so callers must
     * put a String.
     */
    public static final String ID = "id";
    private View headerView;
    private GoodsOrderAdapter goodsAdapter;
    private RefundProgressView progressView;
    private TextView orderTimeText;
    private TextView progressDetailText;
    private TextView refundDateText;
    private TextView refundTypeText;
    private TextView refundStateText;
    private TextView cancelRefundText;
    private TextView reRefundText;
    private TextView mailAddressText;
    private View mailAddressView;
    private TextView deliverNumberText;
    private TextView deliverCompanyText;
    private View deliverInfoView;
    private View inputRefundInfoView;
    private View refundInfoView;
    private View alterExpressView;
    private TextView returnMoneyTypeText;
    private TextView returnMoneyNumberText;
    private TextView returnMoneyTimeText;
    private View returnMoneyView;
    private View orderTimeView;
    private View mFooterView;
    /**
     * Latest reply from refundDetail; null until the first successful load and replaced on every
     * reload.
     */
    private RefundDetailData refundData;
    private String mId;

    /**
     * Header and footer are added before the adapter is set, the order ListView has required on
     * older platform versions. Both stay hidden until bindRefundDetail has data, so a screen that
     * never loads shows no empty labels. Pull-to-refresh is off because reloading happens in
     * onStart.
     */
    @Override
    protected void initViews() {
        setTitleBar("售后详情", R.mipmap.customer_service_black, true);
        setRightClickListener(goodsClickListener);
        switchToEmptyView(false);
        getListView().setMode(PullToRefreshBase.Mode.DISABLED);
        getListView().getRefreshableView().addHeaderView(createHeaderView());
        getListView().getRefreshableView().addFooterView(createFooterView());
        goodsAdapter = new GoodsOrderAdapter(this);
        getListView().setAdapter(goodsAdapter);
        headerView.setVisibility(View.GONE);
        mFooterView.setVisibility(View.GONE);
    }

    /**
     * Reloads every time the screen becomes visible, so returning from the courier or reapply
     * screens shows the updated request.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initData2();
    }

    /**
     * Base-class load hook; cancelRefund also calls it to refresh after a successful cancel.
     */
    @Override
    protected void initData2() {
        initData();
    }

    /**
     * Loading goes through initData2 instead of this hook.
     */
    @Override
    protected void requestData() {

    }

    /**
     * Fills the header view fields as a side effect; this must run before bindRefundDetail, which
     * dereferences every one of them.
     */
    private View createHeaderView() {
        headerView = View.inflate(this, R.layout.item_refund_detail_head, null);
        progressView = (RefundProgressView) headerView.findViewById(R.id.rpv_refund_after_sales);
        orderTimeView = headerView.findViewById(R.id.view_order_time);
        TextView orderTitle = (TextView) headerView.findViewById(R.id.tv_order_title);
        orderTitle.setText("售后单号:  ");
        orderTimeText = (TextView) headerView.findViewById(R.id.tv_order_time);
        progressDetailText = (TextView) headerView.findViewById(R.id.tv_proress_detail);
        cancelRefundText = (TextView) headerView.findViewById(R.id.tv_cancle_refund);
        refundDateText = (TextView) headerView.findViewById(R.id.tv_refund_date);
        refundTypeText = (TextView) headerView.findViewById(R.id.tv_refund_type);
        refundStateText = (TextView) headerView.findViewById(R.id.tv_refund_state);
        reRefundText = (TextView) headerView.findViewById(R.id.tv_rerefund);
        return headerView;
    }

    /**
     * Fills the footer view fields the same way; bindRefundDetail needs them all set.
     */
    private View createFooterView() {
        mFooterView = View.inflate(this, R.layout.item_refund_detail_footer, null);
        mailAddressText = (TextView) mFooterView.findViewById(R.id.tv_mail_address);
        mailAddressView = mFooterView.findViewById(R.id.view_mail_address);
        deliverNumberText = (TextView) mFooterView.findViewById(R.id.tv_deliver_number);
        deliverCompanyText = (TextView) mFooterView.findViewById(R.id.tv_deliver_company);
        deliverInfoView = mFooterView.findViewById(R.id.view_deliver_info);
        inputRefundInfoView = mFooterView.findViewById(R.id.tv_input_refund_info);
        refundInfoView = mFooterView.findViewById(R.id.view_refund_info);
        alterExpressView = mFooterView.findViewById(R.id.tv_alter_express);
        returnMoneyTypeText = (TextView) mFooterView.findViewById(R.id.tv_return_money_type);
        returnMoneyNumberText = (TextView) mFooterView.findViewById(R.id.tv_return_money_number);
        returnMoneyTimeText = (TextView) mFooterView.findViewById(R.id.tv_order_time);
        returnMoneyView = mFooterView.findViewById(R.id.view_return_money);
        return mFooterView;
    }

    /**
     * Without an id no request is made, and the header and footer stay hidden.
     */
    private void initData() {
        mId = getIntent().getStringExtra(ID);
        if (mId != null) {
            requestRefundDetail();
        }
    }

    /**
     * The loading dialog is shown when the request starts and hidden on both success and error;
     * onStop also hides it if the screen leaves mid-request.
     */
    private void requestRefundDetail() {
        RequestApi.refundDetail(mId, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int resultType, Result<?> result) {
                // Assumes this request's data is a RefundDetailData. If the data is null nothing
                // is rebound, and whatever an earlier load showed stays on screen.
                refundData = (RefundDetailData) result.getData();
                if (refundData != null) {
                    List<GoodsInfo> goodsInfoList = refundData.getGoods_info();
                    if (goodsInfoList != null) {
                        goodsAdapter.setData(goodsInfoList, true);
                    }
                    bindRefundDetail();
                }
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int errorCode, Throwable e) {
                LoadingDialog.hide();
            }
        });
    }

    /**
     * Maps status_bar 1, 2 and 3 to progress steps 0, 1 and 2; for example status_bar 2 gives
     * setProgress(1). Any other value leaves the progress view unchanged.
     */
    private void bindRefundDetail() {
        if (refundData != null) {
            switch (refundData.getStatus_bar()) {
                case 1:
                    progressView.setProgress(0);
                    break;
                case 2:
                    progressView.setProgress(1);
                    break;
                case 3:
                    progressView.setProgress(2);
                    break;
            }
            // 设置售后单号、点击事件
            String refundSn = StringUtil.nullToEmpty(refundData.getRefund_sn());
            // A null or empty request number hides the number row and leaves the progress-detail
            // link without a listener.
            if ("".equals(refundSn)) {
                orderTimeView.setVisibility(View.GONE);
            } else {
                orderTimeView.setVisibility(View.VISIBLE);
                orderTimeText.setText(refundSn);
                progressDetailText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // schedule_url is read when the link is tapped, so it comes from the
                        // latest loaded refundData.
                        Intent intent = new Intent(RefundDetailActivity.this, DetailActivity.class);
                        intent.putExtra("title", "查看进度详情");
                        intent.putExtra("url", refundData.getSchedule_url());
                        startActivity(intent);
                    }
                });
            }
            // 设置取消申请、重新申请
            String status = refundData.getStatus();
            // nullToEmpty makes a null status fall outside the hide set, so the cancel button is
            // shown.
            String nowStatus = StringUtil.nullToEmpty(status);
            // "3","5","6","7" 取消按钮应该隐藏
            if ("3".equals(nowStatus) || "5".equals(nowStatus) || "6".equals(nowStatus) || "7".equals(nowStatus)) {
                cancelRefundText.setVisibility(View.GONE);
            } else {
                cancelRefundText.setVisibility(View.VISIBLE);
                cancelRefundText.setOnClickListener(this);
            }
            // 是否可重新申请
            if (refundData.getIs_apply() == 0) {
                reRefundText.setVisibility(View.GONE);
            } else if (refundData.getIs_apply() == 1) {
                reRefundText.setVisibility(View.VISIBLE);
                reRefundText.setOnClickListener(this);
            }
            // 售后明细
            refundDateText.setText(DateUtils2.formatTimestampString(refundData.getApply_time(), null));
            // A refund_type other than "1" or "2" leaves the type text unchanged.
            if ("1".equals(refundData.getRefund_type())) {
                refundTypeText.setText("退货");
            } else if ("2".equals(refundData.getRefund_type())) {
                refundTypeText.setText("换货");
            }
            refundStateText.setText(refundData.getStatus_cn());
            // 邮寄地址
            String mailAddress = StringUtil.nullToEmpty(refundData.getRefund_address_detail());
            if ("".equals(mailAddress)) {
                mailAddressView.setVisibility(View.GONE);
            } else {
                mailAddressView.setVisibility(View.VISIBLE);
                // Turns each literal backslash-n pair in the address into a <br/> tag so
                // Html.fromHtml renders a line break; "A\nB" with a real backslash becomes
                // "A<br/>B".
                mailAddressText.setText(Html.fromHtml(mailAddress.replace("\\n", "<br/>")));
            }
            // 快递信息
            String expressSn = StringUtil.nullToEmpty(refundData.getExpress_sn());
            // Tests the raw status rather than nowStatus; both give the same answer because null
            // never equals "1". Only status "1" offers entering or changing courier details; every
            // other status shows them read-only.
            if ("1".equals(status)) {
                // 如果物流单号为空，则显示未填写
                if ("".equals(expressSn)) {
                    inputRefundInfoView.setVisibility(View.VISIBLE);
                    refundInfoView.setVisibility(View.GONE);
                    alterExpressView.setVisibility(View.GONE);
                    inputRefundInfoView.setOnClickListener(this);
                } else {
                    inputRefundInfoView.setVisibility(View.GONE);
                    refundInfoView.setVisibility(View.VISIBLE);
                    deliverInfoView.setVisibility(View.VISIBLE);
                    deliverNumberText.setText(refundData.getExpress_sn());
                    deliverCompanyText.setText(refundData.getExpress_name());
                    alterExpressView.setVisibility(View.VISIBLE);
                    alterExpressView.setOnClickListener(this);
                }
            } else {
                // For statuses other than "1", the courier number is shown if present, but the
                // change link is always hidden.
                inputRefundInfoView.setVisibility(View.GONE);
                refundInfoView.setVisibility(View.VISIBLE);
                if ("".equals(expressSn)) {
                    deliverInfoView.setVisibility(View.GONE);
                    alterExpressView.setVisibility(View.GONE);
                } else {
                    deliverInfoView.setVisibility(View.VISIBLE);
                    deliverNumberText.setText(refundData.getExpress_sn());
                    deliverCompanyText.setText(refundData.getExpress_name());
                    alterExpressView.setVisibility(View.GONE);
                }
            }
            // 退款信息
            if ("".equals(StringUtil.nullToEmpty(refundData.getRefund_money()))) {
                returnMoneyView.setVisibility(View.GONE);
            } else {
                // 到帐类型
                returnMoneyView.setVisibility(View.VISIBLE);
                if ("0".equals(refundData.getPayment_method())) {
                    returnMoneyTypeText.setText("原支付方式返还(*现金、余额、储蓄卡)");
                } else if ("1".equals(refundData.getPayment_method())) {
                    returnMoneyTypeText.setText("账户余额");
                }
                // 到帐金额
                returnMoneyNumberText.setText("¥ " + refundData.getRefund_money());
                // 到帐时间（下单时间）
                returnMoneyTimeText.setText("下单时间： " + DateUtils2.formatTimestampString(refundData.getApply_time(), null));
            }
            // Header and footer become visible only after every field has been set.
            headerView.setVisibility(View.VISIBLE);
            mFooterView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides a dialog left open by a request still in flight when the screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LoadingDialog.hide();
    }

    /**
     * Receives the four views that bindRefundDetail registers with this activity. Entering and
     * changing courier details open the same screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 填写物流信息
            case R.id.tv_input_refund_info:
                openExpressInfo();
                break;
            // 修改物流信息
            case R.id.tv_alter_express:
                openExpressInfo();
                break;
            // 取消申请
            case R.id.tv_cancle_refund:
                cancelRefund();
                break;
            // 重新申请
            case R.id.tv_rerefund:
                openReRefund();
                break;
        }
    }

    /**
     * Passes the request's own id, not the order id, under the "id" extra.
     */
    private void openExpressInfo() {
        if (refundData != null) {
            Intent intent = new Intent(this, ExpressInfoActivity.class);
            intent.putExtra("id", refundData.getId());
            startActivity(intent);
        }
    }

    /**
     * Only the first goods item is sent. When the list is null or empty the goods_info extra is
     * null.
     */
    private void openReRefund() {
        if (refundData != null) {
            GoodsInfo refundAfterSaleBean = null;
            if (refundData.getGoods_info() != null && refundData.getGoods_info().size() > 0) {
                refundAfterSaleBean = refundData.getGoods_info().get(0);
            }

            Intent intent = new Intent(this, RefundAfterSalesActivity.class);
            intent.putExtra("order_id", refundData.getOrder_id());
            intent.putExtra("goods_info", refundAfterSaleBean);
            startActivity(intent);
        }
    }

    /**
     * Shows no loading dialog. Success means result_code "ok", after which the detail is reloaded,
     * so the cancel and reapply buttons reflect the new status.
     */
    private void cancelRefund() {
        if (refundData != null) {
            RequestApi.cancelRefund(refundData.getId(), new RequestListener() {
                @Override
                public void onRequestStart(int requestCode) {
                }

                @Override
                public void onRequestSuccess(int requestCode, int resultType, Result<?> result) {
                    if ("ok".equals(result.getResult_code())) {
                        LoadingDialogUtil.showToast(RefundDetailActivity.this, "取消申请成功");
                        initData2();
                    } else {
                        LoadingDialogUtil.showToast(RefundDetailActivity.this, "取消申请失败");
                    }
                }

                @Override
                public void onRequestError(int errorCode, Throwable e) {
                    LoadingDialogUtil.showToast(RefundDetailActivity.this, "网络错误");
                }
            });
        }
    }

    /**
     * 右侧按钮点击事件，联系客服
     */
    private View.OnClickListener goodsClickListener = new View.OnClickListener() {
        // Opens customer service with the first goods item's title, price, thumbnail and id.
        // Before any data loads, or when there are no goods, the tap does nothing.
        @Override
        public void onClick(View v) {
            if (refundData != null) {
                List<GoodsInfo> goodsList = refundData.getGoods_info();
                if (goodsList != null && goodsList.size() > 0) {
                    GoodsInfo goods = goodsList.get(0);
                    ServiceChatHelper.openCustomerService(RefundDetailActivity.this, goods.getSku_title(), goods.getProduct_price(), goods.getThumb(), goods.getGoods_id());
                }
            }
        }
    };
}
