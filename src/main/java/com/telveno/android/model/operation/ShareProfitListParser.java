/*
 * Maps a non-null payload onto one ShareProfitListData by passing its toString text to fastjson's
 * parseObject; a null payload comes back as null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.ShareProfitListData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 分润列表
 */
public class ShareProfitListParser extends AbstractParser<ShareProfitListData> {

    @Override
    protected ShareProfitListData parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), ShareProfitListData.class);
        }
        return null;
    }
}
