/*
 * Binds goods entries into rows of a round thumbnail and a title, using a view holder so each
 * recycled row only has its image and text replaced.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.data.operation.ShareProfitDetailData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShareProfitDetailAdapter extends BaseAdapter{

	private Context context;
	private List<ShareProfitDetailData.Goods_list> goodsList;
	
	public ShareProfitDetailAdapter(Context context,List<ShareProfitDetailData.Goods_list> goodsList){
		this.context = context;
		this.goodsList = goodsList;
	}
	
	@Override
	public int getCount() {
		// A null or empty list gives zero rows; otherwise there is one row per entry.
		if (goodsList != null && goodsList.size()>0) {
			return goodsList.size();
		}
		return 0;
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
		ShareProfitDetailViewHolder viewHolder;
		// First use inflates the row layout and stores its two child views in a holder kept as the
		// view's tag; later calls read that tag instead of searching the view tree again.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_share_profit_detail_adapter, null);
			viewHolder = new ShareProfitDetailViewHolder();
			viewHolder.imageView = (RoundImageView) convertView.findViewById(R.id.iv_image);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ShareProfitDetailViewHolder) convertView.getTag();
		}
		// The thumbnail loads asynchronously through the shared image loader with the basic
		// display options, while the title is set at once.
		ImageLoader.getInstance().displayImage(goodsList.get(position).getThumb(), viewHolder.imageView,DisplayOptions.displayOptionsBasic);
		viewHolder.nameView.setText(goodsList.get(position).getSku_title());
		return convertView;
	}
	
	
	private class ShareProfitDetailViewHolder{
		RoundImageView imageView;
		TextView nameView;
	}
}
