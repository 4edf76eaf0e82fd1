/*
 * Holds the full detail of one article: its scalar fields, its publisher and a list of
 * image-and-text sections. The publisher here is the nested PubliserEntity declared below, because
 * no import brings in the other type of that name. All values are strings or lists stored by
 * reference with no checks, so anything never set comes back as null.
 */
package com.telveno.android.data.community;

import java.util.List;

public class CommunityArticleDetailData {

    private String id;
    private String user_id;
    private String title;
    private String type_name;
    private String views;
    private String add_time;
    /**
     * is_collected and is_liked are strings rather than booleans; callers decide what text counts
     * as true.
     */
    private String is_collected;
    private String is_liked;
    private String share_title;
    private String share_content;
    private String share_url;
    private PubliserEntity publiser;
    /**
     * The getter returns the stored list itself, so a caller that changes it changes this object;
     * it stays null until setImage_text runs.
     */
    private List<ImageTextEntity> image_text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(String is_collected) {
        this.is_collected = is_collected;
    }

    public String getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(String is_liked) {
        this.is_liked = is_liked;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public PubliserEntity getPubliser() {
        return publiser;
    }

    public void setPubliser(PubliserEntity publiser) {
        this.publiser = publiser;
    }

    public List<ImageTextEntity> getImage_text() {
        return image_text;
    }

    public void setImage_text(List<ImageTextEntity> image_text) {
        this.image_text = image_text;
    }

    /**
     * One section of the article body. It has the same thumb, content, size and tag fields as
     * ArticleListData's ThumbInfoBean but no article_id. The two are separate types, so one cannot
     * be passed where the other is expected.
     */
    public static class ImageTextEntity {
        private String thumb;
        private String content;
        /**
         * Image width and height are strings; parse them before use and allow for null.
         */
        private String img_w;
        private String img_h;
        /**
         * ImgTagsData resolves to the type of that name in this package, as it is neither imported
         * nor nested here.
         */
        private List<ImgTagsData> img_tags;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg_w() {
            return img_w;
        }

        public void setImg_w(String img_w) {
            this.img_w = img_w;
        }

        public String getImg_h() {
            return img_h;
        }

        public void setImg_h(String img_h) {
            this.img_h = img_h;
        }

        public List<ImgTagsData> getImg_tags() {
            return img_tags;
        }

        public void setImg_tags(List<ImgTagsData> img_tags) {
            this.img_tags = img_tags;
        }
    }

    /**
     * Publisher of this article. Because it is nested, outside code must name it
     * CommunityArticleDetailData.PubliserEntity, which keeps it apart from the operation package
     * type used by ArticleListData.
     */
    public static class PubliserEntity {
        private String user_id;
        private String nickname;
        private String url;
        /**
         * is_fans and is_self are strings like the other flags in this file, not booleans.
         */
        private String is_fans;
        private String is_self;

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

        public String getIs_fans() {
            return is_fans;
        }

        public void setIs_fans(String is_fans) {
            this.is_fans = is_fans;
        }

        public String getIs_self() {
            return is_self;
        }

        public void setIs_self(String is_self) {
            this.is_self = is_self;
        }
    }
}
