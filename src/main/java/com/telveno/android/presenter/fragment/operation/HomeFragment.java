/*
 * Drives the home screen of the operation section: a pull-to-refresh list whose single
 * HomeOperationAdapter receives every content section, filled by several network requests that
 * initData starts. Each request callback hands its parsed result to an adapter setter, and most
 * callbacks also hide the loading dialog or end the pull-to-refresh. The home-info request runs
 * its section setters in a fixed order and only then asks for the first page of the "their chose"
 * list. The next page number of that list is kept in currentPage for pull-up loading. A scroll
 * listener ties the list position to the top bar, the back-to-top button, the side icons and the
 * Top10 row animations. onCreateView builds all of this once and then reuses the cached root view.
 */
package com.telveno.android.presenter.fragment.operation;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.ColorUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.PermissionHelper;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.Logger;
import com.telveno.android.component.customview.CustomGridView;
import com.telveno.android.component.customview.RoundViewPager;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.BrandFragshipStoreData;
import com.telveno.android.data.operation.FamousBrandRecommendData;
import com.telveno.android.data.operation.HomeAdImageData;
import com.telveno.android.data.operation.HomeOtherData;
import com.telveno.android.data.operation.SlidingData;
import com.telveno.android.data.operation.TheirChoseData;
import com.telveno.android.data.trade.db.DBManager;
import com.telveno.android.model.operation.BrandFragshipStoreParser;
import com.telveno.android.model.operation.SlidingDataParser;
import com.telveno.android.model.operation.TheirChoseDataParser;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.presenter.activity.operation.NewGoodsActivity;
import com.telveno.android.presenter.activity.search.SearchActivity2Fragmnet;
import com.telveno.android.presenter.activity.trade.ShoppingCartActivity;
import com.telveno.android.viewadapter.operation.TrandTopicAdapter;
import com.telveno.android.viewadapter.operation.FashionAdapter;
import com.telveno.android.viewadapter.operation.TheirChoseAdapter;
import com.telveno.android.viewadapter.operation.FamousBrandRecommendAdapter;
import com.telveno.android.viewadapter.operation.HomeOperationAdapter;
import com.telveno.android.viewadapter.operation.FamousBrandTop10Adapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.single.PermissionListener;
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.Animator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zxing.android.CaptureActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

