/*
 * Lists payment methods for an order and lets the user switch among them. A tap selects a method
 * only when its allow_change value is "1"; otherwise it shows a toast and keeps the current
 * choice. Type id 66 first requires an "ok" credit status from the server, and any other result
 * opens FiveLousRegisterActivity. After a selection, the tapped bean is marked, the list is
 * refreshed, and the order id, type id, allow_change and order amount go to the OrderSettlement.
 * No result is set and the activity is not finished.
 */
package com.telveno.android.viewadapter.trade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.trade.OrderSettlement;
import com.telveno.android.data.trade.bean.PayMentBean;
import com.telveno.android.model.app.ResultParser;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.member.FiveLousRegisterActivity;
import com.telveno.android.util.Logger;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 做更改支付方式适配用的
 */
public class PayMethodWithAmountAdapter extends BaseAdapter {

    private List<PayMentBean> payMethods = new ArrayList<>();
    private OnPaymentSelectedListener selectionListener;
    private Activity mContext;
    String order_id;
    private OrderSettlement settlement;
    /**
     * Reassigned on every getView call, so it refers to the radio button of the row drawn last
     * rather than to any particular row.
     */
    private RadioButton checkButton;
    private String order_amount;


    /**
     * The context must be an Activity or the cast throws ClassCastException. order_amount is
     * stored after updatePayMethods, which does not read it, so that order does not matter.
     */
    public PayMethodWithAmountAdapter(Context context, List<PayMentBean> paymentList, String order_id, String order_amount) {
        this.mContext = (Activity) context;
        this.order_id = order_id;
        updatePayMethods(paymentList, order_id);
        settlement = new OrderSettlement(context);
        this.order_amount = order_amount;
    }

    public void setSelectionListener(OnPaymentSelectedListener listener) {
        selectionListener = listener;
    }

    /**
     * Stores the caller's list by reference and refreshes; the order_id given here replaces the
     * constructor's value and is the one later selections send.
     */
    public void updatePayMethods(List<PayMentBean> paymentList, String order_id) {
        payMethods = paymentList;
        this.order_id = order_id;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return payMethods.size();
    }

