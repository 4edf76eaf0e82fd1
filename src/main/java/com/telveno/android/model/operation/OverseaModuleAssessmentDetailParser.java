/*
 * Converts a payload into OverseaModuleAssessmentDetailData by parsing the JSON object text from
 * its toString with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleAssessmentDetailData;
import com.telveno.android.model.app.AbstractParser;

/** 留学生  我的测评json解析
 *
 */
public class OverseaModuleAssessmentDetailParser extends AbstractParser<OverseaModuleAssessmentDetailData> {

    @Override
    protected OverseaModuleAssessmentDetailData parseData(Object object) {
        // Null input yields null, so callers must check the result before reading its fields.
        if(object != null){
            return JSON.parseObject(object.toString(), OverseaModuleAssessmentDetailData.class);
        }
        return null;
    }
}
