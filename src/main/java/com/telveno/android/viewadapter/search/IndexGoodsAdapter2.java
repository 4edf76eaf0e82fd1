/*
 * Shows goods search results built from IndexSearchData2 entries in a grid of
 * item_gradview_fragment_classify_default rows, with a store-name label in tv_ziti besides the
 * image, title, brand, price and stock and promotion icons. getView stores each row's position as
 * the tag of its ll_gradview layout, and onClick reads it back. In "article" or "video" mode, a
 * tap moves selectedIndex and redraws, so the chosen row gets the yellow rounded background and
 * getSelectedGoods returns it. In any other mode, a tap opens NewGoodDetailsActivity with that
 * product's id.
 */
package com.telveno.android.viewadapter.search;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.search.IndexSearchData2.GoodsListEntity;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.util.DimenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class IndexGoodsAdapter2 extends BaseAdapter implements View.OnClickListener {
	private List<GoodsListEntity> list;
	/**
	 * Position of the highlighted row. It starts at the first item and is updated only by taps in
	 * article or video mode.
	 */
	private int selectedIndex = 0;
	private String type;

	public IndexGoodsAdapter2(String type, List<GoodsListEntity> list) {
		this.list = list;
		this.type = type;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndexGoods2Holder holder;
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.item_gradview_fragment_classify_default, null);
			holder = new IndexGoods2Holder();
			holder.eventIcon = (ImageView) convertView.findViewById(R.id.iv_goods_event_icon);
			holder.noGoodsIcon = (ImageView) convertView.findViewById(R.id.iv_no_goods);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_gradview);
			holder.brandThumb = (ImageView) convertView.findViewById(R.id.iv_brand_thumb_classify_default);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_goods_title_classify_default);
			holder.brandNameView = (TextView) convertView.findViewById(R.id.tv_brand_name_classify_default);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_product_price_classify_default);
			holder.storeNameView = (TextView) convertView.findViewById(R.id.tv_ziti);
			holder.brandThumb.setTag(list.get(position).getProduct_img());
			// The holder is kept as the view's tag so that recycled rows reuse the looked-up child
			// views.
			convertView.setTag(holder);
		} else {
			holder = (IndexGoods2Holder) convertView.getTag();
		}

		// Setting a background in both branches clears any highlight left on a recycled row from
		// another position.
		if (selectedIndex == position && ("article".equals(type) || "video".equals(type))) {
			convertView.setBackgroundDrawable(DimenUtils.getDrawable(R.drawable.shape_yello_corcle10));
		} else {
			convertView.setBackgroundColor(DimenUtils.getColor(R.color.transparent));
		}

		// A null stock value or exactly "0" shows the no-goods icon. Any other string hides it.
		if (list.get(position).getProduct_number() == null || list.get(position).getProduct_number().equals("0")) {
			holder.noGoodsIcon.setVisibility(View.VISIBLE);
		} else {
			holder.noGoodsIcon.setVisibility(View.GONE);
		}
		// Only "1" shows the promotion icon.
		if ("1".equals(list.get(position).getIs_promote())) {
			holder.eventIcon.setVisibility(View.VISIBLE);
		} else {
			holder.eventIcon.setVisibility(View.GONE);
		}
		// Both null and the empty string hide the label. Any other text is shown, and visibility
		// is reset on each bind so recycled rows stay correct.
		if (TextUtils.isEmpty(list.get(position).getIs_self_to_store_name())) {
			holder.storeNameView.setVisibility(View.GONE);
		} else {
			holder.storeNameView.setVisibility(View.VISIBLE);
			holder.storeNameView.setText(list.get(position).getIs_self_to_store_name());
		}
		holder.titleView.setText(list.get(position).getGood_name());
		// The ¥ sign is prepended to the raw price string, so "128" displays as ¥128.
		holder.priceView.setText("\u00a5" + list.get(position).getProduct_price());
		holder.brandNameView.setText(list.get(position).getBrand_name());
		ImageLoader.getInstance().displayImage(list.get(position).getProduct_img(), holder.brandThumb, DisplayOptions.displayOptionsBasic);

		// The position tag is what onClick uses to find the tapped entity.
		holder.itemLayout.setTag(position);
		holder.itemLayout.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_gradview:
			// The cast unboxes the Integer tag set in getView.
			int pos = (int) v.getTag();
			if ("article".equals(type) || "video".equals(type)) {
				selectedIndex = pos;
				// Rebinding the visible rows moves the yellow background to the tapped position.
				this.notifyDataSetChanged();
			} else {
				Activity curr = AppManager.getInstance().currentActivity();
				if (curr != null) {
					Intent intent = new Intent(curr, NewGoodDetailsActivity.class);
					intent.putExtra("id", list.get(pos).getProduct_id());
					curr.startActivity(intent);
				}
			}
			break;
		}
	}

	/**
	 * Returns null when the list is empty. Otherwise it returns the entry at selectedIndex, which
	 * is the first entry until a row is tapped.
	 */
	public GoodsListEntity getSelectedGoods() {
		return list.size() > 0 ? list.get(selectedIndex) : null;
	}

	static class IndexGoods2Holder {
		ImageView eventIcon, noGoodsIcon, brandThumb;
		LinearLayout itemLayout;
		TextView brandNameView, titleView, priceView, extraView, storeNameView;
	}
}
