/*
 * Maps a non-null payload onto one BrandAllData by passing its toString text to fastjson's
 * parseObject; a null payload returns null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.BrandAllData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 全部品牌
 */
public class OperationBrandFragmentAllParser extends AbstractParser<BrandAllData> {

    @Override
    protected BrandAllData parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), BrandAllData.class);
        }
        return null;
    }
}
