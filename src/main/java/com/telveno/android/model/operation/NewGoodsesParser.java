/*
 * Turns a non-null payload into one NewGoodsesData by handing its toString text to fastjson's
 * parseObject; a null payload returns null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.NewGoodsesData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 新品
 */
public class NewGoodsesParser extends AbstractParser<NewGoodsesData> {

    @Override
    protected NewGoodsesData parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), NewGoodsesData.class);
        }
        return null;
    }
}
