/*
 * Fills a grid of recommended products from IndexSearchData2 entries, each row showing a
 * thumbnail, a price and a name. Rows are inflated from item_gv_recommend with the context given
 * to the constructor and reused through a holder kept as the view's tag. Thumbnails load through
 * the shared Universal Image Loader instance with the basic display options. The adapter sets no
 * click handling on its rows.
 */
package com.telveno.android.viewadapter.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.search.IndexSearchData2.RecommendProductsEntity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RecommendEntityAdapter extends BaseAdapter {
	List<RecommendProductsEntity> products;
	Context context;

	public RecommendEntityAdapter(Context context,
			List<RecommendProductsEntity> products) {
		this.context = context;
		this.products = products;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the grid stays empty and getItem and getView are never
		// asked for a position.
		return products == null ? 0 : products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RecommendEntityHolder holder;
		if (convertView == null) {
			holder = new RecommendEntityHolder();
			convertView = View.inflate(context, R.layout.item_gv_recommend,
					null);
			// 初始化商品缩略图
			holder.thumbView = (ImageView) convertView
					.findViewById(R.id.img_gvrecommend_adapter);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_price_gvrecommend_adapter);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_price_gvrecommend_title);
			// Caching the holder as the tag lets later binds skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (RecommendEntityHolder) convertView.getTag();
		}

		// Each bind hands the current position's thumbnail URL to the loader, so a recycled row's
		// old image is replaced by the new one.
		ImageLoader.getInstance().displayImage(
				products.get(position).getProduct_thumb(),
				holder.thumbView,
				DisplayOptions.displayOptionsBasic);
		// The price is shown as ¥ followed by a space, so a price of "58" displays as "¥ 58".
		holder.priceView
				.setText("¥ " + products.get(position).getProduct_price());
		holder.nameView.setText(products.get(position).getProduct_name());

		return convertView;
	}

	class RecommendEntityHolder {
		ImageView thumbView;
		TextView priceView;
		TextView nameView;
	}

}
