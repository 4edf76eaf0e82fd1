/*
 * Shows the pickup-at-counter list inside the PublicBaseActivity screen template. The title is
 * fixed, there is no right button, and the content view shows a plain ListView while the
 * pull-to-refresh list and the empty layout start hidden. initData asks RequestApi.pickup for the
 * data. On an "ok" reply the adapter gets the data, and the view switches between the list and the
 * empty layout based on the adapter's count. The loading dialog is shown when the request starts
 * and hidden on success, on error and when the screen is destroyed.
 */
package com.telveno.android.presenter.activity.operation;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.Logger;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.CountersBySelfData;
import com.telveno.android.presenter.activity.trade.PublicBaseActivity;
import com.telveno.android.viewadapter.operation.CountersBySelfAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 专柜自提
 *
 */
public class CountersBySelfActivity extends PublicBaseActivity {

    private PullToRefreshListView mPlv;
    private ListView listView;
    private  RelativeLayout emptyLayout;
    private CountersBySelfAdapter adapter;
    @Override
    public String getTitleText() {
        return "专柜自提";
    }

    @Override
    public int getLayoutBackgroundRes() {
        return 0;
    }

    @Override
    public int getRightButtonRes() {
        return 0;
    }

    @Override
    public boolean isRightButtonVisible() {
        return false;
    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_counters_by_self,
                null);
        mPlv = (PullToRefreshListView) view.findViewById(R.id.plv_countersbuself);
        // The pull-to-refresh list is hidden here and in both branches of the reply handler, so
        // only the plain list or the empty layout ever show.
        mPlv.setVisibility(View.GONE);
        listView = (ListView) view.findViewById(R.id.lv_countersbuself);
        listView.setVisibility(View.VISIBLE);
        emptyLayout = (RelativeLayout) view
                .findViewById(R.id.rel_empty_video);
        emptyLayout.setVisibility(View.GONE);
        // The adapter is attached empty and is filled later through setData.
        adapter = new CountersBySelfAdapter(this);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onContentAdded() {

    }

    @Override
    public void initData() {
        RequestApi.pickup(new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }
            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                LoadingDialog.hide();
                // A non-ok reply leaves the visibility as it was.
                if ("ok".equals(result.getResult_code())) {
                    CountersBySelfData data = (CountersBySelfData)result.getData();
                    if(data!=null){
                        adapter.setData(data);
                        Logger.logInfo("CountersBySelf", "条目数   "+adapter.getCount());
                    }
                    // The count is checked even when data is null, so the choice then rests on
                    // whatever the adapter already held, which is an empty list on the first load.
                    if (adapter.getCount() > 0) {
                        mPlv.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        mPlv.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the dialog in case the request is still running when the screen closes.
        LoadingDialog.hide();
    }

}
