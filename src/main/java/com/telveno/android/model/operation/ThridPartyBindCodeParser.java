/*
 * Maps a non-null payload onto one ThirdPartyBindCodeData by passing its toString text to
 * fastjson's parseObject; a null payload comes back as null here.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.ThirdPartyBindCodeData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 第三方绑定手机验证码
 */
public class ThridPartyBindCodeParser extends AbstractParser<ThirdPartyBindCodeData> {

    @Override
    protected ThirdPartyBindCodeData parseData(Object pojo) {
        if (pojo != null) {
            return JSON.parseObject(pojo.toString(), ThirdPartyBindCodeData.class);
        }
        return null;
    }
}
