/*
 * Turns search suggestions into list rows with a flagship-store icon set: is_type chooses each
 * row's icon, label and count text, and also the action a tap performs. Views are recycled through
 * a TipViewHolder kept in the view tag. Taps look up the current activity through AppManager and,
 * depending on type, start a category or brand screen, finish the activity with result 10001
 * carrying a region id or keyword, or pass the URI plus a type parameter to UrlManager. tipType is
 * given once in the constructor and also greys the text for "article" and "video".
 */
package com.telveno.android.viewadapter.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.search.TipSearchData;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.commodity.BrandClassifyActivity;
import com.telveno.android.presenter.activity.operation.NewClassifyDefaultActivity;
import com.telveno.android.webnative.app.UrlManager;

import java.util.List;

public class SearchTipFlagshipAdapter extends BaseAdapter {
	/**
			1 分类
			2 品牌
			3 地域
			10 实体店
	 */
	private List<TipSearchData.KeywordsEntity> tips;
	/**
	 * Used by index only: entry 2 for category, region, brand and goods rows, and entry 0 as the
	 * physical-store background.
	 */
	private int[] iconIds = {R.mipmap.search_flagship_store, R.mipmap.search_stores, R.mipmap.search_goods};

	private String tipType ;
	
	public SearchTipFlagshipAdapter(String tipType, List<TipSearchData.KeywordsEntity> tips) {
		this.tips = tips;
		this.tipType=tipType;
	}

	@Override
	public int getCount() {
		// A null list is reported as zero rows, so no position is ever requested from it.
		return tips==null?0:tips.size();
	}

	@Override
	public Object getItem(int i) {
		return tips.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		TipViewHolder viewHolder = null;

		// A new row is inflated and its three child views are cached once; recycled rows get the
		// cached holder back through getTag.
		if (view == null) {
			viewHolder = new TipViewHolder();
			view = View.inflate(FifthAveApplication.getContext(), R.layout.search_tip_item, null);
			viewHolder.rightText = (TextView) view.findViewById(R.id.tv_search_tipright);
			viewHolder.leftText = (TextView) view.findViewById(R.id.tv_search_tipleft);
			viewHolder.icon = (ImageView) view.findViewById(R.id.iv_search_tip);
			viewHolder.itemView=view;
			view.setTag(viewHolder);
		} else {
			viewHolder = (TipViewHolder) view.getTag();
		}
		//判断用户点击了那个顶部NAV 品牌 文章 等
		if ("article".equals(tipType)||"video".equals(tipType)){
			viewHolder.leftText.setTextColor(Color.rgb(215, 215, 215));
			viewHolder.rightText.setTextColor(Color.rgb(215, 215, 215));
		}
		final TipSearchData.KeywordsEntity keyword = tips.get(i);
		// Clearing the image source before the switch means only types 1 to 3 show a foreground
		// image, so the type 10 and goods branches only need to set the background.
		viewHolder.icon.setImageDrawable(null);
		switch (keyword.getIs_type()) {
			case 1:
			case 2:
			case 3://地区

				// The goods icon goes in the image source with no background, while type 10 and
				// goods rows use the background slot instead.
				viewHolder.icon.setImageResource(iconIds[2]);
				viewHolder.icon.setBackgroundResource(0);
				viewHolder.leftText.setText(keyword.getLabel());
				viewHolder.rightText.setText("");
				break;
			case 10://实体店
				// The value appears in red quotes through HTML; a store_total of 3, for instance,
				// produces "约3家线下实体店在售" on the right.
				viewHolder.leftText.setText(Html.fromHtml("找<font size=\"3\" color=\"red\">\"" + keyword.getValue() + "\"</font>相关实体店"));
				viewHolder.rightText.setText("约" + keyword.getStore_total() + "家线下实体店在售");
				viewHolder.icon.setBackgroundResource(iconIds[0]);
				break;
			default://商品
				viewHolder.leftText.setText(keyword.getLabel());
				viewHolder.rightText.setText("大约" + keyword.getTotal() + "个商品");
				viewHolder.icon.setBackgroundResource(iconIds[2]);
				break;
		}

		// The listener is replaced on each bind so a recycled row never acts on the keyword it
		// showed before.
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Activity activity = AppManager.getInstance().currentActivity();
				if (activity!=null){
					switch (keyword.getIs_type()) {
						case 1:{
							Intent intent = new Intent(FifthAveApplication.getContext(), NewClassifyDefaultActivity.class);
							intent.putExtra("id",keyword.getCid());//分类传id
							activity.startActivity(intent);
							activity.finish();
						}break;
						case 2:{
							Intent intent = new Intent(FifthAveApplication.getContext(), BrandClassifyActivity.class);
							intent.putExtra("brand_id", keyword.getCid());
							intent.putExtra("brand_name", keyword.getLabel());
							activity.startActivity(intent);
							activity.finish();
						}break;
						case 3:{
							Intent intent = new Intent(FifthAveApplication.getContext(), NewClassifyDefaultActivity.class);
							intent.putExtra("region_id",keyword.getCid());//地域传region_id
							// Region and store picks are returned to the caller as result 10001
							// rather than opened here, and the current activity is then closed.
							activity.setResult(10001, intent);
							activity.finish();
						}break;
						case 10:{
							Intent intent=new Intent();
							intent.putExtra("keywords",keyword.getLabel());
							activity.setResult(10001,intent);
							activity.finish();
						}break;
						default:{
							if ("article".equals(tipType)||"video".equals(tipType)){
								// The URI gets "&type=" plus tipType for article and video tabs;
								// for example, "a?b=1" becomes "a?b=1&type=article". Every other
								// tab sends "&type=search".
								UrlManager.getInstance().handlerUrl(keyword.getUri() + "&type=" + tipType);
							}else {
								UrlManager.getInstance().handlerUrl(keyword.getUri() + "&type=search");
							}
						}break;
					}
				}
			}
		});
		return view;
	}

	class TipViewHolder {
		public View itemView;
		private ImageView icon;
		private TextView leftText;
		private TextView rightText;

	}
}
