/*
 * Binds the payload's toString text to HomeAllListData with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.HomeAllListData;
import com.telveno.android.model.app.AbstractParser;

public class HomeAllListInfoParser extends AbstractParser<HomeAllListData> {

    @Override
    protected HomeAllListData parseData(Object pojo) {
        // Null gives null; other payloads must print as a JSON object.
        if (pojo!=null)
            return JSON.parseObject(pojo.toString(),HomeAllListData.class);

        return null;
    }
}
