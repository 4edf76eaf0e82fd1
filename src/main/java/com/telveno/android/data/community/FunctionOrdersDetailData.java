/*
 * Holds one activity order as shown on its detail view: the order's ids, prices and amounts, its
 * confirmation, payment, review, comment and end states, buyer contact details, the order
 * timeline, the activity's own name, place and times, and totals of orders and participants. All
 * of these are strings passed through unchanged; the only typed values sit in the nested
 * SpendInfoBean, which holds an int result code, a description, an int timestamp and a deadline.
 * Fields never set read as null, and int fields read 0.
 */
package com.telveno.android.data.community;

public class FunctionOrdersDetailData {
    /**
     * Ids and serial numbers are opaque strings; compare them with equals, since == tests
     * reference identity and two equal ids built separately need not be the same object.
     */
    private String order_id;//活动订单ID
    private String activity_sn;//所属活动编号
    private String order_sn;//活动订单编号
    private String user_id;//用户ID
    private String publisher_id;//发布者ID
    private String activity_id;//活动ID
    private String activity_price;//活动拼团价
    private String shipping_fee;//活动物流费
    private String join_number;//参与活动数量
    /**
     * Because the amount is a string, a check such as "0".equals(amount) matches only the exact
     * text 0; a value like 0.00 would not match and needs numeric parsing to be recognised as
     * zero.
     */
    private String order_amount;//支付金额，0 表示线下支付
    /**
     * Status codes here and below are strings, so they are matched against string literals; a
     * field left unset is null, which matches no code and should be handled as its own case.
     */
    private String checked_status;//0:未确认,1:已确认
    /**
     * Payment state is independent of checked_status and join_status; no setter here updates one
     * when another changes, so any combination comes only from whatever sets them.
     */
    private String pay_status;//支付状态(0:未支付，1:已支付)
    private String join_status;//后台审核状态,0:未审核,1:审核通过,2:审核不通过
    private String comment_status;//评论状态(0:未评论，1:已评论)
    /**
     * Its codes run 0 to 3, with 1, 2 and 3 giving distinct reasons for the end; end_reason is a
     * separate free-text field and nothing here keeps the two in step.
     */
    private String end_status;//活动状态(0:未到结束时间，1:活动发起者主动结束，2:超过参与天数，3:报名达到人数上限)
    private String end_reason;//活动结束原因
    private String pay_method_id;//支付方式ID
    private String pay_method;//支付方式
    private String delivery_address_id;//收货地址ID
    private String customer_name;//姓名
    private String sex;//性别
    private String customer_phone;//电话
    private String customer_address;//地址
    private String customer_message;//留言
    /**
     * The timeline fields from add_time to end_time are kept as raw strings in whatever format
     * they arrive, with no parsing or ordering between them.
     */
    private String add_time;//添加时间
    private String checked_time;//确认时间
    private String join_time;//审核时间
    private String comment_time;//评论时间
    /**
     * This order-level end time is distinct from activity_end_time further down; setting one
     * leaves the other untouched, so each must be read by its own getter.
     */
    private String end_time;//活动结束时间
    /**
     * Null until setSpend_info is called, so callers must check getSpend_info for null before
     * reading its status or timestamp.
     */
    private FunctionOrdersDetailData.SpendInfoBean spend_info;
    private String activity_name;//活动名
    private String thumb;//活动图片
    private String activity_address;//活动地址
    private String activity_start_time;//活动开始时间
    private String activity_end_time;//活动结束时间
    /**
     * This deadline and SpendInfoBean.before_time are separate fields described alike; no code
     * here copies one into the other, so they may differ.
     */
    private String activity_time;//报名截止时间
    /**
     * Totals and headcounts from here down are strings; parse them before adding or comparing,
     * since "3" plus "2" concatenates to "32" and "10" sorts before "9" as text.
     */
    private String total_number;//活动订单总数
    private String already_join;//已参加人数
    private String await_join;//待参加人数
    private String await_pay;//代付款人数
    private String checked_number;//已结算订单数

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getActivity_sn() {
        return activity_sn;
    }

