/*
 * Holds order data as a tree of plain objects. At the top are order-level amounts, flags and
 * payment and address strings. Under them sit a list of PromoteInfoBean entries and a list of
 * GroupGoodlistBean groups. Each group holds its own amounts, a list of ChildGoodListBean goods
 * and a list of ShipInfoBean options, and each good holds a list of ChildPromoteBean entries.
 * Every method is a constructor, a getter or a setter, so values come back exactly as they were
 * stored and no total is ever computed or checked here. Every class in the tree implements
 * Serializable, so the whole tree can be written with Java object serialization.
 */
package com.telveno.android.data.trade.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top of the tree and the owner of both top-level lists. No serialVersionUID is declared, so Java
 * derives one from the class structure. Adding, removing or retyping a field therefore changes
 * that identity, and a stream written by the old shape throws InvalidClassException when it is
 * read. Serializable only marks the class: each list field is written through its runtime
 * implementation. A list that cannot be serialized, or one holding such elements, makes
 * writeObject throw NotSerializableException.
 */
public class GoodsShoppingData implements Serializable{

    private String error_code ;
    private String result_code ;
    private String result_msg ;

    /**
     * The bonus id, its price and the select title are independent fields. Setting one never
     * updates or checks the others, so a caller that changes the chosen bonus must set all three.
     */
    private int data_bonus_id ;
    private int data_bonus_price ;
    private String data_bonus_select_title ;
    /**
     * An int defaults to 0, so after the no-argument constructor an address id of 0 cannot be told
     * apart from an id the caller set to 0.
     */
    private int data_delivery_address_id ;

    /**
     * 商品总价
     */
    private int data_goods_amount ;
    /**
     * The invoice fee is a whole int, like every amount at this level, so a fractional amount
     * cannot be held without the caller choosing some integer scale.
     */
    private int data_invoice_fee ;
    /**
     * The login flag is an int, not a boolean, and no setter limits its range. Readers must
     * compare it against whatever values the producer writes.
     */
    private int data_is_login ;
    /**
     * The item count is stored as given. Nothing here keeps it equal to the sum of the group-level
     * goodlists_numbers or the child-level number fields.
     */
    private int data_numbers ;

    /**
     * 应付金额
     */
    private int data_order_amount ;
    /**
     * The pack fee (int) and the pack info (String) are separate values; setting the fee leaves
     * the info text untouched, and the reverse.
     */
    private int data_pack_fee ;
    private String data_pack_info ;
    /**
     * The installment setting is an int with no range check, so readers get back any value that
     * was set, negative ones included.
     */
    private int data_pay_installment ;
    /**
     * The payment method and its id are both Strings, as are the matching fields in each group and
     * in ShipInfoBean. Comparing ids across levels therefore needs equals, not ==.
     */
    private String data_pay_method ;
    private String data_pay_method_id ;
    private String data_pay_note ;

    /**
     * 商品总金额
     */
    private int data_prices ;
    /**
     * A free-text receiver string. It stays null until a setter or the full constructor supplies
     * one.
     */
    private String data_receiver_detail ;

    /**
     * 配送费用
     */
    private int data_shipping_fee ;

    /**
     * 已选红包/余额支付
     */
    private String data_surplus_val ;


    //解析商品金额的list
    private List<PromoteInfoBean> promote_info;

    //商家集合
    private List<GroupGoodlistBean> groupGoodlist ;


    /**
     * Stores the caller's list reference itself, not a copy. Later changes the caller makes to
     * that list show up through getPromote_info, and passing null leaves the field null.
     */
    public void setPromote_info(List<PromoteInfoBean> promote_info) {
        this.promote_info = promote_info;
    }

    /**
     * Keeps the given list reference as is. Groups added to or removed from that list afterwards
     * are seen by every holder of this object.
     */
    public void setGroupGoodlist(List<GroupGoodlistBean> groupGoodlist) {
        this.groupGoodlist = groupGoodlist;
    }

    /**
     * Returns the stored reference. It is null until set, and modifying it changes this object's
     * state.
     */
    public List<PromoteInfoBean> getPromote_info() {
        return this.promote_info;
    }

    /**
     * Returns the live group list, or null when none was set. Callers iterating it should guard
     * against null before the loop.
     */
    public List<GroupGoodlistBean> getGroupGoodlist() {
        return this.groupGoodlist;
    }




