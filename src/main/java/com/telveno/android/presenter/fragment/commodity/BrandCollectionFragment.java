/*
 * Shows a pull-to-refresh list of brand store rows, fetched page by page from the GoodBrandStore
 * endpoint with sort type "1", and opens FlagShipActivity for a tapped row. A request goes out
 * when the fragment becomes visible with no page held, on pull-down (page 1, after clearing the
 * rows) and on pull-up (the page in nextPage). Replies arrive through the RequestListener
 * callbacks, which append each page to flagShipList and post a message to mHandler. The handler is
 * the only place that rebinds the ListView, positions it and ends the pull, so every reply path,
 * failures included, posts to it. nextPage holds the server's next page value, and null, "0" or an
 * empty string means no more pages.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.BrandFlagShipData;
import com.telveno.android.model.commodity.BrandFlagShipParser;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.commodity.FlagShipActivity;
import com.telveno.android.viewadapter.commodity.BrandFlagShipAdapter;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * 品牌合集界面 ：获取当前页面未进入可见状态时的数据，所以重写setUserVisibleHint(boolean isVisibleToUser)方法
 */
public class BrandCollectionFragment extends Fragment implements RequestListener {
    private Activity mActivity;
    private static final String TAG = BrandCollectionFragment.class.getSimpleName();
    private ListView mListView;
    private BrandFlagShipAdapter flagshipAdapter;
    private PullToRefreshListView refreshListView;
    private ArrayList list = new ArrayList();
    /**
     * Each message rebuilds the adapter from flagShipList, rebinds the list, scrolls to the
     * first row of the newest page and ends any pull in progress.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages can be handled after the fragment has left its activity; with no activity
            // there is no context for the adapter, so the message is dropped.
            if (getActivity() == null) {
                return;
            }
            flagshipAdapter = new BrandFlagShipAdapter(getActivity(), flagShipList);
            mListView.setAdapter(flagshipAdapter);
            mListView.requestFocusFromTouch();
            // 设置数据的起始位置
            if(selectPosition==0) {
                mListView.setSelection(selectPosition);
            }else {
                // The +1 matches the one-row shift between list positions and flagShipList indexes
                // that the click handler undoes, so the first row of the newest page lands at the
                // top.
                mListView.setSelection(selectPosition+1);
            }
            refreshListView.onRefreshComplete();
            flagshipAdapter.notifyDataSetChanged();
            if(! getActivity().isFinishing()) {
                LoadingDialogUtil.hideLoading(getActivity());
                Log.e(TAG, "" + getActivity());
            }
        }
    };
    /**
     * Starts at "1" so the first pull-up asks for page one; each successful reply overwrites it
     * with the server's next page value.
     */
    private String nextPage = "1";
    /**
     * Holds only the rows of the most recent reply; setUserVisibleHint treats an empty list as
     * nothing loaded yet.
     */
    private ArrayList<BrandFlagShipData.FlagShipListBean> latestFlagShipList = new ArrayList<>();
    /**
     * All rows shown, in page order; each handler message builds a new adapter over this list, and
     * pull-down empties it.
     */
    private ArrayList<BrandFlagShipData.FlagShipListBean> flagShipList = new ArrayList<>();
    /**
     * Index in flagShipList of the first row of the newest page, which the handler scrolls to.
     */
    private int selectPosition = 0;

