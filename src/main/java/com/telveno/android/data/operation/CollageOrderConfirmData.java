/*
 * Holds what a group-buy order confirmation carries: a User_address with the receiver's details
 * and a Goodlist with the product's fields. It also holds the order-level values p_user_id,
 * order_amount and pay_method_id. Every field sits behind a getter and setter that store and
 * return values unchanged, with no parsing or validation. Goodlist keeps all its values as
 * Strings, numbers and times included, while User_address mixes int ids with String names. Callers
 * therefore convert values wherever they need arithmetic or comparison.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * Data for confirming a group-buy order. It implements Serializable, and so do its nested
 * Goodlist and User_address classes.
 */
public class CollageOrderConfirmData implements Serializable{

	private User_address user_address;
	private int p_user_id;
	/**
	 * order_amount is a String, not a number, so any arithmetic on it needs parsing first. Nothing
	 * here checks its format.
	 */
	private String order_amount;
	private int pay_method_id;
	/**
	 * Holds one Goodlist object, not a collection, and stays null until setGoodlist is called.
	 */
	private Goodlist goodlist;

	public void setUser_address(User_address user_address) {
		this.user_address = user_address;
	}
	public User_address getUser_address() {
		return user_address;
	}

	/**
	 * The parameter named index is stored as p_user_id unchanged.
	 */
	public void setP_user_id(int index) {
		this.p_user_id = index;
	}
	public int getP_user_id() {
		return this.p_user_id;
	}

	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}
	public String getOrder_amount() {
		return order_amount;
	}

	/**
	 * pay_method_id accepts any int, and this class defines no set of allowed values.
	 */
	public void setPay_method_id(int index) {
		this.pay_method_id = index;
	}
	public int getPay_method_id() {
		return this.pay_method_id;
	}

	public void setGoodlist(Goodlist goodlist) {
		this.goodlist = goodlist;
	}
	public Goodlist getGoodlist() {
		return goodlist;
	}

	/**
	 * Non-static inner class: creating one needs an enclosing CollageOrderConfirmData, and
	 * serializing it also writes that enclosing instance.
	 */
	public class Goodlist implements Serializable{

			/**
			 * Every Goodlist field is a String, including ids, prices, counts and times that are
			 * ints in CollageGoodDetailInfoData.Product_info. Moving values between the two
			 * therefore needs conversion.
			 */
			private String id;
			private String goods_id;
			private String product_id;
			private String product_name;
			private String product_price;
			private String product_thumb;
			private String fightgroups_price;
			private String fightgroups_number;
			private String groups_number;
			private String fightgroups_desc;
			private String add_time;
			private String start_time;
			private String end_time;
			private String status;
			/**
			 * goods_amount is a separate String from the outer order_amount, and nothing here
			 * keeps the two equal.
			 */
			private String goods_amount;
			/**
			 * properties_sku is one String, not a structured list. This class does not split or
			 * parse it.
			 */
			private String properties_sku;

		public String getProperties_sku() {
			return properties_sku;
		}

		public void setProperties_sku(String properties_sku) {
			this.properties_sku = properties_sku;
		}

		public void setId(String id) {
				this.id = id;
			}
			public String getId() {
				return id;
			}

			public void setGoods_id(String goods_id) {
				this.goods_id = goods_id;
			}
			public String getGoods_id() {
				return goods_id;
			}

			public void setProduct_id(String product_id) {
				this.product_id = product_id;
			}
			public String getProduct_id() {
				return product_id;
			}

			public void setProduct_name(String product_name) {
				this.product_name = product_name;
			}
			public String getProduct_name() {
				return product_name;
			}

			public void setProduct_price(String product_price) {
				this.product_price = product_price;
			}
			public String getProduct_price() {
				return product_price;
			}

			public void setProduct_thumb(String product_thumb) {
				this.product_thumb = product_thumb;
			}
			public String getProduct_thumb() {
				return product_thumb;
			}

			public void setFightgroups_price(String fightgroups_price) {
				this.fightgroups_price = fightgroups_price;
			}
			public String getFightgroups_price() {
				return fightgroups_price;
			}

			public void setFightgroups_number(String fightgroups_number) {
				this.fightgroups_number = fightgroups_number;
			}
			public String getFightgroups_number() {
				return fightgroups_number;
			}

			public void setGroups_number(String groups_number) {
				this.groups_number = groups_number;
			}
			public String getGroups_number() {
				return groups_number;
			}

			public void setFightgroups_desc(String fightgroups_desc) {
				this.fightgroups_desc = fightgroups_desc;
			}
			public String getFightgroups_desc() {
				return fightgroups_desc;
			}

			public void setAdd_time(String add_time) {
				this.add_time = add_time;
			}
			public String getAdd_time() {
				return add_time;
			}

			public void setStart_time(String start_time) {
				this.start_time = start_time;
			}
			public String getStart_time() {
				return start_time;
			}

			public void setEnd_time(String end_time) {
				this.end_time = end_time;
			}
			public String getEnd_time() {
				return end_time;
			}

			public void setStatus(String status) {
				this.status = status;
			}
			public String getStatus() {
				return status;
			}

			public void setGoods_amount(String goods_amount) {
				this.goods_amount = goods_amount;
			}
			public String getGoods_amount() {
				return goods_amount;
			}


	}

	/**
	 * Non-static inner class that implements Serializable. It holds a reference to the enclosing
	 * CollageOrderConfirmData and needs one to be created.
	 */
	public class User_address implements Serializable{

		/**
		 * address_id and the receiver_country, receiver_province, receiver_city and
		 * receiver_district fields are ints, while the matching *_name fields are separate
		 * Strings. No method keeps an id and its name in step.
		 */
		private int address_id;
		private String receiver_name;
		private int receiver_country;
		private int receiver_province;
		private int receiver_city;
		private int receiver_district;
		private String province_name;
		private String district_name;
		private String city_name;
		/**
		 * address_detail and receiver_address are independent Strings. Neither is assembled from
		 * the other or from the region parts here.
		 */
		private String address_detail;

		private String receiver_address;
		/**
		 * This user_id is a separate int from the outer p_user_id, and nothing here compares the
		 * two.
		 */
		private int user_id;
		/**
		 * mobile_phone, email, tel and zipcode are stored as Strings with no format check.
		 */
		private String mobile_phone;
		private String email;
		private String tel;
		private String zipcode;
		private String sign_building;
		private String best_time;
		/**
		 * add_time is a String here but an int in CollageCollageDetailData, so copying between
		 * them needs a conversion.
		 */
		private String add_time;
		private String country_name;

		/**
		 * Setters in this class whose parameter is named index store it directly in the named
		 * field; the parameter name changes nothing about what is stored.
		 */
		public void setAddress_id(int index) {
			this.address_id = index;
		}
		public int getAddress_id() {
			return this.address_id;
		}

		public void setReceiver_name(String receiver_name) {
			this.receiver_name = receiver_name;
		}
		public String getReceiver_name() {
			return receiver_name;
		}

		public void setReceiver_country(int index) {
			this.receiver_country = index;
		}
		public int getReceiver_country() {
			return this.receiver_country;
		}

		public void setReceiver_province(int index) {
			this.receiver_province = index;
		}
		public int getReceiver_province() {
			return this.receiver_province;
		}

		public void setReceiver_city(int index) {
			this.receiver_city = index;
		}
		public int getReceiver_city() {
			return this.receiver_city;
		}

		public void setReceiver_district(int index) {
			this.receiver_district = index;
		}
		public int getReceiver_district() {
			return this.receiver_district;
		}

		public void setReceiver_address(String receiver_address) {
			this.receiver_address = receiver_address;
		}
		public String getReceiver_address() {
			return receiver_address;
		}

		public void setUser_id(int index) {
			this.user_id = index;
		}
		public int getUser_id() {
			return this.user_id;
		}

		public void setMobile_phone(String mobile_phone) {
			this.mobile_phone = mobile_phone;
		}
		public String getMobile_phone() {
			return mobile_phone;
		}

		public void setEmail(String email) {
			this.email = email;
		}
		public String getEmail() {
			return email;
		}

		public void setZipcode(String zipcode) {
			this.zipcode = zipcode;
		}
		public String getZipcode() {
			return zipcode;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}
		public String getTel() {
			return tel;
		}

		public void setSign_building(String sign_building) {
			this.sign_building = sign_building;
		}
		public String getSign_building() {
			return sign_building;
		}

		public void setBest_time(String best_time) {
			this.best_time = best_time;
		}
		public String getBest_time() {
			return best_time;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}
		public String getAdd_time() {
			return add_time;
		}

		public void setCountry_name(String country_name) {
			this.country_name = country_name;
		}
		public String getCountry_name() {
			return country_name;
		}

		public void setProvince_name(String province_name) {
			this.province_name = province_name;
		}
		public String getProvince_name() {
			return province_name;
		}

		public void setCity_name(String city_name) {
			this.city_name = city_name;
		}
		public String getCity_name() {
			return city_name;
		}

		public void setDistrict_name(String district_name) {
			this.district_name = district_name;
		}
		public String getDistrict_name() {
			return district_name;
		}

		public void setAddress_detail(String address_detail) {
			this.address_detail = address_detail;
		}
		public String getAddress_detail() {
			return address_detail;
		}
	}
}
