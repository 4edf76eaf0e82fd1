/*
 * Process-wide entry point for uploading one video file. Calls go in order: registerApp stores the
 * app key, requestUploadUrl fetches a session id and upload URL through UploadUrlCallback, and
 * uploadFile checks the file and sends the init request, after which UploadInitCallback creates
 * and starts the FileUploader. getUploadProgress and cancelUpload then act on that uploader.
 * Failures before the upload starts reach the caller as status codes paired with mEmptyStreamInfo.
 */
package com.telmebex.yzbsdk;

import android.content.Context;
import android.text.TextUtils;

import com.telmebex.apihelper.ApiHelper;
import com.telmebex.upload.FileUploader;
import com.telmebex.upload.UploadConfig;

import java.io.File;

public class VideoUploader {

    private static final String TAG = VideoUploader.class.getSimpleName();
    private static VideoUploader sInstance;
    /** app uid */
    private String mUid;
    /** 文件路径 */
    File mFile;
    /** 注册APP返回的appKey */
    String mAppKeyId;
    /** 注册APP返回的appSecret */
    String mAppKeySecret;
    private String mUploadKey;
    /** 请求上传url的返回参数 */
    String mSessionId;
    /** 请求上传url的返回参数 */
    String mUploadUrl;
    /** 上传初始化请求的返回参数 */
    int mBlockSize = UploadConfig.DEFAULT_BLOCK_SIZE;
    /**
     * 文件上传器
     */
    FileUploader mUploader = null;
    Context mContext;

    /** 返回给客户端的上传信息 */
    StreamInfo mEmptyStreamInfo = new EmptyStreamInfo(this);

    public static VideoUploader getInstance(Context context) {
        // The Context from the first call is kept; later calls return the same instance and ignore
        // their argument.
        if (sInstance == null) {
            sInstance = new VideoUploader(context);
        }
        return sInstance;
    }

    private VideoUploader(Context context) {
        mContext = context;
    }

    /**
     * 注册app id
     */
    public void registerApp(String appKeyId, String appKeySecret) {
        mAppKeyId = appKeyId;
        mAppKeySecret = appKeySecret;
    }

    /**
     * 请求上传url
     */
    public void requestUploadUrl(String uid, UploadCallbacks.UrlCallback urlCallback) {
        mUid = uid;
        ApiHelper.getInstance(mContext).sdkGetUploadUrl(mAppKeyId, mAppKeySecret,  mUid,
                new UploadUrlCallback(this, urlCallback));
    }

    /**
     * 上传文件
     */
    public void uploadFile(String pathName, UploadCallbacks.UploadCallback initCallback) {
        // 没有获得上传url
        if (TextUtils.isEmpty(mSessionId) || TextUtils.isEmpty(mUploadUrl)) {
            // Requires a successful requestUploadUrl first; otherwise status 10006 is reported and
            // no request is sent.
            initCallback.onStatus(mEmptyStreamInfo, 10006);
            return;
        }

        // 打开文件
        mFile = new File(pathName);
        // A missing path or a directory gives status 10007.
        if (!mFile.exists() || !mFile.isFile()) {
            // 无效的文件，文件不存在
            initCallback.onStatus(mEmptyStreamInfo, 10007);
            return;
        }

        long fileSize = mFile.length();
        // 上传初始化请求
        ApiHelper.getInstance(mContext).uploadInit(mUploadUrl, mSessionId, fileSize, mFile.getName(),
                new UploadInitCallback(this, initCallback));
    }

    /**
     * 获取文件上传进度
     */
    public int getUploadProgress(String sid) {
        // -1 means no uploader has been created yet; otherwise the sid goes straight to
        // FileUploader.
        return (mUploader != null) ? mUploader.getProgress(sid) : -1;
    }

    /**
     * 停止上传
     */
    public void cancelUpload(String sid) {
        // Cancels only when sid is the current session and an upload is running; a null sid throws
        // NullPointerException.
        if (sid.equals(mSessionId) && mUploader != null && mUploader.isUploading()) {
            mUploader.cancel();
        } else {
            com.telmebex.util.Logger.warn(TAG, "can not cancel upload, sid=" + sid);
        }
    }

}
