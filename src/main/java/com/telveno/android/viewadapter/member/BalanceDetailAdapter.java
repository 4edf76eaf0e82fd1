/*
 * Lists balance transactions, one row each, showing the formatted time, the amount labelled as
 * expense or income in its own colour, and an optional description. Rows are recycled through a
 * holder kept in the view tag.
 */
package com.telveno.android.viewadapter.member;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.member.BalanceDetailData;
import com.telveno.android.util.DateUtils2;

import java.util.List;

/**
 * 余额明细数据适配器
 */
public class BalanceDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the caller's list by reference and may be null. Later changes to that list show after
     * notifyDataSetChanged.
     */
    private List<BalanceDetailData.Balance> items;

    public BalanceDetailAdapter(Context mContext, List<BalanceDetailData.Balance> results) {
        this.context = mContext;
        items = results;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        BalanceViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_balance_detail_adapter, null);
            holder = new BalanceViewHolder();
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_des);

            convertView.setTag(holder);
        } else {
            holder = (BalanceViewHolder) convertView.getTag();
        }

        String time = items.get(position).getThe_time();
        // The the_time string is reformatted with the given pattern.
        holder.timeText.setText(DateUtils2.formatDateString(time, "yyyy-MM-dd HH:mm:ss"));  //交易时间
        // In this branch in_out_type is "0": the amount gets the 支出 label in grey, e.g. amount
        // "12.50" shows as "支出¥12.50". Any other value, including null, is labelled 收入 and shown
        // in gold.
        if ("0".equals(items.get(position).getIn_out_type())) {
            holder.priceText.setTextColor(Color.parseColor("#666666"));
            holder.priceText.setText("支出" + "¥" + items.get(position).getAmount()); //交易金额
        } else {
            holder.priceText.setTextColor(Color.parseColor("#9b885f"));
            holder.priceText.setText("收入" + "¥" + items.get(position).getAmount()); //交易金额
        }

        // The description is hidden when empty. The else branch sets VISIBLE explicitly because a
        // recycled row may have been hidden earlier.
        if (TextUtils.isEmpty(items.get(position).getChange_desc())) {
            holder.descText.setVisibility(View.GONE);
        } else {
            holder.descText.setVisibility(View.VISIBLE);
            holder.descText.setText(items.get(position).getChange_desc());   //交易内容
        }

        return convertView;
    }

    private class BalanceViewHolder {
        TextView timeText;
        TextView priceText;
        TextView descText;
    }
}
