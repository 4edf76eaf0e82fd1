/*
 * Shows one product's detail page and drives its buying, sharing, store-pickup and information
 * dialogs through a chain of numbered server requests. onCreate starts location, wires the views
 * and requests the product detail. That response starts the recommend request, and once both have
 * arrived the handler binds them to the list adapter. Later taps in the adapter, the title bars
 * and the bottom bar start more requests; their responses, told apart by request id in
 * onRequestSuccess and onRequestSuccess2, post handler messages that open the matching dialog.
 * Buying goes from the sku detail to the colour/size dialog, then a can-buy check, then add to
 * cart, sharing productId, selectedQuantity, storeOffId and the login token across those steps.
 */
package com.telveno.android.presenter.activity.operation;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.AppUtil;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.component.customview.BadgeView;
import com.telveno.android.component.customview.CommonDialog;
import com.telveno.android.component.quickindexbar.QuickIndexBar;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.CitySort;
import com.telveno.android.data.commodity.GoodsDetailData;
import com.telveno.android.data.commodity.GoodsDetailServiceInfoData;
import com.telveno.android.data.commodity.GoodsDetailSkuData;
import com.telveno.android.data.operation.FiveLousMoreData;
import com.telveno.android.data.operation.GoodDetailProductStoreData;
import com.telveno.android.data.operation.GoodDetailShareData;
import com.telveno.android.data.operation.GoodsDetailCanBuyData;
import com.telveno.android.data.operation.GoodsDetailRecommendData;
import com.telveno.android.data.operation.ProductParmaData;
import com.telveno.android.data.operation.YouShuiFeiData;
import com.telveno.android.data.trade.AddToShoppingCarManager;
import com.telveno.android.model.commodity.CollectDataParser;
import com.telveno.android.model.commodity.GoodsDetailParser;
import com.telveno.android.model.commodity.GoodsDetailServiceInfoDataParser;
import com.telveno.android.model.commodity.GoodsDetailSkuParser;
import com.telveno.android.model.operation.GoodDetailProductStoreParser;
import com.telveno.android.model.operation.GoodsDetailCanBuyParser;
import com.telveno.android.model.operation.GoodsDetailRecommendParser;
import com.telveno.android.model.operation.ShareDataParser;
import com.telveno.android.presenter.activity.Test.GoodDetailsListView;
import com.telveno.android.presenter.activity.Test.PinchImageView;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.book.GoodsBookActivity;
import com.telveno.android.presenter.activity.commodity.FlagShipActivity;
import com.telveno.android.presenter.activity.commodity.GoodsAllCommentActitity;
import com.telveno.android.presenter.activity.commodity.StoreDetailActivity;
import com.telveno.android.presenter.activity.member.FiveLousRegisterActivity;
import com.telveno.android.presenter.activity.member.GoodsCommentActivity;
import com.telveno.android.presenter.activity.member.MemberCenterActivity;
import com.telveno.android.presenter.activity.trade.OrderClearingActivity;
import com.telveno.android.presenter.activity.trade.ShoppingCartActivity;
import com.telveno.android.viewadapter.operation.GoodDetailAdapter;
import com.telveno.android.viewadapter.operation.CitySortAdapter;
import com.telveno.android.viewadapter.operation.GoodsDetailPromoteDialogAdapter;
import com.telveno.android.viewadapter.operation.ProductParamAdapter;
import com.telveno.android.viewadapter.operation.GoodsDetailRankAdapter;
import com.telveno.android.viewadapter.operation.GoodsDetailStoreAdapter;
import com.telveno.android.viewadapter.operation.GoodsDetailServiceAdapter;
import com.telveno.android.viewadapter.operation.SkuAttrsAdapter;
import com.telveno.android.viewadapter.operation.YouShuiFeiAdapter;
import com.telveno.android.viewadapter.operation.FiveLousMoreAdapter;
import com.telveno.android.viewadapter.operation.ZoomSizeImageViewPagerAdapter;
import com.telveno.android.viewadapter.operation.ZoomViewPagerAdapter;
import com.telveno.android.webnative.app.UrlManager;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product detail screen; it listens to its own views, to the network layer (both parsed and
 * raw-text results), to the header gallery and appointment button of the custom list, to list
 * scrolling, and to every row callback of GoodDetailAdapter.
 */
