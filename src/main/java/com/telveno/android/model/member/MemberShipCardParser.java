/*
 * Converts the incoming object into MemberShipCardData by parsing its text with fastjson.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.MemberShipCardData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 会员卡
 */
public class MemberShipCardParser extends AbstractParser<MemberShipCardData> {
    @Override
    protected MemberShipCardData parseData(Object object) {
        if (object != null) {
            // The string from toString() is mapped onto the bean.
            return JSON.parseObject(object.toString(), MemberShipCardData.class);
        }
        // A null object yields null.
        return null;
    }
}
