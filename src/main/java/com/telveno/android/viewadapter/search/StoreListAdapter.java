/*
 * Shows store search results as rows with a thumbnail, brand, title, popularity, promotion labels
 * and distance, and lets a logged-in user toggle a store's collected state in place. updateStores
 * feeds the backing list, optionally replacing it, and getView binds each row through a
 * StoreViewHolder kept in the view tag. Collect taps pass through LoginChecker and then
 * RequestApi. A successful response edits the clicked StoreListBean's is_collection and
 * popularity, and notifyDataSetChanged then redraws the rows from the beans. Taps on the thumbnail
 * or the description area open StoreDetailActivity for that row's store.
 */
package com.telveno.android.viewadapter.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.Logger;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.StoreListData.StoreListBean;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.commodity.StoreDetailActivity;
import com.telveno.android.presenter.activity.member.LoginActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreListAdapter extends BaseAdapter {

	/**
	 * Never null; incoming beans are appended with addAll, so the collect callbacks edit the same
	 * bean objects the caller passed in.
	 */
	private List<StoreListBean> list = new ArrayList<StoreListBean>();
	Context context;
	/**
	 * Overwritten on every getView call, so it only ever holds the row bound most recently; the
	 * listeners therefore capture their own copy.
	 */
	private StoreListBean currentStore;//当前商店
	/**
	 * Looked up by store id in getView; any entry found there overrides the bean's is_collection
	 * flag.
	 */
	private Map<String,Boolean> collectionStates = new HashMap<>();//缓存是否和藏结果
	private String longitude;
	private String latitude;
	public StoreListAdapter(Context context ) {
		this.context=context;
	}
	
	/**
	 * With isClear true the old rows are dropped first; notifyDataSetChanged runs only when the
	 * new list has items, so updateStores(null, true) empties the data without a redraw call.
	 */
	public void updateStores(List<StoreListBean> list, boolean isClear) {
		if (isClear) {
			this.list.clear();
		}
		if (list != null && list.size() > 0) {
			this.list.addAll(list);
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		StoreViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_search_shoppe, null);
			holder = new StoreViewHolder();
			holder.thumbView = (ImageView) convertView.findViewById(R.id.iv_thumb_store);
			holder.collectIcon = (ImageView) convertView.findViewById(R.id.iv_collect_store);
			holder.collectNum = (TextView) convertView.findViewById(R.id.tv_collect_num_store);
			holder.eventTip = (TextView) convertView.findViewById(R.id.tv_tip_event_store);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_store_title_store);
			holder.brandName = (TextView) convertView.findViewById(R.id.tv_brandname_store);
			holder.distance = (TextView) convertView.findViewById(R.id.tv_ditance_store);
			holder.eventTitle = (TextView) convertView.findViewById(R.id.tv_event_tilte_store);
			holder.eventClassify = (TextView) convertView.findViewById(R.id.tv_event_classify_store);
			holder.description = (TextView) convertView.findViewById(R.id.tv_des_store);
			holder.descLayout = (RelativeLayout) convertView.findViewById(R.id.rl_des_store);
			convertView.setTag(holder);
		} else {
			holder = (StoreViewHolder) convertView.getTag();
		}
		currentStore = list.get(position);
		//为collectNum设置内容
		String popularity = currentStore.getPopularity();
		holder.collectNum.setText(popularity);

		// holder is assigned in two branches, so the listeners capture final copies; clickedStore
		// keeps this row's bean even after currentStore moves on to another row.
		final StoreViewHolder finalHolder = holder;
		final String storeId = currentStore.getStore_id();
		//当前条目的商店,点击回调中使用
		final StoreListBean clickedStore = currentStore;
		//1.储存关注状态默认状态
		boolean isCollected = currentStore.getIs_collection() == 0 ? false:true;
		//2.缓存中是否有关注状态
		Boolean selectState = collectionStates.get(storeId);
		// The state comes from the cached entry if one exists, otherwise from is_collection != 0;
		// for example, no entry and is_collection 2 gives collected.
		selectState = selectState == null ? isCollected : selectState;
		//3.获取对应缓存,更新UI
		if(selectState){
			holder.collectIcon.setBackgroundResource(R.mipmap.collect_select);
		}else{
			holder.collectIcon.setBackgroundResource(R.mipmap.collect_normal);
		}
		// The selected flag set here is what the tap handler reads later to choose between
		// removing and adding the collection.
		holder.collectIcon.setSelected(selectState);
		holder.collectIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
					@Override
					public void onLogin(boolean isLogin) {
						// Only a logged-in user reaches the network calls; otherwise a toast is
						// shown and LoginActivity is started from the adapter's context.
						if (isLogin) {
							if(finalHolder.collectIcon.isSelected()){
								//取消收藏
								RequestApi.deleteCollected(storeId, "store", new RequestListener() {
									@Override
									public void onRequestStart(int requestCode) {

									}

									@Override
									public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
										LoadingDialogUtil.showToast(context,"取消收藏成功");
										//2. 封装数据到集合,工作
										clickedStore.setIs_collection(0);
										//关注人数减1
										int popularity = Integer.parseInt(clickedStore.getPopularity()) - 1;
										// Popularity is stored as text, so it is parsed, changed
										// by one and turned back into a string; "15" becomes "14".
										clickedStore.setPopularity(popularity+"");
										//4.通知界面更新
										notifyDataSetChanged();
									}

									@Override
									public void onRequestError(int requestCode, Throwable e) {

									}
								});
							}else{
								//添加收藏
								RequestApi.storeCollection(storeId, new RequestListener() {
									@Override
									public void onRequestStart(int requestCode) {

									}

									@Override
									public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
										//判断参数是否合理
										String result_code = result.getResult_code();
										// Only a result_code of "ok" marks the store collected and
										// adds one to popularity; a success response with any
										// other code changes nothing.
										if(result_code.equals("ok")){
											LoadingDialogUtil.showToast(context,"收藏成功");
											//2. 封装数据到集合,工作
											clickedStore.setIs_collection(1);
											int popularity = Integer.parseInt(clickedStore.getPopularity()) + 1;
											clickedStore.setPopularity(popularity+"");
											//4.通知界面重绘
											notifyDataSetChanged();
										}
									}

									@Override
									public void onRequestError(int requestCode, Throwable e) {
										LoadingDialogUtil.showToast(context,"收藏失败");
									}
								});

							}

						} else {
							LoadingDialogUtil.showToast(context,"请先登录");
							Intent loginIntent = new Intent(context,LoginActivity.class);
							context.startActivity(loginIntent);
						}
					}
				});

			}
		});
		holder.collectNum.setText(currentStore.getPopularity());
		String is_having_promote = currentStore.getIs_having_promote();//是否有活动
		// The promotion views are reset before filling because a recycled row may still show the
		// previous store's labels.
		holder.eventTip.setVisibility(View.GONE);
		holder.eventTip.setText("");
		holder.eventTitle.setText("");
		holder.eventClassify.setText("");
		// A value of "0" shows the introduction as a new-store row, and "1" only reveals the tip.
		// When activity_info is present, it then overwrites the tip text, the title and, for types
		// 1 to 3, the classify label.
		if("0".equals(is_having_promote)){
			holder.eventTitle.setText(currentStore.getIntroduction());
			holder.eventClassify.setText("新店");
		}else if("1".equals(is_having_promote)){
			holder.eventTip.setVisibility(View.VISIBLE);
		}
		StoreListBean.ActivityInfoBean activity_info = currentStore.getActivity_info();
		if(activity_info != null){
			holder.eventTip.setText(activity_info.getType_name());
			int type = activity_info.getType();
			if(type == 1){
				holder.eventClassify.setText("活动");
			}else if(type == 2){
				holder.eventClassify.setText("新品");
			}else if(type == 3){
				holder.eventClassify.setText("推荐");
			}
			holder.eventTitle.setText(activity_info.getActivity_name());
		}
		
		// A null value, an empty string or the text "null" falls back to the city name. Otherwise
		// the distance is rounded to two places with US symbols so the decimal point parses back:
		// "1.236" gives 1.24, and "2.5" becomes "2.50", which as a double prints "2.5km".
		if(!"".equals(list.get(position).getAway_from()) && !"null".equals(list.get(position).getAway_from()) && list.get(position).getAway_from() != null){
			double dou = Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US))
					.format(Double.parseDouble((list.get(position).getAway_from()))));
			holder.distance.setText(dou + "km");
		}else{
			holder.distance.setText(list.get(position).getCity_name());
		}
		// The store id is read from the list by position at tap time, and the adapter's longitude
		// and latitude fields are passed along as extras.
		holder.descLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context,StoreDetailActivity.class);
				intent.putExtra("store_id",list.get(position).getStore_id());
				intent.putExtra("longitude",longitude);
				intent.putExtra("latitude",latitude);
				Logger.e("StoreAdapter_location", "longitude------"+longitude+"latitude--------"
				+latitude);
				context.startActivity(intent);

			}
		});

		holder.thumbView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Thumbnail taps reuse the description area's listener, so both open the same
				// detail screen.
				finalHolder.descLayout.performClick();
			}
		});
		//brand_name
		holder.brandName.setText(currentStore.getBrand_name());
		//title
		holder.titleView.setText(currentStore.getTitle());
		//thumb
		ImageLoader.getInstance().displayImage(currentStore.getStore_thumb(), holder.thumbView, DisplayOptions.displayOptionsBasic,null);
		
		return convertView;
	}

	class StoreViewHolder {
		TextView description;
		RelativeLayout descLayout;
		TextView brandName;
		TextView titleView;
		ImageView thumbView;
		TextView collectNum;
		ImageView collectIcon;
		TextView eventTip;
		TextView distance;
		TextView eventTitle;
		TextView eventClassify;
	}
}
