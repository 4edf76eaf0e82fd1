/*
 * Shows a user's exchanged items as list rows, picking one of two inner layouts and a colour
 * scheme from the item's type string. Type "1" uses the amount block, with a face value and a
 * usage threshold. Types "2" and "3" use the text block, with the face value as given. After the
 * type styling, the end time decides the status stamp. An item past its end time gets the first
 * stamp and a grey look; otherwise a status of "1" gets the second stamp with the same grey look.
 * Rows are recycled through a holder stored in the view's tag, so child views are looked up once
 * per inflated row.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.MyExchangeData;
import com.telveno.android.util.DateUtils2;

import java.util.List;

public class MyExchangeAdapter extends BaseAdapter {

    private Context context;
    private List<MyExchangeData.MyExchangeList> exchangeList;

    public MyExchangeAdapter(Context context, List<MyExchangeData.MyExchangeList> exchangeList) {
        this.exchangeList = exchangeList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        if (exchangeList != null && exchangeList.size() > 0) {
            return exchangeList.size();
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
        ExchangeHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the root layout params in the XML are not
            // applied; the holder then caches every child lookup so later binds skip findViewById.
            convertView = View.inflate(context, R.layout.item_my_exchange_adapter, null);
            holder = new ExchangeHolder();
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);

            holder.minusLayout = (LinearLayout) convertView.findViewById(R.id.ll_minus);
            holder.minusPrice = (TextView) convertView.findViewById(R.id.tv_minus_price);
            holder.minusPriceSecond = (TextView) convertView.findViewById(R.id.tv_minus_price_second);
            holder.bottomMinus = (TextView) convertView.findViewById(R.id.tv_bottom_minus);

            holder.noMinusLayout = (LinearLayout) convertView.findViewById(R.id.ll_no_minus);
            holder.topNoMinus = (TextView) convertView.findViewById(R.id.tv_top_no_minus);
            holder.bottomNoMinus = (TextView) convertView.findViewById(R.id.tv_bottom_no_minus);

            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.timeSecond = (TextView) convertView.findViewById(R.id.tv_time_second);
            holder.status = (ImageView) convertView.findViewById(R.id.iv_status);
            convertView.setTag(holder);
        } else {
            holder = (ExchangeHolder) convertView.getTag();
        }
        // Type codes are compared as strings with the literal first, so a null type falls through
        // all three branches without throwing.
        if ("1".equals(exchangeList.get(position).getType())) {
            holder.minusLayout.setVisibility(View.VISIBLE);
            holder.noMinusLayout.setVisibility(View.GONE);
            holder.itemLayout.setBackgroundResource(R.mipmap.my_exchange_coupon_bg);
            holder.name.setTextColor(Color.parseColor("#ff6666"));
            // The face value loses any fractional part, e.g. "50.00" becomes "50".
            holder.minusPrice.setText(stripDecimal(exchangeList.get(position).getPar_value()));
            // A threshold of "0", "0.00", null or empty counts as none and shows the no-threshold
            // label; any other value such as "199.00" becomes "满199可用".
            if ("0".equals(exchangeList.get(position).getMin_amount()) || "0.00".equals(exchangeList.get(position).getMin_amount()) || TextUtils.isEmpty(exchangeList.get(position).getMin_amount())) {
                holder.bottomMinus.setText("无门槛");
            } else {
                holder.bottomMinus.setText("满" + stripDecimal(exchangeList.get(position).getMin_amount()) + "可用");
            }
        } else if ("2".equals(exchangeList.get(position).getType())) {
            holder.minusLayout.setVisibility(View.GONE);
            holder.noMinusLayout.setVisibility(View.VISIBLE);
            holder.itemLayout.setBackgroundResource(R.mipmap.my_exchange_fashion_butler_bg);
            holder.name.setTextColor(Color.parseColor("#7b56d5"));
            holder.topNoMinus.setText("服务");
            // Types "2" and "3" show the face value unchanged, with no decimal stripping.
            holder.bottomNoMinus.setText(exchangeList.get(position).getPar_value());
        } else if ("3".equals(exchangeList.get(position).getType())) {
            holder.minusLayout.setVisibility(View.GONE);
            holder.noMinusLayout.setVisibility(View.VISIBLE);
            holder.itemLayout.setBackgroundResource(R.mipmap.my_exchange_service_bg);
            holder.name.setTextColor(Color.parseColor("#6687ff"));
            holder.topNoMinus.setText("服务");
            holder.bottomNoMinus.setText(exchangeList.get(position).getPar_value());
        }

        holder.name.setText(exchangeList.get(position).getType_name());
        // Both times go through DateUtils2.formatDateString with a full date-time pattern; the end
        // time shown here is the same value the expiry check below parses as epoch seconds.
        holder.time.setText("有效期至: " + DateUtils2.formatDateString(exchangeList.get(position).getEnd_time() + "", "yyyy-MM-dd HH:mm:ss"));
        holder.timeSecond.setText("兑换时间: " + DateUtils2.formatDateString(exchangeList.get(position).getStart_time() + "", "yyyy-MM-dd HH:mm:ss"));

        // The end time is parsed as epoch seconds and compared with the current milliseconds
        // divided by 1000, e.g. an end of 1000 is past once the clock reads 1,001,000 ms. Because
        // this runs after the type branch, its grey background and name colour replace the type
        // styling. A non-numeric end time throws NumberFormatException here.
        if (Long.parseLong(exchangeList.get(position).getEnd_time()) < System.currentTimeMillis() / 1000) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setImageResource(R.mipmap.my_exchange_status_one);
            holder.itemLayout.setBackgroundResource(R.mipmap.my_exchange_obsolete_bg);
            holder.name.setTextColor(Color.parseColor("#666666"));
        } else if ("1".equals(exchangeList.get(position).getStatus())) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setImageResource(R.mipmap.my_exchange_status_two);
            holder.itemLayout.setBackgroundResource(R.mipmap.my_exchange_obsolete_bg);
            holder.name.setTextColor(Color.parseColor("#666666"));
        } else {
            // Without a stamp the row keeps the background and name colour set by the type branch
            // above.
            holder.status.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Truncates at the first dot without rounding: "99.99" gives "99", and "100" comes back
     * unchanged. The argument must not be null.
     */
    private String stripDecimal(String str) {
        if (str.contains(".")) {
            return str.substring(0, str.indexOf("."));
        }
        return str;
    }

    /**
     * Caches a row's child views; the minus* fields belong to the amount block used by type "1",
     * and the noMinus* fields to the text block used by types "2" and "3".
     */
    private class ExchangeHolder {
        RelativeLayout itemLayout;
        LinearLayout minusLayout;
        TextView minusPrice;
        TextView minusPriceSecond;
        TextView bottomMinus;
        LinearLayout noMinusLayout;
        TextView topNoMinus;
        TextView bottomNoMinus;
        TextView name;
        TextView time;
        TextView timeSecond;
        ImageView status;
    }

}
