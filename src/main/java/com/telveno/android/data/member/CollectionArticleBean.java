/*
 * Holds one collected article: ids, title, content, thumbnail, time, type name, user id and a
 * nested publisher with nickname, avatar url and user id. The public isCheck flag starts false, is
 * read and written directly rather than through accessors, and is not transient, so it is written
 * along with the other fields when the object is serialized. Both classes implement Serializable.
 */
package com.telveno.android.data.member;

import java.io.Serializable;

/**
 * 收藏的文章
 */
public class CollectionArticleBean implements Serializable {
    /** 列表中是否勾选 */
    public boolean isCheck;
    private String id;
    /**
     * Kept apart from id; the two Strings are set independently, with no link enforced.
     */
    private String article_id;
    private String title;
    private String content;
    private String thumb;
    private String add_time;
    private String type_name;
    private String user_id;
    /**
     * Nested publisher, null until set, so getPubliser().getNickname() throws NullPointerException
     * when no publisher was assigned.
     */
    private PubliserBean publiser;

    public void setId(String id) {
        this.id = id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public PubliserBean getPubliser() {
        return publiser;
    }

    public void setPubliser(PubliserBean publiser) {
        this.publiser = publiser;
    }

    /**
     * Publisher details; it is Serializable because it is a field of the serializable outer bean.
     */
    public static class PubliserBean implements Serializable {
        private String nickname;
        /** 发布者头像 */
        private String url;
        private String user_id;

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

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
