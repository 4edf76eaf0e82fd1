/*
 * Turns the payload into a list of OverseaModuleServiceProjectDetailRecommendData: fastjson's
 * parseArray reads its toString() text as a JSON array and maps each element, and a null payload
 * gives null rather than an empty list.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleServiceProjectDetailRecommendData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

public class OverseaModuleServiceProjectDetailRecommendParser extends AbstractParser<List<OverseaModuleServiceProjectDetailRecommendData>> {
    @Override
    protected List<OverseaModuleServiceProjectDetailRecommendData> parseData(Object data) {
        if (data!=null){
            return JSON.parseArray(data.toString(),OverseaModuleServiceProjectDetailRecommendData.class);
        }
        return null;
    }
}
