/*
 * Holds one page of extra home-page content: a next_page marker and a list of Ads_info blocks,
 * each carrying its own list of Product_info items. Both nested classes are non-static inner
 * classes, so a Product_info can only be created through an Ads_info, which in turn needs a
 * HomeLoadMoreData instance, and serializing any of them writes its enclosing objects too. The
 * class stores and returns values as given and does no paging work itself.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 首页加载更多
 */
public class HomeLoadMoreData implements Serializable{
	/**
	 * Kept as a String, so a caller that needs the number must parse it, and Integer.parseInt
	 * throws NumberFormatException on null or non-digit text.
	 */
	private String next_page;  //下一页count值
	/**
	 * Null until set; the getter returns this same list, not a copy.
	 */
	private List<Ads_info> ads_info;
	public void setAds_info(List<Ads_info> ads_info) {
		this.ads_info = ads_info;
	}
	public List<Ads_info> getAds_info() {
		return ads_info;
	}
	
	public String getNext_page() {
		return next_page;
	}
	public void setNext_page(String next_page) {
		this.next_page = next_page;
	}




	/**
	 * Same fields as the Ads_info inside HomeAllListData's Article_list but a separate type, so
	 * the two cannot share one typed list.
	 */
	public class Ads_info implements Serializable {
		private String ad_name;
		private String ad_title;
		private String ad_subtitle;
		private String ad_link;
		private String ad_code;
		/**
		 * A String, so ordering ads by it as text puts "10" before "9" unless parsed first.
		 */
		private String sort_order;
		private List<Product_info> product_info;
		public void setAd_name(String ad_name) {
			this.ad_name = ad_name;
		}
		public String getAd_name() {
			return ad_name;
		}
		public void setAd_title(String ad_title) {
			this.ad_title = ad_title;
		}
		public String getAd_title() {
			return ad_title;
		}
		public void setAd_subtitle(String ad_subtitle) {
			this.ad_subtitle = ad_subtitle;
		}
		public String getAd_subtitle() {
			return ad_subtitle;
		}
		public void setAd_link(String ad_link) {
			this.ad_link = ad_link;
		}
		public String getAd_link() {
			return ad_link;
		}
		public void setAd_code(String ad_code) {
			this.ad_code = ad_code;
		}
		public String getAd_code() {
			return ad_code;
		}
		public void setSort_order(String sort_order) {
			this.sort_order = sort_order;
		}
		public String getSort_order() {
			return sort_order;
		}
		public void setProduct_info(List<Product_info> product_info) {
			this.product_info = product_info;
		}
		public List<Product_info> getProduct_info() {
			return product_info;
		}
		
		/**
		 * Matches the Product_info types in HomeAllListData field for field, yet is unrelated to
		 * them, so values must be copied across by hand.
		 */
		public class Product_info implements Serializable {
			private String id;
			private String area_id;
			private String product_id;
			private String ad_title;
			private String ad_subtitle;
			private String order_sort;
			private String sku_title;
			private String brand_name;
			private String product_thumb;
			/**
			 * Reads 0 when never set; this class declares its getter before its setter, which does
			 * not change behaviour.
			 */
			private int product_price;
			public void setId(String id) {
				this.id = id;
			}
			public String getId() {
				return id;
			}
			public void setArea_id(String area_id) {
				this.area_id = area_id;
			}
			public String getArea_id() {
				return area_id;
			}
			public void setProduct_id(String product_id) {
				this.product_id = product_id;
			}
			public String getProduct_id() {
				return product_id;
			}
			public void setAd_title(String ad_title) {
				this.ad_title = ad_title;
			}
			public String getAd_title() {
				return ad_title;
			}
			public void setAd_subtitle(String ad_subtitle) {
				this.ad_subtitle = ad_subtitle;
			}
			public String getAd_subtitle() {
				return ad_subtitle;
			}
			public void setOrder_sort(String order_sort) {
				this.order_sort = order_sort;
			}
			public String getOrder_sort() {
				return order_sort;
			}
			public void setSku_title(String sku_title) {
				this.sku_title = sku_title;
			}
			public String getSku_title() {
				return sku_title;
			}
			public void setBrand_name(String brand_name) {
				this.brand_name = brand_name;
			}
			public String getBrand_name() {
				return brand_name;
			}
			public void setProduct_thumb(String product_thumb) {
				this.product_thumb = product_thumb;
			}
			public String getProduct_thumb() {
				return product_thumb;
			}
			public int getProduct_price() {
				return product_price;
			}
			public void setProduct_price(int product_price) {
				this.product_price = product_price;
			}
		}
	}
	
}
