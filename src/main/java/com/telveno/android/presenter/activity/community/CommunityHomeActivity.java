/*
 * Builds the community home screen from one combined server response and runs the flow for
 * subscribing to a telecast preview. Each onStart posts "rpcvideo/home_all_info"; the raw text
 * returns to onRequestSuccess2, which splits the "data" array by item type into the banner, the
 * today/tomorrow telecast, hot videos and hot followed publishers, then hands each to its setup or
 * show method. showTodayTelecast and showTomorrowTelecast set flag, and the cover, share and
 * subscribe clicks read it to pick a telecast. The subscribe button checks login, then opens a
 * phone-code dialog or cancels. Both paths reload the page and keep the tab through selectedDay.
 */
package com.telveno.android.presenter.activity.community;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.LoadingDialogUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.DateUtils2;
import com.telveno.android.util.LoginChecker;
import com.telveno.android.util.Logger;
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
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.presenter.activity.app.DisplayOptions;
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
 * Implementing RequestCallback lets loadHomeInfo pass this activity as the listener, so the
 * home-page response arrives in onRequestStart, onRequestSuccess2 and onRequestError below.
 * Implementing OnClickListener lets initUI route every static view's click into the single onClick
 * switch.
 */
public class CommunityHomeActivity extends BaseActivity implements View.OnClickListener,RequestCallback {

	private RoundViewPager mSlidingBanner;
	private ImageButton mBackButton;
	private ScrollView scroll_home;
	private ImageView mSearchImg;
	private HomeTitleLinearLayout tv_hottitle;// 热门视频标题
	private HomeTitleLinearLayout tv_sublegory;// 热门关注标题
	private CustomGridView hotVideoGrid; // 热门视频
	private TextView seeAllGridText; //查看全部跳转
	private NoScrollListview hotPlayerListView; // 热门关注

	private RequestManager apiClient;
	/**
	 * The list fields are created once and reused on every reload. Each parse branch clears its
	 * list before refilling it, so a reload replaces entries instead of appending to them.
	 */
	private List<SlidingData> slidingDataList = new ArrayList<SlidingData>(); // 首页轮播数据
	private List<CommunityHomeHotVedioBean> hotVideoList = new ArrayList<CommunityHomeHotVedioBean>(); // 热门视频数据
	private List<CommunityHomeHotPlayerBean> hotPlayerList = new ArrayList<CommunityHomeHotPlayerBean>(); // 热门关注数据
	private List<CommunityHomeCategoryBean> categoryList = new ArrayList<CommunityHomeCategoryBean>();  // 分类数据

	private LinearLayout telecastForeshowLayout; // 直播或预告布局

	private TextView liveTagText;			// 直播tag标记
	private TextView descriptionText; 		// 描述
	private TextView telecastDiscripText; 	// 播主描述
	private TextView statisticsText; 		// 观看人数/已结束/已订阅
	private TextView time01Text;            // 开始时间
	private TextView time02Text;            // 日期
	/**
	 * Both telecast fields are set back to null each time a type 2 item is parsed. A null field
	 * therefore means that day was absent, empty or unparsable in the latest response, and the
	 * tab, cover and subscribe handlers test for it before use.
	 */
	private CommunityHomeTelecastData todayTelecast;		// 今日直播
	private CommunityHomeTelecastData tomorrowTelecast;	// 明日预告
	private ImageView itemImage;			// 直播封面图片
	private long lastUpdateTime;

	private RelativeLayout todayChooseLayout; // 今日直播布局
	private TextView todayTabText;           // 今日标记
	private View todayChooseView;            // 今日直播
	private RelativeLayout tomorrowChooseLayout; // 明日预告布局
	private TextView tomorrowTabText;        // 明日标记
	private TextView fashionhall_start_or_no; // 预告开播
 	private TextView fashionhall_nick_name; // 播主昵称
	private View tomorrowChooseView;         // 明日预告


	private ImageView fashionhall_home_point; // 播主头像
	private ImageView liveOrRepImage;        // 直播或回放标记
	private RelativeLayout foreshowRelLayout; // 预告开播
 	private TextView fashionhall_home_share; 	//分享
	private TextView dingText;			// 订阅
	private TextView seeAllBroadcastText;      // 查看全部直播
	private RelativeLayout seeAllBroadcastLayout;
	/**
	 * These fields are filled only by the cover-image click, from whichever telecast flag selects.
	 * Only mId is then passed on.
	 */
	private String startTime;
	private Handler mHandler;
	private String   mId;
  	private String 	mTitle;
	private String mVid;
	private String status;
	private Dialog dialog;
	public RelativeLayout relativeLayout;


	/**
	 * Written only by showTodayTelecast (0) and showTomorrowTelecast (1), so it always follows the
	 * telecast drawn most recently, whether the tab was tapped or chosen by showTelecast.
	 */
	private int flag = 0;  // 0 代表今天，1 代表明日
	/**
	 * Read only by showTelecast, and only when both days are present. A successful subscribe or
	 * cancel copies flag into it before reloading, so the refreshed page reopens on the same tab.
	 */
	private int selectedDay = 0;   // 选中的日期，0 代表今天，1代表明天
	/**
	 * Set from is_subscribed only when today's telecast is a preview ("0" gives 0, any other value
	 * gives 1). The subscribe click then opens the dialog on 0 and calls cancelSubscribe on 1. A
	 * successful cancel resets it to 0.
	 */
	private int todaySubscribeState = 0; // 当天订阅状态，0 代表订阅，1 取消
	private int tomorrowSubscribeState = 0; // 明日订阅状态，0 代表订阅，1 取消

	private View privilegeDescView;
	private Dialog privilegeDialog;

	private EditText community_subscribe_phone_number;
	private EditText community_subscribe_security_code;
	private Button community_subscribe_get_code;
	private Button community_subscribe_sure;
	private Button community_subscribe_cancle;
	private TextView community_subscribe_tv2;
	private BlurImageView bluimg_coummunity_subscribe;

