/*
 * Backs a ListView of service descriptions, one row per entry with its name and description; rows
 * are recycled through convertView, and a null list gives zero rows.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.FiveLousMoreData;

import java.util.List;

/**
 * 第五大道服务说明列表: 名称与说明.
 */
public class FiveLousMoreAdapter extends BaseAdapter {

    private Context context;
    private List<FiveLousMoreData> list;

    public FiveLousMoreAdapter(Context context, List<FiveLousMoreData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; a reused row is fully overwritten by the
        // two setText calls below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_five_lous_more, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position).getName());
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(list.get(position).getDesc());
        return convertView;
    }
}
