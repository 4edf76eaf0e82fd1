/*
 * Drives the SKU picker: one row per attribute, each holding a nested grid of that attribute's
 * values, followed by a final row for the quantity. Two view types keep attribute rows and the
 * quantity row from being recycled into each other. Taps go out through the listener set with
 * setSkuListener: a value tap reports that value's getIs() flag, a size-guide tap asks for the
 * guide, and a plus or minus tap reports the new count.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.MyGridView;
import com.telveno.android.data.commodity.GoodsDetailSkuData;

import java.util.List;

/**
 * 商品sku适配器
 */
public class SkuAttrsAdapter extends BaseAdapter {
	private Context context;
	private GoodsDetailSkuData.SkuBean sku;
	/**
	 * Stock cap as a string: "0" and "1" lock the quantity, and any other value must parse as an
	 * int when plus is tapped.
	 */
	private String stockLimit;
	/**
	 * The count shown whenever the quantity row is bound; the tap handlers change only the row's
	 * TextView, not this field.
	 */
	private int selectedNum;
	/**
	 * Only checked for being non-empty, to decide whether size attributes show the size-guide
	 * link.
	 */
	private List<String> sizeValues;
	public SkuAttrsAdapter(Context context, GoodsDetailSkuData.SkuBean sku, String stockLimit, int selectedNum, List<String> sizeValues) {
		this.context =context;
		this.sku = sku;
		this.stockLimit = stockLimit;
		this.selectedNum = selectedNum;
		this.sizeValues = sizeValues;
	}

