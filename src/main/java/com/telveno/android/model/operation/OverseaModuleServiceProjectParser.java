/*
 * Parses the payload's string form as a JSON object with fastjson into an
 * OverseaModuleServiceProjectData.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleServiceProjectData;
import com.telveno.android.model.app.AbstractParser;

public class OverseaModuleServiceProjectParser extends AbstractParser<OverseaModuleServiceProjectData> {

    @Override
    protected OverseaModuleServiceProjectData parseData(Object data) {
        // Without this check, null data would throw on toString(); instead null is returned.
        if (data != null) {
            return JSON.parseObject(data.toString(), OverseaModuleServiceProjectData.class);
        }
        return null;
    }
}
