/*
 * Shows saved flagship stores as collapsible rows: a header with logo and title is always bound,
 * and a body with the store image and activity text is shown or hidden from the bean's isShow
 * value. Tapping the header flips isShow on the bean and calls notifyDataSetChanged, so the open
 * or closed state lives in the data list rather than in the views and survives recycling. Tapping
 * the body opens the flagship screen with the page id and brand id as extras.
 */
package com.telveno.android.viewadapter.member;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.member.CollectionFlagshipBean;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.commodity.FlagShipActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CollectionFlagshipAdapter extends BaseAdapter {

	/**
	 * Kept by reference from the caller; a null list counts as zero rows, and each listener
	 * indexes it again when clicked.
	 */
	private List<CollectionFlagshipBean> flagships;

	private Activity mContext;

	public CollectionFlagshipAdapter(Activity context,
			List<CollectionFlagshipBean> datas) {
		this.mContext = context;
		this.flagships = datas;
	}

	@Override
	public int getCount() {
		return flagships == null ? 0 : flagships.size();
	}

	@Override
	public Object getItem(int position) {
		return flagships.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FlagshipHolder holder = null;
		if (convertView == null) {
			holder = new FlagshipHolder();
			convertView = View.inflate(mContext,
					R.layout.member_activity_collection_fragship_item, null);
			holder.nameLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_collect_fragship_name);
			holder.logoImage = (ImageView) convertView
					.findViewById(R.id.iv_collect_fragship_logo);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_collection_fragship_name);
			holder.flagshipImage = (ImageView) convertView
					.findViewById(R.id.iv_collection_fragship);
			holder.storeNameText = (TextView) convertView
					.findViewById(R.id.tv_collection_fragship_store_name);
			holder.activityText = (TextView) convertView
					.findViewById(R.id.tv_collection_fragship_store_activi);
			holder.flagshipLayout = (FrameLayout) convertView
					.findViewById(R.id.fl_collection_fragship);
			// This tag is set only when a row is first inflated; the bind below always replaces it
			// with the position.
			holder.logoImage.setTag(flagships.get(position).getPage_logo());
			convertView.setTag(holder);
		} else {
			holder = (FlagshipHolder) convertView.getTag();
		}
		// Binding runs on every call, new or recycled view, so each field is reset for this
		// position.
		CollectionFlagshipBean bean = flagships.get(position);
		holder.nameText.setText(bean.getTitle());
		// The header name and the store name both show the bean's title.
		holder.storeNameText.setText(bean.getTitle());
		holder.activityText.setText(bean.getCactivity());
		ImageLoader.getInstance().displayImage(bean.getPage_logo(), holder.logoImage,
				DisplayOptions.displayOptionsBasic);
		holder.logoImage.setTag(position);
		ImageLoader.getInstance().displayImage(bean.getImg_url(), holder.flagshipImage,
				DisplayOptions.displayOptionsBasic);
		holder.flagshipImage.setTag(position);
		// Example: a row with isShow false is collapsed; one header tap sets it true, and the
		// refresh runs getView again, which now makes the body VISIBLE.
		if (flagships.get(position).isShow()) {
			holder.flagshipLayout.setVisibility(View.VISIBLE);
		} else {
			holder.flagshipLayout.setVisibility(View.GONE);
		}
		// Listeners are recreated on each bind and capture the position, so they act on whichever
		// bean is at that index when clicked.
		holder.nameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flagships.get(position).setIsShow(
						!flagships.get(position).isShow());
				notifyDataSetChanged();
			}
		});

		holder.flagshipLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The page id travels under the key "pid" and the brand id under "brand_id".
				String page_id = flagships.get(position).getPage_id();
				String brand_id = flagships.get(position).getBrand_id();
				Intent intent = new Intent(mContext, FlagShipActivity.class);
				intent.putExtra("pid", page_id);
				intent.putExtra("brand_id", brand_id);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Per-row cache of child views, stored as the row view's tag.
	 */
	class FlagshipHolder {
		RelativeLayout nameLayout;
		FrameLayout flagshipLayout;
		ImageView logoImage;
		ImageView flagshipImage;
		TextView nameText;
		TextView storeNameText;
		TextView activityText;
	}

}
