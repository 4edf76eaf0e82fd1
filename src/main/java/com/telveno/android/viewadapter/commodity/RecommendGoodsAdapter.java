/*
 * Shows recommended goods in grid cells, each with a brand name, SKU title, price and thumbnail.
 * Each cell's thumbnail view is tagged with its image address, and its root layout is tagged with
 * its position. Rows are bound straight from the list passed to the constructor.
 */
package com.telveno.android.viewadapter.commodity;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsDetailRecommandData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 
 * Comment:RecommendGoodsAdapter(推荐商品)
 * 
 */
public class RecommendGoodsAdapter extends BaseAdapter implements OnClickListener{

	private Activity activity;
	
	private List<GoodsDetailRecommandData.RankBean> list;
	
	public RecommendGoodsAdapter(Activity activity,List<GoodsDetailRecommandData.RankBean> list) {
		this.activity=activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null; there is no empty fallback.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, and getItemId returns 0 for every row, so row data
		// comes only from the list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder holder;
		if (convertView==null) {
			convertView = View.inflate(activity, R.layout.item_gradview_fragment_goods_default, null);
			holder = new GoodsViewHolder();
			holder.layoutGoods = (LinearLayout) convertView.findViewById(R.id.ll_gradview_goods);
						
			//品牌缩略图
			holder.brandThumb = (ImageView) convertView.findViewById(R.id.iv_brand_thumb_goods_default);
			//活动提示icon
			holder.eventIcon = (ImageView) convertView.findViewById(R.id.iv_goods_event_icon_detail);
			//无货提示icon
			holder.noGoodsIcon = (ImageView) convertView.findViewById(R.id.iv_no_goods_detail);
			//商品标题
			holder.skuTitleText = (TextView) convertView.findViewById(R.id.tv_goods_title_goods_default);
			//品牌titile 
			holder.brandNameText = (TextView) convertView.findViewById(R.id.tv_brand_name_goods_default); 
			//商品价格 
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_product_price_goods_default);
			
			convertView.setTag(holder);
		}
		else {
			holder = (GoodsViewHolder) convertView.getTag();
		}

		// These tags are set on every bind, so recycled cells always carry the current row's image
		// address and position.
		holder.brandThumb.setTag(list.get(position).getThumb());
		holder.layoutGoods.setTag(position);
		holder.brandNameText.setText(list.get(position).getBrand_name());
		// Only an exact empty string hides the title; any other title shows the view.
		if ("".equals(list.get(position).getSku_title())) {
			holder.skuTitleText.setVisibility(View.GONE);
		} else {
			holder.skuTitleText.setVisibility(View.VISIBLE);
		}
		// The title text is set whether or not the view is visible, so a hidden view holds the
		// empty string.
		holder.skuTitleText.setText(list.get(position).getSku_title());
		// The price is appended directly after the ¥ sign, with no space.
		holder.priceText.setText("¥" + list.get(position).getProduct_price());
		//加载商品缩略图
		ImageLoader.getInstance().displayImage(list.get(position).getThumb(), holder.brandThumb, DisplayOptions.displayOptionsBasic);
		return convertView;
	}

	static class GoodsViewHolder {
		//条目根布局
		LinearLayout layoutGoods;
		//品牌缩略图
		ImageView brandThumb;
		//活动提示
		ImageView eventIcon;
		//无货提示
		ImageView noGoodsIcon;
		//商品title
		TextView skuTitleText;
		//品牌名称
		TextView brandNameText;
		//商品价格
		TextView priceText;
		TextView extraText;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

}
