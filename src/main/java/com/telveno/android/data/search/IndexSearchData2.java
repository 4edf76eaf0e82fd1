/*
 * Holds one search or listing response as a plain, mutable object graph built only from fields,
 * getters and setters, with no validation, defaults or derived values. Top-level fields hold
 * echoed query parameters, display names, paging data and lists of filter, location, category,
 * product and recommendation records. Most of those records are nested classes below, and the
 * category tree nests recursively through ChildEntity. The whole graph implements Serializable so
 * it can be written out or passed as one object. Nothing here enforces a call order; any field
 * read before its setter runs is null, 0 or false.
 */
package com.telveno.android.data.search;

import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;
import com.telveno.android.data.operation.BrandDefaultListData;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping any field, here or in a serializable nested class, changes that id, and bytes
 * written by the old shape then fail to load with InvalidClassException. Field names are also part
 * of the serialized form, so renaming a field drops its value when reading older data.
 */
public class IndexSearchData2 implements Serializable{

	private String brand_name;//品牌名字

	private String is_self_to_store_name;


	private String location_name;

	private String cata_name;

	/**
	 * This flag is kept as a String, like is_cata and is_brand, so callers compare text rather
	 * than numbers. It is null until set, so compare with the literal on the left, or check for
	 * null first.
	 */
	private String is_self_to_store;
	private String location_id;
	private String attr_name;
	/**
	 * These lists and brands_info use nested types from GoodsClassifySecondLevelData and
	 * BrandDefaultListData, not the FilterEntity, LocationListEntity, BetweenEntity and
	 * ExpressInfoEntity classes declared below. The two families are unrelated types, so an object
	 * of one cannot go into a list typed for the other.
	 */
	private List<GoodsClassifySecondLevelData.FilterBean> filter;
	private List<GoodsClassifySecondLevelData.LocationListBean> location_list;
	private BrandDefaultListData.BrandsInfoBean brands_info;
	private List<GoodsClassifySecondLevelData.AllCateBean> all_cate;
	private List<GoodsClassifySecondLevelData.BetweenBean> between;
	private List<GoodsClassifySecondLevelData.ExpressInfoBean> express_info;

	/**
	 * Every field from here to query_time is a String, even where it carries a number such as
	 * price, cid, brand_id or count. Numeric use needs parsing, and Integer.parseInt or
	 * Double.parseDouble throws NumberFormatException on null, empty or non-numeric text.
	 */
	private String rtype;
	private String is_cata;
	private String is_brand;
	private String location;
	private String price;
	private String sort_name;
	private String cid;
	private String sort;
	private String order;
	private String brand_id;
	private String attr;
	/**
	 * The nested objects cat_info, all, child_cate and meta are single references that stay null
	 * until their setters run. Guard for null before reading through them, for example
	 * getChild_cate().getChild_category().
	 */
	private CatInfoEntity cat_info;
	private AllEntity all;
	private String price_all;
	private ChildCateEntity child_cate;
	private MetaEntity meta;
	private String keywords;
	private String count;
	private String query_time;
	private String ajax_nextpage_url;
	/**
	 * This is a primitive int, so it reads 0 both when never set and when set to 0. Code that
	 * pages forward cannot tell "no next page given" from "page 0" by this value alone.
	 */
	private int next_page;
	private String user_id;
	/**
	 * The list fields start as null, not empty. Iterating without a null check throws
	 * NullPointerException when a response omits them.
	 */
	private List<CatNameEntity> cat_name;
	private List<GoodsListEntity> goods_list;
	private List<RecommendProductsEntity> recommend_products;

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getIs_self_to_store_name() {
		return is_self_to_store_name;
	}

	public void setIs_self_to_store_name(String is_self_to_store_name) {
		this.is_self_to_store_name = is_self_to_store_name;
	}

	public String getLocation_name() {
		return location_name;
	}

	public void setLocation_name(String location_name) {
		this.location_name = location_name;
	}

	public String getCata_name() {
		return cata_name;
	}

	public void setCata_name(String cata_name) {
		this.cata_name = cata_name;
	}

	public String getIs_self_to_store() {
		return is_self_to_store;
	}

	public void setIs_self_to_store(String is_self_to_store) {
		this.is_self_to_store = is_self_to_store;
	}

