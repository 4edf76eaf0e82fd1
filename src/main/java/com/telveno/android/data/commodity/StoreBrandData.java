/*
 * Top-level wrapper for the parsed response: the JSON array under the key "list" becomes
 * storeBrandList, a list of StoreBrandListBean groups.
 */
package com.telveno.android.data.commodity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class StoreBrandData {
	@JSONField(name = "list")
	private List<StoreBrandListBean> storeBrandList;

	public void setStoreBrandList(List<StoreBrandListBean> storeBrandList) {
		this.storeBrandList = storeBrandList;
	}

	public List<StoreBrandListBean> getStoreBrandList() {
		return storeBrandList;
	}

}
