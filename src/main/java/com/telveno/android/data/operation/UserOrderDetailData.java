/*
 * Holds one order's detail as a tree of mutable Serializable beans. The top-level object carries
 * order, payment, delivery and receiver values as ints and Strings. It also holds a sharing block,
 * an action block, and lists of line items and shipments. Every nested type is a non-static inner
 * class, so each instance must be created through an instance of its enclosing type and keeps a
 * reference to it: Product sits inside Productinfo, and Shipping_info_child sits inside
 * Shipping_info, which sits inside Shipping_info_mult. Values enter only through setters and leave
 * only through getters; no method computes, checks or converts anything, and no field is kept in
 * step with another. Lists and nested objects are stored and returned by reference and stay null
 * until set, int fields start at 0 and the boolean starts false.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field starts
 * at its default value. No serialVersionUID is declared either, so Java derives one from the
 * class's shape. Adding, removing or retyping a field changes that value, and bytes written with
 * the earlier shape then fail to deserialize with InvalidClassException. The same holds for each
 * inner class below.
 */
public class UserOrderDetailData implements Serializable {

	/**
	 * Stays 0 until setOrder_id is called; nothing here tells an unset id from a real 0.
	 */
	private int order_id;
	/**
	 * String fields such as this one stay null until set, so callers that format or compare them
	 * must handle null.
	 */
	private String order_sn;
	private int user_id;
	private int order_status;
	private int shipping_status;
	private int pay_status;
	private int delivery_time_type_id;
	private int delivery_address_id;
	private String shipping_sn;
	private String shipping_name;
	private int delivery_type_id;
	/**
	 * The amount and fee fields from here through money_paid are held as String and never parsed
	 * here. Any arithmetic must convert them first, for example new
	 * java.math.BigDecimal(getGoods_amount()), which throws on null or on non-numeric text.
	 */
	private String goods_amount;
	private String shipping_fee;
	private String pay_fee;
	private String pack_fee;
	private String money_paid;
	/**
	 * These four time fields are plain ints and are stored exactly as given. end_pay_time and
	 * shipping_time_str, by contrast, are Strings, so the two groups cannot be compared without
	 * conversion.
	 */
	private int add_time;
	private int confirm_time;
	private int pay_time;
	private int shipping_time;
	private String order_amount;
	/**
	 * Declared as String here, while the line-item classes Proinfo, Product and Product_info
	 * declare their own bonus_price as int. Moving a value between the levels needs an explicit
	 * conversion.
	 */
	private String bonus_price;
	private int received_time;
	private int pay_method_id;
	private String pay_method;
	private String receiver_detail;
	private String promote_price;
	private int invoice_id;
	private String invoice_fee;
	private String discount_all_price;
	private String shipping_time_str;
	private String self_address;
	private String self_time;
	private String shipping_status_name;
	private int selftostore_save;
	private int store_off_id;
	/**
	 * Stored and returned as given; no code in this class reads diviced or imported.
	 */
	private int diviced;
	private int imported;
	private String end_pay_time;
	private String username;
	private int seller_id;
	private int p_order_id;
	private int chanel;
	private int pay_installment;
	private String tax_fee;
	/**
	 * An int, unlike money_paid, which is a String; the two are set independently.
	 */
	private int money_received;
	/**
	 * A String field, separate from the int order_status; setting one never updates the other.
	 */
	private String status;
	private String channel_name;
	private String delivery_type_name;
	private String delivery_desc;
	private String time_type_name;
	private String receiver_name;
	private String receiver_country_name;
	private String receiver_province_name;
	private String receiver_city_name;
	private String receiver_district_name;
	private String receiver_address;
	private String mobile_phone;
	private String email;
    private String zipcode;
    private int parent_type_id;
    private int enabled;
    private int receiver_country;
    private int receiver_province;
    private int receiver_city;
    private int receiver_district;
    private String surplus_val;
    /**
     * The only boolean field, so it reads false until setIs_show_comments(true) is called.
     */
    private boolean is_show_comments;
    /**
     * Null until setShare_info is called. Because Share_info is an inner class, a value for this
     * field has to be built as someOrder.new Share_info().
     */
    private Share_info share_info;
    /**
     * An int kept beside share_info; nothing ties its value to whether share_info is null.
     */
    private int share_is_show;
    /**
     * Null until set. Each element is a Shipping_info_mult, which carries its own shipment strings
     * and two further lists.
     */
    private List<Shipping_info_mult>shipping_info_mult;
    /**
     * The field is named exactly like its element type. Java keeps type names and variable names
     * apart, so the declaration List<Proinfo> Proinfo compiles; in expressions inside this class
     * the bare name Proinfo means the field.
     */
    private List<Proinfo> Proinfo;
    /**
     * Same naming pattern as the field above. Each Productinfo element holds its own list of
     * Product, so line items here sit two lists deep.
     */
    private List<Productinfo> Productinfo;
    /**
     * Null until set. Code that chains getAvailable_do().getCancel() throws NullPointerException
     * when this block was never supplied.
     */
    private Available_do available_do;

    
	/**
	 * Returns the stored list itself, not a copy. Adding to or removing from the result changes
	 * this object's data.
	 */
	public List<Shipping_info_mult> getShipping_info_mult() {
		return shipping_info_mult;
	}
	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show
	 * through getShipping_info_mult. For Java serialization the list object must itself be
	 * Serializable; ArrayList is, but a non-serializable List implementation makes writeObject
	 * throw NotSerializableException.
	 */
	public void setShipping_info_mult(List<Shipping_info_mult> shipping_info_mult) {
		this.shipping_info_mult = shipping_info_mult;
	}
	/**
	 * Reads a field declared further down; field order does not matter to methods in Java.
	 */
	public String getLast_shipping_info() {
		return last_shipping_info;
	}
	public void setLast_shipping_info(String last_shipping_info) {
		this.last_shipping_info = last_shipping_info;
	}
	/**
	 * Returns only what was stored. It is not derived from shipping_info_mult, so it can differ
	 * from that list's size.
	 */
	public int getShipping_info_num() {
		return shipping_info_num;
	}
	public void setShipping_info_num(int shipping_info_num) {
		this.shipping_info_num = shipping_info_num;
	}
	/**
	 * These two fields are declared after their accessors; this has no effect on behaviour and
	 * only affects where a reader finds them.
	 */
	private int shipping_info_num;
    private String last_shipping_info;
	/**
	 * Unlike the other accessors this reader has no get prefix. Callers must use
	 * is_show_comments() exactly, while the matching writer is setIs_show_comments.
	 */
	public boolean is_show_comments()
    {
		return is_show_comments;
	}
	public void setIs_show_comments(boolean is_show_comments)
	{
		this.is_show_comments = is_show_comments;
	}
	/**
	 * surplus_val is a String held and returned unchanged.
	 */
	public String getSurplus_val() {
		return surplus_val;
	}
	public void setSurplus_val(String surplus_val) {
		this.surplus_val = surplus_val;
	}
	/**
	 * end_pay_time is kept as text, unlike the int pay_time, so no date parsing happens here.
	 */
	public String getEnd_pay_time() {
		return end_pay_time;
	}
	public void setEnd_pay_time(String end_pay_time)
	{
		this.end_pay_time = end_pay_time;
	}

