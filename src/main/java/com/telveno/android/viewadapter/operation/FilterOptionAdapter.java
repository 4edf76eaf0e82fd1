/*
 * Shows up to three options of one filter category in a grid, where the category is fixed by the
 * type passed to the constructor. The constructor receives all three option lists, but getCount
 * and getView switch on type and read only the matching list, so the lists for other types are
 * never dereferenced and may be null. Each cell is one label whose text color and background
 * follow that option's checked flag.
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

import java.util.List;

public class FilterOptionAdapter extends BaseAdapter{

	private Context context;
	private List<GoodsClassifySecondLevelData.ExpressInfoBean> expressInfoList;
	private List<GoodsClassifySecondLevelData.BetweenBean> betweenList;
	private List<GoodsClassifySecondLevelData.LocationListBean> locationList;
	/**
	 * 0:配送地区
	 * 1:价格区间
	 * 2:商品所在地
	 */
	private int type;
	
	public FilterOptionAdapter(Context context,List<GoodsClassifySecondLevelData.ExpressInfoBean> expressInfoList,
			List<GoodsClassifySecondLevelData.BetweenBean> betweenList,List<GoodsClassifySecondLevelData.LocationListBean> locationList,int type){
		this.context = context;
		this.expressInfoList = expressInfoList;
		this.betweenList = betweenList;
		this.locationList = locationList;
		this.type = type;
	}
	
	@Override
	public int getCount() {
		// For the list picked by type, returns its size capped at three: 7 price ranges give 3
		// cells and 1 location gives 1. The picked list must not be null, since its size is read
		// without a check.
		int count = 0;
		// A type outside 0 to 2 falls to the default branch, leaving the count at 0 and the grid
		// empty.
		switch (type) {
		case 0://配送地区
			if (expressInfoList.size()<=3) {
				count = expressInfoList.size();
			}else {
				count = 3;
			}
			break;
		case 1://价格区间
			if (betweenList.size()<=3) {
				count = betweenList.size();
			}else {
				count = 3;
			}
			break;
		case 2://商品所在地
			if (locationList.size()<=3) {
				count = locationList.size();
			}else {
				count = 3;
			}
			break;
		default:
			break;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FilterOptionViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_screen_fragment_grid_view_adapter, null);
			viewHolder = new FilterOptionViewHolder();
			viewHolder.itemText = (TextView) convertView.findViewById(R.id.tv_des);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (FilterOptionViewHolder) convertView.getTag();
		}
		// The label text comes from a different getter per list: name for type 0, value for type 1
		// and address for type 2. Each branch sets both color and background so a recycled cell
		// drops the styling of the option it showed before.
		switch (type) {
		case 0://配送地区
			viewHolder.itemText.setText(expressInfoList.get(position).getName());
			if (expressInfoList.get(position).isChecked()) {
				viewHolder.itemText.setTextColor(Color.parseColor("#9b885f"));
				viewHolder.itemText.setBackgroundResource(R.mipmap.filter_selected);
			}else{
				viewHolder.itemText.setTextColor(Color.parseColor("#333333"));
				viewHolder.itemText.setBackgroundResource(R.drawable.textview_border_gray_2);
			}
			break;
		case 1://价格区间
			viewHolder.itemText.setText(betweenList.get(position).getValue());
			if (betweenList.get(position).isChecked()) {
				viewHolder.itemText.setTextColor(Color.parseColor("#9b885f"));
				viewHolder.itemText.setBackgroundResource(R.mipmap.filter_selected);
			}else{
				viewHolder.itemText.setTextColor(Color.parseColor("#333333"));
				viewHolder.itemText.setBackgroundResource(R.drawable.textview_border_gray_2);
			}
			break;
		case 2://商品所在地
			viewHolder.itemText.setText(locationList.get(position).getAddress());
			if (locationList.get(position).isChecked()) {
				viewHolder.itemText.setTextColor(Color.parseColor("#9b885f"));
				viewHolder.itemText.setBackgroundResource(R.mipmap.filter_selected);
			}else{
				viewHolder.itemText.setTextColor(Color.parseColor("#333333"));
				viewHolder.itemText.setBackgroundResource(R.drawable.textview_border_gray_2);
			}
			break;
		default:
			break;
		}
		return convertView;
	}
	
	private class FilterOptionViewHolder{
		TextView itemText;
	}

}
