/*
 * List adapter for choosing one cancellation reason, drawn as radio-style rows. selectedPosition
 * starts at 0, so the first reason is chosen by default. Tapping a row's check area stores that
 * row's position, read from the tag, and redraws the list so only the chosen row's checkbox is
 * selected. getSelectedReason and getSelectedPosition let the caller read the choice afterwards.
 */
package com.telveno.android.viewadapter.commodity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.community.CancelReasonData;

import java.util.List;

public class CancelReasonAdapter extends BaseAdapter {
    private static final int MAX_TEXT_LENGTH = 300;

    private Context context;
    private List<CancelReasonData> list;
    /**
     * Index into list; it defaults to the first entry, so a choice exists as long as the list is
     * non-empty.
     */
    private int selectedPosition = 0;
    private View.OnClickListener clickListener;

    public CancelReasonAdapter(Context context, List<CancelReasonData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_listview_activity_cancle_event, null);
            holder = new ViewHolder();
            holder.reasonText = (TextView) view.findViewById(R.id.tv_cancel_reason);
            holder.maxLengthText = (TextView) view.findViewById(R.id.tv_max_length);
            holder.checkBox = (ImageView) view.findViewById(R.id.checkbox_cancel_reason);
            holder.checkLayout = (LinearLayout) view.findViewById(R.id.ll_check);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Both states are set explicitly so a recycled row does not keep a previous row's checked
        // state.
        if (position == selectedPosition) {
            holder.checkBox.setSelected(true);
        } else {
            holder.checkBox.setSelected(false);
        }

        holder.reasonText.setText(list.get(position).getReason_name());
        // The position tag is refreshed on every bind, because the shared listener reads it to
        // know which row was tapped.
        holder.checkLayout.setTag(position);
        // One listener is created lazily and reused for all rows. This works because it reads the
        // position from the tapped view's tag rather than capturing it.
        if (clickListener == null) {
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = (Integer) view.getTag();
                    notifyDataSetChanged();
                }
            };
        }
        holder.checkLayout.setOnClickListener(clickListener);
        return view;
    }

    public CancelReasonData getSelectedReason() {
        // Returns null for a null list; an empty non-null list throws because index 0 does not
        // exist.
        return list == null ? null : list.get(selectedPosition);
    }

    public int getSelectedPosition() {
        // Both branches return the stored index unchanged, for example 2 gives 2 and 0 gives 0.
        return selectedPosition == 0 ? 0 : selectedPosition;
    }

    class ViewHolder {
        public TextView reasonText,maxLengthText;
        public ImageView checkBox;
        public LinearLayout checkLayout;
    }
}
