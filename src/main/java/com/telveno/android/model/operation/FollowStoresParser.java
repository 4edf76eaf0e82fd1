/*
 * Converts the payload's toString text into FollowStoresData with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.FollowStoresData;
import com.telveno.android.model.app.AbstractParser;

public class FollowStoresParser extends AbstractParser<FollowStoresData> {
    @Override
    protected FollowStoresData parseData(Object pojo) {

        // A null payload yields null without parsing.
        if (pojo!=null)
            return JSON.parseObject(pojo.toString(),FollowStoresData.class);
        return null;
    }

}
