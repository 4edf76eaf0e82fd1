/*
 * Grid adapter that turns a list of attribute values into text cells and styles each cell as
 * selected or plain from its getIs() flag. Each cell view is inflated once, its TextView is cached
 * in a holder kept in the view's tag, and the view is rebound on later calls.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsDetailSkuData;

import java.util.List;

public class AttrValAdapter extends BaseAdapter{
	private Context context;
	private List<GoodsDetailSkuData.SkuBean.AllBean.AttrValBean> attrValues;

	public AttrValAdapter(Context context, List<GoodsDetailSkuData.SkuBean.AllBean.AttrValBean> attrValues) {
		this.context = context;
		this.attrValues = attrValues;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both yield 0 cells, so getView is never reached for
		// either.
		return attrValues != null && attrValues.size() > 0 ? attrValues.size() : 0;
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
		AttrValHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_new_good_detail_sku_attrs_grid_view_adapter, null);
			holder = new AttrValHolder();
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (AttrValHolder) convertView.getTag();
		}

		// A getIs() of 0 draws the selected look. Any other value, such as 1, draws the plain grey
		// border, so a recycled cell always gets one of the two looks.
		if (attrValues.get(position).getIs() == 0) {
			holder.tvTitle.setBackgroundResource(R.mipmap.filter_selected);
			holder.tvTitle.setTextColor(Color.parseColor("#9b885f"));
		} else {
			holder.tvTitle.setBackgroundResource(R.drawable.textview_border_gray_1px);
			holder.tvTitle.setTextColor(Color.parseColor("#333333"));
		}

		holder.tvTitle.setText(attrValues.get(position).getAttr_value());
		return convertView;
	}



	private class AttrValHolder {
		TextView tvTitle;
	}
}
