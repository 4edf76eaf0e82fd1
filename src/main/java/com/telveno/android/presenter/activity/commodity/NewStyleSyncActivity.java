/*
 * Shows a paged, pull-to-refresh list of new products under a header advert, with a title taken
 * from the "title" extra. loadData requests one page through RequestApi.newProduct. A successful
 * reply stores next_page, shows or hides the header advert, and gives the rows to the adapter.
 * Rows replace the list when the page is "1" and are appended otherwise. Pull-down restarts at
 * page 1, and pull-up requests nextPage until the server leaves it empty.
 */
package com.telveno.android.presenter.activity.commodity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestApi;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.Logger;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.NewStyleSyncData;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.viewadapter.commodity.NewStyleSyncAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewStyleSyncActivity extends AppCompatActivity implements View.OnClickListener {

    private PullToRefreshListView refreshListView;
    private ListView listView;
    private List<NewStyleSyncData.ListBean> list;
    private ImageButton backButton;
    private TextView titleView;
    private NewStyleSyncAdapter adapter;
    /**
     * Overwritten by each successful reply that carries data; null or "" stops pull-up loading,
     * and a failed request leaves it unchanged, so the next pull-up retries the same page.
     */
    private String nextPage = "1"; //下一页
    private UrlImageView headerAdView;
    private View mHeaderView;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_style_sync);
        // The header is inflated before initUI, because initUI looks up headerAdView inside it and
        // adds it to the list.
        mHeaderView = View.inflate(this, R.layout.header_activity_new_style_sync, null);
        mTitle = getIntent().getStringExtra("title");
        initUI();
    }

    public void initUI() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.lv_listview_newstyle);
        backButton = (ImageButton) findViewById(R.id.ib_back_newstyle);
        titleView = (TextView) findViewById(R.id.tv_title_newstyle);
        if (!TextUtils.isEmpty(mTitle)) {
            titleView.setText(mTitle);
        }
        headerAdView = (UrlImageView) mHeaderView.findViewById(R.id.iv_header);
        adapter = new NewStyleSyncAdapter(this);
        backButton.setOnClickListener(this);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshListView.getRefreshableView();
        // The header is added before setAdapter runs at the end of initUI, the order ListView
        // requires on older Android versions.
        listView.addHeaderView(mHeaderView);
        loadData(nextPage);

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //listview下拉刷新监听
                nextPage = "1";
                loadData(nextPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //listview上拉加载监听
                Logger.logInfo("devuser", "重新请求了数据");
                if (nextPage == null || "".equals(nextPage)) {
                    PullToRefreshUtil.noMoreData(refreshListView);
                } else {
                    // 去请求数据
                    loadData(nextPage);
                }
            }
        });
        refreshListView.setAdapter(adapter);
    }


    /**
     * page is captured so the reply can tell a refresh from a further page, whatever nextPage
     * holds by then.
     */
    public void loadData(final String page) {
        RequestApi.newProduct(page, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                // The dialog and refresh indicator close on every success callback, even when the
                // result code is not "ok".
                LoadingDialog.hide();
                //停止刷新
                refreshListView.onRefreshComplete();
                //数据返回成功
                if ("ok".equals(result.getResult_code())) {
                    NewStyleSyncData data = (NewStyleSyncData) result.getData();
                    if (data != null) {

                        // Page "1" replaces the rows and any other page, for example "3", is
                        // appended.
                        final boolean isRefresh = "1".equals(page) ? true : false; //判断是否刷新
                        nextPage = StringUtil.safeString(data.getNext_page()); //获得下一页
                        if (data.getList() != null && data.getList().size() > 0) {
                            list = data.getList();
                            Logger.logInfo("devuser", "isRefresh*****" + isRefresh);

                            // The advert header is updated only when the reply has rows; an empty
                            // reply leaves it as it was.
                            if (TextUtils.isEmpty(data.getNewad().getAd_code())) {

                                headerAdView.setVisibility(View.GONE);

                            } else {

                                headerAdView.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().displayImage(data.getNewad().getAd_code(),headerAdView,DisplayOptions.displayOptionsBasic);
                                headerAdView.setData(data.getNewad().getAd_name());
                                headerAdView.setUrl(data.getNewad().getAd_link());
                            }
                            adapter.appendItems(list, isRefresh);
                        } else if (isRefresh) {
                            adapter.appendItems(new ArrayList<NewStyleSyncData.ListBean>(), true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    Logger.logInfo("devuser", "count---" + adapter.getCount() + "   mNextpage--" + nextPage);
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {

                LoadingDialog.hide();
                refreshListView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back_newstyle:
                finish();
                break;
        }
    }
}
