/*
 * Groups one product summary, a list of stores and a list of city groupings, each as its own
 * static nested Serializable type. Screencity nests a further Child list, so the graph runs three
 * levels deep: outer object, Screencity, Child. Every getter returns the held reference and every
 * setter stores the given one, so lists and nested objects are shared with callers rather than
 * copied.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * 商品可选门店
 */
public class GoodDetailProductStoreData implements Serializable {
    /**
     * A single object, not a list; null until setProduct_info runs.
     */
    private Product_info product_info;
    private List<StoreList> store_list;
    private List<Screencity> screencity;

    public Product_info getProduct_info() {
        return product_info;
    }

    public void setProduct_info(Product_info product_info) {
        this.product_info = product_info;
    }

    public List<StoreList> getStore_list() {
        return store_list;
    }

    public void setStore_list(List<StoreList> store_list) {
        this.store_list = store_list;
    }

    public List<Screencity> getScreencity() {
        return screencity;
    }

    public void setScreencity(List<Screencity> screencity) {
        this.screencity = screencity;
    }

    public static class Product_info implements Serializable {
        private String thumb;
        private String good_name;
        /**
         * The two price strings are stored side by side and never compared or parsed here; being
         * text, they allow no arithmetic without conversion.
         */
        private String mobile_price;
        private String product_price;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public String getMobile_price() {
            return mobile_price;
        }

        public void setMobile_price(String mobile_price) {
            this.mobile_price = mobile_price;
        }

        public String getProduct_price() {
            return product_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }
    }

    public static class StoreList implements Serializable {
        private String store_id;
        private String title;
        private String address;
        private String store_thumb;
        /**
         * The one boolean in StoreList, false by default; since getStore_list hands out the live
         * list, setting it on an element changes the entry inside this object.
         */
        private boolean selected;

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStore_thumb() {
            return store_thumb;
        }

        public void setStore_thumb(String store_thumb) {
            this.store_thumb = store_thumb;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Holds a first_name label and the Child entries under it, each Child being a city and a
     * region_name string.
     */
    public static class Screencity implements Serializable {
        private String first_name;
        /**
         * A nested List, so serialization needs both this list and the outer screencity list to be
         * Serializable when non-null.
         */
        private List<Child> child;

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public List<Child> getChild() {
            return child;
        }

        public void setChild(List<Child> child) {
            this.child = child;
        }

        /**
         * Static nested inside a static nested class, so it is reachable as
         * GoodDetailProductStoreData.Screencity.Child and holds no outer reference.
         */
        public static class Child implements Serializable {
            private String city;
            private String region_name;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getRegion_name() {
                return region_name;
            }

            public void setRegion_name(String region_name) {
                this.region_name = region_name;
            }
        }
    }
}
