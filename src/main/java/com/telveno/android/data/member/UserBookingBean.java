/*
 * Holds one booking record: who booked (customer name, phone, message, user id), what and where
 * (product, page title, pid, seller and store ids, store title, phone and thumbnail), when (add
 * time plus a booking start and end), a status and a dispatch username. Every field is a String
 * with a plain getter and setter, and nothing here checks or derives a value.
 */
package com.telveno.android.data.member;

/**
 * Does not implement Serializable, so unlike UserBean it cannot be written with Java object
 * serialization as it stands.
 */
public class UserBookingBean {
    private String add_time;
    /**
     * The start and end times are raw Strings. The class does not parse them or check that the
     * start comes before the end, so any such ordering must be checked by whoever reads them.
     */
    private String booking_end_time;
    private String booking_start_time;
    private String customer_message;
    private String customer_name;
    private String customer_phone;
    private String id;
    private String mbpage_title;
    private String pid;
    private String product_id;
    private String seller_id;
    /**
     * status is a free String with no set of allowed values defined here, so comparisons against
     * it must match the exact text that was stored.
     */
    private String status;
    private String store_id;
    private String store_tel;
    private String store_thumb;
    private String store_title;
    private String user_id;
    private String dispatch_username;

    /**
     * Fields start as null, and every getter returns null for a field that was never set, so
     * callers must guard each one.
     */
    public String getDispatch_username() {
        return dispatch_username;
    }

    public void setDispatch_username(String dispatch_username) {
        this.dispatch_username = dispatch_username;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setBooking_end_time(String booking_end_time) {
        this.booking_end_time = booking_end_time;
    }

    public void setBooking_start_time(String booking_start_time) {
        this.booking_start_time = booking_start_time;
    }

    public void setCustomer_message(String customer_message) {
        this.customer_message = customer_message;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMbpage_title(String mbpage_title) {
        this.mbpage_title = mbpage_title;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setStore_tel(String store_tel) {
        this.store_tel = store_tel;
    }

    public void setStore_thumb(String store_thumb) {
        this.store_thumb = store_thumb;
    }

    public void setStore_title(String store_title) {
        this.store_title = store_title;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getBooking_end_time() {
        return booking_end_time;
    }

    public String getBooking_start_time() {
        return booking_start_time;
    }

    public String getCustomer_message() {
        return customer_message;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public String getId() {
        return id;
    }

    public String getMbpage_title() {
        return mbpage_title;
    }

    public String getPid() {
        return pid;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getStatus() {
        return status;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_tel() {
        return store_tel;
    }

    public String getStore_thumb() {
        return store_thumb;
    }

    public String getStore_title() {
        return store_title;
    }

    public String getUser_id() {
        return user_id;
    }
}
