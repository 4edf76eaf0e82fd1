/*
 * Lays out recommended products two per row, left and right. When a half is tapped, it passes that
 * product's id to the listener set through setOnRecommendClickListener. getCount and getView share
 * one rule: row n shows entries 2n and 2n+1, so a list with an odd length leaves the last row's
 * right half hidden. Images load through the shared ImageLoader with default display options, and
 * titles and prices come from the same list. The click handlers call the listener directly, so it
 * has to be set before the user taps.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.GoodsDetailRecommendData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GoodsDetailRecommendAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as null until setOnRecommendClickListener is called, and is read only inside the
     * click handlers built in getView.
     */
    private OnRecommendClickListener clickListener;
    private List<GoodsDetailRecommendData.Recommend> recommendList;

    public GoodsDetailRecommendAdapter(Context context, List<GoodsDetailRecommendData.Recommend> recommendList){
        this.context = context;
        this.recommendList = recommendList;
    }

    @Override
    public int getCount() {
        // 每行显示左右两个商品
        if (recommendList != null && recommendList.size()>0){
            // The row count rounds up: 7 products give 4 rows, and 6 give 3.
            return (recommendList.size()+1)/2;
        }else {
            return 0;
        }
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
    public View getView( final int position, View convertView, ViewGroup parent) {
        RecommendViewHolder holder;
        if (convertView == null) {
            // Both halves' views are found once per new row and cached in the holder.
            convertView = View.inflate(context, R.layout.item_new_good_detial_list_adapter, null);
            holder = new RecommendViewHolder();
            holder.leftImage = (ImageView) convertView.findViewById(R.id.iv_image_left);
            holder.leftTitle = (TextView) convertView.findViewById(R.id.tv_title_left);
            holder.leftPrice = (TextView) convertView.findViewById(R.id.tv_price_left);
            holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.ll_left);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.iv_image_right);
            holder.rightTitle = (TextView) convertView.findViewById(R.id.tv_title_right);
            holder.rightPrice = (TextView) convertView.findViewById(R.id.tv_price_right);
            holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.ll_right);
            convertView.setTag(holder);
        } else {
            holder = (RecommendViewHolder) convertView.getTag();
        }
        // The left slot always exists. Since n is less than the row count, 2n is at most size
        // minus 1. For example, with 7 products the last row is 3 and reads index 6.
        ImageLoader.getInstance().displayImage(recommendList.get(position * 2).getThumb(), holder.leftImage, DisplayOptions.DEFAULT_OPTIONS);
        holder.leftTitle.setText(recommendList.get(position * 2).getBrand_name());
        holder.leftPrice.setText("¥ " + recommendList.get(position * 2).getProduct_price());
        // Guards the right slot. For 7 products, row 3 would read index 7, which is past the end,
        // so the right half is hidden and its click handler cleared.
        if (position*2+1 < recommendList.size()) {
            // Made visible again because a recycled row may have been hidden as an odd last row.
            holder.rightLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(recommendList.get(position * 2 + 1).getThumb(), holder.rightImage, DisplayOptions.DEFAULT_OPTIONS);
            holder.rightTitle.setText(recommendList.get(position * 2 + 1).getBrand_name());
            holder.rightPrice.setText("¥ " + recommendList.get(position * 2 + 1).getProduct_price());
            holder.rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The product id is read from the list at tap time, not at bind time.
                    clickListener.onProductClick(recommendList.get(position * 2 + 1).getProduct_id());
                }
            });
        } else {
            // INVISIBLE keeps the right half's space in the row, so the left item stays in its
            // place.
            holder.rightLayout.setVisibility(View.INVISIBLE);
            holder.rightLayout.setOnClickListener(null);
        }
        // A new left handler is attached on every bind, so a recycled row reports the product for
        // its current position.
        holder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onProductClick(recommendList.get(position * 2).getProduct_id());
            }
        });
        return convertView;
    }

    private class RecommendViewHolder {
        ImageView leftImage;
        TextView leftTitle;
        TextView leftPrice;

        ImageView rightImage;
        TextView rightTitle;
        TextView rightPrice;

        LinearLayout leftLayout;
        LinearLayout rightLayout;
    }

    /**
     * Stores the listener that both halves' click handlers will call.
     */
    public void setOnRecommendClickListener(OnRecommendClickListener listener){
        this.clickListener = listener;
    }

    /**
     * Receives the product id of the tapped half, taken from the entry's getProduct_id().
     */
    public interface OnRecommendClickListener{
        void onProductClick(String product_id);
    }

}