    //按商家序列化
    public static class GroupGoodlistBean implements Serializable {
        /**
         * Each GroupGoodlistBean carries one group's amounts, which follow the same pattern as the
         * order level: goods amount, pack fee, shipping fee, order amount and prices. Nothing in
         * the class ties these to the order-level totals or to the sums over childGoodlist. For
         * example, a group whose two goods have total_pay 300 and 200 still reports whatever
         * goodlists_goods_amount was set, not 500.
         */
        private int goodlists_bonus_id;
        private String goodlists_bonus_note;
        /**
         * The delivery type id is an int here and in ShipInfoBean. That lets the two be compared
         * with ==, unlike the String id fields nearby.
         */
        private int goodlists_delivery_type_id;
        private int goodlists_goods_amount;
        /**
         * The presell flag is an int, like have_presell on each good. No code keeps the group flag
         * consistent with its goods' flags.
         */
        private int goodlists_have_presell;
        private int goodlists_numbers;
        //应付金额
        private int goodlists_order_amount1;
        private int goodlists_pack_fee;
        /**
         * Held as a String, while the delivery type id beside it is an int. Each id field keeps
         * the type the producer gives it, so check the declared type before comparing.
         */
        private String goodlists_pay_method_id;
        /**
         * A whole-number presell total for the group. It is independent of the per-good
         * pre_sell_total_pay values.
         */
        private int goodlists_pre_sell_total;
        private String goodlists_pay_type;
        //商品总价
        private int goodlists_prices;
        private int goodlists_promote_price;
        /**
         * A free-form String with no format enforced. Readers that need a structured value must
         * parse it themselves.
         */
        private String goodlists_self_time;
        /**
         * Held as a String, while ChildGoodListBean keeps seller_id as an int. Code that matches
         * goods to their group must convert one side: String.valueOf(12) gives "12", which then
         * equals a goodlists_seller_id of "12".
         */
        private String goodlists_seller_id;
        private String goodlists_service_name;
        private int goodlists_shipping_fee1;
        /**
         * The ss_id is a String here and in ChildGoodListBean, so the two can be compared directly
         * with equals.
         */
        private String goodlists_ss_id;
        /**
         * A String here, while ChildGoodListBean.store_off_id is an int. The same conversion is
         * needed as for seller_id.
         */
        private String goodlists_store_off_id;
        /**
         * The group total pay is a String, while each good's total_pay is an int. Summing goods to
         * compare with this value needs parsing, e.g. Integer.parseInt("500") gives 500, and a
         * null or non-numeric string throws NumberFormatException.
         */
        private String goodlists_total_pay;

        /**
         * The goods of this group. It is null until set and stored by reference through both the
         * constructor and the setter.
         */
        private List<ChildGoodListBean> childGoodlist;
        /**
         * The shipping options for this group. Like childGoodlist, it is stored by reference and
         * is null until set.
         */
        private List<ShipInfoBean> shipInfoBeanlist ;

        public void setChildGoodlist(List<ChildGoodListBean> childGoodlist) { this.childGoodlist = childGoodlist; }

        public void setShipInfoBeanlist(List<ShipInfoBean> shipInfoBeanlist) {
            this.shipInfoBeanlist = shipInfoBeanlist;
        }

        public List<ChildGoodListBean> getChildGoodlist() { return this.childGoodlist; }

        /**
         * Returns the live option list, or null when none was set. Callers must not assume it
         * holds at least one entry.
         */
        public List<ShipInfoBean> getShipInfoBeanlist() {
            return shipInfoBeanlist;
        }

        public int getGoodlists_bonus_id() { return goodlists_bonus_id; }

        public String getGoodlists_bonus_note() { return goodlists_bonus_note; }

        public int getGoodlists_delivery_type_id() { return goodlists_delivery_type_id; }

        public int getGoodlists_goods_amount() { return goodlists_goods_amount; }

        public int getGoodlists_have_presell() { return goodlists_have_presell; }

        public int getGoodlists_numbers() { return goodlists_numbers; }

        public int getGoodlists_order_amount1() { return goodlists_order_amount1; }

        public int getGoodlists_pack_fee() { return goodlists_pack_fee; }

        public String getGoodlists_pay_method_id() { return goodlists_pay_method_id; }

        public int getGoodlists_pre_sell_total() { return goodlists_pre_sell_total; }

        public String getGoodlists_pay_type() { return goodlists_pay_type; }

        public int getGoodlists_prices() { return goodlists_prices; }

        public int getGoodlists_promote_price() { return goodlists_promote_price; }

        public String getGoodlists_self_time() { return goodlists_self_time; }

        public String getGoodlists_seller_id() { return goodlists_seller_id; }

        public String getGoodlists_service_name() { return goodlists_service_name; }

        public int getGoodlists_shipping_fee1() { return goodlists_shipping_fee1; }

        public String getGoodlists_ss_id() { return goodlists_ss_id; }

        public String getGoodlists_store_off_id() { return goodlists_store_off_id; }

        public String getGoodlists_total_pay() { return goodlists_total_pay; }

        public void setGoodlists_bonus_id(int goodlists_bonus_id) { this.goodlists_bonus_id = goodlists_bonus_id; }

        public void setGoodlists_bonus_note(String goodlists_bonus_note) { this.goodlists_bonus_note = goodlists_bonus_note; }

        public void setGoodlists_delivery_type_id(int goodlists_delivery_type_id) { this.goodlists_delivery_type_id = goodlists_delivery_type_id; }

        public void setGoodlists_goods_amount(int goodlists_goods_amount) { this.goodlists_goods_amount = goodlists_goods_amount; }

