/*
 * Carries one detail record for an activity booking. The outer object holds a single InfoBean,
 * which mixes order, payment, customer and activity fields. That InfoBean may in turn hold a
 * SpendInfoBean with one int time value, one String time value, status text and an int. All three
 * types implement Serializable, so the whole tree can be written and read back with
 * ObjectOutputStream and ObjectInputStream. The types hold data only: getters and setters pass
 * values through, with no checks and no derived fields.
 */
package com.telveno.android.data.community;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM derives one from each
 * class's shape. Adding, removing or retyping a field changes that value, and bytes written before
 * the change then fail to deserialize into the new class.
 */
public class MyBookFunctionDetailData implements Serializable{

    /**
     * Null until setInfo is called, so a read such as getInfo().getOrder_sn() needs a guard first.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable{

        /**
         * order_id, id and activity_id are three separate identifiers kept side by side, and none
         * is derived from another.
         */
        private String order_id;
        private String activity_sn;
        private String order_sn;
        private String user_id;
        private String publisher_id;
        private String activity_id;
        /**
         * activity_price, shipping_fee and order_amount are all text, and the class keeps no
         * relation between them. With activity_price "50" and shipping_fee "10", getOrder_amount
         * still returns whatever was set, so any total must be read from order_amount or
         * recomputed after parsing.
         */
        private String activity_price;
        private String shipping_fee;
        private String join_number;
        private String order_amount;
        /**
         * These status fields are free-form Strings, so any value, including null or an unexpected
         * code, is stored as given. Comparisons are best written as constant.equals(field), so
         * that an unset field gives false instead of a NullPointerException.
         */
        private String checked_status;
        private String pay_status;
        private String join_status;
        private String comment_status;
        private String end_status;
        private String end_reason;
        private String pay_method_id;
        private String pay_method;
        private String delivery_address_id;
        /**
         * The customer name, sex, phone, address and message are part of the serializable tree, so
         * anything that serializes this object writes them too.
         */
        private String customer_name;
        private String sex;
        private String customer_phone;
        private String customer_address;
        private String customer_message;
        /**
         * All times are plain strings with no parsing. Nothing here enforces an order, such as
         * add_time coming before join_time.
         */
        private String add_time;
        private String checked_time;
        private String join_time;
        private String comment_time;
        private String end_time;
        private String id;
        /**
         * activity_name and title are independent strings, and setting one does not fill the
         * other.
         */
        private String activity_name;
        private String title;
        private String activity_time;
        private String is_offline;
        private String activity_province;
        private String activity_city;
        private String activity_district;
        private String activity_address;
        private String number;
        private String activity_prompt;
        private String activity_detail;
        private String type;
        private String thumb;
        private String start_time;
        private String is_checked;
        private String status;
        /**
         * mobile_phone is stored apart from customer_phone, and each keeps only what its own
         * setter received.
         */
        private String mobile_phone;
        /**
         * Null until setSpend_info is called. Its type must itself be Serializable, as
         * SpendInfoBean is, or writing an InfoBean that holds one would throw
         * NotSerializableException.
         */
        private SpendInfoBean spend_info;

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getActivity_time() {
            return activity_time;
        }

        public void setActivity_time(String activity_time) {
            this.activity_time = activity_time;
        }

        public String getIs_offline() {
            return is_offline;
        }

        public void setIs_offline(String is_offline) {
            this.is_offline = is_offline;
        }

        public String getActivity_province() {
            return activity_province;
        }

        public void setActivity_province(String activity_province) {
            this.activity_province = activity_province;
        }

        public String getActivity_city() {
            return activity_city;
        }

        public void setActivity_city(String activity_city) {
            this.activity_city = activity_city;
        }

        public String getActivity_district() {
            return activity_district;
        }

        public void setActivity_district(String activity_district) {
            this.activity_district = activity_district;
        }

        public String getActivity_address() {
            return activity_address;
        }

        public void setActivity_address(String activity_address) {
            this.activity_address = activity_address;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getActivity_prompt() {
            return activity_prompt;
        }

        public void setActivity_prompt(String activity_prompt) {
            this.activity_prompt = activity_prompt;
        }

        public String getActivity_detail() {
            return activity_detail;
        }

        public void setActivity_detail(String activity_detail) {
            this.activity_detail = activity_detail;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getIs_checked() {
            return is_checked;
        }

        public void setIs_checked(String is_checked) {
            this.is_checked = is_checked;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public SpendInfoBean getSpend_info() {
            return spend_info;
        }

        public void setSpend_info(SpendInfoBean spend_info) {
            this.spend_info = spend_info;
        }

        /**
         * Mixes int and String fields. now_time and nav default to 0 when never set, while the
         * three String fields default to null, so an unset object reads as zeros and nulls rather
         * than failing.
         */
        public static class SpendInfoBean implements Serializable{

            /**
             * now_time is an int while before_time is a String, so comparing the two means parsing
             * before_time first. An int holds at most 2147483647, so a larger value cannot be
             * stored in this field.
             */
            private int now_time;
            private String before_time;
            private String detail_status;
            private String status_remark;
            /**
             * Any int is accepted here, including negative values, and no range is checked.
             */
            private int nav;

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

            public String getDetail_status() {
                return detail_status;
            }

            public void setDetail_status(String detail_status) {
                this.detail_status = detail_status;
            }

            public String getStatus_remark() {
                return status_remark;
            }

            public void setStatus_remark(String status_remark) {
                this.status_remark = status_remark;
            }

            public int getNav() {
                return nav;
            }

            public void setNav(int nav) {
                this.nav = nav;
            }
        }
    }
}
