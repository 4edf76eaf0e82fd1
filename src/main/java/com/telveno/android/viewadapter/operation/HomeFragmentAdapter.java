/*
 * Feeds the home screen list with twelve kinds of row, each built from its own section of data
 * held in a field. The public setters store a section only when it passes a null or size check.
 * Each accepted call then runs updateItemTypes, which rebuilds the position-to-type map, the row
 * count and the start offsets of the multi-row sections, and then notifies the list. getView looks
 * up a row's type and hands off to one builder per type. Each builder inflates its layout once,
 * keeps the views in a holder stored as the tag, and rebinds images, texts and click handlers on
 * every call. Clicks open product details, the flash sale screen, or a link through UrlManager,
 * and many send an analytics event first.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.CirclePageIndicator;
import com.telveno.android.component.customview.MyViewPager;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.operation.HomeAllListData;
import com.telveno.android.data.operation.HomeColumnRecommendData;
import com.telveno.android.data.operation.HomeLoadMoreData;
import com.telveno.android.data.operation.HomeSlidingInfoData;
import com.telveno.android.data.operation.HomeTopNavData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.member.FlashPurchaseActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.webnative.app.UrlManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页Adapter
 */
public class HomeFragmentAdapter extends BaseAdapter {

    /**
     * Type codes run from 0 to 11 with no gaps, because every value returned by getItemViewType
     * must lie between 0 and getViewTypeCount minus one. A new row kind needs the next free code
     * and a larger count in getViewTypeCount.
     */
    private static final int TYPE_SLIDING = 0x00;
    private static final int TYPE_TOP_NAV = 0x01;
    private static final int TYPE_COLUMN_RECOMMEND = 0x02;
    private static final int TYPE_NEW_PRIVILEGE = 0x03;
    private static final int TYPE_MEMBERS_ENJOY = 0x04;
    private static final int TYPE_FIVE_EXAMPLE = 0x05;
    private static final int TYPE_LOSING_LIST = 0x06;
    private static final int TYPE_TREND_TOPIC = 0x07;
    /**
     * A single banner row that shows the one sale given to setFlashSale, kept apart from the
     * TYPE_FLASH_PURCHASE rows below it.
     */
    private static final int TYPE_FLASH_PURCHASE_FIRST = 0x08;
    private static final int TYPE_ALL_LIST = 0x09;
    /**
     * These rows start at index 1 of flashSalesList, so entry 0 of that list never gets a row of
     * its own.
     */
    private static final int TYPE_FLASH_PURCHASE = 0x0A;
    /**
     * One row per ad in loadMoreList. These rows always sit after every other section.
     */
    private static final int TYPE_LOAD_MORE = 0x0B;

    /**
     * Used to inflate each layout, to build the nested strip adapters and to start activities from
     * click handlers.
     */
    private Context context;
    /**
     * Maps each row position to its type code. The keys are dense, from 0 to mCount - 1, and the
     * map is rebuilt from scratch by updateItemTypes after every accepted setter call.
     */
    private Map<Integer, Integer> positionTypes;

    /**
     * Section data. Each field stays null until its setter accepts a value, and a null or empty
     * field adds no rows.
     */
    private List<HomeSlidingInfoData> slidingInfoList;
    private HomeTopNavData topNavData;
    private List<HomeColumnRecommendData> columnRecommendList;
    private List<HomeAllListData.New_register> newRegisterList;
    private List<HomeAllListData.Vip_member> vipMemberList;
    private HomeAllListData.Five_example fiveExample;
    private List<HomeAllListData.Buy_list> buyList;
    private List<HomeAllListData.Current_topic> currentTopicList;
    /**
     * Holds only the first element of the list passed to setFlashSale.
     */
    private HomeAllListData.Flash_sales flashSale;
    private List<HomeAllListData.Article_list> articleList;
    private List<HomeAllListData.Flash_sales> flashSalesList;
    private List<HomeLoadMoreData.Ads_info> loadMoreList;

    /**
     * Position of the first row of each multi-row section, set by updateItemTypes. Builders
     * subtract it from the row position to get an index into their list. An offset is only written
     * when its section is laid out, so it is meaningful only for rows of that section.
     */
    private int columnRecommendOffset = 0;
    private int articleListOffset = 0;
    private int flashSalesOffset = 0;
    private int loadMoreOffset = 0;

    /**
     * Total number of rows, equal to the number of entries in positionTypes after updateItemTypes
     * runs.
     */
    private int mCount = 0;

    /**
     * Starts with an empty map and mCount 0, so the list shows no rows until a setter accepts
     * data.
     */
    public HomeFragmentAdapter(Context context) {
        this.context = context;
        this.positionTypes = new HashMap<>();
    }

    @Override
    public int getCount() {
        // The count comes from the last updateItemTypes run, not from the lists themselves. A
        // change to the data is seen only after a setter or clearLoadMoreList recomputes it.
        return mCount;
    }

