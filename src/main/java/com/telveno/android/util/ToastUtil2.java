/*
 * Toast variants that differ only in duration and position; showToast is the same as
 * showShortToast, and ServiceChatHelper uses the long form for chat failures.
 */
package com.telveno.android.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast 提示: 短, 长, 居中.
 */
public class ToastUtil2 {

	public static void showShortToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, String message) {
		showShortToast(context, message);
	}

	public static void showLongToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	public static void showCenterToast(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		// CENTER with zero offsets puts the toast in the middle of the screen instead of its
		// default place near the bottom.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
