/*
 * Holds four strings and one int for a single record, each passed through its getter and setter
 * without checks. The strings are null and the int is 0 until their setters run.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 发布人
 */
public class PubliserEntity implements Serializable {
    private String user_id;
    private String nickname;
    private String url;
    private String title_rank;
    /**
     * An int that reads 0 until set, and the class places no limit on its values, so readers
     * cannot assume only 0 and 1.
     */
    private int is_fans;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle_rank() {
        return title_rank;
    }

    public void setTitle_rank(String title_rank) {
        this.title_rank = title_rank;
    }

    public int getIs_fans() {
        return is_fans;
    }

    public void setIs_fans(int is_fans) {
        this.is_fans = is_fans;
    }
}
