/*
 * Backs a ListView of videos showing thumbnail, title, publisher nickname and type name.
 * updateVideos appends batches to videoList, optionally clearing it first. getView binds each
 * position to its entry through a holder kept in the row's tag.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.ResizeImageView;
import com.telveno.android.data.community.CommunityHotVideoByTypeIdData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends BaseAdapter {
	private final Context mContext;
	private List<CommunityHotVideoByTypeIdData.VlistEntity> videoList = new ArrayList<>();

	public VideoAdapter(Context context) {
		mContext = context;
	}
	@Override
	public int getCount() {
		return videoList == null ? 0 : videoList.size();
	}

	@Override
	public Object getItem(int position) {
		return videoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final VideoViewHolder viewHolder;
		// Views are found once per inflated row; recycled rows reuse the tagged holder.
		if (convertView == null){
			viewHolder = new VideoViewHolder();
			convertView = View.inflate(mContext,R.layout.item_community_hot_video,null);
			viewHolder.thumbnail = (ResizeImageView) convertView.findViewById(R.id.uiv_item_community_hot_video);
			viewHolder.title = (TextView) convertView.findViewById(R.id.tv_item_community_title);
			viewHolder.publisher = (TextView) convertView.findViewById(R.id.tv_item_community_publiser);
			viewHolder.type = (TextView) convertView.findViewById(R.id.tv_item_community_type);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (VideoViewHolder) convertView.getTag();
		}

		CommunityHotVideoByTypeIdData.VlistEntity video = videoList.get(position);
		// Each text goes through nullToEmpty, so a recycled row never keeps an earlier entry's
		// text; a missing publisher clears that field too.
		viewHolder.title.setText(StringUtil.nullToEmpty(video.getTitle()));
		CommunityHotVideoByTypeIdData.VlistEntity.PubliserEntity publiser = video.getPubliser();
		if (publiser != null){
			viewHolder.publisher.setText(StringUtil.nullToEmpty(publiser.getNickname()));
		}else {
			viewHolder.publisher.setText("");
		}
		viewHolder.type.setText(StringUtil.nullToEmpty(video.getType_name()));
		// A null thumb becomes an empty string before ImageLoader gets it.
		ImageLoader.getInstance().displayImage(StringUtil.nullToEmpty(video.getThumb()),
				viewHolder.thumbnail, DisplayOptions.DEFAULT_OPTIONS);
		return convertView;
	}

	class VideoViewHolder{
		ResizeImageView thumbnail;
		TextView title ;
		TextView publisher;
		public TextView type;
	}

	/**
	 * isRefresh drops the current rows before appending. A null or empty batch appends nothing and,
	 * without isRefresh, does not call notifyDataSetChanged.
	 */
	public void updateVideos(List<CommunityHotVideoByTypeIdData.VlistEntity> newVideoList, boolean isRefresh){
		if (isRefresh){
			videoList.clear();
			notifyDataSetChanged();
		}
		if (newVideoList != null && newVideoList.size() > 0){
			videoList.addAll(newVideoList);
			notifyDataSetChanged();
		}
	}
}
