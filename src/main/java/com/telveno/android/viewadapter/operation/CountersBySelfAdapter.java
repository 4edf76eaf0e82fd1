/*
 * Builds a ListView page of mixed rows from one CountersBySelfData response: an optional slide
 * banner, a first title, a category grid, one row per advert, a second title, and one row per
 * brand list entry. setData stores the response and rebuildItems registers each row's view type in
 * display order through the base class's addViewType, recording firstSelfPosition, advertPosition
 * and listPosition from getCount() as section offsets. getView dispatches on getItemViewType, and
 * the create methods for adverts and brands subtract their section offset from the position to
 * find their entity. Each create method uses the convertView holder pattern, inflating and caching
 * child views in a tag on first use and reusing them afterward. Goods images and the second
 * title's "more" control start other activities.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.CirclePageIndicator;
import com.telveno.android.component.customview.CustomGridView;
import com.telveno.android.component.customview.HomeTitleLinearLayout;
import com.telveno.android.component.customview.HomeTopPictureView;
import com.telveno.android.component.customview.RoundViewPager;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.operation.CountersBySelfData;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.CountersBySelfActivity;
import com.telveno.android.presenter.activity.operation.CountersBySelfMoreActivity;
import com.telveno.android.util.Logger;
import com.telveno.android.viewadapter.base.ViewTypeAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CountersBySelfAdapter extends ViewTypeAdapter {

    /**
     * The response from the last non-null setData call; it stays null until then, and
     * createAdvertView and createGoodsView read their entities straight from it.
     */
    private CountersBySelfData data;
    /**
     * These three lists start empty in the constructor and are replaced in rebuildItems by the
     * response's lists: slideList only when non-empty, cataList only when non-null, and advertList
     * never.
     */
    private List<CountersBySelfData.CataListEntity> cataList;
    private List<CountersBySelfData.AdvertListEntity> advertList;
    private List<CountersBySelfData.SlideListEntity> slideList;

    /**
     * Example: with slides present the rows are slide 0, first title 1 and category 2, so
     * firstSelfPosition is 2 and createTitleView recognises the first title at position 1, one
     * before it.
     */
    private int firstSelfPosition; // 自提品类的起始位置
    private int listPosition; // 专柜品牌的起始位置
    private int advertPosition; // 广告的起始位置

    private Context mContext;

    /**
     * The six type values run 0 to 5, matching the count getViewTypeNum returns.
     */
    private final int VIEW_TYPE_SLIDE = 0;

    /**
     * Both title types are drawn by createTitleView, which tells them apart by position rather
     * than by type.
     */
    private final int VIEW_TYPE_FIRST_TITLE = 1;
    private final int VIEW_TYPE_CATA = 2;
    private final int VIEW_TYPE_ADVERT = 3;
    private final int VIEW_TYPE_SECOND_TITLE = 4;
    private final int VIEW_TYPE_GOODS = 5;

    @Override
    protected int getViewTypeNum() {
        // Must equal the number of VIEW_TYPE constants above.
        return 6;
    }

    @Override
    public Object getItem(int position) {
        // Rows are not looked up through getItem; each create method finds its entity from the
        // position and its section offset.
        return null;
    }

    public CountersBySelfAdapter(Context context) {
        super();
        this.mContext = context;
        slideList = new ArrayList<CountersBySelfData.SlideListEntity>();
        cataList = new ArrayList<CountersBySelfData.CataListEntity>();
        advertList = new ArrayList<CountersBySelfData.AdvertListEntity>();

    }

    /**
     * 按视图类型创建对应的视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type comes from the sequence built by rebuildItems, so getView is only meaningful
        // after setData has run.
        int type = getItemViewType(position);
        View view = convertView;
        switch (type) {
            case VIEW_TYPE_SLIDE:
                view = createSlidingView(position, convertView, parent);
                break;
            case VIEW_TYPE_FIRST_TITLE:
                view = createTitleView(position, convertView, parent);
                break;
            case VIEW_TYPE_CATA:
                view = createCataView(position, convertView, parent);
                break;
            case VIEW_TYPE_ADVERT:
                view = createAdvertView(position, convertView, parent);
                break;
            case VIEW_TYPE_SECOND_TITLE:
                view = createTitleView(position, convertView, parent);
                break;
            case VIEW_TYPE_GOODS:
                view = createGoodsView(position, convertView, parent);
                break;
        }
        return view;
    }

    /**
     * 推荐商品品牌视图
     */
    private View createGoodsView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when given and reads the cached holder from its tag; otherwise
        // inflates item_list_goods and looks up all child views once.
        FashionGoodsHolder holder;
        if (convertView == null) {
            holder = new FashionGoodsHolder();
            convertView = View.inflate(mContext, R.layout.item_list_goods, null);
            holder.leftImage = (UrlImageView) convertView
                    .findViewById(R.id.uiv_home_fashion_left);
            holder.leftLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_home_fashion_left);
            holder.centerImage = (UrlImageView) convertView
                    .findViewById(R.id.uiv_home_fashion_center);
            holder.centerLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_home_fashion_center);
            holder.rightImage = (UrlImageView) convertView
                    .findViewById(R.id.uiv_home_fashion_right);
            holder.leftTitle = (TextView) convertView
                    .findViewById(R.id.tv_home_fashion_left);
            holder.rightLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_home_fashion_right);
            holder.centerTitle = (TextView) convertView
                    .findViewById(R.id.tv_home_fashion_center);
            holder.rightTitle = (TextView) convertView
                    .findViewById(R.id.tv_home_fashion_right);
            holder.bigTitle = (TextView) convertView.findViewById(R.id.tv_big_title);
            holder.smallTitle = (TextView) convertView.findViewById(R.id.tv_small_title);
            holder.image = (UrlImageView) convertView.findViewById(R.id.uiv_img);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linear_list_goods);
            convertView.setTag(holder);
        } else {
            holder = (FashionGoodsHolder) convertView.getTag();
        }
        // Example: slide 0, first title 1, category 2, adverts 3 and 4, second title 5 gives
        // listPosition 6, so position 7 maps to brand entry 1.
        int index = position - listPosition;
        final CountersBySelfData.ListEntity entity = data.getList().get(index);
        holder.bigTitle.setText(entity.getTitle());
        holder.smallTitle.setText(entity.getBrand_name());
        ImageLoader.getInstance().displayImage(entity.getThumb(), holder.image, DisplayOptions.displayOptionsBasic);
        // The banner image's data is set to the entry title and its url to the entry link.
        holder.image.setData(entity.getTitle());
        holder.image.setUrl(entity.getLink());
        final List<CountersBySelfData.ListEntity.GoodsListEntity> goodsList = entity.getGoods_list();
        // A null or empty goods list hides the whole goods strip and skips all cell binding.
        if (goodsList != null && !goodsList.isEmpty()) {
            holder.linearLayout.setVisibility(View.VISIBLE);
            //实现商品数量的自适应
            switch (goodsList.size()) {
                case 1:
                    final CountersBySelfData.ListEntity.GoodsListEntity goods = goodsList.get(0);
                    // INVISIBLE keeps the center and right cells' space in the row while leaving
                    // them blank.
                    holder.centerLayout.setVisibility(View.INVISIBLE);
                    holder.rightLayout.setVisibility(View.INVISIBLE);
                    bindGoodsImage(goods.getP_thumb(), holder.leftImage, goods.getP_title(), "");
                    holder.leftTitle.setText(goods.getP_title());
                    // Each listener captures its own final goods entity and opens the detail
                    // screen with that product id under the "id" extra; listeners are replaced on
                    // every bind.
                    holder.leftImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(new Intent(mContext, com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity.class).putExtra("id", goods.getProduct_id()));
                        }
                    });
                    break;
                case 2:
                    // Center is set back to VISIBLE because a reused row may have had it hidden by
                    // the one-goods case.
                    holder.rightLayout.setVisibility(View.INVISIBLE);
                    holder.centerLayout.setVisibility(View.VISIBLE);
                    final CountersBySelfData.ListEntity.GoodsListEntity leftentity1 = goodsList.get(0);
                    bindGoodsImage(leftentity1.getP_thumb(), holder.leftImage, leftentity1.getP_title(), "");
                    holder.leftTitle.setText(leftentity1.getP_title());
                    holder.leftImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(new Intent(mContext, com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity.class).putExtra("id", leftentity1.getProduct_id()));
                        }
                    });

                    final CountersBySelfData.ListEntity.GoodsListEntity centerentity2 = goodsList.get(1);
                    bindGoodsImage(centerentity2.getP_thumb(), holder.centerImage, centerentity2.getP_title(), "");
                    holder.centerTitle.setText(centerentity2.getP_title());
                    holder.centerImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(new Intent(mContext, com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity.class).putExtra("id", centerentity2.getProduct_id()));
                        }
                    });
                    break;
                case 3:
                // case 3 falls into default, so any count above 2 takes this branch.
                default:
                    // Both cells are set back to VISIBLE in case a reused row last showed one or
                    // two goods.
                    holder.centerLayout.setVisibility(View.VISIBLE);
                    holder.rightLayout.setVisibility(View.VISIBLE);
                    final CountersBySelfData.ListEntity.GoodsListEntity leftentity = goodsList.get(0);
                    bindGoodsImage(leftentity.getP_thumb(), holder.leftImage, leftentity.getP_title(), "");
                    holder.leftTitle.setText(leftentity.getP_title());
                    holder.leftImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(new Intent(mContext, com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity.class).putExtra("id", leftentity.getProduct_id()));
                        }
                    });

                    final CountersBySelfData.ListEntity.GoodsListEntity centerentity = goodsList.get(1);
                    bindGoodsImage(centerentity.getP_thumb(), holder.centerImage, centerentity.getP_title(), "");
                    holder.centerTitle.setText(centerentity.getP_title());
                    holder.centerImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(new Intent(mContext, com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity.class).putExtra("id", centerentity.getProduct_id()));
                        }
                    });

                    final CountersBySelfData.ListEntity.GoodsListEntity rightentity = goodsList.get(2);
                    bindGoodsImage(rightentity.getP_thumb(), holder.rightImage, rightentity.getP_title(), "");
                    holder.rightTitle.setText(rightentity.getP_title());
                    holder.rightImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.startActivity(new Intent(mContext, com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity.class).putExtra("id", rightentity.getProduct_id()));
                        }
                    });
                    break;
            }
        } else {
            holder.linearLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 绑定商品
     */
    private void bindGoodsImage(String pThumb, UrlImageView image, String data,
                                String url) {
        // Loads the thumbnail into the image and stores the title as its data and the given string
        // as its url; every caller here passes "" for the url.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(pThumb, image, DisplayOptions.displayOptionsBasic);
        image.setData(data);
        image.setUrl(url);
    }

    /**
     * 创建分类列表的视图
     */
    private View createCataView(int position, View convertView, ViewGroup parent) {
        CataGridHolder holder;
        if (convertView == null) {
            holder = new CataGridHolder();
            convertView = View.inflate(mContext, R.layout.catalist_countersbuself, null);
            holder.gridView = (CustomGridView) convertView.findViewById(R.id.catalist_counter);
            convertView.setTag(holder);
        } else {
            holder = (CataGridHolder) convertView.getTag();
        }
        // A new grid adapter is built on every bind, wrapping whatever list cataList refers to at
        // that moment.
        CataGridAdapter adapter = new CataGridAdapter(mContext, cataList);
        holder.gridView.setAdapter(adapter);
        return convertView;
    }

    /**
     * 广告视图的布局
     */
    private View createAdvertView(int position, View convertView, ViewGroup parent) {
        TopPictureHolder holder;
        if (convertView == null) {
            holder = new TopPictureHolder();
            convertView = View.inflate(mContext, R.layout.view_home_toppic_new, null);
            holder.topView = convertView.findViewById(R.id.view_top);
            // The top view is shown and the triangle hidden only when the row is inflated; later
            // binds of a reused row do not set them again.
            holder.topView.setVisibility(View.VISIBLE);
            holder.image = (UrlImageView) convertView.findViewById(R.id.uiv_img);
            holder.triangleImage = (ImageView) convertView.findViewById(R.id.iv_traingle);
//            下面三角图标隐藏
            holder.triangleImage.setVisibility(View.GONE);
            holder.bigTitle = (TextView) convertView.findViewById(R.id.tv_big_title);
            holder.smallTitle = (TextView) convertView.findViewById(R.id.tv_small_title);
            convertView.setTag(holder);
        } else {
            holder = (TopPictureHolder) convertView.getTag();
        }
        // Example: slide 0, first title 1, category 2 gives advertPosition 3, so position 4 maps
        // to advert entry 1.
        int index = position - advertPosition;
        // Reads from the same advert list that rebuildItems counted when it added one advert row
        // per entry.
        final CountersBySelfData.AdvertListEntity entity = data.getAdvert_list().get(index);

        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(entity.getAd_code(), holder.image, DisplayOptions.displayOptionsBasic);
        holder.bigTitle.setText(entity.getAd_title());
        holder.smallTitle.setText(entity.getAd_subtitle());
        holder.image.setData(entity.getAd_name());
        holder.image.setUrl(entity.getAd_link());
        return convertView;
    }

    /**
     * 头部视图的布局
     */
    private View createTitleView(int position, View convertView, ViewGroup parent) {
        TitleHolder holder;
        if (convertView == null) {
            holder = new TitleHolder();
            // The title row view is itself a HomeTitleLinearLayout, so the holder keeps it cast to
            // that type.
            convertView = new HomeTitleLinearLayout(mContext);
            holder.titleLayout = (HomeTitleLinearLayout) convertView;
            convertView.setTag(holder);
        } else {
            holder = (TitleHolder) convertView.getTag();
        }
        // Title rows are told apart by position: the first title sits just before
        // firstSelfPosition, and the second just before listPosition. If list was null,
        // listPosition keeps its earlier value and the second title row may match neither branch,
        // leaving its recycled text unchanged.
        if (position == firstSelfPosition - 1) {
            holder.titleLayout.setTitleCh("自提品类");
            holder.titleLayout.setTitleEn("FASHION GUIDE");
            holder.titleLayout.hideMoreImg();
            holder.titleLayout.setHometitleviewGone();
        } else if (position == listPosition - 1) {
            holder.titleLayout.setTitleCh("专柜品牌");
            holder.titleLayout.setTitleEn("FASHION GUIDE");
            holder.titleLayout.showMoreImg();
            holder.titleLayout.setHometitleviewShow();
            // The "more" listener is set on each bind of the second title and opens
            // CountersBySelfMoreActivity.
            holder.titleLayout.setOnMoreListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, CountersBySelfMoreActivity.class));
                }
            });
        }
        return convertView;
    }

    /**
     * 顶部轮播视图
     */
    private View createSlidingView(int position, View convertView,
                                   ViewGroup parent) {
        SlidingHolder holder;
        if (convertView == null) {
            holder = new SlidingHolder();
            // The slide adapter, indicator binding and auto-rotation are set up only when the view
            // is inflated, so a reused banner row keeps the slideList it was first built with.
            convertView = View.inflate(mContext, R.layout.sliding_viewpager, null);
            holder.viewPager = (RoundViewPager) convertView.findViewById(R.id.vp_banner_sliding_viewpger);
            holder.indicator = (CirclePageIndicator) convertView.findViewById(R.id.indicator_sliding_viewpger);
            // The slide adapter is given the CountersBySelfActivity instance found through
            // AppManager rather than mContext.
            CountersBySelfSlidingAdapter adapter = new CountersBySelfSlidingAdapter(slideList, AppManager.findActivity(CountersBySelfActivity.class));
            holder.viewPager.setRoundPageAdapter(adapter);
            holder.indicator.setViewPager(holder.viewPager);
            //开始自动轮播
            holder.viewPager.startRound();
            convertView.setTag(holder);
        } else {
            holder = (SlidingHolder) convertView.getTag();
        }
        final CountersBySelfData.SlideListEntity entity = slideList.get(position);
        return convertView;
    }

    /**
     * 根据数据源重新创建数据显示队列
     */
    private void rebuildItems() {
        // Starts with the base class reset, then re-adds every row type in display order; each
        // section offset is read from getCount() just before that section's rows are added.
        reset();
        // 轮播视图
        if (data != null && data.getSlide_list() != null && !data.getSlide_list().isEmpty()) {
            slideList = data.getSlide_list();
            addViewType(VIEW_TYPE_SLIDE);
        }
        // 自提品类头部
        addViewType(VIEW_TYPE_FIRST_TITLE);
        firstSelfPosition = getCount();
        // 分类
        if (data != null && data.getCata_list() != null) {
            // Set again to the same getCount() value as above, since nothing is added in between.
            firstSelfPosition = getCount();
            Logger.logInfo("lc", "mFirstSelfPostition    " + firstSelfPosition);
            cataList = data.getCata_list();
            addViewType(VIEW_TYPE_CATA);
        }
        // 广告
        if (data != null && data.getAdvert_list() != null) {
            // One advert row is added per entry; an empty list adds no rows but still sets
            // advertPosition.
            List<CountersBySelfData.AdvertListEntity> advertListTemp = data.getAdvert_list();
            advertPosition = getCount();
            for (int index = 0; index < advertListTemp.size(); index++) {
                addViewType(VIEW_TYPE_ADVERT);
            }
        }
        // The second title is always added, whether or not a brand list follows.
        addViewType(VIEW_TYPE_SECOND_TITLE);
        // 专柜品牌
        if (data != null && data.getList() != null) {
            List<CountersBySelfData.ListEntity> listTemp = data.getList();
            // listPosition is set only when the brand list is non-null.
            listPosition = getCount();
            for (int index = 0; index < listTemp.size(); index++) {
                addViewType(VIEW_TYPE_GOODS);
            }
        }
        // Tells the ListView to re-query count and view types after the row sequence is rebuilt.
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public void setData(CountersBySelfData info) {
        // A null response is ignored, leaving the previous data and rows as they were.
        if (info != null) {
            this.data = info;
            rebuildItems();
        }
    }

    /**
     * 专柜品牌样式
     */
    class FashionGoodsHolder {
        /**
         * Holder for a brand row: banner image and titles at the top, then three goods cells, each
         * with a layout, image and title.
         */
        public HomeTopPictureView topPicture;
        public UrlImageView centerImage;
        public UrlImageView rightImage;
        public UrlImageView leftImage;
        public TextView leftTitle;
        public TextView centerTitle;
        public TextView rightTitle;
        public LinearLayout leftLayout;
        public LinearLayout centerLayout;
        public LinearLayout rightLayout;
        public TextView bigTitle;
        public TextView smallTitle;
        public UrlImageView image;
        public LinearLayout linearLayout;
    }

    /**
     * 广告样式
     */
    class TopPictureHolder {
        /**
         * Holder for an advert row, filled once at inflation in createAdvertView.
         */
        TextView bigTitle;
        TextView smallTitle;
        UrlImageView image;
        ImageView triangleImage;
        View topView;
    }

    /**
     * 分类网格的适配器
     */
    class CataGridAdapter extends BaseAdapter {

        /**
         * The inner grid adapter keeps its own context and list references, independent of the
         * outer adapter's fields.
         */
        private Context context;
        List<CountersBySelfData.CataListEntity> cataList;

        public CataGridAdapter(Context context, List<CountersBySelfData.CataListEntity> cataList) {
            this.context = context;
            this.cataList = cataList;
        }

        @Override
        public int getCount() {
            // A null list yields an empty grid rather than an error.
            return cataList == null ? 0 : cataList.size();
        }

        @Override
        public Object getItem(int position) {
            return cataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, since the category entries carry no id that is used here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CataItemHolder holder;
            if (convertView == null) {
                holder = new CataItemHolder();
                convertView = View.inflate(context, R.layout.item_catalist_customegridview, null);
                holder.brandImage = (UrlImageView) convertView.findViewById(R.id.item_image_brand_operation);
                holder.brandNameText = (TextView) convertView.findViewById(R.id.tv_brand_name_operation);
                convertView.setTag(holder);
            } else {
                holder = (CataItemHolder) convertView.getTag();
            }
            // Each cell shows the entry's image and name, and stores the name as the image's data
            // and the link as its url.
            final CountersBySelfData.CataListEntity entity = cataList.get(position);
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(entity.getAd_code(), holder.brandImage, DisplayOptions.displayOptionsBasic);
            holder.brandNameText.setText(entity.getAd_name());
            holder.brandImage.setData(entity.getAd_name());
            holder.brandImage.setUrl(entity.getAd_link());
            return convertView;
        }

        class CataItemHolder {
            UrlImageView brandImage;
            TextView brandNameText;
        }

    }

    /**
     * Holder for the category row, caching the grid view found at inflation.
     */
    class CataGridHolder {
        CustomGridView gridView;
    }

    /**
     * 标题样式
     */
    class TitleHolder {
        /**
         * Holder for both title rows, which share one view class.
         */
        HomeTitleLinearLayout titleLayout;
    }

    /**
     * 轮播图样式
     */
    class SlidingHolder {
        /**
         * Holder for the banner row; the pager and indicator are wired together once at inflation.
         */
        RoundViewPager viewPager;
        CirclePageIndicator indicator;
    }

}
