/*
 * Shows a paged, pull-to-refresh list of activity orders for one type, passed as "typeid". An
 * empty placeholder replaces the list when there are no orders, and tapping an order opens its
 * detail screen. onCreateView inflates the layout once, then binds views and rewires the listeners
 * and adapter every time it runs. onStart reloads page "1" each time the fragment starts. The
 * loadOrders callback applies data only when the result code is "ok", updating nextPage and the
 * adapter, and then setListVisible chooses between the list and the placeholder by adapter count.
 */
package com.telveno.android.presenter.fragment.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.FunctionOrdersData;
import com.telveno.android.presenter.activity.community.FunctionOrdersDetailActivity;
import com.telveno.android.presenter.activity.community.FunctionOrdersListActivity;
import com.telveno.android.viewadapter.community.FunctionOrdersAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class FunctionOrdersFragment extends Fragment {

    private View view;
    private PullToRefreshListView mPlv;
    private FunctionOrdersAdapter adapter;
    /**
     * Paging cursor. initData and pull-down reset it to "1", and each "ok" response overwrites it
     * with next_page. A null or empty value means there are no more pages.
     */
    private String nextPage="1";
    private List<FunctionOrdersData.ListBean> orderList;
    private String typeId;
    private static final String ARG_TYPE_ID="typeid" ;
    private FunctionOrdersListActivity activity;
    /**
     * Assigned by the generated binder on ButterKnife.bind and set back to null on unbind.
     */
    @Bind(R.id.linear_enpty_function_orderlist)
    LinearLayout linearEnpty;

    public static FunctionOrdersFragment newInstance(String typeid) {
        Bundle bundle=new Bundle();
        bundle.putString(ARG_TYPE_ID,typeid);
        FunctionOrdersFragment fragment=new FunctionOrdersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a FunctionOrdersListActivity, otherwise this cast throws
        // ClassCastException.
        activity = (FunctionOrdersListActivity) getActivity();
        typeId = getArguments().getString(ARG_TYPE_ID);
        adapter=new FunctionOrdersAdapter(activity);
        Logger.i("jsmith","第2层fragment收到的mTypeId---" + typeId);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.pager_function_orderslist, null);
            mPlv = (PullToRefreshListView) view.findViewById(R.id.plv_function_orders);

            ViewGroup parent = (ViewGroup) view.getParent();
            if(parent != null){
                parent.removeView(view);
            }
        }
        // Binding runs on every onCreateView because the cached view can be returned again after
        // the fragment's view was destroyed.
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this fragment resets paging and reloads the first
        // page.
        initData();
    }

    private void initUI(){
        PullToRefreshUtil.initPullToRefresh(mPlv);
        mPlv.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置刷新监听
        mPlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                nextPage="1";
                mPlv.setMode(PullToRefreshBase.Mode.BOTH);
                loadOrders(typeId,nextPage);
                Logger.i("jsmith","此时刷新的mTypeId---"+typeId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pull-up requests the stored cursor, and a null or empty cursor shows the
                // no-more-data footer instead.
                if (nextPage!=null&&!"".equals(nextPage)) {
                    loadOrders(typeId,nextPage);
                }else{
                    PullToRefreshUtil.showNoMoreData(mPlv);
                }
            }
        });
        mPlv.setAdapter(adapter);

        mPlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FunctionOrdersData.ListBean orderItem = (FunctionOrdersData.ListBean) parent.getItemAtPosition(position);
                // order_id is converted with StringUtil.toStr before it is passed as the
                // "order_id" extra.
                String order_id = StringUtil.toStr(orderItem.getOrder_id());
                Intent intent = new Intent(getActivity(), FunctionOrdersDetailActivity.class);
                intent.putExtra("order_id", order_id);
                Logger.i("jsmith", order_id);
                activity.startActivity(intent);
            }
        });
    }
    private void initData() {
        Logger.i("jsmith","要请求的typeid--"+typeId );
        nextPage="1";
        loadOrders(typeId,nextPage);
    }
    /**
     * The nextPage parameter shadows the field, which is why the callback writes the field through
     * FunctionOrdersFragment.this.
     */
    private void loadOrders(final String typeId, final String nextPage) {
        RequestApi.activityOrders(typeId, nextPage, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
                LoadingDialog.hide();
                // The pull indicator completes before the result code is checked, so non-"ok"
                // responses also end the refresh.
                mPlv.onRefreshComplete();
                // A non-"ok" result leaves the adapter, nextPage and visibility unchanged.
                if ("ok".equals(result.getResult_code())) {
                    FunctionOrdersData data = (FunctionOrdersData) result.getData();
                    if (data != null) {
                        boolean isRefresh = false;
                        // The flag comes from the requested page: "1" gives true (refresh) and "2"
                        // gives false.
                        if ("1".equals(nextPage)) {
                            isRefresh = true;
                        }
                        FunctionOrdersFragment.this.nextPage = StringUtil.toStr(data.getNext_page());
                        FunctionOrdersFragment.this.orderList = data.getList();

                        Logger.i("jsmith", "isRefresh*****" + isRefresh);
                        adapter.updateData(FunctionOrdersFragment.this.orderList, isRefresh);
                        Logger.i("jsmith", "lists***********" + adapter.items.toString());
                    }
                    // This check runs even when data is null, so the visibility then follows
                    // whatever items the adapter already holds.
                    int count = adapter.getCount();
                    if (count>0){
                        setListVisible(true);
                    }else{
                        setListVisible(false);
                    }
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
                mPlv.onRefreshComplete();
                if (adapter.getCount() > 0) {
                    setListVisible(true);
                } else {
                    setListVisible(false);
                }
            }
        });


    }
    /**
     * While views are bound, exactly one of the list and the empty placeholder is visible afterwards.
     */
    private void setListVisible(boolean flag){
        // linearEnpty is null before binding and after unbind. Callbacks that arrive then change
        // no visibility and leave mPlv alone.
        if (linearEnpty == null) {
            return;
        }
        if (flag){
            linearEnpty.setVisibility(View.GONE);
            mPlv.setVisibility(View.VISIBLE);
        }else{
            linearEnpty.setVisibility(View.VISIBLE);
            mPlv.setVisibility(View.GONE);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingDialog.hide();
        // Unbinding happens in onDestroy rather than onDestroyView, so the bound fields outlive a
        // destroyed view while the cached view can be reused.
        ButterKnife.unbind(this);
    }
}
