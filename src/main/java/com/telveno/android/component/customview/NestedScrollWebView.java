/*
 * Offers the vertical drag of each move to the nested scrolling parent before the WebView handles
 * it, and passes each scroll change's top offset to the listener.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView that takes part in nested scrolling, so a scrolling parent can move first, and reports
 * its own vertical scroll offset.
 */
public class NestedScrollWebView extends WebView {

    private OnScrollChangeListener mOnScrollChangeListener;
    private int mLastY;
    private final int[] mConsumed = new int[2];
    private final int[] mOffset = new int[2];

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScroll(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Raw screen Y is used because the parent's scrolling can move this view, which would
        // shift a view-local Y.
        int y = (int) ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up; e.g. from 500 to 470 gives dy 30.
                int dy = mLastY - y;
                mLastY = y;
                if (dispatchNestedPreScroll(0, dy, mConsumed, mOffset)) {
                    dy -= mConsumed[1];
                    if (dy == 0) {
                        // When the parent used the whole move, the event is consumed so the
                        // WebView does not scroll as well; otherwise the unchanged event goes to
                        // the WebView.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnScrollChangeListener {
        void onScroll(int scrollY);
    }
}
