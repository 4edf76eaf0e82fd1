/*
 * Runs the community home screen. One home request fills a banner carousel, a panel that switches
 * between a today show and a tomorrow show, a hot-video grid and a hot-publisher list, and the
 * fragment also handles subscribing to a show and cancelling a subscription. onStart calls
 * initData, which posts the home request; onRequestSuccess2 walks the typed blocks of the returned
 * data array and passes each parsed list or show to its init or update method. The two show
 * methods record which show is on screen in shownTelecast, and the share, cover and subscribe
 * clicks read that field to choose today's or tomorrow's data. Subscribing goes through a login
 * check, a dialog with an SMS code countdown and a subscribe request; subscribe and cancel both
 * copy the visible tab into selectedTab and reload, so updateTelecastViews reopens that tab with
 * fresh subscription data.
 */
package com.telveno.android.presenter.fragment.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestCallback;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.Logger;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.component.blurimagview.BlurImageView;
import com.telveno.android.component.customlistview.NoScrollListview;
import com.telveno.android.component.customview.CirclePageIndicator;
import com.telveno.android.component.customview.CustomGridView;
import com.telveno.android.component.customview.HomeTitleLinearLayout;
import com.telveno.android.component.customview.RoundViewPager;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.community.CommunityHomeCategoryBean;
import com.telveno.android.data.community.CommunityHomeHotPlayerBean;
import com.telveno.android.data.community.CommunityHomeHotVedioBean;
import com.telveno.android.data.community.CommunityHomeTelecastData;
import com.telveno.android.data.operation.SlidingData;
import com.telveno.android.model.app.ResultParser;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.presenter.activity.community.CommunityHotVideoActivity;
import com.telveno.android.presenter.activity.community.CommunityPublisherHomeActivity;
import com.telveno.android.presenter.activity.community.LiveVideoActivity;
import com.telveno.android.presenter.activity.community.LiveVideoListActivity;
import com.telveno.android.presenter.activity.community.VideoDetailActivity;
import com.telveno.android.presenter.activity.operation.AccountPasswordLoginActivity;
import com.telveno.android.presenter.activity.operation.FastLoginActivity;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.telveno.android.viewadapter.community.SlidingViewPagerAdapter;
import com.telveno.android.viewadapter.community.HotVideoAdapter2;
import com.telveno.android.viewadapter.community.HotPlayerAdapter;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:晒场首页
 */
public class CommunityHomeVideoFargment extends Fragment implements View.OnClickListener, RequestCallback {
    private static SimpleDateFormat dateFormat;
    private Handler mHandler;
    private View view;
    private Activity mActivity;
    
    /**
     * Assigned the RequestManager singleton in onCreateView. loadHomeData, subscribeVideo and
     * getPhoneCheckedCode each call RequestManager.getInstance() themselves instead of reading
     * this field.
     */
    private RequestManager requestClient;
    /**
     * slidingList, hotVideoList and hotPlayers are kept for the fragment's lifetime. Each reload
     * clears the matching list and adds the newly parsed items, and these same list objects are
     * then handed to the carousel, grid and publisher-list adapters.
     */
    private List<SlidingData> slidingList = new ArrayList<SlidingData>();//轮播对象集合
    private List<CommunityHomeHotVedioBean> hotVideoList= new ArrayList<CommunityHomeHotVedioBean>();//热门视频对象集合
    private List<CommunityHomeHotPlayerBean> hotPlayers=new ArrayList<CommunityHomeHotPlayerBean>();//热门播主对象集合
    private List<CommunityHomeCategoryBean> categoryList=new ArrayList<CommunityHomeCategoryBean>();//热门分类对象集合
    /**
     * Both are rebuilt from the type 2 block on each load. Either one is null when the response
     * has no usable entry for it, and the tab, cover and subscribe clicks check for null before
     * they use it.
     */
    private CommunityHomeTelecastData todayTelecast;//今日直播
    private CommunityHomeTelecastData tomorrowTelecast;//明日预告
    
    private ScrollView scrollView;
    private ImageButton backButton;
    private ImageView searchImage;
    
    private HomeTitleLinearLayout hotVideoTitle;
    private HomeTitleLinearLayout subscriptionTitle;
    
    /**
     * Looked up in initSlidingPager rather than initUI, so it stays null until the first load that
     * returns banners; onPause and onHiddenChanged check for null before they touch it.
     */
    private RoundViewPager slidingPager;//轮播
    
    private CustomGridView hotVideoGrid;//热门视频
    private NoScrollListview hotPlayerList;//热门播主
    private TextView seeAllText;
    
    private int shownTelecast=0;//区别今日直播和明日预告
    /**
     * The tab to reopen after a reload: 0 for today, 1 for tomorrow. cancelSubscribe and
     * subscribeVideo copy shownTelecast into it before they reload, and updateTelecastViews reads
     * it only when both shows are present.
     */
    private int selectedTab=0;
    private ImageView thumbImage;
    private TextView nicknameText;
    private TextView descriptionText;
    private TextView timeText;
    private TextView timeTextSecond;
    private TextView tagText;
    private TextView statisticsText;
    private ImageView statusImage;
    
    private RelativeLayout todayLayout;//今日直播
    private RelativeLayout tomorrowLayout;//明日预告
    private TextView todayTab;
    private TextView tomorrowTab;
    private View todayIndicator;//今日直播指示
    private View tomorrowIndicator;//明日预告指示
    
    private LinearLayout foreshowLayout;
    private RelativeLayout subscribeLayout;
    
    private TextView subscribeText;
    private String status;
    
    private TextView seeAllBroadcastText;
    private RelativeLayout seeAllBroadcastLayout;
    private TextView fashionhall_start_or_no;
    private TextView fashionhall_nick_name;
    private ImageView fashionhall_home_point;
    private TextView fashionhall_home_share;
    
    /**
     * Numeric start time parsed from the shown entry's start_time string. Both show methods share
     * it and format it into the clock time, the date line and the countdown text.
     */
    private Long startTime;
    private long timeMillis;
    
    /**
     * Created on the first showSubscribeDialog call and reused after that. It is started when a
     * code request succeeds and cancelled in onDestroy.
     */
    private CodeCountDownTimer codeTimer;
    private String startTimeText;
    private Dialog dialog;
    /**
     * The subscribe dialog and its inflated content view are built once, on first use, and later
     * showSubscribeDialog calls reuse both.
     */
    private View privilegeDescView;
    private Dialog privilegeDialog;
    public RelativeLayout loadingLayout;
    
    /**
     * The subscribe dialog's form views are looked up again on every showSubscribeDialog call. The
     * countdown timer and security read them, so they are set only after the dialog has been shown
     * at least once.
     */
    private EditText community_subscribe_phone_number;//输入电话手机号
    private EditText community_subscribe_security_code;//输入手机验证码
    private Button community_subscribe_get_code;//获取手机验证码
    private Button community_subscribe_sure;//确定订阅
    private Button community_subscribe_cancle;//取消订阅
    private TextView community_subscribe_tv2;//弹框里面的title
    
    /**
     * Mirrors the today entry's is_subscribed value. Only showTodayTelecast's status 1, no-vid
     * branch sets it, and a successful cancel while today is shown resets it to 0. The subscribe
     * click reads it to choose between opening the dialog and cancelling at once.
     */
    private int todaySubscribeState = 0;// 是否订阅（0:否，1：是）

    /**
     * Same rule for the tomorrow entry: showTomorrowTelecast sets it, and cancelSubscribe resets
     * it when tomorrow is the shown entry.
     */
    private int tomorrowSubscribeState = 0;// 是否订阅（0:否，1：是）
    private String mId;//直播节目id
    private String mVid;//视频id
    private String mTitle;//直播节目title
    
