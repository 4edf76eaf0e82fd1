/*
 * Plain data holders that fastjson fills from a JSON response. FlagShipDetailData is the root and
 * carries the int isguanzhu, one PageinfoBean and two product lists, new_goods and
 * recommend_goods. PageinfoBean nests two image-description objects, and each RecommendGoodsBean
 * may carry PromoterBean entries. No method does more than write or read its own field, so every
 * value is kept exactly as the JSON supplied it. Prices and ids stay Strings that callers must
 * parse, and missing keys leave objects and lists null and ints 0. Binding relies on setter and
 * field names matching the JSON keys, apart from the two keys remapped with JSONField.
 */
package com.telveno.android.data.commodity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class FlagShipDetailData {

	/**
	 * Stays 0 when the response has no isguanzhu key, so a 0 here cannot be told apart from an
	 * absent value.
	 */
	private int isguanzhu;

	private PageinfoBean pageinfo;

	/**
	 * new_goods and recommend_goods use different element types, because NewGoodsBean lacks
	 * page_id, id and both promotion fields, so code that shows both lists cannot treat their
	 * items as one type. The list is null when the key is missing and empty when the JSON array is
	 * empty, so callers must check for both before iterating.
	 */
	private List<NewGoodsBean> new_goods;

	private List<RecommendGoodsBean> recommend_goods;

	/**
	 * fastjson fills the fields through these public setters and matches each key to the setter
	 * name, so setNew_goods binds new_goods; renaming a setter stops that key from being filled.
	 */
	public void setIsguanzhu(int isguanzhu) {
		this.isguanzhu = isguanzhu;
	}

	public void setPageinfo(PageinfoBean pageinfo) {
		this.pageinfo = pageinfo;
	}

	public void setNew_goods(List<NewGoodsBean> new_goods) {
		this.new_goods = new_goods;
	}

	public void setRecommend_goods(List<RecommendGoodsBean> recommend_goods) {
		this.recommend_goods = recommend_goods;
	}

	/**
	 * The getters hand back the stored references themselves, so a caller that edits a returned
	 * list changes the list this object holds.
	 */
	public int getIsguanzhu() {
		return isguanzhu;
	}

	public PageinfoBean getPageinfo() {
		return pageinfo;
	}

	public List<NewGoodsBean> getNew_goods() {
		return new_goods;
	}

	public List<RecommendGoodsBean> getRecommend_goods() {
		return recommend_goods;
	}

	/**
	 * Every scalar here is a String, including values that look numeric or flag-like such as
	 * is_enabled, g_status and up_time, so a check must compare text or parse it first. An absent
	 * key leaves null, so call equals on a constant rather than on the value.
	 */
	public static class PageinfoBean {
		private String template_id;
		private String pid;
		private String porder;
		private String detail;
		private String g_status;
		private String seller_id;
		private String is_enabled;
		private String mul_store;
		private String fletter;
		private String up_time;
		private String title;
		private String page_type;
		private String brand_id;
		private String template_type;
		private String page_logo;
		private String img_url;
		private String cactivity;
		private String share_title;
		private String share_content;

		/**
		 * img_desc and m_img_desc are separate types with different key sets: ImgDescBean has
		 * position_1 to position_3, and MImgDescBean has mposition1 to mposition4 plus video_url
		 * and activity_url. Either one can be null without the other.
		 */
		private ImgDescBean img_desc;

		private MImgDescBean m_img_desc;

		public String getShare_title() {
			return share_title;
		}

		public void setShare_title(String share_title) {
			this.share_title = share_title;
		}

		public String getShare_content() {
			return share_content;
		}

		public void setShare_content(String share_content) {
			this.share_content = share_content;
		}

		public void setTemplate_id(String template_id) {
			this.template_id = template_id;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}

		public void setPorder(String porder) {
			this.porder = porder;
		}

		public void setDetail(String detail) {
			this.detail = detail;
		}

		public void setG_status(String g_status) {
			this.g_status = g_status;
		}

		public void setSeller_id(String seller_id) {
			this.seller_id = seller_id;
		}

		public void setIs_enabled(String is_enabled) {
			this.is_enabled = is_enabled;
		}

		public void setMul_store(String mul_store) {
			this.mul_store = mul_store;
		}

		public void setFletter(String fletter) {
			this.fletter = fletter;
		}

		public void setUp_time(String up_time) {
			this.up_time = up_time;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setPage_type(String page_type) {
			this.page_type = page_type;
		}

		public void setBrand_id(String brand_id) {
			this.brand_id = brand_id;
		}

		public void setTemplate_type(String template_type) {
			this.template_type = template_type;
		}

		public void setPage_logo(String page_logo) {
			this.page_logo = page_logo;
		}

		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}

		public void setCactivity(String cactivity) {
			this.cactivity = cactivity;
		}

		public void setImg_desc(ImgDescBean img_desc) {
			this.img_desc = img_desc;
		}

		public void setM_img_desc(MImgDescBean m_img_desc) {
			this.m_img_desc = m_img_desc;
		}

		public String getTemplate_id() {
			return template_id;
		}

		public String getPid() {
			return pid;
		}

		public String getPorder() {
			return porder;
		}

		public String getDetail() {
			return detail;
		}

		public String getG_status() {
			return g_status;
		}

		public String getSeller_id() {
			return seller_id;
		}

		public String getIs_enabled() {
			return is_enabled;
		}

		public String getMul_store() {
			return mul_store;
		}

		public String getFletter() {
			return fletter;
		}

		public String getUp_time() {
			return up_time;
		}

		public String getTitle() {
			return title;
		}

		public String getPage_type() {
			return page_type;
		}

		public String getBrand_id() {
			return brand_id;
		}

		public String getTemplate_type() {
			return template_type;
		}

		public String getPage_logo() {
			return page_logo;
		}

		public String getImg_url() {
			return img_url;
		}

		public String getCactivity() {
			return cactivity;
		}

		public ImgDescBean getImg_desc() {
			return img_desc;
		}

		public MImgDescBean getM_img_desc() {
			return m_img_desc;
		}

		/**
		 * The three slot names put an underscore before the digit, and the JSON keys must use that
		 * same spelling, unlike the mposition keys of MImgDescBean.
		 */
		public static class ImgDescBean {
			private String position_1;
			private String position_2;
			private String position_3;

			public void setPosition_1(String position_1) {
				this.position_1 = position_1;
			}

			public void setPosition_2(String position_2) {
				this.position_2 = position_2;
			}

			public void setPosition_3(String position_3) {
				this.position_3 = position_3;
			}

			public String getPosition_1() {
				return position_1;
			}

			public String getPosition_2() {
				return position_2;
			}

			public String getPosition_3() {
				return position_3;
			}
		}

		/**
		 * Holds four position strings and two URL strings, all of which may be null; nothing here
		 * checks that the URLs are well formed.
		 */
		public static class MImgDescBean {
			private String mposition1;
			private String mposition2;
			private String mposition3;
			private String mposition4;
			private String video_url;
			private String activity_url;

			public void setMposition1(String mposition1) {
				this.mposition1 = mposition1;
			}

			public void setMposition2(String mposition2) {
				this.mposition2 = mposition2;
			}

			public void setMposition3(String mposition3) {
				this.mposition3 = mposition3;
			}

			public void setMposition4(String mposition4) {
				this.mposition4 = mposition4;
			}

			public void setVideo_url(String video_url) {
				this.video_url = video_url;
			}

			public void setActivity_url(String activity_url) {
				this.activity_url = activity_url;
			}

			public String getMposition1() {
				return mposition1;
			}

			public String getMposition2() {
				return mposition2;
			}

			public String getMposition3() {
				return mposition3;
			}

			public String getMposition4() {
				return mposition4;
			}

			public String getVideo_url() {
				return video_url;
			}

			public String getActivity_url() {
				return activity_url;
			}
		}
	}

	/**
	 * product_price and market_price are Strings, so comparing them needs parsing first, for
	 * example with new BigDecimal; a plain text compare of "9.9" and "10" puts "10" first because
	 * the character 1 sorts before 9.
	 */
	public static class NewGoodsBean {
		private String is_self_to_store_name;
		private String product_id;
		private String product_price;
		private String is_promote;
		private String thumb;
		private String product_number;
		private String market_price;
		private String brand_name;
		private String barCode;
		private String brands_id;
		private String sku_title;
		/**
		 * "super" is a Java keyword, so this annotation binds the JSON key "super" to superX. It
		 * is an int that defaults to 0 when the key is absent, while super_number next to it is a
		 * String.
		 */
		@JSONField(name = "super")
		private int superX;
		private String super_number;

		public String getIs_self_to_store_name() {
			return is_self_to_store_name;
		}

		public void setIs_self_to_store_name(String is_self_to_store_name) {
			this.is_self_to_store_name = is_self_to_store_name;
		}

		public String getProduct_number() {
			return product_number;
		}

		public void setProduct_number(String product_number) {
			this.product_number = product_number;
		}

		public void setProduct_id(String product_id) {
			this.product_id = product_id;
		}

		public void setProduct_price(String product_price) {
			this.product_price = product_price;
		}

		public void setIs_promote(String is_promote) {
			this.is_promote = is_promote;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}

		public void setMarket_price(String market_price) {
			this.market_price = market_price;
		}

		public void setBrand_name(String brand_name) {
			this.brand_name = brand_name;
		}

		public void setBarCode(String barCode) {
			this.barCode = barCode;
		}

		public void setBrands_id(String brands_id) {
			this.brands_id = brands_id;
		}

		public void setSku_title(String sku_title) {
			this.sku_title = sku_title;
		}

		public void setSuperX(int superX) {
			this.superX = superX;
		}

		public String getProduct_id() {
			return product_id;
		}

		public String getProduct_price() {
			return product_price;
		}

		public String getIs_promote() {
			return is_promote;
		}

		public String getThumb() {
			return thumb;
		}

		public String getMarket_price() {
			return market_price;
		}

		public String getBrand_name() {
			return brand_name;
		}

		public String getBarCode() {
			return barCode;
		}

		public String getBrands_id() {
			return brands_id;
		}

		public String getSku_title() {
			return sku_title;
		}

		public int getSuperX() {
			return superX;
		}

		public String getSuper_number() {
			return super_number;
		}

		public void setSuper_number(String super_number) {
			this.super_number = super_number;
		}
	}

	/**
	 * Repeats every NewGoodsBean field and adds page_id, id, promoteBean and promoterBeans. The
	 * two classes share no supertype, so a field added to one is not seen through the other.
	 */
	public static class RecommendGoodsBean {
		private String page_id;
		private String is_self_to_store_name;
		private String product_id;
		private String product_price;
		private String is_promote;
		private String thumb;
		private String product_number;
		private String market_price;
		private String brand_name;
		private String barCode;
		private String brands_id;
		private String sku_title;
		@JSONField(name = "super")
		private int superX;
		private String super_number;
		private String id;
		/**
		 * Carries no JSONField, so it binds from a key matching its setter name and is kept apart
		 * from the list under "820". The two can hold different data, and either can be null.
		 */
		private PromoterBean promoteBean;
		/**
		 * Maps the numeric JSON key "820", which cannot be a Java identifier because identifiers
		 * cannot start with a digit, onto promoterBeans. The declared type is ArrayList rather
		 * than List, so the setter and getter expose the concrete class.
		 */
		@JSONField(name = "820")
		private ArrayList<PromoterBean> promoterBeans;

		public ArrayList<PromoterBean> getPromoterBeans() {
			return promoterBeans;
		}

		public String getIs_self_to_store_name() {
			return is_self_to_store_name;
		}

		public void setIs_self_to_store_name(String is_self_to_store_name) {
			this.is_self_to_store_name = is_self_to_store_name;
		}

		public void setPromoterBeans(ArrayList<PromoterBean> promoterBeans) {
			this.promoterBeans = promoterBeans;
		}

		public void setPage_id(String page_id) {
			this.page_id = page_id;
		}

		public void setProduct_id(String product_id) {
			this.product_id = product_id;
		}

		public void setProduct_price(String product_price) {
			this.product_price = product_price;
		}

		public void setIs_promote(String is_promote) {
			this.is_promote = is_promote;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}

		public void setProduct_number(String product_number) {
			this.product_number = product_number;
		}

		public void setMarket_price(String market_price) {
			this.market_price = market_price;
		}

		public void setBrand_name(String brand_name) {
			this.brand_name = brand_name;
		}

		public void setBarCode(String barCode) {
			this.barCode = barCode;
		}

		public void setBrands_id(String brands_id) {
			this.brands_id = brands_id;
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

		public void setId(String id) {
			this.id = id;
		}

		public String getPage_id() {
			return page_id;
		}

		public String getProduct_id() {
			return product_id;
		}

		public String getProduct_price() {
			return product_price;
		}

		public String getIs_promote() {
			return is_promote;
		}

		public String getThumb() {
			return thumb;
		}

		public String getProduct_number() {
			return product_number;
		}

		public String getMarket_price() {
			return market_price;
		}

		public String getBrand_name() {
			return brand_name;
		}

		public String getBarCode() {
			return barCode;
		}

		public String getBrands_id() {
			return brands_id;
		}

		public String getSku_title() {
			return sku_title;
		}

		public int getSuperX() {
			return superX;
		}

		public String getSuper_number() {
			return super_number;
		}

		public String getId() {
			return id;
		}

		public void setPromoteBean(PromoterBean promoteBean) {
			this.promoteBean = promoteBean;
		}

		public PromoterBean getPromoteBean() {
			return promoteBean;
		}


		/**
		 * Every price, discount and rule field is a String. include_rank and include_payment are
		 * List<?>, so their elements arrive without a declared type and callers must check each
		 * element's class before casting.
		 */
		public static class PromoterBean {

			private List<?> include_rank;
			private String discount;
			private String type;
			private String promote_title;
			private String icon;
			private List<?> include_payment;
			private String name;
			private String sales_rule;
			private String promote_type_id;
			private String promote_price;
			private String presell_price;

			public void setInclude_rank(List<?> include_rank) {
				this.include_rank = include_rank;
			}

			public void setDiscount(String discount) {
				this.discount = discount;
			}

			public void setType(String type) {
				this.type = type;
			}

			public void setPromote_title(String promote_title) {
				this.promote_title = promote_title;
			}

			public void setIcon(String icon) {
				this.icon = icon;
			}

			public void setInclude_payment(List<?> include_payment) {
				this.include_payment = include_payment;
			}

			public void setName(String name) {
				this.name = name;
			}

			public void setSales_rule(String sales_rule) {
				this.sales_rule = sales_rule;
			}

			public void setPromote_type_id(String promote_type_id) {
				this.promote_type_id = promote_type_id;
			}

			public void setPromote_price(String promote_price) {
				this.promote_price = promote_price;
			}

			public void setPresell_price(String presell_price) {
				this.presell_price = presell_price;
			}

			public List<?> getInclude_rank() {
				return include_rank;
			}

			public String getDiscount() {
				return discount;
			}

			public String getType() {
				return type;
			}

			public String getPromote_title() {
				return promote_title;
			}

			public String getIcon() {
				return icon;
			}

			public List<?> getInclude_payment() {
				return include_payment;
			}

			public String getName() {
				return name;
			}

			public String getSales_rule() {
				return sales_rule;
			}

			public String getPromote_type_id() {
				return promote_type_id;
			}

			public String getPromote_price() {
				return promote_price;
			}

			public String getPresell_price() {
				return presell_price;
			}
		}
	}
}
