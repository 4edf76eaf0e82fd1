/*
 * Deserializes the incoming object into a LoginBean through fastjson for AbstractParser.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.LoginBean;
import com.telveno.android.model.app.AbstractParser;

/**
 * 登录
 */
public class LoginParser extends AbstractParser<LoginBean> {
    @Override
    protected LoginBean parseData(Object object) {
        if (object != null) {
            // Malformed toString() text makes fastjson throw, uncaught here.
            return JSON.parseObject(object.toString(), LoginBean.class);
        }
        // Null input returns null.
        return null;
    }
}
