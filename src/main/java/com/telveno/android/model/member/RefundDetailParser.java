/*
 * Parses the incoming object into RefundDetailData through fastjson as AbstractParser's parseData.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.RefundDetailData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 退款详情
 */
public class RefundDetailParser extends AbstractParser<RefundDetailData> {
    @Override
    protected RefundDetailData parseData(Object object) {
        if (object != null) {
            // Deserializes toString() text; invalid JSON throws from fastjson.
            return JSON.parseObject(object.toString(), RefundDetailData.class);
        }
        // Null input returns null.
        return null;
    }
}
