/*
 * Converts the payload's toString text into GiftMoreData through fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.GiftMoreData;
import com.telveno.android.model.app.AbstractParser;

public class GiftMoreParser extends AbstractParser<GiftMoreData> {

    @Override
    protected GiftMoreData parseData(Object pojo) {
        // Null input gives null; other input must print as a JSON object.
        if(pojo != null) {
            return JSON.parseObject(pojo.toString(),GiftMoreData.class);
        }
        return null;
    }


}
