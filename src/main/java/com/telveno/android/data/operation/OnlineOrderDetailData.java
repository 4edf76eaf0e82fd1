/*
 * Holds a list of OrderDetail records together with two strings, next_url and next_page, which are
 * stored exactly as set and never read or checked by any code here. Each OrderDetail carries
 * order-level values, its own list of Sub_orders, a list of Proinfo items and one Available_do, so
 * data moves down a tree of plain objects. Sub_orders carries its own Proinfo list and repeats
 * many OrderDetail fields under the same names, and nothing copies or syncs values between the
 * levels. Every class is a Serializable bean with no logic: setters store references and getters
 * return them, so callers own all consistency between fields.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field in this class or any nested class changes that value, and bytes written before
 * the change then fail to deserialize with an InvalidClassException.
 */
public class OnlineOrderDetailData implements Serializable {

	/**
	 * next_url and next_page are independent strings; nothing here parses them or keeps one
	 * consistent with the other, and both stay null until their setters run.
	 */
	private String next_url;
	private String next_page;
	/**
	 * Stays null until setList is called. Code that iterates getList() on a fresh instance must
	 * check for null first.
	 */
	private List<OrderDetail> list;

	/**
	 * Returns the stored list itself, not a copy, so adding to or removing from the result changes
	 * this object's contents.
	 */
	public List<OrderDetail> getList() {
		return list;
	}

	/**
	 * Keeps the caller's reference. When this object is serialized, the runtime list class and
	 * every element must be Serializable, or writeObject throws NotSerializableException.
	 */
	public void setList(List<OrderDetail> list) {
		this.list = list;
	}

	public void setNext_url(String next_url) {
		this.next_url = next_url;
	}

	public String getNext_url() {
		return next_url;
	}

	public void setNext_page(String next_page) {
		this.next_page = next_page;
	}

	public String getNext_page() {
		return next_page;
	}
	/**
	 * Static nested, so an OrderDetail holds no hidden reference to an OnlineOrderDetailData and
	 * can be created or serialized on its own. Its nested types must stay Serializable because
	 * OrderDetail holds them in non-transient fields.
	 */
	public static class OrderDetail implements Serializable{
		/**
		 * A primitive boolean, so it reads false until setIs_show_comments(true) is called; there
		 * is no way to tell "unset" from "false".
		 */
		private boolean is_show_comments;
		/**
		 * The accessor is named is_show_comments() rather than isIs_show_comments() or
		 * getIs_show_comments(), so call it by this exact name.
		 */
		public boolean is_show_comments() {
			return is_show_comments;
		}

		public void setIs_show_comments(boolean is_show_comments) {
			this.is_show_comments = is_show_comments;
		}
		/**
		 * Null until setSub_orders is called. The declared element type is the nested Sub_orders
		 * class, not OrderDetail.
		 */
		private List<Sub_orders> sub_orders;
		private int add_time;
		/**
		 * The amount fields are Strings, so no arithmetic or formatting happens here. Callers must
		 * parse them, and must handle null when a setter was never called.
		 */
		private String goods_amount;
		private String money_paid;
		private String order_amount;
		private int pay_method_id;
		private int delivery_type_id;
		private String pay_method;
		private String receiver_detail;
		private int imported;
		private int diviced;
		private int seller_id;
		private int delivery_time_type_id;
		private int store_id;
		private String store_title;
		/**
		 * The field shares its name with the nested Proinfo class. Inside OrderDetail, a bare
		 * Proinfo in an expression resolves to this field, not the type, so static access to the
		 * class needs the qualified name OrderDetail.Proinfo.
		 */
		private List<Proinfo> Proinfo;
		private String status;
		private int product_count;
		private String receiver_name;
		/**
		 * Kept as a String and never read by any code here. Nothing converts it into
		 * lastTimeMillis or into the hour, minute and second strings.
		 */
		private String end_pay_time;
		private Available_do available_do;
		/**
		 * Not transient, so Java serialization writes this value and restores it unchanged; it is
		 * not reset on deserialization. It defaults to 0 until set.
		 */
		private long lastTimeMillis;
		/**
		 * hour, minute and second are three separate Strings with no link to lastTimeMillis; a
		 * caller that changes one must set the others itself to keep them consistent.
		 */
		private String hour;
		private String minute;
		private String second;
		private int order_id;
		private String order_sn;
		private int user_id;
		private int order_status;
		private int shipping_status;
		private int delivery_address_id;
		private int pay_status;
		private String pay_name;

