/*
 * Parses a payload into OverseaModuleMyServiceData with fastjson after rendering it through
 * toString.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleMyServiceData;
import com.telveno.android.model.app.AbstractParser;

/**
 *留学生项目
 */
public class OverseaModuleMyServiceParser extends AbstractParser<OverseaModuleMyServiceData> {
    @Override
    protected OverseaModuleMyServiceData parseData(Object object) {
        // The text must be a JSON object; null input returns null without parsing.
        if (object != null) {
            return JSON.parseObject(object.toString(),OverseaModuleMyServiceData.class);
        } else {
            return null;
        }
    }
}
