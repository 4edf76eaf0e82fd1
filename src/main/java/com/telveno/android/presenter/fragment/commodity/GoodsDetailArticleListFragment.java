/*
 * Shows the articles for the item whose "id" comes from the host activity's intent, in a
 * two-column pull-to-refresh grid that loads one page at a time. Pulling down asks for page "1"
 * again and sets reloadPending so that the success callback replaces the list. Pulling up asks for
 * the page the server last reported. Each successful response under request code 0 adds the page
 * to articles, rebuilds the adapter over the whole list and scrolls to the first new item. Success
 * and error both clear the flag, end the refresh animation and hide the loading dialog.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.GoodsDetailArticleData;
import com.telveno.android.model.commodity.GoodsDetailArticleListParser;
import com.telveno.android.viewadapter.commodity.ArticleReportAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情传达文章列表
 */
public class GoodsDetailArticleListFragment extends Fragment implements
        RequestListener {
    private Activity mActivity;
    private View view;
    private PullToRefreshGridView pullToRefreshGrid;
    private GridView articleGridView;
    private List<GoodsDetailArticleData.ArticleBean> pageArticles;
    /**
     * Starts at "1" and is overwritten by the server's next_page after each response; the pull-up
     * handler treats null, "0" and "" as the end of the list.
     */
    private String nextPage = "1";
    /**
     * Holds every page loaded since the last reload; each new adapter is built over this same
     * list.
     */
    private List<GoodsDetailArticleData.ArticleBean> articles = new ArrayList<>();
    private String id;
    /**
     * Position of the first item from the latest page: with 10 items held and a 10-item page
     * arriving, 20 - 10 gives 10.
     */
    private int firstNewIndex = 0;
    /**
     * Set only by a pull-down, and cleared by the next success or error callback.
     */
    private boolean reloadPending = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mActivity = getActivity();
        view = View.inflate(mActivity, R.layout.commodity_fragment_goods_detail_article_list, null);
        // 获取从父类Activity中传递过来的数据
        id = getActivity().getIntent().getStringExtra("id");
        initUI();
        // initUI runs first because the response callbacks write into articleGridView and
        // pullToRefreshGrid.
        initData();
        return view;
    }

    private void initData() {
        loadArticles(id, "1");
    }

    /**
     * Every request uses code 0, the only code onRequestSuccess handles; the parser turns the
     * response into GoodsDetailArticleData.
     */
    private void loadArticles(String id, String nextPage) {
        RequestManager manager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance().withIdPageC(id, nextPage);
        manager.request(0, "post",
                ApiEndpoints.GoodArticleList, params, new GoodsDetailArticleListParser(), this);
    }

    private void initUI() {
        // 获取控件
        pullToRefreshGrid = (PullToRefreshGridView) view.findViewById(R.id.pull_to_gridView_article);
        articleGridView = pullToRefreshGrid.getRefreshableView();
        // 初始化UI
        pullToRefreshGrid.getRefreshableView().setNumColumns(2);//设置列数
        pullToRefreshGrid.getRefreshableView().setVerticalSpacing(20);//垂直间距
        pullToRefreshGrid.getRefreshableView().setHorizontalSpacing(20);//水平间距
        pullToRefreshGrid.getRefreshableView().setGravity(Gravity.CENTER);//居中显示
        pullToRefreshGrid.setMode(PullToRefreshBase.Mode.BOTH);//上下同时刷新
        pullToRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Clearing when the reloaded page 1 arrives makes it replace the items already
                // shown instead of being appended to them.
                reloadPending = true;
                loadArticles(id, "1");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // On the last page no request is sent, so no callback would end the refresh; the
                // animation has to be stopped here.
                if (nextPage == null || "0".equals(nextPage) || "".equals(nextPage)) {
                    PullToRefreshUtil.showNoMoreData(pullToRefreshGrid);
                    // 停止刷新
                    pullToRefreshGrid.onRefreshComplete();
                    return;
                }
                loadArticles(id, nextPage);
            }

        });
        pullToRefreshGrid.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the pull-to-refresh view still
                // handles its own gestures.
                return false;
            }
        });
    }

    @Override
    public void onRequestStart(int requestCode) {
        // Shown for every request, including ones started by a pull.
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int requestCode, int statusCode, Result<?> responseData) {
        switch (requestCode) {
            case 0:
                if (responseData != null) {
                    GoodsDetailArticleData data = (GoodsDetailArticleData) responseData.getData();
                    if (data != null) {
                        if (reloadPending) {
                            articles.clear();
                        }
                        nextPage = data.getNext_page();
                        pageArticles = data.getList();
                        articles.addAll(pageArticles);
                        // A reload clears the list first, so this gives 0 and the grid scrolls
                        // back to the top.
                        firstNewIndex = articles.size() - pageArticles.size();
                        // A fresh adapter resets the scroll position, which the following
                        // setSelection restores to the first new item.
                        ArticleReportAdapter adapter = new ArticleReportAdapter(mActivity, articles);
                        articleGridView.setAdapter(adapter);
                        if (firstNewIndex == 0) {
                            articleGridView.setSelection(firstNewIndex);
                        } else {
                            articleGridView.setSelection(firstNewIndex);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                // Reset even when the response or its data is null, so a later pull-up does not
                // wipe the list.
                reloadPending = false;
                pullToRefreshGrid.onRefreshComplete();
                LoadingDialog.hide();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        // The list is left unchanged on failure; only the refresh state and the dialog are reset.
        reloadPending = false;
        pullToRefreshGrid.onRefreshComplete();
        LoadingDialog.hide();
    }
}
