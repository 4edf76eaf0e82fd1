/*
 * Turns a non-null payload into one MyPointData by handing its toString text to fastjson's
 * parseObject; null returns null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.MyPointData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 我的积分
 */
public class MyPointParser extends AbstractParser<MyPointData> {

    @Override
    protected MyPointData parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), MyPointData.class);
        }
        return null;
    }
}
