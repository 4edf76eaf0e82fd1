/*
 * Supplies grid cells for location filter choices, each one a TextView from the shared filter item
 * layout showing the address. The background is chosen from the location's checked flag. The
 * caller's list is read directly, and each cell's position is kept as the text view's tag for
 * click handling.
 */
package com.telveno.android.viewadapter.commodity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsClassifyData;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;

import java.util.List;

/**
 * Description：商品地址过滤
 */
public class LocationFilterAdapter extends BaseAdapter {
    private GoodsClassifyData classifyData;
    private Activity activity;
    List<GoodsClassifySecondLevelData.LocationBean> list;
    
    public LocationFilterAdapter(Activity activity, List<GoodsClassifySecondLevelData.LocationBean> list) {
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
        // Returns null for every position, so item lookups must go through the list itself.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocationViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_gradview_activity_goods_filter, null);
            holder = new LocationViewHolder();

            // 查找控件
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_filter_name);
            convertView.setTag(holder);
        } else {
            holder = (LocationViewHolder) convertView.getTag();
        }

        holder.nameView.setText(list.get(position).getAddress());
        // Both backgrounds are set explicitly so a recycled cell does not keep the highlight of
        // the location it showed before.
        if(list.get(position).isChecked()){
            holder.nameView.setBackgroundResource(R.mipmap.filter_selected);
        } else {
            holder.nameView.setBackgroundResource(R.mipmap.filter_normal);
        }
        holder.nameView.setTag(position);

        return convertView;
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter.
     */
    class LocationViewHolder {
        TextView nameView;
    }
}
