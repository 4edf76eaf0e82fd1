/*
 * A RecyclerView with a switch that makes it report itself as horizontally scrollable.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 控制横向滑动开关的RecyclerView
 *
 */
public class MyRecyclerView extends RecyclerView {

    /**
     * While false, the answer comes from RecyclerView itself.
     */
    private boolean canScroll = false;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanScroll(boolean canScroll){
        this.canScroll = canScroll;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // When enabled, returns true for either direction regardless of content, so callers
        // checking this treat the view as horizontally scrollable.
        if (canScroll){
            return true;
        }else {
            return super.canScrollHorizontally(direction);
        }
    }
}
