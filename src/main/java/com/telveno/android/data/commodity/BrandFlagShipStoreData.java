/*
 * Holds one page of a flagship-store listing as plain data: an outer object with three string
 * fields and a list of store entries, where each entry can carry one nested activity record. No
 * method computes or checks anything. Every setter assigns its argument and every getter returns
 * the stored value, so data goes in through setters and comes out unchanged through getters. All
 * three types implement Serializable, so a filled object can go through Java serialization as long
 * as the list it holds is serializable too. No state is shared between instances, and no call
 * order is needed, but getters return null (or 0 for is_collection) until the matching setter has
 * run.
 */
package com.telveno.android.data.commodity;

import java.io.Serializable;
import java.util.List;

/**
 * The three top-level strings are kept exactly as given, with no parsing or validation, so a
 * caller reading next_page must handle null when it was never set.
 */
public class BrandFlagShipStoreData implements Serializable{

	private String mpage_id;
	private String next_page;
	private String region_id;

	/**
	 * Stays null until setStore_list runs, so looping over getStore_list() on an object that was
	 * never filled throws NullPointerException unless the caller checks first.
	 */
	private List<FlagShipStoreListBean> store_list;

	public void setMpage_id(String mpage_id) {
		this.mpage_id = mpage_id;
	}

	public void setNext_page(String next_page) {
		this.next_page = next_page;
	}

	public void setRegion_id(String region_id) {
		this.region_id = region_id;
	}

	/**
	 * Stores the caller's list reference itself, not a copy, so later adds or removes on that list
	 * show up here.
	 */
	public void setStore_list(List<FlagShipStoreListBean> store_list) {
		this.store_list = store_list;
	}

	public String getMpage_id() {
		return mpage_id;
	}

	public String getNext_page() {
		return next_page;
	}

	public String getRegion_id() {
		return region_id;
	}

	/**
	 * Returns the same list object that was stored, so changes made through the returned list
	 * change this object's contents.
	 */
	public List<FlagShipStoreListBean> getStore_list() {
		return store_list;
	}

	/**
	 * Being a static nested class, an entry holds no link to an enclosing BrandFlagShipStoreData
	 * and can be built on its own with new BrandFlagShipStoreData.FlagShipStoreListBean().
	 */
	public static class FlagShipStoreListBean implements Serializable{

		/**
		 * Null unless setActivity_info is called, so code must check it before reading any
		 * activity field through it.
		 */
		private ActivityInfoBean activity_info;
		private String add_time;
		private String address;
		private String brand_id;
		private String brand_info;
		private String brand_name;
		private String business_hours;
		private String city;
		private String city_name;
		private String district;
		private String district_name;
		private String enable;
		private String g_status;
		private String is_bespeak;
		private String is_check;
		/**
		 * Unlike the other is_ flags, which are strings, this is a primitive int that reads 0 when
		 * never set, so an absent value and an explicit 0 look the same to getIs_collection().
		 */
		private int is_collection;
		private String is_having_promote;
		private String is_self;
		private String is_settled;
		private String istohome;
		/**
		 * Coordinates are strings, so turning them into numbers needs a call such as
		 * Double.parseDouble, which throws NumberFormatException on non-numeric text and
		 * NullPointerException on null.
		 */
		private String location_lag;
		private String location_lng;
		private String mul_store;
		private String place_id;
		/**
		 * popularity and products_total are also strings, so sorting or adding them needs parsing
		 * first: Integer.parseInt("12") gives 12, while "" throws NumberFormatException.
		 */
		private String popularity;
		private String products_total;
		private String province;
		private String province_name;
		private String seller_id;
		private String store_id;
		private String store_logo;
		private String store_manager;
		private String store_tel;
		private String store_thumb;
		/**
		 * store_thumb_0 and store_thumb_1 are separate from store_thumb, and each setter writes
		 * only its own field, so setting one leaves the others unchanged.
		 */
		private String store_thumb_0;
		private String store_thumb_1;
		private String title;
		/**
		 * Held exactly as given; nothing in this class computes it from location_lag or
		 * location_lng.
		 */
		private String away_from;
		private String introduction;  //描述



