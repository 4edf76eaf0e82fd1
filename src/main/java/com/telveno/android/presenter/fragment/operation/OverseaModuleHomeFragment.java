/*
 * Hosts a scrollable home page whose sections are filled by three separate POST requests, loaded
 * lazily the first time the fragment is both visible and has its view. loadData gates one-time
 * setup: view lookup, click listeners, animations, then requestData, which checks connectivity
 * before starting the requests. Each successful response arrives through the RequestListener
 * callbacks, is stored in a field and passed as a Message to the handler, which pushes it into the
 * adapter and ends any pull-to-refresh in progress. Scroll listeners fade in the scrolling title
 * bar, slide the customer-service button away while the list moves, and animate the go-top and
 * back-home buttons, using shared boolean flags to avoid restarting an animation already under
 * way.
 */
package com.telveno.android.presenter.fragment.operation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaModuleHomeOtherAllData;
import com.telveno.android.data.operation.OverseaModuleHomeSlidingData;
import com.telveno.android.data.operation.OverseaModuleHomeTopNavData;
import com.telveno.android.model.operation.OverseaModuleHomeOtherAllInfoParser;
import com.telveno.android.model.operation.OverseaModuleHomeSlidingInfoParser;
import com.telveno.android.model.operation.OverseaModuleHomeTopNavInfoParser;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.viewadapter.operation.OverseaModuleHomeAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 海外模块首页
 */

public class OverseaModuleHomeFragment extends Fragment implements View.OnClickListener, RequestListener{

    // 当前是否对用户可见
    protected boolean isUserVisible;


    // 请求: 轮播图
    private static final int REQUEST_SLIDING = 0;
    // 请求: 顶部导航栏
    private static final int REQUEST_TOP_NAV = 1;
    // 请求: 海淘快报+海淘热门国家+海外热门品类+用户真实案例
    private static final int REQUEST_OTHER_ALL = 2;

    // 没有网络
    private RelativeLayout noConnectionLayout;
    // 重新链接
    private TextView connectionText;
    // 正常状态标题栏
    private RelativeLayout titleNormalLayout;
    // 正常状态标题栏返回按钮
    private ImageView backNormalImage;
    // 滚动状态标题栏
    private RelativeLayout titleScrollLayout;
    // 滚动状态标题栏返回按钮
    private ImageView backScrollImage;
    // 首页
    private ImageView backHomeImage;
    // 去顶部
    private ImageView goTopImage;
    // 客服
    private ImageView customerServiceImage;
    //recyclerView
    private RecyclerView mRecyclerView;
    //RecyclerView的适配器
    private OverseaModuleHomeAdapter adapter;
    // 下拉刷新View
    private CustomHeaderView headerView;
    // 上拉加载View
    private CustomFooterView footerView;
    /**
     * Pull-to-refresh and the connectivity toggle both use this field; it is assigned in
     * initViews, so requestData and updateNetworkState must not run before initViews.
     */
    private TwinklingRefreshLayout refreshLayout;
    //线性布局管理器
    private LinearLayoutManager layoutManager;
    // 隐藏联系客服的动画
    private TranslateAnimation customerServiceHideAnimation;
    // 显现联系客服的动画
    private TranslateAnimation customerServiceShowAnimation;
    // 显现去顶部的属性动画
    private ValueAnimator goTopShowAnimator;
    // 显现首页的属性动画
    private ValueAnimator backHomeShowAnimator;
    // 隐藏去顶部的属性动画
    private ValueAnimator goTopHideAnimator;
    // 隐藏首页的属性动画
    private ValueAnimator backHomeHideAnimator;



    /**
     * 轮播图数据集合
     */
    private List<OverseaModuleHomeSlidingData> slidingDataList = new ArrayList<>();
    /**
     * 顶部导航栏数据
     */
    private OverseaModuleHomeTopNavData topNavData;
    /**
     * 海淘快报、海淘热门国家、海外热门品类、用户真实案例
     */
    private OverseaModuleHomeOtherAllData otherAllData;





