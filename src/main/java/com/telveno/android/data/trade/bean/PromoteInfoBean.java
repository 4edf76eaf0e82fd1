/*
 * Holds promotion totals and the matching promotion lists as a plain bag of values. Each setter
 * stores its argument as given and each getter returns what was stored, with no checks, copies or
 * derived values. The seven int totals pair by name stem with lists, such as discount with
 * discount_price and reduce with reduce_price, while coupons and give have no int partner. Nothing
 * links a total to its list, so a total and its list can disagree. Until a setter runs, ints read
 * as 0 and lists as null.
 */
package com.telveno.android.data.trade.bean;

import java.util.List;

public class PromoteInfoBean {

    /**
     * The int totals carry no unit or scale in this class, and a 0 cannot be told apart from a
     * total that was never set.
     */
    private int discount_all_price;
    private int discount_price;
    private int exchange_price;
    /**
     * Lists are typed List<?>, so readers get elements only as Object and must cast to the type
     * they expect. No element other than null can be added through this reference.
     */
    private List<?> discount_all;
    private List<?> membership;
    private List<?> coupons;
    private List<?> reduce;
    private List<?> exchange;
    private int membership_price;
    private int panicbuying_price;
    private List<?> discount;
    private List<?> presell;
    private int presell_price;
    private int reduce_price;
    private List<?> give;
    private List<?> panicbuying;

    public void setDiscount_all_price(int discount_all_price) {
        this.discount_all_price = discount_all_price;
    }

    public void setDiscount_price(int discount_price) {
        this.discount_price = discount_price;
    }

    public void setExchange_price(int exchange_price) {
        this.exchange_price = exchange_price;
    }

    public void setMembership_price(int membership_price) {
        this.membership_price = membership_price;
    }

    public void setPanicbuying_price(int panicbuying_price) {
        this.panicbuying_price = panicbuying_price;
    }

    public void setPresell_price(int presell_price) {
        this.presell_price = presell_price;
    }

    public void setReduce_price(int reduce_price) {
        this.reduce_price = reduce_price;
    }

    public void setCoupons(List<?> coupons) {
        this.coupons = coupons;
    }

    public void setDiscount(List<?> discount) {
        this.discount = discount;
    }

    public void setDiscount_all(List<?> discount_all) {
        this.discount_all = discount_all;
    }

    public void setExchange(List<?> exchange) {
        this.exchange = exchange;
    }

    public void setGive(List<?> give) {
        this.give = give;
    }

    public void setMembership(List<?> membership) {
        this.membership = membership;
    }

    public void setPanicbuying(List<?> panicbuying) {
        this.panicbuying = panicbuying;
    }

    public void setPresell(List<?> presell) {
        this.presell = presell;
    }

    public void setReduce(List<?> reduce) {
        this.reduce = reduce;
    }

    public int getDiscount_all_price() {
        return discount_all_price;
    }

    public int getDiscount_price() {
        return discount_price;
    }

    public int getExchange_price() {
        return exchange_price;
    }

    public int getMembership_price() {
        return membership_price;
    }

    public int getPanicbuying_price() {
        return panicbuying_price;
    }

    public int getPresell_price() {
        return presell_price;
    }

    public int getReduce_price() {
        return reduce_price;
    }

    /**
     * Returns the stored list itself, not a copy, so removing or clearing through it changes the
     * list this bean holds. It returns null if setCoupons was never called.
     */
    public List<?> getCoupons() {
        return coupons;
    }

    public List<?> getDiscount() {
        return discount;
    }

    public List<?> getDiscount_all() {
        return discount_all;
    }

    public List<?> getExchange() {
        return exchange;
    }

    public List<?> getGive() {
        return give;
    }

    public List<?> getMembership() {
        return membership;
    }

    public List<?> getPanicbuying() {
        return panicbuying;
    }

    public List<?> getPresell() {
        return presell;
    }

    public List<?> getReduce() {
        return reduce;
    }
}
