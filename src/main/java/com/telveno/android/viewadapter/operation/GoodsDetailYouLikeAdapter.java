/*
 * Lays out "you like" products two per row in the same row layout as the recommend list. When a
 * half is tapped, it passes that product's id to the listener set through
 * setOnProductClickListener. Row n shows entries 2n and 2n+1, and getCount rounds up so an
 * odd-length list still gets a final row with only a left item. Images load through the shared
 * ImageLoader with default options. The handlers call the listener directly, so it has to be set
 * before any tap.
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

public class GoodsDetailYouLikeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as null until setOnProductClickListener is called, and is used only inside the click
     * handlers built in getView.
     */
    private OnProductClickListener clickListener;
    private List<GoodsDetailRecommendData.You_like> youLikeList;

    public GoodsDetailYouLikeAdapter(Context context, List<GoodsDetailRecommendData.You_like> youLikeList){
        this.context = context;
        this.youLikeList = youLikeList;
    }

    @Override
    public int getCount() {
        // 每行显示左右两个商品
        if (youLikeList != null && youLikeList.size()>0){
            // Rounds up: 5 products give 3 rows, and 4 give 2.
            return (youLikeList.size()+1)/2;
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
        YouLikeViewHolder holder;
        if (convertView == null) {
            // Both halves' child views are looked up once per new row and cached in the holder.
            convertView = View.inflate(context, R.layout.item_new_good_detial_list_adapter, null);
            holder = new YouLikeViewHolder();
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
            holder = (YouLikeViewHolder) convertView.getTag();
        }
        // The left slot is always in range. With 5 products, the last row is 2 and reads index 4.
        ImageLoader.getInstance().displayImage(youLikeList.get(position * 2).getThumb(), holder.leftImage, DisplayOptions.DEFAULT_OPTIONS);
        holder.leftTitle.setText(youLikeList.get(position * 2).getBrand_name());
        holder.leftPrice.setText("¥ " + youLikeList.get(position * 2).getProduct_price());
        // The right slot is filled only when entry 2n+1 exists. With 5 products, row 2 would need
        // index 5, so its right half is hidden and its click handler cleared.
        if (position*2+1 < youLikeList.size()) {
            // Visibility is restored because a recycled row may have been hidden as the odd last
            // row.
            holder.rightLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(youLikeList.get(position * 2 + 1).getThumb(), holder.rightImage, DisplayOptions.DEFAULT_OPTIONS);
            holder.rightTitle.setText(youLikeList.get(position * 2 + 1).getBrand_name());
            holder.rightPrice.setText("¥ " + youLikeList.get(position * 2 + 1).getProduct_price());
            holder.rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is looked up from the list when the tap happens, using the captured
                    // position.
                    clickListener.onProductClick(youLikeList.get(position * 2 + 1).getProduct_id());
                }
            });
        } else {
            // INVISIBLE, not GONE, so the empty right half still takes its space and the left item
            // keeps its place.
            holder.rightLayout.setVisibility(View.INVISIBLE);
            holder.rightLayout.setOnClickListener(null);
        }
        // The left handler is rebuilt on every bind so a recycled row reports the product for its
        // new position.
        holder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onProductClick(youLikeList.get(position * 2).getProduct_id());
            }
        });
        return convertView;
    }

    private class YouLikeViewHolder {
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
     * Stores the listener that both halves' click handlers call.
     */
    public void setOnProductClickListener(OnProductClickListener listener){
        this.clickListener = listener;
    }

    /**
     * Receives the product id of the tapped half, taken from the entry's getProduct_id().
     */
    public interface OnProductClickListener{
        void onProductClick(String product_id);
    }

}
