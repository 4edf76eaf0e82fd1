/*
 * Shows one store's detail page. onCreate reads the store id and the caller's coordinates from the
 * intent and posts a detail request. The response is stored in storeDetailData, and an empty
 * message to the main-thread handler then draws it: the handler copies the product, promotion and
 * category lists, bindStoreViews wires the header, sections and click targets, and initView builds
 * one StoreClassifyFragment tab per category. A sign-in broadcast sends the same request again,
 * while sign-out only clears the collected mark. The onClick switch handles back, sharing, the map
 * screen, booking and collecting, and the phone dialog places a call once CALL_PHONE is granted.
 */
package com.telveno.android.presenter.activity.commodity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.AppUtil;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PermissionHelper;
import com.telveno.android.component.customview.MyListView;
import com.telveno.android.component.customview.ObservableScrollView;
import com.telveno.android.component.customview.WrapContentViewPager;
import com.telveno.android.component.slindingview.PagerSlidingTab;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.StoreDetailData;
import com.telveno.android.model.commodity.StoreDetailParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.book.StoreBookActivity;
import com.telveno.android.presenter.activity.member.LoginActivity;
import com.telveno.android.presenter.fragment.commodity.StoreClassifyFragment;
import com.telveno.android.viewadapter.commodity.BrandDefaultAdapter;
import com.telveno.android.viewadapter.commodity.RecommendProductAdapter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 精品店详情ui界面
 */
public class StoreDetailActivity extends BaseActivity implements View.OnClickListener, RequestListener {
    private PagerSlidingTab mPagerSlidingTab;//切换栏
    private WrapContentViewPager mViewPager;//切换栏下的viewpager
    private RelativeLayout backButton;
    /**
     * Store id taken from the launching intent; it is sent with both detail requests and with the
     * collect and uncollect calls.
     */
    private String store_id;
    private TextView brandNameView, eventDetailView;
    private ImageView shareButton, collectButton;
    private ImageView mapAddressButton, mapPhoneButton;
    /**
     * Last parsed response. It stays null until a success callback brings a non-null result, and
     * the handler treats null as "no store to show".
     */
    private StoreDetailData storeDetailData;
    private LinearLayout storeDetailLayout, bottomLayout;
    /**
     * The handler replaces these lists with the ones from the response, so they can become null
     * when a getter returns null; the null checks in the handler and bindStoreViews rely on that.
     */
    private List<StoreDetailData.NewStoreProductsBean> new_store_products = new ArrayList<>();
    private List<StoreDetailData.RecommendStoreProductsBean> recommend_store_products = new ArrayList<>();
    private StoreDetailData.StoreInfoBean storeInfo;
    private List<StoreDetailData.StoreCatasBean> store_catas = new ArrayList<>();
    private String brand_name;
    private List<StoreDetailData.ActivityPromoteBean> activity_promote = new ArrayList<>();
    /**
     * Caller's coordinates from the intent, forwarded unchanged with each detail request.
     */
    private String longitude, latitude;
    private Dialog serviceDialog;
    private View servicePhoneView;
    /**
     * Copied from storeInfo in bindStoreViews and written into the phone dialog each time it
     * opens.
     */
    private String storeTel;
    private TextView cancelCallView, callView, servicePhoneNumView;
    private TextView titleBrandView;
    private ImageView noAccentImage;
    private MyListView newProductsListView;
    private ImageView goTopButton;
    private ObservableScrollView scrollView;
    private Animation goTopEnterAnim;
    private Animation goTopOutAnim;
    private static SparseArray<Fragment> fragmentCache = new SparseArray<Fragment>();
    /**
     * Store coordinates and text copied from storeInfo in bindStoreViews; the map button passes
     * these, not the caller's longitude and latitude, to MapAddressInfoActivity.
     */
    private String location_lng, location_lag, store_title, address, business_hours;

