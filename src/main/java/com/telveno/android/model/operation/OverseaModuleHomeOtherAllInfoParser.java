/*
 * Parses a payload into OverseaModuleHomeOtherAllData by converting it with toString and binding
 * that JSON object text through fastjson; the else branch returns null for a null payload.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleHomeOtherAllData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 留学其他模块
 */
public class OverseaModuleHomeOtherAllInfoParser extends AbstractParser<OverseaModuleHomeOtherAllData> {
    @Override
    protected OverseaModuleHomeOtherAllData parseData(Object object) {
        if (object != null) {
            return JSON.parseObject(object.toString(),OverseaModuleHomeOtherAllData.class);
        } else {
            return null;
        }
    }
}
