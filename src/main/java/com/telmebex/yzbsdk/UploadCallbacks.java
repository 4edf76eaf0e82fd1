package com.telmebex.yzbsdk;

/**
 * Callbacks of VideoUploader: the upload url request and the upload status.
 */
public interface UploadCallbacks {

    interface UrlCallback {
        void onSuccess(String sessionId);

        void onFailed(int code, String message);
    }

    interface UploadCallback {
        void onStatus(StreamInfo info, int status);
    }
}
