/*
 * Shows one country's detail page and its list sections. onCreate reads the "c_id" extra, binds
 * the views and requests the detail data. A successful response stores the data and posts a
 * message to the handler, which builds the floating-nav entries, fills the title, flag and blurred
 * banner, and passes each section to the adapter. Two scroll listeners fade the header in and move
 * the floating nav bar, which follows the section at the top of the list. Tapping the bar opens a
 * screen chosen by the entry at mCurrentPosition. Liking a country checks for a stored login
 * token, then posts a like request whose JSON reply updates the count and the liked status.
 */
package com.telveno.android.presenter.activity.operation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.ToastUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.BlurUtil;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.component.customlistview.CustomFooterView;
import com.telveno.android.component.customlistview.CustomHeaderView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseModuleCountryDetailNavData;
import com.telveno.android.data.operation.OverseaModuleCountryDetailData;
import com.telveno.android.model.operation.OverseaModuleCountryDetailParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.viewadapter.operation.OverseaCountryDetailAdapter;
import com.telveno.android.webnative.app.UrlManager;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 海外模块国家详情页
 */
public class OverseaModuleCountryDetailActivity extends BaseActivity implements View.OnClickListener,
        RequestListener, RequestCallback, OverseaCountryDetailAdapter.AdapterItemListener {
    // 请求标识
    private static final int REQUEST_DETAIL = 0;
    /**
     * Request codes are passed to RequestManager and checked again in the success callbacks;
     * REQUEST_DETAIL is also reused as the Message.what that the handler switches on.
     */
    private static final int REQUEST_LIKE = 1;
    // 国家id
    private String countryId;
    // 没有网络的弹出
    private RelativeLayout noConnectionLayout;
    private TextView connectionTextView;
    // 刷新
    private TwinklingRefreshLayout refreshLayout;
    private CustomHeaderView headerView;
    private CustomFooterView footerView;
    // 常态标题
    private RelativeLayout normalTitleLayout;
    private ImageView normalBackView;
    // 张开标题
    private RelativeLayout scrollTitleLayout;
    private RelativeLayout scrollTitleBgLayout;
    private ImageView scrollBackView;
    private TextView mTvTitle;
    private ImageView flagImageView;
    private ImageView bannerImageView;
    // 底部
    private LinearLayout bottomLayout;
    private TextView freeAssessmentView;
    private TextView onlineConsultingView;
    // nav相关
    private RelativeLayout suspensionBar;
    private TextView suspensionTitleView;
    private ImageView suspensionArrow;
    private TextView suspensionMoreView;
    // 列表
    private RecyclerView mRecyclerView;
    private OverseaCountryDetailAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    // 数据
    private OverseaModuleCountryDetailData detailData;
    /**
     * Holds the liked status from the detail data, later replaced by the status in each successful
     * like reply; requestLike sends the current value as a string parameter.
     */
    private int likedStatus;
    // nav数据
    private List<OverseModuleCountryDetailNavData> navDataList = new ArrayList<>();
    // 记录刷新状态
    private boolean isRefreshing = false;
    private boolean isLoadMore = false;
    // 当前位置
    private int mCurrentPosition = 0;

    /**
     * The handler is created with the activity, so handleMessage runs on the thread that built the
     * activity; onRequestSuccess posts here and does not touch the views itself.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_DETAIL:
                    // Nav entries must exist before scrolling starts, because both scroll
                    // listeners look up navDataList by list position through
                    // updateSuspensionTitle.
                    buildNavData();
                    mTvTitle.setText(detailData.getCountry_info().getName());
                    ImageLoader.getInstance().displayImage(
                            detailData.getCountry_info().getNational_flag(),
                            flagImageView, DisplayOptions.DEFAULT_OPTIONS);
                    // The banner bitmap is loaded asynchronously and blurred with radius 25 before
                    // it is set.
                    ImageLoader.getInstance().loadImage(detailData.getCountry_info().getBanner_m(),
                            new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    // The loaded banner bitmap is blurred with radius 25 before it
                                    // is shown; the view stays transparent until the scroll
                                    // listener raises its alpha.
                                    bannerImageView.setImageBitmap(BlurUtil.blurBitmap(OverseaModuleCountryDetailActivity.this, loadedImage, 25));
                                }
                            });
                    // 点赞状态
                    likedStatus = detailData.getIs_liked();
                    // The adapter gets the same likedStatus that requestLike will later send, so
                    // the button state and the request parameter agree.
                    adapter.setCountryInfo(detailData.getCountry_info(),likedStatus);
                    adapter.setProjectInfo(detailData.getProject_info());
                    adapter.setSuccessCases(detailData.getCountry_success_case());
                    adapter.setAdvices(detailData.getCountry_advice());
                    adapter.setAnswers(detailData.getInteraction_answer());
                    // refresh is called once, after every section setter, so the list is rebuilt
                    // with all sections together.
                    adapter.refresh();
                    break;
            }

            // Runs for every message, so the list scrolls back to its first item after each detail
            // load.
            mRecyclerView.smoothScrollToPosition(0);
            // The refresh and load-more states are only closed when their flags are set; each flag
            // is cleared before its finish call.
            if (isRefreshing) {
                isRefreshing = false;
                refreshLayout.finishRefreshing();
            }

            if (isLoadMore) {
                isLoadMore = false;
                refreshLayout.finishLoadmore();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: bindViews must run before initListener, which uses the bound views.
        // initNoConnectionView must run before requestDetail, whose network check changes the
        // visibility of noConnectionLayout.
        setContentView(R.layout.activity_oversea_module_country_detail);
        // 得到数据
        countryId = getIntent().getStringExtra("c_id");
        // 关联控件
        bindViews();
        // 设置监听
        initListener();
        // 初始化无网络的弹出
        initNoConnectionView();
        // 发起请求
        requestDetail(true);
    }

    /**
     * 关联控件
     */
    private void bindViews() {
        // 浮动nav
        suspensionBar = (RelativeLayout) findViewById(R.id.rl_suspension_bar);
        suspensionTitleView = (TextView) findViewById(R.id.tv_suspension_bar_title);
        suspensionArrow = (ImageView) findViewById(R.id.iv_suspension_bar);
        suspensionMoreView = (TextView) findViewById(R.id.tv_suspension_bar_more);
        // title顶部
        normalTitleLayout = (RelativeLayout) findViewById(R.id.rl_title_normal);
        normalBackView = (ImageView) findViewById(R.id.iv_back_normal);
        scrollTitleLayout = (RelativeLayout) findViewById(R.id.rl_title_scroll);
        scrollTitleBgLayout = (RelativeLayout) findViewById(R.id.rl_title_scroll_bg);
        scrollBackView = (ImageView) findViewById(R.id.iv_back_scroll);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        flagImageView = (ImageView) findViewById(R.id.iv_title);
        bannerImageView = (ImageView) findViewById(R.id.iv_image_view);
        // The scroll title, its background and the banner start fully transparent and are faded in
        // only by the first scroll listener.
        ViewHelper.setAlpha(scrollTitleLayout, 0f);
        ViewHelper.setAlpha(scrollTitleBgLayout, 0f);
        ViewHelper.setAlpha(bannerImageView, 0f);
        // 底部
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        freeAssessmentView = (TextView) findViewById(R.id.tv_free_assessment);
        onlineConsultingView = (TextView) findViewById(R.id.tv_online_consulting);
        // 中间列表
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recycler);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refreshLayout);
        headerView = new CustomHeaderView(this);
        footerView = new CustomFooterView(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(footerView);
        // Pull-to-refresh, load-more and over-scroll are all turned off, even though custom header
        // and footer views are set.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScroll(false);
        // 设置RecyclerView
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new OverseaCountryDetailAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemListener(this);
        // RecyclerView监听
        // 最上面部分title及banner渐变监听
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // getChildAt(0) is only the item at position 0 when findFirstVisibleItemPosition()
                // is 0, so the offset is used only in that case.
                View topView = mRecyclerView.getChildAt(0);
                if (topView != null) {
                    int offset = topView.getTop();
                    float alpha = Math.abs(offset) / 500f;
                    if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                        if (offset <= 0) {
                            ViewHelper.setAlpha(bannerImageView, alpha);
                            ViewHelper.setAlpha(scrollTitleBgLayout, alpha);
                            alpha = alpha > 0.5f ? 0.5f : alpha;
                            ViewHelper.setAlpha(scrollTitleLayout, alpha);
                        }
                    }
                }
                // 第一项滑出后title完全显示
                if (linearLayoutManager.findFirstVisibleItemPosition() > 0) {
                    ViewHelper.setAlpha(scrollTitleLayout, 0.5f);
                    ViewHelper.setAlpha(scrollTitleBgLayout, 1f);
                    ViewHelper.setAlpha(bannerImageView, 1f);
                }
            }
        });
        // 设置监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 第一项滑出时显示浮动nav
                if (linearLayoutManager.findFirstVisibleItemPosition() > 0) {
                    suspensionBar.setVisibility(View.VISIBLE);
                } else {
                    suspensionBar.setVisibility(View.GONE);
                }
                // 第一项可见时
                if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    // 第一项底部到达标题栏时显示浮动nav
                    View view = linearLayoutManager
                            .findViewByPosition(linearLayoutManager
                                    .findFirstVisibleItemPosition());
                    if(view != null) {
                        // While the first item is visible, the bar appears once that item's bottom
                        // reaches the size88 dimension, and it then shows nav entry 0.
                        if (view.getBottom() <= DimenUtils.getDimen(R.dimen.size88)) {
                            suspensionBar.setVisibility(View.VISIBLE);
                            updateSuspensionTitle(linearLayoutManager
                                    .findFirstVisibleItemPosition());
                        } else {
                            suspensionBar.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // 随当前项底部位置移动浮动nav
                    View topView = linearLayoutManager
                            .findViewByPosition(linearLayoutManager
                                    .findFirstVisibleItemPosition());
                    if (topView != null) {
                        int offset = topView.getBottom();
                        // Nav entry i describes list item i+1, because the item at position 0 has
                        // no entry. When the top item's bottom comes within size180, the bar is
                        // pushed up by (size180 - bottom). For example, if size88 is 88 px and
                        // size180 is 180 px, a bottom of 150 puts the bar at Y 58 and it still
                        // shows the previous entry.
                        if (offset <= DimenUtils.getDimen(R.dimen.size180)) {
                            suspensionBar.setY(DimenUtils.getDimen(R.dimen.size88) - (DimenUtils.getDimen(R.dimen.size180) - offset));
                            // When the top item's bottom passes above size88, the bar snaps back
                            // to Y size88 and switches to the entry for the next item.
                            if (offset < DimenUtils.getDimen(R.dimen.size88)) {
                                suspensionBar.setY(DimenUtils.getDimen(R.dimen.size88));
                                updateSuspensionTitle(linearLayoutManager
                                        .findFirstVisibleItemPosition());
                            } else {
                                updateSuspensionTitle(linearLayoutManager
                                        .findFirstVisibleItemPosition() - 1);
                            }
                        } else {
                            // When the top item's bottom is still below size180, the bar stays at
                            // its resting Y of size88.
                            suspensionBar.setY(DimenUtils.getDimen(R.dimen.size88));
                        }
                    }
                }
            }
        });
    }

    /**
     * 构建列表Title
     */
    private void buildNavData() {
        // 加载国家数据
        OverseaModuleCountryDetailData.Country_info countryInfo = detailData.getCountry_info();
        // 解析数据并构建NavData
        List<OverseaModuleCountryDetailData.Project_info> projectInfo = detailData.getProject_info();
        List<OverseaModuleCountryDetailData.Country_success_case> country_success_case = detailData.getCountry_success_case();
        List<OverseaModuleCountryDetailData.Country_advice> country_advice = detailData.getCountry_advice();
        List<OverseaModuleCountryDetailData.Interaction_answer> interaction_answer = detailData.getInteraction_answer();
        // 服务项目
        if (projectInfo != null && projectInfo.size() > 0) {
            // Adds one entry per project category, carrying the country id and the category id.
            // The last argument is 0 here and 1, 2 or 3 for the fixed sections below, matching the
            // cases that openNavTarget handles.
            for (int i = 0; i < projectInfo.size(); i++) {
                navDataList
                        .add(new OverseModuleCountryDetailNavData(projectInfo
                                .get(i).getCata_name(),
                                countryInfo.getC_id(), projectInfo.get(i)
                                .getCata_id(), 0,
                                0));
            }
        }
        // 资讯·案例
        if (country_success_case != null && country_success_case.size() > 0) {
            // A fixed section is added only when its list is non-empty, so the index of each later
            // entry depends on which sections are present.
            navDataList.add(new OverseModuleCountryDetailNavData("资讯·案例", 0, 0, 0,
                    1));
        }
        // 政策·热点
        if (country_advice != null && country_advice.size() > 0) {
            navDataList.add(new OverseModuleCountryDetailNavData("政策·热点", 0, 0, 0,
                    2));
        }
        // 互动问答
        if (interaction_answer != null && interaction_answer.size() > 0) {
            navDataList.add(new OverseModuleCountryDetailNavData("互动问答", 0, 0, 0,
                    3));
        }
    }

    /**
     * 更新浮动nav
     */
    private void updateSuspensionTitle(int position) {
        mCurrentPosition = position;
        // position must index an existing nav entry; List.get throws IndexOutOfBoundsException
        // otherwise, for example while navDataList is still empty. Sets mCurrentPosition, which
        // openNavTarget reads when the bar is tapped.
        suspensionTitleView.setText(navDataList.get(position).getTitle());
        suspensionArrow.setVisibility(View.VISIBLE);
        suspensionMoreView.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定监听
     */
    private void initListener() {
        normalBackView.setOnClickListener(this);
        scrollBackView.setOnClickListener(this);
        freeAssessmentView.setOnClickListener(this);
        onlineConsultingView.setOnClickListener(this);
        suspensionBar.setOnClickListener(this);
    }

    /**
     * 初始化无网络布局
     */
    private void initNoConnectionView() {
        // 得到布局
        noConnectionLayout = (RelativeLayout) findViewById(R.id.layout_no_connection);
        connectionTextView = (TextView) findViewById(R.id.tv_connection);
        connectionTextView.setOnClickListener(this);
    }

    /**
     * 检查网络状态
     */
    private boolean refreshNetworkState() {
        // Swaps the no-connection layout for the list and bottom bar depending on connectivity.
        // Both request methods send nothing when this returns false.
        boolean isNetConnectionSuccess = false;
        if (NetworkUtils.isNetworkConnected(this)) {
            noConnectionLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            isNetConnectionSuccess = true;
        } else {
            noConnectionLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
        return isNetConnectionSuccess;
    }

    /**
     * 请求国家详细信息数据
     */
    private void requestDetail(boolean isLoadingShow) {
        if (refreshNetworkState()) {
            if (isLoadingShow) {
                LoadingDialog.show();
            }

            // The response is parsed with OverseaModuleCountryDetailParser and delivered to
            // onRequestSuccess with REQUEST_DETAIL. The only parameter is the country id from the
            // intent.
            RequestManager.getInstance().requestForResult(
                    REQUEST_DETAIL,
                    "post",
                    "http://api.shop.example",
                    "ovscountry/ovscountry_detail",
                    RequestParameterFactory.getInstance().withId(countryId),
                    new OverseaModuleCountryDetailParser(),
                    this);
        }

    }

    /**
     * Sends the country id, "1" and the current likedStatus. The reply comes back as a raw string
     * through onRequestSuccess2 rather than as a parsed Result.
     */
    private void requestLike(boolean isLoadingShow){
        if (refreshNetworkState()) {
            if (isLoadingShow) {
                LoadingDialog.show();
            }

            RequestManager.getInstance().requestForString(
                    REQUEST_LIKE,
                    "post",
                    "http://api.shop.example",
                    "ovscountry/add_cancel_liked",
                    RequestParameterFactory.getInstance().withLike(countryId, "1", likedStatus+""),
                    this);
        }
    }
    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestSuccess2(int requestCode, int responseCode,String result) {
        // The loading dialog is hidden before the JSON is parsed, so it also closes when parsing
        // fails.
        LoadingDialog.hide();
        switch (requestCode) {
            case REQUEST_LIKE:
                try {
                    // getString and getJSONObject throw JSONException when a key is missing. In
                    // that case the stack trace is printed and no toast is shown.
                    JSONObject jo = new JSONObject(result);
                    String result_code = jo.getString("result_code");
                    String result_msg  = jo.getString("result_msg");
                    if (result_code.equals("ok")) {
                        JSONObject data = jo.getJSONObject("data");
                        // On "ok", the like count and status from the reply replace the local
                        // values, and the adapter gets the updated country info.
                        detailData.getCountry_info().setLiked( data.getInt("count"));
                        likedStatus = data.getInt("status");
                        adapter.setCountryInfo(detailData.getCountry_info(), likedStatus);
                        mRecyclerView.smoothScrollToPosition(0);
                    }
                    // The server message is shown for every parsed reply, whether or not the code
                    // is "ok".
                    ToastUtil.show(this,result_msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Handles the parsed detail response. A code other than "ok", or null data, leaves the screen
     * as it is apart from hiding the dialog.
     */
    @Override
    public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
        LoadingDialog.hide();
        switch (requestCode) {
            case REQUEST_DETAIL:
                if ("ok".equals(result.getResult_code())) {
                    OverseaModuleCountryDetailData tempData = (OverseaModuleCountryDetailData) result
                            .getData();
                    if (tempData != null) {
                        // detailData is assigned before the message is posted, so handleMessage
                        // always reads the newest response.
                        detailData = tempData;
                        Message msg = new Message();
                        msg.what = REQUEST_DETAIL;
                        handler.sendMessage(msg);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestError(int requestCode, Throwable exception) {
        // On failure the dialog is hidden and any refresh or load-more state is closed; no message
        // is shown and no retry is started.
        LoadingDialog.hide();
        if (isRefreshing) {
            isRefreshing = false;
            refreshLayout.finishRefreshing();
        }
        if (isLoadMore) {
            isLoadMore = false;
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回按钮
            case R.id.iv_back_normal:
                finish();
                break;
            case R.id.iv_back_scroll:
                finish();
                break;
            // 重新连接
            case R.id.tv_connection:
                // The retry button goes through requestDetail, which checks the network again and
                // swaps the layouts before sending.
                requestDetail(true);
                break;
            // 悬浮条
            case R.id.rl_suspension_bar:
                openNavTarget();
                break;
            // 免费评估
            case R.id.tv_free_assessment:
                UrlManager.getInstance().handlerUrlDataWebView("http://m.shop.example/oversea/evaluate", "免费评估");
                break;
            // 在线咨询
            case R.id.tv_online_consulting:
                ChatParamsBody chatParamsBody = new ChatParamsBody();
                chatParamsBody.itemparams.clicktoshow_type = 0;
                // startChat returns 0 when the chat window opens; any other value shows a failure
                // toast.
                int startChat = Ntalker.getInstance().startChat(this,
                        "YOUR_NTALKER_SETTING_ID", null, null,
                        null, chatParamsBody);
                if (startChat != 0) {
                    ToastUtil2.showToast(this, "打开聊窗失败,请重新打开");
                }
                break;

        }

    }

    /**
     * 打开对应的Nav
     */
    private void openNavTarget() {
        // Uses the entry the floating bar last showed, or entry 0 if it never updated. Types 1 and
        // 2 open the information list with that type string, type 3 opens the question list for
        // this country, and type 0 opens the service project screen with the entry's ids. Any
        // other type does nothing.
        switch (navDataList.get(mCurrentPosition).getType()) {
            case 1:
                Intent intent0 = new Intent(this, OverseaModuleInformationActivity.class);
                intent0.putExtra("type", "1");
                startActivity(intent0);
                break;
            case 2:
                Intent intent1 = new Intent(this, OverseaModuleInformationActivity.class);
                intent1.putExtra("type", "2");
                startActivity(intent1);
                break;
            case 3:
                Intent intent2 = new Intent(this, OverseaModuleQuestionListActivity.class);
                intent2.putExtra("country_id", detailData.getCountry_info().getC_id() + "");
                startActivity(intent2);
                break;
            case 0:
                Intent intent3 = new Intent(this, OverseaModuleServiceProjectActivity.class);
                intent3.putExtra("country_id", navDataList.get(mCurrentPosition).getCountry_id());
                intent3.putExtra("parent_id", navDataList.get(mCurrentPosition).getParent_id());
                intent3.putExtra("cata_id", navDataList.get(mCurrentPosition).getCata_id());
                startActivity(intent3);
                break;
        }
    }

    @Override
    public void onLikeButtonClick() {
        // An empty "mtoken" preference counts as not logged in and opens a login screen instead of
        // sending the like. The fast-login screen is used unless "is_fast_login" is stored as
        // false.
        String mtoken = PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", "");
        if (!TextUtils.isEmpty(mtoken)) {
            //登录后可点赞
            requestLike(true);
        } else {
            boolean isFastLogin = PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true);
            if (isFastLogin){
                startActivity(new Intent(this, FastLoginActivity.class));
            }else {
                startActivity(new Intent(this, AccountPasswordLoginActivity.class));
            }
        }

    }
}
