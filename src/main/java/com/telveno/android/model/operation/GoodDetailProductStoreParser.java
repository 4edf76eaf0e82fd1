/*
 * Converts the payload's toString text into GoodDetailProductStoreData with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.GoodDetailProductStoreData;
import com.telveno.android.model.app.AbstractParser;

public class GoodDetailProductStoreParser extends AbstractParser<GoodDetailProductStoreData> {

    @Override
    protected GoodDetailProductStoreData parseData(Object pojo) {
        // A null payload gives null; other payloads must print as JSON object text.
        if(pojo != null) {
            return JSON.parseObject(pojo.toString(),GoodDetailProductStoreData.class);
        }
        return null;
    }

}
