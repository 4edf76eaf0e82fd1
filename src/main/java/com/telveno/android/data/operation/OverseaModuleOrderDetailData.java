/*
 * Holds the fields of a single order as eight strings, each passed through its getter and setter
 * unchanged and null until set.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

public class OverseaModuleOrderDetailData implements Serializable {
    private String order_id;
    private String order_status_desc;
    private String product_name;
    /**
     * The two name parts are stored apart, so any display joining them must pick an order and cope
     * with either part being null.
     */
    private String investor_last_name;
    private String investor_first_name;
    /**
     * Time and day values are plain strings, so no date format is checked here and any parsing
     * rules belong to the caller.
     */
    private String add_time;
    private String start_interest_day;
    /**
     * Stored as a String, so sums or comparisons need parsing, and decimal places are whatever
     * text was set.
     */
    private String order_invest_amount;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_status_desc() {
        return order_status_desc;
    }

    public void setOrder_status_desc(String order_status_desc) {
        this.order_status_desc = order_status_desc;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getInvestor_last_name() {
        return investor_last_name;
    }

    public void setInvestor_last_name(String investor_last_name) {
        this.investor_last_name = investor_last_name;
    }

    public String getInvestor_first_name() {
        return investor_first_name;
    }

    public void setInvestor_first_name(String investor_first_name) {
        this.investor_first_name = investor_first_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getStart_interest_day() {
        return start_interest_day;
    }

    public void setStart_interest_day(String start_interest_day) {
        this.start_interest_day = start_interest_day;
    }

    public String getOrder_invest_amount() {
        return order_invest_amount;
    }

    public void setOrder_invest_amount(String order_invest_amount) {
        this.order_invest_amount = order_invest_amount;
    }
}
