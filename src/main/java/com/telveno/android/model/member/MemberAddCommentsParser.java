/*
 * Converts the incoming object into MemberAddCommentsData by parsing its string form with
 * fastjson.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.MemberAddCommentsData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 体验报告评论
 */
public class MemberAddCommentsParser extends AbstractParser<MemberAddCommentsData> {
    @Override
    protected MemberAddCommentsData parseData(Object object) {
        if (object != null) {
            // Parses the toString() text; invalid JSON makes fastjson throw.
            return JSON.parseObject(object.toString(), MemberAddCommentsData.class);
        }
        // Null input returns null.
        return null;
    }
}
