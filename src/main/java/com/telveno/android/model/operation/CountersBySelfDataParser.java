/*
 * Maps the payload's toString text onto CountersBySelfData using fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.CountersBySelfData;
import com.telveno.android.model.app.AbstractParser;

public class CountersBySelfDataParser extends AbstractParser<CountersBySelfData> {
    @Override
    protected CountersBySelfData parseData(Object pojo) {
        // A null payload returns null; otherwise the text must be a JSON object.
        if(pojo != null) {
            return JSON.parseObject(pojo.toString(), CountersBySelfData.class);
        }
        return null;
    }

}
