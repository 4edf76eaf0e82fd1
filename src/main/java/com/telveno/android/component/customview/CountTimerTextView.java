/*
 * Shows a count-up clock as HH:MM:SS and keeps one field per digit. start schedules a
 * java.util.Timer that posts a message every 1000 ms. The Handler is bound to the thread that
 * built the view, and it runs countUp, which carries the digits upward and rewrites the text.
 * pause and stop cancel the Timer, and detaching also drops the Handler, which start rebuilds when
 * needed. Passing 59:59:59 notifies the OnFinishListener.
 */
package com.telveno.android.component.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义计时控件，每秒递增显示 时:分:秒
 */

public class CountTimerTextView extends TextView {

    private Timer timer;
    private int hour_decade = 0;
    private int hour_unit = 0;
    private int min_decade = 0;
    private int min_unit = 0;
    private int sec_decade = 0;
    private int sec_unit = 0;


    private OnFinishListener mFinishListener;

    public CountTimerTextView(Context context) {
        super(context);
        init();
    }

    public CountTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountTimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        setTextView();
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                pause();
                release();
            }
        });
    }

    /**
     * 开始计时
     */
    public void start() {
        // While the timer is running, repeat calls do nothing. After pause the digits are kept, so
        // counting resumes from them.
        if (timer == null) {
            if (handler == null) {
                handler = newHandler();
            }
            timer = new Timer();
            // With a delay of 0 the first tick comes at once, so a count starting from 00:00:00
            // shows 00:00:01 right away.
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // This runs on the Timer thread and only sends a message, so the digits and
                    // the text change on the handler's thread.
                    Message msg = Message.obtain();
                    handler.sendMessage(msg);
                }
            }, 0, 1000);
        }
    }

    /**
     * 暂停计时
     */
    public void pause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 停止计时并重设时间
     */
    public void stop(int hour, int min, int sec) {
        // This acts only while the timer runs, so a paused counter stays unchanged. The text is
        // not redrawn here.
        if (timer != null) {
            setTime(hour, min, sec);
            timer.cancel();
            timer = null;
        }
    }


    /**
     * 需要手动释放资源
     */
    public void release() {
        handler = null;
    }

    /**
     * 设置计时的时间
     */
    public void setTime(int hour, int min, int sec) {
        if (hour >= 60 || min >= 60 || sec >= 60 || hour < 0 || min < 0 || sec < 0)
            throw new RuntimeException("Time format is error,please check out your code");
        // For example, setTime(12, 5, 47) stores 1,2 / 0,5 / 4,7. The check above limits hours to
        // 59, and the text changes only on the next setTextView call or tick.
        hour_decade = hour / 10;
        hour_unit = hour - hour_decade * 10;
        min_decade = min / 10;
        min_unit = min - min_decade * 10;
        sec_decade = sec / 10;
        sec_unit = sec - sec_decade * 10;
    }

    /**
     * 每秒变化一次
     */
    private void countUp() {
        // A units digit at 9 or a tens digit at 5 wraps to 0 and carries left, so 00:09:59 becomes
        // 00:10:00.
        if (isUpUnit(sec_unit)) {
            sec_unit = 0;
            if (isUpDecade(sec_decade)) {
                sec_decade = 0;
                if (isUpUnit(min_unit)) {
                    min_unit = 0;
                    if (isUpDecade(min_decade)) {
                        min_decade = 0;
                        if (isUpUnit(hour_unit)) {
                            hour_unit = 0;
                            // Reached only from 59:59:59; the text is left at 60:00:00 and the
                            // timer is cancelled before the listener runs.
                            if (isUpDecade(hour_decade)) {
                                hour_decade = 6;
                                pause();

                                if (mFinishListener != null) {
                                    mFinishListener.onFinish();
                                }
                            } else {
                                hour_decade++;
                            }
                        } else {
                            hour_unit++;
                        }
                    } else {
                        min_decade++;
                    }
                } else {
                    min_unit++;
                }
            } else {
                sec_decade++;
            }
        } else {
            ++sec_unit;
        }
        setTextView();
    }

    /**
     * Increments a copy, so the field is untouched, and returns true for 5 or more. isUpUnit does
     * the same with 9.
     */
    private boolean isUpDecade(int decade) {
        if (++decade > 5)
            return true;
        else
            return false;

    }

    private boolean isUpUnit(int unit) {
        if (++unit > 9)
            return true;
        else
            return false;

    }

    /**
     * 所有位都为零时停止计时
     */
    private void countDown() {
        // Each isCarry4 check is true only for 0, so this fires at 00:00:00, resets through stop
        // and notifies the listener.
        if (isCarry4Unit(sec_unit) && isCarry4Decade(sec_decade) && isCarry4Unit(min_unit) && isCarry4Decade(min_decade)
                && isCarry4Unit(hour_unit) && isCarry4Decade(hour_decade)) {
            stop(0, 0, 0);

            if (mFinishListener != null) {
                mFinishListener.onFinish();
            }
        }
    }

    private boolean isCarry4Decade(int decade) {
        if (--decade < 0)
            return true;
        else
            return false;
    }

    private boolean isCarry4Unit(int unit) {
        if (--unit < 0)
            return true;
        else
            return false;
    }

    /**
     * The no-argument Handler constructor uses the Looper of the thread that creates the view.
     * release sets the field to null and start recreates it.
     */
    private Handler handler = newHandler();

    private Handler newHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {

                countUp();
            }
        };
    }

    public void setTextView() {
        setText(String.valueOf(hour_decade) + String.valueOf(hour_unit) + ":" + String.valueOf(min_decade) + String.valueOf(min_unit) + ":" + String.valueOf(sec_decade) + String.valueOf(sec_unit));
    }


    /**
     * Null is ignored, so a listener, once set, cannot be cleared here.
     */
    public void setOnFinishListener(OnFinishListener listener) {
        if (listener != null) {
            mFinishListener = listener;
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
