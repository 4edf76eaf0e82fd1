/*
 * Holds the image, title, price and clickable container views of one item_goods_video row for
 * ProductAdapter, looked up once when the holder is made.
 */
package com.telveno.android.viewadapter.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;

class ProductViewHolder extends RecyclerView.ViewHolder {

    ImageView image;
    TextView title;
    TextView price;
    RelativeLayout container;

    public ProductViewHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.iv_goods);
        title = (TextView) itemView.findViewById(R.id.tv_goods_title);
        price = (TextView) itemView.findViewById(R.id.tv_goods_price);
        // The view is cast to RelativeLayout, so real_goodsvideo in the layout must be one.
        container = (RelativeLayout) itemView.findViewById(R.id.real_goodsvideo);
    }

}
