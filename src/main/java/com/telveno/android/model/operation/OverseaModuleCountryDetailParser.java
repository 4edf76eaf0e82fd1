/*
 * Builds an OverseaModuleCountryDetailData from a payload by parsing its toString output as a JSON
 * object through fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleCountryDetailData;
import com.telveno.android.model.app.AbstractParser;

/** 国家
 *
 */
public class OverseaModuleCountryDetailParser extends AbstractParser<OverseaModuleCountryDetailData> {

    @Override
    protected OverseaModuleCountryDetailData parseData(Object object) {
        // A null payload returns null.
        if(object != null){
            return JSON.parseObject(object.toString(), OverseaModuleCountryDetailData.class);
        }
        return null;
    }
}
