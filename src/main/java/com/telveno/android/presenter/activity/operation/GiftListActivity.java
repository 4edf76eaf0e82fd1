/*
 * Shows a paged grid of gift tags requested by the type string read from the launching intent.
 * Pulling down reloads from page "1", while pulling up asks for the page held in mNextPage, which
 * each successful response overwrites with the server's next-page value. All requests share one
 * lazily built RequestListener: it clears the list when mNextPage is "1", appends the new tags and
 * ends the refresh animation on success or error. Once no next page remains, pull-up is turned off
 * until a pull-down restores Mode.BOTH.
 */
package com.telveno.android.presenter.activity.operation;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.GiftMoreData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.operation.GiftTagAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class GiftListActivity extends BaseActivity implements View.OnClickListener{

    private TextView mTvTitle;
    private ImageView mImgBack;
    /**
     * Intent extra key whose value becomes mType, the type argument sent with every gift request.
     */
    public static String TYPE = "type";
    public static String EXTRA_WHO = "who";
    public static String EXTRA_WHERE = "where";
    private PullToRefreshGridView mRefreshGridView;
    private GridView mGridView;
    /**
     * Handed to the adapter by reference, so it is cleared and refilled in place and the grid
     * picks up changes after notifyDataSetChanged.
     */
    private List<GiftMoreData.GiftTagsEntity> mGiftTags = new ArrayList<>();
    private GiftTagAdapter mAdapter;

    /**
     * Page cursor: "1" makes the next successful response replace the list instead of appending,
     * and null or empty means the last page has been loaded.
     */
    private String mNextPage = "1";
    private String mType;
    private RequestListener mRequestCallback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_list);
        initView();
        initData();
    }

    private void initView() {
        mRefreshGridView = (PullToRefreshGridView) findViewById(R.id.pgv_gift_list);
        PullToRefreshUtil.initRefreshView(mRefreshGridView);
        // BOTH enables pull-down to reload and pull-up to load the next page.
        mRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
        mGridView = mRefreshGridView.getRefreshableView();

        mTvTitle = (TextView) findViewById(R.id.simple_title);
        mTvTitle.setText("品质生活");
        mImgBack = (ImageView) findViewById(R.id.simple_back);
    }

    private void initData() {
        mType = getIntent().getStringExtra(TYPE);
        mImgBack.setOnClickListener(this);

        mAdapter = new GiftTagAdapter(mGiftTags);
        mGridView.setAdapter(mAdapter);

        // The first request uses page "1", which matches mNextPage's initial value, so the first
        // response clears the list before filling it.
        loadGifts("1");
        mRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Resetting the cursor before the request is what makes the success handler clear
                // the old tags.
                mNextPage = "1";
                loadGifts(mNextPage);
                // Restores pull-up in case the last-page branch had switched the mode to
                // PULL_FROM_START.
                mRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // An empty next page means the last page has already been loaded
                if (mNextPage == null || "".equals(mNextPage)) {
                    LoadingDialogUtil.showToast(GiftListActivity.this,"已经到底");
                    mRefreshGridView.onRefreshComplete();
                    // With pull-up disabled, onPullUpToRefresh cannot fire again until a pull-down
                    // sets Mode.BOTH.
                    mRefreshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    loadGifts(mNextPage);
                }
            }
        });
    }

    private void loadGifts(String nextPage) {
        // Built on the first load and reused by every later request.
        if (mRequestCallback == null) {
            mRequestCallback = new RequestListener() {
                @Override
                public void onRequestStart(int requestCode) {
                    LoadingDialog.show();
                }

                @Override
                public void onRequestSuccess(int requestCode, int loader, Result<?> result) {
                    GiftMoreData gifts = (GiftMoreData) result.getData();
                    if (gifts != null) {
                        // Checks the cursor field rather than the requested page; the initial load
                        // and pull-down both set it to "1" beforehand. For example, a page "1"
                        // response with next_page "2" clears the list, adds its tags and sets the
                        // cursor to "2", and the next pull-up requests "2" and appends.
                        if ("1".equals(mNextPage)) {
                            mGiftTags.clear();
                        }

                        mNextPage = gifts.getNext_page();
                        mGiftTags.addAll(gifts.getGift_tags());
                        mAdapter.notifyDataSetChanged();
                    }
                    // Runs even when the response has no data, so the refresh animation always
                    // stops.
                    mRefreshGridView.onRefreshComplete();
                    LoadingDialog.hide();
                }

                @Override
                public void onRequestError(int requestCode, Throwable e) {
                    // The cursor is left unchanged on error, so the next pull-up asks for the same
                    // page again.
                    mRefreshGridView.onRefreshComplete();
                    LoadingDialog.hide();
                }
            };
        }
        RequestApi.giftMore(mType, nextPage, mRequestCallback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.simple_back:
                finish();
                break;

            default:
                break;
        }
    }
}
