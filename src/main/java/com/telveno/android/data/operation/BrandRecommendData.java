/*
 * Wraps a list of brand recommendations, each with an id, name, thumbnail, logo and display type,
 * all as Strings.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class BrandRecommendData  implements Serializable {
    /**
     * Null until setList is called. The getter returns the same list reference, not a copy.
     */
    private List<BrandRecommend> list;

    public void setList(List<BrandRecommend> list) {
        this.list = list;
    }

    public List<BrandRecommend> getList() {
        return list;
    }

    /**
     * Inner (non-static) class, so creating one needs an enclosing BrandRecommendData, and each
     * instance keeps a reference to it.
     */
    public class BrandRecommend implements Serializable {
        private String brand_id;
        private String brand_name;
        private String brand_thumb;
        private String brand_logo;
        /**
         * show_type is kept as text and its valid values are not checked here, so callers must
         * handle any value, including null.
         */
        private String show_type;
        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        public String getShow_type() {
            return show_type;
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

        public void setBrand_thumb(String brand_thumb) {
            this.brand_thumb = brand_thumb;
        }

        public String getBrand_thumb() {
            return brand_thumb;
        }

        public void setBrand_logo(String brand_logo) {
            this.brand_logo = brand_logo;
        }

        public String getBrand_logo() {
            return brand_logo;
        }
    }
}
