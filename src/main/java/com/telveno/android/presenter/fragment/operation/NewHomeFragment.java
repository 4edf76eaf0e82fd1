/*
 * Drives a home screen that fills one list adapter from several server requests and animates its
 * title bar and floating buttons as the list scrolls. Each load method posts a signed request
 * tagged with a request code, and the RequestListener callbacks route the parsed result by that
 * code. Most results are stored in a field and then pushed into the adapter by a Handler message
 * whose what value is the same code. Pull-down re-runs the section requests, and pull-up fetches
 * paged ad items tracked by nextPage. The refreshing and isLoadMore flags are shared by the
 * handler, success and error callbacks, and whichever runs first stops the spinner.
 */
package com.telveno.android.presenter.fragment.operation;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.ColorUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.telveno.android.R;
import com.loopj.android.http.RequestParams;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.PermissionHelper;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.AppUtil;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.component.customview.BadgeView;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.HomeAdImageData;
import com.telveno.android.data.operation.HomeAllListData;
import com.telveno.android.data.operation.HomeColumnRecommendData;
import com.telveno.android.data.operation.HomeLoadMoreData;
import com.telveno.android.data.operation.HomeSlidingInfoData;
import com.telveno.android.data.operation.HomeTopNavData;
import com.telveno.android.model.operation.HomeAdImageParser;
import com.telveno.android.model.operation.HomeAllListInfoParser;
import com.telveno.android.model.operation.HomeColumnRecommendInfoParser;
import com.telveno.android.model.operation.HomeLoadMoreInfoParser;
import com.telveno.android.model.operation.HomeSlidingInfoParser;
import com.telveno.android.model.operation.HomeTopNavInfoParser;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.search.SearchActivity2Fragmnet;
import com.telveno.android.presenter.activity.trade.ShoppingCartActivity;
import com.telveno.android.viewadapter.operation.HomeFragmentAdapter;
import com.telveno.android.webnative.app.UrlManager;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zxing.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版首页
 */
public class NewHomeFragment extends Fragment implements View.OnClickListener, AbsListView.OnScrollListener, RequestListener {

    /**
     * Request codes are passed to RequestManager and returned in onRequestSuccess, and they are
     * reused as Handler message what values, so they must stay distinct. AD_IMAGE_CODE never
     * reaches the handler because its result is applied directly.
     */
    private static final int SLIDING_INFO_CODE = 0;
    private static final int TOP_NAV_CODE = 1;
    private static final int COLUMN_RECOMMEND_CODE = 2;
    private static final int ALL_LIST_CODE = 3;
    private static final int AD_IMAGE_CODE = 4;
    private static final int LOAD_MORE_CODE = 5;

    /**
     * The root view is kept across onCreateView calls and inflated only while null, so a recreated
     * view hierarchy reuses this same root and re-runs all lookups and listener setup on it.
     */
    private View mView;
    private ImageView scanCodeImage;
    private LinearLayout titleLayout;
    private LinearLayout titleTopLayout;
    private RelativeLayout titleTopContainer;
    private LinearLayout titleBottomLayout;
    private TextView titleOne;
    private TextView titleTwo;
    private TextView titleThree;
    private TextView titleFour;
    private TextView titleFive;
    private ImageView shoppingBagImage;
    private UrlImageView customerAdImage;
    private ImageView customerServiceImage;
    private ImageView goTopImage;
    private ListView mListView;
    private BadgeView cartBadge;
    private RelativeLayout searchLayout;

    private TwinklingRefreshLayout refreshLayout;
    private CustomHeaderView headerView;
    private CustomFooterView footerView;

    /**
     * Each pair of translate animations is built once and reused by the scroll callbacks;
     * setFillAfter keeps each view at its end offset after the animation finishes.
     */
    private TranslateAnimation customerAdSlideIn;
    private TranslateAnimation customerAdSlideOut;
    private TranslateAnimation customerServiceSlideOut;
    private TranslateAnimation customerServiceSlideIn;
    private TranslateAnimation goTopSlideIn;
    private TranslateAnimation goTopSlideOut;
    /**
     * A new animator is created on every hide or show call, so these fields only hold the most
     * recent instance.
     */
    private ValueAnimator titleHideAnimator;
    private ValueAnimator titleShowAnimator;
    private HomeFragmentAdapter homeAdapter;
    /**
     * Stays null until the top navigation request succeeds. onScroll checks it before revealing
     * the bottom title row, and the title click handlers read entries 0 to 4 from its list.
     */
    private HomeTopNavData topNavData;
    private HomeAllListData allListData;
    /**
     * The firstVisibleItem from the previous onScroll call, compared with the current one to tell
     * scroll direction.
     */
    private int oldVisibleItem;
    /**
     * Becomes false only when a hide animation ends and true only when a show animation ends, so
     * it lags behind a running animator.
     */
    private boolean titleShown = true;


