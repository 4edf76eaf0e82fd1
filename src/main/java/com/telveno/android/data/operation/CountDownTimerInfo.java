/*
 * Holds a countdown's state: lastTimeMillis as a long and hour, minute and second as separate
 * strings, with no method deriving the strings from the long.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 拼团倒计时
 */
public class CountDownTimerInfo implements Serializable {
    /**
     * A primitive long, so it is 0 until set; the three string parts are never recomputed from it
     * here, so whoever updates it must also set hour, minute and second to match.
     */
    private long lastTimeMillis;
    private String hour;
    private String minute;
    private String second;

    public long getLastTimeMillis() {
        return lastTimeMillis;
    }

    public void setLastTimeMillis(long lastTimeMillis) {
        this.lastTimeMillis = lastTimeMillis;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
