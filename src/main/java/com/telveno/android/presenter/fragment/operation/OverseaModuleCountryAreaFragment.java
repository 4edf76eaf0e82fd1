/*
 * Shows a paged list of countries and areas fetched from the server in a RecyclerView, with
 * pull-to-refresh and automatic load-more. Loading starts only once the view exists and the
 * fragment is visible, and only while the list is empty. Each request sends the page held in
 * nextPage. onRequestSuccess merges the rows into countryList, stores the server's next page, and
 * posts MSG_LOAD_DATA so the handler binds or refreshes the adapter and ends the header or footer
 * animation. The isRefreshing and isLoadMore flags record which animation is running so that
 * whichever callback finishes the request can stop it.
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
import com.telveno.android.data.operation.OverseaModuleCountryAreaData;
import com.telveno.android.model.operation.OverseaModuleCountryAreaParser;
import com.telveno.android.viewadapter.operation.CountryAreaAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 境外商品模块 :-- 国家地区分页
 */
public class OverseaModuleCountryAreaFragment extends Fragment implements View.OnClickListener, RequestListener {
    /**
     * The handler's message code; onRequestSuccess posts it after countryList has been updated.
     */
    private static final int MSG_LOAD_DATA = 0;
    private View mView;
    private RelativeLayout noConnectionLayout;
    private TextView connectionButton;
    private RecyclerView mRecyclerView;
    private TwinklingRefreshLayout refreshLayout;
    private CustomHeaderView headerView;
    private CustomFooterView footerView;
    private LinearLayoutManager layoutManager;
    /**
     * The page to request next. "1" means the first page, and the success handler clears the list
     * when it sees it. An empty string means the last page has been reached, and onLoadMore then
     * stops asking.
     */
    private String nextPage = "1";
    private boolean isRefreshing = false;
    private boolean isLoadMore = false;
    /**
     * The adapter is given this same list instance, so clear/addAll here followed by
     * notifyDataSetChanged is how new rows reach the screen.
     */
    private List<OverseaModuleCountryAreaData.Ovsproject_country> countryList = new ArrayList<>();
    private CountryAreaAdapter adapter;