    //消息Handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is not read, so any message redraws from whatever storeDetailData holds at
            // that moment.
            super.handleMessage(msg);
            // Null data after a finished request means there is nothing to show, so the else
            // branch swaps the content for the no-store view.
            if (storeDetailData != null) {
                storeDetailLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                storeInfo = storeDetailData.getStore_info();
                activity_promote = storeDetailData.getActivity_promote();
                new_store_products = (ArrayList) storeDetailData.getNew_store_products();
                recommend_store_products = (ArrayList) storeDetailData.getRecommend_store_products();
                store_catas = (ArrayList) storeDetailData.getStore_catas();

                if (new_store_products != null) {
                    Logger.logError("new_store_products", new_store_products.size() + "");
                }
                if (store_catas != null) {
                    Logger.logError("new_store_products", store_catas.size() + "");
                }

                // bindStoreViews reads storeInfo fields without null checks, so it runs only when
                // storeInfo exists.
                if (storeInfo != null) {
                    bindStoreViews();
                    LoadingDialog.hide();
                }
                // Runs even when storeInfo is null, so the category tabs can appear without the
                // store header.
                if (store_catas != null) {
                    initView();
                }
                // Only the string "1" marks the store as collected; "0", null or any other value
                // leaves the button unselected, and the collect click uses that selected state to
                // choose between adding and deleting.
                if ("1".equals(storeDetailData.getIs_collect())) {
                    collectButton.setSelected(true);
                } else {
                    collectButton.setSelected(false);
                }
            } else {
                storeDetailLayout.setVisibility(View.VISIBLE);
                showNoStoreView();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commodity_activity_storedetail_store);
        backButton = (RelativeLayout) findViewById(R.id.rl_back);
        storeDetailLayout = (LinearLayout) findViewById(R.id.ll_store_detail);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_store_detail_bottom);
        collectButton = (ImageView) findViewById(R.id.iv_collect_store_detail);
        backButton.setOnClickListener(this);
        // INVISIBLE keeps the layout's space while hiding it until the handler chooses between the
        // details and the no-store view.
        storeDetailLayout.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        store_id = getIntent().getStringExtra("store_id");
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        Log.d("StoreDetailActivity", "store_id----" + store_id + "longitude------" + longitude + "latitude----" + latitude);
        // region is passed as null; results come back through this activity's onRequestStart,
        // onRequestSuccess and onRequestError.
        requestStoreDetail(store_id, longitude, latitude, null);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(userStateReceiver, new IntentFilter("com.telveno.android.userchange"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(userStateReceiver);
    }

    /**
     * Signing in sends the detail request again so the reloaded is_collect replaces the current
     * one; signing out clears the collected mark locally without any request.
     */
    private BroadcastReceiver userStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing userState extra counts as false, which takes the sign-out branch.
            if (intent.getBooleanExtra("userState", false)) {
                requestStoreDetail(store_id, longitude, latitude, null);
            } else {
                if (storeDetailData != null) {
                    storeDetailData.setIs_collect("0");
                }
                collectButton.setSelected(false);
            }
        }
    };

    /**
     * Requires storeInfo to be non-null. Copies store fields for the map button and phone dialog,
     * shows or hides the promotion, booking, new and recommended sections, rebuilds the category
     * tabs, and only at the end attaches this activity as click listener to the header buttons.
     */
    private void bindStoreViews() {
        goTopButton = (ImageView) findViewById(R.id.iv_go_top);
        scrollView = (ObservableScrollView) findViewById(R.id.scroll_view);
        // Called before the anonymous listener below, because initGoTopAnimations ends by setting
        // this activity as the button's listener and the call right after replaces it.
        initGoTopAnimations();
        goTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls back to the top and plays the out animation, whose end hides the button.
                scrollView.smoothScrollTo(0, 0);
                goTopButton.startAnimation(goTopOutAnim);
            }
        });
        scrollView.setOnScrollListener(new ObservableScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
            }

            @Override
            public void onScrollStopped() {
            }

            @Override
            public void onScrolling() {
                // When the scroll view reports the new-products list as visible, the button is
                // shown; the enter animation starts only while the button is GONE, so repeated
                // scroll events do not restart it.
                if (scrollView.isChildVisible(newProductsListView)) {
                    if (goTopButton.getVisibility() == View.GONE)
                        goTopButton.startAnimation(goTopEnterAnim);
                    goTopShown = true;
                } else if (goTopShown) {
                    goTopButton.startAnimation(goTopOutAnim);
                }
            }
        });
        storeDetailLayout.setVisibility(View.VISIBLE);
        noAccentImage = (ImageView) findViewById(R.id.iv_store_no_accent);
        titleBrandView = (TextView) findViewById(R.id.tv_title_brand_store_detail);
        shareButton = (ImageView) findViewById(R.id.iv_share_store_detail);
        collectButton = (ImageView) findViewById(R.id.iv_collect_store_detail);
        brandNameView = (TextView) findViewById(R.id.tv_brandname_store_detial);
        mapPhoneButton = (ImageView) findViewById(R.id.iv_map_phone_store_detail);
        final TextView bookView = (TextView) findViewById(R.id.tv_book_store_detail);//到店预约
        // Attached before the is_bespeak check; setting a click listener makes a view clickable
        // again, so setClickable(false) below must follow it for booking to be disabled.
        bookView.setOnClickListener(this);
        eventDetailView = (TextView) findViewById(R.id.tv_event_detail);
        ImageView thumbView = (ImageView) findViewById(R.id.iv_thumb_store_detail);
        thumbView.setFocusable(true);
        thumbView.setFocusableInTouchMode(true);
        thumbView.requestFocus();
        brandNameView = (TextView) findViewById(R.id.tv_brandname_store_detial);
        // These copies back the map button and the phone dialog, so they reflect the most recent
        // bind.
        location_lng = storeInfo.getLocation_lng();
        location_lag = storeInfo.getLocation_lag();
        store_title = storeInfo.getTitle();
        address = storeInfo.getAddress();
        business_hours = storeInfo.getBusiness_hours();
        storeTel = storeInfo.getStore_tel();
        mapAddressButton = (ImageView) findViewById(R.id.iv_map_address_store_detail);
        mapPhoneButton = (ImageView) findViewById(R.id.iv_map_phone_store_detail);
        TextView distanceView = (TextView) findViewById(R.id.tv_distance_store_detail);
        TextView addressView = (TextView) findViewById(R.id.tv_address_store_detail);
        LinearLayout eventLayout = (LinearLayout) findViewById(R.id.ll_event_store_detail);
        LinearLayout eventPartLayout = (LinearLayout) findViewById(R.id.ll_event_part);
        LinearLayout sliderLayout = (LinearLayout) findViewById(R.id.ll_pager_sliding_store_detail);


        // Example: promotions named A and B give two single-line rows "· A" and "· B"; an empty or
        // null list hides both event layouts.
        if (activity_promote != null) {
            if (activity_promote.size() <= 0) {
                eventLayout.setVisibility(View.GONE);
                eventPartLayout.setVisibility(View.GONE);
            } else {
                eventLayout.setVisibility(View.VISIBLE);
                eventPartLayout.setVisibility(View.VISIBLE);
                eventPartLayout.removeAllViews();  // a reload (the sign-in broadcast) lists them anew
                for (int j = 0; j < activity_promote.size(); j++) {
                    String activity_name = activity_promote.get(j).getActivity_name();
                    TextView textView = new TextView(this);
                    textView.setText("· " + activity_name);
                    textView.setSingleLine();
                    textView.setPadding(10, 10, 0, 0);
                    textView.setTextColor(Color.rgb(9, 9, 9));
                    textView.setTextSize(getResources().getDimension(R.dimen.event_store_detail));
                    eventPartLayout.addView(textView);
                }
            }
        } else {
            eventLayout.setVisibility(View.GONE);
            eventPartLayout.setVisibility(View.GONE);
        }


        final LinearLayout noAccentLayout = (LinearLayout) findViewById(R.id.ll_store_no_accent);
        // "0" means booking is not offered: the button stays visible with a divider-colored
        // background and placeholder text; any other value, null included, enables booking.
        if ("0".equals(storeInfo.getIs_bespeak())) {
            noAccentLayout.setVisibility(View.VISIBLE);
            bookView.setVisibility(View.VISIBLE);
            bookView.setClickable(false);
            bookView.setFocusable(false);
            bookView.setBackgroundResource(R.color.view_divider);
            bookView.setText("接通中，敬请期待");
        } else {
            bookView.setVisibility(View.VISIBLE);
            bookView.setClickable(true);
            noAccentLayout.setVisibility(View.GONE);
            bookView.setText("到店预约");
        }
        addressView.setText(storeInfo.getAddress());

        // The literal-first equals calls are null-safe, so the null test can come last. Example:
        // "3.5" shows "【 3.5km 】", while "", "0" or null falls back to the city name, as "【 city
        // 】".
        if (!"".equals(storeInfo.getAway_from()) && !"0".equals(storeInfo.getAway_from()) && storeInfo.getAway_from() != null) {
            distanceView.setText("【 " + storeInfo.getAway_from() + "km 】");
        } else {
            distanceView.setText("【 " + storeInfo.getCity_name() + " 】");
        }
        // Overwritten two lines later by the store title, which is what the view ends up showing.
        brandNameView.setText(brand_name);
        // ImageLoader loads the thumbnail asynchronously using the shared basic display options.
        ImageLoader.getInstance().displayImage(storeInfo.getStore_thumb(), thumbView, DisplayOptions.displayOptionsBasic, null);
        brandNameView.setText(storeInfo.getTitle());
        LinearLayout recommendLayout = (LinearLayout) findViewById(R.id.ll_recommend_store_detial);
        LinearLayout newLayout = (LinearLayout) findViewById(R.id.ll_new_store_detial);
        // newProductsListView is assigned only in this branch; the scroll listener above compares
        // it against the scroll view.
        if (new_store_products != null) {
            newLayout.setVisibility(View.VISIBLE);
            Logger.logError("new_store_products", new_store_products.size() + "");
            newProductsListView = (MyListView) findViewById(R.id.gridview_store_new);
            BrandDefaultAdapter adapter = new BrandDefaultAdapter(this, new_store_products);
            newProductsListView.setAdapter(adapter);
        } else {
            newLayout.setVisibility(View.GONE);
        }

        if (recommend_store_products != null) {
            recommendLayout.setVisibility(View.VISIBLE);
            MyListView listView = (MyListView) findViewById(R.id.gridview_store_recommend);
            RecommendProductAdapter adapter = new RecommendProductAdapter(this, recommend_store_products);
            listView.setAdapter(adapter);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
        // Builds the category tabs again once the header has been bound.
        if (store_catas != null) {
            sliderLayout.setVisibility(View.VISIBLE);
            initView();
        }

        // Because these listeners are attached only here, before the first bind only the back
        // button set in onCreate responds to taps.
        TextView flagshipDetailView = (TextView) findViewById(R.id.tv_flagship_store_detail);
        flagshipDetailView.setOnClickListener(this);
        mapPhoneButton.setOnClickListener(this);
        eventDetailView.setOnClickListener(this);
        noAccentImage.setOnClickListener(this);
        mapAddressButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        brandNameView.setOnClickListener(this);
    }

    /**
     * Creates a new StoreCatasPagerAdapter over store_catas with the support FragmentManager, sets
     * it on the pager and then binds the tab strip to that pager. Callers check store_catas for
     * null first, because the adapter's getCount reads its size.
     */
    public void initView() {
        mPagerSlidingTab = (PagerSlidingTab)

                findViewById(R.id.pst_tabs_store_detail);
        mPagerSlidingTab.setShouldExpand(true);
        mViewPager = (WrapContentViewPager)

                findViewById(R.id.vp_content_store_detail);
        StoreCatasPagerAdapter fragmentPagerAdapter = new StoreCatasPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(fragmentPagerAdapter);

        mPagerSlidingTab.setViewPager(mViewPager);

    }

    /**
     * Posts to GoodStoreDetail with request code 0; StoreDetailParser turns the reply into a
     * Result whose data onRequestSuccess casts to StoreDetailData.
     */
    private void requestStoreDetail(String store, String longitude, String latitude, String region) {
        RequestManager request = RequestManager.getInstance();
        RequestParams param = RequestParameterFactory.getInstance().withCataLocation(store, longitude, latitude, region);
        request.request(0, "post", ApiEndpoints.GoodStoreDetail, param, new StoreDetailParser(), this);
    }

    @Override
    public void onRequestStart(int requestCode) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
        // A null result keeps the previous storeDetailData, so a reload redraws the old data,
        // while a first load leaves it null and ends on the no-store view.
        if (result != null) {
            Log.d("StoreDetailActivity", result.getResult_code() + "------" + result.getResult_msg() + "------" + result.getData());
            storeDetailData = (StoreDetailData) result.getData();
        }
        // Drawing goes through the handler, so it runs as a queued message on the main thread.
        handler.sendEmptyMessage(0);
        LoadingDialog.hide();
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        LoadingDialog.hide();
        // An error triggers drawing only while nothing has loaded, so a failed first load shows
        // the no-store view and a failed reload leaves the current page untouched.
        if (storeDetailData == null) {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * 判断位置信息服务是否开启
     *
     * @param context
     * @return true 表示开启
     */
    public static final boolean isLocationEnabled(Context context) {
        // Returns true when either the GPS or the network provider is enabled; with both off the
        // map button shows a toast instead of opening the map.
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_event_detail:
                Intent intent = new Intent(this, StoreEventDetailActivity.class);
                Bundle bundle = new Bundle();
                // The whole response is sent as a Serializable inside a Bundle under "bundle1";
                // the booking screen receives it under "bundle" instead.
                bundle.putSerializable("storeDetailData", storeDetailData);
                intent.putExtra("bundle1", bundle);
                startActivity(intent);
                break;
            case R.id.iv_map_address_store_detail:
                if (isLocationEnabled(this)) {
                    intent = new Intent(this, MapAddressInfoActivity.class);
                    intent.putExtra("longitude", location_lng);
                    intent.putExtra("latitude", location_lag);
                    intent.putExtra("store_title", store_title);
                    intent.putExtra("address", address);
                    intent.putExtra("business_hours", business_hours);
                    startActivity(intent);
                    Logger.logError("StoreDetailActivity---1157", "longitude------" + location_lng + "----latitude--------" + location_lag);
                } else {
                    LoadingDialogUtil.showToast(this, "请开启定位服务");
                }
                break;
            case R.id.iv_map_phone_store_detail:
                showServicePhoneDialog();
                break;
            case R.id.iv_share_store_detail:
                // Example: with store id 25 the shared link is ApiEndpoints.HOST followed by
                // "store/detail/25". storeInfo is non-null here because this listener is attached
                // only in bindStoreViews.
                String share_url = ApiEndpoints.HOST + "store/detail/" + storeInfo.getStore_id();
                ShareDialog.showShareDialog(this, storeInfo.getShare_content(), storeInfo.getTitle(), storeInfo.getStore_thumb(), share_url);
                Logger.logError("StoreDetailActivity", storeInfo.getTitle());
                break;
            case R.id.iv_collect_store_detail:
                // Nothing happens when the callback reports no login; otherwise a selected button
                // sends a delete and an unselected one sends an add.
                LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
                    @Override
                    public void onLogin(boolean isLogin) {
                        if (isLogin) {
                            if (collectButton.isSelected()) {
                                RequestApi.deleteCollected(store_id, "store", new RequestListener() {
                                    @Override
                                    public void onRequestStart(int requestCode) {
                                        LoadingDialog.show();
                                    }

                                    @Override
                                    public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
                                        // Deletion counts only when the result code is "ok"; the
                                        // broadcast then carries store_is_collect false, with the
                                        // store id under the key "stoerId" exactly as written.
                                        if (result.getResult_code().equals("ok")) {
                                            LoadingDialogUtil.showToast(StoreDetailActivity.this, "取消收藏成功");
                                            collectButton.setSelected(false);
                                            Intent intent = new Intent("com.telveno.android.store.collect");
                                            intent.putExtra("stoerId", store_id);
                                            intent.putExtra("store_is_collect", false);
                                            sendBroadcast(intent);
                                        }
                                        LoadingDialog.hide();
                                    }

                                    @Override
                                    public void onRequestError(int requestCode, Throwable error) {
                                        LoadingDialog.hide();
                                    }
                                });
                            } else {
                                RequestApi.storeCollection(store_id, new RequestListener() {
                                    @Override
                                    public void onRequestStart(int requestCode) {
                                        LoadingDialog.show();
                                    }

                                    @Override
                                    public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
                                        // Any success callback is treated as collected here; the
                                        // result code is not checked on this path.
                                        LoadingDialogUtil.showToast(StoreDetailActivity.this, "收藏成功");
                                        collectButton.setSelected(true);
                                        Intent intent = new Intent("com.telveno.android.store.collect");
                                        intent.putExtra("stoerId", store_id);
                                        intent.putExtra("store_is_collect", true);
                                        sendBroadcast(intent);
                                        LoadingDialog.hide();
                                    }

                                    @Override
                                    public void onRequestError(int requestCode, Throwable error) {
                                        LoadingDialogUtil.showToast(StoreDetailActivity.this, "收藏失败");
                                        LoadingDialog.hide();
                                    }
                                });
                            }
                        }
                    }
                });
                break;
            case R.id.tv_brandname_store_detial:
                // Only reloads activity_promote from the response; no view is changed.
                activity_promote = storeDetailData.getActivity_promote();
                break;
            case R.id.tv_flagship_store_detail:
                intent = new Intent(this, FlagShipActivity.class);
                // The response's mb_page_id is passed to the flagship screen under "pid".
                intent.putExtra("pid", storeDetailData.getMb_page_id());
                startActivity(intent);
                break;
            case R.id.tv_book_store_detail:
                AppUtil.checkLoginState(StoreDetailActivity.this, new AppUtil.LoginStateCallback() {
                    @Override
                    public void callBackString(String string) {
                        // Only the exact string "true" opens booking with the response in a Bundle
                        // under "bundle"; any other string opens the login screen.
                        if (string.equals("true")) {
                            Intent intent = new Intent(StoreDetailActivity.this, StoreBookActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("storeDetailData", storeDetailData);
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(StoreDetailActivity.this, LoginActivity.class));
                        }
                    }
                });
                break;
            // cancelCallView gets this activity as its listener in showServicePhoneDialog, so
            // serviceDialog has been created by the time this case runs.
            case R.id.tv_cancle_service_phone:
                serviceDialog.dismiss();
                break;
            case R.id.tv_calls_service_phone:
                Logger.logDebug("devlog", "授权");
                break;
        }
    }

    /**
     * Dials the number currently shown in the dialog, trimmed. ACTION_CALL starts the call
     * directly, and if CALL_PHONE is not granted at this moment nothing happens; it is reached
     * from the granted callback.
     */
    private void callStorePhone() {
        String servicePhoneNum = servicePhoneNumView.getText().toString().trim();
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhoneNum));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        }
    }

    /**
     * 显示电话拨打提示dialog
     */
    private void showServicePhoneDialog() {
        // The view and its listeners are created on the first opening only and reused afterwards;
        // the number text is refreshed on every call because storeTel can change after a reload.
        if (servicePhoneView == null) {
            servicePhoneView = View.inflate(this, R.layout.dailog_service_phone, null);
            cancelCallView = (TextView) servicePhoneView.findViewById(R.id.tv_cancle_service_phone);
            callView = (TextView) servicePhoneView.findViewById(R.id.tv_calls_service_phone);
            servicePhoneNumView = (TextView) servicePhoneView.findViewById(R.id.tv_service_phone_num);
            cancelCallView.setTextColor(this.getResources().getColor(R.color.textview_select));
            callView.setTextColor(this.getResources().getColor(R.color.textview_select));
            callView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Granted places the call and then closes the dialog; denied shows a toast
                    // with the settings path and closes it too.
                    PermissionHelper.requestPermission(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            callStorePhone();
                            serviceDialog.dismiss();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            LoadingDialogUtil.showToast(StoreDetailActivity.this, "请你设置打电话权限：路径：设置-->应用-->示例应用-->权限-->打电话");
                            serviceDialog.dismiss();
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                            Logger.logDebug("devlog", "ok");
                            // Continuing the token lets the system permission prompt appear
                            // without a custom rationale screen.
                            token.continuePermissionRequest();
                        }
                    }, Manifest.permission.CALL_PHONE);
                }
            });
            cancelCallView.setOnClickListener(this);
        }
        servicePhoneNumView.setText(storeTel);
        // The dialog is created once and reused, so the same instance is the one dismissed by the
        // cancel case and the permission callbacks.
        if (serviceDialog == null) {
            serviceDialog = new Dialog(this, R.style.StyleLogoutDialog);
        }
        // WRAP_CONTENT with CENTER gives a centered dialog sized to its layout; these are
        // reapplied on every opening.
        serviceDialog.setContentView(servicePhoneView);
        Window window = serviceDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // Skips show when the dialog is already visible, so a second tap on the phone button does
        // nothing extra.
        if (!serviceDialog.isShowing()) {
            serviceDialog.show();
        }
    }

    /**
     * Pages mirror store_catas at the moment they are queried, so count and titles follow the
     * field. FragmentStatePagerAdapter destroys off-screen fragments and calls getItem again when
     * a page returns. Example: three categories give three tabs, and position 1 becomes a
     * StoreClassifyFragment holding the second category's cata_id.
     */
    class StoreCatasPagerAdapter extends FragmentStatePagerAdapter {

        public StoreCatasPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        public Fragment createFragment(int position) {
            StoreClassifyFragment fragment = new StoreClassifyFragment();
            Bundle b = new Bundle();
            // The fragment learns its category only through this int argument under "cata_id".
            b.putInt("cata_id", store_catas.get(position).getCata_id());
            fragment.setArguments(b);
            return fragment;
        }

        @Override
        public int getCount() {
            return store_catas.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return store_catas.get(position).getCata_name();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the loading dialog whenever the page stops, so it does not stay up after the
        // activity leaves the screen.
        LoadingDialog.hide();
    }

    private void showNoStoreView() {
        // Drops every child of the content layout and inserts the no-store view in their place;
        // tapping its text closes the activity.
        storeDetailLayout.removeAllViews();
        View view = View.inflate(this, R.layout.commodity_no_store_view, null);
        TextView noStoreView = (TextView) view.findViewById(R.id.tv_no_store_view);
        noStoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        storeDetailLayout.addView(view);
    }

    /**
     * True while the go-top button is shown or entering; onScrolling reads it, and the out
     * animation clears it both when it starts and when it ends.
     */
    private boolean goTopShown = false;

    /**
     * 初始化go-top动画效果
     */
    private void initGoTopAnimations() {
        // The enter animation makes the button VISIBLE at its start, so the button can be seen
        // while it slides in.
        goTopEnterAnim = AnimationUtils.loadAnimation(this, R.anim.anim_gotop_enter);
        goTopEnterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                goTopButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The out animation sets GONE at its end, which lets the next onScrolling start the enter
        // animation again.
        goTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.anim_gotop_out);
        goTopOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                goTopShown = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                goTopButton.setVisibility(View.GONE);
                goTopShown = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // This listener does not last: bindStoreViews sets its own anonymous listener on the
        // button right after this method returns.
        goTopButton.setOnClickListener(this);
    }
}
