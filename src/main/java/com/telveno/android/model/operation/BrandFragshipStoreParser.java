/*
 * Reads the payload's toString text as a JSON array and maps each element to
 * BrandFragshipStoreData with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.BrandFragshipStoreData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

public class BrandFragshipStoreParser extends AbstractParser<List<BrandFragshipStoreData>> {

    @Override
    protected List<BrandFragshipStoreData> parseData(Object pojo) {
        // A null payload gives null, not an empty list.
        if (pojo!=null)
            return JSON.parseArray(pojo.toString(),BrandFragshipStoreData.class);
        return null;
    }
}