		public String getHour() {
			return hour;
		}
		public void setHour(String hour) {
			this.hour = hour;
		}
		public String getMinute() {
			return minute;
		}
		public void setMinute(String minute) {
			this.minute = minute;
		}
		public String getSecond() {
			return second;
		}
		public void setSecond(String second) {
			this.second = second;
		}
		/**
		 * Returns only the stored long; no clock is read here, so the value is whatever
		 * setLastTimeMillis last stored, or 0.
		 */
		public long getLastTimeMillis() {
			return lastTimeMillis;
		}
		/**
		 * Stores the value alone; hour, minute and second are left untouched, so a later getHour()
		 * still returns the old string until setHour is also called.
		 */
		public void setLastTimeMillis(long lastTimeMillis) {
			this.lastTimeMillis = lastTimeMillis;
		}
		/**
		 * Stores the caller's list reference without copying, so later changes the caller makes to
		 * that list appear through getSub_orders.
		 */
		public void setSub_orders(List<Sub_orders> sub_orders) {
			this.sub_orders = sub_orders;
		}
		public void setReceiver_name(String receiver_name) {
			this.receiver_name = receiver_name;
		}
		public String getReceiver_name() {
			return receiver_name;
		}

		/**
		 * Returns the live list or null. Sub_orders entries are separate objects from this
		 * OrderDetail, and updating one does not update the other.
		 */
		public List<Sub_orders> getSub_orders() {
			return sub_orders;
		}

		public void setOrder_id(int order_id) {
			this.order_id = order_id;
		}
		public int getOrder_id() {
			return order_id;
		}

		public void setOrder_sn(String order_sn) {
			this.order_sn = order_sn;
		}
		public String getOrder_sn() {
			return order_sn;
		}

		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}
		public int getUser_id() {
			return user_id;
		}

		public void setOrder_status(int order_status) {
			this.order_status = order_status;
		}
		public int getOrder_status() {
			return order_status;
		}

		public void setShipping_status(int shipping_status) {
			this.shipping_status = shipping_status;
		}
		public int getShipping_status() {
			return shipping_status;
		}

		public void setDelivery_time_type_id(int delivery_time_type_id) {
			this.delivery_time_type_id = delivery_time_type_id;
		}
		public int getDelivery_time_type_id() {
			return delivery_time_type_id;
		}

		public void setDelivery_type_id(int delivery_type_id) {
			this.delivery_type_id = delivery_type_id;
		}
		public int getDelivery_type_id() {
			return delivery_type_id;
		}

		public void setDelivery_address_id(int delivery_address_id) {
			this.delivery_address_id = delivery_address_id;
		}
		public int getDelivery_address_id() {
			return delivery_address_id;
		}

		public void setPay_status(int pay_status) {
			this.pay_status = pay_status;
		}
		public int getPay_status() {
			return pay_status;
		}



		public void setPay_name(String pay_name) {
			this.pay_name = pay_name;
		}
		public String getPay_name() {
			return pay_name;
		}

		/**
		 * add_time is an int, so it holds at most Integer.MAX_VALUE, 2147483647; a larger number
		 * cannot be stored without changing the field type, which also changes the serialized
		 * form.
		 */
		public void setAdd_time(int add_time) {
			this.add_time = add_time;
		}
		public int getAdd_time() {
			return add_time;
		}

