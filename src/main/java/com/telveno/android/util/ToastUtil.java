/*
 * Shows short toasts from text or a string resource; showText and showToast call show.
 */
package com.telveno.android.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Toast 提示, 文字或字符串资源.
 */
public class ToastUtil {

	public static void show(Context context, String message) {
		// There is no null check on context here, unlike LoadingDialogUtil.showToast.
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showText(Context context, String message) {
		show(context, message);
	}

	public static void showToast(Context context, String message) {
		show(context, message);
	}

	public static void showResource(Context context, @StringRes int resId) {
		// makeText resolves resId through the context's resources, so the ID must name an existing
		// string.
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
