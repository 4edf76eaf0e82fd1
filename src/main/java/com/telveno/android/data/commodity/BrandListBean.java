/*
 * Groups brands under one first_name heading, with the brand list read from the JSON key child.
 */
package com.telveno.android.data.commodity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BrandListBean {
	private String first_name;
	/**
	 * fastjson maps the JSON key child onto this field instead of brand.
	 */
	@JSONField(name = "child")
	private List<Brand> brand;

	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}

	public void setBrand(List<Brand> brand) {
		this.brand = brand;
	}

	public String getFirst_name() {
		return this.first_name;
	}

	public List<Brand> getBrand() {
		return this.brand;
	}

}
