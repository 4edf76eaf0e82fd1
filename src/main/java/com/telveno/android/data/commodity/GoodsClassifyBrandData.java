/*
 * Holds a brand_id and a three-level nested list of BrandBean entries, both parsed by fastjson.
 * The nesting depth is fixed by the declared generic type, so a single entry is reached as
 * getBrand().get(i).get(j).get(k).
 */
package com.telveno.android.data.commodity;

import java.util.List;

public class GoodsClassifyBrandData {

	/**
	 * brand_id is an int here, but BrandBean.brand_id is a String, so matching the two needs a
	 * conversion such as String.valueOf(getBrand_id()).
	 */
	private int brand_id;
	/**
	 * Each of the three levels can be null or empty on its own, so walking down to a BrandBean
	 * needs a check at every level.
	 */
	private List<List<List<BrandBean>>> brand;

	public void setBrand_id(int brand_id) {
		this.brand_id = brand_id;
	}

	public void setBrand(List<List<List<BrandBean>>> brand) {
		this.brand = brand;
	}

	public int getBrand_id() {
		return brand_id;
	}

	public List<List<List<BrandBean>>> getBrand() {
		return brand;
	}

	public static class BrandBean {

		/**
		 * selected is an int that defaults to 0 when the key is absent, while total is kept as a
		 * String and must be parsed before any arithmetic.
		 */
		private int selected;
		private String brand_id;
		private String brand_name;
		private String brand_first_name;
		private String brand_name_en;
		private String brand_name_cn;
		private String url;
		private String total;

		public void setSelected(int selected) {
			this.selected = selected;
		}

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

		public void setUrl(String url) {
			this.url = url;
		}

		public void setTotal(String total) {
			this.total = total;
		}

		public int getSelected() {
			return selected;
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

		public String getUrl() {
			return url;
		}

		public String getTotal() {
			return total;
		}
	}
}
