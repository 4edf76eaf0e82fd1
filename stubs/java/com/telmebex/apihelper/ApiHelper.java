// Stand-in for the live SDK's API helper (com.telmebex.apihelper, not served). Like a sign-in service, the
// streamer sign-up lets the app's code run: an SMS request answers a token for the phone (the code it "sends",
// SMS_CODE, is written to the log), verifying answers done for that token and the right code and refuses a wrong
// one (E_SMS_CODE_INVALID), registering answers a session for a verified phone (E_SMS_NOT_VERIFIED else). The
// live service is not rebuilt here: live start and stop and the upload calls answer onFailure("live service not
// available"). Every answer comes on the main thread.
package com.telmebex.apihelper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telmebex.util.Logger;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ApiHelper {

    private static ApiHelper instance;

    public static synchronized ApiHelper getInstance(Context context) {
        if (instance == null) instance = new ApiHelper();
        return instance;
    }

    /** The code every SMS carries here (the shop stand-in's SMS code too). */
    static final String SMS_CODE = "123456";
    /** The phone each SMS token was sent for, and the phones whose code was verified. */
    private final Map<String, String> smsPhones = new HashMap<String, String>();
    private final Set<String> verified = new HashSet<String>();

    /** Answers bean, or the error code when there is one. */
    private void answer(final MyRequestCallBack callBack, final Object bean, final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) callBack.onSuccess(bean);
                else callBack.onError(error);
            }
        });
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
        String smsToken = "sms-" + (smsPhones.size() + 1);
        smsPhones.put(smsToken, phone);
        Logger.info("ApiHelper", "SMS to " + phone + ": code " + SMS_CODE);
        answer(callBack, smsToken, null);
    }

    public void sdkVerifySms(String appKey, String appSecret, String smsToken, String code, MyRequestCallBack callBack) {
        String phone = smsPhones.get(smsToken);
        boolean right = phone != null && SMS_CODE.equals(code);
        if (right) verified.add(phone);
        answer(callBack, phone, right ? null : "E_SMS_CODE_INVALID");
    }

    /** Answers the live user as JSON text: its session id and its name (the phone). */
    public void sdkRegister(String appKey, String appSecret, String phone, String nickname, MyRequestCallBack callBack) {
        Map<String, String> user = new HashMap<String, String>();
        user.put("sessionid", "live-session-" + phone);
        user.put("name", phone);
        answer(callBack, new JSONObject(user).toString(), verified.contains(phone) ? null : "E_SMS_NOT_VERIFIED");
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