        public void setGoodlists_have_presell(int goodlists_have_presell) { this.goodlists_have_presell = goodlists_have_presell; }

        public void setGoodlists_numbers(int goodlists_numbers) { this.goodlists_numbers = goodlists_numbers; }

        public void setGoodlists_order_amount1(int goodlists_order_amount1) { this.goodlists_order_amount1 = goodlists_order_amount1; }

        public void setGoodlists_pack_fee(int goodlists_pack_fee) { this.goodlists_pack_fee = goodlists_pack_fee; }

        public void setGoodlists_pay_method_id(String goodlists_pay_method_id) { this.goodlists_pay_method_id = goodlists_pay_method_id; }

        public void setGoodlists_pre_sell_total(int goodlists_pre_sell_total) { this.goodlists_pre_sell_total = goodlists_pre_sell_total; }

        public void setGoodlists_pay_type(String goodlists_pay_type) { this.goodlists_pay_type = goodlists_pay_type; }

        public void setGoodlists_prices(int goodlists_prices) { this.goodlists_prices = goodlists_prices; }

        public void setGoodlists_promote_price(int goodlists_promote_price) { this.goodlists_promote_price = goodlists_promote_price; }

        public void setGoodlists_self_time(String goodlists_self_time) { this.goodlists_self_time = goodlists_self_time; }

        public void setGoodlists_seller_id(String goodlists_seller_id) { this.goodlists_seller_id = goodlists_seller_id; }

        public void setGoodlists_service_name(String goodlists_service_name) { this.goodlists_service_name = goodlists_service_name; }

        public void setGoodlists_shipping_fee1(int goodlists_shipping_fee1) { this.goodlists_shipping_fee1 = goodlists_shipping_fee1; }

        public void setGoodlists_ss_id(String goodlists_ss_id) { this.goodlists_ss_id = goodlists_ss_id; }

        public void setGoodlists_store_off_id(String goodlists_store_off_id) { this.goodlists_store_off_id = goodlists_store_off_id; }

        public void setGoodlists_total_pay(String goodlists_total_pay) { this.goodlists_total_pay = goodlists_total_pay; }

        /**
         * Arguments follow the field declaration order, then the two lists. Many neighbours share
         * a type, such as the ints goodlists_goods_amount, goodlists_have_presell,
         * goodlists_numbers, goodlists_order_amount1 and goodlists_pack_fee. A swapped pair
         * compiles without error and silently lands in the wrong field. Both lists are kept by
         * reference.
         */
        public GroupGoodlistBean(int goodlists_bonus_id, String goodlists_bonus_note, int goodlists_delivery_type_id, int goodlists_goods_amount, int goodlists_have_presell, int goodlists_numbers, int goodlists_order_amount1, int goodlists_pack_fee, String goodlists_pay_method_id, int goodlists_pre_sell_total, String goodlists_pay_type, int goodlists_prices, int goodlists_promote_price, String goodlists_self_time, String goodlists_seller_id, String goodlists_service_name, int goodlists_shipping_fee1, String goodlists_ss_id, String goodlists_store_off_id, String goodlists_total_pay,List<ChildGoodListBean> childGoodlist , List<ShipInfoBean> shipInfoBeanlist) {
            this.goodlists_bonus_id = goodlists_bonus_id;
            this.goodlists_bonus_note = goodlists_bonus_note;
            this.goodlists_delivery_type_id = goodlists_delivery_type_id;
            this.goodlists_goods_amount = goodlists_goods_amount;
            this.goodlists_have_presell = goodlists_have_presell;
            this.goodlists_numbers = goodlists_numbers;
            this.goodlists_order_amount1 = goodlists_order_amount1;
            this.goodlists_pack_fee = goodlists_pack_fee;
            this.goodlists_pay_method_id = goodlists_pay_method_id;
            this.goodlists_pre_sell_total = goodlists_pre_sell_total;
            this.goodlists_pay_type = goodlists_pay_type;
            this.goodlists_prices = goodlists_prices;
            this.goodlists_promote_price = goodlists_promote_price;
            this.goodlists_self_time = goodlists_self_time;
            this.goodlists_seller_id = goodlists_seller_id;
            this.goodlists_service_name = goodlists_service_name;
            this.goodlists_shipping_fee1 = goodlists_shipping_fee1;
            this.goodlists_ss_id = goodlists_ss_id;
            this.goodlists_store_off_id = goodlists_store_off_id;
            this.goodlists_total_pay = goodlists_total_pay;
            this.childGoodlist = childGoodlist ;
            this.shipInfoBeanlist = shipInfoBeanlist ;
        }

        /**
         * Leaves every int at 0 and every String and list null. Values must then come from the
         * setters.
         */
        public GroupGoodlistBean() { }



         //按商家下的商品序列化
        public static class ChildGoodListBean implements Serializable {