    @Override
    public Object getItem(int position) {
        // Rows have no single backing item. The builders read the section fields directly using
        // the row position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past the map size give -1, which matches no case in getView. The size
        // works as the bound because the keys run densely from 0.
        return position >= positionTypes.size() ? -1 : positionTypes.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the twelve type codes above, so that ListView keeps one recycle pool for each
        // row kind.
        return 12;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView only passes a convertView that was made for the same view type, so each builder
        // can cast the tag to its own holder class.
        int type = getItemViewType(position);

        // Kept as the fallback result: when the type matches no case, such as -1, the incoming
        // convertView is returned unchanged.
        View view = convertView;

        switch (type) {
            case TYPE_SLIDING:
                // 轮播页面
                view = getSlidingView(position, convertView, parent);
                break;
            case TYPE_TOP_NAV:
                // 顶部导航
                view = getTopNavView(position, convertView, parent);
                break;
            case TYPE_COLUMN_RECOMMEND:
                // 栏目推荐
                view = getColumnRecommendView(position, convertView, parent);
                break;
            case TYPE_NEW_PRIVILEGE:
                // 新人特权
                view = getNewPrivilegeView(position, convertView, parent);
                break;
            case TYPE_MEMBERS_ENJOY:
                // 会员享受
                view = getMembersEnjoyView(position, convertView, parent);
                break;
            case TYPE_FIVE_EXAMPLE:
                // 五大示例
                view = getFiveExampleView(position, convertView, parent);
                break;
            case TYPE_LOSING_LIST:
                // 买买买
                view = getLosingListView(position, convertView, parent);
                break;
            case TYPE_TREND_TOPIC:
                // 当下话题
                view = getTrendTopicView(position, convertView, parent);
                break;
            case TYPE_FLASH_PURCHASE_FIRST:
                // 抢购
                view = getFlashPurchaseFirstView(position, convertView, parent);
                break;
            case TYPE_ALL_LIST:
                // 全部列表
                view = getAllListView(position, convertView, parent);
                break;
            case TYPE_FLASH_PURCHASE:
                // 抢购列表
                view = getFlashPurchaseView(position, convertView, parent);
                break;
            case TYPE_LOAD_MORE:
                // 加载更多
                view = getLoadMoreView(position, convertView, parent);
                break;
        }

        return view;
    }