	/**
	 * From here on, each set/get pair writes or reads one field with no validation or conversion;
	 * for example, setOrder_id(-1) is kept and returned as -1.
	 */
	public void setOrder_id(int order_id){
		this.order_id = order_id;
	}
	public int getOrder_id(){
		return this.order_id;
	}
	public void setOrder_sn(String order_sn){
		this.order_sn = order_sn;
	}
	public String getOrder_sn(){
		return this.order_sn;
	}
	public void setUser_id(int user_id){
		this.user_id = user_id;
	}
	public int getUser_id(){
		return this.user_id;
	}
	public void setOrder_status(int order_status){
		this.order_status = order_status;
	}
	public int getOrder_status(){
		return this.order_status;
	}
	public void setShipping_status(int shipping_status){
		this.shipping_status = shipping_status;
	}
	public int getShipping_status(){
		return this.shipping_status;
	}
	public void setPay_status(int pay_status){
		this.pay_status = pay_status;
	}
	public int getPay_status(){
		return this.pay_status;
	}
	public void setDelivery_time_type_id(int delivery_time_type_id){
		this.delivery_time_type_id = delivery_time_type_id;
	}
	public int getDelivery_time_type_id(){
		return this.delivery_time_type_id;
	}
	public void setDelivery_address_id(int delivery_address_id){
		this.delivery_address_id = delivery_address_id;
	}
	public int getDelivery_address_id(){
		return this.delivery_address_id;
	}
	public void setShipping_sn(String shipping_sn){
		this.shipping_sn = shipping_sn;
	}
	public String getShipping_sn(){
		return this.shipping_sn;
	}
	public void setShipping_name(String shipping_name){
		this.shipping_name = shipping_name;
	}
	public String getShipping_name(){
		return this.shipping_name;
	}
	public void setDelivery_type_id(int delivery_type_id){
		this.delivery_type_id = delivery_type_id;
	}
	public int getDelivery_type_id(){
		return this.delivery_type_id;
	}
	/**
	 * Accepts any String, including null, empty or non-numeric text, since no parsing happens on
	 * the way in.
	 */
	public void setGoods_amount(String goods_amount){
		this.goods_amount = goods_amount;
	}
	public String getGoods_amount(){
		return this.goods_amount;
	}
	public void setShipping_fee(String shipping_fee){
		this.shipping_fee = shipping_fee;
	}
	public String getShipping_fee(){
		return this.shipping_fee;
	}
	public void setPay_fee(String pay_fee){
		this.pay_fee = pay_fee;
	}
	public String getPay_fee(){
		return this.pay_fee;
	}
	public void setPack_fee(String pack_fee){
		this.pack_fee = pack_fee;
	}
	public String getPack_fee(){
		return this.pack_fee;
	}
	public void setMoney_paid(String money_paid){
		this.money_paid = money_paid;
	}
	public String getMoney_paid(){
		return this.money_paid;
	}
	/**
	 * add_time and the following time setters take raw ints and keep them as given; any unit or
	 * format is decided by the callers.
	 */
	public void setAdd_time(int add_time){
		this.add_time = add_time;
	}
	public int getAdd_time(){
		return this.add_time;
	}
	public void setConfirm_time(int confirm_time){
		this.confirm_time = confirm_time;
	}
	public int getConfirm_time(){
		return this.confirm_time;
	}
	public void setPay_time(int pay_time){
		this.pay_time = pay_time;
	}
	public int getPay_time(){
		return this.pay_time;
	}
	public void setShipping_time(int shipping_time){
		this.shipping_time = shipping_time;
	}
	public int getShipping_time(){
		return this.shipping_time;
	}
	public void setOrder_amount(String order_amount){
		this.order_amount = order_amount;
	}
	public String getOrder_amount(){
		return this.order_amount;
	}
	/**
	 * This getter returns the String form of bonus_price; the line-item classes return an int
	 * under the same name.
	 */
	public String getBonus_price() {
		return bonus_price;
	}
	public void setBonus_price(String bonus_price) {
		this.bonus_price = bonus_price;
	}
	public void setReceived_time(int received_time){
		this.received_time = received_time;
	}
	public int getReceived_time(){
		return this.received_time;
	}
	public void setPay_method_id(int pay_method_id){
		this.pay_method_id = pay_method_id;
	}
	public int getPay_method_id(){
		return this.pay_method_id;
	}
	public void setPay_method(String pay_method){
		this.pay_method = pay_method;
	}
	public String getPay_method(){
		return this.pay_method;
	}
	public void setReceiver_detail(String receiver_detail){
		this.receiver_detail = receiver_detail;
	}
	public String getReceiver_detail(){
		return this.receiver_detail;
	}
	public void setPromote_price(String promote_price){
		this.promote_price = promote_price;
	}
	public String getPromote_price(){
		return this.promote_price;
	}
	public void setInvoice_id(int invoice_id){
		this.invoice_id = invoice_id;
	}
	public int getInvoice_id(){
		return this.invoice_id;
	}
	public void setInvoice_fee(String invoice_fee){
		this.invoice_fee = invoice_fee;
	}
	public String getInvoice_fee(){
		return this.invoice_fee;
	}
	public void setDiscount_all_price(String discount_all_price){
		this.discount_all_price = discount_all_price;
	}
	public String getDiscount_all_price(){
		return this.discount_all_price;
	}
	/**
	 * pay_installment is an int stored as passed; no check restricts its range.
	 */
	public void setPay_installment(int pay_installment){
		this.pay_installment = pay_installment;
	}
	public int getPay_installment(){
		return this.pay_installment;
	}
	/**
	 * Writes the int money_received field; it is independent of the String money_paid.
	 */
	public void setMoney_received(int money_received){
		this.money_received = money_received;
	}
	public int getMoney_received(){
		return this.money_received;
	}
	/**
	 * The name chanel is used as it stands; it is a separate int from the String channel_name, and
	 * neither setter touches the other.
	 */
	public void setChanel(int chanel){
		this.chanel = chanel;
	}
	public int getChanel(){
		return this.chanel;
	}
	public void setUsername(String username){
		this.username = username;
	}
	public String getUsername(){
		return this.username;
	}
	public void setSeller_id(int seller_id){
		this.seller_id = seller_id;
	}
	public int getSeller_id(){
		return this.seller_id;
	}
	/**
	 * p_order_id is a plain int with no link to order_id in this class.
	 */
	public void setP_order_id(int p_order_id){
		this.p_order_id = p_order_id;
	}
	public int getP_order_id(){
		return this.p_order_id;
	}
	/**
	 * The line-item classes keep their own store_off_id per item; this order-level value is not
	 * copied into them.
	 */
	public void setStore_off_id(int store_off_id){
		this.store_off_id = store_off_id;
	}
	public int getStore_off_id(){
		return this.store_off_id;
	}
	public void setDiviced(int diviced){
		this.diviced = diviced;
	}
	public int getDiviced(){
		return this.diviced;
	}
	public void setImported(int imported){
		this.imported = imported;
	}
	public int getImported(){
		return this.imported;
	}
	/**
	 * self_time and self_address are independent Strings with no check that both are set together.
	 */
	public void setSelf_time(String self_time){
		this.self_time = self_time;
	}
	public String getSelf_time(){
		return this.self_time;
	}
	public void setSelf_address(String self_address){
		this.self_address = self_address;
	}
	public String getSelf_address(){
		return this.self_address;
	}
	/**
	 * tax_fee is a String like the other fee fields, so the same parsing rules apply when it is
	 * used in arithmetic.
	 */
	public String getTax_fee()
	{
		return tax_fee;
	}
	public void setTax_fee(String tax_fee)
	{
		this.tax_fee = tax_fee;
	}
	/**
	 * channel_name and the int chanel are set separately, so nothing keeps a name in step with its
	 * id.
	 */
	public void setChannel_name(String channel_name){
		this.channel_name = channel_name;
	}
	public String getChannel_name(){
		return this.channel_name;
	}
	/**
	 * shipping_status_name is independent of the int shipping_status; updating the code does not
	 * refresh the name.
	 */
	public void setShipping_status_name(String shipping_status_name){
		this.shipping_status_name = shipping_status_name;
	}
	public String getShipping_status_name(){
		return this.shipping_status_name;
	}
	/**
	 * shipping_time_str is independent of the int shipping_time; each must be set on its own.
	 */
	public void setShipping_time_str(String shipping_time_str){
		this.shipping_time_str = shipping_time_str;
	}
	public String getShipping_time_str(){
		return this.shipping_time_str;
	}
	/**
	 * The receiver block pairs ids with names (country, province, city, district), but each pair
	 * is stored separately and nothing checks that a name matches its id.
	 */
	public void setReceiver_name(String receiver_name){
		this.receiver_name = receiver_name;
	}
	public String getReceiver_name(){
		return this.receiver_name;
	}
	/**
	 * receiver_country defaults to 0 until set, which is indistinguishable from an explicit 0.
	 */
	public void setReceiver_country(int receiver_country){
		this.receiver_country = receiver_country;
	}
	public int getReceiver_country(){
		return this.receiver_country;
	}
	public void setReceiver_country_name(String receiver_country_name){
		this.receiver_country_name = receiver_country_name;
	}
	public String getReceiver_country_name(){
		return this.receiver_country_name;
	}
	public void setReceiver_province(int receiver_province){
		this.receiver_province = receiver_province;
	}
	public int getReceiver_province(){
		return this.receiver_province;
	}
	public void setReceiver_province_name(String receiver_province_name){
		this.receiver_province_name = receiver_province_name;
	}
	public String getReceiver_province_name(){
		return this.receiver_province_name;
	}
	public void setReceiver_city(int receiver_city){
		this.receiver_city = receiver_city;
	}
	public int getReceiver_city(){
		return this.receiver_city;
	}
	public void setReceiver_city_name(String receiver_city_name){
		this.receiver_city_name = receiver_city_name;
	}
	public String getReceiver_city_name(){
		return this.receiver_city_name;
	}
	public void setReceiver_district(int receiver_district){
		this.receiver_district = receiver_district;
	}
	public int getReceiver_district(){
		return this.receiver_district;
	}
	public void setReceiver_district_name(String receiver_district_name){
		this.receiver_district_name = receiver_district_name;
	}
	public String getReceiver_district_name(){
		return this.receiver_district_name;
	}
	/**
	 * receiver_address and receiver_detail are separate fields; setting one leaves the other as it
	 * was.
	 */
	public void setReceiver_address(String receiver_address){
		this.receiver_address = receiver_address;
	}
	public String getReceiver_address(){
		return this.receiver_address;
	}
	/**
	 * mobile_phone and email are accepted as any String, with no format check.
	 */
	public void setMobile_phone(String mobile_phone){
		this.mobile_phone = mobile_phone;
	}
	public String getMobile_phone(){
		return this.mobile_phone;
	}
	public void setEmail(String email){
		this.email = email;
	}
	public String getEmail(){
		return this.email;
	}
	/**
	 * The one-line accessors from here down behave exactly like the multi-line ones above: a plain
	 * store or return.
	 */
	public void setZipcode(String zipcode){ this.zipcode = zipcode; }
	public String getZipcode(){ return this.zipcode; }
	public void setParent_type_id(int parent_type_id){ this.parent_type_id = parent_type_id; }
	public int getParent_type_id(){ return this.parent_type_id; }
	public void setDelivery_type_name(String delivery_type_name){ this.delivery_type_name = delivery_type_name; }
	public String getDelivery_type_name(){ return this.delivery_type_name; }
	public void setDelivery_desc(String delivery_desc){ this.delivery_desc = delivery_desc; }
	public String getDelivery_desc(){ return this.delivery_desc; }
	/**
	 * enabled is an int stored as given.
	 */
	public void setEnabled(int enabled){ this.enabled = enabled; }
	public int getEnabled(){ return this.enabled; }
	public void setTime_type_name(String time_type_name){ this.time_type_name = time_type_name; }
	public String getTime_type_name(){ return this.time_type_name; }
	/**
	 * selftostore_save is an int stored as given.
	 */
	public void setSelftostore_save(int selftostore_save){ this.selftostore_save = selftostore_save; }
	public int getSelftostore_save(){ return this.selftostore_save; }
	public void setStatus(String status){ this.status = status; }
	public String getStatus(){ return this.status; }
	/**
	 * The parameter is named list, so the assignment to the field Proinfo needs this. only for
	 * clarity; the list reference is kept, not copied.
	 */
	public void setProinfo(List<Proinfo> list){ this.Proinfo = list; }
	public List<Proinfo> getProinfo(){ return this.Proinfo; }
	/**
	 * Stores the reference to the two-level list of Productinfo groups, each holding its own
	 * Product list.
	 */
	public void setProductinfo(List<Productinfo> list){ this.Productinfo = list; }
	public List<Productinfo> getProductinfo(){ return this.Productinfo; }
	/**
	 * Stores the action block as given; passing null clears it.
	 */
	public void setAvailable_do(Available_do available_do){ this.available_do = available_do; }
	public Available_do getAvailable_do(){ return this.available_do; }
	public void setShare_is_show(int share_is_show){ this.share_is_show = share_is_show; }
	public int getShare_is_show(){ return this.share_is_show; }
	/**
	 * Stores the sharing block as given; share_is_show is not changed by this call.
	 */
	public void setShare_info(Share_info share_info){ this.share_info = share_info; }
	public Share_info getShare_info(){ return this.share_info; }
	/**
	 * A non-static inner class, so a new instance needs an enclosing order, as in order.new
	 * Proinfo(). Each instance holds an implicit reference to that order, and serializing a
	 * Proinfo on its own also writes the whole enclosing UserOrderDetailData.
	 */
	public class Proinfo implements Serializable{
	
