/*
 * Describes one delivery option as plain fields plus a boolean selection flag. Setters store their
 * arguments unchanged and getters return them, with no checks on ids, price, enabled or the
 * String-typed insure and support_cod. toString lists every field in declaration order.
 */
package com.telveno.android.data.trade.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a field or method changes that value, and instances serialized
 * before the change can then no longer be read back.
 */
public class SelectDeliveryBean implements Serializable {

    private String delivery_desc;
    private int delivery_type_id;
    private String delivery_type_name;
    private String en_name;
    private int enabled;
    private String insure;
    private int parent_type_id;
    private int price;
    private String support_cod;
    private String url;
    /**
     * Starts false on a new instance. Nothing here clears the flag on other options, so keeping a
     * single checked option among several is left to the code that holds them.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setDelivery_desc(String delivery_desc) {
        this.delivery_desc = delivery_desc;
    }

    public void setDelivery_type_id(int delivery_type_id) {
        this.delivery_type_id = delivery_type_id;
    }

    public void setDelivery_type_name(String delivery_type_name) {
        this.delivery_type_name = delivery_type_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setInsure(String insure) {
        this.insure = insure;
    }

    public void setParent_type_id(int parent_type_id) {
        this.parent_type_id = parent_type_id;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSupport_cod(String support_cod) {
        this.support_cod = support_cod;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDelivery_desc() {
        return delivery_desc;
    }

    public int getDelivery_type_id() {
        return delivery_type_id;
    }

    public String getDelivery_type_name() {
        return delivery_type_name;
    }

    public String getEn_name() {
        return en_name;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getInsure() {
        return insure;
    }

    public int getParent_type_id() {
        return parent_type_id;
    }

    public int getPrice() {
        return price;
    }

    public String getSupport_cod() {
        return support_cod;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation, so a null String field prints as the word null
        // inside its quotes. For example, an unset delivery_desc shows as delivery_desc='null',
        // and a fresh instance shows enabled=0 and isChecked=false.
        return "SelectDeliveryBean{" +
                "delivery_desc='" + delivery_desc + '\'' +
                ", delivery_type_id=" + delivery_type_id +
                ", delivery_type_name='" + delivery_type_name + '\'' +
                ", en_name='" + en_name + '\'' +
                ", enabled=" + enabled +
                ", insure='" + insure + '\'' +
                ", parent_type_id=" + parent_type_id +
                ", price=" + price +
                ", support_cod='" + support_cod + '\'' +
                ", url='" + url + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
