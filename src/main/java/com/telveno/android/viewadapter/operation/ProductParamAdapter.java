/*
 * Lists product parameters as title and description pairs, adding a colon after each title. Rows
 * are recycled through a two-field view holder kept in the tag.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.ProductParmaData;

import java.util.List;

/**
 * 商品参数的适配器
 */
public class ProductParamAdapter extends BaseAdapter {

    private Context context;
    private List<ProductParmaData> paramList;


    public ProductParamAdapter(Context context, List<ProductParmaData> paramList){
        this.context = context;
        this.paramList = paramList;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        if (paramList != null && paramList.size()>0){
            return paramList.size();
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
        ParamViewHolder holder;
        // The title and description views are found only when a row is first inflated.
        if (convertView == null){
            convertView = View.inflate(context, R.layout.item_new_good_detail_product_parma_dialog_adapter, null);
            holder = new ParamViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.desView = (TextView) convertView.findViewById(R.id.tv_des);
            convertView.setTag(holder);
        }else {
            holder = (ParamViewHolder)convertView.getTag();
        }
        // Example: title Weight with description 1kg shows "Weight:" above "1kg". This colon is
        // the ASCII one, unlike the full-width colon in the rank list.
        holder.titleView.setText(paramList.get(position).getTitle()+":");
        holder.desView.setText(paramList.get(position).getDes());
        return convertView;
    }

    private class ParamViewHolder{
        TextView titleView;
        TextView desView;
    }
}
