/*
 * Holds one paged result made of a CreditInfo record, two lists of per-order records
 * (StayRepayment and AlreadyRepayment), and the strings count, next_page and money_fenqi_total.
 * Every setter stores the given reference without copying or checking it, and every getter hands
 * that same reference back. The lists returned here are therefore shared with whoever set them.
 * Amounts, counts and periods are Strings throughout, apart from two int fields in CreditInfo, and
 * the caller must parse them.
 */
package com.telveno.android.data.member;

import java.io.Serializable;
import java.util.List;

public class FiveLousRepaymentData implements Serializable{

    /**
     * null until setCreditInfo runs; callers must check for null before reading its fields.
     */
    private CreditInfo creditInfo;
    /**
     * next_page and count are stored as given; nothing here derives one from the other or from the
     * list sizes, so count need not equal stayRepayment.size() plus alreadyRepayment.size().
     */
    private String next_page;
    private String count;
    /**
     * A total kept as text, stored as given and never recomputed from the money values in the list
     * entries.
     */
    private String money_fenqi_total;
    /**
     * Both lists are null until set and may be empty. They are independent, so nothing here
     * removes an entry from one list when it appears in the other.
     */
    private List<StayRepayment> stayRepayment;
    private List<AlreadyRepayment> alreadyRepayment;

    public void setCreditInfo(CreditInfo creditInfo) {
        this.creditInfo = creditInfo;
    }

    public CreditInfo getCreditInfo() {
        return creditInfo;
    }

    /**
     * Stores the caller's list itself, so later adds or removes on that list show up through
     * getStayRepayment.
     */
    public void setStayRepayment(List<StayRepayment> stayRepayment) {
        this.stayRepayment = stayRepayment;
    }

    /**
     * Returns the stored list, not a copy; modifying it changes this object's contents.
     */
    public List<StayRepayment> getStayRepayment() {
        return stayRepayment;
    }

    /**
     * Same reference handling as setStayRepayment: the list is kept, not copied.
     */
    public void setAlreadyRepayment(List<AlreadyRepayment> alreadyRepayment) {
        this.alreadyRepayment = alreadyRepayment;
    }

