/*
 * Pages a carousel of trend topics, one freshly inflated view per page. The UrlImageView loads its
 * picture from ad_code through Universal Image Loader and receives ad_link through setUrl and
 * ad_name through setData. The adapter sets no click listener itself. instantiateItem adds each
 * page to the container and returns it as its own key. isViewFromObject matches that key by
 * identity, and destroyItem removes the page.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telveno.android.R;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.operation.HomeOtherData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 潮流专题轮播: 每页一张专题图, 点击按 ad_link 跳转.
 */
public class TrandTopicAdapter extends PagerAdapter {

    private Context context;
    private List<HomeOtherData.TideTopicEntity.ListEntity> topics;

    public TrandTopicAdapter(Context context, List<HomeOtherData.TideTopicEntity.ListEntity> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.item_trand_topic, null);
        UrlImageView imageView = (UrlImageView) view.findViewById(R.id.uiv_topic);
        HomeOtherData.TideTopicEntity.ListEntity topic = topics.get(position);
        // ad_code is the field that serves as the image address here.
        ImageLoader.getInstance().displayImage(topic.getAd_code(), imageView, DisplayOptions.displayOptionsBasic);
        imageView.setUrl(topic.getAd_link());
        imageView.setData(topic.getAd_name());
        // FIT_XY stretches the picture to the view's exact bounds, so its proportions can change.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