		/**
		 * The field set here is the same as in Product_info, and Product adds is_refund. There is
		 * no shared supertype, so copying between these classes is field by field.
		 */
		private int rec_id;
		private int order_id;
		private int goods_id;
		private int product_id;
		private int user_id;
		private String product_sn;
		private String market_price;
		private String product_price;
		private int bonus_id;
		/**
		 * An int here, unlike the String bonus_price on the enclosing order.
		 */
		private int bonus_price;
		/**
		 * product_number is an int count stored as given; no check rejects zero or negative
		 * values.
		 */
		private int product_number;
		private String promote_price;
		private String promote_title;
		private int pack_id;
		private int is_gift;
		private String goods_attr;
		private int stock_status;
		private int store_off_id;
		private int seller_id;
		/**
		 * actual_amount and refund_amount are Strings, so they need parsing before any arithmetic.
		 */
		private String actual_amount;
		/**
		 * The int is_canceled and is_exchange fields are stored raw; this class attaches no
		 * meaning to particular values.
		 */
		private int is_canceled;
		private String refund_amount;
		private int is_exchange;
		private String shipping_name;
		private String shipping_sn;
		private String thumb;
		private String sku_title;
		private String brand_id;
		private String brand_name;
		private String properties_sku;
		private String mbpage_title;
		/**
		 * This is_ field is a String, while is_gift, is_canceled and is_exchange are ints, so the
		 * two kinds cannot be tested the same way.
		 */
		private String is_no_reason_return;
		
			   
			   
