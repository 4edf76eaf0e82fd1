/*
 * Shows the user's live streams of one kind by filling the hooks of BaseListFragment. The argument
 * index is shifted by one into liveType. That value selects the empty-state text and is sent as
 * the list type to RequestApi.myLiveList. Each page response updates the base page index and the
 * adapter.
 */
package com.telveno.android.presenter.fragment.community;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListAdapter;

import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestApi;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.MyLiveListData;
import com.telveno.android.presenter.fragment.app.BaseListFragment;
import com.telveno.android.viewadapter.community.LiveListAdapter;

public class MyLiveListFragment extends BaseListFragment {
    private static final String TYPE_ID_KEY = "type_id";
    private LiveListAdapter adapter;
    private int liveType;

    public static MyLiveListFragment newInstance(int typeId) {
        Bundle args = new Bundle();
        args.putInt(TYPE_ID_KEY, typeId);
        MyLiveListFragment fragment = new MyLiveListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The index is shifted by one: argument 0 becomes liveType 1, and 2 becomes 3.
        liveType = getArguments().getInt(TYPE_ID_KEY) + 1;
    }

    @Override
    protected void initView() {
        hideBackBtn();
        // Only liveType 1, 2 and 3 set empty-state text; any other value leaves it unset.
        switch (liveType) {
            case 1:
                setEmptyInfo("暂无相关直播", "", "", -1);
                break;
            case 2:
                setEmptyInfo("暂无相关预告", "", "", -1);
                break;
            case 3:
                setEmptyInfo("暂无相关回放", "", "", -1);
                break;
        }

    }

    @Override
    public void initData() {
        // The first load asks for page "1" as a refresh.
        loadData("1", true);
    }

    @Override
    protected void loadData(final String page, final boolean isRefresh) {
        // The dialog is shown here, not in onRequestStart, which does nothing.
        LoadingDialog.show();
        // The shifted liveType is sent as a string, for example "2" for argument 1.
        RequestApi.myLiveList(liveType + "", page, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int extra, Result<?> result) {
                MyLiveListData data = (MyLiveListData) result.getData();
                if (data != null) {
                    setPageIndex(data.getNext_page());
                    adapter.setData(data.getList(), isRefresh);
                }
                // Rows count as present only when the list view reports more than two; two or
                // fewer shows the empty state.
                if (getListView() != null && getListView().getCount() > 2) {
                    showEmptyState(false);
                } else {
                    showEmptyState(true);
                }
                refreshComplete();
                LoadingDialog.hide();

            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                // On failure the empty state is left as it was; only the refresh and dialog end.
                refreshComplete();
                LoadingDialog.hide();
            }
        });
    }

    @Override
    protected ListAdapter getAdapter() {
        // Each call makes a new adapter and stores it in the field that loadData fills.
        adapter = new LiveListAdapter(liveType);
        return adapter;
    }
}
