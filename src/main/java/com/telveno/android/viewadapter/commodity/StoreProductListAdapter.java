/*
 * Binds store products into grid cells that reuse the classify-default cell layout, caching child
 * views in a holder kept in each view's tag. Each bind sets the thumbnail, SKU title, price, brand
 * name and the out-of-stock and promotion markers. The adapter listens for clicks on every cell's
 * container; the position stored in the container's tag leads onClick to the product id, which is
 * passed to NewGoodDetailsActivity under "id".
 */
package com.telveno.android.viewadapter.commodity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.StoreDetailData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StoreProductListAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<StoreDetailData.ProductsListInfoBean.StoreproductsListBean> list;

    public StoreProductListAdapter(Activity activity, List<StoreDetailData.ProductsListInfoBean.StoreproductsListBean> list) {
        // Stored as a Context but always an Activity here, which lets onClick call startActivity
        // without a new-task flag.
        this.context = activity;
        this.list = list;
    }


    @Override
    public int getCount() {
        // A null or empty list both give 0, so the grid asks for no cells.
        if (list == null || list.size() == 0) {
            return 0;
        } else {
            return list.size();
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreProductHolder productHolder;

        // A new cell is inflated and its children looked up once; recycled cells bring their
        // holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gradview_fragment_classify_default, null);
            productHolder = new StoreProductHolder();
            productHolder.container = (LinearLayout) convertView.findViewById(R.id.ll_gradview);
            productHolder.thumbImage = (ImageView) convertView.findViewById(R.id.iv_brand_thumb_classify_default);
            productHolder.noGoodsIcon = (ImageView) convertView.findViewById(R.id.iv_no_goods);
            productHolder.eventIcon = (ImageView) convertView.findViewById(R.id.iv_goods_event_icon);
            productHolder.titleView = (TextView) convertView.findViewById(R.id.tv_goods_title_classify_default);
            productHolder.brandNameView = (TextView) convertView.findViewById(R.id.tv_brand_name_classify_default);
            productHolder.priceView = (TextView) convertView.findViewById(R.id.tv_product_price_classify_default);

            convertView.setTag(productHolder);
        } else {
            productHolder = (StoreProductHolder) convertView.getTag();
        }

        // The thumbnail view is tagged with its image URL before ImageLoader is asked to load it
        // below.
        productHolder.thumbImage.setTag(list.get(position).getThumb());
        productHolder.titleView.setText(list.get(position).getSku_title());
        // The price string is appended as is: "88.00" shows as "¥88.00".
        productHolder.priceView.setText("¥" + list.get(position).getProduct_price());
        productHolder.brandNameView.setText(list.get(position).getBrands_name());

        //有无货
        if (list.get(position).getProduct_number() == null || list.get(position).getProduct_number().equals("0")) {
            productHolder.noGoodsIcon.setVisibility(View.VISIBLE);
        } else {
            productHolder.noGoodsIcon.setVisibility(View.GONE);
        }

        //是否活动
        if ("1".equals(list.get(position).getIs_promote())) {
            productHolder.eventIcon.setVisibility(View.VISIBLE);
        } else {
            productHolder.eventIcon.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().displayImage(list.get(position).getThumb(), productHolder.thumbImage, DisplayOptions.displayOptionsBasic);
        // Rewritten on each bind, since a recycled cell may now stand for another position.
        productHolder.container.setTag(position);
        productHolder.container.setOnClickListener(this);
        return convertView;
    }


    @Override
    public void onClick(View v) {
        // The tag holds the Integer set in getView; toString and parseInt turn it back into an
        // index.
        final int position = Integer.parseInt(v.getTag().toString());
        switch (v.getId()) {
            case R.id.ll_gradview:

                String id = list.get(position).getProduct_id();
                Intent intent = new Intent(context, NewGoodDetailsActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);
                break;
        }
    }

    static class StoreProductHolder {
        ImageView thumbImage;
        ImageView noGoodsIcon;
        ImageView eventIcon;
        TextView titleView;
        TextView extraView;
        TextView brandNameView;
        TextView priceView;
        LinearLayout container;
    }
}
