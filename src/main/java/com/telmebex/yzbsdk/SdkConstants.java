/*
 * Shared callback interfaces and integer codes: a predicate and a handler over a (code, info)
 * pair, two no-argument boolean checks, and named event, error, state and result values.
 */
package com.telmebex.yzbsdk;

public interface SdkConstants {
    /**
     * Interfaces nested in an interface are implicitly public and static, so the modifiers here
     * change nothing.
     */
    public static interface PairPredicate {
        public abstract boolean acceptPair(int code, int info);
    }

    public static interface PairHandler {
        public abstract boolean handlePair(int code, int info);
    }

    public static interface BoolSupplier {
        public abstract boolean isReady();
    }

    public static interface ConditionCheck {
        public abstract boolean isEnabled();
    }

    public static final int EVENT_RECONNECT = 100;
    public static final int EVENT_RECONNECT_DONE = 200;
    public static final int ERROR_NET_TIMEOUT = -1004;
    public static final int ERROR_NET_REFUSED = -1007;
    public static final int ERROR_NET_UNREACHABLE = -1010;
    public static final int ERROR_SERVER = -110;
    public static final int ERROR_CAMERA = -10000;
    public static final int ERROR_AUDIO = -10001;
    public static final int ERROR_ENCODER = -10002;
    public static final int ERROR_SESSION = -10003;
    public static final int ERROR_PERMISSION = -10004;
    public static final int ERROR_STORAGE = -10005;
    /**
     * Fields of an interface are implicitly public static final, so constants declared without
     * public are still public, not package-private.
     */
    static final int STATE_READY = 1;
    static final int STATE_STARTED = 2;
    static final int STATE_STOPPED = 3;
    static final int EVENT_NET_WARNING = 700;
    static final int EVENT_NET_BAD = 701;
    static final int EVENT_NET_RECOVERED = 702;
    static final int EVENT_NET_LOST = 703;
    static final int EVENT_CAPTURE_START = 800;
    static final int EVENT_CAPTURE_STOP = 801;
    static final int EVENT_CAPTURE_ERROR = 802;
    static final int EVENT_STREAM_END = 900;
    static final int ERROR_UNKNOWN = 10001;
    /**
     * RESULT_OK shares the value 1 with STATE_READY, so a bare 1 cannot tell the two apart.
     */
    static final int RESULT_OK = 1;

}