		/**
		 * These accessors come before the rest, but member order in a Java class has no effect on
		 * behaviour.
		 */
		public void setAway_from(String away_from) {
			this.away_from = away_from;
		}

		public String getAway_from() {
			return away_from;
		}

		public String getIntroduction() {
			return introduction;
		}

		public void setIntroduction(String introduction) {
			this.introduction = introduction;
		}

		public void setActivity_info(ActivityInfoBean activity_info) {
			this.activity_info = activity_info;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setBrand_id(String brand_id) {
			this.brand_id = brand_id;
		}

		public void setBrand_info(String brand_info) {
			this.brand_info = brand_info;
		}

		public void setBrand_name(String brand_name) {
			this.brand_name = brand_name;
		}

		public void setBusiness_hours(String business_hours) {
			this.business_hours = business_hours;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public void setCity_name(String city_name) {
			this.city_name = city_name;
		}

		public void setDistrict(String district) {
			this.district = district;
		}

		public void setDistrict_name(String district_name) {
			this.district_name = district_name;
		}

		public void setEnable(String enable) {
			this.enable = enable;
		}

		public void setG_status(String g_status) {
			this.g_status = g_status;
		}

		public void setIs_bespeak(String is_bespeak) {
			this.is_bespeak = is_bespeak;
		}

		public void setIs_check(String is_check) {
			this.is_check = is_check;
		}

		/**
		 * Takes a primitive int, so passing a null Integer here throws NullPointerException when
		 * Java unboxes it.
		 */
		public void setIs_collection(int is_collection) {
			this.is_collection = is_collection;
		}

		public void setIs_having_promote(String is_having_promote) {
			this.is_having_promote = is_having_promote;
		}

		public void setIs_self(String is_self) {
			this.is_self = is_self;
		}

		public void setIs_settled(String is_settled) {
			this.is_settled = is_settled;
		}

		public void setIstohome(String istohome) {
			this.istohome = istohome;
		}

		public void setLocation_lag(String location_lag) {
			this.location_lag = location_lag;
		}

		public void setLocation_lng(String location_lng) {
			this.location_lng = location_lng;
		}

		public void setMul_store(String mul_store) {
			this.mul_store = mul_store;
		}

		public void setPlace_id(String place_id) {
			this.place_id = place_id;
		}

		public void setPopularity(String popularity) {
			this.popularity = popularity;
		}

		public void setProducts_total(String products_total) {
			this.products_total = products_total;
		}

		public void setProvince(String province) {
			this.province = province;
		}

		public void setProvince_name(String province_name) {
			this.province_name = province_name;
		}

		public void setSeller_id(String seller_id) {
			this.seller_id = seller_id;
		}

		public void setStore_id(String store_id) {
			this.store_id = store_id;
		}

		public void setStore_logo(String store_logo) {
			this.store_logo = store_logo;
		}

		public void setStore_manager(String store_manager) {
			this.store_manager = store_manager;
		}

		public void setStore_tel(String store_tel) {
			this.store_tel = store_tel;
		}

		public void setStore_thumb(String store_thumb) {
			this.store_thumb = store_thumb;
		}

		public void setStore_thumb_0(String store_thumb_0) {
			this.store_thumb_0 = store_thumb_0;
		}

		public void setStore_thumb_1(String store_thumb_1) {
			this.store_thumb_1 = store_thumb_1;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public ActivityInfoBean getActivity_info() {
			return activity_info;
		}

		public String getAdd_time() {
			return add_time;
		}

		public String getAddress() {
			return address;
		}

		public String getBrand_id() {
			return brand_id;
		}

		public String getBrand_info() {
			return brand_info;
		}

		public String getBrand_name() {
			return brand_name;
		}

		public String getBusiness_hours() {
			return business_hours;
		}

		public String getCity() {
			return city;
		}

		public String getCity_name() {
			return city_name;
		}

		public String getDistrict() {
			return district;
		}

		public String getDistrict_name() {
			return district_name;
		}

		public String getEnable() {
			return enable;
		}

		public String getG_status() {
			return g_status;
		}

		public String getIs_bespeak() {
			return is_bespeak;
		}

		public String getIs_check() {
			return is_check;
		}

		public int getIs_collection() {
			return is_collection;
		}

		public String getIs_having_promote() {
			return is_having_promote;
		}

		public String getIs_self() {
			return is_self;
		}

		public String getIs_settled() {
			return is_settled;
		}

		public String getIstohome() {
			return istohome;
		}

		public String getLocation_lag() {
			return location_lag;
		}

		public String getLocation_lng() {
			return location_lng;
		}

		public String getMul_store() {
			return mul_store;
		}

		public String getPlace_id() {
			return place_id;
		}

		public String getPopularity() {
			return popularity;
		}

		public String getProducts_total() {
			return products_total;
		}

		public String getProvince() {
			return province;
		}

		public String getProvince_name() {
			return province_name;
		}

		public String getSeller_id() {
			return seller_id;
		}

		public String getStore_id() {
			return store_id;
		}

		public String getStore_logo() {
			return store_logo;
		}

		public String getStore_manager() {
			return store_manager;
		}

		public String getStore_tel() {
			return store_tel;
		}

		public String getStore_thumb() {
			return store_thumb;
		}

		public String getStore_thumb_0() {
			return store_thumb_0;
		}

		public String getStore_thumb_1() {
			return store_thumb_1;
		}

		public String getTitle() {
			return title;
		}

		/**
		 * Must be Serializable because it is a field of a Serializable entry: otherwise
		 * serializing an entry whose activity_info is non-null would throw
		 * NotSerializableException.
		 */
		public static class ActivityInfoBean implements Serializable{
			private String activity_description;
			private String activity_name;
			private String activity_thumb;
			private String activity_url;
			private String add_time;
			/**
			 * start_time, end_time and add_time stay as strings; nothing here parses or compares
			 * them, so deciding whether an activity is current is left to callers.
			 */
			private String end_time;
			private String id;
			private String relation_id;
			private String relation_type;
			private String seller_id;
			private String start_time;
			private String status;
			private String type;

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			/**
			 * Declared after getType and setType, but a field's position in the class body does
			 * not change how those methods or this field work.
			 */
			private String type_info;

			public void setActivity_description(String activity_description) {
				this.activity_description = activity_description;
			}

			public void setActivity_name(String activity_name) {
				this.activity_name = activity_name;
			}

			public void setActivity_thumb(String activity_thumb) {
				this.activity_thumb = activity_thumb;
			}

			public void setActivity_url(String activity_url) {
				this.activity_url = activity_url;
			}

			public void setAdd_time(String add_time) {
				this.add_time = add_time;
			}

			public void setEnd_time(String end_time) {
				this.end_time = end_time;
			}

			public void setId(String id) {
				this.id = id;
			}

			public void setRelation_id(String relation_id) {
				this.relation_id = relation_id;
			}

			public void setRelation_type(String relation_type) {
				this.relation_type = relation_type;
			}

			public void setSeller_id(String seller_id) {
				this.seller_id = seller_id;
			}

			public void setStart_time(String start_time) {
				this.start_time = start_time;
			}

			public void setStatus(String status) {
				this.status = status;
			}

			public void setType_info(String type_info) {
				this.type_info = type_info;
			}

			public String getActivity_description() {
				return activity_description;
			}

			public String getActivity_name() {
				return activity_name;
			}

			public String getActivity_thumb() {
				return activity_thumb;
			}

			public String getActivity_url() {
				return activity_url;
			}

			public String getAdd_time() {
				return add_time;
			}

			public String getEnd_time() {
				return end_time;
			}

			public String getId() {
				return id;
			}

			public String getRelation_id() {
				return relation_id;
			}

			public String getRelation_type() {
				return relation_type;
			}

			public String getSeller_id() {
				return seller_id;
			}

			public String getStart_time() {
				return start_time;
			}

			public String getStatus() {
				return status;
			}

			public String getType_info() {
				return type_info;
			}
		}
	}
}
