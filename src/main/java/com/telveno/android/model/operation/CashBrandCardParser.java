/*
 * Converts the payload's toString text into CashBrandCardData with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.CashBrandCardData;
import com.telveno.android.model.app.AbstractParser;

public class CashBrandCardParser extends AbstractParser<CashBrandCardData> {

    @Override
    protected CashBrandCardData parseData(Object pojo) {
        // Returns null for a null payload without parsing.
        if (pojo!=null)
            return JSON.parseObject(pojo.toString(),CashBrandCardData.class);
        return null;
    }

}
