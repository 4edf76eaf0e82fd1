/*
 * Shows a product list as rows of two cards each: row n holds products 2n and 2n+1. getView
 * inflates or reuses one two-card layout and fills each side with the image, brand names, prices,
 * sold-out icon and promotion tag. It also wires taps to open the product detail screen. setData
 * supplies both the list and the context used for inflation, and a non-null list must be set
 * before any row is drawn.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.ShopbagData;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShopbagGridAdapter extends BaseAdapter {
    /**
     * Null until setData is called, in which case getCount reports no rows.
     */
    private List<ShopbagData> list;
    private Context context;

    @Override
    public int getCount() {
        // Rounds up so an odd count still gets a last row: 5 products give (5+1)/2 = 3 rows, and 4
        // give 2.
        return list == null ? 0:(list.size()+1)/2;
    }

    @Override
    public Object getItem(int position) {
        // Each row is a pair, so no single object is returned here. Products are read through list
        // indexes instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridViewHolder holder = null;
        // Views are looked up once per inflated layout and kept in the tag, so reused rows skip
        // findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_brand_default_adapter_three, null);
            holder = new GridViewHolder();
            holder.leftImage = (ImageView) convertView.findViewById(R.id.iv_image_left);
            holder.leftActivityTag = (TextView) convertView.findViewById(R.id.tv_activity_left);
            holder.leftSoldOutIcon = (ImageView) convertView.findViewById(R.id.iv_none_left);
            holder.leftFontTag = (TextView) convertView.findViewById(R.id.tv_ziti_left);
            holder.leftBrandEn = (TextView) convertView.findViewById(R.id.tv_name_left);
            holder.leftBrandCn = (TextView) convertView.findViewById(R.id.tv_des_left);
            holder.leftPrice = (TextView) convertView.findViewById(R.id.tv_price_left);
            holder.leftMarketPrice = (TextView) convertView.findViewById(R.id.tv_price_second_left);
            holder.rl_left = (RelativeLayout) convertView.findViewById(R.id.rl_left);

            holder.rightImage = (ImageView) convertView.findViewById(R.id.iv_image_right);
            holder.rightActivityTag = (TextView) convertView.findViewById(R.id.tv_activity_right);
            holder.rightSoldOutIcon = (ImageView) convertView.findViewById(R.id.iv_none_right);
            holder.rightFontTag = (TextView) convertView.findViewById(R.id.tv_ziti_right);
            holder.rightBrandEn = (TextView) convertView.findViewById(R.id.tv_name_right);
            holder.rightBrandCn = (TextView) convertView.findViewById(R.id.tv_des_right);
            holder.rightPrice = (TextView) convertView.findViewById(R.id.tv_price_right);
            holder.rightMarketPrice = (TextView) convertView.findViewById(R.id.tv_price_second_right);
            holder.rl_right = (RelativeLayout) convertView.findViewById(R.id.rl_right);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }


        // The left index is always in range: for every row getCount reports, position * 2 is at
        // most list.size() - 1.
        ImageLoader.getInstance().displayImage(list.get(position * 2).getProduct_thumb(),holder.leftImage, DisplayOptions.displayOptionsBasic);
        holder.leftBrandEn.setText(list.get(position * 2).getBrand_en_name());
        holder.leftBrandCn.setText(list.get(position * 2).getBrand_cn_name());
        // Prices show as whole numbers after a yen sign, so "299.00" is displayed as ¥299.
        holder.leftPrice.setText("\u00A5" + stripDecimals(list.get(position * 2).getProduct_price()));
        if (!TextUtils.isEmpty(list.get(position * 2).getMarket_price())) {
            // The strike-through flag is added to the existing paint flags so the market price
            // reads as crossed out.
            holder.leftMarketPrice.setPaintFlags(holder.leftMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.leftMarketPrice.setText("\u00A5" + stripDecimals(list.get(position * 2).getMarket_price()));
        } else {
            holder.leftMarketPrice.setText("");
        }
        // An empty or "0" stock count shows the sold-out icon.
        if (TextUtils.isEmpty(list.get(position * 2).getProduct_number()) || "0".equals(list.get(position * 2).getProduct_number())) {
            holder.leftSoldOutIcon.setVisibility(View.VISIBLE);
        } else {
            holder.leftSoldOutIcon.setVisibility(View.GONE);
        }
        if ("1".equals(list.get(position * 2).getIs_promote())) {
            holder.leftActivityTag.setVisibility(View.VISIBLE);
            holder.leftActivityTag.setText("活动");
        } else {
            holder.leftActivityTag.setVisibility(View.GONE);
        }

        // The right card exists only when 2n+1 is in range. With 5 products, row 2 would need
        // index 5, so its right card is made INVISIBLE, which keeps its space in the row.
        if (position * 2 + 1 < list.size()) {
            holder.rl_right.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(list.get(position * 2 + 1).getProduct_thumb(),holder.rightImage, DisplayOptions.displayOptionsBasic);
            holder.rightBrandEn.setText(list.get(position * 2 + 1).getBrand_en_name());
            holder.rightBrandCn.setText(list.get(position * 2 + 1).getBrand_cn_name());
            holder.rightPrice.setText("\u00A5" + stripDecimals(list.get(position * 2 + 1).getProduct_price()));
            if (!TextUtils.isEmpty(list.get(position * 2 + 1).getMarket_price())) {
                holder.rightMarketPrice.setPaintFlags(holder.rightMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.rightMarketPrice.setText("\u00A5" + stripDecimals(list.get(position * 2 + 1).getMarket_price()));
            } else {
                holder.rightMarketPrice.setText("");
            }
            if (TextUtils.isEmpty(list.get(position * 2 + 1).getProduct_number()) || "0".equals(list.get(position * 2 + 1).getProduct_number())) {
                holder.rightSoldOutIcon.setVisibility(View.VISIBLE);
            } else {
                holder.rightSoldOutIcon.setVisibility(View.GONE);
            }
            if ("1".equals(list.get(position * 2 + 1).getIs_promote())) {
                holder.rightActivityTag.setVisibility(View.VISIBLE);
                holder.rightActivityTag.setText("活动");
            } else {
                holder.rightActivityTag.setVisibility(View.GONE);
            }
            // Listeners are set again on every bind because a reused row may now show different
            // products.
            holder.rl_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProduct(position * 2 + 1);
                }
            });
        } else {
            holder.rl_right.setVisibility(View.INVISIBLE);
        }

        holder.rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProduct(position * 2);
            }
        });

        return convertView;
    }

    /**
     * The argument is an index into list, not a row index.
     */
    private void openProduct(int position) {
        String product_id = list.get(position).getProduct_id();
        Intent intent = new Intent(context, NewGoodDetailsActivity.class);
        intent.putExtra("id", product_id);
        AppManager.getInstance().currentActivity().startActivity(intent);
    }

    /**
     * Keeps everything before the first dot: "129.50" becomes "129", and "80" stays "80". The
     * input must not be null.
     */
    private String stripDecimals(String number) {
        number = number.contains(".") ? number.substring(0, number.indexOf(".")) : number;
        return number;
    }

    /**
     * Replaces the list reference and the context, then asks the grid to redraw.
     */
    public void setData(List<ShopbagData> list, Context context) {
        this.list = list;
        this.context = context;
        notifyDataSetChanged();
    }

    private class GridViewHolder {
        ImageView leftImage;
        TextView leftActivityTag;
        ImageView leftSoldOutIcon;
        TextView leftFontTag;
        TextView leftBrandEn;
        TextView leftBrandCn;
        TextView leftPrice;
        TextView leftMarketPrice;

        ImageView rightImage;
        TextView rightActivityTag;
        ImageView rightSoldOutIcon;
        TextView rightFontTag;
        TextView rightBrandEn;
        TextView rightBrandCn;
        TextView rightPrice;
        TextView rightMarketPrice;
        RelativeLayout rl_left, rl_right;
    }

}