		/**
		 * Each accessor pair in Proinfo stores or returns one field unchanged.
		 */
		public void setRec_id(int rec_id){
			this.rec_id = rec_id;
		}
		public int getRec_id(){
			return this.rec_id;
		}
		public void setOrder_id(int order_id){
			this.order_id = order_id;
		}
		public int getOrder_id(){
			return this.order_id;
		}
		public void setGoods_id(int goods_id){
			this.goods_id = goods_id;
		}
		public int getGoods_id(){
			return this.goods_id;
		}
		public void setProduct_id(int product_id){
			this.product_id = product_id;
		}
		public int getProduct_id(){
			return this.product_id;
		}
		public void setUser_id(int user_id){
			this.user_id = user_id;
		}
		public int getUser_id(){
			return this.user_id;
		}
		public void setProduct_sn(String product_sn){
			this.product_sn = product_sn;
		}
		public String getProduct_sn(){
			return this.product_sn;
		}
		public void setMarket_price(String market_price){
			this.market_price = market_price;
		}
		public String getMarket_price(){
			return this.market_price;
		}
		public void setProduct_price(String product_price){
			this.product_price = product_price;
		}
		public String getProduct_price(){
			return this.product_price;
		}
		public void setBonus_id(int bonus_id){
			this.bonus_id = bonus_id;
		}
		public int getBonus_id(){
			return this.bonus_id;
		}
		/**
		 * Takes an int, matching this class's field rather than the order-level String.
		 */
		public void setBonus_price(int bonus_price){
			this.bonus_price = bonus_price;
		}
		public int getBonus_price(){
			return this.bonus_price;
		}
		public void setProduct_number(int product_number){
			this.product_number = product_number;
		}
		public int getProduct_number(){
			return this.product_number;
		}
		public void setPromote_price(String promote_price){
			this.promote_price = promote_price;
		}
		public String getPromote_price(){
			return this.promote_price;
		}
		public void setPromote_title(String promote_title){
			this.promote_title = promote_title;
		}
		public String getPromote_title(){
			return this.promote_title;
		}
		public void setPack_id(int pack_id){
			this.pack_id = pack_id;
		}
		public int getPack_id(){
			return this.pack_id;
		}
		public void setIs_gift(int is_gift){
			this.is_gift = is_gift;
		}
		public int getIs_gift(){
			return this.is_gift;
		}
		public void setGoods_attr(String goods_attr){
			this.goods_attr = goods_attr;
		}
		public String getGoods_attr(){
			return this.goods_attr;
		}
		public void setStock_status(int stock_status){
			this.stock_status = stock_status;
		}
		public int getStock_status(){
			return this.stock_status;
		}
		public void setStore_off_id(int store_off_id){
			this.store_off_id = store_off_id;
		}
		public int getStore_off_id(){
			return this.store_off_id;
		}
		public void setSeller_id(int seller_id){
			this.seller_id = seller_id;
		}
		public int getSeller_id(){
			return this.seller_id;
		}
		public void setActual_amount(String actual_amount){
			this.actual_amount = actual_amount;
		}
		public String getActual_amount(){
			return this.actual_amount;
		}
		public void setIs_canceled(int is_canceled){
			this.is_canceled = is_canceled;
		}
		public int getIs_canceled(){
			return this.is_canceled;
		}
		public void setRefund_amount(String refund_amount){
			this.refund_amount = refund_amount;
		}
		public String getRefund_amount(){
			return this.refund_amount;
		}
		public void setIs_exchange(int is_exchange){
			this.is_exchange = is_exchange;
		}
		public int getIs_exchange(){
			return this.is_exchange;
		}
		public void setShipping_name(String shipping_name){
			this.shipping_name = shipping_name;
		}
		public String getShipping_name(){
			return this.shipping_name;
		}
		public void setShipping_sn(String shipping_sn){
			this.shipping_sn = shipping_sn;
		}
		public String getShipping_sn(){
			return this.shipping_sn;
		}
		public void setThumb(String thumb){
			this.thumb = thumb;
		}
		public String getThumb(){
			return this.thumb;
		}
		public void setSku_title(String sku_title){
			this.sku_title = sku_title;
		}
		public String getSku_title(){
			return this.sku_title;
		}
		public void setBrand_id(String brand_id){
			this.brand_id = brand_id;
		}
		public String getBrand_id(){
			return this.brand_id;
		}
		public void setBrand_name(String brand_name){
			this.brand_name = brand_name;
		}
		public String getBrand_name(){
			return this.brand_name;
		}
		public void setProperties_sku(String properties_sku){
			this.properties_sku = properties_sku;
		}
		public String getProperties_sku(){
			return this.properties_sku;
		}
		public void setMbpage_title(String mbpage_title){
			this.mbpage_title = mbpage_title;
		}
		public String getMbpage_title(){
			return this.mbpage_title;
		}
		/**
		 * Accepts any String, including null.
		 */
		public void setIs_no_reason_return(String is_no_reason_return){
			this.is_no_reason_return = is_no_reason_return;
		}
		public String getIs_no_reason_return(){
			return this.is_no_reason_return;
		}
	
	}
	/**
	 * Holds one int per named action on the order; the class only stores them and applies no rule
	 * of its own. Like the other inner classes it must be built through an order, as in order.new
	 * Available_do().
	 */
	public class Available_do implements Serializable{
	    /**
	     * Unlike the other fields here, this one has one-line accessors; they behave the same way.
	     */
	    private int pay_method_change;
		private int cancel;
		private int viewship;
		private int refund;
		private int pay;
		private int confirm;
		private int rebuy;
		private int drawback;
		private int comment;
		/**
		 * delete is a legal Java identifier (it is not a keyword), so the field and the
		 * setDelete/getDelete pair compile as written.
		 */
		private int delete;
		private int reminder;
		public void setPay_method_change(int pay_method_change){ this.pay_method_change = pay_method_change; }
		public int getPay_method_change(){ return this.pay_method_change; }  
		/**
		 * Every setter in this class stores its int without a range check, and every getter
		 * returns 0 until its setter has been called.
		 */
		public void setCancel(int cancel){
			this.cancel = cancel;
		}
		public int getCancel(){
			return this.cancel;
		}
		public void setViewship(int viewship){
			this.viewship = viewship;
		}
		public int getViewship(){
			return this.viewship;
		}
		public void setRefund(int refund){
			this.refund = refund;
		}
		public int getRefund(){
			return this.refund;
		}
		public void setPay(int pay){
			this.pay = pay;
		}
		public int getPay(){
			return this.pay;
		}
		public void setConfirm(int confirm){
			this.confirm = confirm;
		}
		public int getConfirm(){
			return this.confirm;
		}
		public void setRebuy(int rebuy){
			this.rebuy = rebuy;
		}
		public int getRebuy(){
			return this.rebuy;
		}
		public void setDrawback(int drawback){
			this.drawback = drawback;
		}
		public int getDrawback(){
			return this.drawback;
		}
		public void setComment(int comment){
			this.comment = comment;
		}
		public int getComment(){
			return this.comment;
		}
		public void setDelete(int delete){
			this.delete = delete;
		}
		public int getDelete(){
			return this.delete;
		}
		public void setReminder(int reminder){
			this.reminder = reminder;
		}
		public int getReminder(){
			return this.reminder;
		}
	
	}
	/**
	 * Groups a service_name with a list of Product. Instances are made as order.new Productinfo(),
	 * and each keeps a reference to its order.
	 */
	public class Productinfo implements Serializable {
		private String service_name;
		/**
		 * Null until setProduct is called; the getter then hands back the same list reference.
		 */
		private List<Product> product;

