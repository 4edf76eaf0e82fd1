/*
 * Deserializes the incoming object into MemberCommentsListData with fastjson, implementing the
 * parseData hook.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.MemberCommentsListData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 体验报告评论列表
 */
public class MemberCommentsListParser extends AbstractParser<MemberCommentsListData> {
    @Override
    protected MemberCommentsListData parseData(Object object) {
        if (object != null) {
            // Parsing uses toString() text; malformed JSON throws from fastjson.
            return JSON.parseObject(object.toString(), MemberCommentsListData.class);
        }
        // Null input gives null.
        return null;
    }
}
