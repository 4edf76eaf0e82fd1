// Stand-in for the Tencent cloud upload SDK (not served): told of an upload's states and how it ended.
package com.tencent.upload.task;

import com.tencent.upload.task.data.FileInfo;

public interface IUploadTaskListener {
    void onUploadStateChange(ITask.TaskState state);

    void onUploadProgress(long totalSize, long sendSize);

    void onUploadSucceed(FileInfo result);

    void onUploadFailed(int errorCode, String errorMsg);
}
