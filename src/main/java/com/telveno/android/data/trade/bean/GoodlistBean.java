/*
 * Stores one cart item's fields: ids, names, prices, flags, counts and two lists. The accessors
 * are plain, with no checks or conversion. Values keep the mixed types declared here: most prices
 * and ids are text, while the presell and total amounts are ints and two rank prices are doubles.
 * A caller must read each field with the matching type. A field never set reads as null for text
 * and lists, 0 for ints and 0.0 for doubles. None of these fields are related to each other here,
 * so a total is never worked out from price and number.
 */
package com.telveno.android.data.trade.bean;

import java.util.List;

public class GoodlistBean {

    private String attr_values_str;
    private String brand_id;
    private String can_facepay;
    private String discount_type;
    private String good_id;
    private String good_name;
    private String group_tag;
    /**
     * An int, unlike the text flags such as is_gift and is_promote, so an unset value reads as 0
     * rather than null.
     */
    private int have_presell;
    private String is_gift;
    private String is_no_reason_return;
    private String is_promote;
    /**
     * price, last_price, market_price and promote_price are all kept as text, so any arithmetic
     * needs parsing first.
     */
    private String last_price;
    private String location;
    private String market_price;
    /**
     * The count is kept as text, like the local row's "number" value that the cart code parses
     * with Integer.parseInt. A non-numeric value would throw there.
     */
    private String number;
    private String pack;
    /**
     * pre_sell_total_pay, presell_price, total_pay and total_price are ints, so they cannot hold
     * fractional amounts.
     */
    private int pre_sell_total_pay;
    private int presell_price;
    private String price;
    private String product_id;
    private int promote_give_rule_id;
    private String promote_price;
    private String promote_title;
    /**
     * rank1_price is an int while rank2_price and rank3_price are doubles, so only the last two
     * keep fractions. For example, 9.5 fits rank2_price but not rank1_price.
     */
    private int rank1_price;
    private double rank2_price;
    private double rank3_price;
    private int saved;
    private String sell_type;
    private String seller_id;
    private String sku_title;
    private String ss_id;
    private int status;
    private String store_off_id;
    private String thumb;
    private int total_pay;
    private int total_price;
    /**
     * The wildcard type lets any element type be stored, but reading elements gives only Object.
     */
    private List<?> attr_values;
    /**
     * A list of text values; null until set.
     */
    private List<String> cata_string;

    public void setAttr_values_str(String attr_values_str) {
        this.attr_values_str = attr_values_str;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setCan_facepay(String can_facepay) {
        this.can_facepay = can_facepay;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public void setGroup_tag(String group_tag) {
        this.group_tag = group_tag;
    }

    public void setHave_presell(int have_presell) {
        this.have_presell = have_presell;
    }

    public void setIs_gift(String is_gift) {
        this.is_gift = is_gift;
    }

    public void setIs_no_reason_return(String is_no_reason_return) {
        this.is_no_reason_return = is_no_reason_return;
    }

    public void setIs_promote(String is_promote) {
        this.is_promote = is_promote;
    }

    public void setLast_price(String last_price) {
        this.last_price = last_price;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public void setPre_sell_total_pay(int pre_sell_total_pay) {
        this.pre_sell_total_pay = pre_sell_total_pay;
    }

    public void setPresell_price(int presell_price) {
        this.presell_price = presell_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setPromote_give_rule_id(int promote_give_rule_id) {
        this.promote_give_rule_id = promote_give_rule_id;
    }

    public void setPromote_price(String promote_price) {
        this.promote_price = promote_price;
    }

    public void setPromote_title(String promote_title) {
        this.promote_title = promote_title;
    }

    public void setRank1_price(int rank1_price) {
        this.rank1_price = rank1_price;
    }

    public void setRank2_price(double rank2_price) {
        this.rank2_price = rank2_price;
    }

    public void setRank3_price(double rank3_price) {
        this.rank3_price = rank3_price;
    }

    public void setSaved(int saved) {
        this.saved = saved;
    }

    public void setSell_type(String sell_type) {
        this.sell_type = sell_type;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setSku_title(String sku_title) {
        this.sku_title = sku_title;
    }

    public void setSs_id(String ss_id) {
        this.ss_id = ss_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStore_off_id(String store_off_id) {
        this.store_off_id = store_off_id;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTotal_pay(int total_pay) {
        this.total_pay = total_pay;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list also show here.
     */
    public void setAttr_values(List<?> attr_values) {
        this.attr_values = attr_values;
    }

    /**
     * Keeps the given list reference, so the caller and this object share one list.
     */
    public void setCata_string(List<String> cata_string) {
        this.cata_string = cata_string;
    }

    public String getAttr_values_str() {
        return attr_values_str;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getCan_facepay() {
        return can_facepay;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public String getGood_id() {
        return good_id;
    }

    public String getGood_name() {
        return good_name;
    }

    public String getGroup_tag() {
        return group_tag;
    }

    public int getHave_presell() {
        return have_presell;
    }

    public String getIs_gift() {
        return is_gift;
    }

    public String getIs_no_reason_return() {
        return is_no_reason_return;
    }

    public String getIs_promote() {
        return is_promote;
    }

    public String getLast_price() {
        return last_price;
    }

    public String getLocation() {
        return location;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getNumber() {
        return number;
    }

    public String getPack() {
        return pack;
    }

    public int getPre_sell_total_pay() {
        return pre_sell_total_pay;
    }

    public int getPresell_price() {
        return presell_price;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public int getPromote_give_rule_id() {
        return promote_give_rule_id;
    }

    public String getPromote_price() {
        return promote_price;
    }

    public String getPromote_title() {
        return promote_title;
    }

    public int getRank1_price() {
        return rank1_price;
    }

    public double getRank2_price() {
        return rank2_price;
    }

    public double getRank3_price() {
        return rank3_price;
    }

    public int getSaved() {
        return saved;
    }

    public String getSell_type() {
        return sell_type;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getSku_title() {
        return sku_title;
    }

    public String getSs_id() {
        return ss_id;
    }

    public int getStatus() {
        return status;
    }

    public String getStore_off_id() {
        return store_off_id;
    }

    public String getThumb() {
        return thumb;
    }

    public int getTotal_pay() {
        return total_pay;
    }

    public int getTotal_price() {
        return total_price;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's data.
     */
    public List<?> getAttr_values() {
        return attr_values;
    }

    /**
     * Returns the shared list, or null if it was never set.
     */
    public List<String> getCata_string() {
        return cata_string;
    }
}
