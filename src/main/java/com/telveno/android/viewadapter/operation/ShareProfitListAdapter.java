/*
 * Lists share-profit records, one row each with a formatted time and a profit amount, reusing a
 * holder that caches both text views.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.ShareProfitListData;
import com.telveno.android.util.DateUtils2;

import java.util.List;

public class ShareProfitListAdapter extends BaseAdapter{

	private Context context;
	private List<ShareProfitListData.ShareProfitList> shareProfitList;
	
	public ShareProfitListAdapter(Context context,List<ShareProfitListData.ShareProfitList> shareProfitList){
		this.context = context;
		this.shareProfitList = shareProfitList;
	}
	
	@Override
	public int getCount() {
		// A null or empty list yields zero rows; otherwise there is one row per record.
		if (shareProfitList != null && shareProfitList.size()>0) {
			return shareProfitList.size();
		}
		return 0;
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
		ShareProfitListViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_share_profit_list_adapter, null);
			viewHolder = new ShareProfitListViewHolder();
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ShareProfitListViewHolder) convertView.getTag();
		}
		// The amount is shown with a leading plus sign.
		viewHolder.priceView.setText("+"+shareProfitList.get(position).getRatio_price());
		// The estimate time is turned into a string by concatenation before DateUtils2 formats it,
		// which accepts whatever type the getter returns.
		viewHolder.timeView.setText(DateUtils2.formatDateString(shareProfitList.get(position).getEstimate_time()+"", ""));
		return convertView;
	}

	private class ShareProfitListViewHolder{
		TextView timeView;
		TextView priceView;
	}
}
