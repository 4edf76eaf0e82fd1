/*
 * Keeps a count of seconds that a Handler-posted runnable lowers by one each second after start,
 * rewriting the text each time; stop and detaching from the window remove the pending tick, and
 * reattaching reposts it while still running, so the count resumes where it left off.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time left as HH:MM:SS and, once started, counts it down by one every second. At
 * 00:00:00 it stops and tells the finish listener.
 */
public class CountDownTimerView extends TextView {

    private long mSecondsLeft;
    private boolean mRunning;
    private OnFinishListener mFinishListener;
    private Handler mHandler = new Handler();

    private Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Decrements before the second check, so a count of 1 shows 00:00:00 and finishes in
            // the same tick; a count already at 0 finishes on the first tick without going
            // negative.
            if (mSecondsLeft > 0) {
                mSecondsLeft--;
                showTime();
            }
            if (mSecondsLeft > 0) {
                mHandler.postDelayed(this, 1000);
            } else {
                mRunning = false;
                if (mFinishListener != null) {
                    mFinishListener.onFinish();
                }
            }
        }
    };

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showTime();
    }

    /**
     * Sets the time left and shows it; hours may exceed 24.
     */
    public void setTime(int hour, int min, int sec) {
        mSecondsLeft = hour * 3600L + min * 60L + sec;
        showTime();
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            // The first tick comes one second after start, not at once; the mRunning guard keeps a
            // second start from posting a second chain of ticks.
            mHandler.postDelayed(mTick, 1000);
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            // Removing first keeps the tick from being queued twice.
            mHandler.removeCallbacks(mTick);
            mHandler.postDelayed(mTick, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        mFinishListener = listener;
    }

    private void showTime() {
        // E.g. 3725 seconds gives 01:02:05; hours are not wrapped, so 90000 seconds show as
        // 25:00:00.
        setText(String.format(Locale.US, "%02d:%02d:%02d", mSecondsLeft / 3600, mSecondsLeft / 60 % 60, mSecondsLeft % 60));
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
