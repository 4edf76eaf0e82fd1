/*
 * Shows one experience report, chosen by the "id" intent extra, as a pull-to-refresh list. The
 * list has a header holding the banner, author, liked-users row and description, and comment rows
 * follow below it. onCreate builds the views, then loadReportDetail requests the report and the
 * first comment page. Comments accumulate in commentList and are paged by the nextPage string that
 * pull-up loading consumes. The shared replyTarget field decides whether a comment posted from the
 * bottom dialog is top-level or a reply to a row. Liking and commenting both go through
 * LoginChecker, which opens LoginActivity when the user is not logged in.
 */
package com.telveno.android.presenter.activity.member;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.component.customview.CirclePageIndicator;
import com.telveno.android.component.customview.FlowLayout;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.component.customview.RoundViewPager;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.MemberCommentsListData;
import com.telveno.android.data.member.MemberReportDetailData;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.viewadapter.community.UserLikedAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 体验报告详情
 */
public class MemberExperienceReportDetailActivity extends BaseActivity implements View.OnClickListener {


    private TextView mTitle;

    private ImageView backButton;
    private TextView shareButton;
    /**
     * Pull-to-refresh wrapper; its inner ListView holds both the inflated header and the comment
     * rows.
     */
    private PullToRefreshListView refreshListView;
    private View headerView;
    private View noCommentsView;
    private RecyclerView featureList;
    private UserLikedAdapter featureAdapter;
    private TextView noCommentsText;

    private TextView zanNumText;
    private TextView commentCountText;

    /**
     * 轮播图
     */
    private RoundViewPager bannerPager;
    private ImagePagerAdapter bannerAdapter;
    private CirclePageIndicator bannerIndicator;
    /**
     * Backing list for the banner adapter. bindHeader appends to it; nothing here clears it.
     */
    private List<MemberReportDetailData.ImagesListEntity> imageList = new ArrayList<>();

    private TextView userNameText;
    private TextView userAddressText;
    private TextView eventText;
    private RoundImageView avatarView;
    private TextView descriptionText;
    private FlowLayout tagLayout;
    private TextView userAddressLabel;
    private TextView likeButton;
    private LinearLayout likeMoreLayout;
    private ImageView zanIcon;

    private Dialog commentDialog;
    private EditText replyEdit;
    private TextView sendButton;

    private CommentListAdapter commentAdapter;
    /**
     * Comments shown below the header. A non-empty page "1" response clears it first, and later
     * pages append to it.
     */
    private List<MemberCommentsListData.ListEntity> commentList = new ArrayList<>();

    private ListView listView;

    private MemberReportDetailData.ShareData shareData;
    private String reportIdCache;
    private String mId;
    /**
     * Intent extra key. It is used to read the report id and to pass that same id to
     * LikeListActivity and MemberEventDetailActivity.
     */
    public final String ID = "id";

