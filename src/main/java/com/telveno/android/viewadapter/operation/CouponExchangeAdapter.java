/*
 * Lists coupons that can be bought with points, drawing each row in one of three styles chosen by
 * the coupon's type. Type 1 uses the spend-threshold layout, while types 2 and 3 use the plain
 * value layout, each with its own icon, colors and background. Every row shows the point cost and
 * reports taps through OnCouponActionListener: the point-cost area requests an exchange and the
 * value area opens the coupon. setActionListener has to be called before any row is tapped,
 * because the click handlers call the listener directly. Views are recycled through a holder kept
 * in each view's tag.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.MyPointData;
import com.telveno.android.util.DimenUtils;

import java.util.List;

public class CouponExchangeAdapter extends BaseAdapter {


    private Context context;
    /**
     * A null or empty list yields no rows.
     */
    private List<MyPointData.Coupon_list> coupons;

    public CouponExchangeAdapter(Context context, List<MyPointData.Coupon_list> couponLists) {
        this.context = context;
        coupons = couponLists;
    }

    @Override
    public int getCount() {
        if (coupons != null && coupons.size() > 0) {
            return coupons.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CouponViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (CouponViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_card_exchange_adapter, null);
            viewHolder = new CouponViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_des);
            viewHolder.minusLayout = (LinearLayout) convertView.findViewById(R.id.ll_minus);
            viewHolder.minusPrice = (TextView) convertView.findViewById(R.id.tv_minus_price);
            viewHolder.minusPriceSecond = (TextView) convertView.findViewById(R.id.tv_minus_price_second);
            viewHolder.bottomMinus = (TextView) convertView.findViewById(R.id.tv_bottom_minus);
            viewHolder.noMinusLayout = (LinearLayout) convertView.findViewById(R.id.ll_no_minus);
            viewHolder.topNoMinus = (TextView) convertView.findViewById(R.id.tv_top_no_minus);
            viewHolder.bottomNoMinus = (TextView) convertView.findViewById(R.id.tv_bottom_no_minus);
            viewHolder.consumeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_consume);
            viewHolder.pointsText = (TextView) convertView.findViewById(R.id.tv_point);
            viewHolder.descText = (TextView) convertView.findViewById(R.id.tv_des);
            convertView.setTag(viewHolder);
        }
        // Type 1 shows the threshold layout and hides the plain one, and types 2 and 3 do the
        // reverse. So only one of the two coupon-click handlers can be reached in a given row.
        if (coupons.get(position).getType() == 1) { // 满减
            viewHolder.minusLayout.setVisibility(View.VISIBLE);
            viewHolder.noMinusLayout.setVisibility(View.GONE);

            viewHolder.icon.setImageResource(R.mipmap.my_point_minus);
            // The face value is cut to its integer part, so "20.00" shows as "20".
            viewHolder.minusPrice.setText(trimDecimal(coupons.get(position).getPar_value()));
            // A minimum of "0", "0.00", null or empty counts as having no threshold. Any other
            // value is shown truncated, so "199.50" appears as 199 in the spend-over text.
            if ("0".equals(coupons.get(position).getMin_amount()) || "0.00".equals(coupons.get(position).getMin_amount())
                    || TextUtils.isEmpty(coupons.get(position).getMin_amount())) {
                viewHolder.minusPriceSecond.setText("无门槛");
            } else {
                viewHolder.minusPriceSecond.setText("满" + trimDecimal(coupons.get(position).getMin_amount()) + "可用");
            }
            viewHolder.bottomMinus.setText(coupons.get(position).getType_name());

            viewHolder.consumeLayout.setBackgroundResource(R.mipmap.my_point_minus_bg);
            viewHolder.descText.setTextColor(Color.parseColor("#ff3333"));
        } else if (coupons.get(position).getType() == 2) { // 时尚管家优惠券
            viewHolder.minusLayout.setVisibility(View.GONE);
            viewHolder.noMinusLayout.setVisibility(View.VISIBLE);

            viewHolder.icon.setImageResource(R.mipmap.my_point_fashion_butler);
            // Types 2 and 3 show the face value untrimmed, unlike type 1.
            viewHolder.topNoMinus.setText(coupons.get(position).getPar_value());
            // The dimension value is applied as raw pixels.
            viewHolder.topNoMinus.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimension(R.dimen.size40));
            viewHolder.topNoMinus.setTextColor(Color.parseColor("#7b56d6"));
            viewHolder.bottomNoMinus.setText(coupons.get(position).getType_name());

            viewHolder.consumeLayout.setBackgroundResource(R.mipmap.my_point_fashion_butler_bg);
            viewHolder.descText.setTextColor(Color.parseColor("#7b56d6"));
        } else if (coupons.get(position).getType() == 3) { // 服务优惠券
            viewHolder.minusLayout.setVisibility(View.GONE);
            viewHolder.noMinusLayout.setVisibility(View.VISIBLE);

            viewHolder.icon.setImageResource(R.mipmap.my_point_service);
            viewHolder.topNoMinus.setText(coupons.get(position).getPar_value());
            viewHolder.topNoMinus.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimension(R.dimen.size40));
            viewHolder.topNoMinus.setTextColor(Color.parseColor("#6687ef"));
            viewHolder.bottomNoMinus.setText(coupons.get(position).getType_name());

            viewHolder.consumeLayout.setBackgroundResource(R.mipmap.my_point_service_bg);
            viewHolder.descText.setTextColor(Color.parseColor("#6687ef"));
        }
        // The point cost is shown exactly as the data holds it, for every type.
        viewHolder.pointsText.setText(coupons.get(position).getConsumer_points());

        // All three listeners are reassigned on every bind so each one captures this row's
        // position. A recycled view therefore never reports the coupon it showed before.
        viewHolder.consumeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the trimmed face value, the point cost, the type id and the type as a
                // string. For example, a type-2 coupon worth "50.00" passes "50" and "2".
                actionListener.onExchange(trimDecimal(coupons.get(position).getPar_value()), coupons.get(position).getConsumer_points(),
                        coupons.get(position).getType_id(),coupons.get(position).getType() + "");
            }
        });

        viewHolder.minusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onCouponClick(coupons.get(position));
            }
        });

        viewHolder.noMinusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onCouponClick(coupons.get(position));
            }
        });

        return convertView;
    }

    /**
     * 只保留整数部分
     *
     * @param amount 待处理的字符串
     * @return 保留整数部分的字符串
     */
    private String trimDecimal(String amount) {
        // Everything from the first dot on is dropped without rounding. "20.50" gives "20", "9.99"
        // gives "9" and "100" stays "100".
        if (amount.contains(".")) {
            return amount.substring(0, amount.indexOf("."));
        } else {
            return amount;
        }
    }

    private class CouponViewHolder {
        ImageView icon;
        LinearLayout minusLayout;
        TextView minusPrice;
        TextView minusPriceSecond;
        TextView bottomMinus;

        LinearLayout noMinusLayout;
        TextView topNoMinus;
        TextView bottomNoMinus;

        RelativeLayout consumeLayout;
        TextView pointsText;
        TextView descText;
    }

    /**
     * Implemented by the hosting screen. The adapter performs no exchange itself and only forwards
     * the tapped row's data.
     */
    public interface OnCouponActionListener {
        /**
         * 兑换
         *
         * @param amount        优惠券金额
         * @param exchangeScore 使用积分
         * @param couponId      优惠券类型id
         * @param couponType    优惠券类型 1、满减优惠券 2、时尚管家优惠券 3、服务优惠券
         */
        void onExchange(String amount, String exchangeScore, String couponId, String couponType);

        /**
         * 优惠券点击
         */
        void onCouponClick(MyPointData.Coupon_list coupon);
    }

    /**
     * Set through setActionListener and read only inside the click handlers.
     */
    private OnCouponActionListener actionListener;

    public void setActionListener(OnCouponActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
