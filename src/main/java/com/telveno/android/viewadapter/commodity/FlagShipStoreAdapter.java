/*
 * Shows the stores that carry a brand, one row per store, with a thumbnail, name, brand, distance
 * or city, an event label and a collect toggle with a count. getView takes the collected state
 * from the bean's is_collection flag unless setCollectState has stored an override for that store
 * id. The icon's selected flag then decides which request a tap sends. A tap first goes through
 * LoginChecker; a successful server reply flips the row's bean and its popularity count and
 * redraws through notifyDataSetChanged. Tapping the description or the thumbnail opens
 * StoreDetailActivity.
 */
package com.telveno.android.viewadapter.commodity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.BrandFlagShipStoreData;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.commodity.StoreDetailActivity;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.LoginChecker;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 展示 品牌经营的实体店 ListView 的适配器
 */
public class FlagShipStoreAdapter extends BaseAdapter {
	/**
	 * Used as the Context for inflating rows and showing toasts, and as the source of the
	 * longitude and latitude extras forwarded to the detail screen.
	 */
	private Activity activity;
	private ArrayList<BrandFlagShipStoreData.FlagShipStoreListBean> list;
	/**
	 * Reassigned on every getView call; the listeners capture clickedBean instead, because they
	 * run later, when this field may point at another row.
	 */
	private BrandFlagShipStoreData.FlagShipStoreListBean currentBean;
    /**
     * Per-store collected overrides keyed by store_id; an entry here wins over the bean's
     * is_collection in getView until clearCollectStates is called.
     */
    private Map<String, Boolean> collectStates = new HashMap<>();

