/*
 * Binds favourited stores to list rows through a view holder, showing each store's image, name and
 * address. Tapping the image opens the store detail screen with the store id. A checkbox, visible
 * only while the public flag is true, flips the store bean's isCheck field, so selection lives in
 * the list data.
 */
package com.telveno.android.viewadapter.member;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.member.CollectionStoresBean;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.commodity.StoreDetailActivity;
import com.telveno.android.util.ViewUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 收藏门店的适配器
 */

public class CollectionStoreAdapter extends BaseAdapter {

	private List<CollectionStoresBean> store_list;// 门店集合
	private Activity mContext;
	/**
	 * Defaults to false, which hides every checkbox until a caller sets it and the list is
	 * redrawn.
	 */
	public boolean flag;

	public CollectionStoreAdapter(Activity context,List<CollectionStoresBean> store_list) {
		this.mContext = context;
		this.store_list = store_list;
	}

	@Override
	public int getCount() {
		return store_list == null ? 0 : store_list.size();
	}

	@Override
	public Object getItem(int position) {
		return store_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		CollectionStoreViewHolder viewHolder;
		if (view == null) {
			viewHolder = new CollectionStoreViewHolder();
			view = View.inflate(mContext,
					R.layout.member_activity_collection_store_item, null);
			viewHolder.storeImage = (ImageView) view
					.findViewById(R.id.iv_usecenter_collection_store);
			viewHolder.storeName = (TextView) view
					.findViewById(R.id.tv_collection_store_name);
			viewHolder.activityButton = (Button) view
					.findViewById(R.id.bt_store_activity);
			viewHolder.storeAddress = (TextView) view
					.findViewById(R.id.tv_collection_store_address);
			viewHolder.checkBox = (CheckBox) view
					.findViewById(R.id.checkbox_collection_store);
			view.setTag(viewHolder);
		} else {
			viewHolder = (CollectionStoreViewHolder) view.getTag();
		}

		final CollectionStoresBean store = store_list.get(position);
		if (null != store) {

			// The image loads on every bind with no tag check, and the tag is then set to the row
			// position.
			ImageLoader.getInstance().displayImage(store.getStore_thumb(), viewHolder.storeImage, DisplayOptions.displayOptionsBasic);
			viewHolder.storeImage.setTag(position);
			viewHolder.storeName.setText(store.getTitle());
			viewHolder.storeAddress.setText(store.getAddress());

			// 设置点击事件
			viewHolder.storeImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Looks the store up by position at tap time instead of using the bound bean,
					// so it reads whichever item sits at that position when clicked.
					String storeId = store_list.get(position).getStore_id();
					Intent intent = new Intent(mContext,
							StoreDetailActivity.class);
					intent.putExtra("store_id", storeId);
					mContext.startActivity(intent);
				}
			});

			// Enlarges the checkbox's touch area by 25 on each side.
			ViewUtil.expandTouchArea(viewHolder.checkBox, 25, 25, 25, 25);
			if (flag) {
				viewHolder.checkBox.setVisibility(View.VISIBLE);
			} else {
				viewHolder.checkBox.setVisibility(View.GONE);
			}
			// The checkbox state comes from the bean before the new listener is attached;
			// setChecked fires no click listener, so the recycled row's old listener never alters
			// the previous bean.
			viewHolder.checkBox.setChecked(store.isCheck);
			viewHolder.checkBox.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Toggles the bean's flag to match the checkbox's new state after a click.
					if (store.isCheck) {
						store.isCheck = false;
					} else {
						store.isCheck = true;
					}
				}
			});

		}
		return view;
	}

	/**
	 * 收藏门店的展示
	 */
	class CollectionStoreViewHolder {
		ImageView storeImage;
		TextView storeName;
		Button activityButton;
		TextView storeAddress;
		CheckBox checkBox;
	}
}
