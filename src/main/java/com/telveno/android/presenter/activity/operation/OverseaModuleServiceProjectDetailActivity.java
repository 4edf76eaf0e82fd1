/*
 * Shows one overseas service project, fetched by the id passed in the intent, as a scrolling list
 * with a title bar that fades in, share, chat and appointment buttons, and a
 * copy-and-open-messaging-app dialog. Each onResume checks the network and posts a detail request;
 * the listener callback stores the parsed data and posts a message to the main-thread handler. The
 * handler feeds every section to the adapter, then applies a login gate for fund-type projects.
 * While the user has no stored token, that gate shows a blocking agreement dialog, and dismissing
 * it closes the screen. projectDetailData is shared by the handler, the click handlers and the
 * dialog builder, and stays null until the first successful load.
 */
package com.telveno.android.presenter.activity.operation;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.NetworkUtils;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.net.ShareDialog;
import com.telveno.android.util.ToastUtil2;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.OverseaModuleServiceProjectDetaiData;
import com.telveno.android.model.operation.OverseaModuleServiceProjectDetaiParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.viewadapter.operation.OverseaServiceProjectDetailAdapter;
import com.telveno.android.webnative.app.UrlManager;
import com.nineoldandroids.view.ViewHelper;

/**
 * 海外理财-服务项目详情
 */

