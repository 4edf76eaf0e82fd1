/*
 * Converts a payload into OverseaModuleMyQuestionData by passing its toString output, which must
 * hold a JSON object, to fastjson; a null payload returns null instead.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleMyQuestionData;
import com.telveno.android.model.app.AbstractParser;

/**
 *留学运营
 */
public class OverseaModuleMyQuestionParser extends AbstractParser<OverseaModuleMyQuestionData> {
    @Override
    protected OverseaModuleMyQuestionData parseData(Object object) {
        if (object != null) {
            return JSON.parseObject(object.toString(),OverseaModuleMyQuestionData.class);
        } else {
            return null;
        }
    }
}
