/*
 * Binds a payload's toString text as a JSON object onto OrderTrackInfo using fastjson; a null
 * payload returns null instead of an empty OrderTrackInfo.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OrderTrackInfo;
import com.telveno.android.model.app.AbstractParser;

public class OrderTrackInfoParser extends AbstractParser<OrderTrackInfo> {
    @Override
    protected OrderTrackInfo parseData(Object object) {
        if (object != null) {
            return JSON.parseObject(object.toString(),OrderTrackInfo.class);
        } else {
            return null;
        }
    }
}