		public void setGoods_amount(String goods_amount) {
			this.goods_amount = goods_amount;
		}
		public String getGoods_amount() {
			return goods_amount;
		}

		public void setMoney_paid(String money_paid) {
			this.money_paid = money_paid;
		}
		public String getMoney_paid() {
			return money_paid;
		}

		public void setOrder_amount(String order_amount) {
			this.order_amount = order_amount;
		}
		public String getOrder_amount() {
			return order_amount;
		}

		public void setPay_method_id(int pay_method_id) {
			this.pay_method_id = pay_method_id;
		}
		public int getPay_method_id() {
			return pay_method_id;
		}

		public void setPay_method(String pay_method) {
			this.pay_method = pay_method;
		}
		public String getPay_method() {
			return pay_method;
		}

		public void setReceiver_detail(String receiver_detail) {
			this.receiver_detail = receiver_detail;
		}
		public String getReceiver_detail() {
			return receiver_detail;
		}

		public void setImported(int imported) {
			this.imported = imported;
		}
		public int getImported() {
			return imported;
		}

		public void setDiviced(int diviced) {
			this.diviced = diviced;
		}
		public int getDiviced() {
			return diviced;
		}

		public void setSeller_id(int seller_id) {
			this.seller_id = seller_id;
		}
		public int getSeller_id() {
			return seller_id;
		}

		public void setStore_id(int store_id) {
			this.store_id = store_id;
		}
		public int getStore_id() {
			return store_id;
		}

		public void setStore_title(String store_title) {
			this.store_title = store_title;
		}
		public String getStore_title() {
			return store_title;
		}

		/**
		 * The parameter is also named Proinfo, so the this. qualifier is what sends the value to
		 * the field; without it the parameter would be assigned to itself and the field would keep
		 * its old list.
		 */
		public void setProinfo(List<Proinfo> Proinfo) {
			this.Proinfo = Proinfo;
		}
		public List<Proinfo> getProinfo() {
			return Proinfo;
		}

		public void setStatus(String status) {
			this.status = status;
		}
		public String getStatus() {
			return status;
		}

		/**
		 * product_count is stored independently of the Proinfo list. With three Proinfo entries
		 * and no call to this setter, getProduct_count() still returns 0, so callers must not
		 * treat it as the list size.
		 */
		public void setProduct_count(int product_count) {
			this.product_count = product_count;
		}
		public int getProduct_count() {
			return product_count;
		}

		public String getEnd_pay_time() {
			return end_pay_time;
		}

		public void setEnd_pay_time(String end_pay_time) {
			this.end_pay_time = end_pay_time;
		}

		/**
		 * Null until set, so reading any flag through getAvailable_do() on a fresh OrderDetail
		 * needs a null check.
		 */
		public void setAvailable_do(Available_do available_do){
			this.available_do = available_do;
		}
		public Available_do getAvailable_do(){
			return available_do;
		}
		/**
		 * Static nested inside OrderDetail, so it can refer to Proinfo by simple name. Its fields
		 * overlap OrderDetail's, for example order_id, seller_id, status and money_paid, but the
		 * two sets are stored separately and can differ.
		 */
		public static class Sub_orders implements Serializable{
			private boolean is_show_comments;
			public boolean is_show_comments() {
				return is_show_comments;
			}

