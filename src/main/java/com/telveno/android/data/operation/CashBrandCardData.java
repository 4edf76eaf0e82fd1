/*
 * Bundles two records and an int states value. list_info is a record with a name, card number,
 * front and opposite images, status and phone. banklist is a card record with type and bank
 * fields. Each record is a single object, not a collection. Both nested types are inner classes,
 * so they can only be created with an enclosing CashBrandCardData, and every setter stores its
 * argument as given without checks.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

public class CashBrandCardData implements Serializable{
    private List_info list_info;
    private Banklist banklist;
    /**
     * states is an int, so it reads 0 when never set. Nothing here limits its range or ties it to
     * the status strings in the nested records.
     */
    private int states;

    public void setList_info(List_info list_info) {
        this.list_info = list_info;
    }

    public List_info getList_info() {
        return list_info;
    }

    public void setBanklist(Banklist banklist) {
        this.banklist = banklist;
    }

    public Banklist getBanklist() {
        return banklist;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public int getStates() {
        return states;
    }

    /**
     * Inner (non-static) class, so new List_info() needs an enclosing CashBrandCardData instance.
     * All of its fields are Strings, stored and returned as given.
     */
    public class List_info implements Serializable{
        private String id;
        private String user_id;
        private String real_name;
        /**
         * card_number is held as text, which keeps any leading zeros that a numeric type would
         * drop; for example "0012" stays "0012".
         */
        private String card_number;
        private String front_image;
        private String opposite_image;
        /**
         * status is text and unchecked, so callers compare it against whatever values they expect.
         */
        private String status;
        private String mobile_phone;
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

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public String getCard_number() {
            return card_number;
        }

        public void setFront_image(String front_image) {
            this.front_image = front_image;
        }

        public String getFront_image() {
            return front_image;
        }

        public void setOpposite_image(String opposite_image) {
            this.opposite_image = opposite_image;
        }

        public String getOpposite_image() {
            return opposite_image;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

    }
    /**
     * Inner class holding one card. Its fields match CashBrandCardListData.CashBrandList, but the
     * two are separate types, so an object of one cannot be assigned to the other. A change to
     * one's fields must be mirrored by hand if they are meant to stay alike.
     */
    public class Banklist implements Serializable{
        private String id;
        private String user_id;
        /**
         * type_id, card_type and card_type_name are separate Strings, and no link between them is
         * enforced here.
         */
        private String type_id;
        private String card_type;
        private String card_number;
        private String mobile_phone;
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
