/*
 * Turns a ViewPager into an endlessly looping carousel that can also advance pages on a timer.
 * setRoundPageAdapter wraps the caller's adapter in one that reports Integer.MAX_VALUE pages and
 * maps each position back with modulo, then starts far from zero so paging works both ways. A
 * Handler posts ROUND messages that move to mCurrentItem and reschedule themselves, while the
 * page-change listener moves mCurrentItem so each tick shows the next page. Visibility changes
 * pause and resume the timer, and setScrollDuration swaps in FixedSpeedScroller so each page slide
 * takes the same time.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

import com.telveno.android.util.DimenUtils;

/**
 * description:ViewPager实现轮播效果
 */

public class RoundViewPager extends ViewPager {
    private static final String TAG = "RoundViewPager";

    /**
     * The caller's real adapter: the looping wrapper delegates to it, and getAdapter returns it
     * instead of the wrapper.
     */
    private PagerAdapter mPageAdapter;

    /**
     * Delay in milliseconds between ticks, read each time a tick is queued, so a new value takes
     * effect from the next one queued.
     */
    private long mRoundTime = 2000L;

    /**
     * Page count of the real adapter, read once in setRoundPageAdapter and used as the modulus for
     * mapping positions.
     */
    private int mCount;

    private Handler mHandler;
    /**
     * Message code for rotation ticks; ROUND / 10 also gives the multiplier 1000 for the starting
     * position.
     */
    private static final int ROUND = 10000;
    /**
     * Virtual position in the looping adapter that the next tick moves to.
     */
    private int mCurrentItem = 0;

    /**
     * Set by startRound and left set by stopRound, so becoming visible again restarts the
     * rotation.
     */
    private boolean mIsRound = false;


    public RoundViewPager(Context context) {
        this(context, null);
    }

    public RoundViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The Handler exists only when DimenUtils.isSupported() returns true; otherwise
        // startRound, stopRound and the visibility hook never schedule anything.
        if (mHandler == null && DimenUtils.isSupported()) {
            // 创建handler
            mHandler = new Handler() {
                public void handleMessage(Message msg) {
                        // Each tick queues the next one, so rotation runs until ROUND messages are
                        // removed.
                        if (msg.what == ROUND) {
                            setCurrentItem(mCurrentItem);
                            Message message = mHandler.obtainMessage();
                            message.what = ROUND;
                            mHandler.sendMessageDelayed(message, mRoundTime);
                        }
                }
            };
        }
        // 为ViewPager设置监听事件
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A selection at or past the counter moves it up by one. For example, selecting
                // position 3000 while the counter is 3000 sets it to 3001, which the next tick
                // then shows; selecting a lower position moves it down instead.
                if (mCurrentItem <= position) {
                    mCurrentItem++;
                } else {
                    mCurrentItem--;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setRoundTime(long time) {
        mRoundTime = time;
    }

    private FixedSpeedScroller mFixedSpeedScroller;


    /**
     * Only the first call puts FixedSpeedScroller into ViewPager's private mScroller field through
     * reflection; later calls just change its duration.
     */
    public void setScrollDuration(int duration) {
        if (mFixedSpeedScroller == null) {
            mFixedSpeedScroller = new FixedSpeedScroller(getContext());
            try {
                Field field = ViewPager.class.getDeclaredField("mScroller");
                field.setAccessible(true);
                field.set(this, mFixedSpeedScroller);
            } catch (Exception e) {
                // The default scroller stays in use.
            }
        }
        mFixedSpeedScroller.setmDuration(duration);
    }

    public void stopRound() {
        if (mHandler != null) {
            mHandler.removeMessages(ROUND);
        }
    }


    public void startRound() {
        mIsRound = true;
        if (mHandler == null) {
            return;
        }
        // Clearing queued ticks first keeps repeated calls from running two self-rescheduling
        // chains at once.
        mHandler.removeMessages(ROUND);
        Message message = Message.obtain();
        message.what = ROUND;
        mHandler.sendMessageDelayed(message, mRoundTime);
        // The first tick waits the old mRoundTime; ticks queued after this use 3000 ms.
        setRoundTime(3000L);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            if (mHandler != null && mIsRound) {
                // Visible again: restart ticks only if rotation was started, removing old ones so
                // only one chain runs.
                mHandler.removeMessages(ROUND);
                Message message = Message.obtain();
                message.what = ROUND;
                mHandler.sendMessageDelayed(message, mRoundTime);
            }
        } else {
            if (mHandler != null) {
                // A null token removes every pending message and callback, so rotation pauses
                // while hidden.
                mHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    public void setRoundPageAdapter(PagerAdapter adapter) {
        this.mPageAdapter = adapter;

        mCount = mPageAdapter.getCount();
        if (mCount > 0) {
            // With zero pages no adapter is set, which avoids a modulo by zero below.
            setAdapter(new PagerAdapter() {
                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public int getCount() {
                    return Integer.MAX_VALUE;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // Maps a virtual position to a real page, for example 7 with mCount 3 gives
                    // page 1.
                    int pagePosition = position % mCount;
                    return mPageAdapter.instantiateItem(container, pagePosition);
                }

                @Override
                public void destroyItem(ViewGroup container, int position,
                                        Object object) {
                    int pagePosition = position % mCount;
                    mPageAdapter.destroyItem(container, pagePosition, object);
                }
            });
            // Starts at mCount * 1000, which is always real page 0; with mCount 5 that is 5000,
            // and 5000 % 5 is 0.
            mCurrentItem = mCount * (ROUND / 10);
            // 跳到第一项
            setCurrentItem(mCurrentItem);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return mPageAdapter;
    }

    public int getCount() {
        return mCount;
    }

    /**
     * @des 自定义Scroller动画
     */

    public class FixedSpeedScroller extends Scroller {

        /**
         * Duration in milliseconds used for every scroll, 1500 unless setScrollDuration changes
         * it.
         */
        private int mDuration = 1500;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        /**
         * Applies to the next scroll that starts; a running scroll keeps its duration.
         */
        public void setmDuration(int time) {
            mDuration = time;
        }

        public int getmDuration() {
            return mDuration;
        }
    }
}
