package com.telveno.android.data.commodity;

/**
 * 品牌排序项: 同 StoreBrandSort, 按拼音排序.
 */
public class BrandSort extends StoreBrandSort {

	public BrandSort(String name, String brand_id) {
		super(name, brand_id);
	}
}
