/*
 * Shows assessment records as a paged list in a pull-to-refresh layout, loading pages from the
 * server and switching to a no-connection or empty layout when needed. onCreateView binds the
 * views and loads the page nextPage holds; a pull-down resets that cursor to "1", and a pull-up or
 * auto load-more asks for the stored page, with isRefreshing or isLoadMore marking which gesture
 * waits. Successful pages are merged into assessmentList and a posted message lets the handler
 * create or notify the adapter and end the gesture; every other outcome, offline loads included,
 * ends it through finishPendingGestures. The empty layout's button opens the free assessment page
 * through UrlManager.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaModuleMyAssessmentData;
import com.telveno.android.data.operation.OverseaModuleMyAssessmentData.AssessmentList;
import com.telveno.android.model.operation.OverseaModuleMyAssessmentParser;
import com.telveno.android.viewadapter.operation.AssessmentAdapter;
import com.telveno.android.webnative.app.UrlManager;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 海淘预约-我的测评
 */
public class OverseaModuleMyServiceAssessmentFragment extends Fragment implements View.OnClickListener, RequestListener {
    private View mView;
    private RecyclerView mRecyclerView;
    private LinearLayout emptyLayout;
    private TextView selectButton;
    private RelativeLayout noConnectionLayout;
    /**
     * 数据集合
     */
    private List<AssessmentList> assessmentList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * 适配器
     */
    private AssessmentAdapter adapter;
    /**
     * Request code sent with the list request and matched in onRequestSuccess.
     */
    private static final int REQUEST_LIST = 0;
    private TwinklingRefreshLayout refreshLayout;
    private CustomHeaderView headerView;
    private CustomFooterView footerView;
    /**
     * 初始化页数为1
     */
    private String nextPage = "1";
    /**
     * isRefreshing and isLoadMore mark the gesture behind the pending request. Each is cleared
     * together with a call to finishRefreshing or finishLoadmore once the request ends.
     */
    private boolean isRefreshing = false;
    private TextView connectionButton;
    /**
     * 加载更多
     */
    private boolean isLoadMore = false;
    /**
     * 布局是否准备完毕
     */
    private boolean isPrepared;
    /**
     * 数据是否已加载
     */
    protected boolean isDataLoaded;

    /**
     * Builds the fragment with an empty argument bundle; this class reads no arguments.
     */
    public static OverseaModuleMyServiceAssessmentFragment newInstance() {
        Bundle bundle = new Bundle();
        OverseaModuleMyServiceAssessmentFragment fragment = new OverseaModuleMyServiceAssessmentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only when no view is kept yet, so a later onCreateView reuses the same view and
        // the calls below rebind its children and listeners.
        if(null == mView) {
            mView = View.inflate(getActivity(), R.layout.operation_fragment_oversea_module_my_service_assessment, null);
        }
        // initViews must run before the load, because checkNetworkAndShowState toggles
        // refreshLayout, which initViews looks up.
        initViews();
        bindNoConnectionViews();
        initListener();
        // No page reset happens here, so the request uses whatever nextPage holds; on a new
        // fragment that is "1".
        loadAssessments(true);
        return mView;
    }

