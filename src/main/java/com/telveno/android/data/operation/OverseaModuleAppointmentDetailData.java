/*
 * Holds one appointment record as a flat Serializable bean whose methods only store or return one
 * field each, with no parsing or checks. The numeric status and the text status_name are kept
 * apart, so setting one never updates the other. Time values are split between text, as in
 * add_time and reply_time, and an int, as in edit_time.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * Reference fields start null and int fields start 0, so an unset id, status or project_id reads
 * back as 0.
 */
public class OverseaModuleAppointmentDetailData implements Serializable {
    private String add_time;
    private int edit_time;
    private String edit_user;
    private String detail;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Declared below its accessors; field order in the class body has no effect on them.
     */
    private String flag;
    private String name;
    private int id;
    private int status;
    private String appoint_sn;
    private String mobile_phone;
    private String username;
    private int project_id;
    private String reply_time;
    private String remarks;
    private String project_title;
    private String project_img;

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    /**
     * Prices are text, so arithmetic or comparison needs parsing first; a blank or non-numeric
     * value gets no special handling here.
     */
    private String service_price;

    private String discount_price;

    private String status_name;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setAppoint_sn(String appoint_sn) {
        this.appoint_sn = appoint_sn;
    }

    public String getAppoint_sn() {
        return appoint_sn;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public int getProject_id() {
        return project_id;
    }

    /**
     * Stores any int with no range check, and status_name is left unchanged.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }

    public String getReply_time() {
        return reply_time;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * edit_time is an int while add_time and reply_time are text, so the three can't be compared
     * without converting first.
     */
    public void setEdit_time(int edit_time) {
        this.edit_time = edit_time;
    }

    public int getEdit_time() {
        return edit_time;
    }

    public void setEdit_user(String edit_user) {
        this.edit_user = edit_user;
    }

    public String getEdit_user() {
        return edit_user;
    }

    public void setProject_title(String project_title) {
        this.project_title = project_title;
    }

    public String getProject_title() {
        return project_title;
    }

    public void setProject_img(String project_img) {
        this.project_img = project_img;
    }

    public String getProject_img() {
        return project_img;
    }

    public void setService_price(String service_price) {
        this.service_price = service_price;
    }

    public String getService_price() {
        return service_price;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getStatus_name() {
        return status_name;
    }

}
