/*
 * Renders the top-level category list as one text row per category. The checked category gets a
 * white background and all the others a light grey one. The checked flag is read from each data
 * item, so selection changes by updating the items and then refreshing the adapter.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.ClassificationData;

import java.util.List;

public class ClassificationLeftAdapter extends BaseAdapter {

    private Context context;
    /**
     * A null or empty list yields no rows.
     */
    private List<ClassificationData> categories;


    public ClassificationLeftAdapter(Context context, List<ClassificationData> datas) {
        this.context = context;
        this.categories = datas;
    }

    @Override
    public int getCount() {
        if (categories != null && categories.size() > 0) {
            return categories.size();
        } else {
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
        ClassificationLeftViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ClassificationLeftViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_classification_left_adapter, null);
            viewHolder = new ClassificationLeftViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
        }
        // Both colors are set explicitly because a recycled row may come from a row in the
        // opposite state.
        if (categories.get(position).isChecked()) {
            viewHolder.title.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            viewHolder.title.setBackgroundColor(Color.parseColor("#f2f2f2"));
        }
        viewHolder.title.setText(categories.get(position).getCata_name());
        return convertView;
    }

    private class ClassificationLeftViewHolder {
        TextView title;
    }
}
