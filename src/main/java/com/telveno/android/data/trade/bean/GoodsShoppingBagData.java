/*
 * Holds one shopping-bag or order-confirmation payload as a tree of plain mutable beans.
 * Order-wide amounts, payment and bonus fields sit at the top, next to a PromoteInfoBean with two
 * discount amounts and a list of GoodlistsBean groups. Each group carries its own totals, a
 * ShipInfoBean, a nested PackInfoBean and a list of GoodlistBean item lines. Every setter stores
 * its argument as given and every getter returns the stored value, so no method here computes,
 * validates or copies anything. Amounts that appear at several levels, such as shipping_fee and
 * order_amount, are separate fields that no code in these classes keeps in step.
 */
package com.telveno.android.data.trade.bean;

import java.util.List;

/**
 * 商品信息bean
 * 
 */
public class GoodsShoppingBagData {

	/**
	 * Every int field here defaults to 0 and every reference field to null until its setter runs,
	 * so a 0 amount or id cannot be told apart from one that was never supplied.
	 */
	private int bonus_id;
	private int bonus_price;
	private String bonus_select_title;
	private int delivery_address_id;
	/**
	 * goods_amount, order_amount, prices and the fee fields are independent ints. The class never
	 * derives order_amount from the others, so whoever fills the bean must supply consistent
	 * values, and none of them can hold a fraction.
	 */
	private int goods_amount;
	private int invoice_fee;
	/**
	 * Kept as int rather than boolean, so callers compare numbers; no range is enforced.
	 */
	private int is_login;
	private int numbers;
	private int order_amount;
	private int pack_fee;
	private String pack_info;
	private int pay_installment;
	private String pay_method;
	/**
	 * Typed int here, while GoodlistsBean and ShipInfoBean declare a same-named pay_method_id as
	 * String. Moving the value between levels needs Integer.parseInt or String.valueOf, and
	 * parseInt throws NumberFormatException on non-numeric text.
	 */
	private int pay_method_id;
	private String pay_note;
	private int prices;
	private String receiver_detail;
	private int shipping_fee;
	private String surplus_pw;
	private int surplus_val;
	/**
	 * Null until setPromote_info is called, so readers of getPromote_info must check it before
	 * calling its getters.
	 */
	private PromoteInfoBean promote_info;
	/**
	 * Holds the caller's list reference itself, so adding or removing groups through the list
	 * returned by getGoodlists also changes this bean.
	 */
	private List<GoodlistsBean> goodlists;
	/**
	 * Declared with a wildcard, so elements come out only as Object and need a cast, and nothing
	 * but null can be added through this reference.
	 */
	private List<?> userbonus_list;

	/**
	 * Stores the value without checks, so negative or zero ids are accepted as given.
	 */
	public void setBonus_id(int bonus_id) {
		this.bonus_id = bonus_id;
	}

	public void setBonus_price(int bonus_price) {
		this.bonus_price = bonus_price;
	}

	public void setBonus_select_title(String bonus_select_title) {
		this.bonus_select_title = bonus_select_title;
	}

	public void setDelivery_address_id(int delivery_address_id) {
		this.delivery_address_id = delivery_address_id;
	}

	public void setGoods_amount(int goods_amount) {
		this.goods_amount = goods_amount;
	}

	public void setInvoice_fee(int invoice_fee) {
		this.invoice_fee = invoice_fee;
	}

