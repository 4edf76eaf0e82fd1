/*
 * Models one item line inside a shopping group: ids, names, flags, quantities and several price
 * figures, all stored exactly as given. An instance is built either with the no-argument
 * constructor followed by setters, or with one constructor that takes all 36 values in field
 * order. Neither route checks or derives anything, so no total is computed from number and price,
 * and flags are not cross-checked. Related values use different types, so each price, id or flag
 * must be read with the type of its own accessor in mind. ShoppingGoodlistBean holds these items
 * in its child_goodlist.
 */
package com.telveno.android.data.trade.bean;

public class ShoppingChildGoodlistBean {

    /**
     * Ids differ in type: brand_id, product_id, seller_id, ss_id and store_off_id are Strings,
     * while good_id is an int. Comparing ids across these fields needs a conversion first.
     */
    private String brand_id;
    private String brand_name;
    /**
     * The yes/no style fields can_facepay, is_gift, is_no_reason_return and is_promote are
     * Strings, while have_presell is an int. The class does not define which values count as true.
     */
    private String can_facepay;
    private String discount_type;
    private int good_id;
    private String good_name;
    private String group_tag;
    private int have_presell;
    private String is_gift;
    private String is_no_reason_return;
    private String is_promote;
    /**
     * Prices use three types. last_price, market_price, price and promote_price are Strings;
     * presell_price, rank1_price, rank3_price and the totals are ints; rank2_price is a double.
     * Doing arithmetic on the String prices needs parsing first, and parsing fails on null or
     * non-numeric text.
     */
    private String last_price;
    private String location;
    private String market_price;
    /**
     * number, saved and the totals are independent ints. For example, number 3 with price "10"
     * leaves total_price at whatever value was set, not 30.
     */
    private int number;
    private int pack;
    private int pre_sell_total_pay;
    private int presell_price;
    private String price;
    private String product_id;
    private int promote_give_rule_id;
    private String promote_price;
    private String promote_title;
    private int rank1_price;
    /**
     * rank2_price is the only double, so a value such as 9.5 is kept exactly here. The same figure
     * given to rank1_price or rank3_price would have to be an int and lose its fraction.
     */
    private double rank2_price;
    private int rank3_price;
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

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setCan_facepay(String can_facepay) {
        this.can_facepay = can_facepay;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public void setGood_id(int good_id) {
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

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPack(int pack) {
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

    public void setRank3_price(int rank3_price) {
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

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getCan_facepay() {
        return can_facepay;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public int getGood_id() {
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

    public int getNumber() {
        return number;
    }

    public int getPack() {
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

    public int getRank3_price() {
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
     * Assigns each parameter to the field of the same name, in the order the fields are declared.
     * With 36 positional arguments and long runs of adjacent String parameters, swapping two of
     * them still compiles. For example, swapping brand_id and brand_name would silently store each
     * value in the other's field.
     */
    public ShoppingChildGoodlistBean(String brand_id, String brand_name, String can_facepay, String discount_type, int good_id, String good_name, String group_tag, int have_presell, String is_gift, String is_no_reason_return, String is_promote, String last_price, String location, String market_price, int number, int pack, int pre_sell_total_pay, int presell_price, String price, String product_id, int promote_give_rule_id, String promote_price, String promote_title, int rank1_price, double rank2_price, int rank3_price, int saved, String sell_type, String seller_id, String sku_title, String ss_id, int status, String store_off_id, String thumb, int total_pay, int total_price) {
        this.brand_id = brand_id;
        this.brand_name = brand_name;
        this.can_facepay = can_facepay;
        this.discount_type = discount_type;
        this.good_id = good_id;
        this.good_name = good_name;
        this.group_tag = group_tag;
        this.have_presell = have_presell;
        this.is_gift = is_gift;
        this.is_no_reason_return = is_no_reason_return;
        this.is_promote = is_promote;
        this.last_price = last_price;
        this.location = location;
        this.market_price = market_price;
        this.number = number;
        this.pack = pack;
        this.pre_sell_total_pay = pre_sell_total_pay;
        this.presell_price = presell_price;
        this.price = price;
        this.product_id = product_id;
        this.promote_give_rule_id = promote_give_rule_id;
        this.promote_price = promote_price;
        this.promote_title = promote_title;
        this.rank1_price = rank1_price;
        this.rank2_price = rank2_price;
        this.rank3_price = rank3_price;
        this.saved = saved;
        this.sell_type = sell_type;
        this.seller_id = seller_id;
        this.sku_title = sku_title;
        this.ss_id = ss_id;
        this.status = status;
        this.store_off_id = store_off_id;
        this.thumb = thumb;
        this.total_pay = total_pay;
        this.total_price = total_price;
    }

    /**
     * Declaring the all-values constructor removes Java's implicit default constructor, so this
     * empty one is what lets code create an instance without all 36 values and fill it through
     * setters. A mapper that instantiates by reflection is one such caller. Every field starts as
     * null, 0 or 0.0.
     */
    public ShoppingChildGoodlistBean() {
    }
}
