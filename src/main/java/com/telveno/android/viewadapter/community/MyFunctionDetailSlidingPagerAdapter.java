/*
 * Shows a horizontally paged carousel where each page is a freshly inflated image view, loaded
 * from one list entry's image URL. ViewPager calls instantiateItem to create a page, uses the
 * returned view itself as the page key, and calls destroyItem to drop it. No page views are
 * recycled, so scrolling back to a page inflates it again.
 */
package com.telveno.android.viewadapter.community;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telveno.android.R;
import com.telveno.android.data.community.MyFunctionDetailData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 活动详情顶部的轮播图, 每页一张活动图片.
 */
public class MyFunctionDetailSlidingPagerAdapter extends PagerAdapter {

    private List<MyFunctionDetailData.ListBean> images;
    private Context mContext;

    public MyFunctionDetailSlidingPagerAdapter(List<MyFunctionDetailData.ListBean> images, Context context) {
        this.images = images;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.item_function_detail_sliding, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_function_detail_sliding);
        ImageLoader.getInstance().displayImage(images.get(position).getImage_url(), imageView,
                DisplayOptions.displayOptionsBasic);
        // The page must be attached to the container before it is returned; destroyItem later
        // removes this same view object.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
