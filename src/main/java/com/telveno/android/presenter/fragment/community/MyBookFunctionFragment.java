/*
 * Shows one type's booked orders as a pull-to-refresh list that pages through
 * RequestApi.activityOrderList. A full reload from page "1" runs in onStart and on pull-down, and
 * pull-up requests whatever next-page token the last good response left in nextPage. Each response
 * passes isRefresh to the adapter: true only when the requested page was "1". Success and error
 * paths both hide the loading dialog, end the refresh animation and show the empty view from the
 * adapter's count. Tapping a row opens the detail screen for that row's order id through the host
 * activity.
 */
package com.telveno.android.presenter.fragment.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestApi;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.MyBookFunctionListData;
import com.telveno.android.presenter.activity.community.MyBookFunctionDetailActivity;
import com.telveno.android.presenter.activity.community.MyBookFunctionsListActivity;
import com.telveno.android.presenter.fragment.app.MyFunctionBaseFragment;
import com.telveno.android.viewadapter.community.MyBookFunctionListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class MyBookFunctionFragment extends MyFunctionBaseFragment {
    private static final String TYPE_ID_KEY ="typeid";
    private View mRootView ;
    private PullToRefreshListView mPlv;
    /**
     * Holds the page to request on pull-up. It is reset to "1" before each full reload and
     * replaced by the response's next_page after each page that succeeds. A null or empty value
     * makes pull-up show the no-more-data state instead of requesting.
     */
    private String nextPage = "1";//是否有下一页的标识，有数字代表有下一页
    private List<MyBookFunctionListData.ListBean> lists;
    /**
     * Set in onCreate by casting the host, so this fragment can only live in a
     * MyBookFunctionsListActivity; any other host fails the cast with ClassCastException.
     */
    private MyBookFunctionsListActivity activity;
    private String typeId;
    private MyBookFunctionListAdapter adapter;

    /**
     * Puts typeId in the arguments Bundle under TYPE_ID_KEY so that onCreate can read it back,
     * including when the system re-creates the fragment.
     */
    public static MyBookFunctionFragment newInstance(String typeId){
        Bundle args = new Bundle();
        args.putString(TYPE_ID_KEY, typeId);
        MyBookFunctionFragment fragment = new MyBookFunctionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MyBookFunctionsListActivity) getActivity();
        // Expects the fragment to come from newInstance; without arguments, getArguments() returns
        // null and this line throws.
        typeId = getArguments().getString(TYPE_ID_KEY);
        Logger.logInfo("zhangsan", "最里层MyFunctionFragment收到的mTypeId---"+typeId);
        adapter = new MyBookFunctionListAdapter(activity);
    }
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view and list are inflated only once and then reused when the view is
        // re-created. initUI still runs every time, reattaching the adapter and listeners to that
        // same list.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.pager_book_function_list, null);
            mPlv = (PullToRefreshListView) mRootView.findViewById(R.id.plv_function_orders);
        }
        initUI();
        return mRootView;
    }
    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    private void initUI() {
        mPlv.setAdapter(adapter);
        PullToRefreshUtil.init(mPlv);
        // BOTH enables pull-down (reload from page "1") and pull-up (load nextPage).
        mPlv.setMode(PullToRefreshBase.Mode.BOTH);
        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to "1" makes the success handler treat the response as a refresh
                // rather than an append.
                nextPage = "1";
                Logger.logInfo("zhangsan", "要刷新的mTypeId====="+typeId);
                loadList(typeId,nextPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, after a response whose next_page is "3", pull-up requests page "3";
                // after one with an empty next_page, it only shows the no-more-data state.
                if (nextPage != null && !"".equals(nextPage)){
                    loadList(typeId,nextPage);
                }else {
                    PullToRefreshUtil.noMoreData(mPlv);
                }
            }
        });
        mPlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen is keyed by the tapped row's order_id, not a function id.
                // safeString guards the extra against a missing value.
                String funciton_id = StringUtil.safeString(((MyBookFunctionListData.ListBean) parent.getItemAtPosition(position)).getOrder_id());
                Intent intent = new Intent(getActivity(), MyBookFunctionDetailActivity.class);
                intent.putExtra(MyBookFunctionDetailActivity.ID,funciton_id);
                Logger.logDebug("zhangsan","funciton_id----"+funciton_id);
                // Launched from the host activity, so the result for request code 100 goes to the
                // activity's onActivityResult, not to this fragment.
                activity.startActivityForResult(intent,100);
            }
        });
    }

    /**
     * Called from onStart, so every return to the screen throws away paging state and reloads from
     * the first page.
     */
    public void initData() {
        nextPage = "1";
        loadList(typeId,nextPage);
    }

    /**
     * page is final because the anonymous listener captures it, and the response handling uses it
     * to decide between refresh and append.
     */
    private void loadList(String typeId, final String page) {
        RequestApi.activityOrderList(typeId, page, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int extra, Result<?> result) {
                if ("ok".equals(result.getResult_code())) {
                    MyBookFunctionListData data = (MyBookFunctionListData) result.getData();
                    if (data != null){
                        boolean isRefresh = false;
                        // Example: page "1" gives isRefresh true; page "2" gives false, so that
                        // page's rows follow the existing ones.
                        if ("1".equals(page)) {
                            isRefresh = true;
                        }
                        // nextPage changes only on an "ok" response with data. Otherwise it keeps
                        // its old token, so the next pull-up asks for the same page again.
                        nextPage = StringUtil.safeString(data.getNext_page());
                        lists = data.getList();
                        Logger.logInfo("zhangsan","isRefresh*****"+isRefresh);
                        adapter.updateItems(lists,isRefresh);
                        Logger.logInfo("zhangsan","lists***********"+adapter.items.toString());
                    }
                    // Runs even when data is null, so an "ok" reply with no data still shows the
                    // empty view if the adapter holds nothing.
                    int count = adapter.getCount();
                    Logger.logInfo("zhangsan","count--"+count);
                    if (count > 0) {
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }

                }
                // Runs for any result code. A non-"ok" reply leaves the list and empty view as
                // they were but still ends the loading state.
                LoadingDialog.hide();
                mPlv.onRefreshComplete();
            }

            @Override
            public void onRequestError(int requestCode, final Throwable error) {
                LoadingDialog.hide();
                mPlv.onRefreshComplete();
                // On failure the rows already loaded stay; the empty view appears only when the
                // adapter has none.
                int count = adapter.getCount();
                Logger.logInfo("zhangsan","count--"+count);
                if (count > 0) {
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
        // Hides the dialog so it does not stay on screen after the fragment is destroyed.
        LoadingDialog.hide();
    }

}
