/*
 * Supplies a list or grid widget with one brand logo image per entry of brandList, loading each
 * logo URL through the Universal Image Loader. Rows are recycled with the convertView tag holder
 * pattern.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telveno.android.R;
import com.telveno.android.data.operation.BrandRecommendData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BrandRecommendImageAdapter extends BaseAdapter {

    private Context context;
    private List<BrandRecommendData.BrandRecommend> brandList;
    public BrandRecommendImageAdapter(Context context, List<BrandRecommendData.BrandRecommend> brandList) {
        this.context = context;
        this.brandList = brandList;
    }

    @Override
    public int getCount() {
        // A null or empty list yields no rows.
        return (brandList != null && brandList.size() > 0) ? brandList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is exposed; only getView reads brandList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder = null;
        // A new row is inflated once and its holder cached in the tag; a recycled row reuses that
        // holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_brand_recommend_adapter, null);
            holder = new ImageViewHolder();
            holder.logoImage = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        // The logo is loaded on every call, so a recycled row always shows the logo of its current
        // position.
        ImageLoader.getInstance().displayImage(brandList.get(position).getBrand_logo(), holder.logoImage, DisplayOptions.displayOptionsBasic);
        return  convertView;
    }

    private class ImageViewHolder{
        ImageView logoImage;
    }
}
