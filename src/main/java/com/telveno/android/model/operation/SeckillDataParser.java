/*
 * Reads the payload as a JSON array with fastjson and returns a list with one SeckillData per
 * array element.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.SeckillData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

public class SeckillDataParser extends AbstractParser<List<SeckillData>> {

    @Override
    protected List<SeckillData> parseData(Object data) {
        // Null data returns null, not an empty list.
        if (data != null) {
            return JSON.parseArray(data.toString(), SeckillData.class);
        }
        return null;
    }
}
