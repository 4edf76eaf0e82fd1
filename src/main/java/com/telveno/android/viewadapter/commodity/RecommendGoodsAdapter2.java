/*
 * Fills a grid of recommended goods using the same cell layout as the new-goods grid, showing
 * brand, title, price, thumbnail, stock and event marks and an optional pick-up store name. Unlike
 * NewGoodsAdapter, getView ignores convertView and inflates a new cell on every call, so each cell
 * starts from the layout's initial state. Taps on a cell's layout come back to this adapter, which
 * reads the position from the tag and opens NewGoodDetailsActivity with the product id.
 */
package com.telveno.android.viewadapter.commodity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.FlagShipDetailData;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 有“推荐”事件时  推荐的商品的详情adapter
 */
public class RecommendGoodsAdapter2 extends BaseAdapter implements View.OnClickListener {

	private Context context;
	private List<FlagShipDetailData.RecommendGoodsBean> list;

	public RecommendGoodsAdapter2(Context context, List<FlagShipDetailData.RecommendGoodsBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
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

		// Because the cell is always fresh, the stock and event icons below are only ever switched
		// to visible; their hidden state is whatever the inflated layout starts with.
		convertView = View.inflate(context, R.layout.item_gradview_fragment_classify_default,
				null);

		RecommendGoodsViewHolder holder = new RecommendGoodsViewHolder();
		holder.itemLayout = (LinearLayout) convertView
				.findViewById(R.id.ll_gradview);
		holder.thumbImage = (ImageView) convertView
				.findViewById(R.id.iv_brand_thumb_classify_default);
		holder.noGoodsIcon = (ImageView) convertView
				.findViewById(R.id.iv_no_goods);
		holder.eventIcon = (ImageView) convertView
				.findViewById(R.id.iv_goods_event_icon);
		holder.titleText = (TextView) convertView
				.findViewById(R.id.tv_goods_title_classify_default);
		holder.brandNameText = (TextView) convertView
				.findViewById(R.id.tv_brand_name_classify_default);
		holder.priceText = (TextView) convertView
				.findViewById(R.id.tv_product_price_classify_default);
		holder.selfStoreNameText = (TextView) convertView
				.findViewById(R.id.tv_ziti);

		holder.thumbImage.setTag(list.get(position).getThumb());
		convertView.setTag(holder);

		// 设置品牌名称
		holder.brandNameText.setText(list.get(position).getBrand_name());
		// 设置商品标题
		holder.titleText.setText(list.get(position).getSku_title());
		// The fullwidth yen sign is added in front, so "59.00" becomes "￥59.00".
		holder.priceText.setText("￥"+list.get(position).getProduct_price());

		// A null or "0" product_number marks the item as out of stock.
		if (list.get(position).getProduct_number() == null || list.get(position).getProduct_number().equals("0")) {
			holder.noGoodsIcon.setVisibility(View.VISIBLE);
		}
		// Only "1" shows the event icon.
		if ("1".equals(list.get(position).getIs_promote())) {
			holder.eventIcon.setVisibility(View.VISIBLE);
		}

		// isEmpty treats null and empty alike, so either one hides the pick-up store label.
		if (TextUtils.isEmpty(list.get(position).getIs_self_to_store_name())) {
			holder.selfStoreNameText.setVisibility(View.GONE);
		} else {
			holder.selfStoreNameText.setVisibility(View.VISIBLE);
			holder.selfStoreNameText.setText(list.get(position).getIs_self_to_store_name());
		}
		ImageLoader.getInstance().displayImage(list.get(position).getThumb(),
				holder.thumbImage,
				com.telveno.android.presenter.activity.app.DisplayOptions.displayOptionsBasic);

		// onClick parses this tag as the position, so tag 2 opens the product of list.get(2).
		holder.itemLayout.setTag(position);
		holder.itemLayout.setOnClickListener(this);

		return convertView;
	}

	class RecommendGoodsViewHolder {
		ImageView thumbImage;
		LinearLayout itemLayout;
		TextView brandNameText;
		TextView titleText;
		TextView subtitleText;
		TextView priceText;
		ImageView eventIcon;
		ImageView noGoodsIcon;
		TextView selfStoreNameText;
	}

	@Override
	public void onClick(View v) {

		int location;
		// The tag is parsed before the id is checked, so every view given this listener needs an
		// integer tag; only itemLayout registers it here, and it always gets one.
		location = Integer.parseInt(v.getTag().toString());
		switch (v.getId()) {
			case R.id.ll_gradview:// 跳转到商品详情页面
				list.get(location);
				String id = list.get(location).getProduct_id();
				Intent intentGoodsDetail = new Intent(context, NewGoodDetailsActivity.class);
				intentGoodsDetail.putExtra("id", id);
				context.startActivity(intentGoodsDetail);
				break;
		}
	}
}
