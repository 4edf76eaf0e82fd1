/*
 * Maps a non-null payload onto one BrandRecommendData by passing its toString text to fastjson's
 * parseObject; a null payload comes back as null here.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.BrandRecommendData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 推荐品牌
 */
public class OperationBrandFragmentRecommendParser extends AbstractParser<BrandRecommendData> {

    @Override
    protected BrandRecommendData parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), BrandRecommendData.class);
        }
        return null;
    }
}
