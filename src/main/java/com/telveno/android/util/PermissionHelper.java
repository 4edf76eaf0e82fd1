/*
 * Requests one runtime permission through Dexter on whatever activity AppManager reports as
 * current; the outcome arrives only through the listener passed in.
 */
package com.telveno.android.util;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.single.PermissionListener;
import com.telveno.android.presenter.activity.app.AppManager;

/**
 * 在当前页面上申请单个运行时权限, 结果交给 Dexter 的 PermissionListener.
 */
public class PermissionHelper {

	public static void requestPermission(PermissionListener listener, String permission) {
		Dexter.withActivity(AppManager.getInstance().currentActivity())
				.withPermission(permission)
				.withListener(listener)
				.check();
	}
}
