/*
 * Measures and empties the app's internal and external cache directories by walking their contents
 * recursively.
 */
package com.telveno.android.util;

import android.content.Context;

import java.io.File;

/**
 * 应用缓存(内部和外部缓存目录)的大小和清理.
 */
public class CacheUtils {

	/**
	 * 缓存大小, 以 M 为单位, 保留一位小数, 如 "1.5M".
	 */
	public static String getTotalCacheSize(Context context) {
		// getExternalCacheDir can return null when external storage is not available; sizeOf
		// counts null as zero.
		long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
		// Bytes to megabytes, e.g. 1572864 bytes gives "1.5M".
		return String.format("%.1fM", size / 1024f / 1024f);
	}

	public static void clearAllCache(Context context) {
		delete(context.getCacheDir());
		delete(context.getExternalCacheDir());
	}

	private static long sizeOf(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += sizeOf(child);
			}
		}
		return size;
	}

	/**
	 * 删除目录下的所有内容, 目录本身保留.
	 */
	private static void delete(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				// A child is emptied before it is deleted, because File.delete removes a directory
				// only when it is empty.
				delete(child);
				child.delete();
			}
		}
	}
}
