/*
 * Turns a non-null payload into one JoinSingleData by handing its toString text to fastjson's
 * parseObject; a null payload returns null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.JoinSingleData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 凑单(包邮)信息
 */
public class JoinSingleParser extends AbstractParser<JoinSingleData> {

    @Override
    protected JoinSingleData parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), JoinSingleData.class);
        }
        return null;
    }
}