	/**
	 * Created lazily by the first showSubscribeDialog call, started by getPhoneCheckedCode on an
	 * "ok" reply, and cancelled in onDestroy.
	 */
	private SubscribeCountDownTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_fashionhall_home);
		// The loading dialog is shown only when a network is connected. It is hidden again by
		// onRequestSuccess2, onRequestError or onPause. No data is requested here; onStart does
		// that through initData, which also runs on every return to the foreground.
		if(NetworkUtils.isNetworkConnected(this))
		{
			LoadingDialog.show();
		}
		apiClient = RequestManager.getInstance();
		initUI();
		mHandler = new Handler();
	}

	/**
	 * Binds the static views once and routes their clicks to onClick. The telecast views bound
	 * here are later rewritten by showTodayTelecast and showTomorrowTelecast on each reload.
	 */
	private void initUI() {
		scroll_home = (ScrollView) findViewById(R.id.fashion_home_scroll);
		scroll_home.smoothScrollTo(0, 20);
		mBackButton = (ImageButton) findViewById(R.id.fashionhall_home_back); // 返回
		mSearchImg = (ImageView) findViewById(R.id.fashionhall_home_search); // 搜索
		tv_hottitle = (HomeTitleLinearLayout) findViewById(R.id.fashionhall_home_hotvedio); // 热门视频标题
		tv_sublegory = (HomeTitleLinearLayout) findViewById(R.id.fashionhall_home_selectcategory); // 热门关注标题
		hotVideoGrid = (CustomGridView) findViewById(R.id.fashionhall_home_gridview); // 热门视频gridView
		seeAllGridText = (TextView) findViewById(R.id.fashionhall_home_seeall);		  //查看全部（视频）
		hotPlayerListView = (NoScrollListview) findViewById(R.id.fashionhall_home_listview); // 热门关注listView

		mBackButton.setOnClickListener(this);
		mSearchImg.setOnClickListener(this);
		seeAllGridText.setOnClickListener(this);
		// Both section headers get the same colours and hide their "more" image. Only the text
		// differs.
		tv_hottitle.setTitleCh("热门视频");
		tv_hottitle.setTitleEn("HOT VIDEO");
		tv_hottitle.hideMoreImg();
		tv_hottitle.setViewColor("#191919");
		tv_hottitle.setBlackColor("#333333");
		tv_hottitle.setTextColor("#ffffff");
		tv_sublegory.setTitleCh("热门关注");
		tv_sublegory.setTitleEn("SUBSCRIPTION");
		tv_sublegory.hideMoreImg();
		tv_sublegory.setViewColor("#191919");
		tv_sublegory.setBlackColor("#333333");
		tv_sublegory.setTextColor("#ffffff");

		// 直播或预告
		telecastForeshowLayout = (LinearLayout) findViewById(R.id.fashionhall_telecast_foreshow);

		liveTagText 		   = (TextView) findViewById(R.id.zhibo);
		descriptionText        = (TextView) findViewById(R.id.description);
		telecastDiscripText    = (TextView) findViewById(R.id.fashionhall_telecast_discrip);
		statisticsText         = (TextView) findViewById(R.id.fashionhall_home_statistics);
		time01Text 			   = (TextView) findViewById(R.id.fashionhall_home_time01);
		time02Text             = (TextView) findViewById(R.id.fashionhall_home_time02);
		itemImage              = (ImageView) findViewById(R.id.fashion_home_itemimg);
		todayChooseLayout      = (RelativeLayout) findViewById(R.id.fashionhall_home_chooserel); //今日播放布局
		todayTabText           = (TextView) findViewById(R.id.fashionhall_home_hiszhibo);
		todayChooseView        = findViewById(R.id.fashionhall_home_chooseview);
		tomorrowChooseLayout   = (RelativeLayout) findViewById(R.id.fashionhall_home_nochooserel);
		tomorrowTabText 	   = (TextView) findViewById(R.id.fashionhall_home_tomorrow);
		fashionhall_start_or_no= (TextView) findViewById(R.id.fashionhall_start_or_no);
		fashionhall_nick_name= (TextView) findViewById(R.id.fashionhall_nick_name);
		tomorrowChooseView     = findViewById(R.id.fashionhall_home_nochooseview);
		fashionhall_home_point = (ImageView) findViewById(R.id.fashionhall_home_point);
		liveOrRepImage 		   = (ImageView) findViewById(R.id.fashionhall_live_or_rep);
		foreshowRelLayout 	   = (RelativeLayout) findViewById(R.id.fashionhall_foreshow_rel);
 		fashionhall_home_share = (TextView) findViewById(R.id.fashionhall_home_share);
		dingText               = (TextView) findViewById(R.id.fashionhall_home_ding);
		seeAllBroadcastText    = (TextView) findViewById(R.id.fashionhall_home_seeall_broadcast);
		seeAllBroadcastText.setOnClickListener(this);
		seeAllBroadcastLayout  = (RelativeLayout) findViewById(R.id.fashionhall_home_seeall_broadcast_rel);


		// The two tab layouts, share text, cover image and subscribe text all share onClick, which
		// tells them apart by view id.
		todayChooseLayout.setOnClickListener(this);
		tomorrowChooseLayout.setOnClickListener(this);
		fashionhall_home_share.setOnClickListener(this);
		itemImage.setOnClickListener(this);
		dingText.setOnClickListener(this);

	}





	/**
	 * This is the only reload path. onStart calls it, and so do successful subscribe and cancel
	 * replies, so the whole page is fetched and redrawn after each change.
	 */
	private void initData() {
		loadHomeInfo();
	}

	/**
	 * 首页信息
	 */
	public void loadHomeInfo() {
		// Request code 1 with text mode means the reply comes back unparsed to onRequestSuccess2
		// of this activity, and the parameters hold only the common ones from commonOnlyK.
		RequestManager.getInstance().requestText(1, "post", "rpcvideo/home_all_info",
				RequestParameterFactory.getInstance().commonOnlyK(), this);


	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fashionhall_home_back: // 返回
			finish();
			break;
		case R.id.fashionhall_home_search:
			Intent hotVideoIntent = new Intent(CommunityHomeActivity.this,MainActivity.class);
			startActivity(hotVideoIntent);
			break;
		// The tab switches only if today's telecast was parsed. showTodayTelecast also sets flag
		// to 0, so later share and subscribe clicks target today.
		case R.id.fashionhall_home_chooserel:	//今日
			if(todayTelecast!=null){
				todayChooseView.setVisibility(View.VISIBLE);
				tomorrowChooseView.setVisibility(View.GONE);
				todayTabText.setTextColor(Color.parseColor("#ffaa00"));
				tomorrowTabText.setTextColor(Color.WHITE);
				showTodayTelecast(todayTelecast);
			}

			break;
		// Mirrors the today tab. Switching happens only when tomorrowTelecast is non-null, and
		// showTomorrowTelecast sets flag to 1.
		case R.id.fashionhall_home_nochooserel: //明日

			if(tomorrowTelecast!=null){
				todayTabText.setTextColor(Color.WHITE);
				todayChooseView.setVisibility(View.GONE);
				tomorrowChooseView.setVisibility(View.VISIBLE);
				tomorrowTabText.setTextColor(Color.parseColor("#ffaa00"));
				showTomorrowTelecast(tomorrowTelecast);
			}

			break;
		// Copies the selected telecast's fields into the activity fields, then opens
		// LiveVideoActivity with only mId as the "id" extra. If the selected telecast is null, mId
		// keeps whatever an earlier click left in it.
		case R.id.fashion_home_itemimg:
			String mShareUrl = null;
			if (flag == 0){
				if (todayTelecast != null) {
					mShareUrl = todayTelecast.getShare_url();
					mTitle = todayTelecast.getShow_title();
					startTime = todayTelecast.getStart_time();
					mId = todayTelecast.getId();
					mVid = todayTelecast.getVid();
					status = todayTelecast.getStatus();
				}
			} else if (flag == 1) {
				if (tomorrowTelecast != null) {
					mShareUrl = tomorrowTelecast.getShare_url();
					mTitle = tomorrowTelecast.getShow_title();
					startTime = tomorrowTelecast.getStart_time();
					mId = tomorrowTelecast.getId();
					mVid = tomorrowTelecast.getVid();
					status = tomorrowTelecast.getStatus();
				}
			}

			Intent videoIntent = new Intent(CommunityHomeActivity.this,LiveVideoActivity.class);
			videoIntent.putExtra("id",mId);
			startActivity(videoIntent);
			break;
		// The local mTitle here shadows the field of the same name. The field is left untouched,
		// and the title, thumbnail and share URL come straight from the telecast flag selects.
		case R.id.fashionhall_home_share:  //分享
			String mThumb = null;
			String mTitle = null;
			String mShareUrl2 = null;
			if (flag == 0){
				mTitle = todayTelecast.getShow_title();
				mThumb = todayTelecast.getShow_thumb();
				mShareUrl2 = todayTelecast.getShare_url();
			} else if (flag == 1){
				mTitle = tomorrowTelecast.getShow_title();
				mThumb = tomorrowTelecast.getShow_thumb();
				mShareUrl2 = tomorrowTelecast.getShare_url();
			}
			ShareDialog.showShareDialogWithoutDescription(CommunityHomeActivity.this,mTitle,mThumb,mShareUrl2);
			break;

		case R.id.fashionhall_home_ding: //订阅
			Logger.logInfo("devuser","flag********" +  flag);
			// The callback decides the outcome. On success it picks the telecast by flag, opens
			// the phone-code dialog if that day's state is 0, or cancels if it is 1. Otherwise it
			// sends the user to a login screen.
			LoginChecker.checkLogin(new LoginChecker.LoginCallback() {
				@Override
				public void onLogin(boolean isSuccessed) {
					if (isSuccessed) {
						if (flag == 0) {
							if (todayTelecast != null) {
								String id    =  todayTelecast.getId();
								String show_title   = todayTelecast.getShow_title();
								Logger.logInfo("devuser","执行了今日********id***" +  id + "-------show_title---" + show_title);
								//订阅状态
								if (todaySubscribeState == 0) {
									showSubscribeDialog(id,show_title);

								} else if (todaySubscribeState == 1) {
									cancelSubscribe(id);
								}

							}

						} else if (flag == 1) {
							if (tomorrowTelecast != null) {
								String id    =  tomorrowTelecast.getId();
								String show_title   = tomorrowTelecast.getShow_title();
								Logger.logInfo("devuser","执行了今日********id***" +  id + "-------show_title---" + show_title);
								if (tomorrowSubscribeState == 0) {
									showSubscribeDialog(id, show_title);
								} else if (tomorrowSubscribeState == 1) {
									cancelSubscribe(id);
								}
							}
						}
					} else {
						// The "is_fast_login" preference defaults to true, so FastLoginActivity
						// opens unless the flag was stored as false, in which case the
						// account-password login opens instead.
						if (PrefUtil.getBoolean(FifthAveApplication.getContext(), "is_fast_login", true)) {
							Intent intent = new Intent(CommunityHomeActivity.this,
									FastLoginActivity.class);
							startActivity(intent);
						} else {
							Intent intent = new Intent(CommunityHomeActivity.this,
									AccountPasswordLoginActivity.class);
							startActivity(intent);
						}
					}
				}
			});

			break;
		case R.id.fashionhall_home_seeall_broadcast: //查看全部直播
			Intent liveintent = new Intent(CommunityHomeActivity.this,LiveVideoListActivity.class);
			startActivity(liveintent);
			break;
		case R.id.fashionhall_home_seeall: //查看全部视频
			Intent hotVideointent = new Intent(CommunityHomeActivity.this,CommunityHotVideoActivity.class);
			startActivity(hotVideointent);
			break;

		default:
			break;
		}

	}

	//取消订阅
	private void cancelSubscribe(String id) {

		// On an "ok" result the shown day's state returns to 0 and selectedDay is set to the same
		// day before initData reloads. The server message is shown as a toast whatever the result
		// code, and a request error shows a fixed network-error toast.
		RequestApi.cancelVideoSubscribe(id, new RequestListener() {

			@Override
			public void onRequestSuccess(int requestCode, int resultCode, Result<?> returnObj) {
				if("ok".equals(returnObj.getResult_code())){
					if (flag == 0) {
						todaySubscribeState = 0;
					} else if (flag == 1) {
						tomorrowSubscribeState = 0;
					}
					if (flag == 0) {
						selectedDay = 0;
					} else {
						selectedDay = 1;
					}
					initData();
				}
				LoadingDialogUtil.showToast(CommunityHomeActivity.this, returnObj.getResult_msg());
			}

			@Override
			public void onRequestStart(int requestCode) {

			}

			@Override
			public void onRequestError(int requestCode, Throwable error) {
				LoadingDialogUtil.showToast(CommunityHomeActivity.this, "网络错误");

			}
		});
	}

	//订阅提交弹出框
	private void showSubscribeDialog(final String id, String show_title) {
		// The dialog and its inflated view are built once and reused, so text typed into the phone
		// and code fields stays there between openings. The lookups and listeners below are
		// rebound on every call so the sure button captures the current id.
		if (privilegeDialog == null) {
			privilegeDialog = new Dialog(this, R.style.StyleCustomDialog2);
		}
		if (privilegeDescView == null) {
			privilegeDescView = View.inflate(this,
					R.layout.dailog_activity_community_subscribe, null);
		}

		bluimg_coummunity_subscribe = (BlurImageView) privilegeDescView.findViewById(R.id.bluimg_coummunity_subscribe);
		// Blur factor 25 and alpha 0.8 are applied to a background image loaded from the assets
		// path before the dialog is shown.
		bluimg_coummunity_subscribe.setBlurFactor(25);// 设置模糊度
		bluimg_coummunity_subscribe.setAlpha(0.8F);// 设置透明度
		bluimg_coummunity_subscribe.setBlurImageByUrl("assets://img/usercenter_background.png");
		Logger.logDebug("devuser","已显示```");
		// One timer serves the reused dialog, and it is started only when the code request
		// returns "ok". 59000 ms in 1000 ms steps counts the button down from about 59
		// seconds.
		if (countDownTimer == null) {
			countDownTimer = new SubscribeCountDownTimer(59000,1000);
		}

		community_subscribe_phone_number = (EditText) privilegeDescView
				.findViewById(R.id.community_subscribe_phone_number); //手机号码
		community_subscribe_security_code = (EditText) privilegeDescView
				.findViewById(R.id.community_subscribe_security_code); //验证码
		community_subscribe_get_code = (Button) privilegeDescView
				.findViewById(R.id.community_subscribe_get_code);
		community_subscribe_sure = (Button) privilegeDescView
				.findViewById(R.id.community_subscribe_sure);
		community_subscribe_cancle = (Button) privilegeDescView
				.findViewById(R.id.community_subscribe_cancle);
		community_subscribe_tv2 =(TextView) privilegeDescView
				.findViewById(R.id.community_subscribe_tv2);
		community_subscribe_tv2.setText(show_title); //正在订阅标题


		// The phone number is trimmed, then must be non-empty and pass StringUtil.isMobileNumber
		// before a code is requested. Each failure shows its own toast and sends nothing.
		community_subscribe_get_code.setOnClickListener(new View.OnClickListener() { //点击获取验证码
			@Override
			public void onClick(View v) {
				String  phoneNumber = community_subscribe_phone_number.getText().toString().trim();
				if(!TextUtils.isEmpty(phoneNumber) && !phoneNumber.equals("")){
					if (StringUtil.isMobileNumber(phoneNumber)) {
						getPhoneCheckedCode(phoneNumber);
					} else {
						ToastUtil2.showShortToast(CommunityHomeActivity.this, "手机号有误,请重新输入!");
					}
				} else {
					ToastUtil2.showShortToast(CommunityHomeActivity.this, "手机号不能为空");
				}

			}
		});

		// security receives the id captured by this showSubscribeDialog call, which is the
		// telecast chosen by flag when the subscribe button was tapped.
		community_subscribe_sure.setOnClickListener(new View.OnClickListener() { //点击确认订阅
			@Override
			public void onClick(View v) {
				security(id);

			}
		});

		community_subscribe_cancle.setOnClickListener(new View.OnClickListener() { //点击取消
			@Override
			public void onClick(View v) {
				if (privilegeDialog != null) {
					privilegeDialog.dismiss();
				}
			}
		});


		privilegeDialog.setContentView(privilegeDescView);

		// The window is stretched to match the parent in both directions with bottom gravity. show
		// runs only if the dialog is not already visible, so a second tap does not stack it.
		Window window = privilegeDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);
		if (!privilegeDialog.isShowing()) {
			privilegeDialog.show();
		}

	}
	/**
	 * On focus gain the current hint is saved in the view's tag and cleared. On focus loss it is
	 * restored from the tag. The cast means it may be given only an EditText, and the hint must be
	 * non-null when focus is first gained.
	 */
	private void clearHintOnFocus(View view) {
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText editText = (EditText) v;
				if (hasFocus) {
					editText.setTag(editText.getHint().toString());//Tag保存文本提示:
					editText.setHint("");
				} else {
					editText.setHint(editText.getTag().toString());//设置文本提示:
				}
			}
		});
	}
	/**
	 * The name currentTime holds the telecast id passed through nullToEmpty. The phone is checked
	 * before the code, so only the first missing value gets a toast, and submitSubscribe runs only
	 * when both are non-empty after trimming.
	 */
	private void security(String id) {
		String currentTime = StringUtil.nullToEmpty(id);
		Logger.logError("***********",id + "=======" + currentTime);
		String phone = community_subscribe_phone_number.getText().toString()
				.trim();
		String security = community_subscribe_security_code.getEditableText().toString()
				.trim();
		if (TextUtils.isEmpty(phone) || phone.equals("")) {
			ToastUtil2.showShortToast(CommunityHomeActivity.this, "请输入手机号");
		} else {
			if (TextUtils.isEmpty(security) || security.equals("")) {
				ToastUtil2.showShortToast(CommunityHomeActivity.this, "请输入验证码 ");
			} else {
				submitSubscribe(phone,security,currentTime);
			}
		}
	}

	private void submitSubscribe(String phone,String security,String id) {
		 // Posts phone, code and id through withVideoCheck. Loading is shown on start and hidden
		 // on both success and error. Only an "ok" result closes the dialog, keeps the tab through
		 // selectedDay, and reloads the page so the button shows the new subscription state.
		 RequestManager.getInstance().request(1, "post", "rpcvideo/video_subscribe",
				RequestParameterFactory.getInstance().withVideoCheck(phone,security,id), new ResultParser(),new RequestListener() {
					@Override
					public void onRequestSuccess(int requestCode, int resultCode,final Result<?> returnObj) {
						LoadingDialog.hide();
						ToastUtil2.showShortToast(CommunityHomeActivity.this, returnObj.getResult_msg());
						if (returnObj.getResult_code().equals("ok")) {
							if (privilegeDialog.isShowing()) {
								privilegeDialog.dismiss();
							}
							if (flag == 0) {
								selectedDay  = 0;
							} else {
								selectedDay  = 1;
							}
							initData();
						}
					}

					@Override
					public void onRequestStart(int requestCode) {

						LoadingDialog.show();
					}

					@Override
					public void onRequestError(int requestCode,Throwable error) {
						LoadingDialog.hide();
					}
				});

	}

	/**
	 * Sends the phone number as a GET with request code 0. The countdown starts only when
	 * result_code is "ok", so a rejected request leaves the button clickable. Any server message
	 * is shown as a toast first.
	 */
	private void getPhoneCheckedCode(String phone) {
		RequestManager apiClient = RequestManager.getInstance();
		RequestParams params = RequestParameterFactory.getInstance().withMobilePhone(phone);
		Log.d("TAG", params.toString());
		apiClient.request(0, "get",
				ApiEndpoints.UserPhoneCodeLegacy, params, new ResultParser(),
				new RequestListener() {

					@Override
					public void onRequestStart(int requestCode) {
						LoadingDialog.show();
					}

					@Override
					public void onRequestError(int requestCode, Throwable error) {
						LoadingDialog.hide();
						ToastUtil2.showShortToast(CommunityHomeActivity.this, "网络错误");
					}

					@Override
					public void onRequestSuccess(int requestCode, int resultCode,
												 final Result<?> returnObj) {
						LoadingDialog.hide();
						ToastUtil2.showShortToast(CommunityHomeActivity.this, returnObj.getResult_msg());
						if (returnObj.getResult_code().equals("ok")) {
							Logger.logError("///////","倒计时开始");
							countDownTimer.start();
						}
					}
				});

	}
	/**
	 * 首页顶部轮播
	 * 
	 * @param datas
	 */
        private void setupSlidingBanner(final List<SlidingData> datas) {
			mSlidingBanner = (RoundViewPager) findViewById(R.id.fashionhall_slidingview);
			CirclePageIndicator mCricleIndicator = (CirclePageIndicator) findViewById(R.id.indicator_fashionhall);
			SlidingViewPagerAdapter mAdapter = new SlidingViewPagerAdapter(datas, this);
			mSlidingBanner.setRoundPageAdapter(mAdapter);
			mCricleIndicator.setViewPager(mSlidingBanner);
			mSlidingBanner.setFocusable(true);
			mSlidingBanner.setFocusableInTouchMode(true);
			mSlidingBanner.requestFocus();
			mSlidingBanner.startRound();
	}

	/**
	 * 热门视频
	 * 
	 * @param datas
	 */
	private void setupHotVideoList(final List<CommunityHomeHotVedioBean> datas) {
		// The click listener reads from the same list object the parser clears and refills. The
		// item's id goes through nullToEmpty, so VideoDetailActivity receives an empty string
		// rather than null for a missing id.
		HotVideoAdapter2 hotAdapter2 = new HotVideoAdapter2(CommunityHomeActivity.this, datas);
		hotVideoGrid.setAdapter(hotAdapter2);
		hotVideoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String vid = datas.get(position).getId();
				String currentTime = StringUtil.nullToEmpty(vid);

				Intent intent = new Intent(CommunityHomeActivity.this,VideoDetailActivity.class);
				intent.putExtra("id",currentTime);
		 		startActivity(intent);
			}
		});
	}

	/**
	 * 热门关注
	 * 
	 * @param datas
	 */
	private void setupHotPlayerList(final List<CommunityHomeHotPlayerBean> datas) {
		// A publisher page opens only when the tapped item has a non-null publisher_id. Otherwise
		// the click does nothing.
		HotPlayerAdapter hotAdapter = new HotPlayerAdapter(CommunityHomeActivity.this,datas);
		hotPlayerListView.setAdapter(hotAdapter);
		hotPlayerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				String publisher_id = datas.get(position).getPublisher_id(); //播主id
				if(publisher_id != null){
					Intent intent = new Intent(CommunityHomeActivity.this,CommunityPublisherHomeActivity.class);
					Logger.logError("publisher_id","发送了~111~~" + publisher_id);
					intent.putExtra("publisher_id",publisher_id);
					startActivity(intent);
				}
			}
		});
	}

	/**显示直播或预告
	 * @param today 今日
	 * @param tomorrow 明日
	 */
	private void showTelecast(CommunityHomeTelecastData today,CommunityHomeTelecastData tomorrow){
		if(tomorrow == null && today == null){//都为空时
			telecastForeshowLayout.setVisibility(View.GONE);
			seeAllBroadcastLayout.setVisibility(View.GONE);
		}else{
			tv_hottitle.setHometitleviewShow();
			tv_hottitle.setViewColor("#191919");
			seeAllBroadcastLayout.setVisibility(View.VISIBLE);
			telecastForeshowLayout.setVisibility(View.VISIBLE);

			if(tomorrow != null && today != null){//都正常时
				todayChooseLayout.setVisibility(View.VISIBLE);
				tomorrowChooseLayout.setVisibility(View.VISIBLE);
				if(selectedDay == 0){
					// The preview panel is hidden first because showTodayTelecast shows it again
					// only for a preview, which keeps a panel left over from tomorrow from staying
					// visible.
					foreshowRelLayout.setVisibility(View.GONE);
					todayChooseView.setVisibility(View.VISIBLE);
					tomorrowChooseView.setVisibility(View.GONE);
					todayTabText.setTextColor(Color.parseColor("#ffaa00"));
					tomorrowTabText.setTextColor(Color.WHITE);
					showTodayTelecast(today);
				}else if(selectedDay == 1){
					todayTabText.setTextColor(Color.WHITE);
					tomorrowChooseView.setVisibility(View.VISIBLE);
					tomorrowTabText.setTextColor(Color.parseColor("#ffaa00"));
					tomorrowChooseLayout.setVisibility(View.VISIBLE);
					todayChooseView.setVisibility(View.GONE);
					showTomorrowTelecast(tomorrow);
				}
			}else if(tomorrow == null && today != null){//今日直播时
				tomorrowChooseLayout.setVisibility(View.GONE);
				todayChooseView.setVisibility(View.GONE);
				todayTabText.setTextColor(Color.WHITE);
				showTodayTelecast(today);
			}else if(today == null && tomorrow != null){//明日预告时
				todayChooseLayout.setVisibility(View.GONE);
				tomorrowChooseView.setVisibility(View.GONE);
				tomorrowTabText.setTextColor(Color.WHITE);
				showTomorrowTelecast(tomorrow);
			}

		}
	}

	/**
	 * Shared by both show methods. Each one overwrites it before formatting, except
	 * showTomorrowTelecast when start_time is empty.
	 */
	private Long startTimeMillis;
	private static SimpleDateFormat dateFormat;

	/**显示今日直播
	 * @param data
	 */
	private void showTodayTelecast(CommunityHomeTelecastData data){
		String show_tag_name = data.getShow_tag_name();
		String show_title = data.getShow_title();
		String show_thumb = data.getShow_thumb();

		String nickname = data.getNickname();
 		String status = data.getStatus();
		String vid = data.getVid();  //视频id
		String start_tiemstr = data.getStart_time();
		long watchcount = data.getWatched_count();
		long watching_count = data.getWatching_count();
		String subscribe_count = data.getSubscribe_count();
 		String avatar = data.getAvatar();
		String is_subscribed = data.getIs_subscribed();

		if(start_tiemstr.contains(".")){
			startTimeMillis = Long.parseLong(start_tiemstr.split("\\.")[0]);
		}else{
			startTimeMillis = Long.parseLong(start_tiemstr);
		}

		String timeStr = DateUtils2.formatCountdown(startTimeMillis);//计算直播开始时间
		Logger.logError("+++++++++++", timeStr);

		String ymdStr =  DateUtils2.formatBoxedTimestamp(startTimeMillis,"yyyy/MM/dd");             //年-月-日
		String hmStr  =  DateUtils2.formatBoxedTimestamp(startTimeMillis,"HH:mm");  				//00:00
		// getAmPm is given the formatted "HH:mm" text, not the number, and the result is placed
		// between the time and the date in time02Text.
		String resultAmPm = DateUtils2.getAmPm(hmStr);
		time01Text.setText(hmStr);
		time02Text.setText(" - " +resultAmPm + " - " +  ymdStr);

		//公用
		liveTagText.setText(show_tag_name);
		descriptionText.setText(show_title);
		telecastDiscripText.setText(nickname);
		ImageLoader.getInstance().displayImage(show_thumb, itemImage, DisplayOptions.displayOptionsBasic);
		// flag is set before the status branches, so after any call the cover, share and subscribe
		// clicks act on today's telecast.
		flag = 0;

		String vidText = StringUtil.nullToEmpty(vid);
			if(status.equals("1")){
				if(!"".equals(vidText)){
					foreshowRelLayout.setVisibility(View.GONE);
					liveOrRepImage.setVisibility(View.VISIBLE);
					liveOrRepImage.setImageResource(R.mipmap.fashionhall_live);
					statisticsText.setText(watching_count + "  人正在观看");
				}else if("".equals(vidText)){//预告
					foreshowRelLayout.setVisibility(View.VISIBLE);
					// Only the exact string "0" counts as not subscribed. Any other value,
					// including null, shows the subscribed text and sets the state to 1, which
					// makes the next tap cancel.
					if ("0".equals(is_subscribed))
					{
						dingText.setText("订阅");
						todaySubscribeState = 0;
					} else {
						dingText.setText("已订阅");
						todaySubscribeState = 1;
					}

					liveOrRepImage.setVisibility(View.GONE);
					fashionhall_start_or_no.setText(timeStr);
					statisticsText.setText(subscribe_count + "  人已订阅");
					telecastDiscripText.setText(nickname);
					ImageLoader.getInstance().displayImage(avatar,fashionhall_home_point,DisplayOptions.displayOptionsBasic);
				}

		  }else if(status.equals("2")){
			liveOrRepImage.setVisibility(View.VISIBLE);
			foreshowRelLayout.setVisibility(View.GONE);
			liveOrRepImage.setImageResource(R.mipmap.fashionhall_rep);
			statisticsText.setText(watchcount + "  人已观看");
		}else if(status.equals("6")){
			liveOrRepImage.setVisibility(View.GONE);
			foreshowRelLayout.setVisibility(View.GONE);
			statisticsText.setText("已结束");
		}
	}

	/**显示明天预告
	 * @param data
	 */
	private void showTomorrowTelecast(CommunityHomeTelecastData data){
		String show_tag_name    = data.getShow_tag_name();  //直播状态
		String show_title       = data.getShow_title();    //显示标题
		String show_thumb       = data.getShow_thumb();
 		String nickname         = data.getNickname();    //用户名
		String status           = data.getStatus();      //状态
		String subscribe_count  = data.getSubscribe_count(); //已订人数
		String vid              = data.getVid();
		String avatar         = data.getAvatar();
		String start_timestr 	= data.getStart_time();
		long watchcount         = data.getWatched_count();
		long watching_count     = data.getWatching_count();

		 String vidText = StringUtil.nullToEmpty(start_timestr);
		 String is_subscribed =  data.getIs_subscribed();

		if(!vidText.equals("")){
			Logger.logError("bbb", start_timestr + "明日预告");

			if(start_timestr.contains(".")){
				startTimeMillis = Long.parseLong(start_timestr.split("\\.")[0]);
			}else{
				startTimeMillis = Long.parseLong(start_timestr);
			}
		}

		String ymdStr =  DateUtils2.formatBoxedTimestamp(startTimeMillis,"yyyy/MM/dd");             //年-月-日
		String hmStr  =  DateUtils2.formatBoxedTimestamp(startTimeMillis,"HH:mm");  				 //00:00
		String resultAmPm = DateUtils2.getAmPm(hmStr);
		time01Text.setText(hmStr);
		time02Text.setText(" - " +resultAmPm + " - " +  ymdStr);
		Logger.logError("bbb", String.valueOf(startTimeMillis) + "哈哈哈---" + countDownTimer);
		String timeStr = DateUtils2.formatCountdown(startTimeMillis);//计算明日预告之后的直播时间
		Logger.logError("+++++++++++", timeStr);
		//公用
		liveTagText.setText(show_tag_name);
		descriptionText.setText(show_title);
		telecastDiscripText.setText(nickname);
		fashionhall_nick_name.setText(nickname);
		ImageLoader.getInstance().displayImage(show_thumb, itemImage, DisplayOptions.displayOptionsBasic);
		// Set before the status branches, so subsequent cover, share and subscribe clicks refer to
		// tomorrow's telecast.
		flag = 1;

		String vidText2 = StringUtil.nullToEmpty(vid);
		if(status.equals("1")){
			if(!"".equals(vidText2)){
			foreshowRelLayout.setVisibility(View.GONE);
			liveOrRepImage.setVisibility(View.VISIBLE);
		    liveOrRepImage.setImageResource(R.mipmap.fashionhall_live);
			statisticsText.setText(watching_count + "  人正在观看");
				}
			else if("".equals(vidText2)){//预告
				foreshowRelLayout.setVisibility(View.VISIBLE);
				if ("0".equals(is_subscribed) )
				{
					dingText.setText("订阅");
					tomorrowSubscribeState = 0;
				} else {
					dingText.setText("已订阅");
					tomorrowSubscribeState = 1;
					Logger.logInfo("devuser","执行了订阅明日/////////////");
				}

				liveOrRepImage.setVisibility(View.GONE);
				fashionhall_start_or_no.setText(timeStr);
				statisticsText.setText(subscribe_count + "  人已订阅");
				telecastDiscripText.setText(nickname);
				ImageLoader.getInstance().displayImage(avatar,fashionhall_home_point,DisplayOptions.displayOptionsBasic);
			}
		}else if(status.equals("2")){
			liveOrRepImage.setVisibility(View.VISIBLE);
			foreshowRelLayout.setVisibility(View.GONE);
			liveOrRepImage.setImageResource(R.mipmap.fashionhall_rep);
			statisticsText.setText(watchcount + "  人已观看");
		}else if(status.equals("6")){
			liveOrRepImage.setVisibility(View.GONE);
			foreshowRelLayout.setVisibility(View.GONE);
			statisticsText.setText("已结束");
		}
	}

	@Override
	public void onRequestStart(int requestCode) {
			LoadingDialog.show();
	}

	@Override
	public void onRequestSuccess2(int requestCode, int resultCode, String returnObj) {
		LoadingDialog.hide();
		if (returnObj != null) {
			Log.e("aa", returnObj.toString());
			try {
				JSONObject jsonObject = new JSONObject(returnObj);
				String result_code = jsonObject.getString("result_code");
				String error_code = jsonObject.getString("error_code");
				String result_msg = jsonObject.getString("result_msg");

				if (!result_code.equals("ok")) {
					return;
				}
				JSONArray data = jsonObject.getJSONArray("data");
				int dataSize = data.length();

				if (data != null && dataSize > 0) {
					for (int i = 0; i < data.length(); i++) {
						JSONObject itemObject = data.getJSONObject(i);
						if (itemObject == null) {
							continue;
						}
						// 解析轮播、直播、热门视频、热门关注
						int type = itemObject.getInt("type");

						switch (type) {
							case 1:// 轮播
								// 添加数据之前，清空原数据
								if (slidingDataList != null && slidingDataList.size() > 0) {
									slidingDataList.clear();
								}
								// 解析数据，出错时只跳过这一项
								try {
									Logger.logError("devuser","开始解析首页轮播");
									JSONArray slidingDataArray = itemObject.getJSONArray("list");
									if (slidingDataArray != null && slidingDataArray.length() > 0) {
										// Every field is read with getString, so one missing key
										// throws, ends this section's loop, and skips
										// setupSlidingBanner. The list is left with the items
										// parsed before the failure.
										for (int j = 0; j < slidingDataArray.length(); j++) {
											JSONObject slidingObject = slidingDataArray.getJSONObject(j);
											SlidingData slidingData = new SlidingData();
											slidingData.setClick_event(slidingObject.getString("click_event"));
											slidingData.setEnd_time(slidingObject.getString("end_time"));
											slidingData.setHover_title(slidingObject.getString("hover_title"));
											slidingData.setNumber_id(slidingObject.getString("number_id"));
											slidingData.setPosition(slidingObject.getString("position"));
											slidingData.setSeller_id(slidingObject.getString("seller_id"));
											slidingData.setSilde_original(slidingObject.getString("silde_original"));
											slidingData.setSlide_en_title(slidingObject.getString("slide_en_title"));
											slidingData.setSlide_id(slidingObject.getString("slide_id"));
											slidingData.setSlide_thumb(slidingObject.getString("slide_thumb"));
											slidingData.setSlide_title(slidingObject.getString("slide_title"));
											slidingData.setSlide_url(slidingObject.getString("slide_url"));
											slidingData.setSort(slidingObject.getString("sort"));
											slidingData.setStart_time(slidingObject.getString("start_time"));
											slidingData.setStatus(slidingObject.getString("status"));
											slidingDataList.add(slidingData);
										}
										Log.e("aa", "---mSlidingBeanList----" + slidingDataList.toString());
										setupSlidingBanner(slidingDataList);

									}
								} catch (JSONException e2) {
									e2.printStackTrace();
								}
								break;
							case 2:// 直播
								JSONObject liveJsonObject;
								try {
									Logger.logError("devuser","开始解析直播");
									// For type 2, "list" is an object, not an array. The "title"
									// read for logging is inside the same try, so a missing title
									// also counts as a parse error and skips the whole telecast
									// section.
									liveJsonObject = itemObject.getJSONObject("list");
									Logger.logError("devuser","*************" + itemObject.getString("title") + itemObject);
								} catch (JSONException e2) {
									e2.printStackTrace();
									Logger.logError("aa","今日视频/明日预告---解析出错");
									break;
								}
								if (liveJsonObject == null) {
									break;
								}
								// Reset before parsing so a day missing from this reply stops
								// showing. If the section exits early above, both fields keep
								// their previous values.
								todayTelecast = null;
								tomorrowTelecast = null;
								try {
									if (liveJsonObject.has("tomorrow")) {
										Logger.logError("aa",liveJsonObject.getString("tomorrow"));
										// A "tomorrow" key whose string form is empty is treated
										// as absent and leaves tomorrowTelecast null.
										if (!StringUtil.nullToEmpty(liveJsonObject.getString("tomorrow")).equals("")) {
											JSONObject communityHomeTomorrowTelecastData = liveJsonObject
													.getJSONObject("tomorrow");
											Logger.logError("cccc---",communityHomeTomorrowTelecastData.toString());

											if (communityHomeTomorrowTelecastData != null) {
												Logger.logError("aa--",communityHomeTomorrowTelecastData.toString());
												tomorrowTelecast = new CommunityHomeTelecastData();
												tomorrowTelecast.setId(communityHomeTomorrowTelecastData
														.getString("id"));
												tomorrowTelecast
														.setShow_tag(communityHomeTomorrowTelecastData
																.getString("show_tag"));
												tomorrowTelecast
														.setShow_tag_name(communityHomeTomorrowTelecastData
																.getString("show_tag_name"));
												tomorrowTelecast
														.setUser_id(communityHomeTomorrowTelecastData
																.getString("user_id"));
												tomorrowTelecast.setSuid(communityHomeTomorrowTelecastData
														.getString("suid"));
												tomorrowTelecast
														.setProduct_id(communityHomeTomorrowTelecastData
																.getString("product_id"));
												tomorrowTelecast
														.setShow_title(communityHomeTomorrowTelecastData
																.getString("show_title"));
												tomorrowTelecast
														.setShow_thumb(communityHomeTomorrowTelecastData
																.getString("show_thumb"));
												tomorrowTelecast
														.setStart_time(communityHomeTomorrowTelecastData
																.getString("start_time"));
												tomorrowTelecast
														.setLiveshow_id(communityHomeTomorrowTelecastData
																.getString("liveshow_id"));
												tomorrowTelecast.setVid(communityHomeTomorrowTelecastData
														.getString("vid"));
												tomorrowTelecast
														.setDuration(communityHomeTomorrowTelecastData
																.getString("duration"));
												tomorrowTelecast
														.setLikes_num(communityHomeTomorrowTelecastData
																.getString("likes_num"));
												tomorrowTelecast.setStatus(communityHomeTomorrowTelecastData
														.getString("status"));
												tomorrowTelecast
														.setShow_tag_type(communityHomeTomorrowTelecastData
																.getString("show_tag_type"));
												tomorrowTelecast
														.setWatched_count(communityHomeTomorrowTelecastData
																.getLong("watched_count"));
												tomorrowTelecast
														.setNickname(communityHomeTomorrowTelecastData
																.getString("nickname"));
												tomorrowTelecast
														.setBrand_name(communityHomeTomorrowTelecastData
																.getString("brand_name"));
												tomorrowTelecast.setAvatar(communityHomeTomorrowTelecastData
														.getString("avatar"));
												tomorrowTelecast.setVstatus(communityHomeTomorrowTelecastData
														.getString("vstatus"));
												tomorrowTelecast
														.setWatching_count(communityHomeTomorrowTelecastData
																.getLong("Watching_count"));
												tomorrowTelecast
														.setSubscribe_count(communityHomeTomorrowTelecastData
																.getString("subscribe_count"));
												tomorrowTelecast
														.setShare_url(communityHomeTomorrowTelecastData
																.getString("share_url"));
												tomorrowTelecast
														.setIs_subscribed(communityHomeTomorrowTelecastData
																.getString("is_subscribed"));
												Log.e("aa", "---communityHomeTomorrowTelecast----"
														+ tomorrowTelecast.toString());

											}
										}
									}
								} catch (JSONException e2) {
									e2.printStackTrace();
									// Any missing key in the tomorrow object discards the partly
									// filled bean. Other keys being present does not help, because
									// every field is read with a throwing getter.
									tomorrowTelecast = null;
									Logger.logError("aa","明日预告---解析出错");
								}
								// Tomorrow is parsed before today, each in its own try, so a bad
								// tomorrow object does not stop today from being read. When a key
								// is absent or empty, the field stays null.
								try {
									if(liveJsonObject.has("today")){
										Logger.logError("cccc----",liveJsonObject.getString("today") + "*****");
										if(!StringUtil.nullToEmpty(liveJsonObject.getString("today")).equals("")){
											//获取今日直播数据
											JSONObject communityHomeTodayTelecastData = liveJsonObject.getJSONObject("today");
											Logger.logError("cc",communityHomeTodayTelecastData.toString());
											if (communityHomeTodayTelecastData != null) {
												todayTelecast = new CommunityHomeTelecastData();

												todayTelecast.setId(communityHomeTodayTelecastData.getString("id"));
												todayTelecast.setShow_tag(communityHomeTodayTelecastData.getString("show_tag"));
												todayTelecast.setShow_tag_name(communityHomeTodayTelecastData.getString("show_tag_name"));
												todayTelecast.setUser_id(communityHomeTodayTelecastData.getString("user_id"));
												todayTelecast.setSuid(communityHomeTodayTelecastData.getString("suid"));
												todayTelecast.setProduct_id(communityHomeTodayTelecastData.getString("product_id"));
												todayTelecast.setShow_title(communityHomeTodayTelecastData.getString("show_title"));
												todayTelecast.setShow_thumb(communityHomeTodayTelecastData.getString("show_thumb"));
												todayTelecast.setStart_time(communityHomeTodayTelecastData.getString("start_time"));
												todayTelecast.setLiveshow_id(communityHomeTodayTelecastData.getString("liveshow_id"));
												todayTelecast.setVid(communityHomeTodayTelecastData.getString("vid"));
												todayTelecast.setDuration(communityHomeTodayTelecastData.getString("duration"));
												todayTelecast.setLikes_num(communityHomeTodayTelecastData.getString("likes_num"));
												todayTelecast.setStatus(communityHomeTodayTelecastData.getString("status"));
												todayTelecast.setShow_tag_type(communityHomeTodayTelecastData.getString("show_tag_type"));
												todayTelecast.setWatched_count(communityHomeTodayTelecastData.getLong("watched_count"));
												todayTelecast.setNickname(communityHomeTodayTelecastData.getString("nickname"));
												todayTelecast.setBrand_name(communityHomeTodayTelecastData.getString("brand_name"));
												todayTelecast.setAvatar(communityHomeTodayTelecastData.getString("avatar"));
												todayTelecast.setVstatus(communityHomeTodayTelecastData.getString("vstatus"));
												todayTelecast.setWatching_count(communityHomeTodayTelecastData.getLong("Watching_count"));
												todayTelecast.setSubscribe_count(communityHomeTodayTelecastData.getString("subscribe_count"));
												todayTelecast.setShare_url(communityHomeTodayTelecastData.getString("share_url"));
												todayTelecast.setIs_subscribed(communityHomeTodayTelecastData.getString("is_subscribed"));
												Log.e("aa", "---communityHomeTodayTelecastData----" + todayTelecast.toString());
											}
										}
									}
								} catch (JSONException e2) {
									e2.printStackTrace();
									// As with tomorrow, one missing key in today's object leaves
									// todayTelecast null, and showTelecast then treats the page as
									// having only tomorrow, or nothing.
									todayTelecast = null;
									Logger.logError("aa","今日视频---解析出错");
								}

								// 显示直播
								showTelecast(todayTelecast,tomorrowTelecast);
								Logger.logError("devuser","直播---我执行了");
								break;
							case 3:
							//热门视频
								// 添加数据之前，清空原数据
								if (hotVideoList != null && hotVideoList.size() > 0) {
									hotVideoList.clear();
								}
								try {
									Logger.logError("devuser","开始解析视频");
									JSONArray hotVedioDataArray = itemObject.getJSONArray("list");
									if (hotVedioDataArray != null && hotVedioDataArray.length() > 0) {
										for (int j = 0; j < hotVedioDataArray.length(); j++) {
											JSONObject hotVedioJsonObj = hotVedioDataArray.getJSONObject(j);
											CommunityHomeHotVedioBean communityHomeHotVedioBean = new CommunityHomeHotVedioBean();
											communityHomeHotVedioBean.setCreate_time(hotVedioJsonObj.getString("create_time"));
											communityHomeHotVedioBean.setId(hotVedioJsonObj.getString("id"));
											communityHomeHotVedioBean.setProduct_id(hotVedioJsonObj.getString("product_id"));
											communityHomeHotVedioBean.setRemark(hotVedioJsonObj.getString("remark"));
											communityHomeHotVedioBean.setStatus(hotVedioJsonObj.getString("status"));
											communityHomeHotVedioBean.setSuid(hotVedioJsonObj.getString("suid"));
											communityHomeHotVedioBean.setThumb(hotVedioJsonObj.getString("thumb"));
											communityHomeHotVedioBean.setTitle(hotVedioJsonObj.getString("title"));
											communityHomeHotVedioBean.setType_id(hotVedioJsonObj.getString("type_id"));
											communityHomeHotVedioBean.setType_name(hotVedioJsonObj.getString("type_name"));
											communityHomeHotVedioBean.setUpdate_time(hotVedioJsonObj.getString("update_time"));
											communityHomeHotVedioBean.setUpload_time(hotVedioJsonObj.getString("upload_time"));
											communityHomeHotVedioBean.setUrl(hotVedioJsonObj.getString("url"));
											communityHomeHotVedioBean.setUser_id(hotVedioJsonObj.getString("user_id"));
											// viewers is read with getInt while every other field
											// is read as a string, so a non-numeric viewers value
											// also aborts this section.
											communityHomeHotVedioBean.setViewers(hotVedioJsonObj.getInt("viewers"));
											hotVideoList.add(communityHomeHotVedioBean);
										}
										Logger.logError("aa", "---mHotHotVedioBeanList----" + hotVideoList.toString());
										setupHotVideoList(hotVideoList);
									}
								} catch (JSONException e2) {
									e2.printStackTrace();
								}
								break;
							case 5:
							//热门关注

							// 添加数据之前，清空原数据
							if (hotPlayerList != null && hotPlayerList.size() > 0) {
								hotPlayerList.clear();
							}
							try {
								Logger.logError("devuser","开始解析播主");
								JSONArray hotPlayerDataArray = itemObject.getJSONArray("list");
								if (hotPlayerDataArray != null && hotPlayerDataArray.length() > 0) {
									for (int j = 0; j < hotPlayerDataArray.length(); j++) {
										JSONObject hotplayerJsonObj = hotPlayerDataArray.getJSONObject(j);
										CommunityHomeHotPlayerBean cCommunityHomeHotPlayerBean = new CommunityHomeHotPlayerBean();
										cCommunityHomeHotPlayerBean.setAvatar(hotplayerJsonObj.getString("avatar"));
										cCommunityHomeHotPlayerBean.setPublisher_id(hotplayerJsonObj.getString("publisher_id"));
										cCommunityHomeHotPlayerBean.setTitle(hotplayerJsonObj.getString("title"));
 										hotPlayerList.add(cCommunityHomeHotPlayerBean);
									}
									Logger.logError("aa","---mHotPlayerBeanList----" + hotPlayerList.toString());
									setupHotPlayerList(hotPlayerList);
								}
							} catch (JSONException e2) {
								e2.printStackTrace();
							}
							break;
							default:
								break;
						}
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only the loading dialog is hidden. The views keep their last content, and the next onStart
	 * retries the request.
	 */
	@Override
	public void onRequestError(int requestCode, Throwable error) {
		LoadingDialog.hide();
	}

	@Override
	public void onStart() {
		super.onStart();
		initData();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mSlidingBanner != null) {
			mSlidingBanner.stopRound();
		}
		LoadingDialog.hide();
	}



	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (mSlidingBanner != null) {
			mSlidingBanner.startRound();
		}
	}

	@Override
	public void onDestroy() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (privilegeDialog != null && privilegeDialog.isShowing()) {
			privilegeDialog.dismiss();
		}
		super.onDestroy();
	}

	//	定时器
	class SubscribeCountDownTimer extends CountDownTimer {

		public SubscribeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			community_subscribe_get_code.setText("重新验证");
			community_subscribe_get_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			community_subscribe_get_code.setClickable(false);
			community_subscribe_get_code.setText("重新获取" + millisUntilFinished / 1000);
		}
	}

}
