/*
 * Feeds a list view with the products of one shipment. Each row shows the product's attribute
 * text, its price after a yen sign and its quantity after an x.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.UserOrderDetailData;

import java.util.List;

/**
 * 某一包裹中的商品列表.
 */
public class LogisticsProductAdapter extends BaseAdapter {

    private Context context;
    private List<UserOrderDetailData.Shipping_info_mult.Product_info> products;

    public LogisticsProductAdapter(Context context, List<UserOrderDetailData.Shipping_info_mult.Product_info> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        // A null product list counts as zero rows, so the list view never asks getItem or getView
        // for a position.
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled one is offered. A reused row keeps its layout,
        // and all three text fields below are overwritten on every bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_logistics_product, null);
        }
        UserOrderDetailData.Shipping_info_mult.Product_info product = products.get(position);
        ((TextView) convertView.findViewById(R.id.tv_attr)).setText(product.getGoods_attr());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("\u00A5 " + product.getProduct_price());
        ((TextView) convertView.findViewById(R.id.tv_number)).setText("x" + product.getProduct_number());
        return convertView;
    }
}
