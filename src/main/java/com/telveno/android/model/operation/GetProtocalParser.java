/*
 * Binds the payload's toString text to ProtocalData with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.ProtocalData;
import com.telveno.android.model.app.AbstractParser;

public class GetProtocalParser extends AbstractParser<ProtocalData> {

    @Override
    protected ProtocalData parseData(Object pojo) {
        // Null yields null; other payloads must be JSON objects.
        if (pojo!=null)
            return JSON.parseObject(pojo.toString(),ProtocalData.class);
        return null;
    }
}
