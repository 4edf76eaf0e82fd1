/*
 * Shows filter groups as a vertical list, each row a title above a grid of option names, and
 * reports taps upward without changing any state itself. onBindViewHolder gives each row a fresh
 * ValueAdapter over that group's values and a click listener that calls OnFilterChangeListener
 * with the group's position, the tapped option's index and that option's id. Checked options are
 * drawn red from the data's isChecked flag, so the highlight changes only after the caller updates
 * the data and passes it back through setData.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.MyGridView;
import com.telveno.android.data.operation.OverseaModuleServiceProjectData;

import java.util.List;

/**
 * 服务项目筛选: 每组一个标题和一格选项, 选中的标红. 组的下标就是回调的type.
 */
public class OverseaModuleFilterAdapter extends RecyclerView.Adapter<OverseaModuleFilterAdapter.FilterHolder> {

    private Context context;
    /**
     * Null is allowed and counts as zero rows.
     */
    private List<OverseaModuleServiceProjectData.Filter_data> filters;
    private OnFilterChangeListener listener;

    public OverseaModuleFilterAdapter(Context context, List<OverseaModuleServiceProjectData.Filter_data> filters) {
        this.context = context;
        this.filters = filters;
    }

    public interface OnFilterChangeListener {
        /**
         * type is the group's adapter position, index is the option's position within that group's
         * grid, and filterId is the option's own id; tapping the third option of the first group
         * gives (0, 2, that option's id).
         */
        void onFilterChanged(int type, int index, int filterId);
    }

    public void setOnFilterChangeListener(OnFilterChangeListener listener) {
        this.listener = listener;
    }

    public void setData(List<OverseaModuleServiceProjectData.Filter_data> filters) {
        this.filters = filters;
        // Rebinds every row, which rebuilds each grid and so redraws the red highlight from the
        // new data.
        notifyDataSetChanged();
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(context).inflate(R.layout.item_oversea_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, final int position) {
        final OverseaModuleServiceProjectData.Filter_data filter = filters.get(position);
        holder.title.setText(filter.getFilter_name());
        // A new adapter and a new listener are set on every bind so a recycled row never keeps the
        // previous group's options or callback.
        holder.grid.setAdapter(new ValueAdapter(filter.getFilter_value_name()));
        holder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                if (listener != null) {
                    // Without a listener the tap is ignored.
                    listener.onFilterChanged(position, index, filter.getFilter_value_name().get(index).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return filters == null ? 0 : filters.size();
    }

    class ValueAdapter extends BaseAdapter {
        private List<OverseaModuleServiceProjectData.Filter_data.Filter_value_name> values;

        ValueAdapter(List<OverseaModuleServiceProjectData.Filter_data.Filter_value_name> values) {
            this.values = values;
        }

        @Override
        public int getCount() {
            // A group with null values shows an empty grid.
            return values == null ? 0 : values.size();
        }

        @Override
        public Object getItem(int position) {
            return values.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the id; the click callback uses the index, not this id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_oversea_nav_grid, null);
            }
            TextView name = (TextView) convertView.findViewById(R.id.tv_title);
            name.setText(values.get(position).getName());
            // Text and color are both set on every call because convertView may have held another
            // option; with three values where only the second is checked, index 1 is red and
            // indexes 0 and 2 are #333333.
            name.setTextColor(values.get(position).isChecked() ? Color.RED : Color.parseColor("#333333"));
            return convertView;
        }
    }

    static class FilterHolder extends RecyclerView.ViewHolder {
        TextView title;
        MyGridView grid;

        FilterHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            grid = (MyGridView) itemView.findViewById(R.id.gv_view);
        }
    }
}
