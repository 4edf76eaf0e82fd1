/*
 * Converts a payload into a list of OverseaModuleHomeSlidingData using fastjson's parseArray on
 * its toString text, which must therefore be a JSON array.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleHomeSlidingData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

/**
 * 留学其他模块
 */
public class OverseaModuleHomeSlidingInfoParser extends AbstractParser<List<OverseaModuleHomeSlidingData>> {
    @Override
    protected List<OverseaModuleHomeSlidingData> parseData(Object object) {
        // Null input returns null rather than an empty list.
        if (object != null) {
            return JSON.parseArray(object.toString(),OverseaModuleHomeSlidingData.class);
        } else {
            return null;
        }
    }
}
