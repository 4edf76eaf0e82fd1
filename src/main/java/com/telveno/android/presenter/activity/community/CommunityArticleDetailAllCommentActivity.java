/*
 * Shows all comments of one article in a pull-to-refresh list and lets a logged-in user post a
 * reply from a bottom dialog. onCreate builds the list and its refresh handlers, reads the article
 * id from the intent and loads the first page. loadComments is the one method that fetches a page:
 * pull-down, pull-up with a known next page, initData and a successful post all call it. The
 * nextPage field is the state they share; it names the page to request and decides whether a load
 * replaces or appends adapter data. showReplyDialog is public and takes the parent id that
 * sendComment posts with the typed text.
 */
package com.telveno.android.presenter.activity.community;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommunityArticleCommentsListData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.viewadapter.community.CommentListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 *  社区文章详情全部评论页面
 */
public class CommunityArticleDetailAllCommentActivity extends BaseActivity implements View.OnClickListener{

    public String TAG = "CommunityArticleDetailAllCommentActivity";
    private RelativeLayout backLayout;
    private PullToRefreshListView commentListView;
    private CommentListAdapter commentAdapter;
    /**
     * Page sent with the next request. "1" has two meanings: it asks for the first page, and on
     * pull-up it means no further page is known. That second meaning holds because loadComments
     * sets it back to "1" when the server returns an empty next_page.
     */
    private String nextPage = "1"; //分页加载
    private String articleId;
    private Dialog replyDialog;
    private EditText replyEditText;
    private TextView sendTextView;