	public String getLocation_id() {
		return location_id;
	}

	public void setLocation_id(String location_id) {
		this.location_id = location_id;
	}

	public String getAttr_name() {
		return attr_name;
	}

	public void setAttr_name(String attr_name) {
		this.attr_name = attr_name;
	}

	/**
	 * Returns the stored list itself, not a copy. Adding to or removing from the result changes
	 * this object's state and anything else holding the same list.
	 */
	public List<GoodsClassifySecondLevelData.FilterBean> getFilter() {
		return filter;
	}

	/**
	 * Stores the caller's reference as is. Later changes the caller makes to that list show
	 * through getFilter, and passing null clears the field.
	 */
	public void setFilter(List<GoodsClassifySecondLevelData.FilterBean> filter) {
		this.filter = filter;
	}

	public List<GoodsClassifySecondLevelData.LocationListBean> getLocation_list() {
		return location_list;
	}

	public void setLocation_list(List<GoodsClassifySecondLevelData.LocationListBean> location_list) {
		this.location_list = location_list;
	}

	public BrandDefaultListData.BrandsInfoBean getBrands_info() {
		return brands_info;
	}

	public void setBrands_info(BrandDefaultListData.BrandsInfoBean brands_info) {
		this.brands_info = brands_info;
	}

	public List<GoodsClassifySecondLevelData.AllCateBean> getAll_cate() {
		return all_cate;
	}

	public void setAll_cate(List<GoodsClassifySecondLevelData.AllCateBean> all_cate) {
		this.all_cate = all_cate;
	}

	public List<GoodsClassifySecondLevelData.BetweenBean> getBetween() {
		return between;
	}

	public void setBetween(List<GoodsClassifySecondLevelData.BetweenBean> between) {
		this.between = between;
	}

	public List<GoodsClassifySecondLevelData.ExpressInfoBean> getExpress_info() {
		return express_info;
	}

	public void setExpress_info(List<GoodsClassifySecondLevelData.ExpressInfoBean> express_info) {
		this.express_info = express_info;
	}

	/**
	 * From here the setters and getters come in two separate runs instead of pairs. They do not
	 * depend on each other, so the order of calls between them has no effect.
	 */
	public void setRtype(String rtype) {
		this.rtype = rtype;
	}

	public void setIs_cata(String is_cata) {
		this.is_cata = is_cata;
	}

