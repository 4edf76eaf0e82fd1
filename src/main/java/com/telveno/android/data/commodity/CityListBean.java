/*
 * Groups cities under one first_name heading, holding that group's CityBean entries.
 */
package com.telveno.android.data.commodity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CityListBean {
	private String first_name;
	/**
	 * fastjson fills this field from the JSON key child instead of city.
	 */
	@JSONField(name = "child")
	private List<CityBean> city;

	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}

	public void setCity(List<CityBean> city) {
		this.city = city;
	}

	public String getFirst_name() {
		return this.first_name;
	}

	public List<CityBean> getCity() {
		return this.city;
	}
}
