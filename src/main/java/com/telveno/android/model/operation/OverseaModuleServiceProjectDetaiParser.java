/*
 * Builds an OverseaModuleServiceProjectDetaiData from the payload by parsing its string form as a
 * JSON object through fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleServiceProjectDetaiData;
import com.telveno.android.model.app.AbstractParser;

public class OverseaModuleServiceProjectDetaiParser extends AbstractParser<OverseaModuleServiceProjectDetaiData> {

    @Override
    protected OverseaModuleServiceProjectDetaiData parseData(Object data) {
        // Null data skips parsing and returns null.
        if (data != null) {
            return JSON.parseObject(data.toString(), OverseaModuleServiceProjectDetaiData.class);
        }
        return null;
    }
}