    /**
     * Page to request on the next pull-up. It starts at "1" and is replaced by the server's
     * next_page. An empty string means no more pages, and pull-up then shows a toast instead of
     * requesting.
     */
    private String nextPage = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operation_activity_member_experience_report_detail);
        // initUI must run first because the request callbacks write into the views it looks up.
        initUI();

        // The extra must be a decimal integer string, because loadReportDetail parses it with
        // Integer.valueOf.
        mId = getIntent().getStringExtra(ID);
        loadReportDetail(mId);
    }

    private void initUI() {
        likeButton = (TextView) findViewById(R.id.tv_add_like);
        refreshListView = (PullToRefreshListView) findViewById(R.id.lv_report_detail);
        // The header and adapter attach to the inner ListView, not to the pull-to-refresh wrapper.
        listView = refreshListView.getRefreshableView();
        PullToRefreshUtil.setup(refreshListView);
        // Only pulling at the bottom triggers loading, which is why the pull-down callback below
        // is empty.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // The header is inflated without a parent. Its child views are found on headerView, while
        // the comment count, share and like buttons come from the activity layout.
        headerView = View.inflate(this, R.layout.operation_actvity_member_report_headview, null);
        zanIcon = (ImageView) headerView.findViewById(R.id.iv_zan);
        likeMoreLayout = (LinearLayout) headerView.findViewById(R.id.ll_report_detail_like_more);
        backButton = (ImageView) headerView.findViewById(R.id.iv_report_detail_back);
        mTitle = (TextView) headerView.findViewById(R.id.tv_member_activity_detail_title);
        userNameText = (TextView) headerView.findViewById(R.id.user_name_report_detail);
        userAddressText = (TextView) headerView.findViewById(R.id.user_address_report_detail);
        avatarView = (RoundImageView) headerView.findViewById(R.id.rv_header_report_detail);
        eventText = (TextView) headerView.findViewById(R.id.tv_event_detail_report_detail);
        descriptionText = (TextView) headerView.findViewById(R.id.tv_des_experience_report);
        userAddressLabel = (TextView) headerView.findViewById(R.id.user_address_report_detail);
        commentCountText = (TextView) findViewById(R.id.tv_comment_count);
        commentCountText.setOnClickListener(this);
        bannerPager = (RoundViewPager) headerView.findViewById(R.id.vp_banner_member_report_detail);
        bannerIndicator = (CirclePageIndicator) headerView.findViewById(R.id.indicator_member_report_detail);
        shareButton = (TextView) findViewById(R.id.tv_report_detail_share);
        backButton.setOnClickListener(this);

        featureList = (RecyclerView) headerView.findViewById(R.id.rcv_report_detail);
        setupFeatureList();

        zanNumText = (TextView) headerView.findViewById(R.id.tv_zan_num);

        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);

        commentAdapter = new CommentListAdapter();

        listView.setAdapter(commentAdapter);
        shareButton.setOnClickListener(this);

        // Opens the full list of users who liked this report, passing the same report id.
        likeMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemberExperienceReportDetailActivity.this, LikeListActivity.class);
                intent.putExtra(ID, mId);
                startActivity(intent);
            }
        });


        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Any non-empty nextPage is requested. Otherwise a toast appears and the refresh
                // indicator is closed after a 1000 ms delay.
                if (!"".equals(nextPage)) {
                    loadComments(mId, nextPage);
                } else {
                    LoadingDialogUtil.showToast(MemberExperienceReportDetailActivity.this, getString(R.string.noMorecontent));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshListView.onRefreshComplete();
                        }
                    }, 1000);

                }
            }
        });
        likeButton.setOnClickListener(this);


    }

    private void setupFeatureList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The liked-users row scrolls horizontally.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        featureList.setLayoutManager(layoutManager);
        featureList.addItemDecoration(new RecyclerView.ItemDecoration() {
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
                // Each item gets a 10 px gap on its right edge and no other offset.
                outRect.set(0, 0, 10, 0);
            }
        });
    }


    /**
     * 体验报告详情
     */
    private void loadReportDetail(String reportId) {
        // The detail API takes the id as an int, while the comments API below takes it as a
        // string.
        RequestApi.reportDetail(Integer.valueOf(reportId), new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                // Only the detail request shows the loading dialog; the comments request shows no
                // progress.
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {

                MemberReportDetailData data = (MemberReportDetailData) result.getData();
                if (data != null) {
                    bindReportDetail(data);
                }

                // The dialog is hidden whether or not data came back. onRequestError and onStop
                // also hide it.
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
            }
        });

        // The first comment page is requested right after starting the detail request, not from
        // its callback.
        loadComments(reportId, "1");
    }

    /**
     * Page "1" replaces the list and any other page appends to it. For example, page "1" with 10
     * entries and next_page "2" gives 10 rows and nextPage "2". Page "2" with 5 entries and an
     * empty next_page then gives 15 rows and nextPage "".
     */
    private void loadComments(String reportId, final String page) {
        RequestApi.memberCommentsList(reportId, page, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                MemberCommentsListData data = (MemberCommentsListData) result.getData();
                if (data != null) {
                    // A null or empty page leaves commentList, nextPage and the count text
                    // unchanged.
                    if (data.getList() != null && data.getList().size() > 0) {
                        //重新设置数据
                        if ("1".equals(page)) {
                            commentList.clear();
                        }
                        //设置下一页
                        String next_page = data.getNext_page();
                        if (next_page != null && !"".equals(next_page)) {
                            nextPage = next_page;
                        } else {
                            nextPage = "";
                        }

                        //设置数据
                        commentList.addAll(data.getList());
                        // The count shows how many comments have been loaded so far, not a server
                        // total.
                        commentCountText.setText(commentList.size() + "");
                    }
                }

                if (commentList.size() != 0) {
                    listView.removeHeaderView(noCommentsView);
                }
                // Notifying lets the adapter switch from the single placeholder row to real
                // comment rows. onRefreshComplete ends a pending pull-up.
                commentAdapter.notifyDataSetChanged();
                refreshListView.onRefreshComplete();
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                // On failure only the indicator is closed; the list and nextPage keep their
                // values.
                refreshListView.onRefreshComplete();
            }
        });


    }

    /**
     * Binds the title, then the banner and author, then likes, description, event link and share
     * data.
     */
    private void bindReportDetail(MemberReportDetailData data) {
        if (data != null) {
            String title = StringUtil.nullToEmpty(data.getReport_title());
            mTitle.setText(title);
            bindHeader(data);
            bindLikesAndContent(data);
        }
    }

    private void bindHeader(MemberReportDetailData data) {
        //设置轮播图

        List<MemberReportDetailData.ImagesListEntity> imagesList = data.getImages_list();

        // The banner is set up only when the response has an image list. With a null list it stays
        // empty.
        if (imagesList != null) {
            imageList.addAll(imagesList);
            bannerAdapter = new ImagePagerAdapter();
            bannerPager.setRoundPageAdapter(bannerAdapter);
            bannerIndicator.setViewPager(bannerPager);
            bannerPager.setFocusable(true);
            bannerPager.setFocusableInTouchMode(true);
            bannerPager.requestFocus();
            bannerPager.startRound();
        }

        //用户头像、名字、发布时间
        String avatarUrl = data.getAvatar();
        ImageLoader.getInstance().displayImage(avatarUrl, avatarView, DisplayOptions.DEFAULT_OPTIONS);
        String un = StringUtil.nullToEmpty(data.getUsername());
        // Names longer than 6 characters are cut: "ABCDEFGH" becomes "ABCDEF...". Names of 6 or
        // fewer characters show unchanged.
        if (un.length() > 6)
            un = un.substring(0, 6) + "...";

        userNameText.setText(un);
        // add_time must be an integer string. It is formatted as yyyy/MM/dd into the view found by
        // user_address_report_detail.
        userAddressText.setText(
                DateUtils2.formatTimestamp(Integer.parseInt(StringUtil.nullToEmpty(data.getAdd_time())), "yyyy/MM/dd"));

    }

    private void bindLikesAndContent(MemberReportDetailData data) {
        if (data != null) {
            //绑定喜欢人列表
            featureAdapter = new UserLikedAdapter(this);
            featureList.setAdapter(featureAdapter);
            featureAdapter.setUserLikedList(data.getUser_like_list());

            String likeCount = data.getLike_number();
            // The same count goes into both the header text and the like button. likeReport later
            // parses the button text, so it must be a plain integer.
            if (likeCount != null) {
                zanNumText.setText(likeCount);
                likeButton.setText(likeCount);
            }

            // Only is_like == 1 marks the icon and button selected; any other value clears them.
            if (1 == data.getIs_like()) {
                zanIcon.setSelected(true);
                likeButton.setSelected(true);
            } else {
                zanIcon.setSelected(false);
                likeButton.setSelected(false);
            }

            //绑定描述
            descriptionText.setText(StringUtil.nullToEmpty(data.getReport_detail()));

            //活动
            eventText.setOnClickListener(this);

            //绑定share
            shareData = data.getShare();

        }
    }

    public void onEmptyHook() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. tv_send belongs to the comment dialog and the others to the
        // activity or header layouts.
        switch (v.getId()) {
            case R.id.tv_send:
                send();
                break;
            case R.id.tv_comment_count:
                // Clearing replyTarget makes the next post a top-level comment.
                replyTarget = null;
                showCommentDialog();
                break;

            case R.id.tv_add_like:
                likeReport();
                break;
            case R.id.tv_report_detail_share:
                if (shareData != null) {
                    // Shares the title, thumb and url taken from the loaded share data.
                    ShareDialog.showSimpleShareDialog(this, shareData.getTitle(), shareData.getThumb(), shareData.getUrl());
                } else {
                    LoadingDialogUtil.showToast(this, "没有分享内容");
                }
                break;
            case R.id.iv_report_detail_back:
                finish();
                break;
            case R.id.tv_event_detail_report_detail:
                openEventDetail();
                break;
        }
    }

    private void openEventDetail() {
        Intent intent = new Intent(this, MemberEventDetailActivity.class);

        // Passes the report id mId under the ID key.
        intent.putExtra(ID, mId);
        startActivity(intent);
    }




    /**
     * Each call inflates a new dialog and overwrites commentDialog, replyEdit and sendButton.
     * send() reads these fields, so it acts on the latest dialog.
     */
    private void showCommentDialog() {
        View dialogView = View.inflate(this, R.layout.dailog_activity_member_report_detail_comment, null);
        replyEdit = (EditText) dialogView.findViewById(R.id.et_reply);
        sendButton = (TextView) dialogView.findViewById(R.id.tv_send);
        commentDialog = new Dialog(this, R.style.StyleBotoomoutDialog);
        commentDialog.setContentView(dialogView);

        Window dialogWindow = commentDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width, content height, pinned to the bottom of the screen.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.dialogAnimation);

        commentDialog.show();
        replyEdit.setOnClickListener(this);
        sendButton.setOnClickListener(this);

    }

    /**
     * Requires login. A result code of "ok" raises the shown count by one locally: "12" becomes 13
     * in both views. "error" shows the already-liked toast, and other codes do nothing. The
     * selected state is not changed here.
     */
    private void likeReport() {
        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLogin) {
                if (isLogin) {
                    RequestApi.addMemberLike(mId, new RequestListener() {
                        @Override
                        public void onRequestStart(int requestCode) {

                        }

                        @Override
                        public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                            String code = StringUtil.nullToEmpty(result.getResult_code());
                            if ("ok".equals(code)) {
                                int newLikeCount = Integer.valueOf((String) likeButton.getText()) + 1;
                                likeButton.setText(newLikeCount + "");
                                zanNumText.setText(newLikeCount + "");
                            } else if ("error".equals(code)) {
                                LoadingDialogUtil.showToast(MemberExperienceReportDetailActivity.this, "您已经点赞了");
                            }
                        }

                        @Override
                        public void onRequestError(int requestCode, Throwable error) {
                            LoadingDialogUtil.showToast(MemberExperienceReportDetailActivity.this, "点赞失败");
                        }
                    });
                } else {
                    // Users who are not logged in are sent to LoginActivity, and the like is not
                    // retried.
                    Intent intent = new Intent(MemberExperienceReportDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Comment that the next post replies to. null means a top-level comment. A row's reply button
     * sets it, and the comment count and placeholder row clear it.
     */
    private MemberCommentsListData.ListEntity replyTarget = null;

    private void send() {

        // The parent id is captured before the login check, so the target is fixed when send is
        // tapped. Top-level comments send an empty string.
        final String parentCommentId;
        if (replyTarget == null) {
            parentCommentId = "";
        } else {
            parentCommentId = replyTarget.getC_id();
        }

        LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
            @Override
            public void onLogin(boolean isLogin) {


                if (isLogin) {
                    // The text is sent exactly as typed in the current dialog's field.
                    RequestApi.addMemberComments(mId, replyEdit.getText().toString(), parentCommentId, new RequestListener() {
                        @Override
                        public void onRequestStart(int requestCode) {

                        }

                        @Override
                        public void onRequestSuccess(int requestCode, int resultCode, Result<?> result) {
                            String commontStr = result.getResult_code();
                            // On "ok" the dialog closes and page "1" is reloaded. That reload
                            // clears and refills commentList and resets nextPage from the
                            // response.
                            if ("ok".equals(commontStr)) {
                                LoadingDialogUtil.showToast(MemberExperienceReportDetailActivity.this, "发表成功");
                                commentDialog.dismiss();
                                loadComments(mId, "1");
                            } else {
                                LoadingDialogUtil.showToast(MemberExperienceReportDetailActivity.this, "发表失败");
                            }
                        }

                        @Override
                        public void onRequestError(int requestCode, Throwable error) {
                            LoadingDialogUtil.showToast(MemberExperienceReportDetailActivity.this, "发表失败");
                        }
                    });
                } else {
                    Intent intent = new Intent(MemberExperienceReportDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Hides any loading dialog still showing when the activity leaves the screen.
        LoadingDialog.hide();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    /**
     * Creates one UrlImageView per banner page and removes it in destroyItem. The view itself is
     * the page key, so isViewFromObject compares identity.
     */
    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            UrlImageView imageView = new UrlImageView(MemberExperienceReportDetailActivity.this);
            // FIT_XY stretches each image to fill the page regardless of aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getInstance().displayImage(imageList.get(position).getImages_url(), imageView, DisplayOptions.DEFAULT_OPTIONS);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    /**
     * With no comments it reports one row of type 0, the no-comments placeholder. Otherwise it
     * reports one row of type 1 per comment. Declaring two view types keeps ListView from
     * recycling a placeholder as a comment row or the reverse.
     */
    class CommentListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return commentList == null || commentList.size() == 0 ? 1 : commentList.size();
        }

        @Override
        public Object getItem(int position) {
            return commentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return commentList == null || commentList.size() == 0 ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommentViewHolder viewHolder = null;
            int type = getItemViewType(position);
            // A new view is inflated only when none is recycled. Only comment rows get a holder
            // stored as their tag.
            if (convertView == null) {

                if (type == 0) {
                    convertView = View.inflate(MemberExperienceReportDetailActivity.this, R.layout.view_no_comments, null);
                    // Tapping the placeholder starts a top-level comment.
                    noCommentsText = (TextView) convertView.findViewById(R.id.tv_no_comments);
                    noCommentsText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            replyTarget = null;
                            showCommentDialog();
                        }
                    });
                } else {
                    viewHolder = new CommentViewHolder();
                    convertView = View.inflate(MemberExperienceReportDetailActivity.this, R.layout.operation_activity_member_experience_detail_comments_item, null);
                    viewHolder.avatarView = (RoundImageView) convertView.findViewById(R.id.riv_user_icon);
                    viewHolder.userNameText = (TextView) convertView.findViewById(R.id.tv_user_name);
                    viewHolder.replyButton = (TextView) convertView.findViewById(R.id.tv_comment_reply);
                    viewHolder.replyTimeText = (TextView) convertView.findViewById(R.id.tv_reply_time);
                    viewHolder.contentText = (TextView) convertView.findViewById(R.id.tv_reply_content);

                    convertView.setTag(viewHolder);
                }
            } else {
                // A recycled view is of the same type as the requested row, so a comment row's tag
                // is its holder.
                viewHolder = (CommentViewHolder) convertView.getTag();
            }
            if (type != 0) {
                MemberCommentsListData.ListEntity item = commentList.get(position);

                String headerUrl = item.getAvatar();
                headerUrl = StringUtil.nullToEmpty(headerUrl);
                ImageLoader.getInstance().displayImage(headerUrl, viewHolder.avatarView, DisplayOptions.DEFAULT_OPTIONS);

                String un;
                // Empty or null usernames show a fixed fallback label. Other names are cut after 6
                // characters as in the header.
                if (item.getUsername() != null && !"".equals(item.getUsername())) {
                    un = item.getUsername();
                    if (un.length() > 6)
                        un = un.substring(0, 6) + "...";
                } else {
                    un = "匿名";
                }
                viewHolder.userNameText.setText(un);

                // add_time is parsed with Long.valueOf and shown as a relative time.
                String replyTime = DateUtils2.formatRelativeDateTime(Long.valueOf(item.getAdd_time()));

                viewHolder.replyTimeText.setText(replyTime);

                // Replies render as HTML: the prefix, then the parent name in colored bold, then
                // the content. Both the name and the content are HTML-encoded, so markup typed by
                // users shows as literal text.
                if (item.getP_username() != null && !"".equals(item.getP_username())) {
                    String p_un = StringUtil.nullToEmpty(item.getP_username());
                    if (p_un.length() > 6)
                        p_un = p_un.substring(0, 6) + "...";


                    String replyString = "回复" + "<font color='#9b885f'><b>" + TextUtils.htmlEncode(p_un) + "</b></font>: "
                            + TextUtils.htmlEncode(StringUtil.nullToEmpty(item.getContent()));
                    viewHolder.contentText.setText(Html.fromHtml(replyString));
                } else {
                    viewHolder.contentText.setText(StringUtil.nullToEmpty(item.getContent()));
                }

                // The row's comment is stored on its reply button so the shared listener below can
                // read it back.
                viewHolder.replyButton.setTag(item);
                viewHolder.replyButton.setOnClickListener(replyClickListener);
            }


            return convertView;
        }

        class CommentViewHolder {
            RoundImageView avatarView;
            TextView userNameText;
            TextView replyButton;
            TextView replyTimeText;
            TextView contentText;
        }

        /**
         * One listener serves every row. It takes the reply target from the tapped button's tag
         * and opens the comment dialog.
         */
        private View.OnClickListener replyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyTarget = (MemberCommentsListData.ListEntity) v.getTag();
                showCommentDialog();
            }
        };
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Consumes the IME "go" action by returning true; every other action returns false.
            if (actionId == EditorInfo.IME_ACTION_GO)
                return true;
            return false;
        }
    };

}
