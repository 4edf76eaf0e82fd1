/*
 * Holds one latest-message entry as four string fields, num, messurl, title and url, each read and
 * written through its own getter and setter with no checks or conversion.
 */
package com.telveno.android.data.member;

import java.io.Serializable;

/**
 * 最新消息
 */
public class RpcmsgLates implements Serializable {
    /**
     * All four fields stay null on a new instance until their setters run.
     */
    private String num;
    private String messurl;
    private String title;
    private String url;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getMessurl() {
        return messurl;
    }

    public void setMessurl(String messurl) {
        this.messurl = messurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
