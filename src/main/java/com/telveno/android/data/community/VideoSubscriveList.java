/*
 * Holds one page of entries with a next_page marker, each entry carrying two ids, a status,
 * display title, thumbnail, tag, start time, nickname, avatar, a subscriber count, an
 * is_subscribed flag and share fields. The entry shape repeats MyLiveListData.ListEntity and adds
 * status, is_subscribed and three share fields, but the two are unrelated types, so one cannot be
 * assigned to the other. Accessors only store and return values, and neither class implements
 * Serializable.
 */
package com.telveno.android.data.community;

import java.util.List;

public class VideoSubscriveList {

    private String next_page;
    private List<ListEntity> list;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * One entry of the page.
     */
    public static class ListEntity {
        private String id;
        private String vid;
        /**
         * Kept as text, so compare it with equals; == compares references and can be false for
         * equal text.
         */
        private String status;
        private String show_title;
        private String show_thumb;
        private String show_tag_name;
        private String start_time;
        private String nickname;
        private String avatar;
        private String subscribe_count;
        /**
         * The only int in the entry, reading 0 until setIs_subscribed runs; subscribe_count is a
         * separate String and is not updated when this flag changes.
         */
        private int is_subscribed;
        /**
         * Named share_img and share_url here, unlike share_image and share_link in
         * MyFunctionDetailData and FlashPurchaseData.ShareInfo, so code copying between these
         * beans must map the names by hand.
         */
        private String share_title;
        private String share_img;
        private String share_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getShow_title() {
            return show_title;
        }

        public void setShow_title(String show_title) {
            this.show_title = show_title;
        }

        public String getShow_thumb() {
            return show_thumb;
        }

        public void setShow_thumb(String show_thumb) {
            this.show_thumb = show_thumb;
        }

        public String getShow_tag_name() {
            return show_tag_name;
        }

        public void setShow_tag_name(String show_tag_name) {
            this.show_tag_name = show_tag_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSubscribe_count() {
            return subscribe_count;
        }

        public void setSubscribe_count(String subscribe_count) {
            this.subscribe_count = subscribe_count;
        }

        public int getIs_subscribed() {
            return is_subscribed;
        }

        public void setIs_subscribed(int is_subscribed) {
            this.is_subscribed = is_subscribed;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
