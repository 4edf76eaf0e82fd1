/*
 * Shows one community goods article, its liked users and its paged comments in a single
 * pull-to-refresh list, and lets the user like, collect, share, report and comment. initData reads
 * the article id from the launching intent and starts three separate requests, and each callback
 * feeds its own part of the shared GoodsDetailAdapter. Once loaded, goodsDetail is the state that
 * the like, collect, report, share and comment actions read, and most of them do nothing while it
 * is still null. nextPage is the comment paging cursor shared by pull-up loading, pull-down
 * refresh and comment sending. Actions that need an account go through LoginChecker and, when
 * logged out, open one of two login screens chosen by a stored preference.
 */
package com.telveno.android.presenter.activity.community;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.Logger;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.customview.CommonDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommunityGoodsDetailCommentsListData;
import com.telveno.android.data.community.CommunityGoodsDetailData;
import com.telveno.android.data.community.CommunityGoodsDetailLikedListData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.viewadapter.community.GoodsDetailAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 社区商品文章详情页面
 */
public class CommunityGoodsDetailActicity extends BaseActivity {

    /**
     * Intent extra key for the article id; initData reads it again on every refresh.
     */
    public static String GOODS_ARTICLE_ID = "goodsarticleid";
    /**
     * Intent extra that, when true, pins the list to its bottom so the comments are in view.
     */
    public static final String IS_COMMENTS_EXTRA = "isComments";

    @Bind(R.id.iv_back_goods_detail)
    ImageView ivBack;
    @Bind(R.id.civ_goods_detail)
    CircleImageView circleImg;
    @Bind(R.id.tv_title_goods_detail)
    TextView mTvTitle;
    @Bind(R.id.iv_more_goods_detail)
    ImageView ivMore;
    @Bind(R.id.plv_goods_detail)
    PullToRefreshListView mPLv;
    @Bind(R.id.tv_goods_detail_content)
    TextView tvArticle;

    @Bind(R.id.iv_goodsdetail_liked)
    ImageView mIvLiked;
    @Bind(R.id.iv_goodsdetail_collect)
    ImageView mIvCollect;
    @Bind(R.id.iv_goodsdetail_share)
    ImageView ivShare;

    /**
     * Receives the detail, the liked list and the comments, each from its own request callback.
     */
    private GoodsDetailAdapter adapter;
    /**
     * Created on first use and then reused; only its content view is replaced on each show.
     */
    private CommonDialog reportDialog;
    private CommonDialog reportReasonDialog;
    private String goodsArticleId;
    private CommunityGoodsDetailData goodsDetail;
    /**
     * Page number that the next loadComments sends. "1" makes the response replace the list, and
     * the empty string means the server reported no next page.
     */
    private String nextPage = "1";
    private CommunityGoodsDetailLikedListData likedList;
    /**
     * Read from IS_COMMENTS_EXTRA in initData; it only decides whether transcript mode is set.
     */
    private boolean commentsMode = false;

    /**
     * 下面是评论相关
     */
    private Dialog replyDialog;
    /**
     * Created together with replyDialog and kept with it, because the dialog is built only once.
     */
    private EditText replyEdit;
    private TextView sendView;

