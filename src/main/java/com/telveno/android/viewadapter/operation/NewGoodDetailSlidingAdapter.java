/*
 * Feeds a ViewPager with one ImageView per gallery entry, loading each picture from its file path
 * through the shared image loader. A tap on an image passes its page index to an optional
 * SlidingItemListener; with no listener set, taps do nothing.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telveno.android.data.commodity.GoodsDetailData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商品详情顶部图片轮播, 点击图片通知 SlidingItemListener.
 */
public class NewGoodDetailSlidingAdapter extends PagerAdapter {

    private Context context;
    private List<GoodsDetailData.GoodsGalleryBean> gallery;
    private SlidingItemListener listener;

    public NewGoodDetailSlidingAdapter(Context context, List<GoodsDetailData.GoodsGalleryBean> gallery) {
        this.context = context;
        this.gallery = gallery;
    }

    public void setListener(SlidingItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null gallery gives zero pages.
        return gallery == null ? 0 : gallery.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the page while keeping the aspect ratio, cropping whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(gallery.get(position).getFilepath(), imageView, DisplayOptions.displayOptionsBasic);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick(position);
                }
            }
        });
        // Adding this same view and returning it pairs with the identity check in isViewFromObject
        // and the removal in destroyItem.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface SlidingItemListener {
        void onImageClick(int position);
    }
}
