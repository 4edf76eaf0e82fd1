/*
 * Shows the goods of an order as list rows. Rows come from goodsList, which only setData fills or
 * replaces, and each setData call asks the list to redraw. getView hands off to getGoodsView,
 * which reuses a recycled row when it gets one. It then fills in the thumbnail, brand, SKU title,
 * attributes, quantity and price for that position.
 */
package com.telveno.android.viewadapter.member;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telveno.android.R;
import com.telveno.android.data.member.GoodsInfo;
import com.telveno.android.util.StringUtil;
import com.telveno.android.viewadapter.base.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telveno.android.presenter.activity.app.DisplayOptions;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty and is only changed through setData, so getCount, getItem and getGoodsView all
     * read the same backing list.
     */
    private List<GoodsInfo> goodsList = new ArrayList<>();

    public GoodsOrderAdapter(Context context) {
        mContext = context;
    }


    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids shift whenever setData replaces or prepends
        // items.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getGoodsView(position, convertView, parent);
    }

    //订单
    private View getGoodsView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated from item_goods_order through ViewHolder; a recycled row is
        // expected to carry that ViewHolder as its tag, and the else branch casts it back.
        if (convertView == null) {
            viewHolder = new ViewHolder(mContext, convertView, parent, R.layout.item_goods_order);
            convertView = viewHolder.getItemView();
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GoodsInfo goodsInfo = goodsList.get(position);
        // A null entry skips every binding step, and the row is returned as it was inflated or
        // recycled.
        if (goodsInfo != null) {
            //商品图片
            ImageView logo = (ImageView) viewHolder.findView(R.id.iv_user_center_goods_img);
            String img = goodsInfo.getThumb();
            ImageLoader.getInstance().displayImage(img, logo, DisplayOptions.displayOptionsBasic);
            //商品标题品牌
            String brandName = StringUtil.safeText(goodsInfo.getBrand_name());//品牌
            viewHolder.setText2(R.id.tv_user_order_goods_brand_name, brandName);
            String sku_title = StringUtil.safeText(goodsInfo.getSku_title()); //商品名称
            viewHolder.setText2(R.id.tv_order_goods_sku_title, sku_title);
            String goodsAttr = StringUtil.safeText(goodsInfo.getProperties_sku());//商品属性
            viewHolder.setText2(R.id.tv_order_goods_attr, goodsAttr);
            //商品基本信息
            String number = StringUtil.safeText("× " + goodsInfo.getProduct_number());
            viewHolder.setText2(R.id.user_center_order_number, number);
            String price = StringUtil.safeText("￥ " + goodsInfo.getProduct_price());
            viewHolder.setText2(R.id.tv_user_goods_price, price);
            // The after-sales view is hidden on every row this adapter binds.
            viewHolder.findView(R.id.tv_after_sales).setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * A null list is ignored and no refresh happens. Otherwise isRefresh true replaces the
     * contents, and false appends: 10 items plus a page of 5 gives 15 rows.
     */
    public void setData(List<GoodsInfo> mGoodDetails, boolean isRefresh) {
        if (mGoodDetails != null) {
            if (isRefresh) {
                goodsList.clear();
            }
            goodsList.addAll(mGoodDetails);
            notifyDataSetChanged();
        }
    }
}
