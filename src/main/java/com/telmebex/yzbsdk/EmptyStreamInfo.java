/*
 * Placeholder StreamInfo that describes no upload: each string getter returns null and each number
 * getter returns 0. VideoUploader and UploadInitCallback pass it to upload callbacks when a step
 * fails before any file upload exists.
 */
package com.telmebex.yzbsdk;

class EmptyStreamInfo implements StreamInfo {

    final VideoUploader uploader;

    EmptyStreamInfo(VideoUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public String getVid() {
        return null;
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public long getUploadedSize() {
        return 0;
    }

    @Override
    public int getBlockSize() {
        return 0;
    }

    @Override
    public String getFileName() {
        return null;
    }

    @Override
    public int getStatus() {
        return 0;
    }
}
