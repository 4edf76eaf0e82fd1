/*
 * Maps a non-null payload onto one ShareFriendsData by passing its toString text to fastjson's
 * parseObject; a null payload comes back as null.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.ShareFriendsData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 分享活动给好友
 */
public class ShareFriendsParser extends AbstractParser<ShareFriendsData> {
    @Override
    protected ShareFriendsData parseData(Object object) {
        if (object != null) {
            return JSON.parseObject(object.toString(), ShareFriendsData.class);
        }
        return null;
    }
}