	public void setIs_brand(String is_brand) {
		this.is_brand = is_brand;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setSort_name(String sort_name) {
		this.sort_name = sort_name;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public void setAttr(String attr) {
		this.attr = attr;
	}

	public void setCat_info(CatInfoEntity cat_info) {
		this.cat_info = cat_info;
	}

	public void setAll(AllEntity all) {
		this.all = all;
	}

	public void setPrice_all(String price_all) {
		this.price_all = price_all;
	}

	public void setChild_cate(ChildCateEntity child_cate) {
		this.child_cate = child_cate;
	}

	public void setMeta(MetaEntity meta) {
		this.meta = meta;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setQuery_time(String query_time) {
		this.query_time = query_time;
	}

	public void setAjax_nextpage_url(String ajax_nextpage_url) {
		this.ajax_nextpage_url = ajax_nextpage_url;
	}

	/**
	 * A plain assignment, with no range check. Negative or 0 values are stored unchanged.
	 */
	public void setNext_page(int next_page) {
		this.next_page = next_page;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setCat_name(List<CatNameEntity> cat_name) {
		this.cat_name = cat_name;
	}

	public void setGoods_list(List<GoodsListEntity> goods_list) {
		this.goods_list = goods_list;
	}

	public String getRtype() {
		return rtype;
	}

	public String getIs_cata() {
		return is_cata;
	}

	public String getIs_brand() {
		return is_brand;
	}

	public String getLocation() {
		return location;
	}

	public String getPrice() {
		return price;
	}

	public String getSort_name() {
		return sort_name;
	}

	public String getCid() {
		return cid;
	}

	public String getSort() {
		return sort;
	}

	public String getOrder() {
		return order;
	}

	public String getBrand_id() {
		return brand_id;
	}

	public String getAttr() {
		return attr;
	}

	public CatInfoEntity getCat_info() {
		return cat_info;
	}

	public AllEntity getAll() {
		return all;
	}

	public String getPrice_all() {
		return price_all;
	}


	public ChildCateEntity getChild_cate() {
		return child_cate;
	}

	public MetaEntity getMeta() {
		return meta;
	}

	public String getKeywords() {
		return keywords;
	}

	public String getCount() {
		return count;
	}

	public String getQuery_time() {
		return query_time;
	}

	public String getAjax_nextpage_url() {
		return ajax_nextpage_url;
	}

	/**
	 * Returns the default 0 on an object whose setter was never called, as traced from the int
	 * field: new IndexSearchData2().getNext_page() == 0.
	 */
	public int getNext_page() {
		return next_page;
	}

	public String getUser_id() {
		return user_id;
	}

	public List<CatNameEntity> getCat_name() {
		return cat_name;
	}

	public List<GoodsListEntity> getGoods_list() {
		return goods_list;
	}

	/**
	 * Every field here is a String, including id and pid. ChildCategoryEntity and ChildEntity
	 * store id and pid as int, so copying a category between these shapes needs Integer.parseInt
	 * one way and String.valueOf the other.
	 */
	public static class CatInfoEntity implements Serializable{

		private String cat_thumb;
		private String allparentid;
		private String id;
		private String cata_name_en;
		private String allchildid;
		private String pid;
		private String parent_cata_id;
		private String is_leaf;
		private String name;
		private String filter_attr;
		private String hot_tags;
		private String sort;

		public void setCat_thumb(String cat_thumb) {
			this.cat_thumb = cat_thumb;
		}

		public void setAllparentid(String allparentid) {
			this.allparentid = allparentid;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setCata_name_en(String cata_name_en) {
			this.cata_name_en = cata_name_en;
		}

		public void setAllchildid(String allchildid) {
			this.allchildid = allchildid;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}

		public void setParent_cata_id(String parent_cata_id) {
			this.parent_cata_id = parent_cata_id;
		}

		public void setIs_leaf(String is_leaf) {
			this.is_leaf = is_leaf;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setFilter_attr(String filter_attr) {
			this.filter_attr = filter_attr;
		}

		public void setHot_tags(String hot_tags) {
			this.hot_tags = hot_tags;
		}

		public void setSort(String sort) {
			this.sort = sort;
		}

		public String getCat_thumb() {
			return cat_thumb;
		}

		public String getAllparentid() {
			return allparentid;
		}

		public String getId() {
			return id;
		}

		public String getCata_name_en() {
			return cata_name_en;
		}

		public String getAllchildid() {
			return allchildid;
		}

		public String getPid() {
			return pid;
		}

		public String getParent_cata_id() {
			return parent_cata_id;
		}

		public String getIs_leaf() {
			return is_leaf;
		}

		public String getName() {
			return name;
		}

		public String getFilter_attr() {
			return filter_attr;
		}

		public String getHot_tags() {
			return hot_tags;
		}

		public String getSort() {
			return sort;
		}
	}

	/**
	 * Wraps a single String; getUrl returns null until setUrl is called.
	 */
	public static class AllEntity implements Serializable{

		private String url;

		public void setUrl(String url) {
			this.url = url;
		}

		public String getUrl() {
			return url;
		}
	}

	/**
	 * Pairs an int level, 0 when unset, with exactly one ChildCategoryEntity. That entity is the
	 * root of the child-category tree below.
	 */
	public static class ChildCateEntity implements Serializable{

		private int level;
		private ChildCategoryEntity child_category;

		public void setLevel(int level) {
			this.level = level;
		}

		public void setChild_category(ChildCategoryEntity child_category) {
			this.child_category = child_category;
		}

		public int getLevel() {
			return level;
		}

		public ChildCategoryEntity getChild_category() {
			return child_category;
		}

		/**
		 * Root node of the category tree. Its child list holds ChildEntity nodes, and those nodes
		 * recurse into further ChildEntity lists.
		 */
		public static class ChildCategoryEntity implements Serializable{

			private String cat_thumb;
			private String allparentid;
			private int id;
			private String cata_name_en;
			private String allchildid;
			private int pid;
			private String parent_cata_id;
			private String is_leaf;
			private String name;
			private String filter_attr;
			private String hot_tags;
			private String sort;
			/**
			 * This is null when unset, not an empty list, so tree walks must treat null and empty
			 * the same way to stop at leaves.
			 */
			private List<ChildEntity> child;

			public void setCat_thumb(String cat_thumb) {
				this.cat_thumb = cat_thumb;
			}

			public void setAllparentid(String allparentid) {
				this.allparentid = allparentid;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setCata_name_en(String cata_name_en) {
				this.cata_name_en = cata_name_en;
			}

			public void setAllchildid(String allchildid) {
				this.allchildid = allchildid;
			}

			public void setPid(int pid) {
				this.pid = pid;
			}

			public void setParent_cata_id(String parent_cata_id) {
				this.parent_cata_id = parent_cata_id;
			}

			public void setIs_leaf(String is_leaf) {
				this.is_leaf = is_leaf;
			}

			public void setName(String name) {
				this.name = name;
			}

			public void setFilter_attr(String filter_attr) {
				this.filter_attr = filter_attr;
			}

			public void setHot_tags(String hot_tags) {
				this.hot_tags = hot_tags;
			}

			public void setSort(String sort) {
				this.sort = sort;
			}

			public void setChild(List<ChildEntity> child) {
				this.child = child;
			}

			public String getCat_thumb() {
				return cat_thumb;
			}

			public String getAllparentid() {
				return allparentid;
			}

			public int getId() {
				return id;
			}

			public String getCata_name_en() {
				return cata_name_en;
			}

			public String getAllchildid() {
				return allchildid;
			}

			public int getPid() {
				return pid;
			}

			public String getParent_cata_id() {
				return parent_cata_id;
			}

			public String getIs_leaf() {
				return is_leaf;
			}

			public String getName() {
				return name;
			}

			public String getFilter_attr() {
				return filter_attr;
			}

			public String getHot_tags() {
				return hot_tags;
			}

			public String getSort() {
				return sort;
			}

			public List<ChildEntity> getChild() {
				return child;
			}

			/**
			 * Self-referencing node: child holds more ChildEntity objects, so the tree has no
			 * fixed depth. Depth-first recursion over it uses one stack frame per level, and Java
			 * serialization of the graph also recurses per level. A very deep tree can therefore
			 * throw StackOverflowError in either case.
			 */
			public static class ChildEntity implements Serializable{

				private String cat_thumb;
				private String allparentid;
				private int id;
				private String cata_name_en;
				private String allchildid;
				private int pid;
				private String parent_cata_id;
				private String is_leaf;
				private String name;
				private String filter_attr;
				private String hot_tags;
				private String sort;
				/**
				 * Primitive int that reads 0 when unset. Nothing here computes it from the child
				 * list, so it need not match the actual depth or count of the subtree.
				 */
				private int level_total;
				/**
				 * Recursive link. A node's child list may contain the same ChildEntity instance
				 * twice, since nothing prevents it. Java serialization restores shared references
				 * as shared, but a hand-written walk would visit that node twice.
				 */
				private List<ChildEntity> child;

				public void setCat_thumb(String cat_thumb) {
					this.cat_thumb = cat_thumb;
				}

				public void setAllparentid(String allparentid) {
					this.allparentid = allparentid;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setCata_name_en(String cata_name_en) {
					this.cata_name_en = cata_name_en;
				}

				public void setAllchildid(String allchildid) {
					this.allchildid = allchildid;
				}

				public void setPid(int pid) {
					this.pid = pid;
				}

				public void setParent_cata_id(String parent_cata_id) {
					this.parent_cata_id = parent_cata_id;
				}

				public void setIs_leaf(String is_leaf) {
					this.is_leaf = is_leaf;
				}

				public void setName(String name) {
					this.name = name;
				}

				public void setFilter_attr(String filter_attr) {
					this.filter_attr = filter_attr;
				}

				public void setHot_tags(String hot_tags) {
					this.hot_tags = hot_tags;
				}

				public void setSort(String sort) {
					this.sort = sort;
				}

				public void setLevel_total(int level_total) {
					this.level_total = level_total;
				}

				public void setChild(List<ChildEntity> child) {
					this.child = child;
				}

				public String getCat_thumb() {
					return cat_thumb;
				}

				public String getAllparentid() {
					return allparentid;
				}

				public int getId() {
					return id;
				}

				public String getCata_name_en() {
					return cata_name_en;
				}

				public String getAllchildid() {
					return allchildid;
				}

				public int getPid() {
					return pid;
				}

				public String getParent_cata_id() {
					return parent_cata_id;
				}

				public String getIs_leaf() {
					return is_leaf;
				}

				public String getName() {
					return name;
				}

				public String getFilter_attr() {
					return filter_attr;
				}

				public String getHot_tags() {
					return hot_tags;
				}

				public String getSort() {
					return sort;
				}

				public int getLevel_total() {
					return level_total;
				}

				public List<ChildEntity> getChild() {
					return child;
				}
			}
		}
	}

	/**
	 * Holds two Strings, both null until set. Its keywords is separate from the outer keywords
	 * field; setting one does not touch the other.
	 */
	public static class MetaEntity implements Serializable{

		private String title;
		private String keywords;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setKeywords(String keywords) {
			this.keywords = keywords;
		}

		public String getTitle() {
			return title;
		}

		public String getKeywords() {
			return keywords;
		}
	}

	/**
	 * Here cat_id is an int, so 0 stands for unset, while the category ids in CatInfoEntity are
	 * Strings.
	 */
	public static class CatNameEntity implements Serializable{

		private int cat_id;
		private String name;

		public void setCat_id(int cat_id) {
			this.cat_id = cat_id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getCat_id() {
			return cat_id;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * One product row. All price, count and id fields are Strings that need parsing before
	 * arithmetic. For example, "12.50" minus "10.00" needs Double.parseDouble or BigDecimal, and
	 * BigDecimal keeps exact cents.
	 */
	public static class GoodsListEntity implements Serializable{

		private String product_id;
		private String good_id;
		private String sku_title;
		private String market_price;
		private String product_price;
		private String product_number;
		private String super_number;
		private String status;
		private String salesnum;
		private String is_promote;
		private String product_img;
		private String brands_id;
		private String brand_name;
		private String views;
		private String discount;
		private String mobile_price;
		private String mb_page_id;
		private String good_name;
		/**
		 * This is the only flag in this class stored as int; the String flags nearby, such as
		 * is_promote and status, need text comparison instead. It defaults to 0 when unset.
		 */
		private int is_super;
		private String is_self_to_store_name;

		public String getIs_self_to_store_name() {
			return is_self_to_store_name;
		}

		public void setIs_self_to_store_name(String is_self_to_store_name) {
			this.is_self_to_store_name = is_self_to_store_name;
		}

		public void setProduct_id(String product_id) {
			this.product_id = product_id;
		}

		public void setGood_id(String good_id) {
			this.good_id = good_id;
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

		public void setProduct_number(String product_number) {
			this.product_number = product_number;
		}

		public void setSuper_number(String super_number) {
			this.super_number = super_number;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setSalesnum(String salesnum) {
			this.salesnum = salesnum;
		}

		public void setIs_promote(String is_promote) {
			this.is_promote = is_promote;
		}

		public void setProduct_img(String product_img) {
			this.product_img = product_img;
		}

		public void setBrands_id(String brands_id) {
			this.brands_id = brands_id;
		}

		public void setBrand_name(String brand_name) {
			this.brand_name = brand_name;
		}

		public void setViews(String views) {
			this.views = views;
		}

		public void setDiscount(String discount) {
			this.discount = discount;
		}

		public void setMobile_price(String mobile_price) {
			this.mobile_price = mobile_price;
		}

		public void setMb_page_id(String mb_page_id) {
			this.mb_page_id = mb_page_id;
		}

		public void setGood_name(String good_name) {
			this.good_name = good_name;
		}

		public void setIs_super(int is_super) {
			this.is_super = is_super;
		}

		public String getProduct_id() {
			return product_id;
		}

		public String getGood_id() {
			return good_id;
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

		public String getProduct_number() {
			return product_number;
		}

		public String getSuper_number() {
			return super_number;
		}

		public String getStatus() {
			return status;
		}

		public String getSalesnum() {
			return salesnum;
		}

		public String getIs_promote() {
			return is_promote;
		}

		public String getProduct_img() {
			return product_img;
		}

		public String getBrands_id() {
			return brands_id;
		}

		public String getBrand_name() {
			return brand_name;
		}

		public String getViews() {
			return views;
		}

		public String getDiscount() {
			return discount;
		}

		public String getMobile_price() {
			return mobile_price;
		}

		public String getMb_page_id() {
			return mb_page_id;
		}

		public String getGood_name() {
			return good_name;
		}

		public int getIs_super() {
			return is_super;
		}
	}

	/**
	 * A non-static inner class, so each All_brand must be created through an enclosing instance,
	 * as in outer.new All_brand(). It holds a hidden reference to that IndexSearchData2.
	 * Serializing an All_brand therefore serializes the whole enclosing object too.
	 */
	public class All_brand implements Serializable{
		private String first_name;
		private List<Child> child;

		public void setFirst_name(String first_name) {
			this.first_name = first_name;
		}

		public String getFirst_name() {
			return first_name;
		}

		public void setChild(List<Child> child) {
			this.child = child;
		}

		public List<Child> getChild() {
			return child;
		}
		/**
		 * Also non-static, so creating one needs an All_brand instance, as in brand.new Child().
		 * Each Child carries hidden references up through All_brand to the outer IndexSearchData2.
		 */
		public class Child implements Serializable{
			private String brand_id;
			private String brand_name;
			private String brand_first_name;
			private String brand_name_en;
			private String brand_name_cn;
			private String url;
			private String total;
			/**
			 * This selected is a String, while AttrListEntity.selected is an int. Code that checks
			 * selection state must handle each type separately.
			 */
			private String selected;

			public void setSelected(String selected) {
				this.selected = selected;
			}

			public String getSelected() {
				return selected;
			}

			public void setBrand_id(String brand_id) {
				this.brand_id = brand_id;
			}

			public String getBrand_id() {
				return brand_id;
			}

			public void setBrand_name(String brand_name) {
				this.brand_name = brand_name;
			}

			public String getBrand_name() {
				return brand_name;
			}

			public void setBrand_first_name(String brand_first_name) {
				this.brand_first_name = brand_first_name;
			}

			public String getBrand_first_name() {
				return brand_first_name;
			}

			public void setBrand_name_en(String brand_name_en) {
				this.brand_name_en = brand_name_en;
			}

			public String getBrand_name_en() {
				return brand_name_en;
			}

			public void setBrand_name_cn(String brand_name_cn) {
				this.brand_name_cn = brand_name_cn;
			}

			public String getBrand_name_cn() {
				return brand_name_cn;
			}

			public void setUrl(String url) {
				this.url = url;
			}

			public String getUrl() {
				return url;
			}

			public void setTotal(String total) {
				this.total = total;
			}

			public String getTotal() {
				return total;
			}
		}
	}

	/**
	 * A String url and a String value, both null until set, with no parsing or pairing rules
	 * between them.
	 */
	public static class BetweenEntity implements Serializable{

		private String url;
		private String value;

		public void setUrl(String url) {
			this.url = url;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public String getUrl() {
			return url;
		}

		public String getValue() {
			return value;
		}
	}
	
	/**
	 * All three fields are Strings, including id, unlike LocationListEntity whose id is an int.
	 */
	public static class ExpressInfoEntity implements Serializable{

		private String id;
		private String name;
		private String url;

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getUrl() {
			return url;
		}
	}

	/**
	 * Groups one attribute's id and name with its list of selectable values. attr_list is null
	 * until set, so guard it before iterating.
	 */
	public static class FilterEntity implements Serializable{

		private String attr_id;
		private String attr_name;
		private List<AttrListEntity> attr_list;

		public void setAttr_id(String attr_id) {
			this.attr_id = attr_id;
		}

		public void setAttr_name(String attr_name) {
			this.attr_name = attr_name;
		}

		public void setAttr_list(List<AttrListEntity> attr_list) {
			this.attr_list = attr_list;
		}

		public String getAttr_id() {
			return attr_id;
		}

		public String getAttr_name() {
			return attr_name;
		}

		public List<AttrListEntity> getAttr_list() {
			return attr_list;
		}

		/**
		 * One selectable value. selected and attr_value_id are primitive ints, so an unset value
		 * reads 0 and cannot be told apart from an explicit 0.
		 */
		public static class AttrListEntity implements Serializable{

			private String attr_value;
			private String url;
			private int selected;
			/**
			 * This is null unless set, so reading getCheck_result_num().getPrice() needs a null
			 * check first.
			 */
			private CheckResultNumEntity check_result_num;
			private int i;
			private int attr_value_id;

			public void setAttr_value(String attr_value) {
				this.attr_value = attr_value;
			}

			public void setUrl(String url) {
				this.url = url;
			}

			public void setSelected(int selected) {
				this.selected = selected;
			}

			public void setCheck_result_num(CheckResultNumEntity check_result_num) {
				this.check_result_num = check_result_num;
			}

			public void setI(int i) {
				this.i = i;
			}

			public void setAttr_value_id(int attr_value_id) {
				this.attr_value_id = attr_value_id;
			}

			public String getAttr_value() {
				return attr_value;
			}

			public String getUrl() {
				return url;
			}

			public int getSelected() {
				return selected;
			}

			public CheckResultNumEntity getCheck_result_num() {
				return check_result_num;
			}

			public int getI() {
				return i;
			}

			public int getAttr_value_id() {
				return attr_value_id;
			}

			/**
			 * Holds a brand id, a price and two lists. filter_attr uses boxed Integer, so its
			 * elements can be null. Unboxing a null element, as in int v =
			 * getFilter_attr().get(0), throws NullPointerException.
			 */
			public static class CheckResultNumEntity implements Serializable{

				private String brand_id;
				private String price;
				/**
				 * A List<String> held by reference; callers share the same list object the setter
				 * received.
				 */
				private List<String> children;
				private List<Integer> filter_attr;

				public void setBrand_id(String brand_id) {
					this.brand_id = brand_id;
				}

				public void setPrice(String price) {
					this.price = price;
				}

				public void setChildren(List<String> children) {
					this.children = children;
				}

				public void setFilter_attr(List<Integer> filter_attr) {
					this.filter_attr = filter_attr;
				}

				public String getBrand_id() {
					return brand_id;
				}

				public String getPrice() {
					return price;
				}

				public List<String> getChildren() {
					return children;
				}

				public List<Integer> getFilter_attr() {
					return filter_attr;
				}
			}
		}
	}

	/**
	 * Here id is an int that defaults to 0, while url and address are Strings that default to
	 * null.
	 */
	public static class LocationListEntity implements Serializable{

		private int id;
		private String url;
		private String address;

		public void setId(int id) {
			this.id = id;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public int getId() {
			return id;
		}

		public String getUrl() {
			return url;
		}

		public String getAddress() {
			return address;
		}
	}
	
	/**
	 * One recommended product, with all four fields as Strings. It is the only class here that
	 * overrides toString.
	 */
	public static class RecommendProductsEntity implements Serializable{
		private String product_id;
		private String product_thumb;
		private String product_name;
		private String product_price;
		
		/**
		 * Builds the text by plain concatenation, so null fields print as "null". For product_id
		 * "7", thumb "a.png", name "Tea" and price "9.90" it returns "product_id = 7,
		 * product_thumb = a.png,,product_name=Tea,product_price=9.90". The spaces around "=" in
		 * the first two pairs and the double comma are literal. Anything that parses this string
		 * must match that exact layout.
		 */
		@Override
		public String toString(){
			return "product_id = " + product_id + ", product_thumb = " + product_thumb + ",," +
					"product_name="+product_name+",product_price="+product_price;
		}

		public String getProduct_id() {
			return product_id;
		}

		public void setProduct_id(String product_id) {
			this.product_id = product_id;
		}

		public String getProduct_thumb() {
			return product_thumb;
		}

		public void setProduct_thumb(String product_thumb) {
			this.product_thumb = product_thumb;
		}

		public String getProduct_name() {
			return product_name;
		}

		public void setProduct_name(String product_name) {
			this.product_name = product_name;
		}

		public String getProduct_price() {
			return product_price;
		}

		public void setProduct_price(String product_price) {
			this.product_price = product_price;
		}

	}

	/**
	 * Returns the stored list reference, or null if setRecommend_products was never called. It
	 * sits after the nested classes but works like the other top-level getters.
	 */
	public List<RecommendProductsEntity> getRecommend_products() {
		return recommend_products;
	}

	/**
	 * Stores the caller's list without copying it, so later edits to that list show up through
	 * getRecommend_products.
	 */
	public void setRecommend_products(List<RecommendProductsEntity> recommend_products) {
		this.recommend_products = recommend_products;
	}
}
