/*
 * Lists the user's exchange records from "rpcpoint/my_exchange" page by page inside a
 * TwinklingRefreshLayout. It shows a no-connection layout when offline and an empty layout when
 * the first page has no items. Every load goes through initData, which checks the network and
 * sends the page held in mNextPage. onRequestSuccess updates mExchangeList and mNextPage and posts
 * MSG_REFRESH, and the handler then binds or notifies the adapter and ends whichever refresh or
 * load-more animation is flagged by mIsRefreshing or isLoadMore. Item taps open either the coupon
 * screen or a goods detail screen.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.telveno.android.data.operation.MyExchangeData;
import com.telveno.android.model.operation.MyExchangeParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.member.UserCouponActivity;
import com.telveno.android.viewadapter.operation.MyExchangeAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyExchangeActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, RequestListener {

    private ListView mListView;
    /**
     * The only what-code that the handler acts on.
     */
    private static final int MSG_REFRESH = 0;
    /**
     * Set when a pull-down starts and cleared wherever finishRefreshing is called, so the
     * animation is ended once per request.
     */
    private boolean mIsRefreshing = false;
    private RelativeLayout mEmptyLayout;
    private MyExchangeAdapter mAdapter;
    private RelativeLayout mNoConnectionLayout;
    private TextView mTvConnection;
    private ImageView mImgBack;
    private TwinklingRefreshLayout mRefreshLayout;
    private CustomFooterView mFooterView;
    private CustomHeaderView mHeaderView;
    /**
     * Set when a load-more request starts and cleared wherever finishLoadmore is called.
     */
    private boolean isLoadMore = false;
    /**
     * Page cursor: "1" makes the next successful response replace the list, and an empty value
     * means no more pages.
     */
    private String mNextPage = "1";
    /**
     * Shared by reference with the adapter and indexed directly by onItemClick.
     */
    private List<MyExchangeData.MyExchangeList> mExchangeList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_exchange);
        initView();
        initListener();
        initNoConnectionView();
        initData();
    }

    // Shows the list when online, otherwise the no-connection layout
    private boolean checkNetwork() {
        // Returned so initData can skip the request entirely while offline.
        boolean isConnected = false;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mRefreshLayout.setVisibility(View.GONE);
            mNoConnectionLayout.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mNoConnectionLayout.setVisibility(View.GONE);
            isConnected = true;
        }
        return isConnected;
    }

    private void initNoConnectionView() {
        mNoConnectionLayout = (RelativeLayout) findViewById(R.id.layout_no_connection);
        mTvConnection = (TextView) findViewById(R.id.tv_connection);
        mTvConnection.setOnClickListener(this);
    }

    private void initData() {
        // Offline, neither the dialog nor a request is started; checkNetwork has already swapped
        // in the no-connection layout.
        if (checkNetwork()) {
            LoadingDialog.show();
            // Request code 0 matches the only case in onRequestSuccess, and the page sent is
            // whatever mNextPage holds at that moment.
            RequestManager.getInstance().request(0, "post", "rpcpoint/my_exchange", RequestParameterFactory.getInstance().withPageL(mNextPage), new MyExchangeParser(), this);
        }
    }

    private void initListener() {
        mImgBack.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
    }

    private void initView() {
        mImgBack = (ImageView) findViewById(R.id.iv_back);
        mListView = (ListView) findViewById(R.id.lv_list);
        mEmptyLayout = (RelativeLayout) findViewById(R.id.rl_layout_empty);
        mRefreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableOverScroll(false);
        mHeaderView = new CustomHeaderView(this);
        mFooterView = new CustomFooterView(this);
        mRefreshLayout.setHeaderView(mHeaderView);
        mRefreshLayout.setBottomView(mFooterView);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter(){
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting the cursor to "1" makes the next success clear the list, and the
                // footer is reset in case it showed the all-loaded text.
                mIsRefreshing = true;
                mNextPage = "1";
                mFooterView.onResetLoadMore();
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // An empty cursor means the last page is already shown, so the footer shows the
                // all-loaded text and the load-more animation stops without a request.
                if (TextUtils.isEmpty(mNextPage)) {
                    mFooterView.onLoadMoreNothing("所有数据已加载完毕");
                    mRefreshLayout.finishLoadmore();
                } else {
                    isLoadMore = true;
                    initData();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_connection:
                initData();
            default:
                break;
        }

    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess(int requestCode, int loader, Result<?> result) {
        LoadingDialog.hide();
        switch (requestCode) {
            case 0:
                if ("ok".equals(result.getResult_code())) {
                    MyExchangeData data = (MyExchangeData) result.getData();
                    // The list is read straight from the parsed data once the result code is "ok".
                    List<MyExchangeData.MyExchangeList> list = data.getList();
                    if (list != null && list.size() > 0) {
                        mEmptyLayout.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        // With a cursor of "1", a response of 10 items and next_page "2", the list
                        // is cleared, the 10 items are added and the cursor becomes "2". An empty
                        // next_page later stops load-more at onLoadMore.
                        if (!TextUtils.isEmpty(mNextPage)) {
                            if ("1".equals(mNextPage) && mExchangeList != null) {
                                mExchangeList.clear();
                            }
                            mExchangeList.addAll(list);
                            mNextPage = data.getNext_page();
                        }else {
                            if (isLoadMore) {
                                isLoadMore = false;
                                mRefreshLayout.finishLoadmore();
                            }
                            // This break leaves the switch without posting MSG_REFRESH, so the
                            // list is not redrawn, and the load-more animation is ended here
                            // instead.
                            break;
                        }
                    } else {
                        // An empty first page hides the list and clears it; an empty later page
                        // means there are no more pages.
                        if ("1".equals(mNextPage)) {
                            mEmptyLayout.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                            if (mExchangeList != null) {
                                mExchangeList.clear();
                            }
                        } else {
                            // Clearing the cursor makes the next load-more attempt show the
                            // all-loaded footer instead of requesting.
                            mNextPage = "";
                        }
                    }
                    // Posted for both non-empty and empty pages, so the adapter is updated and the
                    // animations end in either case.
                    Message msg = new Message();
                    msg.what = MSG_REFRESH;
                    handler.sendMessage(msg);
                } else {
                    // A non-"ok" result code changes neither the list nor the cursor; it only
                    // stops the flagged animations.
                    if (mIsRefreshing) {
                        mIsRefreshing = false;
                        mRefreshLayout.finishRefreshing();
                    }
                    if (isLoadMore) {
                        isLoadMore = false;
                        mRefreshLayout.finishLoadmore();
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable e) {
        LoadingDialog.hide();
        if (mIsRefreshing) {
            mIsRefreshing = false;
            mRefreshLayout.finishRefreshing();
        }
        if (isLoadMore) {
            isLoadMore = false;
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * A Handler created with no Looper binds to the thread that constructs the activity, so
     * adapter updates run on that thread's looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    // The first message creates the adapter over the shared list, and later
                    // messages only notify it because the list is changed in place.
                    if (mAdapter == null) {
                        mAdapter = new MyExchangeAdapter(MyExchangeActivity.this, mExchangeList);
                        mListView.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    if (mIsRefreshing) {
                        mIsRefreshing = false;
                        mRefreshLayout.finishRefreshing();
                    }
                    if (isLoadMore) {
                        isLoadMore = false;
                        mRefreshLayout.finishLoadmore();
                    }
                    break;
            }
        }
    };

    // Type "1" is a coupon; anything else opens the goods detail page
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as the index into mExchangeList.
        if ("1".equals(mExchangeList.get(position).getType())) {
            startActivity(new Intent(this, UserCouponActivity.class));
        }else {
            Intent intent = new Intent(MyExchangeActivity.this, NewGoodDetailsActivity.class);
            // The detail screen receives the record's type_id under the "id" key.
            intent.putExtra("id",mExchangeList.get(position).getType_id());
            startActivity(intent);
        }
    }

}
