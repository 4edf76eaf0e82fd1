/*
 * Carries one banner slide entry as fifteen String fields, each behind a plain getter and setter
 * with no logic between them. Values go in and come out unchanged, and the class has no equals,
 * ordering or time logic of its own.
 */
package com.telveno.android.data.operation;

/**
 * 海淘Banner的数据
 *
 */
public class OverseaBrannerData {

    private String click_event;
    /**
     * end_time and start_time are plain text, so nothing here checks their format or that start
     * precedes end. Comparing two such strings as text matches time order only when both use the
     * same fixed-width layout.
     */
    private String end_time;
    private String hover_title;
    private String number_id;
    private String position;
    private String seller_id;
    /**
     * The field and both accessors share this exact spelling. A rename must change all three
     * together, or the accessor names and the field stop matching.
     */
    private String silde_original;
    private String slide_en_title;
    private String slide_id;
    private String slide_thumb;
    private String slide_title;
    private String slide_url;
    /**
     * Kept as text, so ordering banners by it as strings puts "10" before "2"; parse it first to
     * get numeric order.
     */
    private String sort;
    private String start_time;
    private String status;

    /**
     * Every setter stores its argument as given, including null or an empty string. No trimming or
     * defaulting happens, so callers must handle missing values on read.
     */
    public void setClick_event(String click_event) {
        this.click_event = click_event;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setHover_title(String hover_title) {
        this.hover_title = hover_title;
    }

    public void setNumber_id(String number_id) {
        this.number_id = number_id;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setSilde_original(String silde_original) {
        this.silde_original = silde_original;
    }

    public void setSlide_en_title(String slide_en_title) {
        this.slide_en_title = slide_en_title;
    }

    public void setSlide_id(String slide_id) {
        this.slide_id = slide_id;
    }

    public void setSlide_thumb(String slide_thumb) {
        this.slide_thumb = slide_thumb;
    }

    public void setSlide_title(String slide_title) {
        this.slide_title = slide_title;
    }

    public void setSlide_url(String slide_url) {
        this.slide_url = slide_url;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getClick_event() {
        return click_event;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getHover_title() {
        return hover_title;
    }

    public String getNumber_id() {
        return number_id;
    }

    public String getPosition() {
        return position;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getSilde_original() {
        return silde_original;
    }

    public String getSlide_en_title() {
        return slide_en_title;
    }

    public String getSlide_id() {
        return slide_id;
    }

    public String getSlide_thumb() {
        return slide_thumb;
    }

    public String getSlide_title() {
        return slide_title;
    }

    public String getSlide_url() {
        return slide_url;
    }

    public String getSort() {
        return sort;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }
}
