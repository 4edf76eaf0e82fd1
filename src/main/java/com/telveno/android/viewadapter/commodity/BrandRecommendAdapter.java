/*
 * List adapter for brand recommendation sections, where each row is built from one inner list of
 * ads. The first ad of a group fills the row header: thumbnail, name, English title and link
 * target. The remaining ads go into a nested CustomGridView backed by a fresh
 * BrandOperationAdapter. refreshAdapters then notifies the most recently created grid adapter and
 * this adapter.
 */
package com.telveno.android.viewadapter.commodity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.CustomGridView;
import com.telveno.android.component.customview.UrlResizeImageView;
import com.telveno.android.data.commodity.BrandRecommendData_V2;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BrandRecommendAdapter extends BaseAdapter {
    private Context context;
    private List<List<BrandRecommendData_V2.AdBean>> list;

    /**
     * Replaced on every getView, so it refers only to the grid adapter of the last row bound, not
     * to every visible row.
     */
    private BrandOperationAdapter operationAdapter;
    public BrandRecommendAdapter(Context context, List<List<BrandRecommendData_V2.AdBean>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null outer list means no rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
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
            view = View.inflate(context, R.layout.item_listview_fragment_brand_recommend_v2, null);
            holder = new ViewHolder();
            holder.thumbImage = (UrlResizeImageView) view.findViewById(R.id.iv_thumb_brand_v2);
            holder.nameText = (TextView) view.findViewById(R.id.tv_brand_name_v2);
            holder.nameEnText=(TextView)view.findViewById(R.id.tv_brand_name_en_v2);
            holder.gridView = (CustomGridView) view.findViewById(R.id.gridview_brand_recommend_v2);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        List<BrandRecommendData_V2.AdBean> adBeen = list.get(position);
        // Each group must hold at least one ad; an empty inner list throws here because the header
        // is read from index 0.
        BrandRecommendData_V2.AdBean adBean = adBeen.get(0);
        ImageLoader.getInstance().displayImage(adBean.getAd_code(), holder.thumbImage, DisplayOptions.displayOptionsBasic);
        holder.nameText.setText(adBean.getAd_name());
        // ad_title feeds the English name line under the header name.
        holder.nameEnText.setText(adBean.getAd_title());
        holder.thumbImage.setUrl(adBean.getAd_link());
        holder.thumbImage.setData(adBean.getAd_name());

        // The first bean is the header; the rest fill the grid
        List<BrandRecommendData_V2.AdBean> trueData = new ArrayList<>();
        // Copies indexes 1 onward: for example, a group of 5 ads gives 1 header and a 4-tile grid,
        // and a group of one ad gives an empty grid.
        for (int i = 1; i < adBeen.size(); i++) {
            trueData.add(adBeen.get(i));
        }
        // A new grid adapter is created on each bind, so the nested grid is rebuilt whenever its
        // row is rebound.
        operationAdapter = new BrandOperationAdapter(context, trueData);
        holder.gridView.setAdapter(operationAdapter);

        return view;
    }

    /**
     * operationAdapter is only set in getView, so at least one row must have been bound before
     * this is called.
     */
    public void refreshAdapters() {
        operationAdapter.notifyDataSetChanged();
        notifyDataSetChanged();
    }
    class ViewHolder {
        UrlResizeImageView thumbImage;
        TextView nameText;
        TextView nameEnText;
        CustomGridView gridView;
    }
}
