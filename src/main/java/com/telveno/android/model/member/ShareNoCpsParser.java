/*
 * Turns a non-null payload into one ShareNoCpsData by handing its toString text to fastjson's
 * parseObject; a null payload returns null.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.ShareNoCpsData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 非推广用户分享说明
 */
public class ShareNoCpsParser extends AbstractParser<ShareNoCpsData> {
    @Override
    protected ShareNoCpsData parseData(Object object) {
        if (object != null) {
            return JSON.parseObject(object.toString(), ShareNoCpsData.class);
        }
        return null;
    }
}
