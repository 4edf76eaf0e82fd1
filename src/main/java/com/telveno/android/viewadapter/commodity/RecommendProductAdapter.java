/*
 * Shows recommended store products two per row, so row r draws list item 2r on the left and 2r+1
 * on the right. getCount rounds up, and getView hides the right half when the list has an odd
 * length. Each half shows a thumbnail, English and Chinese brand names, a whole-number price, a
 * struck-through market price, and stock, promotion and self-pickup markers. Tapping a half calls
 * openProductDetail with that item's flat list index, which starts NewGoodDetailsActivity from the
 * activity AppManager reports as current.
 */
package com.telveno.android.viewadapter.commodity;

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
import com.telveno.android.data.commodity.StoreDetailData;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RecommendProductAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null; getCount then reports no rows.
     */
    private List<StoreDetailData.RecommendStoreProductsBean> list;

    public RecommendProductAdapter(Context context, List<StoreDetailData.RecommendStoreProductsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Rows hold two items, rounded up: 5 items give (5+1)/2 = 3 rows, the last with only a
        // left item; 4 items give 2.
        return list == null ? 0 : (list.size() + 1) / 2;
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
    public View getView(final int position, View view, ViewGroup parent) {
        RecommendProductHolder holder;
        if (view == null) {
            // One inflated row holds both halves; the holder caches all eighteen child views.
            view = View.inflate(context, R.layout.item_brand_default_adapter_three, null);
            holder = new RecommendProductHolder();
            holder.leftImage = (ImageView) view.findViewById(R.id.iv_image_left);
            holder.leftActivityLabel = (TextView) view.findViewById(R.id.tv_activity_left);
            holder.leftNoStockIcon = (ImageView) view.findViewById(R.id.iv_none_left);
            holder.leftSelfStoreName = (TextView) view.findViewById(R.id.tv_ziti_left);
            holder.leftBrandEnName = (TextView) view.findViewById(R.id.tv_name_left);
            holder.leftBrandCnName = (TextView) view.findViewById(R.id.tv_des_left);
            holder.leftPrice = (TextView) view.findViewById(R.id.tv_price_left);
            holder.leftMarketPrice = (TextView) view.findViewById(R.id.tv_price_second_left);
            holder.rl_left = (RelativeLayout) view.findViewById(R.id.rl_left);

            holder.rightImage = (ImageView) view.findViewById(R.id.iv_image_right);
            holder.rightActivityLabel = (TextView) view.findViewById(R.id.tv_activity_right);
            holder.rightNoStockIcon = (ImageView) view.findViewById(R.id.iv_none_right);
            holder.rightSelfStoreName = (TextView) view.findViewById(R.id.tv_ziti_right);
            holder.rightBrandEnName = (TextView) view.findViewById(R.id.tv_name_right);
            holder.rightBrandCnName = (TextView) view.findViewById(R.id.tv_des_right);
            holder.rightPrice = (TextView) view.findViewById(R.id.tv_price_right);
            holder.rightMarketPrice = (TextView) view.findViewById(R.id.tv_price_second_right);
            holder.rl_right = (RelativeLayout) view.findViewById(R.id.rl_right);

            view.setTag(holder);
        } else {
            holder = (RecommendProductHolder) view.getTag();
        }

        // Left item of row position: row 1 uses item 2, row 2 uses item 4.
        ImageLoader.getInstance().displayImage(list.get(position * 2).getThumb(), holder.leftImage, DisplayOptions.displayOptionsBasic);
        holder.leftBrandEnName.setText(list.get(position * 2).getBrands_en_name());
        holder.leftBrandCnName.setText(list.get(position * 2).getBrands_cn_name());
        // stripDecimal drops the fraction, so "199.90" shows as "¥199".
        holder.leftPrice.setText("¥" + stripDecimal(list.get(position * 2).getProduct_price()));
        if (!TextUtils.isEmpty(list.get(position * 2).getMarket_price())) {
            // The strike-through flag is added to the paint's existing flags, so the market
            // price is drawn crossed out.
            holder.leftMarketPrice.setPaintFlags(holder.leftMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.leftMarketPrice.setText("¥" + stripDecimal(list.get(position * 2).getMarket_price()));
        } else {
            // Cleared so a recycled row does not keep the previous item's market price.
            holder.leftMarketPrice.setText("");
        }

        //有无货
        if (TextUtils.isEmpty(list.get(position * 2).getProduct_number()) || "0".equals(list.get(position * 2).getProduct_number())) {
            holder.leftNoStockIcon.setVisibility(View.VISIBLE);
        } else {
            holder.leftNoStockIcon.setVisibility(View.GONE);
        }

        //是否活动
        if ("1".equals(list.get(position * 2).getIs_promote())) {
            holder.leftActivityLabel.setVisibility(View.VISIBLE);
            holder.leftActivityLabel.setText("活动");
        } else {
            holder.leftActivityLabel.setVisibility(View.GONE);
        }

        //自提
        if (!"1".equals(list.get(position * 2).getIs_promote())) {
            // The self-pickup name is handled only for items that are not promoted. For promoted
            // items this view is hidden.
            if (TextUtils.isEmpty(list.get(position * 2).getIs_self_to_store_name())) {
                holder.leftSelfStoreName.setVisibility(View.GONE);
            } else {
                holder.leftSelfStoreName.setVisibility(View.VISIBLE);
                holder.leftSelfStoreName.setText(list.get(position * 2).getIs_self_to_store_name());
            }
        } else {
            // Promoted items always hide the self-pickup label, whatever its value.
            holder.leftSelfStoreName.setVisibility(View.GONE);
        }

        // Index of the right item; on the last row of an odd-length list it equals list.size(),
        // e.g. row 2 of 5 items gives 5, so the right half is skipped.
        if (position * 2 + 1 < list.size()) {
            // Made visible again because a recycled row may have been the short last row.
            holder.rl_right.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(list.get(position * 2 + 1).getThumb(), holder.rightImage, DisplayOptions.displayOptionsBasic);
            holder.rightBrandEnName.setText(list.get(position * 2 + 1).getBrands_en_name());
            holder.rightBrandCnName.setText(list.get(position * 2 + 1).getBrands_cn_name());
            holder.rightPrice.setText("¥" + stripDecimal(list.get(position * 2 + 1).getProduct_price()));
            if (!TextUtils.isEmpty(list.get(position * 2 + 1).getMarket_price())) {
                holder.rightMarketPrice.setPaintFlags(holder.rightMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.rightMarketPrice.setText("¥" + stripDecimal(list.get(position * 2 + 1).getMarket_price()));
            } else {
                holder.rightMarketPrice.setText("");
            }
            //有无货
            if (TextUtils.isEmpty(list.get(position * 2 + 1).getProduct_number()) || "0".equals(list.get(position * 2 + 1).getProduct_number())) {
                holder.rightNoStockIcon.setVisibility(View.VISIBLE);
            } else {
                holder.rightNoStockIcon.setVisibility(View.GONE);
            }

            //是否活动
            if ("1".equals(list.get(position * 2 + 1).getIs_promote())) {
                holder.rightActivityLabel.setVisibility(View.VISIBLE);
                holder.rightActivityLabel.setText("活动");
            } else {
                holder.rightActivityLabel.setVisibility(View.GONE);
            }

            //自提
            if (!"1".equals(list.get(position * 2 + 1).getIs_promote())) {
                if (TextUtils.isEmpty(list.get(position * 2 + 1).getIs_self_to_store_name())) {
                    holder.rightSelfStoreName.setVisibility(View.GONE);
                } else {
                    holder.rightSelfStoreName.setVisibility(View.VISIBLE);
                    holder.rightSelfStoreName.setText(list.get(position * 2 + 1).getIs_self_to_store_name());
                }
            } else {
                holder.rightSelfStoreName.setVisibility(View.GONE);
            }

            // A new listener is set on each bind; it captures the final position, so a recycled
            // row opens the item it now shows.
            holder.rl_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 2r+1 of row r, the same item bound into the right half.
                    openProductDetail(position * 2 + 1);
                }
            });
        } else {
            // INVISIBLE hides the stale content a recycled row may hold while keeping the right
            // half's space in the layout.
            holder.rl_right.setVisibility(View.INVISIBLE);
        }

        // The left item always exists, since every row r below getCount has index 2r below the
        // list size.
        holder.rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductDetail(position * 2);
            }
        });
        return view;
    }

    /**
     * Holds both halves of a row so getView finds them without repeated findViewById calls.
     */
    private class RecommendProductHolder {
        ImageView leftImage;
        TextView leftActivityLabel;
        ImageView leftNoStockIcon;
        TextView leftSelfStoreName;
        TextView leftBrandEnName;
        TextView leftBrandCnName;
        TextView leftPrice;
        TextView leftMarketPrice;
        ImageView rightImage;
        TextView rightActivityLabel;
        ImageView rightNoStockIcon;
        TextView rightSelfStoreName;
        TextView rightBrandEnName;
        TextView rightBrandCnName;
        TextView rightPrice;
        TextView rightMarketPrice;
        RelativeLayout rl_left;
        RelativeLayout rl_right;
    }

    //打开商品详情
    private void openProductDetail(int position) {
        // position is a flat list index, already doubled by the caller, not a row number.
        String goodsId = list.get(position).getProduct_id();
        Intent intent = new Intent(context, NewGoodDetailsActivity.class);
        intent.putExtra("id", goodsId);
        // Started from the current activity rather than the stored Context, which need not be an
        // Activity; starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
        // which this intent does not set.
        AppManager.getInstance().currentActivity().startActivity(intent);
    }

    //去掉价格字符串后面的小数点和小数点后面的字符串
    private String stripDecimal(String old) {
        // Cuts at the first '.': "12.50" gives "12", "1.2.3" gives "1", ".5" gives "" and "80" is
        // returned unchanged; a null price throws NullPointerException at contains.
        return old.contains(".") ? old.substring(0, old.indexOf(".")) : old;
    }
}
