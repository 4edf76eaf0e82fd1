/*
 * Wraps coupon lists in a nested data object, where DataBean splits them into available and
 * unavailable lists of two distinct bean types. Callers go through getData first, which is null
 * until setData runs, and each list inside may also be null. Every level implements Serializable,
 * so the whole tree can be written as one object. Dropping Serializable from any nested class
 * makes serializing a filled instance throw NotSerializableException.
 */
package com.telveno.android.data.trade;

import java.io.Serializable;
import java.util.List;

public class DisCouponData implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * None of these classes declares a serialVersionUID, so the runtime derives one from each
     * class's shape, and adding or removing a field makes earlier serialized copies fail to read
     * back.
     */
    public static class DataBean implements Serializable {
        private List<AvailableBean> available;

        public List<AvailableBean> getAvailable() {
            return available;
        }

        public void setAvailable(List<AvailableBean> available) {
            this.available = available;
        }

        /**
         * Its place after the available accessors doesn't matter; neither bean-property mapping
         * nor serialization depends on field order in the class body.
         */
        private List<UnavailableBean> unavailable;

        public List<UnavailableBean> getUnavailable() {
            return unavailable;
        }

        public void setUnavailable(List<UnavailableBean> unavailable) {
            this.unavailable = unavailable;
        }

        public static class AvailableBean implements Serializable {
            /**
             * Face value and minimum amount are strings, so a check such as whether an order total
             * reaches min_amount needs parsing first ("100" to 100), and that parse fails on
             * non-numeric text.
             */
            private String par_value;
            private String min_amount;
            /**
             * Both times are raw strings in whatever format was given; no parsing or ordering
             * check happens here.
             */
            private String get_time;
            private String expired_time;
            private String rule_info;
            private String serial_number;
            /**
             * Only the available type has type_name; an UnavailableBean has no such value.
             */
            private String type_name;

            public String getPar_value() {
                return par_value;
            }

            public void setPar_value(String par_value) {
                this.par_value = par_value;
            }

            public String getMin_amount() {
                return min_amount;
            }

            public void setMin_amount(String min_amount) {
                this.min_amount = min_amount;
            }

            public String getGet_time() {
                return get_time;
            }

            public void setGet_time(String get_time) {
                this.get_time = get_time;
            }

            public String getExpired_time() {
                return expired_time;
            }

            public void setExpired_time(String expired_time) {
                this.expired_time = expired_time;
            }

            public String getRule_info() {
                return rule_info;
            }

            public void setRule_info(String rule_info) {
                this.rule_info = rule_info;
            }

            public String getSerial_number() {
                return serial_number;
            }

            public void setSerial_number(String serial_number) {
                this.serial_number = serial_number;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }
        }

        /**
         * Repeats the first six fields of AvailableBean without type_name. The two types share no
         * parent, so moving a coupon from one list to the other means copying it field by field.
         */
        public static class UnavailableBean implements Serializable {
            private String par_value;
            private String min_amount;
            private String get_time;
            private String expired_time;
            private String rule_info;
            private String serial_number;

            public String getPar_value() {
                return par_value;
            }

            public void setPar_value(String par_value) {
                this.par_value = par_value;
            }

            public String getMin_amount() {
                return min_amount;
            }

            public void setMin_amount(String min_amount) {
                this.min_amount = min_amount;
            }

            public String getGet_time() {
                return get_time;
            }

            public void setGet_time(String get_time) {
                this.get_time = get_time;
            }

            public String getExpired_time() {
                return expired_time;
            }

            public void setExpired_time(String expired_time) {
                this.expired_time = expired_time;
            }

            public String getRule_info() {
                return rule_info;
            }

            public void setRule_info(String rule_info) {
                this.rule_info = rule_info;
            }

            public String getSerial_number() {
                return serial_number;
            }

            public void setSerial_number(String serial_number) {
                this.serial_number = serial_number;
            }
        }
    }
}
