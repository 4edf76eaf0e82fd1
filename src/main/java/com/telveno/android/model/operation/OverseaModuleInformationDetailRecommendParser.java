/*
 * Turns the payload into a list of OverseaModuleInformationDetailRecommendData: its toString()
 * text must be a JSON array, which fastjson's parseArray maps element by element, while a null
 * payload gives null rather than an empty list.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleInformationDetailRecommendData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

public class OverseaModuleInformationDetailRecommendParser extends AbstractParser<List<OverseaModuleInformationDetailRecommendData>> {
    @Override
    protected List<OverseaModuleInformationDetailRecommendData> parseData(Object data) {
        if (data!=null){
            return JSON.parseArray(data.toString(),OverseaModuleInformationDetailRecommendData.class);
        }
        return null;
    }
}
