/*
 * Produces a CollageOrderDetailData from a payload by converting it with toString and handing the
 * text to fastjson's parseObject; a null payload returns null without parsing.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.CollageOrderDetailData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 拼团订单详情 
 */
public class CollageOrderDetailParser extends AbstractParser<CollageOrderDetailData> {

    @Override
   protected CollageOrderDetailData parseData(Object object) {

        if (object != null) {
            return JSON.parseObject(
                    object.toString(), CollageOrderDetailData.class);
        }
        return null;
   }

}
