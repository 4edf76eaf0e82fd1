/*
 * Pages zoomable size-chart images through PinchImageView instances that the caller creates and
 * passes in, one per page. Each page loads the URL at the same index into its view. The count
 * comes from imageViews, so urls needs at least as many entries. A tap on any page calls whatever
 * listener setListener last set, or does nothing while none is set.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.presenter.activity.Test.PinchImageView;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 尺码图放大浏览, 每页一个可缩放的图片, 单击通知 PageTapListener.
 */
public class ZoomSizeImageViewPagerAdapter extends PagerAdapter {

    private List<String> urls;
    private List<PinchImageView> imageViews;
    private PageTapListener listener;

    /**
     * The context parameter is not kept.
     */
    public ZoomSizeImageViewPagerAdapter(Context context, List<String> urls, List<PinchImageView> imageViews) {
        this.urls = urls;
        this.imageViews = imageViews;
    }

    /**
     * Can be called at any time, because each click reads the field when the tap happens.
     */
    public void setListener(PageTapListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PinchImageView imageView = imageViews.get(position);
        // The image is requested again every time the page is instantiated, since the view is
        // reused from the list and not inflated fresh.
        ImageLoader.getInstance().displayImage(urls.get(position), imageView, DisplayOptions.displayOptionsBasic);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageTap();
                }
            }
        });
        // The same view object comes back each time; destroyItem takes it out of the container, so
        // it has no parent when it is added again.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface PageTapListener {
        void onImageTap();
    }
}
