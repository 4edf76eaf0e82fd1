/*
 * Grid adapter for overseas category tiles; each tile shows an image loaded from ad_code and a
 * name from ad_name, and carries ad_link as the image view's url. On every call, getView inflates
 * a fresh cell instead of taking convertView, then binds the entry at that position.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.operation.OverseaADBean;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OverseaCataAdapter extends BaseAdapter {

    List<OverseaADBean> list;

    public OverseaCataAdapter(Context context,List<OverseaADBean> list){
        this.list = list;
    }
    @Override
    public int getCount() {
        // The list must be non-null; its size is the tile count.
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


        CataHolder holder = null;
        convertView = View.inflate(parent.getContext(), R.layout.item_gradview_activity_oversea_cata_item, null);
        holder =  new CataHolder();
        holder.ivImage  = (UrlImageView)convertView.findViewById(R.id.item_image_cata);
        holder.tvName   = (TextView)convertView.findViewById(R.id.tv_cata_oversea);

        convertView.setTag(holder);
        // The holder is put in the tag and read straight back, so binder and holder are the same
        // object.
        CataHolder binder = (CataHolder) convertView.getTag();

        ImageLoader.getInstance().displayImage(list.get(position).getAd_code(), binder.ivImage
                , DisplayOptions.displayOptionsBasic);
        // The url and the name are set on every call, so each tile shows its own entry.
        binder.ivImage.setUrl(list.get(position).getAd_link());
        binder.tvName.setText(list.get(position).getAd_name());
        return convertView;
    }

    class CataHolder {
        UrlImageView    ivImage;
        TextView        tvName;
    }
}
