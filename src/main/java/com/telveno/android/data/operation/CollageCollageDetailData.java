/*
 * Carries the details of one group-buy as plain fields, each with a getter and setter, plus a
 * nested Users_avatars type whose list holds one entry per member with an id, name, avatar and
 * is_head value. Values go in through the setters and come out through the getters, and no method
 * checks, converts or derives anything. Every field keeps its type default (0 or null) until it is
 * set. The class and Users_avatars both implement Serializable, so an instance can be written out
 * whole, with its users included.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * 拼团拼团详情返回参数实体类
 */
public class CollageCollageDetailData implements Serializable {

	private String brand_name;
	private String product_name;
	/**
	 * product_price and fightgroups_price are plain ints that are stored and returned unchanged.
	 * This class applies no unit, scale or comparison between them.
	 */
	private int product_price;
	private int fightgroups_price;
	private int fightgroups_number;
	/**
	 * groups_number and diff_groups_number sit side by side with no rule linking them. Nothing
	 * here recomputes either one from the other or from fightgroups_number.
	 */
	private int groups_number;
	private int diff_groups_number;
	private String fightgroups_desc;
	/**
	 * end_time is a String here but an int in CollageGoodDetailInfoData.Product_info, so code that
	 * moves a value between the two must convert it.
	 */
	private String end_time;
	/**
	 * status is an int, while status_num and status_info are Strings. The three are independent,
	 * and no method keeps them consistent.
	 */
	private int status;
	private int add_time;
	private int is_self;
	private String status_num;
	private String status_info;


	/**
	 * Null until setUsers_avatars is called. getUsers_avatars returns this same list reference, so
	 * a caller's edits change this object's list.
	 */
	private List<Users_avatars> users_avatars;
	private String product_thumb;

	private String share_title;
	private String share_image;
	private String share_content;
	private String share_url;


	/**
	 * Non-static inner class, so each instance needs an enclosing CollageCollageDetailData to be
	 * created. Serializing an instance also writes that enclosing object.
	 */
	public class Users_avatars implements Serializable{

		private int user_id;
		private String username;
		private String user_avatar;
		/**
		 * is_head is kept as a raw int. No method maps it to a boolean, so any value the caller
		 * sets is kept.
		 */
		private int is_head;

		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}
		public int getUser_id() {
			return user_id;
		}

		public void setUsername(String username) {
			this.username = username;
		}
		public String getUsername() {
			return username;
		}

		public void setUser_avatar(String user_avatar) {
			this.user_avatar = user_avatar;
		}
		public String getUser_avatar() {
			return user_avatar;
		}

		public void setIs_head(int is_head) {
			this.is_head = is_head;
		}
		public int getIs_head() {
			return is_head;
		}

	}
	/**
	 * fightgroups_id is a String here but an int in CollageGoodDetailInfoData.Opengroups_info, so
	 * matching the two needs a conversion.
	 */
	private String fightgroups_id;
	public String getFightgroups_id() {
		return fightgroups_id;
	}

	public void setFightgroups_id(String fightgroups_id) {
		this.fightgroups_id = fightgroups_id;
	}

	private String have_group;
	public String getHave_group() {
		return have_group;
	}

	public void setHave_group(String have_group) {
		this.have_group = have_group;
	}

	public void setUsers_avatars(List<Users_avatars> users_avatars) {
		this.users_avatars = users_avatars;
	}
	public List<Users_avatars> getUsers_avatars() {
		return users_avatars;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}
	public String getBrand_name() {
		return brand_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public String getProduct_name() {
		return product_name;
	}

	/**
	 * The parameter named index is stored as the product price unchanged; the same pattern holds
	 * for the other int setters that take index.
	 */
	public void setProduct_price(int index) {
		this.product_price = index;
	}
	public int getProduct_price() {
		return this.product_price;
	}

	public void setProduct_thumb(String product_thumb) {
		this.product_thumb = product_thumb;
	}
	public String getProduct_thumb() {
		return product_thumb;
	}

	public void setFightgroups_price(int index) {
		this.fightgroups_price = index;
	}
	public int getFightgroups_price() {
		return this.fightgroups_price;
	}

	public void setFightgroups_number(int index) {
		this.fightgroups_number = index;
	}
	public int getFightgroups_number() {
		return this.fightgroups_number;
	}

	public void setGroups_number(int index) {
		this.groups_number = index;
	}
	public int getGroups_number() {
		return this.groups_number;
	}

	public void setFightgroups_desc(String fightgroups_desc) {
		this.fightgroups_desc = fightgroups_desc;
	}
	public String getFightgroups_desc() {
		return fightgroups_desc;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public String getEnd_time() {
		return end_time;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	public int getStatus() {
		return this.status;
	}

	public void setDiff_groups_number(int index) {
		this.diff_groups_number = index;
	}
	public int getDiff_groups_number() {
		return this.diff_groups_number;
	}

	public void setAdd_time(int index) {
		this.add_time = index;
	}
	public int getAdd_time() {
		return this.add_time;
	}

	public void setIs_self(int is_self) {
		this.is_self = is_self;
	}
	public int getIs_self() {
		return this.is_self;
	}

	public void setStatus_info(String status_info) {
		this.status_info = status_info;
	}
	public String getStatus_info() {
		return status_info;
	}

	public void setStatus_num(String status_num) {
		this.status_num = status_num;
	}
	public String getStatus_num() {
		return status_num;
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
}
