/*
 * Deserializes the incoming object into RefundListData with fastjson in the parseData hook.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.RefundListData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 退款列表
 */
public class RefundListParser extends AbstractParser<RefundListData> {
    @Override
    protected RefundListData parseData(Object object) {
        if (object != null) {
            // The object's toString() text is parsed into the bean.
            return JSON.parseObject(object.toString(), RefundListData.class);
        }
        // A null object yields null.
        return null;
    }
}
