/*
 * Reads the incoming object as a JSON array and returns a List of MemberHomeAllRightsData via
 * fastjson parseArray.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.MemberHomeAllRightsData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

/**
 * 会员权益
 */
public class MemberHomeAllRightsParser extends AbstractParser<List<MemberHomeAllRightsData>> {
    @Override
    protected List<MemberHomeAllRightsData> parseData(Object object) {
        if (object != null) {
            // Each array element becomes one entry; an empty array yields an empty list, not null.
            return JSON.parseArray(object.toString(), MemberHomeAllRightsData.class);
        }
        // Only a null object produces null.
        return null;
    }
}
