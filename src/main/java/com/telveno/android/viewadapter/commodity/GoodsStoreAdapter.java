/*
 * Lists the stores on a goods detail screen. Each row shows the store thumbnail, name, address and
 * a check icon that mirrors the store's selected flag. Selection is read from the beans at bind
 * time, so moving the check means changing a bean's flag and refreshing the adapter.
 */
package com.telveno.android.viewadapter.commodity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsDetailStoreData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 
 * Comment:门店列表
 * 
 */
public class GoodsStoreAdapter extends BaseAdapter{

	private Context context;
	
	private ArrayList<GoodsDetailStoreData.StoreListBean> list;
	
	public GoodsStoreAdapter(Context context,ArrayList<GoodsDetailStoreData.StoreListBean> list){
		this.context =context;
		this.list = list;
	}

	@Override
	public int getCount() {
		
		// The list must be non-null; there is no empty fallback.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so row data is read only from the list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StoreViewHolder holder;
		if (convertView == null) {
			holder = new StoreViewHolder();
			convertView = View.inflate(context, R.layout.commodity_activity_goods_detail_store_view, null);
			holder.storeThumb = (ImageView)convertView.findViewById(R.id.iv_store_thumb_store_goods_detail);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_goods_detail_store_check);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_goods_detail_store_name);
			holder.addressText = (TextView) convertView.findViewById(R.id.tv_goods_detail_store_address);
			convertView.setTag(holder);
		}else {
			holder = (StoreViewHolder) convertView.getTag();
		}
			// Both branches set the icon, so a recycled row never keeps the previous store's check
			// state.
			if (list.get(position).isSelected()) {
				holder.checkIcon.setBackgroundResource(R.mipmap.address_select_yes);
			}else {
				holder.checkIcon.setBackgroundResource(R.mipmap.address_select_not);
			}
			holder.nameText.setText(list.get(position).getTitle());
			holder.addressText.setText(list.get(position).getAddress());
			// The thumbnail loads asynchronously with the shared basic display options.
			ImageLoader.getInstance().displayImage(list.get(position).getStore_thumb(), holder.storeThumb, DisplayOptions.displayOptionsBasic);
		return convertView;
	}
	
	class StoreViewHolder{
		ImageView storeThumb,checkIcon;
		TextView nameText,addressText;
	}
}
