/*
 * Lists feedback types in a ListView, showing the one whose is_checked flag is set in the
 * highlight color and the rest in dark grey. A tap only reports the row's type_id to the
 * OnTypeCheckListener. The adapter never changes is_checked itself, so the highlight moves only
 * when the data flags change and the list is redrawn.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.FeedBackData;

import java.util.List;

/**
 * 意见反馈类型, 点击一项时通知 OnTypeCheckListener, 选中的一项高亮.
 */
public class FeedBackTypeAdapter extends BaseAdapter {

    private Context context;
    private List<FeedBackData.Type> types;
    private OnTypeCheckListener listener;

    public FeedBackTypeAdapter(Context context, List<FeedBackData.Type> types) {
        this.context = context;
        this.types = types;
    }

    public void setTypeSelectListener(OnTypeCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_feed_back_type, null);
        }
        final FeedBackData.Type type = types.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_type);
        name.setText(type.getType_name());
        // One of the two colors is set on every bind, so a recycled row that was highlighted
        // returns to the plain color.
        name.setTextColor(type.isIs_checked() ? Color.parseColor("#9b885f") : Color.parseColor("#333333"));
        // A fresh listener on each bind captures this row's type and replaces the one left from
        // whatever position the recycled row held before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTypeChecked(type.getType_id());
                }
            }
        });
        return convertView;
    }

    public interface OnTypeCheckListener {
        void onTypeChecked(String typeId);
    }
}
