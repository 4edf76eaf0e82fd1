/*
 * Holds the payment details for one order: its number, amount, chosen method id and name, and an
 * integer face-pay flag, all stored and returned through plain setters and getters with no checks.
 */
package com.telveno.android.data.trade;

/**
 * 支付方式选择信息
 */
public class GoToPayData {

    /**
     * Stays 0 until set, so an object that was never set reads the same as one set to 0.
     */
    private int is_face_pay;
    private double order_amount;
    private String order_sn;
    private String pay_method_id;
    private String pay_name;

    public void setIs_face_pay(int is_face_pay) {
        this.is_face_pay = is_face_pay;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setPay_method_id(String pay_method_id) {
        this.pay_method_id = pay_method_id;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public int getIs_face_pay() {
        return is_face_pay;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPay_method_id() {
        return pay_method_id;
    }

    public String getPay_name() {
        return pay_name;
    }
}
