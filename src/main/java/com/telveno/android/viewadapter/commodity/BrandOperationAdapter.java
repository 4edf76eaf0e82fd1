/*
 * Grid adapter for brand ad tiles: each tile loads the ad image from ad_code and shows ad_name
 * beneath it. A tile is one of two kinds, chosen by its name. Ordinary link tiles hand the ad link
 * and name to their UrlImageView. The single name matched in getView instead forwards its click to
 * the static allBrandLayout of BrandOperationFragment. BrandRecommendAdapter creates one of these
 * per section for its nested grid.
 */
package com.telveno.android.viewadapter.commodity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.commodity.BrandRecommendData_V2;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.fragment.commodity.BrandOperationFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BrandOperationAdapter extends BaseAdapter {
    private Context context;
    List<BrandRecommendData_V2.AdBean> list;

    public BrandOperationAdapter(Context context, List<BrandRecommendData_V2.AdBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Items and ids are not used; rows are driven only by position into list.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_gradview_fragment_brand_operation_recommend_item, null);
            holder = new ViewHolder();
            holder.imageView = (UrlImageView) view.findViewById(R.id.item_image_brand_operation);
            holder.brandNameText = (TextView) view.findViewById(R.id.tv_brand_name_operation);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ImageLoader.getInstance().displayImage(list.get(position).getAd_code(), holder.imageView, DisplayOptions.displayOptionsBasic);
        // The string match is exact, and only that name gets the forwarding click listener.
        // BrandOperationFragment.allBrandLayout must already be set by the time the tile is
        // tapped.
        if ("更多品牌".equals(list.get(position).getAd_name())) {
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BrandOperationFragment.allBrandLayout.performClick();
                }
            });
        } else {
            // Ordinary tiles give the link and display name to UrlImageView, which carries them
            // for its own tap handling.
            holder.imageView.setUrl(list.get(position).getAd_link());
            holder.imageView.setData(list.get(position).getAd_name());
        }
        holder.brandNameText.setText(list.get(position).getAd_name());
        return view;
    }

    class ViewHolder {
        UrlImageView imageView;
        TextView brandNameText;
    }
}