    private BlurImageView bluimg_coummunity_subscribe;
    /**
     * Inflates the layout, binds views and listeners and returns the root view. No data is
     * requested here; onStart starts the load once the fragment is running.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mActivity = getActivity();
        // Inflated with no parent; the container argument passed to this method is not used.
        view = View.inflate(mActivity, R.layout.activity_community_fashionhall_home, null);
        requestClient = RequestManager.getInstance();
        // initUI reads from view, so the inflate above has to run first.
        initUI();
        mHandler = new Handler();
        return view;
    }
    
    /**
     * Looks up the fixed views of the layout and registers this fragment as their click listener.
     * The carousel pager and its indicator are looked up later, in initSlidingPager.
     */
    private void initUI() {
        scrollView = (ScrollView) view.findViewById(R.id.fashion_home_scroll);
        // Scrolls to a 20-pixel offset from the top and gives focus to the scroll view's first
        // child.
        scrollView.smoothScrollTo(0, 20); 
        scrollView.requestChildFocus(scrollView.getChildAt(0), scrollView.getChildAt(0));
        backButton = (ImageButton) view.findViewById(R.id.fashionhall_home_back);
        searchImage = (ImageView) view.findViewById(R.id.fashionhall_home_search);
        hotVideoTitle = (HomeTitleLinearLayout) view.findViewById(R.id.fashionhall_home_hotvedio);
        subscriptionTitle = (HomeTitleLinearLayout) view.findViewById(R.id.fashionhall_home_selectcategory);
        hotVideoGrid = (CustomGridView) view.findViewById(R.id.fashionhall_home_gridview);
        seeAllText = (TextView) view.findViewById(R.id.fashionhall_home_seeall);
        hotPlayerList = (NoScrollListview) view.findViewById(R.id.fashionhall_home_listview);
        // Every registered view sends its clicks to onClick, which dispatches on the view id.
        backButton.setOnClickListener(this);
        searchImage.setOnClickListener(this);
        seeAllText.setOnClickListener(this);
        // Both section headers get a Chinese and an English title, a hidden more-arrow and the
        // same colour scheme. updateTelecastViews sets the hot-video header's view colour again
        // whenever a show is present.
        hotVideoTitle.setTitleCh("热门视频");
        hotVideoTitle.setTitleEn("HOT VIDEO");
        hotVideoTitle.hideMoreImg();
        hotVideoTitle.setViewColor("#191919");
        hotVideoTitle.setBlackColor("#333333");
        hotVideoTitle.setTextColor("#ffffff");
        subscriptionTitle.setTitleCh("热门关注");
        subscriptionTitle.setTitleEn("SUBSCRIPTION");
        subscriptionTitle.hideMoreImg(); 
        subscriptionTitle.setViewColor("#191919");
        subscriptionTitle.setBlackColor("#333333");
        subscriptionTitle.setTextColor("#ffffff");
        foreshowLayout = (LinearLayout) view.findViewById(R.id.fashionhall_telecast_foreshow);
        tagText = (TextView) view.findViewById(R.id.zhibo);
        descriptionText = (TextView) view.findViewById(R.id.description);
        nicknameText = (TextView) view.findViewById(R.id.fashionhall_telecast_discrip);
        statisticsText = (TextView) view.findViewById(R.id.fashionhall_home_statistics);
        timeText=(TextView) view.findViewById(R.id.fashionhall_home_time01);
        timeTextSecond=(TextView) view.findViewById(R.id.fashionhall_home_time02);
        thumbImage=(ImageView)view.findViewById(R.id.fashion_home_itemimg);
        todayLayout=(RelativeLayout)view.findViewById(R.id.fashionhall_home_chooserel);
        todayTab=(TextView)view.findViewById(R.id.fashionhall_home_hiszhibo);
        todayIndicator=view.findViewById(R.id.fashionhall_home_chooseview);
        tomorrowLayout=(RelativeLayout)view.findViewById(R.id.fashionhall_home_nochooserel);
        tomorrowTab=(TextView)view.findViewById(R.id.fashionhall_home_tomorrow);
        fashionhall_start_or_no = (TextView)view.findViewById(R.id.fashionhall_start_or_no);//明天开始
        fashionhall_nick_name = (TextView)view.findViewById(R.id.fashionhall_nick_name);
        tomorrowIndicator=view.findViewById(R.id.fashionhall_home_nochooseview);
        fashionhall_home_point = (ImageView)view.findViewById(R.id.fashionhall_home_point);
        statusImage=(ImageView)view.findViewById(R.id.fashionhall_live_or_rep);
        subscribeLayout=(RelativeLayout) view.findViewById(R.id.fashionhall_foreshow_rel);
        fashionhall_home_share = (TextView) view.findViewById(R.id.fashionhall_home_share);
        // subscribeText serves as both the subscribe and the unsubscribe button. The show methods
        // set its label to match the entry's is_subscribed value.
        subscribeText=(TextView) view.findViewById(R.id.fashionhall_home_ding);
        
        // updateTelecastViews hides this see-all-broadcasts row, together with the live panel,
        // when neither show exists.
        seeAllBroadcastText = (TextView) view.findViewById(R.id.fashionhall_home_seeall_broadcast);
        seeAllBroadcastText.setOnClickListener(this);
        seeAllBroadcastLayout = (RelativeLayout) view.findViewById(R.id.fashionhall_home_seeall_broadcast_rel);
        todayLayout.setOnClickListener(this);
        tomorrowLayout.setOnClickListener(this);
        fashionhall_home_share.setOnClickListener(this);//点击分享
        thumbImage.setOnClickListener(this);//点击封面跳转直播间
        subscribeText.setOnClickListener(this);//订阅
    }
    
    /**
     * Single entry point for a refresh. onStart, cancelSubscribe and subscribeVideo all call it.
     */
    private void initData() {
        loadHomeData();
    }
    
    /**
     * @Description:请求晒场首页的数据
     */
    public void loadHomeData(){
        RequestManager requestClient = RequestManager.getInstance();
        RequestParameterFactory factory = RequestParameterFactory.getInstance();
        // commonOnlyK supplies the common request parameters. Because this fragment is the
        // callback, the reply reaches onRequestSuccess2 as raw text and is parsed by hand there.
        RequestParams params = factory.commonOnlyK();
        // Api id 1 is passed through to the callbacks. onRequestStart shows the loading dialog,
        // and onRequestSuccess2 and onRequestError both hide it.
        requestClient.requestText(1, "post", "rpcvideo/home_all_info", params, this);
    }

