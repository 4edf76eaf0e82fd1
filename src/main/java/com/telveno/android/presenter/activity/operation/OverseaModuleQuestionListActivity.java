/*
 * Lists questions with pull-to-refresh and paging, filtered by category and country. loadQuestions
 * posts a REQUEST_LIST request with nextPage, cataId and countryId. onRequestSuccess merges the
 * page into the shared questions list, copies the ids, countries and categories the server
 * returns, and posts MSG_LOAD_DONE; the handler then creates or refreshes the adapter and ends the
 * refresh animations. The filter popup edits selectedCataId and selectedCountryId: picking a
 * category fetches its countries via REQUEST_FILTER, and confirming applies the selections and
 * reloads page 1. isRefreshing and isLoadMore record which gesture is running, so each completion
 * path can close it.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaModuleQuestionListData;
import com.telveno.android.data.operation.OverseaModuleQuestionListScreenCountryListData;
import com.telveno.android.model.operation.OverseaModuleQuestionListParser;
import com.telveno.android.model.operation.OverseaModuleQuestionListScreenCountryListParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.viewadapter.operation.QuestionListAdapter2;
import com.telveno.android.viewadapter.operation.CatalogAdapter;
import com.telveno.android.viewadapter.operation.CountryAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OverseaModuleQuestionListActivity extends BaseActivity implements View.OnClickListener, RequestListener {

    private ImageView mIvBack;// 返回按钮
    private TextView tvQuestion;// 提问
    private LinearLayout screenLayout;// 筛选布局
    private TextView tvCataParent;// 中间目录父动态项（分类）
    private TextView tvCataChild;// 中间目录子动态项（国家）
    private ImageView ivArrow;// 箭头
    private RelativeLayout layoutEmpty;// 空布局
    private View viewLine;// 抬头下方的线
    private ListView leftList;
    private ListView rightList;

    private OverseaModuleQuestionListData listData;

    // 下拉刷新部分组件----------------------------------------------------
    private RecyclerView mRecyclerView;
    private CustomHeaderView headerView;
    private CustomFooterView footerView;
    private TwinklingRefreshLayout refreshLayout;
    private com.telveno.android.viewadapter.operation.QuestionListAdapter2 questionAdapter;
    private LinearLayoutManager layoutManager;

    // 问答列表数据----------------------------------------------------------
    private String nextPage = "1";

    /**
     * Request codes that onRequestSuccess switches on to tell a list response from a filter
     * response.
     */
    private static final int REQUEST_LIST = 0;// 问答列表请求
    private static final int REQUEST_FILTER = 1;// 筛选请求
    /**
     * Set by the refresh listener and cleared, together with the matching finish call, by
     * whichever callback ends the request.
     */
    private boolean isRefreshing = false;
    private boolean isLoadMore = false;

    // 点击进来是哪个国家，或者从筛选选择的国家
    private String countryId;
    // 点击进来的分类ID
    private String cataId;

    // 选中的时候的国家ID
    private String selectedCountryId;
    // 选中的时候的目录分类
    private String selectedCataId;

    /**
     * One list instance handed to the adapter; pages are appended or cleared in place, so
     * notifyDataSetChanged picks up changes without a new adapter.
     */
    private List<OverseaModuleQuestionListData.Question_list> questions = new ArrayList<>();
    /**
     * Replaced only when a list response brings a non-empty country list.
     */
    private List<OverseaModuleQuestionListData.Country> countries = new ArrayList<>();
    private List<OverseaModuleQuestionListData.Catas_top> topCatas = new ArrayList<>();

    /**
     * Countries shown in the popup's right list and indexed by its item clicks. It starts as the
     * same list object as countries and is replaced by filter responses.
     */
    private List<OverseaModuleQuestionListData.Country> filterCountries = new ArrayList<>();

    private RelativeLayout layoutNoConnection;// 无网
    private TextView tvRetry;// 重试

    private static final int MSG_LOAD_DONE = 0;// 加载完成

    /**
     * Rebuilt on every opening of the filter; confirm dismisses it.
     */
    private PopupWindow filterPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oversea_module_question_list);
        countryId = getIntent().getStringExtra("country_id");
        cataId = getIntent().getStringExtra("cata_id");
        // Selections start equal to the incoming ids, so the popup first opens with the current
        // filter marked.
        selectedCountryId = countryId;
        selectedCataId = cataId;
        initViews();
        initNoConnectionViews();
        initListener();
        // The first load shows the loading dialog; nextPage is still "1" here.
        loadQuestions(true);
    }

    /**
     * 加载问答信息
     * @param canShowDialog 是否可以显示提示对话框
     */
    private void loadQuestions(boolean canShowDialog) {
        if (updateNetworkState()) {
            // Pull-to-refresh and load-more pass false, so only the first load, retry and filter
            // confirm show the dialog.
            if (canShowDialog) {
                LoadingDialog.show();// 显示提示对话框
            }
            RequestManager.getInstance().request(REQUEST_LIST, "post", "http://api.shop.example", "ovsadvice/ovsadvice_question",
                    RequestParameterFactory.getInstance().withQuestionPage(nextPage, cataId, countryId), new OverseaModuleQuestionListParser(), this);
        }
    }

    /**
     * Fetches the countries for one category to fill the popup. It does not touch the question
     * list; the response goes to the REQUEST_FILTER branch.
     */
    private void filterByCata(String catalog_id) {
        if (updateNetworkState()) {
            LoadingDialog.show();
            RequestManager.getInstance().request(REQUEST_FILTER, "post", "http://api.shop.example", "ovsadvice/question_filter",
                    RequestParameterFactory.getInstance().withCataId(catalog_id), new OverseaModuleQuestionListScreenCountryListParser(), this);
        }
    }

    /** 初始化无网络部分组件 */
    private void initNoConnectionViews() {
        layoutNoConnection = (RelativeLayout) findViewById(R.id.layout_no_connection);
        tvRetry = (TextView) findViewById(R.id.tv_connection);
        tvRetry.setOnClickListener(this);
    }

    /**
     * 检查网络连接变化
     * @return 网络是否连接
     */
    private boolean updateNetworkState() {
        boolean isNetworkConnected = false;// 网络是否连接
        // Both branches hide the empty layout; the success handler shows it again only when a
        // first page comes back empty.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            layoutNoConnection.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.GONE);
        } else {
            layoutNoConnection.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
            isNetworkConnected = true;
        }
        return isNetworkConnected;
    }

    /** 初始化组件 */
    private void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        tvQuestion = (TextView) findViewById(R.id.tv_question);
        screenLayout = (LinearLayout) findViewById(R.id.ll_screen);
        tvCataParent = (TextView) findViewById(R.id.tv_cata_parent);
        tvCataChild = (TextView) findViewById(R.id.tv_cata_child);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
        layoutEmpty = (RelativeLayout) findViewById(R.id.rl_layout_empty);
        viewLine = findViewById(R.id.view_line);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recycler);

        // 下拉刷新
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOverScrollHeight(0);
        refreshLayout.setAutoLoadMore(true);

        headerView = new CustomHeaderView(this);
        footerView = new CustomFooterView(this);

        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);

        // mRecyclerView
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        mRecyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {// 下拉刷新
                isRefreshing = true;
                // Resetting to "1" makes the success branch clear old items before adding the new
                // first page; the footer reset undoes an earlier "all loaded" state.
                nextPage = "1";
                footerView.onResetLoadMore();
                loadQuestions(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {// 加载更多
                // An empty nextPage means the last response gave no next page, so the footer shows
                // the end text and loading stops without sending a request.
                if (TextUtils.isEmpty(nextPage)) {// 没有了
                    footerView.onLoadMoreNothing("所有数据已加载完毕");
                    OverseaModuleQuestionListActivity.this.refreshLayout.finishLoadmore();
                } else {
                    isLoadMore = true;
                    loadQuestions(false);
                }
            }
        });
    }

    /** 初始化监听器 */
    private void initListener() {
        mIvBack.setOnClickListener(this);
        tvQuestion.setOnClickListener(this);
        screenLayout.setOnClickListener(this);
        tvRetry.setOnClickListener(this);
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess(int requestCode, int dataType, Result<?> resultData) {
        LoadingDialog.hide();
        switch (requestCode) {
            case REQUEST_LIST:// 列表
                if ("ok".equals(resultData.getResult_code())) {
                    // This local shadows the field of the same name; the field is updated just
                    // below.
                    OverseaModuleQuestionListData listData = ((OverseaModuleQuestionListData) resultData.getData());
                    if (listData != null) {
                        this.listData = listData;
                        // The ids returned by the server replace the current ones, so the title
                        // texts and the next request use the server's values.
                        countryId = listData.getCountry_id();
                        cataId = listData.getCata_id();
                        List<OverseaModuleQuestionListData.Country> countries = listData.getCountry();
                        // Missing or empty lists keep the previous countries and categories, so
                        // the title and popup still have data.
                        if (countries != null && countries.size() > 0) {
                            this.countries = countries;
                            // filterCountries now refers to the same list object as countries, not
                            // a copy.
                            filterCountries = this.countries;
                        }
                        List<OverseaModuleQuestionListData.Catas_top> catas_top = listData.getCatas_top();
                        if (catas_top != null && catas_top.size() > 0) {
                            topCatas = catas_top;
                        }
                        updateTitleTexts();
                        List<OverseaModuleQuestionListData.Question_list> question_list = listData.getQuestion_list();
                        if (question_list != null && question_list.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            layoutEmpty.setVisibility(View.GONE);
                            // Example: after a refresh nextPage is "1", so questions is cleared,
                            // the page is added, and nextPage becomes the server's next value. If
                            // that value is empty, the next load-more stops in onLoadMore.
                            if (!TextUtils.isEmpty(nextPage)) {// 还有数据可加载
                                // 第一页时清空旧数据
                                if ("1".equals(nextPage) && questions != null) {
                                    questions.clear();
                                }
                                questions.addAll(question_list);
                                nextPage = listData.getNext_page();
                            } else {// 没有了
                                // Reached only when nextPage was already empty. The page is not
                                // added, only the load-more animation ends, and the break skips
                                // the MSG_LOAD_DONE message below.
                                if (isLoadMore) {
                                    isLoadMore = false;
                                    refreshLayout.finishLoadmore();
                                }
                                break;
                            }
                        } else if ("1".equals(nextPage)) {
                            // An empty first page clears the list and shows the empty layout; an
                            // empty later page changes nothing visible.
                            refreshLayout.setVisibility(View.GONE);
                            layoutEmpty.setVisibility(View.VISIBLE);
                            if (questions != null) {
                                questions.clear();
                            }
                        }
                    }
                    // Sent for every "ok" list response except the early break, even when listData
                    // is null, so the handler still ends the animations.
                    Message msgLoadDone = new Message();
                    msgLoadDone.what = MSG_LOAD_DONE;
                    handler.sendMessage(msgLoadDone);
                } else {
                    // 下拉刷新结束
                    if (isRefreshing) {
                        // A non-"ok" result adds nothing, but any running refresh or load-more
                        // must still be ended here.
                        isRefreshing = false;
                        refreshLayout.finishRefreshing();
                    }
                    // 上拉结束
                    if (isLoadMore) {
                        isLoadMore = false;
                        refreshLayout.finishLoadmore();
                    }
                }
                break;
            case REQUEST_FILTER:
                if ("ok".equals(resultData.getResult_code())) {
                    // A filter response changes only the popup: its two lists, filterCountries and
                    // the selected ids. countryId, cataId and the question list stay as they are.
                    OverseaModuleQuestionListScreenCountryListData listData = (OverseaModuleQuestionListScreenCountryListData) resultData.getData();
                    List<OverseaModuleQuestionListData.Catas_top> catas_top = listData.getCatas_top();
                    List<OverseaModuleQuestionListData.Country> country = listData.getCountry();
                    filterCountries = country;
                    selectedCataId = listData.getCata_id();
                    selectedCountryId = listData.getCountry_id();
                    // New adapters are built each time, so the marked items follow the ids the
                    // server returned.
                    leftList.setAdapter(new com.telveno.android.viewadapter.operation.CatalogAdapter(this, catas_top, selectedCataId));
                    rightList.setAdapter(new com.telveno.android.viewadapter.operation.CountryAdapter(this, country, selectedCountryId));
                }
                break;
        }
    }

    /**
     * Sets title colors and labels from countryId, cataId, topCatas and countries; a label whose
     * id has no match keeps its previous text.
     */
    private void updateTitleTexts() {
        // Both ids equal to "0" means no filter, drawn in dark grey; any other combination turns
        // both labels blue.
        if (countryId.equals("0") && cataId.equals("0")) {
            tvCataParent.setTextColor(Color.parseColor("#333333"));
            tvCataChild.setTextColor(Color.parseColor("#333333"));
        } else {
            tvCataParent.setTextColor(Color.parseColor("#33a0ff"));
            tvCataChild.setTextColor(Color.parseColor("#33a0ff"));
        }
        if (topCatas != null && topCatas.size() > 0) {
            for (int i = 0; i < topCatas.size(); i++) {
                if (topCatas.get(i).getId().equals(cataId)) {
                    tvCataParent.setText(topCatas.get(i).getName() + " : ");
                }
            }
        }
        if (countries != null && countries.size() > 0) {
            for (int i = 0; i < countries.size(); i++) {
                if (countries.get(i).getId().equals(countryId)) {
                    tvCataChild.setText(countries.get(i).getName());
                }
            }
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable error) {
        // Errors close the dialog and end whichever gesture is running; the list keeps its current
        // items.
        LoadingDialog.hide();
        // 下拉刷新结束
        if (isRefreshing) {
            isRefreshing = false;
            refreshLayout.finishRefreshing();
        }
        // 上拉结束
        if (isLoadMore) {
            isLoadMore = false;
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:// 返回
                finish();
                break;
            case R.id.tv_connection:// 重新连接
                loadQuestions(true);
                break;
            case R.id.tv_question:// 提问
                // 判断是否已登录
                if (!TextUtils.isEmpty(PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", ""))) {
                    Intent intent = new Intent(this, OverseaModuleQuestionActivity.class);
                    intent.putExtra("country_id", countryId);
                    intent.putExtra("cata_id", cataId);
                    startActivity(intent);
                } else {
                    // "is_fast_login" defaults to true, so without a stored value the fast login
                    // screen opens.
                    if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true)) {// 取得状态为true，就弹出快捷登录方式
                        // 直接跳转到快速登录界面
                        Intent toFastLoginActivity = new Intent(this, FastLoginActivity.class);
                        startActivity(toFastLoginActivity);
                    } else {// 否则就是账号密码登录
                        Intent toAccountPasswordLoginActivity = new Intent(this, AccountPasswordLoginActivity.class);
                        startActivity(toAccountPasswordLoginActivity);
                    }
                }
                break;
            case R.id.ll_screen:// 筛选
                // The arrow points up while the popup is open; the dismiss listener turns it back
                // down.
                ivArrow.setImageResource(R.mipmap.oversea_module_question_arrow_up);
                showFilterPopup();
                break;
        }
    }

    /** 显示筛选的popupWindow */
    private void showFilterPopup() {
        // Each opening starts from the applied filter, dropping selections left unconfirmed by an
        // earlier opening.
        selectedCountryId = countryId;
        selectedCataId = cataId;
        filterCountries = countries;
        View view = View.inflate(this, R.layout.item_oversea_module_question_list_popup_window, null);
        leftList = (ListView) view.findViewById(R.id.mlv_list_left);
        rightList = (ListView) view.findViewById(R.id.mlv_list_right);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_layout_bottom);
        TextView resetView = (TextView) view.findViewById(R.id.tv_reset);
        TextView commitView = (TextView) view.findViewById(R.id.tv_commit);
        leftList.setAdapter(new com.telveno.android.viewadapter.operation.CatalogAdapter(this, topCatas, cataId));
        rightList.setAdapter(new com.telveno.android.viewadapter.operation.CountryAdapter(this, countries, countryId));
        filterPopup = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap) null));
        // Anchored below the header line, filling the rest of the screen.
        filterPopup.showAsDropDown(viewLine);

        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> view, View view1, int i, long l) {
                // A category click does not mark anything locally; the REQUEST_FILTER response
                // sets selectedCataId and rebuilds both lists.
                filterByCata(topCatas.get(i).getId());
            }
        });

        rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> view, View view1, int i, long l) {
                // Indexes filterCountries, the list currently shown, which may come from a filter
                // response instead of countries.
                selectedCountryId = filterCountries.get(i).getId();
                rightList.setAdapter(new com.telveno.android.viewadapter.operation.CountryAdapter(OverseaModuleQuestionListActivity.this, filterCountries, selectedCountryId));
            }
        });

        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {// 重置
                // Reset marks both ids as "0" and fetches the data for category "0"; nothing is
                // applied to the list until confirm.
                selectedCountryId = "0";
                selectedCataId = "0";
                filterByCata(selectedCataId);
            }
        });

        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {// 确认
                // Confirm applies the popup selections and restarts at page 1, so the success
                // branch clears the old questions before adding new ones.
                countryId = selectedCountryId;
                cataId = selectedCataId;
                nextPage = "1";
                loadQuestions(true);
                filterPopup.dismiss();
            }
        });

        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {// 恢复箭头朝下方向
                ivArrow.setImageResource(R.mipmap.oversea_module_question_arrow_down);
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DONE:// 加载完毕
                    // 首次加载时创建适配器
                    if (questionAdapter == null) {
                        // The adapter gets the questions list itself, so later pages only need
                        // notifyDataSetChanged.
                        questionAdapter = new QuestionListAdapter2(OverseaModuleQuestionListActivity.this, questions);
                        mRecyclerView.setAdapter(questionAdapter);
                    } else {
                        questionAdapter.notifyDataSetChanged();
                    }
                    // 下拉刷新结束
                    if (isRefreshing) {
                        isRefreshing = false;
                        refreshLayout.finishRefreshing();
                    }
                    // 上拉结束
                    if (isLoadMore) {
                        isLoadMore = false;
                        refreshLayout.finishLoadmore();
                    }
                    break;
            }
        }
    };
}
