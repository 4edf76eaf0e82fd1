/*
 * Turns a non-null payload into one SignInfoData by handing its toString text to fastjson's
 * parseObject; a null payload returns null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.SignInfoData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 签到信息
 */
public class SignInfoParser extends AbstractParser<SignInfoData> {

    @Override
    protected SignInfoData parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), SignInfoData.class);
        }
        return null;
    }
}
