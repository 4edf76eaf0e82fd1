/*
 * Holds a comment listing as plain mutable fields: a text count, a text next_page value, a
 * three-part grade and a list of comment entries. Nothing here computes or checks values. Each
 * setter stores its argument as given and each getter returns that same reference, so lists are
 * shared rather than copied. Object fields stay null, and the grades stay 0, until set.
 */
package com.telveno.android.data.commodity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable along with both nested classes, so a whole instance can be written with
 * Java serialization. That only succeeds if the List objects and every element placed in images
 * are themselves serializable at runtime.
 */
public class GoodsDetailCommentData implements Serializable {

    /**
     * Kept as text, so a caller that needs a number must parse it. For example, Integer.parseInt
     * turns "12" into 12 but throws on null or non-numeric text.
     */
    private String count;
    private GradeBean grade;
    private String next_page;
    private List<CommentsListBean> comments_list;

    public void setCount(String count) {
        this.count = count;
    }

    public void setGrade(GradeBean grade) {
        this.grade = grade;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public void setComments_list(List<CommentsListBean> comments_list) {
        this.comments_list = comments_list;
    }

    public String getCount() {
        return count;
    }

    public GradeBean getGrade() {
        return grade;
    }

    public String getNext_page() {
        return next_page;
    }

    public List<CommentsListBean> getComments_list() {
        return comments_list;
    }

    /**
     * The three grades are primitive ints, so a grade never set reads as 0 and cannot be told
     * apart from one explicitly set to 0.
     */
    public static class GradeBean implements Serializable {

        private int express_grade;
        private int goods_grade;
        private int service_grade;

        public void setExpress_grade(int express_grade) {
            this.express_grade = express_grade;
        }

        public void setGoods_grade(int goods_grade) {
            this.goods_grade = goods_grade;
        }

        public void setService_grade(int service_grade) {
            this.service_grade = service_grade;
        }

        public int getExpress_grade() {
            return express_grade;
        }

        public int getGoods_grade() {
            return goods_grade;
        }

        public int getService_grade() {
            return service_grade;
        }
    }

    public static class CommentsListBean implements Serializable {

        private String add_time;
        private String content;
        private String good_id;
        private String id;
        private String rank_name;
        private String title;
        private String user_avatar;
        private String userid;
        private String username;
        /**
         * Uses a wildcard type: the setter accepts a list of any element type, and readers get
         * elements only as Object. Each use must therefore cast to whatever type was actually
         * stored.
         */
        private List<?> images;

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGood_id(String good_id) {
            this.good_id = good_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRank_name(String rank_name) {
            this.rank_name = rank_name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setImages(List<?> images) {
            this.images = images;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public String getGood_id() {
            return good_id;
        }

        public String getId() {
            return id;
        }

        public String getRank_name() {
            return rank_name;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public List<?> getImages() {
            return images;
        }
    }
}
