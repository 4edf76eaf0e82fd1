/*
 * Holds one page of a goods listing as plain mutable fields. The top level has string settings
 * such as type, category id, brand id, sort, order and filter values, plus paging and count
 * fields. It also holds a two-level category tree and a list of product rows. Each getter returns
 * exactly what the last setter stored, or null (0 for the int field) if no setter was called;
 * nothing is validated, converted or derived. All three nested types are static, so they can be
 * created without an instance of the outer class.
 */
package com.telveno.android.data.operation;

import java.util.List;

/**
 * 新品的数据类
 *
 */
public class NewGoodsesData {

	private String rtype;
	private String cid;
	private String brand_id;
	private String sort_name;
	/**
	 * Typed as Object, so this field accepts any value a caller or deserializer puts in; nothing
	 * here fixes or checks its runtime type.
	 */
	private Object cata_info;
	private String sort;
	private String order;
	private String filter_attr;
	/**
	 * next_page and count are held as text, so no numeric parsing or range check happens here; a
	 * caller that pages or counts with them must parse them itself and handle null.
	 */
	private String next_page;
	private String count;

	/**
	 * First level of the category tree. Each entry carries its own child list of ChildEntity,
	 * which is the second level.
	 */
	private List<CataListEntity> cata_list;

	private List<GoodsListEntity> goods_list;

