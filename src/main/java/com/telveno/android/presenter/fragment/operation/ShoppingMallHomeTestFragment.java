/*
 * Shows a shopping mall home page as a lazily loaded child fragment. Once its view exists and it
 * is visible, it builds a RecyclerView inside a pull-to-refresh layout and sends five independent
 * POST requests. Each successful response is stored in a field, and a message carrying the same
 * request id is posted to the handler, which passes that field to the adapter, so the network
 * callbacks and the handler share these fields. Pulling down resets paging and repeats all five
 * requests, while pulling up asks only for the next page of the paged list.
 */
package com.telveno.android.presenter.fragment.operation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.BrandFragshipStoreData;
import com.telveno.android.data.operation.HomeOtherData;
import com.telveno.android.data.operation.HomeSlidingInfoData;
import com.telveno.android.data.operation.ShopMallHomeTopNavData;
import com.telveno.android.data.operation.TheirChoseData;
import com.telveno.android.model.operation.BrandFragshipStoreParser;
import com.telveno.android.model.operation.HomeOtherParser;
import com.telveno.android.model.operation.HomeSlidingInfoParser;
import com.telveno.android.model.operation.ShopMallHomeTopNavInfoParser;
import com.telveno.android.model.operation.TheirChoseDataParser;
import com.telveno.android.viewadapter.operation.ShopMallHomeAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 购物商城首页
 *
 */
public class ShoppingMallHomeTestFragment extends Fragment implements RequestListener {
    /**
     * These ids serve two purposes: they tag each request sent to RequestManager, and they are the
     * message codes the handler switches on, so each value must stay unique.
     */
    private static final int REQUEST_SLIDE = 0;
    private static final int REQUEST_TOP_NAV = 1;
    private static final int REQUEST_FLAGSHIP = 2;
    private static final int REQUEST_HOME_ALL = 3;
    private static final int REQUEST_THEIR_CHOSE = 4;

    /**
     * The view is kept across onCreateView calls, so the same inflated view is returned every time
     * instead of being rebuilt.
     */
    private View mView;

    private RecyclerView mRecyclerView;
    private TwinklingRefreshLayout refreshLayout;
    private CustomHeaderView headerView;
    private CustomFooterView footerView;
    private ShopMallHomeAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Written by the network callback and read by the handler. A non-empty list is also the signal
     * lazyLoad uses to skip setting the page up again.
     */
    private List<HomeSlidingInfoData> slideList = new ArrayList<>();
    private ShopMallHomeTopNavData topNavData;
    private List<BrandFragshipStoreData> flagshipList = new ArrayList<>();
    private HomeOtherData homeOtherData;
    private List<TheirChoseData.TheirchoseEntity> theirChoseList = new ArrayList<>();

    /**
     * lazyLoad needs both flags to be true. isPrepared is set once the view exists and userVisible
     * follows the visibility hint, and either may become true first.
     */
    private boolean isPrepared;
    protected boolean userVisible;

    private boolean scrolledPastTop = false; // 第一个可见条目的位置是否大于2
    /**
     * The page number sent with the paged request. After each non-empty page it is replaced by the
     * server's next_page, and a value of 0 stops further load-more requests.
     */
    private int currentPage = 1; //当前页数

    /**
     * Set while a pull-to-refresh is running. It is cleared when the home-all data arrives or any
     * request fails, and only then does the refresh header finish.
     */
    private boolean refreshing = false;
    /**
     * Set while a pull-up load is running. Whichever success path, handler message or error comes
     * first clears it and finishes the footer.
     */
    private boolean isLoadMore = false;


    /**
     * The view is inflated without a parent container, and only on the first call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.operation_fragment_shopping_mall_home, null);
        }
        return mView;
    }

    /**
     * Marks the view as ready, then tries to load, because the visibility hint may already have
     * arrived before the view was created.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Visibility can change before the view exists; lazyLoad ignores that case until onViewCreated
     * calls it again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            userVisible = true;
            lazyLoad();
        } else {
            userVisible = false;
        }
    }

    /**
     * Runs every time the page becomes visible with a view, to sync the parent's go-to-top button
     * and app bar state. The parent fragment must be a ShoppingMallTestFragment, or the casts
     * throw.
     */
    protected void lazyLoad() {
        if (!userVisible || !isPrepared) {
            return;
        }
        if (scrolledPastTop) {
            ((ShoppingMallTestFragment) getParentFragment()).showGoTop();
        } else {
            ((ShoppingMallTestFragment) getParentFragment()).hideGoTop();
        }
        ((ShoppingMallTestFragment) getParentFragment()).hideCondition();
        ((ShoppingMallTestFragment) getParentFragment()).setAppBarScrollable(false);
        // Views, listeners and requests are set up only while slideList is empty. If the slide
        // response was empty or failed, the next visible pass runs setup again.
        if (slideList != null && slideList.size() != 0) {
            return;
        }
        initViews();
        initListener();
        initData();
    }

