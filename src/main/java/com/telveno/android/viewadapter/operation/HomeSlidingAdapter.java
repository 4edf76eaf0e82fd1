/*
 * Pager for the home top slider. Each page is a single ImageView built in code, stretched to fill,
 * and loaded from the slide's image URL. A tap records an analytics event, then passes the slide's
 * URL and title to UrlManager's handlerUrlDataWebView.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telveno.android.data.operation.HomeSlidingInfoData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.webnative.app.UrlManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HomeSlidingAdapter extends PagerAdapter {

    /**
     * Held by reference; read by index both when a page is built and when it is tapped.
     */
    private List<HomeSlidingInfoData> slideInfos;
    /**
     * Used to construct each page's ImageView.
     */
    private Context context;

    public HomeSlidingAdapter(Context context, List<HomeSlidingInfoData> slideInfos){

        this.context = context;
        this.slideInfos = slideInfos;
    }

    @Override
    public int getCount() {
        // Null and empty both give 0 pages.
        return slideInfos != null && slideInfos.size() > 0 ? slideInfos.size(): 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The click handler captures the page position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The Umeng event "home_top_sliding_image" is recorded before navigation.
                MobclickAgent.onEvent(FifthAveApplication.getContext(), "home_top_sliding_image");
                // Reads the list entry at tap time, so the entry at that index when tapped is the
                // one opened.
                UrlManager.getInstance().handlerUrlDataWebView(slideInfos.get(position).getSlide_url(), slideInfos.get(position).getSlide_title());
            }
        });

        ImageLoader.getInstance().displayImage(slideInfos.get(position).getSilde_original(),
                imageView, DisplayOptions.displayOptionsExif);

        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The ImageView was the page key, so removing it discards the page.
        container.removeView((View) object);
    }
}
