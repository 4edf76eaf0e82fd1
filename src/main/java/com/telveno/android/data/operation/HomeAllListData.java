/*
 * Models one home-page payload as seven sections: lists of flash sales, articles, current topics,
 * buy-list ads, VIP member ads and new-register ads, plus a single Five_example object. Every
 * section type is a non-static inner class, and Article_list and Five_example nest further inner
 * classes, so a nested Product_info can only be created through its chain of enclosing instances.
 * Serializing any nested object also writes each enclosing object. The class only stores and
 * returns what its setters receive; nothing here validates, orders or links the sections. Several
 * shapes recur as separate types: four sections share the same six ad fields, and Product_info is
 * declared twice with matching fields.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 获取相关内容数据
 */
public class HomeAllListData implements Serializable{
	/**
	 * Every section is null until its setter runs, and the getters return the stored list or
	 * object itself rather than a copy, so edits made by a caller show up here.
	 */
	private List<Flash_sales> flash_sales;
	private List<Article_list> article_list;
	private List<Current_topic> current_topic;
	private List<Buy_list> buy_list;
	/**
	 * The only section held as one object instead of a list, so code that loops over the sections
	 * must handle it apart from the others.
	 */
	private Five_example five_example;
	private List<Vip_member> vip_member;
	private List<New_register> new_register;
	public void setNew_register(List<New_register> new_register) {
		this.new_register = new_register;
	}
	public List<New_register> getNew_register() {
		return new_register;
	}
	public void setVip_member(List<Vip_member> vip_member) {
		this.vip_member = vip_member;
	}
	public List<Vip_member> getVip_member() {
		return vip_member;
	}
	public void setFive_example(Five_example five_example) {
		this.five_example = five_example;
	}
	public Five_example getFive_example() {
		return five_example;
	}
	public void setBuy_list(List<Buy_list> buy_list) {
		this.buy_list = buy_list;
	}
	public List<Buy_list> getBuy_list() {
		return buy_list;
	}
	public void setCurrent_topic(List<Current_topic> current_topic) {
		this.current_topic = current_topic;
	}
	public List<Current_topic> getCurrent_topic() {
		return current_topic;
	}
	public void setArticle_list(List<Article_list> article_list) {
		this.article_list = article_list;
	}
	public List<Article_list> getArticle_list() {
		return article_list;
	}
	public void setFlash_sales(List<Flash_sales> flash_sales) {
		this.flash_sales = flash_sales;
	}
	public List<Flash_sales> getFlash_sales() {
		return flash_sales;
	}
	
	//最新资讯的数据
	public class Article_list implements Serializable{
		/**
		 * Each article entry wraps exactly one Ads_info, and its products hang off that Ads_info
		 * rather than off Article_list; reaching them takes getAds_info().getProduct_info(), and
		 * either step can return null.
		 */
		private Ads_info ads_info;

		public void setAds_info(Ads_info ads_info) {
			this.ads_info = ads_info;
		}

		public Ads_info getAds_info() {
			return ads_info;
		}
		
		/**
		 * Differs from Five_example.Ads_info only by its product_info list; the two are unrelated
		 * types with the same six ad fields, so one cannot stand in for the other.
		 */
		public class Ads_info implements Serializable {
			private String ad_name;
			private String ad_title;
			private String ad_subtitle;
			private String ad_link;
			private String ad_code;
			/**
			 * sort_order is a String: ordering ads by it with compareTo puts "10" before "9", so
			 * convert it to a number first where order matters.
			 */
			private String sort_order;
			/**
			 * Null until set; the getter hands back this same list.
			 */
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
			 * Three levels deep, a Product_info holds a hidden reference to its Ads_info, which
			 * holds one to its Article_list, which holds one to the HomeAllListData; Java
			 * serialization writes that whole chain whenever one of them is written.
			 */
			public class Product_info implements Serializable {
				private String id;
				private String area_id;
				private String product_id;
				private String ad_title;
				private String ad_subtitle;
				/**
				 * Named order_sort here but sort_order in the ad classes, so code reading both
				 * must use the right getter for each.
				 */
				private String order_sort;
				private String sku_title;
				private String brand_name;
				private String product_thumb;
				/**
				 * The price is an int that reads 0 when never set, so an item priced at zero and a
				 * missing price cannot be told apart here.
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
				public void setProduct_price(int product_price) {
					this.product_price = product_price;
				}
				public int getProduct_price() {
					return product_price;
				}
			}
		}
		
	}
	
	
	
	//时尚热点的内容
	public class Current_topic implements Serializable{
		/**
		 * Current_topic, Buy_list, Vip_member and New_register each hold these same six String
		 * fields under separate types, so a helper written for one cannot take the others without
		 * a shared supertype or field-by-field copying.
		 */
		private String ad_name;
		private String ad_title;
		private String ad_subtitle;
		private String ad_link;
		private String ad_code;
		/**
		 * Text like every sort_order here; compare it numerically only after parsing.
		 */
		private String sort_order;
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
		
	}
	
