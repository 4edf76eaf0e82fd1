/*
 * Passes each scroll change to the listener as onScrollChanged then onScrolling, and after the
 * finger lifts polls the scroll offset every 100 ms until two readings match, then calls
 * onScrollStopped once.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll step, and when scrolling stops after the finger is lifted.
 */
public class ObservableScrollView extends ScrollView {

    private OnScrollListener mOnScrollListener;
    private int mLastScrollY;

    private Runnable mStopCheck = new Runnable() {
        @Override
        public void run() {
            // An offset unchanged over 100 ms means any fling has ended; otherwise the new offset
            // is stored and checked again.
            if (mLastScrollY == getScrollY()) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStopped();
                }
            } else {
                mLastScrollY = getScrollY();
                postDelayed(this, 100);
            }
        }
    };

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    /**
     * Whether any part of child is inside the visible area of this scroll view.
     */
    public boolean isChildVisible(View child) {
        // A null child gives false.
        return child != null && child.getLocalVisibleRect(new Rect());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollChanged(l, t, oldl, oldt);
            mOnScrollListener.onScrolling();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            mLastScrollY = getScrollY();
            // Clearing a pending check first keeps only one polling chain running after repeated
            // lifts.
            removeCallbacks(mStopCheck);
            postDelayed(mStopCheck, 100);
        }
        return super.onTouchEvent(ev);
    }

    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onScrollStopped();

        /**
         * Called right after onScrollChanged on each scroll step.
         */
        void onScrolling();
    }
}
