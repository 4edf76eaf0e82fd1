package com.telmebex.yzbsdk;

/**
 * Listeners that LiveController reports to: info codes, error codes and state.
 */
public interface LiveCallbacks {

    interface InfoListener {
        boolean onInfo(int what);
    }

    interface ErrorListener {
        boolean onError(int code);
    }

    interface StateListener {
    }
}
