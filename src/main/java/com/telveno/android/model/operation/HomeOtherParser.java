/*
 * Maps a non-null payload onto one HomeOtherData by passing its toString text to fastjson's
 * parseObject; a null payload returns null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.HomeOtherData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 首页其它模块
 */
public class HomeOtherParser extends AbstractParser<HomeOtherData> {

    @Override
    protected HomeOtherData parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), HomeOtherData.class);
        }
        return null;
    }
}