		public void setService_name(String service_name){
			this.service_name = service_name;
		}
		public String getService_name(){
			return this.service_name;
		}
		public void setProduct(List<Product> product){
			this.product = product;
		}
		public List<Product> getProduct(){
			return this.product;
		}

	/**
	 * Nested inside Productinfo rather than directly in the order, so it must be created as
	 * productinfo.new Product(). Each Product therefore reaches its Productinfo and, through it,
	 * the order, and serializing one Product writes all of them.
	 */
	public class Product implements Serializable {

		private int rec_id;
		private int order_id;
		private int goods_id;
		private int product_id;
		private int user_id;
		private String product_sn;
		private String market_price;
		private String product_price;
		private int bonus_id;
		private int bonus_price;
		private int product_number;
		private String promote_price;
		private String promote_title;
		private int pack_id;
		private int is_gift;
		private String goods_attr;
		private int stock_status;
		private int store_off_id;
		private int seller_id;
		private String actual_amount;
		private int is_canceled;
		private String refund_amount;
		private int is_exchange;
		private String shipping_name;
		private String shipping_sn;
		private String thumb;
		private String sku_title;
		private String brand_id;
		private String brand_name;
		private String properties_sku;
		private String mbpage_title;
		private String is_no_reason_return;
		/**
		 * The one field Product has beyond the Proinfo and Product_info field sets; it stays 0
		 * unless setIs_refund is called.
		 */
		private int is_refund;

