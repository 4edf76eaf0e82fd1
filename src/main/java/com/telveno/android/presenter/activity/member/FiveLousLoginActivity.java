/*
 * Shows a credit header and a paged repayment list, loading pages from rpcucenter/myuubeeinfo with
 * a status value of "0" for pending or "1" for repaid. The first load in onCreate, tab taps and
 * pull gestures all go through the two load methods. Both methods pass this activity as the
 * RequestListener and tag each request TYPE_STAY or TYPE_ALREADY. onRequestSuccess merges the
 * returned page into the matching list, moves that tab's page counter to the server's next page,
 * then posts the same tag to the handler, which redraws the header and list. Each counter goes
 * back to "1" on pull-down or tab switch.
 */
package com.telveno.android.presenter.activity.member;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.telveno.android.R;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.ApiConfig;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.FiveLousRepaymentData;
import com.telveno.android.model.member.FiveLousRepaymentParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.viewadapter.member.RepaymentAdapter;
import com.telveno.android.webnative.app.UrlManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing repayments in two tabs, pending and repaid, below a header with credit figures.
 * Both tabs share one list view and the two backing lists; the adapter is built for the tab
 * shown. currentTab decides which loader and page counter a refresh uses.
 */
public class FiveLousLoginActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RequestListener{

    /** 待还款布局中的列表 **/
    private ListView mListView;

    /** 下拉刷新 上拉加载控件 **/
    private PullToRefreshListView repaymentListView;

    /** 待还款 页码 **/
    private String stayPage = "1";

    /** 已还款 页码 **/
    private String alreadyPage = "1";

    /** 待还款 传递值 **/
    private String stayTabValue = "0";

    /** 已还款 传递值 **/
    private String alreadyTabValue = "1";

    /** 当前选中值 写死默认是待还款页 **/
    private String currentTab = stayTabValue;

    /** 待还款列表集合 **/
    private List<FiveLousRepaymentData.StayRepayment> stayRepayments = new ArrayList();

    /** 已还款列表集合 **/
    private List<FiveLousRepaymentData.AlreadyRepayment> alreadyRepayments = new ArrayList();

    /** 适配器 **/
    private RepaymentAdapter adapter;

    /** 数据 **/
    private FiveLousRepaymentData repaymentData;

    /** 头部view **/
    private View mHeaderView;

    /** 客服图标 **/
    private ImageView customerServiceIcon;

    /** 可用额度 **/
    private TextView availableAmountText;

    /** 总额度 **/
    private TextView totalAmountText;

    /** 帮助 **/
    private ImageView helpIcon;

    /** 待还款 控件 **/
    private TextView stayRepaymentTab;

    /** 待还款指示器 **/
    private View stayRepaymentIndicator;

    /** 已还款 控件 **/
    private TextView alreadyRepaymentTab;

    /** 已还款指示器 **/
    private View alreadyRepaymentIndicator;

    /** 待还款布局 **/
    private RelativeLayout stayInfoLayout;

    /** 待还款 条数 **/
    private TextView stayCountText;

    /** 待还款 价格**/
    private TextView stayMoneyText;

    /** 提前还款 按钮 **/
    private TextView advanceRepaymentButton;

    /** 请求标识 **/
    private static final int TYPE_STAY = 0;
    /**
     * Each tag is used twice: as the flag given to RequestManager and handed back to
     * onRequestSuccess, and as the handler's message code. The two values must stay distinct.
     */
    private static final int TYPE_ALREADY = 1;

    /** 白条 帮助中心 **/
    private static final String helpUrl
            = "http://m.shop.example/help/question_list/"+67;

    /** 返回 **/
    private RelativeLayout backLayout;

