/*
 * Maps a non-null payload onto one ShareInfoDetailData by passing its toString text to fastjson's
 * parseObject; a null payload comes back as null.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.ShareInfoDetailData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 分享收益
 */
public class ShareInfoDetailParser extends AbstractParser<ShareInfoDetailData> {
    @Override
    protected ShareInfoDetailData parseData(Object object) {
        if (object != null) {
            return JSON.parseObject(object.toString(), ShareInfoDetailData.class);
        }
        return null;
    }
}
