/*
 * Shows one community article: the publisher header, a pull-to-refresh list fed by an
 * ArticleDetailAdapter with the article, its likes, its comments and related articles, plus
 * actions to comment, like, collect, share and report. initData reads the article id from the
 * launching intent and issues four RequestApi calls, whose listeners push results into the adapter
 * and the action icons. Once loaded, articleDetail is the shared state that the comment, collect,
 * report and share paths read, and those paths send nothing while it is null. Related articles are
 * paged through the nextPage string, and login-gated actions pass through LoginChecker before any
 * request is made.
 */
package com.telveno.android.presenter.activity.community;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.customview.CommonDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.commodity.GoodsDetailArticleData;
import com.telveno.android.data.community.CommunityArticleCommentsListData;
import com.telveno.android.data.community.CommunityArticleDetailData;
import com.telveno.android.data.community.CommunityArticleLikedData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.member.LoginActivity;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.viewadapter.community.ArticleDetailAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ArticleDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the article id; initData reads it on every load, including pull-down
     * refreshes.
     */
    public static String ARTICLE_ID = "articleid";
    /**
     * Intent extra key; when true, initData puts the list in always-scroll transcript mode.
     */
    public static final String IS_COMMENTS_EXTRA = "isComments";
    @Bind(R.id.iv_back_article_detail)
    ImageView ivBack;
    @Bind(R.id.civ_article_detail)
    CircleImageView circleImg;
    @Bind(R.id.tv_title_article_detail)
    TextView mTvTitle;

    @Bind(R.id.iv_more_article_detail)
    ImageView ivMore;
    @Bind(R.id.plv_publisher_detail)
    PullToRefreshListView mPLv;
    @Bind(R.id.tv_article_detail_content)
    TextView tvArticle;
    @Bind(R.id.iv_articledetail_liked)
    ImageView mIvLiked;
    @Bind(R.id.iv_articledetail_collect)
    ImageView mIvCollect;
    @Bind(R.id.iv_articledetail_share)
    ImageView ivShare;


    private ArticleDetailAdapter adapter;
    private String articleId;
    private CommunityArticleDetailData articleDetail;
    private CommunityArticleLikedData articleLiked;
    private boolean isComments = false;
    /**
     * Page token for related articles. "1" means fetch the first page and, after a load, also
     * means there is no further page; otherwise the server's next_page value replaces it.
     */
    private String nextPage = "1";
    /**
     * Reply target sent with the next comment. showReplyDialog sets it before the login check, and
     * it defaults to "0".
     */
    private String replyToId = "0";

    /**
     * Built lazily on the first logged-in reply and reused afterwards, together with its input and
     * send views.
     */
    private Dialog replyDialog;
    private EditText commentEdit;
    private TextView sendView;

    /**
     * Both report dialogs are created once and reused, though each show inflates a fresh content
     * view.
     */
    private CommonDialog firstReportDialog;
    private CommonDialog secondReportDialog;
    private String[] reportReasons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        // Binding must come before initView, which touches circleImg and mPLv straight away.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // The avatar starts hidden; updateBackButtonVisibility shows it once the list scrolls past
        // its first two rows.
        circleImg.setVisibility(View.GONE);
        // BOTH enables pull-down to refresh and pull-up to load more.
        mPLv.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshUtil.setupPullToRefresh(mPLv);
        adapter = new ArticleDetailAdapter(this);
        mPLv.setAdapter(adapter);
        mPLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Resets the mode to BOTH before reloading everything from page one.
                mPLv.setMode(PullToRefreshBase.Mode.BOTH);
                initData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // nextPage is "1" both before the first related-article page arrives and after the
                // last one, and an empty string is treated the same. In either case the
                // no-more-data state is shown instead of sending another request.
                if ("1".equals(nextPage) || "".equals(nextPage)) {
                    PullToRefreshUtil.setNoMoreData(mPLv);
                } else {
                    loadArticleList();
                }

            }
        });
        mPLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // Runs on every scroll callback, so the avatar's visibility follows the first
                // visible row continuously.
                updateBackButtonVisibility();
            }
        });

    }

    /**
     * Toggles the header avatar, not the back button. Example: a first visible position of 2 shows
     * circleImg, while positions 0 and 1 hide it.
     */
    private void updateBackButtonVisibility() {
        ListView actualListView = mPLv.getRefreshableView();
        int top = actualListView.getFirstVisiblePosition();
        if (top > 1) {
            circleImg.setVisibility(View.VISIBLE);
        } else {
            circleImg.setVisibility(View.GONE);
        }

    }

    private void initData() {
        // Reset first so that loadArticleList fetches page one and marks its result as the first
        // page.
        nextPage = "1";
        LoadingDialog.show();
        // The intent is re-read on every call, so a refresh reloads the same article.
        Intent intent = getIntent();
        articleId = intent.getStringExtra(ARTICLE_ID);
        isComments = intent.getBooleanExtra(IS_COMMENTS_EXTRA, false);
        // Four requests with separate listeners: the detail fills the header and icon states,
        // while liked, comments and related list each feed the adapter.
        loadArticleDetail();
        loadArticleLiked();
        loadComments();
        loadArticleList();
        // TRANSCRIPT_MODE_ALWAYS_SCROLL makes the ListView scroll to the bottom whenever its data
        // changes; it is applied only when the comments flag was passed.
        if (isComments) {
            ListView commentsListView = mPLv.getRefreshableView();
            commentsListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        }

    }

    private void loadArticleDetail() {
        RequestApi.articleDetail(articleId, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
                LoadingDialog.hide();
                // onDestroy's ButterKnife.unbind nulls the views, so a response that arrives
                // afterwards returns here before touching them.
                if (mPLv == null) {
                    return;
                }
                // Only an "ok" result code updates the screen; any other code still falls through
                // to end the refresh indicator.
                if ("ok".equals(result.getResult_code())) {
                    articleDetail = (CommunityArticleDetailData) result.getData();
                    if (articleDetail != null) {
                        //根据文章id获取并设置文章详情的头部内容
                        CommunityArticleDetailData.PubliserEntity publiserEntity = articleDetail.getPubliser();
                        if (publiserEntity != null) {
                            ImageLoader.getInstance().displayImage(publiserEntity.getUrl(), circleImg, DisplayOptions.DEFAULT_OPTIONS);
                            mTvTitle.setText(StringUtil.formatText(publiserEntity.getNickname()));
                        }
                        adapter.setArticleDetail(articleDetail);
                        // The flags arrive as strings: only "1" counts as set, and any other
                        // value, or null, clears the icon.
                        if ("1".equals(articleDetail.getIs_collected())) {
                            mIvCollect.setSelected(true);
                        } else {
                            mIvCollect.setSelected(false);
                        }
                        if ("1".equals(articleDetail.getIs_liked())) {
                            mIvLiked.setSelected(true);
                        } else {
                            mIvLiked.setSelected(false);
                        }
                    }
                }
                // Ends the pull-down spinner started by onPullDownToRefresh.
                mPLv.onRefreshComplete();
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                if (mPLv != null) {
                    mPLv.onRefreshComplete();
                }
                LoadingDialog.hide();
            }
        });
    }

    /**
     * 获取文章心心列表信息
     */
    public void loadArticleLiked() {
        RequestApi.articleLiked(articleId, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
                // A null payload leaves the adapter's like data unchanged.
                articleLiked = (CommunityArticleLikedData) result.getData();
                if (articleLiked != null) {
                    adapter.setArticleLiked(articleLiked);
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {

            }
        });
    }

    /**
     * 获取评论内容信息
     */
    private void loadComments() {
        // Always requests page "1" and passes true to addComments. sendComment re-runs this after
        // a successful post, reloading the comments from their first page.
        RequestApi.articleCommentsList(articleId, "1", new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
                CommunityArticleCommentsListData commentsData = (CommunityArticleCommentsListData) result.getData();
                if (commentsData != null && commentsData.getList() != null) {
                    adapter.addComments(commentsData, true);
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                // A comment error also ends the refresh indicator, since a pull-down triggers this
                // request too.
                if (mPLv != null) {
                    mPLv.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 获取关联文章列表信息
     */
    private void loadArticleList() {
        // Sends the current nextPage token; the listener below advances it.
        RequestApi.cognateArticles(articleId, nextPage, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
            }

            @Override
            public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
                if (mPLv != null) {
                    mPLv.onRefreshComplete();
                }
                GoodsDetailArticleData articleData = (GoodsDetailArticleData) result.getData();
                // An empty or missing list leaves nextPage untouched, so the next pull-up repeats
                // the same page.
                if (articleData != null && articleData.getList() != null && articleData.getList().size() > 0) {
                    // isFirstPage must be read from nextPage before it is overwritten below.
                    // Example: with nextPage "1" and next_page "2", isFirstPage is true and
                    // nextPage becomes "2". The next pull-up sends "2"; if next_page is then
                    // empty, nextPage returns to "1", which onPullUpToRefresh reads as the end.
                    boolean isFirstPage = false;
                    //根据当前页码判断是否是第一页
                    if ("1".equals(nextPage)) {
                        isFirstPage = true;
                    }
                    String nextPageStr = articleData.getNext_page();
                    if (nextPageStr == null || "".equals(nextPageStr)) {
                        nextPage = "1";
                    } else {
                        nextPage = nextPageStr;
                    }
                    adapter.addArticles(articleData.getList(), isFirstPage);
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                if (mPLv != null) {
                    mPLv.onRefreshComplete();
                }
            }
        });
    }


    public void showReplyDialog(String divideId) {
        // Stored before the login check, so that sendComment, which reads the field later, uses
        // this target.
        replyToId = divideId;
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLogin) {
                if (isLogin) {
                    // The dialog and its views are built once; later calls reuse them and keep the
                    // same send listener.
                    if (replyDialog == null) {
                        View dialogView = View.inflate(ArticleDetailActivity.this, R.layout.dailog_activity_member_report_detail_comment, null);
                        commentEdit = (EditText) dialogView.findViewById(R.id.et_reply);
                        sendView = (TextView) dialogView.findViewById(R.id.tv_send);
                        replyDialog = new Dialog(ArticleDetailActivity.this, R.style.StyleBotoomoutDialog);

                        replyDialog.setContentView(dialogView);
                        Window window = replyDialog.getWindow();
                        WindowManager.LayoutParams wl = window.getAttributes();
                        // Full-width, content-height window anchored to the bottom of the screen.
                        wl.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
                        wl.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                        wl.gravity = Gravity.BOTTOM;
                        replyDialog.setCanceledOnTouchOutside(true);
                        window.setAttributes(wl);
                        window.setWindowAnimations(R.style.dialogAnimation);
                        sendView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String comment = commentEdit.getText().toString();
                                if (comment != null && comment.length() > 0) {
                                    //发送网络请求评论
                                    sendComment();
                                    // sendComment reads the text from commentEdit itself, so the
                                    // input may be cleared only after that call.
                                    commentEdit.setText("");
                                } else {
                                    LoadingDialogUtil.showToast(ArticleDetailActivity.this, "内容不能为空");
                                }
                                // Dismisses in both branches, so an empty send closes the dialog
                                // after the toast.
                                replyDialog.dismiss();
                            }
                        });
                    }
                    // Set on every show so that focus and the soft keyboard go to the input each
                    // time the dialog opens.
                    replyDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            commentEdit.setFocusable(true);
                            commentEdit.setFocusableInTouchMode(true);
                            commentEdit.requestFocus();
                            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(commentEdit, 0);
                        }
                    });
                    replyDialog.show();
                } else {
                    LoadingDialogUtil.showToast(ArticleDetailActivity.this, "请先登录");
                    // The preference defaults to true, so when it has never been saved the
                    // fast-login screen opens.
                    if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true)) {
                        startActivity(new Intent(ArticleDetailActivity.this, FastLoginActivity.class));
                    } else {
                        startActivity(new Intent(ArticleDetailActivity.this, AccountPasswordLoginActivity.class));
                    }
                }
            }
        });
    }

    private void sendComment() {
        // Uses the id from the loaded detail rather than articleId from the intent, so
        // nothing is sent while articleDetail is null.
        if (articleDetail == null) {
            return;
        }
        // Sends the live text of the input with the current replyToId; on success the comment list
        // is reloaded from page one.
        RequestApi.addArticleComments(articleDetail.getId(), commentEdit.getText().toString(), replyToId, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
                if ("ok".equals(result.getResult_code())) {
                    LoadingDialogUtil.showToast(ArticleDetailActivity.this, StringUtil.formatText(result.getResult_msg()));
                    loadComments();
                    //发送广播通知该文章已被评论
                    Intent intent = new Intent();
                    // Broadcasts the article id with article_is_comment "1" to any receivers
                    // registered for this action.
                    intent.setAction("com.telveno.android.article.zan");
                    intent.putExtra("articleId", articleDetail.getId());
                    intent.putExtra("article_is_comment", "1");
                    sendBroadcast(intent);
                } else {
                    LoadingDialogUtil.showToast(ArticleDetailActivity.this, StringUtil.formatText(result.getResult_msg()));
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {

            }
        });
    }

    /**
     * Sets only the like icon's selected state; being public, it can be called from outside this
     * class.
     */
    public void setLiked(boolean isLiked) {
        if (isLiked) {
            mIvLiked.setSelected(true);
        } else {
            mIvLiked.setSelected(false);
        }
    }

    /**
     * The collect state comes from the cached articleDetail flag, not from the icon.
     * collectArticle and cancelCollect update both, so the next tap goes the other way.
     */
    private void toggleCollect() {
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLogin) {
                if (isLogin) {
                    //收藏或取消收藏
                    if (articleDetail == null) {
                        // Without loaded details there is no id to send, so a logged-in tap does
                        // nothing.
                        return;
                    }
                    if ("1".equals(articleDetail.getIs_collected())) {
                        cancelCollect();
                    } else {
                        collectArticle();
                    }
                } else {
                    LoadingDialogUtil.showToast(ArticleDetailActivity.this, "请先登录");
                    if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true)) {
                        startActivity(new Intent(ArticleDetailActivity.this, FastLoginActivity.class));
                    } else {
                        startActivity(new Intent(ArticleDetailActivity.this, AccountPasswordLoginActivity.class));
                    }
                }
            }
        });
    }

    private void collectArticle() {
        // Dereferences articleDetail directly; its only caller, toggleCollect, has already
        // returned when it is null.
        RequestApi.addArticleCollected(articleDetail.getId(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
            }

            @Override
            public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
                if ("ok".equals(result.getResult_code())) {
                    LoadingDialogUtil.showToast(ArticleDetailActivity.this, StringUtil.formatText(result.getResult_msg()));
                    mIvCollect.setSelected(true);
                    // Keeps the cached flag in step with the icon for the next toggleCollect.
                    articleDetail.setIs_collected("1");
                } else {
                    LoadingDialogUtil.showToast(ArticleDetailActivity.this, StringUtil.formatText(result.getResult_msg()));
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialogUtil.showToast(ArticleDetailActivity.this, "收藏失败");
            }
        });
    }

    private void cancelCollect() {
        RequestApi.deleteArticleCollected(articleDetail.getId(), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
            }

            @Override
            public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
                if ("ok".equals(result.getResult_code())) {
                    LoadingDialogUtil.showToast(ArticleDetailActivity.this, StringUtil.formatText(result.getResult_msg()));
                    mIvCollect.setSelected(false);
                    articleDetail.setIs_collected("0");
                } else {
                    LoadingDialogUtil.showToast(ArticleDetailActivity.this, StringUtil.formatText(result.getResult_msg()));
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialogUtil.showToast(ArticleDetailActivity.this, "取消收藏失败");
            }
        });
    }

    private void showReportDialog() {
        if (firstReportDialog == null) {
            firstReportDialog = new CommonDialog(this);
        }
        // A fresh content view is inflated each time, so the listeners attach to the current views
        // while the dialog object is reused.
        View view = View.inflate(this, R.layout.dialog_report_first, null);
        View tvReport = view.findViewById(R.id.tv_article_detail_report);
        View tvCancel = view.findViewById(R.id.tv_article_detail_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstReportDialog.dismiss();
            }
        });
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstReportDialog.dismiss();
                // The first dialog closes before the reasons dialog opens, so only one is visible
                // at a time.
                showReportReasons();
            }
        });
        firstReportDialog.setContentView(view);
        firstReportDialog.show();
    }

    private void showReportReasons() {
        if (secondReportDialog == null) {
            secondReportDialog = new CommonDialog(this);
        }
        View view = View.inflate(this, R.layout.dialog_report_second, null);
        ListView lv = (ListView) view.findViewById(R.id.lv_article_detail_report);
        // The array backs both the list and the click handler: the clicked position indexes it to
        // pick the reason string sent with the report.
        reportReasons = new String[]{"欺诈", "色情", "谣言", "抄袭", "侵权", "恶意营销", "反动政治", "人身攻击"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_simple_list, reportReasons);
        lv.setAdapter(adapter);
        View tvCancel = view.findViewById(R.id.tv_article_detail_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                secondReportDialog.dismiss();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                secondReportDialog.dismiss();
                reportArticle(reportReasons[i]);
            }
        });
        secondReportDialog.setContentView(view);
        secondReportDialog.show();
    }

    private void reportArticle(final String reason) {
        // Unlike the reply and collect paths, this one sends a logged-out user straight to
        // LoginActivity, whatever the fast-login preference is.
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLogin) {
                if (isLogin) {
                    if (articleDetail == null) {
                        return;
                    }
                    RequestApi.addReport(articleDetail.getId(), reason, new RequestListener() {
                        @Override
                        public void onRequestStart(int requestCode) {
                        }

                        @Override
                        public void onRequestSuccess(int requestCode, int statusCode, Result<?> result) {
                            // Both result branches show the server's message; only a request error
                            // shows the fixed failure toast.
                            if ("ok".equals(result.getResult_code())) {
                                LoadingDialogUtil.showToast(ArticleDetailActivity.this, StringUtil.formatText(result.getResult_msg()));
                            } else {
                                LoadingDialogUtil.showToast(ArticleDetailActivity.this, StringUtil.formatText(result.getResult_msg()));
                            }
                        }

                        @Override
                        public void onRequestError(int requestCode, Throwable error) {
                            LoadingDialogUtil.showToast(ArticleDetailActivity.this, "投诉失败");
                        }
                    });
                } else {
                    LoadingDialogUtil.showToast(ArticleDetailActivity.this, "请先登录");
                    startActivity(new Intent(ArticleDetailActivity.this, LoginActivity.class));
                }
            }
        });
    }

    @OnClick({R.id.iv_back_article_detail, R.id.iv_more_article_detail, R.id.tv_article_detail_content, R.id.iv_articledetail_liked, R.id.iv_articledetail_collect, R.id.iv_articledetail_share})
    public void onClick(View view) {
        // Single dispatcher for the six ids whose listeners the binder installs.
        switch (view.getId()) {
            case R.id.iv_back_article_detail:
                finish();
                break;
            case R.id.iv_more_article_detail:
                showReportDialog();
                break;
            case R.id.tv_article_detail_content:
                // "0" is the same reply target as the field default.
                showReplyDialog("0");
                // Scrolls the inner ListView to its last adapter row, at index count minus one.
                mPLv.getRefreshableView().setSelection(adapter.getCount() - 1);  //让listview滚动到最后一个item
                break;
            case R.id.iv_articledetail_liked:
                // Like toggling is handed to the adapter, which holds the liked data.
                adapter.toggleLike();
                break;
            case R.id.iv_articledetail_collect:
                toggleCollect();
                break;
            case R.id.iv_articledetail_share:
                if (articleDetail != null) {
                    // The thumbnail is the first image's thumb, or an empty string when the
                    // article has no images.
                    String thumb = "";
                    List<CommunityArticleDetailData.ImageTextEntity> images = articleDetail.getImage_text();
                    if (images != null && images.size() > 0) {
                        thumb = StringUtil.formatText(images.get(0).getThumb());
                    }
                    ShareDialog.showShareDialogWithoutDescription(ArticleDetailActivity.this, articleDetail.getTitle(), thumb, articleDetail.getShare_url());
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the loading dialog so it does not stay on screen once the activity is stopped.
        LoadingDialog.hide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, which is why the request listeners check mPLv for null.
        ButterKnife.unbind(this);
        LoadingDialog.hide();
    }
}
