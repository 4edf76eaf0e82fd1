/*
 * Turns the payload handed to parseData into an OverseaModuleQuestionListData by reading its
 * toString() text as JSON with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleQuestionListData;
import com.telveno.android.model.app.AbstractParser;

public class OverseaModuleQuestionListParser extends AbstractParser<OverseaModuleQuestionListData> {

    @Override
    protected OverseaModuleQuestionListData parseData(Object data) {
        // A null payload gives back null instead of throwing.
        if (data != null) {
            return JSON.parseObject(data.toString(), OverseaModuleQuestionListData.class);
        }
        return null;
    }
}
