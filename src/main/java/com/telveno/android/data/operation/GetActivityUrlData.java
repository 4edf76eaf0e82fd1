/*
 * Carries one activity URL and four share values (title, description, image and URL) as plain
 * strings in a mutable Serializable bean with one getter and setter per field.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 分享有奖活动
 */
public class GetActivityUrlData implements Serializable {
    /**
     * Kept apart from share_url; the two strings are set and read independently and nothing here
     * ties one to the other.
     */
    private String activity_url;
    private String share_title;
    private String share_desc;
    private String share_img;
    private String share_url;

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
