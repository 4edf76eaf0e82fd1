/*
 * A pager that keeps horizontal drags for itself and hands vertical drags to its parent. At press
 * time it blocks parent interception, then on each move compares horizontal and vertical distance
 * from the press point to decide who keeps the gesture.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 该类的作用是使ViewPager与ScrollView兼容
 *
 */
public class MyViewPager extends RoundViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyViewPager(Context context) {
        super(context);
    }

    /**
     * Press point in view coordinates, set on ACTION_DOWN.
     */
    int startX,startY;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /**
         * 横向滑动时请求父类不拦截事件，纵向滑动时交给父类处理
         */

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                // Blocking at press time keeps the parent from taking the gesture before its
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int endX = (int) ev.getX();
                int endY = (int) ev.getY();
                int disX = endX - startX;
                int disY = endY - startY;
                // A move of 30 right and 10 down keeps the pager in charge, while 10 right and 30
                // down lets the parent intercept; equal distances also go to the parent.
                if (Math.abs(disX) > Math.abs(disY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // Every event still goes through normal dispatch; this method only changes whether the
        // parent may intercept.
        return super.dispatchTouchEvent(ev);
    }
}