    /**
     * Created with no Looper while the activity is constructed, so it is bound to the main thread
     * and handleMessage may update views even if onRequestSuccess ran elsewhere.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TYPE_STAY:
                    // Both branches fill the credit figures from repaymentData, the last parsed
                    // response, so the header shows whichever tab loaded most recently.
                    availableAmountText.setText(repaymentData.getCreditInfo().getAvail_credit());
                    totalAmountText.setText("总额度"+repaymentData.getCreditInfo().getLimit_credit()+"元");
                    // The pending summary and the advance-repayment button are made visible here
                    // and hidden in the repaid branch, so they follow the tab that last loaded.
                    stayInfoLayout.setVisibility(View.VISIBLE);
                    advanceRepaymentButton.setVisibility(View.VISIBLE);
                    stayCountText.setText("本月应还 "+repaymentData.getCount() + " 笔账单共" +
                            "需还款 (元)");
                    stayMoneyText.setText(repaymentData.getMoney_fenqi_total());
                    // 设置适配器
                    if (adapter == null) {
                        // The adapter is created for the tab shown and holds both lists by
                        // reference. Later loads of that tab only change those lists, so
                        // notifyDataSetChanged is enough.
                        adapter = new RepaymentAdapter(FiveLousLoginActivity.this,
                                stayRepayments, alreadyRepayments, stayTabValue);
                        mListView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    PullToRefreshUtil.onRefreshComplete(repaymentListView);
                    break;
                case TYPE_ALREADY:
                    availableAmountText.setText(repaymentData.getCreditInfo().getAvail_credit());
                    totalAmountText.setText("总额度"+repaymentData.getCreditInfo().getLimit_credit()+"元");
                    stayInfoLayout.setVisibility(View.GONE);
                    advanceRepaymentButton.setVisibility(View.GONE);
                    // 设置适配器
                    if (adapter == null) {
                        // Built with alreadyTabValue so the adapter draws the repaid list. Because
                        // a tab switch nulls the adapter, this branch runs on the first repaid
                        // load after each switch.
                        adapter = new RepaymentAdapter(FiveLousLoginActivity.this,
                                stayRepayments, alreadyRepayments, alreadyTabValue);
                        mListView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    PullToRefreshUtil.onRefreshComplete(repaymentListView);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_five_lous);
        // The header is inflated before initViews because initViews looks up most header widgets
        // inside it.
        mHeaderView = View.inflate(FiveLousLoginActivity.this,
                R.layout.header_activity_five_lous, null);

        // initViews must run before initListener, which attaches listeners to the fields initViews
        // fills.
        initViews();
        initListener();

        // 待还款数据获取
        loadStayRepayments(stayPage);

    }

    /**
     * 待还数据获取
     */
    private void loadStayRepayments(String page) {

        // The dialog is hidden by onRequestSuccess or onRequestError, whichever answers. The page
        // string is sent as given, even when it is empty.
        LoadingDialog.show();
        // Both tabs use the same endpoint and parser; only the status value and the tag differ
        // from loadAlreadyRepayments.
        RequestManager.getInstance().request(TYPE_STAY, "post", "rpcucenter/myuubeeinfo",
                RequestParameterFactory.getInstance().withStatusNextPage(stayTabValue, page),
                new FiveLousRepaymentParser(), this);
    }

