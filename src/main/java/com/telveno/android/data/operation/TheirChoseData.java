/*
 * Holds one page of a listing: a list of nested TheirchoseEntity records, an int count, an int
 * next_page, an ajax_nextpage_url string and a PutsEntity holding a single id. The outer class and
 * both static nested classes are plain mutable holders with setters and getters and no logic. A
 * caller fills the outer object and then reads the list and each item's fields, and any field not
 * yet set reads as null or 0.
 */
package com.telveno.android.data.operation;

import java.util.List;

public class TheirChoseData {
	private String ajax_nextpage_url;

	/**
	 * count and next_page are ints, so an unset value reads as 0 rather than null and cannot be
	 * told apart from a real 0.
	 */
	private int count;

	private int next_page;

	private PutsEntity puts;

	/**
	 * getTheirchose returns the stored list reference itself, so changes made through it show up
	 * in this object. It is null until setTheirchose is called.
	 */
	private List<TheirchoseEntity> theirchose;

	public void setAjax_nextpage_url(String ajax_nextpage_url) {
		this.ajax_nextpage_url = ajax_nextpage_url;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setNext_page(int next_page) {
		this.next_page = next_page;
	}

	public void setPuts(PutsEntity puts) {
		this.puts = puts;
	}

	public void setTheirchose(List<TheirchoseEntity> theirchose) {
		this.theirchose = theirchose;
	}

	public String getAjax_nextpage_url() {
		return this.ajax_nextpage_url;
	}

	public int getCount() {
		return this.count;
	}

	public int getNext_page() {
		return this.next_page;
	}

	public PutsEntity getPuts() {
		return this.puts;
	}

	public List<TheirchoseEntity> getTheirchose() {
		return this.theirchose;
	}

	/**
	 * Being static, an item needs no enclosing TheirChoseData instance. Each item holds nine
	 * String fields and one int.
	 */
	public static class TheirchoseEntity {
		private String brand_name;
		private String is_promote;

		private String market_price;

		private String product_id;

		private String product_price;

		private String recommend_pic;

		private String sku_title;

		/**
		 * superX is the only int here and defaults to 0. It is set independently of the String
		 * super_number, and nothing keeps the two in step.
		 */
		private int superX;

		private String super_number;

		private String thumb;

		public String getBrand_name() {
			return brand_name;
		}

		public void setBrand_name(String brand_name) {
			this.brand_name = brand_name;
		}

		public void setIs_promote(String is_promote) {
			this.is_promote = is_promote;
		}

		public void setMarket_price(String market_price) {
			this.market_price = market_price;
		}

		public void setProduct_id(String product_id) {
			this.product_id = product_id;
		}

		public void setProduct_price(String product_price) {
			this.product_price = product_price;
		}

		public void setRecommend_pic(String recommend_pic) {
			this.recommend_pic = recommend_pic;
		}

		public void setSku_title(String sku_title) {
			this.sku_title = sku_title;
		}

		public void setSuperX(int superX) {
			this.superX = superX;
		}

		public void setSuper_number(String super_number) {
			this.super_number = super_number;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}

		public String getIs_promote() {
			return this.is_promote;
		}

		public String getMarket_price() {
			return this.market_price;
		}

		public String getProduct_id() {
			return this.product_id;
		}

		public String getProduct_price() {
			return this.product_price;
		}

		public String getRecommend_pic() {
			return this.recommend_pic;
		}

		public String getSku_title() {
			return this.sku_title;
		}

		public int getSuperX() {
			return this.superX;
		}

		public String getSuper_number() {
			return this.super_number;
		}

		public String getThumb() {
			return this.thumb;
		}
	}

	/**
	 * Wraps a single String id, which is null until setId is called.
	 */
	public static class PutsEntity {
		private String id;

		public void setId(String id) {
			this.id = id;
		}

		public String getId() {
			return this.id;
		}
	}
}
