/*
 * Holds a list of keyword suggestions, each with an id, an integer type, a label, a target uri, a
 * value and two counts. The outer object only stores and returns the list reference, and each
 * entry is a plain setter and getter holder with no checks.
 */
package com.telveno.android.data.search;

import java.util.List;

public class TipSearchData {
    public void setKeywords(List<KeywordsEntity> keywords) {
        this.keywords = keywords;
    }

    public List<KeywordsEntity> getKeywords() {
        return keywords;
    }

    /**
     * Null until setKeywords runs; getKeywords returns that same list.
     */
    private List<KeywordsEntity> keywords;

    /**
     * Static nested, so entries can be created on their own; is_type and the two counts stay 0
     * until their setters run, so 0 also means not set.
     */
    public static class KeywordsEntity {

        private String cid;
        private int is_type;

        private String label;//标签
        private String uri;//跳转连接
        private String value;//标签值
        private int store_total;    // 店铺数量
        private int total;          // 商品数量

        public int getStore_total() {
            return store_total;
        }

        public void setStore_total(int store_total) {
            this.store_total = store_total;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setIs_type(int is_type) {
            this.is_type = is_type;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getCid() {
            return cid;
        }

        public int getIs_type() {
            return is_type;
        }

        public String getLabel() {
            return label;
        }

        public String getUri() {
            return uri;
        }

        public String getValue() {
            return value;
        }


    }
}
