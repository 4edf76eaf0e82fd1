/*
 * Shows the category list in a pull-to-refresh list and loads it from the GoodCatlistV2 endpoint
 * the first time the fragment resumes. initData checks connectivity, swapping the list for a
 * no-connection layout when offline, and only then calls requestClassifyData. requestClassifyData
 * installs a fresh empty CategoryAdapter and sends a request with a new request code. The
 * RequestListener callbacks show and hide the loading dialog and append data only for the latest
 * code. Pull-down calls requestClassifyData directly, while the retry text goes through initData
 * again.
 */
package com.telveno.android.presenter.fragment.commodity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.GoodsClassifyData_V2;
import com.telveno.android.model.commodity.GoodsClassifyParser_V2;
import com.telveno.android.viewadapter.commodity.CategoryAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class ClassifyOperationFragment extends Fragment implements View.OnClickListener, RequestListener {

    private PullToRefreshListView pullToRefreshListView;
    /**
     * Root view kept across onCreateView calls, so a recreated view hierarchy reuses the same
     * inflated layout.
     */
    private View view;
    private ListView listView;
    private CategoryAdapter adapter;
    private List<GoodsClassifyData_V2> classifyList;
    private TextView retryTextView;
    private RelativeLayout noConnectionLayout;
    /**
     * 记录数据是否加载过，避免多次加载数据
     */
    private boolean isLoaded = false;
    /**
     * Request code of the latest category request. Responses with another code are dropped.
     */
    private int latestRequestCode = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
            view = View.inflate(getActivity(),
                    R.layout.commodity_fragment_operation_classify, null);

        }
        // Lookups and listeners are redone on every call, even when the view was reused.
        initListView(view);

        initNoConnectionViews();
        return view;
    }

    private void initNoConnectionViews() {
        noConnectionLayout = (RelativeLayout) view.findViewById(R.id.layout_no_connection);
        retryTextView = (TextView) view.findViewById(R.id.tv_connection);
        retryTextView.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // isLoaded becomes true even when the network check fails, so later resumes do not load
        // again; tapping the retry text then calls initData.
        if (!isLoaded) {
            initData();
            isLoaded = true;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {

        if (updateNetworkView()) {
            // 当有网络时，请求网络数据
            requestClassifyData();
        }
    }

    /**
     * Returns whether the network is available, showing the list when it is and the no-connection
     * layout when it is not.
     */
    private boolean updateNetworkView() {
        boolean hasNetwork = true;
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            pullToRefreshListView.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.VISIBLE);
            hasNetwork = false;
        } else {
            pullToRefreshListView.setVisibility(View.VISIBLE);
            noConnectionLayout.setVisibility(View.GONE);
        }
        return hasNetwork;
    }

    /**
     * 请求分类数据
     */
    private void requestClassifyData() {
        // A new adapter for each request means a refresh replaces the old rows, since
        // onRequestSuccess only appends.
        adapter = new CategoryAdapter(getActivity());
        pullToRefreshListView.setAdapter(adapter);

        RequestManager manager = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance().commonOnlyL();

        // Each request gets a new code. onRequestSuccess keeps only the latest one's data.
        manager.request(++latestRequestCode, "get", ApiEndpoints.GoodCatlistV2, params,
                new GoodsClassifyParser_V2(), this);
    }

    private void initListView(View view) {
        pullToRefreshListView = (PullToRefreshListView) view
                .findViewById(R.id.pull_to_refresh_lv_operation_classify);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        listView = pullToRefreshListView.getRefreshableView();
        PullToRefreshUtil.setup(pullToRefreshListView);
        pullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        requestClassifyData();

                        // The refresh indicator is closed after a fixed 1000 ms, whether or not
                        // the response has arrived.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pullToRefreshListView.onRefreshComplete();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    }
                });
        pullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }

        });

    }

    @Override
    public void onRequestStart(int requestCode) {
        // 请网络前应该显示对话框
        LoadingDialog.show();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onRequestSuccess(int requestCode, int httpCode, Result<?> result) {
        // The unchecked cast relies on GoodsClassifyParser_V2 putting a list of
        // GoodsClassifyData_V2 in the result.
        List<GoodsClassifyData_V2> datas = (List<GoodsClassifyData_V2>) (result.getData());
        // Example: two quick pulls send codes 3 and 4; the adapter now belongs to pull 4, so a
        // late response for 3 is dropped instead of being appended to it.
        if (requestCode == latestRequestCode) {
            adapter.appendData(datas);
        }
        // Runs for dropped responses too, so the dialog closes whichever request answers.
        LoadingDialog.hide();
    }

    @Override
    public void onRequestError(int requestCode, Throwable throwable) {
        // 请求出错，关闭等待效果
        LoadingDialog.hide();
    }

    @Override
    public void onClick(View v) {
        // Only the retry text is routed here; it rechecks the network and reloads.
        switch (v.getId()) {
            case R.id.tv_connection:
                initData();
                break;

            default:
                break;
        }
    }
}
