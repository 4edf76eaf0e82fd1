/*
 * Shows goods categories as a grid of images and opens NewClassifyDefaultActivity for the tapped
 * category, passing its id and name. The adapter is itself the click listener for every image. The
 * image's tag carries the row position from getView to onClick. getView also stores the item being
 * bound in currentData and logs each category name.
 */
package com.telveno.android.viewadapter.commodity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsClassifyData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.NewClassifyDefaultActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GoodsClassifyAdapter extends BaseAdapter implements View.OnClickListener {

	List<GoodsClassifyData> list;
	private GoodsClassifyData currentData;
	private Context context;

	public GoodsClassifyAdapter(Context context, List<GoodsClassifyData> list) {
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GoodsClassifyViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_gradview_activity_goods_classify, null);
			holder = new GoodsClassifyViewHolder();
			holder.itemImage = (ImageView) convertView.findViewById(R.id.item_image);
			convertView.setTag(holder);
		} else {
			holder = (GoodsClassifyViewHolder) convertView.getTag();
		}

		// The image tag first holds the thumbnail URL for the comparison below and is then
		// replaced with the position, which is the value onClick parses; the order of these two
		// setTag calls matters.
		holder.itemImage.setTag(list.get(position).getCata_thumb());
		currentData = list.get(position);

		Log.d("获得分类名称", "----"+list.get(position).getCata_name());

		if (TextUtils.equals((CharSequence) holder.itemImage.getTag(), currentData.getCata_thumb())) {
			ImageLoader.getInstance().displayImage(currentData.getCata_thumb(),
					holder.itemImage, DisplayOptions.displayOptionsBasic);
		}

		holder.itemImage.setTag(position);
		holder.itemImage.setOnClickListener(this);

		return convertView;
	}

	class GoodsClassifyViewHolder {
		ImageView itemImage;
	}

	@Override
	public void onClick(View v) {

		int location = Integer.parseInt(v.getTag().toString());
		switch (v.getId()) {
			// Only the image view registers this listener, so this is the case reached. Its tag is
			// the row position set in getView, so tag 4 opens the fifth category.
			case R.id.item_image:
				list.get(location);
				String typeId = list.get(location).getId();
				String name = list.get(location).getCata_name();
				Intent intent = new Intent(context, NewClassifyDefaultActivity.class);
				intent.putExtra("id", typeId);
				// The extra keys are "id" and "tilte" exactly as spelled; the receiving activity
				// has to read the same keys.
				intent.putExtra("tilte", name);
				context.startActivity(intent);
				break;

			default:
				break;
		}
	}
}
