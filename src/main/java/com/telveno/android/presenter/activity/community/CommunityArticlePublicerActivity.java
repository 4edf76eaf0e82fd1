/*
 * Shows one community member's profile: a header with avatar, blurred backdrop, level, sex, counts
 * and description, above a pull-up-to-load list that holds that member's articles, videos, live
 * shows or activities, one tab at a time. The member id comes from the launching intent's
 * "user_id" extra. Every load request goes through RequestManager with this activity as listener,
 * tagged 0 to 3, so onRequestSuccess can tell articles, videos, lives and activities apart. The
 * article response also carries the member info, so the header, the follow state and the user_info
 * that follow, unfollow and the description dialog read exist only after an article page has
 * arrived. Tab clicks and pull-ups share currentTabType, isTabSwitched and one next-page string
 * per tab to decide what to fetch and how the adapter is fed, while scrolling past the header
 * cross-fades two title bars.
 */
package com.telveno.android.presenter.activity.community;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.graphics.ColorUtils;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.blurimagview.BlurImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommunityArticlePublicerActivityData;
import com.telveno.android.data.community.CommunityArticlePublicerData;
import com.telveno.android.data.community.CommunityArticlePublicerVideoData;
import com.telveno.android.data.community.LiveVideoData;
import com.telveno.android.model.community.CommunityArticlePublicerActivityParser;
import com.telveno.android.model.community.CommunityArticlePublicerDataParser;
import com.telveno.android.model.community.CommunityArticlePublicerVideoDataParser;
import com.telveno.android.model.community.LiveVideoListParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.member.UserFansActivity;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.viewadapter.community.CommunityPublisherAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区发布者资料页面
 */
