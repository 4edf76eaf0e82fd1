/*
 * A flat data holder for one brand: sixteen String fields, each with a setter and a getter and no
 * other logic. Instances arrive as the entries of StoreBrandListBean's "child" list when fastjson
 * parses a StoreBrandData.
 */
package com.telveno.android.data.commodity;

public class StoreBrandBean {
	/**
	 * This is kept as text, so it can be passed straight to StoreBrandSort's constructor, which
	 * takes the brand id as a String.
	 */
	private String brand_id;
	private String brand_name;
	private String brand_desc;
	private String brand_thumb;
	private String create_time;
	private String brand_en_name;
	private String brand_logo;
	private String brand_detail;
	private String brand_first_name;
	/**
	 * This is a text flag rather than a boolean, so callers compare its string value.
	 */
	private String is_show;
	private String site_url;
	/**
	 * Because this is a String, natural ordering is lexicographic: "10" sorts before "9". Callers
	 * must parse it before ordering numerically.
	 */
	private String sort_order;
	private String edb_id;
	private String name;
	private String sname;
	private String g_status;

	/**
	 * Fastjson fills the bean through these setters, matching the property name taken from each
	 * setter, such as brand_id, to the JSON key of the same name.
	 */
	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public void setBrand_desc(String brand_desc) {
		this.brand_desc = brand_desc;
	}

	public void setBrand_thumb(String brand_thumb) {
		this.brand_thumb = brand_thumb;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setBrand_en_name(String brand_en_name) {
		this.brand_en_name = brand_en_name;
	}

	public void setBrand_logo(String brand_logo) {
		this.brand_logo = brand_logo;
	}

	public void setBrand_detail(String brand_detail) {
		this.brand_detail = brand_detail;
	}

	public void setBrand_first_name(String brand_first_name) {
		this.brand_first_name = brand_first_name;
	}

	public void setIs_show(String is_show) {
		this.is_show = is_show;
	}

	public void setSite_url(String site_url) {
		this.site_url = site_url;
	}

	public void setSort_order(String sort_order) {
		this.sort_order = sort_order;
	}

	public void setEdb_id(String edb_id) {
		this.edb_id = edb_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public void setG_status(String g_status) {
		this.g_status = g_status;
	}

	/**
	 * Each getter returns the stored reference unchanged, which is null when its key was absent
	 * from the parsed JSON.
	 */
	public String getBrand_id() {
		return brand_id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public String getBrand_desc() {
		return brand_desc;
	}

	public String getBrand_thumb() {
		return brand_thumb;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getBrand_en_name() {
		return brand_en_name;
	}

	public String getBrand_logo() {
		return brand_logo;
	}

	public String getBrand_detail() {
		return brand_detail;
	}

	public String getBrand_first_name() {
		return brand_first_name;
	}

	public String getIs_show() {
		return is_show;
	}

	public String getSite_url() {
		return site_url;
	}

	public String getSort_order() {
		return sort_order;
	}

	public String getEdb_id() {
		return edb_id;
	}

	public String getName() {
		return name;
	}

	public String getSname() {
		return sname;
	}

	public String getG_status() {
		return g_status;
	}

}
