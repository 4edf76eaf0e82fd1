/*
 * Shows a group-buy goods screen with a sliding banner and a paged goods list in a pull-to-refresh
 * RecyclerView. Setup and loading wait until the view exists and the fragment is visible. loadData
 * sends two independent requests, and onRequestSuccess stores each result in a field and posts a
 * Handler message. The Handler then hands the data to the adapter and ends the refresh or
 * load-more indicator. Paging follows the next_page value from each list response. Share info also
 * comes from the list response, and a no-connection layout with a retry text replaces the list
 * when offline.
 */
package com.telveno.android.presenter.fragment.operation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.HomeCollageFragmentListData;
import com.telveno.android.data.operation.HomeCollageFragmentListData.GoodList;
import com.telveno.android.data.operation.HomeCollageFragmentSlidingData;
import com.telveno.android.model.operation.HomeCollageFragmentListParser;
import com.telveno.android.model.operation.HomeCollageFragmentSlidingParser;
import com.telveno.android.presenter.activity.app.AppManager;
import com.telveno.android.viewadapter.operation.HomeCollageAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeCollageFragment extends Fragment implements View.OnClickListener, RequestListener {
    /**
     * These request codes double as Handler message codes, so onRequestSuccess and handleMessage
     * switch on the same values.
     */
    private static final int MSG_SLIDING = 0;
    private static final int MSG_LIST = 1;
    private ImageView mIvBack;
    private ImageView ivShare;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private HomeCollageAdapter adapter;
    /**
     * The value "1" means the first page. Each stored list page replaces it with the server's
     * next_page, and an empty or null value marks the end of paging.
     */
    private String nextPage = "1";
    private List<HomeCollageFragmentSlidingData> slidingList = new ArrayList<HomeCollageFragmentSlidingData>();
    /**
     * Holds every page loaded so far. It is cleared only when a response arrives while nextPage is
     * still "1".
     */
    private List<GoodList> goodList = new ArrayList<HomeCollageFragmentListData.GoodList>();
    private HomeCollageFragmentListData.ShareInfo shareInfo;
    /**
     * isRefreshing and isLoadMore record which indicator is running, so callbacks know which one
     * to finish.
     */
    private boolean isRefreshing = false;
    private boolean isLoadMore = false;
    private CustomFooterView footerView;
    private CustomHeaderView headerView;
    private TwinklingRefreshLayout refreshLayout;
    private View mView;
    protected boolean isUserVisible;
    private boolean isPrepared;
    private TextView tvConnection;// 重新链接
    private RelativeLayout layoutNoConnection;//没有链接网络时的布局

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.operation_fragment_home_collage_detail, null);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isUserVisible = true;
            lazyLoad();
        } else {
            isUserVisible = false;
        }
    }

    protected void lazyLoad() {
        if (isUserVisible && isPrepared) {
            // Setup and loading run only while the goods list is empty. A fragment holding items
            // skips them on later visibility, and an empty result lets the next visibility try
            // again.
            if (goodList == null || goodList.size() == 0) {
                bindNoConnectionViews();
                initViews();
                initListener();
                loadData(true);
            }
        }
    }

    /**
     * 没有链接网络时的相关视图
     */
    private void bindNoConnectionViews() {
        layoutNoConnection = (RelativeLayout) mView.findViewById(R.id.layout_no_connection);
        tvConnection = (TextView) mView.findViewById(R.id.tv_connection);
        tvConnection.setOnClickListener(this);
    }

    private boolean updateNetworkView() {
        boolean isNetWorkConnected = false;
        if (!NetworkUtils.isNetworkAvailable(HomeCollageFragment.this.getActivity())) {
            refreshLayout.setVisibility(View.GONE);
            layoutNoConnection.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            layoutNoConnection.setVisibility(View.GONE);
            isNetWorkConnected = true;
        }
        return isNetWorkConnected;
    }

    private void loadData(boolean isFirst) {
        // Both requests go out together and may complete in either order. Each callback handles
        // only its own request code.
        if (updateNetworkView()) {//有网络时
            //继续请求接口
            requestSlidingList(isFirst);
            requestGoodList(isFirst);
        }
    }

    private void requestGoodList(boolean isFirst) {
        if (isFirst) {
            // Only the first load shows the dialog; refresh and load-more rely on the header and
            // footer views instead.
            LoadingDialog.show();
        }
        //商品列表
        //参数：page
        RequestManager.getInstance().request(MSG_LIST, "post", "http://api.restful.shop-cn.example", "fightgroups/index", RequestParameterFactory.getInstance().withPage(nextPage), new HomeCollageFragmentListParser(), this);
    }

    private void requestSlidingList(boolean isFirst) {
        if (isFirst) {
            LoadingDialog.show();
        }
        //滚动列表
        RequestManager.getInstance().request(MSG_SLIDING, "post", "http://api.restful.shop-cn.example", "fightgroups/slide", RequestParameterFactory.getInstance().signedCommonParams(), new HomeCollageFragmentSlidingParser(), this);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    private void initViews() {
        mIvBack = (ImageView)mView.findViewById(R.id.iv_back);
        ivShare = (ImageView) mView.findViewById(R.id.iv_share);
        mRecyclerView = (RecyclerView)mView.findViewById(R.id.rv_recycler);
        refreshLayout = (TwinklingRefreshLayout) mView.findViewById(R.id.refreshLayout);
        // An overscroll height of 0 means no extra bounce past the list ends. Auto load-more
        // triggers onLoadMore when the list reaches its bottom.
        refreshLayout.setOverScrollHeight(0);

        refreshLayout.setAutoLoadMore(true);
        headerView = new CustomHeaderView(getActivity());
        footerView = new CustomFooterView(getActivity());

        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);
        /**
         * 初始化列表
         */
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        /**
         * 给列表添加适配器
         */
        adapter = new HomeCollageAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        /**
         * 添加刷新和加载的回调
         */
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                isRefreshing = true;
                // Resetting to "1" makes the next list response clear goodList before adding
                // items, and the adapter and footer are reset so old pages and the no-more message
                // disappear.
                nextPage = "1";
                adapter.resetData();
                footerView.onResetLoadMore();
                loadData(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // TextUtils.isEmpty treats both null and "" as no more pages, so the footer shows
                // the end message without sending a request.
                if (TextUtils.isEmpty(nextPage)){
                    footerView.onLoadMoreNothing("所有数据已加载完毕");
                    HomeCollageFragment.this.refreshLayout.finishLoadmore();
                }else{
                    isLoadMore = true;
                    loadData(false);
                }

            }
        });
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess(int requestCode, int requestsn, Result<?> result) {
        // Both requests reach this callback, so the first response to arrive, of either kind,
        // hides the dialog.
        LoadingDialog.hide();
        switch (requestCode) {
            case MSG_SLIDING:
                if ("ok".equals(result.getResult_code())) {
                    // An unchecked cast that relies on the sliding parser. A non-"ok" or empty
                    // result keeps the previous list and posts no message.
                    List<HomeCollageFragmentSlidingData> slidingDatas = (List<HomeCollageFragmentSlidingData>) result.getData();
                    if (slidingDatas != null && slidingDatas.size() > 0) {
                        slidingList = slidingDatas;
                        Message msg = new Message();
                        msg.what = MSG_SLIDING;
                        handler.sendMessage(msg);
                    }
                }
                break;
            case MSG_LIST:
                if ("ok".equals(result.getResult_code())) {
                    HomeCollageFragmentListData listData = (HomeCollageFragmentListData) result.getData();
                    if (listData != null) {
                        List<GoodList> lists = listData.getList();
                        // Share info is replaced by every "ok" list response with data, even when
                        // its list is empty.
                        shareInfo = listData.getShare_info();
                        if (lists != null && lists.size() > 0) {
                            // An empty nextPage here means the last page was already stored. The
                            // new items are not added, and only the load-more indicator is ended.
                            if (TextUtils.isEmpty(nextPage)) {
                                if (isLoadMore) {
                                    isLoadMore = false;
                                    refreshLayout.finishLoadmore();//结束加载更多
                                }
                                break;
                            } else {
                                // Example: after a refresh nextPage is "1", so accumulated goods
                                // are cleared before page 1 is added. A later nextPage such as "2"
                                // appends instead.
                                if("1".equals(nextPage)){
                                    if (goodList != null) {
                                        goodList.clear();
                                    }
                                }
                                goodList.addAll(lists);
                                nextPage = listData.getNext_page();
                                Message msg = new Message();
                                msg.what = MSG_LIST;
                                // The adapter update and the finishing of the indicators happen in
                                // handleMessage, not here.
                                handler.sendMessage(msg);
                            }
                        } else {
                            //没有加载到数据
                            if (isRefreshing) {
                                isRefreshing = false;
                                refreshLayout.finishRefreshing();//结束刷新
                            }
                            if (isLoadMore) {
                                isLoadMore = false;
                                refreshLayout.finishLoadmore();//结束加载更多
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * new Handler() binds to the Looper of the thread that constructs the fragment. Messages apply
     * the stored lists to the adapter in that thread's order.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SLIDING:
                    adapter.setSlidingData(slidingList);
                    break;
                case MSG_LIST:
                    adapter.setGoodList(goodList);
                    break;
            }
            // Whichever message is handled first, slide or list, ends refresh; only the list ends load-more.
            if (isRefreshing) {
                isRefreshing = false;
                refreshLayout.finishRefreshing();//结束刷新
            }
            if (isLoadMore && msg.what == MSG_LIST) {
                isLoadMore = false;
                refreshLayout.finishLoadmore();//结束加载更多
            }
        }
    };

    @Override
    public void onRequestError(int requestCode, Throwable exception) {
        LoadingDialog.hide();
        // A failure of either request ends a refresh, but load-more is ended only for the paged
        // list request.
        if (isRefreshing) {
            isRefreshing = false;
            refreshLayout.finishRefreshing();//结束刷新
        }
        if (isLoadMore && requestCode == MSG_LIST) {
            isLoadMore = false;
            refreshLayout.finishLoadmore();//结束加载更多
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                // Finishes whichever activity AppManager reports as current.
                AppManager.getInstance().getCurrentActivity().finish();
                break;
            case R.id.iv_share:
                // Share info arrives only with a list response, so a tap before that does nothing.
                if (shareInfo != null) {
                    ShareDialog.showShareDialog(getActivity(), shareInfo.getShare_content(), shareInfo.getShare_title(), shareInfo.getShare_image(), shareInfo.getShare_url());
                }
                break;
            case R.id.tv_connection://重新链接
                // Retry passes true so the loading dialog shows, just as on the first load.
                loadData(true);
                break;
        }
    }
}
