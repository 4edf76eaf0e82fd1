/*
 * Carries everything for one article view: the article itself in Article_info, related projects,
 * other articles and sharing strings. The four parts are independent fields, each null until its
 * setter runs, so each must be checked before use. Every nested type is Serializable, as Java
 * serialization of the outer object requires of each object it reaches, and the two lists must be
 * serializable implementations. No class declares serialVersionUID, so field changes make earlier
 * serialized data unreadable.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleInformationDetailData implements Serializable {
    private Article_info article_info;

    public Article_info getArticle_info() {
        return article_info;
    }

    public void setArticle_info(Article_info article_info) {
        this.article_info = article_info;
    }

    /**
     * This Project_info is a different type from the nested Project_info in
     * OverseaModuleCountryDetailData: this one is a flat project entry, while that one is a
     * category holding a project list.
     */
    private List<Project_info> project_info;

    public List<Project_info> getProject_info() {
        return project_info;
    }

    public void setProject_info(List<Project_info> project_info) {
        this.project_info = project_info;
    }

    private List<Other_article_info> other_article_info;

    /**
     * Returns the stored list itself, so edits made by a caller show up in this object.
     */
    public List<Other_article_info> getOther_article_info() {
        return other_article_info;
    }

    public void setOther_article_info(List<Other_article_info> other_article_info) {
        this.other_article_info = other_article_info;
    }

    private Share_info share_info;

    public Share_info getShare_info() {
        return share_info;
    }

    public void setShare_info(Share_info share_info) {
        this.share_info = share_info;
    }

    /**
     * Holds is_liked and liked as separate ints that start at 0. The setters store whatever they
     * are given, and nothing here links the two, so keeping them in step is up to the caller.
     */
    public static class Article_info implements Serializable {
        private int is_liked;
        private int liked;

        public int getIs_liked() {
            return is_liked;
        }

        public void setIs_liked(int is_liked) {
            this.is_liked = is_liked;
        }

        public int getLiked() {
            return liked;
        }

        public void setLiked(int liked) {
            this.liked = liked;
        }

        private String title;
        /**
         * content is a single String stored as given; no length limit or transformation applies
         * here.
         */
        private String content;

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
    }

    public static class Project_info implements Serializable {
        private int id;
        private String project_title;
        private String project_img;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProject_title() {
            return project_title;
        }

        public void setProject_title(String project_title) {
            this.project_title = project_title;
        }

        public String getProject_img() {
            return project_img;
        }

        public void setProject_img(String project_img) {
            this.project_img = project_img;
        }
    }

    /**
     * Matches the three String fields of the other article-entry types in this package but is a
     * distinct type.
     */
    public static class Other_article_info implements Serializable {
        private String article_id;
        private String title;
        private String thumb;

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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }

    /**
     * All four values are single Strings, share_images included, each stored unchanged and null
     * until set.
     */
    public static class Share_info implements Serializable {
        private String share_title;
        private String share_content;
        private String share_images;
        private String share_url;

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

        public String getShare_images() {
            return share_images;
        }

        public void setShare_images(String share_images) {
            this.share_images = share_images;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
