/*
 * Converts the incoming object into BalanceDetailData using fastjson, inside the parseData hook.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.BalanceDetailData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 余额明细
 */
public class BalanceDetailParser extends AbstractParser<BalanceDetailData> {
    @Override
    protected BalanceDetailData parseData(Object object) {
        if (object != null) {
            // Invalid JSON text makes fastjson throw here; nothing in this method catches it.
            return JSON.parseObject(object.toString(), BalanceDetailData.class);
        }
        // The null-input case returns null.
        return null;
    }
}
