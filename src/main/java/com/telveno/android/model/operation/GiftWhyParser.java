/*
 * Maps the payload's toString text onto GiftWhyData with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.GiftWhyData;
import com.telveno.android.model.app.AbstractParser;

public class GiftWhyParser extends AbstractParser<GiftWhyData> {

    @Override
    protected GiftWhyData parseData(Object pojo) {
        // Null yields null; any other payload must print as a JSON object.
        if(pojo != null) {
            return JSON.parseObject(pojo.toString(),GiftWhyData.class);
        }
        return null;
    }


}
