/*
 * Detects the soft keyboard by watching global layouts of the activity's decor view. Each pass
 * measures the gap between the root view's height and the bottom of the visible window frame, and
 * reports it when it changes. The other three public methods only call observeKeyboard.
 */
package com.telveno.android.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出和收起: 根据窗口可见区域的变化算出键盘高度.
 */
public class KeyboardUtil {

	public interface KeyboardListener {
		void onKeyboardChanged(int keyboardHeight, boolean isShow);
	}

	/**
	 * Each call adds another layout listener that is never removed, so calling this twice on one
	 * activity reports every change twice.
	 */
	public static void observeKeyboard(Activity activity, final KeyboardListener listener) {
		final View decor = activity.getWindow().getDecorView();
		decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			// Starts at -1 so the first layout always reports.
			private int lastHeight = -1;

			@Override
			public void onGlobalLayout() {
				Rect visible = new Rect();
				decor.getWindowVisibleDisplayFrame(visible);
				int screenHeight = decor.getRootView().getHeight();
				// Example: root 1920 px with visible bottom 1000 gives 920 > 480, reported as
				// shown with 920; a 144 px gap stays below 480 and is reported as 0, hidden.
				int keyboardHeight = screenHeight - visible.bottom;
				// 高度超过屏幕的四分之一才算键盘弹出, 以排除导航栏
				boolean isShow = keyboardHeight > screenHeight / 4;
				// Compares the raw gap, so a change between two small gaps still calls the
				// listener again with (0, false).
				if (keyboardHeight != lastHeight) {
					lastHeight = keyboardHeight;
					listener.onKeyboardChanged(isShow ? keyboardHeight : 0, isShow);
				}
			}
		});
	}

	public static void observeSoftKeyboard(Activity activity, KeyboardListener listener) {
		observeKeyboard(activity, listener);
	}

	public static void setKeyboardListener(Activity activity, KeyboardListener listener) {
		observeKeyboard(activity, listener);
	}

	public static void addKeyboardListener(Activity activity, KeyboardListener listener) {
		observeKeyboard(activity, listener);
	}
}
