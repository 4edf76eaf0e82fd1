/*
 * Holds two lists of input suggestions, store entries and other entries. Both kinds share is_type,
 * label, value and uri but differ in the name of the count field. The lists are filled only
 * through their setters and read back exactly as set, null included. The two bean types share no
 * common parent, so code handling both needs separate paths.
 */
package com.telveno.android.data.search;

import java.util.List;

/**
 * 输入提示: 店铺类与其它类
 */
public class TipSearchData2 {
    private List<StoreInfoBean> store_info;
    private List<OtherInfoBean> other_info;

    public List<StoreInfoBean> getStore_info() {
        return store_info;
    }

    public void setStore_info(List<StoreInfoBean> store_info) {
        this.store_info = store_info;
    }

    public List<OtherInfoBean> getOther_info() {
        return other_info;
    }

    public void setOther_info(List<OtherInfoBean> other_info) {
        this.other_info = other_info;
    }

    public static class StoreInfoBean {
        /**
         * An int, so an entry built without it reads as 0; no meaning of the numbers is fixed
         * here.
         */
        private int is_type;
        private String label;
        private String value;
        private String uri;
        /**
         * Also defaults to 0 when unset, so a zero count looks the same whether the value was
         * given as 0 or never given.
         */
        private int store_total;

        public int getIs_type() {
            return is_type;
        }

        public void setIs_type(int is_type) {
            this.is_type = is_type;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public int getStore_total() {
            return store_total;
        }

        public void setStore_total(int store_total) {
            this.store_total = store_total;
        }

    }

    public static class OtherInfoBean {
        private int is_type;
        private String label;
        private String value;
        private String uri;
        /**
         * Counterpart of store_total in StoreInfoBean under another name, so code that reads both
         * bean types has to call getTotal here and getStore_total there.
         */
        private int total;

        public int getIs_type() {
            return is_type;
        }

        public void setIs_type(int is_type) {
            this.is_type = is_type;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

    }

}
