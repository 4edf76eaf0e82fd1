/*
 * Turns a non-null payload into a list of ShopbagData by handing its toString text, a JSON array,
 * to fastjson's parseArray; null gives null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.ShopbagData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

/**
 * 购物袋推荐商品
 */
public class HomeshopBagRecommendParser extends AbstractParser<List<ShopbagData>> {

    @Override
    protected List<ShopbagData> parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseArray(pojo.toString(), ShopbagData.class);
        }
        return null;
    }
}
