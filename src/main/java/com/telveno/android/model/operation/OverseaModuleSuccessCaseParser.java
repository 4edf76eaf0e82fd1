package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleSuccessCaseData;
import com.telveno.android.model.app.AbstractParser;

public class OverseaModuleSuccessCaseParser extends AbstractParser<OverseaModuleSuccessCaseData> {

    @Override
    protected OverseaModuleSuccessCaseData parseData(Object data) {
        String dataString = null;
        // Null input gives null; any other value is stringified and parsed as a single
        // success-case JSON object.
        if (data != null) {
            dataString = data.toString();
            return JSON.parseObject(dataString, OverseaModuleSuccessCaseData.class);
        }
        return null;
    }
}
