/*
 * Shows one row per FamousBrandRecommendData.ListEntity in a top-10 brand list. Each row's ad_name
 * and ad_title fill two text views, ad_link is stored on the background image and ad_code is
 * loaded into it as an image URL. Every row's logo is loaded from the same fixed URL with rounded
 * display options. Views are created once and cached in a Top10ViewHolder through the view tag.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.CircleProgress;
import com.telveno.android.component.customview.UrlResizeImageView;
import com.telveno.android.data.operation.FamousBrandRecommendData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FamousBrandTop10Adapter extends BaseAdapter {

    private List<FamousBrandRecommendData.ListEntity> brandList;
    public FamousBrandTop10Adapter(Context context, List<FamousBrandRecommendData.ListEntity> brandList) {
        this.brandList = brandList;
    }

    @Override
    public int getCount() {
        // A null list yields no rows.
        return brandList == null ? 0 : brandList.size();
    }

    @Override
    public Object getItem(int position) {
        return brandList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Top10ViewHolder holder = null;
        // A new row is inflated once and its views cached; a recycled row reads them back from the
        // tag.
        if (convertView == null) {
            holder = new Top10ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.operation_flagshiptop10_item, null);
            holder.bgImage = (UrlResizeImageView) convertView.findViewById(R.id.iv_top10_bg);
            holder.chNameText = (TextView) convertView.findViewById(R.id.tv_top10_ch);
            holder.enNameText = (TextView) convertView.findViewById(R.id.tv_top10_en);
            holder.logoImage = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.progressView = (CircleProgress) convertView.findViewById(R.id.pb_top10);
            convertView.setTag(holder);
        } else {
            holder = (Top10ViewHolder) convertView.getTag();
        }
        FamousBrandRecommendData.ListEntity brand = brandList.get(position);
        holder.chNameText.setText(brand.getAd_name());
        holder.enNameText.setText(brand.getAd_title());
        holder.bgImage.setUrl(brand.getAd_link());
        // The background keeps the ad link and loads ad_code as its image URL, rebound on every
        // call so recycled rows show the current entry.
        ImageLoader.getInstance().displayImage(brand.getAd_code(), holder.bgImage, DisplayOptions.displayOptionsBasic);
        // The logo source does not depend on position, so every row shows the same logo.
        ImageLoader.getInstance().displayImage("http://c.hiphotos.baidu.com/image/pic/item/64380cd7912397dda343cf7c5e82b2b7d0a2878b.jpg"
                , holder.logoImage, DisplayOptions.displayOptionsRounded59);
        return convertView;
    }

    /**
     * Row views cached in the convertView tag so recycled rows skip findViewById.
     */
    public class Top10ViewHolder {
        public UrlResizeImageView bgImage;
        public TextView chNameText;
        public TextView enNameText;
        public ImageView logoImage;
        public CircleProgress progressView;
        public boolean checked = false;
    }
}
