/*
 * A ViewAnimator that steps through its children on a timer until it is stopped. startFlipping
 * calls updateRunning, which shows the next child at once and posts a delayed FLIP_MSG to the
 * inner Handler. Each message that arrives while mRunning is true shows the next child, tells the
 * item-change listener which child is now displayed, and posts the next message after
 * mFlipInterval. Stopping clears the flags and removes queued messages, and detaching from the
 * window stops flipping.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewAnimator;

public class TextFliper extends ViewAnimator {
    /**
     * Default delay between flips, in milliseconds.
     */
    private static final int DEFAULT_INTERVAL = 5000;
    private static final String TAG = "ViewFlipper";
    /**
     * Milliseconds before the first flip
     */
    private int mFlipInterval = DEFAULT_INTERVAL;
    private boolean mAutoStart = false;
    /**
     * Gates the Handler loop: a FLIP_MSG handled while this is false is dropped and not re-posted,
     * so the cycle ends.
     */
    private boolean mRunning = false;
    /**
     * True between a start and the next stop; updateRunning uses it to decide whether to start or
     * stop, and isFlipping returns it.
     */
    private boolean mStarted = false;
    private boolean mVisible = false;
    private boolean mUserPresent = true;

    private final int FLIP_MSG = 1;//定义一个调用消息 
    /**
     * Created without a Looper argument, this Handler binds to the looper of the thread that
     * builds the view, so the view must be constructed on a thread that has one, normally the main
     * thread.
     */
    private final Handler mHandler = new Handler() {//在内部定义一个处理消息的Handler对象 
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == FLIP_MSG && mRunning) {//运行中收到翻动消息时，显示下一项并通知监听
                showNext();
                if (null != mOnItemChangeListener)
                    mOnItemChangeListener.onItemChange(getChildAt(getDisplayedChild()));
                // Re-posting keeps the loop alive: with the default 5000 ms, flips happen at 0 ms
                // (the start), 5000 ms, 10000 ms and so on.
                sendMessageDelayed(obtainMessage(FLIP_MSG), mFlipInterval);
                //发送FLIP_MSG到消息队列 
            }
        }
    };

    /**
     * Create a new TextFliper which will animate between its children.
     */
    public TextFliper(Context context) {
        super(context);
        init();
    }

    /**
     * Constructor used by XML layout resource.
     */
    public TextFliper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        // 从窗口移除时停止翻动
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {

            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // Removes pending FLIP_MSGs so a detached view stops changing children.
                stopFlipping();
            }
        });
    }

    /**
     * 设置动画间隔时间
     *
     * @param flipInterval
     */
    public void setFlipInterval(int flipInterval) {
        mFlipInterval = flipInterval;
    }

    /**
     * 开始动画
     */
    public void startFlipping() {
        // Acts as a toggle: if flipping has already started, this call stops it, so two calls in a
        // row leave the view stopped.
        updateRunning();
    }

    /**
     * 停止动画
     */
    public void stopFlipping() {
        // The mStarted check makes this a no-op when stopped, because updateRunning would
        // otherwise start flipping.
        if (mStarted) {
            updateRunning();
        }
    }

    private void updateRunning() {
        updateRunning(true);
    }

    private void updateRunning(boolean flipNow) {
        if (!mStarted) {//如果没有开始消息队列中的消息 
            mStarted = true;//重置记录状态标志 
            mRunning = true;//重置运行标志 也就是消息已经启动了  
            // Unlike the timed flips in the Handler, this first advance does not notify
            // mOnItemChangeListener.
            showNext();
            Message msg = mHandler.obtainMessage(FLIP_MSG);//获取一个消息 
            mHandler.sendMessageDelayed(msg, mFlipInterval);//开始发这个消息  当时间超过 mFlipInterval 的时候 就开始滚动了 
        } else {//如果消息已经启动 或者是消息队列中有消息
            mStarted = false;//记录状态标志置为假[表示现在没有消息了]
            // Drops any queued flip so no further showNext runs after stopping.
            mHandler.removeMessages(FLIP_MSG);
            mRunning = false;//运行状态标志也置为假[表示现在消息没有运行]
        }
    }


    public boolean isFlipping() {
        return (mStarted);
    }

    /**
     * 设置是否动画播放自启动
     *
     * @param start
     */
    public void setAutoStart(boolean start) {
        mAutoStart = start;
    }

    /**
     * 是否动画播放自启动
     */
    public boolean isAutoStart() {
        return mAutoStart;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }


    /**
     * May be null; the Handler checks it before each notification.
     */
    private OnItemChangeListener mOnItemChangeListener;

    public interface OnItemChangeListener {
        void onItemChange(View view);
    }

    public void setOnItemChangeListener(OnItemChangeListener o) {
        this.mOnItemChangeListener = o;
    }
}
