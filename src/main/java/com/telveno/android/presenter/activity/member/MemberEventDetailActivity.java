/*
 * Shows one member event, looked up by the "id" extra of the launching Intent. onCreate sends two
 * POST requests through the shared RequestManager: one for the event detail and one for a page of
 * the report list. Each request is tagged with a request id, and onRequestSuccess uses that id to
 * route the parsed result. The detail result fills the text views, the enrol button and the image
 * banner. Each report page is appended to reportItems, and nextPage controls pull-up paging.
 * Fields such as id, activity_name, share_link and eventData are set only when the detail response
 * arrives, so click handlers read null before then.
 */
package com.telveno.android.presenter.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.coreapi.TrailActionBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.telveno.android.R;
import com.telveno.android.net.ApiEndpoints;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.AppUtil;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.Logger;
import com.telveno.android.util.PullToRefreshUtil;
import com.telveno.android.util.StringUtil;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.component.customview.CirclePageIndicator;
import com.telveno.android.component.customview.CustomGridView;
import com.telveno.android.component.customview.RoundViewPager;
import com.telveno.android.component.customview.UrlImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.MemberEventDetailData;
import com.telveno.android.data.member.MemberEventDetailReportData;
import com.telveno.android.model.member.MemberEventDetailParser;
import com.telveno.android.model.member.MemberEventDetailReportParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.DisplayOptions;
import com.telveno.android.viewadapter.member.MemberEventReportAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MemberEventDetailActivity extends BaseActivity implements
		View.OnClickListener, RequestListener {

	/**
	 * Request ids passed to RequestManager.request and switched on in onRequestSuccess to tell the
	 * two responses apart; onRequestError does not look at them.
	 */
	private static final int MEMBER_EVENT_DETAIL_DATA = 0;
	private static final int MEMBER_EVENT_REPORT_DATA = 1;
	private ImageView backButton;
	private TextView titleView;
	private RoundViewPager bannerPager;
	private TextView enrolQuotaView;
	private TextView enrolNumView;
	private TextView describeView;
	private LinearLayout moreEventLayout;
	private TextView nameView;
	private TextView addressView;
	private TextView timeView;
	private TextView promptView;
	private TextView enrolButton;
	private TextView serverButton;
	private String share_link;
	/**
	 * mId comes from the Intent and is sent with both requests, while id is the event id returned
	 * inside the detail data and is what the chat and enrolment screens receive.
	 */
	private String mId;
	private String id;
	private PullToRefreshScrollView refreshLayout;
	private MemberEventDetailData eventData;
	private List<MemberEventDetailData.ImagesListBean> images_list;
	private ArrayList<MemberEventDetailReportData.ListBean> reportList;
	/**
	 * Page token from the latest report response; null, "0" or "" means there are no more pages.
	 */
	private String nextPage;
	/**
	 * Holds every report item loaded so far, across all pages, while reportList holds only the
	 * most recent page.
	 */
	private ArrayList<MemberEventDetailReportData.ListBean> reportItems = new ArrayList<MemberEventDetailReportData.ListBean>();
	private int scrollPosition;
	private RequestParams eventReportParams;
	private ImageView shareButton;
	private RelativeLayout bannerLayout;

	//客服参数
	private ChatParamsBody chatParams;
	/**
	 * SDK return codes from startChat and startAction; both handlers treat 0 as success and
	 * anything else as an error code.
	 */
	private int chatResult;
	private int action;
	private String activity_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_activity_event_detail);
		initData();
		initUI();
	}
	/**
	 * 初始化Data
	 */
	private void initData() {
		Intent intent = getIntent();
		mId = intent.getStringExtra("id");
		// Both requests go out together, and the report request is sent with nextPage still null.
		requestDetail(mId);
		requestReport(mId, nextPage);

	}

	/**
	 * 获取活动详情
	 */
	private void requestDetail(String mId) {
		RequestManager mRequestManager = RequestManager.getInstance();
		// withIdOnlyD builds the POST parameters from the event id alone.
		RequestParams mTaoXiRequest = RequestParameterFactory.getInstance().withIdOnlyD(mId);

		mRequestManager.request(MEMBER_EVENT_DETAIL_DATA, "post",
				ApiEndpoints.MemberActivityDetailInfo, mTaoXiRequest,
				new MemberEventDetailParser(), this);
	}

	/**
	 * 初始化UI
	 */
	private void initUI() {
		bannerLayout = (RelativeLayout) findViewById(R.id.rl_banner_user_center);
		titleView = (TextView) findViewById(R.id.tv_title_event_detail);
		enrolQuotaView = (TextView) findViewById(R.id.tv_enrol_num_quota_detail);
		enrolNumView = (TextView) findViewById(R.id.tv_enrol_num_event_detail);
		describeView = (TextView) findViewById(R.id.tv_event_describe);
		moreEventLayout = (LinearLayout) findViewById(R.id.ll_more_event);
		nameView = (TextView) findViewById(R.id.tv_name_event);
		addressView = (TextView) findViewById(R.id.tv_address_event);
		timeView = (TextView) findViewById(R.id.tv_time_event);
		promptView = (TextView) findViewById(R.id.tv_prompt_event);
		enrolButton = (TextView) findViewById(R.id.tv_enrol_event_detail);
		serverButton = (TextView) findViewById(R.id.tv_server_event_detail);
		shareButton = (ImageView) findViewById(R.id.iv_event_share);
		shareButton.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.iv_event_detail_back);
		backButton.setOnClickListener(this);
		enrolButton.setOnClickListener(this);
		serverButton.setOnClickListener(this);

		refreshLayout = (PullToRefreshScrollView) findViewById(R.id.pull_to_scroll_member_event_detail);
		refreshLayout.scrollTo(0, 0);
		// BOTH enables pull-down and pull-up, but pull-down only closes the refresh header without
		// reloading anything.
		refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
		refreshLayout
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
						refreshLayout.onRefreshComplete();
					}

					/***
					 * 上拉刷新数据
					 */
					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
						// For example, if the last response had next_page "0", a pull-up shows the
						// no-more-data hint and closes the header instead of sending a request.
						if (nextPage == null || "0".equals(nextPage) || "".equals(nextPage)) {
							PullToRefreshUtil.showNoMoreData(refreshLayout);
							refreshLayout.onRefreshComplete();
						}else {
							// The header stays open until onRequestSuccess or onRequestError calls
							// onRefreshComplete.
							requestReport(mId, nextPage);
						}
					}
				});
	}

	/**
	 * 获取最新报告列表
	 */
	private void
	requestReport(String mId, String nextPage) {

		RequestManager mRequestManager = RequestManager.getInstance();
		// The field is overwritten with new parameters for each page requested.
		eventReportParams = RequestParameterFactory.getInstance().withIdPage(mId, nextPage);

		mRequestManager.request(MEMBER_EVENT_REPORT_DATA, "post",
				ApiEndpoints.MemberActivityReportList, eventReportParams,
				new MemberEventDetailReportParser(), this);

	}


	/**
	 * 初始化banner
	 */
	private void initBanner() {
		// Called only after images_list is known to be non-empty, so the adapter's getCount has a
		// list to read; rotation started here is paused in onStop and resumed in onRestart.
		bannerPager = (RoundViewPager) findViewById(R.id.vp_banner_member_event_detail);
		CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator_member_event_detail);
		ImagePagerAdapter adapter = new ImagePagerAdapter();
		bannerPager.setRoundPageAdapter(adapter);
		mIndicator.setViewPager(bannerPager);
		bannerPager.setFocusable(true);
		bannerPager.setFocusableInTouchMode(true);
		bannerPager.requestFocus();
		bannerPager.startRound();

	}

	/**
	 * Each page is a new UrlImageView loaded by ImageLoader with the shared display options, and
	 * the view itself is returned as the page key. That is why isViewFromObject compares identity
	 * and destroyItem can cast the object back to a View.
	 */
	class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return images_list.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			UrlImageView iv = new UrlImageView(
					MemberEventDetailActivity.this);
			ImageLoader
					.getInstance()
					.displayImage(images_list.get(position).getImage_url(),
							iv, DisplayOptions.displayOptionsExif);
			// FIT_XY stretches each image to fill the page, whatever its aspect ratio.
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			((ViewPager) container).addView(iv);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}
	private TrailActionBody trailBody;
	// 上传咨询前轨迹
	private void reportTrail() {

		// The trail sends the event name as its title and the share link as its URL, with every
		// other field blank or zero. Any exception is caught and dropped, so the click that called
		// this carries on.
		try {
			// 公共参数体初始化
			trailBody = new TrailActionBody();
			trailBody.ttl = activity_name;
			trailBody.url = share_link;
			trailBody.sellerid = "";
			trailBody.ref = "";
			trailBody.orderid = "";
			trailBody.orderprice = "";
			trailBody.isvip = 0;
			trailBody.userlevel = 0;
			trailBody.ntalkerparam = "";
			Logger.logError("测试*******", trailBody.url);
			action = Ntalker.getInstance().startAction(trailBody);
			if (action == 0) {
				Log.e("startAction", "上传轨迹成功");
			} else {
				Log.e("startAction", "上传轨迹失败，错误码:" + action);
			}
		} catch (Exception e) {

		}
	}
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_event_share:
			// The share tap does nothing until the detail response has set eventData.
			if(eventData != null) {
				ShareDialog.showShareDialog(this, eventData.getShare_content(),
						eventData.getShare_title(), eventData.getThumb(),
						eventData.getShare_link());
			}
			break;
		case R.id.tv_server_event_detail:
			// A new parameter body is built on each tap. goods_id and goods_name come from the
			// detail response, and goods_url falls back to "" when details have not loaded.
			chatParams = new ChatParamsBody();
			// 更多参数体初始化
			chatParams.startPageTitle = "";
			chatParams.startPageUrl = "";
			chatParams.matchstr = "";
			chatParams.erpParam = "";
			// 优先显示URL参数,若为0，默认显示技能组优先
			chatParams.clickurltoshow_type = 0;

			// start:商品详情，页面中产品对应对象的赋值说明
			chatParams.itemparams.clicktoshow_type = 1;
			// 标识旧版商品消息类型：商品详情页中，设置0
			chatParams.itemparams.appgoodsinfo_type = 0;
			// 标识新版商品消息类型：商品详情页中，设置1
			chatParams.itemparams.clientgoodsinfo_type = 1;
			// 编码的商品详情
			chatParams.itemparams.itemparam = "";
			// 商品ID，不可以为空，否则会影响商品信息正常显示
			chatParams.itemparams.goods_id = id;
			// 商品名称，不可以为空，否则会影响商品信息正常显示
			chatParams.itemparams.goods_name = activity_name;
			// 商品价格，不可以为空，否则会影响商品信息正常显示
			chatParams.itemparams.goods_price = "";
			// 商品图片连接，不可以为空，否则会影响商品信息正常显示
			chatParams.itemparams.goods_image = "";
			chatParams.itemparams.goods_url = eventData != null ? eventData.getShare_link() : "";//商品详情URL
			// 商品展示URL，不可以为空，否则会影响商品信息正常显示
			chatParams.itemparams.goods_showurl = "";
			// end:商品详情

			chatResult = Ntalker.getInstance().startChat(
					getApplicationContext(), "YOUR_NTALKER_SETTING_ID", null,
					null, null, chatParams, false);

			// On a non-zero result the error code is logged and a long toast asks the user to
			// retry.
			if (chatResult == 0) {
				Log.e("startChat", "打开聊窗成功");
			} else {
				Log.e("startChat", "打开聊窗失败，错误码:" + chatResult);
				ToastUtil2.showLongToast(this, "打开聊窗失败,请重新打开");
			}
			// The trail is uploaded after every chat attempt, whether or not the chat opened.
			reportTrail();
			break;
		case R.id.tv_enrol_event_detail:
			// The login check reports its state as a string; only "true" opens the enrol screen,
			// and any other value opens LoginActivity.
			AppUtil.checkLoginState(this,new AppUtil.LoginStateCallback() {
				@Override
				public void callBackString(String is_login) {
					if (is_login.equals("true")) {
						Intent intent = new Intent(MemberEventDetailActivity.this,
								MemberEventEnrolActivity.class);
						// The enrol screen receives the event id under "activity_id" and the whole
						// detail object, serialized into a Bundle stored under "bundle".
						intent.putExtra("activity_id", id);
						Bundle bundle = new Bundle();
						bundle.putSerializable("eventDetailData", eventData);
						intent.putExtra("bundle", bundle);
						startActivity(intent);
					} else {
						startActivity(new Intent(MemberEventDetailActivity.this, LoginActivity.class));
					}
				}
			});
			break;

		case R.id.iv_event_detail_back:
			finish();
			break;
		}
	}

	/**
	 * 获取网络数据
	 */
	@Override
	public void onRequestStart(int requestId) {
		// Shown once for each request that starts; it is hidden on success, on error and in
		// onStop.
		LoadingDialog.show();
	}

	@Override
	public void onRequestSuccess(int requestId, int requestType, Result<?> result) {
		switch (requestId) {
		case MEMBER_EVENT_DETAIL_DATA:
			// The request id decides which data type to cast to, matching the parser given when
			// the request was sent.
			eventData = (MemberEventDetailData) result.getData();
			if(eventData!=null){
				//获取详情参数
				String title = eventData.getActivity_name();
				id = eventData.getId();
				String address = eventData.getActivity_address();
				String time = eventData.getActivity_time();
				activity_name = eventData.getActivity_name();
				String activity_detail = eventData.getActivity_detail();
				String activity_prompt = eventData.getActivity_prompt();
				String enroll_number = eventData.getEnroll_number();
				String number = eventData.getNumber();
				share_link = eventData.getShare_link();

				titleView.setText(title);
				addressView.setText(address);
				timeView.setText(StringUtil.formatText(time));
				nameView.setText(activity_name);
				describeView.setText(activity_detail);
				// The button is made visible on every successful detail load, and it stays enabled
				// unless the check below disables it.
				enrolButton.setVisibility(View.VISIBLE);
				// For example, is_show_enroll "0" greys out the button, stops it being clickable
				// and labels it as ended; any other value leaves the layout's label in place.
				if ("0".equals(eventData.getIs_show_enroll())) {
					enrolButton.setClickable(false);
					enrolButton.setBackgroundColor(DimenUtils.getColor(R.color.textview_nine));
					enrolButton.setText("活动已结束");
				}
				enrolNumView.setText(enroll_number+"人报名");
				enrolQuotaView.setText(number);
				activity_prompt = StringUtil.formatText(activity_prompt);
				// The prompt is formatted first, then every "|" character is removed from it.
				promptView.setText(activity_prompt.replace("|",""));

				images_list = eventData.getImages_list();
				// With no images the whole banner area is hidden and initBanner is skipped, so
				// bannerPager stays null; the null checks in onStop and onRestart depend on this.
				if (images_list!=null && images_list.size()>0) {
					initBanner();
				}else {
					bannerLayout.setVisibility(View.GONE);

				}


			}
			break;
		case MEMBER_EVENT_REPORT_DATA:
			MemberEventDetailReportData eventReportData = (MemberEventDetailReportData) result.getData();
			if (eventReportData != null) {
				nextPage = eventReportData.getNext_page();
				reportList = (ArrayList<MemberEventDetailReportData.ListBean>) eventReportData.getList();
				if (reportList != null && reportList.size() > 0) {
					CustomGridView gridView = (CustomGridView) findViewById(R.id.gridview_member_event_detail);

					// Appending keeps earlier pages in the grid, so each pull-up grows the list
					// instead of replacing it.
					reportItems.addAll(reportList);
					// A new adapter is created for each page, over the full accumulated list.
					MemberEventReportAdapter mEventReportAdapter = new MemberEventReportAdapter(
							this, reportItems);
					gridView.setAdapter(mEventReportAdapter);
					// 定位到新加载的第一项
					scrollPosition = reportItems.size() - reportList.size();
					gridView.setSelection(scrollPosition);
					mEventReportAdapter.notifyDataSetChanged();// 更新数据
					refreshLayout.onRefreshComplete();
					LoadingDialog.hide();

					Logger.logError("MemberEventActivity", "-----"+reportList.size());
				}else {
					Logger.logError("MemberEventActivity", "活动为空");
				}
			}
			// These run even when the response or its list is empty, so the loading dialog and the
			// pull-up header never stay open.
			LoadingDialog.hide();
			refreshLayout.onRefreshComplete();
			break;
		}

	}

	@Override
	public void onRequestError(int requestId, Throwable error) {
		// One handler serves both requests, so a failure of either closes the dialog and the
		// refresh header and shows the same toast.
		LoadingDialog.hide();
		refreshLayout.onRefreshComplete();
		ToastUtil2.showLongToast(this, "网络请求失败,请稍后重试");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// bannerPager exists only if a banner was built, so rotation is paused only in that case.
		if (bannerPager!=null){
			bannerPager.stopRound();
		}
		LoadingDialog.hide();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Rotation resumes when the activity comes back from being stopped, again only if a banner
		// was built.
		if (bannerPager != null){
			bannerPager.startRound();
		}
	}
}