	public void setRtype(String rtype) {
		this.rtype = rtype;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public void setSort_name(String sort_name) {
		this.sort_name = sort_name;
	}

	public void setCata_info(Object cata_info) {
		this.cata_info = cata_info;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setFilter_attr(String filter_attr) {
		this.filter_attr = filter_attr;
	}

	public void setNext_page(String next_page) {
		this.next_page = next_page;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * Stores the caller's list reference itself, so later changes the caller makes to that list
	 * show through getCata_list. Passing null leaves the field null.
	 */
	public void setCata_list(List<CataListEntity> cata_list) {
		this.cata_list = cata_list;
	}

	public void setGoods_list(List<GoodsListEntity> goods_list) {
		this.goods_list = goods_list;
	}

	public String getRtype() {
		return rtype;
	}

	public String getCid() {
		return cid;
	}

	public String getBrand_id() {
		return brand_id;
	}

	public String getSort_name() {
		return sort_name;
	}

	/**
	 * Returns Object, so a caller must check the runtime type before casting; a wrong cast fails
	 * with ClassCastException at the caller, not here.
	 */
	public Object getCata_info() {
		return cata_info;
	}

	public String getSort() {
		return sort;
	}

	public String getOrder() {
		return order;
	}

	public String getFilter_attr() {
		return filter_attr;
	}

	public String getNext_page() {
		return next_page;
	}

	public String getCount() {
		return count;
	}

	/**
	 * Returns the stored list, not a copy. Adding or removing entries through it changes this
	 * object's contents, and the result is null if the list was never set.
	 */
	public List<CataListEntity> getCata_list() {
		return cata_list;
	}

	public List<GoodsListEntity> getGoods_list() {
		return goods_list;
	}

	/**
	 * One top-level category entry. All thirteen scalar values are strings, including ones that
	 * look numeric such as total and sort, and child links to the typed second level.
	 */
	public static class CataListEntity {
		private String id;
		private String name;
		private String pid;
		private String cata_name_en;
		private String allchildid;
		private String allparentid;
		/**
		 * This is a separate field from the outer class's filter_attr; setting one never changes
		 * the other.
		 */
		private String filter_attr;
		private String article_id;
		private String is_new;
		private String cat_thumb;
		private String total;
		private String sort;
		private String parent_cata_id;
		/**
		 * Typed second level of the tree; may be null or empty when a category has no children,
		 * and no getter substitutes an empty list.
		 */
		private List<ChildEntity> child;

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}

		public void setCata_name_en(String cata_name_en) {
			this.cata_name_en = cata_name_en;
		}

		public void setAllchildid(String allchildid) {
			this.allchildid = allchildid;
		}

		public void setAllparentid(String allparentid) {
			this.allparentid = allparentid;
		}

		public void setFilter_attr(String filter_attr) {
			this.filter_attr = filter_attr;
		}

		public void setArticle_id(String article_id) {
			this.article_id = article_id;
		}

		public void setIs_new(String is_new) {
			this.is_new = is_new;
		}

		public void setCat_thumb(String cat_thumb) {
			this.cat_thumb = cat_thumb;
		}

		public void setTotal(String total) {
			this.total = total;
		}

		public void setSort(String sort) {
			this.sort = sort;
		}

		public void setParent_cata_id(String parent_cata_id) {
			this.parent_cata_id = parent_cata_id;
		}

		public void setChild(List<ChildEntity> child) {
			this.child = child;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getPid() {
			return pid;
		}

		public String getCata_name_en() {
			return cata_name_en;
		}

		public String getAllchildid() {
			return allchildid;
		}

		public String getAllparentid() {
			return allparentid;
		}

		public String getFilter_attr() {
			return filter_attr;
		}

		public String getArticle_id() {
			return article_id;
		}

		public String getIs_new() {
			return is_new;
		}

		public String getCat_thumb() {
			return cat_thumb;
		}

		public String getTotal() {
			return total;
		}

		public String getSort() {
			return sort;
		}

		public String getParent_cata_id() {
			return parent_cata_id;
		}

		public List<ChildEntity> getChild() {
			return child;
		}

		/**
		 * Repeats the same thirteen string fields as CataListEntity. Its own child list is
		 * untyped, so the tree has concrete types for only two levels.
		 */
		public static class ChildEntity {
			private String id;
			private String name;
			private String pid;
			private String cata_name_en;
			private String allchildid;
			private String allparentid;
			private String filter_attr;
			private String article_id;
			private String is_new;
			private String cat_thumb;
			private String total;
			private String sort;
			private String parent_cata_id;
			/**
			 * With List<?>, elements can be read only as Object, and nothing but null can be added
			 * through this reference. Deeper levels need a cast by the caller.
			 */
			private List<?> child;

			public void setId(String id) {
				this.id = id;
			}

			public void setName(String name) {
				this.name = name;
			}

			public void setPid(String pid) {
				this.pid = pid;
			}

			public void setCata_name_en(String cata_name_en) {
				this.cata_name_en = cata_name_en;
			}

			public void setAllchildid(String allchildid) {
				this.allchildid = allchildid;
			}

			public void setAllparentid(String allparentid) {
				this.allparentid = allparentid;
			}

			public void setFilter_attr(String filter_attr) {
				this.filter_attr = filter_attr;
			}

			public void setArticle_id(String article_id) {
				this.article_id = article_id;
			}

			public void setIs_new(String is_new) {
				this.is_new = is_new;
			}

			public void setCat_thumb(String cat_thumb) {
				this.cat_thumb = cat_thumb;
			}

			public void setTotal(String total) {
				this.total = total;
			}

			public void setSort(String sort) {
				this.sort = sort;
			}

			public void setParent_cata_id(String parent_cata_id) {
				this.parent_cata_id = parent_cata_id;
			}

			/**
			 * Accepts a list of any element type, so the compiler cannot catch a mismatched
			 * element type at this point.
			 */
			public void setChild(List<?> child) {
				this.child = child;
			}

			public String getId() {
				return id;
			}

			public String getName() {
				return name;
			}

			public String getPid() {
				return pid;
			}

			public String getCata_name_en() {
				return cata_name_en;
			}

			public String getAllchildid() {
				return allchildid;
			}

			public String getAllparentid() {
				return allparentid;
			}

			public String getFilter_attr() {
				return filter_attr;
			}

			public String getArticle_id() {
				return article_id;
			}

			public String getIs_new() {
				return is_new;
			}

			public String getCat_thumb() {
				return cat_thumb;
			}

			public String getTotal() {
				return total;
			}

			public String getSort() {
				return sort;
			}

			public String getParent_cata_id() {
				return parent_cata_id;
			}

			public List<?> getChild() {
				return child;
			}
		}
	}

	/**
	 * One product row in the listing. The prices are strings, so comparing promote_price with
	 * product_price or market_price needs parsing; as text, "9.90" sorts after "10.00".
	 */
	public static class GoodsListEntity {
		private String product_id;
		private String sku_title;
		private String product_price;
		private String market_price;
		private String status;
		private String is_promote;
		private String promote_price;
		private String super_number;
		private String product_number;
		private String brand_en_name;
		private String brand_name;
		/**
		 * The only int in this class, so it reads as 0 when never set, which cannot be told apart
		 * from an explicit 0. Unlike OverseaProductBean, no annotation renames it, so its mapped
		 * name stays is_super.
		 */
		private int is_super;
		private String product_thumb;

		/**
		 * The setters and getters are not in field order. That has no effect on behaviour; each
		 * one touches only its own field.
		 */
		public void setBrand_en_name(String brand_en_name) {
			this.brand_en_name = brand_en_name;
		}

		public void setBrand_name(String brand_name) {
			this.brand_name = brand_name;
		}

		public void setProduct_id(String product_id) {
			this.product_id = product_id;
		}

		public void setSku_title(String sku_title) {
			this.sku_title = sku_title;
		}

		public void setMarket_price(String market_price) {
			this.market_price = market_price;
		}

		public void setProduct_price(String product_price) {
			this.product_price = product_price;
		}

		public void setPromote_price(String promote_price) {
			this.promote_price = promote_price;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setSuper_number(String super_number) {
			this.super_number = super_number;
		}

		public void setProduct_thumb(String product_thumb) {
			this.product_thumb = product_thumb;
		}

		public void setIs_promote(String is_promote) {
			this.is_promote = is_promote;
		}

		public void setProduct_number(String product_number) {
			this.product_number = product_number;
		}

		public void setIs_super(int is_super) {
			this.is_super = is_super;
		}

		public String getBrand_en_name() {
			return brand_en_name;
		}

		public String getBrand_name() {
			return brand_name;
		}

		public String getProduct_id() {
			return product_id;
		}

		public String getSku_title() {
			return sku_title;
		}

		public String getMarket_price() {
			return market_price;
		}

		public String getProduct_price() {
			return product_price;
		}

		public String getPromote_price() {
			return promote_price;
		}

		public String getStatus() {
			return status;
		}

		public String getSuper_number() {
			return super_number;
		}

		public String getProduct_thumb() {
			return product_thumb;
		}

		public String getIs_promote() {
			return is_promote;
		}

		public String getProduct_number() {
			return product_number;
		}

		public int getIs_super() {
			return is_super;
		}
	}
}
