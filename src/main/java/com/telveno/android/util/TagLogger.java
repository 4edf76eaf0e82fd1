/*
 * Static wrappers over android.util.Log that put TAG_PREFIX in front of every tag and gate each
 * level with a private flag. The flags are set in the class and have no setters. As written,
 * Debug, Info and Verbose output is off, while Warning and Error output is on. The ForClass
 * variants build the tag from the class's simple name.
 */
package com.telveno.android.util;

import android.util.Log;

/**
 * Logger类,在log信息输出的前面加yzbsdkdemo-前缀
 */
public class TagLogger {
    private static final String TAG_PREFIX = "yzbsdkdemo-";

    /**
     * 是否打印Verbose和Info信息
     */
    private static boolean verboseEnabled = false;

    /**
     * 是否打印Debug信息
     */
    private static boolean debugEnabled = false;

    /**
     * 是否打印Warning信息
     */
    private static boolean warningEnabled = true;

    /**
     * 是否打印Error信息
     */
    private static boolean errorEnabled = true;

    /**
     * Debug输出
     */
    public static void logDebug(String tag, String msg) {
        if (debugEnabled) Log.d(TAG_PREFIX + tag, msg);
    }

    /**
     * Warning输出
     */
    public static void logWarning(String tag, String msg) {
        if (warningEnabled) Log.w(TAG_PREFIX + tag, msg);
    }

    /**
     * Warning输出
     */
    public static void logWarningWithThrowable(String tag, String msg, Throwable w) {
        if (warningEnabled) Log.w(TAG_PREFIX + tag, msg, w);
    }

    /**
     * Error输出
     */
    public static void logErrorWithThrowable(String tag, String msg, Throwable error) {
        if (errorEnabled) Log.e(TAG_PREFIX + tag, msg, error);
    }

    /**
     * Error输出
     */
    public static void logError(String tag, String msg) {
        if (errorEnabled) Log.e(TAG_PREFIX + tag, msg);
    }

    /**
     * Info输出
     */
    public static void logInfo(String tag, String msg) {
        // Info is gated by verboseEnabled; it has no flag of its own.
        if (verboseEnabled) Log.i(TAG_PREFIX + tag, msg);
    }

    /**
     * Verbose输出
     */
    public static void logVerbose(String tag, String msg) {
        if (verboseEnabled) Log.v(TAG_PREFIX + tag, msg);
    }

    /**
     * getSimpleName is empty for anonymous classes, which leaves the tag as the prefix alone.
     */
    public static void logVerboseForClass(Class<?> clazz, String msg) {
        if (verboseEnabled) Log.v(TAG_PREFIX + clazz.getSimpleName(), msg);
    }

    public static void logDebugForClass(Class<?> clazz, String msg) {
        if (debugEnabled) Log.d(TAG_PREFIX + clazz.getSimpleName(), msg);
    }

    /**
     * Behaves exactly like logDebugForClass.
     */
    public static void logDebugForClassAlt(Class<?> clazz, String msg) {
        if (debugEnabled) Log.d(TAG_PREFIX + clazz.getSimpleName(), msg);
    }

    public static void logWarningForClass(Class<?> clazz, String msg) {
        if (warningEnabled) Log.w(TAG_PREFIX + clazz.getSimpleName(), msg);
    }

    public static void logWarningForClassWithThrowable(Class<?> clazz, String msg, Throwable t) {
        if (warningEnabled) Log.w(TAG_PREFIX + clazz.getSimpleName(), msg, t);
    }

    public static void logErrorForClass(Class<?> clazz, String msg) {
        if (errorEnabled) Log.e(TAG_PREFIX + clazz.getSimpleName(), msg);
    }

    public static void logErrorForClassWithThrowable(Class<?> clazz, String msg, Throwable t) {
        if (errorEnabled) Log.e(TAG_PREFIX + clazz.getSimpleName(), msg, t);
    }
}
