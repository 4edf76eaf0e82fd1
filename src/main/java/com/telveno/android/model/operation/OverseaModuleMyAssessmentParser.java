/*
 * Binds a payload's toString JSON text onto an OverseaModuleMyAssessmentData using fastjson's
 * parseObject.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleMyAssessmentData;
import com.telveno.android.model.app.AbstractParser;

/** 留学生  我的测评json解析
 *
 */
public class OverseaModuleMyAssessmentParser extends AbstractParser<OverseaModuleMyAssessmentData> {

    @Override
    protected OverseaModuleMyAssessmentData parseData(Object object) {
        // Null input short-circuits to a null result rather than an empty object.
        if(object != null){
            return JSON.parseObject(object.toString(), OverseaModuleMyAssessmentData.class);
        }
        return null;
    }
}
