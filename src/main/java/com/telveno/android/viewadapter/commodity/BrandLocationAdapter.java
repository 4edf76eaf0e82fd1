/*
 * Shows brand locations as grid cells: each cell's TextView holds the address and a selected or
 * normal background picked from the bean's checked flag. A LocationHolder kept in the view's tag
 * caches the TextView, so findViewById runs only when a cell is first inflated. A recycled view
 * reuses its holder.
 */
package com.telveno.android.viewadapter.commodity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.BrandDetailLocationBean;

import java.util.ArrayList;

public class BrandLocationAdapter extends BaseAdapter {
    
    ArrayList<BrandDetailLocationBean> list;
    private Activity activity;
    
    public BrandLocationAdapter(Activity activity, ArrayList<BrandDetailLocationBean> data) {
        super();
        this.activity = activity;
        this.list = data;
    }
    
    @Override
    public int getCount() {
        return list.size();
    }
    
    @Override
    public Object getItem(int i) {
        // Returns null for every position, so callers must read items from the list they passed to
        // the constructor.
        return null;
    }
    
    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }
    
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LocationHolder holder;
        if (view == null) {
            view = View.inflate(activity, R.layout.item_gradview_activity_goods_filter, null);
            holder = new LocationHolder();
            holder.nameText = (TextView) view.findViewById(R.id.tv_filter_name);
            view.setTag(holder);
        } else {
            holder = (LocationHolder) view.getTag();
        }

        // The background is set on every bind, in both branches, so a recycled cell never keeps
        // the previous row's highlight.
        holder.nameText.setText(list.get(i).getAddress());
       
        if (list.get(i).isChecked()){
            holder.nameText.setBackgroundResource(R.mipmap.filter_selected);
        }else {
            holder.nameText.setBackgroundResource(R.mipmap.filter_normal);
        }
        
        return view;
    }

    /*
    * 控件
    * */
    class LocationHolder {
        TextView nameText;
    }
}
