/*
 * Converts the payload's toString text into CountersBySelfMoreData using fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.CountersBySelfMoreData;
import com.telveno.android.model.app.AbstractParser;

public class CountersBySelfMoreDataParser extends AbstractParser<CountersBySelfMoreData> {
    @Override
    protected CountersBySelfMoreData parseData(Object pojo) {
        // Returns null for a null payload; other payloads must print as a JSON object.
        if(pojo != null) {
            return JSON.parseObject(pojo.toString(), CountersBySelfMoreData.class);
        }
        return null;
    }

}