	@Override
	public int getCount() {
		// One extra row holds the quantity: 3 attributes give 4 rows, and a null SKU or a null or
		// empty attribute list gives 1 row, the quantity row alone.
		return sku != null && sku.getAll() != null && sku.getAll().size() > 0 ? sku.getAll().size() + 1 : 1;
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
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Only the last position is type 1, the quantity row; with a count of 1, position 0 is
		// that row.
		return position == getCount() - 1 ? 1 : 0;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AttrHolder attrHolder = null;
		NumberHolder holder = null;
		switch (getItemViewType(position)) {
			case 0:
				if (convertView == null) {
					convertView = View.inflate(context, R.layout.item_new_good_detail_sku_attrs_adapter, null);
					attrHolder = new AttrHolder();
					attrHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
					attrHolder.tvSize = (TextView) convertView.findViewById(R.id.tv_size);
					attrHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
					attrHolder.gridView = (MyGridView) convertView.findViewById(R.id.mgv_view);
					convertView.setTag(attrHolder);
				} else {
					attrHolder = (AttrHolder) convertView.getTag();
				}

				attrHolder.tvTitle.setText(sku.getAll().get(position).getAttr_name());
				// Only attributes named "大小" or "尺码" can show the size-guide text and icon, and
				// only when sizeValues is non-empty. Every other case hides both, which also
				// clears them on a reused row.
				if ("大小".equals(sku.getAll().get(position).getAttr_name()) || "尺码".equals(sku.getAll().get(position).getAttr_name())) {
					if (sizeValues != null && sizeValues.size() > 0) {
						attrHolder.tvSize.setVisibility(View.VISIBLE);
						attrHolder.ivIcon.setVisibility(View.VISIBLE);
						attrHolder.tvSize.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								skuListener.onSizeGuideClick();
							}
						});
					} else {
						attrHolder.tvSize.setVisibility(View.GONE);
						attrHolder.ivIcon.setVisibility(View.GONE);
					}
				} else {
					attrHolder.tvSize.setVisibility(View.GONE);
					attrHolder.ivIcon.setVisibility(View.GONE);
				}
				attrHolder.gridView.setAdapter(new AttrValAdapter(context,sku.getAll().get(position).getAttr_val()));
				attrHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
						// position is the attribute row and position2 the tapped value within it;
						// the value's getIs() is sent as a string. setSkuListener must be called
						// before any tap reaches this handler.
						skuListener.onAttrSelected(sku.getAll().get(position).getAttr_val().get(position2).getIs() + "");
					}
				});
				break;
			case 1:
				if (convertView == null) {
					convertView = View.inflate(context, R.layout.item_new_good_detail_sku_attrs_adapter_two, null);
					holder = new NumberHolder();
					holder.ivMinus = (ImageView) convertView.findViewById(R.id.iv_minus_sku);
					holder.tvNum = (TextView) convertView.findViewById(R.id.tv_select_num_sku);
					holder.ivPlus = (ImageView) convertView.findViewById(R.id.iv_plus_sku);
					convertView.setTag(holder);
				} else {
					holder = (NumberHolder) convertView.getTag();
				}

				holder.tvNum.setText(selectedNum + "");
				// With a limit of "0" or "1", both buttons are drawn disabled and no click
				// handlers are attached here.
				if ("0".equals(stockLimit) || "1".equals(stockLimit)) {
					holder.ivMinus.setImageResource(R.mipmap.minus_cant_select);
					holder.ivPlus.setImageResource(R.mipmap.add_cant_selet);
				} else {
					holder.ivMinus.setImageResource(selectedNum > 1 ? R.mipmap.minus_can_select : R.mipmap.minus_cant_select);
					holder.ivPlus.setImageResource(R.mipmap.add_can_select);
					final NumberHolder finalHolder = holder;
					holder.ivPlus.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The count is read back from the TextView on each tap. Example with
							// stockLimit "3": a shown 1 becomes 2 with both buttons enabled. A
							// shown 2 becomes 3 through the equality branch, which greys plus. At
							// 3 the next value, 4, exceeds the limit and the tap does nothing.
							if (Integer.parseInt(finalHolder.tvNum.getText().toString()) + 1 < Integer.parseInt(stockLimit)) {
								skuListener.onNumberChanged(Integer.parseInt(finalHolder.tvNum.getText().toString()) + 1);
								finalHolder.tvNum.setText((Integer.parseInt(finalHolder.tvNum.getText().toString()) + 1) + "");
								finalHolder.ivMinus.setImageResource(R.mipmap.minus_can_select);
								finalHolder.ivPlus.setImageResource(R.mipmap.add_can_select);
							} else if (Integer.parseInt(finalHolder.tvNum.getText().toString()) + 1 == Integer.parseInt(stockLimit)) {
								skuListener.onNumberChanged(Integer.parseInt(finalHolder.tvNum.getText().toString()) + 1);
								finalHolder.tvNum.setText((Integer.parseInt(finalHolder.tvNum.getText().toString()) + 1) + "");
								finalHolder.ivMinus.setImageResource(R.mipmap.minus_can_select);
								finalHolder.ivPlus.setImageResource(R.mipmap.add_cant_selet);
							}
						}
					});

					holder.ivMinus.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Mirrors plus with 1 as the floor: 3 becomes 2 with both buttons
							// enabled, 2 becomes 1 with minus greyed, and at 1 the tap does
							// nothing, so the count never drops below 1.
							if (Integer.parseInt(finalHolder.tvNum.getText().toString()) - 1 > 1) {
								skuListener.onNumberChanged(Integer.parseInt(finalHolder.tvNum.getText().toString()) - 1);
								finalHolder.tvNum.setText((Integer.parseInt(finalHolder.tvNum.getText().toString()) - 1) + "");
								finalHolder.ivMinus.setImageResource(R.mipmap.minus_can_select);
								finalHolder.ivPlus.setImageResource(R.mipmap.add_can_select);
							} else if (Integer.parseInt(finalHolder.tvNum.getText().toString()) - 1 == 1) {
								skuListener.onNumberChanged(Integer.parseInt(finalHolder.tvNum.getText().toString()) - 1);
								finalHolder.tvNum.setText((Integer.parseInt(finalHolder.tvNum.getText().toString()) - 1) + "");
								finalHolder.ivMinus.setImageResource(R.mipmap.minus_cant_select);
								finalHolder.ivPlus.setImageResource(R.mipmap.add_can_select);
							}
						}
					});
				}
				break;
		}

		return convertView;
	}

	private class NumberHolder {
		ImageView ivMinus;
		TextView tvNum;
		ImageView ivPlus;
	}

	private class AttrHolder {
		TextView tvTitle;
		TextView tvSize;
		ImageView ivIcon;
		MyGridView gridView;
	}

	// 接口回调 通知前面设置数据
	private SkuListener skuListener;
	/**
	 * Callbacks out of the picker: the new quantity, the tapped value's getIs() flag as text, and
	 * a size-guide tap.
	 */
	public interface SkuListener {
		void onNumberChanged(int num);
		void onAttrSelected(String staster);
		void onSizeGuideClick();
	}
	public void setSkuListener(SkuListener skuListener) {
		this.skuListener = skuListener;
	}
}
