/*
 * Parses the incoming object into FlashPurchaseData with fastjson as AbstractParser's parseData.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.FlashPurchaseData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 闪购
 */
public class FlashPurchaseParser extends AbstractParser<FlashPurchaseData> {
    @Override
    protected FlashPurchaseData parseData(Object object) {
        if (object != null) {
            // The object's string form is deserialized; malformed text throws from fastjson.
            return JSON.parseObject(object.toString(), FlashPurchaseData.class);
        }
        // Null input returns null.
        return null;
    }
}
