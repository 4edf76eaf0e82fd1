/*
 * Lists products as rows of thumbnail, brand name and SKU title, inflating a row only when the
 * list view has none to recycle. A null product list counts as empty, so nothing is drawn then.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.UserOrderDetailData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 再次购买时已无法购买的商品列表.
 */
public class UnavailableProductAdapter extends BaseAdapter {

    private Context context;
    private List<UserOrderDetailData.Productinfo.Product> products;

    public UnavailableProductAdapter(Context context, List<UserOrderDetailData.Productinfo.Product> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        // Reporting 0 for a null list means the list view never calls getItem or getView in that
        // case.
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Every field of the row is set again below, so a recycled row shows nothing left over
            // from the product it showed before.
            convertView = View.inflate(context, R.layout.item_unavailable_product, null);
        }
        UserOrderDetailData.Productinfo.Product product = products.get(position);
        // The two-argument displayImage uses the loader's default display options, unlike the
        // carousels, which pass DisplayOptions.displayOptionsBasic.
        ImageLoader.getInstance().displayImage(product.getThumb(), (ImageView) convertView.findViewById(R.id.iv_image));
        ((TextView) convertView.findViewById(R.id.tv_brand)).setText(product.getBrand_name());
        ((TextView) convertView.findViewById(R.id.tv_sku)).setText(product.getSku_title());
        return convertView;
    }
}
