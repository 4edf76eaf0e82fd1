/*
 * Holds one page of a goods listing together with order totals, shipping details and price ranges,
 * as plain mutable state with no logic of its own. Each setter stores its argument unchanged and
 * each getter returns it. As a result, lists are shared by reference, fields never set stay null
 * (or 0 for ship_free), and numeric-looking values such as total and order_amount remain strings
 * that callers must parse. Items in goods_list and price_between are instances of the inner
 * classes below, and each Goods_list may point to a Rank whose three levels each carry one
 * rank_price. Nothing here checks fields against each other.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no serialVersionUID declared, so Java derives each class's version from its
 * members; adding, removing or retyping a field here or in a nested class changes that version,
 * and instances serialized earlier can no longer be read back.
 */
public class JoinSingleData implements Serializable{
	/**
	 * Kept by reference: later changes to the caller's list show through getGoods_list. A list
	 * never set stays null, so callers need a null check before iterating.
	 */
	private List<Goods_list>goods_list;
	/**
	 * next_page is held as a string; nothing here turns it into a number or checks it against
	 * total or the size of goods_list.
	 */
	private String next_page;
	private String total;
	private String order_amount;
	/**
	 * ship_free is the only primitive at this level, so an object that never had setShip_free
	 * called reports 0 rather than null, and callers cannot tell an unset value from an explicit
	 * 0.
	 */
	private int ship_free;
	private String select_price;
	private String ship_fee_info;
	/**
	 * Shared by reference in the same way as goods_list; each Price_between pairs an id with a
	 * name, both strings.
	 */
	private List<Price_between>price_between;
	
	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}
	public String getOrder_amount() {
		return order_amount;
	}
	public void setShip_free(int ship_free) {
		this.ship_free = ship_free;
	}
	public int getShip_free() {
		return ship_free;
	}
	public void setSelect_price(String select_price) {
		this.select_price = select_price;
	}
	public String getSelect_price() {
		return select_price;
	}
	public void setShip_fee_info(String ship_fee_info) {
		this.ship_fee_info = ship_fee_info;
	}
	public String getShip_fee_info() {
		return ship_fee_info;
	}
	public void setPrice_between(List<Price_between> price_between) {
		this.price_between = price_between;
	}
	public List<Price_between> getPrice_between() {
		return price_between;
	}
	/**
	 * Replaces the whole list at once; there is no method here to add or remove single items.
	 */
	public void setGoods_list(List<Goods_list> goods_list) {
		this.goods_list = goods_list;
	}
	public List<Goods_list> getGoods_list() {
		return goods_list;
	}
	public void setNext_page(String next_page) {
		this.next_page = next_page;
	}
	public String getNext_page() {
		return next_page;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getTotal() {
		return total;
	}
	
	/**
	 * Non-static inner class: instances are created through an existing JoinSingleData (data.new
	 * Price_between()) and keep a hidden reference to it. Java serialization writes that enclosing
	 * object out along with the item.
	 */
	public class Price_between implements Serializable{
		private String id;
		private String name;
		public void setId(String id) {
			this.id = id;
		}
		public String getId() {
			return id;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getName() {
			return name;
		}
	}
	
	/**
	 * The same inner-class rule applies here: serializing one goods item also writes out the
	 * JoinSingleData that created it, including whatever lists that object holds at the time.
	 */
	public class Goods_list implements Serializable{
		/**
		 * All fields except rank and cata_string are strings stored exactly as set. Prices such as
		 * promote_price, product_price, market_price and mobile_price are not parsed or compared
		 * here, so choosing which one to show is left to the caller.
		 */
		private String seller_id;
		private String discount;
		private String catas_id;
		/**
		 * goods_id and good_id, like brands_id and brand_id or name and good_name, are separate
		 * fields with separate accessors. Setting one leaves the other untouched, so callers must
		 * read the one they filled.
		 */
		private String goods_id;
		private String cata_id;
		private String brands_id;
		private String status;
		/**
		 * rank is the one nested object reference in an item. It stays null unless setRank is
		 * called, so getRank().getLevel_1() needs a null check first.
		 */
		private Rank rank;
		private String thumb;
		private String product_number;
		private String title;
		private String style_id;
		/**
		 * The accessors for cata_string are named setString and getString rather than after the
		 * field. Bean-style tools that match by accessor name therefore see a property called
		 * "string", not "cata_string".
		 */
		private List<String>cata_string;
		private String send_time;
		private String name;
		private String brand_en_name;
		private String promote_price;
		private String brand_name;
		private String product_price;
		private String goods_number;
		private String address;
		private String goods_type;
		private String product_img;
		private String search_sku;
		private String market_price;
		private String mobile_price;
		/**
		 * salesnum, goods_number and super_number are counts kept as strings; parsing is up to the
		 * caller, and null or non-numeric text passes through unchanged.
		 */
		private String salesnum;
		private String description;
		private String supplier_sn;
		private String brand_id;
		private String sku_title;
		private String product_id;
		private String barCode;
		private String sell_type;
		private String is_gift;
		private String super_number;
		private String good_name;
		private String goods_attr;
		private String good_id;
		private String can_facepay;
		private String mb_page_id;
		private String properties_sku;
		private String product_sn;
		private String properties_good;
		private String location;
		private String sname;
		/**
		 * is_promote, is_gift, can_facepay and is_no_reason_return are flag-like values kept as
		 * strings. No method here converts them to booleans, so a caller testing them must match
		 * the exact text that was set.
		 */
		private String is_promote;
		private String is_no_reason_return;
		private String suppliers_id;
		
		public void setLocation(String location) {
			this.location = location;
		}
		public String getLocation() {
			return location;
		}
		public void setProduct_sn(String product_sn) {
			this.product_sn = product_sn;
		}
		public String getProduct_sn() {
			return product_sn;
		}
		public void setProduct_id(String product_id) {
			this.product_id = product_id;
		}
		public String getProduct_id() {
			return product_id;
		}
		public void setSname(String sname) {
			this.sname = sname;
		}
		public String getSname() {
			return sname;
		}
		public void setDiscount(String discount) {
			this.discount = discount;
		}
		public String getDiscount() {
			return discount;
		}
		public void setPromote_price(String promote_price) {
			this.promote_price = promote_price;
		}
		public String getPromote_price() {
			return promote_price;
		}
		
		public void setSell_type(String sell_type) {
			this.sell_type = sell_type;
		}
		public String getSell_type() {
			return sell_type;
		}
		public void setCan_facepay(String can_facepay) {
			this.can_facepay = can_facepay;
		}
		public String getCan_facepay() {
			return can_facepay;
		}
		public void setSalesnum(String salesnum) {
			this.salesnum = salesnum;
		}
		public String getSalesnum() {
			return salesnum;
		}
		public void setIs_promote(String is_promote) {
			this.is_promote = is_promote;
		}
		public String getIs_promote() {
			return is_promote;
		}
		
		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}
		public String getGoods_id() {
			return goods_id;
		}
		
		public void setSeller_id(String seller_id) {
			this.seller_id = seller_id;
		}
		public String getSeller_id() {
			return seller_id;
		}
		public void setProperties_good(String properties_good) {
			this.properties_good = properties_good;
		}
		public String getProperties_good() {
			return properties_good;
		}
		
		public void setBrands_id(String brands_id) {
			this.brands_id = brands_id;
		}
		public String getBrands_id() {
			return brands_id;
		}
		public void setBarCode(String barCode) {
			this.barCode = barCode;
		}
		public String getBarCode() {
			return barCode;
		}
		public void setProduct_price(String product_price) {
			this.product_price = product_price;
		}
		public String getProduct_price() {
			return product_price;
		}
		public void setProduct_number(String product_number) {
			this.product_number = product_number;
		}
		public String getProduct_number() {
			return product_number;
		}
		public void setAddress(String address) {
			this.address = address;
		}
		public String getAddress() {
			return address;
		}
		public void setBrand_name(String brand_name) {
			this.brand_name = brand_name;
		}
		public String getBrand_name() {
			return brand_name;
		}
		
		public void setMobile_price(String mobile_price) {
			this.mobile_price = mobile_price;
		}
		public String getMobile_price() {
			return mobile_price;
		}
		public void setMb_page_id(String mb_page_id) {
			this.mb_page_id = mb_page_id;
		}
		public String getMb_page_id() {
			return mb_page_id;
		}
		public void setCatas_id(String catas_id) {
			this.catas_id = catas_id;
		}
		public String getCatas_id() {
			return catas_id;
		}
		public void setGood_name(String good_name) {
			this.good_name = good_name;
		}
		public String getGood_name() {
			return good_name;
		}
		public void setCata_id(String cata_id) {
			this.cata_id = cata_id;
		}
		public String getCata_id() {
			return cata_id;
		}
		public void setBrand_en_name(String brand_en_name) {
			this.brand_en_name = brand_en_name;
		}
		public String getBrand_en_name() {
			return brand_en_name;
		}
		public void setGoods_number(String goods_number) {
			this.goods_number = goods_number;
		}
		public String getGoods_number() {
			return goods_number;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getTitle() {
			return title;
		}
		/**
		 * Rank is an inner class of Goods_list, so the Rank passed in must have been created
		 * through some Goods_list instance (item.new Rank()), not necessarily this one.
		 */
		public void setRank(Rank rank) {
			this.rank = rank;
		}
		public Rank getRank() {
			return rank;
		}
		public void setStyle_id(String style_id) {
			this.style_id = style_id;
		}
		public String getStyle_id() {
			return style_id;
		}
		public void setProduct_img(String product_img) {
			this.product_img = product_img;
		}
		public String getProduct_img() {
			return product_img;
		}
		public void setIs_gift(String is_gift) {
			this.is_gift = is_gift;
		}
		public String getIs_gift() {
			return is_gift;
		}
		public void setGoods_attr(String goods_attr) {
			this.goods_attr = goods_attr;
		}
		public String getGoods_attr() {
			return goods_attr;
		}
		public void setProperties_sku(String properties_sku) {
			this.properties_sku = properties_sku;
		}
		public String getProperties_sku() {
			return properties_sku;
		}
		public void setSearch_sku(String search_sku) {
			this.search_sku = search_sku;
		}
		public String getSearch_sku() {
			return search_sku;
		}
		public void setDescription(String description) {
			this.description = description;
		}
		public String getDescription() {
			return description;
		}
		public void setSupplier_sn(String supplier_sn) {
			this.supplier_sn = supplier_sn;
		}
		public String getSupplier_sn() {
			return supplier_sn;
		}
		public void setGoods_type(String goods_type) {
			this.goods_type = goods_type;
		}
		public String getGoods_type() {
			return goods_type;
		}
		
		public void setSku_title(String sku_title) {
			this.sku_title = sku_title;
		}
		public String getSku_title() {
			return sku_title;
		}
		public void setSuppliers_id(String suppliers_id) {
			this.suppliers_id = suppliers_id;
		}
		public String getSuppliers_id() {
			return suppliers_id;
		}
		
		public void setThumb(String thumb) {
			this.thumb = thumb;
		}
		public String getThumb() {
			return thumb;
		}
		public void setString(List<String> cata_string) {
			this.cata_string = cata_string;
		}
		/**
		 * Returns the same list instance that was passed to setString, or null if none was.
		 */
		public List<String> getString() {
			return cata_string;
		}
		public void setGood_id(String good_id) {
			this.good_id = good_id;
		}
		public String getGood_id() {
			return good_id;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public String getStatus() {
			return status;
		}
		public void setBrand_id(String brand_id) {
			this.brand_id = brand_id;
		}
		public String getBrand_id() {
			return brand_id;
		}
		public void setIs_no_reason_return(String is_no_reason_return) {
			this.is_no_reason_return = is_no_reason_return;
		}
		public String getIs_no_reason_return() {
			return is_no_reason_return;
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
		public void setSend_time(String send_time) {
			this.send_time = send_time;
		}
		public String getSend_time() {
			return send_time;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getName() {
			return name;
		}
		
		/**
		 * Holds three price tiers as separate fields rather than an array. Each level is its own
		 * inner class of Rank, so a level is created through a Rank (rank.new Level_1()).
		 * Serializing a level also serializes that Rank, its Goods_list and the JoinSingleData
		 * above it.
		 */
		public class Rank implements Serializable{
			private Level_1 level_1;
			private Level_2 level_2;
			private Level_3 level_3;
			public void setLevel_3(Level_3 level_3) {
				this.level_3 = level_3;
			}
			public Level_3 getLevel_3() {
				return level_3;
			}
			public void setLevel_2(Level_2 level_2) {
				this.level_2 = level_2;
			}
			public Level_2 getLevel_2() {
				return level_2;
			}
			public void setLevel_1(Level_1 level_1) {
				this.level_1 = level_1;
			}
			public Level_1 getLevel_1() {
				return level_1;
			}
			
			/**
			 * Level_3 and Level_2 hold rank_price as a double, so an unset value reads 0.0 and a
			 * value such as 12.5 keeps its fraction.
			 */
			public class Level_3 implements Serializable{
				private double rank_price;

				public void setRank_price(double rank_price) {
					this.rank_price = rank_price;
				}

				public double getRank_price() {
					return rank_price;
				}
				
			}
			
			public class Level_2 implements Serializable{
				private double rank_price;

				public void setRank_price(double rank_price) {
					this.rank_price = rank_price;
				}

				public double getRank_price() {
					return rank_price;
				}
				
			}
			
			/**
			 * Level_1's rank_price is an int, unlike the other two levels, so it holds whole
			 * numbers only and reports 0 when unset. Code reading all three levels alike must
			 * handle an int for level 1 and a double for levels 2 and 3.
			 */
			public class Level_1 implements Serializable{
				private int rank_price;

				public void setRank_price(int rank_price) {
					this.rank_price = rank_price;
				}

				public int getRank_price() {
					return rank_price;
				}
				
			}
		}
	}

}
