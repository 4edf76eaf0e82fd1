/*
 * Turns the incoming object into MemberReportDetailData using fastjson inside the parseData hook.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.MemberReportDetailData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 体验报告详情
 */
public class MemberReportDetailParser extends AbstractParser<MemberReportDetailData> {
    @Override
    protected MemberReportDetailData parseData(Object object) {
        if (object != null) {
            // Malformed toString() text makes fastjson throw, uncaught here.
            return JSON.parseObject(object.toString(), MemberReportDetailData.class);
        }
        // Null input returns null.
        return null;
    }
}
