/*
 * Holds one saved goods entry as thirty-eight string fields with plain setters and getters, plus a
 * public isCheck flag that has no accessors. All setters come first, then all getters, each
 * storing or returning a field with no parsing, so ids, prices, counts and times arrive and leave
 * as strings, null when never set. Unlike the member classes beside it, this class does not
 * implement Serializable.
 */
package com.telveno.android.data.member;

/**
 * 文件描述：收藏里面的商品数据bean
 */
public class CollectionGoodsBean {
	/**
	 * Many fields share names with the goods data in the community package, but the two classes
	 * are unrelated types, so values must be copied field by field to move between them.
	 */
	private String add_time;
	private String barCode;
	private String brands_id;
	private String catas_id;
	private String conversion;
	private String discount;
	private String g_status;
	private String goods_attr;
	private String goods_id;
	private String inputtime;
	private String is_commit;
	private String is_promote;
	private String is_up;
	private String market_price;
	private String mb_page_id;
	private String mobile_price;
	private String product_id;
	private String product_img;
	private String product_number;
	private String product_price;
    private String product_sn;
    private String properties_sku;
    private String re_onsale_time;
    private String rec_id;
    private String salesnum;
    private String search_sku;
    private String sell_type;
    private String seller_id;
    private String sku_title;
    private String sname;
    private String status;
    private String super_number;
    private String supplier_sn;
    private String thumb;
    private String unshow;
    private String user_id;
    private String views;
    private String zero_time;
    /**
     * Starts false for every new instance and is read and written directly instead of through
     * accessors; any code holding the object can change it, and nothing here resets it when other
     * fields change.
     */
    public boolean isCheck = false;
    
	/**
	 * Setters hold no checks: a null, empty or repeated value replaces the field exactly as given.
	 */
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public void setBrands_id(String brands_id) {
		this.brands_id = brands_id;
	}

	public void setCatas_id(String catas_id) {
		this.catas_id = catas_id;
	}

	public void setConversion(String conversion) {
		this.conversion = conversion;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setG_status(String g_status) {
		this.g_status = g_status;
	}

	public void setGoods_attr(String goods_attr) {
		this.goods_attr = goods_attr;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}

	public void setIs_commit(String is_commit) {
		this.is_commit = is_commit;
	}

	public void setIs_promote(String is_promote) {
		this.is_promote = is_promote;
	}

	public void setIs_up(String is_up) {
		this.is_up = is_up;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public void setMb_page_id(String mb_page_id) {
		this.mb_page_id = mb_page_id;
	}

	public void setMobile_price(String mobile_price) {
		this.mobile_price = mobile_price;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setProduct_img(String product_img) {
		this.product_img = product_img;
	}

	public void setProduct_number(String product_number) {
		this.product_number = product_number;
	}

	public void setProduct_price(String product_price) {
		this.product_price = product_price;
	}

	public void setProduct_sn(String product_sn) {
		this.product_sn = product_sn;
	}

	public void setProperties_sku(String properties_sku) {
		this.properties_sku = properties_sku;
	}

	public void setRe_onsale_time(String re_onsale_time) {
		this.re_onsale_time = re_onsale_time;
	}

	public void setRec_id(String rec_id) {
		this.rec_id = rec_id;
	}

	public void setSalesnum(String salesnum) {
		this.salesnum = salesnum;
	}

	public void setSearch_sku(String search_sku) {
		this.search_sku = search_sku;
	}

	public void setSell_type(String sell_type) {
		this.sell_type = sell_type;
	}

	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}

	public void setSku_title(String sku_title) {
		this.sku_title = sku_title;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSuper_number(String super_number) {
		this.super_number = super_number;
	}

	public void setSupplier_sn(String supplier_sn) {
		this.supplier_sn = supplier_sn;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setUnshow(String unshow) {
		this.unshow = unshow;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setViews(String views) {
		this.views = views;
	}

	public void setZero_time(String zero_time) {
		this.zero_time = zero_time;
	}

	/**
	 * Getters return the stored strings unchanged; a price such as "12.50" comes back as that
	 * exact text and must be parsed before any arithmetic.
	 */
	public String getAdd_time() {
		return add_time;
	}

	public String getBarCode() {
		return barCode;
	}

	public String getBrands_id() {
		return brands_id;
	}

	public String getCatas_id() {
		return catas_id;
	}

	public String getConversion() {
		return conversion;
	}

	public String getDiscount() {
		return discount;
	}

	public String getG_status() {
		return g_status;
	}

	public String getGoods_attr() {
		return goods_attr;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getInputtime() {
		return inputtime;
	}

	public String getIs_commit() {
		return is_commit;
	}

	public String getIs_promote() {
		return is_promote;
	}

	public String getIs_up() {
		return is_up;
	}

	public String getMarket_price() {
		return market_price;
	}

	public String getMb_page_id() {
		return mb_page_id;
	}

	public String getMobile_price() {
		return mobile_price;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getProduct_img() {
		return product_img;
	}

	public String getProduct_number() {
		return product_number;
	}

	public String getProduct_price() {
		return product_price;
	}

	public String getProduct_sn() {
		return product_sn;
	}

	public String getProperties_sku() {
		return properties_sku;
	}

	public String getRe_onsale_time() {
		return re_onsale_time;
	}

	public String getRec_id() {
		return rec_id;
	}

	/**
	 * salesnum is text, so sorting or comparing it as a string puts "9" after "10"; parse it first
	 * when numeric order matters.
	 */
	public String getSalesnum() {
		return salesnum;
	}

	public String getSearch_sku() {
		return search_sku;
	}

	public String getSell_type() {
		return sell_type;
	}

	public String getSeller_id() {
		return seller_id;
	}

	public String getSku_title() {
		return sku_title;
	}

	public String getSname() {
		return sname;
	}

	public String getStatus() {
		return status;
	}

	public String getSuper_number() {
		return super_number;
	}

	public String getSupplier_sn() {
		return supplier_sn;
	}

	public String getThumb() {
		return thumb;
	}

	public String getUnshow() {
		return unshow;
	}

	public String getUser_id() {
		return user_id;
	}

	/**
	 * views has the same text ordering as salesnum, and an empty or null value must be handled
	 * before parsing it as a number.
	 */
	public String getViews() {
		return views;
	}

	public String getZero_time() {
		return zero_time;
	}

}
