/*
 * Holds a packing fee, hint text and a wildcard list of packing entries, stored and returned as
 * given. It is a distinct type from GoodsShoppingBagData.GoodlistsBean.PackInfoBean even though
 * the fields match.
 */
package com.telveno.android.data.trade.bean;

import java.util.List;

public class PackInfoBean {

	/** 包装费用 */
	private int pack_fee;
	/** 包装提示语 */
	private String pack_hint;
	/** 包装列表 */
	private List<?> pack_list;

	public void setPack_fee(int pack_fee) {
		this.pack_fee = pack_fee;
	}

	public void setPack_hint(String pack_hint) {
		this.pack_hint = pack_hint;
	}

	public void setPack_list(List<?> pack_list) {
		this.pack_list = pack_list;
	}

	public int getPack_fee() {
		return pack_fee;
	}

	public String getPack_hint() {
		return pack_hint;
	}

	public List<?> getPack_list() {
		return pack_list;
	}
}
