/*
 * Wraps a list of OneMoneyPurchaseList entries. Each entry is a flat record of String-typed
 * product, seller, SKU, price and status values plus one mutable boolean flag. The outer list is
 * null until setList is called and is returned by reference. Entries are non-static inner
 * instances, so each one is bound to its enclosing OneMoneyPurchaseData and serialized together
 * with it.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * 一元购
 *
 */

public class OneMoneyPurchaseData implements Serializable {

    private List<OneMoneyPurchaseList> list;

    public void setList(List<OneMoneyPurchaseList> list) {
        this.list = list;
    }

    public List<OneMoneyPurchaseList> getList() {
        return list;
    }

    public class OneMoneyPurchaseList implements Serializable {
        private String product_id;
        private String good_id;
        private String seller_id;
        private String store_off_id;
        private String thumb;
        private String properties_sku;
        /**
         * product_price and promote_price are Strings, so comparing them or taking their
         * difference needs parsing by the caller.
         */
        private String product_price;
        private String promote_price;
        private String sku_title;
        private String status;
        /**
         * The only non-String field. It starts false on every new entry and changes only through
         * setChecked. Because it is an ordinary serialized field, a serialized copy keeps the
         * current selection.
         */
        private boolean isChecked = false;

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * The parameter has the same name as the field, so this.isChecked is required; without it
         * the assignment would change only the parameter.
         */
        public void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public void setSku_title(String sku_title) {
            this.sku_title = sku_title;
        }

        public String getSku_title() {
            return sku_title;
        }

        public void setPromote_price(String promote_price) {
            this.promote_price = promote_price;
        }

        public String getPromote_price() {
            return promote_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public String getProduct_price() {
            return product_price;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getThumb() {
            return thumb;
        }

        public void setProperties_sku(String properties_sku) {
            this.properties_sku = properties_sku;
        }

        public String getProperties_sku() {
            return properties_sku;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setGood_id(String good_id) {
            this.good_id = good_id;
        }

        public String getGood_id() {
            return good_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public void setStore_off_id(String store_off_id) {
            this.store_off_id = store_off_id;
        }

        public String getStore_off_id() {
            return store_off_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }


}
