/*
 * Maps a non-null payload onto one ShareProfitDetailData by passing its toString text to
 * fastjson's parseObject; a null payload comes back as null here.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.ShareProfitDetailData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 分润详情
 */
public class ShareProfitDetailParser extends AbstractParser<ShareProfitDetailData> {

    @Override
    protected ShareProfitDetailData parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), ShareProfitDetailData.class);
        }
        return null;
    }
}
