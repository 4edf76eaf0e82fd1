/*
 * Shows the splash screen and decides where the app goes next. On a first launch it asks for
 * storage permission and opens the guide. Otherwise checkAdAndEnter asks for the same permission,
 * waits two seconds, and opens the ad screen if an AdImage path exists on external storage, or the
 * main screen if it does not. A refused permission shows a blocking dialog whose settings button
 * leads back through onActivityResult to try again. The remaining methods handle an app update: a
 * server version check, a DownloadManager download whose id is kept in preferences, progress from
 * a ContentObserver, and a completion broadcast that installs the APK only when its signatures
 * match the installed app.
 */
package com.telveno.android.presenter.activity.app;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.telveno.android.R;
import com.telveno.android.net.RequestApi;
import com.telveno.android.net.RequestManager;
import com.telveno.android.net.RequestParameterFactory;
import com.telveno.android.net.callback.RequestListener;
import com.telveno.android.util.PermissionHelper;
import com.telveno.android.util.PrefUtil;
import com.telveno.android.util.DeviceInfo;
import com.telveno.android.util.Logger;
import com.telveno.android.component.customview.SimpleDialog;
import com.telveno.android.data.app.Result;
import com.telveno.android.data.operation.VersionData;
import com.telveno.android.model.operation.VersionDataParser;
import com.telveno.android.presenter.activity.operation.AdActivity;
import com.telveno.android.presenter.activity.operation.MainActivity;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Arrays;

public class SplashActivity extends BaseActivity {

