/*
 * Holds one page of activity posts: next_page for paging and list with one ListBean per activity.
 * Each activity carries its title, cover, address and prompt text, its counters, its like and
 * enrol state, its share values and its publisher, typed by PubliserEntity from the operation
 * package. Counters and the like flag are strings, while is_show_enroll is the only int.
 */
package com.telveno.android.data.community;

import com.telveno.android.data.operation.PubliserEntity;
import java.util.List;

public class ActivityListData {

    /**
     * A paging cursor kept as a String; this class does not interpret it.
     */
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

    /**
     * One activity. It is static, so it needs no enclosing ActivityListData.
     */
    public static class ListBean {
        private String id;
        private String user_id;
        private String title;
        private String thumb;
        private String activity_address;
        private String activity_prompt;
        /**
         * comments_count, enroll_number and liked_total are strings, so parse them before
         * arithmetic. For example, Integer.parseInt("12") + 1 gives 13 after a new like.
         */
        private String comments_count;
        private String enroll_number;
        private String offline_name;
        /**
         * A like flag kept as a String; compare it with equals.
         */
        private String is_liked;
        private String liked_total;
        /**
         * An int flag that reads 0 until setIs_show_enroll is called. Test it as a number, unlike
         * the string is_liked.
         */
        private int is_show_enroll;
        /**
         * share_title, share_image and share_link carry the share values. The link field here is
         * share_link, not share_url as in CommentsDpData.ListBean.
         */
        private String share_title;
        private String share_image;
        private String share_link;
        /**
         * Typed by PubliserEntity from the operation package rather than by a nested class, as
         * CommentsDpData uses; null until setPubliser is called.
         */
        private PubliserEntity publiser;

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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getActivity_address() {
            return activity_address;
        }

        public void setActivity_address(String activity_address) {
            this.activity_address = activity_address;
        }

        public String getActivity_prompt() {
            return activity_prompt;
        }

        public void setActivity_prompt(String activity_prompt) {
            this.activity_prompt = activity_prompt;
        }

        public String getComments_count() {
            return comments_count;
        }

        public void setComments_count(String comments_count) {
            this.comments_count = comments_count;
        }

        public String getEnroll_number() {
            return enroll_number;
        }

        public void setEnroll_number(String enroll_number) {
            this.enroll_number = enroll_number;
        }

        public String getOffline_name() {
            return offline_name;
        }

        public void setOffline_name(String offline_name) {
            this.offline_name = offline_name;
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

        public int getIs_show_enroll() {
            return is_show_enroll;
        }

        public void setIs_show_enroll(int is_show_enroll) {
            this.is_show_enroll = is_show_enroll;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_image() {
            return share_image;
        }

        public void setShare_image(String share_image) {
            this.share_image = share_image;
        }

        public String getShare_link() {
            return share_link;
        }

        public void setShare_link(String share_link) {
            this.share_link = share_link;
        }

        public PubliserEntity getPubliser() {
            return publiser;
        }

        public void setPubliser(PubliserEntity publiser) {
            this.publiser = publiser;
        }
    }
}
