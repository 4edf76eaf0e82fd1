/*
 * Holds five strings, all null until set and passed through without checks.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 最新版本
 */
public class VersionData implements Serializable {
    private String version;
    /**
     * version and version_num are separate strings, so comparing versions needs parsing, since
     * string order differs from numeric order, for example "10" sorts before "9".
     */
    private String version_num;
    private String desc;
    private String url;
    /**
     * is_force is a String, not a boolean, so any check on it compares text.
     */
    private String is_force;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion_num() {
        return version_num;
    }

    public void setVersion_num(String version_num) {
        this.version_num = version_num;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIs_force() {
        return is_force;
    }

    public void setIs_force(String is_force) {
        this.is_force = is_force;
    }
}
