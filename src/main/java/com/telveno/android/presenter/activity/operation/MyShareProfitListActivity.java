/*
 * Lists the user's share-earning orders and opens the detail screen for a tapped row. onCreate
 * binds the views and listeners, then initData posts one list request whose parsed
 * ShareProfitListData arrives in onRequestSuccess. A non-empty list replaces the empty layout with
 * the list and queues MSG_SHOW_LIST to bind the adapter. An empty or missing list shows the empty
 * layout instead. The same listData supplies the help button's rule link and the extras passed to
 * MyShareProfitDetailActivity.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.ShareProfitListData;
import com.telveno.android.model.operation.ShareProfitListParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.operation.ShareProfitListAdapter;
import com.telveno.android.webnative.app.UrlManager;

/**
 * 我的分享赚钱
 */
public class MyShareProfitListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RequestListener {

    /** 返回 */
    private ImageView backButton;
    /** 帮助 */
    private ImageView helpButton;
    /** 列表 */
    private ListView listView;
    /** 空布局 */
    private RelativeLayout emptyLayout;

    private ShareProfitListAdapter adapter;
    /**
     * Set from any "ok" response, even one whose list is empty, and null until then, which the
     * help button checks.
     */
    private ShareProfitListData listData;

    private static final int MSG_SHOW_LIST = 0;

    /**
     * Runs on the thread that created the activity. The adapter is made only on the first
     * MSG_SHOW_LIST, so it keeps the list it was built with.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_LIST:
                    if (adapter == null) {
                        adapter = new ShareProfitListAdapter(MyShareProfitListActivity.this, listData.getList());
                        listView.setAdapter(adapter);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_share_profit_list);

        initViews();
        initListener();
        initData();
    }

    private void initData() {
        LoadingDialog.show();

        // Request id 0 is matched in onRequestSuccess. This request sends only signedCommonParams,
        // with no order id.
        RequestManager.getInstance().request(
                0,
                "post",
                "rpccps/soon_account_list",
                RequestParameterFactory.getInstance().signedCommonParams(),
                new ShareProfitListParser(),
                this);
    }

    private void initListener() {
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        helpButton = (ImageView) findViewById(R.id.iv_help);
        listView = (ListView) findViewById(R.id.lv_list);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_layout_empty);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_help:
                // 数据未加载时无规则链接
                if (listData != null) {
                    // The rule link comes from the loaded list response and is handed to
                    // UrlManager with a fixed page title.
                    UrlManager.getInstance().handlerUrlDataWebView(listData.getRule_link(), "分享赚钱规则说明");
                }
                break;
        }
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onRequestSuccess(int requestId, int state, Result<?> data) {
        LoadingDialog.hide();

        switch (requestId) {
            case 0:
                // A result code other than "ok" leaves listData and the visibility of both views
                // as they were.
                if ("ok".equals(data.getResult_code())) {
                    listData = (ShareProfitListData) data.getData();
                    if (listData != null) {
                        // A null list and a zero-size list are both treated as empty. In that case
                        // the empty layout shows and no adapter is set, so no rows can be tapped.
                        if (listData.getList() != null && listData.getList().size() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);

                            Message msg = new Message();
                            msg.what = MSG_SHOW_LIST;
                            handler.sendMessage(msg);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestId, Throwable error) {
        // Errors only close the dialog; view visibility is left unchanged and nothing is shown to
        // the user.
        LoadingDialog.hide();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, MyShareProfitDetailActivity.class);
        // The three extras use the keys MyShareProfitDetailActivity reads in initData. The
        // estimate time is turned into a string with + "" because the detail screen reads it with
        // getStringExtra.
        intent.putExtra("order_id", listData.getList().get(position).getOrder_id());
        intent.putExtra("time", listData.getList().get(position).getEstimate_time() + "");
        intent.putExtra("ratio_price", listData.getList().get(position).getRatio_price());
        startActivity(intent);
    }
}