		/**
		 * The accessors below mirror those in Proinfo field for field.
		 */
		public void setRec_id(int rec_id) {
			this.rec_id = rec_id;
		}

		public int getRec_id() {
			return this.rec_id;
		}

		public void setOrder_id(int order_id) {
			this.order_id = order_id;
		}

		public int getOrder_id() {
			return this.order_id;
		}

		public void setGoods_id(int goods_id) {
			this.goods_id = goods_id;
		}

		public int getGoods_id() {
			return this.goods_id;
		}

		public void setProduct_id(int product_id) {
			this.product_id = product_id;
		}

		public int getProduct_id() {
			return this.product_id;
		}

		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}

		public int getUser_id() {
			return this.user_id;
		}

		public void setProduct_sn(String product_sn) {
			this.product_sn = product_sn;
		}

		public String getProduct_sn() {
			return this.product_sn;
		}

		public void setMarket_price(String market_price) {
			this.market_price = market_price;
		}

		public String getMarket_price() {
			return this.market_price;
		}

		public void setProduct_price(String product_price) {
			this.product_price = product_price;
		}

		public String getProduct_price() {
			return this.product_price;
		}

		public void setBonus_id(int bonus_id) {
			this.bonus_id = bonus_id;
		}

		public int getBonus_id() {
			return this.bonus_id;
		}

		/**
		 * bonus_price is an int here as well, so converting from the order-level String needs
		 * parsing.
		 */
		public void setBonus_price(int bonus_price) {
			this.bonus_price = bonus_price;
		}

		public int getBonus_price() {
			return this.bonus_price;
		}

		public void setProduct_number(int product_number) {
			this.product_number = product_number;
		}

		public int getProduct_number() {
			return this.product_number;
		}

		public void setPromote_price(String promote_price) {
			this.promote_price = promote_price;
		}

		public String getPromote_price() {
			return this.promote_price;
		}

		public void setPromote_title(String promote_title) {
			this.promote_title = promote_title;
		}

		public String getPromote_title() {
			return this.promote_title;
		}

		public void setPack_id(int pack_id) {
			this.pack_id = pack_id;
		}

		public int getPack_id() {
			return this.pack_id;
		}

		public void setIs_gift(int is_gift) {
			this.is_gift = is_gift;
		}

		public int getIs_gift() {
			return this.is_gift;
		}

		public void setGoods_attr(String goods_attr) {
			this.goods_attr = goods_attr;
		}

		public String getGoods_attr() {
			return this.goods_attr;
		}

		public void setStock_status(int stock_status) {
			this.stock_status = stock_status;
		}

		public int getStock_status() {
			return this.stock_status;
		}

		public void setStore_off_id(int store_off_id) {
			this.store_off_id = store_off_id;
		}

		public int getStore_off_id() {
			return this.store_off_id;
		}

		public void setSeller_id(int seller_id) {
			this.seller_id = seller_id;
		}

		public int getSeller_id() {
			return this.seller_id;
		}

		public void setActual_amount(String actual_amount) {
			this.actual_amount = actual_amount;
		}

		public String getActual_amount() {
			return this.actual_amount;
		}

		public void setIs_canceled(int is_canceled) {
			this.is_canceled = is_canceled;
		}

		public int getIs_canceled() {
			return this.is_canceled;
		}

		public void setRefund_amount(String refund_amount) {
			this.refund_amount = refund_amount;
		}

		public String getRefund_amount() {
			return this.refund_amount;
		}

		public void setIs_exchange(int is_exchange) {
			this.is_exchange = is_exchange;
		}

		public int getIs_exchange() {
			return this.is_exchange;
		}

		public void setShipping_name(String shipping_name) {
			this.shipping_name = shipping_name;
		}

		public String getShipping_name() {
			return this.shipping_name;
		}

		public void setShipping_sn(String shipping_sn) {
			this.shipping_sn = shipping_sn;
		}

		public String getShipping_sn() {
			return this.shipping_sn;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}

		public String getThumb() {
			return this.thumb;
		}

		public void setSku_title(String sku_title) {
			this.sku_title = sku_title;
		}

		public String getSku_title() {
			return this.sku_title;
		}

		public void setBrand_id(String brand_id) {
			this.brand_id = brand_id;
		}

		public String getBrand_id() {
			return this.brand_id;
		}

		public void setBrand_name(String brand_name) {
			this.brand_name = brand_name;
		}

		public String getBrand_name() {
			return this.brand_name;
		}

		public void setProperties_sku(String properties_sku) {
			this.properties_sku = properties_sku;
		}

		public String getProperties_sku() {
			return this.properties_sku;
		}

		public void setMbpage_title(String mbpage_title) {
			this.mbpage_title = mbpage_title;
		}

		public String getMbpage_title() {
			return this.mbpage_title;
		}

		public void setIs_no_reason_return(String is_no_reason_return) {
			this.is_no_reason_return = is_no_reason_return;
		}

		public String getIs_no_reason_return() {
			return this.is_no_reason_return;
		}

		/**
		 * setIs_refund exists only on Product; the matching line items in Proinfo and Product_info
		 * have nowhere to hold this value.
		 */
		public void setIs_refund(int is_refund) {
			this.is_refund = is_refund;
		}

