/*
 * Turns a non-null payload into a list of HomeSlidingInfoData by handing its toString text, a JSON
 * array, to fastjson's parseArray; a null payload gives null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.HomeSlidingInfoData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

/**
 * 首页轮播图
 */
public class HomeSlidingInfoParser extends AbstractParser<List<HomeSlidingInfoData>> {

    @Override
    protected List<HomeSlidingInfoData> parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseArray(pojo.toString(), HomeSlidingInfoData.class);
        }
        return null;
    }
}
