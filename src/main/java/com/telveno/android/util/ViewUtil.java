/*
 * Enlarges a view's touch target by installing a TouchDelegate on its parent, using the view's hit
 * rectangle grown by the given pixel amounts. All the other public methods call expandTouchArea
 * with the same arguments.
 */
package com.telveno.android.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * 扩大控件的点击区域(像素): 在父控件上设置 TouchDelegate. 各个名字做的是同一件事.
 */
public class ViewUtil {

	public static void expandTouchArea(final View view, final int top, final int bottom, final int left, final int right) {
		// The direct parent must be a View; it receives the touches and forwards those that land
		// in the grown rectangle.
		final View parent = (View) view.getParent();
		// Posted so that getHitRect runs after layout has given the view its bounds.
		parent.post(new Runnable() {
			@Override
			public void run() {
				Rect bounds = new Rect();
				view.getHitRect(bounds);
				// Example: a hit rect from 100 to 150 with top 20 and bottom 10 becomes 80 to 160,
				// in the parent's coordinates.
				bounds.top -= top;
				bounds.bottom += bottom;
				bounds.left -= left;
				bounds.right += right;
				// A parent holds one TouchDelegate, so expanding a second child of the same parent
				// replaces the first child's delegate.
				parent.setTouchDelegate(new TouchDelegate(bounds, view));
			}
		});
	}

	public static void expandClickArea(View view, int top, int bottom, int left, int right) {
		expandTouchArea(view, top, bottom, left, right);
	}

	public static void setPadding(View view, int top, int bottom, int left, int right) {
		expandTouchArea(view, top, bottom, left, right);
	}

	public static void adapt(View view, int top, int bottom, int left, int right) {
		expandTouchArea(view, top, bottom, left, right);
	}

	public static void btt_underline_interaction(View view, int top, int bottom, int left, int right) {
		expandTouchArea(view, top, bottom, left, right);
	}

	public static void setCornerRadius(View view, int top, int bottom, int left, int right) {
		expandTouchArea(view, top, bottom, left, right);
	}

	public static void setDrawableBounds(View view, int top, int bottom, int left, int right) {
		expandTouchArea(view, top, bottom, left, right);
	}
}
