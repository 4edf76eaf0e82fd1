/*
 * Handles the upload init reply for VideoUploader. A non-empty body is parsed for max_block_size.
 * A FileUploader is then built from the uploader's file, session, URL and block size, given the
 * caller's callback and the app key, and started. Failures report status 10001, 10004 or 10006
 * with the empty StreamInfo.
 */
package com.telmebex.yzbsdk;

import android.text.TextUtils;

import com.telmebex.apihelper.JsonParserUtil;
import com.telmebex.apihelper.MyRequestCallBack;
import com.telmebex.upload.FileUploader;

class UploadInitCallback extends MyRequestCallBack {

    final VideoUploader uploader;
    final UploadCallbacks.UploadCallback initCallback;

    UploadInitCallback(VideoUploader su, UploadCallbacks.UploadCallback callback) {
        this.uploader = su;
        this.initCallback = callback;
    }

    @Override
    public void onSuccess(Object bean) {
        // 上传初始化成功，创建上传线程
        handleInitResponse((String) bean);
    }

    public void handleInitResponse(String bean) {
        if (TextUtils.isEmpty(bean)) {
            // 上传url无效或者返回的内容无效
            initCallback.onStatus(uploader.mEmptyStreamInfo, 10006);
            return;
        }

        // Reads the result info, then max_block_size inside it. A positive value replaces
        // mBlockSize for this upload and later ones on the singleton; 0 or below keeps the current
        // size.
        int blockSize = JsonParserUtil.getInt(JsonParserUtil.getJsonObject(JsonParserUtil.getResultInfo(JsonParserUtil.getJsonObject(bean))),
                "max_block_size");
        if (blockSize > 0) {
            uploader.mBlockSize = blockSize;
        }
        // 创建上传器
        uploader.mUploader = new FileUploader(uploader.mFile, uploader.mSessionId, uploader.mUploadUrl, uploader.mBlockSize, uploader.mContext);
        uploader.mUploader.setCallback(initCallback);

        // 设置注册密钥
        uploader.mUploader.setAppKey(uploader.mAppKeyId, uploader.mAppKeySecret);

        // 开始上传
        uploader.mUploader.start();
    }

    @Override
    public void onFailure(String responseString) {
        initCallback.onStatus(uploader.mEmptyStreamInfo, 10001);
    }

    @Override
    public void onError(String errorCode) {

        // The status is reported before the base class handles the code.
        initCallback.onStatus(uploader.mEmptyStreamInfo, 10004);
        super.onError(errorCode);
    }

}
