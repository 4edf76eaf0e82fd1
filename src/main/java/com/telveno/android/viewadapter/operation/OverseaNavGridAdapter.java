/*
 * Supplies tab titles to a grid, one TextView per cell, and draws the cell at index currentTab in
 * red and the rest in dark grey. currentTab is fixed at construction and there is no setter, so
 * showing a different selection needs a new adapter.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;

/**
 * 海外精选分区导航的弹出网格, 当前分区标红
 */
public class OverseaNavGridAdapter extends BaseAdapter {

    private Context context;
    private String[] titles;
    private int currentTab;

    public OverseaNavGridAdapter(Context context, String[] titles, int currentTab) {
        this.context = context;
        this.titles = titles;
        this.currentTab = currentTab;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing cell is inflated and recycled cells are reused. Text and color are then
        // always reset, so a reused cell never keeps the previous cell's red.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_oversea_nav_grid, null);
        }
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        title.setText(titles[position]);
        title.setTextColor(position == currentTab ? Color.RED : Color.parseColor("#333333"));
        return convertView;
    }
}
