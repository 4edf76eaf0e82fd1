/*
 * Grid adapter for overseas hot-brand banners; each cell is a single image loaded from the entry's
 * ad_code, with the entry's ad_link stored on the view as its url. Cells are inflated once and
 * reused through a holder in the view's tag.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telveno.android.R;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.operation.OverseaADBean;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OverseaBrandAdapter extends BaseAdapter {
    List<OverseaADBean> list;

    public OverseaBrandAdapter(Context context, List<OverseaADBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is the cell count.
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        BrandHolder holder = null;

        if (convertView == null) {
            // Inflated with the parent's context.
            convertView = View.inflate(parent.getContext(), R.layout.item_gradview_activity_oversea_brand_hot_item, null);
            holder = new BrandHolder();
            holder.ivImage  = (UrlImageView)convertView.findViewById(R.id.item_image);
            convertView.setTag(holder);
        } else {
            holder = (BrandHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(list.get(position).getAd_code(), holder.ivImage
                , DisplayOptions.displayOptionsBasic);
        // The url is set on every bind, so a reused cell always carries the link of its current
        // entry.
        holder.ivImage.setUrl(list.get(position).getAd_link());

        return convertView;
    }

    class BrandHolder {
        UrlImageView ivImage;
    }
}
