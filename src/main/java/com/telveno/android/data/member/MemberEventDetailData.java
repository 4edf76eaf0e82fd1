/*
 * Holds the detail of one event as a flat set of String fields plus a list of ImagesListBean
 * entries, with separate share_ fields for sharing it. Only the images live in a nested type;
 * everything else, including enroll_number and number, is plain text that callers parse if they
 * need numbers. Both the outer class and ImagesListBean implement Serializable, so the whole
 * object can go through Java serialization.
 */
package com.telveno.android.data.member;

import java.io.Serializable;
import java.util.List;

/**
 * 会员活动详情
 */
public class MemberEventDetailData implements Serializable {
    private String id;
    private String title;
    private String thumb;
    private String activity_name;
    private String activity_address;
    private String activity_time;
    private String activity_detail;
    private String activity_prompt;
    /**
     * Stored as a String, as is number below; any comparison between the two needs both parsed
     * first, and either may be null.
     */
    private String enroll_number;
    private String number;
    /** "0" 不显示报名 */
    private String is_show_enroll;
    private String share_title;
    private String share_content;
    private String share_link;
    /**
     * getImages_list returns this list by reference and may return null; each element wraps a
     * single image_url.
     */
    private List<ImagesListBean> images_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getActivity_address() {
        return activity_address;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    public String getActivity_time() {
        return activity_time;
    }

    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }

    public String getActivity_detail() {
        return activity_detail;
    }

    public void setActivity_detail(String activity_detail) {
        this.activity_detail = activity_detail;
    }

    public String getActivity_prompt() {
        return activity_prompt;
    }

    public void setActivity_prompt(String activity_prompt) {
        this.activity_prompt = activity_prompt;
    }

    public String getEnroll_number() {
        return enroll_number;
    }

    public void setEnroll_number(String enroll_number) {
        this.enroll_number = enroll_number;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Compare from the literal side, as in "0".equals(getIs_show_enroll()), since the value is
     * text and may be null; calling equals on a null result would throw.
     */
    public String getIs_show_enroll() {
        return is_show_enroll;
    }

    public void setIs_show_enroll(String is_show_enroll) {
        this.is_show_enroll = is_show_enroll;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public List<ImagesListBean> getImages_list() {
        return images_list;
    }

    public void setImages_list(List<ImagesListBean> images_list) {
        this.images_list = images_list;
    }

    /**
     * One field per image; it implements Serializable so the enclosing list serializes with the
     * outer object.
     */
    public static class ImagesListBean implements Serializable {
        private String image_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
