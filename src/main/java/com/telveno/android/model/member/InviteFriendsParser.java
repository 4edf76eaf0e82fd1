/*
 * Parses the incoming object into InviteFriendsData with fastjson, serving as the parseData step.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.InviteFriendsData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 邀请好友
 */
public class InviteFriendsParser extends AbstractParser<InviteFriendsData> {
    @Override
    protected InviteFriendsData parseData(Object object) {
        if (object != null) {
            // The toString() text is deserialized; bad JSON throws from fastjson.
            return JSON.parseObject(object.toString(), InviteFriendsData.class);
        }
        // A null object returns null.
        return null;
    }
}
