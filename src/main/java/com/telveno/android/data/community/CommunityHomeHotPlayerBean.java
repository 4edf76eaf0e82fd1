/*
 * Three strings, publisher_id, avatar and title, each set and read as given with no checks. There
 * is no constructor taking values, so an object starts with all three null.
 */
package com.telveno.android.data.community;

public class CommunityHomeHotPlayerBean {

    private String publisher_id;
    private String avatar;
    private String title;

    public String getPublisher_id() {
        return publisher_id;
    }

    public void setPublisher_id(String publisher_id) {
        this.publisher_id = publisher_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
