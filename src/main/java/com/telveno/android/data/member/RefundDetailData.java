/*
 * Holds one refund's detail: ids (id, order_id, refund_sn), status in several forms, apply time,
 * return shipping, money, payment method, a schedule_url and a list of GoodsInfo items. status and
 * status_cn are Strings while status_bar and is_apply are ints, so those two read 0 when never set
 * and cannot be told apart from an explicit 0. GoodsInfo is used without an import, so it resolves
 * to a type in this same package.
 */
package com.telveno.android.data.member;

import java.io.Serializable;
import java.util.List;

/**
 * 退款详情
 */
public class RefundDetailData implements Serializable {
    private String id;
    private String order_id;
    private String refund_sn;
    private String status;
    private String status_cn;
    /**
     * An int, unlike status; the class does not relate it to status or status_cn, so showing them
     * together relies on the values having been set consistently.
     */
    private int status_bar;
    private int is_apply;
    private String refund_type;
    private String apply_time;
    private String refund_address_detail;
    /**
     * express_name and express_sn are separate Strings, each null until set, so one can be present
     * without the other.
     */
    private String express_name;
    private String express_sn;
    /**
     * Money stays as text, so this class does no rounding or format check; parsing is left to the
     * caller.
     */
    private String refund_money;
    private String payment_method;
    private String schedule_url;
    /**
     * getGoods_info returns this reference with no copy, and null until set.
     */
    private List<GoodsInfo> goods_info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getRefund_sn() {
        return refund_sn;
    }

    public void setRefund_sn(String refund_sn) {
        this.refund_sn = refund_sn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_cn() {
        return status_cn;
    }

    public void setStatus_cn(String status_cn) {
        this.status_cn = status_cn;
    }

    public int getStatus_bar() {
        return status_bar;
    }

    public void setStatus_bar(int status_bar) {
        this.status_bar = status_bar;
    }

    public int getIs_apply() {
        return is_apply;
    }

    public void setIs_apply(int is_apply) {
        this.is_apply = is_apply;
    }

    public String getRefund_type() {
        return refund_type;
    }

    public void setRefund_type(String refund_type) {
        this.refund_type = refund_type;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getRefund_address_detail() {
        return refund_address_detail;
    }

    public void setRefund_address_detail(String refund_address_detail) {
        this.refund_address_detail = refund_address_detail;
    }

    public String getExpress_name() {
        return express_name;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public String getExpress_sn() {
        return express_sn;
    }

    public void setExpress_sn(String express_sn) {
        this.express_sn = express_sn;
    }

    public String getRefund_money() {
        return refund_money;
    }

    public void setRefund_money(String refund_money) {
        this.refund_money = refund_money;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public String getSchedule_url() {
        return schedule_url;
    }

    public void setSchedule_url(String schedule_url) {
        this.schedule_url = schedule_url;
    }

    public List<GoodsInfo> getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(List<GoodsInfo> goods_info) {
        this.goods_info = goods_info;
    }
}
