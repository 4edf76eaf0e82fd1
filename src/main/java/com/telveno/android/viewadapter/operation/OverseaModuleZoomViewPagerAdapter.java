/*
 * Shows project images one per pager page, each in a PinchImageView that the caller creates, and
 * passes a tap on any image to an optional callback. The images and imageViews lists are paired by
 * index, so page i loads the URL of images[i] into imageViews[i]. The page count comes from
 * imageViews alone, so images must have at least as many entries. Pages are added to and removed
 * from the container as the pager asks, and the adapter never inflates views of its own.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.data.operation.OverseaModuleServiceProjectDetaiData;
import com.telveno.android.presenter.activity.Test.PinchImageView;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 服务项目图片放大浏览, 每页一个可缩放的图片, 单击关闭
 */
public class OverseaModuleZoomViewPagerAdapter extends PagerAdapter {

    private List<OverseaModuleServiceProjectDetaiData.Project_images> images;
    private List<PinchImageView> imageViews;
    private ImageClickCallback callback;

    public OverseaModuleZoomViewPagerAdapter(Context context, List<OverseaModuleServiceProjectDetaiData.Project_images> images, List<PinchImageView> imageViews) {
        this.images = images;
        this.imageViews = imageViews;
    }

    public interface ImageClickCallback {
        void onImageClick();
    }

    public void setCallback(ImageClickCallback callback) {
        this.callback = callback;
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
        // The same view instance comes back each time a page is rebuilt, so its image and listener
        // are reset here. destroyItem must already have removed it, because addView fails for a
        // view that still has a parent.
        PinchImageView imageView = imageViews.get(position);
        ImageLoader.getInstance().displayImage(images.get(position).getImg(), imageView, DisplayOptions.displayOptionsBasic);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a callback set after the page was built
                // still receives taps.
                if (callback != null) {
                    callback.onImageClick();
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
