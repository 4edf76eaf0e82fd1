/*
 * Holds one order as a mutable, serializable bean: flat String and int fields for the order, its
 * receiver and its delivery choice, plus inner types for line items, a set of int flags, share
 * text, and shipments that each hold a list of tracking entries. Every method is a plain getter or
 * setter with no checks or conversions, so values come back exactly as stored. Unset String fields
 * read as null and unset int fields read as 0. Objects nest up to three deep: an OrderTrackInfo
 * owns Proinfo, Available_do, Share_info and Shipping_info objects, and each Shipping_info owns
 * Shipping_detail_info entries.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization records each non-transient field by its name and type, so renaming or
 * retyping any field here, or in an inner class, changes what an already written stream can
 * restore.
 */
public class OrderTrackInfo implements Serializable{
	private String address_id;
	private String receiver_name;
	private String receiver_country;
	private String receiver_province;
	private String receiver_city;
	private String receiver_district;
	private String receiver_address;
	private String user_id;
	private String mobile_phone;
	private String email;
	private String zipcode;
	private String tel;
	private String sign_building;
	private String best_time;
	private String add_time;
	private String delivery_type_id;
	private String parent_type_id;
	private String delivery_type_name;
	private String price;
	private String en_name;
	private String url;
	private String insure;
	private String support_cod;
	private String delivery_desc;
	private String enabled;
	private String time_type_id;
	private String time_type_name;
	private String order_id;
	private String order_sn;
	private String order_status;
	private String shipping_fee;
	private String shipping_status;
	/**
	 * Kept apart from the shipping_sn and shipping_name held in each Shipping_info element;
	 * setting one never updates the other.
	 */
	private String shipping_sn;
	private String pay_status;
	private String delivery_time_type_id;
	private String shipping_name;
	private String delivery_address_id;
	private String pay_name;
	private String confirm_time;
	private String shipping_time;
	/**
	 * Fields named as amounts, fees or prices are mostly Strings stored as given, so any
	 * arithmetic needs parsing by the caller. The int fields below (surplus_val, bonus_price,
	 * tax_fee, reduce_price, selftostore_save) read as 0 when never set, so an absent value and a
	 * real 0 look the same.
	 */
	private String goods_amount;
	private String money_paid;
	private String order_amount;
	/**
	 * Stored on its own; no setter builds it from receiver_country, receiver_province,
	 * receiver_city, receiver_district or receiver_address, so it can disagree with them.
	 */
	private String receiver_detail;
	private String pay_method_id;
	private String pay_method;
	private String promote_price;
	private String last_up_time;
	private String pack_fee;
	private String invoice_fee;
	private int surplus_val;
	private String invoice_id;
	private String imported;
	private String discount_all_price;
	private int bonus_price;
	private int tax_fee;
	private String order_type;
	private int reduce_price;
	private int selftostore_save;
	private String status;
	/**
	 * This field, shipping_time_str and last_shipping_info are separate Strings, not derived from
	 * shipping_status, shipping_time or the shipping_info list; each must be set explicitly.
	 */
	private String shipping_status_str;
	private String shipping_time_str;
	private String last_shipping_info;
	
	
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatus() {
		return status;
	}
	public void setSelftostore_save(int selftostore_save) {
		this.selftostore_save = selftostore_save;
	}
	public int getSelftostore_save() {
		return selftostore_save;
	}
	/**
	 * Shares its name with the inner type Proinfo: in a type position such as List<Proinfo> the
	 * name means the class, and in an expression such as the assignment in setProinfo it means
	 * this field.
	 */
	private List<Proinfo> Proinfo;
	
