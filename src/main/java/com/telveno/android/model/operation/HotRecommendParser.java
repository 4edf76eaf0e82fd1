/*
 * Maps a non-null payload onto one HotrecommentData by passing its toString text to fastjson's
 * parseObject; a null payload comes back as null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.HotrecommentData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 热门推荐
 */
public class HotRecommendParser extends AbstractParser<HotrecommentData> {

    @Override
    protected HotrecommentData parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), HotrecommentData.class);
        }
        return null;
    }
}
