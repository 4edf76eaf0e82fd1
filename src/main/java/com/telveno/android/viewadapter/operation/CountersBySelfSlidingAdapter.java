/*
 * Builds the pages of a banner carousel. Each page inflates a banner layout and loads the slide's
 * ad image into a UrlImageView stretched to fill. The slide's title and link are handed to that
 * view, and the title and subtitle are shown as text. The slide list is held by reference and read
 * by index each time a page is built.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.operation.CountersBySelfData;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CountersBySelfSlidingAdapter extends PagerAdapter {

    /**
     * Null gives 0 pages in getCount; instantiateItem indexes it directly.
     */
    private List<CountersBySelfData.SlideListEntity> slides;

    public CountersBySelfSlidingAdapter(List<CountersBySelfData.SlideListEntity> currentSliderList, Context context) {
        this.slides = currentSliderList;
        new ArrayList<>();
    }

    @Override
    public int getCount() {
        return slides == null ? 0 : slides.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with AppManager's current activity; the context passed to the constructor is
        // not kept.
        View slideLayout = View.inflate(AppManager.getInstance().currentActivity(), R.layout.operation_oversea_banner_item_top, null);
        UrlImageView currentImageView = (UrlImageView) slideLayout.findViewById(R.id.iv_oversea_item);
        ImageLoader.getInstance().displayImage(slides.get(position).getAd_code(),
                currentImageView, DisplayOptions.displayOptionsExif);
        // Title and link are given to the custom image view through setData and setUrl.
        currentImageView.setData(slides.get(position).getAd_title());
        currentImageView.setUrl(slides.get(position).getAd_link());

        // Logs each page's position and title as the page is created.
        Logger.logError("position", position+"------------"+slides.get(position).getAd_title());
        currentImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        TextView banner1 = (TextView) slideLayout.findViewById(R.id.tv_title_banner1);
        TextView banner2 = (TextView) slideLayout.findViewById(R.id.tv_title_banner2);
        banner1.setText(slides.get(position).getAd_title());
        banner2.setText(slides.get(position).getAd_subtitle());
        ((ViewPager) container).addView(slideLayout);

        // The inflated layout is the page key, matched by identity in isViewFromObject and removed
        // in destroyItem.
        return slideLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


}
