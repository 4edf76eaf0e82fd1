/*
 * Holds one search-history entry built from a type and a term passed to the constructor; no
 * setters exist, so nothing here changes the fields afterwards.
 */
package com.telveno.android.data.trade;

/**
 * 一条搜索历史: 类型和搜索词
 */
public class SearchInfo {
	private String type;
	private String goods_name;
	// 跳转地址: SearchDao 不读出, 为 null
	private String uri;

	public SearchInfo(String type, String goods_name) {
		this.type = type;
		this.goods_name = goods_name;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getUri() {
		return uri;
	}
}
