/*
 * Keeps one app's credentials, listeners and anchor state, and runs the sign-up flow requestSms,
 * verifySms, register. Server replies pass through SdkCallBack to the caller's ApiRequestCallBack,
 * while error and info codes go to the listeners. register refuses to run until verifySms has
 * succeeded, and each new requestSms resets that. The session id from register is then handed to
 * the live controller built by preparePreview, which startLive, stopLive, onResume, onPause and
 * release drive only while it exists.
 */
package com.telmebex.yzbsdk;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmebex.apihelper.ApiHelper;
import com.telmebex.apihelper.MyRequestCallBack;

/**
 * 直播SDK: 主播的短信验证和注册, 以及推流直播. 错误和提示以代码回调给监听:
 * 错误 3 手机已注册, 4 验证失败, 5 注册失败, 6 网络错误, 7 会话失效, 8 appKey无效, 9 需先验证短信,
 * 10 手机号无效, 101 以上为推流错误; 提示 3 注册成功, 101 以上为推流状态.
 */
public class YZBSdk implements IYZBSdk {

    private static final String TAG = YZBSdk.class.getSimpleName();

    /**
     * 服务器请求的回调.
     */
    public interface ApiRequestCallBack {
        void onSuccess(Object result);

        void onError(String errorCode);

        void onFailure(String responseString);
    }

    private final Context mContext;
    private String mAppKey;
    private String mAppSecret;
    private OnErrorListener mErrorListener;
    private OnInfoListener mInfoListener;
    /**
     * Set only by a successful verifySms and cleared by each requestSms; register checks it before
     * any request.
     */
    private boolean mSmsVerified;
    private String mSessionId;
    private String mUserNumber;
    /** 推流控制器, 准备预览后才有 */
    LiveController mStreamer;
    /** 当前直播的视频id */
    String mVid;

    YZBSdk(Context context) {
        this.mContext = context;
    }

