/*
 * Shows the attribute values of a goods SKU as filter chips, each chip being a single text view. A
 * chip's background reflects the value's flag, and the chip is tagged with its position. When this
 * handler receives a chip click, it reads the position tag, shows the value in a toast, and writes
 * the value's text into the hosting activity's intent under the "price" key.
 */
package com.telveno.android.viewadapter.commodity;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsClassifyData;
import com.telveno.android.data.commodity.GoodsDetailSkuData;
import com.telveno.android.util.LoadingDialogUtil;

import java.util.List;

/**
 * 
 * Comment:AttrValBean
 * 
 */
public class GoodsFilterAdapter extends BaseAdapter implements OnClickListener {

	private Activity activity;
	
	private GoodsClassifyData classifyData;
	
	/**
	 * Stored as a field and overwritten on every getView call, so it only refers to the row
	 * currently being bound.
	 */
	private FilterViewHolder holder;
	
	private List<GoodsDetailSkuData.SkuBean.AllBean.AttrValBean> list;
	
	public GoodsFilterAdapter(Activity activity,List<GoodsDetailSkuData.SkuBean.AllBean.AttrValBean> attr_val){
		
		this.activity = activity;
		
		this.list = attr_val;
	}
	
	@Override
	public int getCount() {
		// The list must be non-null; no empty fallback exists here.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_gradview_activity_goods_filter, null);
			holder = new FilterViewHolder();
			holder.nameText = (TextView)convertView.findViewById(R.id.tv_filter_name);
			convertView.setTag(holder);
		}else {
			holder = (FilterViewHolder)convertView.getTag();
		}
		if (holder == null) {
			Log.e("classfyHolder", holder+"---null");
		}
		if (list.get(position) == null) {
			Log.e("classfyHolder", "get(position)---null");
		}
		if (holder.nameText == null) {
			Log.e("classfyHolder", holder.nameText+"---null");
		}
		
		holder.nameText.setText(list.get(position).getAttr_value());
		// A flag of 0 gives the selected background and any other value the normal one. Both
		// branches set a background so a recycled chip is always reset.
		if (list.get(position).getIs()==0) {
			holder.nameText.setBackgroundResource(R.mipmap.filter_selected);
		}else {
			holder.nameText.setBackgroundResource(R.mipmap.filter_normal);
		}
		// onClick reads this position back to find the tapped value.
		holder.nameText.setTag(position);
		
		return convertView;
	}

	
	static class FilterViewHolder {
		TextView nameText;
	}

	@Override
	public void onClick(View v) {
		int position = Integer.parseInt(v.getTag().toString());
	
		switch (v.getId()) {
		case R.id.tv_filter_name:
			LoadingDialogUtil.showToast(activity, "你点击的是："+list.get(position));
			Log.i("kdoe",""+list.get(position));
			// This writes to the activity's own launch intent, so any later getIntent() reader
			// sees the last tapped value.
			activity.getIntent().putExtra("price",list.get(position).getAttr_value());
			break;

		default:
			break;
		}
	}
}
