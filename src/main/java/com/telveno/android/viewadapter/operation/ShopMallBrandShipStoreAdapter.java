/*
 * Pages a carousel of flagship stores, one freshly inflated layout per page showing the store's
 * image and title. The image is loaded through Universal Image Loader with the basic display
 * options. Tapping the image opens FlagShipActivity with the store's mb_page_id under the extra
 * "pid". instantiateItem adds each view to the pager and returns the view itself as the page key.
 * isViewFromObject matches that key by identity, and destroyItem removes the view again.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.operation.BrandFragshipStoreData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.commodity.FlagShipActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商城首页品牌旗舰店轮播: 每页一个旗舰店的大图与标题, 点击按 mb_page_id 进入旗舰店.
 */
public class ShopMallBrandShipStoreAdapter extends PagerAdapter {

    private Context context;
    private List<BrandFragshipStoreData> stores;

    public ShopMallBrandShipStoreAdapter(Context context, List<BrandFragshipStoreData> stores) {
        this.context = context;
        this.stores = stores;
    }

    @Override
    public int getCount() {
        // The list must not be null; an empty list gives a pager with no pages.
        return stores.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.item_shop_mall_brand_ship_store, null);
        UrlImageView imageView = (UrlImageView) view.findViewById(R.id.uiv_store);
        // Final so that the click listener captures this page's store rather than a later
        // position.
        final BrandFragshipStoreData store = stores.get(position);
        ImageLoader.getInstance().displayImage(store.getImg_url(), imageView, DisplayOptions.displayOptionsBasic);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, FlagShipActivity.class).putExtra("pid", store.getMb_page_id()));
            }
        });
        // CENTER_CROP scales the picture to cover the whole view, keeping its proportions and
        // cutting off what overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((TextView) view.findViewById(R.id.tv_title)).setText(store.getTitle());
        // Adding the view to the container is what puts the page on screen, and returning it makes
        // the view its own key for isViewFromObject.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
