// Stand-in for the live SDK's uploader (com.telmebex.upload, not served): the live service is not
// rebuilt, so nothing is stored. start() reads the file it is given block by block on a worker thread,
// reporting STATUS_UPLOADING after each block (getProgress() gives the percent read), then
// STATUS_FAILED as no service takes the data; STATUS_CANCELLED if cancelled, STATUS_FAILED at once if
// the file cannot be read.
package com.telmebex.upload;

import android.content.Context;

import com.telmebex.yzbsdk.StreamInfo;
import com.telmebex.yzbsdk.UploadCallbacks;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUploader {

    public static final int STATUS_UPLOADING = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_CANCELLED = 3;

    private final File file;
    private final String sessionId;
    private final int blockSize;
    private UploadCallbacks.UploadCallback callback;
    private volatile long uploaded;
    private volatile int status;
    private volatile boolean uploading;
    private volatile boolean cancelled;

    private final StreamInfo info = new StreamInfo() {
        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public long getFileSize() {
            return file.length();
        }

        @Override
        public long getUploadedSize() {
            return uploaded;
        }

        @Override
        public int getBlockSize() {
            return blockSize;
        }

        @Override
        public int getStatus() {
            return status;
        }

        @Override
        public String getVid() {
            return null;
        }

        @Override
        public String getFileName() {
            return file.getName();
        }
    };

    public FileUploader(File file, String sessionId, String uploadUrl, int blockSize, Context context) {
        this.file = file;
        this.sessionId = sessionId;
        this.blockSize = blockSize > 0 ? blockSize : UploadConfig.DEFAULT_BLOCK_SIZE;
    }

    public void setCallback(UploadCallbacks.UploadCallback callback) {
        this.callback = callback;
    }

    public void setAppKey(String appKeyId, String appKeySecret) {
    }

    public boolean isUploading() {
        return uploading;
    }

    public void cancel() {
        cancelled = true;
    }

    /** Percent of the file read for this session, or -1 for another session. */
    public int getProgress(String sid) {
        if (sessionId == null || !sessionId.equals(sid)) return -1;
        long size = file.length();
        return size == 0 ? 0 : (int) (uploaded * 100 / size);
    }

    private void report(int code) {
        status = code;
        if (callback != null) callback.onStatus(info, code);
    }

    public void start() {
        uploading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream in = null;
                try {
                    in = new FileInputStream(file);
                    byte[] block = new byte[blockSize];
                    int n;
                    while (!cancelled && (n = in.read(block)) > 0) {
                        uploaded += n;
                        report(STATUS_UPLOADING);
                    }
                    report(cancelled ? STATUS_CANCELLED : STATUS_FAILED);
                } catch (IOException e) {
                    report(STATUS_FAILED);
                } finally {
                    uploading = false;
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }, "live-upload").start();
    }
}
