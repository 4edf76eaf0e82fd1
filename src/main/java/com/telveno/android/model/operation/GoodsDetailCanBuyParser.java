/*
 * Binds the payload's toString text to GoodsDetailCanBuyData using fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.GoodsDetailCanBuyData;
import com.telveno.android.model.app.AbstractParser;

public class GoodsDetailCanBuyParser extends AbstractParser<GoodsDetailCanBuyData> {

    @Override
    protected GoodsDetailCanBuyData parseData(Object pojo) {
        // With a null payload the method returns null and parses nothing.
        if (pojo!=null)
            return JSON.parseObject(pojo.toString(),GoodsDetailCanBuyData.class);
        return null;
    }


}
