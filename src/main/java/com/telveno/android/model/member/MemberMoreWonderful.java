/*
 * Parses the incoming object into MemberMoreWonderfulData with fastjson, though the class name
 * lacks a Parser suffix.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.MemberMoreWonderfulData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 更多精彩
 */
public class MemberMoreWonderful extends AbstractParser<MemberMoreWonderfulData> {
    @Override
    protected MemberMoreWonderfulData parseData(Object object) {
        if (object != null) {
            // The toString() text is deserialized; bad JSON throws from fastjson.
            return JSON.parseObject(object.toString(), MemberMoreWonderfulData.class);
        }
        // Null input returns null.
        return null;
    }
}
