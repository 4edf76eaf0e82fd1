/*
 * Turns the incoming object into MemberEventData using fastjson as this AbstractParser's
 * parseData.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.MemberEventData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 会员活动列表
 */
public class MemberEventAllParser extends AbstractParser<MemberEventData> {
    @Override
    protected MemberEventData parseData(Object object) {
        if (object != null) {
            // The toString() text is mapped onto MemberEventData.
            return JSON.parseObject(object.toString(), MemberEventData.class);
        }
        // A null object yields null.
        return null;
    }
}
