/*
 * Holds one shopping-cart snapshot as a tree of plain mutable objects. ShoppingCartData keeps
 * cart-wide totals, fees, payment, bonus and address fields, a Promote_info and a
 * Fashionmanager_info, and a list of Goodlists groups. Each group has its own fees, a Ship_info, a
 * Pack_info, a Show_ship_fee_info, a Promote list and a list of Goodlist items, and each item
 * carries prices, flags and its own Promote list. Every accessor reads or writes exactly one
 * field, so nothing is computed, validated or kept in step, and cart totals need not match the
 * sums of groups or items. All nested classes are non-static inner classes, so each instance must
 * be created through an enclosing instance, as in cart.new Goodlists().
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * Because no serialVersionUID is declared, Java serialization derives one from the class shape, so
 * adding, removing or retyping a field makes copies serialized before the change fail to
 * deserialize. Every nested type is Serializable too, which Java serialization needs for each
 * non-null object reachable from a cart.
 */
public class ShoppingCartData implements Serializable {

	/**
	 * Fields are never set by a constructor: ints start at 0, and Strings, lists and nested
	 * objects start at null until their setter runs. For example, after new ShoppingCartData() and
	 * only setGoods_amount(100), getShipping_fee() returns 0 and getGoodlists() returns null, so
	 * callers must check the references before use.
	 */
	private int					goods_amount;
	private String				pay_note;
	private int					surplus_val;
	/**
	 * Groups of cart items; each Goodlists in it must have been created from some ShoppingCartData
	 * instance, and when serialized carries that enclosing instance with it.
	 */
	private List<Goodlists>		goodlists;
	/**
	 * Kept separately from numbers; neither setter touches the other, and neither is derived from
	 * the item counts in goodlists.
	 */
	private int					number_total;
	private Fashionmanager_info	fashionmanager_info;
	private String				payment_promote;
	private int					bonus_id;
	/**
	 * Stored independently of the String order_amount; setting one does not update the other, so a
	 * caller that changes one must set both to keep them consistent.
	 */
	private int					order_amount_cent;
	private String				order_amount;
	private int					pack_fee;
	private int					prices;
	private int					shipping_fee;
	/**
	 * A String, not a boolean, and not linked to the per-group isChecked flags; selecting every
	 * group does not change it.
	 */
	private String				is_all_selected;
	private String				pay_promote_title;
	private String				surplus_pw;
	/**
	 * A plain String at cart level, while each Goodlists has a structured Pack_info object under
	 * the same name.
	 */
	private String				pack_info;
	private int					invoice_fee;
	private String				pay_method;
	/**
	 * Typed int here but String in Goodlists and Ship_info, so copying an id between levels needs
	 * an explicit conversion such as Integer.parseInt, which throws NumberFormatException on null
	 * or non-numeric text.
	 */
	private int					pay_method_id;
	private int					is_exchange;
	private Promote_info		promote_info;
	private int					tax_fee;
	private String				receiver_detail;
	private String				bonus_select_title;
	private int					delivery_address_id;
	private int					pay_installment;
	private int					numbers;
	private int					bonus_price;
	/**
	 * Stored as an int like the other is_ fields, so any true/false meaning rests on the values
	 * callers agree on rather than on the type.
	 */
	private int					is_login;

	public int getNumber_total() {
		return number_total;
	}

	public void setNumber_total(int number_total) {
		this.number_total = number_total;
	}

	public void setGoods_amount(int goods_amount) {
		this.goods_amount = goods_amount;
	}