    /**
     * Intent extra key whose value initData stores in articleId for every comment request.
     */
    public static String ARTICLE_ID = "articleid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publisher_detail_all_comment);
        // initView must run before initData, because the request started by initData calls back
        // into commentListView and commentAdapter.
        initView();
        initData();
        initListener();
    }

    /**
     * 停止加载弹框
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Hides the loading dialog shown in initData. The comment-list callbacks also hide it
        // together with the pull-to-refresh indicator.
        LoadingDialog.hide();
    }

    /**
     * 注册监听器方法
     */
    private void initListener() {
        backLayout.setOnClickListener(this);
    }

    /**
     * 初始化控制
     */
    private void initView() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        commentListView = (PullToRefreshListView) findViewById(R.id.plv_publisher_detail_all_comment);
        // BOTH enables pull-down and pull-up. The pull-up handler can narrow this to
        // PULL_FROM_START when no further page exists.
        commentListView.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshUtil.initPullToRefresh(commentListView);

        commentAdapter = new CommentListAdapter(this);
        commentListView.setAdapter(commentAdapter);

        commentListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to "1" first makes the request ask for page one, and makes the success
                // callback replace the adapter's data instead of appending to it.
                nextPage = "1";
                //加载网络数据
                loadComments();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //加载更多
                if ("1".equals(nextPage)){
                    LoadingDialogUtil.showToast(CommunityArticleDetailAllCommentActivity.this,"已经没有更多评论了");
                    // 延迟结束刷新，之后只保留下拉
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            commentListView.onRefreshComplete();
                            // After this only PULL_FROM_START stays active until a load reports
                            // a further page and sets BOTH again.
                            commentListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }, 1000);//1000毫秒刷新
                }else{
                    loadComments();
                }
            }
        });
        commentListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                                                @Override
                                                public void onScrollStateChanged(AbsListView view, int scrollState) {

                                                }

                                                @Override
                                                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                                                }
                                            }
        );
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The dialog stays up until a comment request returns or the activity stops.
        LoadingDialog.show();
        Intent intent = getIntent();
        // The extra is kept as read, even if absent, and sent with every list and post request.
        articleId = intent.getStringExtra(ARTICLE_ID);
        nextPage = "1";
        loadComments();
    }

    /**
     * 加载评论消息请求
     */
    private void loadComments() {
        // Requests the page named by nextPage for articleId. The callbacks stop the refresh
        // indicators and, on success, update nextPage and the adapter.
        RequestApi.articleCommentsList(articleId, nextPage, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
                // Done before the data checks so the indicator and dialog stop even when the
                // response has no data or an empty list.
                commentListView.onRefreshComplete();
                LoadingDialog.hide();
                CommunityArticleCommentsListData data = (CommunityArticleCommentsListData) result.getData();
                if (data != null){
                    // A null or empty list changes neither the adapter nor nextPage, so a
                    // pull-down that returns nothing leaves the old comments on screen.
                    if (data.getList() != null && data.getList().size() > 0){
                        boolean reload = false;
                        // reload must be read before nextPage is overwritten below. Example:
                        // request "1", server says next_page "2", so reload is true, nextPage
                        // becomes "2" and the data replaces the list. Request "2", next_page "",
                        // so reload is false, the data is appended and nextPage returns to "1".
                        if ("1".equals(nextPage)){
                            reload = true;
                        }
                        String next_page = data.getNext_page();
                        if (next_page != null && !"".equals(next_page)){
                            nextPage = next_page;
                            // Brings pull-up back after the pull-up handler narrowed the mode to
                            // PULL_FROM_START.
                            commentListView.setMode(PullToRefreshBase.Mode.BOTH);
                        }else{
                            nextPage = "1";
                        }
                        commentAdapter.setData(data, reload);
                    }
                }
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                // nextPage is left unchanged on error, so the next pull-up asks for the same page
                // again.
                commentListView.onRefreshComplete();
                LoadingDialog.hide();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 文章评论
     */
    public void showReplyDialog(final String parentId) {
        // The login check reports through a callback. When logged in, the reply dialog is built
        // and shown. Otherwise a toast appears and a login screen opens.
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLogin) {
                if (isLogin){
                    // The Dialog object is reused, but its content view is inflated again on each
                    // call. replyEditText and sendTextView therefore always point at the newest
                    // views, and any earlier unsent text is dropped.
                    if (replyDialog == null) {
                        replyDialog = new Dialog(CommunityArticleDetailAllCommentActivity.this, R.style.StyleBotoomoutDialog);
                    }
                    View view = View.inflate(CommunityArticleDetailAllCommentActivity.this, R.layout.dailog_activity_member_report_detail_comment,null);
                    replyEditText = (EditText)view.findViewById(R.id.et_reply);
                    sendTextView = (TextView) view.findViewById(R.id.tv_send);

                    replyDialog.setContentView(view);

                    Window win = replyDialog.getWindow();
                    WindowManager.LayoutParams params = win.getAttributes();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.gravity = Gravity.BOTTOM;
                    replyDialog.setCanceledOnTouchOutside(true);

                    win.setAttributes(params);
                    win.setWindowAnimations(R.style.dialogAnimation);

                    sendTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //发送消息
                            String content = replyEditText.getText().toString();
                            // toString never returns null, so only the length check matters. The
                            // dialog is dismissed whether or not anything was sent.
                            if (content != null && content.length() > 0){
                                // sendComment reads the text from replyEditText itself, so it must
                                // run before setText("") clears the field.
                                sendComment(parentId);
                                replyEditText.setText("");
                            }else{
                                LoadingDialogUtil.showToast(CommunityArticleDetailAllCommentActivity.this,"内容不能为空");
                            }
                            replyDialog.dismiss();
                        }
                    });
                    replyDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                        @Override
                        public void onShow(DialogInterface dialog) {
                            // Runs once the dialog is visible, so focus and the soft keyboard go
                            // to the freshly inflated input field.
                            replyEditText.setFocusable(true);
                            replyEditText.setFocusableInTouchMode(true);
                            //请求获得焦点
                            replyEditText.requestFocus();
                            //调用系统输入法
                            InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(replyEditText, 0);
                        }
                    });
                    replyDialog.show();
                }else{
                    //登录
                    LoadingDialogUtil.showToast(CommunityArticleDetailAllCommentActivity.this,"请先登录");
                    // The preference defaults to true, so FastLoginActivity opens unless
                    // "is_fast_login" is stored as false.
                    if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true)) {
                        startActivity(new Intent(CommunityArticleDetailAllCommentActivity.this, FastLoginActivity.class));
                    } else {
                        startActivity(new Intent(CommunityArticleDetailAllCommentActivity.this, AccountPasswordLoginActivity.class));
                    }
                }
            }
        });
    }

    /**
     * 发送评论
     */
    private void sendComment(String parentId){
        // The text is read from the field when the call is made, not when the send button is
        // tapped.
        RequestApi.addArticleComments(articleId, replyEditText.getText().toString(), parentId, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }
            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> data) {
                //提交评论成功之后刷新数据
                if ("ok".equals(data.getResult_code())){
                    // Both branches show the server's message. Only "ok" triggers a reload,
                    // through loadComments starting again from the first page.
                    LoadingDialogUtil.showToast(CommunityArticleDetailAllCommentActivity.this, StringUtil.safeString(data.getResult_msg()));
                    nextPage = "1";
                    loadComments();
                }else{
                    LoadingDialogUtil.showToast(CommunityArticleDetailAllCommentActivity.this, StringUtil.safeString(data.getResult_msg()));
                }
            }
            @Override
            public void onRequestError(int requestCode, Throwable e) {
                // On a network error nothing is reloaded and nextPage keeps its value.
                LoadingDialogUtil.showToast(CommunityArticleDetailAllCommentActivity.this,"评论发送失败");
            }
        });
    }

}
