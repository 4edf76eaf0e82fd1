/*
 * Backs a list with exactly two rows that are both the same inflated layout. No data is bound, so
 * every row looks alike, and getItem returns the position itself.
 */
package com.telveno.android.viewadapter.trade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telveno.android.R;

public class OrderClearListAdapter extends BaseAdapter {
    private Context context;

    public OrderClearListAdapter(Context context){
        this.context=context;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is returned unchanged since nothing in it depends on the position.
        if (convertView==null){
            convertView=View.inflate(context, R.layout.trade_activity_order_clear_lv_item,null);
        }
        return convertView;
    }
}
