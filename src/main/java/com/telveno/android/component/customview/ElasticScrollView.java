/*
 * Adds two callbacks to a ScrollView without changing how it scrolls. Each overscroll call goes to
 * an OnOverScrollByListener before the normal handling, and each touch event goes to an
 * OnTouchEventListener before ScrollView processes it. On moves the view also records its measured
 * height minus the screen height, and its current scroll offset.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.telveno.android.util.DeviceInfo;

public class ElasticScrollView extends ScrollView {
    private OnTouchEventListener mOnTouchEventListener;
    private float y;
    private View inner;
    private Rect normal = new Rect();

    private OnOverScrollByListener mOnOverScrollByListener;

    private int scrollRangeY;
    private int scrollY;

    public ElasticScrollView(Context context) {
        super(context);
    }

    public ElasticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                   int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

        // Inside this method scrollY and scrollRangeY are the parameters, which hide the fields of
        // the same names. The listener gets the values unchanged and cannot alter what super
        // returns.
        if (mOnOverScrollByListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            mOnOverScrollByListener.onOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The listener returns nothing, so it cannot consume the event, and super.onTouchEvent
        // still sees every event.
        if (mOnTouchEventListener != null) {
            mOnTouchEventListener.onTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                int scrollHeight = getMeasuredHeight();
                int screenHeight = DeviceInfo.getScreenHeight();
                // For example, a measured height of 2400 on a 1920-pixel screen gives 480. A view
                // shorter than the screen gives a negative value.
                scrollRangeY = scrollHeight - screenHeight;
                scrollY = getScrollY();

                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setOnOverScrollByListener(OnOverScrollByListener onOverScrollByListener) {
        this.mOnOverScrollByListener = onOverScrollByListener;
    }

    public void setOnTouchEventListener(OnTouchEventListener ev) {
        this.mOnTouchEventListener = ev;
    }

    public interface OnOverScrollByListener {
        void onOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
    }

    public interface OnTouchEventListener {
        void onTouchEvent(MotionEvent ev);
    }
}
