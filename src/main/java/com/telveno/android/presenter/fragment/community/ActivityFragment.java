/*
 * Shows the community activity list as a paged pull-to-refresh list. A pull-down or initData
 * resets the page token to "1", and a pull-up requests the page the server last reported. Each
 * page goes through loadData, which first checks the network and switches between the list and a
 * no-connection layout. The request callbacks hide the loading dialog, end the refresh animation,
 * hand the rows to the adapter and show or hide the empty view. A tap on a row opens the detail
 * screen with that row's id. Tapping the no-connection text retries from page one.
 */
package com.telveno.android.presenter.fragment.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.telveno.android.data.community.ActivityListData;
import com.telveno.android.presenter.activity.community.MyFunctionDetailActivity;
import com.telveno.android.presenter.fragment.app.MyFunctionBaseFragment;
import com.telveno.android.viewadapter.community.ActivityAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 功能：社群-活动列表子页面
 */
public class ActivityFragment extends MyFunctionBaseFragment implements View.OnClickListener {

    /**
     * ButterKnife fills this field in createContentView. ButterKnife.unbind in onDestroy sets it
     * back to null.
     */
    @Bind(R.id.plv_public_refresh_listview)
    PullToRefreshListView mPlv;

    @Bind(R.id.linear_parent)
    LinearLayout linearParent;
    private ActivityAdapter adapter;
    private List<ActivityListData.ListBean> list;
    private RelativeLayout noConnectionLayout;
    private TextView connectView;
    /**
     * Holds the page token for the next pull-up. "1" means the first page. A null or empty value
     * means the last response gave no further page.
     */
    private String nextPage = "1";
    private View mRootView;
    private Activity mContext;

    /**
     * The fragment is created with an empty arguments bundle.
     */
    public static ActivityFragment newInstance() {
        Bundle arg = new Bundle();
        ActivityFragment fragment = new ActivityFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This Activity is kept for the adapter and for startActivity in the item click handler.
        mContext = getActivity();
        adapter = new ActivityAdapter(mContext);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated only once per instance and then reused. Binding, listener
        // setup and the first-page load still run on every call.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragmentbase_public_refreshlistview, null);
        }
        ButterKnife.bind(this, mRootView);
        initUI();
        initView();
        initData();
        return mRootView;
    }

    private void initView(){
        noConnectionLayout = (RelativeLayout) mRootView.findViewById(R.id.layout_no_connection);
        connectView = (TextView) mRootView.findViewById(R.id.tv_connection);
        connectView.setOnClickListener(this);
    }
    private void initUI() {
        PullToRefreshUtil.initRefreshView(mPlv);
        // BOTH enables the pull-down gesture (restart from page one) and the pull-up gesture (load
        // the next page).
        mPlv.setMode(PullToRefreshBase.Mode.BOTH);
        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                nextPage="1";
                loadData(nextPage);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Logger.logInfo("devtag", "重新请求了数据");
                // When no next page was reported, the list only shows the no-more-data state and
                // sends no request.
                if (nextPage == null || "".equals(nextPage)) {
                    PullToRefreshUtil.onNoMoreData(mPlv);
                } else {
                    loadData(nextPage);
                }
            }
        });
        mPlv.setAdapter(adapter);




        mPlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //取出返回结果
                ActivityListData.ListBean result = (ActivityListData.ListBean) parent.getItemAtPosition(position);
                // The id is turned into a String because it travels as a String extra under
                // MyFunctionDetailActivity.ID.
                String activityId = StringUtil.valueOf(result.getId());
                //创建意图
                Intent intent = new Intent(getActivity(), MyFunctionDetailActivity.class);
                //带入ID用来再次请求
                intent.putExtra(MyFunctionDetailActivity.ID, activityId);
                Logger.logDebug("devtag", activityId);
                //启动Activity
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * 初始化数据
     */
    public void initData() {
        // The first load and the retry tap both come through here, and both always start again
        // from page one.
        nextPage = "1";
        loadData(nextPage);
    }

    private boolean refreshNetworkState() {

        // Connected means the list is shown and the no-connection layout is hidden. Offline means
        // the reverse, and loadData then sends no request.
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
        // When offline, no request is sent and no callback runs. The user has to tap tv_connection
        // to try again.
        if (refreshNetworkState()) {
            RequestApi.fashionActivityList(page, new RequestListener() {
                @Override
                public void onRequestStart(int requestCode) {
                    LoadingDialog.show();
                }

                @Override
                public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                    LoadingDialog.hide();
                    // A null mPlv means onDestroy has already unbound the views, so the late
                    // response is ignored.
                    if (mPlv == null) {
                        return;
                    }
                    mPlv.onRefreshComplete();//设置刷新完成
                    //解析对象
                    if ("ok".equals(result.getResult_code())) {
                        //取出data中的数
                        ActivityListData data = (ActivityListData) result.getData();
                        if (data != null) {
                            // Only a page-"1" request counts as a refresh. For example, initData
                            // or a pull-down gives true, and a pull-up with nextPage "3" gives
                            // false.
                            boolean isRefresh = "1".equals(page);
                            // The token from the response drives the next pull-up. For example,
                            // next_page 3 makes the next pull-up request "3".
                            nextPage = StringUtil.valueOf(data.getNext_page());
                            //取出list
                            list = data.getList();
                            Logger.logInfo("devtag", "isRefresh*****" + isRefresh);
                            adapter.updateItems(list, isRefresh);

                        }
                        // The count is read even when data was null, so the empty view follows
                        // whatever rows the adapter already holds. When the result code is not
                        // "ok", only the refresh is ended.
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
                    // After a failed request, the rows loaded so far stay in place. The empty view
                    // appears only when nothing has been loaded yet.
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
        // A request may still be running when the fragment is destroyed, so the dialog is hidden
        // here. Unbinding nulls mPlv for the callbacks to check.
        LoadingDialog.hide();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            // This is the retry action on the no-connection layout.
            case R.id.tv_connection:
                initData();
                break;
        }

    }


}