    public List<AlreadyRepayment> getAlreadyRepayment() {
        return alreadyRepayment;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    public void setMoney_fenqi_total(String money_fenqi_total) {
        this.money_fenqi_total = money_fenqi_total;
    }

    public String getMoney_fenqi_total() {
        return money_fenqi_total;
    }

    /**
     * Static nested, so instances are created without an outer FiveLousRepaymentData and can be
     * used on their own.
     */
    public static class CreditInfo {

        private String user_id;
        private String mob_user;
        private String oid_partner;
        /**
         * limit_credit and avail_credit are text; parse them before comparing, because string
         * comparison ranks "900" above "1000".
         */
        private String limit_credit;
        private String avail_credit;
        /**
         * status and update_time are ints, so an instance whose setters never ran reports 0 for
         * both, which cannot be told apart from a real 0.
         */
        private int status;
        private int update_time;
        private String id;

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setMob_user(String mob_user) {
            this.mob_user = mob_user;
        }

        public String getMob_user() {
            return mob_user;
        }

        public void setOid_partner(String oid_partner) {
            this.oid_partner = oid_partner;
        }

        public String getOid_partner() {
            return oid_partner;
        }

        public void setLimit_credit(String limit_credit) {
            this.limit_credit = limit_credit;
        }

        public String getLimit_credit() {
            return limit_credit;
        }

        public void setAvail_credit(String avail_credit) {
            this.avail_credit = avail_credit;
        }

        public String getAvail_credit() {
            return avail_credit;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Has the same 21 fields in the same order as StayRepayment but is a separate type. A
     * List<StayRepayment> cannot be passed to setAlreadyRepayment, and moving an entry between the
     * lists means copying each field into a new object.
     */
    public static class AlreadyRepayment {

        private String user_id;
        private String oid_partner;
        private String no_order;
        private String oid_paybill;
        private String oid_orderno;
        private String goods_name;
        private String money_order;
        private String result_pay;
        private String money_bank;
        /**
         * money_fenqi, capital_each and fee_each are separate strings that nothing here relates,
         * so any per-period total has to be parsed and computed by the caller.
         */
        private String money_fenqi;
        private String dt_acct;
        private String dt_repay;
        private String oid_fenqi;
        private String num_fenqi;
        private String capital_each;
        private String fee_each;
        private String order_status;
        /**
         * remain_periods, current_fenqi and num_fenqi are text; compare them numerically after
         * parsing, since "9" ranks above "12" as strings.
         */
        private String remain_periods;
        private String current_fenqi;
        private String current_money;
        /**
         * Kept as text, with no parsing or format check.
         */
        private String last_repayment_time;

        /**
         * Setters in this class assign the argument directly, null included, and getters return it
         * unchanged.
         */
        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setOid_partner(String oid_partner) {
            this.oid_partner = oid_partner;
        }

        public String getOid_partner() {
            return oid_partner;
        }

        public void setNo_order(String no_order) {
            this.no_order = no_order;
        }

        public String getNo_order() {
            return no_order;
        }

        public void setOid_paybill(String oid_paybill) {
            this.oid_paybill = oid_paybill;
        }

        public String getOid_paybill() {
            return oid_paybill;
        }

        public void setOid_orderno(String oid_orderno) {
            this.oid_orderno = oid_orderno;
        }

        public String getOid_orderno() {
            return oid_orderno;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setMoney_order(String money_order) {
            this.money_order = money_order;
        }

        public String getMoney_order() {
            return money_order;
        }

        public void setResult_pay(String result_pay) {
            this.result_pay = result_pay;
        }

        public String getResult_pay() {
            return result_pay;
        }

        public void setMoney_bank(String money_bank) {
            this.money_bank = money_bank;
        }

        public String getMoney_bank() {
            return money_bank;
        }

        public void setMoney_fenqi(String money_fenqi) {
            this.money_fenqi = money_fenqi;
        }

        public String getMoney_fenqi() {
            return money_fenqi;
        }

        public void setDt_acct(String dt_acct) {
            this.dt_acct = dt_acct;
        }

        public String getDt_acct() {
            return dt_acct;
        }

        public void setDt_repay(String dt_repay) {
            this.dt_repay = dt_repay;
        }

        public String getDt_repay() {
            return dt_repay;
        }

        public void setOid_fenqi(String oid_fenqi) {
            this.oid_fenqi = oid_fenqi;
        }

        public String getOid_fenqi() {
            return oid_fenqi;
        }

        public void setNum_fenqi(String num_fenqi) {
            this.num_fenqi = num_fenqi;
        }

        public String getNum_fenqi() {
            return num_fenqi;
        }

        public void setCapital_each(String capital_each) {
            this.capital_each = capital_each;
        }

        public String getCapital_each() {
            return capital_each;
        }

        public void setFee_each(String fee_each) {
            this.fee_each = fee_each;
        }

        public String getFee_each() {
            return fee_each;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setRemain_periods(String remain_periods) {
            this.remain_periods = remain_periods;
        }

        public String getRemain_periods() {
            return remain_periods;
        }

        public void setCurrent_fenqi(String current_fenqi) {
            this.current_fenqi = current_fenqi;
        }

        public String getCurrent_fenqi() {
            return current_fenqi;
        }

        public void setCurrent_money(String current_money) {
            this.current_money = current_money;
        }

        public String getCurrent_money() {
            return current_money;
        }

        public void setLast_repayment_time(String last_repayment_time) {
            this.last_repayment_time = last_repayment_time;
        }

        public String getLast_repayment_time() {
            return last_repayment_time;
        }
    }

    /**
     * Mirrors AlreadyRepayment field for field. Editing one class's fields leaves the other
     * unchanged, so the two drift apart unless they are edited together.
     */
    public static class StayRepayment {

        /**
         * As in AlreadyRepayment, every field here is a String and starts as null.
         */
        private String user_id;
        private String oid_partner;
        private String no_order;
        private String oid_paybill;
        private String oid_orderno;
        private String goods_name;
        private String money_order;
        private String result_pay;
        private String money_bank;
        private String money_fenqi;
        private String dt_acct;
        private String dt_repay;
        private String oid_fenqi;
        private String num_fenqi;
        private String capital_each;
        private String fee_each;
        private String order_status;
        private String remain_periods;
        private String current_fenqi;
        private String current_money;
        private String last_repayment_time;

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setOid_partner(String oid_partner) {
            this.oid_partner = oid_partner;
        }

        public String getOid_partner() {
            return oid_partner;
        }

        public void setNo_order(String no_order) {
            this.no_order = no_order;
        }

        public String getNo_order() {
            return no_order;
        }

        public void setOid_paybill(String oid_paybill) {
            this.oid_paybill = oid_paybill;
        }

        public String getOid_paybill() {
            return oid_paybill;
        }

        public void setOid_orderno(String oid_orderno) {
            this.oid_orderno = oid_orderno;
        }

        public String getOid_orderno() {
            return oid_orderno;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setMoney_order(String money_order) {
            this.money_order = money_order;
        }

        public String getMoney_order() {
            return money_order;
        }

        public void setResult_pay(String result_pay) {
            this.result_pay = result_pay;
        }

        public String getResult_pay() {
            return result_pay;
        }

        public void setMoney_bank(String money_bank) {
            this.money_bank = money_bank;
        }

        public String getMoney_bank() {
            return money_bank;
        }

        public void setMoney_fenqi(String money_fenqi) {
            this.money_fenqi = money_fenqi;
        }

        public String getMoney_fenqi() {
            return money_fenqi;
        }

        public void setDt_acct(String dt_acct) {
            this.dt_acct = dt_acct;
        }

        public String getDt_acct() {
            return dt_acct;
        }

        public void setDt_repay(String dt_repay) {
            this.dt_repay = dt_repay;
        }

        public String getDt_repay() {
            return dt_repay;
        }

        public void setOid_fenqi(String oid_fenqi) {
            this.oid_fenqi = oid_fenqi;
        }

        public String getOid_fenqi() {
            return oid_fenqi;
        }

        public void setNum_fenqi(String num_fenqi) {
            this.num_fenqi = num_fenqi;
        }

        public String getNum_fenqi() {
            return num_fenqi;
        }

        public void setCapital_each(String capital_each) {
            this.capital_each = capital_each;
        }

        public String getCapital_each() {
            return capital_each;
        }

        public void setFee_each(String fee_each) {
            this.fee_each = fee_each;
        }

        public String getFee_each() {
            return fee_each;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setRemain_periods(String remain_periods) {
            this.remain_periods = remain_periods;
        }

        public String getRemain_periods() {
            return remain_periods;
        }

        public void setCurrent_fenqi(String current_fenqi) {
            this.current_fenqi = current_fenqi;
        }

        public String getCurrent_fenqi() {
            return current_fenqi;
        }

        public void setCurrent_money(String current_money) {
            this.current_money = current_money;
        }

        public String getCurrent_money() {
            return current_money;
        }

        /**
         * Stores the value as given; getLast_repayment_time returns null until this runs.
         */
        public void setLast_repayment_time(String last_repayment_time) {
            this.last_repayment_time = last_repayment_time;
        }

        public String getLast_repayment_time() {
            return last_repayment_time;
        }
    }
}