    public void setActivity_sn(String activity_sn) {
        this.activity_sn = activity_sn;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPublisher_id() {
        return publisher_id;
    }

    public void setPublisher_id(String publisher_id) {
        this.publisher_id = publisher_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public String getJoin_number() {
        return join_number;
    }

    public void setJoin_number(String join_number) {
        this.join_number = join_number;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getChecked_status() {
        return checked_status;
    }

    public void setChecked_status(String checked_status) {
        this.checked_status = checked_status;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getJoin_status() {
        return join_status;
    }

    public void setJoin_status(String join_status) {
        this.join_status = join_status;
    }

    public String getComment_status() {
        return comment_status;
    }

    public void setComment_status(String comment_status) {
        this.comment_status = comment_status;
    }

    public String getEnd_status() {
        return end_status;
    }

    public void setEnd_status(String end_status) {
        this.end_status = end_status;
    }

    public String getEnd_reason() {
        return end_reason;
    }

    public void setEnd_reason(String end_reason) {
        this.end_reason = end_reason;
    }

    public String getPay_method_id() {
        return pay_method_id;
    }

    public void setPay_method_id(String pay_method_id) {
        this.pay_method_id = pay_method_id;
    }

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public String getDelivery_address_id() {
        return delivery_address_id;
    }

    public void setDelivery_address_id(String delivery_address_id) {
        this.delivery_address_id = delivery_address_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public String getCustomer_address() {
        return customer_address;
    }

    public void setCustomer_address(String customer_address) {
        this.customer_address = customer_address;
    }

    public String getCustomer_message() {
        return customer_message;
    }

    public void setCustomer_message(String customer_message) {
        this.customer_message = customer_message;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getChecked_time() {
        return checked_time;
    }

    public void setChecked_time(String checked_time) {
        this.checked_time = checked_time;
    }

    public String getJoin_time() {
        return join_time;
    }

    public void setJoin_time(String join_time) {
        this.join_time = join_time;
    }

    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public FunctionOrdersDetailData.SpendInfoBean getSpend_info() {
        return spend_info;
    }

    public void setSpend_info(FunctionOrdersDetailData.SpendInfoBean spend_info) {
        this.spend_info = spend_info;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getActivity_address() {
        return activity_address;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    public String getActivity_start_time() {
        return activity_start_time;
    }

    public void setActivity_start_time(String activity_start_time) {
        this.activity_start_time = activity_start_time;
    }

    public String getActivity_end_time() {
        return activity_end_time;
    }

    public void setActivity_end_time(String activity_end_time) {
        this.activity_end_time = activity_end_time;
    }

    public String getActivity_time() {
        return activity_time;
    }

    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }

    public String getTotal_number() {
        return total_number;
    }

    public void setTotal_number(String total_number) {
        this.total_number = total_number;
    }

    public String getAlready_join() {
        return already_join;
    }

    public void setAlready_join(String already_join) {
        this.already_join = already_join;
    }

    public String getAwait_join() {
        return await_join;
    }

    public void setAwait_join(String await_join) {
        this.await_join = await_join;
    }

    public String getAwait_pay() {
        return await_pay;
    }

    public void setAwait_pay(String await_pay) {
        this.await_pay = await_pay;
    }

    public String getChecked_number() {
        return checked_number;
    }

    public void setChecked_number(String checked_number) {
        this.checked_number = checked_number;
    }

    /**
     * A static nested class, so it holds no reference to an enclosing order and can be created on
     * its own before being attached with setSpend_info.
     */
    public static class SpendInfoBean {

        /**
         * An int that defaults to 0 when never set, which is neither 1 nor 2, so a zero value
         * marks an outcome that was not supplied.
         */
        private int final_status;//报名失败status为1，报名成功status为2
        private String status_describe;//状态描述
        /**
         * An int holds at most 2,147,483,647, enough for a count of seconds but not of
         * milliseconds; a millisecond count such as 1,700,000,000,000 would not fit.
         */
        private int now_time;//当前时间戳
        /**
         * Unlike now_time this deadline is a string, so comparing the two needs the string parsed
         * into the same unit first.
         */
        private String before_time;//报名截至时间

        public int getFinal_status() {
            return final_status;
        }

        public void setFinal_status(int final_status) {
            this.final_status = final_status;
        }

        public String getStatus_describe() {
            return status_describe;
        }

        public void setStatus_describe(String status_describe) {
            this.status_describe = status_describe;
        }

        public int getNow_time() {
            return now_time;
        }

        public void setNow_time(int now_time) {
            this.now_time = now_time;
        }

        public String getBefore_time() {
            return before_time;
        }

        public void setBefore_time(String before_time) {
            this.before_time = before_time;
        }
    }
}
