// Stand-in for the live SDK's API helper (com.telmebex.apihelper, not served): the live service is not
// rebuilt here, so every call answers, on the main thread, with onFailure("live service not available").
package com.telmebex.apihelper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ApiHelper {

    private static ApiHelper instance;

    public static synchronized ApiHelper getInstance(Context context) {
        if (instance == null) instance = new ApiHelper();
        return instance;
    }

    private void notAvailable(final MyRequestCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure("live service not available");
            }
        });
    }

    public void sdkRequestSms(String appKey, String appSecret, String phone, MyRequestCallBack callBack) {
        notAvailable(callBack);
    }

    public void sdkVerifySms(String appKey, String appSecret, String smsToken, String code, MyRequestCallBack callBack) {
        notAvailable(callBack);
    }

    public void sdkRegister(String appKey, String appSecret, String phone, String nickname, MyRequestCallBack callBack) {
        notAvailable(callBack);
    }

    public void sdkLiveStart(String password, String title, String description, String extraInfo, boolean record,
            MyRequestCallBack callBack) {
        notAvailable(callBack);
    }

    public void sdkLiveStop(String password, String title, String description, String vid, MyRequestCallBack callBack) {
        notAvailable(callBack);
    }

    public void sdkGetUploadUrl(String appKeyId, String appKeySecret, String uid, MyRequestCallBack callBack) {
        notAvailable(callBack);
    }

    public void uploadInit(String uploadUrl, String sessionId, long fileSize, String fileName, MyRequestCallBack callBack) {
        notAvailable(callBack);
    }
}
