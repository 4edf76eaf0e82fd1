/*
 * One group of brands inside the "list" array. It holds a first_name label and, mapped from the
 * JSON key "child", the StoreBrandBean entries in that group.
 */
package com.telveno.android.data.commodity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class StoreBrandListBean {
	private String first_name;
	@JSONField(name = "child")
	private List<StoreBrandBean> storeBrand;

	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}

	public void setStoreBrand(List<StoreBrandBean> storeBrand) {
		this.storeBrand = storeBrand;
	}

	public String getFirst_name() {
		return first_name;
	}

	public List<StoreBrandBean> getStoreBrand() {
		return storeBrand;
	}
}
