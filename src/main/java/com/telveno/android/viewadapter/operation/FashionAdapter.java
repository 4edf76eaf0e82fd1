/*
 * Draws a list of brand-recommendation groups, one row each, with a large top picture and three
 * smaller tiles with captions. getView takes the current group's entries, resets every slot, then
 * walks the entries and fills the slot that each entry's sort_order picks. The holder cached in
 * the row's tag keeps the seven child views, so a recycled row is rebound without new lookups.
 */
package com.telveno.android.viewadapter.operation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.HomeTopPictureView;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.operation.FamousBrandRecommendData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FashionAdapter extends BaseAdapter{
	
	/**
	 * One group per row; a null list gives 0 rows through getCount.
	 */
	private List<FamousBrandRecommendData> items;
	/**
	 * Overwritten on each getView call with the entries of the row being bound, so after a call it
	 * holds only the last bound row's entries.
	 */
	private List<FamousBrandRecommendData.ListEntity> currentList;

	public FashionAdapter(List<FamousBrandRecommendData> items) {
		this.items = items;
	}

	@Override	
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole group at that position.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		//用来存放item中的控件
		FashionHolder holder = null;

		// The group's getList() must be non-null, since the loop below iterates it without a
		// check.
		currentList = items.get(position).getList();

		//如果convertView为空，则重新生成
		if(convertView == null){
			holder = new FashionHolder();
			// Inflated with the parent's context, because the adapter is built without a context
			// of its own.
			convertView = View.inflate(parent.getContext(), R.layout.item_operation_fashion, null);

			holder.pvTop = (HomeTopPictureView) convertView.findViewById(R.id.pv_top);
			holder.uivLeft= (UrlImageView) convertView.findViewById(R.id.uiv_home_fashion_left);
			holder.uivCenter= (UrlImageView) convertView.findViewById(R.id.uiv_home_fashion_center);
			holder.uivRight= (UrlImageView) convertView.findViewById(R.id.uiv_home_fashion_right);
			holder.tvLeft = (TextView) convertView.findViewById(R.id.tv_home_fashion_left);
			holder.tvCenter = (TextView) convertView.findViewById(R.id.tv_home_fashion_center);
			holder.tvRight = (TextView) convertView.findViewById(R.id.tv_home_fashion_right);

			//将holder存到convertView上以便复用
			convertView.setTag(holder);
		}else{
			//如果已找到存了holder，则取出直接继续使用
			holder = (FashionHolder) convertView.getTag();
		}
		// sort_order "1" fills the top picture, "2" the left, "3" the centre and "4" the right
		// slot; other values are ignored. If two entries share an order, the later one wins.
		// A slot with no entry is cleared so a recycled row keeps nothing from its last use.
		holder.pvTop.setImgFromUrl(null);
		holder.pvTop.getImageView().setUrl(null);
		holder.pvTop.getImageView().setData(null);
		holder.pvTop.setheadTitle(null);
		holder.pvTop.setSubTitle(null);
		holder.uivLeft.setUrl(null);
		holder.uivLeft.setData(null);
		holder.tvLeft.setText(null);
		ImageLoader.getInstance().displayImage(null, holder.uivLeft, DisplayOptions.displayOptionsBasic);
		holder.uivCenter.setUrl(null);
		holder.uivCenter.setData(null);
		holder.tvCenter.setText(null);
		ImageLoader.getInstance().displayImage(null, holder.uivCenter, DisplayOptions.displayOptionsBasic);
		holder.uivRight.setUrl(null);
		holder.uivRight.setData(null);
		holder.tvRight.setText(null);
		ImageLoader.getInstance().displayImage(null, holder.uivRight, DisplayOptions.displayOptionsBasic);
		// An entry's ad_code is the image source, ad_link becomes the view's url, and ad_name
		// becomes its data and caption; for the top picture, ad_title becomes the subtitle.
		// Example: entries ordered "3", "1" fill the centre tile and the top picture, and the left
		// and right slots stay cleared.
		for (FamousBrandRecommendData.ListEntity listEntity : currentList){
			String sort_order = listEntity.getSort_order();
			if ("1".equals(sort_order)){
				holder.pvTop.setImgFromUrl(listEntity.getAd_code());
				holder.pvTop.getImageView().setUrl(listEntity.getAd_link());
				holder.pvTop.getImageView().setData(listEntity.getAd_name());
				holder.pvTop.setheadTitle(listEntity.getAd_name());
				holder.pvTop.setSubTitle(listEntity.getAd_title());
			}
			if ("2".equals(sort_order)){
				holder.uivLeft.setUrl(listEntity.getAd_link());
				holder.uivLeft.setData(listEntity.getAd_name());
				holder.tvLeft.setText(listEntity.getAd_name());
				ImageLoader.getInstance().displayImage(listEntity.getAd_code(), holder.uivLeft, DisplayOptions.displayOptionsBasic);
			}
			if ("3".equals(sort_order)){
				holder.uivCenter.setUrl(listEntity.getAd_link());
				holder.uivCenter.setData(listEntity.getAd_name());
				holder.tvCenter.setText(listEntity.getAd_name());
				ImageLoader.getInstance().displayImage(listEntity.getAd_code(), holder.uivCenter, DisplayOptions.displayOptionsBasic);
			}
			if ("4".equals(sort_order)){
				holder.uivRight.setUrl(listEntity.getAd_link());
				holder.uivRight.setData(listEntity.getAd_name());
				holder.tvRight.setText(listEntity.getAd_name());
				ImageLoader.getInstance().displayImage(listEntity.getAd_code(), holder.uivRight, DisplayOptions.displayOptionsBasic);
			}

		}

		return convertView;
	}

	/**
	 * The top picture view, the three image tiles and their captions, looked up once when a row is
	 * inflated.
	 */
	class FashionHolder{
		public HomeTopPictureView pvTop;
		public UrlImageView uivLeft;
		public TextView tvLeft;
		public UrlImageView uivCenter;
		public TextView tvCenter;
		public UrlImageView uivRight;
		public TextView tvRight;
	}
}
