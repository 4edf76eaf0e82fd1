/*
 * Image view that scales itself between 1x and 4x with pinch gestures and pans by changing its
 * translation once zoomed in. A confirmed single tap is routed to performClick. Every touch event
 * goes to both detectors and is consumed.
 */
package com.telveno.android.presenter.activity.Test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放(1到4倍)和拖动的图片, 单击仍交给OnClickListener.
 */
public class PinchImageView extends ImageView {

	private static final float MAX_SCALE = 4f;

	private float scale = 1f;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public PinchImageView(Context context) {
		this(context, null);
	}

	public PinchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Multiplies the running scale by the gesture factor and clamps it; for example,
				// 3.5 times 1.5 gives 5.25, which is held at 4.
				scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
				setScaleX(scale);
				setScaleY(scale);
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return performClick();
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Panning applies only when zoomed; at 1x, drags are ignored but still consumed.
				if (scale > 1f) {
					// Distances are the change since the last scroll event, so subtracting them
					// moves the view along with the finger.
					setTranslationX(getTranslationX() - distanceX);
					setTranslationY(getTranslationY() - distanceY);
				}
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Returning true keeps the rest of the gesture coming here; click listeners are reached
		// only through onSingleTapConfirmed.
		return true;
	}

	/**
	 * 恢复原始大小和位置
	 */
	public void reset() {
		// The stored scale must be reset too, or the next pinch would multiply from the old
		// factor.
		scale = 1f;
		setScaleX(1f);
		setScaleY(1f);
		setTranslationX(0f);
		setTranslationY(0f);
	}
}
