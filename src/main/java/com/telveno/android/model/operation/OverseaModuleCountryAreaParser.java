/*
 * Maps a payload's toString JSON text onto a single OverseaModuleCountryAreaData with fastjson's
 * parseObject; when the payload is null, the method returns null and nothing is parsed.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleCountryAreaData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 国家地区
 *
 */
public class OverseaModuleCountryAreaParser extends AbstractParser<OverseaModuleCountryAreaData> {

    @Override
    protected OverseaModuleCountryAreaData parseData(Object object) {
        if(object != null){
            return JSON.parseObject(object.toString(), OverseaModuleCountryAreaData.class);
        }
        return null;
    }
}
