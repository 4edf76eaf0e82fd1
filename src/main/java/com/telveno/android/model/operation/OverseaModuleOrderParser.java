/*
 * Maps a payload's toString text onto a single OverseaModuleOrderData through fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleOrderData;
import com.telveno.android.model.app.AbstractParser;

/** 留学所有的服务
 *
 */
public class OverseaModuleOrderParser extends AbstractParser<OverseaModuleOrderData> {

    @Override
    protected OverseaModuleOrderData parseData(Object object) {
        // A null payload yields null, so callers must check the result.
        if(object != null){
            return JSON.parseObject(object.toString(), OverseaModuleOrderData.class);
        }
        return null;
    }
}
