/*
 * Reads the payload's toString text as a JSON array and maps each element to
 * ClassificationListData with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.ClassificationListData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

public class ClassificationListParser extends AbstractParser<List<ClassificationListData>> {
    @Override
    protected List<ClassificationListData> parseData(Object pojo) {
        // A null payload returns null rather than an empty list.
        if (pojo!=null)
            return JSON.parseArray(pojo.toString(),ClassificationListData.class);
        return null;
    }
}
