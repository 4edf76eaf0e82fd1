/*
 * Holds one gift card record: gcid, giftcard_sn and order_sn, gc_price, gc_check, status, notes,
 * add_user and add_ip, user_id, and the valid, add, activating and user times. Each field is a
 * String stored and returned unchanged, with no parsing or checks, and the class is not
 * Serializable.
 */
package com.telveno.android.data.member;

/**
 * 礼品卡Bean
 */

public class UserGiftCard {
    /**
     * The four time fields are independent Strings. Nothing here parses them or checks, for
     * example, that activating_time falls before valid_time, so any comparison between them is
     * left to callers.
     */
    private String valid_time;
    /**
     * gc_price is a String, so a sum over several cards must parse each value and handle null for
     * a card whose price was never set.
     */
    private String gc_price;
    private String add_time;
    private String status;
    private String order_sn;
    private String activating_time;
    private String gc_check;
    private String gcid;
    private String add_user;
    private String notes;
    private String add_ip;
    private String user_time;
    private String user_id;
    private String giftcard_sn;

    /**
     * Setters keep any value given, including null or empty strings, so each getter returns
     * exactly the last value set, or null if none was.
     */
    public void setActivating_time(String activating_time) {
        this.activating_time = activating_time;
    }

    public void setAdd_ip(String add_ip) {
        this.add_ip = add_ip;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAdd_user(String add_user) {
        this.add_user = add_user;
    }

    public void setGc_check(String gc_check) {
        this.gc_check = gc_check;
    }

    public void setGc_price(String gc_price) {
        this.gc_price = gc_price;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setGiftcard_sn(String giftcard_sn) {
        this.giftcard_sn = giftcard_sn;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_time(String user_time) {
        this.user_time = user_time;
    }

    public void setValid_time(String valid_time) {
        this.valid_time = valid_time;
    }

    public String getActivating_time() {
        return activating_time;
    }

    public String getAdd_ip() {
        return add_ip;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getAdd_user() {
        return add_user;
    }

    public String getGc_check() {
        return gc_check;
    }

    public String getGc_price() {
        return gc_price;
    }

    public String getGcid() {
        return gcid;
    }

    public String getGiftcard_sn() {
        return giftcard_sn;
    }

    public String getNotes() {
        return notes;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getStatus() {
        return status;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_time() {
        return user_time;
    }

    public String getValid_time() {
        return valid_time;
    }
}