    // 下拉刷新标记
    private boolean isRefreshing = false;
    // 上拉刷新标记
    private boolean isLoadMore = false;
    // 回到首页和回到顶部按钮是否正在加载动画
    private boolean isShowAnimating = false;
    // 回到首页和回到顶部按钮是否正在隐藏动画
    private boolean isHideAnimating = false;
    // 回到首页和回到顶部按钮是否已经显现
    private boolean isShown = false;
    // 回到首页和回到顶部按钮是否已经隐藏
    private boolean isHidden = false;

    /**
     * Set once the view exists. loadData needs it together with isUserVisible, because
     * setUserVisibleHint can be called before the view has been created.
     */
    private boolean isPrepared;
    // 是否已完成初始化
    private boolean isInitialized;
    //整个fragment界面的view
    private View mView;

    /**
     * The inflated view is cached in mView and returned again on later calls, so the views looked
     * up in initViews stay bound to this same tree.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.operation_fragment_oversea_module_home, null);
        }
        return mView;
    }

    /**
     * Marks the view as ready and tries the lazy load; if the fragment is already visible, setup
     * happens here, otherwise it waits for setUserVisibleHint(true).
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        loadData();
    }

    /**
     * Records visibility and, when visible, tries the lazy load; since loadData ignores the call
     * until onViewCreated has run, either order of these two callbacks leads to a single setup
     * once both hold.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isUserVisible = true;
            loadData();
        } else {
            isUserVisible = false;
        }
    }

    /**
     * 懒加载
     */
    protected void loadData() {
        // Returns with no effect until the fragment is both visible and has a view; the setup
        // below reads mView and cannot run on a null view.
        if (!isUserVisible || !isPrepared) {
            return;
        }
        // Setup runs once. Later shows do not repeat the view lookup, listener registration or
        // the three requests.
        if (!isInitialized){
            // The order below matters: initViews assigns refreshLayout and titleNormalLayout,
            // which requestData reads through updateNetworkState, and the scroll listener uses the
            // customer-service animations built in initAnimations.
            isInitialized = true;
            initConnectionViews();
            // 初始化控件
            initViews();
            // 初始化事件
            initListener();
            // 初始化动画
            initAnimations();
            //网络请求
            requestData(true);
        }
    }


