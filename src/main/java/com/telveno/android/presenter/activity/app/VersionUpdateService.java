/*
 * Handles an app update from outside any activity. onCreate only opens
 * FifthAveApplication.newVersionUrl in whichever app handles ACTION_VIEW, and only when that URL
 * is set. startDownload is the DownloadManager path: it keeps the download id in the default
 * shared preferences and listens for the completion broadcast. When the download succeeds, the
 * file is installed only if its signatures match the installed app, and the service then stops; a
 * signature mismatch or a failed download removes both the download and its saved id.
 */
package com.telveno.android.presenter.activity.app;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.webkit.MimeTypeMap;

import com.telveno.android.util.Logger;

import java.util.Arrays;

public class VersionUpdateService extends Service{

	public static final String DOWNLOAD_ID_KEY = "downloadId";
	public static final String VERSION_URL_KEY = "versionurl";
	/**
	 * Static, and assigned only in startDownload. checkDownloadStatus, which the receiver calls,
	 * depends on both being set by then.
	 */
	public static SharedPreferences prefs;
	public static DownloadManager downloadManager;
	private long downloadId;
	/**
	 * Tracks registration so the receiver is unregistered at most once, because unregistering a
	 * receiver that is not registered throws IllegalArgumentException.
	 */
	private boolean receiverRegistered;
	
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			checkDownloadStatus();
		}
	};
	
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported, so the service can only be started.
		return null;
	}
	
	@Override
	public void onCreate() {
		//执行Service时期
		Logger.logError("devtag","oncreate");
		String url=FifthAveApplication.newVersionUrl;
		if(url!=null){
			openUrl(VersionUpdateService.this,url);
		}
	}
	
	public void openUrl(Context cxt,String url){
		if (cxt != null && url != null) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			// NEW_TASK is required when an activity is started from a non-activity context such as
			// a service.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			cxt.startActivity(intent);
		}
	}
	
	public void startDownload(Context cxt,String url){
		String[] temp = url.split("/");
		//获取文件名
		String filename = temp[temp.length-1].trim();
		//得到DownloadManager对象
		downloadManager = (DownloadManager) cxt.getSystemService(Context.DOWNLOAD_SERVICE);
		//取得存储下载ID的SharedPreferences对象
		prefs = PreferenceManager.getDefaultSharedPreferences(cxt);
		//1、创建Uri对象，指定下载地址
		Uri resource = Uri.parse(url);
		//2、创建Request对象(下载请求)
		DownloadManager.Request request = new DownloadManager.Request(resource);
		//设置在哪些网络强下载，默认全部网络类型都可以
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI|DownloadManager.Request.NETWORK_MOBILE);
		request.setAllowedOverRoaming(false);
		//设置下载时在通知栏显示下载界面
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		String extension = MimeTypeMap.getFileExtensionFromUrl(url);  
		String mimeString = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		//在通知栏显示正在下载动画
		request.setMimeType(mimeString);
		request.setShowRunningNotification(true);
	 	//设置是否在下载UI里面显示下载界面(默认为显示)
		request.setVisibleInDownloadsUi(true);
		//3、设置文件下载位置，及在系统下载管理中的名字
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,filename);
		request.setTitle("示例商城");
		if(!receiverRegistered){
			registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			receiverRegistered = true;
		}
		// The test is for presence of the key, not its value. A saved id survives restarts, so a
		// later call checks that download instead of enqueueing a duplicate.
		if(!prefs.contains(DOWNLOAD_ID_KEY)){
			downloadId = downloadManager.enqueue(request);
			prefs.edit().putLong(DOWNLOAD_ID_KEY, downloadId).commit();
		} else{
			checkDownloadStatus();
		}
	}

	private void checkDownloadStatus() {
		DownloadManager.Query query = new DownloadManager.Query();
		downloadId = prefs.getLong(DOWNLOAD_ID_KEY, 0);
		query.setFilterById(downloadId);
		Cursor c = downloadManager.query(query);
		if(c.moveToFirst()) {
			int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
			switch(status) {
			// PAUSED and PENDING have no break and fall through to RUNNING. All three only log and
			// wait for the next completion broadcast.
			case DownloadManager.STATUS_PAUSED:
				Logger.logError("devtag", "STATUS_PAUSED");
			case DownloadManager.STATUS_PENDING:
				Logger.logError("devtag", "STATUS_PENDING");
			case DownloadManager.STATUS_RUNNING:
				Logger.logError("devtag", "STATUS_RUNNING");
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				Logger.logError("devtag", "下载完成");
				// The local file path is what the signature comparison reads.
				String uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
				if (hasMatchingSignature(uri)) {
					try{
						installApk();
						// The saved id is removed only after the install intent was started
						// without an exception.
						prefs.edit().remove(DOWNLOAD_ID_KEY).commit();
					}catch(Exception e){
						e.printStackTrace();
						Logger.logError("devtag", "installApk failed");
						stopSelf();
					}
				} else {
					downloadManager.remove(prefs.getLong(DOWNLOAD_ID_KEY, 0));
					// Only the download id is removed from the default preferences.
					prefs.edit().remove(DOWNLOAD_ID_KEY).commit();
					unregisterReceiverIfRegistered();
				}
				break;
			case DownloadManager.STATUS_FAILED:
				Logger.logError("devtag", "STATUS_FAILED");
				downloadManager.remove(prefs.getLong(DOWNLOAD_ID_KEY, 0));
				prefs.edit().remove(DOWNLOAD_ID_KEY).commit();
				unregisterReceiverIfRegistered();
				break;
			}
		}
		c.close();
	}

	protected void installApk() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		//获取下载文件的Uri
		Uri downloadFileUri = downloadManager.getUriForDownloadedFile(downloadId);
		Logger.logError("devtag", downloadFileUri.getPath());
		intent.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		
		// Stopping the service leads to onDestroy, which unregisters the receiver.
		stopSelf();//停止服务
	}

	private boolean hasMatchingSignature(String archivePath) {
		if (archivePath == null) {
			return false;
		}
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return archive != null && archive.signatures != null && archive.signatures.length > 0
					&& installed.signatures != null
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public void onDestroy() {
		// The receiver is released before the superclass teardown runs.
		unregisterReceiverIfRegistered();
		super.onDestroy();
	}

	private void unregisterReceiverIfRegistered() {
		if (receiverRegistered) {
			unregisterReceiver(receiver);
			receiverRegistered = false;
		}
	}
	
	
}
