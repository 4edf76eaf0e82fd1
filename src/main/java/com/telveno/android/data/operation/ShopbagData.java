/*
 * Holds one mutable record of seventeen String fields, each read and written through its own
 * getter and setter with no validation, conversion or shared state. The class declares no
 * constructor, so a new instance has every field null, and setters may be called in any order to
 * fill it.
 */
package com.telveno.android.data.operation;

public class ShopbagData {
	/**
	 * Every field is raw text, including those named for prices, times, counts and flags. Callers
	 * must parse values such as product_price or product_number themselves and must handle null,
	 * because nothing here sets a default.
	 */
	private String end_time;
	private String product_price;
	private String product_number;
	private String product_thumb;
	private String market_price;
	private String brand_cn_name;
	private String sku_title;
	/**
	 * promote_price is stored apart from product_price and market_price. Nothing in this class
	 * picks which price applies; that choice, if any, belongs to the caller.
	 */
	private String promote_price;
	private String start_time;
	/**
	 * is_promote is a String, not a boolean, so any test of it is a string comparison made by the
	 * caller, and an unset value is null rather than false.
	 */
	private String is_promote;
	private String id;
	private String recommend_type;
	private String product_id;
	private String order_sort;
	private String brand_name;
	private String brand_en_name;
	private String recommend_pic;


	/**
	 * Accessor names keep the fields' snake_case spelling, for example getBrand_en_name for
	 * brand_en_name. Renaming a field without its pair breaks that one-to-one match.
	 */
	public String getBrand_en_name() {
		return brand_en_name;
	}

	public void setBrand_en_name(String brand_en_name) {
		this.brand_en_name = brand_en_name;
	}

	public String getBrand_cn_name() {
		return brand_cn_name;
	}

	public void setBrand_cn_name(String brand_cn_name) {
		this.brand_cn_name = brand_cn_name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getRecommend_type() {
		return recommend_type;
	}

	public void setRecommend_type(String recommend_type) {
		this.recommend_type = recommend_type;
	}

	public String getRecommend_pic() {
		return recommend_pic;
	}

	public void setRecommend_pic(String recommend_pic) {
		this.recommend_pic = recommend_pic;
	}

	public String getOrder_sort() {
		return order_sort;
	}

	public void setOrder_sort(String order_sort) {
		this.order_sort = order_sort;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getProduct_thumb() {
		return product_thumb;
	}

	public void setProduct_thumb(String product_thumb) {
		this.product_thumb = product_thumb;
	}

	public String getSku_title() {
		return sku_title;
	}

	public void setSku_title(String sku_title) {
		this.sku_title = sku_title;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getProduct_price() {
		return product_price;
	}

	public void setProduct_price(String product_price) {
		this.product_price = product_price;
	}

	public String getMarket_price() {
		return market_price;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public String getProduct_number() {
		return product_number;
	}

	public void setProduct_number(String product_number) {
		this.product_number = product_number;
	}


	public String getIs_promote() {
		return is_promote;
	}

	public void setIs_promote(String is_promote) {
		this.is_promote = is_promote;
	}

	public String getPromote_price() {
		return promote_price;
	}

	public void setPromote_price(String promote_price) {
		this.promote_price = promote_price;
	}
}