	private Dialog progressDialog;
	private DownloadManager downloadManager;
	/**
	 * Set only when a new download is enqueued. Lookups go through the id stored under
	 * DOWNLOAD_ID_KEY instead.
	 */
	private long downloadId;
	public static final String DOWNLOAD_ID_KEY = "downloadId";
	private DownloadProgressObserver downloadObserver;
	private BroadcastReceiver receiver;
	private DownloadManager.Query query;
	private VersionData versionData;
	private ImageView splashImage;
	private String mFileName;
	private ProgressBar mProgressBar;
	private TextView progressText;
	/**
	 * Observed together with its descendants so that every change to a download row triggers
	 * DownloadProgressObserver.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
	private Dialog promptDialog;
	/**
	 * Defaults to 1, so a cancelled install shows the update dialog again whenever versionData is
	 * present.
	 */
	private int forceUpdate = 1;
	private static final int REQUEST_CODE_INSTALL = 1000;
	private static final int REQUEST_CODE_SETTINGS = 1001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		splashImage = (ImageView) findViewById(R.id.iv_splash);
		// A missing "firstlaunch" value counts as true, so a fresh install always takes the guide
		// branch. This class never writes the key.
		if(PrefUtil.getBoolean(SplashActivity.this, "firstlaunch", true)){
			PermissionHelper.requestPermission(new PermissionListener() {
				@Override
				public void onPermissionGranted(PermissionGrantedResponse response) {
					Intent intent = new Intent(SplashActivity.this, GuideUIActivity.class);
					startActivity(intent);
					// Finishing the splash means pressing back from the guide does not return
					// here.
					SplashActivity.this.finish();
				}

				@Override
				public void onPermissionDenied(PermissionDeniedResponse response) {
					Logger.logDebug("devtag","onPermissionGranted");
					showPermissionDeniedDialog();
				}

				@Override
				public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
					Logger.logDebug("devtag","ok");
					// Continuing the request lets the system permission prompt appear without any
					// extra rationale screen.
					token.continuePermissionRequest();
				}
			}, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		} else{
			checkAdAndEnter();
		}
		// Runs on every creation, whichever branch was taken above, and its result is only logged.
		reportStatistics();
	}

	public void checkAdAndEnter(){
		PermissionHelper.requestPermission(new PermissionListener() {
			@Override
			public void onPermissionGranted(PermissionGrantedResponse response) {
				//延迟2秒让用户看到程序LOGO
				new Handler().postDelayed(new Runnable() {
					public void run() {
						// Only the existence of this path is checked; whether it is a file or a
						// folder and what it contains are not.
						File file = new File(Environment.getExternalStorageDirectory().getPath()
								+ "/AdImage");
						//判断广告里面数据是否存在
						if (file.exists()) {
							//广告数据存在执行这一步
							Intent intent = new Intent(SplashActivity.this, AdActivity.class);
							startActivity(intent);
							finish();
						} else {
							//广告数据不存在执行这一步
							enterMainActivity();
						}
					}
				}, 2000);
			}

			@Override
			public void onPermissionDenied(PermissionDeniedResponse response) {
				Logger.logDebug("devtag","onPermissionGranted");
				showPermissionDeniedDialog();
			}

			@Override
			public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
				Logger.logDebug("devtag","ok");
				token.continuePermissionRequest();
			}
		}, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	private void showPermissionDeniedDialog(){
		final SimpleDialog dialog = new SimpleDialog(this);
		dialog.setCanceledOnTouchOutside(false);
		// Returning true consumes every key, back included, so the dialog can only be closed with
		// one of its two buttons.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return true;
			}
		});
		dialog.setTitle("为了您能正常使用示例商城，需要获取以下信息，否则无法正常使用。\n" +
				"设置路径：设置-->应用-->示例商城-->权限-->存储空间");
		dialog.setNegativeButton("退出", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SplashActivity.this.finish();
				}
		});
		dialog.setPositiveButton("去设置", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intent.setData(Uri.fromParts("package", getPackageName(), null));
				// When the user comes back, REQUEST_CODE_SETTINGS makes onActivityResult call
				// checkAdAndEnter. That asks for the permission again whatever the result code.
				startActivityForResult(intent,REQUEST_CODE_SETTINGS);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both are created only in enqueueDownload, so null here means no download was ever
		// started from this screen.
		if(receiver != null){
			unregisterReceiver(receiver);
		}
		if(downloadObserver != null){
			getContentResolver().unregisterContentObserver(downloadObserver);
		}
	}

	/**
	 * 进入主页
	 */
	private void enterMainActivity() {
		Logger.logDebug("SplashActivity", "enterHOme");
		Intent intent = new Intent(SplashActivity.this,MainActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * 检查服务器是否有新的版本
	 */
	private void checkVersion() {
		RequestManager.getInstance().request(0,"get","rpcsystem/latestversion",RequestParameterFactory.getInstance().withAndroidVersion(),new VersionDataParser(),new RequestListener() {

			@Override
			public void onRequestStart(int id) {

			}

			@Override
			public void onRequestSuccess(int id, int resultCode, Result<?> result) {
				// The cast assumes VersionDataParser produced a VersionData.
				versionData = (VersionData) result.getData();

				//检查服务器数据是否为空
				if (versionData != null) {
					// version_num must parse as an integer, or Integer.valueOf throws
					// NumberFormatException. For example, installed 12 and server "13" take the
					// update branch, while "12" goes to the main screen.
					int versionCode = Integer.valueOf(versionData.getVersion_num());
					//如果服务器数据版本高于现有的版本号，更新
					if (DeviceInfo.getVersionCode() < versionCode) {
						ImageLoader.getInstance().displayImage("assets://img/updateversion_bg.png",splashImage,DisplayOptions.displayOptionsTransparent);
						//是否强制更新版本
						forceUpdate = Integer.parseInt(versionData.getIs_force());
						String version = versionData.getVersion();
						String desc = versionData.getDesc();
						showUpdateDialog(version,desc);
					} else {
						enterMainActivity();
					}
				} else {
					enterMainActivity();
				}
			}

			@Override
			public void onRequestError(int id, Throwable error) {
				// Any request error leads straight to the main screen, so the check never keeps
				// the user on the splash.
				enterMainActivity();
			}
		});
	}

	private void showUpdateDialog(String version,String desc) {
	}

	private void prepareDownload(Context context,String url){
		// The file name is the last path segment, so ".../files/app-2.apk" gives "app-2.apk".
		// String.split drops trailing empty strings, so a URL ending in "/" yields the segment
		// before the slash.
		String[] temp = url.split("/");
		//获取文件名
		String filename = temp[temp.length-1].trim();
		mFileName = filename;

		String state = Environment.getExternalStorageState();
		// Without mounted external storage the download is skipped and the app simply continues to
		// the main screen.
		if (!Environment.MEDIA_MOUNTED.equals(state)) {
			enterMainActivity();
		} else {
			downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), mFileName);
			// The old file and the earlier download (id 0 when none is saved) are removed, and the
			// saved id is cleared. That clearing is what lets enqueueDownload below see 0 and
			// enqueue a fresh download.
			if (file.exists()){
				file.delete();
			}
			downloadManager.remove(PrefUtil.getLong(SplashActivity.this, DOWNLOAD_ID_KEY,0l));
			PrefUtil.removeValue(SplashActivity.this, DOWNLOAD_ID_KEY);
			showDownloadProgressDialog();
			enqueueDownload(context, url, filename);
		}
	}

	private void showDownloadProgressDialog() {
		progressDialog = new Dialog(this,R.style.loading_dialog);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(this, R.layout.dialog_version_progress, null);
		mProgressBar = (ProgressBar) view.findViewById(R.id.progress_version_update);
		progressText = (TextView) view.findViewById(R.id.tv_version_update);
		view.findViewById(R.id.tv_go_brower).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://m.shop.example/download"));
				startActivity(intent);
			}
		});
		// Consuming every key keeps the progress dialog on screen. It is dismissed only when
		// checkDownloadStatus sees STATUS_SUCCESSFUL.
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return true;
			}
		});
		progressDialog.setContentView(view);
		progressDialog.show();
	}

	public void enqueueDownload(Context context, String uri, String filename) {
		Uri resource = Uri.parse(uri);
		DownloadManager.Request request = new DownloadManager.Request(resource);
		// Wi-Fi or mobile data are allowed, but the next line forbids roaming.
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
		request.setAllowedOverRoaming(false);

		// 显示下载界面
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		String extension = MimeTypeMap.getFileExtensionFromUrl(uri);
		String mimeString = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		request.setMimeType(mimeString);
		request.setShowRunningNotification(true);
		request.setVisibleInDownloadsUi(true);
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,filename);
		request.setTitle("示例商城");
		// A saved id of 0 means there is no pending download. Because prepareDownload clears the
		// id, this normally enqueues; if an id is still saved, its status is checked instead.
		if (PrefUtil.getLong(SplashActivity.this, DOWNLOAD_ID_KEY,0l) == 0l) {
			downloadId = downloadManager.enqueue(request);
			PrefUtil.putLong2(SplashActivity.this, DOWNLOAD_ID_KEY, downloadId);
		} else {
			checkDownloadStatus();
		}
		if (receiver == null) {
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					checkDownloadStatus();
				}
			};
		}
		registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		if (downloadObserver != null) {
			// The previous observer is unregistered before it is replaced, so only one observer
			// updates the progress dialog.
			getContentResolver().unregisterContentObserver(downloadObserver);
		}
		downloadObserver = new DownloadProgressObserver(new Handler());
		getContentResolver().registerContentObserver(CONTENT_URI, true, downloadObserver);
	}

	private void checkDownloadStatus() {
		if(downloadManager != null) {
			if (query == null) {
				query = new DownloadManager.Query();
			}
			query.setFilterById(PrefUtil.getLong(SplashActivity.this, DOWNLOAD_ID_KEY,0l));
			Cursor c = downloadManager.query(query);
			// When no row exists for the saved id, nothing happens apart from closing the cursor.
			if (c.moveToFirst()) {
				int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
				switch (status) {
					case DownloadManager.STATUS_PAUSED:
						Logger.logError("devtag", "STATUS_PAUSED");
						// Paused, failed and unrecognised statuses all restart through
						// prepareDownload, which deletes the file and the old download before
						// enqueueing again.
						prepareDownload(this,FifthAveApplication.newVersionUrl);
						break;
					case DownloadManager.STATUS_PENDING:
						Logger.logError("devtag", "STATUS_PENDING");
						break;
					case DownloadManager.STATUS_RUNNING:
						Logger.logError("devtag", "STATUS_RUNNING");
						break;
					case DownloadManager.STATUS_SUCCESSFUL:
						Logger.logError("devtag", "下载完成");
						try{
							// Any exception from dismissing the dialog or starting the install is
							// only printed.
							progressDialog.dismiss();
							installApk();
						}catch (Exception e){
							e.printStackTrace();
						}
						break;
					case DownloadManager.STATUS_FAILED:
						Logger.logError("devtag", "STATUS_FAILED");
						prepareDownload(this,FifthAveApplication.newVersionUrl);
						break;
					default:
						prepareDownload(this,FifthAveApplication.newVersionUrl);
						break;
				}
			}
			c.close();
		}
	}

	protected void installApk() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), mFileName);
		Logger.logDebug("devtag", apkFile.getAbsolutePath());
		// The install starts only when the file exists and is signed like this app. Otherwise the
		// file is downloaded again.
		if (apkFile.exists() && hasMatchingSignature(apkFile.getAbsolutePath())) {
			intent.setDataAndType(Uri.fromFile(apkFile),
					"application/vnd.android.package-archive");
			// The outcome returns to onActivityResult under REQUEST_CODE_INSTALL.
			startActivityForResult(intent, REQUEST_CODE_INSTALL);
		}else {
			prepareDownload(this,FifthAveApplication.newVersionUrl);
		}
	}

	private boolean hasMatchingSignature(String archivePath) {
		if (archivePath == null) {
			return false;
		}
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the arrays element by element, so both the count and the
			// order of signatures must match. An archive that cannot be parsed gives null and
			// therefore false.
			return archive != null && archive.signatures != null && archive.signatures.length > 0
					&& installed.signatures != null
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.logDebug("devtag", resultCode+"");
		if(requestCode == REQUEST_CODE_INSTALL) {
			if (resultCode == RESULT_CANCELED){
				Logger.logError("devtag", "cancel");
				//安装被取消：有版本信息且forceUpdate为1时再次弹出更新弹窗，否则进入主页
				if (versionData != null && forceUpdate == 1){
					showUpdateDialog(versionData.getVersion(),versionData.getDesc());
				} else {
					enterMainActivity();
				}
			}
		}else if(requestCode == REQUEST_CODE_SETTINGS){
			checkAdAndEnter();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	class DownloadProgressObserver extends ContentObserver {

		public DownloadProgressObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			if (query == null){
				query = new DownloadManager.Query();
			}
			query.setFilterById(PrefUtil.getLong(SplashActivity.this, DOWNLOAD_ID_KEY,0l));
			Cursor c = downloadManager.query(query);
			int totalBytes = 0;
			int currentBytes = 0;
			int progress = 0;
			// The filter is by a single id, so this loop sees at most one row.
			while (c.moveToNext()) {
				currentBytes = c.getInt(c
						.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
				totalBytes = c.getInt(c
						.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
				// Scales the progress to 0–99, for example 5,000,000 of 10,000,000 bytes gives 49.
				// The long cast keeps the multiplication from overflowing int.
				progress = (int) ((long) currentBytes * 99 / totalBytes);
				Logger.logDebug("devtag", String.valueOf(progress));
				 // DownloadManager reports a total size of -1 while the size is unknown, which
				 // gives a negative value here. Requiring progress above 0 leaves the bar
				 // unchanged in that case and at zero.
				 if (progress > 0) {
					 mProgressBar.setProgress(progress);
					 progressText.setText(String.valueOf(progress)+" %");
				 }
			}
			c.close();
		}
	}

	private void reportStatistics(){
		RequestApi.requestBaseResult(new RequestListener() {
			@Override
			public void onRequestStart(int id) {

			}

			@Override
			public void onRequestSuccess(int id, int resultCode, Result<?> result) {
				Logger.logInfo("dt","数据统计    "+result.getResult_msg());
			}

			@Override
			public void onRequestError(int id, Throwable error) {
			}
		});
	}
}
