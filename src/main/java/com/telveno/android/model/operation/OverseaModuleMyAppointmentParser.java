/*
 * Turns a payload into an OverseaModuleMyAppointmentData by parsing the JSON object text from its
 * toString with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleMyAppointmentData;
import com.telveno.android.model.app.AbstractParser;

/**
 *我的预约
 */
public class OverseaModuleMyAppointmentParser extends AbstractParser<OverseaModuleMyAppointmentData> {
    @Override
    protected OverseaModuleMyAppointmentData parseData(Object object) {
        // A null payload takes the else branch and returns null.
        if (object != null) {
            return JSON.parseObject(object.toString(),OverseaModuleMyAppointmentData.class);
        } else {
            return null;
        }
    }
}
