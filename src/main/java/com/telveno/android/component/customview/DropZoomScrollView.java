/*
 * Grows a header by setting its layout height from touch moves while the scroll view is at the
 * top, and animates the height back on release; the header is the first child of the content,
 * found after inflation, and its resting height is read on the first touch, once it has been laid
 * out.
 */
package com.telveno.android.component.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * ScrollView whose header (the first child of its content) grows when the content is pulled down
 * at the top, up to mScaleTimes its height, and springs back on release.
 */
public class DropZoomScrollView extends android.widget.ScrollView {

    private float mScaleTimes = 2f;
    private View mZoomView;
    private int mZoomViewHeight;
    private float mFirstY;
    private boolean mScaling;

    public DropZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * @param scaleTimes the largest height of the header as a multiple of its own height
     */
    public void setmScaleTimes(float scaleTimes) {
        mScaleTimes = scaleTimes;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup
                && ((ViewGroup) getChildAt(0)).getChildCount() > 0) {
            // With no such child, mZoomView stays null and onTouchEvent passes every event
            // straight to ScrollView.
            mZoomView = ((ViewGroup) getChildAt(0)).getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mZoomView == null) {
            return super.onTouchEvent(ev);
        }
        if (mZoomViewHeight <= 0) {
            mZoomViewHeight = mZoomView.getHeight();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!mScaling) {
                    // Once the content has scrolled, moves are normal scrolling; while not yet
                    // scaling, each move at the top resets mFirstY, so the pull is measured from
                    // where it began at the top.
                    if (getScrollY() != 0) {
                        break;
                    }
                    mFirstY = ev.getY();
                }
                // The pull is damped to 60 percent; e.g. a 100 px pull on a 200 px header sets 260
                // px, and any pull is capped at 200 * 2 = 400 px with the default scale.
                int distance = (int) ((ev.getY() - mFirstY) * 0.6);
                if (distance < 0 || mZoomViewHeight <= 0) {
                    mScaling = false;
                    break;
                }
                mScaling = true;
                setZoomHeight((int) Math.min(mZoomViewHeight + distance, mZoomViewHeight * mScaleTimes));
                // Consuming the move keeps ScrollView from scrolling while the header grows.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mScaling) {
                    mScaling = false;
                    // Animates over 200 ms from the header's current layout height back to its
                    // resting height.
                    ValueAnimator animator = ValueAnimator.ofInt(mZoomView.getLayoutParams().height, mZoomViewHeight);
                    animator.setDuration(200);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            setZoomHeight((Integer) animation.getAnimatedValue());
                        }
                    });
                    animator.start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams lp = mZoomView.getLayoutParams();
        lp.height = height;
        mZoomView.setLayoutParams(lp);
    }
}
