/*
 * Shows one community event, fetched by the id passed in the launching intent: an image carousel,
 * the event details, the organiser, the users who liked it and a paged comment list, plus the
 * join, like, follow, share and comment actions. onCreate binds the views and sets up the
 * liked-users strip. initData then sends two independent requests, one for the detail and one for
 * the first comment page, and their callbacks fill the views. functionId, detailData and nextPage
 * are shared between these callbacks and the click handlers. Scrolling fades a top bar in over the
 * carousel; touch events drive this, along with a Handler that keeps polling the scroll position
 * for about a second after the finger lifts. Like, follow and comment check login first and
 * otherwise open a login screen.
 */
package com.telveno.android.presenter.activity.community;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.ServiceChatHelper;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.LoginChecker.LoginCallback;
import com.telveno.android.util.Logger;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.customlistview.NoScrollListview;
import com.telveno.android.component.customview.CirclePageIndicator;
import com.telveno.android.component.customview.RoundViewPager;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.MyFunctionCommentsListData;
import com.telveno.android.data.community.MyFunctionDetailData;
import com.telveno.android.data.community.MyFunctionDetailData.ListBean;
import com.telveno.android.data.community.MyFunctionDetailData.UserInfoBean;
import com.telveno.android.data.community.MyFunctionDetailData.UserLikeListBean;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.book.EventBookActivity;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.viewadapter.community.MyFunctionDetailSlidingPagerAdapter;
import com.telveno.android.viewadapter.community.MyFunctionCommentsAdapter;
import com.telveno.android.viewadapter.community.UserLikeAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyFunctionDetailActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller passes the event id; initData reads it.
     */
    public static String ID = "id";
    @Bind(R.id.iv_back_myfunction_detail)
    ImageView ivBack;
    @Bind(R.id.iv_backbg_myfunction_detail)
    ImageView ivBackbg;
    @Bind(R.id.tv_title)
    TextView tvTitleTop;
    @Bind(R.id.iv_myfunction_detail)
    ImageView iv;
    @Bind(R.id.rel_back)
    RelativeLayout relBack;
    @Bind(R.id.slidingview_myfunction_detail)
    RoundViewPager slidingview;
    @Bind(R.id.indicator_myfunction_detail)
    CirclePageIndicator indicator;
    @Bind(R.id.relround_myfunction_detail)
    RelativeLayout relround;
    @Bind(R.id.tv_title_event_detail)
    TextView tvTitle;
    @Bind(R.id.iv_event_share)
    ImageView ivEventShare;
    @Bind(R.id.tv_enrol_num_quota_detail)
    TextView tvEnrolNum;
    @Bind(R.id.tv_price_ervey_event_detail)
    TextView tvPriceErvey;
    @Bind(R.id.tv_enrol_num_event_detail)
    TextView tvEnrolNumEventDetail;
    @Bind(R.id.tv_time_myfunciton_detail)
    TextView tvTime;
    @Bind(R.id.tv_address_myfunciton_detail)
    TextView tvAddress;
    @Bind(R.id.img_cirle_myfunction_detail)
    CircleImageView imgCirle;
    @Bind(R.id.tv_username_myfunciton_detail)
    TextView tvUsername;
    @Bind(R.id.tv_usergrade_myfunciton_detail)
    TextView tvUsergrade;
    @Bind(R.id.tv_like_myfunciton_detail)
    TextView tvLike;
    @Bind(R.id.tv_content_detail)
    TextView tvContent;
    @Bind(R.id.rcv_report_detail)
    RecyclerView rcvRepor;
    @Bind(R.id.iv_zan)
    ImageView ivZan;
    @Bind(R.id.tv_zan_num)
    TextView tvZanNum;
    @Bind(R.id.ll_report_detail_like_more)
    LinearLayout llReport;
    @Bind(R.id.lv_myfunction_detail)
    NoScrollListview lv;
    @Bind(R.id.srollv_myfunction_detail)
    PullToRefreshScrollView srollv;
    @Bind(R.id.img_zan)
    ImageView imgZan;
    @Bind(R.id.tv_zan_myfunction_detail)
    TextView tv_zan;
    @Bind(R.id.linear_zan)
    LinearLayout linearZan;
    @Bind(R.id.tv_custerm_service)
    TextView tvCustermService;
    @Bind(R.id.tv_join_functionorder_detail_hasornot)
    TextView tvJoin;
    @Bind(R.id.linear_bottem_myfunction_detail)
    LinearLayout linearBottem;
    @Bind(R.id.tv_no_comments)
    TextView tvNoComments;
    @Bind(R.id.ll_no_goods)
    LinearLayout llNoGoods;

    /**
     * Null until the detail request succeeds; share, follow and like check for null, but the join
     * button passes it to the booking screen as it is.
     */
    private MyFunctionDetailData detailData;
    private MyFunctionCommentsAdapter commentAdapter;
    /**
     * Page number to request next, as a string: "1" means the first page. An empty value, set when
     * the server gives no next page, makes pull-up show the no-more-data state instead of loading.
     */
    private String nextPage = "1";
    private String functionId;
    /**
     * Created in initAnimationEvent and cleared in onDestroy, so pending polling messages cannot
     * reach views after they are unbound.
     */
    private Handler scrollHandler;
    /**
     * Milliseconds of polling done since the current polling run started; it goes up by 100 per
     * message.
     */
    private int scrollElapsed = 0;  //滚动时长
    private UserInfoBean user_info;
    private int slidingViewHeight;
    /**
     * Makes the share icon's slide-in animation play once each time the carousel has scrolled
     * fully out of view; it is reset when the scroll returns within the carousel.
     */
    private boolean slidingAnimated = false;
    private boolean isRefreshing = false;
    /**
     * userId and nickname come from the organiser info in showDetail and stay null until the
     * detail has loaded; the customer-service chat uses both.
     */
    private String userId;
    private String nickname;
    private String unusedTextA;
    private String unusedTextB;
    private String unusedTextC;
    private String unusedTextD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myactivity_function_detail);
        // Must follow setContentView, because the generated binder looks up every bound id in the
        // layout just set and fails on any missing one.
        ButterKnife.bind(this);
        // Puts the top bar in the same state that updateTitleAlpha uses for scrollY <= 0:
        // transparent background, invisible title, back-background shown, share icon hidden.
        iv.setVisibility(View.GONE);
        tvTitleTop.setVisibility(View.VISIBLE);
        ivBackbg.setVisibility(View.VISIBLE);
        relBack.setBackgroundColor(Color.argb(0, 0, 0, 0));
        tvTitleTop.setTextColor(ColorUtils.setAlphaComponent(Color.WHITE, 0));
        // The layout manager and spacing are set on the liked-users RecyclerView before initData
        // starts the request whose callback sets its adapter.
        setupLikedList();
        initData();
        initAnimationEvent();
    }

    private void initAnimationEvent() {
        // Only pull-from-end is enabled, so the list loads more when the user pulls up at the
        // bottom; the pull-down callback is left empty.
        PullToRefreshUtil.setup(srollv);
        srollv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        srollv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                isRefreshing = false;

                // nextPage is empty once the server reports no further page, so the footer shows
                // the no-more-data state and no request is made.
                if (nextPage == null || "".equals(nextPage)) {
                    PullToRefreshUtil.noMoreData(srollv);
                } else {
                    // 加载更多评论
                    loadComments(functionId, nextPage);
                }
            }

        });

        // The Handler is created on the UI thread, so it runs there. Each message redraws the bar,
        // adds 100 ms and schedules the next one. Trace of one run from 0: updates happen at 0,
        // 100, … 1000 elapsed (11 updates); the next message sees 1100 > 1000, stops and resets to
        // 0. This keeps the bar in step while a fling continues after the finger lifts.
        scrollHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (scrollElapsed > 1000) {
                    scrollHandler.removeMessages(0);
                    scrollElapsed = 0;
                } else {
                    updateTitleAlpha();
                    scrollElapsed += 100;
                    scrollHandler.sendEmptyMessageDelayed(1, 100);
                }
            }
        };

        srollv.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_MOVE has no break, so each move both redraws the bar and, like ACTION_UP,
                // queues a polling message; every such chain adds to the same scrollElapsed
                // counter.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        updateTitleAlpha();
                    case MotionEvent.ACTION_UP:
                        scrollHandler.sendEmptyMessageDelayed(1, 100);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the ScrollView, so normal scrolling still
                // happens.
                return false;
            }
        });
    }

    /**
     * Maps the scroll offset to the top bar's look in three bands. At or above the top it is
     * transparent. Inside the carousel height, opacity grows in proportion: with height 600 and
     * scrollY 300, scale is 0.5, background alpha is 105 and title alpha is 127. Past the carousel
     * it uses fixed alpha 210 and a fully opaque title, and the share icon slides in once.
     */
    private void updateTitleAlpha() {
        final int scrollY = srollv.getRefreshableView().getScrollY();
        // Read on each call, because the height is 0 until the carousel has been laid out.
        slidingViewHeight = slidingview.getHeight();
        Logger.logInfo("TAG", "scrollY--->" + scrollY + "    slidingview_Height-->" + (slidingViewHeight));
        if (scrollY <= 0) {
            relBack.setBackgroundColor(Color.argb(0, 0, 0, 0));
            slidingAnimated = false;
            iv.setVisibility(View.GONE);
            tvTitleTop.setTextColor(ColorUtils.setAlphaComponent(Color.WHITE, 0));
            ivBackbg.setVisibility(View.VISIBLE);
        } else if (scrollY > 0 && scrollY <= slidingViewHeight) {
            // No division by zero here: this band needs 0 < scrollY <= slidingViewHeight, so the
            // height is at least 1.
            float scale = (float) scrollY / slidingViewHeight;
            int alpha = (int) (210 * scale);
            relBack.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
            int alpha1 = (int) (255 * scale);
            tvTitleTop.setTextColor(ColorUtils.setAlphaComponent(Color.WHITE, alpha1));
            slidingAnimated = false;
            iv.setVisibility(View.GONE);
            ivBackbg.setVisibility(View.GONE);
        } else {
            if (!slidingAnimated) {
                iv.setVisibility(View.VISIBLE);
                int size88 = DimenUtils.getDimen(R.dimen.size88);
                int TRANSPARENT = 0;
                // TranslateAnimation takes x and y offsets in pixels: the icon starts size88
                // pixels below its place and moves up to it over 300 ms. The local variable here
                // is just 0.
                TranslateAnimation shareAnimation = new TranslateAnimation(TRANSPARENT, TRANSPARENT, size88, TRANSPARENT);
                shareAnimation.setDuration(300);
                iv.startAnimation(shareAnimation);
                slidingAnimated = true;
            }
            ivBackbg.setVisibility(View.GONE);
            relBack.setBackgroundColor(Color.argb(210, 0, 0, 0));
            tvTitleTop.setTextColor(ColorUtils.setAlphaComponent(Color.WHITE, 255));
        }
    }


    //加载数据
    private void initData() {
        // May be null if the caller passed no extra; it is forwarded unchanged to both requests.
        functionId = getIntent().getStringExtra(ID);
        Logger.logInfo("dev_log", "收到的mID---" + functionId);
        // 加载详情
        loadDetail(functionId);

        // 初始化评论列表
        commentAdapter = new MyFunctionCommentsAdapter(this);
        // The adapter is attached before the first comments request so that its callback has a
        // list to update.
        lv.setAdapter(commentAdapter);

        // nextPage is still "1" here, so this fetches the first page.
        loadComments(functionId, nextPage);
    }

    // 加载评论列表
    private void loadComments(final String id, final String page) {
        // Fetches one page of comments. On an "ok" result it updates the adapter, saves the
        // server's next page and then shows either the list or the empty-state container,
        // depending on how many items the adapter holds.
        RequestApi.activityCommentsList(id, page, new RequestListener() {
            private MyFunctionCommentsListData commentsData;

            @Override
            public void onRequestStart(int taskId) {
            }

            @Override
            public void onRequestSuccess(int taskId, int statusCode, Result<?> data) {

                if ("ok".equals(data.getResult_code())) {
                    commentsData = (MyFunctionCommentsListData) data.getData();
                    if (commentsData != null) {
                        if ("".equals(StringUtil.nullToEmpty(page))) {
                            nextPage = "1";
                        }
                        // Only page "1" passes isReplace as true; later pages are passed as false
                        // so the adapter can add them to the comments it already has.
                        boolean isReplace = "1".equals(page);
                        // A null next page from the server is stored as empty, which the pull-up
                        // listener treats as the end of the list.
                        nextPage = StringUtil.nullToEmpty(commentsData.getNext_page());
                        commentAdapter.updateComments(commentsData.getList(), isReplace);
                    }
                    // llNoGoods becomes null once onDestroy unbinds the views, so a response that
                    // arrives after that only hides the loading dialog and touches no views.
                    if (llNoGoods == null) {
                        LoadingDialog.hide();
                        return;
                    }
                    int count = commentAdapter.getCount();
                    Logger.logInfo("dev_log", "count--" + count);
                    if (count > 0) {
                        if(llNoGoods!=null){
                            llNoGoods.setVisibility(View.GONE);
                        }
                        lv.setVisibility(View.VISIBLE);
                    } else {
                        llNoGoods.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.GONE);
                    }
                }
                // Reached for non-ok result codes too, so the pull-up indicator is stopped
                // whatever the server answered.
                srollv.onRefreshComplete();
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int taskId, Throwable error) {
                LoadingDialog.hide();
                srollv.onRefreshComplete();
                // On failure, visibility follows what the adapter already holds, so comments
                // loaded earlier stay on screen.
                if(commentAdapter.getCount()>0){
                    llNoGoods.setVisibility(View.GONE);
                    lv.setVisibility(View.VISIBLE);
                }else{
                    llNoGoods.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                }
            }
        });
    }

    // 加载Activity详情
    private void loadDetail(final String id) {
        // Loads the event detail with a loading dialog that is hidden on both success and error;
        // only an "ok" result with non-null data reaches showDetail. onActivityResult calls this
        // again after booking.
        RequestApi.activityDetail(id, new RequestListener() {
            @Override
            public void onRequestStart(int taskId) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int taskId, int statusCode, Result<?> data) {
                LoadingDialog.hide();
                if ("ok".equals(data.getResult_code())) {
                    detailData = (MyFunctionDetailData) data.getData();
                    if (detailData != null) {
                        showDetail(detailData);
                    }
                }
            }

            @Override
            public void onRequestError(int taskId, Throwable error) {
                LoadingDialog.hide();
            }
        });
    }

    //点赞用户列表初始化
    private void setupLikedList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal, so liked users' avatars form a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvRepor.setLayoutManager(manager);

        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10-pixel gap on the right of every item and no other spacing.
                outRect.set(0, 0, 10, 0);
            }
        };
        rcvRepor.addItemDecoration(decoration);
    }

    //显示活动详情
    private void showDetail(MyFunctionDetailData detailData) {
        // Fills every detail view from one response and replaces the carousel adapter each time,
        // so a reload after booking rebuilds the image pager.
        initSlidingImages(detailData.getImages_list());
        String title = detailData.getTitle();

        tvTitleTop.setText(title);
        tvTitle.setText(title);
        String number = detailData.getNumber();
        // A capacity of "0" is shown as the text 不限 instead of a number.
        if ("0".equals(number)) {
            number = "不限";
        }
        tvEnrolNum.setText(number);
        String activity_price = detailData.getActivity_price();
        // Wraps the raw price string, so "88" is shown as "¥ 88 /人".
        tvPriceErvey.setText("¥ " + activity_price + " /人");
        String enroll_number = detailData.getEnroll_number();
        tvEnrolNumEventDetail.setText(enroll_number + "人报名");
        String activity_time = detailData.getActivity_time();
        tvTime.setText(activity_time);
        String activity_address = detailData.getActivity_address();
        tvAddress.setText(activity_address);
        // Without organiser info, the organiser views, userId and nickname keep their earlier
        // values.
        user_info = detailData.getUser_info();
        if (user_info != null) {
            userId = user_info.getUser_id();
            nickname = user_info.getNickname();
            ImageLoader.getInstance().displayImage(user_info.getAvatar(), imgCirle, DisplayOptions.displayOptionsBasic);
            tvUsername.setText(user_info.getNickname());
            tvUsergrade.setText(user_info.getTitle_rank());
            // Only an is_fans value of exactly "0" shows the follow label; any other value, null
            // included, shows the already-following label.
            if ("0".equals(user_info.getIs_fans())) {
                tvLike.setText("+ 关注");
            } else {
                tvLike.setText("已关注");
            }
        }
        String activity_prompt = detailData.getActivity_prompt();
        tvContent.setText(activity_prompt);
        bindLikedUsers(detailData);

        // 0 disables the join button and shows the ended state with a grey background; any other
        // value enables it.
        int is_show_enroll = detailData.getIs_show_enroll();
        Logger.logInfo("dev_log", "is_show_enroll---" + is_show_enroll);
        if (is_show_enroll == 0) {
            tvJoin.setClickable(false);
            tvJoin.setText("活动已结束");
            tvJoin.setBackgroundResource(R.drawable.textview_gray_cc_function_detail_66px);
        } else {
            tvJoin.setClickable(true);
            tvJoin.setText("申请参加");
            tvJoin.setBackgroundResource(R.drawable.textview_yelllow_function_detail_66px);
        }
    }

    //刷新顶部图片
    private void initSlidingImages(List<ListBean> images_list) {
        MyFunctionDetailSlidingPagerAdapter slidingPagerAdapter = new MyFunctionDetailSlidingPagerAdapter(images_list, this);
        slidingview.setRoundPageAdapter(slidingPagerAdapter);
        // The indicator is attached after the adapter is set, so it is built against the pages
        // just supplied.
        indicator.setViewPager(slidingview);
        slidingview.setFocusable(true);
        slidingview.setFocusableInTouchMode(true);
        slidingview.requestFocus();
        slidingview.startRound();
    }

    /**
     * Total like count as the server sends it, shown without any formatting.
     */
    private String liked_total;

    //刷新点赞列表相关数据
    private void bindLikedUsers(MyFunctionDetailData detailData) {
        // When the server sends no liked-user list, nothing here is updated, including the like
        // count and the like button state.
        List<UserLikeListBean> user_like_list = detailData.getUser_like_list();

        if (user_like_list != null) {
            UserLikeAdapter likeAdapter = new UserLikeAdapter(this);
            rcvRepor.setAdapter(likeAdapter);
            likeAdapter.setUserLikeList(user_like_list);

            liked_total = detailData.getLiked_total();
            tvZanNum.setText(liked_total);
            String is_liked = detailData.getIs_liked();
            if ("1".equals(is_liked)) {
                imgZan.setSelected(true);
                tv_zan.setTextColor(getResources().getColor(R.color.textview_orange));
            } else {
                imgZan.setSelected(false);
                tv_zan.setTextColor(Color.WHITE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, after which the queued polling messages are removed so
        // updateTitleAlpha cannot run on null views.
        ButterKnife.unbind(this);
        scrollHandler.removeCallbacksAndMessages(null);
        scrollHandler = null;
    }

    /**
     * These ids are the same nine views to which the generated binder attaches click listeners.
     */
    @OnClick({R.id.tv_join_functionorder_detail_hasornot, R.id.iv_event_share, R.id.ll_report_detail_like_more,
            R.id.linear_zan, R.id.tv_like_myfunciton_detail, R.id.tv_no_comments, R.id.iv_myfunction_detail,
            R.id.iv_back_myfunction_detail, R.id.tv_custerm_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_join_functionorder_detail_hasornot:
                //报名活动--预定
                Intent join = new Intent(this, EventBookActivity.class);
                // Passes the whole detail object, possibly null, as an extra. Request code 100 is
                // the one onActivityResult reacts to by reloading the detail.
                join.putExtra("MyFunctionDetailData", detailData);
                startActivityForResult(join, 100);
                break;
            case R.id.iv_event_share:
                //分享
                if (detailData != null) {
                    // Share is ignored until the detail has loaded, because the share title, image
                    // and link come from detailData.
                    ShareDialog.showShareDialogWithoutDescription(this, detailData.getShare_title(), detailData.getShare_image(), detailData.getShare_link());
                }
                break;
            case R.id.ll_report_detail_like_more:
                //点赞统计详情
                Intent report = new Intent(this, FunctionDetailLikedListActivity.class);
                // The liked-users screen gets the event id under the extra key "id".
                report.putExtra("id", functionId);
                startActivity(report);
                break;
            case R.id.linear_zan:
                // 点赞逻辑
                onLikeClick();
                break;
            case R.id.tv_like_myfunciton_detail:
                // 关注逻辑
                if (detailData == null) break;
                UserInfoBean user_info = detailData.getUser_info();
                if (user_info != null)
                    toggleFollow(user_info);
                break;
            case R.id.tv_no_comments:
                // 暂无评论，去评论逻辑(弹出dialog)
                showReplyDialog("0");
                break;
            case R.id.iv_myfunction_detail:
                // 分享逻辑
                if (detailData != null) {
                    ShareDialog.showShareDialogWithoutDescription(this, detailData.getShare_title(), detailData.getShare_image(), detailData.getShare_link());
                }
                break;
            case R.id.iv_back_myfunction_detail:
                finish();
                break;
            case R.id.tv_custerm_service:
                // userId and nickname are null if the detail has not loaded yet. This case falls
                // into default, which only breaks.
                ServiceChatHelper.startChat(MyFunctionDetailActivity.this, userId, nickname, null);
            default:
                break;
        }
    }

    /**
     * Decides between cancelling and adding a like from detailData's is_liked flag ("1" means
     * liked), and only after the user is confirmed as logged in. Otherwise it shows a toast and
     * opens a login screen.
     */
    private void onLikeClick() {
        // 1判断用户是否登陆
        LoginChecker.checkLogin(new LoginCallback() {
            @Override
            public void onLogin(boolean isLogin) {
                if (isLogin) {
                    if (detailData == null) return;
                    if ("1".equals(detailData.getIs_liked())) {
                        // 取消点赞
                        cancelLike();
                    } else {
                        // 添加点赞
                        addLike();
                    }
                } else {
                    ToastUtil2.showShortToast(MyFunctionDetailActivity.this, "请先登录");
                    // Uses the fast-login screen unless the preference has been set to false; it
                    // defaults to true when never stored.
                    final boolean fastLogin = PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true);
                    if (fastLogin) {
                        startActivity(new Intent(MyFunctionDetailActivity.this, FastLoginActivity.class));
                    } else {
                        startActivity(new Intent(MyFunctionDetailActivity.this, AccountPasswordLoginActivity.class));
                    }
                }
            }
        });

    }

    // 取消点赞逻辑
    private void cancelLike() {
        // Removes the like on the server. On an "ok" result it changes the local flag and the
        // button look, but the count in tvZanNum is left unchanged; on other results it shows the
        // server message.
        RequestApi.cancelActivityLiked(functionId, new RequestListener() {
            @Override
            public void onRequestStart(int taskId) {
            }

            @Override
            public void onRequestSuccess(int taskId, int statusCode, Result<?> data) {
                if ("ok".equals(data.getResult_code())) {
                    ToastUtil2.showShortToast(MyFunctionDetailActivity.this, "取消点赞成功");
                    // Updating the local flag makes the next tap on the like button choose
                    // addLike.
                    detailData.setIs_liked("0");
                    updateLikeState(false);
                } else {
                    ToastUtil2.showShortToast(MyFunctionDetailActivity.this, StringUtil.nullToEmpty(data.getResult_msg()));
                }
            }

            @Override
            public void onRequestError(int taskId, Throwable error) {
                ToastUtil2.showShortToast(MyFunctionDetailActivity.this, "取消点赞失败");
            }
        });
    }

    /**
     * 添加点赞逻辑
     */
    private void addLike() {
        // Mirror of cancelLike. It sets the flag to "1" on success, so the next tap cancels; any
        // non-ok result or error shows the same failure toast.
        RequestApi.addActivityLikedByBook(functionId, new RequestListener() {
            @Override
            public void onRequestStart(int taskId) {
            }

            @Override
            public void onRequestSuccess(int taskId, int statusCode, Result<?> data) {
                if ("ok".equals(data.getResult_code())) {
                    ToastUtil2.showShortToast(MyFunctionDetailActivity.this, "添加点赞成功");
                    detailData.setIs_liked("1");

                    updateLikeState(true);
                } else {
                    ToastUtil2.showShortToast(MyFunctionDetailActivity.this, "添加点赞失败");
                }
            }

            @Override
            public void onRequestError(int taskId, Throwable error) {
                ToastUtil2.showShortToast(MyFunctionDetailActivity.this, "添加点赞失败");
            }
        });
    }

    //关注或取消关注
    private void toggleFollow(final UserInfoBean userInfo) {
        // 1判断用户是否登陆
        LoginChecker.checkLogin(new LoginCallback() {
            @Override
            public void onLogin(boolean isLogin) {
                if (isLogin) {
                    // With no organiser id there is nothing to follow, so the tap is ignored.
                    if (userInfo.getUser_id() == null || "".equals(userInfo.getUser_id())) return;

                    // 是否是粉丝 1是  0否
                    if ("1".equals(userInfo.getIs_fans())) {
                        // 取消关注
                        unfollowUser(userInfo);
                    } else {
                        // 添加关注
                        followUser(userInfo);
                    }
                } else {
                    ToastUtil2.showShortToast(MyFunctionDetailActivity.this, "请先登录");
                    final boolean fastLogin = PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true);
                    if (fastLogin) {
                        startActivity(new Intent(MyFunctionDetailActivity.this, FastLoginActivity.class));
                    } else {
                        startActivity(new Intent(MyFunctionDetailActivity.this, AccountPasswordLoginActivity.class));
                    }
                }
            }
        });
    }

    // 关注
    private void followUser(final UserInfoBean userInfo) {
        // Follows the organiser. On "ok" it sets is_fans on the given bean to "1" so the bean
        // matches the new label. The server's message is shown whatever the result code, and the
        // loading dialog is hidden on every outcome.
        RequestApi.addFans(userInfo.getUser_id(), new RequestListener() {
            @Override
            public void onRequestStart(int taskId) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int taskId, int statusCode, Result<?> data) {
                if ("ok".equals(data.getResult_code())) {
                    userInfo.setIs_fans("1");
                    tvLike.setText("已关注");
                }
                ToastUtil2.showCenterToast(MyFunctionDetailActivity.this, data.getResult_msg());
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int taskId, Throwable error) {
                LoadingDialog.hide();
            }
        });
    }

    // 取消关注
    private void unfollowUser(final UserInfoBean userInfo) {
        // Reverse of followUser: on "ok" it sets is_fans to "0" and restores the follow label.
        RequestApi.deleteFans(userInfo.getUser_id(), new RequestListener() {
            @Override
            public void onRequestStart(int taskId) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int taskId, int statusCode, Result<?> data) {
                if ("ok".equals(data.getResult_code())) {
                    userInfo.setIs_fans("0");
                    tvLike.setText("+ 关注");
                }
                ToastUtil2.showCenterToast(MyFunctionDetailActivity.this, data.getResult_msg());
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int taskId, Throwable error) {
                LoadingDialog.hide();
            }
        });
    }

    /**
     * The comment dialog is built on first use and reused; sendView and commentEdit are views
     * inside it and stay null until then.
     */
    private Dialog replyDialog;
    private TextView sendView;
    private EditText commentEdit;
    /**
     * Reply type sent with the next comment; showReplyDialog sets it before the login check so
     * sendComment reads the latest value.
     */
    private String replyType = "0";

    //底部评论弹出框
    public void showReplyDialog(String reply_type) {
        this.replyType = reply_type;
        LoginChecker.checkLogin(new LoginCallback() {
            @Override
            public void onLogin(boolean isLogin) {
                if (isLogin) {

                    // The layout, window settings and send listener are set up only when the
                    // dialog is first built; later calls just re-register the show listener and
                    // show the dialog again.
                    if (replyDialog == null) {
                        View view = View.inflate(MyFunctionDetailActivity.this, R.layout.dailog_activity_member_report_detail_comment, null);
                        commentEdit = (EditText) view.findViewById(R.id.et_reply);
                        sendView = (TextView) view.findViewById(R.id.tv_send);
                        replyDialog = new Dialog(MyFunctionDetailActivity.this, R.style.StyleBotoomoutDialog);
                        replyDialog.setContentView(view);
                        Window window = replyDialog.getWindow();
                        WindowManager.LayoutParams layoutParams = window.getAttributes();
                        // Full width, content height and bottom gravity make the dialog a bar
                        // along the bottom of the screen.
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.gravity = Gravity.BOTTOM;
                        replyDialog.setCanceledOnTouchOutside(true);
                        window.setAttributes(layoutParams);
                        window.setWindowAnimations(R.style.dialogAnimation);
                        //发送按钮
                        sendView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty field shows a toast instead of sending. The dialog is
                                // dismissed in both cases.
                                String content = commentEdit.getText().toString();
                                if (content != null && content.length() > 0) {
                                    //发送评论
                                    sendComment();
                                    // Clearing the field here is fine because sendComment has
                                    // already read the text as a request argument.
                                    commentEdit.setText("");
                                } else {
                                    LoadingDialogUtil.showToast(MyFunctionDetailActivity.this, "内容不能为空");
                                }
                                replyDialog.dismiss();
                            }
                        });
                    }
                    // Focus and the keyboard are requested only once the dialog is showing, so the
                    // request goes to a visible window.
                    replyDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            commentEdit.setFocusable(true);
                            commentEdit.setFocusableInTouchMode(true);
                            commentEdit.requestFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.showSoftInput(commentEdit, 0);
                        }
                    });

                    replyDialog.show();
                } else {
                    ToastUtil2.showShortToast(MyFunctionDetailActivity.this, "请先登录");
                    final boolean fastLogin = PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true);
                    if (fastLogin) {
                        startActivity(new Intent(MyFunctionDetailActivity.this, FastLoginActivity.class));
                    } else {
                        startActivity(new Intent(MyFunctionDetailActivity.this, AccountPasswordLoginActivity.class));
                    }
                }
            }
        });
    }

    //发送评论
    private void sendComment() {
        // Posts the comment text with the current replyType. On "ok" it sets nextPage back to "1"
        // and reloads the first page, so the list is replaced and includes the new comment. The
        // server message is shown either way.
        RequestApi.addActivityComments("", functionId, commentEdit.getText().toString(), replyType, new RequestListener() {
            @Override
            public void onRequestStart(int taskId) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int taskId, int statusCode, Result<?> data) {
                LoadingDialog.hide();
                if ("ok".equals(data.getResult_code())) {
                    nextPage = "1";
                    loadComments(functionId, nextPage);
                }
                ToastUtil2.showCenterToast(MyFunctionDetailActivity.this, StringUtil.nullToEmpty(data.getResult_msg()));
            }

            @Override
            public void onRequestError(int taskId, Throwable error) {
                LoadingDialog.hide();
            }
        });
    }

    /**
     * Sets the like button's look: the selected state switches the icon, and the label turns
     * orange when liked and white when not. It does not change the count.
     */
    public void updateLikeState(boolean like) {
        if (like) {
            imgZan.setSelected(true);
            tv_zan.setTextColor(getResources().getColor(R.color.textview_orange));
        } else {
            imgZan.setSelected(false);
            tv_zan.setTextColor(Color.WHITE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 100 is the request code the join button uses, so coming back from booking reloads
            // the detail to refresh the join state and enroll count, whatever the result code.
            case 100:
                loadDetail(functionId);
                break;
        }
    }
}
