// Stand-in for the lcodecore TwinklingRefreshLayout library (not served): a frame around the content
// view declared inside it, with a header shown on top and a footer at the bottom. Pulling the content
// down at its top past the header height calls onRefresh, pulling it up at its end past the footer
// height (or, with auto load-more, scrolling to the end) calls onLoadMore; finishRefreshing() and
// finishLoadmore() end them.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private static final float FRICTION = 2.0f;

    private final int touchSlop;
    private final float defaultHeight;
    private IHeaderView headerView;
    private IBottomView bottomView;
    private RefreshListenerAdapter listener = new RefreshListenerAdapter() {
    };
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private int dragging; // 0 none, 1 header, -1 footer
    private float initialY;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getContent();
            if (autoLoadMore && enableLoadmore && !loadingMore && !refreshing && content != null
                    && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This fixed 60dp fallback stands in for the header or footer height until they are
        // measured. It also sets the pull distance needed; for example, at density 2 it is 120px
        // after friction, which is a 240px drag.
        defaultHeight = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setHeaderView(IHeaderView header) {
        if (headerView != null) removeView(headerView.getView());
        headerView = header;
        if (header != null) addOwnView(header.getView(), Gravity.TOP);
    }

    public void setBottomView(IBottomView bottom) {
        if (bottomView != null) removeView(bottomView.getView());
        bottomView = bottom;
        if (bottom != null) addOwnView(bottom.getView(), Gravity.BOTTOM);
    }

    private void addOwnView(View view, int gravity) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        if (refreshListener != null) listener = refreshListener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    /** This stand-in has no over-scroll bounce: nothing to switch. */
    public void setEnableOverScroll(boolean enable) {
    }

    /** This stand-in has no over-scroll bounce: nothing to size. */
    public void setOverScrollHeight(float height) {
    }

    public void finishRefreshing() {
        if (!refreshing) return;
        refreshing = false;
        listener.onFinishRefresh();
        if (headerView == null) return;
        headerView.onFinish(new OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                resetHeader();
            }
        });
    }

    public void finishLoadmore() {
        if (!loadingMore) return;
        loadingMore = false;
        if (bottomView != null) bottomView.onFinish();
        resetBottom();
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((headerView == null || child != headerView.getView()) && (bottomView == null || child != bottomView.getView())) {
                return child;
            }
        }
        return null;
    }

    private float headHeight() {
        View v = headerView == null ? null : headerView.getView();
        return v == null || v.getHeight() == 0 ? defaultHeight : v.getHeight();
    }

    private float bottomHeight() {
        View v = bottomView == null ? null : bottomView.getView();
        return v == null || v.getHeight() == 0 ? defaultHeight : v.getHeight();
    }

    private void resetHeader() {
        if (headerView != null) {
            headerView.getView().setVisibility(GONE);
            headerView.reset();
        }
        listener.onPullingDown(this, 0);
    }

    private void resetBottom() {
        if (bottomView != null) {
            bottomView.getView().setVisibility(GONE);
            bottomView.reset();
        }
        listener.onPullingUp(this, 0);
    }

    private void startRefresh() {
        refreshing = true;
        if (headerView != null) {
            headerView.getView().setVisibility(VISIBLE);
            headerView.startAnim(2 * headHeight(), headHeight());
        }
        listener.onRefresh(this);
    }

    private void startLoadMore() {
        loadingMore = true;
        if (bottomView != null) {
            bottomView.getView().setVisibility(VISIBLE);
            bottomView.startAnim(2 * bottomHeight(), bottomHeight());
        }
        listener.onLoadMore(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    private void checkStartDrag(MotionEvent event) {
        View content = getContent();
        float dy = event.getY() - initialY;
        if (content != null && Math.abs(dy) > touchSlop) {
            if (dy > 0 && enableRefresh && !content.canScrollVertically(-1)) {
                dragging = 1;
            } else if (dy < 0 && enableLoadmore && !content.canScrollVertically(1)) {
                dragging = -1;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || loadingMore) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initialY = event.getY();
            dragging = 0;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            checkStartDrag(event);
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing || loadingMore) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initialY = event.getY();
            dragging = 0;
            return true;
        }
        if (dragging == 0 && event.getAction() == MotionEvent.ACTION_MOVE) checkStartDrag(event);
        if (dragging == 0) return super.onTouchEvent(event);
        // Unlike the library, the content view is not shifted by the pull; the header or footer is
        // only made visible over it and given the fraction. For example, a 240px drag with a 120px
        // header gives pulled 120 and fraction 1.
        float pulled = (event.getY() - initialY) / FRICTION;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging > 0 && headerView != null) {
                    float fraction = Math.max(0, pulled) / headHeight();
                    headerView.getView().setVisibility(VISIBLE);
                    headerView.onPullingDown(fraction, 2 * headHeight(), headHeight());
                    listener.onPullingDown(this, fraction);
                } else if (dragging < 0 && bottomView != null) {
                    float fraction = Math.max(0, -pulled) / bottomHeight();
                    bottomView.getView().setVisibility(VISIBLE);
                    bottomView.onPullingUp(fraction, 2 * bottomHeight(), bottomHeight());
                    listener.onPullingUp(this, fraction);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean up = event.getAction() == MotionEvent.ACTION_UP;
                if (dragging > 0) {
                    if (up && pulled >= headHeight()) {
                        startRefresh();
                    } else {
                        if (headerView != null) headerView.onPullReleasing(0, 2 * headHeight(), headHeight());
                        resetHeader();
                    }
                } else {
                    if (up && -pulled >= bottomHeight()) {
                        startLoadMore();
                    } else {
                        if (bottomView != null) bottomView.onPullReleasing(0, 2 * bottomHeight(), bottomHeight());
                        resetBottom();
                    }
                }
                dragging = 0;
                return true;
            default:
                return true;
        }
    }
}
