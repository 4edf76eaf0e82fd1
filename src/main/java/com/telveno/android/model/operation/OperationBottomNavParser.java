/*
 * Maps a non-null payload onto one OperationBottomNavData by passing its toString text to
 * fastjson's parseObject; a null payload comes back as null here.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OperationBottomNavData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 底部导航
 */
public class OperationBottomNavParser extends AbstractParser<OperationBottomNavData> {

    @Override
    protected OperationBottomNavData parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), OperationBottomNavData.class);
        }
        return null;
    }
}
