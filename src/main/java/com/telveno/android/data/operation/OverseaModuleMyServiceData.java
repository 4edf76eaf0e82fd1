/*
 * Carries nine string values as a plain serializable bean, each read and written through its own
 * getter and setter with no checks or conversion. A new instance holds null in every field until
 * its setter runs, so readers must handle null for any value not yet set.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding, removing
 * or retyping a field makes older serialized copies unreadable.
 */
public class OverseaModuleMyServiceData implements Serializable {
    private String avatar;
    private String user_id;
    private String nickname;
    private String username;
    /**
     * Kept as a String rather than a number, so any arithmetic or comparison needs parsing first,
     * and null or non-numeric text must be handled there.
     */
    private String ovs_order_total;
    private String service_phone;
    private String service_wx;
    private String service_wx_info;
    private String service_time;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOvs_order_total() {
        return ovs_order_total;
    }

    public void setOvs_order_total(String ovs_order_total) {
        this.ovs_order_total = ovs_order_total;
    }

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public String getService_wx() {
        return service_wx;
    }

    public void setService_wx(String service_wx) {
        this.service_wx = service_wx;
    }

    public String getService_wx_info() {
        return service_wx_info;
    }

    public void setService_wx_info(String service_wx_info) {
        this.service_wx_info = service_wx_info;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }
}
