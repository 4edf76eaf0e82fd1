/*
 * Maps the payload's toString text onto GoodsDetailRecommendData with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.GoodsDetailRecommendData;
import com.telveno.android.model.app.AbstractParser;

public class GoodsDetailRecommendParser extends AbstractParser<GoodsDetailRecommendData> {

    @Override
    protected GoodsDetailRecommendData parseData(Object pojo) {
        // Null input returns null; other input must print as a JSON object.
        if (pojo!=null)
            return JSON.parseObject(pojo.toString(),GoodsDetailRecommendData.class);
        return null;
    }

}