            /**
             * Each ChildGoodListBean holds one good with many separate price fields: market_price,
             * price, last_price, promote_price, presell_price and rank1 to rank3 prices. No method
             * picks which one applies or derives total_price or total_pay from number and price. A
             * good with number 2 and price 150 keeps any total_price it was given, not necessarily
             * 300.
             */
            private int brand_id;
            private String brand_name;
            private int can_facepay;
            private int discount_type;
            private int good_id;
            private String good_name;
            private String group_tag;
            private int have_presell;
            private int is_gift;
            /**
             * Unlike the other is_ flags, this one is a String. Testing it needs equals against
             * the producer's values rather than an int comparison.
             */
            private String is_no_reason_return;
            private int is_promote;
            private int last_price;
            private int location;
            private int market_price;
            /**
             * The quantity is a plain int with no lower bound. Zero or negative values are stored
             * as given.
             */
            private int number;
            private int pack;
            private int pre_sell_total_pay;
            private int presell_price;
            private int price;
            private int product_id;
            private int promote_give_rule_id;
            private int promote_price;
            private String promote_title;
            private int rank1_price;
            private int rank2_price;
            private int rank3_price;
            private int saved;
            /**
             * The sell type, seller id and the status below are ints with no validation. Their
             * meaning depends entirely on the values the producer writes.
             */
            private int sell_type;
            /**
             * This int seller id is compared with the String goodlists_seller_id of the owning
             * group only after conversion.
             */
            private int seller_id;
            private String sku_title;
            private String ss_id;
            private int status;
            private int store_off_id;
            private String thumb;
            private int total_pay;
            private int total_price;
            /**
             * The wildcard element type means readers must cast each element. Serializing the tree
             * works only if every element is Serializable at runtime, or writeObject throws
             * NotSerializableException.
             */
            private List<?> attr_values;
            /**
             * A list of Strings, null until setCata_string runs. No constructor argument fills it.
             */
            private List<String> cata_string;

            /**
             * The promotions of this one good, separate from the order-level promote_info list.
             */
            private List<ChildPromoteBean> promotelist;

            private String attr_values_str; //添加属性的字段-（尺码）描述



            public void setAttr_values_str(String attr_values_str) { this.attr_values_str = attr_values_str; }

            public String getAttr_values_str() { return attr_values_str; }

                //子促销信息的list
            public List<ChildPromoteBean> getPromotelist() {
                // Returns the live list, or null when neither the setter nor any other path filled
                // it. The full constructor leaves it null.
                return this.promotelist;
            }

            public void setPromotelist(List<ChildPromoteBean> promotelist) {
                this.promotelist = promotelist;
            }

