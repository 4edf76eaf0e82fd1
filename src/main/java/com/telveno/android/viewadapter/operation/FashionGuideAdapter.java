/*
 * Feeds a horizontal RecyclerView of fashion guide products, capped at eleven cells. Positions 0
 * to 9 bind a product's thumbnail, brand and price, and position 10 becomes a "查看更多" cell. Every
 * cell, the more cell included, reports taps to an optional OnItemClickListener with its adapter
 * position, so the listener tells products from the more cell by position.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.HomeOtherData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商城首页时尚指南的横向商品条: 前10个为商品, 之后为"查看更多".
 */
public class FashionGuideAdapter extends RecyclerView.Adapter<FashionGuideAdapter.ViewHolder> {

    private Context context;
    private List<HomeOtherData.FashionGuideEntity.InfoList.ProductInfo> products;
    private OnItemClickListener listener;

    public FashionGuideAdapter(Context context, List<HomeOtherData.FashionGuideEntity.InfoList.ProductInfo> products) {
        this.context = context;
        this.products = products;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Caps the strip at 11 cells: e.g. 25 products give 11 cells (10 products plus the more
        // cell), while 4 products give 4 product cells and no more cell.
        return Math.min(products.size(), 11);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_fashion_product, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Position 10 is the only one that reaches bindMore, and it exists only when there are at
        // least 11 products.
        if (position < 10) {
            bindProduct(holder, products.get(position));
        } else {
            bindMore(holder);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, not captured at bind time, so it follows
                    // the holder's current place in the adapter; it can be NO_POSITION if the item
                    // has been removed.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    private void bindProduct(ViewHolder holder, HomeOtherData.FashionGuideEntity.InfoList.ProductInfo product) {
        // Both binders set the visibility and text of every view, because holders are recycled
        // between product and more cells; skipping one would carry stale state across.
        holder.more.setVisibility(View.GONE);
        holder.image.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(product.getProduct_thumb(), holder.image);
        holder.brand.setText(product.getBrand_name());
        // Prefixes the yen sign and a space, e.g. price 199 shows as "¥ 199".
        holder.price.setText("\u00A5 " + product.getProduct_price());
    }

    private void bindMore(ViewHolder holder) {
        holder.more.setVisibility(View.VISIBLE);
        holder.more.setText("查看更多");
        holder.image.setVisibility(View.GONE);
        holder.brand.setText("");
        holder.price.setText("");
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView brand;
        TextView price;
        TextView more;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
            brand = (TextView) itemView.findViewById(R.id.tv_brand);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            more = (TextView) itemView.findViewById(R.id.tv_more);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
