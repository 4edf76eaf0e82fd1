/*
 * Grid adapter that shows up to nine comment images, loading each cell's picture from its
 * image_url through the shared image loader. Each cell view is inflated once and its ImageView is
 * kept in a holder in the view's tag for reuse.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsDetailData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 评论(条评价)适配器
 */
public class ImageGridAdapter extends BaseAdapter {
	private Context context;
	private List<GoodsDetailData.Comment_info.Images> images;

	public ImageGridAdapter(Context context, List<GoodsDetailData.Comment_info.Images> images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		if (images != null && images.size() > 0) {
			// The cap limits the grid to nine cells: 12 images show the first nine, 5 images show
			// all five, and a null or empty list gives 0.
			return images.size() > 9 ? 9 : images.size();
		} else {
			return 0;
		}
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
		ImageHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_new_good_details_grid_view_adapter, null);
			holder = new ImageHolder();
			holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}
		// Positions stay below the capped count, so get() never reads past index 8.
		ImageLoader.getInstance().displayImage(images.get(position).getImage_url(), holder.ivImage, DisplayOptions.displayOptionsBasic);
		return convertView;
	}

	private class ImageHolder {
		ImageView ivImage;
	}
}
