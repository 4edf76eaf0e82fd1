/*
 * Groups two lists of product entries for the goods detail page, held in recommend and you_like.
 * Each entry type is a non-static inner class with the same thirteen fields, so an entry can only
 * be created through an enclosing instance (outer.new Recommend()) and keeps a hidden reference to
 * it. Java serialization writes that enclosing object along with every entry. The outer object
 * only stores and hands back the two lists and never reads, sorts or checks the entries.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 商品详情相关数据，看看这个，为你推荐模块的内容
 */
public class GoodsDetailRecommendData implements Serializable{
	/**
	 * Both lists are null until their setters run, and each getter returns the stored list object
	 * itself, not a copy, so a caller that adds or removes items changes this object's state.
	 */
	private List<Recommend> recommend;
	/**
	 * You_like and Recommend are distinct types despite identical fields, so a List<Recommend>
	 * cannot be passed to setYou_like; code that handles both must treat them separately or copy
	 * field by field.
	 */
	private List<You_like> you_like;
	public List<You_like> getYou_like() {
		return you_like;
	}
	public void setYou_like(List<You_like> you_like) {
		this.you_like = you_like;
	}
	public List<Recommend> getRecommend() {
		return recommend;
	}
	public void setRecommend(List<Recommend> recommend) {
		this.recommend = recommend;
	}
	
	//”看看这个”的内容
	public class Recommend implements Serializable{
		/**
		 * Identifiers are held as Strings, so comparisons between entries need equals rather than
		 * ==.
		 */
		private String good_id;
		private String cata_id;
		private String sku_title;
		private String product_id;
		/**
		 * Both prices are ints that read 0 when never set, and no unit or scale is applied here,
		 * so a stored 19900 comes back as 19900.
		 */
		private int market_price;
		private int product_price;
		private String product_number;
		private String super_number;
		private String status;
		/**
		 * salesnum is text, not a number: sorting entries by it as Strings would put "100" before
		 * "9", so parse it before comparing counts.
		 */
		private String salesnum;
		private String thumb;
		private String brand_en_name;
		private String brand_name;
		public void setGood_id(String good_id) {
			this.good_id = good_id;
		}
		public String getGood_id() {
			return good_id;
		}
		public void setCata_id(String cata_id) {
			this.cata_id = cata_id;
		}
		public String getCata_id() {
			return cata_id;
		}
		public void setSku_title(String sku_title) {
			this.sku_title = sku_title;
		}
		public String getSku_title() {
			return sku_title;
		}
		public void setProduct_id(String product_id) {
			this.product_id = product_id;
		}
		public String getProduct_id() {
			return product_id;
		}
		public void setMarket_price(int market_price) {
			this.market_price = market_price;
		}
		public int getMarket_price() {
			return market_price;
		}
		public void setProduct_price(int product_price) {
			this.product_price = product_price;
		}
		public int getProduct_price() {
			return product_price;
		}
		public void setProduct_number(String product_number) {
			this.product_number = product_number;
		}
		public String getProduct_number() {
			return product_number;
		}
		public void setSuper_number(String super_number) {
			this.super_number = super_number;
		}
		public String getSuper_number() {
			return super_number;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public String getStatus() {
			return status;
		}
		public void setSalesnum(String salesnum) {
			this.salesnum = salesnum;
		}
		public String getSalesnum() {
			return salesnum;
		}
		public void setThumb(String thumb) {
			this.thumb = thumb;
		}
		public String getThumb() {
			return thumb;
		}
		public void setBrand_en_name(String brand_en_name) {
			this.brand_en_name = brand_en_name;
		}
		public String getBrand_en_name() {
			return brand_en_name;
		}
		public void setBrand_name(String brand_name) {
			this.brand_name = brand_name;
		}
		public String getBrand_name() {
			return brand_name;
		}
		
	}
	
	//”猜你喜欢”的内容
		public class You_like implements Serializable{
			/**
			 * Although indented deeper, You_like is declared directly in GoodsDetailRecommendData,
			 * not inside Recommend; its fields copy Recommend's one for one, and a field added to
			 * one class is not added to the other.
			 */
			private String good_id;
			private String cata_id;
			private String sku_title;
			private String product_id;
			/**
			 * Same int defaulting as in Recommend: an unset price reads 0.
			 */
			private int market_price;
			private int product_price;
			private String product_number;
			private String super_number;
			private String status;
			/**
			 * Text like Recommend's salesnum, so the same string-ordering caveat applies here.
			 */
			private String salesnum;
			private String thumb;
			private String brand_en_name;
			private String brand_name;
			public void setGood_id(String good_id) {
				this.good_id = good_id;
			}
			public String getGood_id() {
				return good_id;
			}
			public void setCata_id(String cata_id) {
				this.cata_id = cata_id;
			}
			public String getCata_id() {
				return cata_id;
			}
			public void setSku_title(String sku_title) {
				this.sku_title = sku_title;
			}
			public String getSku_title() {
				return sku_title;
			}
			public void setProduct_id(String product_id) {
				this.product_id = product_id;
			}
			public String getProduct_id() {
				return product_id;
			}
			public void setMarket_price(int market_price) {
				this.market_price = market_price;
			}
			public int getMarket_price() {
				return market_price;
			}
			public void setProduct_price(int product_price) {
				this.product_price = product_price;
			}
			public int getProduct_price() {
				return product_price;
			}
			public void setProduct_number(String product_number) {
				this.product_number = product_number;
			}
			public String getProduct_number() {
				return product_number;
			}
			public void setSuper_number(String super_number) {
				this.super_number = super_number;
			}
			public String getSuper_number() {
				return super_number;
			}
			public void setStatus(String status) {
				this.status = status;
			}
			public String getStatus() {
				return status;
			}
			public void setSalesnum(String salesnum) {
				this.salesnum = salesnum;
			}
			public String getSalesnum() {
				return salesnum;
			}
			public void setThumb(String thumb) {
				this.thumb = thumb;
			}
			public String getThumb() {
				return thumb;
			}
			public void setBrand_en_name(String brand_en_name) {
				this.brand_en_name = brand_en_name;
			}
			public String getBrand_en_name() {
				return brand_en_name;
			}
			public void setBrand_name(String brand_name) {
				this.brand_name = brand_name;
			}
			public String getBrand_name() {
				return brand_name;
			}
			
		}
	
}
