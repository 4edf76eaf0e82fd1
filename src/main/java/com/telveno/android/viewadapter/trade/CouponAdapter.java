/*
 * Shows the order's coupons as single-choice rows and records which one the user picked. getView
 * builds each row from the shared list and draws a selected or unselected radio icon from the
 * item's checked flag. Tapping a row calls selectCoupon, which clears every flag, sets the tapped
 * one and stores its index in the hosting activity's intent. notifyDataSetChanged then redraws all
 * rows, so exactly one icon shows as selected.
 */
package com.telveno.android.viewadapter.trade;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.trade.bean.OrderCoupons;

import java.util.List;

/**
 * 代金券的数据适配器
 */
public class CouponAdapter extends BaseAdapter {

    /**
     * Kept as an Activity rather than a plain Context because selectCoupon writes into its intent.
     */
    private Activity mContext;
    /**
     * Held by reference, so the checked flags set here are visible to the caller that passed the
     * list.
     */
    private List<OrderCoupons> coupons;

    public CouponAdapter(Activity activity, List<OrderCoupons> list) {
        this.mContext = activity;
        coupons = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list never asks for an item.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OrderCoupons bonusBean = coupons.get(position);
        // A fresh row is inflated on every call, so the icon and listener below always match this
        // position.
        convertView = View.inflate(mContext, R.layout.trade_order_clear_cash_coupon_item, null);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_order_item);
        final RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.cb_order_coupons);
        textView.setText(bonusBean.getType_name());
        final RelativeLayout relativeLayoutCartCouponsTickets = (RelativeLayout) convertView.findViewById(R.id.rl_coupons_tickets);
        //控制是否选中
        if (bonusBean.isChecked()) {
            radioButton.setButtonDrawable(R.mipmap.cb_select_pay_icon);
        } else {
            radioButton.setButtonDrawable(R.mipmap.cb_not_select_pay);
        }
        relativeLayoutCartCouponsTickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCoupon(position);
                // Redraws every row, because selectCoupon also cleared the flags of rows other
                // than the tapped one.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * 设置单选
     *
     * @param position
     */
    public void selectCoupon(int position) {
        // Clears all flags first so the single-choice rule holds. For example, tapping index 2
        // after index 0 leaves only index 2 checked.
        for (int i = 0; i < coupons.size(); i++) {
            coupons.get(i).setIsChecked(false);
        }
        coupons.get(position).setIsChecked(true);
        // Tapping the third coupon stores 2 under "position". A later tap overwrites the value, so
        // the intent always holds the last choice.
        mContext.getIntent().putExtra("position",position);
    }
}
