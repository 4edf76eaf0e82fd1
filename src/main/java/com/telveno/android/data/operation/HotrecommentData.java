/*
 * Describes one page of goods as an rtype string, a next_page marker and a list that reuses the
 * GoodsListEntity type nested in NewGoodsesData.
 */
package com.telveno.android.data.operation;

import java.util.List;

public class HotrecommentData {

    private String rtype;
    /**
     * A String, so a caller needing the page value must parse it first.
     */
    private String next_page;
    private List<NewGoodsesData.GoodsListEntity> goods_list;

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public void setGoods_list(List<NewGoodsesData.GoodsListEntity> goods_list) {
        this.goods_list = goods_list;
    }

    public String getRtype() {
        return rtype;
    }

    public String getNext_page() {
        return next_page;
    }

    public List<NewGoodsesData.GoodsListEntity> getGoods_list() {
        return goods_list;
    }

 }