    /**
     * 已还数据获取
     */
    private void loadAlreadyRepayments(String page) {

        LoadingDialog.show();
        RequestManager.getInstance().request(TYPE_ALREADY, "post", "rpcucenter/myuubeeinfo",
                RequestParameterFactory.getInstance().withStatusNextPage(alreadyTabValue, page),
                new FiveLousRepaymentParser(), this);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        backLayout.setOnClickListener(this);
        customerServiceIcon.setOnClickListener(this);
        helpIcon.setOnClickListener(this);
        stayRepaymentTab.setOnClickListener(this);
        alreadyRepaymentTab.setOnClickListener(this);
        advanceRepaymentButton.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        customerServiceIcon = (ImageView) findViewById(R.id.iv_customer_service);
        availableAmountText = (TextView) mHeaderView.findViewById(R.id.tv_available_amount);
        totalAmountText = (TextView) mHeaderView.findViewById(R.id.tv_total_amount);
        helpIcon = (ImageView) mHeaderView.findViewById(R.id.iv_help);
        stayRepaymentTab = (TextView) mHeaderView.findViewById(R.id.tv_stay_repayment);
        stayRepaymentIndicator = mHeaderView.findViewById(R.id.view_stay_repayment);
        alreadyRepaymentTab = (TextView) mHeaderView.findViewById(R.id.tv_already_repayment);
        alreadyRepaymentIndicator = mHeaderView.findViewById(R.id.view_already_repayment);
        stayInfoLayout = (RelativeLayout) mHeaderView.findViewById(R.id.rl_stay_info);
        stayCountText = (TextView) mHeaderView.findViewById(R.id.tv_num);
        stayMoneyText = (TextView) mHeaderView.findViewById(R.id.tv_price);
        repaymentListView = (PullToRefreshListView) findViewById(R.id.lv_repayment);
        advanceRepaymentButton = (TextView) findViewById(R.id.tv_advance_repayment);

        PullToRefreshUtil.initRefreshView(repaymentListView);

        // The header goes on the inner ListView, not the refresh wrapper. It becomes row 0, so
        // positions given to onItemClick count it.
        mListView = repaymentListView.getRefreshableView();
        // The header is added before any adapter is set, because on older Android versions
        // addHeaderView after setAdapter throws. The adapter is attached later, in the handler.
        mListView.addHeaderView(mHeaderView);
        // BOTH enables the pull-down reload and the pull-up next-page load handled below.
        repaymentListView.setMode(PullToRefreshBase.Mode.BOTH);

        // 设置刷新与加载更多
        repaymentListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // currentTab is compared with the literal that stayTabValue holds; any other value
                // is treated as the repaid tab.
                if ("0".equals(currentTab)) {
                    // A counter of "1" makes onRequestSuccess clear the list before adding the
                    // page, so a pull-down replaces the rows instead of appending them.
                    stayPage = "1";
                    loadStayRepayments(stayPage);
                } else {
                    alreadyPage = "1";
                    loadAlreadyRepayments(alreadyPage);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                if ("0".equals(currentTab)) {
                    // Sends the stored counter, which onRequestSuccess set to the server's next
                    // page. For example, after page "1" returns next_page "2", this requests "2"
                    // and the rows are appended.
                    loadStayRepayments(stayPage);
                } else {
                    loadAlreadyRepayments(alreadyPage);
                }
            }
        });

        repaymentListView.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                FiveLousLoginActivity.this.finish();
                break;
            case R.id.iv_help:
                openHelp();
                break;
            case R.id.iv_customer_service:
                openCustomerService();
                break;
            case R.id.tv_advance_repayment:
                openAdvanceRepayment();
                break;
            case R.id.tv_stay_repayment:
                // Switching tabs always restarts that tab at page 1, with an adapter built for it.
                stayPage = "1";
                adapter = null;
                currentTab = stayTabValue;
                // The first tab and indicator passed in become the selected ones, so argument
                // order picks the active tab.
                selectTab(stayRepaymentTab, alreadyRepaymentTab, stayRepaymentIndicator,
                        alreadyRepaymentIndicator);
                loadStayRepayments(stayPage);
                break;
            case R.id.tv_already_repayment:
                alreadyPage = "1";
                adapter = null;
                currentTab = alreadyTabValue;
                selectTab(alreadyRepaymentTab, stayRepaymentTab, alreadyRepaymentIndicator,
                        stayRepaymentIndicator);
                loadAlreadyRepayments(alreadyPage);
                break;
        }
    }

    /**
     * 打开提前还款
     */
    private void openAdvanceRepayment() {
        RequestParams params = RequestParameterFactory.getInstance().signedCommonParams();
        String url = ApiConfig.getInstance().getBaseUrl()+File.separator+"rpcucenter/webview_uubee_repay"+
                "?"+params;
        UrlManager.getInstance().handlerUrlDataWebView(url, "提前还款");
    }

    /**
     * 打开帮助
     */
    private void openHelp() {
        UrlManager.getInstance().handlerUrlDataWebView(helpUrl, "白条常见问题");
    }

    /**
     * 选中
     */
    private void selectTab(TextView firstTab, TextView secondTab, View firstIndicator, View secondIndicator) {

        // The selected tab gets green text and a visible underline. The other tab gets grey text,
        // and its indicator is removed from the layout with GONE.
        firstTab.setTextColor(Color.parseColor("#00725e"));
        secondTab.setTextColor(Color.parseColor("#333333"));
        firstIndicator.setVisibility(View.VISIBLE);
        secondIndicator.setVisibility(View.GONE);

    }

    /**
     * 打开小能客服
     */
    private void openCustomerService(){
        ChatParamsBody tcp = new ChatParamsBody();
        // Only a return value of 0 counts as success. Any other code shows a toast asking the user
        // to open it again, and nothing else is done.
        int chatType = Ntalker.getInstance().startChat(this, "YOUR_NTALKER_SETTING_ID", null, null, null, tcp, false);
        if(chatType != 0){
            ToastUtil2.showLongToast(this, "打开聊窗失败,请重新打开");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the pending tab reacts. Every row there, whatever its position, opens the same
        // advance-repayment page; repaid rows do nothing.
        if ("0".equals(currentTab)) {
            openAdvanceRepayment();
        }
    }

    /**
     * Nothing is needed here; the load methods show the dialog themselves.
     */
    @Override
    public void onRequestStart(int tag) {

    }

    @Override
    public void onRequestSuccess(int flag, int statuscode, Result<?> data) {

        // Hidden first, so the dialog and the pull indicator close on every success path,
        // including a non-"ok" result code.
        LoadingDialog.hide();
        PullToRefreshUtil.onRefreshComplete(repaymentListView);

        switch (flag) {
            case TYPE_STAY:
                // A non-"ok" result leaves the lists, counters and header unchanged, and no
                // handler message is sent.
                if ("ok".equals(data.getResult_code())) {
                    // Requests with this tag use FiveLousRepaymentParser, so the payload is cast
                    // to FiveLousRepaymentData. It is kept in repaymentData for the handler to
                    // read.
                    repaymentData = (FiveLousRepaymentData) data.getData();
                    List<FiveLousRepaymentData.StayRepayment> list = repaymentData.getStayRepayment();
                    // An empty page does not advance the page, and an empty page 1 clears the list;
                    // the header is still refreshed through the handler.
                    if (list != null && list.size() > 0) {
                        // 判断是否是最后一页
                        if (TextUtils.isEmpty(stayPage)) {
                            // Reached when the previous page reported no next page. The returned
                            // rows are dropped and no handler message is sent, so the header and
                            // list stay as they were.
                            PullToRefreshUtil.onRefreshComplete(repaymentListView);
                            return;
                        }
                        // A counter of "1" means a fresh load (first load, pull-down or tab
                        // switch), so old rows are cleared before the new ones go in.
                        if ("1".equals(stayPage) && stayRepayments != null) {
                            stayRepayments.clear();
                        }
                        stayRepayments.addAll(list);
                        // Trace: page "1" returns 10 rows and next_page "2", giving 10 rows and
                        // counter "2". Page "2" returns 4 rows and an empty next_page, giving 14
                        // rows and counter "". Later non-empty pages then hit the check above.
                        stayPage = repaymentData.getNext_page();
                    } else if ("1".equals(stayPage)) {
                        stayRepayments.clear();
                    }
                    // Posted after the list is updated, so the handler's notifyDataSetChanged sees
                    // the new rows.
                    handler.sendEmptyMessage(TYPE_STAY);
                }
                break;
            case TYPE_ALREADY:
                // Same flow as the pending case, using alreadyRepayments and alreadyPage.
                if ("ok".equals(data.getResult_code())) {
                    repaymentData = (FiveLousRepaymentData) data.getData();
                    List<FiveLousRepaymentData.AlreadyRepayment> list = repaymentData.getAlreadyRepayment();
                    if (list != null && list.size() > 0) {
                        // 判断是否是最后一页
                        if (TextUtils.isEmpty(alreadyPage)) {
                            PullToRefreshUtil.onRefreshComplete(repaymentListView);
                            return;
                        }
                        if ("1".equals(alreadyPage) && alreadyRepayments != null) {
                            alreadyRepayments.clear();
                        }
                        alreadyRepayments.addAll(list);
                        alreadyPage = repaymentData.getNext_page();
                    } else if ("1".equals(alreadyPage)) {
                        alreadyRepayments.clear();
                    }
                    handler.sendEmptyMessage(TYPE_ALREADY);
                }
                break;
        }

    }

    @Override
    public void onRequestError(int flag, Throwable error) {
        // Only the dialog and the pull indicator are closed. Lists and page counters keep their
        // values.
        LoadingDialog.hide();
        PullToRefreshUtil.onRefreshComplete(repaymentListView);
    }

}
