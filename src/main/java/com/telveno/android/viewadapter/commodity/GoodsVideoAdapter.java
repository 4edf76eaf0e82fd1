/*
 * Binds goods-detail videos to grid cells, each showing a thumbnail, title, publisher nickname and
 * type name. Every text and the image address pass through safeString before use. A missing
 * publisher gives an empty publisher line.
 */
package com.telveno.android.viewadapter.commodity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.ResizeImageView;
import com.telveno.android.data.commodity.GoodsDetailVideoData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Comment: 视频界面的Adapter
 *
 * 
 */
public class GoodsVideoAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null, in which case getCount reports zero rows. The adapter keeps the caller's list
     * by reference.
     */
    List<GoodsDetailVideoData.VideoBean> list;

    public GoodsVideoAdapter(Context context, List<GoodsDetailVideoData.VideoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        VideoViewHolder holder;
        // Views are inflated once per new cell; recycled cells bring their holder back through the
        // view tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gradview_fragment_video, null);
            holder = new VideoViewHolder();
            holder.videoThumb = (ResizeImageView) convertView.findViewById(R.id.uiv_item_community_hot_video);
            holder.title = (TextView) convertView.findViewById(R.id.tv_item_community_title);
            holder.publisherText = (TextView) convertView.findViewById(R.id.tv_item_community_publiser);
            holder.type = (TextView) convertView.findViewById(R.id.tv_item_community_type);
            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }

        GoodsDetailVideoData.VideoBean videoBean = list.get(position);
        //标题
        holder.title.setText(StringUtil.safeString(videoBean.getTitle()));
        //出版人
        GoodsDetailVideoData.VideoBean.PubliserBean publiser = videoBean.getPubliser();
        // The publisher may be absent. Setting empty text in that case clears the name left behind
        // by a recycled cell.
        if (publiser != null) {
            holder.publisherText.setText(StringUtil.safeString(publiser.getNickname()));
        } else {
            holder.publisherText.setText("");
        }
        holder.type.setText(StringUtil.safeString(videoBean.getType_name()));
        //图片
        ImageLoader.getInstance().displayImage(StringUtil.safeString(videoBean.getThumb()), holder.videoThumb, DisplayOptions.displayOptionsBasic);
        return convertView;
    }


    class VideoViewHolder {
        ResizeImageView videoThumb;
        TextView title, publisherText;
        public TextView type;
    }
}
