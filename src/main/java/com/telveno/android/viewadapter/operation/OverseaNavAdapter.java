/*
 * Renders a row of tab titles for section navigation and marks the entry at index currentTab with
 * darker text and a visible underline. A click only reports the tapped index to the listener and
 * does not move the highlight. The caller shows a new selection by calling setCurrentTab, which
 * rebinds every row. OverseaSelectionNavAdapter also uses NavHolder with the same item layout.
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

/**
 * 海外精选标题下的分区导航
 */
public class OverseaNavAdapter extends RecyclerView.Adapter<OverseaNavAdapter.NavHolder> {

    private Context context;
    private String[] titles;
    /**
     * This is an index into titles. A value outside 0..length-1 leaves every tab unhighlighted.
     */
    private int currentTab;
    private OnNavItemClickListener listener;

    public OverseaNavAdapter(Context context, String[] titles, int currentTab) {
        this.context = context;
        this.titles = titles;
        this.currentTab = currentTab;
    }

    public interface OnNavItemClickListener {
        void onItemClick(int i);
    }

    public void setNavTabListener(OnNavItemClickListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        // Every row is rebound, so both the previously selected tab and the new one repaint.
        notifyDataSetChanged();
    }

    @Override
    public NavHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavHolder(LayoutInflater.from(context).inflate(R.layout.item_oversea_nav, parent, false));
    }

    @Override
    public void onBindViewHolder(NavHolder holder, final int position) {
        holder.title.setText(titles[position]);
        holder.title.setTextColor(position == currentTab ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        // INVISIBLE rather than GONE keeps the underline's space, so the layout does not shift
        // when the selection changes.
        holder.line.setVisibility(position == currentTab ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is captured at bind time. It stays in step with titles because
                    // a selection change rebinds every row.
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.length;
    }

    static class NavHolder extends RecyclerView.ViewHolder {
        TextView title;
        View line;

        NavHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            line = itemView.findViewById(R.id.view_line);
        }
    }
}
