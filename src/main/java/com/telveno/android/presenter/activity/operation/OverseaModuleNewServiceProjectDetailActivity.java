/*
 * Shows one service project's detail page. Each resume checks connectivity and, if online, posts a
 * detail request for the intent's project id. A successful response is stored in projectData and
 * handed to the handler, which fills the RecyclerView adapter's sections and sets the collect
 * icons. The adapter calls back through AdapterListener to zoom pictures, bind the content tab
 * strip and copy the customer-service id. For fund projects the handler also blocks the page with
 * a login-tip dialog, tracked by loginTipShowing, until a stored "mtoken" exists.
 */
package com.telveno.android.presenter.activity.operation;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.util.ToastUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.component.customview.NoScrollViewPager;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaModuleServiceProjectDetaiData;
import com.telveno.android.model.operation.OverseaModuleServiceProjectDetaiParser;
import com.telveno.android.presenter.activity.Test.PinchImageView;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.viewadapter.operation.OverseaModuleServiceProjectAdapter;
import com.telveno.android.viewadapter.operation.OverseaModuleZoomViewPagerAdapter;
import com.telveno.android.webnative.app.UrlManager;
import com.nineoldandroids.view.ViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 海外模块 服务项目详情页
 *
 */
public class OverseaModuleNewServiceProjectDetailActivity extends BaseActivity implements View.OnClickListener, RequestListener, OverseaModuleServiceProjectAdapter.AdapterListener {

    /**
     * Each title action has two icons: the *Normal set over the header and the *Scroll set inside
     * titleScrollLayout, whose alpha rises as the list scrolls. Both sets share the same click
     * handling in onClick.
     */
    private ImageView backNormalIcon;
    private ImageView shareNormalIcon;
    private ImageView backScrollIcon;
    private ImageView shareScrollIcon;
    /**
     * Read from the "project_id" extra, or 0 when it is absent. It is the id sent in all three
     * requests and is passed on to the appointment screen.
     */
    private int projectId;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private RelativeLayout titleScrollLayout;
    private TextView freeConsultingText;
    private TextView appointmentText;
    private OverseaModuleServiceProjectAdapter projectAdapter;
    /**
     * Request ids given to RequestManager and switched on in onRequestSuccess to tell the detail,
     * add-collect and cancel-collect responses apart.
     */
    private static final int REQUEST_DETAIL = 0;
    /**
     * Null until the first successful detail response. The share and appointment clicks check for
     * null, but the handler, tab setup, zoom and tip dialog read it directly.
     */
    private OverseaModuleServiceProjectDetaiData projectData;
    private RelativeLayout noConnectionLayout;
    private TextView connectionText;
    private static final int REQUEST_ADD_COLLECT = 1;
    private static final int REQUEST_CANCEL_COLLECT = 2;
    private ImageView collectionNormalIcon;
    private ImageView collectionScrollIcon;
    /**
     * Tracks the server collect state. It is set from is_collect after each detail load and from
     * "ok" add/cancel responses, and it decides which request toggleCollect sends.
     */
    private boolean collected = false;
    private LinearLayout introduceTabLayout;
    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    private LinearLayout bottomLayout;
    private Dialog zoomDialog;
    private Dialog weixinDialog;
    /**
     * Package and launcher activity of the external messaging app opened from the copy-id dialog,
     * and the account id put on the clipboard.
     */
    private static final String wechatPackageName = "com.tencent.mm";
    private static final String wechatLauncherActivity = "com.tencent.mm.ui.LauncherUI";
    private static final String customerServiceWechatId = "shop_service_wechat";
    /**
     * Created once and reused. Its content view is rebuilt on each showLoginTipDialog call.
     */
    private Dialog loginTipDialog;

