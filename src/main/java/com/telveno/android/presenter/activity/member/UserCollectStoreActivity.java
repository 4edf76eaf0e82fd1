/*
 * Lists the stores the user has collected in a pull-to-refresh list, paging through
 * ApiClient.loadList. initUI finds the views, creates accountPresenter and requests the first
 * page, then setupPullToRefresh installs the refresh listeners. A pull-down sets clearOnLoad and
 * requests page 1; a pull-up requests next_page, or only closes the spinner when next_page is 1.
 * On each success, parseStoresResponse stops any refresh animation, returns the beans and updates
 * next_page. onRequestSuccess2 then replaces or extends storeList, rebuilds the adapter, scrolls
 * to the first new row and attaches the empty view again.
 */
package com.telveno.android.presenter.activity.member;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.config.ApiClient;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ViewUtil;
import com.telveno.android.data.member.CollectionStoresBean;
import com.telveno.android.model.member.UserCollectionStoresParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.member.CollectionStoreAdapter;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心--收藏门店
 */
public class UserCollectStoreActivity extends BaseActivity implements View.OnClickListener, RequestCallback {
    private RelativeLayout rl_back;
    private PullToRefreshListView lv_user_collection_store;
    private CollectionStoreAdapter storeAdapter;
    private List<CollectionStoresBean> storeList = new ArrayList<CollectionStoresBean>();
    private ApiClient accountPresenter;
    /**
     * Starts at 1, the same value that marks "no further page", so a pull-up before any response
     * arrives sends no request.
     */
    private int next_page = 1;
    private String next_url;
    /**
     * Set by a pull-down and read on the next success: when true, storeList is emptied before the
     * new page is added. Success and error both reset it, so it applies to a single response.
     */
    private boolean clearOnLoad;
    private View emptyView;//空界面的布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_collect_store);
        initUI();
        setupPullToRefresh();
    }

    /**
     * 初始化视图
     */
    private void initUI() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        lv_user_collection_store = (PullToRefreshListView) findViewById(R.id.lv_user_collection_store);

        rl_back.setOnClickListener(this);
        accountPresenter = new ApiClient(this);
        // The first page is requested before setupPullToRefresh runs. The response handlers use
        // only lv_user_collection_store, which has been found by this point.
        accountPresenter.loadList(String.valueOf(next_page));
        ViewUtil.btt_underline_interaction(rl_back, 25, 25, 25, 25);
    }

    private void setupPullToRefresh() {
        //设置刷新的模式
        lv_user_collection_store.setMode(PullToRefreshBase.Mode.BOTH);

        // Because the proxy covers both ends, header and footer get the same labels. The second
        // setLastUpdatedLabel overwrites the first with the current time.
        ILoadingLayout refreshView = lv_user_collection_store.getLoadingLayoutProxy(true, true);
        refreshView.setLastUpdatedLabel("正在下拉刷新");
        refreshView.setRefreshingLabel("正在加载中......");
        String time = new SimpleDateFormat("yyyy年MM月dd HH:mm:ss").format(new Date());
        refreshView.setLastUpdatedLabel(time + "");
        if (!lv_user_collection_store.isRefreshing()) {
            lv_user_collection_store.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    //刷新
                    clearOnLoad = true;
                    // The page number here is fixed at 1, whatever next_page holds.
                    accountPresenter.loadList(String.valueOf(1));
                    // Emptied when the page-1 response arrives, so a pull-down replaces the
                    // list.
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // 1 marks the last page, so the footer is closed after 1000 ms and no request
                    // is sent.
                    if (next_page == 1) {
                        //没有下一页数据，1秒后关闭刷新
                        lv_user_collection_store.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lv_user_collection_store.onRefreshComplete();
                            }
                        }, 1000);
                    } else {
                        //加载更多
                        accountPresenter.loadList(String.valueOf(next_page));
                    }
                }
            });
        }
    }

    /**
     * 展示空界面布局
     */
    private void showEmptyView(){
        // A new empty layout is inflated on every success and replaces the previous empty view.
        // Its button only finishes this activity.
        emptyView= View.inflate(this, R.layout.base_empty_view, null);

        //初始化空界面控件
        ImageView ivCart=(ImageView)emptyView.findViewById(R.id.iv_empty_img);
        TextView tvLoginTitle=(TextView)emptyView.findViewById(R.id.tv_empty_title);
        TextView tvLoginDesc=(TextView)emptyView.findViewById(R.id.tv_empty_desc);
        TextView tvCartGo=(TextView)emptyView.findViewById(R.id.tv_empty_back_main);
        Drawable top = getResources().getDrawable(R.mipmap.user_center_collection_store);

        tvLoginTitle.setText("暂无收藏门店");
        tvLoginDesc.setText("您还没有收藏的门店哦，去首页看看");
        tvCartGo.setText("返回首页");
        ivCart.setBackgroundDrawable(top);
        emptyView.findViewById(R.id.tv_empty_back_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        lv_user_collection_store.setEmptyView(emptyView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rl_back: {
                finish();
            }
            break;

            default:
                break;
        }

    }

    /**
     * 解析数据
     */
    private List<CollectionStoresBean> parseStoresResponse(String response) {
        List<CollectionStoresBean> storeses = null;
        // The refresh is completed before parsing, so it also ends when the body turns out not to
        // be valid JSON.
        if (lv_user_collection_store.isRefreshing()) {
            lv_user_collection_store.onRefreshComplete();
        }
        if (response != null) {
            // The beans come from UserCollectionStoresParser; the body is parsed again only to
            // read the paging fields.
            storeses = UserCollectionStoresParser.getCollectionStoresData(response);
            try {
                JSONObject obj = new JSONObject(response);
                String result_code = obj.getString("result_code");
                if (result_code.equals("ok")) {
                    JSONObject objData = obj.getJSONObject("data");
                    if (objData != null) {
                        // Because of this inner catch, a missing next_page key leaves next_page
                        // unchanged but next_url is still read. A missing next_url falls to the
                        // outer catch.
                        try {
                            String nextPage = objData.getString("next_page");
                            // For a JSON null, getString yields the text "null", so isNull is
                            // checked as well. "4" gives next_page 4, while null or "" gives 1.
                            if (nextPage != null && !nextPage.equals("") && !objData.isNull("next_page")) {
                                //Integer.parseInt(nextPage)会抛异常
                                next_page = Integer.parseInt(nextPage);
                            } else {
                                next_page = 1;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String data = objData.getString("next_url");
                        next_url = data;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return storeses;
    }

    @Override
    public void onRequestStart(int requestType) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess2(int requestType, int statusCode, String responseString) {
        LoadingDialog.hide();
        List<CollectionStoresBean> storeses = parseStoresResponse(responseString);
        int position = 0;
        if (storeses != null) {
            // When the parser returns null, the list is neither cleared nor extended, even after a
            // pull-down, and position stays 0.
            if (clearOnLoad) {
                storeList.clear();
            }
            storeList.addAll(storeses);
            // The + 1 is added here, not at setSelection. With 10 stores shown and 10 received, 20
            // - 10 + 1 = 11; after a pull-down the list was cleared first, so 10 - 10 + 1 = 1.
            position = storeList.size() - storeses.size() + 1;
        }
        clearOnLoad = false;
        // The adapter is recreated over the same storeList on every success, which resets the list
        // view; setSelection then places it.
        storeAdapter = new CollectionStoreAdapter(UserCollectStoreActivity.this, storeList);
        lv_user_collection_store.setAdapter(storeAdapter);
        //设置默认选中的位置
        ListView listView = lv_user_collection_store.getRefreshableView();
        listView.setSelection(position);

        showEmptyView();

    }

    @Override
    public void onRequestError(int requestType, Throwable error) {
        LoadingDialog.hide();
        // Resetting the flag keeps a failed pull-down from clearing the stores when some later
        // page arrives.
        clearOnLoad = false;
        if (lv_user_collection_store.isRefreshing()) {
            lv_user_collection_store.onRefreshComplete();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides a dialog left by a request that has not answered by the time the screen stops.
        LoadingDialog.hide();
    }
}
