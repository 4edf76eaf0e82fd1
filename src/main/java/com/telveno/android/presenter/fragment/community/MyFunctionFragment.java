/*
 * Lists the user's activities of one type as a paged pull-to-refresh list and reloads it whenever
 * a broadcast with action com.telveno.android.comunity.activity arrives. initData is the shared
 * reload path: it resets nextPage to "1", requests that page and registers the receiver once on
 * the host activity. onStart and the receiver both call initData, and onDestroy unregisters the
 * receiver. Responses update the adapter, the next-page token and the empty view the same way for
 * pull-down and pull-up. Tapping a row opens MyFunctionDetailActivity with that row's id.
 */
package com.telveno.android.presenter.fragment.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestApi;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.MyFunctionData;
import com.telveno.android.presenter.activity.community.FunctionOrdersListActivity;
import com.telveno.android.presenter.activity.community.MyFunctionDetailActivity;
import com.telveno.android.presenter.fragment.app.MyFunctionBaseFragment;
import com.telveno.android.viewadapter.community.MyFunctionAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class MyFunctionFragment extends MyFunctionBaseFragment {
     private static final String TYPE_ID_KEY ="typeid";
     private View view;
     /**
      * Page to request on pull-up. It is "1" before a reload and the server's next_page after a
      * good response; a null or empty value means no more pages.
      */
     private String nextPage = "1";

    private PullToRefreshListView mPlv;
    private List<MyFunctionData.ListBean> lists;
    /**
     * The host cast to FunctionOrdersListActivity; it also owns the broadcast receiver
     * registration.
     */
    private FunctionOrdersListActivity activity;
    private String typeId;
    /**
     * Guards registerReceiver so that repeated onStart calls and broadcasts, which all go through
     * initData, register the receiver only once.
     */
    private boolean receiverRegistered;

    public static MyFunctionFragment newInstance(String typeId){
        Bundle args = new Bundle();
        args.putString(TYPE_ID_KEY, typeId);
        MyFunctionFragment fragment = new MyFunctionFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private MyFunctionAdapter adapter;

    private View mRootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (FunctionOrdersListActivity) getActivity();
        // Requires the arguments set by newInstance; without them getArguments() is null.
        typeId = getArguments().getString(TYPE_ID_KEY);
        Logger.logInfo("zhangsan", "最里层MyFunctionFragment收到的mTypeId---"+typeId);
        // Unlike the booking list, this adapter is given the typeId as well as the activity.
        adapter = new MyFunctionAdapter(activity,typeId);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.logInfo("zhangsan","重新请求了数据////");
        // Each start reloads page "1" and the first one also registers the broadcast receiver, through initData.
        initData();

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated once and reused on later view creation. initUI runs each time and
        // rebinds listeners and adapter to the same list.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.pager_function_orderslist, null);
            mPlv  = (PullToRefreshListView) mRootView.findViewById(R.id.plv_function_orders);
        }
        initUI();
        return mRootView;
    }

    private void initUI() {
        PullToRefreshUtil.init(mPlv);
        mPlv.setMode(PullToRefreshBase.Mode.BOTH);
        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Back to "1" so the response is passed to the adapter as a refresh.
                nextPage = "1";
                Logger.logInfo("zhangsan", "要刷新的mTypeId====="+typeId);
                loadList(typeId,nextPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after next_page "2", pull-up loads page "2"; after an empty next_page,
                // it only shows no-more-data.
                if (nextPage != null && !"".equals(nextPage)){
                    loadList(typeId,nextPage);
                }else {
                    PullToRefreshUtil.noMoreData(mPlv);
                }
            }
        });
        mPlv.setAdapter(adapter);
        mPlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen is keyed by the tapped row's id field.
                String funciton_id = StringUtil.safeString(((MyFunctionData.ListBean) parent.getItemAtPosition(position)).getId());
                Intent intent = new Intent(getActivity(), MyFunctionDetailActivity.class);
                intent.putExtra(MyFunctionDetailActivity.ID,funciton_id);
                Logger.logDebug("zhangsan",funciton_id);
                // Started with plain startActivity, so no result comes back to this screen.
                activity.startActivity(intent);
            }
        });
    }

     public void initData() {
         nextPage = "1";
         loadList(typeId,nextPage);
         // Registered on the activity rather than the fragment, so the receiver stays active until
         // onDestroy calls unregisterReceiver.
         if (!receiverRegistered) {
             activity.registerReceiver(receiver, new IntentFilter("com.telveno.android.comunity.activity"));
             receiverRegistered = true;
         }
    }
    //广播接收器
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initData();
            Logger.logInfo("zhangsan","收到广播,重新请求数据了");
        }
    };


    /**
     * page is captured by the listener and decides whether the adapter replaces or extends its
     * rows.
     */
    private void loadList(String typeId, final String page) {
        RequestApi.myActivityList(typeId, page, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int extra, Result<?> result) {
                if ("ok".equals(result.getResult_code())) {
                    MyFunctionData data = (MyFunctionData) result.getData();
                    if (data != null){
                        boolean isRefresh = false;
                        // Example: page "1" gives isRefresh true and page "3" gives false.
                        if ("1".equals(page)) {
                            isRefresh = true;
                        }
                        // Updated only for an "ok" reply with data, so a failed page keeps the old
                        // token and pull-up retries it.
                        nextPage = StringUtil.safeString(data.getNext_page());
                        lists = data.getList();
                        Logger.logInfo("zhangsan","isRefresh*****"+isRefresh);
                        adapter.updateItems(lists,isRefresh);
                        Logger.logInfo("zhangsan","lists***********"+adapter.items.toString());
                    }
                    // Checked even when data is null, so an empty adapter still brings up the
                    // empty view.
                    int count = adapter.getCount();
                    Logger.logInfo("zhangsan","count--"+count);
                    if (count > 0) {
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }

                }
                // Runs for any result code, ending the pull animation and the dialog.
                mPlv.onRefreshComplete();
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int requestCode, final Throwable error) {
                LoadingDialog.hide();
                mPlv.onRefreshComplete();
                // Failures keep the loaded rows; the empty view appears only if the adapter is
                // empty.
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
        LoadingDialog.hide();
        ButterKnife.unbind(this);
        // Pairs with the single registration made in initData.
        activity.unregisterReceiver(receiver);
    }
}
