/*
 * Holds the product detail for a group-buy listing: one Product_info for the item and a list of
 * Opengroups_info entries, each carrying a user, a fightgroups_id and group counts. It also holds
 * four share_* strings, plus rule_info and rule_url. Each field has a getter and setter that store
 * and return the value unchanged, with no checks or derived values. Product_info and
 * Opengroups_info are non-static inner classes, so each instance is tied to an enclosing
 * CollageGoodDetailInfoData. Fields default to 0 or null until set.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class CollageGoodDetailInfoData implements Serializable{

	/**
	 * Null until setProduct_info is called. getProduct_info hands back the same object, so callers
	 * share it rather than receive a copy.
	 */
	private Product_info product_info;
	/**
	 * The list is stored by reference. Both an empty list and null are possible, and nothing here
	 * tells them apart.
	 */
	private List<Opengroups_info> opengroups_info;
	private String share_title;
	private String share_image;
	private String share_content;
	private String share_url;
	/**
	 * rule_info and rule_url are independent Strings; neither is built from the other.
	 */
	private String rule_info;
	private String rule_url;

	public void setRule_info(String rule_info) {
		this.rule_info = rule_info;
	}
	public String getRule_info() {
		return rule_info;
	}

	public void setRule_url(String rule_url) {
		this.rule_url = rule_url;
	}
	public String getRule_url() {
		return rule_url;
	}

	public void setProduct_info(Product_info product_info) {
		this.product_info = product_info;
	}
	public Product_info getProduct_info() {
		return product_info;
	}

	public void setOpengroups_info(List<Opengroups_info> opengroups_info) {
		this.opengroups_info = opengroups_info;
	}
	public List<Opengroups_info> getOpengroups_info() {
		return opengroups_info;
	}

	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}
	public String getShare_title() {
		return share_title;
	}

	public void setShare_image(String share_image) {
		this.share_image = share_image;
	}
	public String getShare_image() {
		return share_image;
	}

	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}
	public String getShare_content() {
		return share_content;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}
	public String getShare_url() {
		return share_url;
	}

	/**
	 * Non-static inner class: creating one needs an enclosing CollageGoodDetailInfoData, and each
	 * instance carries an implicit reference to it.
	 */
	public class Product_info{

			/**
			 * id, goods_id and product_id are three separate ints with no relation enforced
			 * between them here.
			 */
			private int id;
			private int goods_id;
			private int product_id;
			private String product_name;
			/**
			 * product_price and fightgroups_price are ints stored as given. No unit, scale or
			 * comparison between them is applied in this class.
			 */
			private int product_price;
			private String product_thumb;
			private int fightgroups_price;
			private int fightgroups_number;
			private int groups_number;
			private String fightgroups_desc;
			/**
			 * add_time, start_time and end_time are ints here, while Opengroups_info.end_time in
			 * this same file is a String, so comparing them needs a conversion first.
			 */
			private int add_time;
			private int start_time;
			private int end_time;
			/**
			 * status accepts any int, and this class defines no set of allowed values.
			 */
			private int status;
			private String brand_name;

			public void setId(int id) {
				this.id = id;
			}
			public int getId() {
				return id;
			}

			public void setGoods_id(int goods_id) {
				this.goods_id = goods_id;
			}
			public int getGoods_id() {
				return goods_id;
			}

			public void setProduct_id(int product_id) {
				this.product_id = product_id;
			}
			public int getProduct_id() {
				return product_id;
			}

			public void setProduct_name(String product_name) {
				this.product_name = product_name;
			}
			public String getProduct_name() {
				return product_name;
			}

			public void setProduct_price(int product_price) {
				this.product_price = product_price;
			}
			public int getProduct_price() {
				return product_price;
			}

			public void setProduct_thumb(String product_thumb) {
				this.product_thumb = product_thumb;
			}
			public String getProduct_thumb() {
				return product_thumb;
			}

			public void setFightgroups_price(int fightgroups_price) {
				this.fightgroups_price = fightgroups_price;
			}
			public int getFightgroups_price() {
				return fightgroups_price;
			}

			public void setFightgroups_number(int fightgroups_number) {
				this.fightgroups_number = fightgroups_number;
			}
			public int getFightgroups_number() {
				return fightgroups_number;
			}

			public void setGroups_number(int groups_number) {
				this.groups_number = groups_number;
			}
			public int getGroups_number() {
				return groups_number;
			}

			public void setFightgroups_desc(String fightgroups_desc) {
				this.fightgroups_desc = fightgroups_desc;
			}
			public String getFightgroups_desc() {
				return fightgroups_desc;
			}

			public void setAdd_time(int add_time) {
				this.add_time = add_time;
			}
			public int getAdd_time() {
				return add_time;
			}

			public void setStart_time(int start_time) {
				this.start_time = start_time;
			}
			public int getStart_time() {
				return start_time;
			}

			public void setEnd_time(int end_time) {
				this.end_time = end_time;
			}
			public int getEnd_time() {
				return end_time;
			}

			public void setStatus(int status) {
				this.status = status;
			}
			public int getStatus() {
				return status;
			}

			public void setBrand_name(String brand_name) {
				this.brand_name = brand_name;
			}
			public String getBrand_name() {
				return brand_name;
			}
	}

	/**
	 * Non-static inner class like Product_info, so each entry in opengroups_info is bound to an
	 * enclosing CollageGoodDetailInfoData instance.
	 */
	public class Opengroups_info{
			private int id;
			private int user_id;
			private String user_avatar;
			private String user_name;
			private int fightgroups_id;
			/**
			 * groups_number and diff_groups_number are both stored as given. No method here
			 * derives diff_groups_number from groups_number or checks that it is smaller.
			 */
			private int groups_number;
			private int diff_groups_number;
			private String end_time;
			private String rank_name;

		/**
		 * The rank_name accessors are declared ahead of the others but behave the same way: the
		 * value is stored and returned unchanged.
		 */
		public String getRank_name() {
			return rank_name;
		}

		public void setRank_name(String rank_name) {
			this.rank_name = rank_name;
		}

		public void setId(int id) {
				this.id = id;
			}
			public int getId() {
				return id;
			}

			public void setUser_id(int user_id) {
				this.user_id = user_id;
			}
			public int getUser_id() {
				return user_id;
			}

			public void setUser_avatar(String user_avatar) {
				this.user_avatar = user_avatar;
			}
			public String getUser_avatar() {
				return user_avatar;
			}

			public void setUser_name(String user_name) {
				this.user_name = user_name;
			}
			public String getUser_name() {
				return user_name;
			}

			public void setFightgroups_id(int fightgroups_id) {
				this.fightgroups_id = fightgroups_id;
			}
			public int getFightgroups_id() {
				return fightgroups_id;
			}

			public void setGroups_number(int groups_number) {
				this.groups_number = groups_number;
			}
			public int getGroups_number() {
				return groups_number;
			}

			public void setDiff_groups_number(int diff_groups_number) {
				this.diff_groups_number = diff_groups_number;
			}
			public int getDiff_groups_number() {
				return diff_groups_number;
			}

			public void setEnd_time(String end_time) {
				this.end_time = end_time;
			}
			public String getEnd_time() {
				return end_time;
			}
	}
}
