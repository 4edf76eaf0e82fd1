/*
 * Turns a non-null payload into a list of RefundReasonData by handing its toString text, a JSON
 * array, to fastjson's parseArray; null gives null.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.RefundReasonData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

/**
 * 退款原因
 */
public class RefundReasonParser extends AbstractParser<List<RefundReasonData>> {
    @Override
    protected List<RefundReasonData> parseData(Object object) {
        if (object != null) {
            return JSON.parseArray(object.toString(), RefundReasonData.class);
        }
        return null;
    }
}
