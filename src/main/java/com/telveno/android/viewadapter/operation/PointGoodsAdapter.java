/*
 * Shows point goods two to a row: row p binds entry 2p on the left and entry 2p + 1 on the right,
 * so getCount is the entry count halved and rounded up. For each half, getView sets the thumbnail
 * and brand names. It sets the price and a struck-through market price, both cut to whole units by
 * trimPrice. It shows a sold-out icon when the product number is empty or "0", and either the
 * activity label or the store-name label. Tapping a half opens NewGoodDetailsActivity with that
 * entry's product id, started from AppManager's current activity. On an odd count the last row
 * hides its right half.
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
import com.telveno.android.data.operation.MyPointData;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PointGoodsAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and as the context of the detail intent.
     */
    private Context context;
    private List<MyPointData.Goods_list> goods;

    public PointGoodsAdapter(Context context, List<MyPointData.Goods_list> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        // Rounds up so an odd count still gets a last row: 5 goods give (5 + 1) / 2 = 3 rows.
        return goods != null && goods.size() > 0 ? (goods.size() + 1) / 2 : 0;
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        GoodsHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.item_brand_default_adapter_three, null);
            holder = new GoodsHolder();
            holder.leftImage = (ImageView) convertView
                    .findViewById(R.id.iv_image_left);
            holder.leftActivityLabel = (TextView) convertView
                    .findViewById(R.id.tv_activity_left);
            holder.leftNoneIcon = (ImageView) convertView
                    .findViewById(R.id.iv_none_left);
            holder.leftZitiLabel = (TextView) convertView
                    .findViewById(R.id.tv_ziti_left);
            holder.leftNameEn = (TextView) convertView
                    .findViewById(R.id.tv_name_left);
            holder.leftNameCn = (TextView) convertView
                    .findViewById(R.id.tv_des_left);
            holder.leftPrice = (TextView) convertView
                    .findViewById(R.id.tv_price_left);
            holder.leftMarketPrice = (TextView) convertView
                    .findViewById(R.id.tv_price_second_left);
            holder.rl_left = (RelativeLayout) convertView
                    .findViewById(R.id.rl_left);


            holder.rightImage = (ImageView) convertView
                    .findViewById(R.id.iv_image_right);
            holder.rightActivityLabel = (TextView) convertView
                    .findViewById(R.id.tv_activity_right);
            holder.rightNoneIcon = (ImageView) convertView
                    .findViewById(R.id.iv_none_right);
            holder.rightZitiLabel = (TextView) convertView
                    .findViewById(R.id.tv_ziti_right);
            holder.rightNameEn = (TextView) convertView
                    .findViewById(R.id.tv_name_right);
            holder.rightNameCn = (TextView) convertView
                    .findViewById(R.id.tv_des_right);
            holder.rightPrice = (TextView) convertView
                    .findViewById(R.id.tv_price_right);
            holder.rightMarketPrice = (TextView) convertView
                    .findViewById(R.id.tv_price_second_right);
            holder.rl_right = (RelativeLayout) convertView
                    .findViewById(R.id.rl_right);

            convertView.setTag(holder);
        } else {
            holder = (GoodsHolder) convertView.getTag();
        }

        // The left half always exists, since every row p has 2p below the goods size.
        ImageLoader.getInstance().displayImage(goods.get(position*2).getThumb(), holder.leftImage, DisplayOptions.displayOptionsBasic);
        holder.leftNameEn.setText(goods.get(position*2).getBrands_en_name());
        holder.leftNameCn.setText(goods.get(position*2).getBrands_cn_name());
        holder.leftPrice.setText("¥"
                + trimPrice(goods.get(position*2).getProduct_price()));
        if (!TextUtils.isEmpty(goods.get(position*2).getMarket_price())) {
            // The strike-through flag is OR-ed into the existing paint flags, so other flags are
            // kept; it is not cleared when the market price is empty.
            holder.leftMarketPrice.setPaintFlags(holder.leftMarketPrice.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
            holder.leftMarketPrice.setText("¥" + trimPrice(goods.get(position*2).getMarket_price()));
        } else {
            holder.leftMarketPrice.setText("");
        }
        // An empty or "0" product number counts as sold out.
        if (TextUtils.isEmpty(goods.get(position*2).getProduct_number()) || "0".equals(goods.get(position*2).getProduct_number())) {
            holder.leftNoneIcon.setVisibility(View.VISIBLE);
        } else {
            holder.leftNoneIcon.setVisibility(View.GONE);
        }

        // An is_promote value of "1" marks an activity good, which shows the activity label and
        // hides the store-name label below.
        if ("1".equals(goods.get(position*2).getIs_promote())) {
            holder.leftActivityLabel.setVisibility(View.VISIBLE);
            holder.leftActivityLabel.setText("活动");
        } else {
            holder.leftActivityLabel.setVisibility(View.GONE);
        }
        // 如果是活动商品,自提标签不显示
        if (!"1".equals(goods.get(position*2).getIs_promote())) {
            // 可以自提门店名为null或“”时隐藏自提标签
            if (TextUtils.isEmpty(goods.get(position*2)
                    .getIs_self_to_store_name())) {
                holder.leftZitiLabel.setVisibility(View.GONE);
            } else {
                holder.leftZitiLabel.setVisibility(View.VISIBLE);
                holder.leftZitiLabel
                        .setText(goods.get(position*2).getIs_self_to_store_name());
            }
        } else {
            holder.leftZitiLabel.setVisibility(View.GONE);
        }

        // The right half is filled only when entry 2p + 1 exists: with 5 goods, row 2 has 2 * 2 +
        // 1 = 5, which is not below 5, so the right half is hidden.
        if (position*2 + 1 < goods.size()) {

            holder.rl_right.setVisibility(View.VISIBLE);

            ImageLoader.getInstance().displayImage(goods.get(position*2 + 1).getThumb(),
                    holder.rightImage, DisplayOptions.displayOptionsBasic);
            holder.rightNameEn.setText(goods.get(position*2 + 1).getBrands_en_name());
            holder.rightNameCn.setText(goods.get(position*2 + 1).getBrands_cn_name());
            holder.rightPrice.setText("¥"
                    + trimPrice(goods.get(position*2 + 1).getProduct_price()));
            if (!TextUtils.isEmpty(goods.get(position*2 + 1).getMarket_price())) {
                holder.rightMarketPrice.setPaintFlags(holder.rightMarketPrice.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
                holder.rightMarketPrice.setText("¥" + trimPrice(goods.get(position*2 + 1).getMarket_price()));
            } else {
                holder.rightMarketPrice.setText("");
            }

            if (TextUtils.isEmpty(goods.get(position*2 + 1).getProduct_number())
                    || "0".equals(goods.get(position*2 + 1).getProduct_number())) {
                holder.rightNoneIcon.setVisibility(View.VISIBLE);
            } else {
                holder.rightNoneIcon.setVisibility(View.GONE);
            }

            if ("1".equals(goods.get(position*2 + 1).getIs_promote())) {
                holder.rightActivityLabel.setVisibility(View.VISIBLE);
                holder.rightActivityLabel.setText("活动");
            } else {
                holder.rightActivityLabel.setVisibility(View.GONE);
            }
            // 如果是活动商品,自提标签不显示
            if (!"1".equals(goods.get(position*2 + 1).getIs_promote())) {
                // 可以自提门店名为null或“”时隐藏自提标签
                if (TextUtils.isEmpty(goods.get(position*2 + 1)
                        .getIs_self_to_store_name())) {
                    holder.rightZitiLabel.setVisibility(View.GONE);
                } else {
                    holder.rightZitiLabel.setVisibility(View.VISIBLE);
                    holder.rightZitiLabel
                            .setText(goods.get(position*2 + 1).getIs_self_to_store_name());
                }
            } else {
                holder.rightZitiLabel.setVisibility(View.GONE);
            }
            // Click listeners are rebound on every call so a recycled row opens the goods of its
            // current position; position is final so the listeners can capture it.
            holder.rl_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openGoodDetail(position*2 + 1);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the right half's space, so the left half keeps its
            // width in the last row.
            holder.rl_right.setVisibility(View.INVISIBLE);
        }

        holder.rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGoodDetail(position * 2);
            }
        });


        return convertView;
    }

    private void openGoodDetail(int i) {
        // Looks up the product id by goods index and passes it under the "id" extra.
        String product_id=goods.get(i).getProduct_id();
        Intent intent=new Intent(context, NewGoodDetailsActivity.class);
        intent.putExtra("id",product_id);
        AppManager.getInstance().currentActivity().startActivity(intent);
    }

    private class GoodsHolder {
        ImageView leftImage;
        TextView leftActivityLabel;
        ImageView leftNoneIcon;
        TextView leftZitiLabel;
        TextView leftNameEn;
        TextView leftNameCn;
        TextView leftPrice;
        TextView leftMarketPrice;
        ImageView rightImage;
        TextView rightActivityLabel;
        ImageView rightNoneIcon;
        TextView rightZitiLabel;
        TextView rightNameEn;
        TextView rightNameCn;
        TextView rightPrice;
        TextView rightMarketPrice;
        RelativeLayout rl_right;
        RelativeLayout rl_left;
    }

    // drops the decimal part of a price string
    private String trimPrice(String price) {
        // Cuts at the first dot and does not round: "199.99" gives "199", while "120" is returned
        // unchanged.
        if (price.contains(".")) {
            String yuan = price.substring(0, price.indexOf("."));
            return yuan;
        } else
            return price;
    }
}
