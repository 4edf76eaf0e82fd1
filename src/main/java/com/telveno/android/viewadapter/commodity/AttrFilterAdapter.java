/*
 * Supplies grid cells for a list of attribute filter values, each one a TextView from the shared
 * filter item layout showing the value's text. The background is picked from the value's selected
 * flag. The caller's list is read directly, and each cell's position is stored as its text view's
 * tag so a click can be mapped back to its list entry.
 */
package com.telveno.android.viewadapter.commodity;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsClassifyData;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;

import java.util.List;

/**
 * Description：商品属性过滤
 */
public class AttrFilterAdapter extends BaseAdapter implements View.OnClickListener {
    private GoodsClassifyData classifyData;
    /**
     * Held in a field, not a local, so it is overwritten on each getView call and only refers to
     * the row bound by the latest call.
     */
    private AttrViewHolder viewHolder;
    private Activity activity;
    private List<GoodsClassifySecondLevelData.FilterBean.AttrListBean> list;
    public AttrFilterAdapter(Activity activity, List<GoodsClassifySecondLevelData.FilterBean.AttrListBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must be non-null; its current size is the number of
        // cells.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers must find items by position, not by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_gradview_activity_goods_filter, null);
            viewHolder = new AttrViewHolder();

            // 查找控件
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_filter_name);
            // Keeping the holder in the view's tag lets a recycled view skip the findViewById
            // lookup.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AttrViewHolder) convertView.getTag();
        }
        // These checks only write to the log; they do not stop the binding that follows.
        if (viewHolder == null){
            Log.e("classfyHolder",viewHolder+"---null");
        }

        if (list.get(position) == null){
            Log.e("classfyHolder","get(position)---null");
        }
        if (viewHolder.nameView== null){
            Log.e("classfyHolder",viewHolder.nameView+"---null");
        }
        viewHolder.nameView.setText(list.get(position).getAttr_value());

        // Only a selected value of exactly 1 counts as chosen; 0 or any other number gets the
        // normal background.
        if (list.get(position).getSelected() == 1){
            viewHolder.nameView.setBackgroundResource(R.mipmap.filter_selected);
        }else{
            viewHolder.nameView.setBackgroundResource(R.mipmap.filter_normal);
        }
        // The position is stored as an Integer, so a reader must convert it back to find the list
        // entry.
        viewHolder.nameView.setTag(position);

        return convertView;
    }

    static class AttrViewHolder {
        TextView nameView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
