/*
 * Shows one publisher's home page: a stretchable profile header above a paged list of that
 * publisher's videos, with follow, share, store and follower-list actions. onCreate builds the
 * header, then starts two independent requests, the profile via RequestManager and the first video
 * page via RequestApi, whose callbacks fill the header and the adapter. The follow button updates
 * likedState and the header at once, and reverts them if the follow request fails. A broadcast on
 * a user-change action re-runs the profile request, so the follow state is reloaded after the
 * login state changes.
 */
package com.telveno.android.presenter.activity.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.component.CircleImageView;
import com.telveno.android.component.customview.HomeTitleLinearLayout;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommunityPublisherGetvListByPidBean;
import com.telveno.android.data.community.CommunityPublisherGetvListByPidBean.VlistBean;
import com.telveno.android.data.community.CommunityPublisherHomeBean;
import com.telveno.android.data.community.CommunityPublisherHomeBean.StoreinfoBean;
import com.telveno.android.data.community.CommunityPublisherHomeLikeYesOrNoBean;
import com.telveno.android.model.community.CommunityPublisherHomeBeanParser;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.Logger;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.viewadapter.community.CommunityPublishersAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 时尚达人主页
 */
public class CommunityPublisherHomeActivity extends BaseActivity implements
        OnClickListener {

    private CircleImageView avatarView;
    private TextView nickname;
    private TextView followerCountText;
    private TextView followStateText;
    private TextView unfollowText;
    private TextView followedText;
    private TextView infoText;
    private RelativeLayout followLayout;
    private RelativeLayout shareLayout;

    /** 关注 **/
    private String totalfollower;
    /**
     * Follow state as reported by the server: 0 means not following and 1 means following. The
     * follow button flips it before the request returns, and revertFollowState flips it back on
     * failure.
     */
    public int likedState;
    /**
     * Not read or written anywhere in this class.
     */
    private String extraInfo;

    private RequestManager requestHelper;

    private PullToRefreshListView videoListView;
    public CommunityPublishersAdapter videoAdapter;
    private ImageButton backButton;
    private ImageButton searchButton;
    private RelativeLayout followListLayout;
    private HomeTitleLinearLayout hotVideoTitle;

    private String publisherId;
    /**
     * Page to request next, replaced by each video-list response. The pull-up handler treats null,
     * empty or "0" as meaning there are no more pages.
     */
    private String nextPage="1";
    /**
     * Passed as the second argument of the video-list request and replaced by the vcount value of
     * each response; starts at "0" for the first request.
     */
    private String videoCount="0";
    /**
     * Holds only the most recently loaded page; the adapter is handed each page through setData.
     */
    public List<VlistBean> vlist;
    private  List<VlistBean> videoList=new ArrayList<VlistBean>();
    private ListView listView;
    private View headerView;
    private boolean unusedFlag = false;
    /**
     * Reloads the profile whenever the user-change broadcast arrives, so the follow state shown
     * matches the newly logged-in or logged-out user. The userState extra is only logged.
     */
    private BroadcastReceiver loginStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.logDebug("登录状态----", intent.getBooleanExtra("userState", false) + "");
            initData();
        }
    };
    /**
     * Store entries from the profile response. The search button opens a popup with them, or shows
     * a toast while they are null or empty.
     */
    private List<StoreinfoBean> storeinfo;
    /**
     * Stays null until the profile request succeeds, and the share button does nothing until then.
     */
    private CommunityPublisherHomeBean publisherHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_publisher_home);
        requestHelper = RequestManager.getInstance();
        publisherId = getIntent().getStringExtra("publisher_id");
        // The loading dialog is shown only when a network is available; later callbacks hide it.
        if (NetworkUtils.isNetworkConnected(CommunityPublisherHomeActivity.this)) {
            LoadingDialog.show();
        }
        initViews();
        initListener();
        initData();
        // Both request callbacks use videoAdapter, which is assigned only at the end of
        // initVideoList. These calls therefore keep this order, and the responses arrive after
        // onCreate returns.
        initVideoList();

        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        registerLoginReceiver();
    }

    private void initListener() {
        // Builds the gesture detector once. The list's touch listener feeds it every event except
        // ACTION_UP.
        if (mDetector == null) {
            mDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // Stretches the header only on a downward drag (negative distanceY) while the
                    // header view is still at or within 5 px of the list top, which means the list
                    // is scrolled to its start.
                    if (headImage != null && distanceY < 0 && headerView.getTop() > -5) {
                        ViewGroup.LayoutParams params = headImage.getLayoutParams();
                        // Width grows in proportion to the height gain, so the image keeps its
                        // aspect ratio. Example: width 1080, height 400 and distanceY -20 give
                        // width 1080 + 20/400*1080 = 1134 and height 420. The compound assignment
                        // truncates the float result to int.
                        params.width += -distanceY / params.height * params.width;
                        params.height -= distanceY;
                        headImage.setLayoutParams(params);
                        headImage.invalidate();
                        ViewGroup.LayoutParams param1 = memberView.getLayoutParams();
                        // The member block below the image grows by the same amount, so it stays
                        // in step with the stretched image.
                        param1.height -= distanceY;
                        memberView.setLayoutParams(param1);
                        memberView.invalidate();
                    }
                    // Returning false leaves the event unconsumed, so the list can still scroll
                    // normally.
                    return false;
                }
            });
        }
    }

    private ImageView headImage;
    private View memberView;
    private GestureDetector mDetector;
    /**
     * Unstretched heights, captured by the one-time layout listeners below and used to undo the
     * stretch on finger-up.
     */
    private int headImageHeight;
    private int memberViewHeight;
    private void initViews() {
        videoListView = (PullToRefreshListView) findViewById(R.id.fashionhall_publisher_list);
        // The whole profile area is inflated as a separate view and added to the list as a header,
        // so it scrolls together with the videos.
        headerView = View.inflate(this, R.layout.activity_community_publisherhome_head, null);
        headImage = (ImageView) headerView.findViewById(R.id.iv_head_img);
        backButton = (ImageButton) headerView.findViewById(R.id.fashionhall_publisher_back);
        memberView = headerView.findViewById(R.id.fashionhall_member01);

        searchButton = (ImageButton) headerView.findViewById(R.id.fashionhall_publisher_search);
        hotVideoTitle = (HomeTitleLinearLayout) headerView.findViewById(R.id.fashionhall_publisher_hotvedio);
        avatarView = (CircleImageView) headerView.findViewById(R.id.fashionhall_memberr_headimg);
        nickname = (TextView) headerView.findViewById(R.id.fashionhall_memberr_name);
        followerCountText = (TextView) headerView.findViewById(R.id.fashionhall_member_num);
        followStateText = (TextView) headerView.findViewById(R.id.fashionhall_publisher_hasconcern);
        followListLayout = (RelativeLayout) headerView.findViewById(R.id.fashionhall_2publisherlist);
        followLayout = (RelativeLayout) headerView.findViewById(R.id.publisher_rel);
        unfollowText = (TextView) headerView.findViewById(R.id.publisher_rel_concern);
        // Looked up with the same id as followStateText, so both fields refer to one view.
        followedText = (TextView) headerView.findViewById(R.id.fashionhall_publisher_hasconcern);
        shareLayout = (RelativeLayout) headerView.findViewById(R.id.fashionhall_publisher_toshare);

        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        followListLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

        hotVideoTitle.setTitleCh("热门关注");
        hotVideoTitle.setTitleEn("VIDEOS");
        hotVideoTitle.hideMoreImg();
        // Colours are passed as hex strings, which HomeTitleLinearLayout presumably parses; its
        // code is not shown here.
        hotVideoTitle.setViewColor("#191919");
        hotVideoTitle.setBlackColor("#333333");
        hotVideoTitle.setTextColor("#ffffff");

        listView = videoListView.getRefreshableView();
        listView.addHeaderView(headerView);
        videoListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only positions above 1 are treated as video rows, so taps on the header rows at
                // positions 0 and 1 are ignored.
                if (position > 1) {
                    VlistBean item = (VlistBean) parent.getItemAtPosition(position);
                    String videoId = item.getId();
                    Intent intent = new Intent(CommunityPublisherHomeActivity.this, VideoDetailActivity.class);
                    intent.putExtra("id", videoId);
                    startActivity(intent);
                }
            }
        });

        listView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the finger lifts, the image goes back to screen width and both views go
                // back to their recorded heights. Returning false lets the list still process the
                // up event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ViewGroup.LayoutParams params = headImage.getLayoutParams();
                    params.width = DeviceInfo.getScreenWidth();
                    params.height = headImageHeight;
                    headImage.setLayoutParams(params);
                    headImage.invalidate();
                    ViewGroup.LayoutParams param1 = memberView.getLayoutParams();
                    param1.height = memberViewHeight;
                    memberView.setLayoutParams(param1);
                    memberView.invalidate();
                    return false;
                }
                // The detector's result is returned, so the list handles the event itself only
                // when the detector does not consume it.
                return mDetector.onTouchEvent(event);
            }
        });

        // Records the image height at its first layout, then removes the listener so that later
        // stretched layouts do not overwrite the original.
        headImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headImageHeight = headImage.getHeight();
                headImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        memberView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                memberViewHeight = memberView.getHeight();
                memberView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * 数据初始化，发送数据请求
     */
    private void initData() {

        // The profile request needs only the publisher id taken from the starting Intent.
        RequestParams params = RequestParameterFactory.getInstance().withPublisher(publisherId);
        requestHelper.request(2, "post", "rpcvideo/publisherpage", params, new CommunityPublisherHomeBeanParser(),
                new RequestListener() {

                    @Override
                    public void onRequestStart(int requestCode) {
                    }

                    @Override
                    public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
                        LoadingDialog.hide();
                        publisherHome = (CommunityPublisherHomeBean) result.getData();
                        // A null payload leaves the header blank, and only the loading dialog is
                        // hidden.
                        if (publisherHome != null) {
                            Logger.logError("data", publisherHome.toString() + result.getResult_code());
                            final CommunityPublisherHomeBean.PublisherBean publisher = publisherHome.getPublisher();
                            // 请求数据成功后，获取到数据，显示到控件
                            ImageLoader.getInstance().displayImage(publisher.getAvatar(), avatarView, DisplayOptions.DEFAULT_OPTIONS);
                            nickname.setText(publisher.getNickname());
                            followerCountText.setText(publisher.getLiked() + "人已关注");
                            // Saved so the follower-list screen can be opened with the current
                            // count.
                            totalfollower=StringUtil.safeString(publisher.getLiked());
                            // Gives the adapter the publisher's nickname.
                            videoAdapter.setDescribe(publisher.getNickname());

                            //华丽丽的分割线--------------关注--------------------
                            likedState=publisherHome.getLiked();
                            // likedState is set from the response before this check. The views
                            // change only for the values 0 and 1, and any other value leaves them
                            // as they were.
                            if (publisherHome.getLiked() == 0) {
                                showFollowState(unfollowText);
                                followLayout.setSelected(false);
                            } else if(publisherHome.getLiked() == 1){
                                showFollowState(followedText);
                                followLayout.setSelected(true);
                            }
                            storeinfo=publisherHome.getStoreinfo();
                            if (storeinfo!=null && !storeinfo.isEmpty()) {
                                Logger.logError("aa****","////////"+storeinfo.get(0).getOrder()+"");
                            }
                        }
                    }

                    @Override
                    public void onRequestError(int requestCode, Throwable error) {
                        LoadingDialog.hide();
                        // On failure the header stays empty and only a toast is shown; nothing is
                        // retried.
                        LoadingDialogUtil.showToast(CommunityPublisherHomeActivity.this, "加载失败");
                    }
                });
    }

    private void initVideoList() {
        // First page request with page "1" and count "0"; the pull-up handler requests later
        // pages.
        loadVideoList(publisherId,videoCount,nextPage);
        PullToRefreshUtil.setupLabels(videoListView);
        // Only pull-from-end is enabled, so the empty onPullDownToRefresh is never triggered.
        videoListView.setMode(Mode.PULL_FROM_END);
        videoListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When the last response reported no next page, no request is sent. The refresh is
                // ended after 500 ms on a new Handler, and the labels and mode are restored.
                if (nextPage == null || "".equals(nextPage) || "0".equals(nextPage)) {
                    LoadingDialogUtil.showToast(CommunityPublisherHomeActivity.this, DimenUtils.getString(R.string.noMorecontent));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PullToRefreshUtil.restoreLabels(videoListView);
                            videoListView.setMode(Mode.PULL_FROM_END);
                            videoListView.onRefreshComplete();
                        }
                    },500);
                } else {
                    loadVideoList(publisherId, videoCount, nextPage);
                }

            }
        });
        // The adapter is created here, after the first page request has already started; this
        // relies on that request's response arriving later.
        videoAdapter = new CommunityPublishersAdapter(this);
        videoListView.setAdapter(videoAdapter);
    }

    /***
     * 加载视频列表
     *
     */
    private  void  loadVideoList(String publisherId,String videoid,final String nextpage){
        // onRequestStart shows the loading dialog for every page, including later pull-up loads.
        RequestApi.publisherVideoList(publisherId, videoid, nextpage, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
                CommunityPublisherGetvListByPidBean publisherGetvListByPid = (CommunityPublisherGetvListByPidBean) result.getData();
                if (publisherGetvListByPid!=null) {
                    Logger.logError("a/****aa", publisherGetvListByPid.toString());
                    vlist=publisherGetvListByPid.getVlist();
                    // Count and page are stored as strings for the next request. Both go through
                    // StringUtil.safeString after string concatenation.
                    videoCount=StringUtil.safeString(publisherGetvListByPid.getVcount()+"");
                    nextPage=StringUtil.safeString(publisherGetvListByPid.getNext_page()+"");
                    // Tests the page that was requested, not the new nextPage. For example, the
                    // first request uses "1", so setData receives false.
                    boolean first = "0".equals(nextpage);
                    videoAdapter.setData(vlist, first);
                    Logger.logError("---***----",videoCount+nextPage);
                }
                // Runs whether or not the payload was null, so the dialog and the pull indicator
                // never stay open after a response.
                LoadingDialog.hide();
                videoListView.onRefreshComplete();
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                LoadingDialog.hide();
                // The fields keep their old values on error, so the next pull retries the same
                // page.
                videoListView.onRefreshComplete();
            }
        });
    }

    /** 关注或取消关注时尚达人
     * @param toBeFollow  需要关注的Id
     * @param like_type   1表示关注，0表示取消关注
     * */
    private void followPublisher(String toBeFollow, final int like_type) {
        // The caller has already switched the follow UI; this request only confirms the change or
        // reverts it.
        RequestApi.likePublisher(toBeFollow, like_type, new RequestListener() {
            @Override
            public void onRequestStart(int requestCode) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int requestCode, int responseCode, Result<?> result) {
                CommunityPublisherHomeLikeYesOrNoBean publisherLike = (CommunityPublisherHomeLikeYesOrNoBean) result.getData();
                Logger.logError("****aa", "执行了~~~");
                // Any result code other than "ok" counts as failure: the UI is reverted and a
                // toast is shown.
                if (!"ok".equals(result.getResult_code())) {
                    revertFollowState(like_type);
                    LoadingDialogUtil.showToast(CommunityPublisherHomeActivity.this, "关注失败");
                }else {
                    // On success the server's updated follower count replaces both the displayed
                    // text and the stored count.
                    String liked = publisherLike.getLiked();
                    followerCountText.setText(liked + "人已关注");
                    totalfollower=liked;
                    LoadingDialogUtil.showToast(CommunityPublisherHomeActivity.this, result.getResult_msg());
                }
                LoadingDialog.hide();
            }

            @Override
            public void onRequestError(int requestCode, Throwable error) {
                // A network error also reverts the optimistic change, but shows no toast.
                revertFollowState(like_type);
                LoadingDialog.hide();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hidden on both start and stop so that a dialog left open by an unfinished request does
        // not stay on screen when returning to or leaving this activity.
        LoadingDialog.hide();
    }

    @Override
    public void onStop() {
        super.onStop();
        LoadingDialog.hide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(loginStateReceiver);
    }

    private void registerLoginReceiver() {
        // Listens only for this user-change action.
        IntentFilter filter = new IntentFilter("com.telveno.android.userchange");
        registerReceiver(loginStateReceiver, filter);
    }

    private  int mType = 1;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fashionhall_publisher_back:
                finish();
                break;
            case R.id.fashionhall_publisher_search:
                // The popup is anchored to the search button and lists the store entries from the
                // profile response.
                if (storeinfo!=null && !storeinfo.isEmpty()) {
                    Logger.logError("ccc","点击了"+storeinfo.get(0).getOrder()+storeinfo.get(0).getType());
                    new StorePopupWindow(this,storeinfo).showPopupWindow(searchButton);
                }else {
                    ToastUtil2.showLongToast(this,"没有数据!");
                }
                break;
            case R.id.fashionhall_2publisherlist:
                Intent intent = new Intent(CommunityPublisherHomeActivity.this, CommunityFollowListActivity.class);
                intent.putExtra("publisher_id", publisherId);
                // totalfollower stays null until the profile request succeeds, so it is sent as
                // null before then.
                intent.putExtra("liked", totalfollower);
                startActivity(intent);
                break;
            case R.id.publisher_rel:
                // Changes the follow state only for a logged-in user; otherwise one of the login
                // screens is opened.
                LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
                    @Override
                    public void onLogin(boolean isLoginSuccess) {
                        if (isLoginSuccess) {
                            // Updates the UI and likedState immediately, without waiting for the
                            // request. Values other than 0 and 1 do nothing.
                            if (likedState == 0) {
                                followPublisher(publisherId, 1);
                                showFollowState(followedText);
                                followLayout.setSelected(true);
                                likedState = 1;
                            } else if(likedState == 1){
                                followPublisher(publisherId, 0);
                                showFollowState(unfollowText);
                                followLayout.setSelected(false);
                                likedState = 0;
                            }
                        } else {
                            // Opens the fast-login screen unless the preference is_fast_login is
                            // explicitly false; the preference defaults to true.
                            if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true)){
                                CommunityPublisherHomeActivity.this.startActivity(new Intent(CommunityPublisherHomeActivity.this, FastLoginActivity.class));
                            }else {
                                CommunityPublisherHomeActivity.this.startActivity(new Intent(CommunityPublisherHomeActivity.this, AccountPasswordLoginActivity.class));
                            }
                        }
                    }
                });
                break;
            case R.id.fashionhall_publisher_toshare:
                // Sharing needs the nickname, avatar and share URL from the loaded profile, so the
                // button does nothing before it arrives.
                if(publisherHome != null){
                    CommunityPublisherHomeBean.PublisherBean publisher = publisherHome.getPublisher();
                    ShareDialog.showShareDialogWithoutDescription(this,publisher.getNickname(), publisher.getAvatar(), publisherHome.getShare_url());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 切换关注状态显示
     * @param visibleView 关注状态的显示文本
     */
    private void showFollowState(View visibleView) {
        // Both hidden texts stay in layout because INVISIBLE is used. Since followStateText and
        // followedText are the same view, only two views are toggled here.
        unfollowText.setVisibility( View.INVISIBLE);
        followStateText.setVisibility(View.INVISIBLE);
        visibleView.setVisibility(View.VISIBLE);
    }

    /**
     * 恢复请求前的关注状态
     * @param like_type 请求中发送的值，1表示关注，0表示取消关注
     */
    private void revertFollowState(int like_type) {
        // Sets the opposite of what was requested. For example, a failed follow (like_type 1)
        // gives likedState 0 and shows the unfollowed text.
        likedState = like_type == 1 ? 0 : 1;
        showFollowState(likedState == 1 ? followedText : unfollowText);
        followLayout.setSelected(likedState == 1);
    }
}
