/*
 * Parses a payload into OverseaModuleQuestionDetailData by handing its toString output to
 * fastjson's parseObject, so the text must be a JSON object.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleQuestionDetailData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 留学生其他模块  问题详情接口
 */
public class OverseaModuleQuestionDetailParser extends AbstractParser<OverseaModuleQuestionDetailData> {
    @Override
    protected OverseaModuleQuestionDetailData parseData(Object object) {
        // A null payload returns null and skips parsing.
        if (object != null) {
            return JSON.parseObject(object.toString(),OverseaModuleQuestionDetailData.class);
        } else {
            return null;
        }
    }
}
