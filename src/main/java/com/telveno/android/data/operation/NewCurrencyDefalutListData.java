/*
 * Carries one page of goods_list items together with a set of string values named for category,
 * location, brand, attribute, sort, order and price, plus paging fields. The list's element type
 * is borrowed from GoodsClassifySecondLevelData. Every accessor is a direct field read or write
 * with no validation, so nulls and zeros pass through untouched. The class is Serializable and
 * declares no serialVersionUID, so the runtime derives one from its fields.
 */
package com.telveno.android.data.operation;

import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;

import java.io.Serializable;
import java.util.List;

public class NewCurrencyDefalutListData implements Serializable {

    private String catid;
    private String location_id;
    private String is_self_to_store;
    /**
     * brand_id is the only int among these values; left unset it reads as 0, which cannot be told
     * apart from an explicit 0.
     */
    private int brand_id;
    private String attr;
    private String sort;
    private String price;
    private String order;
    private String sort_name;
    private String next_page;
    /**
     * total defaults to 0 and is stored independently of goods_list, so no code keeps it equal to
     * the list's size.
     */
    private int total;
    private String ajax_nextpage_url;
    private String rtype;
    private String cata_name;

    public String getCata_name() {
        return cata_name;
    }

    public void setCata_name(String cata_name) {
        this.cata_name = cata_name;
    }

    /**
     * Declared between the accessors but still an ordinary instance field; it stays null until
     * setGoods_list runs, and the getter returns the same list reference rather than a copy.
     */
    private List<GoodsClassifySecondLevelData.GoodsListBean> goods_list;

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public String getRtype() {
        return rtype;
    }


    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getCatid() {
        return catid;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setIs_self_to_store(String is_self_to_store) {
        this.is_self_to_store = is_self_to_store;
    }

    public String getIs_self_to_store() {
        return is_self_to_store;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getAttr() {
        return attr;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSort() {
        return sort;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getOrder() {
        return order;
    }

    public void setSort_name(String sort_name) {
        this.sort_name = sort_name;
    }

    public String getSort_name() {
        return sort_name;
    }

    public void setGoods_list(List<GoodsClassifySecondLevelData.GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    public List<GoodsClassifySecondLevelData.GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setAjax_nextpage_url(String ajax_nextpage_url) {
        this.ajax_nextpage_url = ajax_nextpage_url;
    }

    public String getAjax_nextpage_url() {
        return ajax_nextpage_url;
    }

}
