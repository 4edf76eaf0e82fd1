/*
 * Feeds the bottom grid of an attribute filter row in FilterAdapter: a BaseAdapter over one
 * filter's attr list that shows only the values from index 3 onward, cell position p showing value
 * p + 3. Cells are recycled through a tag holder, and checked values get the selected color and
 * background.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;

public class FilterAttrGridAdapter extends BaseAdapter {
    private Context context;
    private GoodsClassifySecondLevelData.FilterBean filterBean;

    /**
     * @descrpition 构造函数
     */
    public FilterAttrGridAdapter(Context context, GoodsClassifySecondLevelData.FilterBean filterBean) {
        super();
        this.context = context;
        this.filterBean = filterBean;
    }

    /**
     * 获取条目的总数
     */
    @Override
    public int getCount() {
        // Null or at most three values give no cells; seven values give 4 cells, showing indices 3
        // to 6.
        return filterBean.getAttr_list() != null && filterBean.getAttr_list().size() > 3 ? filterBean.getAttr_list().size() - 3 : 0;
    }

    @Override
    public Object getItem(int position) {
        // FilterAdapter's click handlers use the position, not this item or id.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 根据条目的id获取该条目的view视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttrItemHolder holder = null;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_screen_fragment_grid_view_adapter, null);
            holder = new AttrItemHolder();

            holder.valueText = (TextView) convertView.findViewById(R.id.tv_des);

            convertView.setTag(holder);
        }else {
            holder = (AttrItemHolder) convertView.getTag();
        }

        // The offset skips the first three values; getCount keeps position + 3 inside the list.
        holder.valueText.setText(filterBean.getAttr_list().get(position + 3).getAttr_value());
        if (filterBean.getAttr_list().get(position + 3).isChecked()){
            holder.valueText.setTextColor(Color.parseColor("#9b885f"));
            holder.valueText.setBackgroundResource(R.mipmap.filter_selected);
        }else {
            holder.valueText.setTextColor(Color.parseColor("#333333"));
            holder.valueText.setBackgroundResource(R.drawable.textview_border_gray_2);
        }

        return convertView;
    }

    private class AttrItemHolder {
        TextView valueText;
    }

}
