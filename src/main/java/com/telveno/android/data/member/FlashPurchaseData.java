/*
 * Holds one page of flash-sale items with a title, a next_page marker and one ShareInfo block;
 * each item has a thumbnail, logo, show type, title, description, discount text, target address
 * and alert text. The outer class and both nested types implement Serializable, so the page, its
 * share block and its items serialize together. Accessors store and return Strings unchanged, with
 * nulls passed through.
 */
package com.telveno.android.data.member;

import java.io.Serializable;
import java.util.List;

/**
 * 闪购
 */
public class FlashPurchaseData implements Serializable {
    private String title;
    private String next_page;
    /**
     * One share block for the whole page, not one per item; it is null until set, so check it
     * before reading share fields.
     */
    private ShareInfo share_info;
    /**
     * Items as given to setList; null until that setter runs.
     */
    private List<FlashPurchase> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public ShareInfo getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfo share_info) {
        this.share_info = share_info;
    }

    public List<FlashPurchase> getList() {
        return list;
    }

    public void setList(List<FlashPurchase> list) {
        this.list = list;
    }

    /**
     * Title, content, image and link for sharing; unlike MyFunctionDetailData's share fields, it
     * also holds share_content.
     */
    public static class ShareInfo implements Serializable {
        private String share_title;
        private String share_content;
        private String share_image;
        private String share_link;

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

        public String getShare_image() {
            return share_image;
        }

        public void setShare_image(String share_image) {
            this.share_image = share_image;
        }

        public String getShare_link() {
            return share_link;
        }

        public void setShare_link(String share_link) {
            this.share_link = share_link;
        }
    }

    /**
     * One sale item in the list.
     */
    public static class FlashPurchase implements Serializable {
        private String sales_thumb;
        private String sales_logo;
        /**
         * Kept as text; compare it with equals, since == on Strings compares references.
         */
        private String show_type;
        private String sales_title;
        private String sales_desc;
        private String discount_info;
        /**
         * Address text only; nothing here checks or parses it.
         */
        private String target_url;
        /**
         * Alert text stored with each item, independent of sales_desc and discount_info.
         */
        private String alert_info;

        public String getSales_thumb() {
            return sales_thumb;
        }

        public void setSales_thumb(String sales_thumb) {
            this.sales_thumb = sales_thumb;
        }

        public String getSales_logo() {
            return sales_logo;
        }

        public void setSales_logo(String sales_logo) {
            this.sales_logo = sales_logo;
        }

        public String getShow_type() {
            return show_type;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        public String getSales_title() {
            return sales_title;
        }

        public void setSales_title(String sales_title) {
            this.sales_title = sales_title;
        }

        public String getSales_desc() {
            return sales_desc;
        }

        public void setSales_desc(String sales_desc) {
            this.sales_desc = sales_desc;
        }

        public String getDiscount_info() {
            return discount_info;
        }

        public void setDiscount_info(String discount_info) {
            this.discount_info = discount_info;
        }

        public String getTarget_url() {
            return target_url;
        }

        public void setTarget_url(String target_url) {
            this.target_url = target_url;
        }

        public String getAlert_info() {
            return alert_info;
        }

        public void setAlert_info(String alert_info) {
            this.alert_info = alert_info;
        }
    }
}
