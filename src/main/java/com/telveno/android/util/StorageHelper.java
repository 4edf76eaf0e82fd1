/*
 * Returns the app's cache and camera directory paths through a lazily created singleton that reads
 * everything from FifthAveApplication's context. A static method converts a file or content Uri to
 * a file system path.
 */
package com.telveno.android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.telveno.android.presenter.activity.app.FifthAveApplication;

import java.io.File;

/**
 * 应用的存储目录, 以及 Uri 到本地文件路径的转换.
 */
public class StorageHelper {

	private static StorageHelper instance;

	public static synchronized StorageHelper getInstance() {
		if (instance == null) {
			instance = new StorageHelper();
		}
		return instance;
	}

	/**
	 * 应用的缓存目录.
	 */
	public String getCacheDir() {
		return FifthAveApplication.getContext().getCacheDir().getAbsolutePath();
	}

	/**
	 * 拍照保存的目录.
	 */
	public String getCameraDirectory() {
		// getExternalFilesDir returns null when external storage is unavailable. The fallback then
		// points to a camera folder under internal files, which this method does not create;
		// mkdirs can create it.
		File dir = FifthAveApplication.getContext().getExternalFilesDir("camera");
		if (dir == null) {
			dir = new File(FifthAveApplication.getContext().getFilesDir(), "camera");
		}
		return dir.getAbsolutePath();
	}

	public boolean mkdirs(File folder) {
		// Returns false both when the folder already exists and when creation fails.
		return folder.mkdirs();
	}

	/**
	 * file:// 直接取路径, content:// 从媒体库查询文件路径; 找不到时返回 null.
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		// Any scheme other than file is queried for the media DATA column, and only the first row
		// is read; a null cursor, an empty result or a null column value all give null.
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			// Closed here whether or not a row was found.
			cursor.close();
		}
		return path;
	}
}
