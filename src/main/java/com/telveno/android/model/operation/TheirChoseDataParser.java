/*
 * Turns a non-null payload into one TheirChoseData by handing its toString text to fastjson's
 * parseObject; a null payload returns null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.TheirChoseData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 他们的选择
 */
public class TheirChoseDataParser extends AbstractParser<TheirChoseData> {

    @Override
    protected TheirChoseData parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), TheirChoseData.class);
        }
        return null;
    }
}