    /**
     * All five requests run at the same time and their responses can arrive in any order, so each
     * one updates its own part of the adapter independently.
     */
    private void initData() {
        requestSlide();
        requestTopNav();
        requestFlagship();
        requestHomeAll();
        requestTheirChose();
    }

    /**
     * Sends currentPage as a string. When this is a load-more call, the page was already advanced
     * by the previous response.
     */
    private void requestTheirChose() {
        LoadingDialog.show();
        RequestManager.getInstance().request(REQUEST_THEIR_CHOSE, "post", "rpchome/theirchose", RequestParameterFactory.getInstance().withPage("" + currentPage), new TheirChoseDataParser(), this);
    }


    private void requestHomeAll() {
        LoadingDialog.show();
        RequestManager.getInstance().request(REQUEST_HOME_ALL, "post", "rpchome/home_all_info_v3", RequestParameterFactory.getInstance().signedCommonParams(), new HomeOtherParser(), this);
    }

    private void requestFlagship() {
        LoadingDialog.show();
        RequestManager.getInstance().request(REQUEST_FLAGSHIP, "post", "rpchome/get_flagship_recommend", RequestParameterFactory.getInstance().signedCommonParams(), new BrandFragshipStoreParser(), this);
    }

    private void requestSlide() {
        LoadingDialog.show();
        RequestManager.getInstance().request(REQUEST_SLIDE, "post", "rpchome/slide", RequestParameterFactory.getInstance().signedCommonParams(), new HomeSlidingInfoParser(), this);
    }

    private void requestTopNav() {
        LoadingDialog.show();
        RequestManager.getInstance().request(REQUEST_TOP_NAV, "post", "rpcfiveshop/buttons_info", RequestParameterFactory.getInstance().signedCommonParams(), new ShopMallHomeTopNavInfoParser(), this);
    }


    /**
     * No listeners are registered here; the refresh and scroll listeners are attached in
     * initViews.
     */
    private void initListener() {

    }

