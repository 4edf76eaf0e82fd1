/*
 * Reads the payload's toString text as a JSON array and maps each element to GiftSlidingData with
 * fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.GiftSlidingData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

public class GiftSlidingParser extends AbstractParser<List<GiftSlidingData>> {

    @Override
    protected List<GiftSlidingData> parseData(Object pojo) {
        // A null payload returns null rather than an empty list.
        if(pojo != null) {
            return JSON.parseArray(pojo.toString(),GiftSlidingData.class);
        }
        return null;
    }


}