			public void setIs_show_comments(boolean is_show_comments) {
				this.is_show_comments = is_show_comments;
			}
			/**
			 * p_order_id is a plain int, 0 by default; nothing here looks it up against any
			 * OrderDetail order_id.
			 */
			private int p_order_id;
			/**
			 * Like the OrderDetail field, this name obscures the Proinfo type inside Sub_orders,
			 * and this list is separate from the parent OrderDetail's Proinfo list.
			 */
			private List<Proinfo> Proinfo;
			private int store_off_id;
			private String channelid;
			private int diviced;
			private int is_scan_code;
			private String self_time;
			private String self_address;
			private int store_user_id;
			private int is_no_user_order;
			private int order_type;
			private int g_status;
			private int finance;
			/**
			 * tax_fee, up_time and the other fee and amount fields are Strings and are never
			 * parsed here; an unset one is null, not "0".
			 */
			private String tax_fee;
			private String up_time;
			private int spent_status;
			private int seller_id;
			private String store_title;
			private String status;
			private int order_id;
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
			private int pay_id;
			private String pay_name;
			private String goods_amount;
			private String shipping_fee;
			private String pay_fee;
			private int pack_id;
			private String pack_fee;
			private String money_paid;
			private int add_time;
			private int confirm_time;
			private int pay_time;
			private int shipping_time;
			private int invoice_id;
			private String pay_note;
			private String order_amount;
			private int include_activiteis;
			private String action_note;
			private String action_type;
			private String pay_acount;
			private int last_up_time;
			private String bonus_id;
			/**
			 * The only floating-point money value in these classes. As a double it cannot hold
			 * most decimal fractions exactly: 0.1 + 0.2 gives 0.30000000000000004, so sums built
			 * from getBonus_price() may need rounding.
			 */
			private double bonus_price;
			private int imported;
			private int received_time;
			private int pay_method_id;
			private String pay_method;
			private String bonus_note;
			private String receiver_detail;
			private int from_ad;
			private String referer;
			private String promote_price;
			private String surplus_val;
			private String invoice_fee;
			private int pay_installment;
			private String discount_all_price;
			private int money_received;
			private int chanel;
			private String pre_sell_total;
			private int have_presell;
			private String username;
			private int product_count;
			/**
			 * Same role and behavior as OrderDetail's field of the same name: a stored long with
			 * no link to end_pay_time or to the hour, minute and second strings below.
			 */
			private long lastTimeMillis;
			private String end_pay_time;
			private String hour;
			private String minute;
			private String second;

			/**
			 * Returns whatever setEnd_pay_time stored, or null; nothing here compares it with
			 * lastTimeMillis.
			 */
			public String getEnd_pay_time() {
				return end_pay_time;
			}
			public String getHour() {
				return hour;
			}
			public void setHour(String hour) {
				this.hour = hour;
			}
			public String getMinute() {
				return minute;
			}
			public void setMinute(String minute) {
				this.minute = minute;
			}
			public String getSecond() {
				return second;
			}
			public void setSecond(String second) {
				this.second = second;
			}
			public long getLastTimeMillis() {
				return lastTimeMillis;
			}
			public void setLastTimeMillis(long lastTimeMillis) {
				this.lastTimeMillis = lastTimeMillis;
			}
			/**
			 * Stores the string only; the hour, minute, second and lastTimeMillis fields are not
			 * recalculated from it.
			 */
			public void setEnd_pay_time(String end_pay_time) {
				this.end_pay_time = end_pay_time;
			}

			public void setOrder_id(int order_id) {
				this.order_id = order_id;
			}
			public int getOrder_id() {
				return order_id;
			}

			public void setOrder_sn(String order_sn) {
				this.order_sn = order_sn;
			}
			public String getOrder_sn() {
				return order_sn;
			}

			public void setUser_id(int user_id) {
				this.user_id = user_id;
			}
			public int getUser_id() {
				return user_id;
			}

			public void setOrder_status(int order_status) {
				this.order_status = order_status;
			}
			public int getOrder_status() {
				return order_status;
			}

			public void setShipping_status(int shipping_status) {
				this.shipping_status = shipping_status;
			}
			public int getShipping_status() {
				return shipping_status;
			}

			public void setPay_status(int pay_status) {
				this.pay_status = pay_status;
			}
			public int getPay_status() {
				return pay_status;
			}

