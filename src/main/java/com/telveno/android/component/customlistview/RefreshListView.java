/*
 * Extends ListView with pull-down refresh and scroll-to-end load-more. Each is shown by a header
 * or footer view that stays hidden behind negative top padding while idle. Touch handling drives a
 * three-state machine from the finger's vertical distance: it moves the header into view and fires
 * onPullDown on a release past the threshold. onScrollStateChanged starts load-more when the last
 * row is visible, and onScroll reports position and direction. All events go to one
 * OnRefreshListener, and setOnLoadFinish must follow each refresh or load to hide the view and
 * reset the state.
 */
package com.telveno.android.component.customlistview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.telveno.android.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * States of currentState: PULL_DOWN is idle or short of the threshold, RELEASE_REFRESH is
     * pulled far enough that lifting the finger refreshes, and REFRESHING waits for
     * setOnLoadFinish.
     */
    private final int PULL_DOWN = 0;
    private final int RELEASE_REFRESH = 1;
    private final int REFRESHING = 2;
    private int currentState = PULL_DOWN;
    private View mHeaderView;
    private ImageView mIvImageHeader;
    private AnimationDrawable animationDrawableHeader;
    /**
     * The finger's distance below its ACTION_DOWN point. onInterceptTouchEvent and onTouchEvent
     * share it, and a positive value set during interception is what lets onTouchEvent start
     * moving the header.
     */
    private int diffy;
    private int mHeaderViewHeight;
    private int movey;
    private int downy;
    /**
     * True from the start of a load-more until setOnLoadFinish. While it is set, scroll-state
     * changes start no new load, and setOnLoadFinish hides the footer instead of the header.
     */
    private boolean isLoadMore = false;
    private View mFooterView;
    private int mFootViewHeight;
    private ImageView mIvImageFooter;
    private AnimationDrawable animationDrawableFooter;
    /**
     * First visible position seen by the previous onScroll call, kept to tell the scroll
     * direction.
     */
    private int oldVisibleItem;


    public RefreshListView(Context context) {
        super(context);
        // The footer setup registers this list as its own scroll listener, so a later
        // setOnScrollListener call would replace it and stop load-more.
        initHeaderView();
        initFooterView();
    }


    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeaderView();
        initFooterView();
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeaderView();
        initFooterView();
    }

    /**
     * 初始化脚布局
     */
    private void initFooterView() {
        // 获取脚布局文件
        mFooterView = View.inflate(getContext(), R.layout.item_refresh_listview_footer, null);
        mIvImageFooter  = (ImageView) mFooterView.findViewById(R.id.pull_to_refresh_image);
        // measure(0, 0) passes UNSPECIFIED specs, so the result is the layout's natural height
        // before the view is attached.
        mFooterView.measure(0, 0);
        // 获取脚布局测量后高度
        mFootViewHeight = mFooterView.getMeasuredHeight();
        // 将脚布局添加到listview后边
        this.addFooterView(mFooterView);
        // 将脚布局隐藏起来
        mFooterView.setPadding(0, -mFootViewHeight, 0, 0);
        // 计listview滑动监听事件
        this.setOnScrollListener(this);
    }

    /**
     * 初始化头布局
     */
    private void initHeaderView() {
        // 获取头布局文件
        mHeaderView = View.inflate(getContext(), R.layout.item_refresh_listview_header, null);
        mIvImageHeader  = (ImageView) mHeaderView.findViewById(R.id.pull_to_refresh_image);
        // Measured the same way as the footer; a header 120 px high gets top padding -120 and sits
        // fully hidden above the first row.
        mHeaderView.measure(0, 0);
        // 获取头布局测量后高度
        mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        // 将头布局隐藏起来
        mHeaderView.setPadding(0, -mHeaderViewHeight, 0, 0);
        // 将头布局添加到listview上边
        this.addHeaderView(mHeaderView);

    }


    /**
     * 显示第一条时，拦截纵向滑动用于下拉刷新
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Pull handling applies only while the header's position is the first visible one;
        // elsewhere the list scrolls normally.
        if (this.getFirstVisiblePosition() == 0) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downy = (int) ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    movey = (int) ev.getY();
                    diffy = movey - downy;
                    // Any nonzero move, up or down, is taken from the children; onTouchEvent then
                    // moves the header only when diffy is positive, that is, a downward pull.
                    if (diffy != 0) {
                        return true;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downy = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A release short of the threshold hides the header again through
                // refreshHeaderView; returning true skips ListView's own up handling.
                if (currentState == PULL_DOWN && diffy > 0) {
                    refreshHeaderView();
                    diffy = 0;
                    return true;
                }

                // Past the threshold the list enters REFRESHING, starts the header animation, pins
                // the header fully shown with zero padding and then notifies the listener; the
                // header stays until setOnLoadFinish.
                if (currentState == RELEASE_REFRESH) {
                    currentState = REFRESHING;
                    refreshHeaderView();
                    mHeaderView.setPadding(0, 0, 0, 0);
                    if (mOnRefreshListener != null) {

                        mOnRefreshListener.onPullDown();
                    }
                    // With diffy cleared, the next gesture moves the header only after
                    // onInterceptTouchEvent measures a fresh downward distance.
                    diffy = 0;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Ignored while refreshing, so a second pull cannot restart the cycle; downy comes
                // from an ACTION_DOWN seen in either handler.
                if (currentState != REFRESHING && diffy > 0 && getFirstVisiblePosition() == 0) {
                    movey = (int) event.getY();
                    diffy = movey - downy;
                    // The header follows half the finger distance. With a 120 px header, a 100 px
                    // pull gives padding -70, and padding turns positive (RELEASE_REFRESH) only
                    // from 242 px on, because of integer division.
                    int padding = -mHeaderViewHeight + diffy / 2;
                    if (padding > 0 && currentState != RELEASE_REFRESH) {
                        currentState = RELEASE_REFRESH;
                        refreshHeaderView();
                    } else if (padding < 0 && currentState != PULL_DOWN) {
                        currentState = PULL_DOWN;
                        refreshHeaderView();
                    }
                    mHeaderView.setPadding(0, padding, 0, 0);
                    // On every move the listener is told to hide its title while the header is
                    // past the threshold and to show it otherwise.
                    if (padding > 0) {
                        if (mOnRefreshListener != null) {
                            mOnRefreshListener.onPullDownHideTilte();
                        }
                    } else {
                        if (mOnRefreshListener != null) {
                            mOnRefreshListener.onPullDownShowTitle();
                        }

                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Applies the look of the state just set: PULL_DOWN hides the header and REFRESHING starts its
     * frame animation.
     */
    private void refreshHeaderView() {
        switch (currentState) {
            // RELEASE_REFRESH changes nothing here.
            case PULL_DOWN:
                mHeaderView.setPadding(0, -mHeaderViewHeight, 0, 0);
                break;
            case REFRESHING:
                // The resource is set again on each refresh so that getDrawable returns the
                // animation-list to start; the cast needs that resource to be an
                // AnimationDrawable.
                mIvImageHeader.setImageResource(R.drawable.pull_frame_anim_stop);
                animationDrawableHeader = (AnimationDrawable) mIvImageHeader.getDrawable();
                animationDrawableHeader.start();
                break;
        }
    }

    /**
     * 加载完了刷新界面
     */
    public void setOnLoadFinish() {
        // Which view closes depends only on isLoadMore: a load-more in progress closes the footer,
        // and otherwise a header refresh is assumed.
        if (isLoadMore) {
            // 将脚布局隐藏
            mFooterView.setPadding(0, -mFootViewHeight, 0, 0);
            isLoadMore = false;

            if(animationDrawableFooter != null) {
                animationDrawableFooter.stop();
            }
        } else {

            // Animates the header's top padding from 0 to -mHeaderViewHeight over 200 ms, sliding
            // it up out of view; halfway through, a 120 px header has padding -60.
            final ValueAnimator animator = ValueAnimator.ofInt(0, mHeaderViewHeight);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    // 设置头布局padding实现自定义刷新

                    mHeaderView.setPadding(0, -value, 0, 0);
                }
            });
            animator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                // State returns to PULL_DOWN only when the slide ends, so touches during the 300
                // ms delay and the animation still see REFRESHING and cannot start another pull.
                @Override
                public void onAnimationEnd(Animator animation) {
                    // 切换当前状态
                    currentState = PULL_DOWN;
                    if(animationDrawableHeader != null) {
                        animationDrawableHeader.stop();
                    }

                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onPullDownShowTitle();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
            // new Handler() binds to the calling thread's Looper, so setOnLoadFinish must run on a
            // thread that has one; the slide starts 300 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animator.start();
                }
            }, 300);
        }
    }

    /**
     * 监听当前状态改变的方法
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Every scroll-state change is passed on first, before any load-more check and whatever
        // the refresh state.
        if(mOnRefreshListener != null) {
            mOnRefreshListener.StateChanged(scrollState);
        }
        if (!isLoadMore) {
            // 判断当前状态为否是在刷新
            if (currentState != REFRESHING) {
                // 判断滑动状态是不是free状态或者是惯性状态
                if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) {
                    // 判断列表是否滑动到最后一条
                    if (this.getLastVisiblePosition() == this.getCount() - 1) {
                        // getCount includes the header and footer, so load-more starts when the
                        // footer row itself is visible as a fling or a scroll ends; during a fling
                        // the list is also made unclickable.
                        if(scrollState == SCROLL_STATE_FLING) {
                            setClickable(false);
                        }
                        //判断滑动是free状态或者惯性状态
                        if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) {
                            // 改变加载更多状态
                            isLoadMore = true;
                            // 将脚布局显示出来
                            mFooterView.setPadding(0, 0, 0, 0);
                            // Shows the footer and starts its frame animation like the header's
                            // REFRESHING step; setSelection(getCount()) then moves to the end so
                            // the footer is in view.
                            mIvImageFooter.setImageResource(R.drawable.pull_frame_anim_stop);
                            animationDrawableFooter = (AnimationDrawable) mIvImageFooter.getDrawable();
                            animationDrawableFooter.start();

                            // 滑动到脚布局位置
                            setSelection(getCount());
                            // 通知调用者加载数据
                            if(mOnRefreshListener != null) {
                                // Fires once per load, because isLoadMore blocks this branch until
                                // setOnLoadFinish clears it.
                                mOnRefreshListener.onLoadingMore();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if(mOnRefreshListener != null) {
            // getChildAt(0) is the topmost visible row; a top of 0 means it is flush with the
            // list's top edge, which is reported as onScrollingTop.
            if(getChildAt(0).getTop() != 0) {
                mOnRefreshListener.onScrolling();
            } else {
                mOnRefreshListener.onScrollingTop();
            }

        }
        // Direction comes from comparing positions between calls: 3 after 2 reports
        // onHideTitleTop, 2 after 3 reports onShowTitleTop, and an equal position reports neither.
        if(firstVisibleItem > oldVisibleItem && mOnRefreshListener != null) {
            mOnRefreshListener.onHideTitleTop();
        }
        if(firstVisibleItem < oldVisibleItem  && mOnRefreshListener != null) {
            mOnRefreshListener.onShowTitleTop();
        }
        oldVisibleItem = firstVisibleItem;
    }

    /**
     * A single listener; while it is null no callbacks fire, since every call site checks it
     * first.
     */
    private OnRefreshListener mOnRefreshListener;

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /**
     * onPullDown begins a refresh and onLoadingMore a load, and each must be answered with
     * setOnLoadFinish; the other methods report title show and hide hints, scroll position and
     * scroll-state changes.
     */
    public interface OnRefreshListener {
        public void onPullDown();

        public void onPullDownShowTitle();

        public void onPullDownHideTilte();

        public void onLoadingMore();

        public void onScrolling();

        public void onScrollingTop();

        public void onHideTitleTop();

        public void onShowTitleTop();
        public void StateChanged(int scrollState);
    }

}
