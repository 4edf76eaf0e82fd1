/*
 * Holds one page of saved bank cards along with a count, a next-page number and a next-page URL.
 * Values are kept as given, and the item list is returned as the same reference that was set.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class CashBrandCardListData implements Serializable {
    /**
     * count is a String while next_page is an int, and neither is checked against list.size().
     */
    private String count;
    /**
     * An int, so an unset value reads 0 rather than null. A caller that treats 0 as a page number
     * cannot tell it apart from a missing value.
     */
    private int next_page;
    /**
     * Stored as text and not parsed or checked for form here.
     */
    private String next_url;
    private List<CashBrandList> list;
    public void setList(List<CashBrandList> list) {
        this.list = list;
    }

    public List<CashBrandList> getList() {
        return list;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    public void setNext_page(int next_page) {
        this.next_page = next_page;
    }

    public int getNext_page() {
        return next_page;
    }

    public void setNext_url(String next_url) {
        this.next_url = next_url;
    }

    public String getNext_url() {
        return next_url;
    }

    /**
     * Inner (non-static) class, so each item needs an enclosing CashBrandCardListData to be
     * created with new. It has the same nine String fields as CashBrandCardData.Banklist but is a
     * distinct type.
     */
    public class CashBrandList implements Serializable {
        private String id;
        private String user_id;
        private String type_id;
        private String card_type;
        private String card_number;
        private String mobile_phone;
        /**
         * add_time is a String and its format is not checked, so any date handling must parse it.
         */
        private String add_time;
        private String bank_name;
        private String card_type_name;
        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_id() {
            return type_id;
        }

        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }

        public String getCard_type() {
            return card_type;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public String getCard_number() {
            return card_number;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setCard_type_name(String card_type_name) {
            this.card_type_name = card_type_name;
        }

        public String getCard_type_name() {
            return card_type_name;
        }

    }
}
