/*
 * Gathers the values of a points view: the user's points and profile in User_info, coupons in
 * coupon_list, goods in goods_list, the int is_sign and points_help. It is plain mutable state:
 * each setter stores its argument unchanged and each getter returns it. Lists are therefore shared
 * by reference, object and string fields start null, and is_sign starts at 0. The three inner
 * classes are non-static, so each instance is created through a MyPointData and carries a
 * reference to it, which Java serialization writes out as well.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class MyPointData implements Serializable {
	private List<Coupon_list> coupon_list;
	/**
	 * user_info is null until setUser_info is called, so getUser_info().getPoints() needs a null
	 * check first.
	 */
	private User_info user_info;
	private List<Goods_list> goods_list;
	/**
	 * is_sign is an int, so an object never given setIs_sign reports 0, and callers cannot
	 * distinguish that from an explicit 0.
	 */
	private int is_sign;
	private String points_help;// 积分帮助提示信息

	public int getIs_sign() {
		return is_sign;
	}

	public void setIs_sign(int is_sign) {
		this.is_sign = is_sign;
	}

	public String getPoints_help() {
		return points_help;
	}

	public void setPoints_help(String points_help) {
		this.points_help = points_help;
	}

	public void setUser_info(User_info user_info) {
		this.user_info = user_info;
	}

	public User_info getUser_info() {
		return user_info;
	}

	public void setCoupon_list(List<Coupon_list> coupon_list) {
		this.coupon_list = coupon_list;
	}

	public List<Coupon_list> getCoupon_list() {
		return coupon_list;
	}

	public List<Goods_list> getGoods_list() {
		return goods_list;
	}

	public void setGoods_list(List<Goods_list> goods_list) {
		this.goods_list = goods_list;
	}

	public class User_info implements Serializable {
		/**
		 * points is a string, so any arithmetic on the balance requires the caller to parse it; an
		 * unset value comes back as null.
		 */
		private String points;
		private String avatar;
		private String username;

		public void setUsername(String username) {
			this.username = username;
		}

		public String getUsername() {
			return username;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setPoints(String points) {
			this.points = points;
		}

		public String getPoints() {
			return points;
		}
	}

	/**
	 * type is the only int field. Every other value, including price, par_value, min_amount and
	 * consumer_points, is a string stored as set and parsed or compared only by callers.
	 */
	public class Coupon_list implements Serializable {
		private String type_name;
		private String consumer_points;
		/**
		 * expired_time and time are strings; nothing here parses them or checks one against the
		 * other.
		 */
		private String expired_time;
		/**
		 * type defaults to 0 when setType is never called.
		 */
		private int type;
		private String price;
		private String time;
		private String desc;
		private String min_amount;
		private String type_id;
		private String par_value;
		private String use_condition;
		private String rule_info;
		private String product_info;
		
		public String getRule_info() {
			return rule_info;
		}

		public void setRule_info(String rule_info) {
			this.rule_info = rule_info;
		}

		public String getUse_condition() {
			return use_condition;
		}

		public void setUse_condition(String use_condition) {
			this.use_condition = use_condition;
		}

		public String getProduct_info() {
			return product_info;
		}

		public void setProduct_info(String product_info) {
			this.product_info = product_info;
		}

		public void setType_id(String type_id) {
			this.type_id = type_id;
		}

		public String getType_id() {
			return type_id;
		}

		public void setPar_value(String par_value) {
			this.par_value = par_value;
		}

		public String getPar_value() {
			return par_value;
		}

		public void setType_name(String type_name) {
			this.type_name = type_name;
		}

		public String getType_name() {
			return type_name;
		}

		public void setMin_amount(String min_amount) {
			this.min_amount = min_amount;
		}

		public String getMin_amount() {
			return min_amount;
		}

		public void setConsumer_points(String consumer_points) {
			this.consumer_points = consumer_points;
		}

		public String getConsumer_points() {
			return consumer_points;
		}

		public void setExpired_time(String expired_time) {
			this.expired_time = expired_time;
		}

		public String getExpired_time() {
			return expired_time;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getPrice() {
			return price;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getTime() {
			return time;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public String getDesc() {
			return desc;
		}

	}

	/**
	 * A separate class from JoinSingleData.Goods_list despite the same simple name and package.
	 * Each is named through its outer class (MyPointData.Goods_list), and one cannot be assigned
	 * to the other.
	 */
	public class Goods_list implements Serializable {
		private String product_id;
		private String recommend_pic;
		private String sku_title;
		private String product_price;
		private String thumb;
		private String super_number;
		private String market_price;
		private String is_promote;
		/**
		 * brand_name and brand_en_name, and brands_en_name and brands_cn_name, are four
		 * independent fields. Filling one pair leaves the other null, so display code must read
		 * the pair that was set.
		 */
		private String brand_name;
		private String brand_en_name;
		private String product_number;
		/**
		 * is_self_to_store_name is a string like the rest, and no check ties it to any other
		 * field.
		 */
		private String is_self_to_store_name;
		private String brands_en_name;
		private String brands_cn_name;

		public String getProduct_number() {
			return product_number;
		}

		public void setProduct_number(String product_number) {
			this.product_number = product_number;
		}

		public String getIs_self_to_store_name() {
			return is_self_to_store_name;
		}

		public void setIs_self_to_store_name(String is_self_to_store_name) {
			this.is_self_to_store_name = is_self_to_store_name;
		}

		public String getBrands_en_name() {
			return brands_en_name;
		}

		public void setBrands_en_name(String brands_en_name) {
			this.brands_en_name = brands_en_name;
		}

		public String getBrands_cn_name() {
			return brands_cn_name;
		}

		public void setBrands_cn_name(String brands_cn_name) {
			this.brands_cn_name = brands_cn_name;
		}

		public void setProduct_id(String product_id) {
			this.product_id = product_id;
		}

		public String getProduct_id() {
			return product_id;
		}

		public void setRecommend_pic(String recommend_pic) {
			this.recommend_pic = recommend_pic;
		}

		public String getRecommend_pic() {
			return recommend_pic;
		}

		public void setSku_title(String sku_title) {
			this.sku_title = sku_title;
		}

		public String getSku_title() {
			return sku_title;
		}

		public void setProduct_price(String product_price) {
			this.product_price = product_price;
		}

		public String getProduct_price() {
			return product_price;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}

		public String getThumb() {
			return thumb;
		}

		public void setSuper_number(String super_number) {
			this.super_number = super_number;
		}

		public String getSuper_number() {
			return super_number;
		}

		public void setMarket_price(String market_price) {
			this.market_price = market_price;
		}

		public String getMarket_price() {
			return market_price;
		}

		public void setIs_promote(String is_promote) {
			this.is_promote = is_promote;
		}

		public String getIs_promote() {
			return is_promote;
		}

		public void setBrand_name(String brand_name) {
			this.brand_name = brand_name;
		}

		public String getBrand_name() {
			return brand_name;
		}

		public void setBrand_en_name(String brand_en_name) {
			this.brand_en_name = brand_en_name;
		}

		public String getBrand_en_name() {
			return brand_en_name;
		}
	}
}
