/*
 * Shows a pull-to-refresh list of brand store rows, loaded page by page from the GoodBrandStore
 * endpoint with sort type "0", and opens FlagShipActivity with the tapped row's pid and brand_id.
 * A request goes out when the fragment becomes visible with no page held and more pages available,
 * on pull-down (page 1, after clearing the rows) and on pull-up (the page in nextPage). Replies
 * come back through the RequestListener callbacks. A successful page is appended to flagShipList
 * and a message to mHandler rebinds and positions the list, while failures end the pull directly.
 * A static LoadingDialog is shown when a request starts and is hidden by the handler, by the
 * failure paths or by onStop.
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
import com.telveno.android.util.LoadingDialog;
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
 * 品牌旗舰店界面 ：获取当前页面未进入可见状态时的数据，所以重写setUserVisibleHint(boolean isVisibleToUser)方法
 */
public class BrandFlagShipFragment extends Fragment implements RequestListener {

    private static final String TAG = BrandFlagShipFragment.class.getSimpleName();

    private Activity mActivity; // 上下文
    private ListView mListView;
    private BrandFlagShipAdapter flagshipAdapter;
    private PullToRefreshListView refreshListView;
    private ArrayList list = new ArrayList();
    /**
     * Each message builds a new adapter over flagShipList, scrolls to the newest page, ends any
     * pull and hides the loading dialog.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            flagshipAdapter = new BrandFlagShipAdapter(getActivity(), flagShipList);
            mListView.setAdapter(flagshipAdapter);
            mListView.requestFocusFromTouch();
            // 设置数据的起始位置
            if(selectPosition==0) {
                mListView.setSelection(selectPosition);
            }else {
                // The +1 matches the one-row shift between list positions and flagShipList indexes
                // seen in the click handler: with 20 rows before a 10-row page, selection 21 lands
                // on the page's first row.
                mListView.setSelection(selectPosition+1);
            }
            flagshipAdapter.notifyDataSetChanged();
            refreshListView.onRefreshComplete();
            LoadingDialog.hide();
        }
    };
    /**
     * Holds the server's next page value and is "1" before any reply; null, "0" or "" means no
     * more pages.
     */
    private String nextPage = "1";
    /**
     * Holds the rows of the latest reply and is empty before the first successful page or after an
     * empty page.
     */
    private ArrayList<BrandFlagShipData.FlagShipListBean> latestFlagShipList = new ArrayList<>();
    private ArrayList<BrandFlagShipData.FlagShipListBean> flagShipList = new ArrayList<>();
    private int selectPosition = 0;


