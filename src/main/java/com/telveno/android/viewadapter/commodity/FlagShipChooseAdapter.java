/*
 * Lists flagship categories, each row holding a grid of its child brands; tapping a child opens
 * FlagShipActivity with that child's pid. On every bind, getView builds a fresh
 * FlagShipChildAdapter over the row's child list. It installs that adapter together with a click
 * listener that captures the same list, so a grid cell position maps straight onto childList.
 * Before that it logs every category's first_name and each of its children's brand_name.
 */
package com.telveno.android.viewadapter.commodity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.telveno.android.R;
import com.telveno.android.component.customview.CustomGridView;
import com.telveno.android.data.commodity.BrandFlagShipChooseData;
import com.telveno.android.presenter.activity.commodity.FlagShipActivity;
import com.telveno.android.util.Logger;

import java.util.List;

public class FlagShipChooseAdapter extends BaseAdapter {

	private Context context;
	List<BrandFlagShipChooseData.MbpageListBean> list;

	public FlagShipChooseAdapter(Context context, List<BrandFlagShipChooseData.MbpageListBean> list) {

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

		FlagShipChooseViewHolder holder = null;
		if (convertView == null) {

			convertView = View.inflate(context,R.layout.item_listview_fragment_flagship_choose, null);
			holder = new FlagShipChooseViewHolder();
			holder.gridView = (CustomGridView) convertView.findViewById(R.id.gridview_flagship_choose);
			convertView.setTag(holder);
		}else {
			holder = (FlagShipChooseViewHolder) convertView.getTag();
		}

		// The loop walks the whole list, not just this row, each time any row is bound; it only
		// writes log output and leaves the views untouched.
		for (int i = 0; i < list.size(); i++) {
			Logger.logError("FlagshipOperationFragment","------------------"+list.get(i).getFirst_name());
			List<BrandFlagShipChooseData.MbpageListBean.ChildBean> child = list.get(i).getChild();

			for (int j = 0; j < child.size(); j++) {
				Logger.logError("FlagshipOperationFragment","-----------------------"+child.get(j).getBrand_name());
			}

		}
		// Final so the anonymous listener can capture it; because both the grid adapter and the
		// listener are replaced on every bind, a recycled row always pairs its grid with the
		// current position's children.
		final  List<BrandFlagShipChooseData.MbpageListBean.ChildBean> childList = list.get(position).getChild();

		FlagShipChildAdapter childAdapter = new FlagShipChildAdapter(context,childList);
		holder.gridView.setAdapter(childAdapter);
		holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {

				// Here position is the grid cell, shadowing the outer row position; tapping the
				// third cell reads childList.get(2).
				String pid = childList.get(position).getPid();
				Intent intentBrandFlagship = new Intent(context,
						FlagShipActivity.class);
				intentBrandFlagship.putExtra("pid",pid);
				context.startActivity(intentBrandFlagship);

			}
		});
		return convertView;
	}

	class FlagShipChooseViewHolder {
		CustomGridView gridView;
	}
}
