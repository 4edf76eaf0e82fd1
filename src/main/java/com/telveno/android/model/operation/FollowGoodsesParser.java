/*
 * Maps the payload's toString text onto FollowGoodsesData with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.FollowGoodsesData;
import com.telveno.android.model.app.AbstractParser;

public class FollowGoodsesParser extends AbstractParser<FollowGoodsesData> {
    @Override
    protected FollowGoodsesData parseData(Object pojo) {

        // Null input returns null; other input must print as JSON object text.
        if (pojo!=null)
            return JSON.parseObject(pojo.toString(),FollowGoodsesData.class);
        return null;
    }


}
