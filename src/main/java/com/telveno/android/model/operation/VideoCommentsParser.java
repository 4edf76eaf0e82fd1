/*
 * Maps a non-null payload onto one VideoCommentsData by passing its toString text to fastjson's
 * parseObject; a null payload comes back as null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.VideoCommentsData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 视频评论列表
 */
public class VideoCommentsParser extends AbstractParser<VideoCommentsData> {

    @Override
    protected VideoCommentsData parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), VideoCommentsData.class);
        }
        return null;
    }
}
