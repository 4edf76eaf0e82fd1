/*
 * Maps a non-null payload onto one HomeVideoList by passing its toString text to fastjson's
 * parseObject; a null payload returns null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.HomeVideoList;
import com.telveno.android.model.app.AbstractParser;

/**
 * 视频列表
 */
public class HomeVideoListParser extends AbstractParser<HomeVideoList> {

    @Override
    protected HomeVideoList parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), HomeVideoList.class);
        }
        return null;
    }
}
