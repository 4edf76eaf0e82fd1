/*
 * Builds an OverseaModuleInteractionAnswerDetailData from a payload by converting it with toString
 * and parsing the JSON object text through fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleInteractionAnswerDetailData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 回答详情
 */
public class OverseaModuleInteractionAnswerDetailParser extends AbstractParser<OverseaModuleInteractionAnswerDetailData> {
    @Override
    protected OverseaModuleInteractionAnswerDetailData parseData(Object object) {
        // If the payload is null, the else branch returns null and no parsing happens.
        if (object != null) {
            return JSON.parseObject(object.toString(),OverseaModuleInteractionAnswerDetailData.class);
        } else {
            return null;
        }
    }
}