	public FlagShipStoreAdapter(Activity activity, ArrayList<BrandFlagShipStoreData.FlagShipStoreListBean> list) {
		this.activity = activity;
		this.list = list;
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

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        // holderRef is the copy that the click listeners below capture.
        final FlagShipStoreViewHolder holderRef;
        FlagShipStoreViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(activity,
					R.layout.commodity_fragment_store_listview_item, null);
			holder = new FlagShipStoreViewHolder();
			holder.storeThumb = (ImageView) convertView
					.findViewById(R.id.iv_thumb_store);
			holder.collectIcon = (ImageView) convertView
					.findViewById(R.id.iv_collect_store);
			holder.collectNumText = (TextView) convertView
					.findViewById(R.id.tv_collect_num_store);
			holder.eventTipText = (TextView) convertView
					.findViewById(R.id.tv_tip_event_store);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_store_title_store);
			holder.brandNameText = (TextView) convertView
					.findViewById(R.id.tv_brandname_store);
			holder.distanceText = (TextView) convertView
					.findViewById(R.id.tv_ditance_store);
			holder.eventTitleText = (TextView) convertView
					.findViewById(R.id.tv_event_tilte_store);
			holder.eventClassifyText = (TextView) convertView
					.findViewById(R.id.tv_event_classify_store);
			holder.descriptionText = (TextView) convertView
					.findViewById(R.id.tv_des_store);
			convertView.setTag(holder);
			holderRef = holder;
		} else {
			holder = (FlagShipStoreViewHolder) convertView.getTag();
			holderRef = holder;
		}

		currentBean = list.get(position);
		// the bean of this row, so a later-bound row does not receive the update
		final BrandFlagShipStoreData.FlagShipStoreListBean clickedBean = currentBean;

        // Example: is_collection 1 with no override gives the selected icon; after
        // setCollectState(id, false), the same bean shows the normal icon.
        boolean isCollected = (currentBean.getIs_collection() == 1);
        final String storeId = currentBean.getStore_id();
        Boolean savedState = collectStates.get(storeId);
        if (savedState != null) {
            isCollected = savedState;
        }
        if (isCollected) {
            holder.collectIcon.setBackgroundResource(R.mipmap.collect_select);
        } else {
            holder.collectIcon.setBackgroundResource(R.mipmap.collect_normal);
        }
        // The click handler reads this selected flag, not the background, to choose between
        // cancelling and adding the collection.
        holder.collectIcon.setSelected(isCollected);
        holder.collectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	 // Nothing is sent unless the login check reports a logged-in user; both requests
            	 // run only inside this callback.
            	 LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
					@Override public void onLogin(boolean isLogin) {
						if (!isLogin){
							return;
						}
						if (holderRef.collectIcon.isSelected()) {
                            // Selected means already collected, so this call cancels it. On
                            // result_code "ok" the bean's flag becomes 0 and popularity drops by
                            // one, so "12" becomes "11", and the list rebinds.
                            RequestApi.collectedStoreStatus(storeId, new RequestListener() {
                                @Override
                                public void onRequestStart(int load_type) {

                                }

                                @Override
                                public void onRequestSuccess(int load_type, int requestCode, Result<?> result) {
                                    if (!"ok".equals(result.getResult_code())) {
                                        return;
                                    }
                                    LoadingDialogUtil.showToast(activity, "取消收藏成功");
                                    clickedBean.setIs_collection(0);
                                    clickedBean.setPopularity((Integer.parseInt(clickedBean.getPopularity()) - 1) + "");
                                    // Rebinds the visible rows, so the count text picks up the
                                    // bean's new popularity.
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onRequestError(int load_type, Throwable obj) {
                                    LoadingDialogUtil.showToast(activity, "取消收藏失败");
                                }
                            });
                        } else {
                            // Not yet collected, so this call adds the store. Success mirrors the
                            // cancel branch with flag 1 and popularity plus one. A result_code
                            // other than "ok" is ignored without a toast, while a request error
                            // shows one.
                            RequestApi.storeCollection(storeId, new RequestListener() {
                                @Override
                                public void onRequestStart(int load_type) {

                                }

                                @Override
                                public void onRequestSuccess(int load_type, int requestCode, Result<?> result) {
                                    String result_code = result.getResult_code();
                                      if(result_code.equals("ok")){
                                          LoadingDialogUtil.showToast(activity, "收藏成功");
                                          clickedBean.setIs_collection(1);
                                          // Popularity is held as text, so it is parsed,
                                          // incremented and turned back into a string; text that
                                          // is not a whole number makes parseInt throw.
                                          clickedBean.setPopularity((Integer.parseInt(clickedBean.getPopularity()) + 1) + "");
                                          notifyDataSetChanged();
                                      }
                                }

                                @Override
                                public void onRequestError(int load_type, Throwable obj) {
                                    LoadingDialogUtil.showToast(activity, "收藏失败");
                                }
                            });
                        }
					}
				});


            }
        });


		holder.collectNumText.setText(currentBean.getPopularity());
		String is_having_promote = currentBean.getIs_having_promote();
		// A recycled row may still hold another store's event texts, so all three are cleared and
		// the tip is hidden before this store's values are applied.
		holder.eventTipText.setVisibility(View.GONE);
		holder.eventTipText.setText("");
		holder.eventTitleText.setText("");
		holder.eventClassifyText.setText("");
		// is_having_promote "0" marks a new store, showing its introduction under the "新店" label.
		// "1" only reveals the tip view, whose text comes from activity_info below. Any other
		// value leaves everything cleared.
		if ("0".equals(is_having_promote)) {
			holder.eventTitleText.setText(currentBean.getIntroduction());
			holder.eventClassifyText.setText("新店");
		} else if ("1".equals(is_having_promote)) {
			holder.eventTipText.setVisibility(View.VISIBLE);
		}

		BrandFlagShipStoreData.FlagShipStoreListBean.ActivityInfoBean activity_info = currentBean.getActivity_info();
		// When activity_info is present, it overrides the title and label set above, even for a
		// new store. A type outside 1 to 3 leaves the label as it was, and a non-numeric type
		// makes parseInt throw.
		if (activity_info != null) {
			holder.eventTipText.setText(activity_info.getType_info());

			int type = Integer.parseInt(activity_info.getType());
			if (type == 1) {//活动
				holder.eventClassifyText.setText("活动");
			} else if (type == 2) {//新品

				holder.eventClassifyText.setText("新品");
			} else if (type == 3) {//推荐
				holder.eventClassifyText.setText("推荐");
			}

			holder.eventTitleText.setText(activity_info.getActivity_name());
		}
		
		
		
		
		 // The literal text "null" is treated like a missing distance, so the row shows the city
		 // name instead.
		 if("".equals(currentBean.getAway_from())||"null".equals(currentBean.getAway_from())||currentBean.getAway_from()==null){
				holder.distanceText.setText(currentBean.getCity_name());
	        }
	         else{
	        	// Locale.US fixes the decimal separator to a dot, so parseDouble can read the
	        	// formatted text back. Example: "3.14159" formats to "3.14" and shows "3.14km",
	        	// while "2" formats to "2.00", parses to 2.0 and shows "2.0km".
	        	DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
	        	double distance = Double.parseDouble( df.format(Double.parseDouble(currentBean.getAway_from())));
		        holder.distanceText.setText(distance+"km");
	        }
		
		

		holder.descriptionText
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The store detail screen receives the store_id of the item at this row's
						// position, and the location the list was asked with (its screen's).
						BrandFlagShipStoreData.FlagShipStoreListBean flagShipStoreListBean = list.get(position);
						Intent intent = new Intent(activity, StoreDetailActivity.class);
						intent.putExtra("store_id", flagShipStoreListBean.getStore_id());
						intent.putExtra("longitude", activity.getIntent().getStringExtra("longitude"));
						intent.putExtra("latitude", activity.getIntent().getStringExtra("latitude"));
						activity.startActivity(intent);
					}
				});
		// The thumbnail reuses the description's listener through performClick, so both views open
		// the same detail screen.
		holder.storeThumb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				holderRef.descriptionText
						.performClick();
			}
		});
		holder.descriptionText.setTag(position);

		holder.brandNameText.setText(currentBean.getBrand_name());
		holder.titleText.setText(currentBean.getTitle());
		ImageLoader.getInstance().displayImage(currentBean.getStore_thumb(),
				holder.storeThumb,DisplayOptions.displayOptionsBasic, null);
		return convertView;
	}

    /**
     * The override takes effect on the next getView; this method does not call
     * notifyDataSetChanged, so the caller must trigger a redraw. Null ids are dropped.
     */
    public void setCollectState(String storeId, boolean isCollected) {
        if (storeId != null) {
            collectStates.put(storeId, isCollected);
        }
    }

    /**
     * Drops every override, so each row falls back to its bean's is_collection on its next bind.
     */
    public void clearCollectStates() {
        collectStates.clear();
    }

    private class FlagShipStoreViewHolder {
        ImageView storeThumb;
        ImageView collectIcon;
        TextView collectNumText;
        TextView eventTipText;
        TextView titleText;
        TextView brandNameText;
        TextView distanceText;
        TextView eventTitleText;
        TextView eventClassifyText;
        TextView descriptionText;
    }
}
