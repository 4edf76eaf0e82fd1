/*
 * Holds a count, two next-page strings and a list of ListBean rows, each row a flat set of
 * activity fields stored as Strings. The class only stores and returns values. count, next_page
 * and next_url are not derived from the list, so they can disagree with its size. Unlike the
 * booking detail classes in this package, neither type here implements Serializable, so neither
 * can go into a Java-serialized object graph as it stands.
 */
package com.telveno.android.data.community;

import java.util.List;

public class MyFunctionData {

    /**
     * count is text and is kept apart from getList().size(). For example, a count of "25" next to
     * a list of 10 rows is stored as is.
     */
    private String count;
    /**
     * next_page and next_url are set independently, and nothing here keeps them consistent with
     * each other. Both are null until set.
     */
    private String next_page;
    private String next_url;
    /**
     * Null until setList is called. It is handed out by reference, so removing rows from the list
     * that getList returns changes this object.
     */
    private List<ListBean> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public String getNext_url() {
        return next_url;
    }

    public void setNext_url(String next_url) {
        this.next_url = next_url;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Shares many field names with the InfoBean in the booking detail class but is a separate
     * type, with no common supertype other than Object. Moving data between the two means copying
     * field by field.
     */
    public static class ListBean {

        private String id;
        private String user_id;
        private String title;
        private String thumb;
        private String activity_time;
        private String activity_address;
        private String activity_city;
        private String activity_detail;
        private String activity_prompt;
        private String is_offline;
        private String offline_name;
        private String shipping_fee;
        private String activity_province;
        private String activity_district;
        private String add_time;
        private String start_time;
        private String end_time;
        private String type;
        /**
         * number, enroll_total and already_join are separate strings. No relation between them,
         * such as already_join not exceeding number, is enforced here.
         */
        private String number;
        private String enroll_total;
        private String already_join;
        private String status;
        private String is_checked;
        /**
         * show_status sits next to status and is_checked, but the three are independent and none
         * is computed from the others.
         */
        private String show_status;
        private String activity_id;
        private String activity_name;
        private String activity_price;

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

        public String getActivity_time() {
            return activity_time;
        }

        public void setActivity_time(String activity_time) {
            this.activity_time = activity_time;
        }

        public String getActivity_address() {
            return activity_address;
        }

        public void setActivity_address(String activity_address) {
            this.activity_address = activity_address;
        }

        public String getActivity_city() {
            return activity_city;
        }

        public void setActivity_city(String activity_city) {
            this.activity_city = activity_city;
        }

        public String getActivity_detail() {
            return activity_detail;
        }

        public void setActivity_detail(String activity_detail) {
            this.activity_detail = activity_detail;
        }

        public String getActivity_prompt() {
            return activity_prompt;
        }

        public void setActivity_prompt(String activity_prompt) {
            this.activity_prompt = activity_prompt;
        }

        public String getIs_offline() {
            return is_offline;
        }

        public void setIs_offline(String is_offline) {
            this.is_offline = is_offline;
        }

        public String getOffline_name() {
            return offline_name;
        }

        public void setOffline_name(String offline_name) {
            this.offline_name = offline_name;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public void setShipping_fee(String shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public String getActivity_province() {
            return activity_province;
        }

        public void setActivity_province(String activity_province) {
            this.activity_province = activity_province;
        }

        public String getActivity_district() {
            return activity_district;
        }

        public void setActivity_district(String activity_district) {
            this.activity_district = activity_district;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getEnroll_total() {
            return enroll_total;
        }

        public void setEnroll_total(String enroll_total) {
            this.enroll_total = enroll_total;
        }

        public String getAlready_join() {
            return already_join;
        }

        public void setAlready_join(String already_join) {
            this.already_join = already_join;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIs_checked() {
            return is_checked;
        }

        public void setIs_checked(String is_checked) {
            this.is_checked = is_checked;
        }

        public String getShow_status() {
            return show_status;
        }

        public void setShow_status(String show_status) {
            this.show_status = show_status;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public String getActivity_price() {
            return activity_price;
        }

        public void setActivity_price(String activity_price) {
            this.activity_price = activity_price;
        }
    }
}
