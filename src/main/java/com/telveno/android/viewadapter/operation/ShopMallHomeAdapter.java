/*
 * Builds the shop home screen as one RecyclerView whose rows come from eleven kinds of section
 * data, each handed in through its own setter. Every setter that accepts its argument stores it,
 * calls rebuildItems to recompute the whole position-to-row-type map in a fixed section order, and
 * then calls notifyDataSetChanged, so setters can be called in any order and any number of times.
 * rebuildItems also records where each titled section starts, and onBindViewHolder turns an
 * adapter position into a list index by subtracting that start. Title rows hold no data of their
 * own and are resolved from those recorded starts.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.CirclePageIndicator;
import com.telveno.android.component.customview.CircleProgress;
import com.telveno.android.component.customview.MyRecyclerView;
import com.telveno.android.component.customview.MyViewPager;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.operation.BrandFragshipStoreData;
import com.telveno.android.data.operation.HomeOtherData;
import com.telveno.android.data.operation.HomeSlidingInfoData;
import com.telveno.android.data.operation.ShopMallHomeTopNavData;
import com.telveno.android.data.operation.TheirChoseData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.BrandActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.webnative.app.UrlManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城首页列表Adapter
 *
 */
public class ShopMallHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 轮播图片
     */
    private static final int TYPE_SLIDING = 0;

    /**
     * 导航按钮
     */
    private static final int TYPE_TOP_NAV = 1;

    /**
     * 品牌旗舰店
     */
    private static final int TYPE_BRAND_STORE = 2;

    /**
     * 时尚视频
     */
    private static final int TYPE_FASHION_VIDEO = 3;

    /**
     * 明星同款
     */
    private static final int TYPE_STAR_OUTFITS = 4;

    /**
     * 海外精选
     */
    private static final int TYPE_OVERSEA_RECOMMEND = 5;

    /**
     * 唯品特卖
     */
    private static final int TYPE_VIP_SPECIAL = 6;

    /**
     * 本期新品推荐
     */
    private static final int TYPE_NEW_RECOMMEND = 7;
    /**
     * TOP5 品牌
     */
    public static final int TYPE_TOP5_FLAG = 8;
    /**
     *  时尚指南
     */
    private static final int TYPE_FASHION_GUIDE = 9;


    /**
     * 大家都在买
     */
    private static final int TYPE_THEIR_CHOSE = 10;

    /**
     * 标题
     */
    private static final int TYPE_TITLE = 11;

    /**
     * Used for the inflater and as the source of every Intent and startActivity call made from the
     * click listeners bound below.
     */
    private Context context;

    /**
     * Maps each adapter position to its row type. rebuildItems fills keys 0 up to mCount - 1 with
     * no gaps, so after a rebuild the map's size equals mCount.
     */
    private Map<Integer, Integer> itemTypes;

    private LayoutInflater mInflater;

    /**
     * Row count reported by getItemCount; only rebuildItems changes it, and it starts again from 0
     * on each rebuild.
     */
    private int mCount = 0;

    /**
     * Section data is held by reference and replaced only by its setter. Setters never store null,
     * so a null field means that section was never set and rebuildItems leaves it out.
     */
    private List<HomeSlidingInfoData> slidingInfos;

    private ShopMallHomeTopNavData topNav;

    /**
     * Each element is one page of the brand pager, and that element's store_infos fill the
     * horizontal strip under the pager while its page is selected.
     */
    private List<BrandFragshipStoreData> brandStores;

    private HomeOtherData.FashionVideoEntity fashionVideo;

    private HomeOtherData.StarOutfitsEntity starOutfits;

    private HomeOtherData.OverseaRecommendEntity overseaRecommend;

    private HomeOtherData.VipSpecialEntity vipSpecial;

    private HomeOtherData.NewRecommendEntity newRecommend;

    private HomeOtherData.Top5flagEntity top5Flag;

    private HomeOtherData.FashionGuideEntity fashionGuide;

    /**
     * Flat product list shown two products per row.
     */
    private List<TheirChoseData.TheirchoseEntity> theirChoseList;

    /**
     * Positions of the content row for the five one-row titled sections, and of the first content
     * row for the three repeated sections. Each is assigned only while rebuildItems lays out its
     * section, so a section never laid out keeps 0 here. A section's title row always sits at its
     * start minus one.
     */
    private int fashionVideoPosition;
    private int starOutfitsPosition;
    private int overseaPosition;
    private int vipSpecialPosition;
    private int newRecommendPosition;
    private int top5FlagStart;
    private int fashionGuideStart;
    private int theirChoseStart;


    /**
     * 构造方法
     *
     * @param context           提供Layout文件夹下面的View的Inflater
     */
    public ShopMallHomeAdapter(Context context) {
        this.context = context;
        // Created once and reused by onCreateViewHolder for every row type.
        mInflater = LayoutInflater.from(context);
        // Starts empty, so until a setter accepts data the adapter reports zero rows.
        itemTypes = new HashMap<>();
    }

    @Override
    public int getItemCount() {
        // Comes from the last rebuildItems call rather than from the lists directly, so it changes
        // only when a setter or clearTheirChose runs.
        return mCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past the map's size return -1, which matches none of the row types.
        // Inside the range the value is unboxed from the map; with the trace in rebuildItems,
        // position 23 returns TYPE_THEIR_CHOSE and position 13 returns TYPE_TITLE.
        return position >= itemTypes.size() ? -1 : itemTypes.get(position);
    }

    /**
     * 创建ViewHolder，动态初始化。提供给容器需要显示的items的ViewHolder，在这个方法里完成View的初始化工作。
     *
     * @param parent    ViewHolder的容器
     * @param viewType  直接显示int，用于显示不同类型的ViewHolder
     * @return          ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Each case inflates its own layout with attachToRoot false, leaving the RecyclerView to
        // attach the row, and the holder constructor looks up its child views once.
        switch (viewType) {
            case TYPE_SLIDING:
                View slidingView = mInflater.inflate(R.layout.item_shopping_mall_home_fragment_adapter_sliding, parent, false);
                holder = new SlidingViewHolder(slidingView);
                break;

            case TYPE_TOP_NAV:
                View topNavView = mInflater.inflate(R.layout.item_shopping_mall_fragment_adapter_top_nav, parent, false);
                holder = new TopNavViewHolder(topNavView);
                break;

            case TYPE_BRAND_STORE:
                View brandStore = mInflater.inflate(R.layout.item_shopping_mall_fragment_adapter_brand_ship_store, parent, false);
                holder = new BrandStoreViewHolder(brandStore);
                break;

            case TYPE_FASHION_VIDEO:
                View fashionVideo = mInflater.inflate(R.layout.item_shopping_mall_fragment_adapter_fashion_video, parent, false);
                holder = new FashionVideoViewHolder(fashionVideo);
                break;

            case TYPE_STAR_OUTFITS:
                View starOutfits = mInflater.inflate(R.layout.item_shopping_mall_fragment_adapter_star_outfits, parent, false);
                holder = new StarOutfitsViewHolder(starOutfits);
                break;

            case TYPE_OVERSEA_RECOMMEND:
                View overseaView = mInflater.inflate(R.layout.item_shopping_mall_fragment_adapter_oversea_recommend, parent, false);
                holder = new OverseaRecommendViewHolder(overseaView);
                break;

            case TYPE_VIP_SPECIAL:
                View vipSpecial = mInflater.inflate(R.layout.item_shopping_mall_fragment_adapter_vip_sepcial, parent, false);
                holder = new VipSpecialViewHolder(vipSpecial);
                break;

            case TYPE_NEW_RECOMMEND:
                View newRecommend = mInflater.inflate(R.layout.item_shopping_mall_fragment_adapter_new_recommend, parent, false);
                holder = new NewRecommendViewHolder(newRecommend);
                break;

            case TYPE_TOP5_FLAG:
                View top5Flag = mInflater.inflate(R.layout.item_shopping_mall_fragment_adapter_top_ship_flag, parent, false);
                holder = new Top5FlagViewHolder(top5Flag);
                break;

            case TYPE_FASHION_GUIDE:
                View fashionGuide = mInflater.inflate(R.layout.item_shopping_mall_fragment_adapter_fashion_guide, parent, false);
                holder = new FashionGuideViewHolder(fashionGuide);
                break;

            case TYPE_THEIR_CHOSE:
                View theirChose = mInflater.inflate(R.layout.item_shopping_mall_fragment_adapter_their_chose, parent, false);
                holder = new TheirChoseViewHolder(theirChose);
                break;

            // One layout serves every section header; which section's text it shows is decided in
            // onBindViewHolder from the position.
            case TYPE_TITLE:
                View title = mInflater.inflate(R.layout.item_shopping_mall_fragment_adapter_item_title, parent, false);
                holder = new TitleViewHolder(title);
                break;
        }
        return holder;
    }

    /**
     * 渲染ViewHolder，真正地将数据呈现在View上。在onCreateViewHolder()之后，进行数据和View的绑定。
     *
     * @param holder        提供给容器需要显示的items的ViewHolder，一般是自定义类
     * @param position      ViewHolder的位置
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatch is by holder class. A row of a given type exists only when rebuildItems found
        // its field non-null, and setters never reset a field to null, so most branches read their
        // field without a null check.
        if (holder instanceof SlidingViewHolder) {

            // A new HomeSlidingAdapter is built on every bind from the current slidingInfos, so a
            // rebind after setSlidingInfos shows the new list. The indicator is attached after the
            // pager has its adapter, and startRound is called last, once both are wired.
            HomeSlidingAdapter slidingAdapter = new HomeSlidingAdapter(context,slidingInfos);
            ((SlidingViewHolder) holder).pager.setRoundPageAdapter(slidingAdapter);
            ((SlidingViewHolder) holder).indicator.setViewPager(((SlidingViewHolder) holder).pager);
            ((SlidingViewHolder) holder).pager.startRound();

        } else if (holder instanceof TopNavViewHolder) {

            // A null or empty background URL falls back to the bundled default image instead of
            // going through ImageLoader. The five buttons below read entries 0 to 4 of button_list
            // by index; buttons past the end of that list are left unset.
            if (TextUtils.isEmpty(topNav.getBackground())) {
                ((TopNavViewHolder) holder).background.setImageResource(R.mipmap.shop_mall_to_nav_default);
            } else {
                // A non-empty background value is passed to ImageLoader as an image URI and loaded
                // into the background view with the plain display options.
                ImageLoader.getInstance()
                           .displayImage(topNav.getBackground(), ((TopNavViewHolder) holder).background, DisplayOptions.displayOptionsPlain);
            }

            ((TopNavViewHolder) holder).buttonOne.setUrl(topNav.getButton_list().get(0).getAd_link());
            ((TopNavViewHolder) holder).buttonOne.setData(topNav.getButton_list().get(0).getAd_name());

            // Button one is read at index 0 without a size check because setTopNav only stores a
            // topNav whose button_list is non-empty. With a list of 3 entries, the checks below
            // fill buttons two and three and skip four and five.
            if (topNav.getButton_list().size() > 1) {
                ((TopNavViewHolder) holder).buttonTwo.setUrl(topNav.getButton_list().get(1).getAd_link());
                ((TopNavViewHolder) holder).buttonTwo.setData(topNav.getButton_list().get(1).getAd_name());
            }

            if (topNav.getButton_list().size() > 2) {
                ((TopNavViewHolder) holder).buttonThree.setUrl(topNav.getButton_list().get(2).getAd_link());
                ((TopNavViewHolder) holder).buttonThree.setData(topNav.getButton_list().get(2).getAd_name());
            }

            if (topNav.getButton_list().size() > 3) {
                ((TopNavViewHolder) holder).buttonFour.setUrl(topNav.getButton_list().get(3).getAd_link());
                ((TopNavViewHolder) holder).buttonFour.setData(topNav.getButton_list().get(3).getAd_name());
            }

            if (topNav.getButton_list().size() > 4) {
                ((TopNavViewHolder) holder).buttonFive.setUrl(topNav.getButton_list().get(4).getAd_link());
                ((TopNavViewHolder) holder).buttonFive.setData(topNav.getButton_list().get(4).getAd_name());
            }

        } else if (holder instanceof BrandStoreViewHolder) {

            ((BrandStoreViewHolder) holder).pager.setRoundPageAdapter(new ShopMallBrandShipStoreAdapter(context, brandStores));
            ((BrandStoreViewHolder) holder).indicator.setViewPager(((BrandStoreViewHolder) holder).pager);

            // A new horizontal LinearLayoutManager is created on every bind and replaces any
            // earlier one on storeList.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);//类似listview
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平布局
            ((BrandStoreViewHolder) holder).storeList.setLayoutManager(layoutManager);

            // The strip starts with the stores of page 0; that index exists because both
            // setBrandStores and rebuildItems require a non-empty list. When page 0 has null or
            // empty store_infos, the strip keeps whatever adapter it already had.
            if (brandStores.get(0).getStore_infos() != null && brandStores.get(0).getStore_infos().size() > 0) {
                BrandStoreAdapter adapter = new BrandStoreAdapter(context, brandStores.get(0).getStore_infos());
                ((BrandStoreViewHolder) holder).storeList.setAdapter(adapter);

                // Scrolling is switched on only for more than three stores: 4 entries give
                // setCanScroll(true), while 3 or fewer give false.
                if (brandStores.get(0).getStore_infos().size() > 3) {
                    ((BrandStoreViewHolder) holder).storeList.setCanScroll(true);
                } else {
                    ((BrandStoreViewHolder) holder).storeList.setCanScroll(false);
                }
            }

            ((BrandStoreViewHolder) holder).indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // The listener is registered on the indicator, which was bound to this pager just
                // above. The position here is a page index into brandStores, not the row's adapter
                // position. The strip is rebuilt from that page's store_infos with the same
                // more-than-three scroll rule, and a page with null or empty store_infos leaves
                // the previous page's stores in place.
                @Override
                public void onPageSelected(int position) {
                    if (brandStores.get(position).getStore_infos() != null && brandStores.get(position).getStore_infos().size() > 0) {
                        BrandStoreAdapter adapter = new BrandStoreAdapter(context, brandStores.get(position).getStore_infos());
                        ((BrandStoreViewHolder) holder).storeList.setAdapter(adapter);

                        if (brandStores.get(position).getStore_infos().size() > 3) {
                            ((BrandStoreViewHolder) holder).storeList.setCanScroll(true);
                        } else {
                            ((BrandStoreViewHolder) holder).storeList.setCanScroll(false);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            ((BrandStoreViewHolder) holder).allBrandButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full brand list, passing the string "1", not an int, under the
                    // extra key "type".
                    Intent intent = new Intent(context, BrandActivity.class);
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }
            });


        } else if (holder instanceof FashionVideoViewHolder) {

            // Entries are placed by their sort_order string rather than by list index: "1" fills
            // the large top slot, "2" the bottom left and "3" the bottom right. Any other value,
            // null included, is skipped because equals is called on the literal. If two entries
            // share a sort_order, the later one in the list overwrites the earlier.
            if (fashionVideo.getList() != null && fashionVideo.getList().size() > 0) {

                for (int i = 0; i < fashionVideo.getList().size(); i++) {

                    if ("1".equals(fashionVideo.getList().get(i).getSort_order())) {

                        // ad_code is used as the image URI, ad_link becomes the UrlImageView's
                        // link, and ad_name serves as both its data and the caption text.
                        ImageLoader.getInstance().displayImage(fashionVideo.getList().get(i).getAd_code(),
                                           ((FashionVideoViewHolder) holder).topImage,
                                           DisplayOptions.displayOptionsBasic);
                        ((FashionVideoViewHolder) holder).topImage.setUrl(fashionVideo.getList().get(i).getAd_link());
                        ((FashionVideoViewHolder) holder).topImage.setData(fashionVideo.getList().get(i).getAd_name());
                        ((FashionVideoViewHolder) holder).topDescription.setText(fashionVideo.getList().get(i).getAd_name());

                    } else if ("2".equals(fashionVideo.getList().get(i).getSort_order())) {

                        ImageLoader.getInstance().displayImage(fashionVideo.getList().get(i).getAd_code(), ((FashionVideoViewHolder) holder).bottomLeftImage, DisplayOptions.displayOptionsBasic);
                        ((FashionVideoViewHolder) holder).bottomLeftImage.setUrl(fashionVideo.getList().get(i).getAd_link());
                        ((FashionVideoViewHolder) holder).bottomLeftImage.setData(fashionVideo.getList().get(i).getAd_name());
                        ((FashionVideoViewHolder) holder).bottomLeftTitle.setText(fashionVideo.getList().get(i).getAd_name());

                    } else if ("3".equals(fashionVideo.getList().get(i).getSort_order())) {

                        ImageLoader.getInstance().displayImage(fashionVideo.getList().get(i).getAd_code(), ((FashionVideoViewHolder) holder).bottomRightImage, DisplayOptions.displayOptionsBasic);
                        ((FashionVideoViewHolder) holder).bottomRightImage.setUrl(fashionVideo.getList().get(i).getAd_link());
                        ((FashionVideoViewHolder) holder).bottomRightImage.setData(fashionVideo.getList().get(i).getAd_name());
                        ((FashionVideoViewHolder) holder).bottomRightTitle.setText(fashionVideo.getList().get(i).getAd_name());
                    }
                }
            }

        } else if (holder instanceof StarOutfitsViewHolder) {

            // Here getList returns a single entry rather than a collection, and both the entity
            // and that entry are null-checked. If either is null the holder keeps whatever it
            // showed before.
            if (starOutfits != null && starOutfits.getList() != null) {

                // ad_name becomes both the image's data and the title, and ad_title fills the
                // description line.
                ImageLoader.getInstance().displayImage(starOutfits.getList().getAd_code(), ((StarOutfitsViewHolder) holder).image, DisplayOptions.displayOptionsBasic);
                ((StarOutfitsViewHolder) holder).image.setUrl(starOutfits.getList().getAd_link());
                ((StarOutfitsViewHolder) holder).image.setData(starOutfits.getList().getAd_name());
                ((StarOutfitsViewHolder) holder).title.setText(starOutfits.getList().getAd_name());
                ((StarOutfitsViewHolder) holder).description.setText(starOutfits.getList().getAd_title());
            }

        } else if (holder instanceof OverseaRecommendViewHolder) {

            // Same sort_order placement as the video section, except the top slot also shows
            // ad_title as a second line of text.
            if (overseaRecommend.getList() != null && overseaRecommend.getList().size() > 0) {

                for (int i = 0; i < overseaRecommend.getList().size(); i++) {

                    if ("1".equals(overseaRecommend.getList().get(i).getSort_order())) {

                        ImageLoader.getInstance().displayImage(overseaRecommend.getList().get(i).getAd_code(), ((OverseaRecommendViewHolder) holder).topImage, DisplayOptions.displayOptionsBasic);
                        ((OverseaRecommendViewHolder) holder).topImage.setUrl(overseaRecommend.getList().get(i).getAd_link());
                        ((OverseaRecommendViewHolder) holder).topImage.setData(overseaRecommend.getList().get(i).getAd_name());
                        ((OverseaRecommendViewHolder) holder).topTitle.setText(overseaRecommend.getList().get(i).getAd_name());
                        ((OverseaRecommendViewHolder) holder).topDescription.setText(overseaRecommend.getList().get(i).getAd_title());

                    } else if ("2".equals(overseaRecommend.getList().get(i).getSort_order())) {

                        // The bottom slots show only ad_name; ad_title is used by the top slot
                        // alone.
                        ImageLoader.getInstance().displayImage(overseaRecommend.getList().get(i).getAd_code(), ((OverseaRecommendViewHolder) holder).bottomLeftImage, DisplayOptions.displayOptionsBasic);
                        ((OverseaRecommendViewHolder) holder).bottomLeftImage.setUrl(overseaRecommend.getList().get(i).getAd_link());
                        ((OverseaRecommendViewHolder) holder).bottomLeftImage.setData(overseaRecommend.getList().get(i).getAd_name());
                        ((OverseaRecommendViewHolder) holder).bottomLeftTitle.setText(overseaRecommend.getList().get(i).getAd_name());

                    } else if ("3".equals(overseaRecommend.getList().get(i).getSort_order())) {

                        ImageLoader.getInstance().displayImage(overseaRecommend.getList().get(i).getAd_code(), ((OverseaRecommendViewHolder) holder).bottomRightImage, DisplayOptions.displayOptionsBasic);
                        ((OverseaRecommendViewHolder) holder).bottomRightImage.setUrl(overseaRecommend.getList().get(i).getAd_link());
                        ((OverseaRecommendViewHolder) holder).bottomRightImage.setData(overseaRecommend.getList().get(i).getAd_name());
                        ((OverseaRecommendViewHolder) holder).bottomRightTitle.setText(overseaRecommend.getList().get(i).getAd_name());
                    }
                }
            }

        } else if (holder instanceof VipSpecialViewHolder) {

            // Same placement rule as the overseas section: a top slot with name and title, and two
            // bottom slots with name only, chosen by sort_order "1", "2" or "3".
            if (vipSpecial.getList() != null && vipSpecial.getList().size() > 0) {

                for (int i = 0; i < vipSpecial.getList().size(); i++) {

                    if ("1".equals(vipSpecial.getList().get(i).getSort_order())) {

                        ImageLoader.getInstance().displayImage(vipSpecial.getList().get(i).getAd_code(), ((VipSpecialViewHolder) holder).topImage, DisplayOptions.displayOptionsBasic);
                        ((VipSpecialViewHolder) holder).topImage.setUrl(vipSpecial.getList().get(i).getAd_link());
                        ((VipSpecialViewHolder) holder).topImage.setData(vipSpecial.getList().get(i).getAd_name());
                        ((VipSpecialViewHolder) holder).topTitle.setText(vipSpecial.getList().get(i).getAd_name());
                        ((VipSpecialViewHolder) holder).topDescription.setText(vipSpecial.getList().get(i).getAd_title());

                    } else if ("2".equals(vipSpecial.getList().get(i).getSort_order())) {

                        ImageLoader.getInstance().displayImage(vipSpecial.getList().get(i).getAd_code(), ((VipSpecialViewHolder) holder).bottomLeftImage, DisplayOptions.displayOptionsBasic);
                        ((VipSpecialViewHolder) holder).bottomLeftImage.setUrl(vipSpecial.getList().get(i).getAd_link());
                        ((VipSpecialViewHolder) holder).bottomLeftImage.setData(vipSpecial.getList().get(i).getAd_name());
                        ((VipSpecialViewHolder) holder).bottomLeftTitle.setText(vipSpecial.getList().get(i).getAd_name());

                    } else if ("3".equals(vipSpecial.getList().get(i).getSort_order())) {

                        ImageLoader.getInstance().displayImage(vipSpecial.getList().get(i).getAd_code(), ((VipSpecialViewHolder) holder).bottomRightImage, DisplayOptions.displayOptionsBasic);
                        ((VipSpecialViewHolder) holder).bottomRightImage.setUrl(vipSpecial.getList().get(i).getAd_link());
                        ((VipSpecialViewHolder) holder).bottomRightImage.setData(vipSpecial.getList().get(i).getAd_name());
                        ((VipSpecialViewHolder) holder).bottomRightTitle.setText(vipSpecial.getList().get(i).getAd_name());
                    }
                }
            }

        } else if (holder instanceof NewRecommendViewHolder) {

            // Reads entries 0 to 3 by fixed index; slots past the end of the list are left unset.
            ImageLoader.getInstance().displayImage(newRecommend.getList().get(0).getAd_code(), ((NewRecommendViewHolder) holder).topLeftImage, DisplayOptions.displayOptionsBasic);
            ((NewRecommendViewHolder) holder).topLeftImage.setData(newRecommend.getList().get(0).getAd_name());
            ((NewRecommendViewHolder) holder).topLeftImage.setUrl(newRecommend.getList().get(0).getAd_link());
            ((NewRecommendViewHolder) holder).topLeftTop.setText(newRecommend.getList().get(0).getAd_name());
            ((NewRecommendViewHolder) holder).topLeftBottom.setText(newRecommend.getList().get(0).getAd_title());

            // Index 0 above is read without a size check because rebuildItems adds this row only
            // when the list is non-empty. Entries map to slots in list order: 0 top left, 1 top
            // right, 2 bottom left, 3 bottom right, and entries past index 3 are not shown.
            if (newRecommend.getList().size() > 1) {
                ImageLoader.getInstance().displayImage(newRecommend.getList().get(1).getAd_code(), ((NewRecommendViewHolder) holder).topRightImage, DisplayOptions.displayOptionsBasic);
                ((NewRecommendViewHolder) holder).topRightImage.setData(newRecommend.getList().get(1).getAd_name());
                ((NewRecommendViewHolder) holder).topRightImage.setUrl(newRecommend.getList().get(1).getAd_link());
                ((NewRecommendViewHolder) holder).topRightTop.setText(newRecommend.getList().get(1).getAd_name());
                ((NewRecommendViewHolder) holder).topRightBottom.setText(newRecommend.getList().get(1).getAd_title());
            }

            if (newRecommend.getList().size() > 2) {
                ImageLoader.getInstance().displayImage(newRecommend.getList().get(2).getAd_code(), ((NewRecommendViewHolder) holder).bottomLeftImage, DisplayOptions.displayOptionsBasic);
                ((NewRecommendViewHolder) holder).bottomLeftImage.setData(newRecommend.getList().get(2).getAd_name());
                ((NewRecommendViewHolder) holder).bottomLeftImage.setUrl(newRecommend.getList().get(2).getAd_link());
                ((NewRecommendViewHolder) holder).bottomLeftTop.setText(newRecommend.getList().get(2).getAd_name());
                ((NewRecommendViewHolder) holder).bottomLeftBottom.setText(newRecommend.getList().get(2).getAd_title());
            }

            if (newRecommend.getList().size() > 3) {
                ImageLoader.getInstance().displayImage(newRecommend.getList().get(3).getAd_code(), ((NewRecommendViewHolder) holder).bottomRightImage, DisplayOptions.displayOptionsBasic);
                ((NewRecommendViewHolder) holder).bottomRightImage.setData(newRecommend.getList().get(3).getAd_name());
                ((NewRecommendViewHolder) holder).bottomRightImage.setUrl(newRecommend.getList().get(3).getAd_link());
                ((NewRecommendViewHolder) holder).bottomRightTop.setText(newRecommend.getList().get(3).getAd_name());
                ((NewRecommendViewHolder) holder).bottomRightBottom.setText(newRecommend.getList().get(3).getAd_title());
            }


        } else if (holder instanceof Top5FlagViewHolder) {
            ((Top5FlagViewHolder) holder).isSelected=false;
            // Each top-five row shows one list entry, found by subtracting top5FlagStart from the
            // adapter position: with a start of 14, position 16 binds entry 2. isSelected is reset
            // just above so a value from the holder's previous row does not carry over.
            ImageLoader.getInstance().displayImage(top5Flag.getList().get(position-top5FlagStart).getAd_code(), ((Top5FlagViewHolder) holder).bgImage, DisplayOptions.displayOptionsBasic);
            ((Top5FlagViewHolder) holder).bgImage.setData(top5Flag.getList().get(position-top5FlagStart).getAd_name());
            ((Top5FlagViewHolder) holder).bgImage.setUrl(top5Flag.getList().get(position-top5FlagStart).getAd_link());
            ((Top5FlagViewHolder) holder).title.setText(top5Flag.getList().get(position-top5FlagStart).getBrand_name());
            ((Top5FlagViewHolder) holder).description.setText(top5Flag.getList().get(position-top5FlagStart).getAd_name());
            // The brand logo is a second image URI, loaded into its own view separately from the
            // background ad_code.
            ImageLoader.getInstance().displayImage(top5Flag.getList().get(position-top5FlagStart).getBrand_logo(), ((Top5FlagViewHolder) holder).logo, DisplayOptions.displayOptionsBasic);

            // Only the last entry, where the index equals size - 1, shows lastDivider, and every
            // other entry shows the normal divider. Both visibilities are set in each branch, so a
            // recycled holder never keeps the other row's pair.
            if (position-top5FlagStart == top5Flag.getList().size() - 1) {
                ((Top5FlagViewHolder) holder).divider.setVisibility(View.GONE);
                ((Top5FlagViewHolder) holder).lastDivider.setVisibility(View.VISIBLE);
            } else {
                ((Top5FlagViewHolder) holder).divider.setVisibility(View.VISIBLE);
                ((Top5FlagViewHolder) holder).lastDivider.setVisibility(View.GONE);
            }
        } else if (holder instanceof FashionGuideViewHolder) {
            // Guide rows index the list the same way, by position - fashionGuideStart. The ad_top
            // object of that entry supplies the header image URI, its data and its link.
            ImageLoader.getInstance().displayImage(fashionGuide.getList().get(position-fashionGuideStart).getAd_top().getAd_code(), ((FashionGuideViewHolder) holder).guideImage, DisplayOptions.displayOptionsBasic);
            ((FashionGuideViewHolder) holder).guideImage.setData(fashionGuide.getList().get(position-fashionGuideStart).getAd_top().getAd_name());
            ((FashionGuideViewHolder) holder).guideImage.setUrl(fashionGuide.getList().get(position-fashionGuideStart).getAd_top().getAd_link());
            // Each guide row gets a new horizontal layout manager and, below, a new
            // FashionGuideAdapter for that entry's products.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);//类似listview
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平布局
            ((FashionGuideViewHolder) holder).productList.setLayoutManager(layoutManager);
            // With null or empty product_info the adapter is set to null, so a recycled holder
            // does not keep the product strip of the row it showed before.
            if (fashionGuide.getList().get(position-fashionGuideStart).getProduct_info() != null && fashionGuide.getList().get(position-fashionGuideStart).getProduct_info().size() > 0) {
                FashionGuideAdapter adapter = new FashionGuideAdapter(context, fashionGuide.getList().get(position-fashionGuideStart).getProduct_info());
                ((FashionGuideViewHolder) holder).productList.setAdapter(adapter);
                // A listener is attached to each new adapter; it captures this row's final adapter
                // position so the entry can be looked up again when a tap happens.
                adapter.setOnItemClickListener(new FashionGuideAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position1) {
                        // position1 is the tapped index inside the product strip, and position is
                        // this row's adapter position. Indexes 0 to 9 open the product details
                        // screen. Index 10 and above fall through to the entry's ad_top link, so a
                        // tap on item 3 starts NewGoodDetailsActivity while a tap on item 10 goes
                        // through UrlManager.
                        if (position1<10){
                            Intent intent = new Intent();
                            intent.setClass(context, NewGoodDetailsActivity.class);
                            // The product is looked up at tap time from the current list, using
                            // the same position - fashionGuideStart index as the bind.
                            intent.putExtra("id",
                                    fashionGuide.getList().get(position-fashionGuideStart).getProduct_info().get(position1).getProduct_id());
                            context.startActivity(intent);
                        }else{
                            // Passes the entry's ad_top link and name to UrlManager's
                            // handlerUrlDataWebView; no Intent is built here for this case.
                            UrlManager.getInstance().handlerUrlDataWebView(fashionGuide.getList().get(position-fashionGuideStart).getAd_top().getAd_link(),fashionGuide.getList().get(position-fashionGuideStart).getAd_top().getAd_name());
                        }
                    }
                });
            } else {
                ((FashionGuideViewHolder) holder).productList.setAdapter(null);
            }
            // The last guide row's divider gets the colour #f2f2f2 and every other row's gets
            // #ffffff. Both branches set a colour, so recycled rows are always reset.
            if (position-fashionGuideStart==fashionGuide.getList().size()-1){
                ((FashionGuideViewHolder) holder).divider.setBackgroundColor(Color.parseColor("#f2f2f2"));
            }else{
                ((FashionGuideViewHolder) holder).divider.setBackgroundColor(Color.parseColor("#ffffff"));
            }

        }else if (holder instanceof TheirChoseViewHolder){
            // Products are laid out two per row: with r = position - theirChoseStart, the left
            // item is 2r and the right item 2r + 1. Example with theirChoseStart 21 and 5
            // products: position 23 gives r = 2, left item 4, and right index 5 fails the size
            // check.
            ImageLoader.getInstance().displayImage(theirChoseList.get((position-theirChoseStart)*2).getThumb(), ((TheirChoseViewHolder) holder).leftImage, DisplayOptions.displayOptionsBasic);
            ((TheirChoseViewHolder) holder).leftTitle.setText(theirChoseList.get((position-theirChoseStart)*2).getBrand_name());
            ((TheirChoseViewHolder) holder).leftPrice.setText("¥ "+theirChoseList.get((position-theirChoseStart)*2).getProduct_price());
            // A right item exists only when 2r + 1 is below the list size, which can fail only on
            // the last row of an odd-sized list. The right half is made visible first because a
            // recycled holder may have hidden it on an earlier bind. When missing it is made
            // INVISIBLE rather than GONE, so it still takes up its space in the layout.
            if ((position-theirChoseStart)*2+1<theirChoseList.size()){
                ((TheirChoseViewHolder) holder).rl_right.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(theirChoseList.get((position-theirChoseStart)*2+1).getThumb(), ((TheirChoseViewHolder) holder).rightImage, DisplayOptions.displayOptionsBasic);
                ((TheirChoseViewHolder) holder).rightTitle.setText(theirChoseList.get((position-theirChoseStart)*2+1).getBrand_name());
                ((TheirChoseViewHolder) holder).rightPrice.setText("¥ "+theirChoseList.get((position-theirChoseStart)*2+1).getProduct_price());
                ((TheirChoseViewHolder) holder).rl_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The index is recomputed from the captured position when the tap happens,
                        // and the product details screen opens with that product's id.
                        Intent intent = new Intent(context, NewGoodDetailsActivity.class);
                        intent.putExtra("id",
                                theirChoseList.get((position-theirChoseStart)*2+1).getProduct_id());
                        context.startActivity(intent);
                    }
                });
            }else{
                ((TheirChoseViewHolder) holder).rl_right.setVisibility(View.INVISIBLE);
            }
            ((TheirChoseViewHolder) holder).rl_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set on every bind and replacing the holder's previous listener, so a tap on
                    // the left half opens the product this row now shows.
                    Intent intent = new Intent(context, NewGoodDetailsActivity.class);
                    intent.putExtra("id",
                            theirChoseList.get((position-theirChoseStart)*2).getProduct_id());
                    context.startActivity(intent);
                }
            });
        }else if (holder instanceof TitleViewHolder){
            // Title rows carry no data of their own. The section a title belongs to is found by
            // matching its position against the row just before each section's start. A recycled
            // row may come from a title whose more button was hidden.
            ((TitleViewHolder) holder).moreButton.setVisibility(View.VISIBLE);
            // The checks run in section order, and the first match wins. With the rebuildItems
            // trace, position 13 equals top5FlagStart - 1, so it shows the top-five titles. Three
            // headers hide the more button: star outfits, fashion guide and the fixed-text
            // their-chose header. The others point it at their section's more_url, and the
            // new-recommend header also sets its title as the button's data.
            if (position == fashionVideoPosition-1) {

                ((TitleViewHolder) holder).titleTop.setText(fashionVideo.getTitle());
                ((TitleViewHolder) holder).titleBottom.setText(fashionVideo.getTitle_en());
                ((TitleViewHolder) holder).moreButton.setUrl(fashionVideo.getMore_url());

            } else if (position == starOutfitsPosition-1) {

                ((TitleViewHolder) holder).titleTop.setText(starOutfits.getTitle());
                ((TitleViewHolder) holder).titleBottom.setText(starOutfits.getTitle_en());
                ((TitleViewHolder) holder).moreButton.setVisibility(View.GONE);

            } else if (position == overseaPosition-1) {

                ((TitleViewHolder) holder).titleTop.setText(overseaRecommend.getTitle());
                ((TitleViewHolder) holder).titleBottom.setText(overseaRecommend.getTitle_en());
                ((TitleViewHolder) holder).moreButton.setUrl(overseaRecommend.getMore_url());

            } else if (position == vipSpecialPosition-1) {

                ((TitleViewHolder) holder).titleTop.setText(vipSpecial.getTitle());
                ((TitleViewHolder) holder).titleBottom.setText(vipSpecial.getTitle_en());
                ((TitleViewHolder) holder).moreButton.setUrl(vipSpecial.getMore_url());

            } else if (position == newRecommendPosition-1) {

                ((TitleViewHolder) holder).titleTop.setText(newRecommend.getTitle());
                ((TitleViewHolder) holder).titleBottom.setText(newRecommend.getTitle_en());
                ((TitleViewHolder) holder).moreButton.setData(newRecommend.getTitle());
                ((TitleViewHolder) holder).moreButton.setUrl(newRecommend.getMore_url());

            }else if (position == top5FlagStart-1) {

                ((TitleViewHolder) holder).titleTop.setText(top5Flag.getTitle());
                ((TitleViewHolder) holder).titleBottom.setText(top5Flag.getTitle_en());
                ((TitleViewHolder) holder).moreButton.setUrl(top5Flag.getMore_url());

            }else if (position == fashionGuideStart-1) {

                ((TitleViewHolder) holder).titleTop.setText(fashionGuide.getTitle());
                ((TitleViewHolder) holder).titleBottom.setText(fashionGuide.getTitle_en());
                ((TitleViewHolder) holder).moreButton.setVisibility(View.GONE);

            }else if (position == theirChoseStart-1){
                ((TitleViewHolder) holder).titleTop.setText("大家都在买");
                ((TitleViewHolder) holder).titleBottom.setText("HOT SALES");
                ((TitleViewHolder) holder).moreButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据数据动态创建ViewHolder的具体类型
     */
    private void rebuildItems() {
        // Recomputes the whole layout from scratch each time. Clearing the map first matters
        // because keys are positions: otherwise a layout that shrank would keep stale types past
        // the new count, and getItemViewType would still see the old size.
        mCount = 0;
        itemTypes.clear();

        // Fixed order: sliding, top nav and brand stores take one row each with no title, and
        // every later section is a title row followed by its content. With all sections set, 3
        // top-five entries, 2 guide entries and 5 products: 0 sliding, 1 nav, 2 brand, titles at
        // 3, 5, 7, 9 and 11 before single rows 4, 6, 8, 10 and 12, title 13 then top five 14 to
        // 16, title 17 then guide 18 to 19, title 20 then product rows 21 to 23, and mCount ends
        // at 24.
        if (slidingInfos != null) {
            itemTypes.put(mCount, TYPE_SLIDING);
            mCount++;
        }


        if (topNav != null) {
            itemTypes.put(mCount, TYPE_TOP_NAV);
            mCount++;
        }

        if (brandStores != null && brandStores.size() > 0) {
            itemTypes.put(mCount, TYPE_BRAND_STORE);
            mCount++;
        }


        // Each titled section increments mCount once for the title before recording its start, so
        // the stored start always points one past the title.
        if (fashionVideo != null) {

            itemTypes.put(mCount, TYPE_TITLE);
            mCount++;
            fashionVideoPosition=mCount;
            itemTypes.put(mCount, TYPE_FASHION_VIDEO);
            mCount++;

        }

        if (starOutfits != null) {

            itemTypes.put(mCount, TYPE_TITLE);
            mCount++;
            starOutfitsPosition=mCount;
            itemTypes.put(mCount, TYPE_STAR_OUTFITS);
            mCount++;

        }

        if (overseaRecommend != null) {
            itemTypes.put(mCount, TYPE_TITLE);
            mCount++;
            overseaPosition=mCount;
            itemTypes.put(mCount, TYPE_OVERSEA_RECOMMEND);
            mCount++;

        }


        if (vipSpecial != null) {
            itemTypes.put(mCount, TYPE_TITLE);
            mCount++;
            vipSpecialPosition=mCount;
            itemTypes.put(mCount, TYPE_VIP_SPECIAL);
            mCount++;

        }

        // newRecommend gets no rows at all when its list is empty, which keeps the unconditional
        // read of index 0 in onBindViewHolder within range.
        if (newRecommend != null && newRecommend.getList().size() > 0) {
            itemTypes.put(mCount, TYPE_TITLE);
            mCount++;
            newRecommendPosition=mCount;
            itemTypes.put(mCount, TYPE_NEW_RECOMMEND);
            mCount++;
        }

        // Top five and fashion guide add one content row per list entry, read at rebuild time; an
        // empty list still produces the title row with nothing after it.
        if (top5Flag != null) {
            itemTypes.put(mCount, TYPE_TITLE);
            mCount++;
            top5FlagStart = mCount;
            for (int i =0; i<top5Flag.getList().size(); i++){
                itemTypes.put(mCount, TYPE_TOP5_FLAG);
                mCount++;
            }
        }

        if (fashionGuide != null) {
            itemTypes.put(mCount, TYPE_TITLE);
            mCount++;
            fashionGuideStart = mCount;
            for (int i =0; i<fashionGuide.getList().size(); i++){
                itemTypes.put(mCount, TYPE_FASHION_GUIDE);
                mCount++;
            }
        }

        // Products are paired, so the row count is (size + 1) / 2 with integer division: 5
        // products give 3 rows and 4 give 2. An empty list adds no title either, which is how
        // clearTheirChose removes the whole section.
        if (theirChoseList != null&&theirChoseList.size()>0) {
            itemTypes.put(mCount, TYPE_TITLE);
            mCount++;
            theirChoseStart = mCount;
            for (int i =0; i<(theirChoseList.size()+1)/2; i++){
                itemTypes.put(mCount, TYPE_THEIR_CHOSE);
                mCount++;
            }
        }


    }

    /**
     * 设置滑动图片数据
     *
     * @param slidingInfos 数据
     */
    public void setSlidingInfos(List<HomeSlidingInfoData> slidingInfos) {
        // Null or empty input is ignored, and the previous slides stay. Accepted input triggers a
        // full rebuild and a whole-list notifyDataSetChanged rather than an item-level
        // notification.
        if (slidingInfos != null && slidingInfos.size() > 0) {
            this.slidingInfos = slidingInfos;
            rebuildItems();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置导航按钮数据
     *
     * @param topNav 数据
     */
    public void setTopNav(ShopMallHomeTopNavData topNav) {
        // A topNav is accepted only with at least one button, which onBindViewHolder relies on
        // when it reads button 0 without a check.
        if (topNav != null &&
                topNav.getButton_list() != null &&
                topNav.getButton_list().size() > 0) {

            this.topNav = topNav;
            rebuildItems();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置品牌旗舰店
     *
     * @param brandStores 数据
     */
    public void setBrandStores(List<BrandFragshipStoreData> brandStores) {
        // Rejecting an empty list here keeps brandStores.get(0) in onBindViewHolder within range.
        if (brandStores != null && brandStores.size() > 0) {
            this.brandStores = brandStores;
            rebuildItems();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置时尚视频
     *
     * @param fashionVideo 数据
     */
    public void setFashionVideo(HomeOtherData.FashionVideoEntity fashionVideo) {
        // Any non-null entity is accepted without looking at its list; onBindViewHolder checks
        // that list for null and empty itself.
        if (fashionVideo != null) {
            this.fashionVideo = fashionVideo;
            rebuildItems();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置明星同款
     *
     * @param starOutfits 数据
     */
    public void setStarOutfits(HomeOtherData.StarOutfitsEntity starOutfits) {
        // The entity is stored even if its single entry is null; the bind step then leaves the
        // holder's views untouched.
        if (starOutfits != null) {
            this.starOutfits = starOutfits;
            rebuildItems();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置海外精选
     *
     * @param overseaRecommend 数据
     */
    public void setOverseaRecommend(HomeOtherData.OverseaRecommendEntity overseaRecommend) {
        // Accepted whenever non-null; placement of its entries is decided at bind time by
        // sort_order.
        if (overseaRecommend != null) {
            this.overseaRecommend = overseaRecommend;
            rebuildItems();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置唯品特卖
     *
     * @param vipSpecial 数据
     */
    public void setVipSpecial(HomeOtherData.VipSpecialEntity vipSpecial) {
        // Accepted whenever non-null, and the section gets a title row and one content row on
        // rebuild.
        if (vipSpecial != null) {
            this.vipSpecial = vipSpecial;
            rebuildItems();
            notifyDataSetChanged();
        }
    }

    /**
     * 本期新品推荐
     *
     * @param newRecommend 数据
     */
    public void setNewRecommend(HomeOtherData.NewRecommendEntity newRecommend) {
        // Accepts a non-null entity whatever its list holds; rebuildItems decides from the list
        // size whether the section appears.
        if (newRecommend != null) {
            this.newRecommend = newRecommend;
            rebuildItems();
            notifyDataSetChanged();
        }
    }
    public void setTop5Flag(HomeOtherData.Top5flagEntity top5Flag) {
        // The number of top-five rows follows this list's size at rebuild time. Changes made to
        // the list later appear only after another setter call runs rebuildItems again.
        if (top5Flag != null) {
            this.top5Flag = top5Flag;
            rebuildItems();
            notifyDataSetChanged();
        }
    }
    /**
     * 时尚指南
     */
    public void setFashionGuide(HomeOtherData.FashionGuideEntity fashionGuide) {
        // Each entry in the guide's list becomes one row on rebuild, and its product_info drives
        // that row's inner strip.
        if (fashionGuide != null) {
            this.fashionGuide = fashionGuide;
            rebuildItems();
            notifyDataSetChanged();
        }
    }

    /**
     * 大家都在买
     */
    public void setTheirChose(List<TheirChoseData.TheirchoseEntity> theirChoseList) {
        // Unlike the other list setters, an empty list is stored here, and rebuildItems then
        // leaves the section out. The reference itself is kept, so clearTheirChose later empties
        // this same list object.
        if (theirChoseList != null) {
            this.theirChoseList = theirChoseList;
            rebuildItems();
            notifyDataSetChanged();
        }
    }
    public void clearTheirChose(){
        // Empties the stored list in place and recomputes the row layout.
        if (theirChoseList != null) {
            // The field stays non-null after clearing, and rebuildItems skips the section because
            // its size is 0, which drops the title and every product row.
            theirChoseList.clear();
            rebuildItems();
            notifyDataSetChanged();
        }
    }
    /**
     * 轮播图片的ViewHolder
     */
    class SlidingViewHolder extends RecyclerView.ViewHolder {

        /**
         * Both views are looked up once per holder, and onBindViewHolder wires a new page adapter
         * into pager on every bind.
         */
        MyViewPager pager;

        CirclePageIndicator indicator;

        public SlidingViewHolder(View itemView) {
            super(itemView);

            pager = (MyViewPager) itemView.findViewById(R.id.vp_pager);
            indicator = (CirclePageIndicator) itemView.findViewById(R.id.cpi_spot);
        }
    }

    /**
     * 导航按钮
     */
    class TopNavViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout;

        ImageView background;

        /**
         * The five buttons are UrlImageView; each bind sets a link and a data string on them, and
         * no image is loaded into them through ImageLoader.
         */
        UrlImageView buttonOne;

        UrlImageView buttonTwo;

        UrlImageView buttonThree;

        UrlImageView buttonFour;

        UrlImageView buttonFive;

        public TopNavViewHolder(View itemView) {
            super(itemView);

            layout = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
            background = (ImageView) itemView.findViewById(R.id.iv_background);
            buttonOne = (UrlImageView) itemView.findViewById(R.id.iv_one);
            buttonTwo = (UrlImageView) itemView.findViewById(R.id.iv_two);
            buttonThree = (UrlImageView) itemView.findViewById(R.id.iv_three);
            buttonFour = (UrlImageView) itemView.findViewById(R.id.iv_four);
            buttonFive = (UrlImageView) itemView.findViewById(R.id.iv_five);
        }
    }

    /**
     * 品牌旗舰店
     */
    class BrandStoreViewHolder extends RecyclerView.ViewHolder {

        /**
         * pager holds the brand pages, and storeList is the horizontal store strip under it;
         * storeList is a MyRecyclerView so its scrolling can be toggled with setCanScroll.
         */
        MyViewPager pager;

        MyRecyclerView storeList;

        CirclePageIndicator indicator;

        TextView allBrandButton;

        public BrandStoreViewHolder(View itemView) {
            super(itemView);

            pager = (MyViewPager) itemView.findViewById(R.id.vp_pager);
            storeList = (MyRecyclerView) itemView.findViewById(R.id.recycler_view);
            indicator = (CirclePageIndicator) itemView.findViewById(R.id.cpi_spot);
            allBrandButton = (TextView) itemView.findViewById(R.id.tv_all_brand);

        }
    }

    /**
     * 时尚视频
     */
    class FashionVideoViewHolder extends RecyclerView.ViewHolder {

        /**
         * topDescription is filled with ad_name, the same value used for the two bottom titles.
         */
        UrlImageView topImage;

        TextView topDescription;

        UrlImageView bottomLeftImage;

        TextView bottomLeftTitle;

        UrlImageView bottomRightImage;

        TextView bottomRightTitle;

        public FashionVideoViewHolder(View itemView) {
            super(itemView);

            topImage = (UrlImageView) itemView.findViewById(R.id.iv_top);
            topDescription = (TextView) itemView.findViewById(R.id.tv_top_des);
            bottomLeftImage = (UrlImageView) itemView.findViewById(R.id.iv_bottom_left);
            bottomLeftTitle = (TextView) itemView.findViewById(R.id.tv_bottom_left);
            bottomRightImage = (UrlImageView) itemView.findViewById(R.id.iv_bottom_right);
            bottomRightTitle = (TextView) itemView.findViewById(R.id.tv_bottom_right);
        }
    }

    /**
     * 明星同款
     */
    class StarOutfitsViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled from the single entry returned by getList, with the same view ids as the top slot
         * of the overseas layout.
         */
        UrlImageView image;

        TextView title;

        TextView description;

        public StarOutfitsViewHolder(View itemView) {
            super(itemView);

            image = (UrlImageView) itemView.findViewById(R.id.iv_top);
            title = (TextView) itemView.findViewById(R.id.tv_top_title);
            description = (TextView) itemView.findViewById(R.id.tv_top_des);
        }
    }

    /**
     * 海外精选
     */
    class OverseaRecommendViewHolder extends RecyclerView.ViewHolder {

        /**
         * Field set identical to the VIP special holder and looked up with the same ids; only the
         * inflated layout differs.
         */
        UrlImageView topImage;

        TextView topTitle;

        TextView topDescription;

        UrlImageView bottomLeftImage;

        TextView bottomLeftTitle;

        UrlImageView bottomRightImage;

        TextView bottomRightTitle;

        public OverseaRecommendViewHolder(View itemView) {
            super(itemView);

            topImage = (UrlImageView) itemView.findViewById(R.id.iv_top);
            topTitle = (TextView) itemView.findViewById(R.id.tv_top_title);
            topDescription = (TextView) itemView.findViewById(R.id.tv_top_des);
            bottomLeftImage = (UrlImageView) itemView.findViewById(R.id.iv_bottom_left);
            bottomLeftTitle = (TextView) itemView.findViewById(R.id.tv_bottom_left);
            bottomRightImage = (UrlImageView) itemView.findViewById(R.id.iv_bottom_right);
            bottomRightTitle = (TextView) itemView.findViewById(R.id.tv_bottom_right);

        }
    }

    /**
     * 唯品特卖
     */
    class VipSpecialViewHolder extends RecyclerView.ViewHolder {

        UrlImageView topImage;

        TextView topTitle;

        TextView topDescription;

        UrlImageView bottomLeftImage;

        TextView bottomLeftTitle;

        UrlImageView bottomRightImage;

        TextView bottomRightTitle;

        public VipSpecialViewHolder(View itemView) {
            super(itemView);

            topImage = (UrlImageView) itemView.findViewById(R.id.iv_top);
            topTitle = (TextView) itemView.findViewById(R.id.tv_top_title);
            topDescription = (TextView) itemView.findViewById(R.id.tv_top_des);
            bottomLeftImage = (UrlImageView) itemView.findViewById(R.id.iv_bottom_left);
            bottomLeftTitle = (TextView) itemView.findViewById(R.id.tv_bottom_left);
            bottomRightImage = (UrlImageView) itemView.findViewById(R.id.iv_bottom_right);
            bottomRightTitle = (TextView) itemView.findViewById(R.id.tv_bottom_right);

        }
    }

    /**
     * 本期新品推荐
     */
    class NewRecommendViewHolder extends RecyclerView.ViewHolder {

        /**
         * Twelve views in four quadrants; in each, the Top text receives ad_name and the Bottom
         * text receives ad_title.
         */
        UrlImageView topLeftImage;

        TextView topLeftBottom;

        TextView topLeftTop;

        UrlImageView topRightImage;

        TextView topRightBottom;

        TextView topRightTop;

        UrlImageView bottomLeftImage;

        TextView bottomLeftBottom;

        TextView bottomLeftTop;

        UrlImageView bottomRightImage;

        TextView bottomRightBottom;

        TextView bottomRightTop;

        public NewRecommendViewHolder(View itemView) {
            super(itemView);

            topLeftImage = (UrlImageView) itemView.findViewById(R.id.iv_top_left);
            topLeftBottom = (TextView) itemView.findViewById(R.id.tv_top_left_bottom);
            topLeftTop = (TextView) itemView.findViewById(R.id.tv_top_left_top);
            topRightImage = (UrlImageView) itemView.findViewById(R.id.iv_top_right);
            topRightBottom = (TextView) itemView.findViewById(R.id.tv_top_right_bottom);
            topRightTop = (TextView) itemView.findViewById(R.id.tv_top_right_top);
            bottomLeftImage = (UrlImageView) itemView.findViewById(R.id.iv_bottom_left);
            bottomLeftBottom = (TextView) itemView.findViewById(R.id.tv_bottom_left_bottom);
            bottomLeftTop = (TextView) itemView.findViewById(R.id.tv_bottom_left_top);
            bottomRightImage = (UrlImageView) itemView.findViewById(R.id.iv_bottom_right);
            bottomRightBottom = (TextView) itemView.findViewById(R.id.tv_bottom_right_bottom);
            bottomRightTop = (TextView) itemView.findViewById(R.id.tv_bottom_right_top);

        }
    }
    /**
     * TOP5 品牌旗舰
     */
    public class Top5FlagViewHolder extends RecyclerView.ViewHolder {
        /**
         * Reset to false on every bind; nothing in this adapter sets it to true.
         */
        public boolean isSelected = false;

        public UrlImageView bgImage;

        public CircleProgress progress;

        public ImageView logo;

        public TextView title;

        public TextView description;

        /**
         * divider and lastDivider are toggled as a pair: exactly one of them is visible after each
         * bind.
         */
        public View divider;

        public View lastDivider;

        public RelativeLayout logoLayout;

        public Top5FlagViewHolder(View itemView) {
            super(itemView);

            bgImage = (UrlImageView) itemView.findViewById(R.id.iv_image_bg);
            progress = (CircleProgress) itemView.findViewById(R.id.pro_circle);
            logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            description = (TextView) itemView.findViewById(R.id.tv_des);
            divider = itemView.findViewById(R.id.view_bg_default);
            lastDivider = itemView.findViewById(R.id.view_bg_last);
            logoLayout = (RelativeLayout) itemView.findViewById(R.id.rl_logo);
        }
    }
    /**
     * 时尚指南
     */
    class FashionGuideViewHolder extends RecyclerView.ViewHolder {

        UrlImageView guideImage;

        /**
         * Gets a new horizontal layout manager and either a FashionGuideAdapter or null on each
         * bind.
         */
        RecyclerView productList;
        /**
         * Only its background colour is changed by the adapter, depending on whether the row is
         * the last guide entry.
         */
        View divider;

        public FashionGuideViewHolder(View itemView) {
            super(itemView);

            guideImage = (UrlImageView) itemView.findViewById(R.id.iv_image);
            productList = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            divider = itemView.findViewById(R.id.view_bg_default);

        }
    }
    /**
     * 大家都在买
     */
    class TheirChoseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each half of a row is a clickable layout; the right half is made INVISIBLE on the last
         * row of an odd-sized list.
         */
        RelativeLayout rl_left,rl_right;
        ImageView leftImage;

        TextView leftTitle;

        TextView leftPrice;

        ImageView rightImage;

        TextView rightTitle;

        TextView rightPrice;
        View divider;

        public TheirChoseViewHolder(View itemView) {
            super(itemView);
            rl_left = (RelativeLayout) itemView.findViewById(R.id.rl_left);
            rl_right = (RelativeLayout) itemView.findViewById(R.id.rl_right);
            leftImage = (ImageView) itemView.findViewById(R.id.iv_image_left);
            leftTitle =(TextView) itemView.findViewById(R.id.tv_title_left);
            leftPrice =(TextView) itemView.findViewById(R.id.tv_price_left);
            rightImage = (ImageView) itemView.findViewById(R.id.iv_image_right);
            rightTitle =(TextView) itemView.findViewById(R.id.tv_title_right);
            rightPrice =(TextView) itemView.findViewById(R.id.tv_price_right);
            divider = itemView.findViewById(R.id.view_bg_default);
        }
    }


    /**
     * 标题
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Shown or hidden per section on every bind; when shown, its URL is the section's
         * more_url.
         */
        UrlImageView moreButton;

        TextView titleTop;

        TextView titleBottom;

        public TitleViewHolder(View itemView) {
            super(itemView);

            moreButton = (UrlImageView) itemView.findViewById(R.id.iv_right);
            titleTop = (TextView) itemView.findViewById(R.id.tv_title_top);
            titleBottom = (TextView) itemView.findViewById(R.id.tv_title_bottom);

        }
    }
}
