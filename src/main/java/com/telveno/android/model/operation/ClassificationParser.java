/*
 * Reads the payload's toString text as a JSON array whose elements become ClassificationData
 * objects through fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.ClassificationData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

public class ClassificationParser extends AbstractParser<List<ClassificationData>> {

    @Override
    protected List<ClassificationData> parseData(Object pojo) {
        // A null payload returns null instead of a list.
        if (pojo!=null)
            return JSON.parseArray(pojo.toString(),ClassificationData.class);
        return null;
    }
}
