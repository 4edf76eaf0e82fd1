/*
 * Parses the payload's toString() text as a JSON object into a ShoppingCartData with fastjson;
 * null data returns null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.ShoppingCartData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 购物车列表数据
 */
public class ShoppingCartInfoParser extends AbstractParser<ShoppingCartData> {

    @Override
    protected ShoppingCartData parseData(Object data) {
        if (data != null) {
            return JSON.parseObject(data.toString(), ShoppingCartData.class);
        }
        return null;
    }
}