public class NewGoodDetailsActivity extends BaseActivity implements
        View.OnClickListener, RequestListener, RequestCallback,
        GoodDetailsListView.OnViewPagerClickListener,
        GoodDetailsListView.OnAppointmentClickListener,
        GoodDetailsListView.OnListScrollListener,
        GoodDetailAdapter.GoodDetailListener {

    /**
     * Handler message codes. Going by what the code does, MSG_RECOMMEND_LOADED is posted when the
     * detail response (id 0) arrives and makes the handler start the recommend request, while
     * MSG_DETAIL_LOADED is posted when the recommend response (id 1) arrives and binds both
     * payloads to the list.
     */
    private static final int MSG_RECOMMEND_LOADED = 0;
    private static final int MSG_DETAIL_LOADED = 1;
    private static final int MSG_ORDER_CLEARING = 2;
    private static final int MSG_SHOW_PRODUCT_STORE = 3;
    private static final int MSG_SHOW_FIVE_LOUS = 4;
    private static final int MSG_SHOW_SERVICE = 5;
    private static final int MSG_SHOW_COLOR_SIZE = 6;
    private static final int MSG_ADD_TO_CART = 7;
    private static final int MSG_FIVE_LOUS_STATUS = 8;
    private static final int MSG_COLLECTED = 9;
    private static final int MSG_SHOW_TAX_FEE = 10;
    private static final int MSG_SHARE_LOADED = 11;

    /**
     * Two title bars carry the same three buttons: the "normal" set sits over the gallery and the
     * "scroll" set belongs to titleScrollLayout, which fades in as the list scrolls; both sets
     * lead to the same actions in onClick.
     */
    private ImageView backNormalIcon;
    private ImageView collectionNormalIcon;
    private ImageView shareNormalIcon;
    private ImageView backScrollIcon;
    private ImageView collectionScrollIcon;
    private ImageView shareScrollIcon;
    /**
     * Starts fully transparent (alpha 0 in initViews); onListScroll raises it with scroll depth
     * and the detail and recommend tab taps set it to 1 at once.
     */
    private RelativeLayout titleScrollLayout;
    private TextView detailTab;
    private View detailIndicator;
    private TextView productTab;
    private View productIndicator;
    private TextView recommendTab;
    private View recommendIndicator;
    /**
     * Pinned copy of the in-list recommend tabs (guessLikeTab and boutiqueTab). onListScroll shows
     * it only while the first visible row is 9 and that row has scrolled up under the title bar.
     */
    private RelativeLayout recommendLayout;
    private TextView guessLikeTab;
    private TextView boutiqueTab;

    /**
     * Filled by the detail (id 0), recommend (id 1) and store-list (id 3) responses respectively;
     * most dialogs read straight from these objects, so they must be loaded before their dialogs
     * open.
     */
    private GoodsDetailData goodsDetailData;
    private GoodsDetailRecommendData recommendData;
    private GoodDetailProductStoreData productStoreData;

    private GoodDetailAdapter detailAdapter;
    private CitySortAdapter cityAdapter;
    private GoodsDetailStoreAdapter storeAdapter;

    private RelativeLayout badgeNormalLayout;
    private RelativeLayout badgeScrollLayout;
    private RelativeLayout noConnectionLayout;
    private TextView connectionRetryText;

    private GoodDetailsListView detailListView;
    private ImageView goTopButton;
    private TranslateAnimation slideInAnimation;
    private TranslateAnimation slideOutAnimation;
    /**
     * Starts true so that the first scroll callback near the top (first row ≤ 2) goes through the
     * hide branch and records the button as hidden.
     */
    private boolean isGoTopVisible = true;

    private RelativeLayout serviceLayout;
    private RelativeLayout shopBagLayout;
    private TextView addCartText;
    private TextView goPayText;

    private GoodDetailShareData shareData;
    private Dialog zoomPicDialog;

    /**
     * Reused holders for the dialog lists: the tax-fee and five-lous lists are cleared and
     * refilled by their raw-text responses, while serviceInfoList is replaced outright by the
     * service response.
     */
    private List<YouShuiFeiData> youShuiFeiList = new ArrayList<>();
    private List<FiveLousMoreData> fiveLousList = new ArrayList<>();
    private List<GoodsDetailServiceInfoData> serviceInfoList = new ArrayList<>();
    /**
     * Rebuilt from productStoreData by buildCityList each time the store dialog opens: citySorts
     * holds one entry per city and cityLetters one index letter per city group.
     */
    private List<CitySort> citySorts;
    private List<String> cityLetters;

    private GoodsDetailSkuData skuData;

    private Dialog sizeImageDialog;
    private View colorSizeDialogView;

    /**
     * Text of the currently chosen sku attributes, such as "Color:Red Size:M ", built in
     * showColorSizeDialog and reused by that dialog's dismiss listener for the size row.
     */
    private StringBuilder selectedSkuText;
    /**
     * Starts as the intent's "id" extra, but picking a variant in the colour/size dialog
     * overwrites it, so every later request here (sku, can-buy, collection, share, store list)
     * uses the variant's id.
     */
    private String productId;

    /**
     * Quantity chosen in the sku dialog, starting at 1; it appears in the price lines ("¥ 199 *
     * 2") and is sent by checkCanBuy and addToCart.
     */
    private int selectedQuantity = 1;
    /**
     * Index into citySorts of the chosen city, or -1 when none is chosen; onStoreClick resets it
     * to -1, which makes the store dialog open on its city list.
     */
    private int selectedCityIndex = -1;
    /**
     * Store the item ships from. The detail response sets it from goods_info, the store dialog's
     * commit button can replace it, and addToCart sends it as "store_off_id".
     */
    private String storeOffId;
    /**
     * Value of canbuy from the can-buy response (id 7); the handler adds to cart only when it
     * equals 1.
     */
    private int canBuyState;
    /**
     * Chooses the ending of the add-to-cart flow: true (go-pay button) requires a login and then
     * fetches the cart through shoppingCartPresenter, while false only shows a success toast.
     */
    private boolean buyNow = false;
    private CartPresenter shoppingCartPresenter;
    private BadgeView cartBadge;
    /**
     * Login token read from the "mtoken" preference in onResume; an empty value is treated as
     * logged out wherever the code checks TextUtils.isEmpty(mToken).
     */
    private String mToken;
    /**
     * Coordinates as strings, taken once from the location client's last known fix in initData; if
     * there is no fix they keep their previous value, which is null on the first pass.
     */
    private String latitude;
    private String longitude;

    private CommonDialog shareDialog;
    /**
     * Set when a logged-out user taps the login prompt in the share dialog, so the next share-data
     * response (id 11), which follows onResume, reopens the share dialog; dismissing the dialog
     * clears it.
     */
    private boolean pendingShareAfterLogin = false;

    private Dialog redCardDialog;
    private CommonDialog youShuiFeiDialog;
    private CommonDialog productStoreDialog;
    /**
     * The store dialog's content view is inflated once and kept, so each showProductStoreDialog
     * call reuses the same views and sets their adapters and listeners again.
     */
    private View productStoreView;
    private CommonDialog activityDialog;
    private CommonDialog serviceDialog;
    private CommonDialog productParamDialog;
    private CommonDialog colorSizeDialog;
    private CommonDialog fiveLousDialog;

    /**
     * Location client started in initLocation and torn down in onDestroy; initData reads only its
     * last known fix for the request coordinates.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_good_details);
        initLocation();
        initViews();
        initListener();
        initData();
    }

    private void initData() {

        // initData also runs again from the no-connection retry text, so it re-reads the intent id
        // and builds a fresh cart presenter each time.
        productId = getIntent().getStringExtra("id");
        shoppingCartPresenter = new CartPresenter(this, this);

        if (locationClient != null) {
            AMapLocation lastLocation = locationClient.getLastKnownLocation();
            if (lastLocation != null) {
                latitude = String.valueOf(lastLocation.getLatitude());
                longitude = String.valueOf(lastLocation.getLongitude());
            }
        }

        // With no network the first request is skipped and the retry layout is shown instead;
        // tapping retry calls initData again.
        if (checkNetwork()) {
            loadGoodsDetail();
        }
    }

    /**
     * Shows either the product list or the no-connection layout, never both, and returns whether a
     * network is available.
     */
    private boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            detailListView.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.VISIBLE);
            return false;
        } else {
            detailListView.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.GONE);
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mToken = PrefUtil.getString(NewGoodDetailsActivity.this, "mtoken", "");
        loadShareData();
        refreshCartBadge();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (detailAdapter != null) {
            detailAdapter.cancelFlashSaleTimer();
        }
    }

    /**
     * Request id 0. Every load method shows the shared loading dialog; each success and error
     * callback hides it again. The numeric id is how the callbacks tell the responses apart.
     */
    private void loadGoodsDetail() {
        LoadingDialog.show();
        RequestManager.getInstance().request(0, "post", "rpcgood/goodsdetail",
                RequestParameterFactory.getInstance().withIdLocation(productId, mToken, longitude, latitude),
                new GoodsDetailParser(), this);
    }

    /**
     * Request id 1, sent only by the handler after the detail response has been stored, so
     * recommendations always follow a loaded detail.
     */
    private void loadRecommend() {
        LoadingDialog.show();
        RequestManager.getInstance().request(1, "post", "rpcgood/goodsdetail_recommend",
                RequestParameterFactory.getInstance().withIdOnly(productId),
                new GoodsDetailRecommendParser(), NewGoodDetailsActivity.this);
    }

    /**
     * Request id 10 as raw text; onRequestSuccess2 parses the JSON string array by hand and then
     * opens the tax-fee dialog.
     */
    private void loadTaxFeeInfo() {
        LoadingDialog.show();
        RequestManager.getInstance().requestText(10, "post", "rpcgood/tax_post_fee_info",
                RequestParameterFactory.getInstance().withProductIdOnly(productId), NewGoodDetailsActivity.this);
    }

    /**
     * Request id 3. An empty location_id (from onStoreClick) asks for the whole list; a region id
     * (from a city tap in the dialog) narrows the stores to that city.
     */
    private void loadProductStoreList(String product_id, String location_id) {
        LoadingDialog.show();
        RequestManager.getInstance().request(3, "post", "rpcgood/get_product_store_list",
                RequestParameterFactory.getInstance().withProductCity(product_id, location_id),
                new GoodDetailProductStoreParser(), this);
    }

    /**
     * Request id 4 as raw text; its name/desc list fills the five-lous dialog.
     */
    private void loadUubeeInfo() {
        LoadingDialog.show();
        RequestManager.getInstance().requestText(4, "post", "rpcgood/uubee_info",
                RequestParameterFactory.getInstance().withProductIdOnly(productId), NewGoodDetailsActivity.this);
    }

    /**
     * Request id 5; the service dialog opens only if the parsed list is non-empty.
     */
    private void loadServiceInfo() {
        LoadingDialog.show();
        RequestManager.getInstance().request(5, "post", "rpcgood/service_info",
                RequestParameterFactory.getInstance().withProductIdOnlyD(productId),
                new GoodsDetailServiceInfoDataParser(), NewGoodDetailsActivity.this);
    }

    /**
     * Request id 6, sent with the token and location; its response opens or re-renders the
     * colour/size dialog. The add-to-bag and go-pay buttons, the size row and a variant pick all
     * start here.
     */
    private void loadSkuDetail() {
        LoadingDialog.show();
        RequestManager.getInstance().request(6, "post", "rpcgood/gooddetail_sku2",
                RequestParameterFactory.getInstance().withIdLocationToken(productId, mToken, longitude, latitude),
                new GoodsDetailSkuParser(), NewGoodDetailsActivity.this);
    }

    /**
     * Request id 7 for the current productId and selectedQuantity; a canbuy value of 1 in the
     * response lets the handler call addToCart.
     */
    private void checkCanBuy() {
        LoadingDialog.show();
        RequestManager.getInstance().request(7, "post", "rpcshop/checkcanbuy",
                RequestParameterFactory.getInstance().withProductNumberInt(productId, selectedQuantity),
                new GoodsDetailCanBuyParser(), NewGoodDetailsActivity.this);
    }

    /**
     * Request id 8 hits the same endpoint as loadUubeeInfo but is read for its "status" field to
     * decide between registration, the sku dialog or login.
     */
    private void loadFiveLousStatus() {
        LoadingDialog.show();
        RequestManager.getInstance().requestText(8, "post", "rpcgood/uubee_info",
                RequestParameterFactory.getInstance().withProductIdOnly(productId), NewGoodDetailsActivity.this);
    }

    /**
     * Request id 9; on success both collection icons switch to their selected images.
     */
    private void addCollection() {
        LoadingDialog.show();
        RequestManager.getInstance().request(9, "post", "rpcshop/good_addcollect",
                RequestParameterFactory.getInstance().withProductIdOnly(productId),
                new CollectDataParser(), NewGoodDetailsActivity.this);
    }

    /**
     * Request id 11, sent from onResume; showShareDialog does nothing until this response has
     * filled shareData.
     */
    private void loadShareData() {
        LoadingDialog.show();
        RequestManager.getInstance().request(11, "post", "rpcgood/goodsdetail_share",
                RequestParameterFactory.getInstance().withIdOnly(productId),
                new ShareDataParser(), NewGoodDetailsActivity.this);
    }

    /**
     * All of these route into the single onClick switch below, keyed by view id.
     */
    private void initListener() {

        connectionRetryText.setOnClickListener(this);
        goTopButton.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        shopBagLayout.setOnClickListener(this);
        addCartText.setOnClickListener(this);
        goPayText.setOnClickListener(this);

        backNormalIcon.setOnClickListener(this);
        collectionNormalIcon.setOnClickListener(this);
        shareNormalIcon.setOnClickListener(this);
        backScrollIcon.setOnClickListener(this);
        collectionScrollIcon.setOnClickListener(this);
        shareScrollIcon.setOnClickListener(this);

        guessLikeTab.setOnClickListener(this);
        boutiqueTab.setOnClickListener(this);

        productTab.setOnClickListener(this);
        detailTab.setOnClickListener(this);
        recommendTab.setOnClickListener(this);
    }

    /**
     * Looks up every title-bar, tab, list and bottom-bar view; the fields are null until this
     * runs.
     */
    private void initViews() {
        backNormalIcon = (ImageView) findViewById(R.id.iv_back_normal);
        collectionNormalIcon = (ImageView) findViewById(R.id.iv_collection_normal);
        shareNormalIcon = (ImageView) findViewById(R.id.iv_share_normal);
        backScrollIcon = (ImageView) findViewById(R.id.iv_back_scroll);
        collectionScrollIcon = (ImageView) findViewById(R.id.iv_collection_scroll);
        shareScrollIcon = (ImageView) findViewById(R.id.iv_share_scroll);
        titleScrollLayout = (RelativeLayout) findViewById(R.id.rl_title_scroll);
        badgeNormalLayout = (RelativeLayout) findViewById(R.id.rl_share_badge_normal);
        badgeScrollLayout = (RelativeLayout) findViewById(R.id.rl_share_badge_scroll);
        detailTab = (TextView) findViewById(R.id.tv_detail);
        detailIndicator = findViewById(R.id.view_detail);
        productTab = (TextView) findViewById(R.id.tv_product);
        productIndicator = findViewById(R.id.view_product);
        recommendTab = (TextView) findViewById(R.id.tv_recommend);
        recommendIndicator = findViewById(R.id.view_recommend);
        recommendLayout = (RelativeLayout) findViewById(R.id.rl_recommend_layout);
        guessLikeTab = (TextView) findViewById(R.id.tv_guess_like);
        boutiqueTab = (TextView) findViewById(R.id.tv_boutique_recommend);
        detailListView = (GoodDetailsListView) findViewById(R.id.lv_list);
        noConnectionLayout = (RelativeLayout) findViewById(R.id.layout_no_connection);
        connectionRetryText = (TextView) findViewById(R.id.tv_connection);
        goTopButton = (ImageView) findViewById(R.id.iv_go_top_img);
        serviceLayout = (RelativeLayout) findViewById(R.id.rl_service);
        shopBagLayout = (RelativeLayout) findViewById(R.id.rl_shop_bag);
        addCartText = (TextView) findViewById(R.id.tv_add_shop_bag);
        goPayText = (TextView) findViewById(R.id.tv_go_pay);

        // Must follow the goTopButton lookup, because initAnimations starts the slide-out
        // animation on that button.
        initAnimations();

        // Hooks the custom list's scroll, appointment and gallery callbacks back into this
        // activity.
        detailListView.setOnListViewScrollListener(this);
        detailListView.setOnHeaderAppointmentClickListener(this);
        detailListView.setOnHeaderViewPagerClickListener(this);

        ViewHelper.setAlpha(titleScrollLayout, 0);
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onRequestSuccess(int requestId, int statusCode,
                                 Result<?> rawDataResult) {
        // Hidden first, before any branch, so the dialog shown by the matching load method is
        // cleared whatever the response holds.
        LoadingDialog.hide();
        Message msg;
        switch (requestId) {

            // Detail response: stores the data, adds the price badges, sets both collection icons
            // from is_collected (1 means collected), records the default shipping store and then
            // chains the recommend request through the handler.
            case 0:
                if ("ok".equals(rawDataResult.getResult_code())) {
                    goodsDetailData = ((GoodsDetailData) rawDataResult.getData());

                    showPriceBadge();

                    if (goodsDetailData.getGoods_info().getIs_collected() == 1) {
                        collectionScrollIcon
                                .setImageResource(R.mipmap.new_good_detail_collection_scroll_select);
                        collectionNormalIcon
                                .setImageResource(R.mipmap.new_good_detail_collection_normal_select);
                    } else {
                        collectionScrollIcon
                                .setImageResource(R.mipmap.new_good_detail_collection_scroll_no_select);
                        collectionNormalIcon
                                .setImageResource(R.mipmap.new_good_detail_collection_normal_no_select);
                    }

                    storeOffId = goodsDetailData.getGoods_info().getStore_off_id();

                    msg = new Message();
                    msg.what = MSG_RECOMMEND_LOADED;
                    handler.sendMessage(msg);
                }
                break;

            // Recommend response: both payloads are now present, so the handler can bind the list
            // adapter.
            case 1:
                if ("ok".equals(rawDataResult.getResult_code())) {
                    recommendData = ((GoodsDetailRecommendData) rawDataResult.getData());

                    msg = new Message();
                    msg.what = MSG_DETAIL_LOADED;
                    handler.sendMessage(msg);
                }
                break;

            // Store-list response: every arrival opens the store dialog, including the reload
            // after a city is picked, which re-renders the same cached dialog view.
            case 3:
                if ("ok".equals(rawDataResult.getResult_code())) {
                    productStoreData = ((GoodDetailProductStoreData) rawDataResult.getData());
                    msg = new Message();
                    msg.what = MSG_SHOW_PRODUCT_STORE;
                    handler.sendMessage(msg);
                }
                break;

            // A null or empty service list leaves the dialog closed.
            case 5:
                if ("ok".equals(rawDataResult.getResult_code())) {
                    serviceInfoList = ((List<GoodsDetailServiceInfoData>) rawDataResult.getData());

                    if (serviceInfoList != null && serviceInfoList.size() > 0) {
                        msg = new Message();
                        msg.what = MSG_SHOW_SERVICE;
                        handler.sendMessage(msg);
                    }
                }
                break;

            // Sku response: opens the colour/size dialog, or redraws it when the reload came from
            // a variant pick inside that dialog.
            case 6:
                if ("ok".equals(rawDataResult.getResult_code())) {
                    skuData = ((GoodsDetailSkuData) rawDataResult.getData());

                    msg = new Message();
                    msg.what = MSG_SHOW_COLOR_SIZE;
                    handler.sendMessage(msg);
                }
                break;

            // Can-buy response: the stored canbuy value decides in the handler between addToCart
            // and a failure toast.
            case 7:
                if ("ok".equals(rawDataResult.getResult_code())) {
                    GoodsDetailCanBuyData canBuyData = (GoodsDetailCanBuyData) rawDataResult.getData();
                    if (canBuyData != null) {
                        canBuyState = canBuyData.getCanbuy();

                        msg = new Message();
                        msg.what = MSG_ADD_TO_CART;
                        handler.sendMessage(msg);
                    }
                }
                break;

            case 9:
                if ("ok".equals(rawDataResult.getResult_code())) {
                    LoadingDialogUtil.showToast(this, "收藏成功");
                    collectionScrollIcon.setImageResource(R.mipmap.new_good_detail_collection_scroll_select);
                    collectionNormalIcon.setImageResource(R.mipmap.new_good_detail_collection_normal_select);
                }
                break;

            // Share-data response arrives after every onResume; it reopens the share dialog only
            // when a login was started from that dialog's prompt.
            case 11:
                if ("ok".equals(rawDataResult.getResult_code())) {
                    shareData = ((GoodDetailShareData) rawDataResult.getData());

                    if (pendingShareAfterLogin) {
                        showShareDialog();
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestSuccess2(int requestId, int statusCode, String result) {
        LoadingDialog.hide();
        JSONObject jsonObject;
        Message msg;
        switch (requestId) {

            // Request id 2 needs no parsing; reaching it just opens the order-clearing screen.
            case 2:
                Intent shopIntent = new Intent(NewGoodDetailsActivity.this, OrderClearingActivity.class);
                startActivity(shopIntent);
                LoadingDialog.hide();
                break;

            // Five-lous info: data.info is an array of objects whose name and desc must be JSON
            // strings; the list is cleared first so repeated loads don't stack entries.
            case 4:
                try {
                    jsonObject = new JSONObject(result);
                    String resultCode = jsonObject.getString("result_code");
                    if ("ok".equals(resultCode)) {
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("info");
                        fiveLousList.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            FiveLousMoreData moreData = new FiveLousMoreData();
                            moreData.setName(((String) object.get("name")));
                            moreData.setDesc(((String) object.get("desc")));
                            fiveLousList.add(moreData);
                        }

                        msg = new Message();
                        msg.what = MSG_SHOW_FIVE_LOUS;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Five-lous status: 0 opens registration and closes the dialog, 1 closes it and goes
            // into the add-to-bag sku flow with buyNow false, 2 opens a login screen; any other
            // status does nothing.
            case 8:
                try {
                    jsonObject = new JSONObject(result);
                    String resultCode = jsonObject.getString("result_code");
                    if ("ok".equals(resultCode)) {
                        // data.status must arrive as a JSON integer for this cast.
                        int status = (Integer) jsonObject.getJSONObject("data").get("status");

                        if (status == 0) {
                            Intent intent = new Intent(NewGoodDetailsActivity.this, FiveLousRegisterActivity.class);
                            startActivity(intent);
                            fiveLousDialog.dismiss();
                        } else if (1 == status) {
                            fiveLousDialog.dismiss();
                            buyNow = false;
                            loadSkuDetail();
                        } else if (2 == status) {
                            // The "is_fast_login" preference, defaulting to true, chooses the fast
                            // login screen over the account-password one; the same choice is
                            // repeated wherever a login is needed here.
                            if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true)) {
                                Intent intent = new Intent(this, FastLoginActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(this, AccountPasswordLoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Tax-fee info: data is a JSON array of plain strings, each wrapped in a
            // YouShuiFeiData as its description, e.g. ["a","b"] gives two rows.
            case 10:
                try {
                    jsonObject = new JSONObject(result);
                    String resultCode = jsonObject.getString("result_code");
                    if ("ok".equals(resultCode)) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        youShuiFeiList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String valueStr = ((String) jsonArray.get(i));
                            YouShuiFeiData data = new YouShuiFeiData();
                            data.setDes(valueStr);
                            youShuiFeiList.add(data);
                        }

                        msg = new Message();
                        msg.what = MSG_SHOW_TAX_FEE;
                        handler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void onRequestError(int requestId, Throwable error) {
        LoadingDialog.hide();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_go_top_img:
                // From deep in the list it first jumps to row 5 so the smooth scroll to the top
                // covers only a few rows; for example from row 20 it jumps to 5 and then animates
                // to 0.
                if (detailListView.getFirstVisiblePosition() > 5) {
                    detailListView.setSelection(5);
                }
                detailListView.smoothScrollToPosition(0);
                // Leaving the recommend area, so the pinned recommend tabs are hidden.
                recommendLayout.setVisibility(View.GONE);
                break;

            case R.id.iv_back_normal:
                finish();
                break;

            // Both collection icons only add; there is no path here that removes a collection.
            case R.id.iv_collection_normal:
                addCollection();
                MobclickAgent.onEvent(FifthAveApplication.getContext(), "good_detail_collection");
                break;

            // Opens nothing until the share data (id 11) has loaded, because showShareDialog
            // returns early while shareData is null.
            case R.id.iv_share_normal:
                showShareDialog();
                MobclickAgent.onEvent(FifthAveApplication.getContext(), "good_detail_share");
                break;

            case R.id.iv_back_scroll:
                finish();
                break;

            case R.id.iv_collection_scroll:
                addCollection();
                MobclickAgent.onEvent(FifthAveApplication.getContext(), "good_detail_collection");
                break;

            case R.id.iv_share_scroll:
                showShareDialog();
                MobclickAgent.onEvent(FifthAveApplication.getContext(), "good_detail_share");
                break;

            case R.id.tv_detail:
                // Row 6 is where the code places the detail section; the tab highlight in
                // onListScroll uses rows 5 to 7 for it.
                detailListView.setSelection(6);
                // Runs 50 ms later so the jump from setSelection has settled, then scrolls back by
                // the size88 dimension so the section begins that far below the top.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        detailListView.smoothScrollBy(-DimenUtils.getDimen(R.dimen.size88), 50);
                    }
                }, 50);
                // After the jump the title bar must be fully visible, because the tabs live on it.
                ViewHelper.setAlpha(titleScrollLayout, 1);
                MobclickAgent.onEvent(FifthAveApplication.getContext(), "good_detail_product_detail");
                recommendLayout.setVisibility(View.GONE);
                break;

            case R.id.tv_product:
                detailListView.setSelection(0);
                MobclickAgent.onEvent(FifthAveApplication.getContext(), "good_detail_product");
                recommendLayout.setVisibility(View.GONE);
                break;

            // Row 10 lies in the recommend range (8 and up) that onListScroll highlights, with the
            // same delayed offset as the detail tab.
            case R.id.tv_recommend:
                detailListView.setSelection(10);
                Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        detailListView.smoothScrollBy(-DimenUtils.getDimen(R.dimen.size88), 50);
                    }
                }, 50);

                ViewHelper.setAlpha(titleScrollLayout, 1);
                MobclickAgent.onEvent(FifthAveApplication.getContext(), "good_detail_recommend");
                break;

            case R.id.tv_guess_like:
                // The in-list recommend tabs belong to the adapter's recommend row holder.
                // Tapping here recolours the in-list pair and the pinned pair together, so they
                // stay in step.
                detailAdapter.getRecommendViewHolder().leftList.setVisibility(View.VISIBLE);
                detailAdapter.getRecommendViewHolder().rightList.setVisibility(View.GONE);
                detailAdapter.getRecommendViewHolder().leftTab.setTextColor(Color.parseColor("#333333"));
                detailAdapter.getRecommendViewHolder().rightTab.setTextColor(Color.parseColor("#999999"));
                guessLikeTab.setTextColor(Color.parseColor("#333333"));
                boutiqueTab.setTextColor(Color.parseColor("#999999"));
                break;

            case R.id.tv_boutique_recommend:
                detailAdapter.getRecommendViewHolder().leftList.setVisibility(View.GONE);
                detailAdapter.getRecommendViewHolder().rightList.setVisibility(View.VISIBLE);
                detailAdapter.getRecommendViewHolder().leftTab.setTextColor(Color.parseColor("#999999"));
                detailAdapter.getRecommendViewHolder().rightTab.setTextColor(Color.parseColor("#333333"));
                guessLikeTab.setTextColor(Color.parseColor("#999999"));
                boutiqueTab.setTextColor(Color.parseColor("#333333"));
                break;

            case R.id.tv_connection:
                // Retry re-runs initData, which checks the network again and, if it is available,
                // reloads the detail.
                initData();
                break;

            case R.id.rl_service:
                ChatParamsBody chatParamsBody = new ChatParamsBody();
                // startChat returns 0 on success here; any other value leads to a toast asking the
                // user to reopen the chat.
                int startState = Ntalker.getInstance().startChat(NewGoodDetailsActivity.this,
                        "NTALKER_SETTING_ID", null, null, null, chatParamsBody, false);
                if (startState != 0) {
                    ToastUtil2.showLongToast(this, "打开聊窗失败,请重新打开");
                }
                MobclickAgent.onEvent(FifthAveApplication.getContext(), "good_detail_service");
                break;

            case R.id.rl_shop_bag:
                Intent shopIntent = new Intent(NewGoodDetailsActivity.this, ShoppingCartActivity.class);
                startActivity(shopIntent);
                MobclickAgent.onEvent(FifthAveApplication.getContext(), "good_detail_shopping_bag");
                break;

            case R.id.tv_add_shop_bag:
                // Both bottom buttons start with the sku request; buyNow, set just before it,
                // decides what happens after the item is added.
                buyNow = false;
                loadSkuDetail();
                MobclickAgent.onEvent(FifthAveApplication.getContext(), "good_detail_add_shopping_bag");
                break;

            case R.id.tv_go_pay:
                buyNow = true;
                loadSkuDetail();
                MobclickAgent.onEvent(FifthAveApplication.getContext(), "good_detail_go_pay");
                break;
        }
    }

    private void showPriceBadge() {
        // Adds a "¥price" badge on both title bars' share icons when share_icon_price is
        // non-empty; each call builds two new BadgeViews.
        if (!TextUtils.isEmpty(goodsDetailData.getShare_icon_price())) {
            BadgeView badge1 = new BadgeView(this, badgeNormalLayout);
            // Badge text size of 10, parsed from a string literal.
            badge1.setTextSize(Float.parseFloat("10"));
            badge1.setBadgePosition(1);
            badge1.setText("¥" + goodsDetailData.getShare_icon_price());
            badge1.show();
            BadgeView badge2 = new BadgeView(this, badgeScrollLayout);
            badge2.setTextSize(Float.parseFloat("10"));
            badge2.setBadgePosition(1);
            badge2.setText("¥" + goodsDetailData.getShare_icon_price());
            badge2.show();
        }
    }

    /**
     * Both animations move the go-top button by the size110 dimension over 500 ms; fillAfter keeps
     * it at the end position, which is off screen after the slide-out.
     */
    private void initAnimations() {
        slideInAnimation = new TranslateAnimation(0, 0,
                DimenUtils.getDimen(R.dimen.size110), 0);
        slideInAnimation.setDuration(500);
        slideInAnimation.setFillAfter(true);

        slideOutAnimation = new TranslateAnimation(0, 0, 0,
                DimenUtils.getDimen(R.dimen.size110));
        slideOutAnimation.setDuration(500);
        slideOutAnimation.setFillAfter(true);

        // The button begins in its slid-out position until the list scrolls past row 2.
        goTopButton.startAnimation(slideOutAnimation);
    }

    @Override
    public void onListScroll(int first) {
        View viewHeader = detailListView.getChildAt(0);
        if (viewHeader != null) {
            int top = viewHeader.getTop();

            // Fade is 1/1000 of the header's scrolled-off pixels and is applied only while the
            // header row is first, e.g. top = -250 gives alpha 0.25 and -1000 gives 1.
            float alpha = (float) Math.abs(top) / 1000;
            if (first == 0 && top <= 0) {
                ViewHelper.setAlpha(titleScrollLayout, alpha);
            }
        }
        // isGoTopVisible keeps the animations from restarting on every scroll callback; only a
        // crossing of row 2 in either direction plays one.
        if (first > 2) {
            if (!isGoTopVisible) {
                isGoTopVisible = true;
                goTopButton.setVisibility(View.VISIBLE);
                goTopButton.setClickable(true);
                goTopButton.startAnimation(slideInAnimation);
                // Past row 2 the title bar is forced fully opaque, since the header fade no longer
                // applies.
                ViewHelper.setAlpha(titleScrollLayout, 1);
            }
        } else {
            if (isGoTopVisible) {
                isGoTopVisible = false;
                goTopButton.setVisibility(View.GONE);
                goTopButton.setClickable(false);
                goTopButton.startAnimation(slideOutAnimation);
            }
        }

        // Row ranges pick the highlighted tab: 0–4 product, 5–7 detail, 8 and up recommend; e.g.
        // first = 6 highlights detail.
        if (first < 5) {
            productTab.setTextColor(Color.parseColor("#000000"));
            detailTab.setTextColor(Color.parseColor("#999999"));
            recommendTab.setTextColor(Color.parseColor("#999999"));
            productIndicator.setVisibility(View.VISIBLE);
            detailIndicator.setVisibility(View.GONE);
            recommendIndicator.setVisibility(View.GONE);
        } else if (first >= 5 && first < 8) {
            productTab.setTextColor(Color.parseColor("#999999"));
            detailTab.setTextColor(Color.parseColor("#000000"));
            recommendTab.setTextColor(Color.parseColor("#999999"));
            productIndicator.setVisibility(View.GONE);
            detailIndicator.setVisibility(View.VISIBLE);
            recommendIndicator.setVisibility(View.GONE);
        } else if (first >= 8) {
            productTab.setTextColor(Color.parseColor("#999999"));
            detailTab.setTextColor(Color.parseColor("#999999"));
            recommendTab.setTextColor(Color.parseColor("#000000"));
            productIndicator.setVisibility(View.GONE);
            detailIndicator.setVisibility(View.GONE);
            recommendIndicator.setVisibility(View.VISIBLE);
        }

        // At row 9 the second visible child is the in-list recommend row; once its top reaches the
        // size88 line under the title bar and you_like has items, the pinned tab copy is shown,
        // and it is hidden again when the row drops below that line.
        if (first == 9) {
            if (detailListView.getChildAt(1).getTop() <= DimenUtils.getDimen(R.dimen.size88)) {
                if (recommendData.getYou_like() != null && recommendData.getYou_like().size() > 0) {
                    recommendLayout.setVisibility(View.VISIBLE);
                }
            } else {
                recommendLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAppointmentClick() {
        if (!TextUtils.isEmpty(mToken)) {
            Intent intentBook = new Intent(this, GoodsBookActivity.class);
            intentBook.putExtra("id", productId);
            intentBook.putExtra("store_id_book",
                    goodsDetailData.getGoods_info().getStore_info()
                            .getStore_id());
            intentBook.putExtra("store_thumb",
                    goodsDetailData.getGoods_info().getStore_info()
                            .getStore_thumb());
            intentBook.putExtra("store_name",
                    goodsDetailData.getGoods_info().getStore_info().getTitle());
            intentBook.putExtra("store_address",
                    goodsDetailData.getGoods_info().getStore_info().getAddress());
            intentBook.putExtra("brand_name", goodsDetailData.getGoods_info().getBrand_name());
            startActivity(intentBook);
        } else {
            if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true)) {
                Intent loginIntent = new Intent(this, FastLoginActivity.class);
                startActivity(loginIntent);
            } else {
                Intent loginIntent = new Intent(this, AccountPasswordLoginActivity.class);
                startActivity(loginIntent);
            }
        }
    }

    @Override
    public void onViewPagerClick(int position) {
        showZoomPicDialog(position);
    }

    /**
     * Full-screen zoomable gallery: the dialog object is reused but its content view is inflated
     * afresh on each open, starting at the tapped image.
     */
    private void showZoomPicDialog(int position) {
        View dialogView = View.inflate(this, R.layout.item_zoom_pic_viewpager, null);

        if (zoomPicDialog == null) {
            zoomPicDialog = new Dialog(this, R.style.MyDialogStyle);
        }

        ViewPager viewPager = (ViewPager) dialogView.findViewById(R.id.vp_pager);
        final TextView limitText = (TextView) dialogView.findViewById(R.id.tv_limit);
        // Counter reads position+1 over the gallery size, with File.separator, which is "/" on
        // Android, between them; tapping the first of four images shows "1/4".
        limitText.setText((position + 1) + File.separator + goodsDetailData.getGoods_gallery().size());
        // One PinchImageView per gallery image, shared with the adapter so the page listener can
        // reset them all.
        final List<PinchImageView> pinchImageViews = new ArrayList<>();
        for (int i = 0; i < goodsDetailData.getGoods_gallery().size(); i++) {
            pinchImageViews.add(new PinchImageView(this));
        }
        final ZoomViewPagerAdapter zoomViewPagerAdapter = new ZoomViewPagerAdapter(this,
                goodsDetailData.getGoods_gallery(), pinchImageViews);
        viewPager.setAdapter(zoomViewPagerAdapter);
        viewPager.setCurrentItem(position);

        zoomPicDialog.setContentView(dialogView);
        Window dialogWindow = zoomPicDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Stretches the dialog window to the full screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        zoomPicDialog.show();
        // Tapping an image closes the zoom dialog.
        zoomViewPagerAdapter.setListener(new ZoomViewPagerAdapter.ZoomTapListener() {
            @Override
            public void onImageTap() {
                zoomPicDialog.dismiss();
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every view's zoom is reset on a page change so a zoom level does not carry over
                // to another image, then the counter is updated.
                for (int i = 0; i < pinchImageViews.size(); i++) {
                    pinchImageViews.get(i).reset();
                }
                limitText.setText((position + 1) + File.separator + goodsDetailData.getGoods_gallery().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Starts continuous high-accuracy updates with address lookup, Wi-Fi active scan, and mock
     * locations disabled.
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(FifthAveApplication.getContext());
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setWifiActiveScan(true);
        locationOption.setMockEnable(false);
        // A fix is requested every 2000 ms until onDestroy stops the client.
        locationOption.setInterval(2000);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    aMapLocation.getLocationType();
                    aMapLocation.getLatitude();
                    aMapLocation.getLongitude();
                    aMapLocation.getAccuracy();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(aMapLocation.getTime());
                    df.format(date);
                    aMapLocation.getAddress();
                    aMapLocation.getCountry();
                    aMapLocation.getProvince();
                    aMapLocation.getCity();
                    aMapLocation.getDistrict();
                    aMapLocation.getStreet();
                    aMapLocation.getStreetNum();
                    aMapLocation.getCityCode();
                    aMapLocation.getAdCode();
                } else {
                    // Failed fixes are logged with their error code and info; they do not change
                    // the request coordinates.
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Builds the cart parameters from the current product, quantity, detail data and storeOffId,
     * with pack_id fixed at "0".
     */
    private void addToCart() {
        final Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("product_id", productId);
        paramsMap.put("good_id", goodsDetailData.getGoods_info().getGood_id());
        paramsMap.put("pack_id", "0");
        paramsMap.put("number", "" + selectedQuantity);
        paramsMap.put("seller_id", goodsDetailData.getGoods_info().getSeller_id());
        paramsMap.put("store_off_id", storeOffId);
        paramsMap.put("status", goodsDetailData.getGoods_info().getStatus());

        // Only the go-pay path demands a login; logged out, it shows a toast and opens a login
        // screen without adding anything, while add-to-bag submits either way.
        if (buyNow) {
            if (TextUtils.isEmpty(mToken)) {
                LoadingDialogUtil.showToast(NewGoodDetailsActivity.this, "请先登录");
                if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true)) {
                    Intent loginIntent = new Intent(this, FastLoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    Intent loginIntent = new Intent(this, AccountPasswordLoginActivity.class);
                    startActivity(loginIntent);
                }
            } else {
                submitAddToCart(paramsMap);
            }
        } else {
            submitAddToCart(paramsMap);
        }
    }

    /**
     * Hands the parameters to AddToShoppingCarManager; the callback refreshes the cart badge on
     * success, then either loads the cart through the presenter (buyNow) or shows a success toast.
     */
    private void submitAddToCart(Map<String, String> paramsMap) {
        AddToShoppingCarManager.addShoppingCar(this, paramsMap,
                new AddToShoppingCarManager.ResultCallBack() {

                    @Override
                    public void getResult(boolean isAddSuccess) {
                        if (isAddSuccess) {
                            refreshCartBadge();
                            if (buyNow) {
                                LoadingDialog.show();
                                // The presenter is told the user is logged in before fetching the
                                // cart, which holds for buyNow because addToCart checked the token
                                // first.
                                shoppingCartPresenter.setLoginState("true");
                                shoppingCartPresenter.getShoppingCarInfo();
                            } else {
                                ToastUtil2.showLongToast(NewGoodDetailsActivity.this, "加入购物袋成功");
                            }

                        } else {
                            LoadingDialogUtil.showToast(NewGoodDetailsActivity.this, "添加失败");
                        }
                        // The colour/size dialog closes whether the add succeeded or failed.
                        colorSizeDialog.dismiss();
                    }
                });

    }

    /**
     * Gets the cart count and shows it on the shopping-bag badge; the badge is created on first
     * use and kept for later calls.
     */
    private void refreshCartBadge() {
        AppUtil.getCartCount(getActivity(), new AppUtil.CartNumCallback() {
            @Override
            public void onCartCount(int cartCount) {
                if (cartBadge == null) {
                    cartBadge = new BadgeView(NewGoodDetailsActivity.this,
                            shopBagLayout);
                    cartBadge.setTextSize(Float.parseFloat("10"));
                    cartBadge.setBadgeMargin(DimenUtils.getDimen(R.dimen.size12));
                }
                if (cartCount != 0) {
                    // Counts above 9 show "9+", e.g. 12 shows "9+" and 3 shows "3"; a count of 0
                    // hides the badge.
                    if (cartCount > 9) {
                        cartBadge.setText("9+");
                    } else {
                        cartBadge.setText("" + cartCount);
                    }
                    cartBadge.show();
                } else {
                    cartBadge.hide();
                }
            }
        });
    }

    @Override
    public void onRedCardClick() {
        showRedCardDialog();
    }

    @Override
    public void onTaxPostClick() {
        loadTaxFeeInfo();
    }

    @Override
    public void onStoreClick() {
        selectedCityIndex = -1;
        loadProductStoreList(productId, "");
    }

    @Override
    public void onActivityBannerClick() {
        loadUubeeInfo();
    }

    @Override
    public void onActivityListItemClick() {
        showActivityDialog();
    }

    @Override
    public void onServiceClick() {
        loadServiceInfo();
    }

    @Override
    public void onParamClick() {
        showProductParamDialog();
    }

    @Override
    public void onSizeClick() {
        buyNow = false;
        loadSkuDetail();
    }

    @Override
    public void onCommentClick() {
        Intent intent = new Intent(NewGoodDetailsActivity.this, GoodsAllCommentActitity.class);
        intent.putExtra("id", goodsDetailData.getGoods_info().getGood_id());
        startActivity(intent);
    }

    @Override
    public void onCommentMoreClick() {
        GoodsDetailData.ToComment toComment = goodsDetailData.getTo_comment();
        Intent intent = new Intent(this, GoodsCommentActivity.class);
        intent.putExtra("good_id", toComment.getGoods_id());
        intent.putExtra("product_id", toComment.getProduct_id());
        intent.putExtra("order_id", toComment.getOrder_id());
        intent.putExtra("thumb", goodsDetailData.getGoods_info().getThumb());
        intent.putExtra("brand_name", goodsDetailData.getGoods_info().getBrand_name());
        intent.putExtra("good_name", goodsDetailData.getGoods_info().getTitle());
        intent.putExtra("propertise_sku", goodsDetailData.getGoods_info().getProperties_sku());
        startActivity(intent);
    }

    @Override
    public void onFlagshipEnterClick() {
        Intent intent = new Intent(this, FlagShipActivity.class);
        intent.putExtra("pid", goodsDetailData.getFlagship_stores().getPage_id());
        startActivity(intent);
    }

    @Override
    public void onFlagshipViewClick() {
        Intent intent = new Intent(this, NewBrandClassifyDefaultActivity.class);
        intent.putExtra("brand_id", goodsDetailData.getFlagship_stores().getBrand_id());
        startActivity(intent);
    }

    @Override
    public void onFlagshipStoreClick(int position) {
        Intent intent = new Intent(this, StoreDetailActivity.class);
        intent.putExtra("store_id", goodsDetailData.getFlagship_stores().getStore_list().get(position).getStore_id());
        startActivity(intent);
    }

    @Override
    public void onFlagshipStoreAction(int position) {
        GoodsDetailData.Flagship_stores.Store_list store_list = goodsDetailData.getFlagship_stores().getStore_list().get(position);
        if (!TextUtils.isEmpty(mToken)) {
            if ("1".equals(store_list.getIs_bespeak())) {
                Intent intentBook = new Intent(this, GoodsBookActivity.class);
                intentBook.putExtra("id", productId);
                intentBook.putExtra("store_id_book", store_list.getStore_id());
                intentBook.putExtra("store_thumb", store_list.getStore_thumb());
                intentBook.putExtra("store_name", store_list.getTitle());
                intentBook.putExtra("store_address", store_list.getAddress());
                intentBook.putExtra("brand_name", goodsDetailData.getGoods_info().getBrand_name());
                startActivity(intentBook);
            } else {
                LoadingDialogUtil.showToast(NewGoodDetailsActivity.this, "暂不支持预约");
            }
        } else {
            if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true)) {
                Intent loginIntent = new Intent(this, FastLoginActivity.class);
                startActivity(loginIntent);
            } else {
                Intent loginIntent = new Intent(this, AccountPasswordLoginActivity.class);
                startActivity(loginIntent);
            }
        }
    }

    @Override
    public void onAboutUsPictureClick(int position) {
        String ad_name = goodsDetailData.getAbout_5lux().get(position).getAd_name();
        String ad_link = goodsDetailData.getAbout_5lux().get(position).getAd_link();
        UrlManager.getInstance()
                .handlerUrlDataWebView(ad_link, ad_name);
    }

    @Override
    public void onMemberActivityClick() {
        Intent intent = new Intent(this, MemberCenterActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRecommendClick(String product_id) {
        Intent intent = new Intent(this, NewGoodDetailsActivity.class);
        intent.putExtra("id", product_id);
        startActivity(intent);
    }

    @Override
    public void onRecommendLeftTabClick() {
        guessLikeTab.setTextColor(Color.parseColor("#333333"));
        boutiqueTab.setTextColor(Color.parseColor("#999999"));
    }

    @Override
    public void onRecommendRightTabClick() {
        guessLikeTab.setTextColor(Color.parseColor("#999999"));
        boutiqueTab.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Builds the share sheet on a reused dialog with a freshly inflated view; it needs shareData
     * from request 11 and returns silently without it.
     */
    private void showShareDialog() {
        if (shareData == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new CommonDialog(this);
        }
        View contentView = View.inflate(this, R.layout.item_share_good_detail, null);

        RelativeLayout ruleLayout = (RelativeLayout) contentView.findViewById(R.id.rl_layout);
        TextView desText = (TextView) contentView.findViewById(R.id.tv_des);
        RelativeLayout weChatCircleLayout = (RelativeLayout) contentView.findViewById(R.id.rl_wx_circle);
        RelativeLayout weChatFriendLayout = (RelativeLayout) contentView.findViewById(R.id.rl_we_chat);
        RelativeLayout weChatSinaLayout = (RelativeLayout) contentView.findViewById(R.id.rl_sina);
        RelativeLayout qzoneLayout = (RelativeLayout) contentView.findViewById(R.id.rl_qq_zone);
        RelativeLayout qqLayout = (RelativeLayout) contentView.findViewById(R.id.rl_qq);
        RelativeLayout copyLayout = (RelativeLayout) contentView.findViewById(R.id.rl_copy);
        TextView cancelText = (TextView) contentView.findViewById(R.id.tv_cancel);

        // The reward line shows share_icon_price and share_cps_point in red (#ff3333); logged-out
        // users get the same text with an underlined login prompt at the start.
        if (!TextUtils.isEmpty(mToken)) {
            desText.setText(Html.fromHtml("邀请新客获得奖励" +
                    "<font color ='#ff3333'>" + shareData.getShare_icon_price() + "</font>" +
                    "元起，积分" +
                    "<font color ='#ff3333'>" + shareData.getShare_cps_point() + "</font>" +
                    "起"));
        } else {
            desText.setText(Html.fromHtml("<u>登录APP</u>邀请新客获得奖励" +
                    "<font color ='#ff3333'>" + shareData.getShare_icon_price() + "</font>" +
                    "元起，积分" +
                    "<font color ='#ff3333'>" + shareData.getShare_cps_point() + "</font>" +
                    "起"));
            // Tapping the prompt sets pendingShareAfterLogin and opens login with request code 11;
            // on return, onResume reloads the share data and its response reopens this dialog.
            desText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pendingShareAfterLogin = true;
                    if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true)) {
                        Intent loginIntent = new Intent(NewGoodDetailsActivity.this, FastLoginActivity.class);
                        startActivityForResult(loginIntent, 11);
                    } else {
                        Intent loginIntent = new Intent(NewGoodDetailsActivity.this, AccountPasswordLoginActivity.class);
                        startActivityForResult(loginIntent, 11);
                    }
                }
            });
        }

        // Any dismissal, including those from the share buttons below, clears the pending flag, so
        // a later share-data load does not pop the sheet up again.
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                pendingShareAfterLogin = false;
            }
        });

        // Opens the share rules page in the web view and keeps the dialog open.
        ruleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingShareAfterLogin = false;
                UrlManager.getInstance()
                        .handlerUrlDataWebView(shareData.getShare_rule_link(), "分享赚钱规则说明");
            }
        });

        weChatCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                pendingShareAfterLogin = false;
                shareDialog.dismiss();
            }
        });

        weChatFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(SHARE_MEDIA.WEIXIN);
                shareDialog.dismiss();
            }
        });

        weChatSinaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(SHARE_MEDIA.SINA);
                shareDialog.dismiss();

            }
        });

        qzoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(SHARE_MEDIA.QZONE);
                shareDialog.dismiss();

            }
        });

        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(SHARE_MEDIA.QQ);
                shareDialog.dismiss();

            }
        });

        // Copies share_url to the clipboard and leaves the dialog open.
        copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(shareData.getShare_url());
                LoadingDialogUtil.showToast(NewGoodDetailsActivity.this, "链接已复制");

            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingShareAfterLogin = false;
                shareDialog.dismiss();

            }
        });

        shareDialog.setContentView(contentView);
        shareDialog.show();
    }

    /**
     * Shares a web link built from shareData (url, title, image thumb, description) to the chosen
     * platform; onActivityResult forwards results to the share SDK.
     */
    private void shareTo(SHARE_MEDIA shareMedia) {
        UMImage thumb = new UMImage(this, shareData.getShare_image());
        thumb.setThumb(thumb);

        UMWeb web = new UMWeb(shareData.getShare_url());
        web.setTitle(shareData.getShare_title());
        web.setThumb(thumb);
        web.setDescription(shareData.getShare_content());
        ShareAction shareAction = new ShareAction(NewGoodDetailsActivity.this);
        shareAction.setPlatform(shareMedia).withMedia(web).share();
    }

    /**
     * Full-screen dialog listing the detail data's rankbean entries; the dialog is reused and its
     * view is inflated anew on each open. The close text or a tap on the outer layout dismisses
     * it.
     */
    private void showRedCardDialog() {

        View redCardDialogView = View.inflate(this, R.layout.new_good_detail_red_car_dialog, null);
        if (redCardDialog == null) {
            redCardDialog = new Dialog(NewGoodDetailsActivity.this, R.style.MyDialogStyle);
        }

        ListView listView = (ListView) redCardDialogView.findViewById(R.id.lv_list);
        TextView closeText = (TextView) redCardDialogView.findViewById(R.id.tv_red_card_close);
        RelativeLayout layoutParent = (RelativeLayout) redCardDialogView.findViewById(R.id.rl_layout);
        GoodsDetailRankAdapter rankAdapter = new GoodsDetailRankAdapter(this,
                goodsDetailData.getRankbean());
        listView.setAdapter(rankAdapter);

        redCardDialog.setContentView(redCardDialogView);
        Window dialogWindow = redCardDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        redCardDialog.show();

        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redCardDialog.dismiss();
            }
        });

        layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redCardDialog.dismiss();
            }
        });
    }

    /**
     * Shows the tax-fee list from request 10; an empty list leaves the list view without an
     * adapter, but the dialog still opens.
     */
    private void showYouShuiFeiDialog() {

        if (youShuiFeiDialog == null) {
            youShuiFeiDialog = new CommonDialog(this);
        }
        View youShuiFeiView = View.inflate(this, R.layout.new_good_detail_you_shui_fei_dialog, null);

        ImageView closeImage = (ImageView) youShuiFeiView.findViewById(R.id.iv_youshuifei_close);
        RelativeLayout layoutParent = (RelativeLayout) youShuiFeiView.findViewById(R.id.rl_layout);
        ListView yousuifeiListView = (ListView) youShuiFeiView.findViewById(R.id.lv_youshuifei);
        TextView cancelText = (TextView) youShuiFeiView.findViewById(R.id.tv_youshuifei_cancel);
        YouShuiFeiAdapter youShuiFeiAdapter = null;
        if (youShuiFeiList != null && youShuiFeiList.size() > 0) {
            youShuiFeiAdapter = new YouShuiFeiAdapter(this, youShuiFeiList);
            yousuifeiListView.setAdapter(youShuiFeiAdapter);
        }
        youShuiFeiDialog.setContentView(youShuiFeiView);
        youShuiFeiDialog.show();
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                youShuiFeiDialog.dismiss();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                youShuiFeiDialog.dismiss();
            }
        });

        layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                youShuiFeiDialog.dismiss();
            }
        });
    }

    /**
     * Store-pickup dialog: a city list with a letter index and a store list for the chosen city,
     * toggled by two header rows. A city tap reloads the stores, and commit copies the selected
     * store into storeOffId and the shipping text.
     */
    private void showProductStoreDialog() {
        if (productStoreDialog == null) {
            productStoreDialog = new CommonDialog(this);
        }
        if (productStoreView == null) {
            productStoreView = View.inflate(this, R.layout.new_good_detail_product_store_dialog, null);
        }

        ImageView productImage = (ImageView) productStoreView.findViewById(R.id.iv_image);
        TextView nameText = (TextView) productStoreView.findViewById(R.id.tv_name);
        TextView priceText = (TextView) productStoreView.findViewById(R.id.tv_price);
        TextView colorText = (TextView) productStoreView.findViewById(R.id.tv_color);
        ImageView backImage = (ImageView) productStoreView.findViewById(R.id.iv_back);
        RelativeLayout selectCityLayout = (RelativeLayout) productStoreView.findViewById(R.id.rl_select_city);
        final ImageView selectCityImage = (ImageView) productStoreView.findViewById(R.id.iv_select_city_arrow);
        final RelativeLayout listCityLayout = (RelativeLayout) productStoreView.findViewById(R.id.rl_list_city);
        final ListView cityListView = (ListView) productStoreView.findViewById(R.id.lv_list_city);
        QuickIndexBar bar = (QuickIndexBar) productStoreView.findViewById(R.id.qucick_indexbar_city_goods_detail);
        RelativeLayout selectStoreLayout = (RelativeLayout) productStoreView.findViewById(R.id.rl_select_store);
        final ImageView selectStoreImage = (ImageView) productStoreView.findViewById(R.id.iv_select_store_arrow);
        final RelativeLayout listStoreLayout = (RelativeLayout) productStoreView.findViewById(R.id.rl_list_store);
        final ListView storeListView = (ListView) productStoreView.findViewById(R.id.lv_list_store);
        TextView commitText = (TextView) productStoreView.findViewById(R.id.tv_commit);

        // buildCityList replaces both lists right after this, so the index letters and cities
        // always come from the latest store response.
        if (cityLetters != null && cityLetters.size() > 0) {
            cityLetters.clear();
        }
        buildCityList();
        bar.setLETTERS(cityLetters.toArray(new String[cityLetters.size()]));

        ImageLoader.getInstance().displayImage(productStoreData.getProduct_info().getThumb(), productImage);

        nameText.setText(productStoreData.getProduct_info().getGood_name());
        // Uses mobile_price when present, otherwise product_price, times the current quantity,
        // e.g. "¥ 99 * 2".
        if (TextUtils.isEmpty(productStoreData.getProduct_info().getMobile_price())) {
            priceText.setText("¥ " + productStoreData.getProduct_info().getProduct_price() + " * " + selectedQuantity);
        } else {
            priceText.setText("¥ " + productStoreData.getProduct_info().getMobile_price() + " * " + selectedQuantity);
        }
        StringBuilder propertiesSku = new StringBuilder();

        // Attribute text comes from the detail data's current sku, not from the store response,
        // e.g. "Color:Red Size:M ".
        for (int i = 0; i < goodsDetailData.getSku().getCurrent().getAttr().size(); i++) {
            String attr_name = goodsDetailData.getSku().getCurrent().getAttr().get(i).getAttr_name();
            String attr_val = goodsDetailData.getSku().getCurrent().getAttr().get(i).getAttr_val();
            propertiesSku.append(attr_name + ":" + attr_val + " ");
        }

        colorText.setText(propertiesSku.toString());
        // After a city pick the reload recreates citySorts, so the saved index is used to mark
        // that city checked again.
        if (selectedCityIndex != -1) {
            citySorts.get(selectedCityIndex).setIsChecked(true);
        }
        cityAdapter = new CitySortAdapter(this, citySorts);
        storeAdapter = new GoodsDetailStoreAdapter(this, productStoreData.getStore_list());

        cityListView.setAdapter(cityAdapter);
        storeListView.setAdapter(storeAdapter);

        // With no city chosen the city list is shown; otherwise the visibility set by the city tap
        // (store list open) is kept.
        if (selectedCityIndex == -1) {
            listCityLayout.setVisibility(View.VISIBLE);
            listStoreLayout.setVisibility(View.GONE);
        }

        productStoreDialog.setContentView(productStoreView);
        productStoreDialog.show();

        // Jumps the city list to the first city whose first letter matches the touched index
        // letter.
        bar.setOnLetterChangedListener(new QuickIndexBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String in_letter) {
                for (int i = 0; i < citySorts.size(); i++) {
                    if (TextUtils.equals(in_letter, citySorts.get(i).getFirstletter() + "")) {
                        cityListView.setSelection(i);
                        break;
                    }
                }
            }

            @Override
            public void onNoLetterSelected() {

            }
        });

        // Marks only the tapped city as checked, remembers its index and reloads stores for its
        // region; the response reopens this dialog with the store list showing.
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < citySorts.size(); i++) {
                    if (i == position) {
                        citySorts.get(i).setIsChecked(true);
                        selectedCityIndex = i;
                    } else {
                        citySorts.get(i).setIsChecked(false);
                    }
                }

                String regionId = citySorts.get(position).getRegion_id();
                cityLetters.clear();
                loadProductStoreList(productId, regionId);

                listCityLayout.setVisibility(View.GONE);
                listStoreLayout.setVisibility(View.VISIBLE);
                selectCityImage.setImageResource(R.mipmap.common_down);
                selectStoreImage.setImageResource(R.mipmap.common_up);
            }
        });

        // Single selection: only the tapped store is marked selected, and the adapter is given the
        // list again to redraw.
        storeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < productStoreData.getStore_list().size(); i++) {
                    if (position == i) {
                        productStoreData.getStore_list().get(i).setSelected(true);
                    } else {
                        productStoreData.getStore_list().get(i).setSelected(false);
                    }
                }
                storeAdapter.setData(productStoreData.getStore_list());
            }
        });

        // The two header rows toggle which list is open and flip the arrow icons to match; exactly
        // one list is visible after either tap.
        selectCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listCityLayout.getVisibility() == View.VISIBLE) {
                    listCityLayout.setVisibility(View.GONE);
                    listStoreLayout.setVisibility(View.VISIBLE);
                    selectCityImage.setImageResource(R.mipmap.common_down);
                    selectStoreImage.setImageResource(R.mipmap.common_up);
                } else {
                    listCityLayout.setVisibility(View.VISIBLE);
                    listStoreLayout.setVisibility(View.GONE);
                    selectCityImage.setImageResource(R.mipmap.common_up);
                    selectStoreImage.setImageResource(R.mipmap.common_down);
                }
            }
        });

        selectStoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listStoreLayout.getVisibility() == View.VISIBLE) {
                    listCityLayout.setVisibility(View.VISIBLE);
                    listStoreLayout.setVisibility(View.GONE);
                    selectCityImage.setImageResource(R.mipmap.common_up);
                    selectStoreImage.setImageResource(R.mipmap.common_down);
                } else {
                    listCityLayout.setVisibility(View.GONE);
                    listStoreLayout.setVisibility(View.VISIBLE);
                    selectCityImage.setImageResource(R.mipmap.common_down);
                    selectStoreImage.setImageResource(R.mipmap.common_up);
                }
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productStoreDialog.dismiss();
            }
        });

        // Applies the selected store: storeOffId becomes its id, the shipping line gets its title,
        // and the adapter redraws; with no store selected nothing happens and the dialog stays
        // open.
        commitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<GoodDetailProductStoreData.StoreList> list = productStoreData.getStore_list();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelected()) {
                        storeOffId = list.get(i).getStore_id();
                        goodsDetailData.getGoods_info().setSend_store(list.get(i).getTitle() + "发货");
                        detailAdapter.setGoodsDetail(goodsDetailData);
                        productStoreDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Flattens the grouped cities: each group adds its letter once to cityLetters and one CitySort
     * per child, e.g. groups A (2 cities) and B (1 city) give letters [A, B] and three CitySort
     * entries.
     */
    private void buildCityList() {
        citySorts = new ArrayList<>();
        cityLetters = new ArrayList<>();

        List<GoodDetailProductStoreData.Screencity> screencities = productStoreData.getScreencity();

        for (int i = 0; i < screencities.size(); i++) {
            GoodDetailProductStoreData.Screencity screencity = screencities.get(i);
            String letter = screencity.getFirst_name();
            cityLetters.add(letter);
            List<GoodDetailProductStoreData.Screencity.Child> children = screencity.getChild();

            for (int j = 0; j < children.size(); j++) {
                GoodDetailProductStoreData.Screencity.Child child = children.get(j);
                String cityName = child.getCity();
                String regionName = child.getRegion_name();
                citySorts.add(new CitySort(letter, cityName, regionName));
            }

        }
    }

    /**
     * Lists the goods_info promote entries; tapping one opens its spec_url in the web view with an
     * empty title and closes the dialog.
     */
    private void showActivityDialog() {
        if (activityDialog == null) {
            activityDialog = new CommonDialog(this);
        }
        View activityView = View.inflate(this, R.layout.new_good_detail_activity_dialog, null);
        ImageView closeImage = (ImageView) activityView.findViewById(R.id.iv_activity_close);
        RelativeLayout layoutParent = (RelativeLayout) activityView.findViewById(R.id.rl_layout);
        ListView activityListView = (ListView) activityView.findViewById(R.id.lv_activity);
        TextView cancelText = (TextView) activityView.findViewById(R.id.tv_activity_cancel);

        GoodsDetailPromoteDialogAdapter activityAdapter = new GoodsDetailPromoteDialogAdapter(this,
                goodsDetailData.getGoods_info().getPromote());
        activityListView.setAdapter(activityAdapter);

        activityDialog.setContentView(activityView);
        activityDialog.show();

        activityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String href = goodsDetailData.getGoods_info().getPromote().get(position).getSpec_url();
                UrlManager.getInstance().handlerUrlDataWebView(href, "");
                activityDialog.dismiss();
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityDialog.dismiss();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityDialog.dismiss();
            }
        });

        layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityDialog.dismiss();
            }
        });
    }

    /**
     * Shows the five-lous list from request 4; its stages button checks the five-lous status
     * (request 8), whose handler can close this dialog.
     */
    private void showFiveLousDialog() {
        if (fiveLousDialog == null) {
            fiveLousDialog = new CommonDialog(this);
        }
        View fiveLousView = View.inflate(this, R.layout.new_good_detail_five_lous_dialog, null);
        ImageView closeImage = (ImageView) fiveLousView.findViewById(R.id.iv_close);
        RelativeLayout layoutParent = (RelativeLayout) fiveLousView.findViewById(R.id.rl_layout);
        ListView fiveLousListView = (ListView) fiveLousView.findViewById(R.id.lv_five_lous);
        TextView stagesText = (TextView) fiveLousView.findViewById(R.id.tv_stages);

        FiveLousMoreAdapter fiveLousMoreAdapter;
        if (fiveLousList != null && fiveLousList.size() > 0) {
            fiveLousMoreAdapter = new FiveLousMoreAdapter(this, fiveLousList);
            fiveLousListView.setAdapter(fiveLousMoreAdapter);
        }

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fiveLousDialog.dismiss();
            }
        });

        stagesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFiveLousStatus();
            }
        });

        layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fiveLousDialog.dismiss();
            }
        });

        fiveLousDialog.setContentView(fiveLousView);
        fiveLousDialog.show();
    }

    /**
     * Lists the service entries from request 5 on a reused dialog with a fresh view.
     */
    private void showServiceDialog() {
        if (serviceDialog == null) {
            serviceDialog = new CommonDialog(this);
        }
        View serviceView = View.inflate(this, R.layout.new_good_detail_service_explain_dialog, null);
        ImageView closeImage = (ImageView) serviceView.findViewById(R.id.iv_service_close);
        RelativeLayout layoutParent = (RelativeLayout) serviceView.findViewById(R.id.rl_layout);
        ListView serviceListView = (ListView) serviceView.findViewById(R.id.lv_service);
        TextView cancelText = (TextView) serviceView.findViewById(R.id.tv_service_cancel);

        GoodsDetailServiceAdapter serviceAdapter;
        serviceAdapter = new GoodsDetailServiceAdapter(this, serviceInfoList);
        serviceListView.setAdapter(serviceAdapter);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceDialog.dismiss();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceDialog.dismiss();
            }
        });

        layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceDialog.dismiss();
            }
        });

        serviceDialog.setContentView(serviceView);
        serviceDialog.show();
    }

    /**
     * Parameter list built from para_arr, where each entry is split on the full-width colon "：".
     */
    private void showProductParamDialog() {
        if (productParamDialog == null) {
            productParamDialog = new CommonDialog(this);
        }
        View paramView = View.inflate(this, R.layout.new_good_detail_product_parma_dialog, null);

        ImageView closeImage = (ImageView) paramView.findViewById(R.id.iv_close);
        TextView cancelText = (TextView) paramView.findViewById(R.id.tv_cancel);
        RelativeLayout layoutParent = (RelativeLayout) paramView.findViewById(R.id.rl_layout);
        ListView paramListView = (ListView) paramView.findViewById(R.id.lv_list);

        ProductParamAdapter productParamAdapter;
        List<ProductParmaData> parmaDataList = new ArrayList<>();
        for (int i = 0; i < goodsDetailData.getPara_arr().size(); i++) {
            ProductParmaData parmaData = new ProductParmaData();
            String parmaStr = goodsDetailData.getPara_arr().get(i);
            // Part before the colon becomes the title and the part after it the description, e.g.
            // "Material：Cotton" gives "Material" and "Cotton"; any later parts are dropped.
            String[] parmaStrs = parmaStr.split("：");
            parmaData.setTitle(parmaStrs[0]);
            parmaData.setDes(parmaStrs[1]);
            parmaDataList.add(parmaData);
        }
        productParamAdapter = new ProductParamAdapter(this, parmaDataList);
        paramListView.setAdapter(productParamAdapter);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productParamDialog.dismiss();
            }
        });

        layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productParamDialog.dismiss();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productParamDialog.dismiss();
            }
        });
        productParamDialog.setContentView(paramView);
        productParamDialog.show();
    }

    /**
     * Colour/size picker: it renders skuData, reports variant and quantity changes back into
     * productId and selectedQuantity, and its commit button starts the can-buy check that leads to
     * addToCart.
     */
    private void showColorSizeDialog() {
        if (colorSizeDialog == null) {
            colorSizeDialog = new CommonDialog(this);
        }
        // The content view is inflated once and reused, so a variant pick that reloads the sku
        // redraws the same dialog in place.
        if (colorSizeDialogView == null) {
            colorSizeDialogView = View.inflate(this, R.layout.new_good_detail_color_and_size_dialog, null);
        }

        ImageView productImage = (ImageView) colorSizeDialogView.findViewById(R.id.iv_image);
        TextView nameText = (TextView) colorSizeDialogView.findViewById(R.id.tv_name);
        TextView priceText = (TextView) colorSizeDialogView.findViewById(R.id.tv_price);
        TextView colorSizeText = (TextView) colorSizeDialogView.findViewById(R.id.tv_color_and_size);
        ImageView backImage = (ImageView) colorSizeDialogView.findViewById(R.id.iv_back);
        ListView skuListView = (ListView) colorSizeDialogView.findViewById(R.id.lv_list);
        TextView commitText = (TextView) colorSizeDialogView.findViewById(R.id.tv_commit);
        RelativeLayout layoutParent = (RelativeLayout) colorSizeDialogView.findViewById(R.id.rl_layout);

        ImageLoader.getInstance().displayImage(skuData.getGood_info().getThumb(), productImage);

        nameText.setText(skuData.getGood_info().getSku_title());
        priceText.setText("¥ " + skuData.getGood_info().getShow_price() + " * " + selectedQuantity);

        // Rebuilds the chosen-attribute text from the sku's current list, e.g. attributes
        // Color=Red and Size=M give "Color:Red Size:M ".
        if (skuData.getSku() != null) {
            selectedSkuText = new StringBuilder();
            for (int i = 0; i < skuData.getSku().getCurrent().size(); i++) {
                String skuName = skuData.getSku().getCurrent().get(i).getAttr_name();
                String skuValue = skuData.getSku().getCurrent().get(i).getAttr_val();
                selectedSkuText.append(skuName + ":" + skuValue + " ");
            }
            colorSizeText.setText(selectedSkuText.toString());
        }

        // The adapter gets the sku tree, stock count, current quantity and the size-chart images,
        // and reports back through the listener below.
        SkuAttrsAdapter skuAttrsAdapter = new SkuAttrsAdapter(this, skuData.getSku(), skuData.getProduct_number(),
                selectedQuantity, goodsDetailData.getCata_thumb_new());
        skuListView.setAdapter(skuAttrsAdapter);
        skuAttrsAdapter.setSkuListener(new SkuAttrsAdapter.SkuListener() {
            @Override
            public void onAttrSelected(String product_id) {
                // A variant pick replaces productId and reloads the sku, whose response redraws
                // this dialog for the new variant.
                productId = product_id;
                loadSkuDetail();
            }

            @Override
            public void onNumberChanged(int number) {
                selectedQuantity = number;
            }

            @Override
            public void onSizeGuideClick() {
                showSizeImageDialog();
            }
        });

        // Checked in order: out of stock (product_number "0"), then status not "1", then gift "1";
        // each of these greys the button and adds no click handler, and only the last branch makes
        // it start checkCanBuy.
        if ("0".equals(goodsDetailData.getGoods_info().getProduct_number())) {
            commitText.setText("已售罄");
            commitText.setBackgroundResource(R.drawable.textview_border_gray);
            commitText.setTextColor(Color.parseColor("#333333"));
        } else if (!"1".equals(goodsDetailData.getGoods_info().getStatus())) {
            commitText.setText("已下架");
            commitText.setBackgroundResource(R.drawable.textview_border_gray);
            commitText.setTextColor(Color.parseColor("#333333"));
        } else if ("1".equals(goodsDetailData.getGoods_info().getIs_gift())) {
            commitText.setText("非卖品");
            commitText.setBackgroundResource(R.drawable.textview_border_gray);
            commitText.setTextColor(Color.parseColor("#333333"));
        } else {
            commitText.setText("加入购物袋");
            commitText.setBackgroundResource(R.drawable.textview_border);
            commitText.setTextColor(Color.parseColor("#ffffff"));
            commitText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkCanBuy();
                }
            });
        }

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorSizeDialog.dismiss();
            }
        });

        // On close, the detail row shows the chosen attributes and quantity, e.g. "已选: Color:Red
        // 数量:2".
        colorSizeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (skuData.getSku() != null) {
                    detailAdapter.setSizeText("已选: " + selectedSkuText.toString() + " 数量:" + selectedQuantity);
                }
            }
        });

        layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorSizeDialog.dismiss();
            }
        });

        colorSizeDialog.setContentView(colorSizeDialogView);
        colorSizeDialog.show();
    }

    /**
     * Full-screen pager over cata_thumb_new (the size-chart images); each view is reset on a page
     * change and a tap closes it.
     */
    private void showSizeImageDialog() {
        if (sizeImageDialog == null) {
            sizeImageDialog = new Dialog(NewGoodDetailsActivity.this, R.style.MyDialogStyle);
        }
        View sizeImageView = View.inflate(this, R.layout.new_good_detail_size_image_dialog, null);

        ViewPager viewPager = (ViewPager) sizeImageView.findViewById(R.id.vp_pager);
        final TextView limitText = (TextView) sizeImageView.findViewById(R.id.tv_limit);
        // Always opens on the first image, so the counter starts at "1/" followed by the image
        // count.
        limitText.setText("1" + File.separator + goodsDetailData.getCata_thumb_new().size());

        final List<PinchImageView> pinchImageViews = new ArrayList<>();
        for (int i = 0; i < goodsDetailData.getCata_thumb_new().size(); i++) {
            pinchImageViews.add(new PinchImageView(this));
        }
        final ZoomSizeImageViewPagerAdapter sizeImageAdapter = new ZoomSizeImageViewPagerAdapter(this,
                goodsDetailData.getCata_thumb_new(), pinchImageViews);

        viewPager.setAdapter(sizeImageAdapter);
        viewPager.setCurrentItem(0);

        sizeImageAdapter.setListener(new ZoomSizeImageViewPagerAdapter.PageTapListener() {
            @Override
            public void onImageTap() {
                sizeImageDialog.dismiss();
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < pinchImageViews.size(); i++) {
                    pinchImageViews.get(i).reset();
                }
                limitText.setText((position + 1) + File.separator + goodsDetailData.getCata_thumb_new().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        sizeImageDialog.setContentView(sizeImageView);
        Window dialogWindow = sizeImageDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        sizeImageDialog.show();
    }


    /**
     * Created as the activity is constructed, so its messages run on the main thread; response
     * callbacks post here and this switch opens the dialogs and binds the list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_RECOMMEND_LOADED:
                    loadRecommend();
                    break;

                // Both detail and recommend data are present here; the gallery and store header
                // are bound to the list first.
                case MSG_DETAIL_LOADED:
                    detailListView.bindData(goodsDetailData.getGoods_gallery(), goodsDetailData.getGoods_info().getStore_info());
                    // The adapter is built only the first time; later passes reattach the existing
                    // adapter instead of building a new one.
                    if (detailAdapter == null) {
                        detailAdapter = new GoodDetailAdapter(NewGoodDetailsActivity.this,
                                goodsDetailData, recommendData);
                    }
                    detailListView.setAdapter(detailAdapter);
                    detailAdapter.setListener(NewGoodDetailsActivity.this);

                    break;

                case MSG_SHOW_PRODUCT_STORE:
                    showProductStoreDialog();
                    break;

                case MSG_SHOW_FIVE_LOUS:
                    showFiveLousDialog();
                    break;

                case MSG_SHOW_SERVICE:
                    showServiceDialog();
                    break;

                case MSG_SHOW_COLOR_SIZE:
                    showColorSizeDialog();
                    break;

                // canBuyState of 1 continues to addToCart; any other value shows a failure toast
                // and closes the colour/size dialog.
                case MSG_ADD_TO_CART:
                    if (canBuyState == 1) {
                        addToCart();
                    } else {
                        LoadingDialogUtil.showToast(NewGoodDetailsActivity.this, "加入购物车失败");
                        colorSizeDialog.dismiss();
                    }
                    break;

                case MSG_SHOW_TAX_FEE:
                    showYouShuiFeiDialog();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