    /**
     * Created with the no-argument constructor while the activity is built, so it handles messages
     * on the main thread's looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 0 comes from a successful detail response. Each section is handed to the
                // adapter in order: header images and info, attributes, booking info, advantages,
                // content (then showContentSection), hot projects, advice (then
                // showRecommendSection).
                case 0:
                    updateCollectState();
                    projectAdapter.setHeaderData(projectData.getProject_images(), projectData.getProject_info());
                    projectAdapter.setProjectAttr(projectData.getProject_attr());
                    projectAdapter.setBespeakInfo(projectData.getBespeak_info());
                    projectAdapter.setProjectAdvantage(projectData.getProject_advantage());
                    projectAdapter.setProjectContent(projectData.getProject_content());
                    projectAdapter.showContentSection();
                    projectAdapter.setHotProject(projectData.getHot_project());
                    projectAdapter.setProjectAdvice(projectData.getProject_advice());
                    projectAdapter.showRecommendSection();
                    break;
            }

            // This gate runs after the switch for every message. For a fund project (is_fund 1),
            // an empty "mtoken" preference means no login, so the tip is shown unless it is
            // already up. Once a token exists, an open tip is dismissed.
            if (projectData.getProject_info().getIs_fund() == 1) {
                if (TextUtils.isEmpty(PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", ""))) {
                    // 未登录时显示协议提示框
                    if (!loginTipShowing) {
                        showLoginTipDialog();
                    }
                } else {
                    // Example: the user taps login in the tip and signs in. On return, onResume
                    // reloads and the handler runs again with a token and loginTipShowing true, so
                    // it dismisses the tip. The dismiss listener then finds the token and does not
                    // finish the page.
                    if (loginTipShowing) {
                        if (loginTipDialog != null) {
                            loginTipDialog.dismiss();
                            loginTipShowing = false;
                        }
                    }
                }
            }

        }
    };

    /**
     * Keeps the tip from being rebuilt on every reload. It is set in showLoginTipDialog and
     * cleared only by the handler's dismiss branch.
     */
    private boolean loginTipShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_oversea_module_service_project_detail);
        projectId = getIntent().getIntExtra("project_id", 0);
        // These views must be bound before onResume. initData calls updateNetworkVisibility, which
        // touches noConnectionLayout, mRecyclerView and bottomLayout.
        bindNoConnectionViews();
        initViews();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the collect state and re-runs the login gate after
        // returning from another screen, such as the login page.
        initData();
    }

    /**
     * 绑定无网络视图
     */
    private void bindNoConnectionViews() {
        noConnectionLayout = (RelativeLayout) findViewById(R.id.layout_no_connection);
        connectionText = (TextView) findViewById(R.id.tv_connection);
        // Tapping this text retries the load through onClick, which calls initData.
        connectionText.setOnClickListener(this);
    }

    /**
     * 更新内容的显示
     *
     * @return 是否有网络
     */
    private boolean updateNetworkVisibility() {
        // Shows either the no-connection layout or the list plus bottom bar, never both. initData
        // sends a request only when this returns true.
        boolean connectedToNetwork = NetworkUtils.isConnected(this);

        if (!connectedToNetwork) {
            noConnectionLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            return false;
        } else {
            noConnectionLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            return true;
        }
    }

    private void initViews() {
        titleScrollLayout = (RelativeLayout) findViewById(R.id.rl_title_scroll);
        backNormalIcon = (ImageView) findViewById(R.id.iv_back_normal);
        shareNormalIcon = (ImageView) findViewById(R.id.iv_share_normal);
        collectionNormalIcon = (ImageView) findViewById(R.id.iv_collection_normal);
        backScrollIcon = (ImageView) findViewById(R.id.iv_back_scroll);
        shareScrollIcon = (ImageView) findViewById(R.id.iv_share_scroll);
        collectionScrollIcon = (ImageView) findViewById(R.id.iv_collection_scroll);
        introduceTabLayout = (LinearLayout) findViewById(R.id.ll_introduce_tab);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        // The scrolling title bar starts fully transparent and is revealed by the first scroll
        // listener below.
        ViewHelper.setAlpha(titleScrollLayout, 0);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_recycler);
        freeConsultingText = (TextView) findViewById(R.id.tv_free_consulting);
        appointmentText = (TextView) findViewById(R.id.tv_appointment);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        projectAdapter = new OverseaModuleServiceProjectAdapter(this);
        mRecyclerView.setAdapter(projectAdapter);
        projectAdapter.setListener(this);

        // Alpha comes from how far the first child's top has moved above the list top. While item
        // 0 is first, a top of -250 px gives 250 / 1000 = 0.25, and -1000 px gives full opacity.
        // Positive offsets leave alpha unchanged.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                View v = mRecyclerView.getChildAt(0);
                if (v != null) {
                    int offset = v.getTop();
                    float alpha = (float) Math.abs(offset) / 1000;

                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        if (offset <= 0) {
                            ViewHelper.setAlpha(titleScrollLayout, alpha);
                        }
                    }
                }

                // Once item 0 has left the screen, the bar is pinned fully opaque.
                if (layoutManager.findFirstVisibleItemPosition() > 0) {
                    ViewHelper.setAlpha(titleScrollLayout, 1);
                }
            }
        });

        // This listener runs alongside the first one on each scroll. The sticky tab strip is
        // visible only when the first visible position is exactly 4, the same position the tab
        // click scrolls to.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (layoutManager.findFirstVisibleItemPosition() > 3 && layoutManager.findFirstVisibleItemPosition() < 5) {
                    introduceTabLayout.setVisibility(View.VISIBLE);
                } else {
                    introduceTabLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * All these views route to onClick, which dispatches on view id.
     */
    private void initListener() {
        backNormalIcon.setOnClickListener(this);
        backScrollIcon.setOnClickListener(this);
        shareNormalIcon.setOnClickListener(this);
        shareScrollIcon.setOnClickListener(this);
        collectionNormalIcon.setOnClickListener(this);
        collectionScrollIcon.setOnClickListener(this);
        freeConsultingText.setOnClickListener(this);
        appointmentText.setOnClickListener(this);
    }

    /**
     * The loading dialog opened here is closed in onRequestSuccess or onRequestError. The request
     * posts the project id to the detail path and parses the response into
     * OverseaModuleServiceProjectDetaiData.
     */
    private void initData() {
        if (updateNetworkVisibility()) {
            LoadingDialog.show();
            RequestManager.getInstance().request(REQUEST_DETAIL, "post", "http://api.restful.shop.example", "ovsproject/ovsproject_detail", RequestParameterFactory.getInstance().withIdInt(projectId), new OverseaModuleServiceProjectDetaiParser(), this);
        }

    }

    /**
     * Only the result code and message of this response are read, in onRequestSuccess under
     * REQUEST_ADD_COLLECT.
     */
    private void requestAddCollect() {
        LoadingDialog.show();
        RequestManager.getInstance().request(REQUEST_ADD_COLLECT, "post", "http://api.restful.shop.example", "ovsproject/add_collect", RequestParameterFactory.getInstance().withIdInt(projectId), new OverseaModuleServiceProjectDetaiParser(), this);
    }

    /**
     * Mirrors requestAddCollect. The ok branch under REQUEST_CANCEL_COLLECT clears the flag and
     * icons.
     */
    private void requestCancelCollect() {
        LoadingDialog.show();
        RequestManager.getInstance().request(REQUEST_CANCEL_COLLECT, "post", "http://api.restful.shop.example", "ovsproject/cancel_collect", RequestParameterFactory.getInstance().withIdInt(projectId), new OverseaModuleServiceProjectDetaiParser(), this);
    }

    /**
     * Left empty because each request method shows the loading dialog itself before sending.
     */
    @Override
    public void onRequestStart(int id) {

    }

    @Override
    public void onRequestSuccess(int id, int type, Result<?> result) {
        // The dialog is hidden first, so every success response clears it whatever its id or code.
        LoadingDialog.hide();
        switch (id) {
            case REQUEST_DETAIL:
                String resultCode = result.getResult_code();
                // Only an "ok" code with non-null data changes the page. Any other reply leaves
                // the previous content in place and sends no message.
                if ("ok".equals(resultCode)) {
                    OverseaModuleServiceProjectDetaiData data = (OverseaModuleServiceProjectDetaiData) result.getData();
                    if (data != null) {
                        projectData = data;

                        // Message 0 makes the handler apply the data on the main thread instead of
                        // updating views here.
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }
                }
                break;
            case REQUEST_ADD_COLLECT:
                String resultCode1 = result.getResult_code();
                if ("ok".equals(resultCode1)) {
                    // Icons are switched here directly, without a reload. The server message is
                    // toasted whether or not the code was "ok".
                    collected = true;
                    collectionNormalIcon.setImageResource(R.mipmap.oversea_module_service_detail_collecion_normal_true);
                    collectionScrollIcon.setImageResource(R.mipmap.oversea_module_service_detail_collecion_scroll_true);
                }
                ToastUtil.show(this, result.getResult_msg());
                break;
            case REQUEST_CANCEL_COLLECT:
                String resultCode2 = result.getResult_code();
                if ("ok".equals(resultCode2)) {
                    collected = false;
                    collectionNormalIcon.setImageResource(R.mipmap.oversea_module_service_detail_collecion_normal_false);
                    collectionScrollIcon.setImageResource(R.mipmap.oversea_module_service_detail_collecion_scroll_false);
                }
                ToastUtil.show(this, result.getResult_msg());
                break;
        }
    }

    @Override
    public void onRequestError(int id, Throwable error) {
        // A failed request only hides the loading dialog. The screen keeps its earlier state.
        LoadingDialog.hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_normal:
                finish();
                break;
            case R.id.iv_share_normal:
                // Before the detail has loaded, share taps do nothing.
                if (projectData == null) break;
                ShareDialog.showShareDialog(this, projectData.getShare_info().getShare_content(), projectData.getShare_info().getShare_title(), projectData.getShare_info().getShare_images(), projectData.getShare_info().getShare_url());

                break;
            case R.id.iv_back_scroll:
                finish();
                break;
            case R.id.iv_share_scroll:
                if (projectData == null) break;
                ShareDialog.showShareDialog(this, projectData.getShare_info().getShare_content(), projectData.getShare_info().getShare_title(), projectData.getShare_info().getShare_images(), projectData.getShare_info().getShare_url());
                break;
            case R.id.iv_collection_normal:
                toggleCollect();
                break;
            case R.id.iv_collection_scroll:
                toggleCollect();
                break;
            case R.id.tv_free_consulting:

                // Opens the Ntalker chat window with click-to-show type 0. A non-zero return from
                // startChat counts as failure and shows a toast asking the user to reopen.
                ChatParamsBody chatParamsBody = new ChatParamsBody();
                chatParamsBody.itemparams.clicktoshow_type = 0;
                if (Ntalker.getInstance().startChat(this, "YOUR_NTALKER_SETTING_ID", null, null, null, chatParamsBody) != 0) {
                    ToastUtil2.showToast(this, "打开聊窗失败,请重新打开");
                }
                break;
            case R.id.tv_appointment:
                // Fund projects open appoint_url in the web view, titled for insurance booking.
                // Other projects start OverseaModuleAppointmentActivity with the same project_id.
                if (projectData == null) break;
                if (projectData.getProject_info().getIs_fund() == 1) {
                    UrlManager.getInstance().handlerUrlDataWebView(projectData.getAppoint_url(), "理财保险预约");
                } else {
                    Intent intent = new Intent(this, OverseaModuleAppointmentActivity.class);
                    intent.putExtra("project_id", projectId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_connection:
                // This is the retry text on the no-connection layout.
                initData();
                break;
        }
    }


    /**
     * 收藏与取消收藏
     */
    private void toggleCollect() {
        // The flag changes only when a response arrives, so the request chosen depends on the last
        // confirmed state.
        if (collected) {
            requestCancelCollect();
        } else {
            requestAddCollect();
        }
    }

    private void updateCollectState() {
        // An is_collect of 0 means not collected. Any other value is treated as collected.
        if (projectData.getIs_collect() == 0) {
            collected = false;
            collectionNormalIcon.setImageResource(R.mipmap.oversea_module_service_detail_collecion_normal_false);
            collectionScrollIcon.setImageResource(R.mipmap.oversea_module_service_detail_collecion_scroll_false);
        } else {
            collected = true;
            collectionNormalIcon.setImageResource(R.mipmap.oversea_module_service_detail_collecion_normal_true);
            collectionScrollIcon.setImageResource(R.mipmap.oversea_module_service_detail_collecion_scroll_true);
        }
    }


    /**
     * Called through bindTabIndicator with the adapter's pager. It builds one tab per
     * project_content entry. A null or empty list returns early and leaves the indicator without a
     * navigator.
     */
    private void setupTabIndicator(final NoScrollViewPager viewPager) {
        if (projectData.getProject_content() == null || projectData.getProject_content().size() <= 0) {
            return;
        }
        // The navigator is created once and reused, but each call gives it a new adapter over the
        // current projectData.
        if (commonNavigator == null) {
            commonNavigator = new CommonNavigator(this);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return projectData.getProject_content().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates a custom layout whose text colour and underline view show the
                // selection, instead of the library's line.
                commonPagerTitleView.setContentView(R.layout.oversea_module_service_project_detail_tab_layout);

                final TextView titleText = (TextView) commonPagerTitleView.findViewById(R.id.tv_title);
                final View lineView = commonPagerTitleView.findViewById(R.id.view_line);
                titleText.setText(projectData.getProject_content().get(position).getName());

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    // Dark text with the underline shown. onDeselected below applies grey text with the
                    // underline hidden.
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#333333"));
                        lineView.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#999999"));
                        lineView.setVisibility(View.GONE);
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Switches the page, then jumps the list so item 4, the tab section, is at
                        // the top. After 50 ms it smooth-scrolls back by the size88 dimension, so
                        // the section sits below the title bar once the jump has been laid out.
                        viewPager.setCurrentItem(position);
                        mRecyclerView.scrollToPosition(4);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRecyclerView.smoothScrollBy(0, -DimenUtils.getDimen(R.dimen.size88));
                            }
                        }, 50);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A line height of 0 hides the library's indicator line. The selected state shows
                // only through the custom underline in each tab.
                indicator.setMode(1);
                indicator.setColors(Color.parseColor("#000000"));
                indicator.setLineHeight(0);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The binding makes the indicator follow page changes, which drives onSelected and
        // onDeselected.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Adapter callback for a header picture tap. The position indexes into project_images.
     */
    @Override
    public void onPictureClick(int position) {
        showZoomImages(position);
    }

    @Override
    public void bindTabIndicator(NoScrollViewPager viewPager) {
        setupTabIndicator(viewPager);
    }

    @Override
    public void copyServiceWechat() {
        // Uses the legacy text ClipboardManager to place the account id on the clipboard. It then
        // offers to open the messaging app.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(customerServiceWechatId);

        showWeixinDialog("客服微信号复制成功");
    }

    private void showZoomImages(int position) {
        // A fresh content view is inflated on every call, while the dialog object is reused.
        View view = View.inflate(this, R.layout.item_zoom_pic_viewpager, null);
        if (zoomDialog == null) {
            zoomDialog = new Dialog(this, R.style.MyDialogStyle);
        }

        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp_pager);
        final TextView limitText = (TextView) view.findViewById(R.id.tv_limit);
        // The counter reads "current/total" with a 1-based current, e.g. position 2 of 5 images
        // shows "3/5". File.separator supplies the slash.
        limitText.setText((position + 1) + File.separator + projectData.getProject_images().size());

        // One PinchImageView is kept per image so the page listener can reset every view's zoom.
        final List<PinchImageView> imageViews = new ArrayList<PinchImageView>();
        for (int i = 0; i < projectData.getProject_images().size(); i++) {
            imageViews.add(new PinchImageView(this));
        }

        OverseaModuleZoomViewPagerAdapter adapter = new OverseaModuleZoomViewPagerAdapter(this, projectData.getProject_images(), imageViews);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // The content view is set before the window is sized to full screen and shown.
        zoomDialog.setContentView(view);

        Window window = zoomDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        zoomDialog.show();
        // Tapping any image closes the zoom dialog.
        adapter.setCallback(new OverseaModuleZoomViewPagerAdapter.ImageClickCallback() {
            @Override
            public void onImageClick() {
                zoomDialog.dismiss();
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every image is reset on each page change, so a picture zoomed earlier is back at
                // normal size when the user swipes back to it.
                for (int i = 0; i < imageViews.size(); i++) {
                    imageViews.get(i).reset();
                }

                limitText.setText((position + 1) + File.separator + projectData.getProject_images().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void showWeixinDialog(String hint) {
        // Follows the same reuse pattern as the zoom dialog: new view, same Dialog, full-screen
        // window.
        View view = View.inflate(this, R.layout.to_weixin_dailog, null);
        if (weixinDialog == null) {
            weixinDialog = new Dialog(this, R.style.MyDialogStyle);
        }
        RelativeLayout rl_layout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView sure = (TextView) view.findViewById(R.id.tv_sure);
        // Drawable alpha runs from 0 to 255, so 53 leaves the backdrop about one-fifth opaque.
        rl_layout.getBackground().setAlpha(53);
        title.setText(hint);
        weixinDialog.setContentView(view);
        Window window = weixinDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        weixinDialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weixinDialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches the messaging app's launcher activity by explicit component as a new
                // task. When the app is missing, the exception is swallowed and the dialog closes
                // anyway.
                Intent intent = new Intent();
                ComponentName cmp = new ComponentName(wechatPackageName, wechatLauncherActivity);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // the messaging app is not installed on this device
                }

                weixinDialog.dismiss();
            }
        });
    }

    private void showLoginTipDialog() {
        // The flag is set before building, so a reload arriving while the tip is up does not
        // rebuild it.
        loginTipShowing = true;
        View view = View.inflate(this, R.layout.oversea_module_service_project_detail_tip_dailog, null);
        if (loginTipDialog == null) {
            loginTipDialog = new Dialog(this, R.style.MyDialogStyle);
        }
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        TextView bottom = (TextView) view.findViewById(R.id.tv_bottom);
        TextView login = (TextView) view.findViewById(R.id.tv_login);
        TextView back = (TextView) view.findViewById(R.id.tv_back);
        title.setText(projectData.getProject_info().getAgreement_name());
        // The eight leading spaces indent the first line of the agreement text and notice.
        content.setText("        " + projectData.getProject_info().getAgreement_content());
        bottom.setText("        " + projectData.getProject_info().getAgreement_notice());

        // Login opens FastLoginActivity without dismissing the tip. Dismissal happens in the
        // handler after the resume reload finds a token.
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OverseaModuleNewServiceProjectDetailActivity.this, FastLoginActivity.class));
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginTipDialog.dismiss();
                finish();
            }
        });

        // Every dismissal passes through here, including the back key and the back button. The
        // page closes unless a token now exists. This listener replaces any earlier one each time
        // the tip is shown.
        loginTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 仍未登录则关闭页面
                if (TextUtils.isEmpty(PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", ""))) {
                    finish();
                }
            }
        });

        loginTipDialog.setContentView(view);
        Window window = loginTipDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        loginTipDialog.show();


    }

}
