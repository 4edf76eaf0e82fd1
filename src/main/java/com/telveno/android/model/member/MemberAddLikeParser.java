/*
 * Parses the incoming object into MemberAddLikeData through fastjson as AbstractParser's
 * parseData.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.MemberAddLikeData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 体验报告点赞
 */
public class MemberAddLikeParser extends AbstractParser<MemberAddLikeData> {
    @Override
    protected MemberAddLikeData parseData(Object object) {
        if (object != null) {
            // The object's toString() text is deserialized into the bean.
            return JSON.parseObject(object.toString(), MemberAddLikeData.class);
        }
        // A null object returns null.
        return null;
    }
}
