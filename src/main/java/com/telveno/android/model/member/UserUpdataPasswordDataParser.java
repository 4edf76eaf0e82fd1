/*
 * Converts the payload's toString text into UserUpdataPasswordData using fastjson.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.UserUpdataPasswordData;
import com.telveno.android.model.app.AbstractParser;

public class UserUpdataPasswordDataParser  extends AbstractParser<UserUpdataPasswordData> {
    @Override
    protected UserUpdataPasswordData parseData(Object pojo) {
        // Returns null for a null payload; other payloads must print as JSON object text.
        if(pojo != null) {
            return JSON.parseObject(pojo.toString(),UserUpdataPasswordData.class);
        }
        return null;
    }
}
