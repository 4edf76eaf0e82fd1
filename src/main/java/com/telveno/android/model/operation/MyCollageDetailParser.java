/*
 * Binds a payload onto a MyCollageDetailData by rendering it with toString and parsing that JSON
 * object text with fastjson; when the payload is null, null is returned.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.MyCollageDetailData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 我的拼团 
 */
public class MyCollageDetailParser extends AbstractParser<MyCollageDetailData> {

    @Override
    protected MyCollageDetailData parseData(Object object) {
        if (object != null) {
            return JSON.parseObject(
                    object.toString(), MyCollageDetailData.class);
        }
        return null;
    }

}
