/*
 * Contract of the live SDK: an app registers its key and secret, then receives integer error and
 * info codes through the two listeners.
 */
package com.telmebex.yzbsdk;

/**
 * 直播SDK对外接口: 注册主播和推流, 结果经错误和提示监听返回.
 */
public interface IYZBSdk {

    interface OnErrorListener {
        boolean onError(int error);
    }

    interface OnInfoListener {
        boolean onInfo(int info);
    }

    void registerApp(String appKey, String appSecret);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);
}