    protected boolean isVisibleToUser;    //是否对用户可见
    private boolean isPrepared;     //是否初始化完毕
    // 刷新UI
    private Handler handler = new Handler() {
            // A no-argument Handler uses the Looper of the thread that constructs the fragment, so
            // adapter and refresh-layout changes run there rather than in the request callback.
            @Override
            public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_LOAD_DATA:
                // The adapter is created on the first delivery of data; later deliveries only
                // notify it, since it already holds countryList.
                if (adapter == null) {
                    adapter = new CountryAreaAdapter(getActivity(), countryList);
                    mRecyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }

                // Ends the pull-down animation started by onRefresh. The flag is cleared so the
                // error path does not finish it a second time.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and returned again if the view is recreated, so the widgets
        // found later stay the same objects.
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.operation_fragment_oversea_module_country_area, null);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Together with isVisibleToUser, this gates the first load. Whichever of onViewCreated and
        // setUserVisibleHint happens second triggers it.
        isPrepared = true;
        loadDataIfNeeded();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            loadDataIfNeeded();
        } else {
            this.isVisibleToUser = false;
        }
    }

    protected void loadDataIfNeeded() {
        if (isVisibleToUser && isPrepared) {
            // These steps run again each time the fragment becomes visible while the list is still
            // empty, for example after page 1 came back empty.
            if (countryList == null || countryList.size() == 0) {
                // The order matters. checkNetworkState inside requestData uses noConnectionLayout
                // and refreshLayout, which these two init calls look up first.
                initNoConnectionViews();
                initRecyclerView();
                initListener();
                requestData(true);
            }
        }
    }

    /**
     * 初始化无网络连接页面的控件
     */
    private void initNoConnectionViews() {
        noConnectionLayout = (RelativeLayout) mView.findViewById(R.id.layout_no_connection);
        connectionButton = (TextView)  mView.findViewById(R.id.tv_connection);
        connectionButton.setOnClickListener(this);
    }

    /**
     * Switches between the no-connection screen and the list. It returns false when no network is
     * available so the request is skipped.
     */
    private boolean checkNetworkState() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            // 先检测网络是否可用
            noConnectionLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            return false;
        } else{
            noConnectionLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * 初始化RecyclerView相关
     */
    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_recycler);
        refreshLayout = (TwinklingRefreshLayout) mView.findViewById(R.id.refreshLayout);
        refreshLayout.setOverScrollHeight(0);
        refreshLayout.setAutoLoadMore(true);

        headerView = new CustomHeaderView(getActivity());
        footerView = new CustomFooterView(getActivity());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // 这里是重置数据的地方
                isRefreshing = true;
                // Resetting to "1" makes the success handler clear the list and refill it. The
                // footer is also reset so load-more works again after the end had been reached.
                nextPage = "1";
                footerView.onResetLoadMore();
                requestData(false);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout layout) {
                // An empty nextPage means an earlier response marked the last page. The footer
                // shows that everything is loaded, and no request is sent.
                if (TextUtils.isEmpty(nextPage)) {
                    footerView.onLoadMoreNothing("所有数据已加载完毕");
                    refreshLayout.finishLoadmore();
                } else {
                    isLoadMore = true;
                    requestData(false);
                }
            }
        });
    }

    private void initListener() {
    }

    /**
     * 请求境外模块-国家地区分页信息下数据
     */
    private void requestData(boolean isShowLoadingDialog) {
        if (!checkNetworkState()) {
            // 网络不可用
            return;
        }
        // The dialog appears only for the first load and for the retry button. Refresh and
        // load-more use the layout's own header and footer instead.
        if (isShowLoadingDialog) {
            LoadingDialog.show();
        }
        // Request code 0 is the case that onRequestSuccess handles. The page parameter comes from
        // nextPage.
        RequestManager.getInstance().sendRequest(0, "post", "http://api.example", "ovscountry/ovscountry_list", RequestParameterFactory.getInstance().withPage(nextPage), new OverseaModuleCountryAreaParser(), this);
    }

    /**
     * 创建碎片
     *
     * @return fragment
     */
    public static OverseaModuleCountryAreaFragment newInstance() {
    Bundle bundle = new Bundle();
    OverseaModuleCountryAreaFragment fragment = new OverseaModuleCountryAreaFragment();
    fragment.setArguments(bundle);
    return fragment;
    }

    @Override
    public void onClick(View view) {
    switch(view.getId()) {
        // The retry button on the no-connection screen repeats the current page request with the
        // loading dialog.
        case R.id.tv_connection:    // 点击重新连接
        requestData(true);
        break;
    }
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess(int requestCode, int retCode, Result<?> result) {
        // The dialog is hidden for every response, including ones that were sent without showing
        // it.
        LoadingDialog.hide();
        switch (requestCode) {
            case 0: {
                // Any result code other than "ok" goes to the else branch, which only stops the
                // animations and leaves the list as it was.
                if (("ok").equals(result.getResult_code())) {
                    OverseaModuleCountryAreaData data = (OverseaModuleCountryAreaData) result.getData();
                    if (data != null) {
                        List<OverseaModuleCountryAreaData.Ovsproject_country> ovsproject_country = data.getOvsproject_country();
                        // An empty or missing country list clears the rows already shown for a
                        // page "1" request; for a later page it marks the end of the data.
                        if ( ovsproject_country != null
                                && ovsproject_country.size() > 0) {
                            // 无更多数据
                            if (TextUtils.isEmpty(nextPage)) {
                                if (isLoadMore) {
                                    isLoadMore = false;
                                    refreshLayout.finishLoadmore();
                                }
                                // This break leaves the switch before the message is posted. Rows
                                // arriving after the end was marked are therefore not added.
                                break;
                            } else {
                                // For example, a page "1" response with 20 rows and next_page "2"
                                // clears the list, adds the 20 rows and sets nextPage to "2". The
                                // next onLoadMore then requests page 2.
                                if ("1".equals(nextPage)) {
                                    // 下拉刷新的时候，清空数据源，重新加载最新数据
                                    if (countryList != null) {
                                        countryList.clear();
                                    }
                                }
                                countryList.addAll(ovsproject_country);
                                nextPage = data.getNext_page();
                            }
                        } else {
                            // 服务端返回空数据时，需要把目前已经显示出来的数据清空
                            if ("1".equals(nextPage)) {
                                if (countryList != null) {
                                    countryList.clear();
                                }
                            } else {
                                // Setting this to empty makes the next onLoadMore show the
                                // no-more-data footer instead of sending a request.
                                nextPage = "";
                            }
                        }
                    }
                    // The message is posted even when data is null, so the adapter is still bound
                    // and any running animation is still finished.
                    Message msg = new Message();
                    msg.what = MSG_LOAD_DATA;
                    handler.sendMessage(msg);
                } else {
                    if (isRefreshing) {
                        isRefreshing = false;
                        refreshLayout.finishRefreshing();
                    }
                    if (isLoadMore) {
                        isLoadMore = false;
                        refreshLayout.finishLoadmore();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable ex) {
        // A failed request leaves countryList and nextPage unchanged, so a later refresh or
        // load-more retries the same page.
        LoadingDialog.hide();
        if (isRefreshing) {
            isRefreshing = false;
            refreshLayout.finishRefreshing();
        }
        if (isLoadMore) {
            isLoadMore = false;
            refreshLayout.finishLoadmore();
        }
    }
}
