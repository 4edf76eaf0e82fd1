/*
 * Parses a payload into OverseaModuleAppointmentDetailData by handing its toString text to
 * fastjson's parseObject.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleAppointmentDetailData;
import com.telveno.android.model.app.AbstractParser;

/**
 *我的预约
 */
public class OverseaModuleAppointmentDetailParser extends AbstractParser<OverseaModuleAppointmentDetailData> {
    @Override
    protected OverseaModuleAppointmentDetailData parseData(Object object) {
        // The text must hold a JSON object; a null payload skips parsing and returns null.
        if (object != null) {
            return JSON.parseObject(object.toString(),OverseaModuleAppointmentDetailData.class);
        } else {
            return null;
        }
    }
}
