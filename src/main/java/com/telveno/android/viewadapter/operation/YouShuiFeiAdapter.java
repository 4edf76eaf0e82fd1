/*
 * Shows one description line per item, reusing the recycled row view when the list view gives one.
 * A null list counts as empty.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.YouShuiFeiData;

import java.util.List;

/**
 * 邮费/税费说明列表, 每行一条说明.
 */
public class YouShuiFeiAdapter extends BaseAdapter {

    private Context context;
    private List<YouShuiFeiData> list;

    public YouShuiFeiAdapter(Context context, List<YouShuiFeiData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list keeps getItem and getView from being called on it.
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_you_shui_fei, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_des)).setText(list.get(position).getDes());
        return convertView;
    }
}
