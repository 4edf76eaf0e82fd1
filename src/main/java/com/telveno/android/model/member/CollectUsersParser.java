/*
 * Turns the incoming object into CollectUsersData by parsing its string form with fastjson.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.CollectUsersData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 关注的用户
 */
public class CollectUsersParser extends AbstractParser<CollectUsersData> {
    @Override
    protected CollectUsersData parseData(Object object) {
        if (object != null) {
            // fastjson deserializes the toString() text into the bean class.
            return JSON.parseObject(object.toString(), CollectUsersData.class);
        }
        // A null object yields null.
        return null;
    }
}
