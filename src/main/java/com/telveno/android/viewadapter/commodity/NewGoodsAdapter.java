/*
 * Fills a grid of new-arrival goods, each cell showing brand, title, price, thumbnail, an
 * out-of-stock mark, an event icon and an optional pick-up store name. Cells reuse their holder
 * from the view tag. Every visibility is set in both directions, so a recycled cell never keeps
 * the previous item's state. The adapter itself handles taps on each cell's layout: it reads the
 * row position back from the layout's tag and opens NewGoodDetailsActivity with the product id.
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
 * 有“新品”事件时  新品的商品的详情adapter
 */
public class NewGoodsAdapter extends BaseAdapter implements View.OnClickListener {

	
	private Context context;
	private List<FlagShipDetailData.NewGoodsBean> list;

	public NewGoodsAdapter(Context context, List<FlagShipDetailData.NewGoodsBean> list) {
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
		NewGoodsViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_gradview_fragment_classify_default, null);
			holder = new NewGoodsViewHolder();
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_goods_title_classify_default);
			holder.brandNameText = (TextView) convertView
					.findViewById(R.id.tv_brand_name_classify_default);
			holder.thumbImage = (ImageView) convertView
					.findViewById(R.id.iv_brand_thumb_classify_default);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.tv_product_price_classify_default);
			holder.noGoodsIcon = (ImageView) convertView
					.findViewById(R.id.iv_no_goods);
			holder.eventIcon = (ImageView) convertView
					.findViewById(R.id.iv_goods_event_icon);
			holder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_gradview);
			holder.selfStoreNameText = (TextView) convertView
					.findViewById(R.id.tv_ziti);

			// Set only when a cell is first inflated, and replaced with the position on every bind
			// below, so the thumbnail tag cannot be relied on to hold a URL.
			holder.thumbImage.setTag(list.get(position).getThumb());
			convertView.setTag(holder);
		} else {
			holder = (NewGoodsViewHolder) convertView.getTag();
		}
		// 设置品牌名称
		holder.brandNameText.setText(list.get(position).getBrand_name());
		// 设置商品标题
		holder.titleText.setText(list.get(position).getSku_title());
		// The price text is shown as received, with only the yen sign added, so "59.00" becomes
		// "¥59.00".
		holder.priceText.setText("¥"+list.get(position).getProduct_price());

		// Stock counts as present only when product_number is non-null and not exactly "0"; a null
		// or "0" shows the no-goods mark.
		if (list.get(position).getProduct_number() != null && !list.get(position).getProduct_number().equals("0")) {
			holder.noGoodsIcon.setVisibility(View.GONE);
		} else {
			holder.noGoodsIcon.setVisibility(View.VISIBLE);
		}
		// Only "1" shows the event icon.
		if ("1".equals(list.get(position).getIs_promote()) ) {
			holder.eventIcon.setVisibility(View.VISIBLE);
		} else {
			holder.eventIcon.setVisibility(View.GONE);
		}

		// isEmpty covers both null and empty names, hiding the pick-up label in either case.
		if (TextUtils.isEmpty(list.get(position).getIs_self_to_store_name())) {
			holder.selfStoreNameText.setVisibility(View.GONE);
		} else {
			holder.selfStoreNameText.setVisibility(View.VISIBLE);
			holder.selfStoreNameText.setText(list.get(position).getIs_self_to_store_name());
		}
		ImageLoader.getInstance().displayImage(list.get(position).getThumb(),
				holder.thumbImage,
				com.telveno.android.presenter.activity.app.DisplayOptions.displayOptionsBasic);
		holder.thumbImage.setTag(position);

		// onClick parses this position tag, so it must be refreshed on each bind; otherwise a
		// recycled cell would open the item it showed before.
		holder.itemLayout.setTag(position);
		holder.itemLayout.setOnClickListener(this);

		return convertView;
	}

	class NewGoodsViewHolder {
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
		switch (v.getId()) {
			// Other view ids fall through and do nothing; only the cell layout registers this
			// listener.
			case R.id.ll_gradview:// 跳转到商品详情页面
				location = Integer.parseInt(v.getTag().toString());
				String id = list.get(location).getProduct_id();
				Intent intentGoodsDetail = new Intent(context, NewGoodDetailsActivity.class);
				intentGoodsDetail.putExtra("id", id);
				context.startActivity(intentGoodsDetail);
				break;
		}
	}
}
