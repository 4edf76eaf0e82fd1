/*
 * Binds the payload's toString text to FollowBrandFragshipStoresData with fastjson, so the result
 * type differs from the class's short name.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.FollowBrandFragshipStoresData;
import com.telveno.android.model.app.AbstractParser;

public class FollowBrandshipsParser extends AbstractParser<FollowBrandFragshipStoresData> {

    @Override
    protected FollowBrandFragshipStoresData parseData(Object pojo) {

        // A null payload gives null.
        if (pojo!=null)
            return JSON.parseObject(pojo.toString(),FollowBrandFragshipStoresData.class);
        return null;
    }


}
