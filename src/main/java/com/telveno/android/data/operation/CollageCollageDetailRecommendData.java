/*
 * Holds one recommended group-buy item for a group-buy detail page: id, product_thumb,
 * product_name, fightgroups_price, product_price and groups_number, all strings with direct
 * getters and setters.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 拼团详情页推荐的其它拼团
 */
public class CollageCollageDetailRecommendData implements Serializable {
    private String id;
    private String product_thumb;
    private String product_name;
    /**
     * fightgroups_price and product_price are separate strings; no difference or discount is
     * computed here, so comparing them needs both parsed by the caller.
     */
    private String fightgroups_price;
    private String product_price;
    /**
     * groups_number is text as well and must be parsed before any numeric use.
     */
    private String groups_number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProduct_thumb() {
        return product_thumb;
    }

    public void setProduct_thumb(String product_thumb) {
        this.product_thumb = product_thumb;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getFightgroups_price() {
        return fightgroups_price;
    }

    public void setFightgroups_price(String fightgroups_price) {
        this.fightgroups_price = fightgroups_price;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getGroups_number() {
        return groups_number;
    }

    public void setGroups_number(String groups_number) {
        this.groups_number = groups_number;
    }
}
