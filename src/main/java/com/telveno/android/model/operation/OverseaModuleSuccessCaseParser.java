/*
 * Maps the payload's JSON text onto an OverseaModuleSuccessCaseData using fastjson's parseObject.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleSuccessCaseData;
import com.telveno.android.model.app.AbstractParser;

public class OverseaModuleSuccessCaseParser extends AbstractParser<OverseaModuleSuccessCaseData> {

    @Override
    protected OverseaModuleSuccessCaseData parseData(Object data) {
        // A null payload is returned as null, so no parsing is attempted.
        if (data != null) {
            return JSON.parseObject(data.toString(), OverseaModuleSuccessCaseData.class);
        }
        return null;
    }
}
