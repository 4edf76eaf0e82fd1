/*
 * Holds the share settings shown for one goods detail page as a plain serializable bean. Each
 * value sits in its own private field, and its getter and setter return or store it unchanged,
 * with no checks, trimming or defaults beyond Java's own.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes copies serialized earlier unreadable.
 */
public class GoodDetailShareData implements Serializable {

    private String share_icon_price;
    private String share_url;
    private String share_title;
    private String share_image;
    private String share_content;
    /**
     * As a primitive int this reads 0 until set, so a missing value and an explicit zero look
     * alike to callers, while the String fields read null until set.
     */
    private int share_cps_point;
    private String share_block_title;//分享块title
    private String share_rule_link;//我要分享链接


    public void setShare_icon_price(String share_icon_price) {
        this.share_icon_price = share_icon_price;
    }

    public String getShare_icon_price() {
        return share_icon_price;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_cps_point(int share_cps_point) {
        this.share_cps_point = share_cps_point;
    }

    public int getShare_cps_point() {
        return share_cps_point;
    }

    public void setShare_block_title(String share_block_title) {
        this.share_block_title = share_block_title;
    }

    public String getShare_block_title() {
        return share_block_title;
    }

    public void setShare_rule_link(String share_rule_link) {
        this.share_rule_link = share_rule_link;
    }

    public String getShare_rule_link() {
        return share_rule_link;
    }
}
