/*
 * Models one page of a store list. The top-level fields hold cata_id, fletter, an int mul_store,
 * an int store_cnt and the next_uri and next_page strings, and the JSON array under "store_list"
 * is read into flagship_list as FlagShipListBean entries. Each field is written only by its setter
 * and read back unchanged by its getter, and no value is computed from another. Entries repeat
 * cata_id, fletter and mul_store at their own level, so a page's values and an entry's values can
 * differ.
 */
package com.telveno.android.data.commodity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BrandFlagShipData {

    private String cata_id;
    private String fletter;
    /**
     * An int here, so it reads 0 until setMul_store is called, unlike the String mul_store of each
     * entry, which stays null.
     */
    private int mul_store;
    /**
     * store_cnt is set separately from flagship_list, so it need not equal the list's size; use
     * the list itself to bound indexing.
     */
    private int store_cnt;
    /**
     * next_uri and next_page are plain strings; nothing here checks or builds them, and callers
     * must handle null when they were never set.
     */
    private String next_uri;
    private String next_page;

    /**
     * The annotation maps the JSON key "store_list" to this field, so the name flagship_list does
     * not appear in the JSON.
     */
    @JSONField(name = "store_list")
    private List<FlagShipListBean> flagship_list;

    public void setCata_id(String cata_id) {
        this.cata_id = cata_id;
    }

    public void setFletter(String fletter) {
        this.fletter = fletter;
    }

    public void setMul_store(int mul_store) {
        this.mul_store = mul_store;
    }

    public void setStore_cnt(int store_cnt) {
        this.store_cnt = store_cnt;
    }

    public void setNext_uri(String next_uri) {
        this.next_uri = next_uri;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public void setFlagship_list(List<FlagShipListBean> flagship_list) {
        this.flagship_list = flagship_list;
    }

    public String getCata_id() {
        return cata_id;
    }

    public String getFletter() {
        return fletter;
    }

    public int getMul_store() {
        return mul_store;
    }

    public int getStore_cnt() {
        return store_cnt;
    }

    public String getNext_uri() {
        return next_uri;
    }

    public String getNext_page() {
        return next_page;
    }

    public List<FlagShipListBean> getFlagship_list() {
        return flagship_list;
    }

    /**
     * One store entry with twenty-five string fields; even porder, is_enabled and up_time are
     * strings, so any comparison or arithmetic must parse them first, and an unset field is null.
     */
    public static class FlagShipListBean {
        private String id;
        private String cata_id;
        private String brand_id;
        private String seller_id;
        private String fletter;
        private String img_url;
        /**
         * A String at entry level, unlike the int mul_store on BrandFlagShipData itself, so
         * comparing the two needs a conversion.
         */
        private String mul_store;
        private String brand_logo;
        private String activity_name;
        /**
         * id and page_id are separate fields, and neither is derived from the other.
         */
        private String page_id;
        private String template_id;
        private String pid;
        private String template_type;
        private String page_type;
        private String title;
        private String detail;
        private String porder;
        /**
         * is_enabled is text, not a boolean, so tests on it must compare strings, and null means
         * it was never set.
         */
        private String is_enabled;
        private String m_img_desc;
        private String brand_name;
        private String cactivity;
        private String g_status;
        /**
         * up_time is kept as raw text, with no parsing or format check.
         */
        private String up_time;
        private String img_desc;
        private String page_logo;


        /**
         * The setters follow a different order from the field list, and each writes exactly the
         * field of the same name.
         */
        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public void setPorder(String porder) {
            this.porder = porder;
        }

        public void setPage_type(String page_type) {
            this.page_type = page_type;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setTemplate_type(String template_type) {
            this.template_type = template_type;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setMul_store(String mul_store) {
            this.mul_store = mul_store;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setFletter(String fletter) {
            this.fletter = fletter;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setCactivity(String cactivity) {
            this.cactivity = cactivity;
        }

        public void setPage_logo(String page_logo) {
            this.page_logo = page_logo;
        }

        public void setUp_time(String up_time) {
            this.up_time = up_time;
        }

        public void setImg_desc(String img_desc) {
            this.img_desc = img_desc;
        }

        public void setG_status(String g_status) {
            this.g_status = g_status;
        }

        public void setM_img_desc(String m_img_desc) {
            this.m_img_desc = m_img_desc;
        }

        public void setIs_enabled(String is_enabled) {
            this.is_enabled = is_enabled;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPage_id(String page_id) {
            this.page_id = page_id;
        }

        public void setCata_id(String cata_id) {
            this.cata_id = cata_id;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public void setBrand_logo(String brand_logo) {
            this.brand_logo = brand_logo;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        /**
         * Getters return each value as it was set, with no defaults, so an unset field comes back
         * null.
         */
        public String getPid() {
            return pid;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getPorder() {
            return porder;
        }

        public String getPage_type() {
            return page_type;
        }

        public String getDetail() {
            return detail;
        }

        public String getTemplate_type() {
            return template_type;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getMul_store() {
            return mul_store;
        }

        public String getTitle() {
            return title;
        }

        public String getFletter() {
            return fletter;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getCactivity() {
            return cactivity;
        }

        public String getPage_logo() {
            return page_logo;
        }

        public String getUp_time() {
            return up_time;
        }

        public String getImg_desc() {
            return img_desc;
        }

        public String getG_status() {
            return g_status;
        }

        public String getM_img_desc() {
            return m_img_desc;
        }

        public String getIs_enabled() {
            return is_enabled;
        }

        public String getId() {
            return id;
        }

        public String getPage_id() {
            return page_id;
        }

        public String getCata_id() {
            return cata_id;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public String getBrand_logo() {
            return brand_logo;
        }

        public String getBrand_name() {
            return brand_name;
        }
    }
}
