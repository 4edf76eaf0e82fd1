/*
 * Shows each string in titles as one row of the version update list. Recycled rows are reused
 * through a holder tag that caches the single text view.
 */
package com.telveno.android.viewadapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;

public class VersionUpdateAdapter extends BaseAdapter {
    private String[] titles;
    private Context context;

    public VersionUpdateAdapter(Context context, String[] titles) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    /**
     * Items are not exposed: every position gets a null item and an id of 0, so callers must read
     * titles themselves.
     */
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
        // A recycled convertView already carries the ItemHolder set in the inflate branch, so only
        // newly inflated rows call findViewById.
        ItemHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_version_update_new, null);
            holder = new ItemHolder();
            holder.infoView = (TextView) convertView.findViewById(R.id.tv_update_info_new);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // 下面是给convertView赋值的过程
        holder.infoView.setText(titles[position]);
        return convertView;
    }

    private class ItemHolder {
        TextView infoView;
    }

}
