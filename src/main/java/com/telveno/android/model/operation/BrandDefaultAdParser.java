/*
 * Converts the payload's toString text into BrandDefaultAdData with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.BrandDefaultAdData;
import com.telveno.android.model.app.AbstractParser;

public class BrandDefaultAdParser extends AbstractParser<BrandDefaultAdData> {

    @Override
    protected BrandDefaultAdData parseData(Object pojo) {
        // With a null payload nothing is parsed and null is returned.
        if (pojo!=null)
            return JSON.parseObject(pojo.toString(),BrandDefaultAdData.class);
        return null;
    }
}
