/*
 * Deserializes the incoming object into MemberReportListData through fastjson as AbstractParser's
 * parseData.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.MemberReportListData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 体验报告列表
 */
public class MemberReportAllParser extends AbstractParser<MemberReportListData> {
    @Override
    protected MemberReportListData parseData(Object object) {
        if (object != null) {
            // Parses toString() text into MemberReportListData.
            return JSON.parseObject(object.toString(), MemberReportListData.class);
        }
        // A null object yields null.
        return null;
    }
}
