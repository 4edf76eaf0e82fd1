/*
 * Converts the incoming object into FiveLousRepaymentData through fastjson in parseData.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.FiveLousRepaymentData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 还款信息
 */
public class FiveLousRepaymentParser extends AbstractParser<FiveLousRepaymentData> {
    @Override
    protected FiveLousRepaymentData parseData(Object object) {
        if (object != null) {
            // Parses the toString() text; invalid JSON makes fastjson throw, uncaught here.
            return JSON.parseObject(object.toString(), FiveLousRepaymentData.class);
        }
        // Null input returns null.
        return null;
    }
}