    private void initViews() {
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_recycler);
        refreshLayout = (TwinklingRefreshLayout) mView.findViewById(R.id.refreshLayout);
        // Over-scroll is turned off so that dragging past an edge only triggers refresh or
        // load-more.
        refreshLayout.setEnableOverScroll(false);
        headerView = new CustomHeaderView(getActivity());
        footerView = new CustomFooterView(getActivity());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ShopMallHomeAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                // The page is reset to 1 and the adapter's paged items are cleared before the
                // requests are repeated, so the first page replaces the old list instead of being
                // added to it.
                refreshing = true;
                currentPage = 1;
                adapter.clearTheirChose();
                footerView.onResetLoadMore();
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                // Load-more continues only while currentPage is non-zero. A next_page of 0 from
                // the server shows the all-loaded footer text and ends the pull-up at once.
                if (!TextUtils.isEmpty("" + currentPage) && (0 != currentPage)) {
                    isLoadMore = true;
                    requestTheirChose();
                } else {
                    footerView.onLoadMoreNothing("所有数据已加载完毕");
                    refreshLayout.finishLoadmore();
                }
            }
        });
        // Scroll events are handled only while this page is visible, so a hidden sibling page
        // cannot toggle the parent's go-to-top button.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 只有在当前页处于可见状态时才更新可见状态
                if (ShoppingMallHomeTestFragment.this.getUserVisibleHint()) {
                    updateVisibleProgress();
                    int firstItem = layoutManager.findFirstVisibleItemPosition();
                    // The first visible item's adapter position must be above 2 to show go-to-top.
                    // For example, position 3 shows the button and position 2 hides it again.
                    if (firstItem > 2) {
                        scrolledPastTop = true;
                        ( (ShoppingMallTestFragment) ShoppingMallHomeTestFragment.this.getParentFragment()).showGoTop();
                    } else {
                        scrolledPastTop = false;
                        ((ShoppingMallTestFragment) ShoppingMallHomeTestFragment.this.getParentFragment()).hideGoTop();


                    }
                }
            }

        });
    }

    @Override
    public void onRequestStart(int requestId) {
    }

    /**
     * Each request id stores its data and then notifies the handler. A non-"ok" code or null data
     * sends no message.
     */
    @Override
    public void onRequestSuccess(int requestId, int responseCode, Result<?> result) {
        // The dialog is hidden on every success, even though each of the five requests showed it
        // separately.
        LoadingDialog.hide();
        switch (requestId) {
            case REQUEST_SLIDE:
                if ("ok".equals(result.getResult_code())) {
                    List<HomeSlidingInfoData> data = (List<HomeSlidingInfoData>) result.getData();
                    if (data != null) {
                        slideList = data;
                        Message message = new Message();
                        message.what = REQUEST_SLIDE;
                        handler.sendMessage(message);
                    }
                }
                break;
            case REQUEST_TOP_NAV:
                if ("ok".equals(result.getResult_code())) {
                    ShopMallHomeTopNavData topNavInfo = (ShopMallHomeTopNavData) result.getData();
                    if (topNavInfo != null) {
                        topNavData = topNavInfo;
                        Message message = new Message();
                        message.what = REQUEST_TOP_NAV;
                        handler.sendMessage(message);
                    }
                }
                break;
            case REQUEST_FLAGSHIP:
                if ("ok".equals(result.getResult_code())) {
                    List<BrandFragshipStoreData> data = (List<BrandFragshipStoreData>) result.getData();
                    if (data != null) {
                        flagshipList = data;
                        Message message = new Message();
                        message.what = REQUEST_FLAGSHIP;
                        handler.sendMessage(message);
                    }
                }
                break;
            case REQUEST_HOME_ALL:
                if ("ok".equals(result.getResult_code())) {
                    HomeOtherData data = (HomeOtherData) result.getData();
                    if (data != null) {
                        homeOtherData = data;
                        Message message = new Message();
                        message.what = REQUEST_HOME_ALL;
                        handler.sendMessage(message);
                    }
                }
                // A failed or empty home-all response must still end a pull-to-refresh, because
                // otherwise only the handler's REQUEST_HOME_ALL case would finish it.
                if (!"ok".equals(result.getResult_code()) || result.getData() == null) {
                    if (refreshing) {
                        refreshing = false;
                        refreshLayout.finishRefreshing();
                    }
                }
                break;
            case REQUEST_THEIR_CHOSE:
                if ("ok".equals(result.getResult_code())) {
                    TheirChoseData data = (TheirChoseData) result.getData();
                    if (data != null) {
                        List<TheirChoseData.TheirchoseEntity> theirchose = data.getTheirchose();
                        // An empty page sends no message, so the load-more footer is finished
                        // right here.
                        if (theirchose != null && theirchose.size() > 0) {
                            // 加载下一页数据
                            if (!TextUtils.isEmpty("" + currentPage) && (0 != currentPage)) {
                                // On page 1 the accumulated list is cleared before appending, so
                                // the first page after a refresh replaces earlier items.
                                if (("1".equals(currentPage) || 1 == currentPage) && theirChoseList != null) {
                                    theirChoseList.clear();
                                }
                                theirChoseList.addAll(theirchose);
                                // The page is advanced before the message is posted, so the next
                                // load-more asks for the server's next page; 0 ends paging.
                                currentPage = data.getNext_page();
                                Message message = new Message();
                                message.what = REQUEST_THEIR_CHOSE;
                                handler.sendMessage(message);

                            } else {
                                if (isLoadMore) {
                                    isLoadMore = false;
                                    refreshLayout.finishLoadmore();
                                }
                            }
                        } else {
                            if (isLoadMore) {
                                isLoadMore = false;
                                refreshLayout.finishLoadmore();
                            }
                        }
                    }
                }
                // Covers a non-"ok" code or null data, where none of the branches above ran and
                // the pull-up would otherwise stay open.
                if (!"ok".equals(result.getResult_code()) || result.getData() == null) {
                    if (isLoadMore) {
                        isLoadMore = false;
                        refreshLayout.finishLoadmore();
                    }
                }
                break;
        }
    }

    /**
     * Any failed request ends both a pending refresh and a pending load-more, no matter which
     * request failed.
     */
    @Override
    public void onRequestError(int requestId, Throwable error) {
        LoadingDialog.hide();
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
     * Runs on every scroll. It first checks whether view type 8 appears at the last visible
     * position or the one just after it, and returns early if it does not.
     */
    private void updateVisibleProgress() {
        if (mRecyclerView.getChildCount() > 0) {
            int lastInedx = layoutManager.findLastVisibleItemPosition();
            // 最后一个或其后一个条目的类型为8时才更新
            if (8 != adapter.getItemViewType(lastInedx)) {
                // The index can move one position past the visible range, so
                // adapter.getItemViewType is asked about an item that is not yet laid out.
                lastInedx++;
                if (8 != adapter.getItemViewType(lastInedx)) {
                    return;
                }
            }
            // Only children whose holder is a Top5FlagViewHolder are affected; all other rows are
            // skipped.
            for (int index = 0; index < mRecyclerView.getChildCount(); index++) {
                View itemView = layoutManager.getChildAt(index);

                if (mRecyclerView.getChildViewHolder(itemView) instanceof ShopMallHomeAdapter.Top5FlagViewHolder) {
                    ShopMallHomeAdapter.Top5FlagViewHolder viewHolder = (ShopMallHomeAdapter.Top5FlagViewHolder) mRecyclerView.getChildViewHolder(itemView);
                    int location[] = new int[2];
                    itemView.getLocationOnScreen(location);
                    // The item plays its animation only when its top edge on screen lies strictly
                    // between the size200 and size720 dimensions. A top edge exactly at either
                    // bound counts as outside and resets the item.
                    if (location[1] <= DimenUtils.getDimension(R.dimen.size200) || location[1] >= DimenUtils.getDimension(R.dimen.size720)) {
                        animateProgress(viewHolder, false);
                    } else {
                        animateProgress(viewHolder, true);
                    }
                }
            }
        }

    }

    /**
     * When direction is true, the progress bar fills from 0 to 1000 over 300 ms and then shows the
     * logo. When direction is false, the holder is reset at once to show the title. A new animator
     * is built on every call, even when it is not started.
     */
    private void animateProgress(final ShopMallHomeAdapter.Top5FlagViewHolder viewHolder, boolean direction) {
        ValueAnimator va = ValueAnimator.ofInt(0, 1000);
        va.setDuration(300L);                      //设置动画运行的时长
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {   //设置动画的监听器
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue(); // 得到变化的值
                viewHolder.progress.setProgress(value);
            }
        });
        // 监听动画的过程
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {   // 开始动画的时候调用
                viewHolder.isSelected = true;
                viewHolder.title.setVisibility(View.GONE);
                viewHolder.progress.setProgress(0);
                viewHolder.progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                viewHolder.logoLayout.setVisibility(View.VISIBLE);
                viewHolder.progress.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // isSelected is set in onAnimationStart, so repeated scroll events while the item stays in
        // range do not restart the animation until a false call clears the flag.
        if (direction && !viewHolder.isSelected) {
            va.start();
        } else if (!direction) {
            viewHolder.isSelected = false;
            viewHolder.logoLayout.setVisibility(View.GONE);
            viewHolder.title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * initViews must have run first; before that mRecyclerView has not been assigned.
     */
    public void scrollToTop() {
        mRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * A Handler created this way is bound to the Looper of the thread that constructs the
     * fragment. Adapter updates run there, reading the fields the callbacks filled in.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SLIDE:
                    adapter.setSlidingInfos(slideList);
                    break;
                case REQUEST_TOP_NAV:
                    adapter.setTopNav(topNavData);
                    break;
                case REQUEST_FLAGSHIP:
                    adapter.setBrandStores(flagshipList);
                    break;
                // homeOtherData cannot be null here, because this message is sent only after a
                // non-null value is assigned. This case is also where a successful pull-to-refresh
                // ends.
                case REQUEST_HOME_ALL:
                    adapter.setFashionVideo(homeOtherData.getFashion_video());
                    adapter.setStarOutfits(homeOtherData.getStar_outfits());
                    adapter.setOverseaRecommend(homeOtherData.getOversea_recommend());
                    adapter.setVipSpecial(homeOtherData.getVip_special());
                    adapter.setNewRecommend(homeOtherData.getNew_recommend());
                    adapter.setTop5Flag(homeOtherData.getTop5flag());
                    adapter.setFashionGuide(homeOtherData.getFashion_guide());
                    if(refreshing){
                        refreshing = false;
                        refreshLayout.finishRefreshing();
                    }
                    break;
                case REQUEST_THEIR_CHOSE:
                    adapter.setTheirChose(theirChoseList);
                    break;
            }
            // Any message, not just the paged one, ends a pending load-more. So a slide response
            // arriving during a pull-up also finishes the footer.
            if (isLoadMore) {
                isLoadMore = false;
                refreshLayout.finishLoadmore();
            }
        }
    };
}
