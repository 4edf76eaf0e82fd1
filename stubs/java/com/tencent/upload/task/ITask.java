// Stand-in for the Tencent cloud upload SDK (not served): an upload task and the states it goes through.
package com.tencent.upload.task;

public interface ITask {

    enum TaskState {
        WAITING, SENDING, SUCCEED, FAILED, CANCEL
    }

    TaskState getTaskState();
}