    /**
     * 自定义handler,用于更新ui，数据等
     */
    private Handler handler = new Handler() {
        // Runs on the looper of the thread that built this fragment, because the Handler was
        // created without a looper argument; msg.what reuses the request codes. Any delivered
        // message ends a pending refresh, so a pull-to-refresh stops once the first of the three
        // responses arrives, not after all of them.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 轮播图
                case REQUEST_SLIDING:
                    adapter.setSlidingData(slidingDataList);
                    break;
                // 顶部导航栏
                case REQUEST_TOP_NAV:
                    adapter.setTopNavData(topNavData);
                    break;
                // 海淘快报、海淘热门国家、海外热门品类、用户真实案例
                case REQUEST_OTHER_ALL:
                    // otherAllData is non-null here, since onRequestSuccess only sends this code
                    // after storing a non-null value.
                    adapter.setAdviceArticles(otherAllData.getAdvice_article());
                    adapter.setHotCountries(otherAllData.getHot_country());
                    adapter.setOverseasCatas(otherAllData.getOverseas_cata());
                    adapter.setSuccessCases(otherAllData.getSuccess_case());
                    break;
            }
            if (isRefreshing == true) {
                isRefreshing = false;
                refreshLayout.finishRefreshing();
            }
            if (isLoadMore == true) {
                isLoadMore = false;
                refreshLayout.finishLoadmore();
            }
        }
    };

    /**
     * 初始化没有网络的视图控件
     */
    private void initConnectionViews() {
        // Runs before initViews so the retry text is wired even when updateNetworkState hides the
        // content on the first request.
        noConnectionLayout = (RelativeLayout) mView.findViewById(R.id.layout_no_connection);
        connectionText = (TextView) mView.findViewById(R.id.tv_connection);
        connectionText.setOnClickListener(this);
    }

    /**
     * 判断网络状态
     *
     * @return true  有网络
     * false 无网络
     */
    private boolean updateNetworkState() {
        // Switches between the offline layout and the list plus normal title bar in one step, so
        // only one of them is visible; called at the start of every requestData, including
        // pull-to-refresh and the retry text.
        boolean isConnected = false;
        // 判断无网络
        if (NetworkUtils.isNetworkConnected(getActivity()) == false) {
            noConnectionLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            titleNormalLayout.setVisibility(View.GONE);
        } else {
            isConnected = true;
            noConnectionLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            titleNormalLayout.setVisibility(View.VISIBLE);
        }
        return isConnected;
    }

    /**
     * 初始化事件
     */
    private void initListener() {
        // All five clicks route to onClick, which switches on the view id.
        backNormalImage.setOnClickListener(this);
        backScrollImage.setOnClickListener(this);
        backHomeImage.setOnClickListener(this);
        goTopImage.setOnClickListener(this);
        customerServiceImage.setOnClickListener(this);
    }

    /**
     * 网络请求
     *
     * @param isShowLoadingDialog 是否显示等待框
     */
    private void requestData(boolean isShowLoadingDialog) {
        // 无网络
        if (!updateNetworkState()) {
            // With no connection nothing is requested and no loading dialog appears; if this came
            // from pull-to-refresh, isRefreshing stays true and the refresh header is not finished
            // here.
            return;
        }
        //请求首页轮播图
        requestSlidingData(isShowLoadingDialog);
        //顶部导航栏
        requestTopNavData(isShowLoadingDialog);
        //海淘快报、海淘热门国家、海外热门品类、用户真实案例
        requestOtherAllData(isShowLoadingDialog);


    }

    /**
     * 请求首页轮播图
     *
     * @param isShowLoadingDialog 是否显示等待框
     */
    private void requestSlidingData(boolean isShowLoadingDialog) {
        // Each of the three requests calls LoadingDialog.show() when asked, and each success or
        // error calls LoadingDialog.hide(), so the first response to arrive calls hide.
        if (isShowLoadingDialog) {
            LoadingDialog.show();
        }
        // The request code passed here is echoed back in onRequestSuccess and onRequestError to
        // pick the branch; the parser turns the response into the sliding data list.
        RequestManager.getInstance().request(REQUEST_SLIDING, "post", "http://api.restful.example", "overseas/slide", RequestParameterFactory.getInstance().signedCommonParams(), new OverseaModuleHomeSlidingInfoParser(), this);
    }

    /**
     * 顶部导航栏
     *
     * @param isShowLoadingDialog 是否显示等待框
     */
    private void requestTopNavData(boolean isShowLoadingDialog) {
        if (isShowLoadingDialog) {
            LoadingDialog.show();
        }
        // Same pattern with REQUEST_TOP_NAV and the top navigation parser; the three requests are
        // started back to back without waiting for one another, so their responses can arrive in
        // any order.
        RequestManager.getInstance().request(REQUEST_TOP_NAV, "post", "http://api.restful.example", "overseas/buttons_info", RequestParameterFactory.getInstance().signedCommonParams(), new OverseaModuleHomeTopNavInfoParser(), this);
    }

    /**
     * 海淘快报、海淘热门国家、海外热门品类、用户真实案例
     *
     * @param isShowLoadingDialog 是否显示等待框
     */
    private void requestOtherAllData(boolean isShowLoadingDialog) {
        if (isShowLoadingDialog) {
            LoadingDialog.show();
        }
        // One request fills four sections of the adapter; see the REQUEST_OTHER_ALL branch of the
        // handler.
        RequestManager.getInstance().request(REQUEST_OTHER_ALL, "post", "http://api.restful.example", "overseas/overseas_index", RequestParameterFactory.getInstance().signedCommonParams(), new OverseaModuleHomeOtherAllInfoParser(), this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        //正常状态的标题栏
        titleNormalLayout = (RelativeLayout) mView.findViewById(R.id.rl_title_normal);
        backNormalImage =  (ImageView) mView.findViewById(R.id.iv_back_normal);
        //滚动状态的标题栏
        titleScrollLayout = (RelativeLayout) mView.findViewById(R.id.rl_title_scroll);
        backScrollImage = (ImageView) mView.findViewById(R.id.iv_back_scroll);
        //回到首页、回到顶部、联系客服
        backHomeImage = (ImageView) mView.findViewById(R.id.iv_back_home);
        goTopImage = (ImageView) mView.findViewById(R.id.iv_go_top_img);
        customerServiceImage = (ImageView) mView.findViewById(R.id.iv_customer_service);

        //首次显示回到首页、回到顶部按钮的动画执行
        showGoTop(goTopImage, 50);
        // Both buttons run their show animation once at setup with a 50 ms delay, without the flag
        // the scroll listener sets first; the animators' own start listeners set isShowAnimating
        // and their end listeners set isShown.
        showBackHome(backHomeImage, 50);
        //首次滚动标题栏不显示
        ViewHelper.setAlpha(titleScrollLayout, 0);
        //RecyclerView
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_recycler);
        // 上拉刷新控件
        refreshLayout = (TwinklingRefreshLayout) mView.findViewById(R.id.refreshLayout);
        headerView = new CustomHeaderView(getActivity()); // 下拉刷新
        footerView = new CustomFooterView(getActivity()); // 上拉加载
        refreshLayout.setHeaderView(headerView); // 设置下拉刷新
        refreshLayout.setBottomView(footerView); // 设置上拉加载
        // Only pull-to-refresh is active; isLoadMore is never set to true anywhere here, so the
        // load-more branches in the handler and onRequestError do not run.
        refreshLayout.setEnableLoadmore(false); // 禁用上拉加载更多

        //初始化layoutManager
        layoutManager = new LinearLayoutManager(getActivity());
        // 设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //实例化adapter
        // 创建adapter
        adapter = new OverseaModuleHomeAdapter(getActivity());

        // 设置适配器
        mRecyclerView.setAdapter(adapter);

        // 刷新监听
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            // Pull-to-refresh re-runs all three requests without the loading dialog; isRefreshing
            // tells the handler and onRequestError to call finishRefreshing.
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                isRefreshing = true;
                requestData(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
        // This listener only slides the customer-service button; the fading title bar and the
        // go-top and back-home buttons are driven by the listener registered next, and both
        // receive scroll events.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // 静止没有滚动
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // When the list stops, the button always slides back in from the left,
                        // even if it was never hidden.
                        customerServiceImage.startAnimation(customerServiceShowAnimation);
                        break;
                    // 正在被外部拖拽,一般为用户正在用手指滚动
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Dragging often turns into settling; checking the attached animation
                        // keeps the second state change from restarting the hide from the
                        // beginning.
                        if (customerServiceImage.getAnimation() != customerServiceHideAnimation) {
                            customerServiceImage.startAnimation(customerServiceHideAnimation);
                        }
                        break;
                    // 自动滚动开始
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (customerServiceImage.getAnimation() != customerServiceHideAnimation) {
                            customerServiceImage.startAnimation(customerServiceHideAnimation);
                        }
                        break;
                }
            }
        });
        // 注册滑动监听
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Fades the scrolling title bar by how far the first row has moved up, then shows or
            // hides the two floating buttons depending on the first visible position.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                View firstChild = mRecyclerView.getChildAt(0);
                if (firstChild != null) {
                    int scrollY = firstChild.getTop();
                    // Alpha grows with distance: a first row whose top is at -250 px gives 250 /
                    // 500 = 0.5, and at -500 px the bar is fully opaque.
                    float childHeight = Math.abs(scrollY) / 500f;
                    // Only while the first adapter item is still the top row does the distance
                    // drive alpha; once it has scrolled out, the check below pins alpha at 1.
                    if (layoutManager.findFirstVisibleItemPosition() == 0
                            && scrollY <= 0) {
                        ViewHelper.setAlpha(titleScrollLayout, childHeight);
                    }
                }
                // 第一项已滑出,滚动标题栏完全显示
                if (layoutManager.findFirstVisibleItemPosition() > 0) {
                    ViewHelper.setAlpha(titleScrollLayout, 1);
                }
                // 第一个可见项超过第三项
                if (layoutManager.findFirstVisibleItemPosition() > 2) {
                    // Past position 2 the buttons are hidden; the two flags stop the hide from
                    // being restarted on every scroll callback while it runs or after it has
                    // finished. isHideAnimating is set here, not only in onAnimationStart, so the
                    // very next callback is already blocked.
                    if (!isHideAnimating && !isHidden) {
                        isHideAnimating = true;
                        hideGoTop(goTopImage);
                        hideBackHome(backHomeImage);
                    }
                } else {
                    // At positions 0 to 2 the buttons are shown again with a 250 ms delay;
                    // scrolling from position 3 back to 2 starts the show only if no show is
                    // running and the buttons are not already shown.
                    if (!isShowAnimating && !isShown) {
                        isShowAnimating = true;
                        showGoTop(goTopImage, 250);
                        showBackHome(backHomeImage, 250);
                    }
                }
            }
        });
    }

    //创建fragment并传参
    public static OverseaModuleHomeFragment newInstance() {
        // The arguments bundle is empty, and the fragment reads no arguments anywhere in this
        // class.
        Bundle args = new Bundle();
        OverseaModuleHomeFragment fragment = new OverseaModuleHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No action on start; the loading dialog is shown by the request methods themselves.
     */
    @Override
    public void onRequestStart(int requestCode) {

    }

    /**
     * result.getData() is cast to the type the matching parser produces. A result code other than
     * "ok", or empty data, sends no message, leaves the stored field unchanged and does not finish
     * a refresh from this response.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSuccess(int requestCode, int page, Result<?> result) {
        LoadingDialog.hide();
        switch (requestCode) {
            // 轮播图
            case REQUEST_SLIDING:
                // 请求成功
                if ("ok".equals(result.getResult_code())) {
                    // 獲取页面数据
                    List<OverseaModuleHomeSlidingData> slidingDataList = (List<OverseaModuleHomeSlidingData>) result.getData();
                    // 数据不为空
                    if (slidingDataList != null) {
                        // Local variables shadow the fields in each branch, so the assignment
                        // through this is what the handler later reads.
                        this.slidingDataList = slidingDataList;
                        Message message = new Message();
                        // 标志
                        message.what = REQUEST_SLIDING;
                        // 发送消息到主线程
                        handler.sendMessage(message);
                    }
                }
                break;
            // 首页顶部导航栏
            case REQUEST_TOP_NAV:
                // 请求成功
                if ("ok".equals(result.getResult_code())) {
                    // 獲取页面数据
                    OverseaModuleHomeTopNavData nav = (OverseaModuleHomeTopNavData) result.getData();
                    // Top navigation also needs at least one button; an empty list keeps the
                    // previous topNavData and leaves the adapter unchanged.
                    if (nav != null && nav.getButton_list() != null && nav.getButton_list().size() > 0) {
                        this.topNavData = nav;
                        Message message = new Message();
                        // 标志
                        message.what = REQUEST_TOP_NAV;
                        // 发送消息到主线程
                        handler.sendMessage(message);
                    }
                }
                break;
            // 海淘快报、海淘热门国家、海外热门品类、用户真实案例
            case REQUEST_OTHER_ALL:
                // 请求成功
                if ("ok".equals(result.getResult_code())) {
                    // 獲取页面数据
                    OverseaModuleHomeOtherAllData otherAllData = (OverseaModuleHomeOtherAllData) result.getData();
                    // 数据不为空
                    if (otherAllData != null) {
                        // Sending through the handler makes the adapter update run on the
                        // handler's thread, whichever thread delivers this callback.
                        this.otherAllData = otherAllData;
                        Message message = new Message();
                        // 标志
                        message.what = REQUEST_OTHER_ALL;
                        // 发送消息到主线程
                        handler.sendMessage(message);
                    }
                }
                break;
        }
    }

    /**
     * Errors change no data: the dialog is hidden and any refresh is ended so the header does not
     * stay open, while the adapter keeps whatever it last showed.
     */
    @Override
    public void onRequestError(int requestCode, Throwable error) {
        LoadingDialog.hide();
        if (isRefreshing == true) {
            isRefreshing = false;
            refreshLayout.finishRefreshing();
        }
        if (isLoadMore == true) {
            isLoadMore = false;
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Three of the ids share the same return-home steps.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 客服
            case R.id.iv_customer_service:
                ChatParamsBody chatParams = new ChatParamsBody();
                chatParams.itemparams.clicktoshow_type = 0;
                // The returned code is treated as success only when it is 0; any other value shows
                // a toast.
                int errCode = Ntalker.getInstance().startChat(getActivity(), "YOUR_NTALKER_SETTING_ID", null, null, null, chatParams);
                if (0 != errCode) {
                    ToastUtil2.showToast(getActivity(), "打开聊窗失败,请重新打开");
                }
                break;
            // 跳转到顶部
            case R.id.iv_go_top_img:
                mRecyclerView.smoothScrollToPosition(0);
                break;
            // 正常状态顶部返回首页
            case R.id.iv_back_normal:
                // Looks up the running MainActivity through AppManager and calls its
                // prepareBackHome before starting MainActivity again, then finishes whichever
                // activity AppManager reports as current.
                Activity activity = AppManager.findActivity(MainActivity.class);
                ((MainActivity) activity).prepareBackHome();
                activity.startActivity(new Intent(activity, MainActivity.class));
                AppManager.getInstance().currentActivity().finish();
                break;
            // 滚动状态顶部返回首页
            case R.id.iv_back_scroll:
                // Same steps as the normal-title back button, reached from the title bar that
                // fades in while scrolling.
                Activity activity2 = AppManager.findActivity(MainActivity.class);
                ((MainActivity) activity2).prepareBackHome();
                activity2.startActivity(new Intent(activity2, MainActivity.class));
                AppManager.getInstance().currentActivity().finish();
                break;
            // 重新链接
            case R.id.tv_connection:
                // Retry shows the loading dialog again and re-checks connectivity, which swaps the
                // offline layout back to the list when a connection exists.
                requestData(true);
                break;
            // 底部返回首页
            case R.id.iv_back_home:
                // Same return-home steps as the two title-bar buttons.
                Activity activity3 = AppManager.findActivity(MainActivity.class);
                ((MainActivity) activity3).prepareBackHome();
                activity3.startActivity(new Intent(activity3, MainActivity.class));
                AppManager.getInstance().currentActivity().finish();
                break;
        }
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
        // 隐藏联系客服的动画
        customerServiceHideAnimation = new TranslateAnimation(0, -DimenUtils.getDimen(R.dimen.size165), 0, 0);
        // Both customer-service animations last 500 ms and move only along x, between 0 and minus
        // size165, so hide slides left and show slides back.
        customerServiceHideAnimation.setDuration(500);
        // fillAfter keeps the final offset after the animation ends; without it the hidden button
        // would jump back into place.
        customerServiceHideAnimation.setFillAfter(true);

        // 显现联系客服的动画
        customerServiceShowAnimation = new TranslateAnimation(-DimenUtils.getDimen(R.dimen.size165), 0, 0, 0);
        customerServiceShowAnimation.setDuration(500);
        customerServiceShowAnimation.setFillAfter(true);
    }

    /**
     * 显现去顶部
     */
    private void showGoTop(final ImageView goTopImg, long delay) {
        // 底部边距由size20递减size100
        goTopShowAnimator = ValueAnimator.ofInt(0, -DimenUtils.getDimen(R.dimen.size100));
        // The delay comes from the caller: 50 ms at setup and 250 ms from the scroll listener.
        goTopShowAnimator.setStartDelay(delay);
        goTopShowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams) goTopImg.getLayoutParams();
                int dis = (int) animator.getAnimatedValue();
                // The bottom margin is size20 plus the animated value, which runs from 0 to minus
                // size100; if size20 were 20 px and size100 were 100 px, it would go from 20 to
                // -80. The right margin stays at size30.
                margin.setMargins(0,
                        0,
                        DimenUtils.getDimen(R.dimen.size30),
                        DimenUtils.getDimen(R.dimen.size20) + dis);
                // Setting the params again requests a new layout pass, so each animated margin
                // takes effect on screen.
                goTopImg.setLayoutParams(margin);
            }
        });
        goTopShowAnimator.addListener(new Animator.AnimatorListener() {

            // isShowAnimating is shared with the back-home show animator, so whichever of the two
            // ends first clears it and marks the buttons shown.
            @Override
            public void onAnimationStart(Animator Animation) {
                isShowAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator Animation) {
                isShowAnimating = false;
                isShown = true;
                isHidden = false;
            }

            @Override
            public void onAnimationCancel(Animator Animation) {
            }

            @Override
            public void onAnimationRepeat(Animator Animation) {
            }
        });
        goTopShowAnimator.start();
    }

    /**
     * 显现首页
     */
    private void showBackHome(final ImageView backHomeImage, long delay) {
        // 底部边距由size120递减size100
        backHomeShowAnimator = ValueAnimator.ofInt(0, -DimenUtils.getDimen(R.dimen.size100));
        // Same timing as showGoTop, but the margin base is size120, so this button moves the same
        // size100 distance from a higher starting margin.
        backHomeShowAnimator.setStartDelay(delay);
        backHomeShowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams) backHomeImage.getLayoutParams();
                int dis = (int) animator.getAnimatedValue();
                margin.setMargins(0,
                        0,
                        DimenUtils.getDimen(R.dimen.size30),
                        DimenUtils.getDimen(R.dimen.size120) + dis);
                backHomeImage.setLayoutParams(margin);
            }
        });
        backHomeShowAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator Animation) {
                isShowAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator Animation) {
                isShowAnimating = false;
                isShown = true;
                isHidden = false;
            }

            @Override
            public void onAnimationCancel(Animator Animation) {
            }

            @Override
            public void onAnimationRepeat(Animator Animation) {
            }
        });
        backHomeShowAnimator.start();
    }

    /**
     * 隐藏去顶部
     */
    private void hideGoTop(final ImageView goTopImg) {
        // 底部边距递增size100,回到size20
        goTopHideAnimator = ValueAnimator.ofInt(-DimenUtils.getDimen(R.dimen.size100), 0);
        // Hide always waits 250 ms, then runs the value from minus size100 back to 0, restoring
        // the bottom margin to size20.
        goTopHideAnimator.setStartDelay(250);
        goTopHideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams) goTopImg.getLayoutParams();
                int dis = (int) animator.getAnimatedValue();
                margin.setMargins(0,
                        0,
                        DimenUtils.getDimen(R.dimen.size30),
                        DimenUtils.getDimen(R.dimen.size20) + dis);
                goTopImg.setLayoutParams(margin);
            }
        });
        goTopHideAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator Animation) {
                // isHideAnimating and isHidden are shared with hideBackHome; the end listener also
                // clears isShown so the scroll listener can show the buttons again once the first
                // visible position is 2 or less.
                isHideAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator Animation) {
                isHideAnimating = false;
                isShown = false;
                isHidden = true;
            }

            @Override
            public void onAnimationCancel(Animator Animation) {
            }

            @Override
            public void onAnimationRepeat(Animator Animation) {
            }
        });
        goTopHideAnimator.start();
    }

    /**
     * 隐藏首页
     */
    private void hideBackHome(final ImageView backHomeImage) {
        // 底部边距递增size100,回到size120
        backHomeHideAnimator = ValueAnimator.ofInt(-DimenUtils.getDimen(R.dimen.size100), 0);
        // Mirrors hideGoTop with the size120 base, returning this button's bottom margin to
        // size120.
        backHomeHideAnimator.setStartDelay(250);
        backHomeHideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams) backHomeImage.getLayoutParams();
                int dis = (int) animator.getAnimatedValue();
                margin.setMargins(0,
                        0,
                        DimenUtils.getDimen(R.dimen.size30),
                        DimenUtils.getDimen(R.dimen.size120) + dis);
                backHomeImage.setLayoutParams(margin);
            }
        });
        backHomeHideAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator Animation) {
                isHideAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator Animation) {
                // Either hide animator finishing marks both buttons hidden, since the flags are
                // shared.
                isHideAnimating = false;
                isShown = false;
                isHidden = true;
            }

            @Override
            public void onAnimationCancel(Animator Animation) {
            }

            @Override
            public void onAnimationRepeat(Animator Animation) {
            }
        });
        backHomeHideAnimator.start();
    }

}
