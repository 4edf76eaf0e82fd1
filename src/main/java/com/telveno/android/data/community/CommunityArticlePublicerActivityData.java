/*
 * Holds one page of activity listings: a count and paging fields at the top, a list of activity
 * entries, and in each entry one nested publisher record. Values go in through setters and come
 * back through getters unchanged, with no validation, copying or derived data. Unlike
 * StoreListData, none of these classes implements Serializable. next_page here is a String rather
 * than an int, so paging code written for one type needs a conversion to work on the other.
 */
package com.telveno.android.data.community;

import java.util.List;

public class CommunityArticlePublicerActivityData {

    /**
     * count is text, so totals must be parsed before any arithmetic; it is null until set.
     */
    private String count;
    /**
     * next_page and next_url are set separately and nothing keeps them consistent; either can be
     * null while the other holds a value.
     */
    private String next_page;
    private String next_url;
    /**
     * Null until setList runs; getList returns this same list, so changes made through it alter
     * the page.
     */
    private List<ListBean> list;

    public void setCount(String count) {
        this.count = count;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public void setNext_url(String next_url) {
        this.next_url = next_url;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getCount() {
        return count;
    }

    public String getNext_page() {
        return next_page;
    }

    public String getNext_url() {
        return next_url;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One activity entry. Being static it can be built without an enclosing page; it does not
     * implement Serializable, so Java serialization of an object graph containing it fails with
     * NotSerializableException.
     */
    public static class ListBean {

        private String activity_address;
        private String activity_city;
        private String activity_detail;
        private String activity_district;
        private String activity_name;
        /**
         * activity_price and shipping_fee are amounts kept as text, and the class accepts empty or
         * non-numeric values, so any sum must parse first; e.g. "20" and "5" concatenate to "205"
         * as strings but add to 25 once parsed.
         */
        private String activity_price;
        private String activity_prompt;
        private String activity_province;
        /**
         * activity_time, start_time and end_time are separate strings; nothing relates them or
         * checks their format.
         */
        private String activity_time;
        private String add_time;
        private String end_time;
        private String enroll_total;
        private String id;
        /**
         * is_liked and is_offline are Strings and read null when unset, whereas is_show_enroll
         * below is an int reading 0, so their checks take different forms.
         */
        private String is_liked;
        private String is_offline;
        private int is_show_enroll;
        /**
         * liked_total and enroll_total are text counts; changing one locally means parse, adjust
         * and format back, e.g. "12" becomes 12, then 13, then "13".
         */
        private String liked_total;
        private String number;
        /**
         * Null when the entry has no publisher record; check it before reading nickname or
         * user_id.
         */
        private PubliserBean publiser;
        private String share_content;
        private String share_images;
        private String share_link;
        private String share_title;
        private String shipping_fee;
        private String start_time;
        private String status;
        private String thumb;
        private String title;
        private String user_id;

        /**
         * Accessors for the share fields come first but behave like the rest: plain assignment and
         * plain return.
         */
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

        public String getShare_link() {
            return share_link;
        }

        public void setShare_link(String share_link) {
            this.share_link = share_link;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public void setShipping_fee(String shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setActivity_address(String activity_address) {
            this.activity_address = activity_address;
        }

        public void setActivity_city(String activity_city) {
            this.activity_city = activity_city;
        }

        public void setActivity_detail(String activity_detail) {
            this.activity_detail = activity_detail;
        }

        public void setActivity_district(String activity_district) {
            this.activity_district = activity_district;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public void setActivity_price(String activity_price) {
            this.activity_price = activity_price;
        }

        public void setActivity_prompt(String activity_prompt) {
            this.activity_prompt = activity_prompt;
        }

        public void setActivity_province(String activity_province) {
            this.activity_province = activity_province;
        }

        public void setActivity_time(String activity_time) {
            this.activity_time = activity_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setEnroll_total(String enroll_total) {
            this.enroll_total = enroll_total;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_liked(String is_liked) {
            this.is_liked = is_liked;
        }

        public void setIs_offline(String is_offline) {
            this.is_offline = is_offline;
        }

        /**
         * Takes an int, so text must be converted by the caller; until called the value stays 0.
         */
        public void setIs_show_enroll(int is_show_enroll) {
            this.is_show_enroll = is_show_enroll;
        }

        public void setLiked_total(String liked_total) {
            this.liked_total = liked_total;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * Stores the given record itself, so later edits to it show through getPubliser.
         */
        public void setPubliser(PubliserBean publiser) {
            this.publiser = publiser;
        }

        public String getActivity_address() {
            return activity_address;
        }

        public String getActivity_city() {
            return activity_city;
        }

        public String getActivity_detail() {
            return activity_detail;
        }

        public String getActivity_district() {
            return activity_district;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public String getActivity_price() {
            return activity_price;
        }

        public String getActivity_prompt() {
            return activity_prompt;
        }

        public String getActivity_province() {
            return activity_province;
        }

        public String getActivity_time() {
            return activity_time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getEnroll_total() {
            return enroll_total;
        }

        public String getId() {
            return id;
        }

        public String getIs_liked() {
            return is_liked;
        }

        public String getIs_offline() {
            return is_offline;
        }

        public int getIs_show_enroll() {
            return is_show_enroll;
        }

        public String getLiked_total() {
            return liked_total;
        }

        public String getNumber() {
            return number;
        }

        public PubliserBean getPubliser() {
            return publiser;
        }

        /**
         * Publisher record for an activity entry. Its user_id is a String, while the PubliserBean
         * nested in CommunityArticlePublicerData keeps user_id as an int, so the two same-named
         * types are not interchangeable.
         */
        public static class PubliserBean {

            /**
             * is_fans and is_self are ints that read 0 when unset, and that 0 cannot be told apart
             * from an explicit 0.
             */
            private int is_fans;
            private int is_self;
            private String nickname;
            private String url;
            /**
             * The top-level profile in CommunityArticlePublicerData also stores user_id as a
             * String, so matching against it needs no conversion.
             */
            private String user_id;

            public void setIs_fans(int is_fans) {
                this.is_fans = is_fans;
            }

            public void setIs_self(int is_self) {
                this.is_self = is_self;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public int getIs_fans() {
                return is_fans;
            }

            public int getIs_self() {
                return is_self;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUrl() {
                return url;
            }

            public String getUser_id() {
                return user_id;
            }
        }
    }
}
