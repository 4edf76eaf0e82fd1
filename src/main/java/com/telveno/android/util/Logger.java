/*
 * Static logging facade over android.util.Log, gated by the public DEBUG_MODE flag. The flag is
 * false by default, so nothing is logged until a caller sets it. When enabled, each message starts
 * with the current thread's name and id. The short i, e and d methods only forward to the long
 * forms.
 */
package com.telveno.android.util;

import android.util.Log;

/**
 * Logger类
 */
public class Logger {
    /**
     * 调试模式，false时不显示log信息
     */
    public static boolean DEBUG_MODE = false;

    /**
     * 获取当前线程的名称和id作为前缀
     */
    public static String getPrefix() {
        // For example, a thread named worker with id 42 gives "[worker-42] ".
        if (DEBUG_MODE == false)
            return "";
        String threadInfo = "[" + Thread.currentThread().getName() + "-"
                + Thread.currentThread().getId() + "] ";
        return threadInfo;
    }

    /**
     * log.e,打印错误log,用于记录程序异常
     */
    public static void logError(String tag, String msg) {
        // Null messages are skipped here. logDebug and logVerbose have no such check, so there a
        // null message prints as the text null.
        if (DEBUG_MODE && msg != null)
            Log.e(tag, getPrefix() + msg);
    }

    /**
     * log.e,打印错误log,用于记录程序异常
     */
    public static void logErrorWithException(String tag, String msg, Exception e) {
        if (DEBUG_MODE && msg != null)
            Log.e(tag, getPrefix() + msg, e);
    }

    /**
     * log.w,打印警告log
     */
    public static void logWarning(String tag, String msg) {
        if (DEBUG_MODE && msg != null)
            Log.w(tag, getPrefix() + msg);
    }

    /**
     * log.i,打印信息log
     */
    public static void logInfo(String tag, String msg) {
        if (DEBUG_MODE && msg != null)
            Log.i(tag, getPrefix() + msg);
    }

    /**
     * log.d,打印调试log,用于查看程序执行的结果
     */
    public static void logDebug(String tag, String msg) {
        if (DEBUG_MODE)
            Log.d(tag, getPrefix() + msg);
    }

    /**
     * log.v,打印冗余log,用于打印数据，数据量很大的info信息
     */
    public static void logVerbose(String tag, String msg) {
        if (DEBUG_MODE)
            Log.v(tag, getPrefix() + msg);
    }

    public static void i(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static void e(String tag, String msg) {
        logError(tag, msg);
    }

    public static void d(String tag, String msg) {
        logDebug(tag, msg);
    }
}
