/*
 * Shows two paged, pull-to-refresh lists for the user: goods still waiting for a comment and goods
 * already commented. A tab click or a pull-down clears that tab's list and requests page "1". A
 * pull-up requests the page string the server last returned, unless that string is null, "" or
 * "0". Responses come back through onRequestSuccess keyed by request code 0 (waiting) or 1
 * (already). The handler appends the page, rebuilds the adapter over all rows and scrolls near the
 * new rows. A loading dialog shows on request start and hides on success, error and onStop.
 */
package com.telveno.android.presenter.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.UserAlreadyCommentGoodsData;
import com.telveno.android.data.member.UserWaitCommentGoodsData;
import com.telveno.android.model.member.UserAlreadyCommentGoodsParser;
import com.telveno.android.model.member.UserWaitCommentGoodsParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.member.CommentedGoodsAdapter;
import com.telveno.android.viewadapter.member.UserWaitCommentAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class UserMyCommentActivity extends BaseActivity implements View.OnClickListener,RequestListener{

    private View waitCommentEmptyView, alreadyCommentEmptyView;
    private RelativeLayout backLayout;
    private TextView waitCommentTab, alreadyCommentTab;
    private RelativeLayout waitCommentLayout, alreadyCommentLayout;
    private PullToRefreshGridView alreadyCommentGrid, waitCommentGrid;
    private GridView alreadyCommentGridView,waitCommentGridView;
    private UserWaitCommentAdapter waitCommentAdapter;
    private CommentedGoodsAdapter alreadyCommentAdapter;


    /**
     * Page string for the next already-commented pull-up. It starts at "1" and is replaced only by
     * a response that holds rows.
     */
    private String alreadyNextPage = "1";
    /**
     * Number of rows held before the latest page was appended. It decides the scroll position
     * after the adapter is rebuilt.
     */
    private int alreadyPreviousCount;
    private String waitNextPage = "1";
    private int waitPreviousCount;
    /**
     * Holds only the latest page, while alreadyComments accumulates every page and is the list the
     * adapter shows.
     */
    private ArrayList<UserAlreadyCommentGoodsData.CommentsListBean> alreadyCommentsPage = new ArrayList<>();
    private ArrayList<UserAlreadyCommentGoodsData.CommentsListBean> alreadyComments = new ArrayList<>();
    private ArrayList<UserWaitCommentGoodsData.CommentsListBean> waitCommentsPage = new ArrayList<>();
    private ArrayList<UserWaitCommentGoodsData.CommentsListBean> waitComments = new ArrayList<>();

    /**
     * Request code that onActivityResult answers by clearing both lists and reloading the waiting
     * list.
     */
    private static final int requestCodeRefresh = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_my_evaluate);

        // Only the waiting tab is fetched at start. The already-commented list is first requested
        // when its tab is tapped or its grid is pulled.
        loadInitialData();
        initUI();
    }

    private void loadInitialData() {
        loadWaitComments("1");
    }

    /**
     * 已评价商品列表
     */
    private void loadAlreadyComments(String page) {
        RequestManager requestManager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance().withPage(page);
        // Request code 1 routes the parsed UserAlreadyCommentGoodsData to case 1 of
        // onRequestSuccess, and routes an error to the already-commented grid.
        requestManager.request(1, "post", ApiEndpoints.UcenterCommentList, params, new UserAlreadyCommentGoodsParser(), this);

    }

    /**
     * 待评价商品列表
     */
    private void loadWaitComments(String page) {
        RequestManager requestManager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance().withPage(page);
        // Request code 0 routes the parsed UserWaitCommentGoodsData to case 0 of onRequestSuccess,
        // and routes an error to the waiting grid.
        requestManager.request(0, "post", ApiEndpoints.UcenterStayCommentList, params, new UserWaitCommentGoodsParser(), this);

    }

    private void initUI() {
        waitCommentLayout = (RelativeLayout) findViewById(R.id.rl_view_wait_comment);
        alreadyCommentLayout = (RelativeLayout) findViewById(R.id.rl_view_already_comment);
        waitCommentEmptyView = findViewById(R.id.ll_member_wait_comment_empty);
        alreadyCommentEmptyView = findViewById(R.id.ll_member_already_comment_empty);
        waitCommentEmptyView.setVisibility(View.GONE);
        alreadyCommentEmptyView.setVisibility(View.GONE);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        backLayout.setOnClickListener(this);
        // Enlarges the back button's touch area by 25 on each side, in whatever unit ViewUtil
        // uses.
        ViewUtil.expandTouchArea(backLayout, 25, 25, 25, 25);

        waitCommentTab = (TextView) findViewById(R.id.tv_wait_comment_my_evaluate);
        alreadyCommentTab = (TextView) findViewById(R.id.tv_already_my_evaluate);
        alreadyCommentGrid = (PullToRefreshGridView) findViewById(R.id.pull_to_gridView_already_evaluate);
        waitCommentGrid = (PullToRefreshGridView) findViewById(R.id.pull_to_gridView_wait_evaluate);
        waitCommentTab.setOnClickListener(this);
        alreadyCommentTab.setOnClickListener(this);


        waitCommentGridView = waitCommentGrid.getRefreshableView();
        // One column with spacing of 20 makes the grid behave as a vertical list.
        waitCommentGrid.getRefreshableView().setNumColumns(1);
        waitCommentGrid.getRefreshableView().setVerticalSpacing(20);
        waitCommentGrid.getRefreshableView().setHorizontalSpacing(20);
        waitCommentGrid.getRefreshableView().setGravity(Gravity.CENTER);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        waitCommentGrid.setMode(PullToRefreshBase.Mode.BOTH);



        alreadyCommentGridView = alreadyCommentGrid.getRefreshableView();
        alreadyCommentGrid.getRefreshableView().setNumColumns(1);
        alreadyCommentGrid.getRefreshableView().setVerticalSpacing(20);
        alreadyCommentGrid.getRefreshableView().setHorizontalSpacing(20);
        alreadyCommentGrid.getRefreshableView().setGravity(Gravity.CENTER);
        alreadyCommentGrid.setMode(PullToRefreshBase.Mode.BOTH);
        // The waiting tab is the one visible at start, matching the first request.
        alreadyCommentLayout.setVisibility(View.GONE);
        waitCommentLayout.setVisibility(View.VISIBLE);
        waitCommentGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Clearing before the page-1 request stops the fresh first page from being
                // appended after stale rows.
                waitComments.clear();
                loadWaitComments("1");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // A null, empty or "0" next page means there are no more pages. No request is
                // sent, so the spinner must be ended here.
                if (waitNextPage != null && !"0".equals(waitNextPage) && !"".equals(waitNextPage)) {
                    loadWaitComments(waitNextPage);
                } else {
                    PullToRefreshUtil.showNoMoreData(waitCommentGrid);
                    waitCommentGrid.onRefreshComplete();
                }
            }
        });
        alreadyCommentGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Same reset-then-page-1 rule as the waiting list.
                alreadyComments.clear();
                loadAlreadyComments("1");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                if (alreadyNextPage != null && !"0".equals(alreadyNextPage) && !"".equals(alreadyNextPage)) {
                    loadAlreadyComments(alreadyNextPage);
                } else {
                    PullToRefreshUtil.showNoMoreData(alreadyCommentGrid);
                    alreadyCommentGrid.onRefreshComplete();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each tab click moves the underline and highlight colour, shows that tab's layout and
        // reloads from page 1, discarding pages already loaded.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_wait_comment_my_evaluate:
                waitCommentTab.setBackgroundResource(R.mipmap.underline);
                waitCommentTab.setTextColor(getResources().getColor(R.color.textview_select));
                alreadyCommentTab.setTextColor(getResources().getColor(R.color.textview_normal));
                // Resource 0 removes the underline background from the tab that is no longer
                // selected.
                alreadyCommentTab.setBackgroundResource(0);
                alreadyCommentLayout.setVisibility(View.GONE);
                waitCommentLayout.setVisibility(View.VISIBLE);
                waitComments.clear();
                loadWaitComments("1");
                break;
            case R.id.tv_already_my_evaluate:
                alreadyCommentTab.setBackgroundResource(R.mipmap.underline);
                alreadyCommentTab.setTextColor(getResources().getColor(R.color.textview_select));
                waitCommentTab.setTextColor(getResources().getColor(R.color.textview_normal));
                waitCommentTab.setBackgroundResource(0);
                alreadyCommentLayout.setVisibility(View.VISIBLE);
                waitCommentLayout.setVisibility(View.GONE);
                alreadyComments.clear();
                loadAlreadyComments("1");
                break;

            default:
                break;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the dialog so it does not stay on screen after the activity stops.
        LoadingDialog.hide();
    }

    @Override
    public void onRequestStart(int requestCode) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int requestCode, int responseCode, Result<?> successResult) {
        // Codes 0 and 1 are the ones passed by loadWaitComments and loadAlreadyComments.
        switch (requestCode) {
            //待评价
            case 0:
                UserWaitCommentGoodsData data = (UserWaitCommentGoodsData) successResult.getData();
                // A null payload, null list or empty list falls to the empty-view branch. This
                // applies to any page, including one fetched by pull-up.
                if (data != null && data.getComments_list() != null && data.getComments_list().size() > 0) {
                    // The next page is stored only when the response holds rows.
                    waitNextPage = data.getNext_page();
                    String waitCommentsTotal = data.getComments_total();
                    waitCommentEmptyView.setVisibility(View.GONE);
                    waitCommentGrid.setVisibility(View.VISIBLE);
                    alreadyCommentLayout.setVisibility(View.GONE);
                    waitCommentLayout.setVisibility(View.VISIBLE);
                    // comments_total arrives as a string. For example, 150 shows as "待评价( 99+ )"
                    // and 42 as "待评价( 42 )". parseInt throws NumberFormatException on a null or
                    // non-numeric total.
                    if (Integer.parseInt(waitCommentsTotal) > 99) {
                        waitCommentTab.setText("待评价( 99+ )");
                    } else {
                        waitCommentTab.setText("待评价( " + waitCommentsTotal + " )");
                    }
                    waitCommentsPage = (ArrayList<UserWaitCommentGoodsData.CommentsListBean>) data.getComments_list();
                    waitComments.addAll(waitCommentsPage);
                    // Rows held before this page. For example, holding 10 rows and receiving 10
                    // gives a size of 20 and a previous count of 10.
                    waitPreviousCount = waitComments.size() - waitCommentsPage.size();
                    // A new adapter over the whole accumulated list is set on each page. Setting
                    // it resets the scroll, so setSelection below repositions it.
                    waitCommentAdapter = new UserWaitCommentAdapter(UserMyCommentActivity.this, waitComments);
                    waitCommentGridView.setAdapter(waitCommentAdapter);
                    // On the first page the selection is row 0. Otherwise it is previous + 1. For
                    // example, with 10 old rows (indexes 0–9) the selection is index 11, the
                    // second row of the new page.
                    if (waitPreviousCount==0){
                        waitCommentGridView.setSelection(waitPreviousCount);
                    }else{
                        waitCommentGridView.setSelection(waitPreviousCount + 1);
                    }

                    waitCommentAdapter.notifyDataSetChanged();
                    waitCommentGrid.onRefreshComplete();
                } else {
                    // With no rows the tab count reads 0 and the empty view replaces the grid.
                    waitCommentTab.setText("待评价( 0 )");
                    waitCommentEmptyView.setVisibility(View.VISIBLE);
                    waitCommentGrid.setVisibility(View.GONE);
                    alreadyCommentLayout.setVisibility(View.GONE);
                    waitCommentLayout.setVisibility(View.VISIBLE);
                }
                // Runs for both branches so the dialog and the pull spinner end whether or not
                // rows arrived.
                LoadingDialog.hide();
                waitCommentGrid.onRefreshComplete();
                break;
            //已经评价
            case 1:
                // Unlike the waiting list, this branch sets no count on its tab.
                UserAlreadyCommentGoodsData aData = (UserAlreadyCommentGoodsData) successResult.getData();
                if (aData != null && aData.getComments_list() != null && aData.getComments_list().size() > 0) {
                    alreadyCommentEmptyView.setVisibility(View.GONE);
                    alreadyCommentGrid.setVisibility(View.VISIBLE);
                    alreadyCommentLayout.setVisibility(View.VISIBLE);
                    waitCommentLayout.setVisibility(View.GONE);
                    // Stored only for a non-empty page, so a later pull-up asks for this value.
                    alreadyNextPage = aData.getNext_page();
                    alreadyCommentsPage = (ArrayList<UserAlreadyCommentGoodsData.CommentsListBean>) aData.getComments_list();
                    alreadyComments.addAll(alreadyCommentsPage);
                    // Same previous-count arithmetic as the waiting list, used for the same
                    // selection rule.
                    alreadyPreviousCount = alreadyComments.size() - alreadyCommentsPage.size();
                    alreadyCommentAdapter = new CommentedGoodsAdapter(UserMyCommentActivity.this, alreadyComments);
                    alreadyCommentGridView.setAdapter(alreadyCommentAdapter);
                    if (alreadyPreviousCount==0){
                        alreadyCommentGridView.setSelection(alreadyPreviousCount);
                    }else{
                        alreadyCommentGridView.setSelection(alreadyPreviousCount + 1);
                    }
                    alreadyCommentAdapter.notifyDataSetChanged();
                    alreadyCommentGrid.onRefreshComplete();
                    LoadingDialog.hide();
                } else {
                    // An empty result shows the empty view but keeps the already-commented layout
                    // visible.
                    alreadyCommentEmptyView.setVisibility(View.VISIBLE);
                    alreadyCommentGrid.setVisibility(View.GONE);
                    alreadyCommentLayout.setVisibility(View.VISIBLE);
                    waitCommentLayout.setVisibility(View.GONE);
                }
                LoadingDialog.hide();
                alreadyCommentGrid.onRefreshComplete();
                break;

            default:
                break;

        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable errorException) {
        // Only the grid matching the request code has its refresh ended. The rows already loaded
        // stay in place.
        LoadingDialog.hide();
        if (requestCode == 0) {
            waitCommentGrid.onRefreshComplete();
        } else if (requestCode == 1) {
            alreadyCommentGrid.onRefreshComplete();
        }
    }

    /**
     * 请求码为100时清空列表并重新加载待评价数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestCodeRefresh:
                waitComments.clear();
                // Both lists are emptied, but only the waiting list is requested again. The
                // already-commented list refills on its next tab click or pull-down.
                alreadyComments.clear();
                loadWaitComments("1");
                break;
            default:
                break;
        }
    }
}
