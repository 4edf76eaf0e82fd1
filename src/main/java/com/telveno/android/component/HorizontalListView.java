/*
 * Rebuilds its children from the adapter whenever the data or the adapter changes, then lays them
 * side by side, starting at minus the scroll offset. Scroll gestures move mScrollX within the
 * content width and request a new layout, so scrolling happens by repositioning children rather
 * than through View scrolling. Taps are mapped back to a child by hit test, and because child
 * index equals adapter position, that index is reported as the item position.
 */
package com.telveno.android.component;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * List that lays its adapter's items out in one row and scrolls it sideways. Child i is item i;
 * a tap on an item reaches the OnItemClickListener, a long press the view's OnLongClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Pixels of content hidden past the left edge; kept between 0 and content width minus view
     * width.
     */
    private int mScrollX;
    private int mSelection;
    /**
     * Set by the observer or by setAdapter, and consumed by the next onLayout, which then
     * recreates every child.
     */
    private boolean mDataChanged;
    private GestureDetector mGesture;

    private DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector receive the rest of the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, so the offset grows and the
                // content moves left.
                scrollToX(mScrollX + (int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int position = positionAt(e.getX(), e.getY());
                if (position >= 0) {
                    performItemClick(getChildAt(position), position, mAdapter.getItemId(position));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // A new adapter starts at the left edge and forces every child to be rebuilt.
        mScrollX = 0;
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return getChildAt(mSelection);
    }

    /**
     * Scrolls the row so that the item at position starts at the left edge, as far as the row
     * allows.
     */
    @Override
    public void setSelection(int position) {
        mSelection = position;
        // child.getLeft() already includes the current scroll, so adding mScrollX gives the
        // child's place in the row; with no such child the offset stays.
        View child = getChildAt(position);
        if (child != null) {
            scrollToX(child.getLeft() + mScrollX);
        }
    }

    private void scrollToX(int x) {
        int contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            contentWidth += getChildAt(i).getMeasuredWidth();
        }
        // Clamp example: content 900 wide in a 400 view turns x 600 into 500. Content narrower
        // than the view gives a negative upper bound, and the offset stays 0. Widths are the last
        // measured ones.
        mScrollX = Math.max(0, Math.min(x, contentWidth - getWidth()));
        requestLayout();
    }

    private int positionAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        if (mDataChanged) {
            mDataChanged = false;
            // Every item view is made anew, with no recycled view passed to getView.
            removeAllViewsInLayout();
            for (int i = 0; i < mAdapter.getCount(); i++) {
                View child = mAdapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // Items without params take their own width and the full height.
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        int height = bottom - top;
        int x = -mScrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An unbounded width lets each item take its natural width, while the height is capped
            // by this view.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children see the event first, and the detector then sees it too, so item children and
        // the row's gestures both get it.
        boolean handled = super.dispatchTouchEvent(ev);
        return mGesture.onTouchEvent(ev) || handled;
    }
}