			public void setDelivery_time_type_id(int delivery_time_type_id) {
				this.delivery_time_type_id = delivery_time_type_id;
			}
			public int getDelivery_time_type_id() {
				return delivery_time_type_id;
			}

			public void setDelivery_address_id(int delivery_address_id) {
				this.delivery_address_id = delivery_address_id;
			}
			public int getDelivery_address_id() {
				return delivery_address_id;
			}

			public void setShipping_sn(String shipping_sn) {
				this.shipping_sn = shipping_sn;
			}
			public String getShipping_sn() {
				return shipping_sn;
			}

			public void setShipping_name(String shipping_name) {
				this.shipping_name = shipping_name;
			}
			public String getShipping_name() {
				return shipping_name;
			}

			public void setDelivery_type_id(int delivery_type_id) {
				this.delivery_type_id = delivery_type_id;
			}
			public int getDelivery_type_id() {
				return delivery_type_id;
			}

			public void setPay_id(int pay_id) {
				this.pay_id = pay_id;
			}
			public int getPay_id() {
				return pay_id;
			}

			public void setPay_name(String pay_name) {
				this.pay_name = pay_name;
			}
			public String getPay_name() {
				return pay_name;
			}

			public void setGoods_amount(String goods_amount) {
				this.goods_amount = goods_amount;
			}
			public String getGoods_amount() {
				return goods_amount;
			}

			public void setShipping_fee(String shipping_fee) {
				this.shipping_fee = shipping_fee;
			}
			public String getShipping_fee() {
				return shipping_fee;
			}

			public void setPay_fee(String pay_fee) {
				this.pay_fee = pay_fee;
			}
			public String getPay_fee() {
				return pay_fee;
			}

			public void setPack_id(int pack_id) {
				this.pack_id = pack_id;
			}
			public int getPack_id() {
				return pack_id;
			}

			public void setPack_fee(String pack_fee) {
				this.pack_fee = pack_fee;
			}
			public String getPack_fee() {
				return pack_fee;
			}

			public void setMoney_paid(String money_paid) {
				this.money_paid = money_paid;
			}
			public String getMoney_paid() {
				return money_paid;
			}

			public void setAdd_time(int add_time) {
				this.add_time = add_time;
			}
			public int getAdd_time() {
				return add_time;
			}

			public void setConfirm_time(int confirm_time) {
				this.confirm_time = confirm_time;
			}
			public int getConfirm_time() {
				return confirm_time;
			}

			public void setPay_time(int pay_time) {
				this.pay_time = pay_time;
			}
			public int getPay_time() {
				return pay_time;
			}

			public void setShipping_time(int shipping_time) {
				this.shipping_time = shipping_time;
			}
			public int getShipping_time() {
				return shipping_time;
			}

			public void setInvoice_id(int invoice_id) {
				this.invoice_id = invoice_id;
			}
			public int getInvoice_id() {
				return invoice_id;
			}

			public void setPay_note(String pay_note) {
				this.pay_note = pay_note;
			}
			public String getPay_note() {
				return pay_note;
			}

			public void setOrder_amount(String order_amount) {
				this.order_amount = order_amount;
			}
			public String getOrder_amount() {
				return order_amount;
			}

			public void setInclude_activiteis(int include_activiteis) {
				this.include_activiteis = include_activiteis;
			}
			public int getInclude_activiteis() {
				return include_activiteis;
			}

			public void setAction_note(String action_note) {
				this.action_note = action_note;
			}
			public String getAction_note() {
				return action_note;
			}

			public void setAction_type(String action_type) {
				this.action_type = action_type;
			}
			public String getAction_type() {
				return action_type;
			}

			public void setPay_acount(String pay_acount) {
				this.pay_acount = pay_acount;
			}
			public String getPay_acount() {
				return pay_acount;
			}

			public void setLast_up_time(int last_up_time) {
				this.last_up_time = last_up_time;
			}
			public int getLast_up_time() {
				return last_up_time;
			}