    /**
     * Click dispatcher for every view that initUI registered.
     */
    @Override
    public void onClick(View v) {
        // shownTelecast only becomes 0 or 1 through showTodayTelecast and showTomorrowTelecast. It starts
        // at 0, so before any show is displayed, actions act on today.
        switch (v.getId()) {
        case R.id.fashionhall_home_share: {//分享
            String shareTitle;
            String shareThumb;
            String shareUrl = null;
            // Reads from the show matching shownTelecast, so that show must already be loaded when share is
            // tapped.
            if (shownTelecast == 0) {
                shareTitle = todayTelecast.getShow_title();
                shareThumb = todayTelecast.getShow_thumb();
                shareUrl = todayTelecast.getShare_url();
            } else if (shownTelecast == 1) {
                shareTitle = tomorrowTelecast.getShow_title();
                shareThumb = tomorrowTelecast.getShow_thumb();
                shareUrl = tomorrowTelecast.getShare_url();
            } else {
                shareThumb = null;
                shareTitle = null;
            }
            // Opens the share sheet without a description, using the visible show's title,
            // thumbnail and share URL.
            ShareDialog.showShareDialogWithoutDescription(mActivity, shareTitle, shareThumb, shareUrl);
            break;
        }
        case R.id.fashion_home_itemimg: //点击封面跳转直播间 
            // If the show for shownTelecast is null, the mId, mVid, mTitle, status and startTimeText fields
            // keep their values from an earlier tap. Only mId goes into the intent.
            if(shownTelecast==0){
                if (todayTelecast!=null) {
                    todayTelecast.getShare_url();
                    mTitle = todayTelecast.getShow_title();
                    startTimeText = todayTelecast.getStart_time();
                    mId = todayTelecast.getId();
                    mVid = todayTelecast.getVid();
                    status = todayTelecast.getStatus();
                }
                
            }else if(shownTelecast==1){
                if (tomorrowTelecast!=null) {
                    tomorrowTelecast.getShare_url();
                    mTitle = tomorrowTelecast.getShow_title();
                    startTimeText = tomorrowTelecast.getStart_time();
                    mId = tomorrowTelecast.getId();
                    mVid = tomorrowTelecast.getVid();
                    status = tomorrowTelecast.getStatus();
                    
                }
               
                
            }
          // LiveVideoActivity receives only the id extra. If no show was loaded before the first
          // tap, mId is still null.
          Intent intent=new Intent(mActivity,LiveVideoActivity.class);
          intent.putExtra("id", mId);
          startActivity(intent);
            
        
            
            break;
        case R.id.fashionhall_home_nochooserel://明日预告
            // Tab taps only switch when that show exists. The show method then updates shownTelecast, so
            // share and subscribe follow the visible tab.
            if(tomorrowTelecast!=null){
                todayTab.setTextColor(Color.WHITE);
                todayIndicator.setVisibility(View.GONE);
                tomorrowIndicator.setVisibility(View.VISIBLE);
                tomorrowTab.setTextColor(Color.parseColor("#ffaa00"));
                
                showTomorrowTelecast(tomorrowTelecast);}
            
            break;
        case R.id.fashionhall_home_chooserel://今日直播
            // Mirrors the tomorrow branch: it highlights the today tab, then showTodayTelecast
            // sets shownTelecast back to 0.
            if(todayTelecast!=null){
                todayIndicator.setVisibility(View.VISIBLE);
                tomorrowIndicator.setVisibility(View.GONE);
                todayTab.setTextColor(Color.parseColor("#ffaa00"));
                tomorrowTab.setTextColor(Color.WHITE);
            showTodayTelecast(todayTelecast);}
            break;
            
        // This see-all entry, the search button and the hot-video see-all each open their screen
        // with no extras.
        case R.id.fashionhall_home_seeall_broadcast://直播看全部
            
           startActivity(new Intent(mActivity,LiveVideoListActivity.class));
            
            break;
            
        case R.id.fashionhall_home_search://搜索
            startActivity(new Intent(mActivity,MainActivity.class));
            break;

        case R.id.fashionhall_home_seeall://热门视频看全部
            startActivity(new Intent(mActivity,CommunityHotVideoActivity.class));
            break;
            
        case R.id.fashionhall_home_ding://订阅
            Logger.logInfo("lihua", "flag********"+shownTelecast);
          
            // The action is chosen inside the login callback. A logged-in user on a show that is
            // not yet subscribed gets the subscribe dialog; one who is already subscribed gets an
            // immediate cancel request with no dialog.
            LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
                @Override
                public void onLogin(boolean success) {
                        // Logged in: the visible tab's entry and its subscribe state decide the
                        // action, and a null entry does nothing.
                        if (success) {
                       if(shownTelecast == 0){
                           if(todayTelecast!=null){
                               String id = todayTelecast.getId();
                               String show_title = todayTelecast.getShow_title();
                               Logger.logInfo("lihua", "执行了今日********id***"+id+"-------show_title---"+show_title);
                               
                               // The id and title come from the shown entry; the title becomes the
                               // heading of the dialog.
                               if(todaySubscribeState == 0){
                                   showSubscribeDialog(id, show_title);
                               } else if (todaySubscribeState == 1){
                                   cancelSubscribe(id);
                               }
                               
                           }
                           
                          
                       }else if(shownTelecast == 1){
                           if(tomorrowTelecast!=null){
                               String id = tomorrowTelecast.getId();
                               String show_title = tomorrowTelecast.getShow_title();
                               Logger.logInfo("lihua", "执行了今日********id***"+id+"-------show_title---"+show_title);
                               
                               if(tomorrowSubscribeState == 0){
                                   showSubscribeDialog(id, show_title);
                               } else if (tomorrowSubscribeState == 1){
                                   cancelSubscribe(id);
                               }
                           }
                       }
                   }else {
                       //判断是否是快速登录
                       Boolean isFastLogin=PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true);
                       // The is_fast_login preference picks the login screen. When the preference
                       // has never been written, it defaults to the fast login screen.
                       if (isFastLogin) {
                           startActivity(new Intent(mActivity, FastLoginActivity.class));
                       } else {
                           startActivity(new Intent(mActivity, AccountPasswordLoginActivity.class));
                       }
                   }

                }
            });
            break;

        default:
            break;
        }

        
    }
    
    
    /**
     * 取消订阅
     */
    private void cancelSubscribe(String id) {
        // Sends the cancel request for the given id. On an ok result the visible tab's subscribe
        // state drops to 0 and the page reloads. The server message is toasted whatever the result
        // code is.
        RequestApi.cancelVideoSubscribe(id, new RequestListener() {
            
            @Override
            public void onRequestSuccess(int whichApi, int statusCode, Result<?> result) {
                 if("ok".equals(result.getResult_code())){
                     if(shownTelecast == 0){
                         todaySubscribeState = 0;
                     } else if (shownTelecast == 1){
                         tomorrowSubscribeState = 0;
                     }
                     // Stores the visible tab so that updateTelecastViews draws that same tab
                     // after the reload.
                     if(shownTelecast == 0){
                         selectedTab = 0;
                     }else{
                         selectedTab = 1;
                     }
                     initData();
                    
                 }
                 LoadingDialogUtil.showToast(mActivity, result.getResult_msg());
            }
            
            @Override
            public void onRequestStart(int whichApi) {
               
            }
            
            @Override
            public void onRequestError(int whichApi, Throwable error) {
                // A network failure only shows a toast; the subscribe state and the page stay as
                // they were.
                LoadingDialogUtil.showToast(mActivity, "网络错误");
            }
        });
    }
    /**
     * 显示订阅弹框
     */
    private void showSubscribeDialog(final String id,String title) {
        // The first call builds the dialog and inflates its layout. Later calls reuse both and
        // refresh only the title and the listeners, so text typed earlier into the phone and code
        // fields is still there.
        if (privilegeDialog == null) {
            privilegeDialog = new Dialog(mActivity, R.style.StyleCustomDialog2);
            
        }
        if (privilegeDescView == null) {
            privilegeDescView = View.inflate(mActivity, R.layout.dailog_activity_community_subscribe, null);
        }
        //模糊背景显示
        bluimg_coummunity_subscribe = (BlurImageView) privilegeDescView.findViewById(R.id.bluimg_coummunity_subscribe);
        // Blurs a bundled background image behind the form, with blur factor 25 and 80 percent
        // opacity.
        bluimg_coummunity_subscribe.setBlurFactor(25);
        bluimg_coummunity_subscribe.setAlpha(0.8f);
        bluimg_coummunity_subscribe.setBlurImageByUrl("assets://img/usercenter_background.png");

        Logger.logDebug("lihua", "已显示```");
        // 手机验证码倒计时监听
        if (codeTimer == null) {
            // 59000 ms with a 1000 ms interval: the get-code button counts down in whole seconds
            // from about 59, and onFinish then makes it clickable again.
            codeTimer = new CodeCountDownTimer(59000, 1000);
        }
        // 手机号
        community_subscribe_phone_number = (EditText) privilegeDescView.findViewById(R.id.community_subscribe_phone_number);
        // 验证码
        community_subscribe_security_code = (EditText) privilegeDescView.findViewById(R.id.community_subscribe_security_code);
        // 获取验证码
        community_subscribe_get_code = (Button) privilegeDescView.findViewById(R.id.community_subscribe_get_code);
        // 确定订阅
        community_subscribe_sure = (Button) privilegeDescView.findViewById(R.id.community_subscribe_sure);
        // 取消订阅
        community_subscribe_cancle = (Button) privilegeDescView.findViewById(R.id.community_subscribe_cancle);
        // 标题
        community_subscribe_tv2 = (TextView) privilegeDescView.findViewById(R.id.community_subscribe_tv2);
        // The heading shows the show title passed in by the subscribe click.
        community_subscribe_tv2.setText(title);
        
        // 获取验证码
        community_subscribe_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed phone number must be non-empty and pass StringUtil.isValidPhone
                // before a code is requested. Otherwise a toast says which check failed.
                String phone_number = community_subscribe_phone_number.getText().toString().trim();
                if (TextUtils.isEmpty(phone_number) || phone_number.equals("")) {
                    ToastUtil2.showShortToast(mActivity, "手机号不能为空");
                } else if (!StringUtil.isValidPhone(phone_number)) {
                    ToastUtil2.showShortToast(mActivity, "手机号有误,请重新输入!");
                } else {
                    getPhoneCheckedCode(phone_number);
                }
            }
        });

        // 确定订阅
        community_subscribe_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener is attached again on each showSubscribeDialog call, so it captures
                // the id of the show from the latest subscribe tap.
                security(id);
            }
        });

        // 取消订阅
        community_subscribe_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; no request is sent.
                if (privilegeDialog != null) {
                    privilegeDialog.dismiss();
                }
            }
        });
        privilegeDialog.setContentView(privilegeDescView);
        Window window = privilegeDialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog covers the full screen, anchored to the bottom.
        params.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽为屏幕自适应
        params.height = WindowManager.LayoutParams.MATCH_PARENT; // 设置高为屏幕自适应
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // Prevents a second show call while the dialog is already on screen.
        if (!privilegeDialog.isShowing()) {
            privilegeDialog.show();
        }
        
    }

    /**
     * 当Edittext获得焦点时，移除提示信息.
     */
    private void bindHintOnFocus(View viewReceiver) {
        // Removes the hint while the field has focus. On focus the hint text is stored in the
        // view's tag and the hint is cleared; on losing focus the hint is read back from the tag.
        // The EditText needs a non-null hint, and this listener overwrites whatever tag the view
        // had.
        viewReceiver.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                EditText editText = (EditText) view;
                if (hasFocus) {
                    // 得到焦点
                    editText.setTag(editText.getHint().toString());
                    editText.setHint("");
                } else {
                    // 失去焦点
                    editText.setHint(editText.getTag().toString());
                }
            }
        });
    }

    
    /**
     * 确定订阅
     */
    private void security(String id) {
        // Checks the dialog form and submits it. The show id first goes through
        // StringUtil.formatValue. An empty phone or an empty code stops with a toast, and the
        // phone is not checked with isValidPhone again at this step.
        String formattedId=StringUtil.formatValue(id);
        Logger.logError("***********", id+"======="+formattedId);
        // Reads the form fields that the latest showSubscribeDialog call looked up.
        String phone = community_subscribe_phone_number.getText().toString().trim();// 手机号
        String phone_code = community_subscribe_security_code.getEditableText().toString().trim();// 验证码
        
        if (TextUtils.isEmpty(phone) || phone.equals("")) {
            ToastUtil2.showShortToast(mActivity, "请输入手机号");
        } else {
            if (TextUtils.isEmpty(phone_code) || phone_code.equals("")) {
                ToastUtil2.showShortToast(mActivity, "请输入验证码 ");
            } else {
                // With both fields filled, passes the phone, code and formatted id to the
                // subscribe request.
                subscribeVideo(phone, phone_code, formattedId);
            }
        }
    }
    /**
     *订阅
     */
    private void subscribeVideo(String phone, String phone_code, String id) {
        // Posts the phone, the code and the show id to the subscribe endpoint, and shows the
        // loading dialog while the request runs.
        RequestParameterFactory factory = RequestParameterFactory.getInstance();
        RequestParams params = factory.withVideoCheck(phone,phone_code, id);
        // ResultParser turns the reply into a Result, so this listener gets the result code and
        // message directly, unlike the home load, which gets raw text.
        RequestManager.getInstance().request(1, "post", "rpcvideo/video_subscribe", params, new ResultParser(), new RequestListener() {

            @Override
            public void onRequestStart(int whichApi) {
                LoadingDialog.show();
            }

            @Override
            public void onRequestSuccess(int whichApi, int statusCode, Result<?> result) {
                LoadingDialog.hide();
                ToastUtil2.showShortToast(mActivity, result.getResult_msg());
                // On ok the dialog closes, the visible tab is stored and the page reloads. The
                // reloaded is_subscribed value then sets the subscribe label and state; this
                // method does not set them itself.
                if (result.getResult_code().equals("ok")) {
                    if (privilegeDialog.isShowing()) {
                        privilegeDialog.dismiss();
                    }

                    if(shownTelecast == 0){
                        selectedTab = 0;
                    }else{
                        selectedTab = 1;
                    }
                    initData();
                    
                }

            }

            @Override
            public void onRequestError(int whichApi, Throwable error) {
                // A failed request only hides the loading dialog; the subscribe dialog stays open
                // with its input.
                LoadingDialog.hide();
            }
        });

    }

    /**
     * 获取验证码
     */
    private void getPhoneCheckedCode(String phone_number) {
        // Requests an SMS code for the phone with a GET to the UserPhoneCodeLegacy endpoint. The
        // countdown starts only when the server answers ok; any other answer is just toasted.
        RequestManager requestClient = RequestManager.getInstance();
        RequestParams params = RequestParameterFactory.getInstance().withMobilePhone(phone_number);
        Log.d("TAG", params.toString());
        requestClient.request(0, "get", ApiEndpoints.UserPhoneCodeLegacy, params,
                new ResultParser(), new RequestListener() {

                    @Override
                    public void onRequestStart(int whichApi) {
                        LoadingDialog.show();
                    }

                    @Override
                    public void onRequestSuccess(int whichApi, int statusCode, Result<?> result) {
                        LoadingDialog.hide();
                        ToastUtil2.showShortToast(mActivity,result.getResult_msg());
                        if (result.getResult_code().equals("ok")) {
                            Logger.logError("///////", "倒计时开始");
                            // The only caller is the get-code listener set in showSubscribeDialog,
                            // which creates codeTimer before it attaches that listener, so the
                            // timer exists by this point.
                            codeTimer.start();
                        }
                    }

                    @Override
                    public void onRequestError(int whichApi, Throwable error) {
                        LoadingDialog.hide();
                        ToastUtil2.showShortToast(mActivity, "网络错误");
                    }
                });
    }
    
    /**
     * Countdown on the get-code button. As an inner class it writes directly to the dialog's
     * button field, which showSubscribeDialog looks up before any timer can start.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button offers to resend and accepts clicks again.
            community_subscribe_get_code.setText("重新验证");
            community_subscribe_get_code.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            community_subscribe_get_code.setClickable(false);
            // Shows whole seconds left, truncated: with 42750 ms remaining the label reads 重新获取42.
            // Each tick also keeps the button unclickable.
            community_subscribe_get_code.setText("重新获取" + millisUntilFinished / 1000);
        }
    }
    
    /**
     * 初始化轮播图
     */
    private void initSlidingPager(List<SlidingData> list) {
        // Looks up the pager and its dot indicator, wraps the list in a new adapter and links the
        // indicator to the pager. It runs after every load that returns banners, so each such load
        // replaces the adapter.
        slidingPager = (RoundViewPager) view.findViewById(R.id.fashionhall_slidingview);// 轮播
        CirclePageIndicator titleIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator_fashionhall);
        SlidingViewPagerAdapter slidingViewPagerAdapter = new SlidingViewPagerAdapter(list, mActivity);
        slidingPager.setRoundPageAdapter(slidingViewPagerAdapter);
        titleIndicator.setViewPager(slidingPager);
        slidingPager.setFocusable(true);
        slidingPager.setFocusableInTouchMode(true);
        slidingPager.requestFocus();
        // startRound begins auto-rotation. onPause stops it and onHiddenChanged restarts it.
        slidingPager.startRound();
    }
    
    /**
     * 初始化热门视频grid
     */
    private void initHotVideoGrid(final List<CommunityHomeHotVedioBean> hotVideos){
        // Installs a new adapter over the given list. A tapped item opens the video detail screen
        // with its id, after the id goes through StringUtil.formatValue.
        HotVideoAdapter2 hotVideoadapter=new HotVideoAdapter2(mActivity, hotVideos);
        hotVideoGrid.setAdapter(hotVideoadapter);
        hotVideoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                String videoId=StringUtil.formatValue(hotVideos.get(position).getId());
                Intent intent=new Intent(mActivity,VideoDetailActivity.class);
                intent.putExtra("id", videoId);
                startActivity(intent);
            }
        });
    }
    
    /**
     * 初始化热门播主list
     */
    private void initHotPlayerList(final List<CommunityHomeHotPlayerBean> hotPlayers){
        // Same pattern for publishers: a new adapter on each call. Tapping a row whose
        // publisher_id is null does nothing.
        HotPlayerAdapter hotPlayerApadter=new HotPlayerAdapter(mActivity, hotPlayers);
        hotPlayerList.setAdapter(hotPlayerApadter);
        hotPlayerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                String publisher_id =hotPlayers.get(position).getPublisher_id();
                if( publisher_id !=null){
                    Intent intent = new Intent(mActivity, CommunityPublisherHomeActivity.class);
                    Logger.logError("publisher_id", "发送了~111~~"+ publisher_id);
                    intent.putExtra("publisher_id", publisher_id);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * 更改直播的界面
     */
    private void updateTelecastViews(CommunityHomeTelecastData todayTelecast,CommunityHomeTelecastData tomorrowTelecast){
        // Chooses which parts of the live panel are visible and which show is drawn. With neither
        // show, the panel and its see-all row are hidden. Otherwise both become visible and one of
        // three cases follows.
        if(tomorrowTelecast==null&&todayTelecast==null){
            foreshowLayout.setVisibility(View.GONE);
            seeAllBroadcastLayout.setVisibility(View.GONE);
        }else{
            // When any show is present, calls setHometitleviewShow on the hot-video header and
            // resets its colour.
            hotVideoTitle.setHometitleviewShow();
            hotVideoTitle.setViewColor("#191919");
            seeAllBroadcastLayout.setVisibility(View.VISIBLE);
            foreshowLayout.setVisibility(View.VISIBLE);
            // Both shows present: both tabs are visible, and selectedTab picks which one is drawn
            // and highlighted.
            if(tomorrowTelecast!=null&&todayTelecast!=null){
                todayLayout.setVisibility(View.VISIBLE);
                tomorrowLayout.setVisibility(View.VISIBLE);
                // The today case first hides the subscribe panel; showTodayTelecast shows it again
                // when today's entry has status 1 and no vid.
                if(selectedTab==0){
                subscribeLayout.setVisibility(View.GONE);
                todayIndicator.setVisibility(View.VISIBLE);
                tomorrowIndicator.setVisibility(View.GONE);
                todayTab.setTextColor(Color.parseColor("#ffaa00"));
                tomorrowTab.setTextColor(Color.WHITE);
                showTodayTelecast(todayTelecast);
                }else if(selectedTab==1){
                    todayTab.setTextColor(Color.WHITE);
                    tomorrowIndicator.setVisibility(View.VISIBLE);
                    tomorrowTab.setTextColor(Color.parseColor("#ffaa00"));
                    tomorrowLayout.setVisibility(View.VISIBLE);
                    todayIndicator.setVisibility(View.GONE);
                    showTomorrowTelecast(tomorrowTelecast);
                }
            }else if(tomorrowTelecast==null&&todayTelecast!=null){
                tomorrowLayout.setVisibility(View.GONE);
                todayIndicator.setVisibility(View.GONE);
                todayTab.setTextColor(Color.WHITE);
                showTodayTelecast(todayTelecast);
            }else if(todayTelecast==null&&tomorrowTelecast!=null){
                todayLayout.setVisibility(View.GONE);
                tomorrowIndicator.setVisibility(View.GONE);
                tomorrowTab.setTextColor(Color.WHITE);
                showTomorrowTelecast(tomorrowTelecast);
            }
        }
    }
    
    
    /**
     * 当天直播
     */
    private void showTodayTelecast( final CommunityHomeTelecastData todayTelecast){
        // Fills the shared show panel from today's entry and sets shownTelecast to 0. The status
        // string decides the lower part: 1 with a vid gives the live icon and watching count, 1
        // without a vid gives the subscribe panel, 2 gives replay and 6 gives ended. Any other
        // status leaves those views as the previous call set them.
        final String show_tag_name = todayTelecast.getShow_tag_name();
        final String show_title = todayTelecast.getShow_title();
        final String show_thumb = todayTelecast.getShow_thumb();
        String nickname = todayTelecast.getNickname();
        String status = todayTelecast.getStatus();
        String vid = todayTelecast.getVid();
        String start_time = todayTelecast.getStart_time();
        long watched_count = todayTelecast.getWatched_count();
        long watching_count = todayTelecast.getWatching_count();
        String subscribe_count = todayTelecast.getSubscribe_count();
        String avatar =  todayTelecast.getAvatar();
        String is_subscribed = todayTelecast.getIs_subscribed();
        
       
        // start_time must be a non-null numeric string. Any fractional part is dropped, so
        // "12345.678" becomes 12345.
        if(start_time.contains(".")){
            startTime= Long.parseLong(start_time.split("\\.")[0]);
        }else{
            startTime= Long.parseLong(start_time);
        }
        // The countdown text is computed here, but only the subscribe branch displays it.
        String DaoTime=DateUtils2.formatCountdown(startTime);
        Logger.logError("+++++++++++", DaoTime);
           
       // Date and clock time are both formatted from startTime, and the AM/PM label is taken from
       // the HH:mm string. The second line reads " - ", the label, " - " and then the yyyy/MM/dd
       // date.
       String date=DateUtils2.formatBoxedTimestamp(startTime, "yyyy/MM/dd");
       String time = DateUtils2.formatBoxedTimestamp(startTime, "HH:mm");
       String timeSecond = DateUtils2.getAmPm(time);
       timeText.setText(time);
       timeTextSecond.setText(" - "+timeSecond+" - "+date);
       
        tagText.setText(show_tag_name);
        descriptionText.setText(show_title);
        nicknameText.setText(nickname);
        ImageLoader.getInstance().displayImage(show_thumb, thumbImage, DisplayOptions.displayOptionsBasic);
        // Set before the status branches, so the click handlers treat today as shown whichever
        // status branch runs.
        shownTelecast=0;//0代表今日
        String formattedVid =StringUtil.formatValue(vid);
        if(status.equals("1")){//直播中
            // A non-empty formatted vid with status 1 selects the live layout: live icon, no
            // subscribe panel, and the watching count.
            if(!"".equals(formattedVid)){
                subscribeLayout.setVisibility(View.GONE);
                statusImage.setVisibility(View.VISIBLE);
                statusImage.setImageResource(R.mipmap.fashionhall_live);
                statisticsText.setText(watching_count+"  人正在观看");
            }else{
               if("".equals(formattedVid)){
                   subscribeLayout.setVisibility(View.VISIBLE);
                   // Only the exact string "0" counts as not subscribed. Any other value, null
                   // included, shows 已订阅 and sets the state to 1.
                   if("0".equals(is_subscribed)){
                       subscribeText.setText("订阅");
                       todaySubscribeState = 0;
                   }else{
                       subscribeText.setText("已订阅");
                       todaySubscribeState = 1;
                   }
                   statusImage.setVisibility(View.GONE);
                   fashionhall_start_or_no.setText(DaoTime);
                   // In the subscribe layout the statistics line shows the subscriber count, the
                   // countdown text goes into fashionhall_start_or_no, and the publisher's avatar
                   // loads into fashionhall_home_point.
                   statisticsText.setText(subscribe_count+"  人已订阅");
                   nicknameText.setText(nickname);
                   ImageLoader.getInstance().displayImage(avatar, fashionhall_home_point, DisplayOptions.displayOptionsBasic);
               }
            }
        }else if(status.equals("2")){//直播结束，回播
            // Status 2: the replay icon and the watched count, with no subscribe panel.
            statusImage.setVisibility(View.VISIBLE);
            subscribeLayout.setVisibility(View.GONE);
            statusImage.setImageResource(R.mipmap.fashionhall_rep);
            statisticsText.setText(watched_count+"  人已观看");
           
            
        }else if(status.equals("6")){
            // Status 6: no icon, no subscribe panel and the fixed 已结束 text.
            statusImage.setVisibility(View.GONE);
            subscribeLayout.setVisibility(View.GONE);
            statisticsText.setText("已结束");
        }
        
       
    }
    
    
    /**
     * 明日预告
     * 
     */
    private void showTomorrowTelecast(CommunityHomeTelecastData tomorrowTelecast1){
        // Tomorrow counterpart of showTodayTelecast, with the same status rules, and it sets
        // shownTelecast to 1. It also writes the nickname into fashionhall_nick_name, and it
        // parses start_time only when its formatted value is non-empty; otherwise startTime is
        // left as it was.
        String show_tag_name = tomorrowTelecast1.getShow_tag_name();
        final String show_title = tomorrowTelecast1.getShow_title();
        String show_thumb = tomorrowTelecast1.getShow_thumb();
        String nickname = tomorrowTelecast1.getNickname();
        String status = tomorrowTelecast1.getStatus();
        String subscribe = tomorrowTelecast1.getSubscribe_count();
        String vid = tomorrowTelecast1.getVid();
        
        String avatar = tomorrowTelecast1.getAvatar();
         String start_time = tomorrowTelecast1.getStart_time();
        long watched_count = tomorrowTelecast1.getWatched_count();
        long watching_count = tomorrowTelecast1.getWatching_count();
        String formatValue = StringUtil.formatValue(start_time);
        
        String is_subscribed = tomorrowTelecast1.getIs_subscribed();
        
        if(!formatValue.equals("")){
            Logger.logError("bbb", start_time+"明日预告");
            // The same fractional-part trimming as for today: "12345.678" gives 12345.
            if(start_time.contains(".")){
                startTime= Long.parseLong(start_time.split("\\.")[0]);
            }else{
                startTime= Long.parseLong(start_time);}
        }
        String date=DateUtils2.formatBoxedTimestamp(startTime, "yyyy/MM/dd");
        String time = DateUtils2.formatBoxedTimestamp(startTime, "HH:mm");
        String timeSecond = DateUtils2.getAmPm(time);
        timeText.setText(time);
        timeTextSecond.setText(" - "+timeSecond+" - "+date);
        Logger.logError("bbb",startTime+"哈哈哈---"+codeTimer);
        
        
        String DaoTime=DateUtils2.formatCountdown(startTime);
        Logger.logError("+++++++++++", DaoTime);
        tagText.setText(show_tag_name);
        descriptionText.setText(show_title);
        nicknameText.setText(nickname);
        fashionhall_nick_name.setText(nickname);
        ImageLoader.getInstance().displayImage(show_thumb, thumbImage, DisplayOptions.displayOptionsBasic);
        shownTelecast=1;//1代表明日
        String formattedVid = StringUtil.formatValue(vid);
        if(status.equals("1")){//直播中
            if(!"".equals(formattedVid)){
                subscribeLayout.setVisibility(View.GONE);
                statusImage.setVisibility(View.VISIBLE);
                statusImage.setImageResource(R.mipmap.fashionhall_live);
                statisticsText.setText(watching_count+"  人正在观看");
            }else{
                if("".equals(formattedVid)){
                    subscribeLayout.setVisibility(View.VISIBLE);
                    // "0" means not subscribed; any other value sets tomorrowSubscribeState to 1
                    // and shows 已订阅.
                    if("0".equals(is_subscribed)){
                        subscribeText.setText("订阅");
                        tomorrowSubscribeState = 0;
                    }else{
                        subscribeText.setText("已订阅");
                        tomorrowSubscribeState = 1;
                        Logger.logInfo("lihua", "执行了订阅明日/////////////");
                    }
                   
                   statusImage.setVisibility(View.GONE);
                   fashionhall_start_or_no.setText(DaoTime);
                   statisticsText.setText(subscribe+"  人已订阅");
                   nicknameText.setText(nickname);
                   ImageLoader.getInstance().displayImage(avatar, fashionhall_home_point, DisplayOptions.displayOptionsBasic);
                  
               }
            }
        }else if(status.equals("2")){//直播结束，回播
            statusImage.setVisibility(View.VISIBLE);
            subscribeLayout.setVisibility(View.GONE);
            statusImage.setImageResource(R.mipmap.fashionhall_rep);
            statisticsText.setText(watched_count+"  人已观看");
            
            
        }else if(status.equals("6")){
            statusImage.setVisibility(View.GONE);
            subscribeLayout.setVisibility(View.GONE);
            statisticsText.setText("已结束");
        }
       
    }
   
    @Override
    public void onRequestStart(int whichApi) {
        // Callback for the home load: shows the loading dialog when the request starts.
        LoadingDialog.show();
    }

    @Override
    public void onRequestSuccess2(int whichApi, int statusCode,
            String resultPerson) {
        // The reply text is parsed by hand. result_code, error_code and result_msg are all read
        // with getString, so a reply missing any of them throws into the outer catch and nothing
        // is updated.
        LoadingDialog.hide();
        if (resultPerson != null) {
            JSONObject jsonObject;
            JSONArray jsonArray;
            JSONArray jsonArray1;
            JSONObject jsonObject1;
            Log.e("aa", resultPerson.toString());
            try {
                // The whole body must be one JSON object; a body that is not JSON throws here and
                // the screen stays unchanged.
                JSONObject jsonObj = new JSONObject(resultPerson);
                String result_code = jsonObj.getString("result_code");
                String error_code = jsonObj.getString("error_code");
                String result_msg = jsonObj.getString("result_msg");
                
                // Any code other than ok drops the reply, and every section keeps what the
                // previous load drew.
                if (!result_code.equals("ok")) {
                        return;
                }
                
                // data must be an array. Each element is a block whose integer type picks a
                // parser: 1 for banners, 2 for live shows, 3 for hot videos, 5 for hot publishers;
                // other types are skipped.
                jsonArray = jsonObj.getJSONArray("data");
                int length=jsonArray.length();
                // An empty data array leaves all sections unchanged.
                if(jsonArray!=null&&length>0){
                    for (int i = 0; i < jsonArray.length(); i++) {
                        
                        jsonObject = jsonArray.getJSONObject(i);
                        
                            if (jsonObject != null ) {
                                // A block without an integer type throws outside the per-case try
                                // blocks, so the outer catch stops all the blocks after it.
                                switch (jsonObject.getInt("type")) {
                                case 1: //首页轮播
                                    // The banner list is emptied before parsing. If the new array
                                    // is empty or a banner fails to parse, initSlidingPager is not
                                    // called and the pager keeps its earlier adapter.
                                    if (slidingList != null && slidingList.size() > 0) {
                                        slidingList.clear();
                                    }
                                    try {
                                    Logger.logError("lihua", "开始解析首页轮播");
                                    jsonArray1 = jsonObject
                                            .getJSONArray("list");
                                    if (jsonArray1 != null && jsonArray1.length() > 0) {
                                        if (jsonArray1 != null && jsonArray1.length() > 0) {
                                        for (int j = 0; j < jsonArray1.length(); j++) {
                                            // Every banner field is required. A missing key
                                            // throws, ends this block's loop and skips the
                                            // rebuild, while banners added before it stay in
                                            // slidingList.
                                            jsonObject1 = jsonArray1.getJSONObject(j);
                                                SlidingData slidingdata = new SlidingData();
                                                slidingdata.setClick_event(jsonObject1
                                                        .getString("click_event"));
                                                slidingdata.setEnd_time(jsonObject1
                                                        .getString("end_time"));
                                                slidingdata.setHover_title(jsonObject1
                                                        .getString("hover_title"));
                                                slidingdata.setNumber_id(jsonObject1
                                                        .getString("number_id"));
                                                slidingdata.setPosition(jsonObject1
                                                        .getString("position"));
                                                slidingdata.setSeller_id(jsonObject1
                                                        .getString("seller_id"));
                                                slidingdata.setSilde_original(jsonObject1
                                                        .getString("silde_original"));
                                                slidingdata.setSlide_en_title(jsonObject1
                                                        .getString("slide_en_title"));
                                                slidingdata.setSlide_id(jsonObject1
                                                        .getString("slide_id"));
                                                slidingdata.setSlide_thumb(jsonObject1
                                                        .getString("slide_thumb"));
                                                slidingdata.setSlide_title(jsonObject1
                                                        .getString("slide_title"));
                                                slidingdata.setSlide_url(jsonObject1
                                                        .getString("slide_url"));
                                                slidingdata.setSort(jsonObject1
                                                        .getString("sort"));
                                                slidingdata.setStart_time(jsonObject1
                                                        .getString("start_time"));
                                                slidingdata.setStatus(jsonObject1
                                                        .getString("status"));
                                                slidingList.add(slidingdata);
                                        }
                                        
                                        Log.e("aa", "---mSlidingBeanList----"
                                                + slidingList.toString());
                                        // The carousel is rebuilt only after the whole banner
                                        // array has parsed.
                                        initSlidingPager(slidingList);
                                    } }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    
                                    break;
                                case 2://首页直播
                                    try {
                                    Logger.logError("lihua", "开始解析直播");
                                    // list must be an object that holds optional today and
                                    // tomorrow entries. If it is missing or not an object, the
                                    // catch below skips the panel update completely.
                                    JSONObject jsonObjectTan = jsonObject.getJSONObject("list");
                                    Logger.logError("lihua", "*************"+jsonObject.getString("title")+jsonObject);
                                    if (jsonObjectTan != null) {
                                        todayTelecast = null;
                                        tomorrowTelecast = null;
                                        try {
                                        // has() stops a response without tomorrow from throwing;
                                        // the field then stays null from the reset above.
                                        if (jsonObjectTan.has("tomorrow")) {
                                            Logger.logError("aa", jsonObjectTan.getString("tomorrow"));
                                            // The raw tomorrow value goes through
                                            // StringUtil.formatValue, and an entry whose result is
                                            // empty is treated as absent.
                                            String tomorrow = StringUtil.formatValue(jsonObjectTan.getString("tomorrow"));
                                            if(!tomorrow.equals("")){
                                                JSONObject tomorrowJson = jsonObjectTan.getJSONObject("tomorrow");
                                        Logger.logError("cccc---", tomorrowJson.toString());
                                        if (tomorrowJson != null ) {
                                            Logger.logError("aa--", tomorrowJson.toString());
                                            // Both fields are cleared before parsing, so if a
                                            // reload has no "tomorrow" (or "today"), that field
                                            // stays null and no earlier object is shown again.
                                            tomorrowTelecast = new CommunityHomeTelecastData();
                                            tomorrowTelecast.setId(tomorrowJson.getString("id"));
                                            tomorrowTelecast.setShow_tag(tomorrowJson.getString("show_tag"));
                                            tomorrowTelecast.setShow_tag_name(tomorrowJson.getString("show_tag_name"));
                                            tomorrowTelecast.setUser_id(tomorrowJson.getString("user_id"));
                                            tomorrowTelecast.setSuid(tomorrowJson.getString("suid"));
                                            tomorrowTelecast.setProduct_id(tomorrowJson.getString("product_id"));
                                            tomorrowTelecast.setShow_title(tomorrowJson.getString("show_title"));
                                            tomorrowTelecast.setShow_thumb(tomorrowJson.getString("show_thumb"));
                                            tomorrowTelecast.setStart_time(tomorrowJson.getString("start_time"));
                                            tomorrowTelecast.setLiveshow_id(tomorrowJson.getString("liveshow_id"));
                                            tomorrowTelecast.setVid(tomorrowJson.getString("vid"));
                                            tomorrowTelecast.setDuration(tomorrowJson.getString("duration"));
                                            tomorrowTelecast.setLikes_num(tomorrowJson.getString("likes_num"));
                                            tomorrowTelecast.setStatus(tomorrowJson.getString("status"));
                                            tomorrowTelecast.setShow_tag_type(tomorrowJson.getString("show_tag_type"));
                                            tomorrowTelecast.setWatched_count(tomorrowJson.getLong("watched_count"));
                                            tomorrowTelecast.setNickname(tomorrowJson.getString("nickname"));
                                            tomorrowTelecast.setBrand_name(tomorrowJson.getString("brand_name"));
                                            tomorrowTelecast.setAvatar(tomorrowJson.getString("avatar"));
                                            tomorrowTelecast.setVstatus(tomorrowJson.getString("vstatus"));
                                            tomorrowTelecast.setWatching_count(tomorrowJson.getLong("Watching_count"));
                                            tomorrowTelecast.setSubscribe_count(tomorrowJson.getString("subscribe_count"));
                                            tomorrowTelecast.setShare_url(tomorrowJson.getString("share_url"));
                                            tomorrowTelecast.setIs_subscribed(tomorrowJson.getString("is_subscribed"));
                                            
                                            Log.e("aa", "---communityHomeTomorrowTelecast----"
                                                    + tomorrowTelecast.toString());
                                        }
                                    }
                                      
                                       
                                        }
                                        } catch (JSONException e) {
                                            // A missing field inside tomorrow throws away the
                                            // half-built entry, so the panel treats tomorrow as
                                            // absent while today is still parsed.
                                            e.printStackTrace();
                                            tomorrowTelecast = null;
                                            Logger.logError("aa", "明日预告---解析出错");
                                        }
                                        
                                        
                                        try {
                                        // Today is parsed after tomorrow in its own try block, so
                                        // a failure in one entry does not stop the other.
                                        if (jsonObjectTan.has("today")) {
                                            Logger.logError("cccc----", jsonObjectTan.getString("today").toString()+"*****");
                                            String today = StringUtil.formatValue(jsonObjectTan.getString("today"));
                                            if(!today.equals("")){
                                                JSONObject todayJson = jsonObjectTan.getJSONObject("today");
                                                Logger.logError("cc", todayJson.toString());
                                                if (todayJson != null ) {
                                                   
                                                    todayTelecast = new CommunityHomeTelecastData();
                                                    todayTelecast.setId(todayJson.getString("id"));
                                                    todayTelecast.setShow_tag(todayJson.getString("show_tag"));
                                                    todayTelecast.setShow_tag_name(todayJson.getString("show_tag_name"));
                                                    todayTelecast.setUser_id(todayJson.getString("user_id"));
                                                    todayTelecast.setSuid(todayJson.getString("suid"));
                                                    todayTelecast.setProduct_id(todayJson.getString("product_id"));
                                                    todayTelecast.setShow_title(todayJson.getString("show_title"));
                                                    todayTelecast.setShow_thumb(todayJson.getString("show_thumb"));
                                                    todayTelecast.setStart_time(todayJson.getString("start_time"));
                                                    todayTelecast.setLiveshow_id(todayJson.getString("liveshow_id"));
                                                    todayTelecast.setVid(todayJson.getString("vid"));
                                                    todayTelecast.setDuration(todayJson.getString("duration"));
                                                    todayTelecast.setLikes_num(todayJson.getString("likes_num"));
                                                    todayTelecast.setStatus(todayJson.getString("status"));
                                                    todayTelecast.setShow_tag_type(todayJson.getString("show_tag_type"));
                                                    todayTelecast.setWatched_count(todayJson.getLong("watched_count"));
                                                    todayTelecast.setNickname(todayJson.getString("nickname"));
                                                    todayTelecast.setBrand_name(todayJson.getString("brand_name"));
                                                    todayTelecast.setAvatar(todayJson.getString("avatar"));
                                                    todayTelecast.setVstatus(todayJson.getString("vstatus"));
                                                    todayTelecast.setWatching_count(todayJson.getLong("Watching_count"));
                                                    todayTelecast.setSubscribe_count(todayJson.getString("subscribe_count"));
                                                    todayTelecast.setShare_url(todayJson.getString("share_url"));
                                                    todayTelecast.setIs_subscribed(todayJson.getString("is_subscribed"));
                                                    
                                                    Log.e("aa", "---communityHomeTodayTelecastData----"
                                                            + todayTelecast.toString());
                                                }
                                               
                                            }
                                        }
                                        } catch (JSONException e) {
                                            // As for tomorrow, a bad today entry is dropped, and
                                            // the panel is still updated with whatever tomorrow
                                            // gave.
                                            e.printStackTrace();
                                            todayTelecast = null;
                                            Logger.logError("aa", "今日视频---解析出错");
                                        }
                                        
                                        // Runs once per type 2 block, after both entries are
                                        // settled, so the tab logic sees the final pair.
                                        updateTelecastViews(todayTelecast ,tomorrowTelecast);
                                        Logger.logError("lihua", "直播---我执行了");
                                    }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Logger.logError("aa", "今日视频/明日预告---解析出错");
                                    }
                                    
                                    break;
                                case 3://热门视频
                                    // Hot videos follow the banner pattern: clear the list, read
                                    // every field, and rebuild the grid only when the array is
                                    // non-empty and parses fully. viewers is read as an int and
                                    // the other fields as strings.
                                    if (hotVideoList != null && hotVideoList.size() > 0) {
                                        hotVideoList.clear();
                                    }
                                    try {
                                    Logger.logError("lihua", "开始解析视频");
                                    jsonArray1 = jsonObject
                                            .getJSONArray("list");
                                    if (jsonArray1 != null && jsonArray1.length() > 0) {
                                        for (int j = 0; j < jsonArray1.length(); j++) {
                                            jsonObject1 = jsonArray1.getJSONObject(j);
                                            CommunityHomeHotVedioBean communityHomeHotVedio = new CommunityHomeHotVedioBean();
                                            communityHomeHotVedio.setCreate_time(jsonObject1
                                                    .getString("create_time"));
                                            communityHomeHotVedio.setId(jsonObject1
                                                    .getString("id"));
                                            communityHomeHotVedio.setProduct_id(jsonObject1
                                                    .getString("product_id"));
                                            communityHomeHotVedio.setRemark(jsonObject1
                                                    .getString("remark"));
                                            communityHomeHotVedio.setStatus(jsonObject1
                                                    .getString("status"));
                                            communityHomeHotVedio.setSuid(jsonObject1
                                                    .getString("suid"));
                                            communityHomeHotVedio.setThumb(jsonObject1
                                                    .getString("thumb"));
                                            communityHomeHotVedio.setTitle(jsonObject1
                                                    .getString("title"));
                                            communityHomeHotVedio.setType_id(jsonObject1
                                                    .getString("type_id"));
                                            communityHomeHotVedio.setType_name(jsonObject1
                                                    .getString("type_name"));
                                            communityHomeHotVedio.setUpdate_time(jsonObject1
                                                    .getString("update_time"));
                                            communityHomeHotVedio.setUpload_time(jsonObject1
                                                    .getString("upload_time"));
                                            communityHomeHotVedio.setUrl(jsonObject1
                                                    .getString("url"));
                                            communityHomeHotVedio.setUser_id(jsonObject1
                                                    .getString("user_id"));
                                            communityHomeHotVedio.setViewers(jsonObject1
                                                    .getInt("viewers"));
                                            hotVideoList.add(communityHomeHotVedio);
                                            
                                        }
                                        Logger.logError("aa", "---mHotHotVedioBeanList----"
                                                + hotVideoList.toString());
                                        // The grid gets a new adapter over the refreshed list, and
                                        // the item listener reads ids from that list.
                                        initHotVideoGrid(hotVideoList);
                                    }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 5://热门播主
                                    // Hot publishers need avatar, publisher_id and title. The list
                                    // view is rebuilt only when the array is non-empty and every
                                    // row parses.
                                    if (hotPlayers != null && hotPlayers.size() > 0) {
                                        hotPlayers.clear();
                                    }
                                    try {
                                    Logger.logError("lihua", "开始解析播主");
                                    jsonArray1 = jsonObject
                                            .getJSONArray("list");
                                    if (jsonArray1 != null && jsonArray1.length() > 0) {
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        jsonObject1 = jsonArray1.getJSONObject(j);
                                        CommunityHomeHotPlayerBean communityHomeHotPlayer = new CommunityHomeHotPlayerBean();
                                        communityHomeHotPlayer.setAvatar(jsonObject1
                                                .getString("avatar"));
                                        communityHomeHotPlayer.setPublisher_id(jsonObject1
                                                .getString("publisher_id"));
                                        communityHomeHotPlayer.setTitle(jsonObject1
                                                    .getString("title"));
                                        hotPlayers.add(communityHomeHotPlayer);
                                        }
                                    Logger.logError("aa", "---mHotPlayerBeanList----"
                                                    + hotPlayers.toString());
                                            
                                    initHotPlayerList(hotPlayers);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                // Any other type value is skipped without touching the screen.
                                default:
                                    break;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply or block stops the loop; sections parsed before the
                    // failure keep their new content.
                    e.printStackTrace();
                }

        }
    }

    @Override
    public void onRequestError(int whichApi, Throwable error) {
        // A failed home load only hides the loading dialog; every section keeps what it showed.
        LoadingDialog.hide();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so coming back from a login, video or subscribe screen refreshes
        // all sections and the subscription labels.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops carousel rotation while the fragment is paused; the pager is null until the first
        // banner load.
        if(slidingPager != null){
            slidingPager.stopRound();
        }
        // Hides any loading dialog still shown by a request that is in flight.
        LoadingDialog.hide();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so that no tick writes to the dialog button after the fragment is
        // gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible restarts rotation. The null check covers a fragment that has
        // not yet loaded banners.
        if(!hidden){
            if(slidingPager != null){
                slidingPager.startRound();
            }
        }
    }

}
