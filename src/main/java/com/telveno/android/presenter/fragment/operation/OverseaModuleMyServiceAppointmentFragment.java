/*
 * Shows appointment records as a paged list in a pull-to-refresh layout, loading pages from the
 * server and switching to a no-connection or empty layout when needed. onCreateView binds the
 * views and asks for page one. A pull-down resets the page cursor nextPage to "1", and a pull-up
 * or auto load-more asks for the page nextPage holds; isRefreshing or isLoadMore marks which
 * gesture waits for the answer. onRequestSuccess merges each page into appointmentList, stores the
 * server's next page and posts a message whose handler creates or notifies the adapter and ends
 * the gesture. The empty layout's button opens the service project screen.
 */
package com.telveno.android.presenter.fragment.operation;

import android.content.Intent;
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
import com.telveno.android.data.operation.OverseaModuleMyAppointmentData;
import com.telveno.android.data.operation.OverseaModuleMyAppointmentData.AppointmentList;
import com.telveno.android.model.operation.OverseaModuleMyAppointmentParser;
import com.telveno.android.presenter.activity.operation.OverseaModuleServiceProjectActivity;
import com.telveno.android.viewadapter.operation.AppointmentAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 海淘预约-我的预约
 */
public class OverseaModuleMyServiceAppointmentFragment extends Fragment implements View.OnClickListener, RequestListener {

