/*
 * Drives the group-buy home RecyclerView with two view types: position 0 is always the banner row,
 * and positions 1 onward show goods from goodList at position - 1. The banner row hosts a
 * ViewPager filled by the inner SlidingPagerAdapter, whose pages load ad images and pass taps to
 * UrlManager with the ad link and name. Setters and resetData swap whole lists and call
 * notifyDataSetChanged, so banner data and goods can arrive separately and in either order.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.operation.HomeCollageFragmentListData;
import com.telveno.android.data.operation.HomeCollageFragmentSlidingData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.CollageGoodDetailActivity;
import com.telveno.android.webnative.app.UrlManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团首页: 第0行为轮播图, 其后每行一个拼团商品, 点击进入拼团商品详情.
 */
public class HomeCollageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SLIDING = 0;
    private static final int TYPE_GOODS = 1;

    private Context context;
    /**
     * Both lists start empty, so getItemCount and the banner bind work before any data is set.
     */
    private List<HomeCollageFragmentSlidingData> slidingList = new ArrayList<>();
    private List<HomeCollageFragmentListData.GoodList> goodList = new ArrayList<>();

    public HomeCollageAdapter(Context context) {
        this.context = context;
    }

    public void setSlidingData(List<HomeCollageFragmentSlidingData> slidingList) {
        this.slidingList = slidingList;
        notifyDataSetChanged();
    }

    public void setGoodList(List<HomeCollageFragmentListData.GoodList> goodList) {
        this.goodList = goodList;
        notifyDataSetChanged();
    }

    /** 下拉刷新时清空 */
    public void resetData() {
        // Replaced with new empty lists rather than cleared, so lists the caller passed to the
        // setters are left untouched.
        slidingList = new ArrayList<>();
        goodList = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_SLIDING : TYPE_GOODS;
    }

    @Override
    public int getItemCount() {
        // The banner row is counted even with no goods, e.g. 0 goods give 1 row and 8 goods give
        // 9.
        return 1 + goodList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_SLIDING ? R.layout.item_home_collage_sliding : R.layout.item_home_collage_goods;
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract; views
        // are looked up on each bind instead of being cached in the holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (position == 0) {
            ViewPager pager = (ViewPager) view.findViewById(R.id.vp_sliding);
            // The banner row stays in the list even with no slides; only the pager is hidden.
            pager.setVisibility(slidingList.size() > 0 ? View.VISIBLE : View.GONE);
            // A new pager adapter is set on every bind, so the pages always reflect the current
            // slidingList.
            pager.setAdapter(new SlidingPagerAdapter(slidingList));
            return;
        }
        final HomeCollageFragmentListData.GoodList goods = goodList.get(position - 1);
        // Below this, the group price and the regular price each get a "¥ " prefix, and
        // groups_number gets a suffix, e.g. 3 shows as "3人团".
        ImageLoader.getInstance().displayImage(goods.getProduct_thumb(), (ImageView) view.findViewById(R.id.iv_image), DisplayOptions.displayOptionsBasic);
        ((TextView) view.findViewById(R.id.tv_brand)).setText(goods.getBrand_name());
        ((TextView) view.findViewById(R.id.tv_name)).setText(goods.getProduct_name());
        ((TextView) view.findViewById(R.id.tv_price)).setText("\u00A5 " + goods.getFightgroups_price());
        ((TextView) view.findViewById(R.id.tv_old_price)).setText("\u00A5 " + goods.getProduct_price());
        ((TextView) view.findViewById(R.id.tv_count)).setText(goods.getGroups_number() + "人团");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, CollageGoodDetailActivity.class).putExtra("id", goods.getId()));
            }
        });
    }

    /**
     * An inner class, so pages can use the outer context to create their ImageViews.
     */
    private class SlidingPagerAdapter extends PagerAdapter {
        private List<HomeCollageFragmentSlidingData> slides;

        SlidingPagerAdapter(List<HomeCollageFragmentSlidingData> slides) {
            this.slides = slides;
        }

        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final HomeCollageFragmentSlidingData slide = slides.get(position);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(slide.getAd_code(), imageView, DisplayOptions.displayOptionsBasic);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlManager.getInstance().handlerUrlDataWebView(slide.getAd_link(), slide.getAd_name());
                }
            });
            // The page must be added to the container here; ViewPager only receives the returned
            // key.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, using the key it returned.
            container.removeView((View) object);
        }
    }
}
