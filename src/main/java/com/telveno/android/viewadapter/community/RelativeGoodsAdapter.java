/*
 * Lists related goods and adds one extra row at the end that shows a button instead of a product;
 * the button opens SearchActivity2Fragmnet with type "video". Both kinds of row share one inflated
 * layout, and getView picks which of its two sections to show by comparing the position with the
 * goods count.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.community.SelectRelativeGoodsData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.search.SearchActivity2Fragmnet;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联商品列表适配器.
 */

public class RelativeGoodsAdapter extends BaseAdapter {
    private List<SelectRelativeGoodsData> goodsList = new ArrayList<>();
    private Context mContext;

    public RelativeGoodsAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // The count is always one more than the number of goods, so with no goods only the button
        // row shows.
        if (goodsList == null || goodsList.size() == 0) {
            return 1;
        }
        return goodsList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        if (convertView == null) {
            holder = new GoodsViewHolder();
            convertView = View.inflate(mContext, R.layout.item_listview_community_activity_select_relative_goods, null);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content_relative);
            holder.buttonLayout = (LinearLayout) convertView.findViewById(R.id.ll_button_relative);
            holder.thumbView = (ImageView) convertView.findViewById(R.id.iv_thumb_relative_goods);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title_relative_goods);
            holder.brandView = (TextView) convertView.findViewById(R.id.tv_brand_relative_goods);
            holder.attrsView = (TextView) convertView.findViewById(R.id.tv_attrs_relative_goods);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        // Positions below the goods count are products, and the position equal to the count is the
        // button row; e.g. with 3 goods, position 3 shows the button.
        if (position < goodsList.size()) {
            SelectRelativeGoodsData data = goodsList.get(position);
            if (data != null) {
                ImageLoader.getInstance().displayImage(data.getThumb(), holder.thumbView, DisplayOptions.displayOptionsBasic);
                holder.titleView.setText(data.getTitle());
                holder.brandView.setText(data.getBrand_name());
                holder.attrsView.setText(data.getProperties_sku());
            }
            // Both sections are set on every bind, because a recycled view may last have shown the
            // other kind of row.
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.buttonLayout.setVisibility(View.GONE);
        } else {
            holder.contentLayout.setVisibility(View.GONE);
            holder.buttonLayout.setVisibility(View.VISIBLE);
            // A new listener is attached each time the button row is bound; it starts the search
            // screen from the Context given to the constructor.
            holder.buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, SearchActivity2Fragmnet.class);
                    intent.putExtra("type", "video");
                    mContext.startActivity(intent);
                }
            });
        }


        return convertView;
    }

    /**
     * A null list leaves the data unchanged even with isClear true, but the view is still
     * refreshed.
     */
    public void setGoods(List<SelectRelativeGoodsData> goodsList, boolean isClear) {
        if (goodsList != null) {
            if (isClear) {
                this.goodsList.clear();
            }
            this.goodsList.addAll(goodsList);
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views so both row kinds can reuse one inflated layout without calling
     * findViewById again.
     */
    class GoodsViewHolder {
        LinearLayout contentLayout;
        LinearLayout buttonLayout;
        ImageView thumbView;
        TextView titleView;
        TextView brandView;
        TextView attrsView;
    }

}
