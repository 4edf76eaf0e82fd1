/*
 * Binds a list of gift tag entries to item_gift_list rows, one entry per row. A null list counts
 * as empty in getCount. getItem returns the entry at the position. Each bind loads the entry's
 * thumbnail through ImageLoader, sets its title, and stores its url and title on the image view.
 * Views are recycled through a TagHolder kept as the view's tag.
 */
package com.telveno.android.viewadapter.operation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.operation.GiftMoreData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GiftTagAdapter extends BaseAdapter {

    List<GiftMoreData.GiftTagsEntity> tags;

    public GiftTagAdapter(List<GiftMoreData.GiftTagsEntity> tags) {
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagHolder holder;
        // A recycled row already holds its TagHolder, so lookups by id happen only when a row is
        // first inflated.
        if (convertView == null) {
            holder = new TagHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_gift_list, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_gift_list);
            holder.image = (UrlImageView) convertView.findViewById(R.id.uiv_gift_list);
            convertView.setTag(holder);
        } else {
            holder = (TagHolder) convertView.getTag();
        }
        // Every field is rebound on each call, so a recycled row never shows another entry's text
        // or image.
        GiftMoreData.GiftTagsEntity tag = tags.get(position);
        ImageLoader.getInstance().displayImage(tag.getThumb(), holder.image, DisplayOptions.displayOptionsRounded10);
        holder.title.setText(tag.getTitle());
        holder.image.setUrl(tag.getUrl());
        holder.image.setData(tag.getTitle());
        return convertView;
    }

    class TagHolder {
        UrlImageView image;
        TextView title;
    }
}
