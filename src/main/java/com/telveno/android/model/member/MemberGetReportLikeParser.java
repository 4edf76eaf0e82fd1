/*
 * Deserializes the incoming object into MemberGetReportLikeData through fastjson, implementing
 * parseData.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.MemberGetReportLikeData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 体验报告点赞列表
 */
public class MemberGetReportLikeParser extends AbstractParser<MemberGetReportLikeData> {
    @Override
    protected MemberGetReportLikeData parseData(Object object) {
        if (object != null) {
            // The toString() text is parsed; malformed JSON throws from fastjson.
            return JSON.parseObject(object.toString(), MemberGetReportLikeData.class);
        }
        // Null input yields null.
        return null;
    }
}