//运营中心-首页
public class HomeFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "HomeFragment";
    private View rootView;
    private MainActivity mainActivity;

    private RequestManager requestManager;
    /**
     * Set to true by initData and read by the home-info callback, which clears the recommendation
     * lists only while it is set.
     */
    private boolean isRefreshing = false; // 标记当前模块的数据是否开始加载了
    /**
     * Holds the page number to send with the next "their chose" request. initData resets it to 1,
     * and each successful response replaces it with the server's next_page value.
     */
    private int currentPage = 1; // 当前加载数据的页码,默认是第一页

    /**
     * The only adapter of the list. Every loader and every apply method writes its section into
     * it, so it must exist before any request is sent.
     */
    private HomeOperationAdapter homeAdapter;
    /**
     * A raw queue of operation names that loadPendingSections polls one at a time. While it is
     * null, loadPendingSections returns without doing anything.
     */
    private LinkedList pendingParserQueue;

    private List<BrandFragshipStoreData> brandFragshipStoreList;
    private HomeOtherData homeOtherData;
    private List<TheirChoseData.TheirchoseEntity> theirChoseList = new ArrayList<>();

    private PullToRefreshListView refreshListView;
    private ListView mListView;
    private ImageView goTopView;
    private ImageView customerServiceIcon;
    /**
     * Built again on each tap of the customer service icon and passed to the chat SDK's startChat
     * call.
     */
    private ChatParamsBody chatParams;
    /**
     * Keeps the return value of the last startChat call. Zero is logged as success, and any other
     * value shows a toast.
     */
    private int chatResultCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached in a field, so when the fragment's view is created again the
        // same view is returned and no views, listeners or requests are set up a second time.
        if (rootView == null) {
            // The loading dialog is shown only when a network is available. Without one, the
            // requests fail and their error callbacks would be the only place that hides it.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                LoadingDialog.show();
            }
            requestManager = RequestManager.getInstance();
            mainActivity = (MainActivity) getActivity();
            // initUI must run before initData, because the request callbacks write into
            // homeAdapter and refreshListView, and initUI creates both.
            rootView = View.inflate(mainActivity, R.layout.operation_fragment_home, null);
            initUI();
            initData();
            DBManager.getInstance().Init(mainActivity);
        }
        return rootView;
    }

    private void initUI() {
        // All views are looked up before the init helpers run, because those helpers attach
        // animations and listeners to the same fields.
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.operation_home_listview);
        mListView = refreshListView.getRefreshableView();
        homeAdapter = new HomeOperationAdapter();
        mListView.setAdapter(homeAdapter);

        topBarLayout = (RelativeLayout) rootView.findViewById(R.id.rl_home_top);
        shoppingBagIcon = (ImageView) rootView.findViewById(R.id.iv_shoppingbag_home);
        nearbyIcon = (ImageView) rootView.findViewById(R.id.iv_home_nearby);
        searchBarLayout = (RelativeLayout) rootView.findViewById(R.id.rl_home_search);
        scanIcon = (ImageView) rootView.findViewById(R.id.iv_scan);
        searchIconView = rootView.findViewById(R.id.iv_home_search_icon);
        searchTextView = rootView.findViewById(R.id.iv_home_search_text);
        // The nearby icon starts in the selected state. expandSearchBar and shrinkSearchBar then
        // change the selection of the search, scan and bag icons as the list scrolls.
        nearbyIcon.setSelected(true);
        goTopView = (ImageView) rootView.findViewById(R.id.iv_GoTopImg);
        customerServiceIcon = (ImageView) rootView.findViewById(R.id.iv_customer_service);
        adImage = (UrlImageView) rootView.findViewById(R.id.iv_cutomer_ad);
        // The animations are built here, before initScrollListener registers the listener that
        // starts them. A scroll event handled without them would pass null to startAnimation.
        initGoTopButton();
        initShoppingIconAnimations();
        initAdAnimations();
        loadAdImage();
        initRefresh();
        initScrollListener();
        shoppingBagIcon.setOnClickListener(this);
        nearbyIcon.setOnClickListener(this);
        searchBarLayout.setOnClickListener(this);
        scanIcon.setOnClickListener(this);
        // The top bar is made clickable with no listener attached, so taps on it are consumed
        // there and do not reach the list underneath.
        topBarLayout.setClickable(true);
        customerServiceIcon.setOnClickListener(this);
    }

    /**
     * Requests the pop-up ad. A success with result code "ok" and non-null data sets the link on
     * the ad view, loads its image through ImageLoader and makes the view visible. Any other
     * outcome leaves the ad view as the layout defines it, because the error callback does
     * nothing.
     */
    private void loadAdImage() {
        RequestApi.adPopup(new RequestListener() {

            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
                String code = result.getResult_code();
                if ("ok".equals(code)) {
                    HomeAdImageData adImageData = (HomeAdImageData) result.getData();
                    if (adImageData != null) {
                        adImage.setUrl(adImageData.getAdd_link());
                        ImageLoader.getInstance().displayImage(adImageData.getAdd_code(), adImage, DisplayOptions.displayOptionsBasic);
                        adImage.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable e) {

            }
        });
    }

    // 首页右侧广告图片的进入动画和退出动画
    private TranslateAnimation adSlideInAnim;
    private TranslateAnimation adSlideOutAnim;
    private UrlImageView adImage;

    private void initAdAnimations() {
        // The slide-in starts at an offset of +size165 and ends at 0, and the slide-out runs the
        // reverse, so the ad moves off to the right while the list is dragged.
        adSlideInAnim = new TranslateAnimation(DimenUtils.getDimen(R.dimen.size165), 0, 0, 0);
        adSlideInAnim.setDuration(500);
        adSlideInAnim.setFillAfter(true);
        adSlideOutAnim = new TranslateAnimation(0, DimenUtils.getDimen(R.dimen.size165), 0, 0);
        adSlideOutAnim.setDuration(500);
        adSlideOutAnim.setFillAfter(true);
    }

    /**
     * These two animations are started on customerServiceIcon from the scroll listener.
     */
    private TranslateAnimation shoppingIconSlideIn;
    private TranslateAnimation shoppingIconSlideOut;

    private void initShoppingIconAnimations() {
        // The icon moves left by the size145 dimension and back, over 500 ms. fillAfter keeps it
        // hidden at the left until the list goes idle.
        shoppingIconSlideOut = new TranslateAnimation(0, -DimenUtils.getDimen(R.dimen.size145), 0, 0);
        shoppingIconSlideOut.setDuration(500);
        shoppingIconSlideOut.setFillAfter(true);
        shoppingIconSlideIn = new TranslateAnimation(-DimenUtils.getDimen(R.dimen.size145), 0, 0, 0);
        shoppingIconSlideIn.setDuration(500);
        shoppingIconSlideIn.setFillAfter(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is hidden here, and again in onStop, so it cannot stay on screen while
        // another activity covers the fragment.
        LoadingDialog.hide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logDebug("sample_dev", "stoptime");
        if (homeAdapter != null) {
            // Stops a countdown that the adapter runs, so it does not keep ticking after the
            // fragment is destroyed.
            homeAdapter.stopCountdown();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Dispatches on the clicked view's id. The icons, the search bar and the back-to-top
        // button all register this fragment as their listener.
        switch (v.getId()) {
            /** 跳转到客服声明入口 */
            case R.id.iv_customer_service:
                //1、设置聊天窗口参数
                chatParams = new ChatParamsBody();
                // startChat returns an int. Zero is taken as success, and any other value is
                // logged with the code and shown to the user as a toast asking them to open the
                // chat again.
                chatResultCode = Ntalker.getInstance().startChat(mainActivity, "YOUR_SETTING_ID", null, null, null, chatParams, false);
                if (chatResultCode == 0) {
                    Log.e("startChat", "打开聊窗成功");
                } else {
                    Log.e("startChat", "打开聊窗失败，错误码:" + chatResultCode);
                    ToastUtil2.showLongToast(mainActivity, "打开聊窗失败,请重新打开");
                }
                break;
            case R.id.rl_home_search:
                // Opens search with request code 1 through startActivityForResult.
                startActivityForResult(new Intent(mainActivity, SearchActivity2Fragmnet.class), 1);
                break;
            case R.id.iv_scan:
                // Asks for the camera permission through the PermissionHelper wrapper. Granting it
                // opens the scanner marked as started from search. Denying it shows a toast with
                // the settings path and opens this app's details page in system settings.
                PermissionHelper.requestPermission(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        //摄像头权限获取成功
                        Logger.logDebug("HomeFragment", "onPermissionGranted");
                        Intent intent = new Intent(getContext(), CaptureActivity.class);
                        // The "who" extra with the value "search" tells CaptureActivity which
                        // screen started the scan.
                        intent.putExtra("who", "search");
                        startActivity(intent);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Logger.logDebug("HomeFragment", "onPermissionDenied");
                        LoadingDialogUtil.showToast(getActivity(), "为了您能正常使用示例商城，需要获取以下信息，否则无法正常使用。\n" +
                                "设置路径：设置-->应用-->示例商城-->权限-->摄像头");
                        Intent settingsIntent = new Intent();
                        settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // Builds a package: URI from the activity's package name, which
                        // ACTION_APPLICATION_DETAILS_SETTINGS needs in order to open this app's
                        // own settings page.
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        settingsIntent.setData(uri);
                        startActivity(settingsIntent);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues the request right away, without showing any rationale UI of
                        // its own.
                        token.continuePermissionRequest();
                    }
                }, Manifest.permission.CAMERA);
                break;
            case R.id.iv_GoTopImg:
                // Scrolls smoothly to the first adapter position. As the first visible position
                // drops to 1 or less, the scroll listener then hides this button.
                mListView.smoothScrollToPosition(0);
                break;
            case R.id.tv_all_brandship:
                // Switches the main activity to its third tab.
                mainActivity.showThirdTab();
                break;
            case R.id.iv_home_nearby:
                // The intent is built from AppManager's current activity, but it is started
                // through this fragment's own host activity. The extra selects the new-arrival
                // listing.
                intent = new Intent(AppManager.getInstance().currentActivity(), NewGoodsActivity.class);
                intent.putExtra(NewGoodsActivity.extraWhat, NewGoodsActivity.typeNewArrival);
                getActivity().startActivity(intent);
                break;
            case R.id.iv_shoppingbag_home:
                startActivity(new Intent(mainActivity, ShoppingCartActivity.class));
                break;
        }
    }

    private List<FamousBrandRecommendData> famousBrandList;
    private CustomGridView brandStoreGrid;

    private TheirChoseAdapter brandStoreAdapter;
    private TextView brandTitleText;

    // 获取品牌旗舰店推荐数据
    private void loadFlagshipStores() {
        RequestParameterFactory requestParameterFactory = RequestParameterFactory.getInstance();
        RequestParams params = requestParameterFactory.getParams();
        requestManager.request(3, "post", "rpchome/get_flagship_recommend", params,
                new BrandFragshipStoreParser(), new RequestListener() {
                    @Override
                    public void onRequestStart(int requestCode) {

                    }

                    @Override
                    public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                        LoadingDialog.hide();
                        refreshListView.onRefreshComplete();
                        List<BrandFragshipStoreData> flagshipStores = (List<BrandFragshipStoreData>) result.getData();
                        if (flagshipStores != null) {
                            // The list is created lazily on the first success. It is cleared and
                            // refilled afterwards, so the adapter keeps the same list object
                            // across refreshes.
                            if (brandFragshipStoreList == null) {
                                brandFragshipStoreList = new ArrayList<>();
                            }
                            brandFragshipStoreList.clear();
                            brandFragshipStoreList.addAll(flagshipStores);
                            homeAdapter.setBrandFlagshipStores(brandFragshipStoreList);
                        }
                    }

                    @Override
                    public void onRequestError(int requestCode, Throwable e) {
                        LoadingDialog.hide();
                        refreshListView.onRefreshComplete();
                    }
                });
    }

    // 获取他们都在选数据
    private void loadTheirChoseData() {
        RequestParameterFactory requestParameterFactory = RequestParameterFactory.getInstance();
        RequestParams params = requestParameterFactory.withPageNumber(currentPage);
        requestManager.request(1, "post", "rpchome/theirchose", params,
                new TheirChoseDataParser(), new RequestListener() {
                    @Override
                    public void onRequestStart(int requestCode) {

                    }

                    @Override
                    public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                        LoadingDialog.hide();
                        refreshListView.onRefreshComplete();
                        TheirChoseData theirChoseData = (TheirChoseData) result.getData();
                        if (theirChoseData != null) {
                            // Both branches move currentPage to next_page. Only the response to a
                            // page 1 request passes true to appendTheirChose. For example, a
                            // request for page 1 that answers next_page 2 calls appendTheirChose
                            // with true and leaves currentPage at 2, so the next pull-up sends 2
                            // and appends with false.
                            if (currentPage == 1) {
                                currentPage = theirChoseData.getNext_page();
                                homeAdapter.appendTheirChose(theirChoseData, true);
                            } else {
                                currentPage = theirChoseData.getNext_page();
                                homeAdapter.appendTheirChose(theirChoseData, false);
                            }
                        }
                    }

                    @Override
                    public void onRequestError(int requestCode, Throwable e) {
                        LoadingDialog.hide();
                        refreshListView.onRefreshComplete();
                    }
                });

    }

    //获取真正首页数据广告视频，海淘购，流行前线，热搜排名排名，时尚风向，新品推荐，潮流发布，vip特权。滚动公告，入店礼
    private void loadHomeOtherData() {
        RequestApi.homeAllInfo(new RequestListener() {

            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                // During a refresh, the three recommendation lists and theirChoseEntityList are
                // emptied before the new payload is read.
                if (isRefreshing) {
                    recommendListTwoUnused.clear();
                    recommendListOneUnused.clear();
                    recommendListThreeUnused.clear();
                    theirChoseEntityList.clear();
                }
                // The payload is kept in a field because every apply method reads homeOtherData,
                // not a parameter.
                homeOtherData = (HomeOtherData) result.getData();

                if (homeOtherData != null) {
                    // 数据解析
                    applyFashionVideo();
                    applyOverseaRecommend();
                    applyLuxPreferential();
                    applyStarOutfits();
                    applyNewRecommend();
                    applyTideTopic();
                    applyVipSpecial();
                    applyTips();
                    applyFashionGuide();
                    applyTop5Flag();
                    //HomeInfo加载完成，请求“他们都在选”数据
                    loadTheirChoseData();
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable e) {
                LoadingDialog.hide();
            }
        });

    }

    /**
     * Each apply method reads one section from homeOtherData and passes it to the matching adapter
     * setter. A null payload or a null section leaves whatever the adapter already holds.
     */
    private void applyFashionVideo() {
        if (homeOtherData != null) {
            HomeOtherData.FashionVideoEntity fashionVideo = homeOtherData.getFashion_video();
            if (fashionVideo != null) {
                homeAdapter.setFashionVideo(fashionVideo);
            }
        }
        Logger.logDebug("HomeFragment", "parseFashionVideo");
    }

    private void applyOverseaRecommend() {
        if (homeOtherData != null) {
            HomeOtherData.OverseaRecommendEntity entity = homeOtherData.getOversea_recommend();
            if (entity != null) {
                homeAdapter.setOverseaRecommend(entity);
            }
        }
        Logger.logDebug("HomeFragment", "parseOversease");
    }

    private void applyLuxPreferential() {
        if (homeOtherData != null) {
            HomeOtherData.LuxPreferentialEntity entity = homeOtherData.getLux_preferential();
            if (entity != null) {
                homeAdapter.setLux_preferential(entity);
            }
        }
    }

    private void applyTips() {
        if (homeOtherData != null) {
            HomeOtherData.TipsEntity tip = homeOtherData.getTips();
            if (tip != null) {
                homeAdapter.setTips(tip);
            }
        }
    }

    private void applyStarOutfits() {
        if (homeOtherData != null) {
            HomeOtherData.StarOutfitsEntity star_outfit = homeOtherData.getStar_outfits();
            if (star_outfit != null) {
                homeAdapter.setStarOutfits(star_outfit);
            }
        }
    }

    private void applyNewRecommend() {
        if (homeOtherData != null) {
            HomeOtherData.NewRecommendEntity new_recommend = homeOtherData.getNew_recommend();
            if (new_recommend != null) {
                homeAdapter.setNewRecommend(new_recommend);
            }
        }
    }

    private void applyTideTopic() {
        if (homeOtherData != null) {
            HomeOtherData.TideTopicEntity entity = homeOtherData.getTide_topic();
            if (entity != null) {
                homeAdapter.setTideTopic(entity);
            }
        }
    }

    private void applyVipSpecial() {
        if (homeOtherData != null) {
            HomeOtherData.VipSpecialEntity vip_special = homeOtherData.getVip_special();
            if (vip_special != null) {
                homeAdapter.setVipSpecial(vip_special);
            }
        }
    }

    private void applyFashionGuide() {
        if (homeOtherData != null) {
            HomeOtherData.FashionGuideEntity fashion_guide = homeOtherData.getFashion_guide();
            if (fashion_guide != null) {
                homeAdapter.setFashionGuide(fashion_guide);
            }
        }
    }

    private void applyTop5Flag() {
        if (homeOtherData != null) {
            // Unlike the other apply methods, this one passes the top5flag value without a null
            // check, so the adapter receives null when the payload has none.
            homeAdapter.setTop5flag(homeOtherData.getTop5flag());
        }
    }

    /**
     * Only loadPendingSections calls this method, when it polls "parseBrandAuth" from the queue.
     * loadHomeOtherData does not include it in its chain.
     */
    private void applyBrandsAuth() {
        if (homeOtherData != null) {
            HomeOtherData.BrandsAuthEntity brands_auth = homeOtherData.getBrands_auth();
            if (brands_auth != null) {
                homeAdapter.setBrandsAuth(brands_auth);
            }
        }
    }


    /**
     * Returns the live field itself, so callers see and can change the same list that this
     * fragment holds.
     */
    public List<TheirChoseData.TheirchoseEntity> getTheirchoseList() {
        return theirChoseList;
    }


    //滚动栏的数据

    private List<SlidingData> slidingDataList;

    /**
     * Requests the slide banner with the position-one parameters and request code 0. Success
     * clears or creates slidingDataList and then adds any returned items. A null response
     * therefore leaves an empty list, which is still pushed to the adapter.
     */
    private void loadSlidingData() {
        RequestParams params = RequestParameterFactory.getInstance().withPositionOne();
        requestManager.request(0, "post", ApiEndpoints.HomeSlideBanner, params, new SlidingDataParser(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                if (slidingDataList != null) {
                    slidingDataList.clear();
                } else {
                    slidingDataList = new ArrayList<>();
                }
                List<SlidingData> data = (List<SlidingData>) result.getData();
                if (data != null) {
                    slidingDataList.addAll(data);
                }
                // The adapter is updated before the dialog is hidden, so the banner data is in
                // place when the dialog goes away.
                applySlidingData();
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int requestCode, Throwable e) {

            }
        });
    }

    private void applySlidingData() {
        if (slidingDataList != null) {
            homeAdapter.setSlidingData(slidingDataList);
        }
    }


    // 返回顶部
    Animation goTopEnterAnim;
    Animation goTopExitAnim;

    private void initGoTopButton() {
        goTopEnterAnim = AnimationUtils.loadAnimation(mainActivity, R.anim.anim_gotop_enter);
        goTopEnterAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                goTopView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        goTopExitAnim = AnimationUtils.loadAnimation(mainActivity, R.anim.anim_gotop_out);
        goTopExitAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                goTopView.setVisibility(View.GONE);
            }
        });

        // Attaches the exit animation to the button at setup time, before any scrolling has
        // happened.
        goTopView.setAnimation(goTopExitAnim);
        goTopView.setOnClickListener(this);
    }


    private void initScrollListener() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // When the list settles, the customer service icon and the ad slide back
                        // in. When a touch drag begins, both slide out. A fling changes neither,
                        // so they keep the state set by the drag that started it.
                        customerServiceIcon.startAnimation(shoppingIconSlideIn);
                        adImage.startAnimation(adSlideInAnim);
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        customerServiceIcon.startAnimation(shoppingIconSlideOut);
                        adImage.startAnimation(adSlideOutAnim);
                        break;
                    case SCROLL_STATE_FLING:
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll callback, and the order here matters: updateTopBarAlpha
                // first records row heights through getScrollY.
                updateTopBarAlpha();
                updateGoTopVisibility();
                animateVisibleItems();
            }
        });
    }

    /**
     * With isAnimate true, it runs a progress bar from 0 to 1000 over 500 ms, and then shows the
     * logo and hides the bar, but only if the holder is not already checked. With isAnimate false,
     * it clears checked and restores the English title. The checked flag is set when the animation
     * starts, so repeated scroll events do not restart the animation on the same row.
     */
    private void animateProgress(final HomeOperationAdapter.Top10Holder holder, boolean isAnimate) {
        ValueAnimator animator = ValueAnimator.ofInt(0, 1000);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                holder.progress.setProgress(value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                holder.checked = true;
                holder.enTitle.setVisibility(View.GONE);
                holder.progress.setProgress(0);
                holder.progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                holder.logoLayout.setVisibility(View.VISIBLE);
                holder.progress.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // When isAnimate is true and the holder is already checked, neither branch runs, so a row
        // that has played its animation stays as it is until it leaves the band and is reset.
        if (isAnimate && !holder.checked) {
            animator.start();
        } else if (!isAnimate) {
            holder.checked = false;
            holder.logoLayout.setVisibility(View.GONE);
            holder.enTitle.setVisibility(View.VISIBLE);
        }
    }

    /*
        顶部栏滑动事件
    -----------------------------------------*/
    private View searchIconView;
    private View searchTextView;
    private RelativeLayout topBarLayout;
    private RelativeLayout searchBarLayout;
    private ImageView shoppingBagIcon;
    private ImageView nearbyIcon;
    private ImageView scanIcon;
    /**
     * These flags gate the two search bar animations. updateTopBarAlpha checks searchBarAnimating
     * so that a width change is never started while another one is running.
     */
    private boolean searchBarShrunk = false; // 当前搜索栏是否收缩
    private boolean searchBarAnimating = false; // 当前搜索栏是否正在动画中
    private ValueAnimator expandSearchAnim; // 展开的动画
    private ValueAnimator collapseSearchAnim; // 收缩的动画

    /**
     * Acts only when the last visible row is the adapter's last item, that is, when the list has
     * reached its end. Each call polls one name from the queue and runs its matching loader. An
     * empty queue yields null, which matches no branch.
     */
    private void loadPendingSections() {
        if (mListView.getLastVisiblePosition() + 1 >= homeAdapter.getCount()) {
            if (pendingParserQueue == null) {
                return;
            }
            String operation = (String) pendingParserQueue.poll();
            if ("parseOversease".equals(operation)) {
                applyOverseaRecommend();
            } else if ("parseCount".equals(operation)) {
                applyLuxPreferential();
            } else if ("parseStar".equals(operation)) {
                applyStarOutfits();
            } else if ("parseNew".equals(operation)) {
                applyNewRecommend();
            } else if ("parseTrandTopic".equals(operation)) {
                applyTideTopic();
            } else if ("parseVip".equals(operation)) {
                applyVipSpecial();
            } else if ("parseTip".equals(operation)) {
                applyTips();
            } else if ("parseFashionGuide".equals(operation)) {
                applyFashionGuide();
            } else if ("parseTop10".equals(operation)) {
                applyTop5Flag();
            } else if ("parseBrandAuth".equals(operation)) {
                applyBrandsAuth();
            } else if ("getTheirChoiceData".equals(operation)) {
                loadTheirChoseData();
            }
        }
    }

    /**
     * The button shows once the first visible position is past 1 and hides at 0 or 1. Checking
     * GONE, and whether the exit animation is already running, keeps a new animation from
     * starting on every scroll event.
     */
    private void updateGoTopVisibility() {
        if (mListView.getFirstVisiblePosition() > 1) {
            if (goTopView.getVisibility() == View.GONE) {
                goTopView.startAnimation(goTopEnterAnim);
            }
        } else {
            if (goTopView.getVisibility() != View.GONE
                    && !(goTopExitAnim.hasStarted() && !goTopExitAnim.hasEnded())) {
                goTopView.startAnimation(goTopExitAnim);
            }
        }
    }

    /**
     * Fades the top bar from transparent to white as the list scrolls through its first three
     * rows, and toggles the search bar width around row 2.
     */
    private void updateTopBarAlpha() {
        int totalScroll = getScrollY();

        // getScrollY can come out negative when the first child's top lies below the list's top,
        // for example during a pull-down overscroll, so it is clamped to 0.
        if (totalScroll < 0) {
            totalScroll = 0;
        }
        if (mListView.getFirstVisiblePosition() <= 2) {
            if (!searchBarShrunk && !searchBarAnimating) {
                int origWidth = searchBarLayout.getWidth();
                // The width is 0 before the first layout pass, so the shrink waits until the bar
                // has been measured. searchBarShrunk is set before the animation starts, so later
                // scroll events do not trigger it again.
                if (origWidth > 0) {
                    searchBarShrunk = true;
                    shrinkSearchBar(origWidth);
                }
            }
            // Offsets under 50 px count as 0, which keeps the bar fully transparent near the top.
            if (totalScroll < 50) {
                totalScroll = 0;
            }
            View view = mListView.getChildAt(2);
            if (view != null) {
                int height = view.getBottom();
                // The alpha is the scroll offset divided by the bottom of the third child. For
                // example, a 120 px offset with a bottom at 480 gives 0.25, which becomes an alpha
                // byte of 63 (0.25 × 255 = 63.75, truncated). Any offset at or past that bottom is
                // capped at 1, which gives opaque white.
                float alpha = ((float) totalScroll) / height;
                if (alpha >= 1) {
                    alpha = 1;
                }
                int v = (int) (alpha * 255);
                int newColor = ColorUtils.setAlphaComponent(Color.WHITE, v);
                topBarLayout.setBackgroundColor(newColor);
            }
        } else if (mListView.getFirstVisiblePosition() > 2) {
            // 展开收缩的搜索栏
            if (searchBarShrunk && !searchBarAnimating) {
                searchBarShrunk = false;
                expandSearchBar();
            }
        }
    }

    /**
     * Checks only whether the row after the first visible one has view type 4. In that case it
     * walks the children and, for each Top10Holder row, plays or resets the progress animation
     * depending on its on-screen position.
     */
    private void animateVisibleItems() {
        if (mListView.getCount() > 0) {
            int firstVisiblePosition = mListView.getFirstVisiblePosition();
            int type = homeAdapter.getItemViewType(firstVisiblePosition + 1);

            if (4 == type) {
                int count = mListView.getCount();
                // The loop runs to the adapter's item count, but getChildAt returns null for
                // indexes past the on-screen children, and those are skipped by the null check.
                for (int index = 0; index < count; index++) {
                    View v = mListView.getChildAt(index);
                    int[] location = new int[2];
                    if (v != null && v.getTag() instanceof HomeOperationAdapter.Top10Holder) {
                        HomeOperationAdapter.Top10Holder holder = (HomeOperationAdapter.Top10Holder) v.getTag();
                        v.getLocationOnScreen(location);
                        // A row animates only while its top edge on screen lies strictly between
                        // the size200 and size520 dimensions. Outside that band it is reset, so it
                        // plays again the next time it scrolls back into the band.
                        if (location[1] > DimenUtils.getDimen(R.dimen.size200) && location[1] < DimenUtils.getDimen(R.dimen.size520)) {
                            int itemHeight = v.getTop();

                            animateProgress(holder, true);
                        } else {
                            animateProgress(holder, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps row heights keyed by adapter position across scroll events. A position that has never
     * been shown has no entry, and SparseIntArray.get returns 0 for it.
     */
    private final SparseIntArray itemHeights = new SparseIntArray();

    /**
     * Records the heights of the shown items by position, adds up the recorded heights of the
     * items above the first visible one, then subtracts the top of the first child, to get an
     * approximate scroll offset.
     */
    public int getScrollY() {
        int scrollY = 0;
        int firstVisiblePosition = mListView.getFirstVisiblePosition();
        // Only the on-screen children are measured here. The heights of rows above the screen come
        // from earlier calls, when those rows were visible.
        for (int index = 0; index < mListView.getChildCount(); index++) {
            itemHeights.put(firstVisiblePosition + index, mListView.getChildAt(index).getHeight());
        }
        // 加上已滚出屏幕的item高度
        for (int position = 0; position < firstVisiblePosition; position++) {
            // For example, if rows 0 and 1 were recorded at 300 and 200, row 2 is first visible
            // and its child's top is -40, the result is 300 + 200 + 40 = 540.
            scrollY += itemHeights.get(position);
        }
        View view = mListView.getChildAt(0);
        if (view != null) {
            scrollY = scrollY - view.getTop();
        }
        return scrollY;
    }

    /**
     * Called when the list scrolls past row 2. It builds a new animator on each call that narrows
     * the bar from its current width by the size70 dimension over 300 ms, moves the nearby icon to
     * the bar's x minus size24, selects the search, scan and bag icons and shows the search text.
     */
    private void expandSearchBar() {
        int origWidth = searchBarLayout.getWidth();
        collapseSearchAnim = ValueAnimator.ofInt(origWidth, origWidth - DimenUtils.getDimen(R.dimen.size70));
        collapseSearchAnim.setDuration(300);
        collapseSearchAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = searchBarLayout.getLayoutParams();
                params.width = (Integer) animation.getAnimatedValue();
                searchBarLayout.setLayoutParams(params);
            }
        });
        collapseSearchAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // searchBarAnimating is true only from the start to the end of this width
                // animation, so updateTopBarAlpha does not start the other width change while this
                // one runs.
                searchBarAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                searchBarAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // The target is computed from the bar's x at the moment of the call, before the width
        // animation starts.
        ObjectAnimator oa = ObjectAnimator.ofFloat(nearbyIcon, "translationX", searchBarLayout.getX() - DimenUtils.getDimen(R.dimen.size24));
        searchIconView.setSelected(true);
        searchTextView.setVisibility(View.VISIBLE);
        scanIcon.setSelected(true);
        shoppingBagIcon.setSelected(true);
        oa.setDuration(300);
        oa.start();
        collapseSearchAnim.start();
    }

    /**
     * Called near the top of the list. It widens the bar by the size70 dimension over 300 ms,
     * slides the nearby icon left by its own width, deselects the search, scan and bag icons, and
     * hides the search text.
     */
    private void shrinkSearchBar(int origWidth) {
        // The animator is built only once, so its start and end widths come from the origWidth of
        // the first call. Every later call replays that same range.
        if (expandSearchAnim == null) {
            expandSearchAnim = ValueAnimator.ofInt(origWidth, DimenUtils.getDimen(R.dimen.size70) + origWidth);
            expandSearchAnim.setDuration(300);
            expandSearchAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewGroup.LayoutParams params = searchBarLayout.getLayoutParams();
                    params.width = (Integer) animation.getAnimatedValue();
                    searchBarLayout.setLayoutParams(params);
                }
            });
            expandSearchAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    searchBarAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    searchBarAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }

        ObjectAnimator oa = ObjectAnimator.ofFloat(
                nearbyIcon, "translationX", -nearbyIcon.getWidth());
        searchIconView.setSelected(false);
        scanIcon.setSelected(false);
        shoppingBagIcon.setSelected(false);
        // INVISIBLE rather than GONE, so the text keeps its space in the layout while the bar's
        // width animates.
        searchTextView.setVisibility(View.INVISIBLE);
        oa.setDuration(300);
        oa.start();
        expandSearchAnim.start();
    }

    private void initRefresh() {
        // Mode.BOTH enables pulling in both directions: pulling down reloads everything through
        // initData, and pulling up fetches the next "their chose" page using currentPage.
        PullToRefreshUtil.configure(refreshListView);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                LoadingDialog.show();
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                LoadingDialog.show();
                loadTheirChoseData();
                // theirChoseList is created when the field is declared, so this check only runs
                // its body if something has set the field to null.
                if (theirChoseList == null) {
                    theirChoseList = new ArrayList<>();
                }
            }
        });
    }

    /**
     * Resets paging to 1 and marks a refresh before it sends the requests, because the home-info
     * callback reads both values. The four requests are sent without waiting for each other, and
     * their responses may arrive in any order.
     */
    private void initData() {
        currentPage = 1;
        isRefreshing = true;
        loadSlidingData();
        loadBanner();
        loadFlagshipStores();
        loadHomeOtherData();
    }

    private void loadBanner() {
        RequestApi.buttonIcons(new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                // The raw List from the result goes straight to the adapter, with true as the
                // second argument. A null result leaves the current icons in place.
                List homeBtnIcons = (List) result.getData();
                if (homeBtnIcons != null) {
                    homeAdapter.setHomeBtnIcons(homeBtnIcons, true);
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable e) {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        LoadingDialog.hide();
    }

    private RadioButton radioButton;
    private CustomGridView famousBrandGrid;
    private CustomGridView recommendGrid;
    private CustomGridView vipGrid;
    private FamousBrandTop10Adapter overseaAdapter;
    private FamousBrandRecommendAdapter fashionAdapter;
    private TrandTopicAdapter tideAdapter;
    private RoundViewPager topBannerPager;
    private RoundViewPager bottomBannerPager;
    private PullToRefreshScrollView scrollRefreshView;
    private FashionAdapter topicAdapter;


    /**
     * These four lists are emptied by the home-info callback during a refresh.
     */
    private List<FamousBrandRecommendData> recommendListOneUnused = new ArrayList<>();
    private List<FamousBrandRecommendData> recommendListTwoUnused = new ArrayList<>();
    private List<FamousBrandRecommendData> recommendListThreeUnused = new ArrayList<>();
    private List<FamousBrandRecommendData.ListEntity> theirChoseEntityList = new ArrayList<>();
    private FamousBrandRecommendData featuredBrand;
    private FamousBrandRecommendAdapter tideAdapter1;
    private RoundViewPager bannerPager;
}
