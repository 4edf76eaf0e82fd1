/*
 * Maps a non-null payload onto one OperationAdData by passing its toString text to fastjson's
 * parseObject; a null payload returns null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OperationAdData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 首页弹窗广告
 */
public class OperationAdParser extends AbstractParser<OperationAdData> {

    @Override
    protected OperationAdData parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), OperationAdData.class);
        }
        return null;
    }
}
