/*
 * Fills a grid of recommended products from SearchData2 beans, showing each one's thumbnail, price
 * and name in an item_gv_recommend row. Rows are inflated with the context given at construction
 * and recycled through a holder stored as the view's tag. Images load through the shared Universal
 * Image Loader instance with the basic display options. No click handling is attached to the rows.
 */
package com.telveno.android.viewadapter.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.search.SearchData2.RecommendProductsBean;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RecommendProductAdapter extends BaseAdapter {

	List<RecommendProductsBean> products;
	Context context;

	public RecommendProductAdapter(Context context,List<RecommendProductsBean> products) {
		this.context = context;
		this.products = products;
	}


	@Override
	public int getCount() {
		// A null product list gives a count of zero, so the grid shows nothing rather than
		// failing.
		return products == null ? 0: products.size();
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

		RecommendProductHolder holder;

		if (convertView == null) {
			holder = new RecommendProductHolder();
			convertView = View.inflate(context, R.layout.item_gv_recommend, null);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.img_gvrecommend_adapter);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price_gvrecommend_adapter);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_price_gvrecommend_title);
			// The holder is saved as the row's tag so that recycled rows skip the child lookups.
			convertView.setTag(holder);
		} else {
			holder = (RecommendProductHolder) convertView.getTag();
		}
		holder.nameView.requestFocus();
		// Loading by the current position's URL on each bind replaces whatever image a recycled
		// row showed before.
		ImageLoader.getInstance().displayImage(products.get(position).getProduct_thumb(), holder.thumbView, DisplayOptions.displayOptionsBasic);
		// The price string is prefixed with ¥ and a space, so "36.5" shows as "¥ 36.5".
		holder.priceView.setText("¥ "+products.get(position).getProduct_price());
		holder.nameView.setText(products.get(position).getProduct_name());

		return convertView;
	}

	class RecommendProductHolder {
		ImageView thumbView;
		TextView priceView;
		TextView nameView;
	}

}
