/*
 * Shows a flash-sale list as one header row with the sale title, followed by one row per product.
 * getCount adds the header to the product count, and getItemViewType marks position 0 as type 0
 * and every other position as type 1. getView inflates or reuses the layout for that type and
 * reads the product at position minus one. The title comes from the FlashPurchaseData passed in,
 * while product rows read the separate product list.
 */
package com.telveno.android.viewadapter.member;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.member.FlashPurchaseData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FlashPurchaseAdapter extends BaseAdapter {
    private Context context;
    private List<FlashPurchaseData.FlashPurchase> flashPurchases;
    private FlashPurchaseData flashPurchaseData;

    public FlashPurchaseAdapter(Context context, List<FlashPurchaseData.FlashPurchase> flashPurchases, FlashPurchaseData flashPurchaseData) {
        this.context = context;
        this.flashPurchases = flashPurchases;
        this.flashPurchaseData = flashPurchaseData;
    }

    @Override
    public int getCount() {
        // With products present the header adds one row, so 3 products give 4 rows; a null or
        // empty list gives no rows at all, header included.
        return flashPurchases != null && flashPurchases.size() > 0 ? flashPurchases.size() + 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null; getItem and getItemId carry no data, so callers can't use them to look up
        // a product.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Together with a type count of 2, this lets the list keep recycled views apart by type,
        // so a header view is never handed to a product row and the tag casts below hold.
        return (position == 0) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimeHolder timeHolder;
        FlashProductHolder productHodler;
        switch (getItemViewType(position)) {
            case 0:
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_flash_purchase_adapter_one, null);
                    timeHolder = new TimeHolder();
                    timeHolder.timeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_time);
                    timeHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
                    convertView.setTag(timeHolder);
                } else {
                    timeHolder = (TimeHolder) convertView.getTag();
                }
                // An empty or null title hides the header layout; because the view may be
                // recycled, the other branch must set it back to VISIBLE.
                if (TextUtils.isEmpty(flashPurchaseData.getTitle())) {
                    timeHolder.timeLayout.setVisibility(View.GONE);
                } else {
                    timeHolder.timeLayout.setVisibility(View.VISIBLE);
                    timeHolder.timeText.setText(flashPurchaseData.getTitle());
                }
                break;
            case 1:
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_flash_purchase_adapter, null);
                    productHodler = new FlashProductHolder();
                    productHodler.bgImage = (ImageView) convertView.findViewById(R.id.iv_bg_flash_purchase);
                    productHodler.topLeftImage = (ImageView) convertView.findViewById(R.id.iv_bg_topleft_flash_purchase);
                    productHodler.productName = (TextView) convertView.findViewById(R.id.tv_product_name);
                    productHodler.discountText = (TextView) convertView.findViewById(R.id.tv_product_discount);
                    productHodler.detailText = (TextView) convertView.findViewById(R.id.tv_product_detail);
                    productHodler.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                    convertView.setTag(productHodler);
                } else {
                    productHodler = (FlashProductHolder) convertView.getTag();
                }
                // Positions are shifted by one to skip the header, so position 1 shows the product
                // at index 0.
                ImageLoader.getInstance().displayImage(flashPurchases.get(position - 1).getSales_thumb(), productHodler.bgImage, DisplayOptions.displayOptionsBasic);
                // Show type "1" picks one corner badge; any other value, null included, picks the
                // other.
                if ("1".equals(flashPurchases.get(position - 1).getShow_type())) {
                    productHodler.topLeftImage.setImageResource(R.mipmap.flash_two);
                } else {
                    productHodler.topLeftImage.setImageResource(R.mipmap.flash_one);
                }
                productHodler.productName.setText(flashPurchases.get(position - 1).getSales_title());
                productHodler.discountText.setText(flashPurchases.get(position - 1).getDiscount_info());
                productHodler.detailText.setText(flashPurchases.get(position - 1).getSales_desc());
                ImageLoader.getInstance().displayImage(flashPurchases.get(position - 1).getSales_logo(), productHodler.icon, DisplayOptions.displayOptionsBasic);
                break;
        }
        return convertView;
    }

    private class TimeHolder {
        RelativeLayout timeLayout;
        TextView timeText;
    }

    private class FlashProductHolder {
        ImageView bgImage;
        ImageView icon;
        ImageView topLeftImage;
        TextView productName;
        TextView discountText;
        TextView detailText;
    }
}
