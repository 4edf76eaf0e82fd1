/*
 * Backs a brand picker list whose first row is a fixed title and whose other rows each show one
 * SortModel, offset by one, so adapter position p shows sortModels[p-1]. getView picks one of two
 * layouts by getItemViewType. It shows a letter header above a brand only when that brand is the
 * first model in the list with its initial, by comparing getSectionForPosition with
 * getPositionForSection. The brand whose id equals selectedBrandId gets its icon shown and its
 * title in the first color, and setSelectedBrandId moves that mark and rebinds.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.hometest.SortModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BrandSortAdapter extends BaseAdapter{

	private Context mContext;
	private List<SortModel> sortModels;
	private List<SortModel> filterList;
	private String selectedBrandId;

	/**
	 * A null list becomes an empty one, so getCount still returns 1 for the title row. Otherwise
	 * the caller's list is kept as is, not copied, so later changes to it show after
	 * notifyDataSetChanged.
	 */
	public BrandSortAdapter(Context mContext, List<SortModel> list, String selectBrandId) {
		this.mContext = mContext;
		this.selectedBrandId = selectBrandId;
		filterList = new ArrayList<>();
		if(list == null){
			this.sortModels = new ArrayList<>();
		}else{
			this.sortModels = list;
		}
	}

	@Override
	public int getCount() {
		// One extra row for the title: three brands give a count of 4.
		return sortModels.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? null : sortModels.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is the title and type 1 a brand. getViewTypeCount of 2 keeps recycled views of
		// one type from being handed to the other, which the getTag casts in getView rely on.
		return position == 0 ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public boolean isEnabled(int position) {
		// The title row is no brand and takes no taps.
		return position != 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SortViewHolder holder = null;
		TitleHolder titleHolder = null;

		switch (getItemViewType(position)) {

			case 0:
				if (convertView == null) {

					convertView = View.inflate(mContext, R.layout.item_brand_all_adapter_title, null);
					titleHolder = new TitleHolder();

					convertView.setTag(titleHolder);

				} else {

					titleHolder = (TitleHolder) convertView.getTag();
				}
				break;

			case 1:
				final SortModel mContent = sortModels.get(position - 1);
				if (convertView == null) {

					convertView = LayoutInflater.from(mContext).inflate( R.layout.item_screen_brand_all_sort_adapter, null);
					holder = new SortViewHolder();
					holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
					holder.tvCatalog = (TextView) convertView.findViewById(R.id.tv_catalog);
					holder.llCatalog = (LinearLayout) convertView.findViewById(R.id.ll_catelog);
					holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);

					convertView.setTag(holder);

				} else {

					holder = (SortViewHolder) convertView.getTag();
				}

				// Worked case: with sortLetters "A", "A", "B", indexes 0 and 2 are the first of
				// their letter, so headers show at adapter positions 1 and 3 and stay hidden at 2.
				// Models sharing a letter must sit together to get a single header per group.
				int section = getSectionForPosition(position-1);
				int cur = position-1;

				if (cur == getPositionForSection(section)) {

					holder.llCatalog.setVisibility(View.VISIBLE);
					holder.tvCatalog.setText(mContent.sortLetters);

				} else {

					holder.llCatalog.setVisibility(View.GONE);
				}

				// Both branches set icon visibility and text color, because a reused convertView
				// may still carry the selected look of an earlier brand.
				if (sortModels.get(position - 1).getBrand_id().equals(selectedBrandId)) {
					holder.ivIcon.setVisibility(View.VISIBLE);
					holder.tvTitle.setTextColor(Color.parseColor("#9b885f"));
				} else {
					holder.ivIcon.setVisibility(View.GONE);
					holder.tvTitle.setTextColor(Color.parseColor("#333333"));
				}
				holder.tvTitle.setText(sortModels.get(position - 1).name);
				break;

			default:
				break;
		}


		return convertView;
	}

	private class TitleHolder{

	}

	private class SortViewHolder{
		TextView tvTitle;
		TextView tvCatalog;
		LinearLayout llCatalog;
		ImageView ivIcon;
	}

	public void setSelectedBrandId(String brandId){

		selectedBrandId = brandId;

		notifyDataSetChanged();
	}

	public int getSectionForPosition(int position) {
		// The section is the raw first char of sortLetters taken as an int; an empty sortLetters
		// makes charAt throw.
		return sortModels.get(position).sortLetters.charAt(0);
	}


	/**
	 * Linear scan that returns the index of the first model whose upper-cased first letter equals
	 * section. It skips null or empty sortLetters and returns -1 when nothing matches.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < sortModels.size(); i++) {
			String sortStr = sortModels.get(i).sortLetters;
			if(!TextUtils.isEmpty(sortStr)) {

				char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
		}

		return -1;
	}
}
