/*
 * Lists rank prices, one line per entry in the form name, colon, yuan sign, price. The entry whose
 * getCurrent() returns 1 is drawn in a highlight colour and every other entry in a default colour.
 * Rows reuse a single-text-view holder kept in the tag.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsDetailData;

import java.util.List;

/**
 * 等级价格的适配器
 */
public class GoodsDetailRankAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsDetailData.RankBean> rankbean;

    public GoodsDetailRankAdapter(Context context, List<GoodsDetailData.RankBean> rankbean){
        this.context = context;
        this.rankbean = rankbean;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        if (rankbean != null && rankbean.size() > 0){
            return rankbean.size();
        }else {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        RankViewHolder holder;
        if (convertView == null){
            convertView = View.inflate(context, R.layout.item_new_good_detail_red_car_adapter, null);
            holder = new RankViewHolder();
            holder.titleView = (TextView)convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        }else {
           holder = (RankViewHolder)convertView.getTag();
        }
        // Only the value 1 counts as current. Any other value, such as 0 or 2, gets the default
        // colour. Both branches set a colour because rows are recycled.
        if (rankbean.get(position).getCurrent() == 1){
            holder.titleView.setTextColor(Color.parseColor("#9b885f"));
        }else {
            holder.titleView.setTextColor(Color.parseColor("#666666"));
        }
        // Example: rank name Gold with price 99 gives "Gold： ¥ 99", using the full-width colon in
        // the literal.
        holder.titleView.setText(rankbean.get(position).getRank_name()+"： ¥ "+rankbean.get(position).getRank_price());
        return  convertView;
    }

    private class RankViewHolder{
        TextView titleView;
    }

}
