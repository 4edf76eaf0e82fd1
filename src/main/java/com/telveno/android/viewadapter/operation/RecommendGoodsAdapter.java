/*
 * Recommended goods grid that behaves exactly like ShopbagGridAdapter. The constructor only hands
 * the list and context to setData.
 */
package com.telveno.android.viewadapter.operation;

import android.content.Context;

import com.telveno.android.data.operation.ShopbagData;

import java.util.List;

/**
 * 购物袋"猜你喜欢"推荐商品, 两列一行, 与 ShopbagGridAdapter 相同.
 */
public class RecommendGoodsAdapter extends ShopbagGridAdapter {

    public RecommendGoodsAdapter(Context context, List<ShopbagData> list) {
        setData(list, context);
    }
}
