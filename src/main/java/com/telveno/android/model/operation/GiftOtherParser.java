/*
 * Binds the payload's toString text to GiftOhterData with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.GiftOhterData;
import com.telveno.android.model.app.AbstractParser;

public class GiftOtherParser extends AbstractParser<GiftOhterData> {

    @Override
    protected GiftOhterData parseData(Object pojo) {
        // Returns null for a null payload; others must print as a JSON object.
        if(pojo != null) {
            return JSON.parseObject(pojo.toString(),GiftOhterData.class);
        }
        return null;
    }


}
