/*
 * Builds the pages of an "about us" image carousel on a goods detail screen. Each page inflates an
 * item layout and loads one image with the basic display options. A tap forwards the page position
 * to a listener set through setOnItemClickListener, so the screen decides what a tap does.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telveno.android.R;
import com.telveno.android.data.commodity.GoodsDetailData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** 了解我们
 *
 */
public class NewGoodDetailAboutUsViewPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Held by reference; null or empty gives 0 pages.
     */
    private List<GoodsDetailData.About_5lux> aboutUsList;
    public NewGoodDetailAboutUsViewPagerAdapter(Context context, List<GoodsDetailData.About_5lux> about_5lux) {
        this.context = context;
        this.aboutUsList = about_5lux;
    }


    @Override
    public int getCount() {
        return aboutUsList != null && aboutUsList.size() > 0 ? aboutUsList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent, then added to the container and returned as the page key.
        View view = View.inflate(context, R.layout.item_new_good_detail_abuout_us_viewpager_adapter, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
        ImageLoader.getInstance().displayImage(aboutUsList.get(position).getAd_code(),
                imageView, DisplayOptions.displayOptionsBasic);
        container.addView(view);
        // Each click handler captures the position of its own page.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnItemClickListener must be called before any
                // tap.
                itemClickListener.onItemClick(position);
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    private OnItemClickListener itemClickListener;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the position of the tapped page, in the same order as aboutUsList.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