public class OverseaModuleServiceProjectDetailActivity extends BaseActivity implements View.OnClickListener
	, RequestListener, OverseaServiceProjectDetailAdapter.OnCopyWeixinListener {

	private RelativeLayout titleScrollLayout;
	private ImageView normalBackButton;
	private ImageView normalShareButton;
	private ImageView scrollBackButton;
	private ImageView scrollShareButton;
	private RecyclerView mRecyclerView;
	private LinearLayoutManager layoutManager;
	private OverseaServiceProjectDetailAdapter detailAdapter;
	private OverseaModuleServiceProjectDetaiData projectDetailData;
	private TextView freeConsultingText;
	private TextView appointmentText;
	private LinearLayout bottomLayout;
	private Dialog weixinDialog;
	/**
	 * Set when the agreement dialog is built and cleared only when a later load finds a token
	 * while the dialog is up, so repeated reloads without login do not rebuild it.
	 */
	private boolean loginTipShowing = false;
	private Dialog loginTipDialog;
	private static final String WECHAT_PACKAGE_NAME = "com.tencent.mm";
	private static final String WECHAT_LAUNCHER_CLASS_NAME = "com.tencent.mm.ui.LauncherUI";
	/**
	 * Fixed text that onCopyWeixinId puts on the clipboard before offering to open the messaging
	 * app.
	 */
	private static final String WECHAT_SERVICE_ACCOUNT_ID = "shop_service_account";

	// 通信标志
	private static final int MSG_PROJECT_LOADED = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oversea_module_service_project_detail);
		// Defaults to 0 when the extra is missing; the same id goes into every detail request and
		// is handed to the native appointment screen.
		projectId = getIntent().getIntExtra("project_id", 0);
		initConnectionViews();
		initViews();
		initListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate means returning from the login screen refetches,
		// which lets the handler close the agreement dialog once a token exists.
		initData();
	}

	// 数据加载完成后刷新列表
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_PROJECT_LOADED:
					detailAdapter.setProjectInfo(projectDetailData.getProject_info());
					detailAdapter.setProjectAttrs(projectDetailData.getProject_attr());
					detailAdapter.setIntroduceUrl(projectDetailData.getProject_introduce_url());
					detailAdapter.setHotProjects(projectDetailData.getHot_project());
					detailAdapter.setProjectAdvice(projectDetailData.getProject_advice());
					detailAdapter.refresh();
					break;
			}
			//如果 is_fund ＝＝ 1 表示是理财性质
			if (projectDetailData.getProject_info().getIs_fund() == 1){
				//判断是否登录
				String userId = PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", "");
				if (TextUtils.isEmpty(userId)) {
					//判断是否已经弹出该提示
					if (!loginTipShowing) {
						showLoginTipDialog();
					}
				} else {
					// Dismissing here fires the dismiss listener, which now reads a non-empty
					// token and leaves the activity open.
					if (loginTipShowing && loginTipDialog != null) {
						loginTipDialog.dismiss();
						loginTipShowing = false;
					}
				}
			}
			// Each reload returns the list to the top, where the title bar alpha restarts from the
			// header position.
			mRecyclerView.smoothScrollToPosition(0);
		}
	};

	/**
	 * Inflates a fresh layout on each call but creates the Dialog only once, then fills the title,
	 * content and notice from project_info; the leading spaces indent the first line of each
	 * paragraph.
	 */
	private void showLoginTipDialog() {
		loginTipShowing = true;
		View view = View.inflate(this, R.layout.oversea_module_service_project_detail_tip_dailog, null);
		if (loginTipDialog == null) {
			loginTipDialog = new Dialog(this, R.style.MyDialogStyle);
		}
		TextView title = (TextView) view.findViewById(R.id.tv_title);
		TextView text = (TextView) view.findViewById(R.id.tv_content);
		TextView bottomText = (TextView) view.findViewById(R.id.tv_bottom);
		TextView loginButton = (TextView) view.findViewById(R.id.tv_login);
		TextView backButton = (TextView) view.findViewById(R.id.tv_back);
		title.setText(projectDetailData.getProject_info().getAgreement_name());
		text.setText("        " + projectDetailData.getProject_info().getAgreement_content());
		bottomText.setText("        " + projectDetailData.getProject_info().getAgreement_notice());
		// Login opens the login screen without dismissing the dialog; on return, onResume reloads
		// and the handler closes the dialog if a token was saved.
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳转登录
				startActivity(new Intent(OverseaModuleServiceProjectDetailActivity.this, FastLoginActivity.class));
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loginTipDialog.dismiss();
				finish();
			}
		});
		// Any dismissal while still logged out, including the system back key, finishes the
		// activity, so a fund project can't be browsed without logging in.
		loginTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				//用户未登录 直接关闭当前界面
				String userId = PrefUtil.getString(FifthAveApplication.getContext(), "mtoken", "");
				if (TextUtils.isEmpty(userId)){
					finish();
				}
			}
		});
		loginTipDialog.setContentView(view);
		Window dialogWindow = loginTipDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// A full-size window lets the dialog layout cover the whole screen.
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
		loginTipDialog.show();
	}

	private TextView connectionRetryText;
	private RelativeLayout noConnectionLayout;

	private void initConnectionViews() {
		noConnectionLayout = (RelativeLayout) findViewById(R.id.layout_no_connection);
		connectionRetryText = (TextView) findViewById(R.id.tv_connection);
		connectionRetryText.setOnClickListener(this);
	}

	/**
	 * Shows either the no-connection layout or the list and bottom bar, and returns true only when
	 * a network is available; initData sends its request only on true.
	 */
	private boolean updateNetworkState() {
		boolean isConnected = false;
		if (!NetworkUtils.isNetworkAvailable(OverseaModuleServiceProjectDetailActivity.this)) {
			noConnectionLayout.setVisibility(View.VISIBLE);
			mRecyclerView.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		} else {
			noConnectionLayout.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			isConnected = true;
		}
		return isConnected;
	}
	private void initViews() {
		titleScrollLayout = (RelativeLayout) findViewById(R.id.rl_title_scroll);
		normalBackButton = (ImageView) findViewById(R.id.iv_back_normal);
		normalShareButton = (ImageView) findViewById(R.id.iv_share_normal);
		scrollBackButton = (ImageView) findViewById(R.id.iv_back_scroll);
		scrollShareButton = (ImageView) findViewById(R.id.iv_share_scroll);
		ViewHelper.setAlpha(titleScrollLayout, 0f);
		mRecyclerView = (RecyclerView) findViewById(R.id.rv_recycler);
		freeConsultingText = (TextView) findViewById(R.id.tv_free_consulting);
		appointmentText = (TextView) findViewById(R.id.tv_appointment);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		detailAdapter = new OverseaServiceProjectDetailAdapter(this);
		mRecyclerView.setAdapter(detailAdapter);
		detailAdapter.setOnCopyWeixinListener(this);
		// Fades the scrolled title bar in as the header item moves up, using the header's top
		// offset.
		mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				View topView = mRecyclerView.getChildAt(0);
				if (topView != null) {
					int top = topView.getTop();
					// The offset maps linearly to alpha: a header top of -250 px gives 0.25, and
					// -1000 px gives 1.0. It is applied only while item 0 is first visible and its
					// top is at or above 0.
					float alpha = Math.abs(top) / 1000f;
					if (layoutManager.findFirstVisibleItemPosition() == 0 && top <= 0) {
						ViewHelper.setAlpha(titleScrollLayout, alpha);
					}
				}
				// Once the header has scrolled off, the bar is forced fully opaque, whatever
				// offset the new top child has.
				if (layoutManager.findFirstVisibleItemPosition() > 0) {
					ViewHelper.setAlpha(titleScrollLayout, 1f);
				}
			}
		});
	}

	private void initListener() {
		normalBackButton.setOnClickListener(this);
		scrollBackButton.setOnClickListener(this);
		normalShareButton.setOnClickListener(this);
		scrollShareButton.setOnClickListener(this);
		freeConsultingText.setOnClickListener(this);
		appointmentText.setOnClickListener(this);
	}

	private int projectId;

	private void initData() {
		// 判断网络是否连接
		if (updateNetworkState()) {
			// Request id 0 is the case that onRequestSuccess handles; the body carries projectId
			// as an int id.
			RequestManager.getInstance().requestWithHost(0, "post",
					"https://api.restful.shop.example", "ovsproject/ovsproject_detail",
					RequestParameterFactory.getInstance().withIdInt(projectId),
					new OverseaModuleServiceProjectDetaiParser(), this);
		}
	}

	@Override
	public void onRequestStart(int what) {
	}

	@Override
	public void onRequestSuccess(int what, int responseCode, Result<?> result) {
		LoadingDialog.hide();
		switch (what) {
			case 0:
				// Only an "ok" result with non-null data replaces projectDetailData and triggers a
				// refresh; any other result leaves the previous data and list as they were.
				if ("ok".equals(result.getResult_code())) {
					OverseaModuleServiceProjectDetaiData data
							= (OverseaModuleServiceProjectDetaiData) result.getData();
					if (data != null) {
						projectDetailData = data;
						android.os.Message message = new android.os.Message();
						message.what = MSG_PROJECT_LOADED;
						handler.sendMessage(message);
					}
				}
				break;
		}
	}

	@Override
	public void onRequestError(int what, Throwable e) {
		LoadingDialog.hide();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back_normal:
				finish();
				break;
			case R.id.iv_share_normal:
				// The plain and scrolled title bars each have a share button, and both share the
				// same four fields; taps before the first load are ignored.
				if (projectDetailData != null) {
					ShareDialog.showShareDialog(OverseaModuleServiceProjectDetailActivity.this, projectDetailData.getShare_info().getShare_content(), projectDetailData.getShare_info().getShare_title(), projectDetailData.getShare_info().getShare_images(), projectDetailData.getShare_info().getShare_url());
				}
				break;
			case R.id.iv_back_scroll:
				finish();
				break;
			case R.id.iv_share_scroll:
				if (projectDetailData != null) {
					ShareDialog.showShareDialog(OverseaModuleServiceProjectDetailActivity.this, projectDetailData.getShare_info().getShare_content(), projectDetailData.getShare_info().getShare_title(), projectDetailData.getShare_info().getShare_images(), projectDetailData.getShare_info().getShare_url());
				}
				break;
			case R.id.tv_free_consulting:
				ChatParamsBody chatPar = new ChatParamsBody();
				// startChat returns 0 on success; any other value shows a toast asking the user to
				// retry.
				chatPar.itemparams.clicktoshow_type = 0;
				int result = Ntalker.getInstance().startChat(this, "YOUR_NTALKER_SETTING_ID", null, null, null, chatPar);
				if (result != 0) {
					ToastUtil2.showToast(this, "打开聊窗失败,请重新打开");
				}
				break;
			case R.id.tv_appointment:
				// Appointment does nothing until data has loaded.
				if (projectDetailData == null) {
					break;
				}
				//如果 is_fund == 1 代表理财性质 走h5预约
				if (projectDetailData.getProject_info().getIs_fund() == 1){
					UrlManager.getInstance().handlerUrlDataWebView(projectDetailData.getAppoint_url(), "理财保险预约");
				}else {
					Intent intent = new Intent(OverseaModuleServiceProjectDetailActivity.this, OverseaModuleAppointmentActivity.class);
					intent.putExtra("project_id", projectId);
					startActivity(intent);
				}
				break;
			case R.id.tv_connection:
				// The retry text rechecks connectivity and, if connected, resends the detail
				// request.
				initData();
				break;
		}
	}

	@Override
	public void onCopyWeixinId() {
		// Uses the older text-only ClipboardManager, whose setText replaces the current clip.
		ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(WECHAT_SERVICE_ACCOUNT_ID);
		showWeixinDialog("客服微信号复制成功");
	}

	/**
	 * 提示微信号已复制，可跳转到微信
	 */
	private void showWeixinDialog(String text) {
		// Like the agreement dialog, the Dialog is created once and reused, while its content view
		// is re-inflated and its listeners rebound on each call.
		View view = View.inflate(this, R.layout.to_weixin_dailog, null);
		if (weixinDialog == null) {
			weixinDialog = new Dialog(this, R.style.MyDialogStyle);
		}
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_layout);
		TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);
		TextView titleText = (TextView) view.findViewById(R.id.tv_title);
		TextView sureText = (TextView) view.findViewById(R.id.tv_sure);
		// Drawable alpha runs from 0 to 255, so 53 leaves the backdrop about 21% opaque.
		layout.getBackground().setAlpha(53);
		titleText.setText(text);
		weixinDialog.setContentView(view);
		Window dialogWindow = weixinDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
		weixinDialog.show();
		cancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weixinDialog.dismiss();
			}
		});
		sureText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Targets the messaging app's launcher activity by explicit component; NEW_TASK
				// starts it in its own task.
				Intent intent = new Intent();
				ComponentName comp = new ComponentName(WECHAT_PACKAGE_NAME, WECHAT_LAUNCHER_CLASS_NAME);
				intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setComponent(comp);
				// If the app is absent, the exception is swallowed and the dialog is still
				// dismissed below.
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// the messaging app is not installed on this device
				}
				weixinDialog.dismiss();
			}
		});
	}
}
