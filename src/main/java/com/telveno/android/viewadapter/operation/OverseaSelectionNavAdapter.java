/*
 * Draws the same tab row as OverseaNavAdapter, using its NavHolder and item layout, but takes
 * titles from the category names in selection.getList(). currentTab starts at 0, so the first
 * category is highlighted until setCurrentTab is called. A click only reports the index to the
 * listener. The caller moves the highlight with setCurrentTab, which rebinds every row.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.OverseaAllData;

/**
 * 品类精选的品类导航
 */
public class OverseaSelectionNavAdapter extends RecyclerView.Adapter<OverseaNavAdapter.NavHolder> {

    private Context context;
    private OverseaAllData.Selection selection;
    private int currentTab;
    private OnSelectionItemClickListener listener;

    public OverseaSelectionNavAdapter(Context context, OverseaAllData.Selection selection) {
        this.context = context;
        this.selection = selection;
    }

    public interface OnSelectionItemClickListener {
        void onItemClick(int position);
    }

    public void setSelectionClickListener(OnSelectionItemClickListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        notifyDataSetChanged();
    }

    @Override
    public OverseaNavAdapter.NavHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OverseaNavAdapter.NavHolder(LayoutInflater.from(context).inflate(R.layout.item_oversea_nav, parent, false));
    }

    @Override
    public void onBindViewHolder(OverseaNavAdapter.NavHolder holder, final int position) {
        // The category list is read on every bind. If the list inside selection shrinks and nobody
        // notifies, get(position) goes out of range.
        holder.title.setText(selection.getList().get(position).getCata_name());
        holder.title.setTextColor(position == currentTab ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        holder.line.setVisibility(position == currentTab ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null selection or a null category list gives zero tabs, so onBindViewHolder never runs
        // with either one null.
        return selection == null || selection.getList() == null ? 0 : selection.getList().size();
    }
}
