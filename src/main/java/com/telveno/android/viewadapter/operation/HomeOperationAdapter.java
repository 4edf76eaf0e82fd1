/*
 * Builds the home page as one scrolling list in which each row is a section of a different kind.
 * Each public setter stores one block of content, ignores null input, rebuilds the
 * position-to-row-type map with refreshRowTypes and calls notifyDataSetChanged. getView reads the
 * row type for a position and hands it to a matching build method. Each build method recycles a
 * per-type holder and fills it from the stored fields, using section start indices to turn a list
 * position into an index into that section's data. The constructor also starts a request for the
 * navigation icons, whose reply sets the icon layout mode through a Handler.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.customview.CirclePageIndicator;
import com.telveno.android.component.customview.CircleProgress;
import com.telveno.android.component.customview.CountDownTimerView;
import com.telveno.android.component.customview.HomeTitleLinearLayout;
import com.telveno.android.component.customview.HomeTopPictureView;
import com.telveno.android.component.customview.MeshView;
import com.telveno.android.component.customview.RoundViewPager;
import com.telveno.android.viewadapter.community.SlidingViewPagerAdapter;
import com.telveno.android.component.customview.TextFliper;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.component.customview.UrlResizeImageView;
import com.telveno.android.data.operation.BrandFragshipStoreData;
import com.telveno.android.data.operation.FamousBrandRecommendData;
import com.telveno.android.data.operation.HomeBtnIconData;
import com.telveno.android.data.operation.HomeOtherData;
import com.telveno.android.data.operation.SlidingData;
import com.telveno.android.data.operation.TheirChoseData;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.presenter.activity.operation.NewGoodDetailsActivity;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StringUtil;
import com.telveno.android.viewadapter.base.ViewHolder;
import com.telveno.android.webnative.app.UrlManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeOperationAdapter extends BaseAdapter {

    /**
     * Equal to Adapter.IGNORE_ITEM_VIEW_TYPE (-1), so the list does not recycle views for
     * positions that have no entry in rowTypes.
     */
    private final int TYPE_NO = -1;
    /**
     * The real row types run from 0 to 15 with no gaps, which matches the 16 returned by
     * getViewTypeCount; a new type needs a new value and a larger count.
     */
    private final int TYPE_TRENDS_NAV = 0;
    private final int TYPE_HOME_BTN = 1;
    private final int TYPE_FLAGSHIP = 2;
    private final int TYPE_TITLE = 3;
    public final int TYPE_TOP10 = 4;
    private final int TYPE_THEIR_CHOSE = 5;
    private final int TYPE_OVERSEA = 6;
    private final int TYPE_LUX_COUNT = 7;
    private final int TYPE_STAR_OUTFITS = 8;
    private final int TYPE_NEW = 9;
    private final int TYPE_TIDE_TOPIC = 10;
    private final int TYPE_VIP = 11;
    private final int TYPE_FASHION_GUIDE_ITEM = 12;
    private final int TYPE_BRAND_AUTH = 13;
    private final int TYPE_TIP = 14;
    private final int TYPE_FASHION_VIDEO = 15;
    /**
     * Number of rows the list shows. refreshRowTypes rebuilds it together with rowTypes, so it
     * always equals the number of keys in rowTypes.
     */
    private int mCount = 0;
    /**
     * Counted while rows are built but read only by the debug log in getView; list layout never
     * depends on it.
     */
    private int sectionTotal = 1;
    /**
     * Maps each list position, starting at 0 with no gaps, to one of the TYPE_ constants.
     * refreshRowTypes clears and refills it, so it only reflects data stored before the last
     * setter call.
     */
    private Map<Integer, Integer> rowTypes;
    /**
     * First list position of the multi-row sections. Build methods subtract these from the
     * position to find the data index, and buildTitleRow compares start minus one with the
     * position to pick a title. A value stays as it was until refreshRowTypes reaches that section
     * again; the default 0 gives -1, which no position matches.
     */
    private int navStart;
    private int top5flagStart;
    private int theirChoseStart;
    private int newRecommendStart;
    private int fashionGuideStart;
    /**
     * Result of DateUtils2.splitDurationSeconds for the countdown now running; only elements 1 to
     * 3 are passed on to CountDownTimerView.setTime. The finish callbacks in setLux_preferential
     * overwrite it.
     */
    private int[] countdownTime;
    List<FamousBrandRecommendData> famousBrandRecommends;
    List<SlidingData> slidingData;
    private List<BrandFragshipStoreData> brandFlagshipStores;
    /**
     * Starts empty rather than null, so refreshRowTypes can test its size, and appendTheirChose
     * adds to it instead of replacing it.
     */
    private List<TheirChoseData.TheirchoseEntity> theirChoseList = new ArrayList<>();

    private HomeOtherData.Top5flagEntity top5flag;
    private HomeOtherData.OverseaRecommendEntity overseaRecommend;
    private HomeOtherData.LuxPreferentialEntity luxPreferential;
    private HomeOtherData.StarOutfitsEntity starOutfits;
    private HomeOtherData.NewRecommendEntity newRecommend;
    private HomeOtherData.TideTopicEntity tideTopic;
    private HomeOtherData.VipSpecialEntity vipSpecial;
    private HomeOtherData.FashionGuideEntity fashionGuide;
    private HomeOtherData.BrandsAuthEntity brandsAuth;
    private HomeOtherData.TipsEntity tips;
    private HomeOtherData.FashionVideoEntity fashionVideo;
    /**
     * Filled by the reply to loadHomeBtnIcons, which clears it and adds one entry per JSON item in
     * order. Both nav builders index into it by position.
     */
    private List<HomeBtnIconData> homeBtnIcons = new ArrayList<HomeBtnIconData>();
    private CountDownTimerView countDownTimerView;
    /**
     * The single countdown row view. setLux_preferential inflates it once and then reuses it, so
     * the running timer lives on this view whether or not the list is showing it.
     */
    private View countView;
    /**
     * Image URL from the icon response, or null when the response has a JSON null there. Being
     * non-null is what selects layout mode 2, and buildHomeNavBtn shows it behind the buttons.
     */
    private String background;
    private boolean refreshPending = false;
    private boolean unusedFlag = false;
    private View.OnClickListener navBtnClickListener;
    private View.OnClickListener theirChoseClickListener;
    // Nav button layout: 1 = icon grid rows, 2 = single row over a background image
    private int homeBtnMode;


    /**
     * Field initializers, handler among them, run before this body, so the reply to the icon
     * request always finds a Handler ready.
     */
    public HomeOperationAdapter() {
        loadHomeBtnIcons();

        rowTypes = new HashMap<Integer, Integer>();

        navBtnClickListener = new View.OnClickListener() {
            public void onClick(View v) {

                // Nav buttons carry their HomeBtnIconData as the view tag; a view with no tag does
                // nothing on click.
                Object tag = v.getTag();
                if (tag != null) {

                    HomeBtnIconData e = (HomeBtnIconData) tag;
                    // Opens the icon's link in the app's URL handling, passing its name as the
                    // page title.
                    UrlManager.getInstance()
                            .handlerUrlDataWebView(e.getAd_link(),e.getAd_name());
                }
            }
        };
    }

    @Override
    public int getCount() {
        // A count of 0 until one of the setters, or setHomeBtnIcons, triggers refreshRowTypes.
        return mCount;
    }

    @Override
    public Object getItem(int position) {
        return famousBrandRecommends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every TYPE_ value from 0 to 15 so the list can keep a separate recycle pool
        // for each type.
        return 16;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the map, which can happen between a data change and the next layout,
        // report TYPE_NO instead of calling get on a missing key. Unboxing a missing key would
        // throw.
        if (position >= rowTypes.size()) {
            return TYPE_NO;
        }
        return rowTypes.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Logs count, section total and type for each bind. A type with no case here, TYPE_NO
        // among them, returns the convertView unchanged, which may be null.
        int type = getItemViewType(position);
        Logger.logDebug("adapter", mCount + ":" + sectionTotal + ":" + type);

        switch (type) {

            case TYPE_TRENDS_NAV:
                view = buildTrendsNav(position, view, parent);
                break;
            case TYPE_HOME_BTN:
                // homeBtnMode picks the layout. A TYPE_HOME_BTN row only exists when
                // refreshRowTypes saw mode 1 or 2, but if the mode has changed since then, this
                // branch can run with a different mode than the one the rows were built for.
                if (homeBtnMode == 1){
                    view = buildHomeNavGrid(position, view, parent);
                }else if (homeBtnMode == 2){
                    view = buildHomeNavBtn(position, view, parent);
                }
                break;
            case TYPE_FLAGSHIP:
                view = buildBrandFlagship(position, view, parent);
                break;
            case TYPE_TITLE:
                view = buildTitleRow(position, view, parent);
                break;
            case TYPE_TOP10:
                view = buildTop10(position, view, parent);
                break;
            case TYPE_THEIR_CHOSE:
                view = buildTheirChose(position, view, parent);
                break;
            case TYPE_OVERSEA:
                view = buildOverseaRecommend(position, view, parent);
                break;
            case TYPE_LUX_COUNT:
                view = buildLuxCountdown(position, view, parent);
                break;
            case TYPE_STAR_OUTFITS:
                view = buildStarOutfits(position, view, parent);
                break;
            case TYPE_NEW:
                view = buildNewRecommend(position, view, parent);
                break;
            case TYPE_TIDE_TOPIC:
                view = buildTideTopic(position, view, parent);
                break;
            case TYPE_VIP:
                view = buildVipSpecial(position, view, parent);
                break;
            case TYPE_FASHION_GUIDE_ITEM:
                view = buildFashionGuide(position, view, parent);
                break;
            case TYPE_BRAND_AUTH:
                view = buildBrandAuth(position, view, parent);
                break;
            case TYPE_TIP:
                view = buildTipFlipper(position, view, parent);
                break;
            case TYPE_FASHION_VIDEO:
                view = buildFashionVideo(position, view, parent);
                break;
        }
        return view;
    }

    /**
     * Sends a signed GET for the nav icons. Start and error callbacks do nothing, so a failed
     * request leaves the icons list empty and the mode at 0, and no nav rows appear.
     */
    public void loadHomeBtnIcons(){
        RequestManager.getInstance().requestText(
                0, "get",
                "rpchome/button_icon_new",
                RequestParameterFactory.getInstance().signedCommonParams(),
                new RequestCallback() {
                    @Override
                    public void onRequestStart(int requestCode) {}

                    @Override
                    public void onRequestError(int requestCode, Throwable ex) {}

                    @Override
                    public void onRequestSuccess2(int requestCode,
                                                  int responseCode, String responseJSON) {
                        try {
                            JSONObject resultObj = new JSONObject(responseJSON);
                            String result_code = resultObj.getString("result_code");
                            // Any result_code other than "ok" leaves the list, background and mode
                            // untouched. A missing key makes the JSON getters throw, which lands
                            // in the catch.
                            if (result_code.equals("ok")) {
                                JSONObject dataObj = resultObj.getJSONObject("data");
                                JSONArray listObj = dataObj.getJSONArray("list");
                                // Clearing before the loop means a second reply replaces the icons
                                // rather than adding to them.
                                homeBtnIcons.clear();
                                for (int i = 0; i < listObj.length(); i++) {

                                    JSONObject itemObj = listObj.getJSONObject(i);
                                    HomeBtnIconData navBtn = new HomeBtnIconData();
                                    navBtn.setAd_name(itemObj.getString("ad_name"));
                                    navBtn.setAd_code(itemObj.getString("ad_code"));
                                    navBtn.setAd_link(itemObj.getString("ad_link"));
                                    homeBtnIcons.add(navBtn);
                                }
                                // isNull also counts an absent key as null, so a reply without a
                                // background selects mode 1, the grid.
                                background = dataObj.isNull("background") ? null : dataObj.getString("background");
                                // Goes through the Handler rather than setting homeBtnMode here,
                                // so the field is written on the thread that owns the Handler.
                                // Message codes: 2 when a background exists, else 1.
                                final Message message = handler.obtainMessage();
                                if (background != null){
                                    message.what = 2;
                                    handler.sendMessage(message);
                                }else{
                                    message.what = 1;
                                    handler.sendMessage(message);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the adapter. It only
     * records the mode and does not rebuild rows; nav rows appear on the next refreshRowTypes, for
     * example through setHomeBtnIcons or any other setter.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            homeBtnMode = msg.what;
        }
    };

    /**
     * Builds the banner carousel. The pager adapter is made only when a view is inflated, from
     * slidingData as it is at that moment, so a later setSlidingData does not reach a recycled
     * view. Auto-rotation also starts only at inflate time.
     */
    private View buildTrendsNav(int position, View view, ViewGroup parent) {

        TrendsNavHolder holder = null;
        if (view == null) {

            holder = new TrendsNavHolder();

            view = View.inflate(AppManager.findActivity(MainActivity.class),
                    R.layout.operation_trends_navigation, null);
            holder.pager = (RoundViewPager) view
                    .findViewById(R.id.vp_trends_navigation);
            holder.desc = (TextView) view
                    .findViewById(R.id.tv_TopTrendsImage_des);
            holder.indicator = (CirclePageIndicator) view
                    .findViewById(R.id.cpi_home_top);

            SlidingViewPagerAdapter adapter = new SlidingViewPagerAdapter(slidingData, AppManager.findActivity(MainActivity.class));
            holder.pager.setRoundPageAdapter(adapter);

            holder.indicator.setViewPager(holder.pager);
            holder.pager.startRound();
            view.setTag(holder);

        } else {
            // A recycled view keeps its pager and adapter as they are; nothing else is bound per
            // position.
            holder = (TrendsNavHolder) view.getTag();
        }

        return view;
    }

    /**
     * Mode 2 layout: a single row of eight fixed buttons over the background image. It inflates a
     * new view on every call and does not use convertView.
     */
    private View buildHomeNavBtn(int position, View view, ViewGroup parent) {
        View homeBtnView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_operation_home_nav_btn, parent, false);
        ImageView backImage = (ImageView)homeBtnView.findViewById(R.id.iv_back);
        ImageLoader.getInstance().displayImage(background, backImage, DisplayOptions.displayOptionsBasic, null);
        Button productButton = (Button)homeBtnView.findViewById(R.id.but_item_home_product);
        Button shoppeButton = (Button)homeBtnView.findViewById(R.id.but_item_home_shoppe);
        Button classifyButton = (Button)homeBtnView.findViewById(R.id.but_item_home_classify);
        Button overseasPurchasesButton = (Button)homeBtnView.findViewById(R.id.but_item_home_overseas_purchases);
        Button overseasLiveButton = (Button)homeBtnView.findViewById(R.id.but_item_home_overseas_live_telecast);
        Button overseasVipButton = (Button)homeBtnView.findViewById(R.id.but_item_home_overseas_vip);
        Button overseasActButton = (Button)homeBtnView.findViewById(R.id.but_item_home_overseas_act);
        Button giftCardButton = (Button)homeBtnView.findViewById(R.id.but_item_home_gift_card);

        // Buttons map to icon indexes 0 to 7 in response order, so this needs at least eight
        // icons; with fewer, get throws IndexOutOfBoundsException. Icons past index 7 are not
        // shown.
        productButton.setTag(homeBtnIcons.get(0));
        shoppeButton.setTag(homeBtnIcons.get(1));
        classifyButton.setTag(homeBtnIcons.get(2));
        overseasPurchasesButton.setTag(homeBtnIcons.get(3));
        overseasLiveButton.setTag(homeBtnIcons.get(4));
        overseasVipButton.setTag(homeBtnIcons.get(5));
        overseasActButton.setTag(homeBtnIcons.get(6));
        giftCardButton.setTag(homeBtnIcons.get(7));

        productButton.setOnClickListener(navBtnClickListener);
        shoppeButton.setOnClickListener(navBtnClickListener);
        classifyButton.setOnClickListener(navBtnClickListener);
        overseasPurchasesButton.setOnClickListener(navBtnClickListener);
        overseasLiveButton.setOnClickListener(navBtnClickListener);
        overseasVipButton.setOnClickListener(navBtnClickListener);
        overseasActButton.setOnClickListener(navBtnClickListener);
        giftCardButton.setOnClickListener(navBtnClickListener);

        return homeBtnView;
    }

    /**
     * Mode 1 layout: each grid row shows up to four icons. refreshRowTypes gives it ceil(n / 4)
     * rows starting at navStart.
     */
    private View buildHomeNavGrid(int position, View view, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (view == null) {

            viewHolder = new ViewHolder(parent.getContext(), view, parent,
                    R.layout.operation_home_nav_btn);
            view = viewHolder.getItemView();
        } else {

            viewHolder = (ViewHolder) view.getTag();
        }
        // Row offset in the nav section; row d shows icons 4d to 4d+3. For example, 10 icons make
        // 3 rows, and row 2 shows icons 8 and 9 with slots 3 and 4 hidden.
        int delta = position - navStart;
        View btn1 = viewHolder.findView(R.id.home_btn_1);
        View btn2 = viewHolder.findView(R.id.home_btn_2);
        View btn3 = viewHolder.findView(R.id.home_btn_3);
        View btn4 = viewHolder.findView(R.id.home_btn_4);
        HomeBtnIconData h1 = homeBtnIcons.get(delta * 4);
        viewHolder.setText2(R.id.tv_home_btn_1, h1.getAd_name());
        ImageLoader.getInstance().displayImage(h1.getAd_code(), (ImageView) viewHolder.findView(R.id.iv_home_btn_1), DisplayOptions.displayOptionsBasic);
        btn1.setTag(h1);
        // Empty slots are made INVISIBLE rather than GONE, so the filled buttons keep their width.
        // A recycled view gets visibility reset for each slot, while its old tag stays until
        // overwritten.
        if (delta * 4 + 1 < homeBtnIcons.size()) {

            HomeBtnIconData h2 = homeBtnIcons.get(delta * 4 + 1);
            viewHolder.setText2(R.id.tv_home_btn_2, h2.getAd_name());
            ImageLoader.getInstance().displayImage(h2.getAd_code(), (ImageView) viewHolder.findView(R.id.iv_home_btn_2), DisplayOptions.displayOptionsBasic);
            btn2.setTag(h2);
            btn2.setVisibility(View.VISIBLE);
        } else {

            btn2.setVisibility(View.INVISIBLE);
        }
        if (delta * 4 + 2 < homeBtnIcons.size()) {

            HomeBtnIconData h3 = homeBtnIcons.get(delta * 4 + 2);
            viewHolder.setText2(R.id.tv_home_btn_3, h3.getAd_name());
            ImageLoader.getInstance().displayImage(h3.getAd_code(), (ImageView) viewHolder.findView(R.id.iv_home_btn_3), DisplayOptions.displayOptionsBasic);
            btn3.setTag(h3);
            btn3.setVisibility(View.VISIBLE);
        } else {

            btn3.setVisibility(View.INVISIBLE);
        }
        if (delta * 4 + 3 < homeBtnIcons.size()) {

            HomeBtnIconData h4 = homeBtnIcons.get(delta * 4 + 3);
            viewHolder.setText2(R.id.tv_home_btn_4, h4.getAd_name());
            ImageLoader.getInstance().displayImage(h4.getAd_code(), (ImageView) viewHolder.findView(R.id.iv_home_btn_4), DisplayOptions.displayOptionsBasic);
            btn4.setTag(h4);
            btn4.setVisibility(View.VISIBLE);
        } else {

            btn4.setVisibility(View.INVISIBLE);
        }
        // Listeners are set on all four slots, but hidden slots cannot be tapped.
        btn1.setOnClickListener(navBtnClickListener);
        btn2.setOnClickListener(navBtnClickListener);
        btn3.setOnClickListener(navBtnClickListener);
        btn4.setOnClickListener(navBtnClickListener);

        return view;
    }

    /**
     * Builds the flagship-store carousel. As with the banner, the pager adapter is bound once, at
     * inflate time, from the list stored then.
     */
    private View buildBrandFlagship(int position, View view, ViewGroup parent) {

        BrandFlagshipHolder holder = null;
        if (view == null) {

            holder = new BrandFlagshipHolder();

            view = View.inflate(AppManager.findActivity(MainActivity.class),
                    R.layout.operation_brand_flagship, null);
            holder.pager = (RoundViewPager) view
                    .findViewById(R.id.vp_brand_flagship);
            holder.indicator = (CirclePageIndicator) view
                    .findViewById(R.id.cip_brand_flagship);
            holder.allText = (TextView) view.findViewById(R.id.tv_all_brandship);

            BrandFragshipStoreAdapter adapter = new BrandFragshipStoreAdapter(AppManager.findActivity(MainActivity.class), brandFlagshipStores);
            holder.pager.setRoundPageAdapter(adapter);

            holder.indicator.setViewPager(holder.pager);

            holder.allText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity activity = (MainActivity) AppManager.findActivity(MainActivity.class);
                    MainActivity.DEFAULT_SWITCH_ON = "3";
                    ((MainActivity) AppManager.findActivity(MainActivity.class)).showThirdTab();
                }
            });

            view.setTag(holder);

        } else {
            holder = (BrandFlagshipHolder) view.getTag();
        }

        return view;
    }

    /**
     * Fills a three-slot video section, one top image and two below, with each slot picked by the
     * entry's sort_order.
     */
    private View buildFashionVideo(int position, View view, ViewGroup parent) {
        FashionVideoHolder holder = null;
        if (view == null) {
            holder = new FashionVideoHolder();
            view = View.inflate(AppManager.findActivity(MainActivity.class), R.layout.operation_item_fashionvideo, null);

            holder.titleView = (HomeTitleLinearLayout) view.findViewById(R.id.htl_operation_item_fashionvideo);
            holder.topImage = (UrlResizeImageView) view.findViewById(R.id.uiv_operation_item_fashionvideo_top);
            holder.topTitle = (TextView) view.findViewById(R.id.tv_operation_item_fashionvideo_top);
            holder.leftImage = (UrlResizeImageView) view.findViewById(R.id.iv_operation_item_fashionvideo_left);
            holder.rightImage = (UrlResizeImageView) view.findViewById(R.id.iv_operation_item_fashionvideo_right);
            holder.leftTitle = (TextView) view.findViewById(R.id.tv_operation_item_fashionvideo_left);
            holder.rightTitle = (TextView) view.findViewById(R.id.tv_operation_item_fashionvideo_right);

            view.setTag(holder);
        } else {
            holder = (FashionVideoHolder) view.getTag();
        }

        if (fashionVideo != null){
            holder.titleView.setTitleCh(fashionVideo.getTitle());
            holder.titleView.setTitleEn(fashionVideo.getTitle_en());
            holder.titleView.setMoreUrl(fashionVideo.getMore_url());
            // This section hides the "more" arrow even though a more URL is set.
            holder.titleView.hideMoreImg();

            if (fashionVideo.getList() != null){
                // Entries with sort_order other than "1", "2" or "3" are skipped; if two entries
                // share a value, the later one wins. A slot that no entry fills keeps what a
                // recycled view last showed.
                for (HomeOtherData.FashionVideoEntity.ListEntity listEntity : fashionVideo.getList()) {
                    String sort_order = listEntity.getSort_order();
                    if ("1".equals(sort_order)){
                        holder.topImage.setUrl(listEntity.getAd_link());
                        holder.topImage.setData(listEntity.getAd_name());
                        holder.topTitle.setText(listEntity.getAd_name());
                        holder.topTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,DimenUtils.getDimen(R.dimen.size12));
                        ImageLoader.getInstance().displayImage(listEntity.getAd_code(), holder.topImage, DisplayOptions.displayOptionsBasic);
                    }
                    if ("2".equals(sort_order)){
                        holder.leftImage.setUrl(listEntity.getAd_link());
                        holder.leftImage.setData(listEntity.getAd_name());
                        holder.leftTitle.setText(listEntity.getAd_name());
                        holder.leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,DimenUtils.getDimen(R.dimen.size12));
                        ImageLoader.getInstance().displayImage(listEntity.getAd_code(),holder.leftImage, DisplayOptions.displayOptionsBasic);
                    }
                    if ("3".equals(sort_order)){
                        holder.rightImage.setUrl(listEntity.getAd_link());
                        holder.rightImage.setData(listEntity.getAd_name());
                        holder.rightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,DimenUtils.getDimen(R.dimen.size12));
                        holder.rightTitle.setText(listEntity.getAd_name());
                        ImageLoader.getInstance().displayImage(listEntity.getAd_code(),holder.rightImage, DisplayOptions.displayOptionsBasic);
                    }
                }
            }

        }
        return view;
    }

    /**
     * Shows one image and title. Its row exists only when brandsAuth is non-null, but getList()
     * must also be non-null or the link lookup throws.
     */
    private View buildBrandAuth(int position, View view, ViewGroup parent) {
        BrandAuthHolder holder = null;
        if (view == null){
            holder = new BrandAuthHolder();
            view = View.inflate(AppManager.findActivity(MainActivity.class),R.layout.item_home_brandauth,null);

            holder.image = (UrlImageView) view.findViewById(R.id.uiv_brandauth);
            holder.title = (TextView) view.findViewById(R.id.tv_brandauth_title);
            view.setTag(holder);
        }else{
            holder = (BrandAuthHolder) view.getTag();
        }
        holder.image.setUrl(brandsAuth.getList().getAd_link());
        holder.image.setData(brandsAuth.getList().getAd_name());
        holder.title.setText(brandsAuth.getTitle());
        ImageLoader.getInstance().displayImage(brandsAuth.getList().getAd_code(),holder.image,DisplayOptions.displayOptionsBasic);
        return view;
    }

    /**
     * Top picture plus left and right tiles, filled by sort_order "1", "2" and "3" the same way as
     * the video section.
     */
    private View buildOverseaRecommend(int position, View view, ViewGroup parent) {
        OverseaHolder holder = null;
        if (view == null) {

            holder = new OverseaHolder();
            view = View.inflate(AppManager.findActivity(MainActivity.class),
                    R.layout.item_operation_oversea, null);

            holder.titleView = (HomeTitleLinearLayout) view.findViewById(R.id.htl_oversea);
            holder.topPicture = (HomeTopPictureView) view.findViewById(R.id.htp_oversea);
            holder.leftImage = (UrlResizeImageView) view.findViewById(R.id.iv_oversea_left);
            holder.rightImage = (UrlResizeImageView) view.findViewById(R.id.iv_oversea_right);
            holder.leftTop = (TextView) view.findViewById(R.id.tv_oversea_left_top);
            holder.rightTop = (TextView) view.findViewById(R.id.tv_oversea_right_top);
            holder.leftBottom = (TextView) view.findViewById(R.id.tv_oversea_left_bottom);
            holder.rightBottom = (TextView) view.findViewById(R.id.tv_oversea_right_bottom);
            view.setTag(holder);
        } else {
            holder = (OverseaHolder) view.getTag();
        }

        if (overseaRecommend != null) {

            holder.titleView.setTitleCh(overseaRecommend.getTitle());
            holder.titleView.setTitleEn(overseaRecommend.getTitle_en());
            holder.titleView.setMoreUrl(overseaRecommend.getMore_url());

            // Same placement by sort_order as the video section, and likewise skipped when
            // getList() is null.
            if (overseaRecommend.getList() != null)
            for (HomeOtherData.OverseaRecommendEntity.ListEntity e: overseaRecommend.getList()) {
                String sort_order = e.getSort_order();
                if ("1".equals(sort_order)) {
                    holder.topPicture.hideTriangle();
                    holder.topPicture.getImageView().setUrl(e.getAd_link());
                    holder.topPicture.getImageView().setData(e.getAd_name());
                    holder.topPicture.setheadTitle(e.getAd_name());
                    holder.topPicture.setSubTitle(e.getAd_title());
                    holder.topPicture.setImgFromUrl(e.getAd_code());
                }
                if ("2".equals(sort_order)) {
                    // Text size is set each bind from a dimension resource in pixels, so recycled
                    // views always get the same size.
                    holder.leftTop.setTextSize(TypedValue.COMPLEX_UNIT_PX,DimenUtils.getDimen(R.dimen.size28));
                    holder.leftImage.setUrl(e.getAd_link());
                    holder.leftImage.setData(e.getAd_name());
                    holder.leftTop.setText(e.getAd_name());
                    holder.leftBottom.setText(e.getAd_title());
                    ImageLoader.getInstance().displayImage(e.getAd_code(), holder.leftImage, DisplayOptions.displayOptionsBasic);
                }
                if ("3".equals(sort_order)) {
                    holder.rightTop.setTextSize(TypedValue.COMPLEX_UNIT_PX,DimenUtils.getDimen(R.dimen.size28));
                    holder.rightImage.setUrl(e.getAd_link());
                    holder.rightImage.setData(e.getAd_name());
                    holder.rightTop.setText(e.getAd_name());
                    holder.rightBottom.setText(e.getAd_title());
                    ImageLoader.getInstance().displayImage(e.getAd_code(), holder.rightImage, DisplayOptions.displayOptionsBasic);
                }
            }
        }

        return view;
    }

    /**
     * The countdown row reuses the single countView from setLux_preferential instead of inflating.
     * The timer is not touched here, because setLux_preferential set it up and started it.
     */
    private View buildLuxCountdown(int position, View view, ViewGroup parent) {

        LuxCountHolder holder = null;
        if (view == null) {

            holder = new LuxCountHolder();
            // Works because the row exists only after setLux_preferential has run and created
            // countView; a second, separately recycled row of this type would share the same view.
            view = countView;
            holder.image = (UrlResizeImageView) view.findViewById(R.id.uiv_home_count);
            holder.titleText = (TextView) view.findViewById(R.id.tv_home_count_title);
            holder.timer = (CountDownTimerView) view.findViewById(R.id.cdt_home_timer);
            holder.name = (TextView) view.findViewById(R.id.tv_count_name);
            holder.price = (TextView) view.findViewById(R.id.tv_count_price);
            view.setTag(holder);
        } else {
            holder = (LuxCountHolder) view.getTag();
        }

        // luxPreferential can be stored with a null entry; then the row shows whatever the view
        // last held.
        HomeOtherData.LuxPreferentialEntity.ListEntity e = luxPreferential.getList();
        if (e != null) {
            ImageLoader.getInstance().displayImage(e.getAd_code(),holder.image);
            holder.image.setUrl(e.getAd_link());
            holder.image.setData(e.getAd_name());
            holder.name.setText(e.getAd_name());
            holder.price.setText(e.getAd_title());
        }
        return view;
    }

    /**
     * Uses the oversea layout but hides the two-tile area, so only the title bar and top picture
     * show.
     */
    private View buildStarOutfits(int position, View view, ViewGroup parent) {
        StarOutfitsHolder holder = null;
        if (view == null) {

            holder = new StarOutfitsHolder();
            view = View.inflate(AppManager.findActivity(MainActivity.class),
                    R.layout.item_operation_oversea, null);

            holder.titleView = (HomeTitleLinearLayout) view.findViewById(R.id.htl_oversea);
            holder.topPicture = (HomeTopPictureView) view.findViewById(R.id.htp_oversea);
            holder.contentLayout = (LinearLayout) view.findViewById(R.id.ll_oversea_content);
            view.setTag(holder);
        } else {

            holder = (StarOutfitsHolder) view.getTag();
        }

        // Set on every bind because a recycled view of this type comes from this same method.
        holder.contentLayout.setVisibility(View.GONE);

        if (starOutfits != null) {

            // safeText is applied to every field here, unlike the oversea and VIP sections, which
            // pass the values through as they are.
            holder.titleView.setTitleCh(StringUtil.safeText(starOutfits.getTitle()));
            holder.titleView.setTitleEn(StringUtil.safeText(starOutfits.getTitle_en()));
            holder.titleView.setMoreUrl(StringUtil.safeText(starOutfits.getMore_url()));
            com.telveno.android.data.operation.HomeOtherData.StarOutfitsEntity.ListEntity list = starOutfits.getList();

            if (list != null) {

                holder.topPicture.getImageView().setUrl(StringUtil.safeText(list.getAd_link()));
                holder.topPicture.getImageView().setData(StringUtil.safeText(list.getAd_name()));
                holder.topPicture.setheadTitle(StringUtil.safeText(list.getAd_name()));
                holder.topPicture.setSubTitle(StringUtil.safeText(list.getAd_title()));
                holder.topPicture.setImgFromUrl(StringUtil.safeText(list.getAd_code()));
            }

            holder.topPicture.hideTriangle();
        }

        return view;
    }

    /**
     * Each row shows a pair of new-arrival items. refreshRowTypes gives the section ceil(n / 2)
     * rows after its title.
     */
    private View buildNewRecommend(int position, View view, ViewGroup parent) {

        NewRecommendHolder holder = null;
        if (view == null) {

            holder = new NewRecommendHolder();
            view = View.inflate(AppManager.findActivity(MainActivity.class),
                    R.layout.item_operation_new_2, null);

            holder.leftImage = (UrlResizeImageView) view.findViewById(R.id.iv_new_left);
            holder.rightImage = (UrlResizeImageView) view.findViewById(R.id.iv_new_right);
            holder.rightLayout = (RelativeLayout) view.findViewById(R.id.rl_new_right);
            holder.leftTop = (TextView) view.findViewById(R.id.tv_new_left_top);
            holder.rightTop = (TextView) view.findViewById(R.id.tv_new_right_top);
            holder.leftBottom = (TextView) view.findViewById(R.id.tv_new_left_bottom);
            holder.rightBottom = (TextView) view.findViewById(R.id.tv_new_right_bottom);
            view.setTag(holder);
        } else {

            holder = (NewRecommendHolder) view.getTag();
        }

        // Row d shows items 2d and 2d+1. With 5 items there are 3 rows, and row 2 shows item 4 on
        // the left with the right half invisible.
        int delta = position - newRecommendStart;
        com.telveno.android.data.operation.HomeOtherData.NewRecommendEntity.ListEntity e1 = newRecommend.getList().get(delta * 2);
        holder.leftImage.setUrl(e1.getAd_link());
        holder.leftImage.setData(e1.getAd_name());
        ImageLoader.getInstance().displayImage(e1.getAd_code(), holder.leftImage, DisplayOptions.displayOptionsBasic);
        holder.leftTop.setText(StringUtil.safeText(e1.getAd_name()));
        holder.leftBottom.setText(StringUtil.safeText(e1.getAd_title()));

        // INVISIBLE keeps the left tile at half width in the last, odd row.
        if (delta * 2 + 1 < newRecommend.getList().size()) {
            holder.rightLayout.setVisibility(View.VISIBLE);
            com.telveno.android.data.operation.HomeOtherData.NewRecommendEntity.ListEntity e2 = newRecommend.getList().get(delta * 2 + 1);
            holder.rightImage.setUrl(e2.getAd_link());
            holder.rightImage.setData(e2.getAd_name());
            ImageLoader.getInstance().displayImage(e2.getAd_code(), holder.rightImage, DisplayOptions.displayOptionsBasic);
            holder.rightTop.setText(StringUtil.safeText(e2.getAd_name()));
            holder.rightBottom.setText(StringUtil.safeText(e2.getAd_title()));
        } else {
            holder.rightLayout.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * Builds the topic carousel. The pager adapter takes tideTopic.getList() once, at inflate
     * time, while the title bar is refreshed on every bind.
     */
    private View buildTideTopic(int position, View view, ViewGroup parent) {

        TideTopicHolder holder = null;
        if (view == null) {

            holder = new TideTopicHolder();
            view = View.inflate(AppManager.findActivity(MainActivity.class),
                    R.layout.operation_trandtopic, null);
            holder.pager = (RoundViewPager) view
                    .findViewById(R.id.rvp_TrandTopic);
            holder.titleView = (HomeTitleLinearLayout) view.findViewById(R.id.tll_home_trandtopic);
            holder.indicator = (CirclePageIndicator) view
                    .findViewById(R.id.cpi_home_trandtopic);

            // The row exists only when tideTopic and its list are non-empty, so this dereference
            // has data behind it.
            TrandTopicAdapter adapter = new TrandTopicAdapter(AppManager.findActivity(MainActivity.class), tideTopic.getList());
            holder.pager.setRoundPageAdapter(adapter);
            holder.indicator.setViewPager(holder.pager);

            view.setTag(holder);

        } else {
            holder = (TideTopicHolder) view.getTag();
        }

        if (tideTopic != null){
            holder.titleView.setMoreUrl(tideTopic.getMore_url());
            holder.titleView.setTitleCh(tideTopic.getTitle());
            holder.titleView.setTitleEn(tideTopic.getTitle_en());
        }

        return view;
    }

    /**
     * Same layout and sort_order slots as the oversea section, but with bigger tile text and no
     * bottom text; it iterates the list without a null check, which relies on refreshRowTypes
     * having added the row only for a non-empty list.
     */
    private View buildVipSpecial(int position, View view, ViewGroup parent) {
        VipSpecialHolder holder = null;
        if (view == null) {

            holder = new VipSpecialHolder();
            view = View.inflate(AppManager.findActivity(MainActivity.class),
                    R.layout.item_operation_oversea, null);

            holder.titleView = (HomeTitleLinearLayout) view.findViewById(R.id.htl_oversea);
            holder.topPicture = (HomeTopPictureView) view.findViewById(R.id.htp_oversea);
            holder.leftImage = (UrlResizeImageView) view.findViewById(R.id.iv_oversea_left);
            holder.rightImage = (UrlResizeImageView) view.findViewById(R.id.iv_oversea_right);
            holder.leftTop = (TextView) view.findViewById(R.id.tv_oversea_left_top);
            holder.rightTop = (TextView) view.findViewById(R.id.tv_oversea_right_top);
            view.setTag(holder);
        } else {
            holder = (VipSpecialHolder) view.getTag();
        }

        if (vipSpecial != null) {

            holder.titleView.setTitleCh(vipSpecial.getTitle());
            holder.titleView.setTitleEn(vipSpecial.getTitle_en());
            holder.titleView.setMoreUrl(vipSpecial.getMore_url());

            for (HomeOtherData.VipSpecialEntity.ListEntity listEntity: vipSpecial.getList()) {
                String sort_order = listEntity.getSort_order();
                if ("1".equals(sort_order)) {
                    holder.topPicture.hideTriangle();
                    holder.topPicture.getImageView().setUrl(listEntity.getAd_link());
                    holder.topPicture.getImageView().setData(listEntity.getAd_name());
                    holder.topPicture.setheadTitle(listEntity.getAd_name());
                    holder.topPicture.setSubTitle(listEntity.getAd_title());
                    holder.topPicture.setImgFromUrl(listEntity.getAd_code());
                }
                if ("2".equals(sort_order)) {
                    holder.leftImage.setUrl(listEntity.getAd_link());
                    holder.leftImage.setData(listEntity.getAd_name());
                    holder.leftTop.setText(listEntity.getAd_name());
                    holder.leftTop.setTextSize(TypedValue.COMPLEX_UNIT_PX,DimenUtils.getDimen(R.dimen.size40));
                    ImageLoader.getInstance().displayImage(listEntity.getAd_code(), holder.leftImage, DisplayOptions.displayOptionsBasic);
                }
                if ("3".equals(sort_order)) {
                    holder.rightImage.setUrl(listEntity.getAd_link());
                    holder.rightImage.setData(listEntity.getAd_name());
                    holder.rightTop.setTextSize(TypedValue.COMPLEX_UNIT_PX,DimenUtils.getDimen(R.dimen.size40));
                    holder.rightTop.setText(listEntity.getAd_name());
                    ImageLoader.getInstance().displayImage(listEntity.getAd_code(), holder.rightImage, DisplayOptions.displayOptionsBasic);
                }
            }


        }


        return view;
    }

    /**
     * Holds the flipping headline text, the image that follows the current headline, and the first
     * headline shown.
     */
    class TipHolder{
        public TextFliper flipper;
        public UrlImageView tipImage;
        TextView newsTip;
    }

    /**
     * Created at most once per adapter and then kept. It captures the first bound holder and the
     * tips list of that moment.
     */
    private TextFliper.OnItemChangeListener mOnItemChangeListener;
    /**
     * Builds the scrolling tips row. Flipping starts once, when a view is inflated, and the
     * listener set up below moves the image link along with each text change.
     */
    private View buildTipFlipper(int position, View view, ViewGroup parent) {

        TipHolder holder = null;
        if (view == null) {
            holder = new TipHolder();
            view = View.inflate(AppManager.findActivity(MainActivity.class), R.layout.item_operation_tip, null);

            holder.flipper = (TextFliper) view.findViewById(R.id.flip_tip);
            holder.newsTip = (TextView) view.findViewById(R.id.tv_home_news_tip1);
            holder.tipImage = (UrlImageView) view.findViewById(R.id.uiv_tip);
            holder.flipper.setInAnimation(AnimationUtils.loadAnimation(AppManager.findActivity(MainActivity.class), R.anim.push_up_in));
            holder.flipper.setOutAnimation(AnimationUtils.loadAnimation(AppManager.findActivity(MainActivity.class), R.anim.push_up_out));
            // Animations and the flipping start are set only at inflate time; a recycled view
            // keeps flipping.
            holder.flipper.startFlipping();
            view.setTag(holder);

        } else {
            holder = (TipHolder) view.getTag();
        }

        // The change listener is created once for the adapter's lifetime, at the first bind that
        // has tips. It keeps the holder it saw and the list that tips held at that moment. Later
        // binds and later setTips calls do not replace it.
        if (mOnItemChangeListener==null && tips.getList() != null && tips.getList().size() > 0){
            final TipHolder tipHolder = holder;
            mOnItemChangeListener = new TextFliper.OnItemChangeListener() {
                // Starts at 1 because item 0 is shown directly below, so the first flip moves to
                // item 1.
                public int count=1;
                List<HomeOtherData.TipsEntity.ListEntity> list = tips.getList();
                @Override
                public void onItemChange(View currentView) {
                    if (list.size()>0){
                        // Cycles through the list: with 3 tips the order after the first is 1, 2,
                        // 0, 1, and so on. The counter only grows, and the modulo keeps the index
                        // within the list.
                        HomeOtherData.TipsEntity.ListEntity e = list.get(count++ % list.size());
                        ((TextView)currentView).setText(e.getAd_name());
                        tipHolder.tipImage.setUrl(e.getAd_link());
                        tipHolder.tipImage.setData(e.getAd_name());
                    }
                }
            };


            // The first tip is bound, and the listener attached, only inside the once-only block;
            // later binds of a recycled view leave its text as the flipper set it.
            if (tips.getList() != null && tips.getList().size() > 0){
                HomeOtherData.TipsEntity.ListEntity e1 = tips.getList().get(0);
                holder.newsTip.setText(e1.getAd_name());
                holder.tipImage.setUrl(e1.getAd_link());
                holder.tipImage.setData(e1.getAd_name());
                holder.flipper.setOnItemChangeListener(mOnItemChangeListener);
            }
        }

        return view;
    }

    /**
     * Renders a view into a bitmap without a parent: measures it with UNSPECIFIED specs so it
     * takes its natural size, lays it out at that size, builds the drawing cache and wraps that
     * bitmap in a MeshView.
     */
    private View toMeshView(View view) {

        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap drawingCache = view.getDrawingCache();
        Bitmap.createBitmap(drawingCache);
        view.destroyDrawingCache();
        return new MeshView(AppManager.findActivity(MainActivity.class), drawingCache);
    }

    /**
     * Each fashion-guide row shows one guide entry: an optional top picture and a horizontal strip
     * of its products.
     */
    private View buildFashionGuide(int position, View view, ViewGroup parent) {
        FashionGuideHolder holder = null;

        if (view == null){
            holder = new FashionGuideHolder();
            view = View.inflate(AppManager.findActivity(MainActivity.class), R.layout.item_operation_fashion, null);

            holder.topPicture = (HomeTopPictureView) view.findViewById(R.id.pv_top);
            holder.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            view.setTag(holder);
        }else{
            holder = (FashionGuideHolder) view.getTag();
        }

        // The layout manager and fixed-size flag are set again on every bind, so a recycled view
        // always ends up horizontal.
        holder.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppManager.findActivity(MainActivity.class));
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(layoutManager);

        // Index of this row's guide entry. refreshRowTypes gives one row per entry after the
        // section title, so row k shows entry k.
        int sort_order = position - fashionGuideStart;

        if (fashionGuide.getList() != null && fashionGuide.getList().size() > 0){
            final List<HomeOtherData.FashionGuideEntity.InfoList> list = fashionGuide.getList();
            if (list != null){
                HomeOtherData.FashionGuideEntity.InfoList infoList = list.get(sort_order);
                final HomeOtherData.FashionGuideEntity.InfoList.Ad_top ad_top = infoList.getAd_top();
                final List<HomeOtherData.FashionGuideEntity.InfoList.ProductInfo> product_info = infoList.getProduct_info();
                infoList.getIs_more();

                boolean isTip = false;

                // The top picture shows only when ad_top has sort_order "1"; otherwise it is
                // hidden, and a recycled view's old image is not cleared.
                if ("1".equals(ad_top.getSort_order())){
                    isTip = true;
                    holder.topPicture.setImgFromUrl(ad_top.getAd_code());
                    holder.topPicture.getImageView().setUrl(ad_top.getAd_link());
                    holder.topPicture.getImageView().setData(ad_top.getAd_name());
                    holder.topPicture.setheadTitle(ad_top.getAd_name());
                    holder.topPicture.setSubTitle(ad_top.getAd_title());
                }

                if (isTip){
                    holder.topPicture.showImg();
                }else{
                    holder.topPicture.hideImg();
                }

                if (product_info != null && product_info.size() > 0){
                    List<HomeOtherData.FashionGuideEntity.InfoList.ProductInfo> items = product_info;
                    // With more than 9 products, the strip gets a copy with the first product
                    // added at the end. For example, 12 products become 13 items; the original
                    // list is not changed.
                    if (product_info.size() > 9){
                        items = new ArrayList<>(product_info);
                        items.add(product_info.get(0));
                    }
                    // A new adapter and click listener are created on every bind. Without
                    // products, a recycled view keeps its previous adapter.
                    FashionGuideAdapter adapter = new FashionGuideAdapter(AppManager.findActivity(MainActivity.class),items);
                    holder.recyclerView.setAdapter(adapter);

                    adapter.setOnItemClickListener(new FashionGuideAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Strip positions 0 to 9 open product details, using the original
                            // product_info list; positions 10 and up go to the ad_top link
                            // instead.
                            if (position < 10){
                                Intent intent = new Intent();
                                intent.setClass(AppManager.findActivity(MainActivity.class), NewGoodDetailsActivity.class);
                                intent.putExtra("id",product_info.get(position).getProduct_id());
                                AppManager.findActivity(MainActivity.class).startActivity(intent);
                            }else{
                                String ad_link = ad_top.getAd_link();
                                String ad_name = ad_top.getAd_name();
                                // A link without a name goes to handlerUrl, and a link with a name
                                // opens a web view titled with it. A null link does nothing.
                                if (ad_link != null && ad_name == null) {
                                    UrlManager.getInstance().handlerUrl(ad_link);
                                } else if (ad_link != null && ad_name != null && ad_link != null){
                                    UrlManager.getInstance().handlerUrlDataWebView(ad_link,ad_name);
                                }
                            }
                        }
                    });

                }
            }

        }
        return view;
    }

    /**
     * Builds one row per Top5flag entry, showing a background image, the Chinese and English
     * titles and the brand logo.
     */
    private View buildTop10(int position, View view, ViewGroup parent) {
        Top10Holder holder = null;
        if (view == null) {

            holder = new Top10Holder();
            view = View.inflate(AppManager.findActivity(MainActivity.class),
                    R.layout.operation_flagshiptop10_item, null);
            holder.bgImage = (UrlResizeImageView) view
                    .findViewById(R.id.iv_top10_bg);
            holder.chTitle = (TextView) view.findViewById(R.id.tv_top10_ch);
            holder.enTitle = (TextView) view.findViewById(R.id.tv_top10_en);
            holder.logo = (ImageView) view.findViewById(R.id.iv_logo);
            holder.logoLayout = (RelativeLayout) view.findViewById(R.id.rl_logo);
            holder.progress = (CircleProgress) view.findViewById(R.id.pb_top10);
            holder.divider = view.findViewById(R.id.view_top10_divide);

            view.setTag(holder);
        } else {

            holder = (Top10Holder) view.getTag();
        }

        // Entry index is the position minus the section start. The title row sits at top5flagStart
        // - 1.
        HomeOtherData.Top5flagEntity.ListEntity top5Entry = top5flag.getList().get(
                position - top5flagStart);
        // Reset on each bind so a recycled holder does not carry the previous row's state.
        holder.checked = false;
        holder.chTitle.setText(top5Entry.getAd_name());
        holder.enTitle.setText(top5Entry.getBrand_name());
        holder.bgImage.setUrl(top5Entry.getAd_link());
        holder.bgImage.setData(top5Entry.getAd_name());
        ImageLoader.getInstance().displayImage(top5Entry.getAd_code(), holder.bgImage, DisplayOptions.displayOptionsBasic);
        ImageLoader.getInstance().displayImage(top5Entry.getBrand_logo(), holder.logo, DisplayOptions.displayOptionsBasic);

        // Divider shows under every entry but the last. With 3 entries starting at position 10,
        // rows 10 and 11 show it and row 12 hides it.
        if (position - top5flagStart + 1 < top5flag.getList().size())
            holder.divider.setVisibility(View.VISIBLE);
        else holder.divider.setVisibility(View.GONE);

        return view;
    }

    /**
     * Section title rows are built in code rather than inflated. The section is found by comparing
     * the position with the start index minus one of each titled section.
     */
    private View buildTitleRow(int position, View view, ViewGroup parent) {
        TitleHolder holder = null;
        View titleView = null;
        if (view == null) {

            holder = new TitleHolder();

            titleView = new HomeTitleLinearLayout(AppManager.findActivity(MainActivity.class));

            holder.titleView = (HomeTitleLinearLayout) titleView;
            titleView.setTag(holder);
        } else {
            titleView = view;
            holder = (TitleHolder) view.getTag();
        }

        // Checks run in this order, and only the first match is applied. A recycled title view
        // whose section has no data, such as a null newRecommend, keeps its previous titles.
        if (position == top5flagStart - 1) {

            holder.titleView.setTitleCh(top5flag.getTitle());
            holder.titleView.setTitleEn(top5flag.getTitle_en());
            holder.titleView.setMoreUrl(top5flag.getMore_url());
            holder.titleView.showMoreImg();
        } else if (position == theirChoseStart - 1) {

            // This section's titles are fixed strings rather than server data, and it shows no
            // "more" arrow.
            holder.titleView
                    .setTitleCh("大家都在买");
            holder.titleView
                    .setTitleEn("HOT SALES");
            holder.titleView.hideMoreImg();
        } else if (position == newRecommendStart - 1) {

            if (newRecommend != null){
                holder.titleView.setTitleCh(newRecommend.getTitle());
                holder.titleView.setTitleEn(newRecommend.getTitle_en());
                holder.titleView.setMoreUrl(newRecommend.getMore_url());
                holder.titleView.showMoreImg();
            }
        } else if (position == fashionGuideStart - 1){
            if (fashionGuide != null){
                holder.titleView.setTitleCh(fashionGuide.getTitle());
                holder.titleView.setTitleEn(fashionGuide.getTitle_en());
                holder.titleView.setMoreUrl(fashionGuide.getMore_url());
                holder.titleView.showMoreImg();
            }
        }

        return titleView;
    }

    /**
     * Builds one row with two products from theirChoseList; tapping either image opens its product
     * details.
     */
    private View buildTheirChose(int position, View view, ViewGroup parent) {
        TheirChoseHolder holder = null;
        if (view == null) {

            holder = new TheirChoseHolder();

            view = View.inflate(AppManager.findActivity(MainActivity.class),
                    R.layout.operation_theirchose_2item, null);

            holder.leftImage = (UrlResizeImageView) view
                    .findViewById(R.id.iv_theirchoice_Img_left);
            holder.leftTitle = (TextView) view
                    .findViewById(R.id.tv_theirchoice_title_left);
            holder.leftPrice = (TextView) view
                    .findViewById(R.id.tv_theirchoice_price_left);
            holder.rightImage = (UrlResizeImageView) view
                    .findViewById(R.id.iv_theirchoice_Img_right);
            holder.rightTitle = (TextView) view
                    .findViewById(R.id.tv_theirchoice_title_right);
            holder.rightPrice = (TextView) view
                    .findViewById(R.id.tv_theirchoice_price_right);
            holder.rightLayout = (RelativeLayout) view
                    .findViewById(R.id.rl_therichoice_right);

            view.setTag(holder);
        } else {

            holder = (TheirChoseHolder) view.getTag();
        }
        // Row d shows items 2d and 2d+1. With 7 items there are 4 rows, and row 3 shows item 6
        // with the right half invisible.
        int delta = position - theirChoseStart;
        TheirChoseData.TheirchoseEntity entity = theirChoseList
                .get(delta * 2);
        // Created lazily once and shared by all rows; each image view carries its product id as
        // the tag, which the listener reads back.
        if (theirChoseClickListener == null) {
            theirChoseClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id = (String) view.getTag();
                    Intent intent = new Intent();
                    intent.setClass(AppManager.findActivity(MainActivity.class), NewGoodDetailsActivity.class);
                    intent.putExtra("id", id);
                    AppManager.findActivity(MainActivity.class).startActivity(intent);
                }
            };
        }

        holder.leftImage.setTag(entity.getProduct_id());
        holder.leftImage
                .setOnClickListener(theirChoseClickListener);
        ImageLoader.getInstance().displayImage(entity.getThumb(), holder.leftImage, DisplayOptions.displayOptionsBasic);
        holder.leftTitle.setText(entity.getSku_title());
        holder.leftPrice.setText("￥ " + entity.getProduct_price());
        // INVISIBLE keeps the left half at its width when the list has an odd count.
        if (delta * 2 + 1 < theirChoseList.size()) {
            holder.rightLayout.setVisibility(View.VISIBLE);
            TheirChoseData.TheirchoseEntity entity2 = theirChoseList.get(delta * 2 + 1);
            holder.rightImage.setTag(entity2.getProduct_id());
            holder.rightImage
                    .setOnClickListener(theirChoseClickListener);
            ImageLoader.getInstance().displayImage(entity2.getThumb(), holder.rightImage, DisplayOptions.displayOptionsBasic);
            holder.rightTitle.setText(entity2.getSku_title());
            holder.rightPrice.setText("￥ " + entity2.getProduct_price());
        } else {

            holder.rightLayout.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * Rebuilds rows from scratch in a fixed section order: banner, nav, flagship, video, brand
     * auth, oversea, countdown, star outfits, new arrivals, topics, VIP, tips, fashion guide,
     * Top5flag, then bought-by-others. For example, banner data, 10 icons in mode 1 and 3 new
     * arrivals give rows 0 banner, 1-3 nav, 4 title and 5-6 new.
     */
    private void refreshRowTypes() {
        mCount = 0;
        sectionTotal = 0;
        rowTypes.clear();

        // A section is added only when its data is present; single-row sections add exactly one
        // row.
        if (slidingData != null) {
            rowTypes.put(mCount, TYPE_TRENDS_NAV);
            mCount++;
            sectionTotal++;
        }
        if (homeBtnIcons.size() > 0) {

            navStart = mCount;
            // Ceiling division: 4 icons give 1 row, 5 give 2.
            int rows = (homeBtnIcons.size() + 3) / 4;
            // While `homeBtnMode` is still 0, before the icon request has answered, the icons add no nav
            // rows at all.
            if (homeBtnMode == 1){
                for (int i = 0; i < rows; i++) {

                    rowTypes.put(mCount, TYPE_HOME_BTN);
                    mCount++;
                    sectionTotal++;
                }
            }else if (homeBtnMode == 2){
                rowTypes.put(mCount, TYPE_HOME_BTN);
                mCount++;
                sectionTotal++;
            }

        }
        if (brandFlagshipStores != null && brandFlagshipStores.size() > 0) {

            rowTypes.put(mCount, TYPE_FLAGSHIP);
            mCount++;
            sectionTotal++;
        }

        if (fashionVideo != null) {
            rowTypes.put(mCount, TYPE_FASHION_VIDEO);
            mCount++;
            sectionTotal++;
        }

        if (brandsAuth != null) {
            rowTypes.put(mCount, TYPE_BRAND_AUTH);
            mCount++;
            sectionTotal++;
        }
        if (overseaRecommend != null){
            rowTypes.put(mCount, TYPE_OVERSEA);
            mCount++;
            sectionTotal++;
        }
        if (luxPreferential != null) {
            rowTypes.put(mCount, TYPE_LUX_COUNT);
            mCount++;
            sectionTotal++;
        }
        if (starOutfits != null) {
            rowTypes.put(mCount, TYPE_STAR_OUTFITS);
            mCount++;
            sectionTotal++;
        }
        // Titled sections add a title row first and then record the start index, so the title is
        // always at start - 1.
        if (newRecommend != null
                && newRecommend.getList() != null
                && newRecommend.getList().size() > 0) {

            rowTypes.put(mCount, TYPE_TITLE);
            mCount++;

            newRecommendStart = mCount;

            // Two items per row, rounded up: 5 items make 3 rows.
            int rows = (newRecommend.getList().size() + 1) / 2;
            for (int i = 0; i < rows; i++) {

                rowTypes.put(mCount, TYPE_NEW);
                mCount++;
            }
        }
        if (tideTopic != null
                && tideTopic.getList() != null
                && tideTopic.getList().size() > 0) {
            rowTypes.put(mCount, TYPE_TIDE_TOPIC);
            mCount++;
            sectionTotal++;
        }
        if (vipSpecial != null
                && vipSpecial.getList() != null
                && vipSpecial.getList().size() > 0) {
            rowTypes.put(mCount, TYPE_VIP);
            mCount++;
            sectionTotal++;
        }
        if (tips != null){
            rowTypes.put(mCount,TYPE_TIP);
            mCount++;
            sectionTotal++;
        }

        // One row per guide entry, not paired; buildFashionGuide uses position - fashionGuideStart
        // as the entry index.
        if (fashionGuide != null
                && fashionGuide.getList() != null
                && fashionGuide.getList().size() > 0) {
            rowTypes.put(mCount, TYPE_TITLE);
            mCount++;
            sectionTotal++;
            fashionGuideStart = mCount;
            int rows = fashionGuide.getList().size();
            for (int i = 0; i < rows; i++) {
                rowTypes.put(mCount, TYPE_FASHION_GUIDE_ITEM);
                mCount++;
            }
            sectionTotal++;
        }

        if (top5flag != null
                && top5flag.getList() != null
                && top5flag.getList().size() > 0) {
            rowTypes.put(mCount, TYPE_TITLE);
            mCount++;
            sectionTotal++;
            top5flagStart = mCount;
            int rows = top5flag.getList().size();
            for (int i = 0; i < rows; i++) {
                rowTypes.put(mCount, TYPE_TOP10);
                mCount++;
            }
            sectionTotal++;
        }

        // Last section, so new items appended through appendTheirChose only add rows at the end of
        // the list.
        if (theirChoseList != null && theirChoseList.size() > 0) {

            rowTypes.put(mCount, TYPE_TITLE);
            mCount++;

            theirChoseStart = mCount;

            int rows = (theirChoseList.size() + 1) / 2;
            for (int i = 0; i < rows; i++) {

                rowTypes.put(mCount, TYPE_THEIR_CHOSE);
                mCount++;
            }
        }
    }

    /**
     * Null is ignored, so the banner can't be removed once set. An existing banner view keeps its
     * old pager adapter.
     */
    public void setSlidingData(List<SlidingData> slidingData) {

        if (slidingData != null) {

            this.slidingData = slidingData;
            refreshRowTypes();
            notifyDataSetChanged();
        }
    }

    private void forceRefresh() {

        refreshPending = true;
        refreshRowTypes();
        notifyDataSetChanged();
    }

    /**
     * Both arguments are ignored; icons come only from loadHomeBtnIcons. Calling this after the
     * icon reply has set the mode is what adds the nav rows.
     */
    public void setHomeBtnIcons(List<HomeBtnIconData> homeBtnIcons, boolean clear) {

        refreshRowTypes();
        notifyDataSetChanged();
    }

    public void setBrandFlagshipStores(List<BrandFragshipStoreData> brandFlagshipStores2) {

        if (brandFlagshipStores2 != null) {

            brandFlagshipStores = brandFlagshipStores2;
            refreshRowTypes();
            notifyDataSetChanged();
        }
    }

    public void setTop5flag(HomeOtherData.Top5flagEntity top5flag2) {

        if (top5flag2 != null) {

            top5flag = top5flag2;
            refreshRowTypes();
            notifyDataSetChanged();
        }
    }


    /**
     * With clear true the list is replaced; otherwise the new items go after the current ones.
     * Null input changes nothing.
     */
    public void appendTheirChose(TheirChoseData theirChose, boolean clear) {
        if (theirChose != null) {

            if (clear) {

                theirChoseList.clear();
            }
            theirChoseList.addAll(theirChose.getTheirchose());

            refreshRowTypes();
            notifyDataSetChanged();
        }
    }

    public void setOverseaRecommend(HomeOtherData.OverseaRecommendEntity overseaRecommend){
        if (overseaRecommend != null){
            this.overseaRecommend = overseaRecommend;
            refreshRowTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * Sets up the countdown view and timer for the given offer. Rows are rebuilt only when the
     * entry is non-null, though the field is stored either way.
     */
    public void setLux_preferential(HomeOtherData.LuxPreferentialEntity luxPreferential) {
        if (luxPreferential != null) {
            this.luxPreferential = luxPreferential;
            countDownTimerView = null;
            TextView countTip = null;

            // When the view already exists, the running timer is stopped before it is
            // reprogrammed, so two countdowns never run on it at once.
            if (countView != null) {

                countDownTimerView = (CountDownTimerView) countView
                        .findViewById(R.id.cdt_home_timer);
                countTip = (TextView) countView.findViewById(R.id.tv_home_count_tip);

                countDownTimerView.stop();
            } else {

                countView = View.inflate(AppManager.findActivity(MainActivity.class),
                        R.layout.item_home_count, null);

                countDownTimerView = (CountDownTimerView) countView
                        .findViewById(R.id.cdt_home_timer);
                countTip = (TextView) countView.findViewById(R.id.tv_home_count_tip);

            }

            // Times come from the entry as ints, and now is the server's now_time, not the device
            // clock.
            final HomeOtherData.LuxPreferentialEntity.ListEntity entity = this.luxPreferential.getList();
            if (entity != null) {

                final int start_time = entity.getStart_time();
                int now = entity.getNow_time();
                final int end_time = entity.getEnd_time();

                final TextView tipView = countTip;
                final CountDownTimerView timer = countDownTimerView;

                // During the offer the timer counts to its end; on finishing, it switches the tip
                // text and counts from end_time to next_start_time, then stops with an empty
                // handler.
                if (now >= start_time && now < end_time) {

                    countTip.setText("距离特惠结束还剩:");
                    // Durations are worked out by splitDurationSeconds(later, earlier). For
                    // example, end 4600 and now 1000 give a 3600-second span for the timer.
                    countdownTime = DateUtils2.splitDurationSeconds(end_time , now);

                    countDownTimerView.setOnFinishListener(new CountDownTimerView.OnFinishListener() {
                        public void onFinish() {

                            tipView.setText("距离特惠开始还剩:");
                            countdownTime = DateUtils2.splitDurationSeconds(
                                    entity.getNext_start_time(), end_time);
                            timer.setTime(countdownTime[1],
                                    countdownTime[2], countdownTime[3]);
                            timer.start();
                            timer.setOnFinishListener(new CountDownTimerView.OnFinishListener() {

                                @Override
                                public void onFinish() {

                                }
                            });
                        }
                    });
                } else if (now >= end_time) {

                    // After the offer has ended it only counts down to the next start; its finish
                    // handler does nothing.
                    countTip.setText("距离特惠开始还剩:");
                    countdownTime = DateUtils2.splitDurationSeconds(
                            entity.getNext_start_time(), now);

                    countDownTimerView.setOnFinishListener(new CountDownTimerView.OnFinishListener() {
                        public void onFinish() {

                        }
                    });
                } else if (now < start_time) {

                    // Before the offer starts there are three stages in turn: until start, then
                    // end minus start, then next start minus end. For example, start 1000, now 400
                    // and end 4600 give 600 s, then 3600 s, then the gap to the next start.
                    countTip.setText("距离特惠开始还剩:");
                    countdownTime = DateUtils2.splitDurationSeconds(start_time, now);

                    countDownTimerView.setOnFinishListener(new CountDownTimerView.OnFinishListener() {
                        public void onFinish() {

                            tipView.setText("距离特惠结束还剩:");
                            countdownTime = DateUtils2.splitDurationSeconds(end_time, start_time);
                            timer.setTime(countdownTime[1], countdownTime[2], countdownTime[3]);
                            timer.start();
                            timer.setOnFinishListener(new CountDownTimerView.OnFinishListener() {

                                @Override
                                public void onFinish() {
                                    tipView.setText("距离特惠开始还剩:");
                                    countdownTime = DateUtils2.splitDurationSeconds(entity.getNext_start_time(), end_time);
                                    timer.setTime(countdownTime[1], countdownTime[2], countdownTime[3]);
                                    timer.start();

                                    timer.setOnFinishListener(new CountDownTimerView.OnFinishListener() {
                                        @Override
                                        public void onFinish() {
                                        }
                                    });

                                }
                            });
                        }
                    });
                }

                // Every branch above has set countdownTime, so the first stage is applied and
                // started here, after the finish listener for that stage is in place.
                countDownTimerView.setTime(countdownTime[1], countdownTime[2],
                        countdownTime[3]);
                countDownTimerView.start();

                // The row is added after the timer is running; buildLuxCountdown then only binds
                // the image and text.
                refreshRowTypes();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Like the other section setters, it ignores null, so a section can't be cleared this way once
     * set.
     */
    public void setStarOutfits(HomeOtherData.StarOutfitsEntity starOutfits) {
        if (starOutfits != null) {
            this.starOutfits = starOutfits;
            refreshRowTypes();
            notifyDataSetChanged();
        }
    }

    public void setNewRecommend(HomeOtherData.NewRecommendEntity newRecommend) {
        if (newRecommend != null) {
            this.newRecommend = newRecommend;
            refreshRowTypes();
            notifyDataSetChanged();
        }
    }

    public void setTideTopic(HomeOtherData.TideTopicEntity tideTopic) {
        if (tideTopic != null) {
            this.tideTopic = tideTopic;
            refreshRowTypes();
            notifyDataSetChanged();
        }
    }

    public void setVipSpecial(HomeOtherData.VipSpecialEntity vipSpecial) {
        if (vipSpecial != null) {
            this.vipSpecial = vipSpecial;
            refreshRowTypes();
            notifyDataSetChanged();
        }
    }

    public void setFashionGuide(HomeOtherData.FashionGuideEntity fashionGuide) {
        if (fashionGuide != null) {
            this.fashionGuide = fashionGuide;
            refreshRowTypes();
            notifyDataSetChanged();
        }
    }

    public void setBrandsAuth(HomeOtherData.BrandsAuthEntity brandsAuth) {
        if (brandsAuth != null) {
            this.brandsAuth = brandsAuth;
            refreshRowTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * The tip row is added even when the list is empty, but buildTipFlipper only binds text and
     * the listener once it has items.
     */
    public void setTips(HomeOtherData.TipsEntity tips) {
        if (tips != null) {
            this.tips = tips;
            refreshRowTypes();
            notifyDataSetChanged();
        }
    }

    public void setFashionVideo(HomeOtherData.FashionVideoEntity fashionVideo) {
        if (fashionVideo != null) {
            this.fashionVideo = fashionVideo;
            refreshRowTypes();
            notifyDataSetChanged();
        }
    }

    /**
     * Only stops the timer; calling setLux_preferential again reprograms and restarts it.
     */
    public void stopCountdown() {

        if (countDownTimerView != null) {

            countDownTimerView.stop();
        }
    }

    /**
     * Per-type holders are kept as the view tag. Each build method casts the tag back to its own
     * holder type, so each one relies on a recycled view having come from the same type.
     */
    class TrendsNavHolder {

        RoundViewPager pager;
        CirclePageIndicator indicator;
        TextView desc;
    }

    class BrandAuthHolder{
        public UrlImageView image;
        public TextView title;
    }

    class BrandFlagshipHolder {

        public RoundViewPager pager;
        public CirclePageIndicator indicator;
        public TextView allText;
    }

    class FashionVideoHolder{
        public HomeTitleLinearLayout titleView;
        public UrlResizeImageView leftImage;
        public UrlResizeImageView rightImage;
        public TextView leftTitle;
        public TextView rightTitle;
        public UrlResizeImageView topImage;
        public TextView topTitle;
    }

    class OverseaHolder {
        public HomeTitleLinearLayout titleView;
        public HomeTopPictureView topPicture;
        public UrlResizeImageView leftImage;
        public UrlResizeImageView rightImage;
        public TextView leftTop;
        public TextView rightTop;
        public TextView leftBottom;
        public TextView rightBottom;
    }

    class LuxCountHolder {
        public UrlResizeImageView image;
        public TextView titleText;
        public CountDownTimerView timer;
        public TextView name;
        public TextView price;
    }

    class StarOutfitsHolder {
        public HomeTitleLinearLayout titleView;
        public HomeTopPictureView topPicture;
        public LinearLayout contentLayout;
    }

    class NewRecommendHolder {
        public UrlResizeImageView leftImage;
        public UrlResizeImageView rightImage;
        public TextView leftTop;
        public TextView rightTop;
        public TextView leftBottom;
        public TextView rightBottom;
        public RelativeLayout rightLayout;
    }

    class TideTopicHolder {
        RoundViewPager pager;
        CirclePageIndicator indicator;
        public HomeTitleLinearLayout titleView;
    }

    class VipSpecialHolder{
        public HomeTitleLinearLayout titleView;
        public HomeTopPictureView topPicture;
        public UrlResizeImageView leftImage;
        public UrlResizeImageView rightImage;
        public TextView leftTop;
        public TextView rightTop;
    }

    class FashionGuideHolder {
        HomeTopPictureView topPicture;
        RecyclerView recyclerView;
    }

    /**
     * Public, unlike the other holders, and the only one with a per-row flag; buildTop10 resets
     * checked to false on every bind.
     */
    public class Top10Holder {
        public UrlResizeImageView bgImage;
        public TextView chTitle;
        public TextView enTitle;
        public RelativeLayout logoLayout;
        public ImageView logo;
        public CircleProgress progress;
        public View divider;
        public boolean checked = false;
    }

    /**
     * Wraps the title view, which is itself the row view returned for title rows.
     */
    class TitleHolder {
        HomeTitleLinearLayout titleView;
    }

    class TheirChoseHolder {
        public UrlResizeImageView leftImage;
        public TextView leftTitle;
        public TextView leftPrice;
        public UrlResizeImageView rightImage;
        public TextView rightTitle;
        public TextView rightPrice;
        public RelativeLayout rightLayout;
    }
}
