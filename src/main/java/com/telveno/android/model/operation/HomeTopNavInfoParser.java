/*
 * Maps a non-null payload onto one HomeTopNavData by passing its toString text to fastjson's
 * parseObject; a null payload returns null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.HomeTopNavData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 首页顶部导航
 */
public class HomeTopNavInfoParser extends AbstractParser<HomeTopNavData> {

    @Override
    protected HomeTopNavData parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), HomeTopNavData.class);
        }
        return null;
    }
}