    private View mView;
    private RecyclerView mRecyclerView;
    private LinearLayout emptyLayout;
    private TextView selectButton;
    private RelativeLayout noConnectionLayout;
    /**
     * 数据集合
     */
    private List<AppointmentList> appointmentList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * 适配器
     */
    private AppointmentAdapter adapter;
    /**
     * Request code sent with the list request and matched in onRequestSuccess; it is the only
     * request code this fragment uses.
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
     * isRefreshing and isLoadMore record which gesture started the pending request. Each is
     * cleared, with a call to finishRefreshing or finishLoadmore, in the handler, in onRequestError, or in
     * the no-data branches.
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
    private static final String ARGUMENT_KEY = "argument";
    /**
     * Builds the fragment with an empty argument bundle; nothing in this class reads arguments
     * back.
     */
    public static OverseaModuleMyServiceAppointmentFragment newInstance() {
        Bundle bundle = new Bundle();
        OverseaModuleMyServiceAppointmentFragment fragment = new OverseaModuleMyServiceAppointmentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when no view is kept yet, so a later onCreateView reuses the
        // same view, and the calls below look up its children and attach listeners to it again.
        if(null == mView) {
            mView = View.inflate(getActivity(), R.layout.operation_fragment_oversea_module_my_service_appointment, null);
        }
        // initViews must come first: it finds refreshLayout, which checkNetworkAndShowState shows
        // or hides, and selectButton, which initListener needs.
        initViews();
        bindNoConnectionViews();
        initListener();
        // appointmentList outlives the view, so starting again at page one makes the first
        // response clear it before adding rows, instead of appending a second copy of rows already
        // held.
        nextPage = "1";
        loadAppointments(true);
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
        // Offline replaces the list area with the no-connection layout, whose retry button calls
        // loadAppointments again; online restores it. emptyLayout is not touched here.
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
     * 加载我的预约的数据
     */
    private void loadAppointments(boolean isNeedLoading) {
        // A request goes out only when connected, passing type "1" and the current nextPage as the
        // page. The dialog is shown for the first load and the retry button, which pass true, but
        // not for pull gestures, which have their own header or footer.
        if (checkNetworkAndShowState()) {
            if (isNeedLoading) {
                // 显示加载对话框语句
                LoadingDialog.show();
            }
            //请求开始
            RequestManager.getInstance().request(REQUEST_LIST,
                    "post", "http://api.shop.example", "overseas/overseas_center",
                    RequestParameterFactory.getInstance().withTypePage("1", nextPage), new OverseaModuleMyAppointmentParser(),
                    this);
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
        //去选购按钮
        selectButton = (TextView)mView.findViewById(R.id.tv_to_select);
        //列表
        mRecyclerView = (RecyclerView)mView.findViewById(R.id.rv_recycler);
        //刷新View
        refreshLayout = (TwinklingRefreshLayout) mView.findViewById(R.id.refreshLayout);
        // With overscroll height zero and auto load-more on, reaching the bottom of the list asks
        // for the next page through onLoadMore.
        refreshLayout.setOverScrollHeight(0);
        refreshLayout.setAutoLoadMore(true);
        // A new header and footer are made on every call; footerView is later told to reset or to
        // show that everything is loaded.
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
                // isRefreshing tells whichever path receives the response to call
                // finishRefreshing; resetting the footer clears any earlier all-loaded text before
                // the list restarts at page one.
                isRefreshing = true;
                footerView.onResetLoadMore();
                loadAppointments(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout twinklingRefreshLayout) {
                //上拉加载
                if(TextUtils.isEmpty(nextPage)){
                    // An empty nextPage means the last response had no next page. No request is
                    // sent and finishLoadmore is called at once.
                    footerView.onLoadMoreNothing("所有数据已加载完毕");
                    refreshLayout.finishLoadmore();
                } else {
                    // Set before the request so the response and error handlers know to call finishLoadmore.
                    isLoadMore = true;
                    loadAppointments(false);
                }
            }
        });
    }
    @Override
    public void onRequestStart(int requestCode) {
    }
    @Override
    public void onRequestSuccess(int requestCode, int index, Result<?> data) {
        // The dialog is hidden on every response, also when a gesture started the call and never
        // showed it.
        LoadingDialog.hide();
        switch (requestCode) {
            case REQUEST_LIST:
                // A result code other than "ok" or a null data object goes to onRequestError,
                // which only ends a pending gesture and leaves the list as it is.
                if("ok".equals(data.getResult_code())) {
                    OverseaModuleMyAppointmentData appointmentData = (OverseaModuleMyAppointmentData) data.getData();
                    if(null != appointmentData){
                        List<AppointmentList> appointmentData1 = appointmentData.getList();
                        if(null != appointmentData1 && appointmentData1.size() >0){
                            emptyLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            // An empty nextPage means the previous response had no next page, as
                            // when the retry button is pressed after all pages are loaded; the
                            // rows returned are then not added and only a pending load-more is
                            // ended.
                            if(!TextUtils.isEmpty(nextPage)){
                                // Page one replaces the list. For example, with pages 1 and 2
                                // loaded and nextPage "3", a pull-down sets nextPage to "1", so
                                // the rows of both pages are cleared before the new page one's
                                // rows are added.
                                if("1".equals(nextPage)){
                                    if (null != appointmentList) {
                                        appointmentList.clear();
                                    }
                                }
                                appointmentList.addAll(appointmentData1);
                                // The server's next page becomes the cursor; a null or empty value
                                // makes onLoadMore stop requesting and show the all-loaded footer.
                                nextPage = appointmentData.getNext_page();
                                // The adapter update and the end of the gesture happen in the
                                // handler, after the list has already been changed here.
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
                            // A null or empty list shows the empty layout and hides the list when
                            // page one was asked for or nothing is loaded yet.
                            if("1".equals(nextPage) || appointmentList.isEmpty()){
                                emptyLayout.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            }
                            // The handler is not posted on this path, so a pending gesture is
                            // ended here.
                            if(isRefreshing){
                                isRefreshing = false;
                                refreshLayout.finishRefreshing();
                            }
                            if(isLoadMore){
                                isLoadMore = false;
                                refreshLayout.finishLoadmore();
                            }
                        }
                    } else {
                        onRequestError(requestCode, null);
                    }
                } else {
                    onRequestError(requestCode, null);
                }
                break;
        }
    }
    /**
     * Created when the fragment is constructed, so it uses that thread's Looper; only message 0 is
     * handled.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The first page creates the adapter over appointmentList; later pages change
                    // that list in place and only call notifyDataSetChanged.
                    if (null == adapter) {
                        //刚加载，第一页加载
                        adapter = new AppointmentAdapter(getActivity(), appointmentList);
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
        // Reached from the request layer and from onRequestSuccess for unusable responses; error
        // may be null and is not read. The list and layouts are left as they were.
        LoadingDialog.hide();
        //刷新失败
        if (isRefreshing) {
            isRefreshing = false;
            refreshLayout.finishRefreshing();
        }
        if(isLoadMore){
            isLoadMore = false;
            refreshLayout.finishLoadmore();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The retry button reloads with the dialog, using whatever page nextPage holds.
            case R.id.tv_connection:
                //网络连接点击事件
                loadAppointments(true);
                break;
            case R.id.tv_to_select:
                //空界面 ,去选购
                startActivity(new Intent(getActivity(), OverseaModuleServiceProjectActivity.class));
                break;
        }
    }
}
