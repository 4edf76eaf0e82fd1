/*
 * Builds an OverseaModuleOrderDetailData from a payload's toString JSON object text with
 * fastjson's parseObject; when the payload is null, the method returns null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleOrderDetailData;
import com.telveno.android.model.app.AbstractParser;

/** 服务详情
 *
 */
public class OverseaModuleOrderDetailParser extends AbstractParser<OverseaModuleOrderDetailData> {

    @Override
    protected OverseaModuleOrderDetailData parseData(Object object) {
        if(object != null){
            return JSON.parseObject(object.toString(), OverseaModuleOrderDetailData.class);
        }
        return null;
    }
}
