/*
 * Maps a non-null payload onto one RpcmsgReaderData by passing its toString text to fastjson's
 * parseObject; a null payload comes back as null.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.RpcmsgReaderData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 消息已读
 */
public class RpcmsgReaderParser extends AbstractParser<RpcmsgReaderData> {
    @Override
    protected RpcmsgReaderData parseData(Object object) {
        if (object != null) {
            return JSON.parseObject(object.toString(), RpcmsgReaderData.class);
        }
        return null;
    }
}
