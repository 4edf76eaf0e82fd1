// Stand-in for the Tencent cloud upload SDK (not served): the uploaded file and its URL.
package com.tencent.upload.task.data;

public class FileInfo {
    public String url;
}
