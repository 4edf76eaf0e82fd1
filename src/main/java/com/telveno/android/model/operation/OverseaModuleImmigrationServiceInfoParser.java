/*
 * Produces an OverseaModuleImmigrationServiceData by passing a payload's toString output to
 * fastjson's parseObject, so the text must hold a JSON object; a null payload returns null
 * instead.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleImmigrationServiceData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 留学移民服务
 */
public class OverseaModuleImmigrationServiceInfoParser extends AbstractParser<OverseaModuleImmigrationServiceData> {
    @Override
    protected OverseaModuleImmigrationServiceData parseData(Object object) {
        if (object != null) {
            return JSON.parseObject(object.toString(),OverseaModuleImmigrationServiceData.class);
        } else {
            return null;
        }
    }
}
