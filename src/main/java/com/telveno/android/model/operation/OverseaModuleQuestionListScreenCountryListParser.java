/*
 * Reads the payload's toString() text as JSON with fastjson and maps it onto an
 * OverseaModuleQuestionListScreenCountryListData object.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleQuestionListScreenCountryListData;
import com.telveno.android.model.app.AbstractParser;

public class OverseaModuleQuestionListScreenCountryListParser extends AbstractParser<OverseaModuleQuestionListScreenCountryListData> {

    @Override
    protected OverseaModuleQuestionListScreenCountryListData parseData(Object data) {
        // Null input returns null before toString() is reached, so a missing payload never throws
        // here.
        if (data != null) {
            return JSON.parseObject(data.toString(), OverseaModuleQuestionListScreenCountryListData.class);
        }
        return null;
    }
}
