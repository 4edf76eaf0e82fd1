/*
 * Deserializes the incoming object into GetActivityUrlData, a type imported from the operation
 * data package, using fastjson.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.GetActivityUrlData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 活动页地址与分享信息
 */
public class GetActivityUrlParser extends AbstractParser<GetActivityUrlData> {
    @Override
    protected GetActivityUrlData parseData(Object object) {
        if (object != null) {
            // The toString() text is parsed into that bean.
            return JSON.parseObject(object.toString(), GetActivityUrlData.class);
        }
        // Null input yields null.
        return null;
    }
}
