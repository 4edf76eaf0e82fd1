/*
 * Binds a list of goods into rows showing a round thumbnail, title, product price, a prompt text
 * and the sold count. getCount and getView both read goodsList, and the holder caches the five
 * child views so a recycled row only has its content replaced.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.data.operation.ShareProfitData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShareProfitAdapter extends BaseAdapter{

	private Context context;
	private List<ShareProfitData.Goods_list> goodsList;
	
	
	public ShareProfitAdapter(Context context ,List<ShareProfitData.Goods_list> goodsList){
		this.context = context;
		this.goodsList = goodsList;
	}
	
	@Override
	public int getCount() {
		// A null or empty goods list yields zero rows, so getView is never asked to index into it.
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
		ShareProfitViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_share_profit_adapter, null);
			viewHolder = new ShareProfitViewHolder();
			viewHolder.imageView = (RoundImageView) convertView.findViewById(R.id.iv_image);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.productPriceView = (TextView) convertView.findViewById(R.id.tv_product_price);
			viewHolder.sharePriceView = (TextView) convertView.findViewById(R.id.tv_share_price);
			viewHolder.numberView = (TextView) convertView.findViewById(R.id.tv_number);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ShareProfitViewHolder) convertView.getTag();
		}

		// The thumbnail is loaded asynchronously by the Universal Image Loader singleton with the
		// shared basic display options, while the text fields below are set at once.
		ImageLoader.getInstance().displayImage(goodsList.get(position).getThumb() , viewHolder.imageView,DisplayOptions.displayOptionsBasic);
		viewHolder.nameView.setText(goodsList.get(position).getSku_title());
		// The price gets a currency sign and a space as prefix, and the sale count is wrapped in a
		// fixed label saying how many items have already been grabbed.
		viewHolder.productPriceView.setText("¥ "+goodsList.get(position).getProduct_price());
		viewHolder.sharePriceView.setText(goodsList.get(position).getPrompt_title());
		viewHolder.numberView.setText("已抢"+goodsList.get(position).getSale_number()+"件");
		return convertView;
	}
	
	private class ShareProfitViewHolder{
		RoundImageView imageView;
		TextView nameView;
		TextView productPriceView;
		TextView sharePriceView;
		TextView numberView;
	}

}
