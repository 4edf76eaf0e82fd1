/*
 * Holds the four child views of one brand row, looked up once from the item view so that
 * BrandVideoAdapter can fill them on each bind without searching again.
 */
package com.telveno.android.viewadapter.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;

/**
 * 产品
 */

class BrandViewHolder extends RecyclerView.ViewHolder{

    ImageView coverView;//产品图片
    TextView titleView;//产品名称
    TextView priceView;//产品价格
    /**
     * This is the click target that BrandVideoAdapter wires to its item listener.
     */
    RelativeLayout brandLayout;

    public BrandViewHolder(View itemView) {
        super(itemView);
        coverView = (ImageView) itemView.findViewById(R.id.iv_goods);
        titleView = (TextView) itemView.findViewById(R.id.tv_goods_title);
        priceView = (TextView) itemView.findViewById(R.id.tv_goods_price);
        brandLayout = (RelativeLayout) itemView.findViewById(R.id.rela_brand_video);
    }
}
