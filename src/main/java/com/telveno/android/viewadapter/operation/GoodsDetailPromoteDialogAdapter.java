/*
 * Lists every promotion entry in a dialog row, with the type name in one text view and the
 * promotion name in another. It takes the same list type as the two-row summary adapter but
 * applies no cap on rows. Rows are recycled through a view holder stored in the tag.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsDetailData;

import java.util.List;

/**
 * 活动对话框的适配器
 */
public class GoodsDetailPromoteDialogAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsDetailData.GoodsInfoBean.PromoteBean> promote;

    public GoodsDetailPromoteDialogAdapter(Context context, List<GoodsDetailData.GoodsInfoBean.PromoteBean> promote){
        this.context = context;
        this.promote = promote;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows, so getView never indexes into them.
        if (promote != null && promote.size()>0){
            return promote.size();
        }else {
            return  0;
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
        PromoteDialogViewHolder holder;
        // The two text views are looked up only when a row is first inflated.
        if (convertView == null){
            convertView = View.inflate(context,R.layout.item_new_good_detail_activity_dialog_adapter, null);
            holder = new PromoteDialogViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_activity_name);
            holder.desView = (TextView) convertView.findViewById(R.id.tv_activity_des);
            convertView.setTag(holder);
        }else {
            holder = (PromoteDialogViewHolder)convertView.getTag();
        }
        // Both fields are overwritten on every bind so recycled rows never show data from another
        // entry.
        holder.nameView.setText(promote.get(position).getType_name());
        holder.desView.setText(promote.get(position).getPromote_name());
        return convertView;
    }

    private class PromoteDialogViewHolder{
        TextView nameView;
        TextView desView;
    }
}
