/*
 * Lazily creates one factory, and within it one YZBSdk per appKey, both under synchronized so that
 * concurrent callers share the same instances.
 */
package com.telmebex.yzbsdk;

import android.content.Context;

/**
 * 按appKey保存的SDK实例, 同一个appKey得到同一个实例.
 */
public class YZBSdkFactory {

    private static YZBSdkFactory sInstance;
    private final java.util.Map<String, YZBSdk> sdks = new java.util.HashMap<String, YZBSdk>();

    public static synchronized YZBSdkFactory getInstance() {
        if (sInstance == null) {
            sInstance = new YZBSdkFactory();
        }
        return sInstance;
    }

    public synchronized YZBSdk getYZBSdkInstance(Context context, String appKey) {
        YZBSdk sdk = sdks.get(appKey);
        if (sdk == null) {
            // Only the first call for a key decides the context, and it stores the application
            // context, so the SDK does not keep the caller's activity.
            sdk = new YZBSdk(context.getApplicationContext());
            sdks.put(appKey, sdk);
        }
        return sdk;
    }
}
