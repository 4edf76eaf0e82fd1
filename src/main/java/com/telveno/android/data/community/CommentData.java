/*
 * One comment with username, avatar, content and add_time, plus p_id and p_username; all are plain
 * strings, set and read without checks or conversion.
 */
package com.telveno.android.data.community;

public class CommentData {

    private String id;
    /**
     * p_id and p_username are independent fields: nothing here keeps them consistent or looks up
     * the entry they name, and either may be null.
     */
    private String p_id;
    private String username;
    private String p_username;
    private String avatar;
    private String content;
    /**
     * add_time is a plain string, so no date format is enforced here.
     */
    private String add_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getP_username() {
        return p_username;
    }

    public void setP_username(String p_username) {
        this.p_username = p_username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