    /**
     * 请求旗舰店列表
     */
    private void requestFlagShipList(String category_id, String brand_id, String sort_type, String page) {
        // Every call uses task id 0 and this fragment as listener, so pull-down, pull-up and
        // visibility requests all end in the same onRequestSuccess or onRequestError.
        RequestManager manager = RequestManager.getInstance();
        //1,请求参数集合
        RequestParams params = RequestParameterFactory.getInstance().withCatFilter(category_id, brand_id, sort_type, page);
        //2,请求接口
        manager.request(0, "get", ApiEndpoints.GoodBrandStore, params, new BrandFlagShipParser(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = View.inflate(mActivity, R.layout.commodity_fragment_brand_flagship, null);
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_flagship_brand);
        mListView = refreshListView.getRefreshableView();
        // Both ends can be pulled: the start reloads from page 1 and the end loads the next page.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshListView.getMode() == PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH) {
                }
            }
        });

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                updateLastUpdatedLabel(refreshView);
                // Clearing before asking for page 1 makes the reply replace the rows instead of
                // following them, so selectPosition comes out 0.
                flagShipList.clear();
                updateLastUpdatedLabel(refreshView);
                requestFlagShipList(null, null, "1", "1");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载
                updateLastUpdatedLabel(refreshView);
                // With no further page, the footer's release label changes, the pull ends and the
                // held rows are rebound without any request.
                if(nextPage == null || "0".equals(nextPage) || "".equals(nextPage)){
                    ILoadingLayout loadingLayout = refreshListView.getLoadingLayoutProxy(false, true);
                    loadingLayout.setReleaseLabel("已经加载全部");
                    refreshListView.onRefreshComplete();
                    mHandler.sendEmptyMessage(0);
                }else {
                    requestFlagShipList(null, null, "1", nextPage);
                }
                Log.e(TAG, "BrandCollectFragment------onPullUpToRefresh");
            }
        });

        initRefreshLabels();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of flagShipList indexes: position 3 opens row 2,
                // and position 0 also opens row 0.
                if(position!=0){
                    String pid = flagShipList.get(position-1).getPid();
                    String brand_id = flagShipList.get(position-1).getBrand_id();
                    Intent intent = new Intent(mActivity, FlagShipActivity.class);
                    intent.putExtra("brand_id", brand_id);
                    intent.putExtra("pid", pid);
                    mActivity.startActivity(intent);
                }else {
                    String pid = flagShipList.get(0).getPid();
                    String brand_id = flagShipList.get(0).getBrand_id();
                    Intent intent = new Intent(mActivity, FlagShipActivity.class);
                    intent.putExtra("brand_id", brand_id);
                    intent.putExtra("pid", pid);
                    mActivity.startActivity(intent);
                }
            }
        });

        Log.e(TAG, "BrandCollectFragment------onCreateView");
        return view;
    }
    /**
     * 初始化两个刷新头部的类型
     */
    private void initRefreshLabels() {
        ILoadingLayout startLabels = refreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setReleaseLabel("放开立即刷新...");
        startLabels.setRefreshingLabel("正在刷新...");

        ILoadingLayout endLabels = refreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多...");
        endLabels.setReleaseLabel("放开加载更多...");
        // The end label follows nextPage, so a view recreated after the last page shows the
        // all-loaded text at once.
        if((nextPage != null && !"0".equals(nextPage) && !"".equals(nextPage))){
            endLabels.setRefreshingLabel("正在加载...");
            refreshListView.onRefreshComplete();
        }else{
            endLabels.setRefreshingLabel("已经加载全部");
            refreshListView.onRefreshComplete();
        }
    }

    /**
     * 刷新时，更新刷新的时间
     */
    private void updateLastUpdatedLabel(PullToRefreshBase<ListView> refreshView) {
        // Formats the current time as an abbreviated date and time; the no-argument proxy applies
        // the label to both loading layouts.
        String label = DateUtils.formatDateTime(
                FifthAveApplication.getContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On the first visit no page is held, so page 1 is fetched; later visits only rebind the
        // rows already held.
        if (isVisibleToUser) {
            if(latestFlagShipList.size() == 0){
                requestFlagShipList(null, null, "1", "1");
                Log.e(TAG, "BrandCollectFragment------getBrandFlagShip");
            }else{
                mHandler.sendEmptyMessage(0);
                Log.e(TAG, "BrandCollectFragment------flagshipAdapter");
            }
        }
    }

    /**
     * 开始请求数据
     */
    @Override
    public void onRequestStart(int taskId) {

    }

    @Override
    public void onRequestSuccess( int taskId, int requestMode,  Result<?> result) {
        Log.i(TAG, result.getResult_msg() + "--" + result.getResult_code() + "--" + result.getData());
        // Only the result code "ok" with data is treated as success. Anything else is logged and
        // the held rows are rebound.
        if ("ok".equals(result.getResult_code()) && result.getData() != null) {
            BrandFlagShipData flagShipData = (BrandFlagShipData) result.getData();
            nextPage = flagShipData.getNext_page();
            Log.e(TAG, "page----------------" + nextPage);
            // On the last page the end label switches to the all-loaded text and the list is
            // rebound, but this reply's rows are still appended below.
            if(nextPage == null || "0".equals(nextPage) || "".equals(nextPage)){
                ILoadingLayout endLabels = refreshListView.getLoadingLayoutProxy(false, true);
                endLabels.setRefreshingLabel("已经加载全部");
                mHandler.sendEmptyMessage(0);
                refreshListView.onRefreshComplete();
            }
            if(flagShipData != null) {
                latestFlagShipList = (ArrayList<BrandFlagShipData.FlagShipListBean>) flagShipData.getFlagship_list();
                flagShipList.addAll(latestFlagShipList);
                Log.e(TAG, latestFlagShipList.size() + "");
                // Example: 20 rows held plus a 10-row page gives size 30 and selectPosition 30 -
                // 10 = 20, the index of the page's first row.
                selectPosition = flagShipList.size()-latestFlagShipList.size();
                Log.e(TAG, "----selectItem-------" + selectPosition );
                mHandler.sendEmptyMessage(0);
            }
        } else {
            Log.d(TAG, result.getResult_msg());
            mHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onRequestError( int taskId, Throwable e) {
        // A failed request still rebinds the held rows and ends the pull through the handler.
        mHandler.sendEmptyMessage(0);
    }
}
