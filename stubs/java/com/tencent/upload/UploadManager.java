// Stand-in for the Tencent cloud upload SDK (not served): no cloud storage is reached from here. An
// upload reads the file it is given on a worker thread, reporting its states and the bytes read, and
// then fails with "service not available" (nothing is stored); a file that cannot be read fails at
// once.
package com.tencent.upload;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class UploadManager {

    public static final int ERROR_FILE_NOT_READABLE = -1;
    public static final int ERROR_SERVICE_NOT_AVAILABLE = -2;

    public ITask upload(final String filePath, final IUploadTaskListener listener) {
        final Task task = new Task();
        new Thread(new Runnable() {
            @Override
            public void run() {
                task.run(filePath, listener);
            }
        }, "upload").start();
        return task;
    }

    private static class Task implements ITask {
        private volatile TaskState state = TaskState.WAITING;

        @Override
        public TaskState getTaskState() {
            return state;
        }

        private void set(TaskState s, IUploadTaskListener listener) {
            state = s;
            if (listener != null) listener.onUploadStateChange(s);
        }

        void run(String filePath, IUploadTaskListener listener) {
            set(TaskState.SENDING, listener);
            File file = filePath == null ? null : new File(filePath);
            if (file == null || !file.isFile()) {
                set(TaskState.FAILED, listener);
                if (listener != null) listener.onUploadFailed(ERROR_FILE_NOT_READABLE, "file not found: " + filePath);
                return;
            }
            long total = file.length();
            long read = 0;
            byte[] buffer = new byte[64 * 1024];
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                int n;
                while ((n = in.read(buffer)) > 0) {
                    read += n;
                    if (listener != null) listener.onUploadProgress(total, read);
                }
            } catch (IOException e) {
                set(TaskState.FAILED, listener);
                if (listener != null) listener.onUploadFailed(ERROR_FILE_NOT_READABLE, e.getMessage());
                return;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            set(TaskState.FAILED, listener);
            if (listener != null) listener.onUploadFailed(ERROR_SERVICE_NOT_AVAILABLE, "upload service not available");
        }
    }
}