			public void setBonus_id(String bonus_id) {
				this.bonus_id = bonus_id;
			}
			public String getBonus_id() {
				return bonus_id;
			}

			/**
			 * A double is stored as given, with no rounding or range check; negative values, NaN
			 * and infinity are all kept as they are.
			 */
			public void setBonus_price(double bonus_price) {
				this.bonus_price = bonus_price;
			}
			public double getBonus_price() {
				return bonus_price;
			}

			public void setImported(int imported) {
				this.imported = imported;
			}
			public int getImported() {
				return imported;
			}

			public void setReceived_time(int received_time) {
				this.received_time = received_time;
			}
			public int getReceived_time() {
				return received_time;
			}

			public void setPay_method_id(int pay_method_id) {
				this.pay_method_id = pay_method_id;
			}
			public int getPay_method_id() {
				return pay_method_id;
			}

			public void setPay_method(String pay_method) {
				this.pay_method = pay_method;
			}
			public String getPay_method() {
				return pay_method;
			}

			public void setBonus_note(String bonus_note) {
				this.bonus_note = bonus_note;
			}
			public String getBonus_note() {
				return bonus_note;
			}

			public void setReceiver_detail(String receiver_detail) {
				this.receiver_detail = receiver_detail;
			}
			public String getReceiver_detail() {
				return receiver_detail;
			}

			public void setFrom_ad(int from_ad) {
				this.from_ad = from_ad;
			}
			public int getFrom_ad() {
				return from_ad;
			}

			public void setReferer(String referer) {
				this.referer = referer;
			}
			public String getReferer() {
				return referer;
			}

			public void setPromote_price(String promote_price) {
				this.promote_price = promote_price;
			}
			public String getPromote_price() {
				return promote_price;
			}

			public void setSurplus_val(String surplus_val) {
				this.surplus_val = surplus_val;
			}
			public String getSurplus_val() {
				return surplus_val;
			}

			public void setInvoice_fee(String invoice_fee) {
				this.invoice_fee = invoice_fee;
			}
			public String getInvoice_fee() {
				return invoice_fee;
			}

			public void setPay_installment(int pay_installment) {
				this.pay_installment = pay_installment;
			}
			public int getPay_installment() {
				return pay_installment;
			}

			public void setDiscount_all_price(String discount_all_price) {
				this.discount_all_price = discount_all_price;
			}
			public String getDiscount_all_price() {
				return discount_all_price;
			}

			public void setMoney_received(int money_received) {
				this.money_received = money_received;
			}
			public int getMoney_received() {
				return money_received;
			}

			public void setChanel(int chanel) {
				this.chanel = chanel;
			}
			public int getChanel() {
				return chanel;
			}

			public void setPre_sell_total(String pre_sell_total) {
				this.pre_sell_total = pre_sell_total;
			}
			public String getPre_sell_total() {
				return pre_sell_total;
			}

			public void setHave_presell(int have_presell) {
				this.have_presell = have_presell;
			}
			public int getHave_presell() {
				return have_presell;
			}

			public void setUsername(String username) {
				this.username = username;
			}
			public String getUsername() {
				return username;
			}
			public void setSeller_id(int seller_id) {
				this.seller_id = seller_id;
			}
			public int getSeller_id() {
				return seller_id;
			}

			public void setP_order_id(int p_order_id) {
				this.p_order_id = p_order_id;
			}
			public int getP_order_id() {
				return p_order_id;
			}

			public void setStore_off_id(int store_off_id) {
				this.store_off_id = store_off_id;
			}
			public int getStore_off_id() {
				return store_off_id;
			}

			public void setChannelid(String channelid) {
				this.channelid = channelid;
			}
			public String getChannelid() {
				return channelid;
			}

			public void setDiviced(int diviced) {
				this.diviced = diviced;
			}
			public int getDiviced() {
				return diviced;
			}

