/*
 * Wraps a list of BrandListBean entries that is read from the JSON key "list", not "brand_list",
 * as the annotation maps it.
 */
package com.telveno.android.data.commodity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BrandData {

    @JSONField(name = "list")
    private List<BrandListBean> brand_list;

    public void setBrand_list(List<BrandListBean> brand_list) {
        this.brand_list = brand_list;
    }

    public List<BrandListBean> getBrand_list() {
        return brand_list;
    }
}
