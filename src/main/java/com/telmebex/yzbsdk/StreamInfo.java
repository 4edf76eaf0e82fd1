/*
 * Read-only view of one upload as callbacks receive it: session id, file size, bytes uploaded,
 * block size, status, video id and file name.
 */
package com.telmebex.yzbsdk;

public interface StreamInfo {

    /**
     * 获取上传的session id
     */
    String getSessionId();

    /**
     * 获取文件大小
     */
    long getFileSize();

    /**
     * 获取已经上传的大小
     */
    long getUploadedSize();

    /**
     * 获取分段大小
     */
    int getBlockSize();

    /**
     * 获取上传状态
     */
    int getStatus();

    /**
     * 获取视频id
     */
    String getVid();

    /**
     * 获取上传文件名
     */
    String getFileName();
}
