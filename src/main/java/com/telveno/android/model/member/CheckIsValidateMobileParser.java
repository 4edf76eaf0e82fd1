/*
 * Deserializes the incoming object into CheckIsValidateData with fastjson for the AbstractParser
 * pipeline.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.CheckIsValidateData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 手机号是否已验证
 */
public class CheckIsValidateMobileParser extends AbstractParser<CheckIsValidateData> {
    @Override
    protected CheckIsValidateData parseData(Object object) {
        if (object != null) {
            // The object's toString() text is parsed; malformed JSON throws from fastjson.
            return JSON.parseObject(object.toString(), CheckIsValidateData.class);
        }
        // Null input gives a null result.
        return null;
    }
}
