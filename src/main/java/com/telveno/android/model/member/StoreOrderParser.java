/*
 * Turns a non-null payload into one StoreOrderData by handing its toString text to fastjson's
 * parseObject; a null payload returns null.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.StoreOrderData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 门店订单
 */
public class StoreOrderParser extends AbstractParser<StoreOrderData> {
    @Override
    protected StoreOrderData parseData(Object object) {
        if (object != null) {
            return JSON.parseObject(object.toString(), StoreOrderData.class);
        }
        return null;
    }
}
