/*
 * Holds one further page of self-operated counter sections: a next_page string plus a list of
 * ListEntity, each section with title, brand_name, thumb, link and its own goods_list of products.
 * It has the same section shape as CountersBySelfData but no ad lists.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * 自营专柜更多
 */
public class CountersBySelfMoreData implements Serializable {
    /**
     * next_page is kept as raw text; this class does not interpret it or decide whether another
     * page exists.
     */
    private String next_page;
    private List<ListEntity> list;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity implements Serializable {
        private String title;
        private String brand_name;
        private String thumb;
        private String link;
        /**
         * Each section's goods_list is a separate reference and stays null until setGoods_list
         * runs, so a section without goods may show null rather than an empty list.
         */
        private List<GoodsListEntity> goods_list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public List<GoodsListEntity> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListEntity> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * Declared here rather than shared with CountersBySelfData, so goods entries from the two
         * classes are different types and cannot be mixed in one typed list.
         */
        public static class GoodsListEntity implements Serializable {
            private String product_id;
            private String p_title;
            private String p_thumb;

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
        }
    }
}
