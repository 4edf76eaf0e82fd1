/*
 * Binds a list of brand flagship entries to list rows, each showing a title, brand name, activity
 * name and an image loaded by URL through the shared Universal Image Loader instance. The adapter
 * keeps the caller's list reference, so changes to that list appear once the list is redrawn or
 * notified. getView inflates a row only when no recycled view is offered, and otherwise reuses the
 * holder stored in that view's tag.
 */
package com.telveno.android.viewadapter.commodity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.BrandFlagShipData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BrandFlagShipAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<BrandFlagShipData.FlagShipListBean> list;

	public BrandFlagShipAdapter(Context context ,ArrayList<BrandFlagShipData.FlagShipListBean> list) {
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
		// The row position doubles as the id, so an id stays tied to an item only while the list
		// order does not change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrandFlagShipViewHolder holder = null;
		// A recycled row already carries its holder in its tag from the setTag call below; without
		// that call the else branch would read back null.
		if (convertView == null) {
			holder = new BrandFlagShipViewHolder();
			convertView = View.inflate(context,
					R.layout.commodity_fragment_brand_flagship_list_item, null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_title_brand_flagship);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_name_brand_flagship);
			holder.eventText = (TextView) convertView
					.findViewById(R.id.tv_event_brand_flagship);
			holder.flagshipImage = (ImageView) convertView
					.findViewById(R.id.iv_brand_flagship);
			convertView.setTag(holder);
		} else {
			holder = (BrandFlagShipViewHolder) convertView.getTag();
		}

		holder.titleText.setText(list.get(position).getTitle());
		holder.nameText.setText(list.get(position).getBrand_name());
		holder.eventText.setText(list.get(position).getActivity_name());
		// The image is requested on every bind, so a recycled row is pointed at this item's URL
		// instead of keeping the previous item's image.
		ImageLoader.getInstance().displayImage(list.get(position).getImg_url(),holder.flagshipImage,DisplayOptions.displayOptionsBasic);

		return convertView;
	}

	class BrandFlagShipViewHolder {
		ImageView flagshipImage;
		TextView titleText;
		TextView nameText;
		TextView eventText;
	}
}
