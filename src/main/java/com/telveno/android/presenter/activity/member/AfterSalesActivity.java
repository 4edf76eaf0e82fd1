/*
 * Lists the orders available for after-sales service, with pull-to-refresh paging. loadFirstPage
 * runs on every onStart and each pull-down; it resets nextPage to "1" and isFirstPage to true,
 * then calls loadPage. Pull-up calls loadPage directly while the server still reports a next page.
 * Each successful reply feeds the adapter, and the first page also chooses between the empty view
 * and the list. The reply also stores the next page and the policy URL that the title's right icon
 * opens.
 */
package com.telveno.android.presenter.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.component.customview.EmptyView;
import com.telveno.android.component.customview.TopTitleView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.AfterSalesData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.operation.DetailActivity;
import com.telveno.android.viewadapter.member.AfterSalesAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AfterSalesActivity extends BaseActivity implements View.OnClickListener {

    private TopTitleView titleView;
    private EmptyView emptyView;
    private PullToRefreshListView mPlv;
    private AfterSalesAdapter adapter;
    private TextView applyButton;
    /**
     * The page to request next. It starts at "1" and is replaced by each reply's next_page, where
     * null or "" means there are no more pages.
     */
    private String nextPage = "1";
    /**
     * Tells the reply handler to call setData with true and to update the empty view. It is set
     * false after that first reply and on every pull-up.
     */
    private boolean isFirstPage = true;
    /**
     * Null until a reply supplies it, so the title's right icon does nothing before then.
     */
    private String instructions_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sales);
        initViews();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadFirstPage();
    }

    protected void initViews() {
        titleView = (TopTitleView) findViewById(R.id.ttv_after_sales);
        titleView.setTitle("售后服务订单列表");
        titleView.setImgRight(R.mipmap.wenhao);

        emptyView = (EmptyView) findViewById(R.id.ev_after_sales);
        emptyView.setEmptyImg(R.mipmap.my_order_noinfo);
        emptyView.setTitle("暂无需要售后服务的订单");
        emptyView.setDesc("您还没有相关订单哦");
        emptyView.setBackText("返回");
        // The empty view and the list both start hidden, and the first reply decides which one
        // shows.
        emptyView.setIsShow(false);

        mPlv = (PullToRefreshListView) findViewById(R.id.plv_after_sales);
        PullToRefreshUtil.setupLoadingLayout(mPlv);
        // BOTH enables pull-down for a fresh first page and pull-up for the next page.
        mPlv.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new AfterSalesAdapter(this);
        mPlv.setAdapter(adapter);
        mPlv.setVisibility(View.GONE);

        applyButton = (TextView) findViewById(R.id.tv_after_sales_apply);
    }

    private void initListener() {
        applyButton.setOnClickListener(this);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AfterSalesActivity.this.finish();
            }
        });

        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                loadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //加载更多
                isFirstPage = false;
                // nullToEmpty makes both null and "" end paging. When the last reply gave
                // next_page "", the footer shows no more data and no request is sent.
                if ("".equals(StringUtil.nullToEmpty(nextPage))) { //没有更多数据了
                    PullToRefreshUtil.showNoMoreData(mPlv);
                } else {
                    loadPage();
                }
            }
        });

        titleView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (instructions_url != null) {
                    Intent intent = new Intent(AfterSalesActivity.this, DetailActivity.class);
                    intent.putExtra("title", "退换货政策");
                    intent.putExtra("url", instructions_url);
                    startActivity(intent);
                }
            }
        });
    }

    private void loadFirstPage() {
        isFirstPage = true;
        nextPage = "1";
        loadPage();
    }

    private void loadPage() {
        RequestApi.serviceOrder(nextPage, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
                AfterSalesData asData;
                // A reply with null data changes nothing else but still hides the loading dialog
                // and ends the refresh, so nextPage keeps its old value.
                if ((asData = (AfterSalesData) result.getData()) != null) {
                    if (isFirstPage) {
                        adapter.setData(asData.getList(), true);
                        isFirstPage = false;
                        // An empty or null first-page list shows the empty view instead of the
                        // list.
                        if (asData.getList() != null && asData.getList().size() > 0) {
                            emptyView.setIsShow(false);
                            mPlv.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setIsShow(true);
                            mPlv.setVisibility(View.GONE);
                        }
                    } else {
                        adapter.setData(asData.getList(), false);
                    }
                    nextPage = asData.getNext_page();
                    instructions_url = asData.getInstructions_url();
                }
                LoadingDialog.hide();
                // Called on both success and error, so the pull indicator always stops after a
                // reply.
                mPlv.onRefreshComplete();
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
                mPlv.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_after_sales_apply: //申请售后服务
                startActivity(new Intent(this, ApplyListActivity.class));
                break;
        }
    }
}
