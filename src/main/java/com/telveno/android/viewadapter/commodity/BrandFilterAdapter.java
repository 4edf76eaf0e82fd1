/*
 * Grid adapter that shows each brand filter attribute value as a text cell, with a background that
 * marks whether the value is selected. The list passed to the constructor is kept by reference. If
 * a caller changes an item's selected flag and then calls notifyDataSetChanged, the cells are
 * redrawn. Each cell's TextView is tagged with its position, so a click handler can map the view
 * back to its list entry.
 */
package com.telveno.android.viewadapter.commodity;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.BrandDetailFilterData;
import com.telveno.android.data.commodity.GoodsClassifyData;

import java.util.List;

/**
 * The holder field is overwritten on every getView call, so it only refers to the row being bound
 * at that moment.
 */
public class BrandFilterAdapter extends BaseAdapter implements View.OnClickListener {
    private Activity activity;
    private List<BrandDetailFilterData.AttrListBean> list;
    private ViewHolder holder;
    private GoodsClassifyData classifyData;

    public BrandFilterAdapter(Activity activity, List<BrandDetailFilterData.AttrListBean> list) {
        this.activity = activity;
        this.list = list;
    }
    @Override
    public int getCount() {
        // The list must not be null; a null list throws here.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Recycled views already carry a ViewHolder in their tag, so only new views are inflated
        // and have their children looked up.
        if (view == null) {
            view = View.inflate(activity, R.layout.item_gradview_activity_goods_filter, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.tv_filter_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (holder==null){
            Log.e("classfyHolder", holder+"---null");
        }
        if(list.get(position) == null){
            Log.e("classfyHolder", "get(position)---null");
        }
        if (holder.nameText==null) {
            Log.e("classfyHolder", holder.nameText + "---null");
        }
        holder.nameText.setText(list.get(position).getAttr_value());
        // Only a selected value of exactly 1 gets the selected background; any other value, such
        // as 0, shows the normal one. Both branches set a background so a recycled cell never
        // keeps the previous row's look.
        if (list.get(position).getSelected() == 1) {
            holder.nameText.setBackgroundResource(R.mipmap.filter_selected);
        } else {
            holder.nameText.setBackgroundResource(R.mipmap.filter_normal);
        }
        // Stores the position as an Integer tag so click handling on the text can find which entry
        // was tapped.
        holder.nameText.setTag(position);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
        }
    }
    static class ViewHolder {
        TextView nameText;
    }
}
