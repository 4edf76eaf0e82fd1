/*
 * Converts a payload into one OverseaModuleQuestionCountryData by binding its toString text with
 * fastjson as a single JSON object, not as a list.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleQuestionCountryData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 留学生其他模块 国家列表
 */
public class OverseaModuleQuestionCountryParser extends AbstractParser<OverseaModuleQuestionCountryData> {
    @Override
    protected OverseaModuleQuestionCountryData parseData(Object object) {
        // Null input takes the else branch and returns null.
        if (object != null) {
          return JSON.parseObject(object.toString(),OverseaModuleQuestionCountryData.class);
        } else {
            return null;
        }
    }
}