			public void setIs_scan_code(int is_scan_code) {
				this.is_scan_code = is_scan_code;
			}
			public int getIs_scan_code() {
				return is_scan_code;
			}

			public void setSelf_time(String self_time) {
				this.self_time = self_time;
			}
			public String getSelf_time() {
				return self_time;
			}

			public void setSelf_address(String self_address) {
				this.self_address = self_address;
			}
			public String getSelf_address() {
				return self_address;
			}

			public void setStore_user_id(int store_user_id) {
				this.store_user_id = store_user_id;
			}
			public int getStore_user_id() {
				return store_user_id;
			}

			public void setIs_no_user_order(int is_no_user_order) {
				this.is_no_user_order = is_no_user_order;
			}
			public int getIs_no_user_order() {
				return is_no_user_order;
			}

			public void setOrder_type(int order_type) {
				this.order_type = order_type;
			}
			public int getOrder_type() {
				return order_type;
			}

			public void setG_status(int g_status) {
				this.g_status = g_status;
			}
			public int getG_status() {
				return g_status;
			}

			public void setFinance(int finance) {
				this.finance = finance;
			}
			public int getFinance() {
				return finance;
			}

			public void setTax_fee(String tax_fee) {
				this.tax_fee = tax_fee;
			}
			public String getTax_fee() {
				return tax_fee;
			}

			public void setUp_time(String up_time) {
				this.up_time = up_time;
			}
			public String getUp_time() {
				return up_time;
			}

			public void setSpent_status(int spent_status) {
				this.spent_status = spent_status;
			}
			public int getSpent_status() {
				return spent_status;
			}

			public void setStore_title(String store_title) {
				this.store_title = store_title;
			}
			public String getStore_title() {
				return store_title;
			}

			public void setStatus(String status) {
				this.status = status;
			}
			public String getStatus() {
				return status;
			}

			/**
			 * As in OrderDetail, this.Proinfo is what makes the assignment reach the field instead
			 * of the same-named parameter.
			 */
			public void setProinfo(List<Proinfo> Proinfo) {
				this.Proinfo = Proinfo;
			}
			public List<Proinfo> getProinfo() {
				return Proinfo;
			}

			/**
			 * Independent of this Sub_orders' Proinfo list size and of the parent OrderDetail's
			 * product_count; each one holds only what was set on it.
			 */
			public void setProduct_count(int product_count) {
				this.product_count = product_count;
			}
			public int getProduct_count() {
				return product_count;
			}
		}
		/**
		 * Holds one item's values. OrderDetail and Sub_orders both use it, but each list holds its
		 * own Proinfo objects unless the same instances are passed into both setters.
		 */
		public static class Proinfo implements Serializable{
	
			private int product_id;
			/**
			 * An int quantity with no bounds check, so zero or negative values are stored as
			 * given.
			 */
			private int product_number;
			private String promote_price;
			private String promote_title;
			/**
			 * product_price and promote_price are Strings and neither is parsed or compared here,
			 * so which one applies is decided entirely by the caller.
			 */
			private String product_price;
			private int is_gift;
			private int goods_id;
			private int is_exchange;
			private int seller_id;
			private int store_off_id;
			private String thumb;
			private String sku_title;
			/**
			 * brand_id is a String while the other ids in Proinfo are ints, so comparisons must
			 * use equals, and an unset value is null rather than 0.
			 */
			private String brand_id;
			private String brand_name;
			private String properties_sku;

			public void setProduct_id(int product_id) {
				this.product_id = product_id;
			}
			public int getProduct_id() {
				return product_id;
			}

			public void setProduct_number(int product_number) {
				this.product_number = product_number;
			}
			public int getProduct_number() {
				return product_number;
			}

			public void setPromote_price(String promote_price) {
				this.promote_price = promote_price;
			}
			public String getPromote_price() {
				return promote_price;
			}

			public void setPromote_title(String promote_title) {
				this.promote_title = promote_title;
			}
			public String getPromote_title() {
				return promote_title;
			}

