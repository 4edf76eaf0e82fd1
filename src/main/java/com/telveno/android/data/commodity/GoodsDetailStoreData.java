/*
 * Holds one JSON reply about a product and the stores that carry it, as a tree of mutable beans
 * with no logic of their own. The top object keeps a product record, an int store count and two
 * lists, one of store records and one of grouped city entries; the product record nests a
 * three-tier price table. fastjson fills the tree through the snake_case setters, except for two
 * fields whose JSON keys are renamed by @JSONField. Every setter stores its argument as given and
 * every getter hands back that same reference, so nothing here checks, copies or converts a value.
 */
package com.telveno.android.data.commodity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Root of the tree; a freshly built instance holds null for its object and list fields and 0 for
 * store_count until a parser or caller runs the setters.
 */
public class GoodsDetailStoreData {

  /**
   * Single product record; it stays null when the reply lacks it, so callers of getProduct_info()
   * need a null check before reading deeper.
   */
  private ProductInfoBean product_info;
  /**
   * Kept as its own int rather than derived from store_list, so it can differ from
   * store_list.size(); a missing key leaves it at 0, which looks the same as a real count of zero.
   */
  private int store_count;

  /**
   * Held by reference, so changes a caller makes to the list after setScreencity are seen by later
   * getScreencity calls.
   */
  private List<ScreencityBean> screencity;
  /**
   * One element per store, in the order the list was set; nothing here sorts the entries or
   * removes duplicates.
   */
  private List<StoreListBean> store_list;

  public void setProduct_info(ProductInfoBean product_info) {
    this.product_info = product_info;
  }

  public void setStore_count(int store_count) {
    this.store_count = store_count;
  }

  public void setScreencity(List<ScreencityBean> screencity) {
    this.screencity = screencity;
  }

  public void setStore_list(List<StoreListBean> store_list) {
    this.store_list = store_list;
  }

  public ProductInfoBean getProduct_info() {
    return product_info;
  }

  public int getStore_count() {
    return store_count;
  }

  public List<ScreencityBean> getScreencity() {
    return screencity;
  }

  /**
   * Returns the list set last, or null if none was set; a missing key and an empty array are told
   * apart only by null versus size 0.
   */
  public List<StoreListBean> getStore_list() {
    return store_list;
  }

  /**
   * Flat product record whose fields are mostly Strings, so prices, counts and flags arrive as
   * text and any arithmetic needs parsing by the caller; only presell and is_no_reason_return are
   * ints, and rank, cata_string, normal_values and promote are structured.
   */
  public static class ProductInfoBean {

    /**
     * Tiered price table; null when the reply has no rank object, and then none of the three
     * levels can be read.
     */
    private RankBean rank;
    /**
     * Text as received; null when absent rather than 0.
     */
    private String discount;
    private String goods_type;
    private String product_sn;
    private String seller_id;
    /**
     * market_price, product_price and mobile_price are separate Strings with no rule tying them
     * together, so a display that compares them must parse first: as text, "99.00" sorts after
     * "129.00" because '9' is greater than '1'.
     */
    private String market_price;
    private String title;
    private String product_price;
    private String goods_attr;
    private String properties_good;
    private String sname;
    private String product_number;
    private String goods_number;
    private String mobile_price;
    private String product_id;
    private String suppliers_id;
    private String good_name;
    private String status;
    private String location;
    private String can_facepay;
    private String thumb;
    /**
     * An int unlike the neighbouring text fields, so it can be compared numerically without
     * parsing; an absent key reads as 0.
     */
    private int presell;
    private String catas_id;
    private String brand_name;
    private String name;
    private String cata_id;
    private String send_time;
    private String mb_page_id;
    private String sku_title;
    private String brand_id;
    private String search_sku;
    private String barCode;
    private String address;
    private String style_id;
    private String goods_id;
    private String properties_sku;
    private String brand_en_name;
    private String supplier_sn;
    private String salesnum;
    /**
     * is_gift and is_promote are text flags while is_no_reason_return is an int, so the two kinds
     * need different tests: equals on a String here, a numeric comparison there.
     */
    private String is_gift;
    private String is_promote;
    private int is_no_reason_return;
    private String super_number;
    private String brands_id;
    private String good_id;
    private String product_img;
    private String sell_type;
    /**
     * A typed list of text, unlike normal_values and promote below whose element type is left
     * open.
     */
    private List<String> cata_string;
    /**
     * Declared as List<?>, so the compiler knows nothing about the elements; a caller must test
     * and cast each one, and can add nothing but null through this reference.
     */
    private List<?> normal_values;
    /**
     * Same open element type as normal_values; an absent key leaves it null rather than empty.
     */
    private List<?> promote;