    /**
     * Set by showCommentDialog and read by sendComment when the comment is posted.
     */
    private String parentCommentId = ""; // 父节点ID, 无父节点时为空字符串

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and initView must create the adapter
        // before initData's callbacks write to it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_goods_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        circleImg.setVisibility(View.GONE);
        // BOTH turns on pull-down to refresh and pull-up to load more comments.
        mPLv.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshUtil.setup(mPLv);
        adapter = new GoodsDetailAdapter(this);
        mPLv.setAdapter(adapter);
        mPLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
                // Re-enables both pull directions, then initData reloads the detail, the liked
                // list and the first comment page.
                mPLv.setMode(PullToRefreshBase.Mode.BOTH);
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
                // For example, after a first load where the server returned next_page "2", a
                // pull-up loads page 2. An empty next_page, or a nextPage still at "1", only shows
                // the no-more-data state.
                if("1".equals(nextPage) || "".equals(nextPage)){
                    PullToRefreshUtil.showNoMoreData(mPLv);
                }else{
                    loadComments();
                }
            }
        });
        mPLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll callback, so the avatar follows the list position
                // continuously.
                toggleHeaderVisibility();
            }
        });
    }


    /**
     * 列表滚动超过第二项时显示头像，否则隐藏
     */
    private void toggleHeaderVisibility() {
        // Positions 0 and 1 keep the avatar hidden, and position 2 or above shows it; for example,
        // scrolling until item 2 is at the top shows it.
        int firstVisiblePosition = mPLv.getRefreshableView().getFirstVisiblePosition();
        if (firstVisiblePosition > 1) {
            circleImg.setVisibility(View.VISIBLE);
        } else {
            circleImg.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Reset before loadComments runs so its response replaces the list instead of appending to
        // it.
        nextPage = "1";
        // Hidden again by the detail or the comments callback, whichever finishes first.
        LoadingDialog.show();
        Intent intent = getIntent();
        goodsArticleId = intent.getStringExtra
                (GOODS_ARTICLE_ID);

        commentsMode = intent.getBooleanExtra(IS_COMMENTS_EXTRA, false);

        // The three requests run independently and may complete in any order; each one writes a
        // different part of the adapter.
        loadGoodsDetail();
        loadLikedList();
        loadComments();

        if (commentsMode) {
            // ALWAYS_SCROLL keeps the list scrolled to the newest rows as the adapter grows.
            mPLv.getRefreshableView().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        }
    }

    private void loadGoodsDetail() {
        RequestApi.goodsArticleDetail(goodsArticleId, "1", new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int status, Result<?> data) {
                // Only an "ok" result code updates the views; any other code leaves the previous
                // state in place.
                if ("ok".equals(data.getResult_code())) {
                    goodsDetail = (CommunityGoodsDetailData) data.getData();
                    if (goodsDetail != null) {
                        CommunityGoodsDetailData.PubliserBean publiser = goodsDetail.getPubliser();
                        if (publiser != null) {
                            ImageLoader.getInstance().displayImage(publiser.getUrl()
                                    , circleImg, DisplayOptions.displayOptionsBasic);

                            mTvTitle.setText(StringUtil.nullToEmpty(publiser.getNickname()
                            ));
                        }
                        adapter.setGoodsDetail(goodsDetail);
                        // The collect and like icons mirror their flags: "1" means selected, and
                        // any other value, including null turned into the empty string, means not
                        // selected.
                        String isCollect = StringUtil.nullToEmpty(goodsDetail.getIs_collect());
                        if (isCollect != null) {
                            if ("1".equals(isCollect)) {
                                mIvCollect.setSelected(true);
                            } else {
                                mIvCollect.setSelected(false);
                            }
                            if ("1".equals(goodsDetail.getIs_liked())) {
                                mIvLiked.setSelected(true);
                            } else {
                                mIvLiked.setSelected(false);
                            }
                        }
                    }
                }
                // Runs for every successful response, whatever its result code, so the refresh
                // indicator and the loading dialog always stop.
                mPLv.onRefreshComplete();
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {

                mPLv.onRefreshComplete();
                LoadingDialog.hide();
            }
        });
    }

    private void loadLikedList() {
        RequestApi.goodsArticleLikedList(goodsArticleId, "1", new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int status, Result<?> data) {
                // No result code is checked here; null data leaves the adapter's liked list
                // unchanged.
                likedList = (CommunityGoodsDetailLikedListData) data.getData();

                if (likedList != null) {
                    adapter.setLikedList(likedList);
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {

            }
        });
    }

    private void loadComments() {
        RequestApi.goodsArticleComments(goodsArticleId, nextPage, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int status, Result<?> data) {
                // The spinner and the refresh indicator stop before the result is examined, so
                // they also stop on failure codes.
                LoadingDialog.hide();
                mPLv.onRefreshComplete();
                if ("ok".equals(data.getResult_code())) {
                    CommunityGoodsDetailCommentsListData comments = (CommunityGoodsDetailCommentsListData) data.getData();
                    if (comments != null) {
                        boolean newData = false; //  是否是加载的新数据
                        // Only a request for page "1" counts as new data, which makes the adapter
                        // replace its comments; later pages are added to them.
                        if ("1".equals(nextPage)) {
                            newData = true;
                        }
                        Logger.logInfo("tester", newData + "    " + nextPage);
                        // The server's next page becomes the cursor, and null turns into "", which
                        // stops further pull-ups.
                        nextPage = StringUtil.nullToEmpty(comments.getNext_page());
                        adapter.setComments(comments, newData);
                    }
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
                mPLv.onRefreshComplete();
            }
        });
    }

    private void showReportDialog() {

        if (reportDialog == null) {

            reportDialog = new CommonDialog(this);
        }
        // A fresh view is inflated on every call, so the listeners below are bound to that new
        // view and not to an earlier one.
        final View view = View.inflate(this, R.layout.dialog_report_first, null);
        View report = view.findViewById(R.id.tv_article_detail_report);
        View cancle = view.findViewById(R.id.tv_article_detail_cancel);
        // 取消按钮
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                reportDialog.dismiss();
            }
        });
        // 举报按钮
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this dialog before the reason dialog opens in its place.
                reportDialog.dismiss();
                showReportReasonDialog();
            }
        });
        reportDialog.setContentView(view);
        reportDialog.show();
    }

    private String[] reportReasons;

    private void showReportReasonDialog() {

        if (reportReasonDialog == null) {

            reportReasonDialog = new CommonDialog(this);
        }
        final View view = View.inflate(this, R.layout.dialog_report_second, null);
        ListView reportList = (ListView) view.findViewById(R.id
                .lv_article_detail_report);
        // Rebuilt on each show; the list shows the reasons in this array order, so the clicked
        // index selects the matching reason.
        reportReasons = new String[]{"欺诈", "色情", "谣言", "抄袭", "侵权", "恶意营销", "反动政治", "人身攻击"};
        ListAdapter listAdapter = new ArrayAdapter(this, R.layout.item_simple_list, reportReasons);
        reportList.setAdapter(listAdapter);
        View cancleView = view.findViewById(R.id.tv_article_detail_cancel);
        cancleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportReasonDialog.dismiss();
            }
        });
        reportList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View views, int i, long l) {

                reportReasonDialog.dismiss();
                // Sends the reason text itself, not its index.
                reportArticle(reportReasons[i]);
            }
        });
        reportReasonDialog.setContentView(view);
        reportReasonDialog.show();
    }

    private void reportArticle(final String reportReason) {

        // Reporting needs a login. When logged in but the detail is not yet loaded, nothing is
        // sent.
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLogin) {
                if (isLogin) {
                    if (goodsDetail == null) {
                        return;
                    }

                    RequestApi.addReport(goodsDetail.getGid(), reportReason, new RequestListener() {
                        @Override
                        public void onRequestStart(int requestCode) {
                        }

                        @Override
                        public void onRequestSuccess(int requestCode, int status, Result<?> data) {
                            // The server's message is shown whether or not the result code is
                            // "ok".
                            if ("ok".equals(data.getResult_code())) {
                                LoadingDialogUtil.showToast(CommunityGoodsDetailActicity.this
                                        , StringUtil.nullToEmpty(data.getResult_msg()));
                            } else {
                                LoadingDialogUtil.showToast(CommunityGoodsDetailActicity.this
                                        , StringUtil.nullToEmpty(data.getResult_msg()));
                            }
                        }

                        @Override
                        public void onRequestError(int requestCode, Throwable error) {
                            LoadingDialogUtil.showToast(CommunityGoodsDetailActicity.this, "投诉失败");
                        }
                    });
                } else {
                    LoadingDialogUtil.showToast(CommunityGoodsDetailActicity.this, "请先登录");
                    // The "is_fast_login" preference defaults to true when unset, which opens
                    // FastLoginActivity; false opens AccountPasswordLoginActivity.
                    if (PrefUtil.getBoolean(FifthAveApplication.getContext()
                            , "is_fast_login", true)) {
                        Intent intent = new Intent(CommunityGoodsDetailActicity.this, FastLoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CommunityGoodsDetailActicity.this, AccountPasswordLoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void checkLoginThenCollect() {

        // Collecting needs a login; collectGoods runs only in the logged-in branch.
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLogin) {
                if (isLogin) {
                    collectGoods();
                } else {
                    LoadingDialogUtil.showToast(CommunityGoodsDetailActicity.this, "请先登录");
                    if (PrefUtil.getBoolean(FifthAveApplication.getContext()
                            , "is_fast_login", true)) {
                        Intent intent = new Intent(CommunityGoodsDetailActicity.this, FastLoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CommunityGoodsDetailActicity.this, AccountPasswordLoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }


    private void collectGoods() {
        if (goodsDetail == null) {
            return;
        }

        // Sends only an add-collect request. On "ok" it selects the icon and sets is_collect to
        // "1" so goodsDetail matches the view. The server's message is shown for any result code.
        RequestApi.addGoodsArticleCollect(goodsDetail.getGid(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
            }

            @Override
            public void onRequestSuccess(int requestCode, int status, Result<?> data) {
                if ("ok".equals(data.getResult_code())) {
                    mIvCollect.setSelected(true);
                    goodsDetail.setIs_collect("1");

                }
                LoadingDialogUtil.showToast(CommunityGoodsDetailActicity.this
                        , StringUtil.nullToEmpty(data.getResult_msg()));
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialogUtil.showToast(CommunityGoodsDetailActicity.this
                        , "收藏失败");
            }
        });
    }

    @OnClick({R.id.iv_back_goods_detail, R.id.iv_more_goods_detail, R.id.tv_goods_detail_content,
            R.id.iv_goodsdetail_liked, R.id.iv_goodsdetail_collect, R.id.iv_goodsdetail_share})
    public void onClick(View view) {

        // Each id listed in @OnClick is routed here by the view binder, so every clickable view
        // needs a case here.
        switch (view.getId()) {
            case R.id.iv_back_goods_detail:
                finish();
                break;
            case R.id.iv_more_goods_detail:
                showReportDialog();
                break;
            case R.id.tv_goods_detail_content:
                // An empty parent id makes the new comment a top-level one; the input dialog opens
                // only after the login check.
                showCommentDialog("");
                // 滚动到最后一条评论
                mPLv.getRefreshableView().setSelection(adapter.getCount() - 1);
                break;
            case R.id.iv_goodsdetail_liked:
                onLikeClick();
                break;
            case R.id.iv_goodsdetail_collect:
                checkLoginThenCollect();
                break;
            case R.id.iv_goodsdetail_share:
                // Sharing does nothing until the detail has loaded, because the title, image and
                // link all come from goodsDetail.
                if (goodsDetail != null) {
                    ShareDialog.showShareDialogWithoutDescription(CommunityGoodsDetailActicity.this,
                            goodsDetail.getTitle(),
                            goodsDetail.getShare_image(),
                            goodsDetail.getShare_url());
                }
                break;
        }
    }

    /**
     * Toggles the like: if is_liked is "1" the like is cancelled, otherwise one is added. Both
     * paths need a login and a loaded detail.
     */
    public void onLikeClick() {
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLogin) {
                if (isLogin) {
                    if (goodsDetail == null) {
                        return;
                    }
                    if ("1".equals(goodsDetail.getIs_liked())) {
                        cancelLike();
                    } else {
                        addLike();
                    }
                } else {
                    LoadingDialogUtil.showToast(CommunityGoodsDetailActicity.this,
                            "请先登录");
                    if (PrefUtil.getBoolean(FifthAveApplication.getContext()
                            , "is_fast_login", true)) {
                        Intent intent = new Intent(CommunityGoodsDetailActicity.this,
                                FastLoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CommunityGoodsDetailActicity.this,
                                AccountPasswordLoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void addLike() {
        // Relies on onLikeClick having checked that goodsDetail is not null.
        RequestApi.goodsArticleAddLiked(goodsDetail.getGid(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int status, Result<?> data) {
                if ("ok".equals(data.getResult_code())) {
                    Animation animation = AnimationUtils.loadAnimation(CommunityGoodsDetailActicity.this, R.anim.anim_zan);
                    mIvLiked.startAnimation(animation);
                    LoadingDialogUtil.showToast(CommunityGoodsDetailActicity.this
                            , "添加点赞成功");
                    // Updating the local flag makes the next tap cancel the like; the liked list
                    // is then reloaded so the liked users match the server.
                    goodsDetail.setIs_liked("1");

                    // 刷新点赞用户列表
                    loadLikedList();
                    setLikedState(true);
                } else {
                    LoadingDialogUtil.showToast(CommunityGoodsDetailActicity.this
                            , "添加点赞失败");
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialogUtil.showToast(CommunityGoodsDetailActicity.this
                        , "添加点赞失败");
            }
        });
    }

    private void cancelLike() {
        // Relies on the same non-null check in onLikeClick as addLike.
        RequestApi.goodsArticleDeleteLiked(goodsDetail.getGid(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int status, Result<?> data) {
                if ("ok".equals(data.getResult_code())) {
                    Animation animation = AnimationUtils.loadAnimation(CommunityGoodsDetailActicity.this, R.anim.anim_zan);
                    mIvLiked.startAnimation(animation);
                    LoadingDialogUtil.showToast(CommunityGoodsDetailActicity.this
                            , "取消点赞成功");
                    // Setting "0" makes the next tap add the like again.
                    goodsDetail.setIs_liked("0");
                    // 刷新点赞用户列表
                    loadLikedList();
                    setLikedState(false);
                }
                // Shown for every result code, so a successful cancel shows this server message as
                // well as the fixed one.
                LoadingDialogUtil.showToast(CommunityGoodsDetailActicity.this
                        , StringUtil.nullToEmpty(data.getResult_msg()));
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialogUtil.showToast(CommunityGoodsDetailActicity.this
                        , "取消点赞失败");
            }
        });
    }

    /**
     * Sets only the icon's selected state; the is_liked flag on goodsDetail is kept by the
     * callers.
     */
    public void setLikedState(boolean liked) {

        if (liked) {
            mIvLiked.setSelected(true);
        } else {
            mIvLiked.setSelected(false);
        }
    }

    /**
     * 点评论后显示评论输入框
     */
    public void showCommentDialog(String parentCommentId) {

        // Stored before the login check so that sendComment uses the parent chosen by the latest
        // call.
        this.parentCommentId = parentCommentId;
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLogin) {

                if (isLogin) {
                    // The dialog, its views and the send listener are built once and reused on
                    // later calls.
                    if (replyDialog == null) {

                        final View view = View.inflate(CommunityGoodsDetailActicity.this,
                                R.layout.dailog_activity_member_report_detail_comment, null);
                        replyEdit = (EditText) view.findViewById(R.id.et_reply);
                        sendView = (TextView) view.findViewById(R.id.tv_send);
                        replyDialog = new Dialog(CommunityGoodsDetailActicity.this
                                , R.style.StyleBotoomoutDialog);
                        replyDialog.setContentView(view);
                        Window window = replyDialog
                                .getWindow();
                        WindowManager.LayoutParams wl = window
                                .getAttributes();
                        // Full width, content height and bottom gravity make the dialog sit along
                        // the bottom edge of the screen.
                        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        wl.gravity = Gravity.BOTTOM;
                        replyDialog.setCanceledOnTouchOutside(true);
                        window.setAttributes(wl);
                        window.setWindowAnimations(R.style.dialogAnimation);
                        sendView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // An empty input is rejected with a toast, and nothing is sent.
                                String comment = replyEdit.getText().toString();
                                if(comment!=null&&comment.length()>0){
                                    // sendComment reads the text from replyEdit itself, so it must
                                    // run before setText clears the field.
                                    sendComment();
                                    replyEdit.setText("");
                                }else{
                                    LoadingDialogUtil.showToast(CommunityGoodsDetailActicity.this,
                                            "内容不能为空");
                                }

                                // The dialog closes whether or not a comment was sent.
                                replyDialog.dismiss();
                            }
                        });
                    }

                    // Set on every show, so focus and the soft keyboard come back each time the
                    // reused dialog reopens.
                    replyDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            replyEdit.setFocusable(true);
                            replyEdit.setFocusableInTouchMode(true);
                            replyEdit.requestFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.showSoftInput(replyEdit, 0);
                        }
                    });
                    replyDialog.show();
                } else {

                    LoadingDialogUtil.showToast(CommunityGoodsDetailActicity.this, "请先登录");
                    if (PrefUtil.getBoolean(FifthAveApplication.getContext()
                            , "is_fast_login", true)) {
                        Intent intent = new Intent(CommunityGoodsDetailActicity.this,
                                FastLoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CommunityGoodsDetailActicity.this,
                                AccountPasswordLoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });


    }

    /**
     * Returns without sending if the detail has not loaded, because the article id comes from
     * goodsDetail.
     */
    private void sendComment() {
        if (goodsDetail == null) {
            return;
        }
        // Captured before the click handler clears the field, so a failed send can put the text
        // back.
        final String content = replyEdit.getText().toString();
        RequestApi.addGoodsArticleComments(goodsDetail.getGid()
                , content
                , parentCommentId
                , new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int status, Result<?> data) {
                LoadingDialog.hide();
                if ("ok".equals(data.getResult_code())) {
                    // Reloading from page "1" replaces the comment list, which brings in the newly
                    // posted comment.
                    nextPage = "1";
                    loadComments();
                }
                LoadingDialogUtil.showToast(CommunityGoodsDetailActicity.this
                        , StringUtil.nullToEmpty(data.getResult_msg()));
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
                // Restores the text the user typed, so it can be sent again the next time the
                // dialog opens.
                replyEdit.setText(content);
                LoadingDialogUtil.showToast(CommunityGoodsDetailActicity.this
                        , "评论失败");
            }
        });
    }
}
