/*
 * Reads the payload's toString text as a JSON array and maps every element to
 * HomeColumnRecommendData with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.HomeColumnRecommendData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

public class HomeColumnRecommendInfoParser extends AbstractParser<List<HomeColumnRecommendData>> {
    @Override
    protected List<HomeColumnRecommendData> parseData(Object pojo) {
        // Null input returns null, so callers must handle null rather than an empty list.
        if (pojo!=null){
            return JSON.parseArray(pojo.toString(),HomeColumnRecommendData.class);
        }
        return null;
    }
}
