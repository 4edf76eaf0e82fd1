/*
 * Turns a non-null payload into one HomeLoadMoreData by handing its toString text to fastjson's
 * parseObject; a null payload comes back as null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.HomeLoadMoreData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 首页加载更多
 */
public class HomeLoadMoreInfoParser extends AbstractParser<HomeLoadMoreData> {

    @Override
    protected HomeLoadMoreData parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), HomeLoadMoreData.class);
        }
        return null;
    }
}
