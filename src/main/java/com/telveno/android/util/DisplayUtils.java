/*
 * Small display helpers: density-based dp to pixel conversion, the pixel size of an activity's
 * default display, inflating a layout without a parent, and reading a string resource through the
 * application context.
 */
package com.telveno.android.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.telveno.android.presenter.activity.app.FifthAveApplication;

/**
 * 显示相关工具.
 */
public class DisplayUtils {

	/**
	 * Adds 0.5 before truncating, so positive results round to the nearest pixel; for example, dp
	 * 3 at density 1.5 gives 4.5 + 0.5 = 5.
	 */
	public static int dpToPx(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 屏幕宽和高(像素).
	 */
	public static int[] getScreenSize(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}

	public static View inflate(Context context, int layoutId) {
		// Inflated with a null parent, so the XML root's layout params are not applied until the
		// caller adds the view to a container.
		return LayoutInflater.from(context).inflate(layoutId, null);
	}

	public static String getString(int resId) {
		return FifthAveApplication.getContext().getString(resId);
	}
}
