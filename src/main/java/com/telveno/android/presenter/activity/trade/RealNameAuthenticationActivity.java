/*
 * Lists the user's saved real-name identity records page by page in a pull-to-refresh list and
 * returns the chosen record to the caller. initView binds views, makes a fresh adapter, loads page
 * "1" and wires the pull listeners; the callback in loadList stores the server's next page in the
 * nextPage field, and the pull-up handler reads that field to decide whether another page exists.
 * Tapping a row returns the name, card number and record id with result code 11 and finishes. The
 * add text and bottom button open IdentificationActivity, and a separate delete request reports to
 * this activity's own listener methods under code 12.
 */
package com.telveno.android.presenter.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.trade.RealNameAuthenticationData;
import com.telveno.android.model.trade.RealNameAuthenticationParser;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.viewadapter.trade.RealNameAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 身份认证处理
 */
public class RealNameAuthenticationActivity extends BaseActivity implements View.OnClickListener
    ,RequestListener{

    //返回按钮
    private RelativeLayout backLayout;
    //请求列表
    private PullToRefreshListView pullRefreshListView;
    //下一页
    private String nextPage = "" + 1;
    //身份证信息数据源
    private List<RealNameAuthenticationData.ListBean> list = new ArrayList<>();
    //身份证适配器
    private RealNameAdapter adapter;
    //身份信息
    private RelativeLayout dataLayout;
    //为空的时候显示
    private LinearLayout emptyLayout;
    //添加按钮
    private TextView addTextView;
    //底部按钮
    private Button bottomBackButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_authentication);
        initView();
    }

    /**
     * initView runs again on every restart. It re-finds the views, builds a new adapter and
     * reloads starting from page one.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initView();
    }

    /**
     * 初始化试图
     */
    private void initView() {

        //返回按钮
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        //列表
        pullRefreshListView = (PullToRefreshListView) findViewById(R.id.rlv_realname_authentication);
        //身份证信息
        dataLayout = (RelativeLayout) findViewById(R.id.rl_real_name_data);
        //添加按钮
        addTextView = (TextView) findViewById(R.id.tv_real_name_add);
        //无数据时显示
        emptyLayout = (LinearLayout) findViewById(R.id.ll_real_name_null);
        //底部按钮
        bottomBackButton = (Button) findViewById(R.id.bt_real_name_back);

        //适配器
        adapter = new RealNameAdapter(this);
        // nextPage is reset to the string "1" so the new adapter starts from the first page.
        nextPage = "" + 1;
        loadList(nextPage);
        // Mode BOTH enables both gestures: pulling down reloads from page "1", and pulling up asks
        // for the page held in nextPage.
        pullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                nextPage = ""+1;
                loadList(nextPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Logger.logInfo("devlog","重新请求了数据");
                // A null or empty nextPage is treated as having no further page, so the spinner is
                // stopped without sending a request.
                if (nextPage == null || "".equals(nextPage)) {
                    PullToRefreshUtil.stopRefreshing(pullRefreshListView);
                    return;
                }
                loadList(nextPage);
            }
        });
        pullRefreshListView.setAdapter(adapter);

        //实现列表的点击
        pullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row object comes from the parent view, so the cast assumes every item the
                // adapter serves is a ListBean.
                RealNameAuthenticationData.ListBean listBean = (RealNameAuthenticationData.ListBean) parent.getItemAtPosition(position);
                String realName = listBean.getReal_name();
                String cardNumber = listBean.getCard_number();
                String recordId = listBean.getId();

                Intent intent = new Intent();
                intent.putExtra("real_name",realName);
                intent.putExtra("card_number",cardNumber);
                intent.putExtra("user_id",recordId);
                // The caller reads result code 11 with the extras "real_name", "card_number" and
                // "user_id"; the "user_id" key carries the record's own id.
                setResult(11,intent);
                finish();
            }
        });

        //实现点击
        backLayout.setOnClickListener(this);
        addTextView.setOnClickListener(this);
        bottomBackButton.setOnClickListener(this);
    }

    /**
     * 加载列表
     */
    public void loadList(final String nextPage) {

        // The parameter nextPage shadows the field: the callback compares the parameter with "1"
        // to tell whether this was a first-page load, then overwrites the field with the server's
        // normalized next page. For example, loading "1" sets isRefresh to true and leaves the
        // returned next page in the field for the next pull-up.
        RequestApi.authenticationList(nextPage,new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }
            @Override
            public void onRequestSuccess(int requestCode, int status, Result<?> result) {
                LoadingDialog.hide();
                if("ok".equals(result.getResult_code())) {
                    RealNameAuthenticationData data = (RealNameAuthenticationData) result.getData();
                    if(data != null){
                        boolean isRefresh = false;
                        // isRefresh tells adapter.refreshData whether this response is page one;
                        // the adapter decides how to merge the rows.
                        if("1".equals(nextPage)) {
                            isRefresh = true;
                        } else {
                            isRefresh = false;
                        }
                        // The field is updated before the rows are checked, so even an empty page
                        // moves the paging state forward or clears it.
                        RealNameAuthenticationActivity.this.nextPage = StringUtil.normalizePageNo(data.getNext_page());

                        Logger.logInfo("devlog","isRefresh*****"+isRefresh+" list ");
                        list.clear();

                        // A later page with no rows changes no visibility, so the rows already
                        // shown stay on screen.
                        if(data.getList() != null && data.getList().size() > 0){
                            list = data.getList();
                            adapter.refreshData(list, isRefresh);
                            dataLayout.setVisibility(View.VISIBLE);
                            addTextView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                        }else if (isRefresh) {
                            // An empty first page hides the data and the add button and shows the
                            // empty layout.
                            dataLayout.setVisibility(View.GONE);
                            addTextView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // onRefreshComplete runs whether or not the result was "ok" or carried data, so
                // the pull spinner stops after every successful response; the error path does the
                // same.
                pullRefreshListView.onRefreshComplete();
            }
            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
                pullRefreshListView.onRefreshComplete();
            }
        });

    }




    /**
     * 删除实名认证
     */
    public void deleteAuthentication(final String authenticationId){

        // Request code 12 tags the delete call so onRequestSuccess below can tell it apart; this
        // activity is both the listener and the receiver of the parsed result.
        RequestManager.getInstance()
                .request(12,
                        "post",
                        "rpcshop/delete_authentication",
                        RequestParameterFactory.getInstance()
                                .withIdL(authenticationId),
                        new RealNameAuthenticationParser(),
                        this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_real_name_add:
                // Both the add text and the bottom button start IdentificationActivity for a
                // result with code 109; because onRestart re-runs initView, coming back from it
                // reloads the list from page one.
                Intent intent = new Intent(RealNameAuthenticationActivity.this, IdentificationActivity.class);

                startActivityForResult(intent, 109);
                break;
            case R.id.bt_real_name_back:
                Intent intent1 = new Intent(RealNameAuthenticationActivity.this, IdentificationActivity.class);
                startActivityForResult(intent1, 109);
                break;
        }
    }


    @Override
    public void onRequestStart(int requestCode) {
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess(int requestCode, int status, Result<?> result) {
        LoadingDialog.hide();
        // Only code 12 is handled; for any other code the only effect is that the loading dialog
        // is hidden.
        switch (requestCode){
            case 12: //删除实名认证
                if(result.getResult_code().equals("ok")){
                    result.getData();
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        LoadingDialog.hide();
    }
}
