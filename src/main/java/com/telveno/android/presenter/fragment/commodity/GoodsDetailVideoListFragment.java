/*
 * Shows a paged, single-column list of videos for the product id taken from the intent extra "id".
 * Each page is requested with request id 0 and parsed by GoodsDetailVideoListParser, and
 * onRequestSuccess appends the page to videos and records the next page number from the response.
 * Pulling up loads that next page until it is "0", empty or null; pulling down reloads page 1 and
 * sets reloadPending so the arriving page replaces the list. The adapter is rebuilt on every page
 * and the selection is moved to the first newly added item.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.GoodsDetailVideoData;
import com.telveno.android.model.commodity.GoodsDetailVideoListParser;
import com.telveno.android.presenter.activity.community.VideoDetailActivity;
import com.telveno.android.viewadapter.commodity.GoodsVideoAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailVideoListFragment extends Fragment implements RequestListener{
    private PullToRefreshGridView refreshView;
    private GridView gridView;
    private View view;
    /**
     * Holds the next page number as text; "0", "" or null means there are no more pages to load.
     */
    private String nextPage="1";
    private Activity mActivity;
    /**
     * The number of items held before the latest page was appended, used as the scroll target.
     */
    private int previousCount = 0;
    private String id;
    private List<GoodsDetailVideoData.VideoBean> pageVideos;
    /**
     * Accumulates every loaded page; item clicks index into this list.
     */
    private List<GoodsDetailVideoData.VideoBean> videos=new ArrayList<>();
    /**
     * Set by pull-down and consumed by the next success, which clears videos before adding the
     * page.
     */
    private boolean reloadPending = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        mActivity=getActivity();
        view = View.inflate(mActivity, R.layout.commodity_fragment_goods_detail_video_list, null);
        id = getActivity().getIntent().getStringExtra("id");
        initUI();
        initData();
        //加载商品详情视频列表数据
        return  view;
    }

    private void initData() {
        loadVideos(id, "1");
    }

    /**
     * All pages use request id 0 and a POST, so the callbacks cannot tell a reload from a
     * next-page load except through reloadPending.
     */
    private void loadVideos(String id, String nextpage) {
        RequestManager manager = RequestManager.getInstance();
        RequestParams param = RequestParameterFactory.getInstance().withIdPageD(id, nextpage);
        manager.request(0, "post", ApiEndpoints.GoodProductLiveshowList, param, new GoodsDetailVideoListParser(), this);
    }

    private void initUI() {
        refreshView = (PullToRefreshGridView) view.findViewById(R.id.pull_to_gridView_video);
        gridView = refreshView.getRefreshableView();
        refreshView.getRefreshableView().setNumColumns(1);
        refreshView.getRefreshableView().setVerticalSpacing(20);
        refreshView.getRefreshableView().setHorizontalSpacing(20);
        refreshView.getRefreshableView().setGravity(Gravity.CENTER);
        // BOTH enables the pull-down reload as well as the pull-up next-page load.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        //设置sdk的下拉刷新监听
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> base) {

                // Clearing when the reloaded page 1 arrives makes it replace the list instead of
                // appending to it.
                reloadPending = true;
                loadVideos(id, "1");
                LoadingDialog.show();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> base) {
                // For example, a response with next_page 3 leaves "3" here and pulling up loads
                // page 3, while 0 leaves "0" and shows the no-more-data state.
                if (nextPage != null && !"0".equals(nextPage) && !"".equals(nextPage)) {
                    loadVideos(id, nextPage);
                } else {
                    PullToRefreshUtil.showNoMoreData(refreshView);
                    // No request is made in this branch, so the refresh indicator must be
                    // completed here or it would keep spinning.
                    refreshView.onRefreshComplete();
                }
            }
        });
        refreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击每一条的id
                String newsid = videos.get(position).getId();
                //点击条目跳转详情
                Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                intent.putExtra("id", newsid);
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void onRequestStart(int requestId) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int requestId, int statusCode, Result<?> result) {
        // A null result or null data skips the list update, but the flags and indicators below are
        // still reset.
        if(result!=null){
            GoodsDetailVideoData data = (com.telveno.android.data.commodity.GoodsDetailVideoData) result.getData();
            if(data!=null){
                if (reloadPending) {
                    videos.clear();
                }
                // The response's next page number is stored as text, e.g. 2 becomes "2".
                nextPage = String.valueOf(data.getNext_page());
                pageVideos = data.getList();
                videos.addAll(pageVideos);
                // For example, with 10 items already shown and a page of 10, videos grows to 20
                // and previousCount is 10, so the selection lands on the first new item; after a
                // reload the list was cleared, so previousCount is 0 and it shows the top.
                previousCount = videos.size() - pageVideos.size();
                GoodsVideoAdapter goodsVideoAdapter = new GoodsVideoAdapter(mActivity, videos);
                // A new adapter resets the list position, which is why the selection is restored
                // right after.
                gridView.setAdapter(goodsVideoAdapter);
                if(previousCount==0){
                    gridView.setSelection(previousCount);
                }else{
                    gridView.setSelection(previousCount);
                }
                goodsVideoAdapter.notifyDataSetChanged();
            }
        }
        // Cleared on every completion, even without data, so a later page load is not mistaken for
        // a reload.
        reloadPending = false;
        refreshView.onRefreshComplete();
        LoadingDialog.hide();
    }

    @Override
    public void onRequestError(int requestId, Throwable e) {
        // The loading dialog is hidden and the refresh is completed on failure.
        reloadPending = false;
        // nextPage is left unchanged on failure, so the next pull-up retries the same page.
        refreshView.onRefreshComplete();
        LoadingDialog.hide();
    }
}
