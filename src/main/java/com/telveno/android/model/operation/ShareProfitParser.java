/*
 * Turns a non-null payload into one ShareProfitData by handing its toString text to fastjson's
 * parseObject; a null payload returns null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.ShareProfitData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 我的分润
 */
public class ShareProfitParser extends AbstractParser<ShareProfitData> {

    @Override
    protected ShareProfitData parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), ShareProfitData.class);
        }
        return null;
    }
}