	public int getGoods_amount() {
		return this.goods_amount;
	}

	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}

	public String getOrder_amount() {
		return this.order_amount;
	}

	public void setOrder_amount_cent(int order_amount_cent) {
		this.order_amount_cent = order_amount_cent;
	}

	public int getOrder_amount_cent() {
		return this.order_amount_cent;
	}

	public void setNumbers(int numbers) {
		this.numbers = numbers;
	}

	public int getNumbers() {
		return this.numbers;
	}

	public void setPrices(int prices) {
		this.prices = prices;
	}

	public int getPrices() {
		return this.prices;
	}

	public void setInvoice_fee(int invoice_fee) {
		this.invoice_fee = invoice_fee;
	}

	public int getInvoice_fee() {
		return this.invoice_fee;
	}

	public void setPack_fee(int pack_fee) {
		this.pack_fee = pack_fee;
	}

	public int getPack_fee() {
		return this.pack_fee;
	}

	public void setShipping_fee(int shipping_fee) {
		this.shipping_fee = shipping_fee;
	}

	public int getShipping_fee() {
		return this.shipping_fee;
	}

	public void setTax_fee(int tax_fee) {
		this.tax_fee = tax_fee;
	}

	public int getTax_fee() {
		return this.tax_fee;
	}

	public void setPromote_info(Promote_info promote_info) {
		this.promote_info = promote_info;
	}

	public Promote_info getPromote_info() {
		return this.promote_info;
	}

	public void setBonus_id(int bonus_id) {
		this.bonus_id = bonus_id;
	}

	public int getBonus_id() {
		return this.bonus_id;
	}

	public void setBonus_select_title(String bonus_select_title) {
		this.bonus_select_title = bonus_select_title;
	}

	public String getBonus_select_title() {
		return this.bonus_select_title;
	}

	public void setBonus_price(int bonus_price) {
		this.bonus_price = bonus_price;
	}

	public int getBonus_price() {
		return this.bonus_price;
	}

	public void setSurplus_val(int surplus_val) {
		this.surplus_val = surplus_val;
	}

	public int getSurplus_val() {
		return this.surplus_val;
	}

	public void setPay_method(String pay_method) {
		this.pay_method = pay_method;
	}

	public String getPay_method() {
		return this.pay_method;
	}

	public void setPay_method_id(int pay_method_id) {
		this.pay_method_id = pay_method_id;
	}

	public int getPay_method_id() {
		return this.pay_method_id;
	}

	public void setReceiver_detail(String receiver_detail) {
		this.receiver_detail = receiver_detail;
	}

	public String getReceiver_detail() {
		return this.receiver_detail;
	}

	public void setDelivery_address_id(int delivery_address_id) {
		this.delivery_address_id = delivery_address_id;
	}

	public int getDelivery_address_id() {
		return this.delivery_address_id;
	}

	public void setPay_promote_title(String pay_promote_title) {
		this.pay_promote_title = pay_promote_title;
	}

	public String getPay_promote_title() {
		return this.pay_promote_title;
	}

	public void setSurplus_pw(String surplus_pw) {
		this.surplus_pw = surplus_pw;
	}

	public String getSurplus_pw() {
		return this.surplus_pw;
	}

	public void setPay_installment(int pay_installment) {
		this.pay_installment = pay_installment;
	}

	public int getPay_installment() {
		return this.pay_installment;
	}

	public void setPay_note(String pay_note) {
		this.pay_note = pay_note;
	}

	public String getPay_note() {
		return this.pay_note;
	}

	public void setPack_info(String pack_info) {
		this.pack_info = pack_info;
	}

	public String getPack_info() {
		return this.pack_info;
	}

	public void setPayment_promote(String payment_promote) {
		this.payment_promote = payment_promote;
	}

	public String getPayment_promote() {
		return this.payment_promote;
	}

	public void setIs_all_selected(String is_all_selected) {
		this.is_all_selected = is_all_selected;
	}

	public String getIs_all_selected() {
		return this.is_all_selected;
	}

	public void setIs_exchange(int is_exchange) {
		this.is_exchange = is_exchange;
	}

	public int getIs_exchange() {
		return this.is_exchange;
	}

	/**
	 * Stores the given list reference without copying, so later changes to that list by the caller
	 * show through getGoodlists().
	 */
	public void setGoodlists(List<Goodlists> goodlists) {
		this.goodlists = goodlists;
	}

	/**
	 * Returns the stored list itself (null until set); adding or removing through it edits this
	 * cart directly.
	 */
	public List<Goodlists> getGoodlists() {
		return this.goodlists;
	}

	public void setIs_login(int is_login) {
		this.is_login = is_login;
	}

	public int getIs_login() {
		return this.is_login;
	}

	public void setFashionmanager_info(Fashionmanager_info fashionmanager_info) {
		this.fashionmanager_info = fashionmanager_info;
	}

	/**
	 * Returns null until setFashionmanager_info has been called; no default object is created.
	 */
	public Fashionmanager_info getFashionmanager_info() {
		return this.fashionmanager_info;
	}

	/**
	 * Inner class holding four text values; diff_price is a String here while the same name is an
	 * int in Show_ship_fee_info. Instances need an enclosing ShoppingCartData and serialize it
	 * along with themselves.
	 */
	public class Fashionmanager_info implements Serializable {

		private String	diff_price;
		private String	desc_info;
		private String	target_url;
		private String	product_url;

		public void setDiff_price(String diff_price) {
			this.diff_price = diff_price;
		}

		public String getDiff_price() {
			return this.diff_price;
		}

		public void setDesc_info(String desc_info) {
			this.desc_info = desc_info;
		}

		public String getDesc_info() {
			return this.desc_info;
		}

		public void setTarget_url(String target_url) {
			this.target_url = target_url;
		}

		public String getTarget_url() {
			return this.target_url;
		}

		public void setProduct_url(String product_url) {
			this.product_url = product_url;
		}

		public String getProduct_url() {
			return this.product_url;
		}

	}

	/**
	 * Inner class of three int amounts; like the cart's other money fields, none is derived from
	 * the item data, and all stay 0 until set.
	 */
	public class Promote_info implements Serializable {

		private int	discount_all_price;
		private int	reduce_price;
		private int	selftostore_price;

		public void setDiscount_all_price(int discount_all_price) {
			this.discount_all_price = discount_all_price;
		}

		public int getDiscount_all_price() {
			return this.discount_all_price;
		}

		public void setReduce_price(int reduce_price) {
			this.reduce_price = reduce_price;
		}

		public int getReduce_price() {
			return this.reduce_price;
		}

		public void setSelftostore_price(int selftostore_price) {
			this.selftostore_price = selftostore_price;
		}

		public int getSelftostore_price() {
			return this.selftostore_price;
		}

	}

	/**
	 * One group of cart items with its own fees, shipping, packing and promotion data. Because it
	 * is a non-static inner class, it keeps a hidden reference to the ShoppingCartData it was
	 * created from, and Java serialization writes that whole cart whenever a group is serialized
	 * on its own.
	 */
	public class Goodlists implements Serializable {

		private String							selftostore_info;
		private List<Promote>					promote;
		/**
		 * These two flags are the only fields with explicit initial values, and they are the only
		 * booleans in the group; the false initializers match Java's default. Their accessors
		 * follow the boolean bean pattern, so the property names resolve to checked and
		 * partEditState rather than the field names.
		 */
		private boolean							isChecked			= false;
		private boolean							isPartEditState 	= false;
		public boolean isPartEditState() {
			return isPartEditState;
		}

		/**
		 * Only records the flag; it does not propagate to the group's items or to the cart's
		 * is_all_selected.
		 */
		public void setPartEditState(boolean isPartEditState) {
			this.isPartEditState = isPartEditState;
		}

		public boolean isChecked() {
			return isChecked;
		}

		/**
		 * Changes only this group's flag; nothing here updates the cart-level selection or the
		 * items in goodlist.
		 */
		public void setChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}

		/**
		 * These fields are declared after the flag accessors; Java does not care about member
		 * order, but default serialization depends on the set of fields, not on where they appear.
		 */
		private int								order_amount;
		private int								total_pay;
		private Show_ship_fee_info				show_ship_fee_info;
		private int								numbers;
		private int								prices;
		private int								goods_amount;
		/**
		 * pay_type and pay_method_id are Strings in a group, whereas the cart holds pay_method_id
		 * as an int.
		 */
		private String							pay_type;
		private int								bonus_id;
		private String							bonus_note;
		private int								shipping_fee;
		private int								post_fee;
		private int								tax_fee;
		private int								pack_fee;
		private int								delivery_type_id;
		/**
		 * Items of this group; each Goodlist must be created from this Goodlists, as in group.new
		 * Goodlist().
		 */
		private List<Goodlist>					goodlist;
		private String							pay_method_id;
		/**
		 * Shipping details for the group; Ship_info repeats shipping_fee, tax_fee and
		 * delivery_type_id, and nothing keeps those copies equal to the group's own fields.
		 */
		private Ship_info						ship_info;
		/**
		 * A structured object, unlike the cart-level String pack_info; its pack_fee is independent
		 * of this group's pack_fee field.
		 */
		private Pack_info						pack_info;
		/**
		 * seller_id and store_off_id are Strings here but ints in Goodlist, so comparing a group
		 * to its items needs a conversion.
		 */
		private String							seller_id;
		private String							store_off_id;
		private String							ss_id;
		private int								have_presell;
		private int								pre_sell_total;
		private int								promote_price;
		private String							self_time;			// 配送的时间描述
		private String							service_name;		// 物流服务名称

		public void setOrder_amount(int order_amount) {
			this.order_amount = order_amount;
		}

		public int getOrder_amount() {
			return this.order_amount;
		}

		public void setTotal_pay(int total_pay) {
			this.total_pay = total_pay;
		}

		public int getTotal_pay() {
			return this.total_pay;
		}

		public void setNumbers(int numbers) {
			this.numbers = numbers;
		}

		public int getNumbers() {
			return this.numbers;
		}

		public void setPrices(int prices) {
			this.prices = prices;
		}

		public int getPrices() {
			return this.prices;
		}

		public void setGoods_amount(int goods_amount) {
			this.goods_amount = goods_amount;
		}

		public int getGoods_amount() {
			return this.goods_amount;
		}

		public void setPromote_price(int promote_price) {
			this.promote_price = promote_price;
		}

		public int getPromote_price() {
			return this.promote_price;
		}

		public void setPay_type(String pay_type) {
			this.pay_type = pay_type;
		}

		public String getPay_type() {
			return this.pay_type;
		}

		public void setBonus_id(int bonus_id) {
			this.bonus_id = bonus_id;
		}

		public int getBonus_id() {
			return this.bonus_id;
		}

		public void setBonus_note(String bonus_note) {
			this.bonus_note = bonus_note;
		}

		public String getBonus_note() {
			return this.bonus_note;
		}

		public void setShipping_fee(int shipping_fee) {
			this.shipping_fee = shipping_fee;
		}

		public int getShipping_fee() {
			return this.shipping_fee;
		}

		public void setPost_fee(int post_fee) {
			this.post_fee = post_fee;
		}

		public int getPost_fee() {
			return this.post_fee;
		}

		public void setTax_fee(int tax_fee) {
			this.tax_fee = tax_fee;
		}

		public int getTax_fee() {
			return this.tax_fee;
		}

		public void setPack_fee(int pack_fee) {
			this.pack_fee = pack_fee;
		}

		public int getPack_fee() {
			return this.pack_fee;
		}

		public void setDelivery_type_id(int delivery_type_id) {
			this.delivery_type_id = delivery_type_id;
		}

		public int getDelivery_type_id() {
			return this.delivery_type_id;
		}

		/**
		 * Stores the list reference as given; later edits to the caller's list are visible through
		 * getGoodlist().
		 */
		public void setGoodlist(List<Goodlist> goodlist) {
			this.goodlist = goodlist;
		}

		public List<Goodlist> getGoodlist() {
			return this.goodlist;
		}

		public void setPay_method_id(String pay_method_id) {
			this.pay_method_id = pay_method_id;
		}

		public String getPay_method_id() {
			return this.pay_method_id;
		}

		public void setShip_info(Ship_info ship_info) {
			this.ship_info = ship_info;
		}

		public Ship_info getShip_info() {
			return this.ship_info;
		}

		public void setPack_info(Pack_info pack_info) {
			this.pack_info = pack_info;
		}

		public Pack_info getPack_info() {
			return this.pack_info;
		}

		public void setSeller_id(String seller_id) {
			this.seller_id = seller_id;
		}

		public String getSeller_id() {
			return this.seller_id;
		}

		public void setStore_off_id(String store_off_id) {
			this.store_off_id = store_off_id;
		}

		public String getStore_off_id() {
			return this.store_off_id;
		}

		public void setSs_id(String ss_id) {
			this.ss_id = ss_id;
		}

		public String getSs_id() {
			return this.ss_id;
		}

		public void setHave_presell(int have_presell) {
			this.have_presell = have_presell;
		}

		public int getHave_presell() {
			return this.have_presell;
		}

		public void setPre_sell_total(int pre_sell_total) {
			this.pre_sell_total = pre_sell_total;
		}

		public int getPre_sell_total() {
			return this.pre_sell_total;
		}

		public void setSelf_time(String self_time) {
			this.self_time = self_time;
		}

		public String getSelf_time() {
			return this.self_time;
		}

		public void setService_name(String service_name) {
			this.service_name = service_name;
		}

		public String getService_name() {
			return this.service_name;
		}

		public void setShow_ship_fee_info(Show_ship_fee_info show_ship_fee_info) {
			this.show_ship_fee_info = show_ship_fee_info;
		}

		public Show_ship_fee_info getShow_ship_fee_info() {
			return this.show_ship_fee_info;
		}

		/**
		 * Expects elements of the group-level Promote type; the item-level Goodlist.Promote list
		 * is a different type and will not compile here.
		 */
		public void setPromote(List<Promote> promote) {
			this.promote = promote;
		}

		public List<Promote> getPromote() {
			return this.promote;
		}

		public void setSelftostore_info(String selftostore_info) {
			this.selftostore_info = selftostore_info;
		}

		public String getSelftostore_info() {
			return this.selftostore_info;
		}

		/**
		 * Group-level promotion entry with five String fields. Goodlist declares its own Promote
		 * with the same fields, but the two are unrelated types, so entries cannot be moved
		 * between a group and an item without copying each field.
		 */
		public class Promote implements Serializable {

			private String	promote_type_id;
			private String	name;
			private String	promote_title;
			private String	type;
			private String	spec_url;

			public void setPromote_type_id(String promote_type_id) {
				this.promote_type_id = promote_type_id;
			}

			public String getPromote_type_id() {
				return this.promote_type_id;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getName() {
				return this.name;
			}

			public void setPromote_title(String promote_title) {
				this.promote_title = promote_title;
			}

			public String getPromote_title() {
				return this.promote_title;
			}

			public void setType(String type) {
				this.type = type;
			}

			public String getType() {
				return this.type;
			}

			public void setSpec_url(String spec_url) {
				this.spec_url = spec_url;
			}

			public String getSpec_url() {
				return this.spec_url;
			}

		}

		/**
		 * Packing details for a group. Its pack_fee is an int separate from Goodlists.pack_fee, so
		 * code that updates one fee must set the other itself.
		 */
		public class Pack_info implements Serializable {

			private int		pack_fee;
			private String	pack_hint;

			public void setPack_fee(int pack_fee) {
				this.pack_fee = pack_fee;
			}

			public int getPack_fee() {
				return this.pack_fee;
			}

			public void setPack_hint(String pack_hint) {
				this.pack_hint = pack_hint;
			}

			public String getPack_hint() {
				return this.pack_hint;
			}

		}

		/**
		 * Shipping and address details for a group, all plain fields. Province, city and district
		 * ids are Strings while delivery_type_id and isfreeship are ints; none is validated or
		 * cross-checked with the enclosing group's values.
		 */
		public class Ship_info implements Serializable {

			private int		shipping_fee;
			private int		tax_fee;
			private String	pay_method;
			private String	city_id;
			private String	district_id;
			private String	province_id;
			private int		delivery_type_id;
			private String	payment_type;
			private String	tm;
			private int		isfreeship;
			private String	shipping_name;
			private String	pay_method_id;
			private String	receiver_detail;
			private String	select_shiphint;

			/**
			 * isfreeship is an int flag; it does not zero shipping_fee when set, since the setter
			 * only stores the value.
			 */
			public void setIsfreeship(int isfreeship) {
				this.isfreeship = isfreeship;
			}

			public int getIsfreeship() {
				return this.isfreeship;
			}

			public void setShipping_name(String shipping_name) {
				this.shipping_name = shipping_name;
			}

			public String getShipping_name() {
				return this.shipping_name;
			}

			public void setShipping_fee(int shipping_fee) {
				this.shipping_fee = shipping_fee;
			}

			public int getShipping_fee() {
				return this.shipping_fee;
			}

			public void setTax_fee(int tax_fee) {
				this.tax_fee = tax_fee;
			}

			public int getTax_fee() {
				return this.tax_fee;
			}

			public void setPay_method(String pay_method) {
				this.pay_method = pay_method;
			}

			public String getPay_method() {
				return this.pay_method;
			}

			/**
			 * Typed String, matching Goodlists but not the int pay_method_id on the cart.
			 */
			public void setPay_method_id(String pay_method_id) {
				this.pay_method_id = pay_method_id;
			}

			public String getPay_method_id() {
				return this.pay_method_id;
			}

			public void setReceiver_detail(String receiver_detail) {
				this.receiver_detail = receiver_detail;
			}

			public String getReceiver_detail() {
				return this.receiver_detail;
			}

			public void setSelect_shiphint(String select_shiphint) {
				this.select_shiphint = select_shiphint;
			}

			public String getSelect_shiphint() {
				return this.select_shiphint;
			}

			public void setCity_id(String city_id) {
				this.city_id = city_id;
			}

			public String getCity_id() {
				return this.city_id;
			}

			public void setDistrict_id(String district_id) {
				this.district_id = district_id;
			}

			public String getDistrict_id() {
				return this.district_id;
			}

			public void setProvince_id(String province_id) {
				this.province_id = province_id;
			}

			public String getProvince_id() {
				return this.province_id;
			}

			public void setDelivery_type_id(int delivery_type_id) {
				this.delivery_type_id = delivery_type_id;
			}

			public int getDelivery_type_id() {
				return this.delivery_type_id;
			}

			public void setPayment_type(String payment_type) {
				this.payment_type = payment_type;
			}

			public String getPayment_type() {
				return this.payment_type;
			}

			public void setTm(String tm) {
				this.tm = tm;
			}

			public String getTm() {
				return this.tm;
			}

		}

		/**
		 * Values for the group's shipping-fee display: a title and three int amounts. diff_price
		 * and order_amount here are independent of the group's order_amount, and nothing computes
		 * diff_price from them.
		 */
		public class Show_ship_fee_info implements Serializable {

			private String	show_title;
			private int		diff_price;
			private int		order_amount;
			private int		ship_free;

			public void setShow_title(String show_title) {
				this.show_title = show_title;
			}

			public String getShow_title() {
				return this.show_title;
			}

			public void setDiff_price(int diff_price) {
				this.diff_price = diff_price;
			}

			public int getDiff_price() {
				return this.diff_price;
			}

			public void setOrder_amount(int order_amount) {
				this.order_amount = order_amount;
			}

			public int getOrder_amount() {
				return this.order_amount;
			}

			public void setShip_free(int ship_free) {
				this.ship_free = ship_free;
			}

			public int getShip_free() {
				return this.ship_free;
			}

		}

		/**
		 * A single cart line item, nested inside Goodlists, so creating one needs a group instance
		 * and serializing one writes its group and, through that, the whole cart. All int prices
		 * and flags start at 0, and Strings and lists start at null.
		 */
		public class Goodlist implements Serializable {

			private int			last_price;
			private String		discount_type;
			private String		is_no_reason_return;			// 是否支持无理由退货
			private String		group_tag;						// 分组类型
			private int			pre_sell_total_pay;				// 预售后付款计算的商品应付款
			private int			presell_price;
			private int			total_pay;
			private int			total_price;
			private int			location;
			/**
			 * An int here, while Goodlists stores seller_id and store_off_id as Strings; matching
			 * an item to its group needs an explicit conversion.
			 */
			private int			seller_id;
			private String		ss_id;
			private int			have_presell;
			
			private int			pack;
			private String		promote_give_rule_id;
			private int			is_promote;
			private int			tax_fee;
			private int			rank3_price;
			private int			post_fee;
			private int			rank2_price;
			private int			rank1_price;
			private int			promote_price;
			/**
			 * Inside Goodlist the simple name Promote resolves to the innermost Goodlist.Promote,
			 * which shadows Goodlists.Promote, so this list holds the item-level type.
			 */
			private List<Promote>	promote;
			private String		attr_values_str;
			private int			brand_id;
			private int			is_exchange;
			private String		brand_name;
			private String		promote_title;
			private int			mobile_price;
			private int			price;
			private int			market_price;
			private int			number;
			private String		thumb;
			private String		sku_title;
			private String		good_name;
			private int			product_id;
			private int			good_id;
			private int			is_gift;
			private String		tax_fee_info;
			private int			is_custom;
			/**
			 * Reached only through getString and setString, not accessors named after the field,
			 * so any code locating properties by accessor name sees it as string.
			 */
			private List<String>	cata_string;
			private int			sell_type;
			private String		is_self_to_store;
			private int			bargainPrice;
			private int			saved;							// 节省了多少
			private int			store_off_id;
			private int			status;
			private int			can_facepay;

			public String getTax_fee_info() {
				return tax_fee_info;
			}

			public void setTax_fee_info(String tax_fee_info) {
				this.tax_fee_info = tax_fee_info;
			}

			public void setPromote_give_rule_id(String promote_give_rule_id) {
				this.promote_give_rule_id = promote_give_rule_id;
			}

			public String getPromote_give_rule_id() {
				return this.promote_give_rule_id;
			}

			public void setIs_promote(int is_promote) {
				this.is_promote = is_promote;
			}

			public int getIs_promote() {
				return this.is_promote;
			}

			public void setIs_gift(int is_gift) {
				this.is_gift = is_gift;
			}

			public int getIs_gift() {
				return this.is_gift;
			}

			public void setProduct_id(int product_id) {
				this.product_id = product_id;
			}

			public int getProduct_id() {
				return this.product_id;
			}

			public void setGood_id(int good_id) {
				this.good_id = good_id;
			}

			public int getGood_id() {
				return this.good_id;
			}

			public void setNumber(int number) {
				this.number = number;
			}

			public int getNumber() {
				return this.number;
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

			public void setGood_name(String good_name) {
				this.good_name = good_name;
			}

			public String getGood_name() {
				return this.good_name;
			}

			public void setAttr_values_str(String attr_values_str) {
				this.attr_values_str = attr_values_str;
			}

			public String getAttr_values_str() {
				return this.attr_values_str;
			}

			/**
			 * Accepts only Goodlist.Promote elements, created from an item instance as in item.new
			 * Promote(); a list of the group-level Promote type will not compile here.
			 */
			public void setPromote(List<Promote> promote) {
				this.promote = promote;
			}

			public List<Promote> getPromote() {
				return this.promote;
			}

			public void setMarket_price(int market_price) {
				this.market_price = market_price;
			}

			public int getMarket_price() {
				return this.market_price;
			}

			public void setPrice(int price) {
				this.price = price;
			}

			public int getPrice() {
				return this.price;
			}

			public void setMobile_price(int mobile_price) {
				this.mobile_price = mobile_price;
			}

			public int getMobile_price() {
				return this.mobile_price;
			}

			public void setPromote_price(int promote_price) {
				this.promote_price = promote_price;
			}

			public int getPromote_price() {
				return this.promote_price;
			}

			public void setRank3_price(int rank3_price) {
				this.rank3_price = rank3_price;
			}

			public int getRank3_price() {
				return this.rank3_price;
			}

			public void setRank2_price(int rank2_price) {
				this.rank2_price = rank2_price;
			}

			public int getRank2_price() {
				return this.rank2_price;
			}

			public void setRank1_price(int rank1_price) {
				this.rank1_price = rank1_price;
			}

			public int getRank1_price() {
				return this.rank1_price;
			}

			public void setPromote_title(String promote_title) {
				this.promote_title = promote_title;
			}

			public String getPromote_title() {
				return this.promote_title;
			}

			public void setBrand_name(String brand_name) {
				this.brand_name = brand_name;
			}

			public String getBrand_name() {
				return this.brand_name;
			}

			public void setBrand_id(int brand_id) {
				this.brand_id = brand_id;
			}

			public int getBrand_id() {
				return this.brand_id;
			}

			public void setPost_fee(int post_fee) {
				this.post_fee = post_fee;
			}

			public int getPost_fee() {
				return this.post_fee;
			}

			public void setTax_fee(int tax_fee) {
				this.tax_fee = tax_fee;
			}

			public int getTax_fee() {
				return this.tax_fee;
			}

			public void setPack(int pack) {
				this.pack = pack;
			}

			public int getPack() {
				return this.pack;
			}

			/**
			 * Despite its name, this sets the cata_string list; the stored reference is not
			 * copied.
			 */
			public void setString(List<String> cata_string) {
				this.cata_string = cata_string;
			}

			/**
			 * Returns the cata_string list itself, or null if it was never set.
			 */
			public List<String> getString() {
				return this.cata_string;
			}

			public void setTotal_pay(int total_pay) {
				this.total_pay = total_pay;
			}

			public int getTotal_pay() {
				return this.total_pay;
			}

			public void setIs_no_reason_return(String is_no_reason_return) {
				this.is_no_reason_return = is_no_reason_return;
			}

			public String getIs_no_reason_return() {
				return this.is_no_reason_return;
			}

			public void setLocation(int location) {
				this.location = location;
			}

			public int getLocation() {
				return this.location;
			}

			public void setSell_type(int sell_type) {
				this.sell_type = sell_type;
			}

			public int getSell_type() {
				return this.sell_type;
			}

			public void setIs_self_to_store(String is_self_to_store) {
				this.is_self_to_store = is_self_to_store;
			}

			public String getIs_self_to_store() {
				return this.is_self_to_store;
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

			public void setSs_id(String ss_id) {
				this.ss_id = ss_id;
			}

			public String getSs_id() {
				return this.ss_id;
			}

			public void setHave_presell(int have_presell) {
				this.have_presell = have_presell;
			}

			public int getHave_presell() {
				return this.have_presell;
			}

			public void setTotal_price(int total_price) {
				this.total_price = total_price;
			}

			public int getTotal_price() {
				return this.total_price;
			}

			public void setIs_custom(int is_custom) {
				this.is_custom = is_custom;
			}

			public int getIs_custom() {
				return this.is_custom;
			}

			public void setBargainPrice(int bargainPrice) {
				this.bargainPrice = bargainPrice;
			}

			public int getBargainPrice() {
				return this.bargainPrice;
			}

			public void setIs_exchange(int is_exchange) {
				this.is_exchange = is_exchange;
			}

			public int getIs_exchange() {
				return this.is_exchange;
			}

			public void setDiscount_type(String discount_type) {
				this.discount_type = discount_type;
			}

			public String getDiscount_type() {
				return this.discount_type;
			}

			public void setLast_price(int last_price) {
				this.last_price = last_price;
			}

			public int getLast_price() {
				return this.last_price;
			}

			/**
			 * Stored as given; it is not derived from market_price, price or any other price field
			 * in this item.
			 */
			public void setSaved(int saved) {
				this.saved = saved;
			}

			public int getSaved() {
				return this.saved;
			}

			public void setPresell_price(int presell_price) {
				this.presell_price = presell_price;
			}

			public int getPresell_price() {
				return this.presell_price;
			}

			public void setPre_sell_total_pay(int pre_sell_total_pay) {
				this.pre_sell_total_pay = pre_sell_total_pay;
			}

			public int getPre_sell_total_pay() {
				return this.pre_sell_total_pay;
			}

			public void setGroup_tag(String group_tag) {
				this.group_tag = group_tag;
			}

			public String getGroup_tag() {
				return this.group_tag;
			}

			public void setStatus(int status) {
				this.status = status;
			}

			public int getStatus() {
				return this.status;
			}

			public void setCan_facepay(int can_facepay) {
				this.can_facepay = can_facepay;
			}

			public int getCan_facepay() {
				return this.can_facepay;
			}

			/**
			 * Item-level promotion entry. It has the same five String fields as Goodlists.Promote
			 * but is a separate type tied to a Goodlist instance, which it serializes along with
			 * itself.
			 */
			public class Promote implements Serializable {

				private String	promote_type_id;
				private String	name;
				private String	promote_title;
				private String	type;
				private String	spec_url;

				public void setPromote_type_id(String promote_type_id) {
					this.promote_type_id = promote_type_id;
				}

				public String getPromote_type_id() {
					return this.promote_type_id;
				}

				public void setName(String name) {
					this.name = name;
				}

				public String getName() {
					return this.name;
				}

				public void setPromote_title(String promote_title) {
					this.promote_title = promote_title;
				}

				public String getPromote_title() {
					return this.promote_title;
				}

				public void setType(String type) {
					this.type = type;
				}

				public String getType() {
					return this.type;
				}

				public void setSpec_url(String spec_url) {
					this.spec_url = spec_url;
				}

				public String getSpec_url() {
					return this.spec_url;
				}

			}

		}

	}

}