            public int getBrand_id() {
                return brand_id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public int getCan_facepay() {
                return can_facepay;
            }

            public int getDiscount_type() {
                return discount_type;
            }

            public int getGood_id() {
                return good_id;
            }

            public String getGood_name() {
                return good_name;
            }

            public String getGroup_tag() {
                return group_tag;
            }

            public int getHave_presell() {
                return have_presell;
            }

            public int getIs_gift() {
                return is_gift;
            }

            public String getIs_no_reason_return() {
                return is_no_reason_return;
            }

            public int getIs_promote() {
                return is_promote;
            }

            public int getLast_price() {
                return last_price;
            }

            public int getLocation() {
                return location;
            }

            public int getMarket_price() {
                return market_price;
            }

            public int getNumber() {
                return number;
            }

            public int getPack() {
                return pack;
            }

            public int getPre_sell_total_pay() {
                return pre_sell_total_pay;
            }

            public int getPresell_price() {
                return presell_price;
            }

            public int getPrice() {
                return price;
            }

            public int getProduct_id() {
                return product_id;
            }

            public int getPromote_give_rule_id() {
                return promote_give_rule_id;
            }

            public int getPromote_price() {
                return promote_price;
            }

            public String getPromote_title() {
                return promote_title;
            }

            public int getRank1_price() {
                return rank1_price;
            }

            public int getRank2_price() {
                return rank2_price;
            }

            public int getRank3_price() {
                return rank3_price;
            }

            public int getSaved() {
                return saved;
            }

            public int getSell_type() {
                return sell_type;
            }

            public int getSeller_id() {
                return seller_id;
            }

            public String getSku_title() {
                return sku_title;
            }

            public String getSs_id() {
                return ss_id;
            }

            public int getStatus() {
                return status;
            }

            public int getStore_off_id() {
                return store_off_id;
            }

            public String getThumb() {
                return thumb;
            }

            public int getTotal_pay() {
                return total_pay;
            }

            public int getTotal_price() {
                return total_price;
            }

            public List<String> getCata_string() {
                return cata_string;
            }

            public void setBrand_id(int brand_id) {
                this.brand_id = brand_id;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public void setCan_facepay(int can_facepay) {
                this.can_facepay = can_facepay;
            }

            public void setDiscount_type(int discount_type) {
                this.discount_type = discount_type;
            }

            public void setGood_id(int good_id) {
                this.good_id = good_id;
            }

            public void setGood_name(String good_name) {
                this.good_name = good_name;
            }

            public void setGroup_tag(String group_tag) {
                this.group_tag = group_tag;
            }

            public void setHave_presell(int have_presell) {
                this.have_presell = have_presell;
            }

            public void setIs_gift(int is_gift) {
                this.is_gift = is_gift;
            }

            public void setIs_no_reason_return(String is_no_reason_return) {
                this.is_no_reason_return = is_no_reason_return;
            }

            public void setIs_promote(int is_promote) {
                this.is_promote = is_promote;
            }

            public void setLast_price(int last_price) {
                this.last_price = last_price;
            }

            public void setLocation(int location) {
                this.location = location;
            }

            public void setMarket_price(int market_price) {
                this.market_price = market_price;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setPack(int pack) {
                this.pack = pack;
            }

            public void setPre_sell_total_pay(int pre_sell_total_pay) {
                this.pre_sell_total_pay = pre_sell_total_pay;
            }

            public void setPresell_price(int presell_price) {
                this.presell_price = presell_price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public void setPromote_give_rule_id(int promote_give_rule_id) {
                this.promote_give_rule_id = promote_give_rule_id;
            }

            public void setPromote_price(int promote_price) {
                this.promote_price = promote_price;
            }

            public void setPromote_title(String promote_title) {
                this.promote_title = promote_title;
            }

            public void setRank1_price(int rank1_price) {
                this.rank1_price = rank1_price;
            }

            public void setRank2_price(int rank2_price) {
                this.rank2_price = rank2_price;
            }

            public void setRank3_price(int rank3_price) {
                this.rank3_price = rank3_price;
            }

            public void setSaved(int saved) {
                this.saved = saved;
            }

            public void setSell_type(int sell_type) {
                this.sell_type = sell_type;
            }

            public void setSeller_id(int seller_id) {
                this.seller_id = seller_id;
            }

            public void setSku_title(String sku_title) {
                this.sku_title = sku_title;
            }

            public void setSs_id(String ss_id) {
                this.ss_id = ss_id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStore_off_id(int store_off_id) {
                this.store_off_id = store_off_id;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public void setTotal_pay(int total_pay) {
                this.total_pay = total_pay;
            }

            public void setTotal_price(int total_price) {
                this.total_price = total_price;
            }

            public void setAttr_values(List<?> attr_values) {
                this.attr_values = attr_values;
            }

            public void setCata_string(List<String> cata_string) {
                this.cata_string = cata_string;
            }

            /**
             * Takes every scalar field in declaration order, with attr_values_str last. It leaves
             * attr_values, cata_string and promotelist null, so those lists must be set through
             * their setters after construction. The long run of adjacent int parameters, such as
             * last_price, location, market_price, number and pack, means a swapped pair compiles
             * and stores the wrong values.
             */
            public ChildGoodListBean(int brand_id, String brand_name, int can_facepay, int discount_type, int good_id, String good_name, String group_tag, int have_presell, int is_gift, String is_no_reason_return, int is_promote, int last_price, int location, int market_price, int number, int pack, int pre_sell_total_pay, int presell_price, int price, int product_id, int promote_give_rule_id, int promote_price, String promote_title, int rank1_price, int rank2_price, int rank3_price, int saved, int sell_type, int seller_id, String sku_title, String ss_id, int status, int store_off_id, String thumb, int total_pay, int total_price, String attr_values_str) {
                this.brand_id = brand_id;
                this.brand_name = brand_name;
                this.can_facepay = can_facepay;
                this.discount_type = discount_type;
                this.good_id = good_id;
                this.good_name = good_name;
                this.group_tag = group_tag;
                this.have_presell = have_presell;
                this.is_gift = is_gift;
                this.is_no_reason_return = is_no_reason_return;
                this.is_promote = is_promote;
                this.last_price = last_price;
                this.location = location;
                this.market_price = market_price;
                this.number = number;
                this.pack = pack;
                this.pre_sell_total_pay = pre_sell_total_pay;
                this.presell_price = presell_price;
                this.price = price;
                this.product_id = product_id;
                this.promote_give_rule_id = promote_give_rule_id;
                this.promote_price = promote_price;
                this.promote_title = promote_title;
                this.rank1_price = rank1_price;
                this.rank2_price = rank2_price;
                this.rank3_price = rank3_price;
                this.saved = saved;
                this.sell_type = sell_type;
                this.seller_id = seller_id;
                this.sku_title = sku_title;
                this.ss_id = ss_id;
                this.status = status;
                this.store_off_id = store_off_id;
                this.thumb = thumb;
                this.total_pay = total_pay;
                this.total_price = total_price;
                this.attr_values_str = attr_values_str;
            }

            /**
             * Every field starts at 0 or null. Setters fill it afterwards.
             */
            public ChildGoodListBean() { }


            //子促销信息
            public static class ChildPromoteBean implements Serializable {

                /**
                 * Every field here is a String, including the discount and the presell price.
                 * Arithmetic therefore needs parsing first, e.g. Integer.parseInt("1500") gives
                 * 1500, and a null or non-numeric value throws NumberFormatException. The field
                 * names carry the class name as a prefix, and each accessor is set or get followed
                 * by the full field name.
                 */
                private String ChildPromoteBean_promote_type_id; // 优惠方式id
                private String ChildPromoteBean_name;           //优惠方式名称
                private String ChildPromoteBean_promote_title;   //优惠方式标题
                private String ChildPromoteBean_discount;        //优惠金额
                private String ChildPromoteBean_type;
                private String ChildPromoteBean_presell_price;   //预售价格 单位分


                /**
                 * Parameters run type id, name, title, discount, type, presell price, all Strings.
                 * Any two swapped arguments compile and end up in the wrong fields.
                 */
                public ChildPromoteBean(String promoteTypeId, String name, String promoteTitle, String discount, String type, String presellPrice) {
                    ChildPromoteBean_promote_type_id = promoteTypeId;
                    ChildPromoteBean_name = name;
                    ChildPromoteBean_promote_title = promoteTitle;
                    ChildPromoteBean_discount = discount;
                    ChildPromoteBean_type = type;
                    ChildPromoteBean_presell_price = presellPrice;
                }



                /**
                 * Leaves all six fields null. Readers must treat any of them as possibly absent.
                 */
                public ChildPromoteBean() { }


                public void setChildPromoteBean_promote_type_id(String promoteTypeId) { ChildPromoteBean_promote_type_id = promoteTypeId; }

                public void setChildPromoteBean_name(String name) { ChildPromoteBean_name = name; }

                public void setChildPromoteBean_promote_title(String promoteTitle) { ChildPromoteBean_promote_title = promoteTitle; }

                public void setChildPromoteBean_discount(String discount) { ChildPromoteBean_discount = discount; }

                public void setChildPromoteBean_type(String type) { ChildPromoteBean_type = type; }

                public void setChildPromoteBean_presell_price(String presellPrice) { ChildPromoteBean_presell_price = presellPrice; }

                public String getChildPromoteBean_promote_type_id() { return ChildPromoteBean_promote_type_id; }

                public String getChildPromoteBean_name() { return ChildPromoteBean_name; }

                public String getChildPromoteBean_promote_title() { return ChildPromoteBean_promote_title; }

                public String getChildPromoteBean_discount() { return ChildPromoteBean_discount; }

                public String getChildPromoteBean_type() { return ChildPromoteBean_type; }

                public String getChildPromoteBean_presell_price() { return ChildPromoteBean_presell_price; }


            }

        }






        /**
         * One shipping option for a group. Region ids are Strings, while the delivery type id, the
         * free-shipping flag and the fee are ints. Nothing links ship_info_isfreeship to
         * ship_info_shipping_fee: an option marked free can still carry a fee such as 800, and it
         * comes back unchanged.
         */
        public static class ShipInfoBean implements Serializable {
            private String ship_info_city_id;
            private int ship_info_delivery_type_id;
            private String ship_info_district_id;
            /**
             * An int flag, not a boolean. Any value is stored as given.
             */
            private int ship_info_isfreeship;
            private String ship_info_pay_method;
            private String ship_info_pay_method_id;
            private String ship_info_payment_type;
            private String ship_info_province_id;
            private String ship_info_receiver_detail;
            private String ship_info_select_shiphint;
            /**
             * A whole-number fee for this option. It is independent of goodlists_shipping_fee1 on
             * the group and data_shipping_fee on the order.
             */
            private int ship_info_shipping_fee;
            private String ship_info_shipping_name;
            /**
             * A free-form String with no format enforced here.
             */
            private String ship_info_tm;

            public String getShip_info_city_id() {
                return ship_info_city_id;
            }

            public int getShip_info_delivery_type_id() {
                return ship_info_delivery_type_id;
            }

            public String getShip_info_district_id() {
                return ship_info_district_id;
            }

            public int getShip_info_isfreeship() {
                return ship_info_isfreeship;
            }

            public String getShip_info_pay_method() {
                return ship_info_pay_method;
            }

            public String getShip_info_pay_method_id() {
                return ship_info_pay_method_id;
            }

            public String getShip_info_payment_type() {
                return ship_info_payment_type;
            }

            public String getShip_info_province_id() {
                return ship_info_province_id;
            }

            public String getShip_info_receiver_detail() {
                return ship_info_receiver_detail;
            }

            public String getShip_info_select_shiphint() {
                return ship_info_select_shiphint;
            }

            public int getShip_info_shipping_fee() {
                return ship_info_shipping_fee;
            }

            public String getShip_info_shipping_name() {
                return ship_info_shipping_name;
            }

            public String getShip_info_tm() {
                return ship_info_tm;
            }

            public void setShip_info_city_id(String ship_info_city_id) {
                this.ship_info_city_id = ship_info_city_id;
            }

            public void setShip_info_delivery_type_id(int ship_info_delivery_type_id) {
                this.ship_info_delivery_type_id = ship_info_delivery_type_id;
            }

            public void setShip_info_district_id(String ship_info_district_id) {
                this.ship_info_district_id = ship_info_district_id;
            }

            public void setShip_info_isfreeship(int ship_info_isfreeship) {
                this.ship_info_isfreeship = ship_info_isfreeship;
            }

            public void setShip_info_pay_method(String ship_info_pay_method) {
                this.ship_info_pay_method = ship_info_pay_method;
            }

            public void setShip_info_pay_method_id(String ship_info_pay_method_id) {
                this.ship_info_pay_method_id = ship_info_pay_method_id;
            }

            public void setShip_info_payment_type(String ship_info_payment_type) {
                this.ship_info_payment_type = ship_info_payment_type;
            }

            public void setShip_info_province_id(String ship_info_province_id) {
                this.ship_info_province_id = ship_info_province_id;
            }

            public void setShip_info_receiver_detail(String ship_info_receiver_detail) {
                this.ship_info_receiver_detail = ship_info_receiver_detail;
            }

            public void setShip_info_select_shiphint(String ship_info_select_shiphint) {
                this.ship_info_select_shiphint = ship_info_select_shiphint;
            }

            public void setShip_info_shipping_fee(int ship_info_shipping_fee) {
                this.ship_info_shipping_fee = ship_info_shipping_fee;
            }

            public void setShip_info_shipping_name(String ship_info_shipping_name) {
                this.ship_info_shipping_name = ship_info_shipping_name;
            }

            public void setShip_info_tm(String ship_info_tm) {
                this.ship_info_tm = ship_info_tm;
            }

            /**
             * Leaves both int fields at 0 and all String fields null.
             */
            public ShipInfoBean() {
            }

            /**
             * Arguments follow field declaration order. Six consecutive Strings, from
             * ship_info_pay_method through ship_info_select_shiphint, can be swapped without a
             * compile error.
             */
            public ShipInfoBean(String ship_info_city_id, int ship_info_delivery_type_id, String ship_info_district_id, int ship_info_isfreeship, String ship_info_pay_method, String ship_info_pay_method_id, String ship_info_payment_type, String ship_info_province_id, String ship_info_receiver_detail, String ship_info_select_shiphint, int ship_info_shipping_fee, String ship_info_shipping_name, String ship_info_tm) {
                this.ship_info_city_id = ship_info_city_id;
                this.ship_info_delivery_type_id = ship_info_delivery_type_id;
                this.ship_info_district_id = ship_info_district_id;
                this.ship_info_isfreeship = ship_info_isfreeship;
                this.ship_info_pay_method = ship_info_pay_method;
                this.ship_info_pay_method_id = ship_info_pay_method_id;
                this.ship_info_payment_type = ship_info_payment_type;
                this.ship_info_province_id = ship_info_province_id;
                this.ship_info_receiver_detail = ship_info_receiver_detail;
                this.ship_info_select_shiphint = ship_info_select_shiphint;
                this.ship_info_shipping_fee = ship_info_shipping_fee;
                this.ship_info_shipping_name = ship_info_shipping_name;
                this.ship_info_tm = ship_info_tm;
            }
        }
    }







    /**
     * Holds two whole-number amounts for one entry of the order-level promote_info list. Neither
     * value is derived from or checked against the other, or against the order totals.
     */
    public static class PromoteInfoBean implements Serializable{
        private int discount_all_price;
        private int reduce_price;

        public void setDiscount_all_price(int discount_all_price) {
            this.discount_all_price = discount_all_price;
        }

        public void setReduce_price(int reduce_price) {
            this.reduce_price = reduce_price;
        }

        public int getDiscount_all_price() {
            return discount_all_price;
        }

        public int getReduce_price() {
            return reduce_price;
        }

        /**
         * Order is discount_all_price, then reduce_price. Both are ints, so passing them reversed
         * compiles and swaps their meaning.
         */
        public PromoteInfoBean(int discount_all_price, int reduce_price) {
            this.discount_all_price = discount_all_price;
            this.reduce_price = reduce_price;
        }

        /**
         * Both amounts start at 0, which cannot be told apart from an explicit zero.
         */
        public PromoteInfoBean() { }
    }







    /**
     * The order-level getters return stored values unchanged: 0 for unset ints and null for unset
     * Strings.
     */
    public int getData_bonus_id() {
        return data_bonus_id;
    }

    public void setData_bonus_id(int data_bonus_id) {
        this.data_bonus_id = data_bonus_id;
    }

    public void setData_bonus_price(int data_bonus_price) {
        this.data_bonus_price = data_bonus_price;
    }

    public void setData_bonus_select_title(String data_bonus_select_title) {
        this.data_bonus_select_title = data_bonus_select_title;
    }

    public void setData_delivery_address_id(int data_delivery_address_id) {
        this.data_delivery_address_id = data_delivery_address_id;
    }

    /**
     * Sets data_goods_amount only. data_prices, data_order_amount and every group-level amount
     * stay as they were. A caller that changes the goods amount from 100 to 120 sees
     * data_order_amount unchanged until setData_order_amount is called.
     */
    public void setData_goods_amount(int data_goods_amount) {
        this.data_goods_amount = data_goods_amount;
    }

    public void setData_invoice_fee(int data_invoice_fee) {
        this.data_invoice_fee = data_invoice_fee;
    }

    public void setData_is_login(int data_is_login) {
        this.data_is_login = data_is_login;
    }

    public void setData_numbers(int data_numbers) {
        this.data_numbers = data_numbers;
    }

    public void setData_order_amount(int data_order_amount) {
        this.data_order_amount = data_order_amount;
    }

    public void setData_pack_fee(int data_pack_fee) {
        this.data_pack_fee = data_pack_fee;
    }

    public void setData_pack_info(String data_pack_info) {
        this.data_pack_info = data_pack_info;
    }

    public void setData_pay_installment(int data_pay_installment) {
        this.data_pay_installment = data_pay_installment;
    }

    public void setData_pay_method(String data_pay_method) {
        this.data_pay_method = data_pay_method;
    }

    public void setData_pay_method_id(String data_pay_method_id) {
        this.data_pay_method_id = data_pay_method_id;
    }

    public void setData_pay_note(String data_pay_note) {
        this.data_pay_note = data_pay_note;
    }

    public void setData_prices(int data_prices) {
        this.data_prices = data_prices;
    }

    public void setData_receiver_detail(String data_receiver_detail) {
        this.data_receiver_detail = data_receiver_detail;
    }

    public void setData_shipping_fee(int data_shipping_fee) {
        this.data_shipping_fee = data_shipping_fee;
    }

    /**
     * The surplus value is a String, unlike the int amounts around it, so it must be parsed before
     * any arithmetic with them.
     */
    public void setData_surplus_val(String data_surplus_val) {
        this.data_surplus_val = data_surplus_val;
    }

    public int getData_bonus_price() {
        return data_bonus_price;
    }

    public String getData_bonus_select_title() {
        return data_bonus_select_title;
    }

    public int getData_delivery_address_id() {
        return data_delivery_address_id;
    }

    public int getData_goods_amount() {
        return data_goods_amount;
    }

    public int getData_invoice_fee() {
        return data_invoice_fee;
    }

    public int getData_is_login() {
        return data_is_login;
    }

    public int getData_numbers() {
        return data_numbers;
    }

    public int getData_order_amount() {
        return data_order_amount;
    }

    public int getData_pack_fee() {
        return data_pack_fee;
    }

    public String getData_pack_info() {
        return data_pack_info;
    }

    public int getData_pay_installment() {
        return data_pay_installment;
    }

    public String getData_pay_method() {
        return data_pay_method;
    }

    public String getData_pay_method_id() {
        return data_pay_method_id;
    }

    public String getData_pay_note() {
        return data_pay_note;
    }

    public int getData_prices() {
        return data_prices;
    }

    public String getData_receiver_detail() {
        return data_receiver_detail;
    }

    public int getData_shipping_fee() {
        return data_shipping_fee;
    }

    public String getData_surplus_val() {
        return data_surplus_val;
    }


    /**
     * Leaves every field at its default: 0 for ints, and null for Strings and both lists.
     */
    public GoodsShoppingData() {
    }

    /**
     * Assigns the nineteen scalar order fields in declaration order, then both lists by reference.
     * error_code, result_code and result_msg are not parameters and stay null. Long runs of
     * adjacent int parameters, such as data_goods_amount through data_pack_fee, compile even when
     * two are swapped.
     */
    public GoodsShoppingData(int data_bonus_id, int data_bonus_price, String data_bonus_select_title, int data_delivery_address_id, int data_goods_amount, int data_invoice_fee, int data_is_login, int data_numbers, int data_order_amount, int data_pack_fee, String data_pack_info, int data_pay_installment, String data_pay_method, String data_pay_method_id, String data_pay_note, int data_prices, String data_receiver_detail, int data_shipping_fee, String data_surplus_val, List<PromoteInfoBean> promote_info,List<GroupGoodlistBean> groupGoodlist) {

        this.data_bonus_id = data_bonus_id;
        this.data_bonus_price = data_bonus_price;
        this.data_bonus_select_title = data_bonus_select_title;
        this.data_delivery_address_id = data_delivery_address_id;
        this.data_goods_amount = data_goods_amount;
        this.data_invoice_fee = data_invoice_fee;
        this.data_is_login = data_is_login;
        this.data_numbers = data_numbers;
        this.data_order_amount = data_order_amount;
        this.data_pack_fee = data_pack_fee;
        this.data_pack_info = data_pack_info;
        this.data_pay_installment = data_pay_installment;
        this.data_pay_method = data_pay_method;
        this.data_pay_method_id = data_pay_method_id;
        this.data_pay_note = data_pay_note;
        this.data_prices = data_prices;
        this.data_receiver_detail = data_receiver_detail;
        this.data_shipping_fee = data_shipping_fee;
        this.data_surplus_val = data_surplus_val;

        this.promote_info = promote_info;
        this.groupGoodlist = groupGoodlist;
    }
}
