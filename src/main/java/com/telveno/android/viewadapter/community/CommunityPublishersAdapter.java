/*
 * Shows a list of videos as rows with a thumbnail, an optional type label, a shortened title and
 * one description shared by every row. setDescribe sets that shared text, setData fills or
 * replaces the list, and getView binds each bean onto recycled views.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.community.CommunityPublisherGetvListByPidBean.VlistBean;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommunityPublishersAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Private list; only setData changes it.
	 */
	private List<VlistBean> publishers = new ArrayList<>();
	/**
	 * A single text shown in every row's description field, not a value per item.
	 */
	private String describe;

	public CommunityPublishersAdapter(Context context){
		this.mContext = context;
	}
	
	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	@Override
	public int getCount() {
		return null == publishers ? 0 : publishers.size();
	}

	@Override
	public Object getItem(int position) {
		return publishers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PublisherViewHolder holder;
		
		if(convertView == null){
			holder = new PublisherViewHolder();
			convertView = View.inflate(mContext, R.layout.item_community_publishers_list,null);
			holder.thumb = (ImageView) convertView.findViewById(R.id.fashion_member_itemimg);
			holder.describeView = (TextView) convertView.findViewById(R.id.fashionhall_lsititem_describe);
			holder.typeView = (TextView) convertView.findViewById(R.id.vediotype);
			holder.title = (TextView) convertView.findViewById(R.id.fashionhall_lsititem_title);
			convertView.setTag(holder);
		}
		else{
			holder = (PublisherViewHolder) convertView.getTag();
		}
		
		VlistBean bean = publishers.get(position);
		ImageLoader.getInstance().displayImage(StringUtil.formatString(bean.getThumb()), holder.thumb, DisplayOptions.DEFAULT_OPTIONS);
		// Only a non-null description is written to the row.
		if(describe != null){
			holder.describeView.setText(describe);
		}
		// The type label is set to GONE when the name is null or empty and shown otherwise. This
		// runs on every bind, so recycled rows follow the current bean.
		if(bean.getType_name() == null || bean.getType_name().equals("")){
			holder.typeView.setVisibility(View.GONE);
		} else {
			holder.typeView.setVisibility(View.VISIBLE);
		}
		holder.typeView.setText(bean.getType_name());
		holder.title.setText(bean.getTitle());
		// Titles over 18 characters keep the first 16 and add three dots, so a 20-character title
		// becomes 16 characters plus the dots. Titles of 18 characters or fewer are shown whole.
		if(bean.getTitle().length() > 18){
			holder.title.setText(bean.getTitle().substring(0, 16) + "···");
		} else {
			holder.title.setText(bean.getTitle());
		}
		
		return convertView;
	}

	/**
	 * With refresh true the list is cleared first and the view is notified. Null or empty input
	 * adds nothing.
	 */
	public void setData(List<VlistBean> publishers, boolean refresh) {
		// Notifies after clearing and again after adding, so a refresh with new data redraws
		// twice, while appending nothing without a refresh redraws nothing.
		if (refresh) {
			this.publishers.clear();
			notifyDataSetChanged();
		}
		if (null != publishers && publishers.size() > 0) {
			this.publishers.addAll(publishers);
			notifyDataSetChanged();
		}
	}

	class PublisherViewHolder {
		ImageView thumb;
		TextView title;
		TextView describeView;
		TextView typeView;
	}


}
