/*
 * Converts the incoming object into MemberHomeAllData by parsing its string form with fastjson.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.MemberHomeAllData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 会员中心
 */
public class MemberHomeAllParser extends AbstractParser<MemberHomeAllData> {
    @Override
    protected MemberHomeAllData parseData(Object object) {
        if (object != null) {
            // Invalid JSON text makes fastjson throw here, uncaught.
            return JSON.parseObject(object.toString(), MemberHomeAllData.class);
        }
        // Null input yields null.
        return null;
    }
}
