/*
 * Builds the overseas home page as an ordered list of sections on top of OverseaSectionAdapter: a
 * banner pager, a row of top navigation buttons, then up to four titled sections of
 * image-and-title entries that each open a detail screen. Every setter stores its piece of data
 * and calls rebuild, which clears the section list and recreates it from all current fields, so
 * data may arrive in any order and over any number of calls. createItem and bindItem handle only
 * the banner and navigation rows; the banner pager reads slidingData live through
 * SlidingPagerAdapter, and the navigation row is rebuilt from topNavData on each bind.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.operation.OverseaModuleHomeOtherAllData;
import com.telveno.android.data.operation.OverseaModuleHomeSlidingData;
import com.telveno.android.data.operation.OverseaModuleHomeTopNavData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.OverseaModuleCountryDetailActivity;
import com.telveno.android.presenter.activity.operation.OverseaModuleImmigrationServiceActivity;
import com.telveno.android.presenter.activity.operation.OverseaModuleInforemationDetailActivity;
import com.telveno.android.presenter.activity.operation.OverseaModuleServiceProjectActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 海外模块首页: 轮播图, 顶部导航, 海淘快报, 热门国家, 热门品类, 用户真实案例
 */
public class OverseaModuleHomeAdapter extends OverseaSectionAdapter {

    /**
     * View types for the two fixed rows; the titled lists use the base class's TYPE_SECTION.
     */
    private static final int TYPE_SLIDING = 1;
    private static final int TYPE_TOP_NAV = 2;

    /**
     * Starts as an empty list rather than null so the banner has something to count before
     * setSlidingData is called; a later null still yields zero pages.
     */
    private List<OverseaModuleHomeSlidingData> slidingData = new ArrayList<>();
    private OverseaModuleHomeTopNavData topNavData;
    private List<OverseaModuleHomeOtherAllData.Advice_article> adviceArticles;
    private List<OverseaModuleHomeOtherAllData.Hot_country> hotCountries;
    private List<OverseaModuleHomeOtherAllData.Overseas_cata> overseasCatas;
    private List<OverseaModuleHomeOtherAllData.Success_case> successCases;

    public OverseaModuleHomeAdapter(Context context) {
        super(context);
        // Runs before any data arrives so the banner and navigation rows exist from the start.
        rebuild();
    }

    public void setSlidingData(List<OverseaModuleHomeSlidingData> slidingData) {
        // The banner pager reads this field again whenever its row is bound.
        this.slidingData = slidingData;
        rebuild();
    }

    public void setTopNavData(OverseaModuleHomeTopNavData topNavData) {
        this.topNavData = topNavData;
        rebuild();
    }

    public void setAdviceArticles(List<OverseaModuleHomeOtherAllData.Advice_article> adviceArticles) {
        this.adviceArticles = adviceArticles;
        rebuild();
    }

    public void setHotCountries(List<OverseaModuleHomeOtherAllData.Hot_country> hotCountries) {
        this.hotCountries = hotCountries;
        rebuild();
    }

    public void setOverseasCatas(List<OverseaModuleHomeOtherAllData.Overseas_cata> overseasCatas) {
        this.overseasCatas = overseasCatas;
        rebuild();
    }

    public void setSuccessCases(List<OverseaModuleHomeOtherAllData.Success_case> successCases) {
        this.successCases = successCases;
        rebuild();
    }

