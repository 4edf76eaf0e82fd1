/*
 * Keeps at most one loading dialog in static fields shared across the app, together with the
 * activity it was created on. show creates and shows it, and hide dismisses it and clears both
 * fields. The View overloads are separate: they add or remove a given view in an activity's
 * content frame and do not touch the dialog.
 */
package com.telveno.android.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.telveno.android.R;
import com.telveno.android.presenter.activity.app.AppManager;

/**
 * 全局的加载框: show() 在当前页面上弹出, hide() 关闭. show(View) 把一个提示视图盖在它所属页面的中间.
 */
public class LoadingDialog {

	private static Dialog dialog;

	/**
	 * Remembered so that hide can skip dismiss once this activity is finishing.
	 */
	private static Activity owner;

	public static void show() {
		show(AppManager.getInstance().currentActivity());
	}

	public static void show(Activity activity) {
		// A second show while one dialog is visible is ignored, so a single hide closes it.
		if (dialog != null && dialog.isShowing()) {
			return;
		}
		if (activity == null || activity.isFinishing()) {
			return;
		}
		owner = activity;
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_loading);
		dialog.setCancelable(false);
		dialog.show();
	}

	public static void hide() {
		if (dialog != null) {
			// When the owner is finishing, dismiss is skipped, but the references are still
			// cleared below.
			if (dialog.isShowing() && !owner.isFinishing()) {
				dialog.dismiss();
			}
			dialog = null;
			owner = null;
		}
	}

	public static void show(View view) {
		showView(view);
	}

	public static void showView(View view) {
		// A view that already has a parent is left where it is.
		if (view.getParent() == null) {
			// The view's context must be an Activity, otherwise this cast throws; the view is
			// centered over the content at its wrap-content size.
			ViewGroup content = (ViewGroup) ((Activity) view.getContext()).findViewById(android.R.id.content);
			content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
	}

	public static void hide(View view) {
		if (view != null && view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
