/*
 * Parses a payload into OverseaModuleInformationDetailData by handing its toString JSON object
 * text to fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleInformationDetailData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 国家城市 对于详情
 *
 */
public class OverseaModuleInformationDetailParser extends AbstractParser<OverseaModuleInformationDetailData> {

    @Override
    protected OverseaModuleInformationDetailData parseData(Object object) {
        // Null input returns null, which callers must handle before reading the result.
        if(object != null){
            return JSON.parseObject(object.toString(),OverseaModuleInformationDetailData.class);
        }
        return null;
    }
}
