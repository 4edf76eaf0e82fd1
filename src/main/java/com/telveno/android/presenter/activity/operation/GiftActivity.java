/*
 * Builds the gift page: one pull-to-refresh list whose adapter is filled by three independent
 * requests for the sliding area, the where/who/which categories, and paged gift_why entries. The
 * first load and every pull-down send all three requests and restart paging at "1". Pull-up loads
 * the page named by nextPage, which the server returns with each gift_why response, until that
 * value is empty; then pull-up is switched off. The firstPageLoading flag keeps a pull-up from
 * starting while a first-page request is still unanswered.
 */
package com.telveno.android.presenter.activity.operation;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.GiftOhterData;
import com.telveno.android.data.operation.GiftSlidingData;
import com.telveno.android.data.operation.GiftWhyData;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.viewadapter.operation.GiftPageAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 礼物页面
 */
public class GiftActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitle;
    private ImageView mImgBack;
    private PullToRefreshListView pullListView;
    private ListView mListView;
    private GiftPageAdapter giftAdapter;
    private RequestListener whyRequestCallback;
    /**
     * Holds the last non-null category data; the adapter receives its three lists directly.
     */
    private GiftOhterData giftOtherData;
    private List<GiftSlidingData> slidingList = new ArrayList<>();
    private List<GiftWhyData.GiftWhyEntity> whyList = new ArrayList<>();
    /**
     * "1" means the next response replaces the list; after each gift_why response it holds the
     * server's next page, and null or empty means no more pages.
     */
    private String nextPage = "1";
    /**
     * True while a gift_why request for page "1" has not been answered yet.
     */
    private boolean firstPageLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);
        initViews();
        initData();
    }

    private void initViews() {
        pullListView = (PullToRefreshListView) findViewById(R.id.lv_gift_content);
        PullToRefreshUtil.initRefreshView(pullListView);
        // Starts with both directions enabled; a pull-down restores BOTH after the end of the list
        // has limited it to PULL_FROM_START.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView = pullListView.getRefreshableView();
        mTvTitle = (TextView) findViewById(R.id.simple_title);
        mTvTitle.setText(R.string.gift);
        mImgBack = (ImageView) findViewById(R.id.simple_back);
    }

    private void initData() {
        mImgBack.setOnClickListener(this);
        giftAdapter = new GiftPageAdapter(this);
        mListView.setAdapter(giftAdapter);

        // 获取滑动区数据
        loadGiftList();
        // 获取 gift_where、gift_who 与 gift_which 分类
        loadGiftHeader();
        // 加载第一页 gift_why 数据
        loadWhyPage("1");

        //刷新
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting the field to "1" before the request makes the shared callback replace
                // the gift_why list rather than append to it.
                nextPage = "1";
                loadGiftList();
                loadGiftHeader();
                loadWhyPage("1");
                pullListView.setMode(PullToRefreshBase.Mode.BOTH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Returning without calling onRefreshComplete leaves the pull-up indicator running
                // until the first-page callback ends it.
                if (firstPageLoading) {
                    // The pending first-page response ends the indicator.
                    return;
                }
                // Once the server returns an empty or null next page, pull-up shows 已经到底 instead
                // of sending a request.
                if (nextPage != null && !"".equals(nextPage)) {
                    loadWhyPage(nextPage);
                } else {
                    LoadingDialogUtil.showToast(GiftActivity.this, "已经到底");
                    // After 300 ms the indicator is ended and the mode is limited to
                    // pull-from-start, so pull-up stays off until a pull-down restores BOTH.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullListView.onRefreshComplete();
                            pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }, 300);
                }
            }
        });

    }

    /**
     * 加载滑动区数据
     */
    private void loadGiftList() {
        RequestApi.giftSliding(new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                // Only the sliding request shows the loading dialog, so the dialog follows this
                // request alone and may close before the category and gift_why responses arrive.
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
                List<GiftSlidingData> available = (List<GiftSlidingData>) result.getData();
                // A null or empty list leaves the adapter's earlier sliding data on screen.
                if (available != null && available.size() > 0) {
                    giftAdapter.setSlidingData(available);
                }
                // Both the sliding and gift_why callbacks end the refresh indicator; the category
                // callback does not.
                pullListView.onRefreshComplete();
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int requestId, Throwable error) {
                pullListView.onRefreshComplete();
                LoadingDialog.hide();
            }
        });
    }

    /**
     * 加载 gift_where、gift_who 与 gift_which 分类
     */
    private void loadGiftHeader() {
        RequestApi.giftTags(new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
                giftOtherData = (GiftOhterData) result.getData();
                // Null data or an error leaves the earlier categories in place; errors are ignored
                // entirely.
                if (giftOtherData != null) {
                    giftAdapter.setWhereData(giftOtherData.getGift_where());
                    giftAdapter.setWhoData(giftOtherData.getGift_who());
                    giftAdapter.setWhichData(giftOtherData.getGift_which());
                }
            }

            @Override
            public void onRequestError(int requestId, Throwable error) {

            }
        });
    }

    /**
     * The parameter shadows the nextPage field: the parameter picks the page to request, while the
     * callback reads the field when the response arrives.
     */
    private void loadWhyPage(String nextPage) {
        // One callback is created on the first call and reused for every page, so all gift_why
        // responses go through the same replace-or-append logic.
        if (whyRequestCallback == null) {
            whyRequestCallback = new RequestListener() {

                @Override
                public void onRequestStart(int requestCode) {

                }

                @Override
                public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
                    firstPageLoading = false;
                    GiftWhyData giftWhyData = (GiftWhyData) result.getData();
                    if (giftWhyData != null) {
                        // The field at response time decides: "1" replaces the list. For example,
                        // a pull-down sets "1", the response with next_page "2" replaces the list
                        // and stores "2", and the next pull-up appends page 2's entries.
                        if ("1".equals(GiftActivity.this.nextPage)) {
                            GiftActivity.this.nextPage = giftWhyData.getNext_page();
                            giftAdapter.setWhyData(giftWhyData.getGift_why(), true);
                        } else {
                            GiftActivity.this.nextPage = giftWhyData.getNext_page();
                            giftAdapter.setWhyData(giftWhyData.getGift_why(), false);
                        }
                    }
                    pullListView.onRefreshComplete();
                }

                @Override
                public void onRequestError(int requestId, Throwable error) {
                    firstPageLoading = false;
                    pullListView.onRefreshComplete();
                }
            };
        }
        // Only page "1" sets the flag; requests for later pages leave it false, and both callbacks
        // clear it.
        if ("1".equals(nextPage)) {
            firstPageLoading = true;
        }
        RequestApi.giftWhy(nextPage, whyRequestCallback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.simple_back:
                finish();
                break;
        }
    }
}
