/*
 * Shows a paged goods list in a pull-to-refresh list. ButterKnife injects the views when the
 * content view is created, and initData then requests page "1". Pulling down reloads page "1";
 * pulling up requests whatever page the last response named. Each accepted response updates the
 * shared nextPage field, hands its items to GoodsAdapter, and shows or hides the base fragment's
 * empty view from the adapter's count. onDestroy unbinds the views, which sets mPlv to null, and
 * the request callbacks return early once that has happened.
 */
package com.telveno.android.presenter.fragment.community;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.fragment.app.MyFunctionBaseFragment;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.GoodsListData;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.viewadapter.community.GoodsAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 商品列表
 */
public class GoodsFragment extends MyFunctionBaseFragment {

    private Activity mContext;


    @Bind(R.id.plv_public_refresh_listview)
    PullToRefreshListView mPlv;
    private View mRootView;
    private GoodsAdapter goodsAdapter;
    /**
     * Page to request next, kept as a string. "1" is the first page; null or empty, as copied from
     * a response's next_page, means no page is left.
     */
    private String nextPage ="1";

    private List<GoodsListData.ListBean> list;

    @Bind(R.id.linear_parent)
    LinearLayout linearParent;


    public static GoodsFragment newInstance() {
        Bundle args = new Bundle();
        GoodsFragment fragment = new GoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        goodsAdapter = new GoodsAdapter(mContext);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated only once, but binding, UI setup and the first-page load run
        // on every call, so each recreation of the view reloads page "1".
        if (mRootView == null)
            mRootView = inflater.inflate(R.layout.fragmentbase_public_refreshlistview, null);
        ButterKnife.bind(this, mRootView);
        initUI();
        initData();
        return mRootView;
    }


    private void initUI() {
        PullToRefreshUtil.init(mPlv);
        mPlv.setMode(PullToRefreshBase.Mode.BOTH);
        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                //下拉刷新
                goodsAdapter.nestedLoaded = false;
                // This is the same reset as initData, so a pull-down behaves like the first load.
                nextPage = "1";
                loadGoods(nextPage);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                //上拉加载
                Logger.i("devlog", "重新请求了数据");
                // With no next page, no request is sent and the helper marks the list as having no
                // more data.
                if (nextPage == null || "".equals(nextPage)) {
                    PullToRefreshUtil.onNoMoreData(mPlv);
                    return;
                }
                loadGoods(nextPage);
            }
        });
        mPlv.setAdapter(goodsAdapter);

        mPlv.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    public void initData() {

        goodsAdapter.nestedLoaded = false;
        nextPage = "1";
        loadGoods(nextPage);

    }

    /**
     * pager is the page this request asked for. The refresh flag is taken from it, not from
     * nextPage, because the reply may arrive after nextPage has changed.
     */
    private void loadGoods(final String pager) {
        RequestApi.fashionGoodsList(pager, new RequestListener() {
            @Override
            public void onRequestStart(int requestType) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestType, int responseCode, Result<?> response) {
                // The dialog is hidden before the null check so it does not stay up when the reply
                // arrives after the views were unbound.
                LoadingDialog.hide();
                if (mPlv == null) {
                    return;
                }
                mPlv.onRefreshComplete();
                // Only a result code of "ok" touches the list or the empty view; any other code
                // just ends the refresh state.
                if ("ok".equals(response.getResult_code())) {
                    GoodsListData goodsListData = (GoodsListData) response.getData();//解析数据
                    if(goodsListData !=null) {
                        boolean refresh = false;
                        if ("1".equals(pager)) {
                            refresh = true;
                        }
                        // Example: a reply to page "1" carrying next_page "2" stores "2", so the
                        // next pull-up requests page 2. An empty next_page makes that pull-up stop
                        // at the check in onPullUpToRefresh.
                        nextPage = StringUtil.toSafeString(goodsListData.getNext_page()); //下一页数据
                        list = goodsListData.getList();
                        Logger.i("devlog", "isRefresh*****" + refresh);
                        goodsAdapter.setItems(list, refresh);
                    }
                    int count = goodsAdapter.getCount();
                    Logger.i("devlog", "count---"+count +"   mNextpage--" +nextPage);
                    if (count > 0) {
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }
                }
            }

            @Override
            public void onRequestError(int requestType, Throwable error) {
                LoadingDialog.hide();
                if (mPlv == null) {
                    return;
                }
                mPlv.onRefreshComplete();
                // On failure the adapter keeps what it holds; the empty view appears only if that
                // is nothing.
                if (goodsAdapter.getCount() > 0) {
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
        // Hiding here covers a request still pending at destruction; unbind then nulls mPlv, which
        // both callbacks check.
        LoadingDialog.hide();
        ButterKnife.unbind(this);
    }

}
