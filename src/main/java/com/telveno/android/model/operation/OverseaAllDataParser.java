/*
 * Turns a payload into an OverseaAllData by parsing its toString output as a JSON object with
 * fastjson; null input is returned as null without parsing.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaAllData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 留学生首页数据
 */
public class OverseaAllDataParser extends AbstractParser<OverseaAllData> {
    @Override
    protected OverseaAllData parseData(Object object) {
        if (object != null) {
            return JSON.parseObject(object.toString(),OverseaAllData.class);
        } else {
            return null;
        }
    }
}
