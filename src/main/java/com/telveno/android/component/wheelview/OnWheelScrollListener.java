package com.telveno.android.component.wheelview;

/**
 * Wheel scrolled listener interface.
 * <p>
 * The onScrollingStarted() is invoked when scrolling started.
 * <p>
 * The onScrollingFinished() is invoked when scrolling finished.
 */
public interface OnWheelScrollListener {

	/**
	 * Callback method to be invoked when scrolling started.
	 * 
	 * @param wheel
	 *            the wheel view whose state has changed.
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * Callback method to be invoked when scrolling ended.
	 * 
	 * @param wheel
	 *            the wheel view whose state has changed.
	 */
	void onScrollingFinished(WheelView wheel);
}
