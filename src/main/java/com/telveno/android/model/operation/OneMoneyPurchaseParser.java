/*
 * Creates a OneMoneyPurchaseData from a payload by parsing its toString JSON text with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OneMoneyPurchaseData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 一元购
 */
public class OneMoneyPurchaseParser extends AbstractParser<OneMoneyPurchaseData> {
    @Override
    protected OneMoneyPurchaseData parseData(Object object) {
        // Null input returns null, so callers cannot rely on a non-null result.
        if (object != null) {
            return JSON.parseObject(object.toString(),OneMoneyPurchaseData.class);
        }
        return null;
    }
}