    /**
     * The two fixed rows are always added first and in this order; each titled section is added
     * only when its list is non-null and non-empty. With only three hot countries loaded, the list
     * is banner, navigation, then the hot-country section with three entries.
     */
    private void rebuild() {
        sections.clear();
        addSection(TYPE_SLIDING, null);
        addSection(TYPE_TOP_NAV, null);
        if (adviceArticles != null && adviceArticles.size() > 0) {
            Section section = addSection(TYPE_SECTION, "海淘快报");
            for (OverseaModuleHomeOtherAllData.Advice_article item : adviceArticles) {
                // Both article sections open the same detail screen with article_id; this one
                // passes type "2" and the success-case section passes "1".
                section.add(item.getThumb(), item.getTitle(), null, intent(OverseaModuleInforemationDetailActivity.class)
                        .putExtra("article_id", item.getArticle_id()).putExtra("type", "2"));
            }
        }
        if (hotCountries != null && hotCountries.size() > 0) {
            Section section = addSection(TYPE_SECTION, "海淘热门国家");
            for (OverseaModuleHomeOtherAllData.Hot_country item : hotCountries) {
                section.add(item.getNational_flag(), item.getName(), null, intent(OverseaModuleCountryDetailActivity.class)
                        .putExtra("c_id", item.getC_id()));
            }
        }
        if (overseasCatas != null && overseasCatas.size() > 0) {
            Section section = addSection(TYPE_SECTION, "海外热门品类");
            for (OverseaModuleHomeOtherAllData.Overseas_cata item : overseasCatas) {
                section.add(item.getImg(), item.getName(), null, intent(OverseaModuleServiceProjectActivity.class)
                        .putExtra("parent_id", item.getId()));
            }
        }
        if (successCases != null && successCases.size() > 0) {
            Section section = addSection(TYPE_SECTION, "用户真实案例");
            for (OverseaModuleHomeOtherAllData.Success_case item : successCases) {
                section.add(item.getThumb(), item.getTitle(), null, intent(OverseaModuleInforemationDetailActivity.class)
                        .putExtra("article_id", item.getArticle_id()).putExtra("type", "1"));
            }
        }
        // A full reset is needed, since any setter may change which sections exist and where they
        // sit.
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder createItem(ViewGroup parent, int viewType) {
        // Every other view type handed to this method gets the navigation layout.
        if (viewType == TYPE_SLIDING) {
            return new SlidingHolder(LayoutInflater.from(context).inflate(R.layout.item_oversea_home_banner, parent, false));
        }
        return new NavHolder(LayoutInflater.from(context).inflate(R.layout.item_oversea_module_home_nav, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Section section) {
        if (holder instanceof SlidingHolder) {
            // The pager's adapter is created once per holder and is only notified after that, so a
            // rebound banner reloads from the current slidingData without replacing its adapter.
            if (((SlidingHolder) holder).pager.getAdapter() == null) ((SlidingHolder) holder).pager.setAdapter(new SlidingPagerAdapter());
            else ((SlidingHolder) holder).pager.getAdapter().notifyDataSetChanged();
            return;
        }
        LinearLayout navLayout = ((NavHolder) holder).navLayout;
        // Cleared first because a recycled or rebound row would otherwise collect a second set of
        // buttons.
        navLayout.removeAllViews();
        // With no navigation data the row stays empty but is still shown.
        if (topNavData == null || topNavData.getButton_list() == null) {
            return;
        }
        for (final OverseaModuleHomeTopNavData.Button_list button : topNavData.getButton_list()) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_oversea_home_cell, navLayout, false);
            UrlImageView icon = (UrlImageView) view.findViewById(R.id.iv_image);
            ImageLoader.getInstance().displayImage(button.getIcon(), icon, DisplayOptions.displayOptionsBasic);
            ((TextView) view.findViewById(R.id.tv_name)).setText(button.getTitle_cn());
            // Only the icon is clickable, not the whole cell; a tap opens the service screen with
            // this button's category id and Chinese title.
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(intent(OverseaModuleImmigrationServiceActivity.class)
                            .putExtra("cata_id", button.getCata_id()).putExtra("tv_title_cn", button.getTitle_cn()));
                }
            });
            navLayout.addView(view);
        }
    }

    /**
     * Pages are built straight from slidingData, so they reflect whatever list the field holds
     * when they are created.
     */
    class SlidingPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return slidingData == null ? 0 : slidingData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            UrlImageView image = new UrlImageView(context);
            image.setScaleType(UrlImageView.ScaleType.FIT_XY);
            OverseaModuleHomeSlidingData data = slidingData.get(position);
            ImageLoader.getInstance().displayImage(data.getSlide_img(), image, DisplayOptions.displayOptionsBasic);
            image.setUrl(data.getSlide_url());
            image.setData(data.getSlide_title());
            container.addView(image);
            // The page view itself is the key object, which is what isViewFromObject compares by
            // identity.
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager destroy and recreate every page on
            // notifyDataSetChanged, so replaced banner data is redrawn rather than kept.
            return POSITION_NONE;
        }
    }

    static class SlidingHolder extends RecyclerView.ViewHolder {
        ViewPager pager;

        SlidingHolder(View itemView) {
            super(itemView);
            pager = (ViewPager) itemView.findViewById(R.id.vp_banner);
        }
    }

    static class NavHolder extends RecyclerView.ViewHolder {
        LinearLayout navLayout;

        NavHolder(View itemView) {
            super(itemView);
            navLayout = (LinearLayout) itemView.findViewById(R.id.ll_nav);
        }
    }
}
