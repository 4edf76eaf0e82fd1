/*
 * Turns a non-null payload into a list of SlidingData by handing its toString text, a JSON array,
 * to fastjson's parseArray; null gives null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.SlidingData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

/**
 * 轮播图
 */
public class SlidingDataParser extends AbstractParser<List<SlidingData>> {

    @Override
    protected List<SlidingData> parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseArray(pojo.toString(), SlidingData.class);
        }
        return null;
    }
}
