/*
 * Maps a non-null payload onto one ShopMallHomeTopNavData by passing its toString text to
 * fastjson's parseObject; a null payload comes back as null here.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.ShopMallHomeTopNavData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 商城首页顶部导航
 */
public class ShopMallHomeTopNavInfoParser extends AbstractParser<ShopMallHomeTopNavData> {

    @Override
    protected ShopMallHomeTopNavData parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), ShopMallHomeTopNavData.class);
        }
        return null;
    }
}