    /**
     * Set true when the go-top button slides in and false when it slides out. Each branch in
     * onScroll animates only when the flag is in the opposite state, so each transition plays once
     * rather than on every scroll event.
     */
    private boolean goTopHidden = true;

    /**
     * Tracks whether titleBottomLayout is visible. The title bar is only hidden or re-shown by
     * scrolling while this is true.
     */
    private boolean titleBottomShown = false;

    /**
     * These are true while the matching animator is running and guard against starting a second
     * animator in the same direction mid-animation.
     */
    private boolean titleShowing = false;
    private boolean titleHiding = false;

    // 轮播图数据
    private List<HomeSlidingInfoData> slidingInfoList = new ArrayList<>();
    // 栏目推荐数据
    private List<HomeColumnRecommendData> columnRecommendList = new ArrayList<>();
    /**
     * Accumulates ad items across load-more pages. It is cleared only when a page arrives while
     * nextPage is still "1".
     */
    private List<HomeLoadMoreData.Ads_info> loadMoreList = new ArrayList<>();
    /**
     * The page sent with the next load-more request. "1" restarts paging, and after each non-empty
     * page it takes the server's next_page value. An empty value stops further requests in
     * onLoadMore.
     */
    private String nextPage = "1";

    /**
     * Set when a pull-down or pull-up starts; cleared by the next response, handler message or
     * error, whichever comes first.
     */
    private boolean refreshing = false;
    /**
     * Set in onLoadMore just before the request is sent, and cleared together with finishLoadmore
     * by whichever of success, error or the handler runs first.
     */
    private boolean isLoadMore = false;

    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * constructs the fragment. Each message copies the field last stored by onRequestSuccess into
     * the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every case reads a field that onRequestSuccess assigned before sending the message,
            // so none of them sees unset data for its own code.
            switch (msg.what) {
                case SLIDING_INFO_CODE:
                    homeAdapter.setSlidingInfoList(slidingInfoList);
                    break;

                case COLUMN_RECOMMEND_CODE:
                    homeAdapter.setColumnRecommendList(columnRecommendList);
                    break;

                case TOP_NAV_CODE:
                    homeAdapter.setTopNavData(topNavData);
                    break;

                // Hands every sub-list of the combined advert response to the adapter in one pass.
                // allListData is non-null here because the message is only sent after a non-null
                // assignment.
                case ALL_LIST_CODE:
                    homeAdapter.setNewRegisterList(allListData.getNew_register());
                    homeAdapter.setVipMemberList(allListData.getVip_member());
                    homeAdapter.setFiveExample(allListData.getFive_example());
                    homeAdapter.setBuyList(allListData.getBuy_list());
                    homeAdapter.setCurrentTopicList(allListData.getCurrent_topic());
                    homeAdapter.setFlashSale(allListData.getFlash_sales());
                    homeAdapter.setArticleList(allListData.getArticle_list());
                    homeAdapter.setFlashSalesList(allListData.getFlash_sales());
                    break;

                // Passes the whole accumulated list rather than only the newest page.
                case LOAD_MORE_CODE:
                    homeAdapter.setLoadMoreList(loadMoreList);
                    break;

                default:
                    break;
            }

            // 停止刷新动画
            if (refreshing) {
                // onRequestSuccess clears refreshing right after posting its message, so this
                // branch only finishes the refresh if the flag is still set when the message is
                // handled. Because a refresh sends four requests, the first response to arrive
                // ends the refresh animation.
                refreshing = false;
                refreshLayout.finishRefreshing();
            }