			public void setProduct_price(String product_price) {
				this.product_price = product_price;
			}
			public String getProduct_price() {
				return product_price;
			}

			public void setIs_gift(int is_gift) {
				this.is_gift = is_gift;
			}
			public int getIs_gift() {
				return is_gift;
			}

			public void setGoods_id(int goods_id) {
				this.goods_id = goods_id;
			}
			public int getGoods_id() {
				return goods_id;
			}

			public void setIs_exchange(int is_exchange) {
				this.is_exchange = is_exchange;
			}
			public int getIs_exchange() {
				return is_exchange;
			}

			public void setSeller_id(int seller_id) {
				this.seller_id = seller_id;
			}
			public int getSeller_id() {
				return seller_id;
			}

			public void setStore_off_id(int store_off_id) {
				this.store_off_id = store_off_id;
			}
			public int getStore_off_id() {
				return store_off_id;
			}

			public void setThumb(String thumb) {
				this.thumb = thumb;
			}
			public String getThumb() {
				return thumb;
			}

			public void setSku_title(String sku_title) {
				this.sku_title = sku_title;
			}
			public String getSku_title() {
				return sku_title;
			}

			public void setBrand_id(String brand_id) {
				this.brand_id = brand_id;
			}
			public String getBrand_id() {
				return brand_id;
			}

			public void setBrand_name(String brand_name) {
				this.brand_name = brand_name;
			}
			public String getBrand_name() {
				return brand_name;
			}

			/**
			 * properties_sku is kept as one unparsed String; any splitting into separate
			 * properties happens outside this class.
			 */
			public void setProperties_sku(String properties_sku) {
				this.properties_sku = properties_sku;
			}
			public String getProperties_sku() {
				return properties_sku;
			}

		}
		/**
		 * One int per listed action, with no methods beyond getters and setters. Nothing here
		 * limits the values or gives any number a meaning, so each caller decides how to read
		 * them.
		 */
		public static class Available_do implements Serializable{
			/**
			 * All eleven ints default to 0 until set, so a new Available_do cannot be told apart
			 * from one where every field was explicitly set to 0.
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
			private int delete;
			private int reminder;

			public void setPay_method_change(int pay_method_change) {
				this.pay_method_change = pay_method_change;
			}
			public int getPay_method_change() {
				return pay_method_change;
			}

			public void setCancel(int cancel) {
				this.cancel = cancel;
			}
			public int getCancel() {
				return cancel;
			}

			public void setViewship(int viewship) {
				this.viewship = viewship;
			}
			public int getViewship() {
				return viewship;
			}

			public void setRefund(int refund) {
				this.refund = refund;
			}
			public int getRefund() {
				return refund;
			}

			public void setPay(int pay) {
				this.pay = pay;
			}
			public int getPay() {
				return pay;
			}

			public void setConfirm(int confirm) {
				this.confirm = confirm;
			}
			public int getConfirm() {
				return confirm;
			}

			public void setRebuy(int rebuy) {
				this.rebuy = rebuy;
			}
			public int getRebuy() {
				return rebuy;
			}

			public void setDrawback(int drawback) {
				this.drawback = drawback;
			}
			public int getDrawback() {
				return drawback;
			}

			public void setComment(int comment) {
				this.comment = comment;
			}
			public int getComment() {
				return comment;
			}

			/**
			 * delete is not a Java keyword, so this name compiles as a plain field and setter. The
			 * method only stores the int; it removes nothing.
			 */
			public void setDelete(int delete) {
				this.delete = delete;
			}
			public int getDelete() {
				return delete;
			}

			/**
			 * Stores the value like every other setter here; no action is triggered and no other
			 * field changes.
			 */
			public void setReminder(int reminder) {
				this.reminder = reminder;
			}
			public int getReminder() {
				return reminder;
			}

		}
	}
}
