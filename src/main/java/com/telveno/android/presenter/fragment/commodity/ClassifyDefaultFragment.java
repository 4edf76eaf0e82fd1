/*
 * Shows a two-column, pull-to-refresh grid of goods for the filters in the host activity's intent
 * extras: category id, brand_id, sort, order, price, is_self, attr, location and page. Every
 * request uses tag 0. onRequestSuccess appends the returned page to allGoods, records where it
 * starts and the next page number, and hands the parsed data to ClassifyDefaultActivity. It then
 * posts to handler, which rebuilds the adapter and scrolls, or shows the empty view. Pull-down
 * clears allGoods and reloads page 1, pull-up asks for pageNumber, and updateFromIntent swaps in
 * new filters and reloads.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;
import com.telveno.android.model.commodity.GoodsClassifySecondLevelDataParser;
import com.telveno.android.presenter.activity.commodity.ClassifyDefaultActivity;
import com.telveno.android.viewadapter.commodity.GoodsGridAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class ClassifyDefaultFragment extends Fragment implements RequestListener {
    private String id;
    private Intent intent;
    private Bundle extras;
    private String brand_id;
    private String sort;
    private String order;
    private String price;
    private String is_self;
    private String attr;
    private String location;
    private PullToRefreshGridView refreshView;
    private GoodsGridAdapter goodsAdapter;
    private GridView gridView;

    /**
     * newGoods holds only the latest page; allGoods is the running list the grid shows.
     */
    private ArrayList<GoodsClassifySecondLevelData.GoodsListBean> newGoods = new ArrayList<>();
    private ArrayList<GoodsClassifySecondLevelData.GoodsListBean> allGoods = new ArrayList<>();
    private GoodsClassifySecondLevelData secondLevelData;

    private ArrayList<GoodsClassifySecondLevelData.GoodsListBean> list;
    /**
     * Decides from the latest page alone. If that page had items, a fresh GoodsGridAdapter over
     * allGoods replaces the old adapter and the grid jumps to the new items; otherwise the empty
     * view is installed. Both branches close the pull indicator and the loading dialog.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (null != newGoods && newGoods.size() != 0) {
                goodsAdapter = new GoodsGridAdapter(getActivity(),allGoods);
                gridView.setAdapter(goodsAdapter);

                // Example: a first page of 10 gives newItemStart 0 and selection 0; a second page
                // of 10 gives allGoods 20, newItemStart 10 and selection 11.
                if(newItemStart == 0){
                    gridView.setSelection(newItemStart);
                }else {
                    gridView.setSelection(newItemStart+1);
                }
                goodsAdapter.notifyDataSetChanged();
                refreshView.onRefreshComplete();
                LoadingDialog.hide();
            }else {
                showEmptyView();
                refreshView.onRefreshComplete();
                LoadingDialog.hide();
            }
        }
    };
    /**
     * The next page to request, seeded from the "page" extra and then replaced by each response's
     * next_page. null, "" or "0" means there is no further page.
     */
    private String pageNumber = "";
    /**
     * Index in allGoods of the first item of the latest page.
     */
    private int newItemStart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.commodity_fragment_classify_default, null);
        //获取传递的数据
        intent = getActivity().getIntent();
        extras = intent.getExtras();
        id = getActivity().getIntent().getStringExtra("id");
        brand_id = getActivity().getIntent().getStringExtra("brand_id");
        sort = getActivity().getIntent().getStringExtra("sort");
        order = getActivity().getIntent().getStringExtra("order");
        price = getActivity().getIntent().getStringExtra("price");
        is_self = getActivity().getIntent().getStringExtra("is_self");
        attr = getActivity().getIntent().getStringExtra("attr");
        location =  getActivity().getIntent().getStringExtra("location");
        pageNumber =  getActivity().getIntent().getStringExtra("page");

        Logger.logDebug("6666666666666-----id---",id+"-----brand_id---"+brand_id+"-----price---"+price+"-----attr---"+attr+"-----location---"+location+"-----sort---"+sort);

        // The first load always asks for page "1"; the "page" extra only seeds pageNumber until
        // the first response replaces it.
        requestGoods(id, brand_id, sort, order, is_self, price, attr, location, "1");

        refreshView = (PullToRefreshGridView) view.findViewById(R.id.gridview_classify_default);
        // Half the screen width per column, for example 540 px on a 1080 px screen, to match
        // setNumColumns(2).
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        PullToRefreshUtil.initRefreshLayout(refreshView);

        gridView = refreshView.getRefreshableView();

        refreshView.getRefreshableView().setNumColumns(2);
        refreshView.getRefreshableView().setColumnWidth(width / 2);
        refreshView.getRefreshableView().setHorizontalSpacing(2);
        refreshView.getRefreshableView().setVerticalSpacing(2);
        refreshView.getRefreshableView().setGravity(Gravity.CENTER);
        // 设置可以上下拉
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshBase) {
                // Clearing first makes page 1 replace the list instead of being appended to it.
                allGoods.clear();
                requestGoods(id, brand_id, sort, order, is_self, price, attr, location, "1");
                LoadingDialog.show();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshBase) {
                // With no next page the footer switches to its no-more-data state and the pull is
                // closed here. No request is sent, so no handler message would close it.
                if (null == pageNumber || "0".equals(pageNumber) || "".equals(pageNumber)) {

                    PullToRefreshUtil.setNoMoreData(refreshView);
                    refreshView.onRefreshComplete();
                }else {
                    requestGoods(id, brand_id, sort, order, is_self, price, attr, location, pageNumber);
                }
            }
        });


        return view;
    }

    /**
     * Replaces every filter with this intent's extras, and any missing extra becomes null. It then
     * drops the goods shown so far and requests the page named by the "page" extra. The grid is
     * only rebuilt when the response arrives.
     */
    public void updateFromIntent(Intent intent){
        //获取传递的数据
        id = intent.getStringExtra("id");
        brand_id = intent.getStringExtra("brand_id");
        sort = intent.getStringExtra("sort");
        order = intent.getStringExtra("order");
        price = intent.getStringExtra("price");
        is_self = intent.getStringExtra("is_self");
        attr = intent.getStringExtra("attr");
        location = intent.getStringExtra("location");
        pageNumber = intent.getStringExtra("page");


        allGoods.clear();
        Logger.logDebug("6666666666666-----id---",id+"-----brand_id---"+brand_id+"-----price---"+price+"-----attr---"+attr+"-----location---"+location+"-----sort---"+sort);

        requestGoods(id, brand_id, sort, order, is_self, price, attr, location, pageNumber);
    }

    /**
     * Callers pass brand_id as cat_id. Tag 0 sends the parsed GoodsClassifySecondLevelData to case
     * 0 of onRequestSuccess.
     */
    private void requestGoods(String id,String cat_id,String sort, String order,String is_self,String price,String attr,String location, String page){
        RequestManager manager= RequestManager.getInstance();
        RequestParams params= RequestParameterFactory.getInstance().withBrandSortFilter(id, cat_id, sort, order, is_self, price, attr, location, page);
        manager.request(0, "post", ApiEndpoints.GoodList,params,new GoodsClassifySecondLevelDataParser(),this);
    }

    @Override
    public void onRequestStart(int tag) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int tag, int code, Result<?> result) {
        Logger.logDebug("result","----------------------------"+result.getResult_msg()+"--------"+result.getError_code()+"--------"+result.getData());
        switch (tag){
            case 0:
                // A result_code of "error" shows the empty view at once, and any code other than
                // "error" or "ok" skips parsing. The handler message below is posted in every
                // case, so the dialog and the pull indicator always close.
                if ("error".equals(result.getResult_code())) {
                    showEmptyView();
                } else if("ok".equals(result.getResult_code())){
                    secondLevelData = (GoodsClassifySecondLevelData) result.getData();
                    if (secondLevelData != null) {
                        // String.valueOf turns a next_page of 0 into "0", which onPullUpToRefresh
                        // treats as the last page.
                        pageNumber = String.valueOf(secondLevelData.getNext_page());

                        extras.putSerializable("goodsClassifySecondLevelData",secondLevelData);
                        // The host must be a ClassifyDefaultActivity or the cast throws
                        // ClassCastException; the null check skips the call once the fragment is
                        // detached.
                        if (getActivity() != null) {
                            ((ClassifyDefaultActivity)getActivity()).setSecondLevelData(secondLevelData);
                        }
                        newGoods = (ArrayList<GoodsClassifySecondLevelData.GoodsListBean>) secondLevelData.getGoods_list();
                        if (null != newGoods && newGoods.size() != 0) {
                            allGoods.addAll(newGoods);
                            // Start of the page just added. For example, 20 items after appending
                            // 10 gives 10.
                            newItemStart = allGoods.size()-newGoods.size();
                        }
                    }

                    if (secondLevelData != null) {
                        list = (ArrayList<GoodsClassifySecondLevelData.GoodsListBean>) secondLevelData.getGoods_list();
                        if (null != list && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {

                            }
                        }
                    }
                }
                handler.sendEmptyMessage(0);
                break;
        }

    }

    private void addNoGoodsView() {
        if (getActivity() != null) {
            FrameLayout frameLayout = (FrameLayout) getActivity().findViewById(R.id.fl_classify_content);
            View view = View.inflate(getActivity(), R.layout.commodity_no_goods_view, null);
            TextView goClassifyText = (TextView) view.findViewById(R.id.tv_all_classify_no_goods_view);
            goClassifyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            frameLayout.addView(view);
        }
    }

    /**
     * The view takes the grid's place in the refresh view as its empty view, so it shows just while
     * the adapter is empty. Later calls reuse it.
     */
    private void showEmptyView() {
        if (getActivity() != null) {
            View view = gridView.getEmptyView() != null ? gridView.getEmptyView() : View.inflate(getActivity(), R.layout.commodity_no_goods_view, null);
            TextView goClassifyText = (TextView) view.findViewById(R.id.tv_all_classify_no_goods_view);
            // The link closes the activity; the null check covers a tap after the fragment has
            // been detached.
            goClassifyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
            refreshView.setEmptyView(view);
        }
    }

    @Override
    public void onRequestError(int tag, Throwable e) {
        // Only closes the pull indicator and the dialog. The handler is not posted, so the grid
        // and allGoods keep their contents.
        refreshView.onRefreshComplete();
        LoadingDialog.hide();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Hides the dialog so it does not stay up over other screens while a request is still
        // running.
        LoadingDialog.hide();
    }

    void startRefreshing() {
        // The true argument asks the view to scroll its refresh header into view as it enters the
        // refreshing state.
        refreshView.setRefreshing(true);
    }
}