	//为你甄选的内容
	public class Buy_list implements Serializable{
		/**
		 * Field-for-field duplicate of Current_topic; a change to one must be repeated in the
		 * other by hand.
		 */
		private String ad_name;
		private String ad_title;
		private String ad_subtitle;
		private String ad_link;
		private String ad_code;
		private String sort_order;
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
		
	}
	
	
	//视频模块的内容
	public class Five_example implements Serializable{
		/**
		 * Five_example keeps its ad and its products side by side instead of nesting the products
		 * in the ad as Article_list does, so here the products come straight from
		 * getProduct_info().
		 */
		private Ads_info ads_info;
		private List<Product_info> product_info;
		public void setAds_info(Ads_info ads_info) {
			this.ads_info = ads_info;
		}
		public Ads_info getAds_info() {
			return ads_info;
		}
		public void setProduct_info(List<Product_info> product_info) {
			this.product_info = product_info;
		}
		public List<Product_info> getProduct_info() {
			return product_info;
		}
		
		/**
		 * Same ten fields as the Product_info nested in Article_list.Ads_info but a separate type,
		 * built through a Five_example instance rather than an Ads_info.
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
			 * Reads 0 until set, as in the other Product_info.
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
			public void setProduct_price(int product_price) {
				this.product_price = product_price;
			}
			public int getProduct_price() {
				return product_price;
			}
		}
		
		/**
		 * Unlike the Ads_info inside Article_list, this one carries no product list, because
		 * Five_example holds the products itself.
		 */
		public class Ads_info implements Serializable {
			private String ad_name;
			private String ad_title;
			private String ad_subtitle;
			private String ad_link;
			private String ad_code;
			private String sort_order;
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
		}
	}
		
		//VIP会员的内容
		public class Vip_member implements Serializable {
			/**
			 * Despite its deeper indentation, Vip_member is declared directly in HomeAllListData,
			 * not inside Five_example, which closes just above; it is created through a
			 * HomeAllListData instance.
			 */
			private String ad_name;
			private String ad_title;
			private String ad_subtitle;
			private String ad_link;
			private String ad_code;
			private String sort_order;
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
		}
			
			//新用户注册的内容
			public class New_register implements Serializable {
				/**
				 * Likewise a direct member of HomeAllListData, not nested in Vip_member, which
				 * closes just above.
				 */
				private String ad_name;
				private String ad_title;
				private String ad_subtitle;
				private String ad_link;
				private String ad_code;
				private String sort_order;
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
			}
		
	
	
	
	
	//闪购的内容
	public class Flash_sales implements Serializable{
		/**
		 * Every field here, including the id, is a String with no parsing or validation in this
		 * class.
		 */
		private String id;
		private String sales_title;
		private String sales_desc;
		private String sales_thumb;
		private String sales_logo;
		private String target_url;
		/**
		 * discount_info is free text, not a numeric rate, so any arithmetic on it needs parsing by
		 * the caller.
		 */
		private String discount_info;
		/**
		 * Times are kept as raw text; comparing start_time with end_time as Strings orders them
		 * correctly only when both share one fixed-width format.
		 */
		private String start_time;
		private String end_time;
		private String add_time;
		private String status;
		public void setId(String id) {
			this.id = id;
		}
		public String getId() {
			return id;
		}
		public void setSales_title(String sales_title) {
			this.sales_title = sales_title;
		}
		public String getSales_title() {
			return sales_title;
		}
		public void setSales_desc(String sales_desc) {
			this.sales_desc = sales_desc;
		}
		public String getSales_desc() {
			return sales_desc;
		}
		public void setSales_thumb(String sales_thumb) {
			this.sales_thumb = sales_thumb;
		}
		public String getSales_thumb() {
			return sales_thumb;
		}
		public void setSales_logo(String sales_logo) {
			this.sales_logo = sales_logo;
		}
		public String getSales_logo() {
			return sales_logo;
		}
		public void setTarget_url(String target_url) {
			this.target_url = target_url;
		}
		public String getTarget_url() {
			return target_url;
		}
		public void setDiscount_info(String discount_info) {
			this.discount_info = discount_info;
		}
		public String getDiscount_info() {
			return discount_info;
		}
		public void setStart_time(String start_time) {
			this.start_time = start_time;
		}
		public String getStart_time() {
			return start_time;
		}
		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}
		public String getEnd_time() {
			return end_time;
		}
		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}
		public String getAdd_time() {
			return add_time;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public String getStatus() {
			return status;
		}
		
	}
}
