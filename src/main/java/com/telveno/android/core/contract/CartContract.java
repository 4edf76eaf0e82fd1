/*
 * Declares cart actions: login state, cart loading, clearing, per-product quantity steps and
 * moving products to favourites.
 */
package com.telveno.android.core.contract;

/**
 * 购物车的操作: 登录状态, 购物车信息, 清空, 增减数量, 移入收藏.
 */
public interface CartContract {

	void getUserLoginState();

	void getShoppingCarLoginInfo();

	void getShoppingCarInfo();

	void clearAllGoodsInfo();

	void addGoods_Num(int productId);

	void minusGoods_Num(int productId);

	void joinCollect(StringBuilder productIds);
}
