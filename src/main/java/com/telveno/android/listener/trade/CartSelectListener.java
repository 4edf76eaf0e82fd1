package com.telveno.android.listener.trade;

/**
 * 购物车中某个商品(第 group 组的第 child 个)被选中.
 */
public interface CartSelectListener {

	void onItemSelected(int group, int child);

	void onItemChecked(int group, int child);
}
