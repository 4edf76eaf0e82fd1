/*
 * Handles the upload URL reply. Success stores the session id and upload URL on VideoUploader,
 * where uploadFile requires them, and passes the session id to the caller; failures become
 * onFailed codes.
 */
package com.telmebex.yzbsdk;

import com.telmebex.apihelper.MyRequestCallBack;
import com.telmebex.apihelper.bean.UploadInfoEntity;

class UploadUrlCallback extends MyRequestCallBack {

    final VideoUploader uploader;
    final UploadCallbacks.UrlCallback urlCallback;

    UploadUrlCallback(VideoUploader uploader, UploadCallbacks.UrlCallback callback) {
        this.uploader = uploader;
        this.urlCallback = callback;
    }

    @Override
    public void onSuccess(Object bean) {
        handleUploadInfo((UploadInfoEntity) bean);
    }

    public void handleUploadInfo(UploadInfoEntity bean) {
        // 获取上传信息
        uploader.mSessionId = bean.getSid();
        uploader.mUploadUrl = bean.getUpload_url();
        urlCallback.onSuccess(uploader.mSessionId);
    }

    @Override
    public void onFailure(String responseString) {
        urlCallback.onFailed(10005, responseString);
    }

    @Override
    public void onError(String errorCode) {

        // errorCode must not be null here. An invalid key and secret gives 10000 with an empty
        // message; any other code gives 10005 with the code as the message.
        if (errorCode.equals("E_APP_INVALID_KEY_SECRET")) {
            urlCallback.onFailed(10000, "");
        } else {
            urlCallback.onFailed(10005, errorCode);
        }
        super.onError(errorCode);
    }
}
