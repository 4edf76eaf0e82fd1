/*
 * Lists recorded live videos with their creation time and duration and marks one of them as
 * selected. setSelectedIndex moves the mark and refreshes the list. getVid returns the vid at the
 * same index that getView highlights, so callers read back the choice the user sees.
 */
package com.telveno.android.viewadapter.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telveno.android.R;
import com.telveno.android.data.community.LiveVidListData;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.viewadapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 *已录制直播视频列表适配器.
 */

public class VideoSelectAdapter extends BaseAdapter {
    private List<LiveVidListData.ListEntity> videos = new ArrayList<>();

    /**
     * Starts at 0, so the first video is marked before any tap.
     */
    private int selectedIndex = 0;

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder(parent.getContext(), convertView, parent,
                    R.layout.item_select_video);
            convertView = viewHolder.getItemView();
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LiveVidListData.ListEntity data = videos.get(position);
        if (data != null) {
            // The creation time is formatted with the yyyy-MM-dd HH:mm:ss pattern; the duration is
            // parsed with Long.valueOf before formatting, so it must be numeric text.
            viewHolder.setText2(R.id.tv_data, DateUtils2.formatTimestampString(data.getCreated(),"yyyy-MM-dd HH:mm:ss"));
            viewHolder.setText2(R.id.tv_time, DateUtils2.formatDuration(Long.valueOf(data.getDuration())));
            // The selected state is set on every bind, so a recycled row does not keep an earlier
            // mark.
            if (selectedIndex == position) {
                viewHolder.findView(R.id.iv_box).setSelected(true);
            } else {
                viewHolder.findView(R.id.iv_box).setSelected(false);
            }
        }
        return convertView;
    }


    /**
     * Unlike the other setters in this package, isClear clears even when the new list is null, so
     * setVideos(null, true) empties the list; the view is always refreshed.
     */
    public void setVideos(List<LiveVidListData.ListEntity> videos, boolean isClear) {
        if(isClear){
            this.videos.clear();
        }
        if (videos != null) {
            this.videos.addAll(videos);
        }
        notifyDataSetChanged();
    }
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
    public LiveVidListData.ListEntity getVideo(int position) {
        return videos.get(position);
    }

    public String getVid(){
        // Reads the entry at selectedIndex, so it needs selectedIndex to point inside the current
        // list.
        return videos.get(selectedIndex).getVid();
    }
}
