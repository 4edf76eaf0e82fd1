/*
 * Shows at most the first two promotion entries of a goods detail. Each row uses the type name as
 * its title and the promotion name as its detail. An icon marks the first row only. Rows are
 * recycled through a view holder stored in the row tag.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsDetailData;

import java.util.List;

/**
 * 促销的适配器
 */
public class GoodsDetailPromoteAdapter extends BaseAdapter{

    private Context context;
    /**
     * promote is used without a null check in getCount, so it must hold a list before the widget
     * counts rows.
     */
    private List<GoodsDetailData.GoodsInfoBean.PromoteBean> promote;

    public GoodsDetailPromoteAdapter(Context context, List<GoodsDetailData.GoodsInfoBean.PromoteBean> promote){
        this.context = context;
        this.promote = promote;
    }

    @Override
    public int getCount() {
        // Caps the row count at two. With 5 promotions there are 2 rows, with 1 there is 1 row,
        // and an empty list gives none.
        if (promote.size()<2){
            return promote.size();
        }else {
            return 2;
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
        PromoteViewHolder holder;
        // Child views are found once per new row and cached in the tag for reuse.
        if (convertView == null){
            convertView = View.inflate(context, R.layout.item_new_good_details_adapter_activity_other, null);
            holder = new PromoteViewHolder();
            holder.titleView = (TextView)convertView.findViewById(R.id.tv_activity_title);
            holder.detailView = (TextView)convertView.findViewById(R.id.tv_activity_detail);
            holder.iconView = (ImageView)convertView.findViewById(R.id.iv_activity_icon);
            convertView.setTag(holder);
        }else {
            holder = (PromoteViewHolder)convertView.getTag();
        }
        // Visibility is set in both branches so a recycled row that was once row 0 does not keep
        // its icon.
        if (position == 0){
            holder.iconView.setVisibility(View.VISIBLE);
        }else {
            holder.iconView.setVisibility(View.GONE);
        }
        // Both texts are set on every bind, replacing whatever a recycled row showed before.
        holder.titleView.setText(promote.get(position).getType_name());
        holder.detailView.setText(promote.get(position).getPromote_name());
        return convertView;
    }

    private class PromoteViewHolder{
        TextView titleView;
        TextView detailView;
        ImageView iconView;
    }
}
