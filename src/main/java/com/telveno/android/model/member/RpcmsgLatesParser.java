/*
 * Turns a non-null payload into one RpcmsgLates by handing its toString text to fastjson's
 * parseObject; a null payload returns null.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.RpcmsgLates;
import com.telveno.android.model.app.AbstractParser;

/**
 * 最新消息
 */
public class RpcmsgLatesParser extends AbstractParser<RpcmsgLates> {
    @Override
    protected RpcmsgLates parseData(Object object) {
        if (object != null) {
            return JSON.parseObject(object.toString(), RpcmsgLates.class);
        }
        return null;
    }
}
