/*
 * Lists the user's videos in item_comminity_myvideo_bystatus rows. Each row shows hour:minute, a
 * period label with the full date, a watch count, type name, title, remark and a thumbnail. Data
 * arrives through setData, and setSelectMode sets the public flag that shows or hides each row's
 * check box. Check state lives on each bean: the click listener flips it and redraws the list so
 * every row rebinds from the beans.
 */
package com.telveno.android.viewadapter.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.community.CommunityMyVideoData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.CommunityMyVideoActivity;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *      个人中心我的视频
 */
public class CommunityMyVideoAdapter2 extends BaseAdapter {

    /**
     * Public and mutable; read by position in getView and in the check listener.
     */
    public List<CommunityMyVideoData.ListBean> videos= new ArrayList<CommunityMyVideoData.ListBean>();
    private final CommunityMyVideoActivity activity;
    /**
     * Scratch value set during each getView call; it carries nothing from one row to the next.
     */
    private long updateTime;
    public boolean flag = false;

    public CommunityMyVideoAdapter2(CommunityMyVideoActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public int getCount() {
        return videos ==  null ? 0 : videos.size();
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

        VideoViewHolder holder;
        if(convertView == null){

            holder = new VideoViewHolder();
            convertView = View.inflate(activity,R.layout.item_comminity_myvideo_bystatus, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time01_community_myvideobystatus);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_time02_community_myvideobystatus);
            holder.seenView = (TextView) convertView.findViewById(R.id.tv_seenum_community_myvideobystatus);
            holder.title = (TextView) convertView.findViewById(R.id.description_community_myvideobystatus);
            holder.remark = (TextView) convertView.findViewById(R.id.title_community_myvideobystatus);
            holder.type = (TextView) convertView.findViewById(R.id.tv_type_community_myvideobystatus);
            holder.thumb = (ImageView) convertView.findViewById(R.id.img_community_myvideobystatus);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.fashion_checkbox);
            // Set to GONE rather than INVISIBLE, so outside select mode the box takes no space in
            // the row.
            holder.checkBox.setVisibility(View.GONE);
            convertView.setTag(holder);
        }
        else{
            holder = (VideoViewHolder) convertView.getTag();
        }

        // position is always below videos.size(), because getCount reports that size.
        CommunityMyVideoData.ListBean bean = videos.get(position);
        holder.title.setText(StringUtil.formatString(bean.getTitle()));
        String update_time = bean.getUpdate_time();
        // update_time may carry a fractional part, and only the part before the first dot is
        // parsed, so "1500000000.25" becomes 1500000000. The dot is escaped because split takes a
        // regular expression. Text with no dot is parsed whole. In either case, non-numeric text
        // throws NumberFormatException.
        if(update_time.contains(".")){
            updateTime = Long.parseLong(update_time.split("\\.")[0]);
        }else{
            updateTime = Long.parseLong(update_time);
        }

        String date = DateUtils2.formatTimestamp(updateTime,"yyyy/MM/dd");
        String time = DateUtils2.formatTimestamp(updateTime, "HH:mm");
        // The period label is derived from the formatted hour:minute string by DateUtils2.getAmPm.
        String type = DateUtils2.getAmPm(time);
        holder.timeView.setText(time);
        // The date line reads as a dash, the period label, a dash, then the year/month/day text.
        holder.dateView.setText(" - "+ type +" - " + date);
        // Appends a fixed suffix to the watch count.
        holder.seenView.setText(bean.getWatch_number() + " 人已观看");
        holder.type.setText(bean.getType_name());
        holder.title.setText(bean.getTitle());
        holder.remark.setText(bean.getRemark());
        ImageLoader.getInstance().displayImage(StringUtil.formatString(bean.getThumb()), holder.thumb, DisplayOptions.DEFAULT_OPTIONS);
        if(flag){
            holder.checkBox.setVisibility(View.VISIBLE);
        }else{
            holder.checkBox.setVisibility(View.GONE);
        }
        // Restores the bean's state so a recycled row does not keep another item's tick.
        holder.checkBox.setChecked(bean.isCheck());
        holder.checkBox.setTag(position);
        holder.checkBox.setOnClickListener(checkListener);
        return convertView;
    }

    class VideoViewHolder {
        TextView timeView;
        TextView dateView;
        TextView seenView;
        CheckBox checkBox;
        TextView title;
        TextView remark;
        TextView type;
        ImageView thumb;
    }

    /**
     * 设置数据集合
     */
    public void setData(List<CommunityMyVideoData.ListBean> videos, boolean refresh) {
        if (refresh) {
            this.videos.clear();
        }
        if (null != videos && videos.size() > 0) {
            this.videos.addAll(videos);
        }
        notifyDataSetChanged();
    }

    /**
     *   是否是选择模式
     */
    public void setSelectMode(boolean flag){
        this.flag = flag;
        notifyDataSetChanged();
    }

    private View.OnClickListener checkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            CommunityMyVideoData.ListBean bean = videos.get(position);
            if(bean.isCheck()){
                bean.setCheck(false);
            }else{
                bean.setCheck(true);
            }
            // Redraws after flipping so every row rebinds from the beans.
            notifyDataSetChanged();
        }
    };

}
