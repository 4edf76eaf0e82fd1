/*
 * Turns a non-null payload into one MyExchangeData by handing its toString text to fastjson's
 * parseObject; a null payload returns null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.MyExchangeData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 我的兑换
 */
public class MyExchangeParser extends AbstractParser<MyExchangeData> {

    @Override
    protected MyExchangeData parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), MyExchangeData.class);
        }
        return null;
    }
}
