/*
 * Binds the payload's toString text to MemberRightsData with fastjson.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.MemberRightsData;
import com.telveno.android.model.app.AbstractParser;

public class UserMenberRankRightsParser extends AbstractParser<MemberRightsData> {

    @Override
    protected MemberRightsData parseData(Object pojo) {
        // A null payload returns null; anything else must render as a JSON object.
        if(pojo != null) {
            return JSON.parseObject(pojo.toString(),MemberRightsData.class);
        }
        return null;
    }
}
