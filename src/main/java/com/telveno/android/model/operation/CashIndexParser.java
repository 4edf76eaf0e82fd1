/*
 * Binds the payload's toString text to CashIndexData using fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.CashIndexData;
import com.telveno.android.model.app.AbstractParser;

public class CashIndexParser extends AbstractParser<CashIndexData> {
    @Override
    protected CashIndexData parseData(Object pojo) {
        // A null payload returns null; others must print as a JSON object.
        if(pojo != null) {
            return JSON.parseObject(pojo.toString(),CashIndexData.class);
        }
        return null;
    }
}
