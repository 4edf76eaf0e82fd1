/*
 * Maps a payload's toString text onto an OverseaModuleInformationData through fastjson's
 * parseObject; the text must be a JSON object, and a null payload yields null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleInformationData;
import com.telveno.android.model.app.AbstractParser;

/** 留学生  国家 城市
 *
 */
public class OverseaModuleInformationParser extends AbstractParser<OverseaModuleInformationData> {

    @Override
    protected OverseaModuleInformationData parseData(Object object) {
        if(object != null){
            return JSON.parseObject(object.toString(),OverseaModuleInformationData.class);
        }
        return null;
    }
}
