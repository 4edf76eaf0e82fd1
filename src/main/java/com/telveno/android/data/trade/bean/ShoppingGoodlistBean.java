/*
 * Represents one group of cart lines along with the group's money figures, packing and shipping
 * details, pay choice and promotion list. Items live in child_goodlist, which fastjson reads and
 * writes under the JSON key goodlist because of its @JSONField name. Packing and shipping details
 * sit in the nested PackInfoBean and ShipInfoBean objects. Every accessor stores or returns values
 * unchanged, so group totals such as goods_amount, order_amount and total_pay are never recomputed
 * from the items, fees or promotions. Inside this class, ShipInfoBean means the nested type, which
 * differs from the top-level class of that name by a String pay_method_id and an extra pay_method.
 */
package com.telveno.android.data.trade.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ShoppingGoodlistBean {

    private int bonus_id;
    private String bonus_note;
    private int delivery_type_id;
    /**
     * The group money figures are separate ints: goods_amount, order_amount, pack_fee,
     * pre_sell_total, prices, promote_price, shipping_fee and total_pay. No relation among them is
     * kept here. For instance, goods_amount 100, pack_fee 5 and shipping_fee 10 do not make
     * order_amount 115 unless whoever fills the bean sets it that way.
     */
    private int goods_amount;
    private int have_presell;
    private int numbers;
    private int order_amount;
    /**
     * pack_fee also exists inside pack_info. The two are stored separately and can differ.
     */
    private int pack_fee;
    private PackInfoBean pack_info;
    /**
     * pay_method_id is a String here, while the top-level ShipInfoBean uses an int with the same
     * name, so copying between them needs a conversion.
     */
    private String pay_method_id;
    private String pay_type;
    private int pre_sell_total;
    private int prices;
    private int promote_price;
    private String self_time;
    private String seller_id;
    private String service_name;
    /**
     * This type is the nested ShoppingGoodlistBean.ShipInfoBean below. Inside this class body, a
     * member class's simple name shadows the same-package top-level class.
     */
    private ShipInfoBean ship_info;
    /**
     * shipping_fee is also held in ship_info, and nothing keeps the two in step.
     */
    private int shipping_fee;
    private String ss_id;
    private String store_off_id;
    private int total_pay;
    @JSONField(name = "goodlist")
    private List<ShoppingChildGoodlistBean> child_goodlist;
    /**
     * promote is untyped, so its elements come back as Object and must be cast by readers.
     */
    private List<?> promote;

    public void setBonus_id(int bonus_id) {
        this.bonus_id = bonus_id;
    }

    public void setBonus_note(String bonus_note) {
        this.bonus_note = bonus_note;
    }

    public void setDelivery_type_id(int delivery_type_id) {
        this.delivery_type_id = delivery_type_id;
    }

    public void setGoods_amount(int goods_amount) {
        this.goods_amount = goods_amount;
    }

    public void setHave_presell(int have_presell) {
        this.have_presell = have_presell;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public void setOrder_amount(int order_amount) {
        this.order_amount = order_amount;
    }

    public void setPack_fee(int pack_fee) {
        this.pack_fee = pack_fee;
    }

    public void setPack_info(PackInfoBean pack_info) {
        this.pack_info = pack_info;
    }

    public void setPay_method_id(String pay_method_id) {
        this.pay_method_id = pay_method_id;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPre_sell_total(int pre_sell_total) {
        this.pre_sell_total = pre_sell_total;
    }

    public void setPrices(int prices) {
        this.prices = prices;
    }

    public void setPromote_price(int promote_price) {
        this.promote_price = promote_price;
    }

    public void setSelf_time(String self_time) {
        this.self_time = self_time;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public void setShip_info(ShipInfoBean ship_info) {
        this.ship_info = ship_info;
    }

    public void setShipping_fee(int shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public void setSs_id(String ss_id) {
        this.ss_id = ss_id;
    }

    public void setStore_off_id(String store_off_id) {
        this.store_off_id = store_off_id;
    }

    public void setTotal_pay(int total_pay) {
        this.total_pay = total_pay;
    }

    public void setChild_goodlist(List<ShoppingChildGoodlistBean> child_goodlist) {
        this.child_goodlist = child_goodlist;
    }

    public void setPromote(List<?> promote) {
        this.promote = promote;
    }

    public int getBonus_id() {
        return bonus_id;
    }

    public String getBonus_note() {
        return bonus_note;
    }

    public int getDelivery_type_id() {
        return delivery_type_id;
    }

    public int getGoods_amount() {
        return goods_amount;
    }

    public int getHave_presell() {
        return have_presell;
    }

    public int getNumbers() {
        return numbers;
    }

    public int getOrder_amount() {
        return order_amount;
    }

    public int getPack_fee() {
        return pack_fee;
    }

    public PackInfoBean getPack_info() {
        return pack_info;
    }

    public String getPay_method_id() {
        return pay_method_id;
    }

    public String getPay_type() {
        return pay_type;
    }

    public int getPre_sell_total() {
        return pre_sell_total;
    }

    public int getPrices() {
        return prices;
    }

    public int getPromote_price() {
        return promote_price;
    }

    public String getSelf_time() {
        return self_time;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getService_name() {
        return service_name;
    }

    public ShipInfoBean getShip_info() {
        return ship_info;
    }

    public int getShipping_fee() {
        return shipping_fee;
    }

    public String getSs_id() {
        return ss_id;
    }

    public String getStore_off_id() {
        return store_off_id;
    }

    public int getTotal_pay() {
        return total_pay;
    }

    /**
     * Returns the stored list itself. Removing an item through it changes this bean's list, and
     * the result is null if setChild_goodlist was never called.
     */
    public List<ShoppingChildGoodlistBean> getChild_goodlist() {
        return child_goodlist;
    }

    public List<?> getPromote() {
        return promote;
    }

    /**
     * Holds a fee, a hint text and an untyped list without checks. The outer pack_info is null
     * until it is set, so calling getPack_info().getPack_fee() on an unfilled bean throws
     * NullPointerException.
     */
    public static class PackInfoBean {

        private int pack_fee;
        private String pack_hint;
        private List<?> pack_list;

        public void setPack_fee(int pack_fee) {
            this.pack_fee = pack_fee;
        }

        public void setPack_hint(String pack_hint) {
            this.pack_hint = pack_hint;
        }

        public void setPack_list(List<?> pack_list) {
            this.pack_list = pack_list;
        }

        public int getPack_fee() {
            return pack_fee;
        }

        public String getPack_hint() {
            return pack_hint;
        }

        public List<?> getPack_list() {
            return pack_list;
        }
    }

    /**
     * Matches the top-level ShipInfoBean except that pay_method_id is a String and pay_method is
     * added. Because it is a separate type, an instance of one cannot be assigned to a field
     * declared as the other.
     */
    public static class ShipInfoBean {

        private String city_id;
        private int delivery_type_id;
        private String district_id;
        private int isfreeship;
        /**
         * pay_method and pay_method_id are independent Strings, so setting one leaves the other
         * unchanged.
         */
        private String pay_method;
        private String pay_method_id;
        private String payment_type;
        private String province_id;
        private String receiver_detail;
        private String select_shiphint;
        private int shipping_fee;
        private String shipping_name;
        private String tm;
        private List<?> freeship;

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setDelivery_type_id(int delivery_type_id) {
            this.delivery_type_id = delivery_type_id;
        }

        public void setDistrict_id(String district_id) {
            this.district_id = district_id;
        }

        public void setIsfreeship(int isfreeship) {
            this.isfreeship = isfreeship;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        public void setPay_method_id(String pay_method_id) {
            this.pay_method_id = pay_method_id;
        }

        public void setPayment_type(String payment_type) {
            this.payment_type = payment_type;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public void setReceiver_detail(String receiver_detail) {
            this.receiver_detail = receiver_detail;
        }

        public void setSelect_shiphint(String select_shiphint) {
            this.select_shiphint = select_shiphint;
        }

        public void setShipping_fee(int shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public void setShipping_name(String shipping_name) {
            this.shipping_name = shipping_name;
        }

        public void setTm(String tm) {
            this.tm = tm;
        }

        public void setFreeship(List<?> freeship) {
            this.freeship = freeship;
        }

        public String getCity_id() {
            return city_id;
        }

        public int getDelivery_type_id() {
            return delivery_type_id;
        }

        public String getDistrict_id() {
            return district_id;
        }

        public int getIsfreeship() {
            return isfreeship;
        }

        public String getPay_method() {
            return pay_method;
        }

        public String getPay_method_id() {
            return pay_method_id;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getReceiver_detail() {
            return receiver_detail;
        }

        public String getSelect_shiphint() {
            return select_shiphint;
        }

        public int getShipping_fee() {
            return shipping_fee;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public String getTm() {
            return tm;
        }

        public List<?> getFreeship() {
            return freeship;
        }
    }
}
