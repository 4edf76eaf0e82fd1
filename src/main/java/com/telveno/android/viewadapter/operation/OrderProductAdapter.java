/*
 * Shows an order's products grouped by service name. Each list row carries the group's name and
 * the order-wide status text given to the constructor, followed by one nested row per product with
 * image, brand, SKU title, properties, price and quantity. Nested rows are built directly into a
 * LinearLayout, and each opens NewGoodDetailsActivity for its product.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.UserOrderDetailData;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 订单详情的商品列表: 每行一个发货方(service_name), 下面逐个列出其商品; 点击商品进入商品详情.
 */
public class OrderProductAdapter extends BaseAdapter {

    private Context context;
    private List<UserOrderDetailData.Productinfo> groups;
    /**
     * The same text appears on every group; it is the order's status, not a per-group value.
     */
    private String orderStatus;

    public OrderProductAdapter(Context context, List<UserOrderDetailData.Productinfo> groups, String orderStatus) {
        this.context = context;
        this.groups = groups;
        this.orderStatus = orderStatus;
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_product_group, null);
        }
        UserOrderDetailData.Productinfo group = groups.get(position);
        ((TextView) convertView.findViewById(R.id.tv_service_name)).setText(group.getService_name());
        ((TextView) convertView.findViewById(R.id.tv_status)).setText(orderStatus);
        LinearLayout products = (LinearLayout) convertView.findViewById(R.id.ll_products);
        // Clears the nested rows left in a recycled view first. Otherwise a reused row would show
        // the previous group's products plus these.
        products.removeAllViews();
        // A group with a null product list shows only its header line.
        if (group.getProduct() != null) {
            for (final UserOrderDetailData.Productinfo.Product product : group.getProduct()) {
                // Nested product rows are inflated again on every bind, so bind cost grows with
                // each visible group's product count.
                View item = View.inflate(context, R.layout.item_order_product, null);
                ImageLoader.getInstance().displayImage(product.getThumb(), (ImageView) item.findViewById(R.id.iv_image));
                ((TextView) item.findViewById(R.id.tv_brand)).setText(product.getBrand_name());
                ((TextView) item.findViewById(R.id.tv_sku)).setText(product.getSku_title());
                ((TextView) item.findViewById(R.id.tv_attr)).setText(product.getProperties_sku());
                ((TextView) item.findViewById(R.id.tv_price)).setText("\u00A5 " + product.getProduct_price());
                ((TextView) item.findViewById(R.id.tv_number)).setText("x" + product.getProduct_number());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The product id is turned into text before going under the key "id"; for
                        // example 1024 becomes "1024".
                        context.startActivity(new Intent(context, NewGoodDetailsActivity.class).putExtra("id", "" + product.getProduct_id()));
                    }
                });
                products.addView(item);
            }
        }
        return convertView;
    }
}
