/*
 * Holds one page of comment entries and a next_page value. Each entry has id, p_id, username,
 * pusername, avatar, content, add_time, is_liked and liked_total as strings, plus a list of
 * ImagesUrlBean objects that each wrap one image_url. Entries sit in a flat list and hold no child
 * list of their own.
 */
package com.telveno.android.data.community;

import java.util.List;

public class MyFunctionCommentsListData {

    private String next_page;
    private List<ListBean> list;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        /**
         * p_id and pusername are plain strings; this class does not look up or link another entry
         * by them.
         */
        private String p_id;
        private String username;
        private String pusername;
        private String avatar;
        private String content;
        private String add_time;
        /**
         * is_liked and liked_total are separate strings, so a setter on one leaves the other as it
         * was.
         */
        private String is_liked;
        /**
         * A text count, so adding a like means parsing "4" to 4, adding 1, and storing "5".
         */
        private String liked_total;
        /**
         * Each image is wrapped in its own object, so reading a url takes
         * getImages_url().get(i).getImage_url(); the list may be null or empty.
         */
        private List<ImagesUrlBean> images_url;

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

        public String getPusername() {
            return pusername;
        }

        public void setPusername(String pusername) {
            this.pusername = pusername;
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

        public String getIs_liked() {
            return is_liked;
        }

        public void setIs_liked(String is_liked) {
            this.is_liked = is_liked;
        }

        public String getLiked_total() {
            return liked_total;
        }

        public void setLiked_total(String liked_total) {
            this.liked_total = liked_total;
        }

        public List<ImagesUrlBean> getImages_url() {
            return images_url;
        }

        public void setImages_url(List<ImagesUrlBean> images_url) {
            this.images_url = images_url;
        }

        /**
         * A single-field wrapper; a null image_url is kept as is.
         */
        public static class ImagesUrlBean {
            private String image_url;

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }
        }
    }
}