	public void setReduce_price(int reduce_price) {
		this.reduce_price = reduce_price;
	}
	public int getReduce_price() {
		return reduce_price;
	}
	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}
	public String getOrder_type() {
		return order_type;
	}
	
	public void setTax_fee(int tax_fee) {
		this.tax_fee = tax_fee;
	}
	public int getTax_fee() {
		return tax_fee;
	}
	public void setBonus_price(int bonus_price) {
		this.bonus_price = bonus_price;
	}
	public int getBonus_price() {
		return bonus_price;
	}
	public void setDiscount_all_price(String discount_all_price) {
		this.discount_all_price = discount_all_price;
	}
	public String getDiscount_all_price() {
		return discount_all_price;
	}
	public void setImported(String imported) {
		this.imported = imported;
	}
	public String getImported() {
		return imported;
	}

	public void setInvoice_id(String invoice_id) {
		this.invoice_id = invoice_id;
	}
	public String getInvoice_id() {
		return invoice_id;
	}
	public void setSurplus_val(int surplus_val) {
		this.surplus_val = surplus_val;
	}
	public int getSurplus_val() {
		return surplus_val;
	}
	public void setInvoice_fee(String invoice_fee) {
		this.invoice_fee = invoice_fee;
	}
	public String getInvoice_fee() {
		return invoice_fee;
	}
	public void setPack_fee(String pack_fee) {
		this.pack_fee = pack_fee;
	}
	public String getPack_fee() {
		return pack_fee;
	}
	public void setLast_up_time(String last_up_time) {
		this.last_up_time = last_up_time;
	}
	public String getLast_up_time() {
		return last_up_time;
	}
	public void setPromote_price(String promote_price) {
		this.promote_price = promote_price;
	}
	public String getPromote_price() {
		return promote_price;
	}
	public void setPay_method(String pay_method) {
		this.pay_method = pay_method;
	}
	public String getPay_method() {
		return pay_method;
	}
	public void setPay_method_id(String pay_method_id) {
		this.pay_method_id = pay_method_id;
	}
	public String getPay_method_id() {
		return pay_method_id;
	}
	public void setReceiver_detail(String receiver_detail) {
		this.receiver_detail = receiver_detail;
	}
	public String getReceiver_detail() {
		return receiver_detail;
	}
	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}
	public String getOrder_amount() {
		return order_amount;
	}
	public void setMoney_paid(String money_paid) {
		this.money_paid = money_paid;
	}
	public String getMoney_paid() {
		return money_paid;
	}
	public void setGoods_amount(String goods_amount) {
		this.goods_amount = goods_amount;
	}
	public String getGoods_amount() {
		return goods_amount;
	}
	public void setShipping_time(String shipping_time) {
		this.shipping_time = shipping_time;
	}
	public String getShipping_time() {
		return shipping_time;
	}
	public void setConfirm_time(String confirm_time) {
		this.confirm_time = confirm_time;
	}
	public String getConfirm_time() {
		return confirm_time;
	}
	public void setPay_name(String pay_name) {
		this.pay_name = pay_name;
	}
	public String getPay_name() {
		return pay_name;
	}
	public void setDelivery_address_id(String delivery_address_id) {
		this.delivery_address_id = delivery_address_id;
	}
	public String getDelivery_address_id() {
		return delivery_address_id;
	}
	public void setShipping_name(String shipping_name) {
		this.shipping_name = shipping_name;
	}
	public String getShipping_name() {
		return shipping_name;
	}
	public void setDelivery_time_type_id(String delivery_time_type_id) {
		this.delivery_time_type_id = delivery_time_type_id;
	}
	public String getDelivery_time_type_id() {
		return delivery_time_type_id;
	}
	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}
	public String getPay_status() {
		return pay_status;
	}
	public void setShipping_sn(String shipping_sn) {
		this.shipping_sn = shipping_sn;
	}
	public String getShipping_sn() {
		return shipping_sn;
	}
	public void setShipping_status(String shipping_status) {
		this.shipping_status = shipping_status;
	}
	public String getShipping_status() {
		return shipping_status;
	}
	public void setShipping_fee(String shipping_fee) {
		this.shipping_fee = shipping_fee;
	}
	public String getShipping_fee() {
		return shipping_fee;
	}
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
	public String getOrder_status() {
		return order_status;
	}
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
	public String getOrder_sn() {
		return order_sn;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setTime_type_name(String time_type_name) {
		this.time_type_name = time_type_name;
	}
	public String getTime_type_name() {
		return time_type_name;
	}
	public void setTime_type_id(String time_type_id) {
		this.time_type_id = time_type_id;
	}
	public String getTime_type_id() {
		return time_type_id;
	}
	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}
	public String getEnabled() {
		return enabled;
	}
	public void setDelivery_desc(String delivery_desc) {
		this.delivery_desc = delivery_desc;
	}
	public String getDelivery_desc() {
		return delivery_desc;
	}
	public void setSupport_cod(String support_cod) {
		this.support_cod = support_cod;
	}
	public String getSupport_cod() {
		return support_cod;
	}
	public void setInsure(String insure) {
		this.insure = insure;
	}
	public String getInsure() {
		return insure;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getUrl() {
		return url;
	}
	public void setEn_name(String en_name) {
		this.en_name = en_name;
	}
	public String getEn_name() {
		return en_name;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getPrice() {
		return price;
	}
	public void setDelivery_type_name(String delivery_type_name) {
		this.delivery_type_name = delivery_type_name;
	}
	public String getDelivery_type_name() {
		return delivery_type_name;
	}
	public void setParent_type_id(String parent_type_id) {
		this.parent_type_id = parent_type_id;
	}
	public String getParent_type_id() {
		return parent_type_id;
	}
	public void setDelivery_type_id(String delivery_type_id) {
		this.delivery_type_id = delivery_type_id;
	}
	public String getDelivery_type_id() {
		return delivery_type_id;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setBest_time(String best_time) {
		this.best_time = best_time;
	}
	public String getBest_time() {
		return best_time;
	}
	public void setSign_building(String sign_building) {
		this.sign_building = sign_building;
	}
	public String getSign_building() {
		return sign_building;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getTel() {
		return tel;
	}
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
	public String getZipcode() {
		return zipcode;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getEmail() {
		return email;
	}
	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}
	public String getMobile_phone() {
		return mobile_phone;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setReceiver_address(String receiver_address) {
		this.receiver_address = receiver_address;
	}
	public String getReceiver_address() {
		return receiver_address;
	}
	public void setReceiver_district(String receiver_district) {
		this.receiver_district = receiver_district;
	}
	public String getReceiver_district() {
		return receiver_district;
	}
	public void setReceiver_city(String receiver_city) {
		this.receiver_city = receiver_city;
	}
	public String getReceiver_city() {
		return receiver_city;
	}
	public void setReceiver_province(String receiver_province) {
		this.receiver_province = receiver_province;
	}
	public String getReceiver_province() {
		return receiver_province;
	}
	public void setReceiver_country(String receiver_country) {
		this.receiver_country = receiver_country;
	}
	public String getReceiver_country() {
		return receiver_country;
	}
	public void setReceiver_name(String receiver_name) {
		this.receiver_name = receiver_name;
	}
	public String getReceiver_name() {
		return receiver_name;
	}
	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}
	public String getAddress_id() {
		return address_id;
	}
	/**
	 * Available_do implements Serializable. Serializing an OrderTrackInfo whose
	 * available_do is non-null writes its flags along with the order. A null reference is written
	 * without trouble.
	 */
	private Available_do available_do;
	/**
	 * As a non-static inner class, a Proinfo can only be created through an existing order, as in
	 * order.new Proinfo(), and it keeps a hidden reference to that order, so serializing a Proinfo
	 * by itself also writes the enclosing OrderTrackInfo.
	 */
	public class Proinfo implements Serializable{
		
		private String product_id;
		private String product_number;
		/**
		 * Independent of the order-level promote_price; each line item carries its own value.
		 */
		private String promote_price;
		private String promote_title;
		private String product_price;
		/**
		 * Held as a String, like is_exchange, so callers compare text rather than test a boolean.
		 */
		private String is_gift;
		private String goods_id;
		private String is_exchange;
		private String thumb;
		private String sku_title;
		private String brand_id;
		private String brand_name;
		private String properties_sku;
		
		public void setProduct_id(String product_id) {
			this.product_id = product_id;
		}
		public String getProduct_id() {
			return product_id;
		}
		public void setProduct_number(String product_number) {
			this.product_number = product_number;
		}
		public String getProduct_number() {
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
		public void setIs_gift(String is_gift) {
			this.is_gift = is_gift;
		}
		public String getIs_gift() {
			return is_gift;
		}
		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}
		public String getGoods_id() {
			return goods_id;
		}
		public void setIs_exchange(String is_exchange) {
			this.is_exchange = is_exchange;
		}
		public String getIs_exchange() {
			return is_exchange;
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
		public void setProperties_sku(String properties_sku) {
			this.properties_sku = properties_sku;
		}
		public String getProperties_sku() {
			return properties_sku;
		}
	}
	
	public void setProinfo(List<Proinfo> list) {
		// Stores the caller's list itself, not a copy, so later changes to that list show through
		// getProinfo. For the order to serialize, the list object must be of a serializable class
		// such as ArrayList.
		Proinfo = list;
	}
	public List<Proinfo> getProinfo() {
		return Proinfo;
	}
	
	/**
	 * Nine int flags with only accessors; an instance whose setters were never called has every
	 * flag at 0. Like the other inner types, it needs an enclosing order to be created.
	 */
	public class Available_do implements Serializable{
		private int cancel;
		private int viewship;
		private int refund;
		private int pay;
		private int confirm;
		private int rebuy;
		private int drawback;
		private int comment;
		private int pay_method_change;
		
		/**
		 * @return the pay_method_change
		 */
		public int getPay_method_change() {
			return pay_method_change;
		}
		/**
		 * @param pay_method_change the pay_method_change to set
		 */
		public void setPay_method_change(int pay_method_change) {
			this.pay_method_change = pay_method_change;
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
	}
	
	public void setAvailable_do(Available_do available_do) {
		this.available_do = available_do;
	}
	public Available_do getAvailable_do() {
		return available_do;
	}
	
	/**
	 * Set separately from share_info, so a caller reading share_info must handle null whatever
	 * value this holds.
	 */
	private int share_is_show;
	private Share_info share_info;
	
	public void setShare_is_show(int share_is_show) {
		this.share_is_show = share_is_show;
	}
	public int getShare_is_show() {
		return share_is_show;
	}
	public void setShare_info(Share_info share_info) {
		this.share_info = share_info;
	}
	public Share_info getShare_info() {
		return share_info;
	}
	
	/**
	 * Four Strings stored exactly as given; nothing here checks share_image or share_url for
	 * format.
	 */
	public class Share_info implements Serializable{
		private String share_title;
		private String share_content;
		private String share_image;
		private String share_url;
		public void setShare_title(String share_title) {
			this.share_title = share_title;
		}
		public String getShare_title() {
			return share_title;
		}
		public void setShare_content(String share_content) {
			this.share_content = share_content;
		}
		public String getShare_content() {
			return share_content;
		}
		public void setShare_image(String share_image) {
			this.share_image = share_image;
		}
		public String getShare_image() {
			return share_image;
		}
		public void setShare_url(String share_url) {
			this.share_url = share_url;
		}
		public String getShare_url() {
			return share_url;
		}
	}
	
	public void setShipping_status_str(String shipping_status_str) {
		this.shipping_status_str = shipping_status_str;
	}
	public String getShipping_status_str() {
		return shipping_status_str;
	}
	public void setShipping_time_str(String shipping_time_str) {
		this.shipping_time_str = shipping_time_str;
	}
	public String getShipping_time_str() {
		return shipping_time_str;
	}
	
	
	/**
	 * Each element is a Shipping_info, which has its own field also named shipping_info that holds
	 * tracking entries; inside Shipping_info that name means the inner list and hides this one.
	 */
	private List<Shipping_info> shipping_info;	
	public void setLast_shipping_info(String last_shipping_info) {
		this.last_shipping_info = last_shipping_info;
	}
	public String getLast_shipping_info() {
		return last_shipping_info;
	}
	public void setShipping_info(List<Shipping_info> shipping_info) {
		// Keeps the caller's list by reference, as setProinfo does; the list object must be
		// serializable for the order to serialize.
		this.shipping_info = shipping_info;
	}
	public List<Shipping_info> getShipping_info() {
		return shipping_info;
	}
	/**
	 * Groups one shipment's identifiers with its tracking entries. Its shipping_name and
	 * shipping_sn are separate from the order-level fields of the same names.
	 */
	public class Shipping_info implements Serializable{
		private List<Shipping_detail_info> shipping_info;
		private String shipping_type; 
		private String shipping_name; 
		private String shipping_en_name; 
		private String shipping_sn;
		private String shipping_index;	
		
		/**
		 * An int, so it reads as 0 until setShipping_bg is called.
		 */
		private int shipping_bg;
		
		
		
		public int getShipping_bg() {
			return shipping_bg;
		}
		public void setShipping_bg(int shipping_bg) {
			this.shipping_bg = shipping_bg;
		}
		public void setShipping_index(String shipping_index) {
			this.shipping_index = shipping_index;
		}
		public String getShipping_index() {
			return shipping_index;
		}
		public void setShipping_type(String shipping_type) {
			this.shipping_type = shipping_type;
		}
		public String getShipping_type() {
			return shipping_type;
		}
		public void setShipping_name(String shipping_name) {
			this.shipping_name = shipping_name;
		}
		public String getShipping_name() {
			return shipping_name;
		}
		public void setShipping_en_name(String shipping_en_name) {
			this.shipping_en_name = shipping_en_name;
		}
		public String getShipping_en_name() {
			return shipping_en_name;
		}
		public void setShipping_sn(String shipping_sn) {
			this.shipping_sn = shipping_sn;
		}
		public String getShipping_sn() {
			return shipping_sn;
		}
		/**
		 * Returns this shipment's own tracking entries, not the order's list of shipments, because
		 * the inner field shadows the outer one.
		 */
		public List<Shipping_detail_info> getShipping_info() {
			return shipping_info;
		}
		public void setShipping_info(List<Shipping_detail_info> shipping_info) {
			this.shipping_info = shipping_info;
		}
		/**
		 * Nested two levels deep: creating one needs a Shipping_info, which in turn needs an
		 * OrderTrackInfo, as in order.new Shipping_info() followed by shipment.new
		 * Shipping_detail_info(). Each entry therefore keeps a hidden reference to its shipment.
		 */
		public class Shipping_detail_info implements Serializable{
			private String log_id;
			private String eid;
			/**
			 * Both time and add_time are plain Strings with no parsing, so their order or format
			 * is whatever the setter was given.
			 */
			private String time;
			private String context;
			private String add_time;
			private int show_status;
			public int getShow_status() {
				return show_status;
			}
			public void setShow_status(int show_status) {
				this.show_status = show_status;
			}
			public void setLog_id(String log_id) {
				this.log_id = log_id;
			}
			public String getLog_id() {
				return log_id;
			}
			public void setEid(String eid) {
				this.eid = eid;
			}
			public String getEid() {
				return eid;
			}
			public void setTime(String time) {
				this.time = time;
			}
			public String getTime() {
				return time;
			}
			public void setContext(String context) {
				this.context = context;
			}
			public String getContext() {
				return context;
			}
			public void setAdd_time(String add_time) {
				this.add_time = add_time;
			}
			public String getAdd_time() {
				return add_time;
			}
		}
	}
	
}
