// Stand-in for the handmark pull-to-refresh library (not served): a vertical wrapper around a
// refreshable view with a loading header and footer. Pulling past the edge of the refreshable view
// (by touch) and letting go beyond the threshold starts a refresh and calls the listener; the
// caller ends it with onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        /** Older name of PULL_FROM_START. */
        public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;
        /** Older name of PULL_FROM_END. */
        public static final Mode PULL_UP_TO_REFRESH = PULL_FROM_END;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private boolean beingDragged;
    private float lastY;
    private float initialY;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        headerLayout.setVisibility(GONE);
        footerLayout.setVisibility(GONE);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Children declared inside the wrapper in a layout go into the refreshable view (e.g. a ScrollView). */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The library throws UnsupportedOperationException when the refreshable view is not a
        // ViewGroup; this stub adds such a child to the wrapper itself. AdapterViews are also sent
        // here because they reject addView.
        if (refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView)) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart) proxy.add(headerLayout);
        if (includeEnd) proxy.add(footerLayout);
        return proxy;
    }

    /** Shows the refreshing header (or footer) without calling the listener. */
    public final void setRefreshing(boolean doScroll) {
        // The doScroll flag is ignored here and the listener is never called, whereas the library
        // scrolls the header into view when asked and then calls the refresh listener.
        if (!refreshing) {
            refreshing = true;
            currentMode = mode.permitsPullFromStart() || !mode.permitsPullFromEnd() ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
            showRefreshing();
        }
    }

    public final void onRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            resetLayouts();
        }
    }

    private LoadingLayout currentLayout() {
        return currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
    }

    private void showRefreshing() {
        LoadingLayout layout = currentLayout();
        layout.refreshing();
        layout.setVisibility(VISIBLE);
    }

    private void resetLayouts() {
        beingDragged = false;
        headerLayout.setVisibility(GONE);
        footerLayout.setVisibility(GONE);
        headerLayout.pullToRefresh();
        footerLayout.pullToRefresh();
    }

    private boolean pastThreshold(float pulled) {
        int height = currentLayout().getHeight();
        // Before the header has been laid out its height is 0, so this stub falls back to 48dp.
        // For example, at density 2 the threshold is 96px, which needs a 192px pull after
        // friction.
        if (height == 0) height = (int) (48 * getResources().getDisplayMetrics().density);
        return Math.abs(pulled) / FRICTION >= height;
    }

    private boolean readyForPullStart() {
        return !refreshableView.canScrollVertically(-1);
    }

    private boolean readyForPullEnd() {
        return !refreshableView.canScrollVertically(1);
    }

    private void checkStartDrag(MotionEvent event) {
        float dy = event.getY() - lastY;
        if (Math.abs(dy) > touchSlop) {
            if (dy > 0 && mode.permitsPullFromStart() && readyForPullStart()) {
                currentMode = Mode.PULL_FROM_START;
                beingDragged = true;
            } else if (dy < 0 && mode.permitsPullFromEnd() && readyForPullEnd()) {
                currentMode = Mode.PULL_FROM_END;
                beingDragged = true;
            }
            if (beingDragged) {
                lastY = event.getY();
                // Only the header or footer is shown. Unlike the library, the content does not
                // move with the finger, because nothing here scrolls the wrapper.
                currentLayout().setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(event);
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = initialY = event.getY();
                beingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) checkStartDrag(event);
                if (beingDragged) {
                    lastY = event.getY();
                    LoadingLayout layout = currentLayout();
                    if (pastThreshold(lastY - initialY)) {
                        layout.releaseToRefresh();
                    } else {
                        layout.pullToRefresh();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (event.getAction() == MotionEvent.ACTION_UP && pastThreshold(event.getY() - initialY)) {
                        refreshing = true;
                        showRefreshing();
                        callRefreshListener();
                    } else {
                        resetLayouts();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }
}
