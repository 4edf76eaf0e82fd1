/*
 * Runs the about screen: current version, a check for a newer build, social account rows and the
 * service agreement. onCreate binds views and listeners and hides the account row when the target
 * app isn't installed. It then sends a version request and an about request, whose replies
 * onRequestSuccess routes by request code. When a newer version exists, tapping the update row
 * opens a dialog that hands the APK to DownloadManager. A ContentObserver drives the progress
 * dialog, a completion broadcast rechecks the task's status, and installApk starts the installer
 * only for an APK signed like this app. The task id lives in preferences under KEY_DOWNLOAD_ID,
 * where 0 means none.
 */
package com.telveno.android.presenter.activity.member;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telveno.android.R;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.LoadingDialog;
import com.telveno.android.util.DimenUtils;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.Logger;
import com.telveno.android.component.customview.BadgeView;
import com.telveno.android.component.customview.RoundImageView;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.member.AboutUsData;
import com.telveno.android.data.operation.VersionData;
import com.telveno.android.model.member.AboutUsParser;
import com.telveno.android.model.operation.VersionDataParser;
import com.telveno.android.presenter.activity.app.BaseActivity;
import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.viewadapter.base.VersionUpdateAdapter;
import com.telveno.android.webnative.app.UrlManager;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 关于我们页面
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener,
		RequestListener {
	/**
	 * isWechatInstalled looks up this package name, and copyWechatAndOpen pairs it with
	 * WECHAT_LAUNCHER_CLASS_NAME to build an explicit launch component.
	 */
	private final static String WECHAT_PACKAGE = "com.tencent.mm";

	private final static String WECHAT_LAUNCHER_CLASS_NAME = "com.tencent.mm.ui.LauncherUI";

	/**
	 * The request code passed to startActivityForResult when installApk opens the installer.
	 */
	private static final int REQUEST_CODE_INSTALL= 1000;
	/**
	 * These request ids are passed to RequestManager and come back as requestCode, which lets
	 * onRequestSuccess tell the version reply from the about reply.
	 */
	private static final int TYPE_VERSION = 0;

	private static final int TYPE_ABOUT = 1;

	/** 当前版本号 */
	private TextView versionNameText;

	/** 更新版本 */
	private TextView updateVersionText;

	/** 最新版本更新内容 */
	private TextView updateInfoText;

	/** 新浪微博名称 */
	private TextView sinaNameText;

	/** 微信公众号 */
	private TextView wechatNameText;

	/** 返回 */
	private RelativeLayout backLayout;

	/** 版本更新 */
	private RelativeLayout updateLayout;

	/** 新浪微博 */
	private RelativeLayout sinaLayout;

	/** 微信 */
	private RelativeLayout wechatLayout;

	/** 服务协议 */
	private RelativeLayout protocolLayout;

	/**
	 * This label and mProgressBar are rebound each time showDownloadProgressDialog inflates a new
	 * layout, so the observer always writes to the dialog currently on screen.
	 */
	private TextView updateProgressText;

	/** 版本更新dialog */
	private Dialog updateDialog;

	/** 跳转微信dialog */
	private Dialog weixinDialog;

	/** 版本数据 */
	private VersionData versionData;

	/** 关于我们数据 */
	private AboutUsData aboutUsData;

	/**
	 * latestVersion, updateDesc and hasUpdate are set together, and only when the server's version
	 * number is above the installed one. onClick opens the update dialog only while hasUpdate is
	 * true.
	 */
	private String latestVersion;

	/** 更新说明 */
	private String updateDesc;

	/** 判断更新 */
	private boolean hasUpdate = false;
	/**
	 * downloadQuery is created lazily and shared by the observer and checkDownloadStatus. Each of
	 * them resets its id filter before querying.
	 */
	private DownloadManager.Query downloadQuery;//下载查询
	private long	downloadId;//记录文件的下载id
	private DownloadProgressObserver downloadObserver;//  下载过程中监听
	/**
	 * This URI is observed with descendants included, so a change to any row under it triggers
	 * DownloadProgressObserver.onChange.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");//下载内容URI
	private DownloadManager downloadManager;//下载管理器
	private final static String KEY_DOWNLOAD_ID = "downloadId";//保存文件的下载id的常量
	private Dialog progressDialog;//显示下载进度的对话框
	private String mFileName;//下载的文件名
	private ProgressBar mProgressBar;//下载进度条
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		bindViews();
		initListener();
		// Hiding the row when the package is missing means the copy-and-launch flow is only
		// offered when the target app is present.
		if (!isWechatInstalled(this)) {
			wechatLayout.setVisibility(View.GONE);
		} 
		// Both requests are sent together. Each reply arrives through onRequestSuccess or
		// onRequestError, and both of those hide the loading dialog.
		requestLatestVersion();
		initData();
	}

	/**
	 * 初始化当前版本号
	 */
	private void initData() {
		// The version name gets a "v" prefix, so "1.4.2" shows as "v1.4.2".
		versionNameText.setText("v" + DeviceInfo.getVersionName());
		requestAboutUs();
	}

	/**
	 * 获取关于我们信息
	 */
	private void requestAboutUs() {
		LoadingDialog.show();
		// The request is a POST with signed common parameters. AboutUsParser turns the reply into
		// AboutUsData, delivered under request code TYPE_ABOUT.
		RequestManager.getInstance().request(TYPE_ABOUT, "post",
				"rpcucenter/about",
				RequestParameterFactory.getInstance().signedCommonParams(),
				new AboutUsParser(), this);
	}

	/**
	 * 相应控件绑定监听器
	 */
	private void initListener() {
		// 返回
		backLayout.setOnClickListener(this);
		// 版本更新
		updateLayout.setOnClickListener(this);
		// 新浪微博
		sinaLayout.setOnClickListener(this);
		// 微信公众号
		wechatLayout.setOnClickListener(this);
		// 服务协议
		protocolLayout.setOnClickListener(this);
	}

	/**
	 * 获取所有控件
	 */
	private void bindViews() {
		// 返回
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		// 显示当前版本
		versionNameText = (TextView) findViewById(R.id.tv_version_name_about_us);
		// 版本更新
		updateLayout = (RelativeLayout) findViewById(R.id.rl_version_updata);
		// 更新版本
		updateVersionText = (TextView) findViewById(R.id.tv_version_updata);
		// 更新说明
		updateInfoText = (TextView) findViewById(R.id.tv_updata_info);
		// 新浪微博
		sinaLayout = (RelativeLayout) findViewById(R.id.rl_sina_info);
		// 新浪微博名称
		sinaNameText = (TextView) findViewById(R.id.tv_sina_name);
		// 微信公众号
		wechatLayout = (RelativeLayout) findViewById(R.id.rl_wechart_info);
		// 公众号名称
		wechatNameText = (TextView) findViewById(R.id.tv_wechart_name);
		// 服务协议
		protocolLayout = (RelativeLayout) findViewById(R.id.rl_service_protocol);
	}

	@Override
	public void onClick(View view) {
		// One switch serves the page rows and the buttons of both dialogs, because
		// showWeixinDialog and showUpdateDialog register this activity on their buttons.
		switch (view.getId()) {
		case R.id.rl_back:
			// 返回
			finish();
			break;
		case R.id.rl_version_updata:
			// 版本更新 点击更新弹框
			if (hasUpdate) {
				showUpdateDialog(latestVersion, updateDesc);
			} 
			break;
		case R.id.rl_sina_info:
			// 新浪微博
			openSinaWeibo();
			break;
		case R.id.rl_wechart_info:
			// 跳转微信dialog
			showWeixinDialog("公众号已复制");
			break;
		case R.id.rl_service_protocol:
			// 用户服务协议页面
			openServiceProtocol();
			break;
		case R.id.tv_cancel:
			// 跳转微信 取消
			weixinDialog.dismiss();
			break;
		case R.id.tv_sure:
			// 跳转微信 确定
			copyWechatAndOpen();
			weixinDialog.dismiss();
			break;
		case R.id.tv_update_now:
			// 下载更新
			FifthAveApplication.newVersionUrl = versionData.getUrl();
			if(!TextUtils.isEmpty(versionData.getUrl())){
				downloadApk(this, versionData.getUrl());
			}
			updateDialog.dismiss();
			break;
		case R.id.iv_update_cancle:
			// 取消版本更新
			updateDialog.dismiss();
			break;
		}
	}

	/**
	 * 跳转微信
	 */
	private void copyWechatAndOpen() {
		//复制到剪贴板
		ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied text is the hint of wechatNameText, which onRequestSuccess fills from the
		// about data's getWeixin_no(). So the copied account matches what the row shows.
		cmb.setText(wechatNameText.getHint().toString().trim());

		//跳转到微信
		Intent intent = new Intent();
		// The explicit component targets that package's launcher screen. FLAG_ACTIVITY_NEW_TASK
		// starts it in a separate task.
		ComponentName cmp = new ComponentName(WECHAT_PACKAGE, WECHAT_LAUNCHER_CLASS_NAME);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setComponent(cmp);
		startActivity(intent);
	}

	/**
	 * 跳转微信 弹框
	 * @param title 标题名称
	 *
	 */
	private void showWeixinDialog(String title) {

		// A new layout is inflated on every call, while the Dialog is created once and reused.
		// setContentView swaps in the fresh layout, so the button listeners below bind to the
		// views actually on screen.
		final View inflate = View
				.inflate(AboutUsActivity.this, R.layout.to_weixin_dailog, null);
		if (weixinDialog == null) {
			weixinDialog = new Dialog(AboutUsActivity.this,
					R.style.MyDialogStyle);
		}
		RelativeLayout layout = (RelativeLayout) inflate
				.findViewById(R.id.rl_layout);
		TextView noButton = (TextView) inflate.findViewById(R.id.tv_cancel);
		TextView titleTV = (TextView) inflate.findViewById(R.id.tv_title);
		TextView yesButton = (TextView) inflate.findViewById(R.id.tv_sure);
		layout.getBackground().setAlpha(53);
		titleTV.setText(title);

		weixinDialog.setContentView(inflate);
		// 获取对话框所在的窗体
		Window dialogWindow = weixinDialog.getWindow();
		// 获得窗体的属性
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// MATCH_PARENT in both directions makes the dialog window cover the whole screen, with the
		// layout's dimmed background acting as a backdrop.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
		weixinDialog.show();

		// 取消
		noButton.setOnClickListener(this);
		// 确定
		yesButton.setOnClickListener(this);
	}

	/**
	 * 新浪微博
	 */
	private void openSinaWeibo() {
		// 打开网页
		if (aboutUsData != null && aboutUsData.getSina_url() != null) {
			// The page opens only after the about reply has supplied a URL; before that, the tap
			// does nothing. openServiceProtocol follows the same rule.
			UrlManager.getInstance().handlerUrlDataWebView(
					aboutUsData.getSina_url(), "示例商城新浪微博");
		}
	}

	/**
	 * 用户服务协议页面
	 */
	private void openServiceProtocol() {
		// 打开网页
		if (aboutUsData != null && aboutUsData.getService_url() != null) {
			UrlManager.getInstance().handlerUrlDataWebView(
					aboutUsData.getService_url(), "示例商城用户服务协议");
		}
	}

	/**
	 * 获取最新版本号
	 */
	private void requestLatestVersion() {
		LoadingDialog.show();
		// The request is a GET with withAndroidVersion parameters. VersionDataParser turns the
		// reply into VersionData, delivered under request code TYPE_VERSION.
		RequestManager.getInstance().request(TYPE_VERSION, "get",
				"rpcsystem/latestversion",
				RequestParameterFactory.getInstance().withAndroidVersion(),
				new VersionDataParser(), this);
	}

	@Override
	public void onRequestStart(int requestCode) {
	}

	@Override
	public void onRequestSuccess(int requestCode, int type, Result<?> result) {
		LoadingDialog.hide();
		switch (requestCode) {
		case TYPE_VERSION:
			// A reply whose result code is not "ok", or one that carries no data, leaves the page
			// unchanged.
			if ("ok".equals(result.getResult_code())) {
				versionData = (VersionData) result.getData();
				if (null != versionData) {

					// The server's version_num string is parsed as an int and compared with the
					// installed version code. For example, installed 41 against server "42" shows
					// the badge and marks an update, while 42 against "42" shows the up-to-date
					// hint.
					int versionCode = Integer.valueOf(versionData
							.getVersion_num());
					// 判断是否需要升级
					if (DeviceInfo.getVersionCode() < versionCode) {
						showUpdateBadge();
						latestVersion = versionData.getVersion();
						updateDesc = versionData.getDesc();
						updateInfoText.setHint("有新版本可用");
						hasUpdate = true;
					} else {
						// 已是最新版本了
						updateInfoText.setHint("已是最新版本");

					}
				}
			}

			break;

		case TYPE_ABOUT:
			// 获取关于我们信息成功
			if ("ok".equals(result.getResult_code())) {
				aboutUsData = (AboutUsData) result.getData();
				if(aboutUsData != null){
					// The names are shown as hints, and copyWechatAndOpen later reads the account
					// hint back.
					sinaNameText.setHint(aboutUsData.getSina_title());
					wechatNameText.setHint(aboutUsData.getWeixin_no());
				}
			}

			break;
		}
	}

	/***
	 * 设置红点
	 */
	private void showUpdateBadge() {
		// Each call attaches a new BadgeView to updateVersionText. The badge is a single dot,
		// sized and offset by the size20 dimension.
		BadgeView badge = new BadgeView(AboutUsActivity.this,
				updateVersionText);
		badge.setWidth(DimenUtils.getDimension(R.dimen.size20));
		badge.setHeight(DimenUtils.getDimension(R.dimen.size20));
		badge.setBadgeMargin(DimenUtils.getDimension(R.dimen.size20));
		badge.setText("●");
		badge.show();

	}

	@Override
	public void onRequestError(int requestCode, Throwable error) {
		LoadingDialog.hide();
	}

	/**
	 * 版本更新 Dialog
	 *
	 * @param latestVersion 最新版本号
	 * @param updateDesc 版本更新说明
	 */
	private void showUpdateDialog(final String latestVersion,
			String updateDesc) {

		// A fresh dialog is built on every tap and stored in updateDialog, which onClick dismisses
		// for both the update and cancel buttons.
		updateDialog = new Dialog(AboutUsActivity.this,
				R.style.loading_dialog);

		updateDialog.setCanceledOnTouchOutside(false);
		updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final View inflate = View.inflate(AboutUsActivity.this,
				R.layout.dialog_version_update_new, null);

		RoundImageView roundImageView = (RoundImageView) inflate
				.findViewById(R.id.iv_round_image);
		roundImageView.setType(1);
		roundImageView.setBorderRadius(DimenUtils.getDimension(R.dimen.size5));
		TextView versionText = (TextView) inflate
				.findViewById(R.id.tv_version_name);
		ImageView cancleButton = (ImageView) inflate
				.findViewById(R.id.iv_update_cancle);
		ListView listView = (ListView) inflate.findViewById(R.id.lv_update_info);
		TextView updateButton = (TextView) inflate
				.findViewById(R.id.tv_update_now);

		versionText.setText(latestVersion); // 最新版本号
		// The description is split on the literal separator "|+|", escaped because split takes a
		// regex. For example, "Fixes|+|Speedups" becomes two list rows.
		String[] list = updateDesc.split("\\|\\+\\|");
		VersionUpdateAdapter adapter = new VersionUpdateAdapter( 
				AboutUsActivity.this, list);
		listView.setAdapter(adapter);

		updateDialog.setContentView(inflate);

		cancleButton.setOnClickListener(this); // 取消
		updateButton.setOnClickListener(this); // 立即更新
		updateDialog.show();


	}

	/**
	 * 使用DownloadManager开始下载APK
	 *    @param url APK下载地址
	 *    @param context 上下文
	 */
	private void downloadApk(Context context,String url){

		// The file name is the last path segment, so a URL ending in /files/app-2.apk gives
		// "app-2.apk". That name is used both for the download destination and by installApk to
		// find the file.
		String[] urlNames = url.split("/");
		mFileName = urlNames[urlNames.length - 1].trim();
		String sdcardState = Environment.getExternalStorageState();

		//获取SD卡状态,判断是否已挂载
		if(Environment.MEDIA_MOUNTED.equals(sdcardState)){
			downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			//创建下载地址以及下载文件的文件名
			File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), mFileName);
			//判断是否存在,如果存在删除,重新下载
			if(file.exists()){
				// The old file is deleted so that the file installApk later opens by mFileName is
				// the new download.
				file.delete();
			}
			//如果有之前的下载任务,删除
			downloadManager.remove(PrefUtil.getLong(AboutUsActivity.this, KEY_DOWNLOAD_ID, 0L));
			//删除之前保存的文件下载id
			PrefUtil.removeValue(AboutUsActivity.this, KEY_DOWNLOAD_ID);
			//显示下载进度
			showDownloadProgressDialog();
			//将下载请求放入队列
			enqueueDownload(context,url, mFileName);

		}
	}

	/**
	 * 
	 * 显示下载进度的对话框
	 */
	private void showDownloadProgressDialog(){
		if(progressDialog != null){
			progressDialog.dismiss();
		}
		// Any earlier progress dialog is dismissed first, so only one is ever on screen.
		progressDialog = new Dialog(AboutUsActivity.this, R.style.loading_dialog);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final View inflate = View.inflate(AboutUsActivity.this, R.layout.dialog_version_progress, null);
		mProgressBar = (ProgressBar) inflate.findViewById(R.id.progress_version_update);
		updateProgressText = (TextView) inflate.findViewById(R.id.tv_version_update);
		// This row lets the user open a download page in a browser instead of waiting for the
		// download.
		inflate.findViewById(R.id.tv_go_brower).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://m.store.example/download"));
				startActivity(intent);
			}
		});
		// 点击返回键无效果
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {  

			@Override  
			public boolean onKey(DialogInterface dialog,  int keyCode,  KeyEvent event)  {  
				// Returning true consumes every key event, so Back cannot close the dialog. It is
				// dismissed when checkDownloadStatus sees STATUS_SUCCESSFUL.
				return true;  
			} 

		});  
		progressDialog.setContentView(inflate);

		progressDialog.show();
	}
	/**
	 * 下载队列向下载器加入新的下载请求
	 *   @param context 上下文
	 *   @param url 当前的下载地址
	 *   @param fileName  下载后的文件名
	 */
	public void enqueueDownload(Context context, String url, String fileName) {

		Uri uri = Uri.parse(url);
		//将下载请求放入队列
		DownloadManager.Request request= new DownloadManager.Request(uri);

		//允许在移动网络和WIFI下进行下载
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
		//禁止漫游时进行下载
		request.setAllowedOverRoaming(false);
		//下载时显示通知
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		//根据文件扩展名设置文件类型
		request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)));
		//显示 运行下载通知
		request.setShowRunningNotification(true);
		request.setVisibleInDownloadsUi(true);
		//对下载后的文件在文件管理器的位置进行设置
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
		//这项设置可以改为自己的应用程序名称
		request.setTitle("示例商城");

		//将此次下载的任务 加入下载队列  如果是第一次下载   生成一个downloadId

		if (PrefUtil.getLong(AboutUsActivity.this, KEY_DOWNLOAD_ID, 0L) == 0L) {
			// enqueue returns the task id. Storing it in preferences means the observer, the
			// receiver and checkDownloadStatus all filter on the same task.
			downloadId = downloadManager.enqueue(request); 
			PrefUtil.putLong(AboutUsActivity.this, KEY_DOWNLOAD_ID, downloadId);
		}else{
			//已有下载任务  检查下载状态
			checkDownloadStatus();
		}
		// The receiver is created and registered once. A completion broadcast
		// re-checks the stored download's status.
		if(receiver== null){
			receiver= new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					checkDownloadStatus();
				}
			};
			registerReceiver(receiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		}
		// Any earlier observer is unregistered before a new one is added, so repeated downloads do
		// not stack progress callbacks.
		if(downloadObserver != null){
			getContentResolver().unregisterContentObserver(downloadObserver);
		}
		// The Handler binds to the calling thread's looper (the main thread here), so onChange
		// runs there and can update the views.
		downloadObserver = new DownloadProgressObserver(new Handler());
		getContentResolver().registerContentObserver(CONTENT_URI, true, downloadObserver);
	}
	/**
	 * 广播  当下载完成时触发
	 */
	private BroadcastReceiver receiver;
	/**
	 * 监听下载管理器的下载进度
	 */
	class DownloadProgressObserver extends ContentObserver {

		public DownloadProgressObserver(Handler handler) {
			super(handler);
		}
		/*
		 *  当所监听的Uri发生改变时,就会回调此方法
		 */
		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			//实例化查询
			if(downloadQuery== null){
				downloadQuery= new DownloadManager.Query();
			}
			//根据downloadId 过滤查询
			downloadQuery.setFilterById(PrefUtil.getLong(AboutUsActivity.this, KEY_DOWNLOAD_ID, 0L));
			Cursor c =downloadManager.query(downloadQuery);
			//刷新进度
			while (c.moveToNext()) {
				int bytes=c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
				//文件总大小
				int totalSize= c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
				//计算当前的下载进度　文件总大小的 99分之几
				int bytesPro =(int) ((long) bytes*99/totalSize);
				Logger.logDebug("updater", String.valueOf(bytesPro));
				// A result of 0 leaves the bar and label unchanged.
				if(bytesPro > 0){
					//显示文件下载进度
					mProgressBar.setProgress(bytesPro);
					updateProgressText.setText(String.valueOf(bytesPro) + " %");
				}
			}
			c.close();
		}
	}
	/**
	 * 根据downloadId 再次判断下载状态
	 * STATUS_PENDING  等待下载
	 * STATUS_RUNNING  正在下载
	 * STATUS_PAUSED   下载暂停
	 * STATUS_SUCCESSFUL 下载完成
	 * STATUS_FAILED   下载失败
	 *
	 */
	private void checkDownloadStatus(){
		// downloadManager is only set inside downloadApk, so this returns when no download has
		// been started in this activity.
		if(downloadManager == null){
			return;
		}
		//实例化查询
		if(downloadQuery ==null){
			downloadQuery = new DownloadManager.Query();
		}
		//根据downloadId 过滤查询
		downloadQuery.setFilterById(PrefUtil.getLong(AboutUsActivity.this,KEY_DOWNLOAD_ID,0L));
		Cursor c= downloadManager.query(downloadQuery);
		// An empty cursor, such as when the stored task no longer exists, does nothing.
		if(c.moveToFirst()){
			int status =c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
			switch (status) {
			// A paused download is restarted from scratch. downloadApk removes the task and
			// deletes the file, using the URL stored in newVersionUrl when the update button was
			// tapped.
			case DownloadManager.STATUS_PAUSED:
				//下载暂停
				Logger.logError("updater", "STATUS_PAUSED");
				downloadApk(this, FifthAveApplication.newVersionUrl);
				break;
			case DownloadManager.STATUS_PENDING:
				//等待下载
				Logger.logError("updater", "STATUS_PENDING");
				break;
			case DownloadManager.STATUS_RUNNING:
				//正在下载
				Logger.logError("updater", "STATUS_RUNNING");
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				//下载完成
				Logger.logError("updater", "下载完成");
				// The progress dialog is dismissed before the installer opens. An exception from
				// either step is printed and otherwise ignored.
				try {
					progressDialog.dismiss();
					installApk();// 安装应用
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			// A failed task, like any unlisted status, restarts the whole download through
			// downloadApk, which removes the old task first.
			case DownloadManager.STATUS_FAILED:
				//重新下载
				Logger.logError("updater", "STATUS_FAILED");
				downloadApk(this, FifthAveApplication.newVersionUrl);
				break;
			default:
				downloadApk(this, FifthAveApplication.newVersionUrl);
				break;
			}
		}
		c.close();
	}

	 protected void installApk(){   
	        Intent intent = new Intent();   
	        intent.setAction("android.intent.action.VIEW");   
	        intent.addCategory(Intent.CATEGORY_DEFAULT);  
	        // This rebuilds the path downloadApk chose, so mFileName must still hold the name from
	        // the last download.
	        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), mFileName);
	        Logger.logDebug("updater", file.getAbsolutePath());
	        if(file.exists()) {
	        	// A downloaded APK whose signatures differ from the running app's is deleted and
	        	// never passed to the installer.
	        	if (!hasSameSignatures(file)) {
	        		Logger.logError("updater", "签名不一致");
	        		file.delete();
	        		return;
	        	}
	        	intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");   
		        startActivityForResult(intent,REQUEST_CODE_INSTALL);  
			}else {
				// If the file is missing, the download restarts from
				// FifthAveApplication.newVersionUrl.
				downloadApk(this, FifthAveApplication.newVersionUrl);
			}
	    }  

	/**
	 * 判断下载的APK与当前应用的签名是否一致
	 */
	private boolean hasSameSignatures(File apk) {
		PackageManager pm = getPackageManager();
		// The archive's signatures are read without installing it. An unparsable file, or one
		// without signatures, makes the method return false.
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
			return false;
		}
		try {
			Signature[] own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			// Arrays.equals requires the same count and order, comparing each Signature by its
			// bytes. For example, an APK signed with the same single certificate as this app
			// matches.
			return own != null && Arrays.equals(own, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	public static boolean isWechatInstalled(Context context) {
		PackageManager manager = context.getPackageManager();
		// Every installed package name is scanned for an exact match; a null list counts as not
		// installed.
		List<PackageInfo> infos = manager.getInstalledPackages(0);
		if (infos != null) {
			for (int i = 0; i < infos.size(); i++) {
				String pacakgeName = infos.get(i).packageName;
				if (pacakgeName.equals(WECHAT_PACKAGE)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onDestroy() {
		// The observer and receiver from enqueueDownload are unregistered so neither outlives the
		// activity; both are null if no download ran. The DownloadManager task itself keeps
		// running.
		super.onDestroy();
		LoadingDialog.hide();
		if(downloadObserver != null){
			getContentResolver().unregisterContentObserver(downloadObserver);
		}
		if(receiver != null){
			unregisterReceiver(receiver);
		}
	}
}