    /**
     * 无网络的布局
     */
    private void bindNoConnectionViews() {
        noConnectionLayout = (RelativeLayout)mView.findViewById(R.id.layout_no_connection);
        connectionButton = (TextView)mView.findViewById(R.id.tv_connection);
        connectionButton.setOnClickListener(this);
    }
    /**
     * 检查网络是否连接,若没，显示为刷新View
     *
     * @return 有网 返回 true
     */
    private boolean checkNetworkAndShowState() {
        boolean isConnected = true;
        // Offline replaces the list area with the no-connection layout, whose retry button loads
        // again; online restores it without touching emptyLayout.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            refreshLayout.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.VISIBLE);
            isConnected = false;
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.GONE);
        }
        return isConnected;
    }
    /**
     * 加载我的测评的数据
     */
    private void loadAssessments(boolean isNeedLoading) {
        // A request goes out only when connected, with type "2" and the current nextPage; the
        // dialog appears only when isNeedLoading is true, as for the first load and the retry
        // button.
        if (checkNetworkAndShowState()) {
            if (isNeedLoading) {
                // 显示加载对话框语句
                LoadingDialog.show();
            }
            //请求开始
            RequestManager.getInstance().request(REQUEST_LIST,
                    "post", "http://api.shop.example", "overseas/overseas_center",
                    RequestParameterFactory.getInstance().withTypePage("2", nextPage), new OverseaModuleMyAssessmentParser(),
                    this);
        } else {
            // No response will arrive when offline, so a pull gesture that started this call is
            // ended at once instead of leaving the header or footer open.
            finishPendingGestures();
        }
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        selectButton.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        emptyLayout = (LinearLayout)mView.findViewById(R.id.ll_layout_empty);
        //空界面按钮
        selectButton = (TextView)mView.findViewById(R.id.tv_to_select);
        //列表
        mRecyclerView = (RecyclerView)mView.findViewById(R.id.rv_recycler);
        //刷新View
        refreshLayout = (TwinklingRefreshLayout) mView.findViewById(R.id.refreshLayout);
        // With overscroll height zero and auto load-more on, reaching the bottom of the list calls
        // onLoadMore.
        refreshLayout.setOverScrollHeight(0);
        refreshLayout.setAutoLoadMore(true);
        headerView = new CustomHeaderView(getActivity());
        footerView = new CustomFooterView(getActivity());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //下拉刷新、加载更多的监听事件
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout twinklingRefreshLayout) {
                //下拉刷新
                nextPage = "1";
                // isRefreshing makes the response path call finishRefreshing; the footer is reset
                // so an earlier all-loaded state is cleared before the list restarts at page one.
                isRefreshing = true;
                footerView.onResetLoadMore();
                loadAssessments(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout twinklingRefreshLayout) {
                //上拉加载
                if(TextUtils.isEmpty(nextPage)){
                    // No next page is known, so no request is made and finishLoadmore is called directly.
                    footerView.onLoadMoreNothing("所有数据已加载完毕");
                    refreshLayout.finishLoadmore();
                } else {
                    // Set before the request so the response, error or offline path knows to call
                    // finishLoadmore.
                    isLoadMore = true;
                    loadAssessments(false);
                }
            }
        });
    }
    @Override
    public void onRequestStart(int requestCode) {
    }
    @Override
    public void onRequestSuccess(int requestCode, int index, Result<?> data) {
        // Hidden on every response, also when a gesture started the call and no dialog was shown.
        LoadingDialog.hide();
        switch (requestCode) {
            case REQUEST_LIST:
                if("ok".equals(data.getResult_code())){
                    OverseaModuleMyAssessmentData assessmentData = (OverseaModuleMyAssessmentData) data.getData();
                    if(null != assessmentData){
                        List<AssessmentList> assessments = assessmentData.getList();
                        if(null != assessments && assessments.size() >0){
                            emptyLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            // An empty nextPage means the last response had no next page; rows
                            // returned then are not added, and only a pending load-more is ended.
                            if(!TextUtils.isEmpty(nextPage)){
                                // Page one replaces the list: with pages 1 and 2 loaded and
                                // nextPage "3", a pull-down sets "1", so both pages' rows are
                                // cleared before the new first page is added.
                                if("1".equals(nextPage)){
                                    if (null != assessmentList) {
                                        assessmentList.clear();
                                    }
                                }
                                assessmentList.addAll(assessments);
                                // The server's next page becomes the cursor; a null or empty value
                                // makes onLoadMore stop requesting and show the all-loaded footer.
                                nextPage = assessmentData.getNext_page();
                                // The adapter update and the end of the gesture run in the
                                // handler, after the list is changed here.
                                Message message = new Message();
                                message.what = 0;
                                handler.sendMessage(message);
                            } else {
                                if(isLoadMore){
                                    isLoadMore = false;
                                    refreshLayout.finishLoadmore();
                                }
                            }
                        } else {
                            // A null or empty list shows the empty layout, hiding the list, unless
                            // a pull-up follows items already shown.
                            if (!isLoadMore || assessmentList.isEmpty()) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }
                            // The handler is not posted on this path, so the pending gesture is
                            // ended here.
                            finishPendingGestures();
                        }
                    } else {
                        // A null data object, or a result code other than "ok", only ends the
                        // pending gesture; the list and layouts stay as they were.
                        finishPendingGestures();
                    }
                } else {
                    finishPendingGestures();
                }
                break;
        }
    }
    /**
     * Created with the fragment, so it uses the constructing thread's Looper; only message 0 is
     * handled.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The first page creates the adapter over assessmentList; later pages change
                    // that list in place and only notify the adapter.
                    if (null == adapter) {
                        //刚加载，第一页加载
                        adapter = new AssessmentAdapter(getActivity(), assessmentList);
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        //刷新或者加载更多
                        adapter.notifyDataSetChanged();
                    }
                    // 刷新完成以后
                    if (isRefreshing) {
                        isRefreshing = false;
                        refreshLayout.finishRefreshing();
                    }
                    if (isLoadMore) {
                        isLoadMore = false;
                        refreshLayout.finishLoadmore();
                    }
                    break;
            }
        }
    };
    @Override
    public void onRequestError(int requestCode, Throwable error) {
        LoadingDialog.hide();
        //刷新失败
        finishPendingGestures();
    }
    /**
     * Common end of every request outcome that does not post to the handler. Each flag is cleared
     * together with its matching finish call, so a call with nothing pending does nothing and a
     * second call cannot finish the same gesture twice.
     */
    private void finishPendingGestures() {
        if (isRefreshing) {
            isRefreshing = false;
            refreshLayout.finishRefreshing();
        }
        if (isLoadMore) {
            isLoadMore = false;
            refreshLayout.finishLoadmore();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The retry button reloads with the dialog, using the page nextPage holds.
            case R.id.tv_connection:
                //网络连接点击事件
                loadAssessments(true);
                break;
            // The empty layout's button opens the free assessment page through UrlManager, with
            // the title string passed alongside it.
            case R.id.tv_to_select:
                //空界面, 打开免费评估页面
                UrlManager.getInstance().handlerUrlDataWebView("http://m.shop.example/oversea/evaluate", "免费评估");
                break;
        }
    }
}
