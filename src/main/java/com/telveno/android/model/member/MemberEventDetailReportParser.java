/*
 * Parses the incoming object into MemberEventDetailReportData with fastjson for the AbstractParser
 * parseData step.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.MemberEventDetailReportData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 会员活动体验报告
 */
public class MemberEventDetailReportParser extends AbstractParser<MemberEventDetailReportData> {
    @Override
    protected MemberEventDetailReportData parseData(Object object) {
        if (object != null) {
            // The string form is deserialized; a fastjson exception on bad JSON reaches the
            // caller.
            return JSON.parseObject(object.toString(), MemberEventDetailReportData.class);
        }
        // A null object returns null.
        return null;
    }
}
