/*
 * Thin wrappers that route toasts to Toast and the loading dialog to LoadingDialog.
 */
package com.telveno.android.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * 页面上的提示和加载框.
 */
public class LoadingDialogUtil {

	public static void showToast(Context context, String message) {
		// A null context shows nothing instead of throwing.
		if (context != null) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showMessage(Context context, String message) {
		showToast(context, message);
	}

	public static void showLoading(Activity activity) {
		LoadingDialog.show(activity);
	}

	public static void hideLoading(Activity activity) {
		// The activity argument is not used; this closes whichever dialog LoadingDialog currently
		// holds.
		LoadingDialog.hide();
	}
}
