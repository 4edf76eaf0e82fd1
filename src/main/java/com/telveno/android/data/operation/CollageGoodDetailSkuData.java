/*
 * Holds a group-buy product's SKU view: an SKU bean from GoodsDetailSkuData, a list of strings in
 * cata_thumb_new, a Good_info summary and a product_number count. Each getter returns the stored
 * value as is, and each setter replaces it without checks. A nested Sku type is declared
 * alongside, with inner classes All, Attr_val and Current that describe attributes and their
 * values. Good_info and the Sku family are non-static inner classes, so each needs an enclosing
 * instance to be created.
 */
package com.telveno.android.data.operation;

import com.telveno.android.data.commodity.GoodsDetailSkuData;

import java.io.Serializable;
import java.util.List;

public class CollageGoodDetailSkuData implements Serializable {

	/**
	 * Typed as GoodsDetailSkuData.SkuBean from the commodity package, so its shape follows that
	 * class rather than the nested Sku declared below. Changing the nested Sku does not affect
	 * this field.
	 */
	private GoodsDetailSkuData.SkuBean sku;
	private List<String> cata_thumb_new;
	private Good_info good_info;
	/**
	 * This product_number is separate from the product_number in each Attr_val. Nothing sums or
	 * copies one into the other.
	 */
	private int product_number;

	public GoodsDetailSkuData.SkuBean getSku() {
		return sku;
	}

	public void setSku(GoodsDetailSkuData.SkuBean sku) {
		this.sku = sku;
	}

	public List<String> getCata_thumb_new() {
		return cata_thumb_new;
	}
	public void setCata_thumb_new(List<String> cata_thumb_new) {
		this.cata_thumb_new = cata_thumb_new;
	}

	public void setGood_info(Good_info good_info) {
		this.good_info = good_info;
	}
	public Good_info getGood_info() {
		return good_info;
	}

	public void setProduct_number(int product_number) {
		this.product_number = product_number;
	}
	public int getProduct_number() {
		return product_number;
	}

	/**
	 * A Good_info can only be created through an enclosing CollageGoodDetailSkuData instance.
	 */
	public class Good_info implements Serializable{

		private String product_name;
		private String thumb;
		/**
		 * fightgroups_price is an int stored as given, with no unit or scale applied here.
		 */
		private int fightgroups_price;
		private int status;

		public void setProduct_name(String product_name) {
				this.product_name = product_name;
			}
			public String getProduct_name() {
				return product_name;
			}

			public void setThumb(String thumb) {
				this.thumb = thumb;
			}
			public String getThumb() {
				return thumb;
			}

			public void setFightgroups_price(int fightgroups_price) {
				this.fightgroups_price = fightgroups_price;
			}
			public int getFightgroups_price() {
				return fightgroups_price;
			}

			public void setStatus(int status) {
				this.status = status;
			}
			public int getStatus() {
				return status;
			}
	}

	/**
	 * Each Sku holds two lists. current pairs an attribute name with a single String value, while
	 * all pairs each name with a list of Attr_val entries.
	 */
	public class Sku implements Serializable{
		private List<Current> current;
		private List<All> all;


		/**
		 * Nested two levels deep: building an All needs a Sku instance, and an Attr_val inside it
		 * needs an All.
		 */
		public class All implements Serializable{

				private String attr_name;
				private List<Attr_val> attr_val;

				public void setAttr_name(String attr_name) {
					this.attr_name = attr_name;
				}
				public String getAttr_name() {
					return attr_name;
				}

				public void setAttr_val(List<Attr_val> attr_val) {
					this.attr_val = attr_val;
				}
				public List<Attr_val> getAttr_val() {
					return attr_val;
				}

				public class Attr_val implements Serializable{

					private String attr_value;
					private String diy_name;
					private int product_number;
					private String sku_img;
					/**
					 * attr_value_id is an int kept next to the String attr_value. Nothing here
					 * checks that the two agree.
					 */
					private int attr_value_id;
					/**
					 * The field named is holds any int, with no range check, and its getter and
					 * setter follow the same pattern as the other fields.
					 */
					private int is;

					public void setIs(int is) {
						this.is = is;
					}
					public int getIs() {
						return is;
					}

					public void setAttr_value_id(int attr_value_id) {
						this.attr_value_id = attr_value_id;
					}

					public int getAttr_value_id() {
						return attr_value_id;
					}

					public void setAttr_value(String attr_value) {
						this.attr_value = attr_value;
					}
					public String getAttr_value() {
						return attr_value;
					}

					public void setSku_img(String sku_img) {
						this.sku_img = sku_img;
					}
					public String getSku_img() {
						return sku_img;
					}

					public void setDiy_name(String diy_name) {
						this.diy_name = diy_name;
					}
					public String getDiy_name() {
						return diy_name;
					}

					public void setProduct_number(int product_number) {
						this.product_number = product_number;
					}
					public int getProduct_number() {
						return product_number;
					}
				}
		}

		public class Current implements Serializable{

			private String attr_name;
			private String attr_val;

			public void setAttr_name(String attr_name) {
				this.attr_name = attr_name;
			}
			public String getAttr_name() {
				return attr_name;
			}

			public void setAttr_val(String attr_val) {
				this.attr_val = attr_val;
			}
			public String getAttr_val() {
				return attr_val;
			}

		}

		public void setCurrent(List<Current> current) {
			this.current = current;
		}
		public List<Current> getCurrent() {
			return current;
		}

		public void setAll(List<All> all) {
			this.all = all;
		}
		public List<All> getAll() {
			return all;
		}
	}
}
