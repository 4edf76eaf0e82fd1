/*
 * Describes one store entry with its images, flags and ordering fields, plus a list of store
 * summaries. Values are kept as given: every field is a String except store_infos, and nothing is
 * parsed, checked or copied. Neither this class nor its nested type implements Serializable, so
 * writing one to an ObjectOutputStream throws NotSerializableException.
 */
package com.telveno.android.data.operation;

import java.util.List;

public class BrandFragshipStoreData {

    private String id;
    private String img_url;
    /**
     * is_hot is a String flag and its accepted values are not checked here, so comparing it is up
     * to the caller.
     */
    private String is_hot;
    private String mb_page_id;
    /**
     * order_sort is text, so numeric ordering needs parsing: as text "10" sorts before "2".
     */
    private String order_sort;
    private String page_logo;
    private String recommend_type;
    /**
     * store_ids is one String, not a list, and it is not kept in step with store_infos, so the two
     * may disagree.
     */
    private String store_ids;
    private String thumb;
    private String title;
    private List<StoreInfosEntity> store_infos;

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public void setMb_page_id(String mb_page_id) {
        this.mb_page_id = mb_page_id;
    }

    public void setOrder_sort(String order_sort) {
        this.order_sort = order_sort;
    }

    public void setPage_logo(String page_logo) {
        this.page_logo = page_logo;
    }

    public void setRecommend_type(String recommend_type) {
        this.recommend_type = recommend_type;
    }

    public void setStore_ids(String store_ids) {
        this.store_ids = store_ids;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStore_infos(List<StoreInfosEntity> store_infos) {
        this.store_infos = store_infos;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public String getMb_page_id() {
        return mb_page_id;
    }

    public String getOrder_sort() {
        return order_sort;
    }

    public String getPage_logo() {
        return page_logo;
    }

    public String getRecommend_type() {
        return recommend_type;
    }

    public String getStore_ids() {
        return store_ids;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public List<StoreInfosEntity> getStore_infos() {
        return store_infos;
    }

    /**
     * Static nested class, so it can be built without an outer instance. It holds an id, a
     * thumbnail and a title, all as Strings.
     */
    public static class StoreInfosEntity {
        private  String store_id;
        private  String store_thumb;
        private  String store_title;

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setStore_thumb(String store_thumb) {
            this.store_thumb = store_thumb;
        }

        public void setStore_title(String store_title) {
            this.store_title = store_title;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_thumb() {

            return store_thumb;
        }

        public String getStore_title() {
            return store_title;
        }
    }
}
