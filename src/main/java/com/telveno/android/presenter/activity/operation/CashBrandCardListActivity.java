/*
 * Shows the user's bank cards so one can be picked for withdrawal. The caller's context comes in
 * as intent extras, and cards are requested one page at a time. Each page is added to
 * cashBrandList, and the handler builds the adapter on the first load and only notifies it after
 * that. Pulling up loads the next page while page holds a value other than empty or "0". Tapping a
 * card sends its fields back through setResult and closes the screen, and a tap at a position
 * equal to the card count opens the add-card screen instead.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.CashBrandCardListData;
import com.telveno.android.model.operation.CashBrandCardListParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.operation.CashBrandCardAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行卡
 *
 */
public class CashBrandCardListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RequestListener {

    /**
     * Used both as the request code and as the handler message code.
     */
    private static final int REQUEST_CODE_LOAD = 0;
    private ImageView backButton;//返回
    private ListView listView;//列表
    private CashBrandCardAdapter adapter;
    private CashBrandCardListData listData;
    /**
     * Starts at "1". After each non-empty successful load it becomes the server's next_page as a
     * string, and empty or "0" means no pages remain.
     */
    private String page = "1";//页数
    private String bankId;//银行卡id
    private String ruleLink;//分享赚钱规则连接
    private String states;//实名认证状态
    private String realName;//真实姓名
    private String cardNumber;//身份证号
    private String mobilePhone;//手机号码
    /**
     * Holds the cards from all pages loaded so far. It is passed to the adapter when the adapter
     * is created, and positions in it match item click positions.
     */
    private List<CashBrandCardListData.CashBrandList> cashBrandList = new ArrayList<CashBrandCardListData.CashBrandList>();
    private TwinklingRefreshLayout refreshLayout;//TwinklingRefresh刷新控件
    private CustomFooterView footerView;//自定义底部加载布局
    /**
     * Marks a load-more request, so the footer's loading state is finished on success, on an early
     * return or on error.
     */
    private boolean isLoadMore = false;//如果为true，则是加载更多数据

    /**
     * 更新页面的handler
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case REQUEST_CODE_LOAD:
                    // The adapter is created once, with the bank id the caller passed in; later
                    // loads only notify it.
                    if(CashBrandCardListActivity.this.adapter==null){
                        CashBrandCardListActivity.this.adapter = new CashBrandCardAdapter(CashBrandCardListActivity.this,CashBrandCardListActivity.this.cashBrandList,CashBrandCardListActivity.this.bankId);
                        CashBrandCardListActivity.this.listView.setAdapter(CashBrandCardListActivity.this.adapter);
                    }else{
                        CashBrandCardListActivity.this.adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_brand_card_list);

        initView();
        initListener();
        initData();
    }

    /**
     * 请求网络获取银行卡列表
     */
    private void initData() {
        // Because initData is also the load-more path, the extras are read again on every page
        // request, with the same values each time.
        bankId = getIntent().getStringExtra("id");
        ruleLink = getIntent().getStringExtra("rule_link");
        states = getIntent().getStringExtra("states");
        realName = getIntent().getStringExtra("real_name");
        cardNumber = getIntent().getStringExtra("card_number");
        mobilePhone = getIntent().getStringExtra("mobile_phone");

        LoadingDialog.show();
        RequestManager.getInstance().request(REQUEST_CODE_LOAD, "post", "rpccps/bankcard_list", //
                RequestParameterFactory.getInstance().withPageL(page), new CashBrandCardListParser(), this);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        //设置监听
        backButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);

    }

    /**
     * 初始化控件
     */
    private void initView() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        listView = (ListView) findViewById(R.id.lv_list);
        refreshLayout = (TwinklingRefreshLayout)findViewById(R.id.refreshLayout);

        // Pull-down refresh and overscroll are turned off, so the only gesture left is loading
        // more at the bottom.
        refreshLayout.setEnableOverScroll(false);
        footerView = new CustomFooterView(this);
        refreshLayout.setBottomView(footerView);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                // Example: after the first page the server sends next_page 2, so page is "2" and
                // another request goes out. Once it sends 0, page becomes "0" and the footer shows
                // that everything is loaded.
                if(!TextUtils.isEmpty(page)&& !"0".equals(page)) {
                    isLoadMore = true;
                    initData();
                }else{
                    footerView.onLoadMoreNothing("所有数据已加载完毕");
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回按钮
                this.finish();
                break;
        }
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
        LoadingDialog.hide();
        switch (requestCode) {
            case REQUEST_CODE_LOAD:
                if ("ok".equals(result.getResult_code())) {
                    listData = (CashBrandCardListData) result.getData();
                    if (listData != null) {
                        List<CashBrandCardListData.CashBrandList> list = listData.getList();
                        // An empty or null list skips the append, but the handler is still
                        // notified below.
                        if (list != null && list.size() > 0) {
                            // If data arrives while page is already empty or "0", nothing is added
                            // and the method returns before notifying.
                            if(!TextUtils.isEmpty(page)&& !"0".equals(page)) {
                                // Clearing on page "1" means a repeated first-page load does not
                                // duplicate the cards.
                                if ("1".equals(page) && cashBrandList != null) {
                                    cashBrandList.clear();
                                }
                                cashBrandList.addAll(list);

                                // String concatenation turns the server's next page into the
                                // string that the load-more check compares.
                                page = listData.getNext_page() + "";
                            }else{
                                if(isLoadMore){
                                    isLoadMore = false;
                                    refreshLayout.finishLoadmore();
                                }
                                return;
                            }
                        }
                        Message msg = new Message();
                        msg.what = REQUEST_CODE_LOAD;
                        handler.sendMessage(msg);
                    }
                }
                // Reached after a non-ok reply, null data or a normal load, so the footer never
                // stays in the loading state.
                if(isLoadMore){
                    isLoadMore = false;
                    refreshLayout.finishLoadmore();
                }
                break;
        }

    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        LoadingDialog.hide();
        if(isLoadMore){
            isLoadMore = false;
            refreshLayout.finishLoadmore();
        }
    }


    @Override
    public void onItemClick( AdapterView<?> parent, View view,int position, long id) {
        // A position equal to the card count means the row just past the last card, which opens
        // the add-card screen.
        if(position==cashBrandList.size()){
            Intent selectBrandAddIntent = new Intent(CashBrandCardListActivity.this,AddCashBrandCardActivity.class);
            selectBrandAddIntent.putExtra("rule_link", ruleLink);
            selectBrandAddIntent.putExtra("states", states);
            selectBrandAddIntent.putExtra("real_name", realName);
            selectBrandAddIntent.putExtra("card_number", cardNumber);
            selectBrandAddIntent.putExtra("mobile_phone", mobilePhone);
            startActivity(selectBrandAddIntent);
        }else{
            Intent intent = new Intent();
            // These extra keys match the ones the calling screen reads in onActivityResult.
            intent.putExtra("bank_name", cashBrandList.get(position).getBank_name());
            intent.putExtra("id", cashBrandList.get(position).getId());
            intent.putExtra("type_id", cashBrandList.get(position).getType_id());
            intent.putExtra("card_number", cashBrandList.get(position).getCard_number());
            //返回码为0，把所选银行卡带回上一页
            CashBrandCardListActivity.this.setResult(0, intent);
            this.finish();
        }
    }

}
