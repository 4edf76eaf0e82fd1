/*
 * Turns a non-null payload into one VersionData by handing its toString text to fastjson's
 * parseObject; a null payload returns null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.VersionData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 最新版本信息
 */
public class VersionDataParser extends AbstractParser<VersionData> {

    @Override
    protected VersionData parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), VersionData.class);
        }
        return null;
    }
}
