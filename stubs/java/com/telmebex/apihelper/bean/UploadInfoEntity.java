// Stand-in for the live SDK's API helper (com.telmebex.apihelper, not served): where to upload a video.
package com.telmebex.apihelper.bean;

public class UploadInfoEntity {
    private String sid;
    private String upload_url;

    public String getSid() {
        return sid;
    }

    public String getUpload_url() {
        return upload_url;
    }
}