    /**
     * 请求旗舰店列表
     */
    private void requestFlagShipList(String category_id, String brand_id, String sort_type, String page) {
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
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                flagShipList.clear();
                updateLastUpdatedLabel(refreshView);
                // Asking for page 1 after clearing makes the reply replace the rows rather than
                // follow them, so selectPosition comes out 0.
                requestFlagShipList("", "", "0", "1");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载
                updateLastUpdatedLabel(refreshView);
                Log.e(TAG, "BrandFlagShipFragment------onPullUpToRefresh");
                // With no further page, only the footer label and the pull are reset; nothing is
                // requested and the list is not rebound.
                if(nextPage == null || "0".equals(nextPage) || "".equals(nextPage)){
                    ILoadingLayout loadingLayout = refreshListView.getLoadingLayoutProxy(false, true);
                    loadingLayout.setRefreshingLabel("已经加载全部");
                    refreshListView.onRefreshComplete();
                }else {
                    requestFlagShipList(null, null, "0", nextPage);
                }
            }
        });
        initRefreshLabels();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions run one ahead of flagShipList indexes: position 3 opens row 2, and
                    // position 0 also opens row 0.
                    if(position!=0){
                        String pid = flagShipList.get(position-1).getPid();
                        String brand_id = flagShipList.get(position-1).getBrand_id();
                        Intent intent = new Intent(mActivity, FlagShipActivity.class);
                        intent.putExtra("pid", pid);
                        intent.putExtra("brand_id", brand_id);
                        mActivity.startActivity(intent);
                    }else {
                        String pid = flagShipList.get(0).getPid();
                        String brand_id = flagShipList.get(0).getBrand_id();
                        Intent intent = new Intent(mActivity, FlagShipActivity.class);
                        intent.putExtra("pid", pid);
                        intent.putExtra("brand_id", brand_id);
                        mActivity.startActivity(intent);
                    }
            }
        });
        Log.e(TAG, "BrandFlagShipFragment------onCreateView");
        return view;
    }
    /**
     *  初始化两个刷新头部的类型
     */
    private void initRefreshLabels() {
        ILoadingLayout startLabels = refreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setReleaseLabel("放开立即刷新...");
        startLabels.setRefreshingLabel("正在刷新...");

        ILoadingLayout endLabels = refreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多...");
        endLabels.setReleaseLabel("放开加载更多...");
        // The end label follows nextPage, so a view recreated after the last page already shows
        // the all-loaded text.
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
        // Uses the application context and the current time; the no-argument proxy applies the
        // label to both loading layouts.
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
        if (isVisibleToUser) {
            // Fetches only when no page is held and the server has not reported the end, otherwise
            // rebinds the held rows. On a first visit nextPage is "1", so page 1 is requested.
            if(latestFlagShipList.size()==0 && nextPage != null && !"0".equals(nextPage) && !"".equals(nextPage)){
                requestFlagShipList(null, null, "0", nextPage);
                Log.e(TAG, "BrandCollectFragment------getBrandFlagShip");
            }else{
                mHandler.sendEmptyMessage(0);
                Log.e(TAG, "BrandCollectFragment------notifyDataSetChanged");
            }
        }
    }
    /**
     * 页面开始“请求”数据
     */
    @Override
    public void onRequestStart(int requestId) {
        // A dialog is shown for every request. It is hidden by the handler after a successful page,
        // after a failed or empty answer, or by onStop.
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess( int requestId,  int taskId,  Result<?> result) {

        Log.i(TAG, result.getResult_msg() + "--" + result.getResult_code() + "--" + result.getData());
        // Only the result code "ok" with data is treated as success. Anything else ends the pull
        // and hides the dialog.
        if ("ok".equals(result.getResult_code()) && result.getData() != null) {
            BrandFlagShipData flagShipData = (BrandFlagShipData) result.getData();
            nextPage = flagShipData.getNext_page();
            // On the last page the pull ends and the end label changes, but this reply's rows are
            // still appended and rebound below.
            if(nextPage == null || "0".equals(nextPage) || "".equals(nextPage)){
                ILoadingLayout endLabels = refreshListView.getLoadingLayoutProxy(false, true);
                endLabels.setRefreshingLabel("已经加载全部");
                refreshListView.onRefreshComplete();
            }
            Log.e(TAG, String.valueOf(nextPage));
            if(flagShipData != null) {
                latestFlagShipList = (ArrayList<BrandFlagShipData.FlagShipListBean>) flagShipData.getFlagship_list();
                flagShipList.addAll(latestFlagShipList);
                // Index of this page's first row: 20 held plus 10 new gives 30 - 10 = 20.
                selectPosition = flagShipList.size()-latestFlagShipList.size();
                Log.e(TAG, "----selectItem-------"+selectPosition );
                mHandler.sendEmptyMessage(0);
            }
        } else {
            Log.d(TAG, result.getResult_msg());
            refreshListView.onRefreshComplete();
            LoadingDialog.hide();
        }
    }

    @Override
    public void onRequestError(int requestId, Throwable e) {
        // Requests can start from setUserVisibleHint, so an error may arrive while refreshListView
        // is still null; the pull is ended only when the view exists.
        if (refreshListView != null) {
            refreshListView.onRefreshComplete();
        }
        LoadingDialog.hide();
    }


    /**
     * 关闭对话框
     */
    @Override
    public void onStop() {
        // Hides the dialog when the fragment stops, so a request still in flight does not leave it
        // on screen.
        super.onStop();
        LoadingDialog.hide();
    }
}
