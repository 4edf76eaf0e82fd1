/*
 * Holds four values of one coupon in a mutable Serializable bean: the strings start_time and
 * expired_time, the int par_value and min_amount kept as text, each read and written only through
 * its own getter and setter.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 注册赠送的优惠券
 */
public class CouponInfo implements Serializable {
    private String start_time;
    private String expired_time;
    /**
     * An int, so it reads 0 until setPar_value is called, and a stored 0 cannot be told apart from
     * an unset value.
     */
    private int par_value;
    private String min_amount;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public void setExpired_time(String expired_time) {
        this.expired_time = expired_time;
    }

    public int getPar_value() {
        return par_value;
    }

    public void setPar_value(int par_value) {
        this.par_value = par_value;
    }

    public String getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(String min_amount) {
        this.min_amount = min_amount;
    }
}
