/*
 * Holds one page of order entries and a next_page value. Each entry carries order_id, title,
 * add_time, two counts, a total amount and show_status as strings, plus a nested PubliserBean with
 * nickname and url. No field is computed from another, so the total is never checked against the
 * counts.
 */
package com.telveno.android.data.community;

import java.util.List;

public class FunctionOrdersData {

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
     * All eight fields are independent; setting one never updates another.
     */
    public static class ListBean {
        private String order_id;
        private String title;
        private String add_time;
        /**
         * join_number and number are two separate strings, and nothing here links them.
         */
        private String join_number;
        private String number;
        /**
         * A text amount; parse it before summing, because joining "10" and "5" as strings gives
         * "105", not 15.
         */
        private String order_amount_total;
        /**
         * The status is text, so callers compare string values; no fixed set is enforced.
         */
        private String show_status;
        /**
         * Null until set, so check it before reading nickname or url.
         */
        private PubliserBean publiser;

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

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getJoin_number() {
            return join_number;
        }

        public void setJoin_number(String join_number) {
            this.join_number = join_number;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getOrder_amount_total() {
            return order_amount_total;
        }

        public void setOrder_amount_total(String order_amount_total) {
            this.order_amount_total = order_amount_total;
        }

        public String getShow_status() {
            return show_status;
        }

        public void setShow_status(String show_status) {
            this.show_status = show_status;
        }

        public PubliserBean getPubliser() {
            return publiser;
        }

        public void setPubliser(PubliserBean publiser) {
            this.publiser = publiser;
        }

        /**
         * Static and nested inside ListBean, so it can be created without an order entry.
         */
        public static class PubliserBean {
            private String nickname;
            private String url;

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
        }
    }
}
