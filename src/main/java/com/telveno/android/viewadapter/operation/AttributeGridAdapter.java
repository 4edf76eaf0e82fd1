/*
 * Shows up to three attribute values of one filter group as grid cells, each a single text label
 * styled by whether that attribute is checked. getCount caps the cell count and getView reads the
 * same attribute list by position, so changing an item's checked flag and then refreshing the grid
 * is what changes how that cell looks.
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

public class AttributeGridAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Holds the attribute list that both getCount and getView read on every call, so changes to
	 * its items show on the next redraw.
	 */
	private GoodsClassifySecondLevelData.FilterBean filterBean;
	
	
	public AttributeGridAdapter(Context context,GoodsClassifySecondLevelData.FilterBean filterBean){
		this.context = context;
		this.filterBean = filterBean;
	}
	
	/**
	 * Returns the list size capped at three, and 0 when the list is null or empty; for example 5
	 * attributes give 3 cells and 2 give 2.
	 */
	@Override
	public int getCount() {
		int count = 0;
		if (filterBean.getAttr_list() != null && filterBean.getAttr_list().size()>0) {
			if (filterBean.getAttr_list().size()<=3) {
				count = filterBean.getAttr_list().size();
			}else{
				count = 3;
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Reuses the holder of a recycled cell so the label lookup happens only on first inflation;
	 * positions stay below getCount, which is 0 for a null list, so the list reads here do not
	 * meet null.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AttributeViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_screen_fragment_grid_view_adapter, null);
			viewHolder = new AttributeViewHolder();
			viewHolder.itemText = (TextView) convertView.findViewById(R.id.tv_des);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (AttributeViewHolder) convertView.getTag();
		}
		viewHolder.itemText.setText(filterBean.getAttr_list().get(position).getAttr_value());
		
		// Both branches set text color and background, since a recycled cell may still carry the
		// styling of the other state.
		if (filterBean.getAttr_list().get(position).isChecked()) {
			viewHolder.itemText.setTextColor(Color.parseColor("#9b885f"));
			viewHolder.itemText.setBackgroundResource(R.mipmap.filter_selected);
		}else{
			viewHolder.itemText.setTextColor(Color.parseColor("#333333"));
			viewHolder.itemText.setBackgroundResource(R.drawable.textview_border_gray_2);
		}
		return convertView;
	}
	
	private class AttributeViewHolder{
		TextView itemText;
	}

}
