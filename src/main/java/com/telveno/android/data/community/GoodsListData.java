/*
 * Holds one page of goods groups and a next_page value. Each group has its own gid, user_id, text
 * fields, view and like values, share strings, a PubliserEntity from the operation package, and a
 * list of GoodsListBean items with article_id, thumb and price. goods_count is stored apart from
 * goods_list, so this class does not keep the two in step.
 */
package com.telveno.android.data.community;

import com.telveno.android.data.operation.PubliserEntity;
import java.util.List;

public class GoodsListData {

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
     * Every value is stored as handed to its setter; no getter derives or checks anything.
     */
    public static class ListBean {
        private String gid;
        private String user_id;
        private String title;
        private String content;
        private String views;
        /**
         * goods_count is text and is not updated when goods_list changes, so a list of three items
         * can sit beside any count string.
         */
        private String goods_count;
        /**
         * is_liked and liked_count are separate strings, and a setter on one leaves the other
         * unchanged, so callers update both.
         */
        private String is_liked;
        /**
         * Kept as text, so raising it by one means parsing "9" to 9, adding 1, and storing "10"
         * back.
         */
        private String liked_count;
        private String share_title;
        private String share_image;
        private String share_url;
        /**
         * The type comes from another package, so changes there reach this class; it is null until
         * set.
         */
        private PubliserEntity publiser;
        /**
         * The list reference is stored and returned as is; it may be null or empty.
         */
        private List<GoodsListBean> goods_list;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public String getIs_liked() {
            return is_liked;
        }

        public void setIs_liked(String is_liked) {
            this.is_liked = is_liked;
        }

        public String getLiked_count() {
            return liked_count;
        }

        public void setLiked_count(String liked_count) {
            this.liked_count = liked_count;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_image() {
            return share_image;
        }

        public void setShare_image(String share_image) {
            this.share_image = share_image;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public PubliserEntity getPubliser() {
            return publiser;
        }

        public void setPubliser(PubliserEntity publiser) {
            this.publiser = publiser;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * An item inside a group; article_id is its only key, and nothing ties it to gid.
         */
        public static class GoodsListBean {
            private String article_id;
            private String thumb;
            /**
             * Price text with no enforced number format.
             */
            private String price;

            public String getArticle_id() {
                return article_id;
            }

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