    /**
     * Builds one load-more row from loadMoreList entry position - loadMoreOffset. With
     * loadMoreOffset 20, row 22 shows entry 2. The row has an ad image carrying the ad's name and
     * link, a title, a subtitle and a horizontal product strip that is shown only when the ad has
     * products.
     */
    private View getLoadMoreView(final int position, View convertView, ViewGroup parent) {
        LoadMoreHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_new_home_fragment_adapter_load_more_home, null);
            holder = new LoadMoreHolder();
            holder.image = (UrlImageView) convertView.findViewById(R.id.iv_image);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.listLayout = (LinearLayout) convertView.findViewById(R.id.ll_list_layout);
            holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.recycler_view);
            convertView.setTag(holder);
        } else {
            holder = (LoadMoreHolder) convertView.getTag();
        }
        // The ad's ad_code value is passed to the image loader as the image URI.
        ImageLoader.getInstance().displayImage(loadMoreList.get(position - loadMoreOffset).getAd_code(), holder.image, DisplayOptions.displayOptionsBasic);
        final String adName = loadMoreList.get(position - loadMoreOffset).getAd_name();
        final String adLink = loadMoreList.get(position - loadMoreOffset).getAd_link();
        // The name and link are handed to the UrlImageView through setData and setUrl. This row
        // sets no click listener on the image itself.
        holder.image.setData(adName);
        holder.image.setUrl(adLink);
        holder.title.setText(loadMoreList.get(position - loadMoreOffset).getAd_name());
        holder.content.setText(loadMoreList.get(position - loadMoreOffset).getAd_title());
        // A new horizontal layout manager is set on every bind, replacing the one left on the
        // recycled row.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(manager);
        // The strip is shown only for a non-null, non-empty product list. Otherwise its layout is
        // set to GONE, so it takes no space.
        if (loadMoreList.get(position - loadMoreOffset).getProduct_info() != null && loadMoreList.get(position - loadMoreOffset).getProduct_info().size() > 0) {
            holder.listLayout.setVisibility(View.VISIBLE);
            // A new HomeLoadMoreAdapter is made on every bind over this ad's products. Its click
            // listener captures this row's position together with the ad name and link, so each
            // recycled row handles clicks for the ad it now shows.
            final HomeLoadMoreAdapter homeLoadMoreAdapter = new HomeLoadMoreAdapter(context, loadMoreList.get(position - loadMoreOffset).getProduct_info());
            holder.recyclerView.setAdapter(homeLoadMoreAdapter);
            homeLoadMoreAdapter.setOnItemClickListener(new HomeLoadMoreAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position1) {
                    // Product positions, 1 to the product count, open product details using index
                    // position1 - 1, so position 1 opens product 0. The footer after them opens the
                    // section's ad link in the web view.
                    if (position1 <= loadMoreList.get(position - loadMoreOffset).getProduct_info().size()) {
                        Intent intent = new Intent();
                        intent.setClass(context, NewGoodDetailsActivity.class);
                        intent.putExtra("id", loadMoreList.get(position - loadMoreOffset).getProduct_info().get(position1 - 1).getProduct_id());
                        context.startActivity(intent);
                    } else {
                        UrlManager.getInstance().handlerUrlDataWebView(adLink, adName);
                    }
                }
            });
        } else {
            holder.listLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Builds one flash sale row from flashSalesList entry position - flashSalesOffset + 1. The +1
     * skips entry 0. For example, with flashSalesOffset 15 and a list of 4, rows 15 to 17 show
     * entries 1 to 3.
     */
    private View getFlashPurchaseView(final int position, View convertView, ViewGroup parent) {
        FlashPurchaseHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_flash_purchase_adapter,
                    null);
            holder = new FlashPurchaseHolder();
            holder.image = (UrlImageView) convertView.findViewById(R.id.iv_image);
            holder.topLeftImage = (ImageView) convertView.findViewById(R.id.iv_image_topleft);
            holder.productName = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.discount = (TextView) convertView.findViewById(R.id.tv_product_discount);
            holder.detail = (TextView) convertView.findViewById(R.id.tv_product_detail);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (FlashPurchaseHolder) convertView.getTag();
        }

        // The thumbnail goes to the main image, the target URL is handed to that UrlImageView, and
        // the logo goes to the small icon.
        ImageLoader.getInstance().displayImage(flashSalesList.get(position - flashSalesOffset + 1).getSales_thumb(), holder.image, DisplayOptions.displayOptionsBasic);
        holder.image.setUrl(flashSalesList.get(position - flashSalesOffset + 1).getTarget_url());
        // The top-left badge is a fixed bundled image, the same on every row.
        holder.topLeftImage.setImageResource(R.mipmap.home_flash_purchase);
        holder.productName.setText(flashSalesList.get(position - flashSalesOffset + 1).getSales_title());
        holder.discount.setText(flashSalesList.get(position - flashSalesOffset + 1).getDiscount_info());
        holder.detail.setText(flashSalesList.get(position - flashSalesOffset + 1).getSales_desc());
        ImageLoader.getInstance().displayImage(flashSalesList.get(position - flashSalesOffset + 1).getSales_logo(), holder.icon, DisplayOptions.displayOptionsBasic);

        return convertView;
    }

    /**
     * Builds one article row from articleList entry position - articleListOffset. With
     * articleListOffset 9, row 11 shows entry 2. It uses the article's ads info for the image,
     * name, title, link and product strip, the same fields the load-more rows use.
     */
    private View getAllListView(final int position, View convertView, ViewGroup parent) {
        AllListHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_new_home_fragment_adapter_all_list_home, null);
            holder = new AllListHolder();
            holder.image = (UrlImageView) convertView.findViewById(R.id.iv_image);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.listLayout = (LinearLayout) convertView.findViewById(R.id.ll_list_layout);
            holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.recycler_view);
            convertView.setTag(holder);
        } else {
            holder = (AllListHolder) convertView.getTag();
        }
        // Rows whose article has no ads info are bound empty, with no image, texts, link or
        // product strip, so a recycled row shows nothing of its last article.
        if (articleList.get(position - articleListOffset).getAds_info() != null) {
            ImageLoader.getInstance().displayImage(articleList.get(position - articleListOffset).getAds_info().getAd_code(), holder.image, DisplayOptions.displayOptionsBasic);
            final String adName = articleList.get(position - articleListOffset).getAds_info().getAd_name();
            final String adLink = articleList.get(position - articleListOffset).getAds_info().getAd_link();
            holder.image.setData(adName);
            holder.image.setUrl(adLink);
            holder.title.setText(articleList.get(position - articleListOffset).getAds_info().getAd_name());
            holder.content.setText(articleList.get(position - articleListOffset).getAds_info().getAd_title());
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // As in the load-more rows, a new horizontal manager and a new strip adapter are set
            // on every bind, so the nested strip never keeps the last article's products.
            holder.recyclerView.setLayoutManager(manager);
            if (articleList.get(position - articleListOffset).getAds_info().getProduct_info() != null && articleList.get(position - articleListOffset).getAds_info().getProduct_info().size() > 0) {
                holder.listLayout.setVisibility(View.VISIBLE);
                HomeAllListAdapter homeAllListAdapter = new HomeAllListAdapter(context, articleList.get(position - articleListOffset).getAds_info().getProduct_info());
                holder.recyclerView.setAdapter(homeAllListAdapter);
                homeAllListAdapter.setItemClickListener(new HomeAllListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position1) {
                        // Same rule as the load-more strip: product positions, 1 to the product
                        // count, open product position1 - 1, and the row after them opens the
                        // article's ad link.
                        if (position1 <= articleList.get(position - articleListOffset).getAds_info().getProduct_info().size()) {
                            Intent intent = new Intent();
                            intent.setClass(context, NewGoodDetailsActivity.class);
                            intent.putExtra("id", articleList.get(position - articleListOffset).getAds_info().getProduct_info().get(position1 - 1).getProduct_id());
                            context.startActivity(intent);
                        } else {
                            UrlManager.getInstance().handlerUrlDataWebView(adLink, adName);
                        }
                    }
                });
            } else {
                holder.listLayout.setVisibility(View.GONE);
            }
        } else {
            ImageLoader.getInstance().displayImage(null, holder.image, DisplayOptions.displayOptionsBasic);
            holder.image.setData("");
            holder.image.setUrl("");
            holder.title.setText("");
            holder.content.setText("");
            holder.listLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Builds the single flash sale banner from flashSale: a background image, name, discount text
     * and a fixed badge. Tapping the inner layout opens FlashPurchaseActivity with no extras.
     */
    private View getFlashPurchaseFirstView(final int position, View convertView, ViewGroup parent) {
        FlashPurchaseFirstHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_flash_purchase_first_adapter, null);
            holder = new FlashPurchaseFirstHolder();
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_layout);
            holder.rightImage = (UrlImageView) convertView.findViewById(R.id.iv_right);
            holder.titleTop = (TextView) convertView.findViewById(R.id.tv_title_top);
            holder.titleBottom = (TextView) convertView.findViewById(R.id.tv_title_bottom);
            holder.backgroundImage = (ImageView) convertView.findViewById(R.id.iv_bg);
            holder.topLeftImage = (ImageView) convertView.findViewById(R.id.iv_image_topleft);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (FlashPurchaseFirstHolder) convertView.getTag();
        }
        // Drawable alpha runs from 0 to 255, so 160 makes the container background about 63
        // percent opaque. It is set again on every bind.
        holder.container.getBackground().setAlpha(160);
        ImageLoader.getInstance().displayImage(flashSale.getSales_thumb(), holder.backgroundImage, DisplayOptions.displayOptionsBasic);
        holder.topLeftImage.setImageResource(R.mipmap.home_flash_purchase);
        holder.name.setText(flashSale.getSales_title());
        holder.price.setText(flashSale.getDiscount_info());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FlashPurchaseActivity.class);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Shows only entry 0 of currentTopicList. setCurrentTopicList accepts only non-empty lists, so
     * that index exists. A tap logs an event and then opens the entry's link, passing its name.
     */
    private View getTrendTopicView(final int position, View convertView, ViewGroup parent) {
        TrendTopicHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_new_home_fragment_adapter_trend_topic, null);
            holder = new TrendTopicHolder();
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_layout);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        } else {
            holder = (TrendTopicHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(currentTopicList.get(0).getAd_code(), holder.image, DisplayOptions.displayOptionsBasic);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(FifthAveApplication.getContext(), "home_trend_topic");
                UrlManager.getInstance().handlerUrlDataWebView(currentTopicList.get(0).getAd_link(), currentTopicList.get(0).getAd_name());
            }
        });
        return convertView;
    }

    /**
     * Same pattern as the trend topic row, but for buyList: it shows entry 0 and opens that
     * entry's link when tapped, after sending its own event.
     */
    private View getLosingListView(final int position, View convertView, ViewGroup parent) {
        LosingListHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_new_home_fragment_adapter_losing_list, null);
            holder = new LosingListHolder();
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_layout);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        } else {
            holder = (LosingListHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(buyList.get(0).getAd_code(), holder.image, DisplayOptions.displayOptionsBasic);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(FifthAveApplication.getContext(), "home_losing_list");
                UrlManager.getInstance().handlerUrlDataWebView(buyList.get(0).getAd_link(), buyList.get(0).getAd_name());
            }
        });
        return convertView;
    }

    /**
     * Builds the five-example row: a banner from the ads info, which setFiveExample requires to be
     * non-null, and a horizontal product strip. The icon is shown only when there are products.
     */
    private View getFiveExampleView(final int position, View convertView, ViewGroup parent) {
        FiveExampleHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_new_home_fragment_adapter_five_example, null);
            holder = new FiveExampleHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.recycler_view);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (FiveExampleHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(fiveExample.getAds_info().getAd_code(), holder.image, DisplayOptions.displayOptionsBasic);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(FifthAveApplication.getContext(), "home_top_ten");
                UrlManager.getInstance().handlerUrlDataWebView(fiveExample.getAds_info().getAd_link(), fiveExample.getAds_info().getAd_name());
            }
        });
        // The layout manager is set even when there are no products. In that case the strip keeps
        // whatever adapter the recycled row had, and only the icon is hidden.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(manager);
        if (fiveExample.getProduct_info() != null && fiveExample.getProduct_info().size() > 0) {
            holder.icon.setVisibility(View.VISIBLE);
            FiveExampleAdapter fiveExampleAdapter = new FiveExampleAdapter(context, fiveExample.getProduct_info());
            holder.recyclerView.setAdapter(fiveExampleAdapter);
            fiveExampleAdapter.setOnItemClickListener(new FiveExampleAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position1) {
                    // Positions below 11, that is 1 to 10, open the product at index position1 -
                    // 1, so position1 3 opens index 2. Position 11 and above open the banner's
                    // link and name.
                    if (position1 < 11) {
                        Intent intent = new Intent();
                        intent.setClass(context, NewGoodDetailsActivity.class);
                        intent.putExtra("id", fiveExample.getProduct_info().get(position1 - 1).getProduct_id());
                        context.startActivity(intent);
                    } else {
                        UrlManager.getInstance().handlerUrlDataWebView(fiveExample.getAds_info().getAd_link(), fiveExample.getAds_info().getAd_name());
                    }
                }
            });
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Builds the member block from vipMemberList. The top banner gets a click listener here that
     * logs an event and opens entry 0's link. The four small images only receive their name and
     * link through setData and setUrl.
     */
    private View getMembersEnjoyView(final int position, View convertView, ViewGroup parent) {
        MembersEnjoyHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_new_home_fragment_adapter_members_enjoy, null);
            holder = new MembersEnjoyHolder();
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_layout);
            holder.insideLayout = (LinearLayout) convertView.findViewById(R.id.ll_inside_layout);
            holder.imageTop = (ImageView) convertView.findViewById(R.id.iv_image_top);
            holder.imageOne = (UrlImageView) convertView.findViewById(R.id.iv_image_one);
            holder.imageTwo = (UrlImageView) convertView.findViewById(R.id.iv_image_two);
            holder.imageThree = (UrlImageView) convertView.findViewById(R.id.iv_image_three);
            holder.imageFour = (UrlImageView) convertView.findViewById(R.id.iv_image_four);
            convertView.setTag(holder);
        } else {
            holder = (MembersEnjoyHolder) convertView.getTag();
        }
        // Indices 0 to 4 are read on every bind, so the list needs at least five entries. The
        // setter accepts only such lists. Entry 0 is the top banner and entries 1 to 4
        // fill the four small images.
        ImageLoader.getInstance().displayImage(vipMemberList.get(0).getAd_code(), holder.imageTop, DisplayOptions.displayOptionsBasic);
        ImageLoader.getInstance().displayImage(vipMemberList.get(1).getAd_code(), holder.imageOne, DisplayOptions.displayOptionsBasic);
        ImageLoader.getInstance().displayImage(vipMemberList.get(2).getAd_code(), holder.imageTwo, DisplayOptions.displayOptionsBasic);
        ImageLoader.getInstance().displayImage(vipMemberList.get(3).getAd_code(), holder.imageThree, DisplayOptions.displayOptionsBasic);
        ImageLoader.getInstance().displayImage(vipMemberList.get(4).getAd_code(), holder.imageFour, DisplayOptions.displayOptionsBasic);
        holder.imageTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(FifthAveApplication.getContext(), "home_members_enjoy");
                UrlManager.getInstance().handlerUrlDataWebView(vipMemberList.get(0).getAd_link(), vipMemberList.get(0).getAd_name());
            }
        });
        holder.imageOne.setData(vipMemberList.get(1).getAd_name());
        holder.imageOne.setUrl(vipMemberList.get(1).getAd_link());
        holder.imageTwo.setData(vipMemberList.get(2).getAd_name());
        holder.imageTwo.setUrl(vipMemberList.get(2).getAd_link());
        holder.imageThree.setData(vipMemberList.get(3).getAd_name());
        holder.imageThree.setUrl(vipMemberList.get(3).getAd_link());
        holder.imageFour.setData(vipMemberList.get(4).getAd_name());
        holder.imageFour.setUrl(vipMemberList.get(4).getAd_link());
        return convertView;
    }

    /**
     * Shows entry 0 of newRegisterList, which setNewRegisterList guarantees is present. A tap logs
     * an event and then opens that entry's link.
     */
    private View getNewPrivilegeView(final int position, View convertView, ViewGroup parent) {
        NewPrivilegeHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_new_home_fragment_adapter_new_privilege, null);
            holder = new NewPrivilegeHolder();
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_layout);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        } else {
            holder = (NewPrivilegeHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(newRegisterList.get(0).getAd_code(), holder.image, DisplayOptions.displayOptionsBasic);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(FifthAveApplication.getContext(), "home_new_privilege");
                UrlManager.getInstance().handlerUrlDataWebView(newRegisterList.get(0).getAd_link(), newRegisterList.get(0).getAd_name());
            }
        });
        return convertView;
    }

    /**
     * Each column recommend row shows two entries. Row r = position - columnRecommendOffset uses
     * entries 2r and 2r + 1. For example, with offset 2, position 3 is r = 1 and shows entries 2
     * and 3.
     */
    private View getColumnRecommendView(final int position, View convertView, ViewGroup parent) {
        ColumnRecommendHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_columen_recommend_adapter, null);
            holder = new ColumnRecommendHolder();
            holder.leftImage = (ImageView) convertView.findViewById(R.id.iv_image_left);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.iv_image_right);
            convertView.setTag(holder);
        } else {
            holder = (ColumnRecommendHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(columnRecommendList.get((position - columnRecommendOffset) * 2).getAd_code(), holder.leftImage, DisplayOptions.displayOptionsBasic);
        ImageLoader.getInstance().displayImage(columnRecommendList.get((position - columnRecommendOffset) * 2 + 1).getAd_code(), holder.rightImage, DisplayOptions.displayOptionsBasic);
        holder.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first row (r = 0) logs the first and second event names. Every later
                // row logs the third and fourth names, so rows past the second share those events.
                if (position - columnRecommendOffset == 0) {
                    MobclickAgent.onEvent(FifthAveApplication.getContext(), "home_top_recommend_first");
                } else {
                    MobclickAgent.onEvent(FifthAveApplication.getContext(), "home_top_recommend_third");
                }
                UrlManager.getInstance().handlerUrlDataWebView(columnRecommendList.get((position - columnRecommendOffset) * 2).getAd_link(), columnRecommendList.get((position - columnRecommendOffset) * 2).getAd_name());
            }
        });
        holder.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position - columnRecommendOffset == 0) {
                    MobclickAgent.onEvent(FifthAveApplication.getContext(), "home_top_recommend_second");
                } else {
                    MobclickAgent.onEvent(FifthAveApplication.getContext(), "home_top_recommend_fourth");
                }
                UrlManager.getInstance().handlerUrlDataWebView(columnRecommendList.get((position - columnRecommendOffset) * 2 + 1).getAd_link(), columnRecommendList.get((position - columnRecommendOffset) * 2 + 1).getAd_name());
            }
        });

        return convertView;
    }

    /**
     * Builds the top navigation row: a background from topNavData or a bundled image, and five tap
     * targets. Each target logs its own event and then opens list entries 0 to 4 with an empty
     * title.
     */
    private View getTopNavView(final int position, View convertView, ViewGroup parent) {
        TopNavHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_new_home_fragment_adapter_top_nav, null);
            holder = new TopNavHolder();
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
            holder.backgroundImage = (ImageView) convertView.findViewById(R.id.iv_background);
            holder.imageOne = (ImageView) convertView.findViewById(R.id.iv_one);
            holder.imageTwo = (ImageView) convertView.findViewById(R.id.iv_two);
            holder.imageThree = (ImageView) convertView.findViewById(R.id.iv_three);
            holder.imageFour = (ImageView) convertView.findViewById(R.id.iv_four);
            holder.imageFive = (ImageView) convertView.findViewById(R.id.iv_five);
            convertView.setTag(holder);
        } else {
            holder = (TopNavHolder) convertView.getTag();
        }
        // Forced visible on every bind, so a recycled view never stays hidden.
        holder.container.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the bundled
        // background. A downloaded background uses the plain display options instead of the basic
        // ones.
        if (TextUtils.isEmpty(topNavData.getBackground())) {
            holder.backgroundImage.setImageResource(R.mipmap.main_top_nav);
        } else {
            ImageLoader.getInstance().displayImage(topNavData.getBackground(), holder.backgroundImage, DisplayOptions.displayOptionsPlain);
        }
        holder.imageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(FifthAveApplication.getContext(), "home_top_nav_first");
                // Index 0 is read without a size check because setTopNavData accepts only
                // non-empty lists.
                UrlManager.getInstance().handlerUrlDataWebView(topNavData.getList().get(0).getAd_link(), "");
            }
        });
        holder.imageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(FifthAveApplication.getContext(), "home_top_nav_second");
                // When the list is shorter, a tap on a later image still logs its event but opens
                // nothing.
                if (topNavData.getList().size() > 1) UrlManager.getInstance().handlerUrlDataWebView(topNavData.getList().get(1).getAd_link(), "");
            }
        });
        holder.imageThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(FifthAveApplication.getContext(), "home_top_nav_third");
                if (topNavData.getList().size() > 2) UrlManager.getInstance().handlerUrlDataWebView(topNavData.getList().get(2).getAd_link(), "");
            }
        });
        holder.imageFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(FifthAveApplication.getContext(), "home_top_nav_fourth");
                if (topNavData.getList().size() > 3) UrlManager.getInstance().handlerUrlDataWebView(topNavData.getList().get(3).getAd_link(), "");
            }
        });
        holder.imageFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(FifthAveApplication.getContext(), "home_top_nav_fifth");
                if (topNavData.getList().size() > 4) UrlManager.getInstance().handlerUrlDataWebView(topNavData.getList().get(4).getAd_link(), "");
            }
        });
        return convertView;
    }

    /**
     * Each bind makes a new HomeSlidingAdapter over slidingInfoList, sets it on the pager through
     * setRoundPageAdapter, attaches the dot indicator to the pager, and then calls startRound.
     */
    private View getSlidingView(int position, View convertView, ViewGroup parent) {
        SlidingHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_new_home_fragment_adapter_sliding, null);
            holder = new SlidingHolder();
            holder.viewPager = (MyViewPager) convertView.findViewById(R.id.vp_pager);
            holder.pageIndicator = (CirclePageIndicator) convertView.findViewById(R.id.cpi_spot);
            convertView.setTag(holder);
        } else {
            holder = (SlidingHolder) convertView.getTag();
        }
        HomeSlidingAdapter adapter = new HomeSlidingAdapter(context, slidingInfoList);
        holder.viewPager.setRoundPageAdapter(adapter);
        holder.pageIndicator.setViewPager(holder.viewPager);
        holder.viewPager.startRound();
        return convertView;
    }

    /**
     * Each holder keeps the views of one row layout. It is stored as the view's tag when the
     * layout is inflated and read back when the view is reused.
     */
    private class SlidingHolder {
        MyViewPager viewPager;
        CirclePageIndicator pageIndicator;
    }

    /**
     * The container, background and five tap targets of the top navigation row. Only the listeners
     * and background change between binds.
     */
    private class TopNavHolder {
        RelativeLayout container;
        ImageView backgroundImage;
        ImageView imageOne;
        ImageView imageTwo;
        ImageView imageThree;
        ImageView imageFour;
        ImageView imageFive;
    }

    /**
     * The two halves of one column recommend row, filled from entries 2r and 2r + 1.
     */
    private class ColumnRecommendHolder {
        ImageView leftImage;
        ImageView rightImage;
    }

    private class NewPrivilegeHolder {
        ImageView image;
        LinearLayout layout;
    }

    /**
     * imageTop is a plain ImageView with its own listener. The other four are UrlImageViews that
     * are given a name and link instead.
     */
    private class MembersEnjoyHolder {
        LinearLayout layout;
        LinearLayout insideLayout;
        ImageView imageTop;
        UrlImageView imageOne;
        UrlImageView imageTwo;
        UrlImageView imageThree;
        UrlImageView imageFour;
    }

    /**
     * icon shows whether the product strip has items; image is the banner above the strip.
     */
    private class FiveExampleHolder {
        ImageView icon;
        ImageView image;
        RecyclerView recyclerView;
    }

    private class LosingListHolder {
        ImageView image;
        LinearLayout layout;
    }

    private class TrendTopicHolder {
        ImageView image;
        LinearLayout layout;
    }

    /**
     * Views of the single flash sale banner. The container is the view whose background alpha is
     * set on each bind.
     */
    private class FlashPurchaseFirstHolder {
        TextView name;
        RelativeLayout container;
        LinearLayout layout;
        ImageView rightImage;
        TextView titleTop;
        TextView titleBottom;
        ImageView topLeftImage;
        ImageView backgroundImage;
        TextView price;
    }

    /**
     * Same set of views as LoadMoreHolder, filled from an article's ads info instead of a
     * load-more ad.
     */
    private class AllListHolder {
        TextView title;
        RecyclerView recyclerView;
        UrlImageView image;
        LinearLayout listLayout;
        TextView content;
    }

    /**
     * image takes the sale's thumbnail and target URL, and icon takes the sale's logo.
     */
    private class FlashPurchaseHolder {
        ImageView icon;
        UrlImageView image;
        ImageView topLeftImage;
        TextView productName;
        TextView discount;
        TextView detail;
    }

    private class LoadMoreHolder {
        TextView title;
        RecyclerView recyclerView;
        UrlImageView image;
        LinearLayout listLayout;
        TextView content;
    }

    /**
     * 重新计算每个位置的条目类型
     */
    private void updateItemTypes() {

        // 从头开始计算
        mCount = 0;
        // Sections are appended in a fixed order that is also their order on screen: sliding, top
        // nav, column recommend, new privilege, members, five example, buy, topic, flash banner,
        // articles, flash list, load more. For example, sliding plus top nav plus 4 column items
        // plus 3 articles gives rows 0 and 1, columns at 2 to 3 (offset 2), articles at 4 to 6
        // (offset 4), and mCount 7.
        positionTypes.clear();

        // 轮播页面
        if (slidingInfoList != null) {
            // Single-row sections add exactly one position when their field is non-null, whatever
            // the size of their data.
            positionTypes.put(mCount, TYPE_SLIDING);
            mCount++;
        }

        // 顶部导航
        if (topNavData != null) {
            positionTypes.put(mCount, TYPE_TOP_NAV);
            mCount++;
        }

        // 栏目推荐
        if (columnRecommendList != null && columnRecommendList.size() > 0) {
            // Integer division makes one row per pair. Five items give 2 rows and the fifth is
            // never shown. A single item gives no rows, though the offset is still set.
            columnRecommendOffset = mCount;
            for (int i = 0; i < columnRecommendList.size() / 2; i++) {
                positionTypes.put(mCount, TYPE_COLUMN_RECOMMEND);
                mCount++;
            }
        }

        // 新人特权
        if (newRegisterList != null) {
            positionTypes.put(mCount, TYPE_NEW_PRIVILEGE);
            mCount++;
        }

        // 会员专享
        if (vipMemberList != null) {
            positionTypes.put(mCount, TYPE_MEMBERS_ENJOY);
            mCount++;
        }

        // 五大实例
        if (fiveExample != null) {
            positionTypes.put(mCount, TYPE_FIVE_EXAMPLE);
            mCount++;
        }

        // 买买买
        if (buyList != null) {
            positionTypes.put(mCount, TYPE_LOSING_LIST);
            mCount++;
        }

        // 当下话题
        if (currentTopicList != null) {
            positionTypes.put(mCount, TYPE_TREND_TOPIC);
            mCount++;
        }

        // 抢购
        if (flashSale != null) {
            positionTypes.put(mCount, TYPE_FLASH_PURCHASE_FIRST);
            mCount++;
        }

        // 文章列表
        if (articleList != null && articleList.size() > 0) {
            articleListOffset = mCount;
            // One row per article, so the row count grows with the list size.
            for (int i = 0; i < articleList.size(); i++) {
                positionTypes.put(mCount, TYPE_ALL_LIST);
                mCount++;
            }
        }

        // 抢购列表（第一条单独显示）
        if (flashSalesList != null && flashSalesList.size() > 0) {
            flashSalesOffset = mCount;
            // size - 1 rows, because entry 0 gets no row here. A one-entry list sets the offset
            // but adds no rows.
            for (int i = 0; i < flashSalesList.size() - 1; i++) {
                positionTypes.put(mCount, TYPE_FLASH_PURCHASE);
                mCount++;
            }
        }

        // 加载更多
        if (loadMoreList != null && loadMoreList.size() > 0) {
            loadMoreOffset = mCount;
            // One row per ad. After clearLoadMoreList empties the list, this block is skipped and
            // the section adds no rows.
            for (int i = 0; i < loadMoreList.size(); i++) {
                positionTypes.put(mCount, TYPE_LOAD_MORE);
                mCount++;
            }
        }

    }

    /**
     * 设置轮播页面数据
     */
    public void setSlidingInfoList(List<HomeSlidingInfoData> slidingInfoList) {
        // Null or empty input is ignored and any earlier list stays shown. The list is stored by
        // reference, so the row count tracks it only when updateItemTypes runs again.
        if (slidingInfoList != null && slidingInfoList.size() > 0) {
            this.slidingInfoList = slidingInfoList;
            // updateItemTypes runs before notifyDataSetChanged, so the list sees the new count and
            // type map when it asks for them.
            updateItemTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置顶部导航数据
     */
    public void setTopNavData(HomeTopNavData topNavData) {
        // The list must be non-empty to be accepted. getTopNavView reads indices 0 to 4 on
        // click and ignores images past the end of the list.
        if (topNavData != null && topNavData.getList() != null  && topNavData.getList().size() > 0) {
            this.topNavData = topNavData;
            updateItemTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置首页栏目推荐数据
     */
    public void setColumnRecommendList(List<HomeColumnRecommendData> columnRecommendList) {
        // An accepted list of odd length still shows only whole pairs, as updateItemTypes works
        // out.
        if (columnRecommendList != null && columnRecommendList.size() > 0) {
            this.columnRecommendList = columnRecommendList;
            updateItemTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置新人特权数据
     */
    public void setNewRegisterList(List<HomeAllListData.New_register> newRegisterList) {
        if (newRegisterList != null && newRegisterList.size() > 0) {
            this.newRegisterList = newRegisterList;
            updateItemTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置会员专享数据
     */
    public void setVipMemberList(List<HomeAllListData.Vip_member> vipMemberList) {
        // A list of fewer than five entries is dropped, and any earlier list of five or more stays
        // shown.
        if (vipMemberList != null && vipMemberList.size() >= 5) {
            this.vipMemberList = vipMemberList;
            updateItemTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置五大示例数据
     */
    public void setFiveExample(HomeAllListData.Five_example fiveExample) {
        // Only the ads info is required. The product list may be null or empty, which hides the
        // icon and leaves the strip without new items.
        if (fiveExample != null && fiveExample.getAds_info() != null) {
            this.fiveExample = fiveExample;
            updateItemTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置买买买数据
     */
    public void setBuyList(List<HomeAllListData.Buy_list> buyList) {
        if (buyList != null && buyList.size() > 0) {
            this.buyList = buyList;
            updateItemTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置当下话题数据
     */
    public void setCurrentTopicList(List<HomeAllListData.Current_topic> currentTopicList) {
        if (currentTopicList != null && currentTopicList.size() > 0) {
            this.currentTopicList = currentTopicList;
            updateItemTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置首条抢购数据
     */
    public void setFlashSale(List<HomeAllListData.Flash_sales> list) {
        if (list != null && list.size() > 0) {
            // Only the first sale is kept, and the rest of this list is ignored. The flash sale
            // rows below the banner come from setFlashSalesList instead.
            this.flashSale = list.get(0);
            updateItemTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置文章列表数据
     */
    public void setArticleList(List<HomeAllListData.Article_list> articleList) {
        if (articleList != null && articleList.size() > 0) {
            this.articleList = articleList;
            updateItemTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置抢购列表数据
     */
    public void setFlashSalesList(List<HomeAllListData.Flash_sales> flashSalesList) {
        if (flashSalesList != null && flashSalesList.size() > 0) {
            // Entry 0 of this list gets no row, so a one-entry list is stored but adds no rows.
            this.flashSalesList = flashSalesList;
            updateItemTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置加载更多数据
     */
    public void setLoadMoreList(List<HomeLoadMoreData.Ads_info> loadMoreList) {
        // Replaces the whole load-more list rather than appending to it, so each call must pass
        // every ad to be shown.
        if (loadMoreList != null && loadMoreList.size() > 0) {
            this.loadMoreList = loadMoreList;
            updateItemTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * 清除加载更多数据
     */
    public void clearLoadMoreList() {
        // Empties the stored list in place, which is the same object the caller passed to
        // setLoadMoreList. The recount then drops the load-more rows, lowering mCount by the
        // list's former size. Nothing happens when no list was ever accepted.
        if (loadMoreList != null) {
            loadMoreList.clear();
            updateItemTypes();
            notifyDataSetChanged();
        }
    }
}
