/*
 * Maps a non-null payload onto one GoodDetailShareData by passing its toString text to fastjson's
 * parseObject; a null payload comes back as null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.GoodDetailShareData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 商品分享信息
 */
public class ShareDataParser extends AbstractParser<GoodDetailShareData> {

    @Override
    protected GoodDetailShareData parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), GoodDetailShareData.class);
        }
        return null;
    }
}