    @Override
    public void registerApp(String appKey, String appSecret) {
        this.mAppKey = appKey;
        this.mAppSecret = appSecret;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.mErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        this.mInfoListener = listener;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    public String getUserNumber() {
        return mUserNumber;
    }

    /**
     * 发送短信验证码, 成功时回调短信标识.
     */
    public void requestSms(String phone, final ApiRequestCallBack callBack) {
        // A new code request invalidates any earlier verification, so register needs a fresh
        // verifySms after it.
        mSmsVerified = false;
        ApiHelper.getInstance(mContext).sdkRequestSms(mAppKey, mAppSecret, phone, new SdkCallBack(callBack) {
            @Override
            public void onError(String errorCode) {
                // E_USER_EXISTS becomes info code 2 and E_INVALID_PHONE error 10; either way
                // super.onError then adds error 8 for a bad key and passes the code on to the
                // caller.
                if ("E_USER_EXISTS".equals(errorCode)) {
                    notifyInfo(2);
                } else if ("E_INVALID_PHONE".equals(errorCode)) {
                    notifyError(10);
                }
                super.onError(errorCode);
            }
        });
    }

    /**
     * 验证短信验证码.
     */
    public void verifySms(String smsToken, String code, final ApiRequestCallBack callBack) {
        ApiHelper.getInstance(mContext).sdkVerifySms(mAppKey, mAppSecret, smsToken, code, new SdkCallBack(callBack) {
            @Override
            public void onSuccess(Object bean) {
                mSmsVerified = true;
                super.onSuccess(bean);
            }

            @Override
            public void onError(String errorCode) {
                // Any server error code here counts as a failed check and gives error 4, whatever
                // the code was.
                notifyError(4);
                super.onError(errorCode);
            }
        });
    }

    /**
     * 注册主播, 须先通过短信验证. 成功时回调会话id.
     */
    public void register(String phone, String nickname, final ApiRequestCallBack callBack) {
        // Without a verified code the caller's callback is never invoked; only error 9 reaches the
        // error listener.
        if (!mSmsVerified) {
            notifyError(9);
            return;
        }
        ApiHelper.getInstance(mContext).sdkRegister(mAppKey, mAppSecret, phone, nickname, new SdkCallBack(callBack) {
            @Override
            public void onSuccess(Object bean) {
                // The success bean is read as a JSON string; its sessionid and name fields become
                // the session and the user number. The caller receives the session id rather than
                // the raw reply, because super.onSuccess is not called.
                JSONObject user = JSON.parseObject((String) bean);
                mSessionId = user.getString("sessionid");
                mUserNumber = user.getString("name");
                notifyInfo(3);
                callBack.onSuccess(mSessionId);
            }

            @Override
            public void onError(String errorCode) {
                // A phone that is already registered gives error 3; any other server error gives
                // 5.
                notifyError("E_USER_EXISTS".equals(errorCode) ? 3 : 5);
                super.onError(errorCode);
            }
        });
    }

    /**
     * 打开摄像头并准备推流, 预览显示在preview上.
     */
    public void preparePreview(YZBCameraPreview preview) {
        // Each call puts a new controller in mStreamer; its context, listeners and preview are set
        // before prepare is called.
        mStreamer = new LiveController();
        mStreamer.setContext(mContext);
        mStreamer.setInfoListener(new StreamerInfoListener(this));
        mStreamer.setErrorListener(new GoodsRecyclerAdapter(this));
        mStreamer.setPreview(preview);
        mStreamer.prepare();
    }

    /**
     * 以当前会话开始直播.
     */
    public void startLive(String title) {
        if (mStreamer != null) {
            // Uses an empty second argument and the session from register; before preparePreview
            // this does nothing.
            mStreamer.startLiveSession(title, "", mSessionId);
        }
    }

    public void stopLive(String title) {
        if (mStreamer != null) {
            // Besides the session, passes mVid, the id of the current video.
            mStreamer.stopLive(title, "", mSessionId, mVid);
        }
    }

    public String getVid() {
        return mVid;
    }

    public void onResume() {
        if (mStreamer != null) {
            mStreamer.onResume();
        }
    }

    public void onPause() {
        if (mStreamer != null) {
            mStreamer.onPause();
        }
    }

    public void release() {
        if (mStreamer != null) {
            mStreamer.release();
            // Clearing the reference makes later startLive, stopLive, onResume and onPause calls
            // do nothing until preparePreview runs again.
            mStreamer = null;
        }
    }

    /**
     * Codes are dropped when no listener is set, and the listener's boolean result is ignored.
     */
    void notifyError(int code) {
        if (mErrorListener != null) {
            mErrorListener.onError(code);
        }
    }

    void notifyInfo(int code) {
        if (mInfoListener != null) {
            mInfoListener.onInfo(code);
        }
    }

    void reportError(String error) {
        com.telmebex.util.Logger.error(TAG, "live error: " + error);
    }

    void reportLiveStart(String vid, String liveUrl, int frontHeight, int frontWidth, int rearHeight, int rearWidth) {
        com.telmebex.util.Logger.info(TAG, "live start: vid=" + vid + " url=" + liveUrl + " front=" + frontWidth + "x"
                + frontHeight + " rear=" + rearWidth + "x" + rearHeight);
    }

    void reportLiveStop() {
        com.telmebex.util.Logger.info(TAG, "live stop: vid=" + mVid);
    }

    /**
     * 把服务器回调转给调用方; 网络失败时另报错误 6, appKey无效时报错误 8.
     */
    private class SdkCallBack extends MyRequestCallBack {

        private final ApiRequestCallBack callBack;

        SdkCallBack(ApiRequestCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onSuccess(Object bean) {
            callBack.onSuccess(bean);
        }

        @Override
        public void onFailure(String responseString) {
            // A network failure raises error 6 before the caller's onFailure runs.
            notifyError(6);
            callBack.onFailure(responseString);
        }

        @Override
        public void onError(String errorCode) {
            // The base handler runs first, then an invalid key or secret adds error 8, and the
            // caller gets the code last.
            super.onError(errorCode);
            if ("E_APP_INVALID_KEY_SECRET".equals(errorCode)) {
                notifyError(8);
            }
            callBack.onError(errorCode);
        }
    }
}
