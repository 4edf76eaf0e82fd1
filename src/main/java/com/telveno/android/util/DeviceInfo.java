/*
 * Reads device, screen and package facts for request parameters and layout, using the application
 * context from FifthAveApplication except where a context is passed in. Screen sizes come from the
 * resources' display metrics; version values and meta-data come from the package manager for the
 * app's own package.
 */
package com.telveno.android.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.galtaria.util.DeviceInstallation;
import com.telveno.android.presenter.activity.app.FifthAveApplication;

/**
 * 设备和应用信息, 用于公共请求参数和界面尺寸.
 */
public class DeviceInfo {

	private static Context context() {
		return FifthAveApplication.getContext();
	}

	/**
	 * 安装时生成并保存的ID.
	 */
	public static String getDeviceId() {
		return DeviceInstallation.getInstallationId(context());
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	public static int getScreenWidth() {
		return context().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return context().getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 宽和高, 用给定的分隔符连接.
	 */
	public static String getScreenSizeWithSeparator(String separator) {
		DisplayMetrics metrics = context().getResources().getDisplayMetrics();
		// e.g. width 1080, height 1920 and separator "*" give "1080*1920".
		return metrics.widthPixels + separator + metrics.heightPixels;
	}

	public static int getStatusBarHeight(Context context) {
		// Looks up the system dimension by name; 0 when the platform does not define it.
		int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
	}

	private static PackageInfo packageInfo() {
		try {
			return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// A lookup failure for the app's own package is rethrown unchecked, so the version
			// getters need no try block.
			throw new IllegalStateException(e);
		}
	}

	public static int getVersionCode() {
		// Each call queries the package manager again; nothing is cached.
		return packageInfo().versionCode;
	}

	public static String getVersionName() {
		return packageInfo().versionName;
	}

	/**
	 * 清单里 application 的 meta-data, 没有时为 "".
	 */
	public static String getMetaData(String key) {
		try {
			ApplicationInfo info = context().getPackageManager().getApplicationInfo(context().getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			Object value = metaData == null ? null : metaData.get(key);
			// Values of any type are returned through toString, e.g. an integer meta-data value 5
			// gives "5".
			return value == null ? "" : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
