/*
 * Shows the community article list as a paged pull-to-refresh list. The inflated root, the view
 * binding and the list listeners are set up once per instance. Every createContentView call then
 * reloads page one. loadData checks the network and switches between the list and the
 * no-connection layout before it requests a page. The callbacks end the refresh, pass rows and a
 * first-page flag to the adapter, store the server's next-page token for pull-ups and toggle the
 * empty view by row count.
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
 * 功能：社群-文章列表子页面
 */
public class ArticleListFragment extends MyFunctionBaseFragment implements View.OnClickListener {
    @Bind(R.id.plv_public_refresh_listview)
    PullToRefreshListView mPlv;
    @Bind(R.id.linear_parent)
    LinearLayout linearParent;

    private ArticleAdapter adapter;
    private List<ArticleListData.ListBean> list;
    private RelativeLayout noConnectionLayout;
    private TextView connectView;
    /**
     * Holds the page token for the next request. Pull-down and initData reset it to "1". A
     * response replaces it. A null or empty value stops pull-ups.
     */
    private String nextPage = "1";
    private View mRootView;
    private Activity mContext;

    public static ArticleListFragment newInstance() {
        Bundle arg = new Bundle();
        ArticleListFragment fragment = new ArticleListFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The adapter is created only while no root view exists, so a root view that already
        // exists keeps the adapter set on it in initUI.
        if (null == mRootView) {
            adapter = new ArticleAdapter(mContext);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding, the list listeners and the lookup of the no-connection views happen only with
        // the first inflation. initData runs on each call, so every new view reloads page one.
        if (null == mRootView) {
            mRootView = inflater.inflate(R.layout.fragmentbase_public_refreshlistview, null);
            ButterKnife.bind(this, mRootView);
            initUI();
            initView();
        }
        initData();
        return mRootView;
    }

    private void initView() {
        noConnectionLayout = (RelativeLayout) mRootView.findViewById(R.id.layout_no_connection);
        connectView = (TextView) mRootView.findViewById(R.id.tv_connection);
        connectView.setOnClickListener(this);
    }

    private void initUI() {
        PullToRefreshUtil.initRefreshView(mPlv);
        mPlv.setMode(PullToRefreshBase.Mode.BOTH);
        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Logger.logInfo("devtag", "重新请求了数据");
                // Pull-down restarts from page one, so the response replaces the articles.
                nextPage = "1";
                loadData(nextPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Logger.logInfo("devtag", "重新请求了数据");
                // An empty or null token means the server gave no next page, so the list shows the
                // no-more-data state without a request.
                if (nextPage == null || "".equals(nextPage)) {
                    PullToRefreshUtil.onNoMoreData(mPlv);
                } else {
                    loadData(nextPage);
                }
            }
        });
        mPlv.setAdapter(adapter);
    }


    /**
     * 初始化数据
     */
    public void initData() {
        // Resetting to "1" makes the response count as a refresh in loadData.
        nextPage = "1";
        loadData(nextPage);
    }

    private boolean refreshNetworkState() {

        // Offline hides the list and shows the no-connection layout. loadData then returns without
        // a request until tv_connection is tapped.
        if (NetworkUtils.isNetworkConnected(getActivity())) {

            mPlv.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.GONE);
            return true;
        } else {
            mPlv.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * 加载数据
     */
    private void loadData(final String page) {
        if (refreshNetworkState()) {
            RequestApi.fashionArticleList(page, new RequestListener() {
                @Override
                public void onRequestStart(int requestCode) {
                    LoadingDialog.show();
                }

                @Override
                public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                    LoadingDialog.hide();
                    // A null mPlv means the views were unbound in onDestroy, so a late response
                    // changes nothing.
                    if (mPlv == null) {
                        return;
                    }
                    mPlv.onRefreshComplete();//设置刷新完成
                    //解析对象
                    if ("ok".equals(result.getResult_code())) {
                        //取出data中的数
                        ArticleListData data = (ArticleListData) result.getData();
                        if (data != null) {
                            // isRefresh is true only for page "1". For example, a pull-up that
                            // requests "2" passes false to the adapter.
                            boolean isRefresh = "1".equals(page);
                            // The next page number in the response is stored as a String for the
                            // next pull-up. For example, next_page 4 leads the next pull-up to
                            // request "4".
                            nextPage = StringUtil.valueOf(data.getNext_page());
                            //取出list
                            list = data.getList();
                            Logger.logInfo("devtag", "isRefresh*****" + isRefresh);
                            //更新列表
                            adapter.prependArticles(list, isRefresh);
                        }
                        // The empty view follows the adapter's total row count, not the size of
                        // this page. For example, an empty page 3 after two full pages still keeps
                        // the list showing.
                        int count = adapter.getCount();
                        Logger.logInfo("devtag", "count---" + count + "   mNextpage--" + nextPage);
                        if (count > 0) {
                            showEmptyView(false);
                        } else {
                            showEmptyView(true);
                        }
                    }

                }

                @Override
                public void onRequestError(int requestCode, Throwable error) {
                    LoadingDialog.hide();
                    if (mPlv == null) {
                        return;
                    }
                    mPlv.onRefreshComplete();//设置刷新完成
                    // On a failed request, loaded rows stay. The empty view appears only if the
                    // adapter has no rows at all.
                    int count = adapter.getCount();
                    if (count > 0) {
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }
                }
            });

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hiding the dialog here covers a request that was still running when the fragment was
        // destroyed.
        LoadingDialog.hide();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_connection:
                initData();
                break;
        }

    }


}