            // The same first-one-wins cleanup applies to the pull-up footer.
            if (isLoadMore) {
                isLoadMore = false;
                refreshLayout.finishLoadmore();
            }
        }
    };

    /**
     * Order matters here. initViews must run first because every later step uses the fields it
     * assigns, and initGoTopAnimations starts an animation on goTopImage. The last two calls send
     * five requests in all.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.operation_fragment_new_home, null);
        }
        initViews();
        initAdImageAnimations();
        initServiceAnimations();
        initGoTopAnimations();
        initListener();
        // Only the four section requests live in initData, so a pull-down refresh, which calls
        // initData, does not fetch the ad popup again.
        initData();
        loadAdPopup();
        return mView;
    }

    /**
     * 加载信息
     */
    private void initData() {
        // 加载轮播图信息
        loadSlidingInfo();
        // 加载顶部导航数据
        loadTopNav();
        // 栏目推荐
        loadColumnRecommend();
        // 首页其他广告专题
        loadOtherAdvert();
    }

    /**
     * Re-queries the cart count on every start so the badge reflects changes made on other
     * screens.
     */
    @Override
    public void onStart() {
        super.onStart();

        /**
         * 获取购物车的数量
         */
        AppUtil.getCartCount(getActivity(), new AppUtil.CartNumCallback() {
            @Override
            public void onCartCount(int cartCount) {

                // The badge is created lazily on the first callback and attached to the shopping
                // bag icon. Later callbacks reuse it.
                if (cartBadge == null) {
                    cartBadge = new BadgeView(getActivity(), shoppingBagImage);
                    cartBadge.setTextSize(Float.parseFloat("10"));
                }

                // Counts are capped for display. For example, 0 hides the badge, 3 shows "3" and
                // 12 shows "9+".
                if (cartCount != 0) {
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

    /**
     * 加载首页广告图片
     */
    private void loadAdPopup() {
        // 显示加载中...
        LoadingDialog.show();
        // The response arrives under AD_IMAGE_CODE and updates the floating ad image directly
        // instead of going through the handler.
        RequestParams public_params = RequestParameterFactory.getInstance().signedCommonParams();
        RequestManager.getInstance().request(AD_IMAGE_CODE, "post",
                "rpchome/ad_popup", public_params,
                new HomeAdImageParser(), this);
    }

    /**
     * 加载其他的广告专题信息
     */
    private void loadOtherAdvert() {
        LoadingDialog.show();
        RequestParams public_params = RequestParameterFactory.getInstance().signedCommonParams();
        // The combined advert response is parsed into a single HomeAllListData and later spread
        // across several adapter setters by the handler.
        RequestManager.getInstance().request(ALL_LIST_CODE, "post",
                "rpchome/other_advert", public_params,
                new HomeAllListInfoParser(), this);
    }

    /**
     * 首页栏目推荐信息
     */
    private void loadColumnRecommend() {
        LoadingDialog.show();
        RequestParams per_params = RequestParameterFactory.getInstance().signedCommonParams();
        // Uses the same signed common parameters as the other section requests, and its parsed
        // list reaches the adapter under COLUMN_RECOMMEND_CODE.
        RequestManager.getInstance().request(COLUMN_RECOMMEND_CODE, "post",
                "rpchome/columu_recommend", per_params,
                new HomeColumnRecommendInfoParser(), this);
    }

    /**
     * 加载顶部导航数据
     */
    private void loadTopNav() {
        LoadingDialog.show();
        RequestParams per_params = RequestParameterFactory.getInstance().signedCommonParams();
        // On success the parsed data both labels the five title texts and goes to the adapter.
        RequestManager.getInstance().request(TOP_NAV_CODE, "post",
                "rpchome/index_button", per_params,
                new HomeTopNavInfoParser(), this);
    }

    /**
     * 加载轮播图数据
     */
    private void loadSlidingInfo() {
        LoadingDialog.show();
        RequestParams public_params = RequestParameterFactory.getInstance().signedCommonParams();
        // On success the parsed list replaces slidingInfoList before the handler passes it to the
        // adapter.
        RequestManager.getInstance().request(SLIDING_INFO_CODE, "post",
                "rpchome/slide_new", public_params,
                new HomeSlidingInfoParser(), this);
    }

    /**
     * 加载上拉加载更多数据
     */
    private void loadArticleListAds() {
        LoadingDialog.show();
        // Unlike the section requests, this one is built from the page number alone. After a
        // refresh nextPage is "1", so the first pull-up fetches page one.
        RequestParams params = RequestParameterFactory.getInstance().withPageL(nextPage);
        RequestManager.getInstance().request(LOAD_MORE_CODE, "post", "rpchome/article_list_ads", params, new HomeLoadMoreInfoParser(), this);
    }

    /**
     * Must run after initViews, because every view it registers is assigned there. All clicks go
     * to onClick below.
     */
    private void initListener() {
        titleOne.setOnClickListener(this);
        titleTwo.setOnClickListener(this);
        titleThree.setOnClickListener(this);
        titleFour.setOnClickListener(this);
        titleFive.setOnClickListener(this);
        scanCodeImage.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        shoppingBagImage.setOnClickListener(this);
        customerServiceImage.setOnClickListener(this);
        goTopImage.setOnClickListener(this);
    }

    private void initViews() {
        scanCodeImage = (ImageView) mView.findViewById(R.id.iv_scan_code);
        titleLayout = (LinearLayout) mView.findViewById(R.id.ll_title_layout);
        titleTopLayout = (LinearLayout) mView.findViewById(R.id.ll_title_top);
        titleTopContainer = (RelativeLayout) mView.findViewById(R.id.rl_title_top);
        titleBottomLayout = (LinearLayout) mView.findViewById(R.id.ll_title_bottom);
        titleOne = (TextView) mView.findViewById(R.id.tv_title_one);
        titleTwo = (TextView) mView.findViewById(R.id.tv_title_two);
        titleThree = (TextView) mView.findViewById(R.id.tv_title_three);
        titleFour = (TextView) mView.findViewById(R.id.tv_title_four);
        titleFive = (TextView) mView.findViewById(R.id.tv_title_five);
        searchLayout = (RelativeLayout) mView.findViewById(R.id.rl_search);
        shoppingBagImage = (ImageView) mView.findViewById(R.id.iv_shopping_bag);
        customerServiceImage = (ImageView) mView.findViewById(R.id.iv_customer_service);
        customerAdImage = (UrlImageView) mView.findViewById(R.id.iv_customer_ad);
        goTopImage = (ImageView) mView.findViewById(R.id.iv_go_top_img);
        mListView = (ListView) mView.findViewById(R.id.lv_list);
        // The adapter is recreated each time views are initialised, and the handler always writes
        // to the current instance.
        homeAdapter = new HomeFragmentAdapter(getActivity());
        mListView.setAdapter(homeAdapter);
        refreshLayout = (TwinklingRefreshLayout) mView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableOverScroll(false);
        headerView = new CustomHeaderView(getActivity());
        footerView = new CustomFooterView(getActivity());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);

        // An alpha of 63 out of 255 leaves the search box background at about a quarter opacity.
        searchLayout.getBackground().setAlpha(63);

        // The fragment is its own scroll listener, which is what drives onScroll and
        // onScrollStateChanged below.
        mListView.setOnScrollListener(this);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onPullingDown(TwinklingRefreshLayout refreshLayout, float slingshotDistance) {
                super.onPullingDown(refreshLayout, slingshotDistance);
                // The title overlay is hidden for any nonzero drag distance and comes back only
                // when the drag returns to exactly zero.
                if (Math.abs(slingshotDistance) == 0) {
                    titleLayout.setVisibility(View.VISIBLE);
                } else {
                    titleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The title stays hidden until onFinishRefresh restores it.
                titleLayout.setVisibility(View.GONE);
                // 刷新重新加载数据
                refreshing = true;
                // Resetting to "1" makes the next pull-up request page one and makes
                // onRequestSuccess clear loadMoreList before appending. The adapter's copy is
                // cleared immediately, but the field is cleared only when that page arrives.
                nextPage = "1";

                // 清空数据
                homeAdapter.clearLoadMoreList();
                footerView.onResetLoadMore();
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // An empty nextPage means the server reported no further page. The footer shows
                // its message and the load finishes at once without any request.
                if (TextUtils.isEmpty(nextPage)) {
                    // 没有下一页数据
                    footerView.onLoadMoreNothing("所有数据已加载完毕");
                    NewHomeFragment.this.refreshLayout.finishLoadmore();
                } else {
                    // 加载下一页数据
                    isLoadMore = true;
                    // isLoadMore is set before sending so that the response or error finishes the
                    // footer animation.
                    loadArticleListAds();
                }
            }

            // Restores the title layout that onRefresh hid.
            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();

                titleLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPullingUp(TwinklingRefreshLayout refreshLayout, float slingshotDistance) {
                super.onPullingUp(refreshLayout, slingshotDistance);
                // Pull-up only restores the title. Unlike pull-down, it never hides it.
                if (slingshotDistance == 0) {
                    titleLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The title cases index topNavData by position, which assumes the top navigation response has
     * arrived with at least five entries, the same indices bindTopNavTitles used for the labels.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_customer_service: // 客服
                // 创建参数实体
                ChatParamsBody chatParamsBody = new ChatParamsBody();
                // 开始会话
                int result = Ntalker.getInstance().startChat(getActivity(),
                        "YOUR_NTALKER_SETTING_ID", null, null, null, chatParamsBody,
                        false);
                // A nonzero return from startChat is treated as failure and reported with a toast.
                if (result != 0) {
                    ToastUtil2.showLongToast(getActivity(),
                            "打开聊窗失败,请重新打开");
                }
                break;
            case R.id.iv_go_top_img: // 滚动至顶部
                // Near the top, the list smooth-scrolls straight to row 0. Further down it first
                // jumps to row 6 and then smooth-scrolls after 50 ms, so the animation covers only
                // a few rows. For example, from row 40 it jumps to row 6 and then glides up.
                if (mListView.getFirstVisiblePosition() < 12) {
                    mListView.smoothScrollToPosition(0);
                } else {
                    mListView.setSelection(6);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListView.smoothScrollToPosition(0);
                        }
                    }, 50);
                }
                break;
            case R.id.iv_scan_code: // 二维码
                // 申请摄像头权限等
                openScanCode();
                break;
            case R.id.rl_search:
                startActivity(new Intent(getActivity(), SearchActivity2Fragmnet.class));
                break;
            case R.id.iv_shopping_bag: // 购物车
                startActivity(new Intent(getActivity(), ShoppingCartActivity.class));
                break;
            case R.id.tv_title_one:
                UrlManager.getInstance().handlerUrl(topNavData.getList().get(0).getAd_link());
                break;
            case R.id.tv_title_two:
                UrlManager.getInstance().handlerUrl(topNavData.getList().get(1).getAd_link());
                break;
            case R.id.tv_title_three:
                UrlManager.getInstance().handlerUrl(topNavData.getList().get(2).getAd_link());
                break;
            case R.id.tv_title_four:
                UrlManager.getInstance().handlerUrl(topNavData.getList().get(3).getAd_link());
                break;
            case R.id.tv_title_five:
                UrlManager.getInstance().handlerUrl(topNavData.getList().get(4).getAd_link());
                break;
            default:
                break;
        }
    }

    /**
     * 扫描二维码
     */
    private void openScanCode() {
        // Requests the camera permission first, and the capture screen is opened only from the
        // granted callback.
        PermissionHelper.requestPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                // 扫描二维码
                Intent openCameraIntent = new Intent(getContext(), CaptureActivity.class);
                openCameraIntent.putExtra("who", "search");
                startActivity(openCameraIntent);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                // 用户拒绝权限时提示并跳转到应用设置页
                LoadingDialogUtil.showToast(getActivity(), "为了您能正常使用示例商城，需要获取以下信息，" +
                        "否则无法正常使用。\n设置路径：设置-->应用-->示例商城-->权限-->摄像头");
                // On denial, a toast explains the settings path and then the app's own details
                // page in system settings opens, built from a package URI of this app's package
                // name, so the permission can be granted by hand.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                startActivity(intent);
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                // No rationale dialog is shown; the pending request simply continues.
                token.continuePermissionRequest();
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * Nothing happens at request start, because the loading dialog is shown by each load method
     * before it sends.
     */
    @Override
    public void onRequestStart(int requestCode) {

    }

    /**
     * Every case acts only when result_code is "ok" and the data is non-null. Otherwise the only
     * effects are hiding the loading dialog and clearing the flags. The unchecked casts rely on
     * each request code having been sent with the matching parser.
     */
    @Override
    public void onRequestSuccess(int requestCode, int requestType, Result<?> result) {
        // 隐藏加载中...
        LoadingDialog.hide();
        switch (requestCode) {
            case SLIDING_INFO_CODE: // 轮播图
                // The field is replaced rather than merged, and the handler then passes the new
                // list to the adapter.
                if ("ok".equals(result.getResult_code())) {
                    List<HomeSlidingInfoData> data = (List<HomeSlidingInfoData>) result.getData();
                    if (data != null) {
                        slidingInfoList = data;
                        Message message = new Message();
                        message.what = SLIDING_INFO_CODE;
                        handler.sendMessage(message);
                    }
                }
                break;

            case AD_IMAGE_CODE:
                if ("ok".equals(result.getResult_code())) {
                    // The ad image is made visible, its target link is stored on the view, and the
                    // picture is loaded from add_code.
                    HomeAdImageData data = (HomeAdImageData) result.getData();
                    if (data != null) {
                        customerAdImage.setVisibility(View.VISIBLE);
                        customerAdImage.setUrl(data.getAdd_link());
                        ImageLoader.getInstance().displayImage(data.getAdd_code(), customerAdImage,
                                DisplayOptions.displayOptionsBasic);
                    }
                }
                break;

            case COLUMN_RECOMMEND_CODE:
                if ("ok".equals(result.getResult_code())) {
                    List<HomeColumnRecommendData> data = (List<HomeColumnRecommendData>) result.getData();
                    if (data != null) {
                        columnRecommendList = data;
                        Message message = new Message();
                        message.what = COLUMN_RECOMMEND_CODE;
                        handler.sendMessage(message);
                    }
                }
                break;

            case TOP_NAV_CODE:
                if ("ok".equals(result.getResult_code())) {
                    HomeTopNavData data = (HomeTopNavData) result.getData();
                    if (data != null) {
                        // The field must be assigned before bindTopNavTitles, which reads it. The
                        // labels are set here directly, while the adapter update goes through the
                        // handler.
                        topNavData = data;
                        // 绑定顶部标题数据
                        bindTopNavTitles();
                        Message message = new Message();
                        message.what = TOP_NAV_CODE;
                        handler.sendMessage(message);
                    }
                }
                break;

            case ALL_LIST_CODE:
                if ("ok".equals(result.getResult_code())) {
                    HomeAllListData data = (HomeAllListData) result.getData();
                    if (data != null) {
                        allListData = data;
                        Message message = new Message();
                        message.what = ALL_LIST_CODE;
                        handler.sendMessage(message);
                    }
                }
                break;

            case LOAD_MORE_CODE:
                // For example, with nextPage "1" and a page of 10 items whose next_page is "2",
                // the list is cleared, the 10 items are appended, nextPage becomes "2" and the
                // handler refreshes the adapter. An empty or missing ads_info leaves both the list
                // and nextPage unchanged.
                if ("ok".equals(result.getResult_code())) {
                    HomeLoadMoreData data = (HomeLoadMoreData) result.getData();
                    if (data != null) {
                        List<HomeLoadMoreData.Ads_info> ads_info = data.getAds_info();
                        if (ads_info != null && ads_info.size() > 0) {
                            // If paging already ended, the page is not appended. break leaves the
                            // switch, so the refresh cleanup after the switch still runs.
                            if (TextUtils.isEmpty(nextPage)) {
                                // 没有下一页数据
                                if (isLoadMore) {
                                    isLoadMore = false;
                                    refreshLayout.finishLoadmore();
                                }
                                break;
                            }

                            // Page one is the only page that discards earlier items, which is how
                            // a refresh replaces the list instead of duplicating it.
                            if ("1".equals(nextPage) && loadMoreList != null) {
                                // 重新开始加载数据
                                loadMoreList.clear();
                            }
                            loadMoreList.addAll(ads_info);
                            // The server's next_page drives the next request, and an empty value
                            // makes onLoadMore stop.
                            nextPage = data.getNext_page();
                            Message message = new Message();
                            message.what = LOAD_MORE_CODE;
                            handler.sendMessage(message);
                        }
                    }
                }

                // 停止上拉刷新
                if (isLoadMore) {
                    // The footer is finished whether or not the page had items, so a failed or
                    // empty page never leaves the spinner running.
                    isLoadMore = false;
                    refreshLayout.finishLoadmore();
                }
                break;

            default:
                break;
        }

        // 停止刷新动画
        if (refreshing) {
            // Any successful response, whatever its code, ends a pull-down refresh.
            refreshing = false;
            refreshLayout.finishRefreshing();
        }
    }

    /**
     * On failure nothing is stored and no message is sent, so the adapter keeps its previous data.
     * Only the loading dialog and the spinners are stopped.
     */
    @Override
    public void onRequestError(int requestCode, Throwable error) {
        // 隐藏加载中...
        LoadingDialog.hide();

        // 停止刷新动画
        if (refreshing) {
            refreshing = false;
            refreshLayout.finishRefreshing();
        }

        if (isLoadMore) {
            isLoadMore = false;
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * 绑定顶部标题数据
     */
    private void bindTopNavTitles() {
        // Maps list entries 0 to 4 onto the five title texts in order. The null check skips
        // labelling when no navigation data is stored.
        if (topNavData != null) {
            titleOne.setText(topNavData.getList().get(0).getAd_name());
            titleTwo.setText(topNavData.getList().get(1).getAd_name());
            titleThree.setText(topNavData.getList().get(2).getAd_name());
            titleFour.setText(topNavData.getList().get(3).getAd_name());
            titleFive.setText(topNavData.getList().get(4).getAd_name());
        }
    }

    /**
     * 初始化广告图动画
     */
    private void initAdImageAnimations() {
        // The ad image starts size165 to the right and slides into place over 500 ms, and the
        // slide-out reverses that.
        customerAdSlideIn = new TranslateAnimation(DimenUtils.getDimen(R.dimen.size165), 0, 0, 0);
        customerAdSlideIn.setDuration(500);
        customerAdSlideIn.setFillAfter(true);

        customerAdSlideOut = new TranslateAnimation(0, DimenUtils.getDimen(R.dimen.size165), 0, 0);
        customerAdSlideOut.setDuration(500);
        customerAdSlideOut.setFillAfter(true);
    }

    /**
     * 初始化客服图标动画
     */
    private void initServiceAnimations() {
        // The service icon moves left by size165, the opposite direction to the ad image, so the
        // two leave the screen toward opposite edges.
        customerServiceSlideOut = new TranslateAnimation(0, -DimenUtils.getDimen(R.dimen.size165), 0, 0);
        customerServiceSlideOut.setDuration(500);
        customerServiceSlideOut.setFillAfter(true);

        customerServiceSlideIn = new TranslateAnimation(-DimenUtils.getDimen(R.dimen.size165), 0, 0, 0);
        customerServiceSlideIn.setDuration(500);
        customerServiceSlideIn.setFillAfter(true);
    }

    /**
     * 初始化滚动到顶部动画
     */
    private void initGoTopAnimations() {
        // The go-top button moves vertically by size110.
        goTopSlideIn = new TranslateAnimation(0, 0, DimenUtils.getDimen(R.dimen.size110), 0);
        goTopSlideIn.setDuration(500);
        goTopSlideIn.setFillAfter(true);

        goTopSlideOut = new TranslateAnimation(0, 0, 0, DimenUtils.getDimen(R.dimen.size110));
        goTopSlideOut.setDuration(500);
        goTopSlideOut.setFillAfter(true);
        // Started at setup so the button begins pushed out of view before any scrolling happens.
        goTopImage.startAnimation(goTopSlideOut);
    }

    /**
     * 获取scrollY值
     */
    public int getScrollY() {
        // Computes how far the list has scrolled when row 0 is first visible. It sums the heights
        // of the children before index count-1 and subtracts that child's top. For example, with a
        // 300 px first row scrolled 80 px, the second child's top is 220, so 300 - 220 = 80.
        int h = 0;
        int count = mListView.getLastVisiblePosition();
        // The same total comes out for any count. With count 1 the loop adds nothing and the
        // result is minus the first child's top, which is also the scroll distance.
        for (int i = 0; i < count - 1; i++) {
            View view = mListView.getChildAt(i);
            if (view != null) {
                int itemH = view.getHeight();
                h += itemH;
            }
        }
        View child = mListView.getChildAt(count - 1);
        if (child != null) {
            h -= child.getTop();
        }
        return h;

    }

    /**
     * 隐藏标题栏
     */
    private void hideTitleBar() {
        // Slides titleLayout up by animating its top margin from 0 to minus size78 over 250 ms.
        titleHideAnimator = ValueAnimator.ofInt(0, -DimenUtils.getDimen(R.dimen.size78));
        titleHideAnimator.setDuration(250);
        titleHideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleLayout
                        .getLayoutParams();
                // The animated value is applied as the top margin on each frame, and the layout is
                // re-laid out through setLayoutParams.
                int currentMarginBottom = (int) animation.getAnimatedValue();

                Log.e("abc", "" + currentMarginBottom);
                lp.setMargins(0, currentMarginBottom, 0, 0);
                titleLayout.setLayoutParams(lp);
            }
        });
        titleHideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                titleHiding = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The top container becomes invisible and titleShown turns false only once the
                // slide finishes. A cancel instead leaves the container visible.
                titleHiding = false;

                // 隐藏titleTop
                titleTopContainer.setVisibility(View.INVISIBLE);
                titleShown = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // 显示titleTop
                titleTopContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        titleHideAnimator.start();
    }

    /**
     * 显示标题栏
     */
    private void showTitleBar() {
        // Reverses hideTitleBar by animating the top margin from minus size78 back to 0 over 250
        // ms.
        titleShowAnimator = ValueAnimator.ofInt(-DimenUtils.getDimen(R.dimen.size78), 0);
        titleShowAnimator.setDuration(250);
        titleShowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
                int currentMarginBottom = (int) animation.getAnimatedValue();
                lp.setMargins(0, currentMarginBottom, 0, 0);
                titleLayout.setLayoutParams(lp);
            }
        });
        titleShowAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The container is made visible at the start so that it can be seen sliding in,
                // not just appearing at the end.
                titleShowing = true;
                titleTopContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                titleShown = true;
                titleShowing = false;
                titleTopContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        titleShowAnimator.start();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // A touch scroll slides both floating icons off screen, and idle slides them back. Fling
        // is not handled, so during a fling the icons stay out until the list comes to rest.
        switch (scrollState) {
            case SCROLL_STATE_IDLE: // 滚动停止
                customerServiceImage.startAnimation(customerServiceSlideIn);
                customerAdImage.startAnimation(customerAdSlideIn);
                break;
            case SCROLL_STATE_TOUCH_SCROLL: // 滚动
                customerServiceImage.startAnimation(customerServiceSlideOut);
                customerAdImage.startAnimation(customerAdSlideOut);
                break;

            default:
                break;
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        // Nothing runs until the list has at least one child, because every branch reads child 0
        // or the first visible position.
        if (mListView != null && mListView.getChildCount() > 0) {

            // 判断第一个可见Item的顶部距离父控件的顶部是否等于0
            if (mListView.getChildAt(0).getTop() != 0) {
                // The go-top button toggles around position 1, and the flag guard keeps each slide
                // from replaying on every scroll event.
                if (mListView.getFirstVisiblePosition() > 1) {
                    if (!goTopHidden) {
                        goTopHidden = true;
                        goTopImage.setVisibility(View.VISIBLE);
                        goTopImage.setClickable(true);
                        // 组件由GONE变成VISIBLE的动画
                        goTopImage.startAnimation(goTopSlideIn);
                    }
                } else {
                    if (goTopHidden) {
                        goTopHidden = false;
                        goTopImage.setClickable(false);
                        goTopImage.startAnimation(goTopSlideOut);
                    }
                }

                // Past row 0, the bottom title row is revealed once navigation data exists and the
                // top bar becomes solid black.
                if (mListView.getFirstVisiblePosition() >= 1) {
                    if (!titleBottomShown && topNavData != null) {
                        titleBottomShown = true;
                        titleBottomLayout.setVisibility(View.VISIBLE);
                    }
                    // Setting alpha 255 on black gives fully opaque black.
                    int alpha = ColorUtils.setAlphaComponent(Color.parseColor("#000000"), 255);
                    titleTopLayout.setBackgroundColor(alpha);
                } else {
                    // Still on row 0 but scrolled, the bottom row is hidden and the top bar
                    // background fades in with the scroll distance.
                    if (titleBottomShown) {
                        titleBottomShown = false;
                        titleBottomLayout.setVisibility(View.GONE);
                    }

                    // 显示titleTop
                    titleTopContainer.setVisibility(View.VISIBLE);
                    // 获取当前滑动的距离
                    int scrollY = getScrollY();
                    // Scrolls under 50 px count as zero, so small drags leave the bar fully
                    // transparent.
                    if (scrollY < 50) {
                        scrollY = 0;
                    }
                    // 获取第二个子view
                    View childAt = mListView.getChildAt(1);
                    if (childAt != null) {
                        // 当前滑动的距离占该view底部位置的比例
                        float ratio = (float) scrollY / childAt.getBottom();
                        // The ratio is scrollY over the second child's bottom and is capped at 1.
                        // For example, 200 px over a bottom of 800 gives 0.25 and alpha 63, and
                        // any scroll past that bottom gives 255.
                        if (ratio >= 1) {
                            ratio = 1.0f;
                        }
                        // The resulting black, with an alpha between 0 and 255, becomes the top
                        // bar's background colour.
                        int alpha = ColorUtils.setAlphaComponent(Color.parseColor("#000000"), (int) (ratio * 255));
                        titleTopLayout.setBackgroundColor(alpha);
                    }
                }

                Log.e("abc", "" + mListView.getFirstVisiblePosition());
                if (mListView.getFirstVisiblePosition() > 5 && mListView.getFirstVisiblePosition() < 6 && titleBottomShown && titleShown && !titleHiding) {
                    hideTitleBar();
                }

                // Coming back above row 5 with the bottom row shown re-shows a hidden title bar,
                // unless a show animation is already running.
                if (mListView.getFirstVisiblePosition() < 5 && titleBottomShown && !titleShown && !titleShowing) {
                    showTitleBar();
                }

            } else {
                // At the exact top, the image background returns, the title bar is re-shown if
                // hidden, and the bottom row is hidden.
                titleTopLayout.setBackgroundResource(R.mipmap.home_title_top);
                if (!titleShown && !titleShowing) {
                    showTitleBar();
                }

                if (titleBottomShown) {
                    titleBottomShown = false;
                    titleBottomLayout.setVisibility(View.GONE);
                }
            }

            /** 隐藏标题栏 */
            if (firstVisibleItem > oldVisibleItem && mListView.getFirstVisiblePosition() > 7 && titleBottomShown && titleShown && !titleHiding) {
                // Beyond row 7, the title hides when scrolling down, that is when firstVisibleItem
                // grew since the last call, and only if it is fully shown and not already hiding.
                hideTitleBar();
            }
            /** 显示标题栏 */
            if (firstVisibleItem < oldVisibleItem && mListView.getFirstVisiblePosition() > 7 && titleBottomShown && !titleShown && !titleShowing) {
                // Scrolling back up beyond row 7 shows the title with an opaque black background,
                // since the row-0 fade does not apply that far down.
                titleTopLayout.setBackgroundColor(Color.parseColor("#000000"));
                showTitleBar();
            }

            // Stored after both direction checks so that the next call compares against this one.
            this.oldVisibleItem = firstVisibleItem;
        }
    }
}
