/*
 * Holds one page of new arrivals for a single brand: next_page for paging and list with the
 * products. It has no banner ad and no brand grouping, unlike NewStyleSyncData.
 */
package com.telveno.android.data.commodity;

import java.util.List;

/**
 * 新款同步: 一个品牌的新品
 */
public class NewStyleSyncData2 {
    private String next_page;
    private List<ListBean> list;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Not Serializable, unlike NewStyleSyncData.ListBean.GoodsListBean, which has the same fields,
     * so it cannot be put into a Bundle as a Serializable.
     */
    public static class ListBean {
        private String product_id;
        private String p_title;
        private String p_thumb;
        /**
         * A price kept as text; parse it before any arithmetic or comparison.
         */
        private String product_price;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getP_title() {
            return p_title;
        }

        public void setP_title(String p_title) {
            this.p_title = p_title;
        }

        public String getP_thumb() {
            return p_thumb;
        }

        public void setP_thumb(String p_thumb) {
            this.p_thumb = p_thumb;
        }

        public String getProduct_price() {
            return product_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

    }

}
