/*
 * Holds a search result as a tree of plain mutable objects: an outer record of text settings and
 * counters, plus nested static classes for categories, filters, brands, goods, locations, ranges
 * and the other lists. Every class only stores and returns values through matching setter and
 * getter pairs, with no validation, defaults or derived fields, so later reads see exactly what a
 * caller set. Every class implements Serializable, so serializing the outer object writes the
 * whole graph with it, down to the recursive category children. None overrides equals or hashCode,
 * so instances compare by identity and a HashSet keeps two instances with identical fields as
 * separate entries.
 */
package com.telveno.android.data.search;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so Java derives each one from the
 * class structure. Adding, removing or retyping a field changes that value, and bytes written
 * before the change then fail to deserialize with InvalidClassException.
 */
public class IndexSearchData implements Serializable{

		/**
		 * Most scalar values are kept as String, including ones that look numeric such as count or
		 * price, and they start as null. A caller that needs a number must parse the text itself,
		 * and Integer.parseInt throws NumberFormatException for "" or for a null argument.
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
		 * cat_info, all, child_cate and meta each hold a single nested object and are null until
		 * set, so a chained read such as getMeta().getTitle() needs a null check on the outer
		 * step.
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
		 * Unlike the text fields, next_page is a primitive int, so an object whose next_page was
		 * never set reads back 0 rather than null, and that 0 looks the same as an explicit zero.
		 */
		private int next_page;
		private String user_id;
		/**
		 * Every list field starts null, not empty, until its setter runs. Each must hold a
		 * Serializable list implementation such as ArrayList, or serializing the outer object
		 * throws NotSerializableException.
		 */
		private List<FilterEntity> filter;
		private List<LocationListEntity> location_list;
		private List<BrandEntity> brand;
		private List<BetweenEntity> between;
		private List<CatNameEntity> cat_name;
		private List<GoodsListEntity> goods_list;
		private List<ExpressInfoEntity> express_info;
		/**
		 * Setters assign the argument directly and accept null and any string content without
		 * checks. They can be called in any order or repeatedly, and the last call wins.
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
		 * Any int is accepted here, including negative values, and nothing links this value to
		 * ajax_nextpage_url, which has its own setter.
		 */
		public void setNext_page(int next_page) {
			this.next_page = next_page;
		}
		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}
		/**
		 * The list is stored by reference, not copied, so later changes the caller makes to that
		 * list show through getFilter, and changes made through getFilter show in the caller's
		 * list.
		 */
		public void setFilter(List<FilterEntity> filter) {
			this.filter = filter;
		}
		public void setLocation_list(List<LocationListEntity> location_list) {
			this.location_list = location_list;
		}
		public void setBrand(List<BrandEntity> brand) {
			this.brand = brand;
		}
		public void setBetween(List<BetweenEntity> between) {
			this.between = between;
		}
		public void setCat_name(List<CatNameEntity> cat_name) {
			this.cat_name = cat_name;
		}
		public void setGoods_list(List<GoodsListEntity> goods_list) {
			this.goods_list = goods_list;
		}
		/**
		 * Getters return the stored field as is, so text, object and list fields that were never
		 * set come back as null.
		 */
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
		public int getNext_page() {
			return next_page;
		}
		public String getUser_id() {
			return user_id;
		}
		/**
		 * Returns the same list instance that was set, so a caller that adds or removes entries
		 * changes this object's state. Check it for null before iterating, because it stays null
		 * until setFilter runs.
		 */
		public List<FilterEntity> getFilter() {
			return filter;
		}
		public List<LocationListEntity> getLocation_list() {
			return location_list;
		}
		public List<BrandEntity> getBrand() {
			return brand;
		}
		public List<BetweenEntity> getBetween() {
			return between;
		}
		public List<CatNameEntity> getCat_name() {
			return cat_name;
		}
		public List<GoodsListEntity> getGoods_list() {
			return goods_list;
		}
		/**
		 * express_info has its setter and getter placed after the others, but it behaves like
		 * every other list field: it is stored by reference and stays null until set.
		 */
		public void setExpress_info(List<ExpressInfoEntity> express_info) {
			this.express_info = express_info;
		}
		public List<ExpressInfoEntity> getExpress_info() {
			return express_info;
		}
	
	/**
	 * CatInfoEntity keeps every value as String, including id and pid, while ChildCategoryEntity
	 * and ChildEntity hold id and pid as int. Comparing a category here with one in the child tree
	 * needs a conversion, for example Integer.parseInt("12") == 12, and non-numeric text fails at
	 * that step.
	 */
	public static class CatInfoEntity implements Serializable {
			private String id;
			private String name;
			private String pid;
			private String allchildid;
			private String allparentid;
			private String filter_attr;
			private String cata_name_en;
			private String cat_thumb;
			private String hot_tags;
			private String is_leaf;
			private String sort;
			private String parent_cata_id;
			public void setId(String id) {
				this.id = id;
			}
			public void setName(String name) {
				this.name = name;
			}
			public void setPid(String pid) {
				this.pid = pid;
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
			public void setCata_name_en(String cata_name_en) {
				this.cata_name_en = cata_name_en;
			}
			public void setCat_thumb(String cat_thumb) {
				this.cat_thumb = cat_thumb;
			}
			public void setHot_tags(String hot_tags) {
				this.hot_tags = hot_tags;
			}
			public void setIs_leaf(String is_leaf) {
				this.is_leaf = is_leaf;
			}
			public void setSort(String sort) {
				this.sort = sort;
			}
			public void setParent_cata_id(String parent_cata_id) {
				this.parent_cata_id = parent_cata_id;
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
			public String getAllchildid() {
				return allchildid;
			}
			public String getAllparentid() {
				return allparentid;
			}
			public String getFilter_attr() {
				return filter_attr;
			}
			public String getCata_name_en() {
				return cata_name_en;
			}
			public String getCat_thumb() {
				return cat_thumb;
			}
			public String getHot_tags() {
				return hot_tags;
			}
			public String getIs_leaf() {
				return is_leaf;
			}
			public String getSort() {
				return sort;
			}
			public String getParent_cata_id() {
				return parent_cata_id;
			}
			

	}
	/**
	 * AllEntity wraps a single url string. The outer getAll returns null when all was never set,
	 * so calling getAll().getUrl() without a check throws NullPointerException.
	 */
	public static class AllEntity implements Serializable {
		private String url;
		public void setUrl(String url) {
			this.url = url;
		}
		public String getUrl() {
			return url;
		}

	}
	/**
	 * ChildCateEntity pairs a primitive level, which reads 0 until set, with one
	 * ChildCategoryEntity that is the root of a nested child tree.
	 */
	public static class ChildCateEntity implements Serializable {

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
		 * ChildCategoryEntity is the root node of that tree, and its id and pid are int. The
		 * descendants under child are ChildEntity objects with the same fields plus level_total.
		 */
		public static class ChildCategoryEntity implements Serializable {
			private int id;
			private String name;
			private int pid;
			private String allchildid;
			private String allparentid;
			private String filter_attr;
			private String cata_name_en;
			private String cat_thumb;
			private String hot_tags;
			private String is_leaf;
			private String sort;
			private String parent_cata_id;
			/**
			 * child is null until set, and it can also be set to an empty list, so traversal code
			 * has to handle both cases before iterating.
			 */
			private List<ChildEntity> child;
			public void setId(int id) {
				this.id = id;
			}
			public void setName(String name) {
				this.name = name;
			}
			public void setPid(int pid) {
				this.pid = pid;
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
			public void setCata_name_en(String cata_name_en) {
				this.cata_name_en = cata_name_en;
			}
			public void setCat_thumb(String cat_thumb) {
				this.cat_thumb = cat_thumb;
			}
			public void setHot_tags(String hot_tags) {
				this.hot_tags = hot_tags;
			}
			public void setIs_leaf(String is_leaf) {
				this.is_leaf = is_leaf;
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
			public int getId() {
				return id;
			}
			public String getName() {
				return name;
			}
			public int getPid() {
				return pid;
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
			public String getCata_name_en() {
				return cata_name_en;
			}
			public String getCat_thumb() {
				return cat_thumb;
			}
			public String getHot_tags() {
				return hot_tags;
			}
			public String getIs_leaf() {
				return is_leaf;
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
			 * ChildEntity refers to its own type through child, so a tree of any depth can be
			 * built. A walk over it recurses on getChild and stops where that returns null or an
			 * empty list. For example, if the root's child list holds two entries and each of
			 * those holds one leaf, a full walk visits five nodes.
			 */
			public static class ChildEntity implements Serializable {
				private int id;
				private String name;
				private int pid;
				private String allchildid;
				private String allparentid;
				private String filter_attr;
				private String cata_name_en;
				private String cat_thumb;
				private String hot_tags;
				private String is_leaf;
				private String sort;
				private String parent_cata_id;
				/**
				 * level_total exists only on ChildEntity, not on the root node, and reads 0 until
				 * set.
				 */
				private int level_total;
				/**
				 * Nothing prevents an entry from being added to its own descendants. Java
				 * serialization writes each object once and back-references any repeat, so a cycle
				 * does not loop there, but a recursive walk over getChild would never end.
				 * Serialization also recurses once per nesting level, so stack use grows with the
				 * depth of the tree.
				 */
				private List<ChildEntity> child;
				public void setId(int id) {
					this.id = id;
				}
				public void setName(String name) {
					this.name = name;
				}
				public void setPid(int pid) {
					this.pid = pid;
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
				public void setCata_name_en(String cata_name_en) {
					this.cata_name_en = cata_name_en;
				}
				public void setCat_thumb(String cat_thumb) {
					this.cat_thumb = cat_thumb;
				}
				public void setHot_tags(String hot_tags) {
					this.hot_tags = hot_tags;
				}
				public void setIs_leaf(String is_leaf) {
					this.is_leaf = is_leaf;
				}
				public void setSort(String sort) {
					this.sort = sort;
				}
				public void setParent_cata_id(String parent_cata_id) {
					this.parent_cata_id = parent_cata_id;
				}
				public void setLevel_total(int level_total) {
					this.level_total = level_total;
				}
				public void setChild(List<ChildEntity> child) {
					this.child = child;
				}
				public int getId() {
					return id;
				}
				public String getName() {
					return name;
				}
				public int getPid() {
					return pid;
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
				public String getCata_name_en() {
					return cata_name_en;
				}
				public String getCat_thumb() {
					return cat_thumb;
				}
				public String getHot_tags() {
					return hot_tags;
				}
				public String getIs_leaf() {
					return is_leaf;
				}
				public String getSort() {
					return sort;
				}
				public String getParent_cata_id() {
					return parent_cata_id;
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
	 * MetaEntity has its own keywords field, separate from the outer keywords. Setting one never
	 * updates the other, so the two values can differ.
	 */
	public static class MetaEntity implements Serializable {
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
	 * FilterEntity groups one attr_id and attr_name with the list of values under them in
	 * attr_list, which is null until set.
	 */
	public static class FilterEntity implements Serializable {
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
	
		public static class AttrListEntity implements Serializable {
			private String attr_value;
			private String url;
			/**
			 * selected is a primitive int that reads 0 until set. Any int is accepted, and nothing
			 * in this class interprets the value.
			 */
			private int selected;
			/**
			 * check_result_num holds a nested object that starts null, so check it before reading
			 * its fields.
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
			 * CheckResultNumEntity combines two single text fields with two lists. Here
			 * filter_attr is a List of Integer, unlike the String filter_attr on the category
			 * classes.
			 */
			public static class CheckResultNumEntity implements Serializable {
				private String brand_id;
				private String price;
				private List<String> children;
				/**
				 * The elements are boxed Integer values and can be null. Unboxing a null element
				 * into an int, as in int v = getFilter_attr().get(0), throws NullPointerException.
				 */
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
	 * GoodsListEntity holds one product row, and every price, count and id in it is text except
	 * is_super. Sorting by price therefore compares strings unless the values are parsed first: as
	 * text, "9.00" sorts after "10.00" because '9' comes after '1'.
	 */
	public static class GoodsListEntity implements Serializable {
		private String product_id;
		private String good_id;
		private String sku_title;
		/**
		 * Price fields are text. new BigDecimal("12.50") converts one without binary rounding
		 * error, but an empty string throws NumberFormatException and a null argument throws
		 * NullPointerException.
		 */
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
		 * is_super is a primitive int that reads 0 when unset, while is_promote is a nullable
		 * String, so code that checks the two has to treat them differently.
		 */
		private int is_super;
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
	 * BrandEntity groups brand entries under a first_name value, and nothing checks that each
	 * entry's brand_first_name matches it.
	 */
	public static class BrandEntity implements Serializable {
		private String first_name;
		private List<ListEntity> list;
		public void setFirst_name(String first_name) {
			this.first_name = first_name;
		}
		public void setList(List<ListEntity> list) {
			this.list = list;
		}
		public String getFirst_name() {
			return first_name;
		}
		public List<ListEntity> getList() {
			return list;
		}
		/**
		 * ListEntity holds one brand with its names and a url. Its brand_id is text, like the
		 * outer brand_id and the brands_id in GoodsListEntity, so these values compare with
		 * String.equals without conversion once null is ruled out.
		 */
		public static class ListEntity implements Serializable {
			private String brand_id;
			private String brand_name;
			private String brand_first_name;
			private String brand_name_en;
			private String brand_name_cn;
			private String sort;
			private String url;
			public void setBrand_id(String brand_id) {
				this.brand_id = brand_id;
			}
			public void setBrand_name(String brand_name) {
				this.brand_name = brand_name;
			}
			public void setBrand_first_name(String brand_first_name) {
				this.brand_first_name = brand_first_name;
			}
			public void setBrand_name_en(String brand_name_en) {
				this.brand_name_en = brand_name_en;
			}
			public void setBrand_name_cn(String brand_name_cn) {
				this.brand_name_cn = brand_name_cn;
			}
			public void setSort(String sort) {
				this.sort = sort;
			}
			public void setUrl(String url) {
				this.url = url;
			}
			public String getBrand_id() {
				return brand_id;
			}
			public String getBrand_name() {
				return brand_name;
			}
			public String getBrand_first_name() {
				return brand_first_name;
			}
			public String getBrand_name_en() {
				return brand_name_en;
			}
			public String getBrand_name_cn() {
				return brand_name_cn;
			}
			public String getSort() {
				return sort;
			}
			public String getUrl() {
				return url;
			}
			
		}
	}

	/**
	 * CatNameEntity stores cat_id as an int that reads 0 until set, next to a text name.
	 */
	public static class CatNameEntity implements Serializable {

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
	 * ExpressInfoEntity keeps id, name and url all as text, and each is null until its setter
	 * runs.
	 */
	public static class ExpressInfoEntity implements Serializable {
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
	 * LocationListEntity holds an int id, which reads 0 before setId is called, together with a
	 * url string and an address string.
	 */
	public static class LocationListEntity implements Serializable {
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
	 * BetweenEntity pairs a text value with a url and stores both exactly as given, with no
	 * parsing or range check.
	 */
	public static class BetweenEntity implements Serializable {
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
}
