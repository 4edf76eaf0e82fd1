/*
 * Maps the payload's toString text onto CashBrandCardListData with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.CashBrandCardListData;
import com.telveno.android.model.app.AbstractParser;

public class CashBrandCardListParser extends AbstractParser<CashBrandCardListData> {

    @Override
    protected CashBrandCardListData parseData(Object pojo) {
        // Null yields null; any other payload must print as a JSON object.
        if (pojo!=null)
            return JSON.parseObject(pojo.toString(),CashBrandCardListData.class);
        return null;
    }

}
