/*
 * Fills a grid with one logo image per child entry of a flagship category, loading each page_logo
 * URL with the shared image loader. FlagShipChooseAdapter creates one instance per category row
 * and hands it that row's child list, and it handles clicks on the cells itself. Rows reuse their
 * holder from the view tag, as in the other adapters here.
 */
package com.telveno.android.viewadapter.commodity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.BrandFlagShipChooseData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FlagShipChildAdapter extends BaseAdapter {

	private Context context;
	private boolean isFirst = true;
	List<BrandFlagShipChooseData.MbpageListBean.ChildBean> list;

	public FlagShipChildAdapter(Context context, List<BrandFlagShipChooseData.MbpageListBean.ChildBean> list) {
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
		// Every item reports id 0, so the grid's click callback gets no usable id;
		// FlagShipChooseAdapter reads the clicked position instead.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FlagShipChildViewHolder holder = null;
		if (convertView == null) {

			convertView = View.inflate(context,
					R.layout.item_gradview_fragment_flagship_operation_choose_item, null);
			holder = new FlagShipChildViewHolder();
			holder.itemImage = (ImageView) convertView.findViewById(R.id.item_image_flagship_operation_choose);
			convertView.setTag(holder);
		}else {
			holder = (FlagShipChildViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(list.get(position).getPage_logo(),
				holder.itemImage, DisplayOptions.displayOptionsBasic);

		AnimationUtils.loadAnimation(context, R.anim.anim_rotate);

		return convertView;
	}

	class FlagShipChildViewHolder {
		ImageView itemImage;
	}
}
