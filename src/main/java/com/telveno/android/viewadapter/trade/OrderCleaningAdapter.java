/*
 * Lists the goods of an order in a ListView from parallel string lists, where index i of each list
 * describes the same row. getCount takes its length from the image URL list. getView reads the
 * brand, name, price, count, gift flag and attribute lists at that same index, so each of them
 * must hold at least as many entries. Rows reuse recycled views through a holder stored as the
 * view tag, and images are loaded through the Universal Image Loader singleton.
 */
package com.telveno.android.viewadapter.trade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class OrderCleaningAdapter extends BaseAdapter {

    Context context;
    private ArrayList<String> skuIds;
    private ArrayList<String> goodsIds;
    private ArrayList<String> imageUrls;
    private ArrayList<String> brandNames;
    private ArrayList<String> goodsNames;
    private ArrayList<String> goodsPrices;
    private ArrayList<String> goodsCounts;
    private ArrayList<String> goodsAttrs;
    ArrayList<String> handselFlags;
    private ArrayList<String> handselAttrs;

    /**
     * Parameter order differs from field order: the third argument fills goodsCounts and the
     * fourth goodsPrices, and the sixth fills skuIds and the seventh goodsIds. All lists are kept
     * by reference.
     */
    public OrderCleaningAdapter(Context context, ArrayList<String> goods_brandName_list, ArrayList<String> goods_name_list,
                                ArrayList<String> goods_num_list, ArrayList<String> goods_price_list,
                                ArrayList<String> goods_pro_list, ArrayList<String> goods_pro_id_list, ArrayList<String> goods_id_list, ArrayList<String> imgUrl_list, ArrayList<String> handsel_flag_list, ArrayList<String> handsel_exp_list) {
        this.context = context;
        this.brandNames = goods_brandName_list;
        this.goodsNames = goods_name_list;
        this.goodsCounts = goods_num_list;
        this.goodsPrices = goods_price_list;
        this.goodsAttrs = goods_pro_list;
        this.skuIds = goods_pro_id_list;
        this.goodsIds = goods_id_list;
        this.imageUrls = imgUrl_list;
        this.handselFlags = handsel_flag_list;
        this.handselAttrs = handsel_exp_list;

    }

    @Override
    public int getCount() {
        // A null URL list counts as empty, so no rows are drawn.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row's image URL string, not a goods object.
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderCleaningViewHolder holder;
        // findViewById runs only for a freshly inflated row; a recycled row takes its cached views
        // from the tag.
        if (convertView == null) {
            holder = new OrderCleaningViewHolder();
            convertView = View.inflate(context, R.layout.trade_activity_shopping_ordercleaning_item, null);
            holder.brandNameView = (TextView) convertView.findViewById(R.id.tv_shopping_cart_get_brand_name);
            holder.goodsAttrView = (TextView) convertView.findViewById(R.id.tv_shopping_cart_get_goods_attr);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_shopping_cart_picture);
            holder.handselMarkView = (ImageView) convertView.findViewById(R.id.iv_handsel_mark);
            holder.goodsNameView = (TextView) convertView.findViewById(R.id.tv_shopping_cart_goods_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_shopping_cart_get_goods_price);
            convertView.setTag(holder);
        } else {
            holder = (OrderCleaningViewHolder) convertView.getTag();
        }
        Logger.logInfo("lyy", "imgUrl_list.size()  " + imageUrls.size());
        Logger.logInfo("lyy", "goods_brandName_list.size()  " + brandNames.size());
        // 进行赋值
        holder.brandNameView.setText(brandNames.get(position));
        // 商品名称
        holder.goodsNameView.setText(goodsNames.get(position));
        // 商品价格
        holder.priceView.setText("¥" + goodsPrices.get(position) + "×" + goodsCounts.get(position));
        // A flag of exactly "1" shows the gift mark and takes the attribute text from
        // handselAttrs; any other value hides the mark and uses goodsAttrs. Both branches set
        // visibility because a recycled row may still carry the other state. The price line above
        // joins price and count, e.g. "12.50" and "2" give "¥12.50×2".
        if (handselFlags.get(position).equals("1")) {
            holder.handselMarkView.setVisibility(View.VISIBLE);
            holder.goodsAttrView.setText(handselAttrs.get(position));
            ImageLoader.getInstance().displayImage(imageUrls.get(position), holder.imageView, DisplayOptions.displayOptionsBasic, null);
        } else {
            holder.handselMarkView.setVisibility(View.GONE);
            holder.goodsAttrView.setText(goodsAttrs.get(position));
            ImageLoader.getInstance().displayImage(imageUrls.get(position), holder.imageView, DisplayOptions.displayOptionsBasic, null);
        }
        return convertView;
    }

    /**
     * Caches the six child views of one row so a recycled row needs no lookups.
     */
    public class OrderCleaningViewHolder {
        TextView brandNameView;
        TextView goodsNameView;
        TextView priceView;
        TextView goodsAttrView;
        ImageView imageView;

        ImageView handselMarkView;
    }
}