public class CommunityArticlePublicerActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
        RequestListener {
    private ListView contentListView;       // 内容列表
    private LinearLayout emptyLayout;       // 空布局
    private RelativeLayout backLayout;      // 返回布局
    /**
     * One adapter serves all four tabs; each response passes its own list in its slot of
     * setMixedData, with nulls in the other three slots, plus the switch flag and the current tab
     * type.
     */
    private CommunityPublisherAdapter contentAdapter;             // 内容适配器
    /**
     * The upper bar floats over the header and fades out as the header scrolls away, while the
     * lower bar fades in at the same rate; onScroll drives both.
     */
    private RelativeLayout titleAboveLayout;    // 上浮标题
    private RelativeLayout titleBelowLayout;    // 下浮标题
    private int mTouchSlop;
    /**
     * Both animators are kept so animateTitle can cancel a running pair before it starts a new
     * one.
     */
    private com.nineoldandroids.animation.Animator titleAnimator;
    private com.nineoldandroids.animation.Animator listAnimator;
    private View spareView;
    private ImageView publishButtonAbove;              // 上浮发表按钮
    private ImageView publishButtonBelow;              // 下浮发表按钮
    private TextView titleNameBelow;             // 下浮标题名字
    private TextView followButtonAbove;              // 上浮关注按钮
    private TextView followButtonBelow;              // 下浮关注按钮
    private ImageView backButtonBelow;               //下浮标题返回按钮
    private View headerView;          // 头部视图
    private CircleImageView avatarView;          // 头像
    private BlurImageView headerBlurImage;      // 头部背景模糊图片
    private ImageView spareImage;
    private TextView articleTab;                 // 文章标题栏
    private TextView videoTab;                   // 视频标题栏
    private TextView activityTab;                // 活动标题栏
    private TextView liveTab;                    // 直播标题栏
    private ImageView sexIcon;                      //性别图标
    private TextView nicknameHeadView;               //名字
    private LinearLayout fansLayout;                //粉丝
    private TextView fansCountView;                 //粉丝数量
    private TextView collectCountView;              // 收藏数量
    private TextView likedCountView;                // 点赞数量
    private TextView descView;                      //描述文字
    private ImageView levelIcon;                   //等级图标
    private Dialog descDialog;                  // 描述对话框
    private BlurImageView descBlurImage;        // 描述对话框模糊图片
    private View descDialogView;
    /**
     * Rewritten on each scroll event from the height of the top row, and read only inside
     * onScroll.
     */
    private int headerHeight;           // 头部高度
    private float scrollRatio;
    private float lastScrollRatio;
    /**
     * Each article response replaces this list rather than appending to it, and a click on the
     * article tab clears it.
     */
    private List<CommunityArticlePublicerData.ListBean> articleList = new ArrayList<>();    // 文章列表
    private List<CommunityArticlePublicerData.ListBean> spareArticleList = new ArrayList<>();
    /**
     * Null until the first article response arrives; a successful follow or unfollow flips its
     * is_fans so the next click toggles the other way.
     */
    private CommunityArticlePublicerData.UserInfoBean user_info;        // 发布者信息
    /**
     * A missing extra leaves this null, and it is still sent with every page request and passed to
     * the fans screen.
     */
    private String user_id;                 // 用户id
    /**
     * Each tab's next-page string is overwritten by its own responses; null, "0" or "" means there
     * are no more pages, and a pull-up then only resets the refresh view.
     */
    private String nextArticlePage = "1";   // 文章下一页
    private String nextVideoPage = "1";     // 视频下一页
    private String nextLivePage = "1";      // 直播下一页
    private String nextActivityPage = "1";  // 活动下一页
    private int pageCounter = 0;
    private boolean isRefreshing = false;
    /**
     * Parsed once from the article response and then kept here, so follow and unfollow adjust the
     * shown count by one without refetching.
     */
    private int fans_count;
    /**
     * Tab type: "1" article, "2" video, "3" live, "4" activity, for this screen. Only the tab
     * clicks write it.
     */
    public String currentTabType = "1";      //当前tab类型


    private PullToRefreshListView refreshListView;

    private List<CommunityArticlePublicerVideoData.VideoBean> videoList = new ArrayList<>();    // 视频列表
    private List<LiveVideoData.ListEntity> liveList = new ArrayList<>();    // 视频直播列表
    private List<CommunityArticlePublicerActivityData.ListBean> activityList = new ArrayList<>();   //活动列表

    /**
     * Starts false, becomes true on any tab click and false again on each pull-up, so the adapter
     * is told whether a page follows a tab switch or continues the current tab.
     */
    private boolean isTabSwitched = false;      // tab是否被切换
    private boolean isFirstLoad = true;

    /**
     * Binds the title bars, inflates the profile header and adds it to the list as a header view,
     * and wires every click to onClick and list scrolling to onScroll.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.community_activity_article_publicer);

        ViewConfiguration configuration = ViewConfiguration.get(this);
        mTouchSlop = configuration.getScaledTouchSlop();
        titleAboveLayout = (RelativeLayout) findViewById(R.id.rl_title_article_publicer_above);
        titleBelowLayout = (RelativeLayout) findViewById(R.id.rl_title_article_publicer_below);
        titleNameBelow = (TextView) findViewById(R.id.tv_title_pubicler_name_below);
        followButtonBelow = (TextView) findViewById(R.id.tv_follow_article_publicer_below);
        followButtonAbove = (TextView) findViewById(R.id.tv_follow_article_publicer_above);
        publishButtonAbove = (ImageView) findViewById(R.id.iv_publicer_article_above);
        publishButtonBelow = (ImageView) findViewById(R.id.iv_publicer_article_below);
        backButtonBelow = (ImageView) findViewById(R.id.iv_back_article_publicer_below);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty_community_publicer);

        sexIcon = (ImageView) findViewById(R.id.iv_sex_publicer_head);

        backButtonBelow.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        followButtonBelow.setOnClickListener(this);
        followButtonAbove.setOnClickListener(this);
        publishButtonBelow.setOnClickListener(this);
        publishButtonAbove.setOnClickListener(this);

        headerView = View.inflate(this, R.layout.activity_community_article_publisher_head, null);
        avatarView = (CircleImageView) headerView.findViewById(R.id.civ_header_publicer_header);
        levelIcon = (ImageView) headerView.findViewById(R.id.iv_user_level_publicer);

        nicknameHeadView = (TextView) headerView.findViewById(R.id.tv_nickname_publicer_head);
        descView = (TextView) headerView.findViewById(R.id.tv_publicer_des_publicer_head);
        fansLayout = (LinearLayout) headerView.findViewById(R.id.ll_fans_publicer_head);
        collectCountView = (TextView) headerView.findViewById(R.id.tv_collect_count_publicer_head);
        fansCountView = (TextView) headerView.findViewById(R.id.tv_fans_count_publicer_head);
        likedCountView = (TextView) headerView.findViewById(R.id.tv_liked_count_publicer_head);

        articleTab = (TextView) headerView.findViewById(R.id.tv_publisher_article);
        videoTab = (TextView) headerView.findViewById(R.id.tv_publisher_video);
        activityTab = (TextView) headerView.findViewById(R.id.tv_publisher_activity);
        liveTab = (TextView) headerView.findViewById(R.id.tv_publisher_live);

        headerBlurImage = (BlurImageView) headerView.findViewById(R.id.biv_publicer_header);
        headerBlurImage.setBlurFactor(10);
        fansLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        articleTab.setOnClickListener(this);
        videoTab.setOnClickListener(this);
        activityTab.setOnClickListener(this);
        liveTab.setOnClickListener(this);

        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_lv_community_publicer);

        user_id = getIntent().getStringExtra("user_id");

        Logger.logError("user_id", "CommunityArticlePublicerActivity----user_id------" + user_id);
        // The first request is always the article tab's page 1, which also fills the header and
        // user_info.
        loadArticles(user_id, "1");

        // Only a pull from the end of the list loads more; the pull-down callback below does
        // nothing.
        PullToRefreshUtil.setupRefresh(refreshListView);
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        contentListView = refreshListView.getRefreshableView();
        contentListView.addHeaderView(headerView);

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up clears both flags, marking the coming page as a continuation of the
                // current tab.
                isTabSwitched = false;
                isRefreshing = false;

                // currentTabType holds a single value, so exactly one of the four checks below can
                // match and only that tab's next-page string is consulted.
                if ("1".equals(currentTabType)) {
                    if (nextArticlePage != null && !"0".equals(nextArticlePage) && !"".equals(nextArticlePage)) {
                        loadArticles(user_id, nextArticlePage);
                    } else {
                        // With no next page, the refresh view is reset after a 500 ms delay on a
                        // Handler bound to the calling thread's looper, so the pull indicator
                        // shows briefly before the mode is restored and the loading dialog hidden.
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PullToRefreshUtil.resetRefresh(refreshListView);
                                refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                                refreshListView.onRefreshComplete();
                                LoadingDialog.hide();
                            }
                        }, 500);

                    }
                }
                if ("2".equals(currentTabType)) {
                    if (nextVideoPage != null && !"0".equals(nextVideoPage) && !"".equals(nextVideoPage)) {
                        loadVideos(user_id, nextVideoPage);
                    } else {
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PullToRefreshUtil.resetRefresh(refreshListView);
                                refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                                refreshListView.onRefreshComplete();
                                LoadingDialog.hide();
                            }
                        }, 500);

                    }
                }
                if ("3".equals(currentTabType)) {
                    if (nextLivePage != null && !"0".equals(nextLivePage) && !"".equals(nextLivePage)) {
                        loadLives(user_id, nextLivePage);
                    } else {
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PullToRefreshUtil.resetRefresh(refreshListView);
                                refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                                refreshListView.onRefreshComplete();
                                LoadingDialog.hide();
                            }
                        }, 500);

                    }
                }
                if ("4".equals(currentTabType)) {
                    if (nextActivityPage != null && !"0".equals(nextActivityPage) && !"".equals(nextActivityPage)) {
                        loadActivities(user_id, nextActivityPage);
                    } else {
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PullToRefreshUtil.resetRefresh(refreshListView);
                                refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                                refreshListView.onRefreshComplete();
                                LoadingDialog.hide();
                            }
                        }, 500);

                    }
                }
            }
        });
        contentListView.setOnScrollListener(this);
        contentAdapter = new CommunityPublisherAdapter(this);
        contentListView.setAdapter(contentAdapter);


        articleTab.performLongClick();
    }


    // title animation
    private void animateTitle(boolean show) {
        // Cancelling the running pair first and starting each new animation from the view's
        // present translationY lets a reversal mid-flight continue from where the views are
        // instead of jumping.
        if (null != titleAnimator && titleAnimator.isRunning()) {
            titleAnimator.cancel();
        }
        if (null != listAnimator && listAnimator.isRunning()) {
            listAnimator.cancel();
        }

        // Shown: the title slides back to 0 and the list moves down by the size88 dimension;
        // hidden: the title moves up by its own height and the list returns to 0.
        if (show) {
            titleAnimator = ObjectAnimator.ofFloat(titleAboveLayout, "translationY",
                    titleAboveLayout.getTranslationY(), 0f);
            listAnimator = ObjectAnimator.ofFloat(contentListView, "translationY",
                    contentListView.getTranslationY(), getResources().getDimension(R.dimen.size88));
        } else {
            // 标题栏上滑时
            titleAnimator = ObjectAnimator.ofFloat(titleAboveLayout, "translationY",
                    titleAboveLayout.getTranslationY(), - titleAboveLayout.getHeight());
            listAnimator = ObjectAnimator.ofFloat(contentListView, "translationY",
                    contentListView.getTranslationY(), 0f);
        }
        titleAnimator.start();
        listAnimator.start();
    }

    // 加载文章数据
    private void loadArticles(String uid, String page) {
        // Tag 0 routes the parsed CommunityArticlePublicerData to case 0 of onRequestSuccess; the
        // page number travels as a string.
        RequestManager.getInstance().request(0,"post","rpccommunity/usershome",
                RequestParameterFactory.getInstance().withUserPage(uid,page), new CommunityArticlePublicerDataParser(),this);
    }

    //加载视频数据
    private void loadVideos(String uid, String page) {
        // Tag 1 routes the parsed video data to case 1; the parameters come from a separate
        // factory method from the article request.
        RequestManager.getInstance().request(1,"post","rpccommunity/usershome_vediolist",
                RequestParameterFactory.getInstance().withUserPageC(uid,page), new CommunityArticlePublicerVideoDataParser(),this);
    }


    //加载直播数据
    private void loadLives(String uid, String page) {
        // Tag 2 routes the parsed LiveVideoData to case 2, and the member id goes out through the
        // suid-based parameter builder.
        RequestManager.getInstance().request(2,"post","rpcvideo/talent_liveshow_list",
                RequestParameterFactory.getInstance().withSuidPage(uid,page), new LiveVideoListParser(),this);
    }

    // 加载活动数据
    private void loadActivities(String uid, String page) {
        // Tag 3 routes the parsed activity data to case 3.
        RequestManager.getInstance().request(3,"post",
                "rpccommunity/userhome_activity",RequestParameterFactory.getInstance().withUserPageD(uid,page)
                ,new CommunityArticlePublicerActivityParser(),this);
    }
    /**
     * Shown for all four tagged loads; every success branch, onRequestError, onStop and the
     * no-more-pages handler hide it again, while follow and unfollow use their own listeners and
     * never show it.
     */
    @Override
    public void onRequestStart(int what) {
        LoadingDialog.show();
    }

    /**
     * 万 单位
     */

    public String formatTenThousand(int content_num){
        String dot_num;
        // The whole part and the first decimal digit come from the same sum. For 12345,
        // (12345+999)/10000 is 1 in integer division and (12345+999)/10000d is 1.3344, so the
        // result is "1.3". Callers only pass values above 10000 and append "万" themselves.
        int num_fen = (content_num+999)/10000;
        // Both values use the same int sum, which wraps negative for inputs within 999 of
        // Integer.MAX_VALUE.
        double num_wan = (content_num+999)/10000d;
        Logger.logError("num_wan---1",""+num_wan);

        // For any int input the quotient stays far below the size at which Double.toString
        // switches to exponent form, so the text always has a fraction part: 29001 gives
        // 30000/10000d = 3.0, split[1] is "0" and the result is "3.0".
        String[] split = String.valueOf(num_wan).split("\\.");
        dot_num = split[1];
        Logger.logError("dot_num---2",dot_num);
        Logger.logError("dot_num---3",dot_num.substring(0,1));

        // Only the first fraction digit is kept, with no rounding: 19999 becomes 20998, so 2.0998
        // gives "2.0"; and 10001 becomes 11000, which gives "1.1".
        return num_fen + "." + dot_num.substring(0,1);

    }
    /**
     * Dispatches on the tag set by the four loaders; each branch stores its tab's next page and
     * list and, where it applies, switches between the rows and the empty layout, and every branch
     * ends by hiding the loading dialog and completing the refresh.
     */
    @Override
    public void onRequestSuccess(int what, int responseCode, Result<?> result) {
        switch (what){
            case 0:
                CommunityArticlePublicerData publicerData = (CommunityArticlePublicerData) result.getData();

                // A null article payload leaves the header, the next page and the empty layout as
                // they were, unlike the other three tags, which show the empty layout.
                if (publicerData != null) {
                    nextArticlePage = publicerData.getNext_page();              //下个页面的page

                    articleList = publicerData.getList();                      //列表对象
                    // The header is rebound from every article response, whatever tab is current,
                    // so each article pull-up page redraws the whole header as well.
                    user_info = publicerData.getUser_info();                   //头部信息的对象

                    //关注状态 1已关注
                    if(user_info.getIs_fans() == 1){
                        followButtonBelow.setText("已关注");
                        followButtonAbove.setText("已关注");
                    }else{
                        followButtonBelow.setText("+ 关注");
                        followButtonAbove.setText("+ 关注");
                    }

                    //是否为自己
                    if (user_info.getIs_self() == 1){
                        followButtonAbove.setVisibility(View.GONE);
                        followButtonBelow.setVisibility(View.GONE);
                        publishButtonAbove.setVisibility(View.VISIBLE);
                        publishButtonBelow.setVisibility(View.VISIBLE);
                    }else {
                        followButtonAbove.setVisibility(View.VISIBLE);
                        followButtonBelow.setVisibility(View.VISIBLE);
                        publishButtonAbove.setVisibility(View.GONE);
                        publishButtonBelow.setVisibility(View.GONE);
                    }

                    setLevelIcon(user_info.getRank_id());

                    String avatar = user_info.getAvatar();              //头像
                    // The blurred backdrop and the circular avatar below are both loaded from this
                    // one URL.
                    headerBlurImage.setBlurImageByUrl(avatar);
                    String username = user_info.getUsername();      //账号

                    String nickname = user_info.getNickname();
                    String user_describe = user_info.getUser_describe();    //用户描述
                    // The fans count arrives as a string, and a value that is not a plain integer
                    // makes parseInt throw NumberFormatException here.
                    fans_count = Integer.parseInt(user_info.getFans_count());
                    int liked_count = user_info.getLiked_count();
                    int collection_count = user_info.getCollection_count();
                    String sex = user_info.getSex();



                    // Counts above 10000 are shortened with formatTenThousand plus 万; exactly
                    // 10000 still prints in full, and the same threshold is used after follow and
                    // unfollow.
                    if(fans_count > 10000){
                        String s = formatTenThousand(fans_count);
                        fansCountView.setText(s+ "万");
                    }else {
                        fansCountView.setText(String.valueOf(fans_count));
                    }
                    if(collection_count > 10000){
                        String s = formatTenThousand(collection_count);
                        collectCountView.setText(s+ "万");
                    }else {
                        collectCountView.setText(String.valueOf(collection_count));
                    }
                    if(liked_count > 10000){
                        String s = formatTenThousand(liked_count);
                        likedCountView.setText(s + "万");
                    }else {
                        likedCountView.setText(String.valueOf(liked_count));
                    }

                    titleNameBelow.setText(nickname);
                    nicknameHeadView.setText(nickname);

                    // An empty or null description hides the header text; the placeholder is set
                    // but stays hidden, and the description dialog shows its own placeholder.
                    if (TextUtils.isEmpty(user_describe)) {
                        descView.setVisibility(View.GONE);
                        descView.setText("该发布者暂无任何说明");
                    } else {
                        descView.setVisibility(View.VISIBLE);
                        descView.setText(user_describe);
                    }
                    // "2" picks the woman icon; any other value, null included, picks the man
                    // icon.
                    if ("2".equals(sex)) {
                        sexIcon.setImageResource(R.mipmap.community_woman_icon);
                    } else {
                        sexIcon.setImageResource(R.mipmap.community_man_icon);
                    }

                    ImageLoader.getInstance().displayImage(avatar, avatarView);

                    // Rows are handed over only while the article tab is still current, so an
                    // article response that lands after a switch to another tab updates the header
                    // and next page but not the list.
                    if (articleList != null && articleList.size() > 0 && "1".equals(currentTabType)) {
                        if(isRefreshing){
                            contentAdapter.setMixedData(articleList,null,null,null,isTabSwitched,currentTabType);
                        }else {
                            contentAdapter.setMixedData(articleList, null, null, null, isTabSwitched, currentTabType);
                        }
                        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        emptyLayout.setVisibility(View.INVISIBLE);
                    } else if ("1".equals(currentTabType)) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                }
                LoadingDialog.hide();
                refreshListView.onRefreshComplete();
                break;
            case 1:
                CommunityArticlePublicerVideoData communityArticlePublicerVideoData = (CommunityArticlePublicerVideoData) result.getData();
                if(communityArticlePublicerVideoData != null){
                    // The next-page string is replaced even when the returned list is empty.
                    nextVideoPage = communityArticlePublicerVideoData.getNext_page();
                    videoList = communityArticlePublicerVideoData.getList();
                    // This branch does not look at currentTabType; a null payload or an empty list
                    // shows the empty layout and turns pulling off.
                    if (videoList != null && videoList.size() > 0) {
                        if(isRefreshing){
                            contentAdapter.setMixedData(null,videoList,null,null,isTabSwitched,currentTabType);
                        }else {
                            contentAdapter.setMixedData(null, videoList, null, null, isTabSwitched, currentTabType);
                        }
                        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        emptyLayout.setVisibility(View.INVISIBLE);
                    } else {
                        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                }else {
                    refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                LoadingDialog.hide();
                refreshListView.onRefreshComplete();
                break;
            case 2:
                LiveVideoData liveVideoData = (LiveVideoData) result.getData();
                if (liveVideoData != null) {

                    nextLivePage = liveVideoData.getNext_page();
                    liveList = liveVideoData.getList();
                    // Same handling as the video case, for the live-show list under tag 2.
                    if (liveList != null && liveList.size() > 0) {
                        if(isRefreshing){
                            contentAdapter.setMixedData(null, null, liveList, null, isTabSwitched, currentTabType);
                            contentAdapter.setMixedData(null, null, liveList, null, isTabSwitched, currentTabType);
                        }else{
                            contentAdapter.setMixedData(null, null, liveList, null, isTabSwitched, currentTabType);
                        }
                        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        emptyLayout.setVisibility(View.INVISIBLE);
                    } else {
                        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                } else {

                    refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                LoadingDialog.hide();
                refreshListView.onRefreshComplete();
                break;
            case 3:
                CommunityArticlePublicerActivityData publicerActivityData = (CommunityArticlePublicerActivityData) result.getData();
                if(publicerActivityData != null){
                    nextActivityPage = publicerActivityData.getNext_page();
                    activityList = publicerActivityData.getList();
                    // Same handling as the video case, for the activity list under tag 3.
                    if (activityList != null && activityList.size() > 0) {
                        if(isRefreshing){
                            contentAdapter.setMixedData(null, null, null, activityList, isTabSwitched, currentTabType);
                        }else{
                            contentAdapter.setMixedData(null, null, null, activityList, isTabSwitched, currentTabType);
                        }

                        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        emptyLayout.setVisibility(View.INVISIBLE);
                    } else {
                        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }else{
                    refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                LoadingDialog.hide();
                refreshListView.onRefreshComplete();
                break;
        }
    }

    //等级图标
    private void setLevelIcon(String rank_id) {
        // "01" through "12" each pick one level image; the checks are independent and at most one
        // matches, so any other value, null included, leaves the previous background in place.
        if("01".equals(rank_id)){
            levelIcon.setBackgroundResource(R.mipmap.user_level_01);
        }
        if("02".equals(rank_id)){
            levelIcon.setBackgroundResource(R.mipmap.user_level_02);
        }
        if("03".equals(rank_id)){
            levelIcon.setBackgroundResource(R.mipmap.user_level_03);
        }
        if("04".equals(rank_id)){
            levelIcon.setBackgroundResource(R.mipmap.user_level_04);
        }
        if("05".equals(rank_id)){
            levelIcon.setBackgroundResource(R.mipmap.user_level_05);
        }
        if("06".equals(rank_id)){
            levelIcon.setBackgroundResource(R.mipmap.user_level_06);
        }
        if("07".equals(rank_id)){
            levelIcon.setBackgroundResource(R.mipmap.user_level_07);
        }
        if("08".equals(rank_id)){
            levelIcon.setBackgroundResource(R.mipmap.user_level_08);
        }
        if("09".equals(rank_id)){
            levelIcon.setBackgroundResource(R.mipmap.user_level_09);
        }
        if("10".equals(rank_id)){
            levelIcon.setBackgroundResource(R.mipmap.user_level_10);
        }if("11".equals(rank_id)){
            levelIcon.setBackgroundResource(R.mipmap.user_level_11);
        }if("12".equals(rank_id)){
            levelIcon.setBackgroundResource(R.mipmap.user_level_12);
        }
    }

    @Override
    public void onRequestError(int what, Throwable error) {
        // An error hides the loading dialog and completes the refresh; lists, next pages and pull
        // mode are left as they were.
        LoadingDialog.hide();
        refreshListView.onRefreshComplete();
    }

    /**
     * The loading dialog is hidden here so it is not left showing after the screen stops while a
     * request is still in flight.
     */
    @Override
    public void onStop() {
        super.onStop();
        LoadingDialog.hide();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * The fade is computed only while the row at adapter index 1 is the top visible row; in that
     * case the list's first child is that row.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if(firstVisibleItem == 1){
            View visibleViewAtPosition = view.getChildAt(0);
            if (visibleViewAtPosition != null){
                // headerTop is how far that row has scrolled above the list top; a value outside 0
                // to its height returns early and leaves the alphas from the previous event.
                int headerTop = - visibleViewAtPosition.getTop();
                headerHeight = visibleViewAtPosition.getHeight();
                if (headerTop > headerHeight || headerTop <0){
                    return;
                }else{
                    // For a 400 px row with top at -100, headerTop is 100 and abovePercent is
                    // 0.25, so the upper background alpha is (int)191.25 = 191 and the lower one
                    // (int)63.75 = 63.
                    float abovePercent = (float) headerTop / headerHeight;

                    titleAboveLayout.setVisibility(View.VISIBLE);
                    titleBelowLayout.setVisibility(View.VISIBLE);
                    // These alpha values run 0–255, and view alphas run 0–1. The upper bar fades out
                    // as the lower bar fades in, and their two alphas always add up to about 255.
                    titleAboveLayout.getBackground().setAlpha((int) (255 - 255 * abovePercent));    //上浮标题背景透明度
                    backLayout.setAlpha(1 - abovePercent);                       //返回键按钮透明度
                    followButtonAbove.setTextColor(ColorUtils.setAlphaComponent(Color.WHITE, (int) (255 - 255 * abovePercent))); //关注字体颜色
                    titleBelowLayout.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, (int) (255 * abovePercent)));  //标题颜色

                    titleNameBelow.setTextColor(ColorUtils.setAlphaComponent(getResources().getColor(R.color.textview_third), (int) (255 * abovePercent)));// 标题字体颜色
                    followButtonBelow.setTextColor(ColorUtils.setAlphaComponent(Color.BLACK, (int) (255 * abovePercent)));  //关注颜色

                    backLayout.invalidate();
                    backLayout.invalidate();
                    titleBelowLayout.invalidate();
                    titleAboveLayout.invalidate();
                    Logger.logError("onScroll","-----"+headerTop+"-----"+headerHeight);

                }
            }


        }else if(firstVisibleItem>1){
           // Once later rows are on top, the upper bar is gone and the lower bar's background is
           // fully opaque white.
           titleAboveLayout.setVisibility(View.GONE);
            titleBelowLayout.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, 255));
            //标题颜色
        }else {
            // At index 0 the lower bar is hidden and both bars get transparent backgrounds.
            titleBelowLayout.setVisibility(View.GONE);
            // setBackgroundColor replaces the upper bar's background with a transparent color
            // drawable, and the fade at index 1 then changes that drawable's alpha through
            // getBackground().
            titleAboveLayout.setBackgroundColor(ColorUtils.setAlphaComponent(Color.argb(0, 255, 255, 255), 0));
            titleBelowLayout.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, 0));  //标题颜色
        }

    }

    /**
     * Handles every click listener set in onCreate; the upper follow button forwards to the lower
     * one, so both reach onFollowClick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_back:
                // 返回
                this.finish();
                break;
            case R.id.civ_header_publicer_header:               //点击头像
                // The dialog reads user_info, so taps before the first article response do
                // nothing.
                if(user_info != null){
                    showDescDialog();
                }

                break;
            case R.id.ll_fans_publicer_head:
                // The fans screen gets the member id under the "id" key, not "user_id".
                Intent intent = new Intent(this, UserFansActivity.class);
                intent.putExtra("id",user_id);
                startActivity(intent);
                break;
            // Each tab click sets the type and the switch flag, styles the chosen tab orange with
            // the underline and the other three white with no background, clears that tab's old
            // list, requests page 1 and hands the adapter four null lists with the new type.
            case R.id.tv_publisher_article:                     //切换到文章
                currentTabType = "1";
                isTabSwitched = true;
                articleTab.setBackgroundResource(R.mipmap.underline_ffaa00);
                articleTab.setTextColor(getResources().getColor(R.color.textview_orange));

                videoTab.setTextColor(getResources().getColor(R.color.white));
                videoTab.setBackgroundResource(0);
                liveTab.setTextColor(getResources().getColor(R.color.white));
                liveTab.setBackgroundResource(0);
                activityTab.setTextColor(getResources().getColor(R.color.white));
                activityTab.setBackgroundResource(0);
                // Clearing empties the list last received for this tab; the next-page string is
                // not reset here and is replaced when the page-1 response arrives.
                if (articleList != null) {
                    articleList.clear();
                }
                loadArticles(user_id, "1");
                contentAdapter.setMixedData(null, null, null, null, isTabSwitched, currentTabType);
                break;
            case R.id.tv_publisher_video:                       //切换到视频
                currentTabType = "2";
                isTabSwitched = true;
                videoTab.setBackgroundResource(R.mipmap.underline_ffaa00);
                videoTab.setTextColor(getResources().getColor(R.color.textview_orange));
                articleTab.setTextColor(getResources().getColor(R.color.white));
                articleTab.setBackgroundResource(0);
                liveTab.setTextColor(getResources().getColor(R.color.white));
                liveTab.setBackgroundResource(0);
                activityTab.setTextColor(getResources().getColor(R.color.white));
                activityTab.setBackgroundResource(0);
                if (videoList != null) {
                    videoList.clear();
                }
                loadVideos(user_id, "1");
                contentAdapter.setMixedData(null, null, null, null, isTabSwitched, currentTabType);
                break;
            case R.id.tv_publisher_live:                       //切换到直播
                currentTabType = "3";
                isTabSwitched = true;
                liveTab.setBackgroundResource(R.mipmap.underline_ffaa00);
                liveTab.setTextColor(getResources().getColor(R.color.textview_orange));
                articleTab.setTextColor(getResources().getColor(R.color.white));
                articleTab.setBackgroundResource(0);
                videoTab.setTextColor(getResources().getColor(R.color.white));
                videoTab.setBackgroundResource(0);
                activityTab.setTextColor(getResources().getColor(R.color.white));
                activityTab.setBackgroundResource(0);
                if (liveList != null) {
                    liveList.clear();
                }
                loadLives(user_id, "1");
                contentAdapter.setMixedData(null, null, null, null, isTabSwitched, currentTabType);
                break;
            case R.id.tv_publisher_activity:                     //切换到活动
                currentTabType = "4";
                isTabSwitched = true;
                activityTab.setBackgroundResource(R.mipmap.underline_ffaa00);
                activityTab.setTextColor(getResources().getColor(R.color.textview_orange));
                articleTab.setTextColor(getResources().getColor(R.color.white));
                articleTab.setBackgroundResource(0);
                videoTab.setTextColor(getResources().getColor(R.color.white));
                videoTab.setBackgroundResource(0);
                liveTab.setTextColor(getResources().getColor(R.color.white));
                liveTab.setBackgroundResource(0);
                if (activityList != null) {
                    activityList.clear();
                }
                loadActivities(user_id, "1");
                contentAdapter.setMixedData(null, null, null, null, isTabSwitched, currentTabType);
                break;

            case R.id.iv_back_article_publicer_below:          //下浮标题的返回
                this.finish();

                break;
            case R.id.tv_follow_article_publicer_below:    //下浮标题的关注
                onFollowClick();
                break;
            case R.id.iv_publicer_article_below:
                Intent publishIntent2 = new Intent(this,CommunityPublishActivity.class);
                startActivity(publishIntent2);
                break;
            case R.id.tv_follow_article_publicer_above:    //上浮标题的关注
                // Performing a click on the lower button sends this through the same onFollowClick
                // path.
                followButtonBelow.performClick();
                break;
            case R.id.iv_publicer_article_above:
                Intent publishIntent = new Intent(this,CommunityPublishActivity.class);
                startActivity(publishIntent);
                break;
        }
    }


    /**
     * The login check decides between toggling the follow state and sending the user to a login
     * screen; a logged-in user with no user_info yet gets neither.
     */
    private void onFollowClick() {
        LoginChecker.check(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean islogin) {
                if (islogin) {
                    if (user_info != null) {
                        int is_fans = user_info.getIs_fans();
                        // is_fans 1 means already following, so the click unfollows; any other
                        // value follows.
                        if (1 == is_fans) {
                            unfollowUser(user_info);
                        } else {
                            followUser(user_info);
                        }
                    }
                } else {
                    LoadingDialogUtil.showToast(CommunityArticlePublicerActivity.this, "请先登录");
                    // is_fast_login counts as true when the preference was never written, so the
                    // fast login screen is the default.
                    if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true)) {
                        Intent intent = new Intent(CommunityArticlePublicerActivity.this, FastLoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CommunityArticlePublicerActivity.this, AccountPasswordLoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Success needs the result code "ok"; it then sets is_fans to 1 on the field user_info,
     * relabels both buttons and adds one to fans_count, and an error callback shows nothing.
     */
    private void followUser(final CommunityArticlePublicerData.UserInfoBean user_info) {
        if (user_info != null) {
            RequestApi.addFans(user_info.getUser_id(), new RequestListener() {
                @Override
                public void onRequestStart(int what) {

                }

                @Override
                public void onRequestSuccess(int what, int responseCode, Result<?> result) {
                    if ("ok".equals(result.getResult_code())) {
                        LoadingDialogUtil.showToast(CommunityArticlePublicerActivity.this, "添加关注成功");
                        CommunityArticlePublicerActivity.this.user_info.setIs_fans(1);
                        followButtonBelow.setText("已关注");
                        followButtonAbove.setText("已关注");
                        // Following at 10000 fans gives 10001, which passes the threshold and
                        // shows "1.1万" by the rounding in formatTenThousand.
                        fans_count = fans_count + 1;
                        if( fans_count > 10000){
                            String str = formatTenThousand(fans_count);
                            fansCountView.setText(str+"万");
                        }else {
                            fansCountView.setText(String.valueOf(fans_count));
                        }
                    } else {
                        LoadingDialogUtil.showToast(CommunityArticlePublicerActivity.this, "添加关注失败");
                    }
                }

                @Override
                public void onRequestError(int what, Throwable error) {

                }
            });

        }
    }

    /**
     * Mirrors followUser: an "ok" result sets is_fans to 0, restores the follow label and takes
     * one from fans_count, and an error callback shows nothing.
     */
    private void unfollowUser(final CommunityArticlePublicerData.UserInfoBean user_info) {
        if (user_info != null) {
            RequestApi.deleteFans(user_info.getUser_id(), new RequestListener() {
                @Override
                public void onRequestStart(int what) {
                }

                @Override
                public void onRequestSuccess(int what, int responseCode, Result<?> result) {
                    if ("ok".equals(result.getResult_code())) {
                        LoadingDialogUtil.showToast(CommunityArticlePublicerActivity.this, "取消关注成功");
                        CommunityArticlePublicerActivity.this.user_info.setIs_fans(0);
                        followButtonBelow.setText("+ 关注");
                        followButtonAbove.setText("+ 关注");
                        // Unfollowing at 10001 fans gives 10000, which is not above the threshold,
                        // so the full number is shown.
                        fans_count = fans_count - 1;
                        if(fans_count > 10000){
                            fansCountView.setText(formatTenThousand(fans_count)+"万");
                        }else {
                            fansCountView.setText(String.valueOf(fans_count));
                        }
                    } else {
                        LoadingDialogUtil.showToast(CommunityArticlePublicerActivity.this, "取消关注失败");
                    }
                }

                @Override
                public void onRequestError(int what, Throwable error) {

                }
            });

        }
    }


    /**
     * One inflated view and one Dialog are reused across calls; each call rebinds the title,
     * description and blurred avatar from the current user_info, sets the content view and window
     * layout again, and shows the dialog only if it is not already showing.
     */
    private void showDescDialog() {
        if (null == descDialogView) {
            descDialogView = View.inflate(this, R.layout.dailog_activity_publicer_home_des, null);
        }
        TextView descText = (TextView) descDialogView.findViewById(R.id.tv_publicer_des);
        TextView honorTxt = (TextView) descDialogView.findViewById(R.id.tv_publicer_honor);
        descBlurImage = (BlurImageView) descDialogView.findViewById(R.id.biv_publicer_header_des);
        descBlurImage.setBlurFactor(10);

        String header = user_info.getAvatar();
        String des = user_info.getUser_describe();
        String honor = user_info.getTitle_rank();

        descBlurImage.setBlurImageByUrl(header);

        // Empty or null title and description each fall back to their own placeholder text.
        if (TextUtils.isEmpty(honor)) {
            honorTxt.setText("该发布者暂无任何头衔");
        } else {
            honorTxt.setText(honor);
        }

        if (TextUtils.isEmpty(des)) {
            descText.setText("该发布者暂无任何说明");
        } else {
            descText.setText(des);
        }

        ImageView colseImg = (ImageView) descDialogView.findViewById(R.id.iv_bottom_close);
        // The close button's listener is set again on every call and dismisses the shared dialog.
        colseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != descDialog) {
                    descDialog.dismiss();
                }
            }
        });

        if (null == descDialog) {
            descDialog = new Dialog(this, R.style.StyleLogoutDialog);
        }
        descDialog.setContentView(descDialogView);

        // Full width and content height, pinned to the bottom of the screen.
        Window dialogWindow = descDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        if (!descDialog.isShowing()) {
            descDialog.show();
        }
    }
}