		public int getIs_refund() {
			return this.is_refund;
		}

	}
	}
	/**
	 * Four Strings for the sharing block, each null until set; the class is created as order.new
	 * Share_info().
	 */
	public class Share_info implements Serializable{
	    private String share_title;
	    private String share_content;
	    private String share_image;
	    private String share_url;
	    
	    /**
	     * Setters store the text as given, with no check on the URL or image value.
	     */
	    public void setShare_title( String share_title) {
			this.share_title= share_title;
		}
		public String getShare_title(){
			return this.share_title;
		}
	    public void setShare_content( String share_content) {
			this.share_content = share_content;
		}
		public String getShare_content(){
			return this.share_content;
		}
	    public void setShare_image( String share_image) {
			this.share_image = share_image;
		}
		public String getShare_image(){
			return this.share_image;
		}
	    public void setShare_url( String share_url) {
			this.share_url = share_url;
		}
		public String getShare_url(){
			return this.share_url;
		}
	}
	/**
	 * One entry per element of the order's shipping_info_mult list. It carries its own shipment
	 * strings plus a product list and a tracking list. Its order_sn, shipping_sn, shipping_name,
	 * last_shipping_info and shipping_time_str are separate from the order-level fields with the
	 * same names, so updating one level leaves the other unchanged.
	 */
	public class Shipping_info_mult implements Serializable{
		/**
		 * Null until set; each element is a Product_info, which must be created through this
		 * Shipping_info_mult instance.
		 */
		private List<Product_info> product_info;
		/**
		 * Each element is a Shipping_info, which itself holds a list named shipping_info, so the
		 * same name appears at two depths.
		 */
		private List<Shipping_info> shipping_info;
		private String order_sn;
		private String shipping_sn;
		private String shipping_name;
		private String last_shipping_info;
		/**
		 * shipping_state is a String with no link to the order's int shipping_status.
		 */
		private String shipping_state;
		private String shipping_time_str;
		
		public void setOrder_sn( String order_sn) {
			this.order_sn = order_sn;
		}
		public String getOrder_sn(){
			return this.order_sn;
		}
		public void setShipping_sn( String shipping_sn) {
			this.shipping_sn = shipping_sn;
		}
		public String getShipping_sn(){
			return this.shipping_sn;
		}
		public void setShipping_name( String shipping_name) {
			this.shipping_name = shipping_name;
		}
		public String getShipping_name(){
			return this.shipping_name;
		}
		public void setLast_shipping_info( String last_shipping_info) {
			this.last_shipping_info = last_shipping_info;
		}
		public String getLast_shipping_info(){
			return this.last_shipping_info;
		}
		public void setShipping_state( String shipping_state) {
			this.shipping_state = shipping_state;
		}
		public String getShipping_state(){
			return this.shipping_state;
		}
		public void setShipping_time_str( String shipping_time_str) {
			this.shipping_time_str = shipping_time_str;
		}
		public String getShipping_time_str(){
			return this.shipping_time_str;
		}
		/**
		 * Keeps the caller's list reference, as the other list setters do.
		 */
		public void setShipping_info(List<Shipping_info> shipping_info) {
			this.shipping_info = shipping_info;
		}
		public List<Shipping_info> getShipping_info(){
			return this.shipping_info;
		}
		public void setProduct_info(List<Product_info> product_info){
			this.product_info = product_info;
		}
		public List<Product_info> getProduct_info(){
			return this.product_info;
		}
		/**
		 * Nested inside Shipping_info_mult, so it is built as mult.new Shipping_info(). Its own
		 * field shipping_info is a list of Shipping_info_child, one level further down.
		 */
		public class Shipping_info implements Serializable{
		  
		    /**
		     * shipping_index is a String, so any ordering by index is textual unless callers parse
		     * it.
		     */
		    private String shipping_index;
		    private String shipping_type;
		    private String shipping_name;
		    private String shipping_en_name;
		    private String shipping_sn;
		    /**
		     * Null until set, and distinct from the outer Shipping_info_mult.shipping_info list,
		     * which holds Shipping_info objects rather than children.
		     */
		    private List<Shipping_info_child> shipping_info;
		    
		    /**
		     * Reads shipping_bg, which is declared just below; it returns 0 until set.
		     */
		    public int getShipping_bg() {
				return shipping_bg;
			}
			public void setShipping_bg(int shipping_bg) {
				this.shipping_bg = shipping_bg;
			}
			/**
			 * The only int field in Shipping_info; the rest are Strings or the child list.
			 */
			private int shipping_bg;
		    public void setShipping_index( String shipping_index) {
				this.shipping_index = shipping_index;
			}
			public String getShipping_index(){
				return this.shipping_index;
			}
		    public void setShipping_type( String shipping_type) {
				this.shipping_type = shipping_type;
			}
			public String getShipping_type(){
				return this.shipping_type;
			}
		    public void setShipping_name( String shipping_name) {
				this.shipping_name = shipping_name;
			}
			public String getShipping_name(){
				return this.shipping_name;
			}
		    public void setShipping_en_name( String shipping_en_name) {
				this.shipping_en_name = shipping_en_name;
			}
			public String getShipping_en_name(){
				return this.shipping_en_name;
			}
		    public void setShipping_sn( String shipping_sn) {
				this.shipping_sn = shipping_sn;
			}
			public String getShipping_sn(){
				return this.shipping_sn;
			}
		    /**
		     * Returns the stored child list by reference.
		     */
		    public List<Shipping_info_child> getShipping_info() {
				return shipping_info;
			}
			public void setShipping_info(List<Shipping_info_child> shipping_info) {
				this.shipping_info = shipping_info;
			}
			/**
			 * The deepest type: creating one needs a Shipping_info, which needs a
			 * Shipping_info_mult, which needs an order, for example info.new
			 * Shipping_info_child(). Serializing a child on its own writes that whole chain.
			 */
			public class Shipping_info_child implements Serializable{
			
			    /**
			     * All fields are Strings except show_status, so timestamps and ids here stay as
			     * text.
			     */
			    private String log_id;
			    private String eid;
			    /**
			     * time and add_time are Strings here, unlike the order-level int add_time.
			     */
			    private String time;
			    private String context;
			    private String add_time;
			    /**
			     * The only int in this class; it reads 0 until setShow_status is called.
			     */
			    private int show_status;
			    public void setShow_status( int show_status) {
					this.show_status = show_status;
				}
				public int getShow_status(){
					return this.show_status;
				}
			    public void setLog_id( String log_id) {
					this.log_id = log_id;
				}
				public String getLog_id(){
					return this.log_id;
				}
			    public void setEid( String eid) {
					this.eid = eid;
				}
				public String getEid(){
					return this.eid;
				}
			    public void setTime( String time) {
					this.time = time;
				}
				public String getTime(){
					return this.time;
				}
			    public void setContext( String context) {
					this.context = context;
				}
				public String getContext(){
					return this.context;
				}
			    public void setAdd_time( String add_time) {
					this.add_time = add_time;
				}
				public String getAdd_time(){
					return this.add_time;
				}
			
			}
		}
		/**
		 * Carries the same fields as Proinfo, without Product's is_refund. It is nested in
		 * Shipping_info_mult, so it is created as mult.new Product_info() and keeps a reference to
		 * that shipment group.
		 */
		public class Product_info implements Serializable{
		
		    private int rec_id;
		    private int order_id;
		    private int goods_id;
		    private int product_id;
		    private int user_id;
		    private String product_sn;
		    private String market_price;
		    private String product_price;
		    private int bonus_id;
		    /**
		     * An int, matching Proinfo and Product rather than the order-level String.
		     */
		    private int bonus_price;
		    private int product_number;
		    private String promote_price;
		    private String promote_title;
		    private int pack_id;
		    private int is_gift;
		    private String goods_attr;
		    private int stock_status;
		    private int store_off_id;
		    private int seller_id;
		    private String actual_amount;
		    private int is_canceled;
		    private String refund_amount;
		    private int is_exchange;
		    private String shipping_name;
		    private String shipping_sn;
		    private String thumb;
		    private String sku_title;
		    private String brand_id;
		    private String brand_name;
		    private String properties_sku;
		    private String mbpage_title;
		    private String is_no_reason_return;
		    /**
		     * Every accessor in Product_info stores or returns one field unchanged, like its
		     * counterparts in Proinfo.
		     */
		    public void setRec_id( int rec_id) {
				this.rec_id = rec_id;
			}
			public int getRec_id(){
				return this.rec_id;
			}
		    public void setOrder_id( int order_id) {
				this.order_id = order_id;
			}
			public int getOrder_id(){
				return this.order_id;
			}
		    public void setGoods_id( int goods_id) {
				this.goods_id = goods_id;
			}
			public int getGoods_id(){
				return this.goods_id;
			}
		    public void setProduct_id( int product_id) {
				this.product_id = product_id;
			}
			public int getProduct_id(){
				return this.product_id;
			}
		    public void setUser_id( int user_id) {
				this.user_id = user_id;
			}
			public int getUser_id(){
				return this.user_id;
			}
		    public void setProduct_sn( String product_sn) {
				this.product_sn = product_sn;
			}
			public String getProduct_sn(){
				return this.product_sn;
			}
		    public void setMarket_price( String market_price) {
				this.market_price = market_price;
			}
			public String getMarket_price(){
				return this.market_price;
			}
		    public void setProduct_price( String product_price) {
				this.product_price = product_price;
			}
			public String getProduct_price(){
				return this.product_price;
			}
		    public void setBonus_id( int bonus_id) {
				this.bonus_id = bonus_id;
			}
			public int getBonus_id(){
				return this.bonus_id;
			}
		    public void setBonus_price( int bonus_price) {
				this.bonus_price = bonus_price;
			}
			public int getBonus_price(){
				return this.bonus_price;
			}
		    public void setProduct_number( int product_number) {
				this.product_number = product_number;
			}
			public int getProduct_number(){
				return this.product_number;
			}
		    public void setPromote_price( String promote_price) {
				this.promote_price = promote_price;
			}
			public String getPromote_price(){
				return this.promote_price;
			}
		    public void setPromote_title( String promote_title) {
				this.promote_title = promote_title;
			}
			public String getPromote_title(){
				return this.promote_title;
			}
		    public void setPack_id( int pack_id) {
				this.pack_id = pack_id;
			}
			public int getPack_id(){
				return this.pack_id;
			}
		    public void setIs_gift( int is_gift) {
				this.is_gift = is_gift;
			}
			public int getIs_gift(){
				return this.is_gift;
			}
		    public void setGoods_attr( String goods_attr) {
				this.goods_attr = goods_attr;
			}
			public String getGoods_attr(){
				return this.goods_attr;
			}
		    public void setStock_status( int stock_status) {
				this.stock_status = stock_status;
			}
			public int getStock_status(){
				return this.stock_status;
			}
		    public void setStore_off_id( int store_off_id) {
				this.store_off_id = store_off_id;
			}
			public int getStore_off_id(){
				return this.store_off_id;
			}
		    public void setSeller_id( int seller_id) {
				this.seller_id = seller_id;
			}
			public int getSeller_id(){
				return this.seller_id;
			}
		    public void setActual_amount( String actual_amount) {
				this.actual_amount = actual_amount;
			}
			public String getActual_amount(){
				return this.actual_amount;
			}
		    public void setIs_canceled( int is_canceled) {
				this.is_canceled = is_canceled;
			}
			public int getIs_canceled(){
				return this.is_canceled;
			}
		    public void setRefund_amount( String refund_amount) {
				this.refund_amount = refund_amount;
			}
			public String getRefund_amount(){
				return this.refund_amount;
			}
		    public void setIs_exchange( int is_exchange) {
				this.is_exchange = is_exchange;
			}
			public int getIs_exchange(){
				return this.is_exchange;
			}
		    public void setShipping_name( String shipping_name) {
				this.shipping_name = shipping_name;
			}
			public String getShipping_name(){
				return this.shipping_name;
			}
		    public void setShipping_sn( String shipping_sn) {
				this.shipping_sn = shipping_sn;
			}
			public String getShipping_sn(){
				return this.shipping_sn;
			}
		    public void setThumb( String thumb) {
				this.thumb = thumb;
			}
			public String getThumb(){
				return this.thumb;
			}
		    public void setSku_title( String sku_title) {
				this.sku_title = sku_title;
			}
			public String getSku_title(){
				return this.sku_title;
			}
		    public void setBrand_id( String brand_id) {
				this.brand_id = brand_id;
			}
			public String getBrand_id(){
				return this.brand_id;
			}
		    public void setBrand_name( String brand_name) {
				this.brand_name = brand_name;
			}
			public String getBrand_name(){
				return this.brand_name;
			}
		    public void setProperties_sku( String properties_sku) {
				this.properties_sku = properties_sku;
			}
			public String getProperties_sku(){
				return this.properties_sku;
			}
		    public void setMbpage_title( String mbpage_title) {
				this.mbpage_title = mbpage_title;
			}
			public String getMbpage_title(){
				return this.mbpage_title;
			}
		    /**
		     * Accepts any String, including null, as the same field does in Proinfo and Product.
		     */
		    public void setIs_no_reason_return( String is_no_reason_return) {
				this.is_no_reason_return = is_no_reason_return;
			}
			public String getIs_no_reason_return(){
				return this.is_no_reason_return;
			}
		
		}
	}	
}
