/*
 * Holds the details of a community event as fifteen string fields, from title and pricing to
 * offline address, headcount, content, images and start and end times. Every accessor stores or
 * returns its field unchanged, with no parsing, defaults or checks, so fields never set read as
 * null.
 */
package com.telveno.android.data.community;

import java.io.Serializable;

/**
 * It implements Serializable without declaring serialVersionUID, so the runtime derives one from
 * the class shape; adding, removing or retyping a field changes it, and instances serialized
 * before then fail to read back.
 */
public class EventBean implements Serializable {
    private String title;//活动标题
    /**
     * Price, fee and headcount are strings, so they must be parsed before arithmetic; adding them
     * directly concatenates, for example "10" plus "5" gives "105" rather than 15.
     */
    private String activity_price;//活动价格
    private String shipping_fee;//活动物流费用
    /**
     * The flag is a string, so it is tested by string equality such as "1".equals(value), which
     * also returns false instead of throwing when the field is null.
     */
    private String is_offline;//1:支持线下参与活动,0:不支持线下参与活动
    private String activity_province;//线下参与活动时的地址省份
    private String activity_city;//线下参与活动时的地址城市
    private String activity_district;//线下参与活动时的地址区域
    private String activity_address;//线下参与活动时的详细地址
    private String number;//活动人数
    private String activity_detail;//活动内容
    private String thumb;//活动图片
    private String images_url;//活动图片
    /**
     * Start and end times are stored as raw strings with no ordering check, so nothing here stops
     * an end time earlier than the start.
     */
    private String start_time;//活动开始时间
    private String end_time;//活动结束时间
    private String activiy_address_detail;//活动地址

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public String getIs_offline() {
        return is_offline;
    }

    public void setIs_offline(String is_offline) {
        this.is_offline = is_offline;
    }

    public String getActivity_province() {
        return activity_province;
    }

    public void setActivity_province(String activity_province) {
        this.activity_province = activity_province;
    }

    public String getActivity_city() {
        return activity_city;
    }

    public void setActivity_city(String activity_city) {
        this.activity_city = activity_city;
    }

    public String getActivity_district() {
        return activity_district;
    }

    public void setActivity_district(String activity_district) {
        this.activity_district = activity_district;
    }

    public String getActivity_address() {
        return activity_address;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getActivity_detail() {
        return activity_detail;
    }

    public void setActivity_detail(String activity_detail) {
        this.activity_detail = activity_detail;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getImages_url() {
        return images_url;
    }

    public void setImages_url(String images_url) {
        this.images_url = images_url;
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

    public String getActiviy_address_detail() {
        return activiy_address_detail;
    }

    public void setActiviy_address_detail(String activiy_address_detail) {
        this.activiy_address_detail = activiy_address_detail;
    }
}
