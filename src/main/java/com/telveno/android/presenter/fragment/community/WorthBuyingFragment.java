/*
 * Shows a paged, pull-to-refresh list of articles fetched by RequestApi.worthBuyList. The root
 * view is inflated, bound and set up only once, but createContentView reloads page "1" on every
 * call. Pulling down reloads page "1"; pulling up requests nextPage, which each successful
 * response replaces with the server's next_page. Each load checks connectivity first and shows the
 * no-connection layout when offline; its retry text calls initData. Results go to
 * ArticleAdapter.appendArticles with a flag that is true only for page "1", and the empty view
 * tracks the adapter's count.
 */
package com.telveno.android.presenter.fragment.community;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.Logger;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.ArticleListData;
import com.telveno.android.presenter.fragment.app.MyFunctionBaseFragment;
import com.telveno.android.viewadapter.community.ArticleAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 值得买
 */
public class WorthBuyingFragment extends MyFunctionBaseFragment implements View.OnClickListener {

    @Bind(R.id.plv_public_refresh_listview)
    PullToRefreshListView mPlv;
    @Bind(R.id.linear_parent)
    LinearLayout linearParent;
    private RelativeLayout layoutNoConnection;
    private TextView tvConnection;

    private Activity mContext;
    private ArticleAdapter articleAdapter;

    private View mRootView;
    private List<ArticleListData.ListBean> list;
    /**
     * Next page to request; null or empty makes pull-up report no more data.
     */
    private String nextPage = "1";

    public static WorthBuyingFragment newInstance() {
        Bundle args = new Bundle();
        WorthBuyingFragment fragment = new WorthBuyingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The adapter is built only while no root view exists, so a root view kept by this
        // instance keeps its adapter.
        if (null == mRootView) {
            articleAdapter = new ArticleAdapter(mContext);
        }

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        // Inflation, binding and setup happen only here; a later call reuses the bound view and
        // just reloads.
        if (null == mRootView) {
            mRootView = inflater.inflate(R.layout.fragmentbase_public_refreshlistview, null);
            ButterKnife.bind(this, mRootView);

            initUI();
            initNoConnectionViews();
        }
        // Runs on every view creation, so coming back to this fragment starts again at page "1".
        initData();

        return mRootView;
    }

    /**
     * 初始化无网情况下的控件
     */
    private void initNoConnectionViews() {
        layoutNoConnection = (RelativeLayout) mRootView.findViewById(R.id.layout_no_connection);
        tvConnection = (TextView) mRootView.findViewById(R.id.tv_connection);

        tvConnection.setOnClickListener(this);
    }

    private void initUI() {
        PullToRefreshUtil.init(mPlv);
        mPlv.setMode(PullToRefreshBase.Mode.BOTH);
        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Logger.logInfo("devlog", "重新请求了数据");
                // Passes "1" straight through without resetting nextPage; nextPage changes only
                // when a reply arrives.
                loadArticles("1");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Logger.logInfo("devlog", "重新请求了数据");
                if (null == nextPage || "".equals(nextPage)) {
                    PullToRefreshUtil.onNoMoreData(mPlv);
                } else {
                    loadArticles(nextPage);
                }
            }
        });
        mPlv.setAdapter(articleAdapter);
    }

    public void initData() {
        // The dialog is shown here and not in onRequestStart, so pulls show no dialog.
        // loadArticles hides it when offline, and both callbacks hide it on reply.
        LoadingDialog.show();
        nextPage = "1";
        loadArticles(nextPage);
    }

    private boolean refreshConnectionState() {
        boolean isCon = false;
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            mPlv.setVisibility(View.GONE);
            layoutNoConnection.setVisibility(View.VISIBLE);
        } else {
            mPlv.setVisibility(View.VISIBLE);
            layoutNoConnection.setVisibility(View.GONE);
            isCon = true;
        }
        return isCon;
    }

    private void loadArticles(final String page) {
        // When offline, no request is made, the loading dialog is hidden and the no-connection
        // layout is shown.
        if (!refreshConnectionState()) {
            LoadingDialog.hide();
            return;
        }

        RequestApi.worthBuyList(page, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
                LoadingDialog.hide();
                if (null == mPlv) return;
                mPlv.onRefreshComplete();
                // A code other than "ok" leaves the rows and the empty view unchanged, though the
                // refresh indicator was already completed above.
                if ("ok".equals(result.getResult_code())) {
                    ArticleListData data = (ArticleListData) result.getData();
                    if (data != null) {
                        // The flag is true only when the requested page was "1", as from a
                        // pull-down, and false for a page such as "2" from a pull-up.
                        boolean isRefresh = "1".equals(page);
                        //下一页
                        nextPage = StringUtil.asString(data.getNext_page());
                        list = data.getList();
                        Logger.logInfo("devlog", "isRefresh*****" + isRefresh);
                        articleAdapter.appendArticles(list, isRefresh);
                    }
                    // Read after the update, so the empty view shows only when the adapter holds 0
                    // rows in total.
                    int count = articleAdapter.getCount();
                    Logger.logInfo("devlog", "count---" + count + "   mNextpage--" + nextPage);
                    if (count > 0) {
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }

                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable throwable) {
                LoadingDialog.hide();
                // After onDestroy, unbind has nulled mPlv, so a late reply stops here.
                if (null == mPlv) return;
                mPlv.onRefreshComplete();
                if (articleAdapter.getCount() > 0) {
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears mPlv and linearParent, which the request callbacks check.
        ButterKnife.unbind(this);

    }

    @Override
    public void onClick(View v) {
        // Only the retry text is registered with this listener; it reloads from page "1" with the
        // dialog shown.
        switch (v.getId()) {
            case R.id.tv_connection:
                initData();
                break;
        }
    }
}