    @Override
    public Object getItem(int position) {
        return payMethods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call, so nothing set on a reused view carries over.
        convertView = View.inflate(mContext, R.layout.trade_activity_select_pay_method_item, null);
        //支付图标
        ImageView ivPayIcon = (ImageView) convertView.findViewById(R.id.iv_pay_icon);
        //支付名字
        TextView tvPayName = (TextView) convertView.findViewById(R.id.tv_payment_name);
        //支付说明
        TextView tvPayWarn = (TextView) convertView.findViewById(R.id.tv_payment_warn);
        //支付是否银行卡优惠
        TextView tv_PayDisCount = (TextView) convertView.findViewById(R.id.tv_payment_name_discount);
        //选择支付方式
        checkButton = (RadioButton) convertView.findViewById(R.id.rd_apy_checked);

        //条目布局
        RelativeLayout rlPayLayout = (RelativeLayout) convertView.findViewById(R.id.rl_travel_orderPay);
        //获取支付数据
        final PayMentBean payMentBean = payMethods.get(position);
        checkButton.setButtonDrawable(R.mipmap.cb_not_select_pay);//初始化设置选中状态

        //支付方式名称
        String payment_name = payMentBean.getPay_name();
        //支付说明
        String payment_desc = payMentBean.getPay_desc();

        //支付折扣
        String promote = payMentBean.getPayment_promote();
        //赋值数据
        tvPayName.setText(payment_name);
        tvPayWarn.setText(payment_desc);

        // The discount line appears only for promotion text that is non-empty after emptyIfNull;
        // otherwise GONE removes it and its space.
        if (!"".equals(StringUtil.emptyIfNull(promote))) {
            tv_PayDisCount.setVisibility(View.VISIBLE);
            tv_PayDisCount.setText(promote);
        } else {
            tv_PayDisCount.setVisibility(View.GONE);
        }
        //配置支付方图标
        String pay_type_id = payMentBean.getPay_type_id();
        // pay_type_id must not be null, since a String switch on null throws NullPointerException;
        // an unknown id keeps the icon from the layout.
        switch (pay_type_id) {
            //货到付款
            case "3":
                ivPayIcon.setImageResource(R.mipmap.crashdelivery);
                break;
            //支付宝支付
            case "6":
                ivPayIcon.setImageResource(R.mipmap.alipay);
                break;
            //银联支付
            case "32":
                ivPayIcon.setImageResource(R.mipmap.unionpay);
                break;
            //工行
            case "29":
                ivPayIcon.setImageResource(R.mipmap.icbc_bank_icon);
                break;
            //微信支付
            case "61":
                ivPayIcon.setImageResource(R.mipmap.wechatpay);
                break;
            //翼支付
            case "64":
                ivPayIcon.setImageResource(R.mipmap.bestpay);
                break;
            //余额支付
            case "1":
                ivPayIcon.setImageResource(R.mipmap.ordersure_balancepay);
                break;
            //uubee支付
            case "66":
                ivPayIcon.setImageResource(R.mipmap.five_lous_icon);
        }
        //根据选中状态设置单选图标
        if (!payMentBean.isChecked()) {
            checkButton.setButtonDrawable(R.mipmap.cb_not_select_pay);
        } else {
            checkButton.setButtonDrawable(R.mipmap.cb_select_pay_icon);
        }
        rlPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the bean from payMethods at click time instead of using the captured one,
                // so after updatePayMethods it sees the new list's entry at this position.
                if("66".equals(payMethods.get(position).getPay_type_id())){
                    LoadingDialog.show();

                    // Sends request code 20 with the common signed parameters; the dialog shown
                    // above is hidden in both callbacks.
                    RequestManager.getInstance().request(20,"post", "rpcucenter/get_uubee_credit_status", RequestParameterFactory.getInstance().signedCommonParams(), new ResultParser(), new RequestListener() {
                        @Override
                        public void onRequestStart(int requestCode) {

                        }

                        @Override
                        public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                            // 结束请求时，即关闭进度条
                            LoadingDialog.hide();
                            // Only an "ok" code continues to the allow_change check; any other
                            // code opens FiveLousRegisterActivity without changing the selection.
                            if ("ok".equals(result.getResult_code())){
                                //是否允许修改支付方式，为 1 时允许修改
                                String allow_change = payMethods.get(position).getAllow_change();

                                Logger.logInfo("tester", " allow_change  " + allow_change);

                                // Only the exact string "1" permits a change; null, "0" or any
                                // other value ends in the toast, and the checked flags stay as
                                // they were.
                                if ("1".equals(allow_change)) {
                                    // 先处理点击后选中的数据
                                    for (int i = 0; i < payMethods.size(); i++) {
                                        PayMentBean payMentBean2 = payMethods.get(i);
                                        payMentBean2.setIsChecked(false);
                                    }
                                    PayMentBean payMentBean2 = payMethods.get(position);
                                    payMentBean2.setIsChecked(true);
                                    // Writes the chosen index into the host activity's own intent
                                    // under "position".
                                    mContext.getIntent().putExtra("position", position);
                                    notifyDataSetChanged();

                                    String pay_type_id = payMethods.get(position).getPay_type_id();
                                    // String.valueOf(1) passes the string "1" as the first
                                    // argument. The type id is read again from the list, so it
                                    // belongs to the tapped row.
                                    settlement.getPayMmentDatas(String.valueOf(1), order_id, pay_type_id, allow_change, order_amount);

                                } else {
                                    LoadingDialogUtil.showToast(mContext, "暂无法修改支付方式");
                                }



                            }else {
                                Intent intent = new Intent(mContext, FiveLousRegisterActivity.class);
                                mContext.startActivity(intent);
                            }
                        }

                        @Override
                        public void onRequestError(int requestCode, Throwable error) {
                            // 结束请求时，即关闭进度条
                            LoadingDialog.hide();
                        }
                    });

                }else {
                    //是否允许修改支付方式，为 1 时允许修改
                    String allow_change = payMethods.get(position).getAllow_change();

                    Logger.logInfo("tester", " allow_change  " + allow_change);

                    if ("1".equals(allow_change)) {
                        // 先处理点击后选中的数据
                        for (int i = 0; i < payMethods.size(); i++) {
                            PayMentBean payMentBean2 = payMethods.get(i);
                            payMentBean2.setIsChecked(false);
                        }
                        PayMentBean payMentBean2 = payMethods.get(position);
                        payMentBean2.setIsChecked(true);
                        mContext.getIntent().putExtra("position", position);
                        notifyDataSetChanged();

                        String pay_type_id = payMethods.get(position).getPay_type_id();
                        settlement.getPayMmentDatas(String.valueOf(1), order_id, pay_type_id, allow_change, order_amount);

                    } else {
                        LoadingDialogUtil.showToast(mContext, "暂无法修改支付方式");
                    }

                }
            }
        });
        return convertView;
    }

    public interface OnPaymentSelectedListener {
        void onPaymentSelected(PayMentBean payMentBean);
    }

    class PayMethodWithAmountViewHolder {
        ImageView icon;
        TextView nameView;
        TextView warnView;
        TextView discountView;
        RadioButton checkButton;
        RelativeLayout itemLayout;
    }
}
