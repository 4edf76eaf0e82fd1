/*
 * Reads a payload as a JSON object into CouponsData through fastjson, after converting it with
 * toString.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.CouponsData;
import com.telveno.android.model.app.AbstractParser;

/**
 *优惠券页面
 */
public class CouponsParser extends AbstractParser<CouponsData> {
    @Override
    protected CouponsData parseData(Object object) {
        // Null input gives a null result.
        if (object != null) {
            return JSON.parseObject(object.toString(),CouponsData.class);
        }
        return null;
    }
}
