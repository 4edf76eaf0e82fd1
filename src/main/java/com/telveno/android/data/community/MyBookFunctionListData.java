/*
 * Holds one page of order entries and a next_page value. Each entry has order_id, title, thumb,
 * activity_address, start_time, join_number, order_amount_total and order_status as strings.
 * Setters store values as given, so any field may be null until set.
 */
package com.telveno.android.data.community;

import java.util.List;

public class MyBookFunctionListData {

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
     * Shares order_id, title, join_number and order_amount_total with FunctionOrdersData.ListBean
     * but is a distinct class, so neither can be assigned to the other.
     */
    public static class ListBean {
        private String order_id;
        private String title;
        private String thumb;
        private String activity_address;
        /**
         * start_time has no enforced format, so parse it before comparing times.
         */
        private String start_time;
        /**
         * join_number is text, so parse it before arithmetic.
         */
        private String join_number;
        /**
         * The amount is text, and "20" + "5" concatenates to "205", so parse before adding.
         */
        private String order_amount_total;
        /**
         * order_status is free text, and nothing here restricts its values.
         */
        private String order_status;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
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

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getJoin_number() {
            return join_number;
        }

        public void setJoin_number(String join_number) {
            this.join_number = join_number;
        }

        public String getOrder_amount_total() {
            return order_amount_total;
        }

        public void setOrder_amount_total(String order_amount_total) {
            this.order_amount_total = order_amount_total;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }
    }
}
