/*
 * Turns the incoming object into MemberGetUserFansData using fastjson, as AbstractParser's
 * parseData.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.MemberGetUserFansData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 粉丝列表
 */
public class MemberGetUserFansParser extends AbstractParser<MemberGetUserFansData> {
    @Override
    protected MemberGetUserFansData parseData(Object object) {
        if (object != null) {
            // Parses the object's toString() text into the bean class.
            return JSON.parseObject(object.toString(), MemberGetUserFansData.class);
        }
        // A null object returns null without parsing.
        return null;
    }
}