    public void setRank(RankBean rank) {
      this.rank = rank;
    }

    public void setDiscount(String discount) {
      this.discount = discount;
    }

    public void setGoods_type(String goods_type) {
      this.goods_type = goods_type;
    }

    public void setProduct_sn(String product_sn) {
      this.product_sn = product_sn;
    }

    public void setIs_no_reason_return(int is_no_reason_return) {
      this.is_no_reason_return = is_no_reason_return;
    }

    public void setSeller_id(String seller_id) {
      this.seller_id = seller_id;
    }

    public void setMarket_price(String market_price) {
      this.market_price = market_price;
    }

    public void setIs_gift(String is_gift) {
      this.is_gift = is_gift;
    }

    public void setIs_promote(String is_promote) {
      this.is_promote = is_promote;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setProduct_price(String product_price) {
      this.product_price = product_price;
    }

    public void setGoods_attr(String goods_attr) {
      this.goods_attr = goods_attr;
    }

    public void setProperties_good(String properties_good) {
      this.properties_good = properties_good;
    }

    public void setSname(String sname) {
      this.sname = sname;
    }

    public void setProduct_number(String product_number) {
      this.product_number = product_number;
    }

    public void setGoods_number(String goods_number) {
      this.goods_number = goods_number;
    }

    public void setMobile_price(String mobile_price) {
      this.mobile_price = mobile_price;
    }

    public void setProduct_id(String product_id) {
      this.product_id = product_id;
    }

    public void setSuppliers_id(String suppliers_id) {
      this.suppliers_id = suppliers_id;
    }

    public void setGood_name(String good_name) {
      this.good_name = good_name;
    }

    public void setStatus(String status) {
      this.status = status;
    }

    public void setLocation(String location) {
      this.location = location;
    }

    public void setCan_facepay(String can_facepay) {
      this.can_facepay = can_facepay;
    }

    public void setThumb(String thumb) {
      this.thumb = thumb;
    }

    public void setPresell(int presell) {
      this.presell = presell;
    }

    public void setCatas_id(String catas_id) {
      this.catas_id = catas_id;
    }

    public void setBrand_name(String brand_name) {
      this.brand_name = brand_name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setCata_id(String cata_id) {
      this.cata_id = cata_id;
    }

    public void setSend_time(String send_time) {
      this.send_time = send_time;
    }

    public void setMb_page_id(String mb_page_id) {
      this.mb_page_id = mb_page_id;
    }

    public void setSku_title(String sku_title) {
      this.sku_title = sku_title;
    }

    public void setBrand_id(String brand_id) {
      this.brand_id = brand_id;
    }

    public void setSearch_sku(String search_sku) {
      this.search_sku = search_sku;
    }

    public void setBarCode(String barCode) {
      this.barCode = barCode;
    }

    public void setAddress(String address) {
      this.address = address;
    }

    public void setStyle_id(String style_id) {
      this.style_id = style_id;
    }

    public void setGoods_id(String goods_id) {
      this.goods_id = goods_id;
    }

    public void setProperties_sku(String properties_sku) {
      this.properties_sku = properties_sku;
    }

    public void setBrand_en_name(String brand_en_name) {
      this.brand_en_name = brand_en_name;
    }

    public void setSupplier_sn(String supplier_sn) {
      this.supplier_sn = supplier_sn;
    }

    public void setSalesnum(String salesnum) {
      this.salesnum = salesnum;
    }

    public void setSuper_number(String super_number) {
      this.super_number = super_number;
    }

    public void setBrands_id(String brands_id) {
      this.brands_id = brands_id;
    }

    public void setGood_id(String good_id) {
      this.good_id = good_id;
    }

    public void setProduct_img(String product_img) {
      this.product_img = product_img;
    }

    public void setSell_type(String sell_type) {
      this.sell_type = sell_type;
    }

    public void setCata_string(List<String> cata_string) {
      this.cata_string = cata_string;
    }

    public void setNormal_values(List<?> normal_values) {
      this.normal_values = normal_values;
    }

    public void setPromote(List<?> promote) {
      this.promote = promote;
    }

    /**
     * May return null; a chain such as getRank().getLevel_1().getRank_price() throws
     * NullPointerException if either the rank object or that level is missing.
     */
    public RankBean getRank() {
      return rank;
    }

    public String getDiscount() {
      return discount;
    }

    public String getGoods_type() {
      return goods_type;
    }

    public String getProduct_sn() {
      return product_sn;
    }

    public int getIs_no_reason_return() {
      return is_no_reason_return;
    }

    public String getSeller_id() {
      return seller_id;
    }

    public String getMarket_price() {
      return market_price;
    }

    public String getIs_gift() {
      return is_gift;
    }

    public String getIs_promote() {
      return is_promote;
    }

    public String getTitle() {
      return title;
    }

    public String getProduct_price() {
      return product_price;
    }

    public String getGoods_attr() {
      return goods_attr;
    }

    public String getProperties_good() {
      return properties_good;
    }

    public String getSname() {
      return sname;
    }

    public String getProduct_number() {
      return product_number;
    }

    public String getGoods_number() {
      return goods_number;
    }

    public String getMobile_price() {
      return mobile_price;
    }

    public String getProduct_id() {
      return product_id;
    }

    public String getSuppliers_id() {
      return suppliers_id;
    }

    public String getGood_name() {
      return good_name;
    }

    public String getStatus() {
      return status;
    }

    public String getLocation() {
      return location;
    }

    public String getCan_facepay() {
      return can_facepay;
    }

    public String getThumb() {
      return thumb;
    }

    public int getPresell() {
      return presell;
    }

    public String getCatas_id() {
      return catas_id;
    }

    public String getBrand_name() {
      return brand_name;
    }

    public String getName() {
      return name;
    }

    public String getCata_id() {
      return cata_id;
    }

    public String getSend_time() {
      return send_time;
    }

    public String getMb_page_id() {
      return mb_page_id;
    }

    public String getSku_title() {
      return sku_title;
    }

    public String getBrand_id() {
      return brand_id;
    }

    public String getSearch_sku() {
      return search_sku;
    }

    public String getBarCode() {
      return barCode;
    }

    public String getAddress() {
      return address;
    }

    public String getStyle_id() {
      return style_id;
    }

    public String getGoods_id() {
      return goods_id;
    }

    public String getProperties_sku() {
      return properties_sku;
    }

    public String getBrand_en_name() {
      return brand_en_name;
    }

    public String getSupplier_sn() {
      return supplier_sn;
    }

    public String getSalesnum() {
      return salesnum;
    }

    public String getSuper_number() {
      return super_number;
    }

    public String getBrands_id() {
      return brands_id;
    }

    public String getGood_id() {
      return good_id;
    }

    public String getProduct_img() {
      return product_img;
    }

    public String getSell_type() {
      return sell_type;
    }

    public List<String> getCata_string() {
      return cata_string;
    }

    public List<?> getNormal_values() {
      return normal_values;
    }

    public List<?> getPromote() {
      return promote;
    }

    /**
     * Keeps exactly three tiers as separate fields rather than a list or map, so the tiers cannot
     * be looped over and adding a fourth means a new class, field and accessor pair.
     */
    public static class RankBean {

      private Level1Bean level_1;
      private Level2Bean level_2;
      private Level3Bean level_3;

      public void setLevel_1(Level1Bean level_1) {
        this.level_1 = level_1;
      }

      public void setLevel_2(Level2Bean level_2) {
        this.level_2 = level_2;
      }

      public void setLevel_3(Level3Bean level_3) {
        this.level_3 = level_3;
      }

      public Level1Bean getLevel_1() {
        return level_1;
      }

      public Level2Bean getLevel_2() {
        return level_2;
      }

      public Level3Bean getLevel_3() {
        return level_3;
      }

      /**
       * Level1Bean, Level2Bean and Level3Bean share the same single int field but are distinct
       * types, so one tier's object cannot be passed where another tier's is expected.
       */
      public static class Level1Bean {

        /**
         * An int, unlike the product's String price fields; an absent key reads 0, which cannot be
         * told apart from a tier priced at 0.
         */
        private int rank_price;

        public void setRank_price(int rank_price) {
          this.rank_price = rank_price;
        }

        public int getRank_price() {
          return rank_price;
        }
      }

      /**
       * Same shape as Level1Bean, kept as its own type for the level_2 field.
       */
      public static class Level2Bean {

        private int rank_price;

        public void setRank_price(int rank_price) {
          this.rank_price = rank_price;
        }

        public int getRank_price() {
          return rank_price;
        }
      }

      /**
       * Third and last tier, with the same single int field as the other two.
       */
      public static class Level3Bean {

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

  /**
   * One store entry; apart from the isSelected flag every field is a String, including add_time,
   * popularity and location_lng, so any numeric or date use needs parsing first.
   */
  public static class StoreListBean {
    private String place_id;
    private String store_thumb;
    private String is_having_promote;
    private String is_bespeak;
    private String popularity;
    private String location_lag;
    private String add_time;
    private String store_id;
    private String store_tel;
    /**
     * Same key name as the product record's seller_id; nothing here checks that the two values
     * match.
     */
    private String seller_id;
    private String enable;
    private String mul_store;
    private String istohome;
    private String is_check;
    private String province;
    private String store_manager;
    private String city;
    private String introduction;
    private String address;
    private String brand_info;
    private String title;
    private String is_settled;
    private String is_self;
    private String business_hours;
    private String store_logo;
    /**
     * location_lng and location_lag are separate Strings and nothing checks that both are present,
     * so a store can carry one without the other.
     */
    private String location_lng;
    private String district;
    private String g_status;
    /**
     * Selection state initialised to false, so each newly built store starts unselected; it lives
     * on the element itself, so replacing store_list with fresh objects drops every earlier
     * selection.
     */
    private boolean isSelected=false;

    public boolean isSelected() {
      return isSelected;
    }

    /**
     * Stores the flag as given and touches no other store, so keeping only one store selected at a
     * time is up to the caller.
     */
    public void setIsSelected(boolean isSelected){
      this.isSelected = isSelected;
    }


    public void setPlace_id(String place_id) {
      this.place_id = place_id;
    }

    public void setStore_thumb(String store_thumb) {
      this.store_thumb = store_thumb;
    }

    public void setIs_having_promote(String is_having_promote) {
      this.is_having_promote = is_having_promote;
    }

    public void setIs_bespeak(String is_bespeak) {
      this.is_bespeak = is_bespeak;
    }

    public void setPopularity(String popularity) {
      this.popularity = popularity;
    }

    public void setLocation_lag(String location_lag) {
      this.location_lag = location_lag;
    }

    public void setAdd_time(String add_time) {
      this.add_time = add_time;
    }

    public void setStore_id(String store_id) {
      this.store_id = store_id;
    }

    public void setStore_tel(String store_tel) {
      this.store_tel = store_tel;
    }

    public void setSeller_id(String seller_id) {
      this.seller_id = seller_id;
    }

    public void setEnable(String enable) {
      this.enable = enable;
    }

    public void setMul_store(String mul_store) {
      this.mul_store = mul_store;
    }

    public void setIstohome(String istohome) {
      this.istohome = istohome;
    }

    public void setIs_check(String is_check) {
      this.is_check = is_check;
    }

    public void setProvince(String province) {
      this.province = province;
    }

    public void setStore_manager(String store_manager) {
      this.store_manager = store_manager;
    }

    public void setCity(String city) {
      this.city = city;
    }

    public void setIntroduction(String introduction) {
      this.introduction = introduction;
    }

    public void setAddress(String address) {
      this.address = address;
    }

    public void setBrand_info(String brand_info) {
      this.brand_info = brand_info;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setIs_settled(String is_settled) {
      this.is_settled = is_settled;
    }

    public void setIs_self(String is_self) {
      this.is_self = is_self;
    }

    public void setBusiness_hours(String business_hours) {
      this.business_hours = business_hours;
    }

    public void setStore_logo(String store_logo) {
      this.store_logo = store_logo;
    }

    public void setLocation_lng(String location_lng) {
      this.location_lng = location_lng;
    }

    public void setDistrict(String district) {
      this.district = district;
    }

    public void setG_status(String g_status) {
      this.g_status = g_status;
    }

    public String getPlace_id() {
      return place_id;
    }

    public String getStore_thumb() {
      return store_thumb;
    }

    public String getIs_having_promote() {
      return is_having_promote;
    }

    public String getIs_bespeak() {
      return is_bespeak;
    }

    public String getPopularity() {
      return popularity;
    }

    public String getLocation_lag() {
      return location_lag;
    }

    public String getAdd_time() {
      return add_time;
    }

    public String getStore_id() {
      return store_id;
    }

    public String getStore_tel() {
      return store_tel;
    }

    public String getSeller_id() {
      return seller_id;
    }

    public String getEnable() {
      return enable;
    }

    public String getMul_store() {
      return mul_store;
    }

    public String getIstohome() {
      return istohome;
    }

    public String getIs_check() {
      return is_check;
    }

    public String getProvince() {
      return province;
    }

    public String getStore_manager() {
      return store_manager;
    }

    public String getCity() {
      return city;
    }

    public String getIntroduction() {
      return introduction;
    }

    public String getAddress() {
      return address;
    }

    public String getBrand_info() {
      return brand_info;
    }

    public String getTitle() {
      return title;
    }

    public String getIs_settled() {
      return is_settled;
    }

    public String getIs_self() {
      return is_self;
    }

    public String getBusiness_hours() {
      return business_hours;
    }

    public String getStore_logo() {
      return store_logo;
    }

    public String getLocation_lng() {
      return location_lng;
    }

    public String getDistrict() {
      return district;
    }

    public String getG_status() {
      return g_status;
    }
  }

  /**
   * One group of cities under a heading string; the group's list of cities arrives under the JSON
   * key "child".
   */
  public static class ScreencityBean {
    private String first_name;
    /**
     * Binds this field to the JSON key "child", so a reply such as
     * {"first_name":"A","child":[...]} fills citybean; dropping the annotation would make the
     * parser look for a key named citybean instead.
     */
    @JSONField(name = "child")
    private List<CityBean> citybean;

    public void setFirst_name(String first_name) {
      this.first_name = first_name;
    }

    public void setCitybean(List<CityBean> citybean) {
      this.citybean = citybean;
    }

    public String getFirst_name() {
      return first_name;
    }

    public List<CityBean> getCitybean() {
      return citybean;
    }

    /**
     * One city within a group; its id comes from the key "city", while firstletter and region_name
     * map by their own names.
     */
    public static class CityBean {
      /**
       * Maps the JSON key "city" onto city_id, so {"city":"12"} makes getCity_id() return "12";
       * fastjson uses the same name when this object is written back to JSON.
       */
      @JSONField(name = "city")
      private String city_id;

      private String firstletter;
      private String region_name;

      public void setCity_id(String city_id) {
        this.city_id = city_id;
      }

      public void setFirstletter(String firstletter) {
        this.firstletter = firstletter;
      }

      public void setRegion_name(String region_name) {
        this.region_name = region_name;
      }

      public String getCity_id() {
        return city_id;
      }

      public String getFirstletter() {
        return firstletter;
      }

      public String getRegion_name() {
        return region_name;
      }
    }
  }
}
