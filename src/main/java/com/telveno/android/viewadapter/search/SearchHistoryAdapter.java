/*
 * Lists past searches as text rows, each showing the goods name of a SearchInfo, with at most ten
 * rows. The constructor keeps the caller's list by reference. setList copies new contents into
 * that same list object rather than replacing it, then notifies the view.
 */
package com.telveno.android.viewadapter.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.trade.SearchInfo;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
	List<SearchInfo> list;
	Context context;
	List<SearchInfo> sourceList;

	public SearchHistoryAdapter(Context context,List<SearchInfo> list) {
		this.context = context;
		// sourceList and list refer to the same object, so changes made through setList show in
		// both.
		this.sourceList = list;
		this.list = list;
		this.notifyDataSetChanged();
	}

	public SearchHistoryAdapter() {
		this.notifyDataSetChanged();
	}
	
	public void setList(List<SearchInfo> list) {
		// If no list was given to the constructor, nothing is copied and only the notify runs.
		if (this.list != null) {
			if (list != null) {
				this.list.clear();
				this.list.addAll(list);
			} else {
				this.list.clear();
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (list == null) {
			return 0;
		}
		// The row count is capped at ten, so 15 saved entries show as 10 rows, the first ten in
		// list order.
		return list.size() < 10 ? list.size() : 10;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SearchHistoryHolder holder;
		if (convertView == null) {
			holder = new SearchHistoryHolder();
			convertView = View.inflate(context, R.layout.item_gv_history, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_history_text);
			convertView.setTag(holder);
		} else{
			holder = (SearchHistoryHolder) convertView.getTag();
		}

		holder.titleView.setText(list.get(position).getGoods_name());

		return convertView;
	}

	class SearchHistoryHolder {
		TextView titleView;
	}
}