	public void setIs_login(int is_login) {
		this.is_login = is_login;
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

	public void setPack_info(String pack_info) {
		this.pack_info = pack_info;
	}

	public void setPay_installment(int pay_installment) {
		this.pay_installment = pay_installment;
	}

	public void setPay_method(String pay_method) {
		this.pay_method = pay_method;
	}

	public void setPay_method_id(int pay_method_id) {
		this.pay_method_id = pay_method_id;
	}

	public void setPay_note(String pay_note) {
		this.pay_note = pay_note;
	}

	public void setPrices(int prices) {
		this.prices = prices;
	}

	public void setPromote_info(PromoteInfoBean promote_info) {
		this.promote_info = promote_info;
	}

	public void setReceiver_detail(String receiver_detail) {
		this.receiver_detail = receiver_detail;
	}

	public void setShipping_fee(int shipping_fee) {
		this.shipping_fee = shipping_fee;
	}

	public void setSurplus_pw(String surplus_pw) {
		this.surplus_pw = surplus_pw;
	}

	public void setSurplus_val(int surplus_val) {
		this.surplus_val = surplus_val;
	}

	/**
	 * Keeps the given list rather than a copy, so a later change to that list by the caller is
	 * visible through getGoodlists. Passing null makes getGoodlists return null.
	 */
	public void setGoodlists(List<GoodlistsBean> goodlists) {
		this.goodlists = goodlists;
	}

	/**
	 * Accepts a list of any element type because the field is List<?>; the element type is not
	 * checked here.
	 */
	public void setUserbonus_list(List<?> userbonus_list) {
		this.userbonus_list = userbonus_list;
	}

	public int getBonus_id() {
		return bonus_id;
	}

	public int getBonus_price() {
		return bonus_price;
	}

	public String getBonus_select_title() {
		return bonus_select_title;
	}

	public int getDelivery_address_id() {
		return delivery_address_id;
	}

	public int getGoods_amount() {
		return goods_amount;
	}

	public int getInvoice_fee() {
		return invoice_fee;
	}

	public int getIs_login() {
		return is_login;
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

	public String getPack_info() {
		return pack_info;
	}

	public int getPay_installment() {
		return pay_installment;
	}

	public String getPay_method() {
		return pay_method;
	}

	public int getPay_method_id() {
		return pay_method_id;
	}

	public String getPay_note() {
		return pay_note;
	}

	public int getPrices() {
		return prices;
	}

	public PromoteInfoBean getPromote_info() {
		return promote_info;
	}

	public String getReceiver_detail() {
		return receiver_detail;
	}

	public int getShipping_fee() {
		return shipping_fee;
	}

	public String getSurplus_pw() {
		return surplus_pw;
	}

	public int getSurplus_val() {
		return surplus_val;
	}

	/**
	 * Returns null when setGoodlists was never called or was given null, so iterate only after a
	 * null check.
	 */
	public List<GoodlistsBean> getGoodlists() {
		return goodlists;
	}

	public List<?> getUserbonus_list() {
		return userbonus_list;
	}

	/**
	 * Two independent discount amounts; no code in these classes subtracts either one from
	 * goods_amount or order_amount.
	 */
	public static class PromoteInfoBean {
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
	}

	/**
	 * Models one group of goods inside the bag, with its own totals, shipping and packing data and
	 * item lines. Its goods_amount, order_amount, shipping_fee and pack_fee share names with the
	 * outer fields but are stored separately, and the outer totals are not summed from the groups
	 * here.
	 */
	public static class GoodlistsBean {
		private int bonus_id;
		private String bonus_note;
		private int delivery_type_id;
		private int goods_amount;
		private int have_presell;
		private int numbers;
		private int order_amount;
		private int pack_fee;
		/**
		 * String here but int in the outer GoodsShoppingBagData, so comparisons across levels must
		 * convert one side first.
		 */
		private String pay_method_id;
		private String pay_type;
		private int pre_sell_total;
		private int prices;
		private int promote_price;
		private String self_time;
		/**
		 * String in this class, while GoodlistBean.seller_id is int. Matching an item to its group
		 * by seller needs a conversion, such as
		 * String.valueOf(item.getSeller_id()).equals(group.getSeller_id()).
		 */
		private String seller_id;
		private String service_name;
		/**
		 * Null until setShip_info runs; it sits alongside this class's own shipping_fee, and
		 * neither value updates the other.
		 */
		private ShipInfoBean ship_info;
		/**
		 * Inside GoodlistsBean the simple name PackInfoBean resolves to the nested class below,
		 * which shadows the top-level com.telveno.android.data.trade.bean.PackInfoBean. The two
		 * types are not assignable to each other even though their fields match.
		 */
		private PackInfoBean pack_info;
		private int shipping_fee;
		private String ss_id;
		/**
		 * String here but int in GoodlistBean, the same split as seller_id.
		 */
		private String store_off_id;
		private int total_pay;
		/**
		 * The item lines of this group, stored and returned by reference like the outer goodlists.
		 */
		private List<GoodlistBean> goodlist;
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

		/**
		 * Stores the group-level flag only; have_presell on each GoodlistBean is a separate field
		 * that this setter does not touch.
		 */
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

		/**
		 * Takes the nested GoodlistsBean.PackInfoBean, so data held in a top-level PackInfoBean
		 * must first be copied field by field into a new nested instance.
		 */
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

		/**
		 * Sets this group's total only; neither the outer order_amount nor any item's total_pay
		 * changes.
		 */
		public void setTotal_pay(int total_pay) {
			this.total_pay = total_pay;
		}

		public void setGoodlist(List<GoodlistBean> goodlist) {
			this.goodlist = goodlist;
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

		/**
		 * Returns the nested PackInfoBean type, or null when none was set.
		 */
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
		 * Returns the stored list itself or null, so edits made through it affect this group.
		 */
		public List<GoodlistBean> getGoodlist() {
			return goodlist;
		}

		public List<?> getPromote() {
			return promote;
		}

		/**
		 * Has the same three fields and accessors as the top-level PackInfoBean class but is a
		 * separate type, used here only for GoodlistsBean's pack_info.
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
		 * One item line in a group: identity, names, flags and a set of price fields. Each price
		 * is stored independently, including market_price, last_price, promote_price,
		 * presell_price, rank1_price to rank3_price, total_price and total_pay. For example,
		 * changing number from 1 to 3 leaves total_price unchanged, so derived totals must be set
		 * explicitly.
		 */
		public static class GoodlistBean {
			private String attr_values_str;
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
			 * A String, unlike the int flags is_gift and is_promote beside it, so checks on it
			 * must compare text.
			 */
			private String is_no_reason_return;
			private int is_promote;
			private int last_price;
			private int location;
			private int market_price;
			/**
			 * Item quantity; the group and outer levels hold a separate field named numbers.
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
			private int sell_type;
			/**
			 * int here but String in GoodlistsBean; see the group's seller_id.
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
			 * Set separately from attr_values_str, and no setter keeps the two in step.
			 */
			private List<?> attr_values;
			/**
			 * The only list in this class with a concrete element type, so its elements can be
			 * read as String without a cast.
			 */
			private List<String> cata_string;
			private List<?> promote;

			public void setAttr_values_str(String attr_values_str) {
				this.attr_values_str = attr_values_str;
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

			/**
			 * Stores the quantity only; total_price, total_pay and saved are not recomputed.
			 */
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

			/**
			 * Does not rebuild attr_values_str from the new list.
			 */
			public void setAttr_values(List<?> attr_values) {
				this.attr_values = attr_values;
			}

			public void setCata_string(List<String> cata_string) {
				this.cata_string = cata_string;
			}

			public void setPromote(List<?> promote) {
				this.promote = promote;
			}

			public String getAttr_values_str() {
				return attr_values_str;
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

			public List<?> getAttr_values() {
				return attr_values;
			}

			public List<String> getCata_string() {
				return cata_string;
			}

			public List<?> getPromote() {
				return promote;
			}
		}

		/**
		 * Shipping and payment details for one group. Region ids are Strings while
		 * delivery_type_id is int. The payment fields here, pay_method and a String pay_method_id,
		 * exist alongside the outer bean's pay_method and int pay_method_id but are not linked to
		 * them.
		 */
		public static class ShipInfoBean {
			private String city_id;
			private int delivery_type_id;
			private String district_id;
			/**
			 * An int flag kept apart from the freeship list; setting one does not change the
			 * other.
			 */
			private int isfreeship;
			private String pay_method;
			private String pay_method_id;
			private String payment_type;
			private String province_id;
			private String receiver_detail;
			private String select_shiphint;
			/**
			 * The third shipping_fee in the tree, after the outer bean and GoodlistsBean; each one
			 * is set on its own object.
			 */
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

			/**
			 * Changes only this object; the enclosing group's shipping_fee keeps its old value.
			 */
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
}
