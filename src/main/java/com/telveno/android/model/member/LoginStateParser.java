/*
 * Turns the incoming object into LoginStateData using fastjson inside parseData.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.LoginStateData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 登录状态
 */
public class LoginStateParser extends AbstractParser<LoginStateData> {
    @Override
    protected LoginStateData parseData(Object object) {
        if (object != null) {
            // The toString() text is parsed into LoginStateData.
            return JSON.parseObject(object.toString(), LoginStateData.class);
        }
        // A null object yields null.
        return null;
    }
}
