/*
 * Holds one page of a community feed: paging text and a list of entries. Each entry has its own
 * fields plus a nested publisher object and a nested thumbnail object, and the thumbnail carries a
 * list of image tags. Every class only stores fields behind get and set methods, with no checks.
 * Numbers such as counts, sizes and pages are kept as String, so any arithmetic or comparison
 * needs parsing by the caller. None of these classes implements Serializable, so they cannot be
 * written with Java object serialization as they stand.
 */
package com.telveno.android.data.community;

import java.util.List;

public class CommunityHomeData {

    /**
     * next_url and next_page are separate text fields, and nothing here ties one to the other, so
     * a caller choosing the next request decides which one to read.
     */
    private String next_url;
    private String next_page;
    private String count;

    /**
     * Returned as stored, with no copy. It is null until setList is called, so iterating getList()
     * needs a null check.
     */
    private List<ListBean> list;

    public void setNext_url(String next_url) {
        this.next_url = next_url;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getNext_url() {
        return next_url;
    }

    public String getNext_page() {
        return next_page;
    }

    public String getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Being a static nested type, an entry can be built without an outer CommunityHomeData
     * instance. Fields declared further down, next to their accessors, belong to the same object
     * as those declared here.
     */
    public static class ListBean {
        private String id;
        private String user_id;
        private String title;
        private String add_time;
        private String update_time;
        private String type;
        private String views;

        private String status;
        private String type_name;
        /**
         * This count is text, e.g. "3", so adding 1 needs Integer.parseInt first, which throws
         * NumberFormatException on null or non-digit text.
         */
        private String tag_count;

        private String comments_count;
        private PubliserBean publiser;
        private String liked_count;
        private ThumbInfoBean thumb_info;

        public String getTag_count() {
            return tag_count;
        }

        public void setTag_count(String tag_count) {
            this.tag_count = tag_count;
        }

        /**
         * A flag kept as String rather than boolean, so callers compare text values. When unset it
         * reads null, not false, so comparisons should put the constant first.
         */
        private String is_liked;

        public String getIs_liked() {
            return is_liked;
        }

        public void setIs_liked(String is_liked) {
            this.is_liked = is_liked;
        }

        private String is_publish;

        public String getIs_publish() {
            return is_publish;
        }

        public void setIs_publish(String is_publish) {
            this.is_publish = is_publish;
        }

        private String img_count;

        public String getImg_count() {
            return img_count;
        }

        public void setImg_count(String img_count) {
            this.img_count = img_count;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }


        public void setComments_count(String comments_count) {
            this.comments_count = comments_count;
        }

        public void setPubliser(PubliserBean publiser) {
            this.publiser = publiser;
        }

        public void setLiked_count(String liked_count) {
            this.liked_count = liked_count;
        }

        public void setThumb_info(ThumbInfoBean thumb_info) {
            this.thumb_info = thumb_info;
        }

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getTitle() {
            return title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getType() {
            return type;
        }

        public String getViews() {
            return views;
        }

        public String getStatus() {
            return status;
        }

        public String getType_name() {
            return type_name;
        }


        public String getComments_count() {
            return comments_count;
        }

        public PubliserBean getPubliser() {
            return publiser;
        }

        public String getLiked_count() {
            return liked_count;
        }

        public ThumbInfoBean getThumb_info() {
            return thumb_info;
        }

        public static class PubliserBean {
            /**
             * This is the only int among this file's classes. The explicit = 0 matches Java's
             * default, so an object never given a value and one set to 0 read the same.
             */
            private int is_fans = 0;

            public int getIs_fans() {
                return is_fans;
            }

            public void setIs_fans(int is_fans) {
                this.is_fans = is_fans;
            }

            private String user_id;
            private String url;
            private String nickname;

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUrl() {
                return url;
            }

            public String getNickname() {
                return nickname;
            }
        }

        public static class ThumbInfoBean {

            private String id;
            private String article_id;
            private String thumb;
            private String content;
            /**
             * As text, sort values compare as strings unless parsed: "10" orders before "9" under
             * String.compareTo.
             */
            private String sort;
            /**
             * Width and height are text, so an aspect ratio needs both parsed: "640" and "480"
             * give 640f / 480f, about 1.33. A null or empty value makes Float.parseFloat throw.
             */
            private String img_w;
            private String img_h;

            /**
             * The list reference is stored and returned as is, with no copy, and stays null until
             * setImg_tags is called.
             */
            private List<ImgTagsData> img_tags;

            public void setId(String id) {
                this.id = id;
            }

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setImg_w(String img_w) {
                this.img_w = img_w;
            }

            public void setImg_h(String img_h) {
                this.img_h = img_h;
            }

            public void setImg_tags(List<ImgTagsData> img_tags) {
                this.img_tags = img_tags;
            }

            public String getId() {
                return id;
            }

            public String getArticle_id() {
                return article_id;
            }

            public String getThumb() {
                return thumb;
            }

            public String getContent() {
                return content;
            }

            public String getSort() {
                return sort;
            }

            public String getImg_w() {
                return img_w;
            }

            public String getImg_h() {
                return img_h;
            }


            public List<ImgTagsData> getImg_tags() {
                return img_tags;
            }


        }


    }
}
