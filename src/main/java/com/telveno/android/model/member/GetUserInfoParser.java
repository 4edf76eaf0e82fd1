/*
 * Converts the incoming object into a UserBean by parsing its text with fastjson.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.UserBean;
import com.telveno.android.model.app.AbstractParser;

/**
 * 用户信息
 */
public class GetUserInfoParser extends AbstractParser<UserBean> {
    @Override
    protected UserBean parseData(Object object) {
        if (object != null) {
            // The string from toString() is mapped onto UserBean.
            return JSON.parseObject(object.toString(), UserBean.class);
        }
        // Null input yields null.
        return null;
    }
}
