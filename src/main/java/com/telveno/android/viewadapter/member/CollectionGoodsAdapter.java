/*
 * Feeds a list of favourited goods into a list view, one row per CollectionGoodsBean, and reuses
 * recycled rows through a view holder stored in the row's tag. Each row shows the item's code, its
 * title, the current price, the struck-through market price, the date it was added and a stock
 * label, and loads the thumbnail through the shared ImageLoader. Tapping the image opens the goods
 * detail screen with the product id. A per-row checkbox, shown only while the public flag is true,
 * writes its selection back into the bean's isCheck field, so selection is kept in the list data
 * rather than in recycled views.
 */
package com.telveno.android.viewadapter.member;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.member.CollectionGoodsBean;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.util.ViewUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 收藏商品的适配器
 */

public class CollectionGoodsAdapter extends BaseAdapter {

	/**
	 * The list is held by reference, so the caller's later changes appear after
	 * notifyDataSetChanged; a null list gives a count of zero.
	 */
	private List<CollectionGoodsBean> goods_list;// 商品收藏集合
	private Activity mContext;
	/**
	 * Set from outside to switch every row checkbox between visible and gone; the change shows
	 * only on rows bound after the list redraws.
	 */
	public boolean flag = false;

	public CollectionGoodsAdapter(Activity context,
			List<CollectionGoodsBean> goods_list) {
		this.mContext = context;
		this.goods_list = goods_list;
	}

	@Override
	public int getCount() {
		return goods_list == null ? 0 : goods_list.size();
	}

	@Override
	public Object getItem(int position) {
		return goods_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final CollectionGoodsViewHolder viewHolder;
		// Child views are inflated and looked up only for a new row; a recycled row reuses the
		// holder found in its tag.
		if (view == null) {
			viewHolder = new CollectionGoodsViewHolder();
			view = View.inflate(mContext,
					R.layout.member_activity_collection_goods_item, null);
			viewHolder.goodsImage = (ImageView) view
					.findViewById(R.id.iv_usecenter_collectiongoods);
			viewHolder.brandName = (TextView) view
					.findViewById(R.id.tv_collection_brand_name);
			viewHolder.goodsDesc = (TextView) view
					.findViewById(R.id.iv_collection_goods_desc);
			viewHolder.discountPrice = (TextView) view
					.findViewById(R.id.tv_collection_discount);
			viewHolder.oldPrice = (TextView) view
					.findViewById(R.id.tv_collection_oldprice);
			viewHolder.addTime = (TextView) view
					.findViewById(R.id.tv_collection_time);
			viewHolder.stockStatus = (TextView) view
					.findViewById(R.id.tv_collection_stock);
			viewHolder.checkBox = (CheckBox) view
					.findViewById(R.id.checkbox_collection_goods);
			view.setTag(viewHolder);
		} else {
			viewHolder = (CollectionGoodsViewHolder) view.getTag();
		}

		final CollectionGoodsBean bean = goods_list.get(position);

		if (null != bean) {
			viewHolder.goodsImage.setTag(bean.getThumb());
			viewHolder.brandName.setText(bean.getProduct_sn());
			viewHolder.goodsDesc.setText(bean.getSku_title());
			viewHolder.discountPrice.setText("¥" + bean.getProduct_price());
			viewHolder.oldPrice.setText("¥" + bean.getMarket_price());

			// 设置删除线
			viewHolder.oldPrice.setPaintFlags(viewHolder.oldPrice.getPaintFlags()
					| Paint.STRIKE_THRU_TEXT_FLAG);
			// add_time is a Unix time in seconds held as text, so it is trimmed, parsed and scaled
			// to milliseconds, e.g. " 5 " gives 5000. Non-numeric text throws
			// NumberFormatException, and the date is formatted in the device's default time zone.
			Long time = Long.parseLong(bean.getAdd_time().trim()) * 1000;
			String timeString = new java.text.SimpleDateFormat("yyyy-MM-dd")
					.format(new Date(time)); // 时间戳转换日期

			viewHolder.addTime.setText("" + timeString);

			// Only codes "0", "1" and "2" set a label (sold out, in stock, taken off sale); any
			// other code leaves whatever text the view already had.
			if (bean.getStatus().equals("0")) {
				viewHolder.stockStatus.setText("已售罄");
			} else if (bean.getStatus().equals("1")) {
				viewHolder.stockStatus.setText("有货");
			} else if (bean.getStatus().equals("2")) {
				viewHolder.stockStatus.setText("已下架");
			}

			// The tag was set to this same thumbnail URL just above, so for a non-null URL the
			// image always loads, and the tag is then replaced by the row position.
			if (viewHolder.goodsImage.getTag().equals(bean.getThumb())) {
				ImageLoader.getInstance().displayImage(bean.getThumb(),
						viewHolder.goodsImage, DisplayOptions.displayOptionsBasic);
				viewHolder.goodsImage.setTag(position);
			}
			// 设置点击事件
			viewHolder.goodsImage
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							String goods_id = bean.getProduct_id();
							Intent intent = new Intent();
							intent.setClass(mContext,
									NewGoodDetailsActivity.class);
							intent.putExtra("id", goods_id);
							mContext.startActivity(intent);
						}
					});

			// Enlarges the checkbox's touch target by 25 on each side through ViewUtil.
			ViewUtil.expandTouchArea(viewHolder.checkBox, 25, 25, 25, 25);
			if (flag) {
				viewHolder.checkBox.setVisibility(View.VISIBLE);
			} else {
				viewHolder.checkBox.setVisibility(View.GONE);
			}
			// Restores the row's selection from the bean, since a recycled checkbox would
			// otherwise keep the previous item's state.
			viewHolder.checkBox.setChecked(bean.isCheck);
			viewHolder.checkBox.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The checkbox has already toggled its own state when the click arrives; this
					// mirrors that flip into the bean so the selection survives recycling.
					if (bean.isCheck) {
						bean.isCheck = false;
					} else {
						bean.isCheck = true;
					}

				}
			});
		}
		return view;
	}

	class CollectionGoodsViewHolder {
		ImageView goodsImage;
		TextView brandName;
		TextView goodsDesc;
		TextView discountPrice;
		TextView oldPrice;
		TextView stockStatus;
		TextView addTime;
		CheckBox checkBox;
	}
}
