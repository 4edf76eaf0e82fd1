/*
 * Converts the incoming object into MemberEventDetailData by parsing its text through fastjson.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.MemberEventDetailData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 会员活动详情
 */
public class MemberEventDetailParser extends AbstractParser<MemberEventDetailData> {
    @Override
    protected MemberEventDetailData parseData(Object object) {
        if (object != null) {
            // Deserializes toString() text; invalid JSON makes fastjson throw, uncaught here.
            return JSON.parseObject(object.toString(), MemberEventDetailData.class);
        }
        // Null input returns null.
        return null;
    }
}
