/*
 * Turns a non-null payload into a list of ShopMallCataData by handing its toString text, a JSON
 * array, to fastjson's parseArray; a null payload gives null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.ShopMallCataData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

/**
 * 商城分类列表
 */
public class ShopMallCataListParser extends AbstractParser<List<ShopMallCataData>> {

    @Override
    protected List<ShopMallCataData> parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseArray(pojo.toString(), ShopMallCataData.class);
        }
        return null;
    }
}
